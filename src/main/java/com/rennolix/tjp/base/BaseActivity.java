/*
 * Base screen that shows one fragment at a time in the window's content view and can save a uid,
 * then close reporting success to its caller.
 */
package com.rennolix.tjp.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rennolix.tjp.yunzhong.utils.YzSpImp;

public class BaseActivity extends FragmentActivity {

    public void bynOutLoginV3(String uid) {
        new YzSpImp(this).setUid(uid);
        setResult(RESULT_OK);
        finish();
    }

    protected void showFragment(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        // replace drops any fragment shown before, so the screen holds one at a time.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
