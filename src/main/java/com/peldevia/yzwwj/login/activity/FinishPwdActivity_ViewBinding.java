/*
 * Puts FinishPwdActivity's title bar and back button into its fields and sends back-button clicks
 * to onViewClicked; unbind undoes both. The lookups throw if a required view is absent, so binding
 * must happen after the activity's layout is set.
 */
package com.peldevia.yzwwj.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;

public class FinishPwdActivity_ViewBinding implements Unbinder {
  private FinishPwdActivity target;

  private View mBackView;

  @UiThread
  public FinishPwdActivity_ViewBinding(FinishPwdActivity target) {
    // The decor view is the search root, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishPwdActivity_ViewBinding(final FinishPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", Button.class);
    mBackView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap starts the login screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishPwdActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBack = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
