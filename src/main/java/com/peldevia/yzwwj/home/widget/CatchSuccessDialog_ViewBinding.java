/*
 * Binds eight views of a CatchSuccessDialog, found under the dialog window, to the dialog's
 * fields. layout_parent is cast to LinearLayout and the rest to ImageView or TextView. Every one
 * of the eight, including the image, the result text and the parent layout, gets a debounced click
 * listener forwarding to the same onViewClicked, so that method has to tell clicks apart by the
 * view it receives. A second field per view keeps it so unbind can clear the listeners. unbind
 * then nulls the dialog fields, and it throws if the binding was already cleared.
 */
package com.peldevia.yzwwj.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.yzwwj.R;

public class CatchSuccessDialog_ViewBinding implements Unbinder {
  private CatchSuccessDialog target;

  private View mBtnCloseView;

  private View mImgShowView;

  private View mTvResultView;

  private View mBtnPlayAgainView;

  private View mBtnShareView;

  private View mLayoutParentView;

  private View mTvMyCodeView;

  private View mIvQrCodeView;

  @UiThread
  public CatchSuccessDialog_ViewBinding(CatchSuccessDialog target) {
    // Searching from the decor view makes every view inside the dialog window reachable, but the
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatchSuccessDialog_ViewBinding(final CatchSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if its id is absent, naming the field and method in the message.
    // A layout change that drops one of these views therefore fails when the dialog binds rather
    // than on click.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
    // castView checks the found view against ImageView, and a view of another type in the layout
    // makes it throw with the field name.
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    mBtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show, "field 'mImgShow' and method 'onViewClicked'");
    target.mImgShow = Utils.castView(view, R.id.img_show, "field 'mImgShow'", ImageView.class);
    mImgShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_result, "field 'mTvResult' and method 'onViewClicked'");
    target.mTvResult = Utils.castView(view, R.id.tv_result, "field 'mTvResult'", TextView.class);
    mTvResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_again, "field 'mBtnPlayAgain' and method 'onViewClicked'");
    target.mBtnPlayAgain = Utils.castView(view, R.id.btn_play_again, "field 'mBtnPlayAgain'", TextView.class);
    mBtnPlayAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    mBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the failure dialog, the parent here is cast to LinearLayout, so the view under this
    // id must be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_parent, "field 'mLayoutParent' and method 'onViewClicked'");
    target.mLayoutParent = Utils.castView(view, R.id.layout_parent, "field 'mLayoutParent'", LinearLayout.class);
    mLayoutParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_code, "field 'mTvMyCode' and method 'onViewClicked'");
    target.mTvMyCode = Utils.castView(view, R.id.tv_my_code, "field 'mTvMyCode'", TextView.class);
    mTvMyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode' and method 'onViewClicked'");
    target.mIvQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    mIvQrCodeView = view;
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
    // Reading target into a local before clearing it lets the method mark the binding cleared
    // first and still null the dialog fields afterwards.
    CatchSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mImgShow = null;
    target.mTvResult = null;
    target.mBtnPlayAgain = null;
    target.mBtnShare = null;
    target.mLayoutParent = null;
    target.mTvMyCode = null;
    target.mIvQrCode = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so these views no
    // longer reference it after unbind.
    mBtnCloseView.setOnClickListener(null);
    mBtnCloseView = null;
    mImgShowView.setOnClickListener(null);
    mImgShowView = null;
    mTvResultView.setOnClickListener(null);
    mTvResultView = null;
    mBtnPlayAgainView.setOnClickListener(null);
    mBtnPlayAgainView = null;
    mBtnShareView.setOnClickListener(null);
    mBtnShareView = null;
    mLayoutParentView.setOnClickListener(null);
    mLayoutParentView = null;
    mTvMyCodeView.setOnClickListener(null);
    mTvMyCodeView = null;
    mIvQrCodeView.setOnClickListener(null);
    mIvQrCodeView = null;
  }
}
