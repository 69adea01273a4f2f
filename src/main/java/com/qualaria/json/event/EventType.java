package com.qualaria.json.event;

public enum EventType {

    /**
     * These strings are the JSON key names; toString returns them.
     */
    HOVER_EVENT("hoverEvent"),
    CLICK_EVENT("clickEvent");
    private String s;

    private EventType(String s) {
        this.s = s;
    }

    @Override
    public String toString() {
        return s;
    }

}
