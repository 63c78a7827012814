package com.peldevia.yzwwj.game;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.LogPlus;
import cn.dlc.commonlibrary.utils.rx.SuccessFailureAction;
import cn.dlc.imsdk.event.MessageEvent;

import com.google.gson.Gson;
import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.game.bean.RoomHistoryBean;
import com.peldevia.yzwwj.game.bean.RoomInfoBean;
import com.peldevia.yzwwj.game.bean.StartGameBean;
import com.peldevia.yzwwj.game.danmaku.DanmakuMgr;
import com.peldevia.yzwwj.game.dialog.CountDownDialog;
import com.peldevia.yzwwj.game.model.Cmd;
import com.peldevia.yzwwj.game.model.GamePlayer;
import com.peldevia.yzwwj.game.model.intfc.MessageItem;
import com.peldevia.yzwwj.home.CommonProto;
import com.peldevia.yzwwj.home.bean.AudienceListBean;
import com.peldevia.yzwwj.home.widget.CatchFailureDialog;
import com.peldevia.yzwwj.home.widget.CatchSuccessDialog;
import com.peldevia.yzwwj.home.widget.ThrowTipDialog;
import com.peldevia.yzwwj.mine.activity.MyCoinsActivity;
import com.peldevia.yzwwj.mine.bean.GetInfoBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.peldevia.yzwwj.record.callback.RequestRecordCallback;
import com.peldevia.yzwwj.txim.msgbean.TextMsg;
import com.peldevia.yzwwj.txim.observer.TextMsgObserver;
import com.peldevia.yzwwj.txlive.TXPlayItem;
import com.peldevia.yzwwj.txlive.TXPushItem;
import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.peldevia.yzwwj.utils.helper.WordFilter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * 游戏房间: room info, coins, audience, rounds, results, chat and leaving.
 */
public class GamePresenter implements GameContract.Presenter {
    /** TextMsg type of a chat line in a room's group (11 = a round of the room ended, the named user's turn). */
    public static final int TYPE_CHAT = 1;
    private static final int TYPE_GAME_OVER = 11;
    private static final int ROUND_SECONDS = 30;
    private static final int RESULT_SECONDS = 10;
    private static final int TURN_SECONDS = 5;
    private static final String SHARE_URL = "http://share.example/share/html/qr_code.html?code=";

    private final GameContract.ActivityView mActivityView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private GameContract.GameView mGameView;
    private GameContract.GroupActionCallback mGroupActionCallback;
    private RoomInfoBean.Info mInfo;
    private TXPlayItem mPlayItem1;
    private TXPlayItem mPlayItem2;
    private TXPlayItem mPlayerItem;
    private TXPushItem mPushItem;
    private DanmakuMgr mDanmakuMgr;
    private SoundPool mSoundPool;
    private boolean mBooked;
    private int mCameraIndex = 1;
    private int mMyCoin = -1;
    private boolean mPlaying;
    private String mGameId;
    private int mLeftSeconds;
    private boolean mJoined;
    private boolean mLeft;
    private boolean mDestroyed;
    private MediaRecorder mRecorder;
    private VirtualDisplay mVirtualDisplay;
    private File mVideoFile;

