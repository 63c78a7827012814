/*
 * Connects GameDetailActivity's eight view fields to views in its layout by id, and clears them on
 * unbind. Each lookup is required, so a missing id or a view of another type throws at bind time,
 * naming the quoted field. unbind may run only once per binding.
 */
package com.peldevia.yzwwj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;

public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and becomes null afterwards; a second unbind detects that
   * null.
   */
  private GameDetailActivity target;

  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    // Searches the activity's whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity target, View source) {
    this.target = target;

    // The quoted text only fills the exception message if the view is missing or has the wrong
    // class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mTakeType = Utils.findRequiredViewAsType(source, R.id.take_type, "field 'mTakeType'", TextView.class);
    target.mGameNumber = Utils.findRequiredViewAsType(source, R.id.game_number, "field 'mGameNumber'", TextView.class);
    target.mApply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'mApply'", Button.class);
    // play_video is bound as a plain field with no click listener, unlike the bindings that also
    // wire a method.
    target.mPlayVideo = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'mPlayVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every field stops the activity from holding on to views after unbind; using one
    // afterwards gives a NullPointerException.
    target.mTitleBar = null;
    target.mImg = null;
    target.mName = null;
    target.mTime = null;
    target.mTakeType = null;
    target.mGameNumber = null;
    target.mApply = null;
    target.mPlayVideo = null;
  }
}
