/*
 * Event kinds whose toString gives the JSON key, "hoverEvent" or "clickEvent", used by the event
 * entries.
 */
package com.qualaria.json.event;

public enum EventType {

    HOVER_EVENT("hoverEvent"),
    CLICK_EVENT("clickEvent");
    private String key;

    private EventType(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }

}
