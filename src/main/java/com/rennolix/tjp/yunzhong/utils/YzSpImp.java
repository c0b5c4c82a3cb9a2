/*
 * Reads and writes login values as strings in the private preferences file "yz_sp"; every setter
 * goes through put().
 */
package com.rennolix.tjp.yunzhong.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class YzSpImp {
    private final SharedPreferences sp;

    public YzSpImp(Context context) {
        sp = context.getSharedPreferences("yz_sp", Context.MODE_PRIVATE);
    }

    public String getToken() {
        // Returns "" rather than null when no token is saved.
        return sp.getString("token", "");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public void setRatio(String ratio) {
        put("ratio", ratio);
    }

    public void setRatioType(String ratioType) {
        put("ratio_type", ratioType);
    }

    public void setRatioName(String ratioName) {
        put("ratio_name", ratioName);
    }

    public void setAgentRatio(String agentRatio) {
        put("agent_ratio", agentRatio);
    }

    public void setAppUrl(String appUrl) {
        put("app_url", appUrl);
    }

    public void setUid(String uid) {
        put("uid", uid);
    }

    private void put(String key, String value) {
        // apply() updates memory at once and writes to disk later, so a read right after this sees
        // the new value.
        sp.edit().putString(key, value).apply();
    }
}
