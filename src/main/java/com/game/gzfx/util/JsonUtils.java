package com.game.gzfx.util;

import com.game.gzfx.domain.JsonParsable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;

public class JsonUtils {
  /**
   * True when the key is absent, JSON null or "".
   */
  public static Boolean isNullOrEmpty(JSONObject jsonObj, String key) {
    return Boolean.valueOf(!jsonObj.has(key) || jsonObj.isNull(key) || "".equals(jsonObj.optString(key)));
  }

  /**
   * Parses a JSON array into an array of cls, each element through its own parse.
   */
  public static Object[] parseArray(Class<? extends JsonParsable> cls, String json) throws JSONException {
    JSONArray array = new JSONArray(json);
    Object[] result = (Object[]) Array.newInstance(cls, array.length());
    for (int i = 0; i < array.length(); i++) {
      JsonParsable item;
      try {
        item = cls.newInstance();
      } catch (ReflectiveOperationException e) {
        throw new JSONException(e.toString());
      }
      item.parse(array.getJSONObject(i));
      result[i] = item;
    }
    return result;
  }
}
