/*
 * Receives the outcome of a request; YzHttpUtils calls one result method and then onComplete, both
 * on the main thread.
 */
package com.rennolix.tjp.yunzhong.utils;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;

public interface YzHttpCallback {
    void onSuccessCallback(String description, YzBaseModel t);

    void onSuccessCallback(String description);

    void onFailureCallback(int code, String msg);

    void onAuthorizationFailureCallback();

    void onComplete();
}
