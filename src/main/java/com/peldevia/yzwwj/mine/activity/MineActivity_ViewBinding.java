/*
 * Connects MineActivity's view fields to its layout by id and sends clicks on twelve of those
 * views to the activity's single onViewClicked(View). That method receives the clicked view, so it
 * must tell the views apart by id. The clickable views are also kept in this class's own fields,
 * which lets unbind detach their listeners after the activity's fields are cleared. Every lookup
 * is required: a missing id or a view of another type throws while binding, and the message names
 * the field.
 */
package com.peldevia.yzwwj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a repeated unbind is detected.
   */
  private MineActivity target;

  /**
   * One field per clickable view, twelve in all, matching the twelve listeners set below. They are
   * kept only so that unbind can remove those listeners.
   */
  private View mImageView;
  private View mNameoridView;
  private View mMyCoinsItemView;
  private View mMyBillView;
  private View mMyChildView;
  private View mMyPresentView;
  private View mAllBillsView;
  private View mMyScoreView;
  private View mMyInvitationView;
  private View mAddressView;
  private View mSettingView;
  private View mFeedbackView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Without an explicit root, lookups start at the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // Temporary that holds each clickable view in turn between lookup, cast, storage and listener
    // setup.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // Finding and casting are two steps because the uncast view is also needed for the listener
    // and for mImageView. The text names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onViewClicked'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", ImageView.class);
    mImageView = view;
    // DebouncingOnClickListener drops a click that comes while another is still being handled, so
    // a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A display-only field: it is assigned and gets no listener.
    target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'mMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nameorid, "field 'mNameorid' and method 'onViewClicked'");
    // This row is cast to LinearLayout, while the other clickable rows are RelativeLayout.
    // Changing its layout type means changing the field type too, or castView throws.
    target.mNameorid = Utils.castView(view, R.id.nameorid, "field 'mNameorid'", LinearLayout.class);
    mNameoridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // The myCoins_item row is the clickable container. The TextView myCoins bound further down is
    // a separate field that shows the number.
    view = Utils.findRequiredView(source, R.id.myCoins_item, "field 'mMyCoinsItem' and method 'onViewClicked'");
    target.mMyCoinsItem = Utils.castView(view, R.id.myCoins_item, "field 'mMyCoinsItem'", RelativeLayout.class);
    mMyCoinsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myBill, "field 'mMyBill' and method 'onViewClicked'");
    target.mMyBill = Utils.castView(view, R.id.myBill, "field 'mMyBill'", RelativeLayout.class);
    mMyBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myChild, "field 'mMyChild' and method 'onViewClicked'");
    target.mMyChild = Utils.castView(view, R.id.myChild, "field 'mMyChild'", RelativeLayout.class);
    mMyChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next five views only show data and are bound by type alone.
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ImageView.class);
    target.mID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'mID'", TextView.class);
    target.mMyCoins = Utils.findRequiredViewAsType(source, R.id.myCoins, "field 'mMyCoins'", TextView.class);
    target.mBillNumber = Utils.findRequiredViewAsType(source, R.id.bill_number, "field 'mBillNumber'", TextView.class);
    target.mPresentNumber = Utils.findRequiredViewAsType(source, R.id.present_number, "field 'mPresentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myPresent, "field 'mMyPresent' and method 'onViewClicked'");
    target.mMyPresent = Utils.castView(view, R.id.myPresent, "field 'mMyPresent'", RelativeLayout.class);
    mMyPresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both of these are plain text fields with no click handling.
    target.mTvMyWawa = Utils.findRequiredViewAsType(source, R.id.tv_my_wawa, "field 'mTvMyWawa'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allBills, "field 'mAllBills' and method 'onViewClicked'");
    target.mAllBills = Utils.castView(view, R.id.allBills, "field 'mAllBills'", RelativeLayout.class);
    mAllBillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myScore, "field 'mMyScore' and method 'onViewClicked'");
    target.mMyScore = Utils.castView(view, R.id.myScore, "field 'mMyScore'", RelativeLayout.class);
    mMyScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInvitation, "field 'mMyInvitation' and method 'onViewClicked'");
    target.mMyInvitation = Utils.castView(view, R.id.myInvitation, "field 'mMyInvitation'", RelativeLayout.class);
    mMyInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is Address with a capital A, as the layout declares it; a lower-case id would be a
    // different resource.
    view = Utils.findRequiredView(source, R.id.Address, "field 'mAddress' and method 'onViewClicked'");
    target.mAddress = Utils.castView(view, R.id.Address, "field 'mAddress'", RelativeLayout.class);
    mAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onViewClicked'");
    target.mSetting = Utils.castView(view, R.id.setting, "field 'mSetting'", RelativeLayout.class);
    mSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Feedback is the last of the twelve rows routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedback' and method 'onViewClicked'");
    target.mFeedback = Utils.castView(view, R.id.feedback, "field 'mFeedback'", RelativeLayout.class);
    mFeedbackView = view;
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
    MineActivity target = this.target;
    // Prevents unbinding twice, because every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. After this, any access through them gives a
    // NullPointerException rather than a stale view.
    target.mTitleBar = null;
    target.mImage = null;
    target.mMessageNum = null;
    target.mNameorid = null;
    target.mName = null;
    target.mMyCoinsItem = null;
    target.mMyBill = null;
    target.mMyChild = null;
    target.mSex = null;
    target.mID = null;
    target.mMyCoins = null;
    target.mBillNumber = null;
    target.mPresentNumber = null;
    target.mMyPresent = null;
    target.mTvMyWawa = null;
    target.mBalance = null;
    target.mAllBills = null;
    target.mMyScore = null;
    target.mMyInvitation = null;
    target.mAddress = null;
    target.mSetting = null;
    target.mFeedback = null;

    // The listeners can be removed only through the views kept here, since the activity's fields
    // are already null. Each listener captures the activity, so a view that outlives it would
    // otherwise keep it reachable.
    mImageView.setOnClickListener(null);
    mImageView = null;
    mNameoridView.setOnClickListener(null);
    mNameoridView = null;
    mMyCoinsItemView.setOnClickListener(null);
    mMyCoinsItemView = null;
    mMyBillView.setOnClickListener(null);
    mMyBillView = null;
    mMyChildView.setOnClickListener(null);
    mMyChildView = null;
    mMyPresentView.setOnClickListener(null);
    mMyPresentView = null;
    mAllBillsView.setOnClickListener(null);
    mAllBillsView = null;
    mMyScoreView.setOnClickListener(null);
    mMyScoreView = null;
    mMyInvitationView.setOnClickListener(null);
    mMyInvitationView = null;
    mAddressView.setOnClickListener(null);
    mAddressView = null;
    mSettingView.setOnClickListener(null);
    mSettingView = null;
    mFeedbackView.setOnClickListener(null);
    mFeedbackView = null;
  }
}
