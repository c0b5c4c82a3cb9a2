/*
 * Entry screen. With no saved token it starts the password login for a result and closes unless
 * that returns RESULT_OK. Once signed in, or when a token exists at start, it shows a new
 * YzH5Fragment with the menu URL and title and registers itself as the menu callback. Back keys go
 * to the shown fragment first.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseActivity;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginPasswordActivity;
import com.rennolix.tjp.yunzhong.fragment.menu.YzH5Fragment;
import com.rennolix.tjp.yunzhong.utils.YzSpImp;

public class YzMainActivity extends BaseActivity implements BaseMenuFragment.MenuCallback {
    public static final int MENU_H5 = 1;
    private BaseMenuFragment menuFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getToken() returns "" when nothing is saved, so the empty check covers a first launch.
        if (new YzSpImp(this).getToken().isEmpty()) {
            startActivityForResult(new Intent(this, YzLoginPasswordActivity.class), 1);
        } else {
            menuCallback(MENU_H5);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            menuCallback(MENU_H5);
        } else {
            finish();
        }
    }

    @Override
    public void menuCallback(int menuType) {
        Bundle arguments = new Bundle();
        // Each call builds a new fragment, so a menu callback replaces the shown page with a fresh
        // one of the given type.
        arguments.putString("0", getString(R.string.menu_url));
        arguments.putString("1", getString(R.string.menu_title));
        menuFragment = new YzH5Fragment();
        menuFragment.setMenuCallback(menuType, this);
        showFragment(menuFragment, arguments);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return menuFragment != null && menuFragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
