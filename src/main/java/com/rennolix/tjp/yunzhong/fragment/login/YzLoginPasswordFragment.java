/*
 * Logs in with a phone number and password. On success it either saves the returned session values
 * and passes the user id to the host activity, or, when the server marks the login as a first
 * login, opens the SMS login screen with the phone and password and waits for its result. A
 * loading dialog is shown before the request and dismissed in onComplete, whatever the outcome.
 * When the SMS screen comes back OK under request code 1000, this fragment's own activity is
 * marked OK and finished.
 */
package com.rennolix.tjp.yunzhong.fragment.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.rennolix.tjp.fragment.login.LoginPasswordFragment;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginSmsActivity;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.login.YzTokenModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.login.YzLoginUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 显示输入账号后，输入密码的界面
 */
public class YzLoginPasswordFragment extends LoginPasswordFragment {

    @Override
    public void login() {
        showSweetDialogLoading("登陆中...");

        // Both fields are read and trimmed at call time, so leading or trailing spaces typed by
        // the user never reach the server.
        YzLoginUtils.getInstance(getContext())
                .phoneLoginByPassword(phoneEd.getText().toString().trim(), pwdEd.getText().toString().trim(), 1,
                        new YzHttpCallback() {
                            @Override
                            public void onSuccessCallback(String description, YzBaseModel t) {
                                // The payload in t.data is parsed into a YzTokenModel with the
                                // inherited gson instance; the branch below depends entirely on
                                // its getFirst_login value.
                                YzTokenModel tokenModel = gson.fromJson(t.data, YzTokenModel.class);

                                // Only a first-login value of exactly 0 counts as a finished
                                // login. The six session values are written to yzSpImp before
                                // bynOutLoginV3 receives the uid.
                                if (tokenModel.getFirst_login() == 0) {
                                    yzSpImp.setToken(tokenModel.getToken());
                                    yzSpImp.setRatio(tokenModel.getRatio());
                                    yzSpImp.setRatioType(tokenModel.getRatio_type());
                                    yzSpImp.setRatioName(tokenModel.getRatio_name());
                                    yzSpImp.setAgentRatio(tokenModel.getAgent_ratio());
                                    yzSpImp.setAppUrl(tokenModel.getDownload_url());
                                    activity.bynOutLoginV3(tokenModel.getUid());
                                } else {
                                    // Any nonzero first-login value lands here. The target screen
                                    // gets the phone under key "0" and the password under key "1".
                                    // Code 1000 must match the check in onActivityResult.
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("0", phoneEd.getText().toString().trim());
                                    map.put("1", pwdEd.getText().toString().trim());
                                    onStartActivityForResult(1000, YzLoginSmsActivity.class, map);
                                }
                            }

                            @Override
                            public void onSuccessCallback(String description) {

                            }

                            @Override
                            public void onFailureCallback(int code, String msg) {
                                // The server message is shown as is. The dialog is closed in
                                // onComplete, not here.
                                showToast(msg);
                            }

                            @Override
                            public void onAuthorizationFailureCallback() {

                            }

                            @Override
                            public void onComplete() {
                                dismissSweetAlertLoadingDialog();
                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other code or result skips this block and only reaches the superclass.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            finishActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
