/*
 * Binds HomeActivity's indicator, pager, banner, app bar, retry view and mine button from a root
 * view, and routes mine-button clicks to the activity's onViewClicked. The clicked view is kept so
 * unbind can remove its listener. unbind then nulls all six fields, and it may run only once.
 */
package com.peldevia.yzwwj.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.EmptyView;

import com.peldevia.yzwwj.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept apart from target.mBtnMine so the listener can still be removed after the target
   * reference is cleared.
   */
  private View mBtnMineView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mRetryEmptyView = Utils.findRequiredViewAsType(source, R.id.retry_empty_view, "field 'mRetryEmptyView'", EmptyView.class);
    // Looked up as a plain View first because both the field and the click listener need it;
    // castView then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_mine, "field 'mBtnMine' and method 'onViewClicked'");
    target.mBtnMine = Utils.castView(view, R.id.btn_mine, "field 'mBtnMine'", ImageButton.class);
    mBtnMineView = view;
    // The debouncing listener drops clicks that arrive before an earlier click has been handled,
    // so quick double taps reach onViewClicked once.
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
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mBanner = null;
    target.mAppbarLayout = null;
    target.mRetryEmptyView = null;
    target.mBtnMine = null;

    // Clears the listener so the view no longer holds the anonymous class that references the
    // activity.
    mBtnMineView.setOnClickListener(null);
    mBtnMineView = null;
  }
}
