/*
 * Wires a CatchFailureDialog to its three views. Each view is looked up in the dialog's window,
 * cast to its field type and stored into the dialog. All three get a click listener that calls the
 * dialog's onViewClicked with the clicked view. The binding keeps its own references to the
 * clicked views so unbind can later detach those listeners. Binding must happen after the dialog's
 * content is set, since the lookups run at once, and unbind may be called only once.
 */
package com.peldevia.yzwwj.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.yzwwj.R;

public class CatchFailureDialog_ViewBinding implements Unbinder {
  private CatchFailureDialog target;

  private View mBtnPlayAgainView;

  private View mBtnCloseView;

  private View mLayoutParentView;

  @UiThread
  public CatchFailureDialog_ViewBinding(CatchFailureDialog target) {
    // Uses the window's decor view as the search root, so the whole dialog content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatchFailureDialog_ViewBinding(final CatchFailureDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.btn_play_again, "field 'mBtnPlayAgain' and method 'onViewClicked'");
    target.mBtnPlayAgain = Utils.castView(view, R.id.btn_play_again, "field 'mBtnPlayAgain'", TextView.class);
    mBtnPlayAgainView = view;
    // DebouncingOnClickListener drops clicks that come right after a previous one, so a fast
    // double tap on play-again does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    mBtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_parent, "field 'mLayoutParent' and method 'onViewClicked'");
    target.mLayoutParent = Utils.castView(view, R.id.layout_parent, "field 'mLayoutParent'", ViewGroup.class);
    mLayoutParentView = view;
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
    CatchFailureDialog target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPlayAgain = null;
    target.mBtnClose = null;
    target.mLayoutParent = null;

    mBtnPlayAgainView.setOnClickListener(null);
    mBtnPlayAgainView = null;
    mBtnCloseView.setOnClickListener(null);
    mBtnCloseView = null;
    mLayoutParentView.setOnClickListener(null);
    mLayoutParentView = null;
  }
}
