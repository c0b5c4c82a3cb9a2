/*
 * Requests an SMS code for a phone number by posting it to sms/login; getInstance builds a new
 * object on each call instead of sharing one.
 */
package com.rennolix.tjp.yunzhong.utils.register;

import android.content.Context;

import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.YzHttpUtils;

public class YzRegisterUtils extends YzHttpUtils {

    private YzRegisterUtils(Context context) {
        super(context);
    }

    public static YzRegisterUtils getInstance(Context context) {
        return new YzRegisterUtils(context);
    }

    public void getPhoneValidateCodeByLogin(String phone, YzHttpCallback callback) {
        post("sms/login", callback, "phone", phone);
    }
}
