/*
 * Hosts the password login fragment and passes the launching intent's extras to it as arguments.
 */
package com.rennolix.tjp.yunzhong.activity.login;

import android.os.Bundle;

import com.rennolix.tjp.base.BaseActivity;
import com.rennolix.tjp.yunzhong.fragment.login.YzLoginPasswordFragment;

public class YzLoginPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so a new one is made
        // only on first creation.
        if (savedInstanceState == null) {
            showFragment(new YzLoginPasswordFragment(), getIntent().getExtras());
        }
    }
}
