/*
 * Base for fragments shown as a menu page. It remembers the menu type that opened it and the
 * callback that reaches the host, and lets the host forward key presses to it.
 */
package com.rennolix.tjp.base;

import android.text.TextUtils;
import android.view.KeyEvent;

public abstract class BaseMenuFragment extends BaseFragment {
    protected String url;
    protected String title;
    protected MenuCallback menuCallback;
    private int menuType;

    public interface MenuCallback {
        void menuCallback(int menuType);
    }

    public void setMenuCallback(int menuType, MenuCallback menuCallback) {
        this.menuType = menuType;
        this.menuCallback = menuCallback;
    }

    public int getMenuType() {
        return menuType;
    }

    protected String initTitle(String defaultTitle) {
        // An empty or null title falls back to the given default.
        return TextUtils.isEmpty(title) ? defaultTitle : title;
    }

    protected String initUrl() {
        return url;
    }

    public abstract void post();

    public abstract void post(Object post);

    public abstract boolean isWebType();

    protected boolean isIntentAnimation() {
        return false;
    }

    protected boolean isTitleView() {
        return true;
    }

    /**
     * Returning false tells the host the key was not handled, so YzMainActivity falls through to
     * its own default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
