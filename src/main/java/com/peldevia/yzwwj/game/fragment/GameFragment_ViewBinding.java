/*
 * Connects GameFragment's annotated view fields and click handler to the views of an inflated
 * layout, and undoes that connection. The constructor looks up each required id in the source
 * view, casts it to the field's type and assigns it to the target. Five buttons also get a click
 * listener that forwards to target.onViewClicked, and they are kept in fields so unbind can detach
 * them. unbind clears the target reference, nulls every field set in the constructor and removes
 * the five listeners, and it may be called only once per binding.
 */
package com.peldevia.yzwwj.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.liteavsdk.widget.LiveVideoView;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.home.widget.AudienceLayout;
import com.kongqw.rockerlibrary.view.RockerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class GameFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null here to detect a second call.
   */
  private GameFragment target;

  /**
   * The five stored button views exist only so unbind can remove their click listeners later.
   */
  private View view2131755455;

  private View view2131755456;

  private View view2131755458;

  private View view2131755296;

  private View view2131755442;

  @UiThread
  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type, so a layout change that drops or retypes a view fails at bind
    // time, not at first use.
    target.mAudioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'mAudioView'", TXCloudVideoView.class);
    target.mVideoView2 = Utils.findRequiredViewAsType(source, R.id.video_view2, "field 'mVideoView2'", LiveVideoView.class);
    target.mVideoView1 = Utils.findRequiredViewAsType(source, R.id.video_view1, "field 'mVideoView1'", LiveVideoView.class);
    target.mLayoutPlayerVideo = Utils.findRequiredViewAsType(source, R.id.layout_player_video, "field 'mLayoutPlayerVideo'", ViewGroup.class);
    target.mPlayerVideoView = Utils.findRequiredViewAsType(source, R.id.player_video_view, "field 'mPlayerVideoView'", LiveVideoView.class);
    target.mPusherVideoView = Utils.findRequiredViewAsType(source, R.id.pusher_video_view, "field 'mPusherVideoView'", LiveVideoView.class);
    target.mLayoutPlayerInfo = Utils.findRequiredViewAsType(source, R.id.layout_player_info, "field 'mLayoutPlayerInfo'", FrameLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'mTvGameStatus'", TextView.class);
    target.mIvSound = Utils.findRequiredViewAsType(source, R.id.iv_sound, "field 'mIvSound'", ImageView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mAudienceLayout = Utils.findRequiredViewAsType(source, R.id.audience_layout, "field 'mAudienceLayout'", AudienceLayout.class);
    target.mTvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'mTvMyScore'", TextView.class);
    target.mTvMyCoin = Utils.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'mTvMyCoin'", TextView.class);
    target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mLayoutCountDown = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'mLayoutCountDown'", LinearLayout.class);
    target.mIvSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'mIvSignal'", ImageView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", FrameLayout.class);
    target.mLayoutWaiting = Utils.findRequiredViewAsType(source, R.id.layout_waiting, "field 'mLayoutWaiting'", FrameLayout.class);
    target.mLayoutBadSignal = Utils.findRequiredViewAsType(source, R.id.layout_bad_signal, "field 'mLayoutBadSignal'", LinearLayout.class);
    // For clickable views the plain view is found first and cast separately, because the untyped
    // view is also needed for the listener and for detaching it in unbind.
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'mBtnMessage' and method 'onViewClicked'");
    target.mBtnMessage = Utils.castView(view, R.id.btn_message, "field 'mBtnMessage'", ImageView.class);
    view2131755455 = view;
    // All five listeners forward to the single onViewClicked, which switches on the view id;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_game, "field 'mBtnStartGame' and method 'onViewClicked'");
    // No cast is needed because the field is declared as a plain View.
    target.mBtnStartGame = view;
    view2131755456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_detail, "field 'mBtnDetail' and method 'onViewClicked'");
    target.mBtnDetail = Utils.castView(view, R.id.btn_detail, "field 'mBtnDetail'", ImageView.class);
    view2131755458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onViewClicked'");
    target.mBtnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", ImageView.class);
    view2131755296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutPlaying = Utils.findRequiredViewAsType(source, R.id.layout_playing, "field 'mLayoutPlaying'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'mBtnGo' and method 'onViewClicked'");
    target.mBtnGo = Utils.castView(view, R.id.btn_go, "field 'mBtnGo'", ImageView.class);
    view2131755442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'mDanmakuView'", DanmakuView.class);
    target.mRockerView = Utils.findRequiredViewAsType(source, R.id.rocker_view, "field 'mRockerView'", RockerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, so a double release shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to it; fragment
    // code that reads these fields afterwards gets null.
    target.mAudioView = null;
    target.mVideoView2 = null;
    target.mVideoView1 = null;
    target.mLayoutPlayerVideo = null;
    target.mPlayerVideoView = null;
    target.mPusherVideoView = null;
    target.mLayoutPlayerInfo = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvGameStatus = null;
    target.mIvSound = null;
    target.mTvNotice = null;
    target.mAudienceLayout = null;
    target.mTvMyScore = null;
    target.mTvMyCoin = null;
    target.mRvMessage = null;
    target.mTvCountDown = null;
    target.mLayoutCountDown = null;
    target.mIvSignal = null;
    target.mLayoutBottom = null;
    target.mLayoutWaiting = null;
    target.mLayoutBadSignal = null;
    target.mBtnMessage = null;
    target.mBtnStartGame = null;
    target.mTvPrice = null;
    target.mBtnDetail = null;
    target.mBtnRecharge = null;
    target.mLayoutPlaying = null;
    target.mBtnGo = null;
    target.mDanmakuView = null;
    target.mRockerView = null;

    // The listeners are removed as well, because each one captures the fragment through the target
    // parameter and would keep it reachable from the view.
    view2131755455.setOnClickListener(null);
    view2131755455 = null;
    view2131755456.setOnClickListener(null);
    view2131755456 = null;
    view2131755458.setOnClickListener(null);
    view2131755458 = null;
    view2131755296.setOnClickListener(null);
    view2131755296 = null;
    view2131755442.setOnClickListener(null);
    view2131755442 = null;
  }
}
