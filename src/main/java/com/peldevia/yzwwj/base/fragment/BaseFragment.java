/*
 * Base fragment that inflates the layout id its subclass returns and offers toast helpers that
 * quietly do nothing once the fragment has no context. The single-toast helper keeps at most one
 * toast, cancelling the previous one before showing the next.
 */
package com.peldevia.yzwwj.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {

    private Toast mOneToast;

    /** 0 = no layout */
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself; a zero id yields no view.
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void showToast(String text) {
        Context context = getContext();
        // getContext is null while the fragment is detached, so the toast is skipped instead of
        // being built without a context.
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showOneToast(String text) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Cancelling the older toast first keeps only the newest text on screen.
        if (mOneToast != null) {
            mOneToast.cancel();
        }
        mOneToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        mOneToast.show();
    }

    public void showOneToast(@StringRes int resId) {
        // Also checked here because getString needs an attached fragment.
        if (getContext() != null) {
            showOneToast(getString(resId));
        }
    }
}
