/*
 * Chains styling onto one chat builder: each with-method writes straight into the builder's JSON
 * object and returns this, except withExtra, which returns the builder so more text can follow.
 * Repeated calls overwrite the same key, so the last color or event set wins.
 */
package com.qualaria.json.entry;

import com.qualaria.json.JSONColor;
import com.qualaria.json.builder.JSONChatBuilder;
import com.qualaria.json.event.ClickEventAction;
import com.qualaria.json.event.HoverEventAction;

import java.util.List;

import org.json.simple.JSONArray;

public class TextEntry {

    private JSONChatBuilder builder;
    private Object value;
    /**
     * A json-simple array, so it serializes as a JSON list, with each child builder written
     * through its own toString.
     */
    private List<JSONChatBuilder> extra = new JSONArray();


    public TextEntry(JSONChatBuilder builder, Object value) {
        this.value = value;
        this.builder = builder;
    }

    //JSONObject Color
    public TextEntry withColor(JSONColor color) {
        ColorEntry jsonColor = new ColorEntry(color);
        if (color.isColor()) {
            builder.getJSONObject().put(jsonColor.key(), jsonColor.value());
        } else {
            // Styles are not colors, so they get their own key, such as "bold", set to the string
            // "true" instead of a "color" entry.
            builder.getJSONObject().put(color.toString(), "true");
        }
        return this;
    }


    public JSONChatBuilder withExtra(JSONChatBuilder jcb) {
        extra.add(jcb);
        // The same list is put again on each call, so the key holds every child added so far.
        builder.getJSONObject().put("extra", extra);
        return builder;
    }


    //JSONObject HoverEvent
    public TextEntry withHoverEvent(HoverEventAction action, Object value) {
        HoverEventEntry jsonHover = new HoverEventEntry(action, value);
        builder.getJSONObject().put(jsonHover.key(), jsonHover.value());
        return this;
    }

    //JSONObject ClickEvent
    public TextEntry withClickEvent(ClickEventAction action, Object value) {
        ClickEventEntry jsonClick = new ClickEventEntry(action, value);
        builder.getJSONObject().put(jsonClick.key(), jsonClick.value());
        return this;
    }

    public Object value() {
        return value;
    }

    public String key() {
        return "text";
    }

    public JSONChatBuilder builder() {
        return builder;
    }

    public String toString() {
        return builder.toString();
    }
}
