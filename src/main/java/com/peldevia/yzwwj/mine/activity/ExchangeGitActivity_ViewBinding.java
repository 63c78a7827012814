/*
 * Connects ExchangeGitActivity's @BindView fields and its @OnClick handler to the views of an
 * inflated layout, and undoes that in unbind. The constructor looks up each id in the source view
 * and assigns it to the matching field. If a required view is missing or has the wrong type, it
 * throws IllegalStateException naming the field. The exchange image's clicks go through a
 * DebouncingOnClickListener to target.onClick. unbind clears every field and that listener, and
 * throws if it is called twice.
 */
package com.peldevia.yzwwj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ExchangeGitActivity_ViewBinding implements Unbinder {
  private ExchangeGitActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View imgExchangeView;

  @UiThread
  public ExchangeGitActivity_ViewBinding(ExchangeGitActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeGitActivity_ViewBinding(final ExchangeGitActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkLy, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    // Looked up once as a plain View because it serves both the mImgExchange field and the click
    // binding.
    View view = Utils.findRequiredView(source, R.id.img_exchange, "field 'mImgExchange' and method 'onClick'");
    target.mImgExchange = Utils.castView(view, R.id.img_exchange, "field 'mImgExchange'", ImageView.class);
    imgExchangeView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'mImgShow'", ImageView.class);
    target.mImgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'mImgSex'", ImageView.class);
    target.mFragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'mFragment'", FrameLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'mID'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeGitActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRv = null;
    target.refreshLayout = null;
    target.mImgExchange = null;
    target.mImgShow = null;
    target.mImgSex = null;
    target.mFragment = null;
    target.mName = null;
    target.mID = null;
    target.mTvIntegral = null;

    imgExchangeView.setOnClickListener(null);
    imgExchangeView = null;
  }
}
