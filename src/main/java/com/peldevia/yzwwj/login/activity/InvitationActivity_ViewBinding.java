/*
 * Binds InvitationActivity's title bar and code field and sends clicks on the exchange button to
 * onViewClicked. The button has no field of its own, so it is kept in mExchangeView only so that
 * unbind can detach its listener.
 */
package com.peldevia.yzwwj.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  private View mExchangeView;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onViewClicked'");
    mExchangeView = view;
    // Debounced, so a double tap does not send two redeem requests at once.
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
    InvitationActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNumber = null;

    mExchangeView.setOnClickListener(null);
    mExchangeView = null;
  }
}
