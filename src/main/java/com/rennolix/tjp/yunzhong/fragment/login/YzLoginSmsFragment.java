/*
 * Runs SMS login: one request fetches a verification code for the typed phone number, and a second
 * logs in with that number and the code. Both requests show a loading dialog before they start and
 * close it in onComplete. A successful login either saves the returned session values and hands
 * the uid to the host activity, or, on a first login, opens the password login screen with the
 * phone and code. When that screen returns OK under request code 1000, this fragment's activity is
 * set to OK and finished. The password fragment mirrors this flow in the other direction.
 */
package com.rennolix.tjp.yunzhong.fragment.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.rennolix.tjp.fragment.login.LoginSmsFragment;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginPasswordActivity;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.login.YzTokenModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.login.YzLoginUtils;
import com.rennolix.tjp.yunzhong.utils.register.YzRegisterUtils;

import java.util.HashMap;
import java.util.Map;

public class YzLoginSmsFragment extends LoginSmsFragment {

    @Override
    protected void getValidateCode() {
        showSweetDialogLoading("获取中...");
        // The phone is trimmed before sending. Nothing here checks that it is non-empty; that is
        // left to the caller or the server.
        YzRegisterUtils.getInstance(getContext())
                .getPhoneValidateCodeByLogin(phoneEd.getText().toString().trim(), new YzHttpCallback() {
                    @Override
                    public void onSuccessCallback(String description, YzBaseModel t) {
                        // The server message is shown even on success. Only this path calls
                        // setVerCodeBtn, so a failed request leaves the button state unchanged.
                        showToast(t.msg);
                        setVerCodeBtn();
                    }

                    @Override
                    public void onSuccessCallback(String description) {

                    }

                    @Override
                    public void onFailureCallback(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onAuthorizationFailureCallback() {

                    }

                    @Override
                    public void onComplete() {
                        // This runs after success and after failure alike, so the loading dialog
                        // is always dismissed here and not in the individual branches.
                        dismissSweetAlertLoadingDialog();
                    }
                });
    }

    @Override
    protected void login() {
        showSweetDialogLoading("登陆中...");

        // The phone and the SMS code are both trimmed at call time.
        YzLoginUtils.getInstance(getContext())
                .phoneLoginByValidateCode(phoneEd.getText().toString().trim(),
                        msmCodeEd.getText().toString().trim(),
                        1,
                        new YzHttpCallback() {
                            @Override
                            public void onSuccessCallback(String description, YzBaseModel t) {
                                // The response data is parsed into a YzTokenModel. The branch
                                // depends on first_login being exactly 0.
                                YzTokenModel tokenModel = gson.fromJson(t.data, YzTokenModel.class);

                                // With a value of 0, the token, three ratio fields, agent ratio
                                // and download URL go into yzSpImp before bynOutLoginV3 gets the
                                // uid.
                                if (tokenModel.getFirst_login() == 0) {
                                    yzSpImp.setToken(tokenModel.getToken());
                                    yzSpImp.setRatio(tokenModel.getRatio());
                                    yzSpImp.setRatioType(tokenModel.getRatio_type());
                                    yzSpImp.setRatioName(tokenModel.getRatio_name());
                                    yzSpImp.setAgentRatio(tokenModel.getAgent_ratio());
                                    yzSpImp.setAppUrl(tokenModel.getDownload_url());
                                    activity.bynOutLoginV3(tokenModel.getUid());
                                } else {
                                    // On a nonzero first-login value, the password screen receives
                                    // the phone as "0" and the SMS code as "1". The request code
                                    // 1000 ties its result to onActivityResult below.
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("0", phoneEd.getText().toString().trim());
                                    map.put("1", msmCodeEd.getText().toString().trim());
                                    onStartActivityForResult(1000, YzLoginPasswordActivity.class, map);
                                }
                            }

                            @Override
                            public void onSuccessCallback(String description) {

                            }

                            @Override
                            public void onFailureCallback(int code, String msg) {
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
        // Only result OK under code 1000 closes this screen. Every case is still passed on to the
        // superclass.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            finishActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
