/*
 * A WebFragment whose title bar is set to GONE.
 */
package com.rennolix.tjp.fragment.web;

public class HideTitleWebFragment extends WebFragment {

    @Override
    protected boolean isShowTitle() {
        return false;
    }
}
