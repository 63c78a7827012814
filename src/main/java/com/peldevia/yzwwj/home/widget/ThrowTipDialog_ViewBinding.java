/*
 * Binds five views of a ThrowTipDialog, found under its window, to the dialog's fields and routes
 * a debounced click on any of them to the dialog's onViewClicked. The ids are given as plain
 * numbers rather than R constants, and each stored view field is named after its id. Those fields
 * exist so unbind can remove the click listeners after nulling the dialog's fields.
 */
package com.peldevia.yzwwj.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThrowTipDialog_ViewBinding implements Unbinder {
  private ThrowTipDialog target;

  /**
   * Each view field holds the view whose id matches its number, kept for detaching its listener in
   * unbind.
   */
  private View view2131755393;

  private View view2131755541;

  private View view2131755542;

  private View view2131755296;

  private View view2131755357;

  @UiThread
  public ThrowTipDialog_ViewBinding(ThrowTipDialog target) {
    // The dialog's content must be set before this runs, because every lookup happens inside the
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThrowTipDialog_ViewBinding(final ThrowTipDialog target, View source) {
    this.target = target;

    View view;
    // If no view with this id exists under the decor view, findRequiredView throws and the dialog
    // fails to bind.
    view = Utils.findRequiredView(source, 2131755393, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, 2131755393, "field 'mIvClose'", ImageView.class);
    view2131755393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755541, "field 'mTvText' and method 'onViewClicked'");
    target.mTvText = Utils.castView(view, 2131755541, "field 'mTvText'", TextView.class);
    view2131755541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755542, "field 'mBtnIKnow' and method 'onViewClicked'");
    // Both mBtnIKnow and mBtnRecharge must be Buttons in the layout, or castView throws with the
    // field name.
    target.mBtnIKnow = Utils.castView(view, 2131755542, "field 'mBtnIKnow'", Button.class);
    view2131755542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755296, "field 'mBtnRecharge' and method 'onViewClicked'");
    target.mBtnRecharge = Utils.castView(view, 2131755296, "field 'mBtnRecharge'", Button.class);
    view2131755296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Even the parent layout is clickable and sends its clicks to onViewClicked along with the
    // buttons.
    view = Utils.findRequiredView(source, 2131755357, "field 'mLayoutParent' and method 'onViewClicked'");
    target.mLayoutParent = Utils.castView(view, 2131755357, "field 'mLayoutParent'", LinearLayout.class);
    view2131755357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThrowTipDialog target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvText = null;
    target.mBtnIKnow = null;
    target.mBtnRecharge = null;
    target.mLayoutParent = null;

    view2131755393.setOnClickListener(null);
    view2131755393 = null;
    view2131755541.setOnClickListener(null);
    view2131755541 = null;
    view2131755542.setOnClickListener(null);
    view2131755542 = null;
    view2131755296.setOnClickListener(null);
    view2131755296 = null;
    view2131755357.setOnClickListener(null);
    view2131755357 = null;
  }
}
