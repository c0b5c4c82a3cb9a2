/*
 * Sends the two login requests, by password or by SMS code, as form posts with the phone, the
 * secret and a numeric type; getInstance makes a new object on each call.
 */
package com.rennolix.tjp.yunzhong.utils.login;

import android.content.Context;

import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.YzHttpUtils;

public class YzLoginUtils extends YzHttpUtils {

    private YzLoginUtils(Context context) {
        super(context);
    }

    public static YzLoginUtils getInstance(Context context) {
        return new YzLoginUtils(context);
    }

    public void phoneLoginByPassword(String phone, String password, int type, YzHttpCallback callback) {
        // The type is sent as decimal text, so 1 becomes "1".
        post("login/password", callback, "phone", phone, "password", password, "type", String.valueOf(type));
    }

    public void phoneLoginByValidateCode(String phone, String code, int type, YzHttpCallback callback) {
        post("login/sms", callback, "phone", phone, "code", code, "type", String.valueOf(type));
    }
}
