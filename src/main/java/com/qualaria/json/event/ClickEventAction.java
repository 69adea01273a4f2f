/*
 * Click actions written into the "action" field as lowercase names, such as "run_command".
 */
package com.qualaria.json.event;

public enum ClickEventAction implements EventAction {

    RUN_COMMAND,
    SUGGEST_COMMAND,
    OPEN_URL,
    CHANGE_PAGE;

    @Override
    public String getAction() {
        return name().toLowerCase();
    }
}
