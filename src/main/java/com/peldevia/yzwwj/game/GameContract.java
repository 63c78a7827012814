/*
 * Declares the interfaces that link the game fragments, the presenter and the host activity.
 * GameView and Presenter reference each other through setGamePresenter and setGameView. Presenter
 * inherits the group messaging and lifecycle calls of MessageBusiness, and join and leave outcomes
 * go to a GroupActionCallback. ActivityView combines BaseActivityView with the dialog, recording
 * and share contracts, so an activity that implements it must provide all of them.
 */
package com.peldevia.yzwwj.game;

import android.content.DialogInterface;
import android.media.projection.MediaProjection;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;

import cn.dlc.commonlibrary.ui.mvp.BaseActivityView;
import cn.dlc.commonlibrary.ui.mvp.BaseRxFragmentView;

import com.peldevia.yzwwj.base.share.ShareDialogAction;
import com.peldevia.yzwwj.game.bean.RoomInfoBean;
import com.peldevia.yzwwj.game.dialog.CountDownDialog;
import com.peldevia.yzwwj.game.dialog.InputMethodDialog;
import com.peldevia.yzwwj.game.model.Cmd;
import com.peldevia.yzwwj.game.model.GamePlayer;
import com.peldevia.yzwwj.game.model.intfc.MessageItem;
import com.peldevia.yzwwj.home.bean.AudienceListBean;
import com.peldevia.yzwwj.home.widget.CatchFailureDialog;
import com.peldevia.yzwwj.home.widget.CatchSuccessDialog;
import com.peldevia.yzwwj.home.widget.ThrowTipDialog;
import com.peldevia.yzwwj.record.callback.RequestRecordCallback;
import com.peldevia.yzwwj.txim.msgbean.TextMsg;
import com.peldevia.yzwwj.txlive.TXPlayItem;
import com.peldevia.yzwwj.txlive.TXPushItem;

import master.flame.danmaku.controller.IDanmakuView;

public interface GameContract {

    interface BaseFragmentView extends BaseRxFragmentView {
        /**
         * Hands the presenter to a fragment; Presenter.setGameView makes the link in the other
         * direction.
         */
        void setGamePresenter(Presenter presenter);
    }


    /**
     * Contract for the game fragment; through LiveAction it also exposes two TXPlayItem players.
     */
    interface GameView extends BaseFragmentView, LiveAction {

        void setCountDownText(boolean visible, int leftSeconds);

        void setMyScore(String score);

        void setMyCoin(String coin);

        void setSpendCoin(int coin);

        void setNetSignal(float signal);

        void setPlayerInfo(GamePlayer player);

        void switchGameStatus(boolean playing);

        void setCameraVisible(int cameraIndex);

        void setAudience(AudienceListBean bean);

        void showSoundIcon(boolean isRecording);

        void appendMessage(MessageItem item);

        InputMethodDialog getImeDialog();

    }

    interface Presenter extends MessageBusiness {
        void setGameView(GameView gameView);

        void configLiveItems(TXPlayItem item1, TXPlayItem item2, TXPlayItem item3, TXPushItem item4);

        String getRoomId();

        void loadRoomInfo();

        void fetchRoomInfo(long sdkAppId, long userId, int authId);

        void fetchMyInfo();

        void fetchAudience();

        int getWaitingNum();

        RoomInfoBean.Info getRoomInfo();

        boolean hasOtherPlayer(GamePlayer player);

        /**
         * May return null, so callers must handle the case where no current player is set.
         */
        @Nullable
        GamePlayer getCurrentPlayer();

        void onClickStartPlay();

        void tryStartPlay();

        void playSoundPool(@RawRes int soundRes);

        boolean onBackPress();

        void toSwitchCamera();

        int currentCameraIndex();

        boolean canPlay();

        boolean isBooked();

        boolean isRequestRecordOnStart();

        /**
         * toastOnFailure and force are passed on with the command; their meaning is set by the
         * implementation.
         */
        void sendControlCmd(Cmd cmd, boolean toastOnFailure, boolean force);

        void onCallStateChanged(int callState);

        String getMyId();

        void setupDanmakuView(IDanmakuView danmakuView);

        void sendChatMessage(String content);
    }

    /**
     * Group chat part of the presenter; it also declares onStart to onDestroy, so any Presenter
     * implementation must handle these lifecycle calls as well.
     */
    interface MessageBusiness {
        void joinGroup();

        void quitGroup();

        void sendTextMessage(TextMsg msg, boolean toTail);

        /**
         * Sets the GroupActionCallback that receives the outcomes of joinGroup and quitGroup.
         */
        void setGroupActionCallback(GroupActionCallback groupActionCallback);

        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        void onReceiveTextMessage(TextMsg msg);
    }

    /**
     * Join and leave outcomes are reported separately, each with its own success and failure
     * method; beforeLeaveGroup is the one hook without a pair.
     */
    interface GroupActionCallback {
        void onJoinGroupSuccess();

        void onJoinGroupFailure();

        void beforeLeaveGroup();

        void onLeaveGroupSuccess();

        void onLeaveGroupFailure();
    }

    interface RecordAction {

        /**
         * callback may be null; getMediaProjection is also nullable, so callers must check its
         * result before use.
         */
        void requestRecord(@Nullable RequestRecordCallback callback);

        @Nullable
        MediaProjection getMediaProjection();
    }

    interface ActivityView extends BaseActivityView, DialogAction, RecordAction, ShareDialogAction {

    }

    interface DialogAction {
        /**
         * The two overloads take the text either as a string resource or as a String, and both
         * listeners may be null.
         */
        void showLeaveDialog(@StringRes int stringRes,@Nullable DialogInterface.OnClickListener positive,@Nullable DialogInterface.OnClickListener negative);

        void showLeaveDialog(String text,@Nullable DialogInterface.OnClickListener positive,@Nullable DialogInterface.OnClickListener negative);

        void showSuccessDialog(String title, String h2Content, String content, int spend, CatchSuccessDialog.SuccessDialogListener listener);

        void showFailedDialog(int countSpend, CatchFailureDialog.FailureDialogListener listener);

        void showCountDownDialog(int countDown, CountDownDialog.CountDownListener listener);

        void showThrowDialog(int countDown, ThrowTipDialog.ThrowTipDialogListener listener);
    }

    interface LiveAction {

        TXPlayItem getPlayItem1();

        TXPlayItem getPlayItem2();
    }
}
