/*
 * Base activity that builds its screen in a fixed order during creation: a hook before the layout,
 * an optional layout with view binding, then a hook after. It tracks whether the activity is
 * between start and stop, and offers shared helpers for toasts, one reusable waiting dialog, a
 * light status bar and starting activities by class. Subclasses supply the layout id and override
 * either hook. The waiting dialog is created on first use and dismissed on destroy.
 */
package com.peldevia.yzwwj.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.dlc.commonlibrary.ui.dialog.WaitingDialog;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {

    /** true between onStart and onStop */
    protected boolean mActivityStarted;
    private WaitingDialog mWaitingDialog;
    private Toast mOneToast;

    /** 0 = no layout */
    protected abstract int getLayoutID();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any layout is set, so window or theme changes made here apply before
        // inflation.
        beforeSetContentView();
        int layoutId = getLayoutID();
        // A zero id skips both inflation and view binding, so a subclass without a layout cannot
        // use bound fields.
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        // Called whether or not a layout was set, so setup here sees bound views only when a
        // layout id was given.
        afterSetContentView(savedInstanceState);
    }

    protected void beforeSetContentView() {
    }

    protected void afterSetContentView(Bundle savedInstanceState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivityStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityStarted = false;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a shown waiting dialog does not outlive the
        // activity's window.
        dismissWaitingDialog();
        super.onDestroy();
    }

    /** 白色状态栏, 深色图标 */
    protected void setDarkTheme() {
        // The light status bar flag needs API 23 (M); on older versions the status bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** 只保留一个提示, 新的替换旧的 */
    public void showOneToast(String text) {
        // Cancelling the previous toast first means rapid calls show only the newest text rather
        // than a queue of toasts.
        if (mOneToast != null) {
            mOneToast.cancel();
        }
        mOneToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        mOneToast.show();
    }

    public void showOneToast(@StringRes int resId) {
        showOneToast(getString(resId));
    }

    public void showWaitingDialog(String text, boolean cancelable) {
        // Created once and reused, so later calls only change the message and cancelable flag of
        // the same dialog.
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(this);
        }
        mWaitingDialog.setMessage(text);
        mWaitingDialog.setCancelable(cancelable);
        mWaitingDialog.show();
    }

    public void showWaitingDialog(@StringRes int resId, boolean cancelable) {
        showWaitingDialog(getString(resId), cancelable);
    }

    public void dismissWaitingDialog() {
        // Does nothing if the dialog was never shown.
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * Lets code written against a view interface reach this instance as an Activity.
     */
    public Activity getActivity() {
        return this;
    }
}
