/*
 * Password login form: it finds the phone and password fields, fills the phone from argument "0"
 * when arguments exist, and calls the subclass's login() on each tap of the login button.
 */
package com.rennolix.tjp.fragment.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseFragment;

public abstract class LoginPasswordFragment extends BaseFragment {
    protected EditText phoneEd;
    protected EditText pwdEd;

    public abstract void login();

    @Override
    public int setFragmentContentView() {
        return R.layout.login_password_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        phoneEd = view.findViewById(R.id.phoneEd);
        pwdEd = view.findViewById(R.id.pwdEd);
        if (getArguments() != null) {
            phoneEd.setText(getArguments().getString("0"));
        }
    }

    @Override
    public void setFragmentListener() {
        // getView() is already set when onViewCreated runs these hooks, so it is not null here.
        getView().findViewById(R.id.loginBtn).setOnClickListener(v -> login());
    }
}
