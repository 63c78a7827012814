// Stand-in for the common library's BaseActivityView: what a presenter may ask of its activity.
package cn.dlc.commonlibrary.ui.mvp;

import android.app.Activity;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseActivityView {

    Activity getActivity();

    void showToast(String text);

    void showWaitingDialog(String text, boolean cancelable);

    void dismissWaitingDialog();

    void finish();

    <T> LifecycleTransformer<T> bindToLifecycle();
}
