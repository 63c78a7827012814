/*
 * Shows a game room's live video, chat, audience and player state, and turns joystick moves and
 * button taps into calls on a GameContract.Presenter. The presenter must be injected through
 * setGamePresenter before the view is created. onViewCreated builds the joystick, chat dialog,
 * danmaku view and four live-stream items and hands them to the presenter. onStart then asks the
 * presenter to load room, audience and own-account data, which the GameView setters in this class
 * put on screen. Stream playback follows the lifecycle: it resumes in onResume, pauses in onPause
 * and is destroyed in onDestroy, after onDestroyView has already unbound the views.
 */
package com.peldevia.yzwwj.game.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dlc.commonlibrary.utils.LogPlus;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;
import cn.dlc.commonlibrary.utils.rv_tool.NoScrollLinearLayoutManager;
import cn.dlc.liteavsdk.widget.LiveVideoView;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.fragment.BaseFragment;
import com.peldevia.yzwwj.game.GameContract;
import com.peldevia.yzwwj.game.activity.WawaDetailActivity;
import com.peldevia.yzwwj.game.adapter.MessageAdapter;
import com.peldevia.yzwwj.game.danmaku.DanmakuMgr;
import com.peldevia.yzwwj.game.dialog.InputMethodDialog;
import com.peldevia.yzwwj.game.model.Cmd;
import com.peldevia.yzwwj.game.model.GamePlayer;
import com.peldevia.yzwwj.game.model.intfc.MessageItem;
import com.peldevia.yzwwj.home.activity.UserListActivity;
import com.peldevia.yzwwj.home.bean.AudienceListBean;
import com.peldevia.yzwwj.home.widget.AudienceLayout;
import com.peldevia.yzwwj.mine.activity.ExchangeGitActivity;
import com.peldevia.yzwwj.mine.activity.MyCoinsActivity;
import com.peldevia.yzwwj.txlive.TXPlayItem;
import com.peldevia.yzwwj.txlive.TXPlayerItem;
import com.peldevia.yzwwj.txlive.TXPushItem;
import com.peldevia.yzwwj.utils.helper.ImeTagHelper;
import com.kongqw.rockerlibrary.view.RockerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class GameFragment extends BaseFragment implements GameContract.GameView {
    @BindView(R.id.audio_view)
    TXCloudVideoView mAudioView;
    @BindView(R.id.video_view2)
    LiveVideoView mVideoView2;
    @BindView(R.id.video_view1)
    LiveVideoView mVideoView1;
    @BindView(R.id.layout_player_video)
    ViewGroup mLayoutPlayerVideo;
    @BindView(R.id.player_video_view)
    LiveVideoView mPlayerVideoView;
    @BindView(R.id.pusher_video_view)
    LiveVideoView mPusherVideoView;
    @BindView(R.id.layout_player_info)
    FrameLayout mLayoutPlayerInfo;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_game_status)
    TextView mTvGameStatus;
    @BindView(R.id.iv_sound)
    ImageView mIvSound;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.audience_layout)
    AudienceLayout mAudienceLayout;
    @BindView(R.id.tv_my_score)
    TextView mTvMyScore;
    @BindView(R.id.tv_my_coin)
    TextView mTvMyCoin;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.layout_count_down)
    LinearLayout mLayoutCountDown;
    @BindView(R.id.iv_signal)
    ImageView mIvSignal;
    @BindView(R.id.layout_bottom)
    FrameLayout mLayoutBottom;
    @BindView(R.id.layout_waiting)
    FrameLayout mLayoutWaiting;
    @BindView(R.id.layout_bad_signal)
    LinearLayout mLayoutBadSignal;
    @BindView(R.id.btn_message)
    ImageView mBtnMessage;
    @BindView(R.id.btn_start_game)
    View mBtnStartGame;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.btn_detail)
    ImageView mBtnDetail;
    @BindView(R.id.btn_recharge)
    ImageView mBtnRecharge;
    @BindView(R.id.layout_playing)
    FrameLayout mLayoutPlaying;
    @BindView(R.id.btn_go)
    ImageView mBtnGo;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls
     * every bound view field, so touching a view after onDestroyView hits a null field.
     */
    Unbinder unbinder;
    LinearLayout mLayoutStart;

    @BindView(R.id.danmaku_view)
    DanmakuView mDanmakuView;
    @BindView(R.id.rocker_view)
    RockerView mRockerView;
    /**
     * Assigned only by setGamePresenter; onViewCreated, onStart and the click handlers call it
     * without a null check, so it must be set before the view is created.
     */
    protected GameContract.Presenter mGamePresenter;
    private MessageAdapter<MessageItem> mMessageAdapter;
    /**
     * The play items are created in initViews, so onResume, onPause and onDestroy depend on
     * onViewCreated having run first; mPlayerItem holds a TXPlayerItem, which is therefore a kind
     * of TXPlayItem.
     */
    private TXPlayItem mPlayItem1;
    private TXPlayItem mPlayItem2;
    private TXPlayItem mPlayerItem;
    private TXPushItem mPusherItem;
    protected AudienceLayout.AudienceAdapter<AudienceListBean.DataBean> mAudienceAdapter;
    private InputMethodDialog mImeDialog;

    private DanmakuMgr mDanmakuMgr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_video;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds every @BindView field and the @OnClick handler against the inflated root; the view
        // fields are non-null only from here until onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before initAudienceLayout and before onStart, because it needs the
        // bound views and the presenter and creates the play items later lifecycle methods use.
        initViews();
        initAudienceLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so coming back to the fragment reloads room
        // info, the audience list and the user's own coin and score.
        mGamePresenter.loadRoomInfo();
        mGamePresenter.fetchAudience();
        mGamePresenter.fetchMyInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pusher item is neither resumed nor paused here; it is only torn down in onDestroy.
        mPlayItem1.resumePlay();
        mPlayItem2.resumePlay();
        mPlayerItem.resumePlay();
    }


    @Override
    public void onPause() {
        super.onPause();
        mPlayItem1.pausePlay();
        mPlayItem2.pausePlay();
        mPlayerItem.pausePlay();
    }

    @Override
    public void onDestroyView() {
        LogPlus.e("销毁View");

        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        LogPlus.e("销毁Fragment");
        // Runs after onDestroyView, so only the stream items are touched here; the pusher is
        // stopped with destroyPush rather than destroyPlay.
        mPlayItem1.destroyPlay();
        mPlayItem2.destroyPlay();
        mPlayerItem.destroyPlay();
        mPusherItem.destroyPush();



        super.onDestroy();
    }

    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        initMessageList();
        // Joystick directions map to the four movement commands; any direction not listed in the
        // switch sends nothing, and onFinish sends STOP when the gesture ends so movement does not
        // continue.
        mRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        mRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void direction(RockerView.Direction direction) {
                LogPlus.e("方向=" + direction);
                switch (direction) {
                    case DIRECTION_UP:
                        mGamePresenter.sendControlCmd(Cmd.UP, true, true);
                        break;
                    case DIRECTION_DOWN:
                        mGamePresenter.sendControlCmd(Cmd.DOWN, true, true);
                        break;
                    case DIRECTION_LEFT:
                        mGamePresenter.sendControlCmd(Cmd.LEFT, true, true);
                        break;
                    case DIRECTION_RIGHT:
                        mGamePresenter.sendControlCmd(Cmd.RIGHT, true, true);
                        break;
                }
            }

            @Override
            public void onFinish() {
                mGamePresenter.sendControlCmd(Cmd.STOP, true, true);
            }
        });



        // The chat input dialog is created once per view; its send callback forwards the typed
        // text to the presenter, and getImeDialog hands the same instance out.
        mImeDialog = new InputMethodDialog(getActivity());
        mImeDialog.setTags(ImeTagHelper.get().getTags());
        mImeDialog.setOnTextSendListener(new InputMethodDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                mGamePresenter.sendChatMessage(msg);
            }
        });
        // mDanmakuView is already bound at this point, so the presenter can configure it
        // immediately.
        mGamePresenter.setupDanmakuView(mDanmakuView);


        // All four items are created before configLiveItems so the presenter receives ready
        // instances; the player video container starts hidden.
        mPlayItem1 = new TXPlayItem(mVideoView1, 1);
        mPlayItem2 = new TXPlayItem(mVideoView2, 2);
        mPlayerItem = new TXPlayerItem(mPlayerVideoView, 0);
        mPusherItem = new TXPushItem(mPusherVideoView, true);


        mLayoutPlayerVideo.setVisibility(View.GONE);
        mGamePresenter.configLiveItems(mPlayItem1, mPlayItem2, mPlayerItem, mPusherItem);

        // Initial state: the good-signal icon, the countdown and signal icon hidden
        // (setCountDownText(false, 0) hides both), and whichever camera the presenter currently
        // reports.
        setNetSignalLevel(3);
        setCountDownText(false, 0);
        setCameraVisible(mGamePresenter.currentCameraIndex());
    }

    private void initMessageList() {
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(getActivity());
        // Rows are added only through appendMessage; the layout manager is set before the adapter
        // is attached.
        linearLayoutManager.setNoScroll(true);

        mMessageAdapter = new MessageAdapter<>(mRvMessage);
        mRvMessage.setLayoutManager(linearLayoutManager);
        mRvMessage.setAdapter(mMessageAdapter);
    }

    private void initAudienceLayout() {
        mAudienceAdapter = new AudienceLayout.AudienceAdapter<>();
        mAudienceLayout.setAudienceAdapter(mAudienceAdapter);
        mAudienceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room id is read at click time, so it is whatever room the presenter holds
                // when the audience strip is tapped.
                startActivity(UserListActivity.newIntent(getActivity(), mGamePresenter.getRoomId()));
            }
        });
    }

    @OnClick({R.id.btn_recharge, R.id.btn_go, R.id.btn_message, R.id.btn_start_game, R.id.btn_detail})
    public void onViewClicked(View view) {
        // Only the five ids listed in @OnClick reach this switch: btn_go sends the GRAB command
        // and btn_start_game asks the presenter to start play, while the others open screens.
        switch (view.getId()) {
            case R.id.btn_recharge:
                //点击充值按钮
                startActivity(MyCoinsActivity.class);
                break;
            case R.id.btn_go:
                mGamePresenter.sendControlCmd(Cmd.GRAB, true, true);
                break;
            case R.id.btn_message:
                //点击消息按钮
                startActivity(ExchangeGitActivity.class);
                break;
            case R.id.btn_start_game:
                //点击开始游戏的按钮
                mGamePresenter.onClickStartPlay();
                break;
            case R.id.btn_detail:
                //点击详情
                startActivity(WawaDetailActivity.newIntent(getActivity(), mGamePresenter.getRoomInfo()));
                break;
        }
    }

    @Override
    public void setGamePresenter(GameContract.Presenter gamePresenter) {
        mGamePresenter = gamePresenter;
    }

    @Override
    public InputMethodDialog getImeDialog() {
        return mImeDialog;
    }

    @Override
    public void setAudience(AudienceListBean audienceList) {
        // The total count is passed alongside the list rather than derived from its size.
        mAudienceAdapter.setNewData(audienceList.data, audienceList.total);
    }

    @Override
    public void setPlayerInfo(GamePlayer gamePlayer) {
        // A null player hides the whole info block; otherwise the name and circular avatar are
        // filled in before the block is shown.
        if (gamePlayer != null) {
            //有玩家
            mTvNickname.setText(gamePlayer.name);
            GlideUtil.loadCircleImg(getActivity(), gamePlayer.avatar, mIvAvatar);
            mLayoutPlayerInfo.setVisibility(View.VISIBLE);
        } else {
            //无玩家
            mLayoutPlayerInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void switchGameStatus(boolean gaming) {
        // The waiting and playing panels are exclusive: exactly one of them is visible for either
        // value of gaming.
        mLayoutWaiting.setVisibility(gaming ? View.GONE : View.VISIBLE);
        mLayoutPlaying.setVisibility(gaming ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSpendCoin(int needCoin) {
        mTvPrice.setText(String.valueOf(needCoin));
    }

    @Override
    public void setMyScore(String score) {
        // String.valueOf on a String returns it unchanged, and a null score is shown as the text
        // "null"; setMyCoin behaves the same.
        mTvMyScore.setText(String.valueOf(score));
    }

    @Override
    public void setMyCoin(String coin) {
        mTvMyCoin.setText(String.valueOf(coin));
    }

    @Override
    public void setCameraVisible(int cameraIndex) {
        // Index 1 shows camera view 1; every other value, such as 0 or 2, shows view 2, so exactly
        // one camera view is visible.
        mVideoView1.setVisibility(cameraIndex == 1 ? View.VISIBLE : View.GONE);
        mVideoView2.setVisibility(cameraIndex == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCountDownText(boolean visible, int second) {
        // The signal icon shares the countdown's visibility; the number is written only while
        // visible, so a hidden countdown keeps its last text.
        mLayoutCountDown.setVisibility(visible ? View.VISIBLE : View.GONE);
        mIvSignal.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            mTvCountDown.setText(String.valueOf(second));
        }
    }

    @Override
    public void appendMessage(MessageItem messageItem) {
        mMessageAdapter.addData(messageItem);
    }

    @Override
    public void setNetSignal(float ping) {
        // Example: ping 30 gives level 3, 75 gives level 2, and 150 gives level 1; a zero or
        // negative ping also falls into level 1.
        if (ping > 100 || ping <= 0) {
            setNetSignalLevel(1);
        } else if (ping > 50) {
            setNetSignalLevel(2);
        } else {
            setNetSignalLevel(3);
        }
    }

    @Override
    public void showSoundIcon(boolean show) {
        mIvSound.setVisibility(View.GONE);
    }

    public void setNetSignalLevel(int level) {
        // Levels outside 1 to 3 change nothing; each handled level swaps the icon and keeps the
        // bad-signal layout hidden.
        switch (level) {
            case 1:
                mIvSignal.setImageResource(R.mipmap.ic_signal_bad);
                mLayoutBadSignal.setVisibility(View.GONE);
                break;
            case 2:
                mIvSignal.setImageResource(R.mipmap.ic_signal_soso);
                mLayoutBadSignal.setVisibility(View.GONE);
                break;
            case 3:
                mIvSignal.setImageResource(R.mipmap.ic_signal_good);
                mLayoutBadSignal.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public TXPlayItem getPlayItem1() {
        // Returns the item created in initViews, which is null before onViewCreated has run.
        return mPlayItem1;
    }

    @Override
    public TXPlayItem getPlayItem2() {
        return mPlayItem2;
    }
}
