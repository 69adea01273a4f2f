/*
 * Hover actions written into the "action" field as lowercase names, such as "show_text".
 */
package com.qualaria.json.event;

public enum HoverEventAction implements EventAction {

    SHOW_TEXT,
    SHOW_ITEM,
    SHOW_ENTITY,
    SHOW_ACHIEVEMENT;


    @Override
    public String getAction() {
        return name().toLowerCase();
    }

}