    private final TextMsgObserver mTextMsgObserver = new TextMsgObserver() {
        @Override
        public void onNewTextMsg(TIMMessage message, TextMsg textMsg) {
            onReceiveTextMessage(textMsg);
        }
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLeftSeconds--;
            if (mLeftSeconds > 0) {
                mGameView.setCountDownText(true, mLeftSeconds);
                mHandler.postDelayed(this, 1000);
            } else {
                // Time is up: the claw grabs where it stands.
                sendControlCmd(Cmd.GRAB, true, true);
            }
        }
    };

    private final CatchSuccessDialog.SuccessDialogListener mSuccessListener = new CatchSuccessDialog.SuccessDialogListener() {
        @Override
        public void onClickCancel() {
        }

        @Override
        public void onClickPlayAgain(CatchSuccessDialog dialog) {
            onClickStartPlay();
        }

        @Override
        public void onClickShare(CatchSuccessDialog dialog) {
            mActivityView.showShareDialog(SHARE_URL + UserHelper.get().getTwoNumber());
        }
    };

    private final CatchFailureDialog.FailureDialogListener mFailureListener = new CatchFailureDialog.FailureDialogListener() {
        @Override
        public void onClickCancel() {
        }

        @Override
        public void onClickPlayAgain(CatchFailureDialog dialog) {
            onClickStartPlay();
        }
    };

    /**
     * @param startGame the room was entered for a booked turn: the round starts once its info is in
     */
    public GamePresenter(GameContract.ActivityView activityView, RoomInfoBean.Info info, boolean startGame) {
        mActivityView = activityView;
        mInfo = info;
        mBooked = startGame;
    }

    @Override
    public void setGameView(GameContract.GameView gameView) {
        mGameView = gameView;
    }

    @Override
    public void configLiveItems(TXPlayItem item1, TXPlayItem item2, TXPlayItem item3, TXPushItem item4) {
        mPlayItem1 = item1;
        mPlayItem2 = item2;
        mPlayerItem = item3;
        mPushItem = item4;
        startStreams();
    }

    /** Camera 1 and 2 of the machine, and the room's sound. */
    private void startStreams() {
        if (mPlayItem1 == null) {
            return;
        }
        mPlayItem1.startPlay(mInfo.video1_pull);
        mPlayItem2.startPlay(mInfo.video2_pull);
        mPlayerItem.startPlay(mInfo.audio_pull);
    }

    @Override
    public String getRoomId() {
        return mInfo.id;
    }

    /** Shows what is known at once, then the server's current state. */
    @Override
    public void loadRoomInfo() {
        showRoomInfo(mInfo);
        fetchRoomInfo(0, 0, 0);
    }

    /** The ids sign in to the live SDK's room; the streams here need none, so the room's info is fetched. */
    @Override
    public void fetchRoomInfo(long sdkAppId, long userId, int authId) {
        GameProto.get().room_info(getRoomId(), new HttpProtocol.Callback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean bean) {
                if (mDestroyed) {
                    return;
                }
                showRoomInfo(bean.data);
                if (isBooked()) {
                    mBooked = false;
                    onClickStartPlay();
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                if (!mDestroyed) {
                    mActivityView.showToast(e.getMessage());
                }
            }
        });
    }

    private void showRoomInfo(RoomInfoBean.Info info) {
        mInfo = info;
        mGameView.setSpendCoin(info.needcoin);
        mGameView.setPlayerInfo(getCurrentPlayer());
        mGameView.switchGameStatus(mPlaying);
        startStreams();
    }

    @Override
    public void fetchMyInfo() {
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean bean) {
                if (mDestroyed) {
                    return;
                }
                mMyCoin = parseInt(bean.data.coin, -1);
                mGameView.setMyCoin(bean.data.coin);
                mGameView.setMyScore(bean.data.score);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                LogPlus.e("获取我的信息失败:" + e.getMessage());
            }
        });
    }

    @Override
    public void fetchAudience() {
        CommonProto.get().room_user_list(getRoomId(), new HttpProtocol.Callback<AudienceListBean>() {
            @Override
            public void onSuccess(AudienceListBean bean) {
                if (!mDestroyed) {
                    mGameView.setAudience(bean);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                LogPlus.e("获取观众失败:" + e.getMessage());
            }
        });
    }

    @Override
    public int getWaitingNum() {
        return parseInt(mInfo.all_wait_num, 0);
    }

    @Override
    public RoomInfoBean.Info getRoomInfo() {
        return mInfo;
    }

    @Override
    public boolean hasOtherPlayer(GamePlayer player) {
        return player != null && !TextUtils.equals(player.id, getMyId());
    }

    @Nullable
    @Override
    public GamePlayer getCurrentPlayer() {
        RoomInfoBean.Info.NowUser user = mInfo.now_user;
        if (user == null || TextUtils.isEmpty(user.id)) {
            return null;
        }
        return new GamePlayer(user.id, user.user_nicename,
                TextUtils.isEmpty(user.avatar_thumb) ? user.avatar : user.avatar_thumb);
    }

    /** The start button: room state, then my coins, then the server. */
    @Override
    public void onClickStartPlay() {
        if (mPlaying) {
            return;
        }
        if (!canPlay()) {
            Activity activity = mActivityView.getActivity();
            if ("1".equals(mInfo.status)) {
                mActivityView.showToast(activity.getString(R.string.buhuozhong_wanqitajiqiba));
            } else if ("2".equals(mInfo.status) || "4".equals(mInfo.status)) {
                mActivityView.showToast(activity.getString(R.string.jiqi_weihu_zhong));
            } else {
                mActivityView.showToast(activity.getString(R.string.game_other_playing, getWaitingNum()));
            }
            return;
        }
        if (mMyCoin >= 0 && mMyCoin < mInfo.needcoin) {
            showThrowTip();
            return;
        }
        tryStartPlay();
    }

    private void showThrowTip() {
        mActivityView.showThrowDialog(mInfo.needcoin, new ThrowTipDialog.ThrowTipDialogListener() {
            @Override
            public void onClickIKnow(ThrowTipDialog dialog) {
            }

            @Override
            public void onClickRecharge(ThrowTipDialog dialog) {
                Activity activity = mActivityView.getActivity();
                activity.startActivity(new Intent(activity, MyCoinsActivity.class));
            }
        });
    }

    @Override
    public void tryStartPlay() {
        mActivityView.showWaitingDialog(mActivityView.getActivity().getString(R.string.wait), false);
        GameProto.get().room_game_start(getRoomId(), new HttpProtocol.Callback<StartGameBean>() {
            @Override
            public void onSuccess(StartGameBean bean) {
                if (mDestroyed) {
                    return;
                }
                mActivityView.dismissWaitingDialog();
                startRound(bean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                if (mDestroyed) {
                    return;
                }
                mActivityView.dismissWaitingDialog();
                // The server refuses a start without enough coins with a message about 币.
                if (e.getMessage() != null && e.getMessage().contains("币")) {
                    showThrowTip();
                } else {
                    mActivityView.showToast(e.getMessage());
                }
            }
        });
    }

    private void startRound(StartGameBean.DataBean data) {
        mPlaying = true;
        mGameId = data.id;
        mGameView.switchGameStatus(true);
        mGameView.setPlayerInfo(new GamePlayer(getMyId(), UserHelper.get().getNickname(), UserHelper.get().getAvatar()));
        mLeftSeconds = parseInt(data.gametime, ROUND_SECONDS);
        mGameView.setCountDownText(true, mLeftSeconds);
        mHandler.postDelayed(mTick, 1000);
        mPushItem.startPush(mInfo.audio_push);
        if (isRequestRecordOnStart()) {
            if (mActivityView.getMediaProjection() != null) {
                startRecord();
            } else {
                mActivityView.requestRecord(new RequestRecordCallback() {
                    @Override
                    public void onRequestRecord(boolean granted) {
                        if (granted && mPlaying && !mDestroyed) {
                            startRecord();
                        }
                    }
                });
            }
        }
        fetchMyInfo();
    }

    /** Ends my round here; returns the recorded video, or null. */
    private File endRound() {
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
        mGameView.setCountDownText(false, 0);
        mGameView.switchGameStatus(false);
        mPushItem.destroyPush();
        return stopRecord();
    }

    @Override
    public void playSoundPool(int soundRes) {
        if (mSoundPool == null) {
            mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (status == 0) {
                        soundPool.play(sampleId, 1, 1, 1, 0, 1);
                    }
                }
            });
        }
        mSoundPool.load(mActivityView.getActivity(), soundRes, 1);
    }

    /** Back while playing asks first; leaving otherwise. The activity finishes once the group is left. */
    @Override
    public boolean onBackPress() {
        if (mPlaying) {
            mActivityView.showLeaveDialog(R.string.game_leave_playing, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    leaveRoom();
                }
            }, null);
        } else {
            leaveRoom();
        }
        return true;
    }

    private void leaveRoom() {
        mLeft = true;
        if (mPlaying) {
            endRound();
            cancelRound();
        }
        GameProto.get().exit_room(getRoomId());
        quitGroup();
    }

    private void cancelRound() {
        GameProto.get().room_game_cancel(getRoomId(), new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                LogPlus.e("取消游戏失败:" + e.getMessage());
            }
        });
    }

    @Override
    public void toSwitchCamera() {
        mCameraIndex = mCameraIndex == 1 ? 2 : 1;
        mGameView.setCameraVisible(mCameraIndex);
    }

    @Override
    public int currentCameraIndex() {
        return mCameraIndex;
    }

    /** Idle (0) or gaming (3) with no one else at the claw. */
    @Override
    public boolean canPlay() {
        return !mPlaying && !hasOtherPlayer(getCurrentPlayer())
                && ("0".equals(mInfo.status) || "3".equals(mInfo.status));
    }

    @Override
    public boolean isBooked() {
        return mBooked;
    }

    /** A round is recorded from the screen, so the capture is asked for at its start. */
    @Override
    public boolean isRequestRecordOnStart() {
        return true;
    }

    /**
     * success: a refused command is shown as a toast; force: sent even with no round of mine on
     * (the server then answers whether it counts). GRAB ends my round and shows its outcome.
     */
    @Override
    public void sendControlCmd(final Cmd cmd, final boolean success, boolean force) {
        if (!force && !mPlaying) {
            return;
        }
        final boolean ending = cmd == Cmd.GRAB && mPlaying;
        final String gameId = mGameId;
        final File video = ending ? endRound() : null;
        GameProto.get().room_game_cmd(getRoomId(), cmd, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (ending && !mDestroyed) {
                    showResult(gameId);
                    uploadVideo(gameId, video);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                if (mDestroyed) {
                    return;
                }
                if (success) {
                    mActivityView.showToast(e.getMessage());
                }
                if (ending) {
                    loadRoomInfo();
                }
            }
        });
    }

    /** The round's row in the room's history tells the outcome. */
    private void showResult(final String gameId) {
        GameProto.get().rxRoomHistory(getRoomId())
                .subscribeOn(Schedulers.io())
                .compose(mActivityView.<RoomHistoryBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessFailureAction<RoomHistoryBean>() {
                    @Override
                    public void onSuccess(RoomHistoryBean bean) {
                        RoomHistoryBean.DataBean row = null;
                        if (bean.data != null) {
                            for (RoomHistoryBean.DataBean item : bean.data) {
                                if (TextUtils.equals(gameId, item.hid)) {
                                    row = item;
                                }
                            }
                        }
                        if (row != null && row.isSuccess()) {
                            mActivityView.showSuccessDialog(mInfo.giftname, row.img, gameId, RESULT_SECONDS, mSuccessListener);
                        } else {
                            mActivityView.showFailedDialog(RESULT_SECONDS, mFailureListener);
                        }
                        loadRoomInfo();
                        fetchMyInfo();
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        mActivityView.showToast(e.getMessage());
                    }
                });
    }

    private void startRecord() {
        MediaProjection projection = mActivityView.getMediaProjection();
        if (projection == null || mRecorder != null) {
            return;
        }
        Activity activity = mActivityView.getActivity();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = 480;
        int height = width * dm.heightPixels / dm.widthPixels / 2 * 2;
        mVideoFile = new File(activity.getCacheDir(), "game_" + mGameId + ".mp4");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(width, height);
            recorder.setVideoFrameRate(20);
            recorder.setVideoEncodingBitRate(1000 * 1000);
            recorder.setOutputFile(mVideoFile.getPath());
            recorder.prepare();
            mVirtualDisplay = projection.createVirtualDisplay("game", width, height, dm.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
            recorder.start();
            mRecorder = recorder;
            mGameView.showSoundIcon(true);
        } catch (IOException | RuntimeException e) {
            LogPlus.e("录屏失败", e);
            recorder.release();
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
                mVirtualDisplay = null;
            }
        }
    }

    /** The recorded file, or null when nothing was recorded. */
    private File stopRecord() {
        if (mRecorder == null) {
            return null;
        }
        File file = mVideoFile;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            file = null;
        }
        mRecorder.release();
        mRecorder = null;
        mVirtualDisplay.release();
        mVirtualDisplay = null;
        if (!mDestroyed) {
            mGameView.showSoundIcon(false);
        }
        return file;
    }

    private void uploadVideo(String gameId, File video) {
        if (video == null) {
            return;
        }
        GameProto.get().room_video_upload(getRoomId(), gameId, video)
                .subscribeOn(Schedulers.io())
                .subscribe(new SuccessFailureAction<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        LogPlus.e("录像已上传");
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        LogPlus.e("录像上传失败:" + e.getMessage());
                    }
                });
    }

    /** A call takes the sound: the streams pause until the phone is idle again. */
    @Override
    public void onCallStateChanged(int callState) {
        if (mPlayItem1 == null) {
            return;
        }
        if (callState == TelephonyManager.CALL_STATE_IDLE) {
            mPlayItem1.resumePlay();
            mPlayItem2.resumePlay();
            mPlayerItem.resumePlay();
        } else {
            mPlayItem1.pausePlay();
            mPlayItem2.pausePlay();
            mPlayerItem.pausePlay();
        }
    }

    @Override
    public String getMyId() {
        return UserHelper.get().getId();
    }

    @Override
    public void setupDanmakuView(IDanmakuView danmakuView) {
        mDanmakuMgr = new DanmakuMgr(danmakuView);
    }

    @Override
    public void sendChatMessage(String content) {
        TextMsg msg = new TextMsg();
        msg.type = TYPE_CHAT;
        msg.room_id = getRoomId();
        msg.user_id = getMyId();
        msg.user_nicename = UserHelper.get().getNickname();
        msg.avatar = UserHelper.get().getAvatar();
        msg.content = WordFilter.get().filter(content);
        sendTextMessage(msg, true);
    }

    /** The chat group of a room is named after the room id. */
    @Override
    public void joinGroup() {
        if (mJoined) {
            return;
        }
        TIMGroupManager.getInstance().applyJoinGroup(getRoomId(), "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogPlus.e("加入群组失败:" + code + "," + desc);
                if (mGroupActionCallback != null && !mDestroyed) {
                    mGroupActionCallback.onJoinGroupFailure();
                }
            }

            @Override
            public void onSuccess() {
                mJoined = true;
                if (mGroupActionCallback != null && !mDestroyed) {
                    mGroupActionCallback.onJoinGroupSuccess();
                }
            }
        });
    }

    @Override
    public void quitGroup() {
        if (mGroupActionCallback != null) {
            mGroupActionCallback.beforeLeaveGroup();
        }
        mJoined = false;
        TIMGroupManager.getInstance().quitGroup(getRoomId(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (mGroupActionCallback != null) {
                    mGroupActionCallback.onLeaveGroupFailure();
                }
            }

            @Override
            public void onSuccess() {
                if (mGroupActionCallback != null) {
                    mGroupActionCallback.onLeaveGroupSuccess();
                }
            }
        });
    }

    /** toTail: once sent, the message is added to the end of my list (my copy coming back from the group is skipped). */
    @Override
    public void sendTextMessage(final TextMsg msg, final boolean toTail) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(mGson.toJson(msg));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, getRoomId())
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (!mDestroyed) {
                            mActivityView.showToast(mActivityView.getActivity().getString(R.string.game_send_failed));
                        }
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        if (toTail && !mDestroyed) {
                            showChat(msg, true);
                        }
                    }
                });
    }

    private void showChat(TextMsg msg, boolean mine) {
        final String name = msg.user_nicename;
        final String content = msg.content;
        mGameView.appendMessage(new MessageItem() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getMessage() {
                return content;
            }
        });
        mDanmakuMgr.addDanmaku(content, mine);
    }

    @Override
    public void setGroupActionCallback(GameContract.GroupActionCallback groupActionCallback) {
        mGroupActionCallback = groupActionCallback;
    }

    @Override
    public void onStart() {
        MessageEvent.getInstance().addObserver(mTextMsgObserver);
        joinGroup();
    }

    @Override
    public void onResume() {
        mDanmakuMgr.resume();
    }

    @Override
    public void onPause() {
        mDanmakuMgr.pause();
    }

    @Override
    public void onStop() {
        MessageEvent.getInstance().deleteObserver(mTextMsgObserver);
    }

    /** Leaving without the back key (e.g. the screen closed) still frees the claw and the group. */
    @Override
    public void onDestroy() {
        mDestroyed = true;
        mHandler.removeCallbacks(mTick);
        stopRecord();
        if (!mLeft) {
            mLeft = true;
            if (mPlaying) {
                cancelRound();
            }
            GameProto.get().exit_room(getRoomId());
            if (mJoined) {
                TIMGroupManager.getInstance().quitGroup(getRoomId(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        }
        if (mDanmakuMgr != null) {
            mDanmakuMgr.release();
        }
        if (mSoundPool != null) {
            mSoundPool.release();
        }
    }

    /** Chat lines of this room from others; room messages (status, queue, player) reload the room. */
    @Override
    public void onReceiveTextMessage(TextMsg msg) {
        if (mDestroyed) {
            return;
        }
        if (msg.type == TYPE_CHAT) {
            if (TextUtils.equals(getRoomId(), msg.room_id) && !TextUtils.equals(getMyId(), msg.user_id)) {
                showChat(msg, false);
            }
            return;
        }
        boolean thisRoom = TextUtils.equals(getRoomId(), msg.room_id)
                || (msg.room_ids != null && Arrays.asList(msg.room_ids.split(",")).contains(getRoomId()));
        if (!thisRoom) {
            return;
        }
        if (msg.type == TYPE_GAME_OVER && TextUtils.equals(getMyId(), msg.user_id) && !mPlaying) {
            mActivityView.showCountDownDialog(TURN_SECONDS, new CountDownDialog.CountDownListener() {
                @Override
                public void onCancel(CountDownDialog dialog) {
                }

                @Override
                public void onStart(CountDownDialog dialog) {
                    onClickStartPlay();
                }
            });
        }
        loadRoomInfo();
    }

    private static int parseInt(String text, int def) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
