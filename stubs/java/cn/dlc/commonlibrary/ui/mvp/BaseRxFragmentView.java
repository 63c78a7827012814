// Stand-in for the common library's BaseRxFragmentView: what a presenter may ask of its rx fragment.
package cn.dlc.commonlibrary.ui.mvp;

import android.support.v4.app.FragmentActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseRxFragmentView {

    FragmentActivity getActivity();

    <T> LifecycleTransformer<T> bindToLifecycle();
}
