/*
 * Fixes the order in which subclass hooks run during the fragment lifecycle. onAttach keeps the
 * host as a BaseActivity and opens the preferences store. onCreate calls onFragmentCreate, and
 * onCreateView inflates the id from setFragmentContentView. onViewCreated then runs
 * findFragmentViewById, setFragmentListener and onFragmentActivityCreated. Helpers show a loading
 * dialog or a toast and start screens for a result.
 */
package com.rennolix.tjp.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.rennolix.tjp.yunzhong.utils.YzSpImp;

import java.util.Map;

public abstract class BaseFragment extends Fragment {
    protected Gson gson = new Gson();
    protected YzSpImp yzSpImp;
    protected BaseActivity activity;
    private ProgressDialog loadingDialog;

    public void onFragmentCreate() {
    }

    public abstract int setFragmentContentView();

    public abstract void findFragmentViewById(View view, Bundle savedInstanceState);

    public void setFragmentListener() {
    }

    public void onFragmentActivityCreated() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity, so every screen
        // hosting these fragments must extend it.
        activity = (BaseActivity) context;
        yzSpImp = new YzSpImp(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFragmentCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setFragmentContentView(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        findFragmentViewById(view, savedInstanceState);
        // Listeners are set after views are found, because subclasses attach them to the views
        // found in the previous step.
        setFragmentListener();
        onFragmentActivityCreated();
    }

    protected void showSweetDialogLoading(String msg) {
        loadingDialog = ProgressDialog.show(getContext(), null, msg);
    }

    protected void dismissSweetAlertLoadingDialog() {
        // The dialog is null until a loading dialog has been shown, so dismissing first does
        // nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each map entry becomes a string extra; extras must not be null, since the loop iterates over
     * it.
     */
    protected void onStartActivityForResult(int requestCode, Class<?> cls, Map<String, String> extras) {
        Intent intent = new Intent(activity, cls);
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        // The screen is started through the fragment, so its result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    protected void finishActivity() {
        activity.finish();
    }
}
