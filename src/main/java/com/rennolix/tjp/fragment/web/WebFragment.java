/*
 * The page's JavaScript reaches this fragment through the "app" object. Its finish() moves to the
 * UI thread and runs the callback set by setFinishCallback, or closes the host activity when none
 * is set. Back presses forwarded to onKeyDown step back through the page history first.
 */
package com.rennolix.tjp.fragment.web;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.biyingniao.model.target.TargetType1;

/**
 * Shows the page of argument "1" under the title "2"; the page calls app.finish() to leave.
 */
public class WebFragment extends BaseFragment {
    private WebView webView;
    private ConnectCallback finishCallback;

    public interface ConnectCallback {
        void finishCallback();
    }

    public void setFinishCallback(ConnectCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.web_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        TextView titleTv = view.findViewById(R.id.titleTv);
        // Arguments are required: with none, getArguments() is null and this throws; a missing "1"
        // entry fails at getUrl().
        titleTv.setText(getArguments().getString("2"));
        titleTv.setVisibility(isShowTitle() ? View.VISIBLE : View.GONE);
        webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, "app");
        webView.loadUrl(((TargetType1) getArguments().getSerializable("1")).getUrl());
    }

    protected boolean isShowTitle() {
        return true;
    }

    @JavascriptInterface
    public void finish() {
        // JavaScript interface methods run on a WebView background thread, so the work is posted
        // to the UI thread.
        activity.runOnUiThread(() -> {
            if (finishCallback != null) {
                finishCallback.finishCallback();
            } else {
                finishActivity();
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when a back step was taken; otherwise the caller handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
