/*
 * Embeds a HideTitleWebFragment as a child inside this menu page. The page's url and title come
 * from its arguments, are wrapped in a TargetType1, and are handed to the web fragment, which is
 * added to R.id.mainView. When the web fragment reports it has finished, the callback passes this
 * menu's type on to menuCallback. Key presses are forwarded to the embedded web fragment.
 */
package com.rennolix.tjp.yunzhong.fragment.menu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.biyingniao.model.target.TargetType1;
import com.rennolix.tjp.fragment.web.HideTitleWebFragment;
import com.rennolix.tjp.fragment.web.WebFragment;

/**
 * 主菜单
 */

public class YzH5Fragment extends BaseMenuFragment {
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Bundle bundle = new Bundle();
    private HideTitleWebFragment targetWebFragment;

    /**
     * Calls menuCallback with getMenuType() when the web fragment finishes, and does nothing if no
     * menuCallback has been set.
     */
    private WebFragment.ConnectCallback callback = new WebFragment.ConnectCallback() {
        @Override
        public void finishCallback() {
            if (menuCallback != null) {
                menuCallback.menuCallback(getMenuType());
            }
        }
    };

    @Override
    public void onFragmentCreate() {
        // The arguments must be present and hold the URL under "0" and the title under "1".
        url = getArguments().getString("0");
        title = getArguments().getString("1");
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        TargetType1 targetType = new TargetType1();
        targetType.setTitle(initTitle(""));
        targetType.setUrl(initUrl());

        // The child fragment manager ties the web fragment's lifecycle to this fragment, not to
        // the activity.
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        targetWebFragment = new HideTitleWebFragment();
        targetWebFragment.setFinishCallback(callback);

        // The web fragment reads the target under key "1" and the title under key "2". The title
        // is also placed in the TargetType1 through initTitle.
        bundle.putSerializable("1", targetType);
        bundle.putString("2", title);
        targetWebFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.mainView, targetWebFragment);
        fragmentTransaction.commit();

    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object post) {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.yz_self_shop_fragment;
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This relies on findFragmentViewById having created targetWebFragment. It returns false
        // whatever the web fragment returns.
        targetWebFragment.onKeyDown(keyCode, event);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public boolean isWebType() {
        return true;
    }

}
