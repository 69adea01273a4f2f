/*
 * Has the same shape as the click entry but is keyed "hoverEvent": a new builder holds "action",
 * such as "show_text", and "value", which may be text or another builder.
 */
package com.qualaria.json.entry;

import com.qualaria.json.builder.JSONChatBuilder;
import com.qualaria.json.event.EventType;
import com.qualaria.json.event.HoverEventAction;

public class HoverEventEntry {

    private JSONChatBuilder builder;

    public HoverEventEntry(HoverEventAction action, Object value) {
        builder = new JSONChatBuilder();
        builder.getJSONObject().put("value", value);
        builder.getJSONObject().put("action", action.getAction());
    }

    public Object value() {
        return builder;
    }

    public String key() {
        return getChatEvent().toString();
    }

    public JSONChatBuilder builder() {
        return builder;
    }

    public EventType getChatEvent() {
        return EventType.HOVER_EVENT;
    }

}
