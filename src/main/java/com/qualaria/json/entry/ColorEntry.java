/*
 * Pairs a color with the "color" key and its lowercase name, so GOLD becomes "gold".
 */
package com.qualaria.json.entry;

import com.qualaria.json.JSONColor;

public class ColorEntry {

    private JSONColor color;

    public ColorEntry(JSONColor color) {
        this.color = color;
    }

    public Object value() {
        return color.toString();
    }

    public String key() {
        return "color";
    }
}
