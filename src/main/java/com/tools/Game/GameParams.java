/*
 * Wraps the page's JSON of role and order values, each getter reading one fixed key with
 * optString. An absent key gives "", and a number comes back as text, so 3 reads as "3".
 */
package com.tools.Game;

import org.json.JSONObject;

/**
 * The role and order values the page sends, read by key. A missing key reads as "".
 */
public class GameParams {
    private final JSONObject object;

    public GameParams(JSONObject object) {
        this.object = object;
    }

    public String getServer_name() { return object.optString("server_name"); }

    /**
     * Reads role_name; the getter name does not match the key.
     */
    public String getRoleRoleName() { return object.optString("role_name"); }

    public String getRole_level() { return object.optString("role_level"); }

    public String getRoleRoleId() { return object.optString("role_id"); }

    public String getServer_id() { return object.optString("server_id"); }

    public String getZone_id() { return object.optString("zone_id"); }

    public String getZone_name() { return object.optString("zone_name"); }

    /**
     * The key is spelled role_balence, as the page must send it.
     */
    public String getRole_balence() { return object.optString("role_balence"); }

    public String getRole_vip() { return object.optString("role_vip"); }

    public String getParty() { return object.optString("party"); }

    /**
     * Returned as text; a caller needing a number converts it and must handle "".
     */
    public String getMoney() { return object.optString("money"); }

    public String getProduct_name() { return object.optString("product_name"); }

    public String getProduct_des() { return object.optString("product_des"); }

    public String getExt1() { return object.optString("ext1"); }
}
