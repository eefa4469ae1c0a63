package com.game.gzfx.domain;

import org.json.JSONObject;

public abstract interface JsonParsable
{
    public abstract void parse(JSONObject paramJSONObject);
}
