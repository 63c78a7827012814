/*
 * Drives one claw room: it plays the room's streams, keeps room info, my coins and the audience in
 * step with the server, runs a round, and relays group chat to the message list and danmaku
 * overlay. A round goes from onClickStartPlay, which checks room status and coins, through
 * tryStartPlay's server request to startRound, which sets mPlaying, starts the per-second
 * countdown, the audio push and optional screen recording. sendControlCmd with GRAB ends the round
 * locally, stops and uploads the recording, and on the server's reply looks up the outcome and
 * shows a result dialog. Most network callbacks check mDestroyed before touching views, and
 * leaveRoom sets mLeft so onDestroy does not leave a second time. The activity's lifecycle calls
 * add and remove the chat observer, join the group on start and pause or resume the danmaku.
 */
package com.peldevia.yzwwj.game;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.rx.SuccessFailureAction;
import cn.dlc.imsdk.event.MessageEvent;

import com.google.gson.Gson;
import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.game.bean.RoomHistoryBean;
import com.peldevia.yzwwj.game.bean.RoomInfoBean;
import com.peldevia.yzwwj.game.bean.StartGameBean;
import com.peldevia.yzwwj.game.danmaku.DanmakuMgr;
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
import com.peldevia.yzwwj.record.ScreenRecorder;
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
import java.util.Arrays;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * 游戏房间: room info, coins, audience, rounds, results, chat and leaving.
 */
