/*
 * Common contract of both action enums: the string stored under an event's "action" key.
 */
package com.qualaria.json.event;

public interface EventAction {

    public String getAction();
}
