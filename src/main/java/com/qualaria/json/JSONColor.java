/*
 * Lists chat colors and text styles, each flagged by whether it is a color, and maps their
 * lowercase names back to constants.
 */
package com.qualaria.json;

import java.util.HashMap;
import java.util.Map;

public enum JSONColor {

    BLACK(true),
    DARK_BLUE(true),
    DARK_GREEN(true),
    DARK_AQUA(true),
    DARK_RED(true),
    DARK_PURPLE(true),
    GOLD(true),
    GRAY(true),
    DARK_GRAY(true),
    BLUE(true),
    GREEN(true),
    AQUA(true),
    RED(true),
    LIGHT_PURPLE(true),
    YELLOW(true),
    WHITE(true),
    OBFUSCATED(false),
    BOLD(false),
    STRIKETHROUGH(false),
    UNDERLINE(false),
    ITALIC(false);
    /**
     * Filled once in the static block with each constant keyed by its lowercase toString, such as
     * "dark_red" for DARK_RED.
     */
    private static final Map<String, JSONColor> JSON_COLOR = new HashMap<String, JSONColor>();

    static {
        for (JSONColor color : JSONColor.values()) {
            JSON_COLOR.put(color.toString(), color);
        }
    }

    /**
     * True for the sixteen colors and false for the five styles; TextEntry.withColor uses it to
     * choose the JSON key.
     */
    private boolean isColor;

    JSONColor(boolean isColor) {
        this.isColor = isColor;
    }

    @Override
    public String toString() {
        return name().toLowerCase();
    }

    public static JSONColor fromString(String s) {
        // The input is lowercased first, so "Dark_Red" finds DARK_RED; unknown names give null,
        // and a null input throws NullPointerException.
        return JSON_COLOR.get(s.toLowerCase());
    }

    public boolean isColor() {
        return isColor;
    }
}
