/*
 * SMS-code login form. It fills the phone from argument "0", sends code-button taps to
 * getValidateCode() and sends login-button taps to login(). Subclasses call setVerCodeBtn() to
 * lock the code button during a 60-second countdown.
 */
package com.rennolix.tjp.fragment.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseFragment;

public abstract class LoginSmsFragment extends BaseFragment {
    protected EditText phoneEd;
    protected EditText msmCodeEd;
    private Button codeBtn;

    protected abstract void login();

    protected abstract void getValidateCode();

    @Override
    public int setFragmentContentView() {
        return R.layout.login_sms_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        phoneEd = view.findViewById(R.id.phoneEd);
        msmCodeEd = view.findViewById(R.id.msmCodeEd);
        codeBtn = view.findViewById(R.id.codeBtn);
        if (getArguments() != null) {
            phoneEd.setText(getArguments().getString("0"));
        }
    }

    @Override
    public void setFragmentListener() {
        codeBtn.setOnClickListener(v -> getValidateCode());
        getView().findViewById(R.id.loginBtn).setOnClickListener(v -> login());
    }

    protected void setVerCodeBtn() {
        // The label is saved before the countdown overwrites it, so onFinish can restore it.
        CharSequence text = codeBtn.getText();
        codeBtn.setEnabled(false);
        // The timer runs 60000 ms in total and ticks every 1000 ms; a tick with 59400 ms left
        // shows "59s", because integer division drops the fraction.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeBtn.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                codeBtn.setText(text);
                // The button is enabled again only at the end, which blocks new code requests for
                // the whole minute.
                codeBtn.setEnabled(true);
            }
        }.start();
    }
}