public class GamePresenter implements GameContract.Presenter, CatchSuccessDialog.SuccessDialogListener,
        CatchFailureDialog.FailureDialogListener, ThrowTipDialog.ThrowTipDialogListener {
    /** TextMsg type of a chat line in a room's group. */
    private static final int TYPE_CHAT = 1;
    /**
     * Passed as the count argument of both the success and the failure dialog.
     */
    private static final int RESULT_SECONDS = 10;
    private static final String SHARE_URL = "http://share.example/share/html/qr_code.html?code=";

    private final GameContract.ActivityView mActivityView;
    /**
     * Bound to the main looper, so the countdown ticks run on the UI thread and may update views
     * directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set through setGameView and used without null checks, so it must be in place before
     * loadRoomInfo or any round.
     */
    private GameContract.GameView mGameView;
    private GameContract.GroupActionCallback mGroupActionCallback;
    /**
     * Starts as the info the screen was opened with and is replaced by each fetched copy.
     */
    private RoomInfoBean.Info mInfo;
    /** Camera 1, camera 2 and the room's sound. */
    private TXPlayItem[] mPlayItems;
    private TXPushItem mPushItem;
    private DanmakuMgr mDanmakuMgr;
    private ScreenRecorder mRecorder;
    /**
     * Cleared the first time fetched room info arrives, so only that first fetch starts the booked
     * round and later reloads do not.
     */
    private boolean mBooked;
    /**
     * Always 1 or 2; toSwitchCamera flips it.
     */
    private int mCameraIndex = 1;
    /**
     * -1 means unknown: while it holds, the coin check in onClickStartPlay is skipped and the
     * server decides.
     */
    private int mMyCoin = -1;
    /**
     * True from startRound until a GRAB ends the round; it blocks a second start and gates
     * unforced control commands.
     */
    private boolean mPlaying;
    /**
     * Round id from the start response, used for the recording file name, the upload and finding
     * the outcome in the history.
     */
    private String mGameId;
    private int mLeftSeconds;
    private boolean mJoined;
    /**
     * Set by leaveRoom so onDestroy knows the room was already left.
     */
    private boolean mLeft;
    /**
     * Set in onDestroy; late callbacks check it before touching the screen.
     */
    private boolean mDestroyed;

    /**
     * Added in onStart and removed in onStop, so group messages that arrive while stopped are not
     * handled here.
     */
    private final TextMsgObserver mTextMsgObserver = new TextMsgObserver() {
        @Override
        public void onNewTextMsg(TIMMessage message, TextMsg textMsg) {
            onReceiveTextMessage(textMsg);
        }
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Decrements before showing: starting at 30, the first tick shows 29, and the tick
            // that reaches 0 sends the grab, 30 seconds after startRound.
            mGameView.setCountDownText(true, --mLeftSeconds);
            if (mLeftSeconds > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                // Time is up: the claw grabs where it stands.
                sendControlCmd(Cmd.GRAB, true, true);
            }
        }
    };

    /** startGame: the room was entered for a booked turn, the round starts once its info is in. */
    public GamePresenter(GameContract.ActivityView activityView, RoomInfoBean.Info info, boolean startGame) {
        // Only stores state; the view and the stream items arrive later through setGameView and
        // configLiveItems.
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
        // The order matters: startStreams plays the two video pulls on items 0 and 1 and the audio
        // pull on item 2.
        mPlayItems = new TXPlayItem[]{item1, item2, item3};
        mPushItem = item4;
        // Plays at once with the info known so far; each later showRoomInfo calls startPlay again
        // with the fresh urls.
        startStreams();
    }

    private void startStreams() {
        // Null until configLiveItems, so room info shown earlier plays nothing until the items
        // exist.
        if (mPlayItems != null) {
            mPlayItems[0].startPlay(mInfo.video1_pull);
            mPlayItems[1].startPlay(mInfo.video2_pull);
            mPlayItems[2].startPlay(mInfo.audio_pull);
        }
    }

    @Override
    public String getRoomId() {
        return mInfo.id;
    }

    /** Shows what is known at once, then the server's current state. */
    @Override
    public void loadRoomInfo() {
        showRoomInfo(mInfo);
        // The zero ids are ignored, since fetchRoomInfo uses only the room id.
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
                // The booked round starts only after fresh info arrives, so canPlay checks the
                // current status and player rather than the ones the screen was opened with.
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
        // The status switch uses mPlaying, so a reload during my round keeps the playing layout.
        mInfo = info;
        mGameView.setSpendCoin(info.needcoin);
        mGameView.setPlayerInfo(getCurrentPlayer());
        mGameView.switchGameStatus(mPlaying);
        startStreams();
    }

    @Override
    public void fetchMyInfo() {
        MineNetWorkHttp.get().getInfo(getMyId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean bean) {
                if (!mDestroyed) {
                    // A coin text that is not a number stores -1, which turns off the coin check,
                    // while the raw text is still shown.
                    mMyCoin = parseInt(bean.data.coin, -1);
                    mGameView.setMyCoin(bean.data.coin);
                    mGameView.setMyScore(bean.data.score);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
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
            }
        });
    }

    @Override
    public int getWaitingNum() {
        // A missing or non-numeric waiting count counts as 0.
        return parseInt(mInfo.all_wait_num, 0);
    }

    @Override
    public RoomInfoBean.Info getRoomInfo() {
        return mInfo;
    }

    @Override
    public boolean hasOtherPlayer(GamePlayer player) {
        // A null player counts as no other player, so an empty claw is free to play.
        return player != null && !TextUtils.equals(player.id, getMyId());
    }

    @Nullable
    @Override
    public GamePlayer getCurrentPlayer() {
        RoomInfoBean.Info.NowUser user = mInfo.now_user;
        // An empty id also means no one is at the claw.
        if (user == null || TextUtils.isEmpty(user.id)) {
            return null;
        }
        return new GamePlayer(user.id, user.user_nicename,
                TextUtils.isEmpty(user.avatar_thumb) ? user.avatar : user.avatar_thumb);
    }

    /** The start button: room state, then my coins, then the server. */
    @Override
    public void onClickStartPlay() {
        // Ignored while my own round runs.
        if (mPlaying) {
            return;
        }
        Activity activity = mActivityView.getActivity();
        if (!canPlay()) {
            // Picks the toast by status: "1" gives one message, "2" or "4" another, and anything
            // else, including status 0 or 3 with another player at the claw, shows the waiting
            // count.
            if ("1".equals(mInfo.status)) {
                mActivityView.showToast(activity.getString(R.string.buhuozhong_wanqitajiqiba));
            } else if ("2".equals(mInfo.status) || "4".equals(mInfo.status)) {
                mActivityView.showToast(activity.getString(R.string.jiqi_weihu_zhong));
            } else {
                mActivityView.showToast(activity.getString(R.string.game_other_playing, getWaitingNum()));
            }
        } else if (mMyCoin >= 0 && mMyCoin < mInfo.needcoin) {
            mActivityView.showThrowDialog(mInfo.needcoin, this);
        } else {
            tryStartPlay();
        }
    }

    @Override
    public void onClickIKnow(ThrowTipDialog dialog) {
    }

    @Override
    public void onClickRecharge(ThrowTipDialog dialog) {
        Activity activity = mActivityView.getActivity();
        // Opens the coin screen from the top-up dialog.
        activity.startActivity(new Intent(activity, MyCoinsActivity.class));
    }

    @Override
    public void onClickCancel() {
    }

    @Override
    public void onClickPlayAgain(CatchSuccessDialog dialog) {
        onClickStartPlay();
    }

    @Override
    public void onClickPlayAgain(CatchFailureDialog dialog) {
        onClickStartPlay();
    }

    @Override
    public void onClickShare(CatchSuccessDialog dialog) {
        // The share address gets UserHelper's getTwoNumber value appended.
        mActivityView.showShareDialog(SHARE_URL + UserHelper.get().getTwoNumber());
    }

    @Override
    public void tryStartPlay() {
        // Not cancelable, so the user waits for the server's answer; both callbacks dismiss it
        // unless the screen is gone.
        mActivityView.showWaitingDialog(mActivityView.getActivity().getString(R.string.wait), false);
        GameProto.get().room_game_start(getRoomId(), new HttpProtocol.Callback<StartGameBean>() {
            @Override
            public void onSuccess(StartGameBean bean) {
                if (!mDestroyed) {
                    mActivityView.dismissWaitingDialog();
                    startRound(bean.data);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                if (!mDestroyed) {
                    mActivityView.dismissWaitingDialog();
                    mActivityView.showToast(e.getMessage());
                }
            }
        });
    }

    private void startRound(StartGameBean.DataBean data) {
        // Marked as playing before anything else, so any start tap from here on is ignored.
        mPlaying = true;
        mGameId = data.id;
        mGameView.switchGameStatus(true);
        // Shows me as the player at once, before any room reload says so.
        mGameView.setPlayerInfo(new GamePlayer(getMyId(), UserHelper.get().getNickname(), UserHelper.get().getAvatar()));
        // Falls back to 30 seconds when the server's game time is missing or not a number.
        mLeftSeconds = parseInt(data.gametime, 30);
        mGameView.setCountDownText(true, mLeftSeconds);
        // The first tick comes one second later; mTick counts down from here.
        mHandler.postDelayed(mTick, 1000);
        // Audio is pushed only while the round runs; the ending GRAB destroys the push.
        mPushItem.startPush(mInfo.audio_push);
        // Reuses a capture already granted; otherwise it asks and records only if the answer is a
        // grant and the round is still on, since the answer may come after the grab.
        if (mActivityView.getMediaProjection() != null) {
            startRecord();
        } else if (isRequestRecordOnStart()) {
            mActivityView.requestRecord(new RequestRecordCallback() {
                @Override
                public void onRequestRecord(boolean granted) {
                    if (granted && mPlaying) {
                        startRecord();
                    }
                }
            });
        }
        // Refreshes coins and score now that the round has started.
        fetchMyInfo();
    }

    /** The round is recorded into the cache directory while it runs. */
    private void startRecord() {
        Activity activity = mActivityView.getActivity();
        // The file name carries the game id, so each round writes its own file in the cache
        // directory.
        mRecorder = new ScreenRecorder(mActivityView.getMediaProjection(), new File(activity.getCacheDir(), "game_" + mGameId + ".mp4"));
        mRecorder.start(activity.getResources().getDisplayMetrics());
    }

    /** Ends the round's recording and uploads its video, after the commands sent before it; the answer shows nothing. */
    private void stopRecord() {
        // With no recorder nothing is stopped or uploaded; clearing the field makes a second call
        // do nothing.
        File video = mRecorder == null ? null : mRecorder.stop();
        mRecorder = null;
        if (video != null) {
            GameProto.get().room_video_upload(getRoomId(), mGameId, video)
                    .subscribeOn(Schedulers.single())
                    .subscribe(new SuccessFailureAction<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean bean) {
                        }

                        @Override
                        public void onFailure(ErrorMsgException e) {
                        }
                    });
        }
    }

    @Override
    public void playSoundPool(int soundRes) {
        // A new player per sound lets sounds overlap, and each releases itself when finished;
        // MediaPlayer.create gives null when the resource cannot be played, and then nothing
        // sounds.
        MediaPlayer player = MediaPlayer.create(mActivityView.getActivity(), soundRes);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    /** Back while playing asks first. The activity finishes once the group is left. */
    @Override
    public boolean onBackPress() {
        if (mPlaying) {
            // Only the positive button leaves; the null negative listener just closes the dialog
            // and the round goes on.
            mActivityView.showLeaveDialog(R.string.game_leave_playing, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    leaveRoom();
                }
            }, null);
        } else {
            leaveRoom();
        }
        // Always consumed; GameActivity finishes from its leave-group callbacks instead of from
        // the back key.
        return true;
    }

    /** exit_room also ends a round still on as a miss. */
    private void leaveRoom() {
        // Set first so the onDestroy that follows finish does not leave again.
        mLeft = true;
        // The countdown is stopped so no grab is sent after leaving; any recording is stopped and
        // uploaded.
        mHandler.removeCallbacks(mTick);
        stopRecord();
        GameProto.get().exit_room(getRoomId());
        quitGroup();
    }

    @Override
    public void toSwitchCamera() {
        // Toggles between the two cameras: 3 - 1 = 2 and 3 - 2 = 1.
        mCameraIndex = 3 - mCameraIndex;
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

    /** The screen capture is asked for when a round starts. */
    @Override
    public boolean isRequestRecordOnStart() {
        return true;
    }

    /**
     * toastOnFailure: a refused command is shown as a toast; force: sent even with no round of mine on.
     * Commands go out one after another, in order. GRAB ends my round and shows its outcome.
     */
    @Override
    public void sendControlCmd(Cmd cmd, final boolean toastOnFailure, boolean force) {
        // Unforced commands go out only during my round; the countdown's grab passes force.
        if (!force && !mPlaying) {
            return;
        }
        // Only a GRAB during my round ends it; a forced GRAB outside a round is still sent but
        // shows no result.
        final boolean ending = cmd == Cmd.GRAB && mPlaying;
        // Captured now, so the reply's result lookup uses this round's id even if mGameId changes
        // before it arrives.
        final String gameId = mGameId;
        if (ending) {
            // Local state ends before the reply, so the controls switch off and the countdown
            // stops even if the request fails.
            mPlaying = false;
            mHandler.removeCallbacks(mTick);
            mGameView.setCountDownText(false, 0);
            mGameView.switchGameStatus(false);
            mPushItem.destroyPush();
        }
        // Schedulers.single runs tasks one at a time on one thread, which is what keeps commands
        // ordered; replies come back on the main thread.
        GameProto.get().rx_room_game_cmd(getRoomId(), cmd)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessFailureAction<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (ending && !mDestroyed) {
                            showResult(gameId);
                        }
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        if (toastOnFailure && !mDestroyed) {
                            mActivityView.showToast(e.getMessage());
                        }
                        // With no result to show, a failed grab reloads the room so the view
                        // matches the server.
                        if (ending && !mDestroyed) {
                            loadRoomInfo();
                        }
                    }
                });
        // The recording stops as soon as the grab is queued, not when its reply comes.
        if (ending) {
            stopRecord();
        }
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
                        boolean success = false;
                        String img = null;
                        // Scans every row; if the id appears more than once the last match wins,
                        // and no match counts as a miss with no image.
                        for (RoomHistoryBean.DataBean item : bean.data) {
                            if (TextUtils.equals(gameId, item.hid)) {
                                success = item.isSuccess();
                                img = item.img;
                            }
                        }
                        if (success) {
                            mActivityView.showSuccessDialog(mInfo.giftname, img, gameId, RESULT_SECONDS, GamePresenter.this);
                        } else {
                            mActivityView.showFailedDialog(RESULT_SECONDS, GamePresenter.this);
                        }
                        // The room and my coins are reloaded after either outcome.
                        loadRoomInfo();
                        fetchMyInfo();
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        mActivityView.showToast(e.getMessage());
                    }
                });
    }

    /** A call takes the sound: the streams pause until the phone is idle again. */
    @Override
    public void onCallStateChanged(int callState) {
        // Each of the three play items pauses for any call state other than idle, that is ringing
        // or off-hook, and resumes on idle.
        for (TXPlayItem item : mPlayItems) {
            if (callState == TelephonyManager.CALL_STATE_IDLE) {
                item.resumePlay();
            } else {
                item.pausePlay();
            }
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
        // Type 1 marks a chat line, so receivers show it instead of reloading the room.
        msg.type = TYPE_CHAT;
        msg.room_id = getRoomId();
        msg.user_id = getMyId();
        msg.user_nicename = UserHelper.get().getNickname();
        msg.avatar = UserHelper.get().getAvatar();
        // Filtered before sending, so everyone, me included, sees the same filtered text.
        msg.content = WordFilter.get().filter(content);
        sendTextMessage(msg, true);
    }

    /** The chat group of a room is named after the room id. */
    @Override
    public void joinGroup() {
        // onStart calls this each time the screen starts, so it returns early once joined.
        if (mJoined) {
            return;
        }
        TIMGroupManager.getInstance().applyJoinGroup(getRoomId(), "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (mGroupActionCallback != null) {
                    mGroupActionCallback.onJoinGroupFailure();
                }
            }

            @Override
            public void onSuccess() {
                // Set only on success, so a failed join is tried again on the next onStart.
                mJoined = true;
                if (mGroupActionCallback != null) {
                    mGroupActionCallback.onJoinGroupSuccess();
                }
            }
        });
    }

    @Override
    public void quitGroup() {
        if (mGroupActionCallback != null) {
            // Called before the request so the activity can show its waiting dialog first.
            mGroupActionCallback.beforeLeaveGroup();
        }
        // Cleared at once, even if quitting later fails, so a later joinGroup will try again.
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
        // The whole TextMsg is sent as its Gson JSON inside a single text element.
        elem.setText(new Gson().toJson(msg));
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
                        // With toTail false nothing is shown locally, and onReceiveTextMessage
                        // skips my own chat lines, so my message does not appear on my screen at
                        // all.
                        if (toTail && !mDestroyed) {
                            showChat(msg, true);
                        }
                    }
                });
    }

    private void showChat(final TextMsg msg, boolean mine) {
        // Each line goes to both the message list and the danmaku overlay; mine marks my own lines
        // for DanmakuMgr.
        mGameView.appendMessage(new MessageItem() {
            @Override
            public String getName() {
                return msg.user_nicename;
            }

            @Override
            public String getMessage() {
                return msg.content;
            }
        });
        mDanmakuMgr.addDanmaku(msg.content, mine);
    }

    @Override
    public void setGroupActionCallback(GameContract.GroupActionCallback groupActionCallback) {
        mGroupActionCallback = groupActionCallback;
    }

    @Override
    public void onStart() {
        // The observer is added before joining, so messages that arrive right after the join reach
        // it.
        MessageEvent.getInstance().addObserver(mTextMsgObserver);
        joinGroup();
    }

    @Override
    public void onResume() {
        // setupDanmakuView must have run before the first resume, since mDanmakuMgr is used
        // without a null check.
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

    /** Closed without the back key, the screen still frees the claw and the group, quietly. */
    @Override
    public void onDestroy() {
        mDestroyed = true;
        // The callback is cleared before leaveRoom so that beforeLeaveGroup and the quit results
        // reach nothing on a destroyed screen.
        if (!mLeft) {
            mGroupActionCallback = null;
            leaveRoom();
        }
        // Released last, after the room has been left.
        mDanmakuMgr.release();
    }

    /** Chat lines of this room from others; room messages (status, queue, player) reload the room. */
    @Override
    public void onReceiveTextMessage(TextMsg msg) {
        // A message belongs here if its room_id matches or its comma-separated room_ids holds this
        // id exactly: "3,7,12" matches room 7 but not room 1.
        boolean thisRoom = TextUtils.equals(getRoomId(), msg.room_id)
                || (msg.room_ids != null && Arrays.asList(msg.room_ids.split(",")).contains(getRoomId()));
        if (mDestroyed || !thisRoom) {
            return;
        }
        // Any non-chat type reloads the room info, which also refreshes the streams and the player
        // shown.
        if (msg.type != TYPE_CHAT) {
            loadRoomInfo();
        } else if (!TextUtils.equals(getMyId(), msg.user_id)) {
            showChat(msg, false);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for both null and non-numeric text, so either
     * gives def: "12" gives 12, "abc" gives def.
     */
    private static int parseInt(String text, int def) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
