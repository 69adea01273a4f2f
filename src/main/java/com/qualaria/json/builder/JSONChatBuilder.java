/*
 * Wraps one JSON object that TextEntry and the event entries fill in; withText stores the text and
 * returns a TextEntry whose methods add more keys to that same object.
 */
package com.qualaria.json.builder;

import com.qualaria.json.entry.TextEntry;

import org.json.simple.JSONObject;

public class JSONChatBuilder {

    private JSONObject json;

    public JSONChatBuilder() {
        json = new JSONObject();
    }

    public TextEntry withText(String text) {
        TextEntry jsonText = new TextEntry(this, text);
        json.put(jsonText.key(), jsonText.value());
        return jsonText;
    }

    public JSONObject getJSONObject() {
        return json;
    }

    @Override
    public String toString() {
        // Gives the JSON text, which is also how a builder nested in another builder's object gets
        // written out.
        return json.toString();
    }
}
