/*
 * Contract for objects that fill their own fields from a JSONObject.
 */
package com.game.gzfx.domain;

import org.json.JSONObject;

public interface JsonParsable
{
    void parse(JSONObject jsonObj);
}
