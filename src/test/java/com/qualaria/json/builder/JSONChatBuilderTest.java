/*
 * Builds a chat component with text, a run_command click event, the bold format and one extra
 * component, then parses the JSON back with json-simple and checks each of those fields.
 */
package com.qualaria.json.builder;

import static org.junit.Assert.assertEquals;

import com.qualaria.json.JSONColor;
import com.qualaria.json.event.ClickEventAction;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;

public class JSONChatBuilderTest {

    @Test
    public void textWithClickEventFormatAndExtraParsesBack() throws Exception {
        String json = new JSONChatBuilder().withText("Home")
                .withClickEvent(ClickEventAction.RUN_COMMAND, "/home")
                .withColor(JSONColor.BOLD)
                .withExtra(new JSONChatBuilder().withText("!").builder())
                .toString();

        JSONObject parsed = (JSONObject) new JSONParser().parse(json);
        assertEquals("Home", parsed.get("text"));
        // Bold must come out as the string "true", not a JSON boolean, because the parser would
        // return a Boolean for a bare true.
        assertEquals("true", parsed.get("bold"));
        JSONObject click = (JSONObject) parsed.get("clickEvent");
        assertEquals("run_command", click.get("action"));
        assertEquals("/home", click.get("value"));
        assertEquals("!", ((JSONObject) ((JSONArray) parsed.get("extra")).get(0)).get("text"));
    }
}
