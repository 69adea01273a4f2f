/*
 * Builds the nested object for a click event: a fresh builder holding the action's lowercase name
 * and the given value, which TextEntry stores under the "clickEvent" key.
 */
package com.qualaria.json.entry;

import com.qualaria.json.builder.JSONChatBuilder;
import com.qualaria.json.event.ClickEventAction;
import com.qualaria.json.event.EventType;

public class ClickEventEntry {

    private JSONChatBuilder builder;

    public ClickEventEntry(ClickEventAction action, Object value) {
        builder = new JSONChatBuilder();
        builder.getJSONObject().put("value", value);
        builder.getJSONObject().put("action", action.getAction());
    }

    public EventType getChatEvent() {
        return EventType.CLICK_EVENT;
    }

    public Object value() {
        // Returns the builder rather than its map; json-simple writes such values with toString,
        // which yields the nested JSON.
        return builder;
    }

    public String key() {
        return getChatEvent().toString();
    }

    public JSONChatBuilder builder() {
        return builder;
    }
}
