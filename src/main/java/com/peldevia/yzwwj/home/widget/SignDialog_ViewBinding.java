/*
 * Connects a SignDialog to its views. The two-argument constructor looks up the sign button and
 * seven SignLayout day cells in the given root view, stores them in the dialog's fields and sends
 * button clicks to the dialog's onViewClicked; unbind undoes all of this. The one-argument
 * constructor uses the dialog window's decor view as that root, so the dialog's content must
 * already be set when it runs. Each instance binds one dialog, and unbind works only once.
 */
package com.peldevia.yzwwj.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.yzwwj.R;

public class SignDialog_ViewBinding implements Unbinder {
  private SignDialog target;

  /**
   * Keeps the button so unbind can still detach its click listener after the dialog's fields have
   * been cleared.
   */
  private View view2131755407;

  @UiThread
  public SignDialog_ViewBinding(SignDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignDialog_ViewBinding(final SignDialog target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing from the layout, so a layout without any
    // of these views fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'mIvSign' and method 'onViewClicked'");
    target.mIvSign = Utils.castView(view, R.id.iv_sign, "field 'mIvSign'", Button.class);
    view2131755407 = view;
    // The debouncing listener drops rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mDay1 = Utils.findRequiredViewAsType(source, R.id.day_1, "field 'mDay1'", SignLayout.class);
    target.mDay2 = Utils.findRequiredViewAsType(source, R.id.day_2, "field 'mDay2'", SignLayout.class);
    target.mDay3 = Utils.findRequiredViewAsType(source, R.id.day_3, "field 'mDay3'", SignLayout.class);
    target.mDay4 = Utils.findRequiredViewAsType(source, R.id.day_4, "field 'mDay4'", SignLayout.class);
    target.mDay5 = Utils.findRequiredViewAsType(source, R.id.day_5, "field 'mDay5'", SignLayout.class);
    target.mDay6 = Utils.findRequiredViewAsType(source, R.id.day_6, "field 'mDay6'", SignLayout.class);
    target.mDay7 = Utils.findRequiredViewAsType(source, R.id.day_7, "field 'mDay7'", SignLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSign = null;
    target.mDay1 = null;
    target.mDay2 = null;
    target.mDay3 = null;
    target.mDay4 = null;
    target.mDay5 = null;
    target.mDay6 = null;
    target.mDay7 = null;

    view2131755407.setOnClickListener(null);
    view2131755407 = null;
  }
}
