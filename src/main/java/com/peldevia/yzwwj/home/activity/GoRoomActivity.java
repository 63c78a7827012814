/*
 * Base for screens that can send the player into a game room: it loads the room's info and then
 * opens GameActivity. This can optionally follow a five-second countdown and a server check that
 * the room is not full. While the screen is started, it observes incoming IM text messages and
 * hands each one to the subclass through onReceiveTextMsg. The countdown dialog is built in
 * afterSetContentView, so showMyGameDialog is only usable after the layout is set.
 */
package com.peldevia.yzwwj.home.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.rx.SuccessFailureAction;
import cn.dlc.imsdk.event.MessageEvent;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.game.GameProto;
import com.peldevia.yzwwj.game.activity.GameActivity;
import com.peldevia.yzwwj.game.bean.RoomInfoBean;
import com.peldevia.yzwwj.game.dialog.CountDownDialog;
import com.peldevia.yzwwj.home.CommonProto;
import com.peldevia.yzwwj.txim.manager.TXLoginMgr;
import com.peldevia.yzwwj.txim.msgbean.TextMsg;
import com.peldevia.yzwwj.txim.observer.TextMsgObserver;
import com.tencent.imsdk.TIMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * 可以跳转到房间, 并显示开始游戏对话框
 */

public abstract class GoRoomActivity extends BaseActivity {
    /**
     * Created once per activity in afterSetContentView and reused for every countdown.
     */
    protected CountDownDialog mCountDownDialog;

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        mCountDownDialog = new CountDownDialog(this);
    }

    /**
     * 跳转到开始界面
     */
    public void goToRoom(String roomId, final boolean startGame) {
        // The non-cancelable waiting dialog stays up until doFinally dismisses it, which happens
        // after success, failure or disposal at the end of the lifecycle.
        showWaitingDialog(R.string.enter_room, false);
        // The request runs on the io scheduler and is bound to this activity's lifecycle. Results
        // arrive on the main thread, so startActivity and toasts run there.
        GameProto.get().rx_room_info(roomId)
                .subscribeOn(Schedulers.io())
                .compose(this.<RoomInfoBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissWaitingDialog();
                    }
                })
                .subscribe(new SuccessFailureAction<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean roomInfoBean) {
                        // startGame is passed unchanged to GameActivity.newIntent together with
                        // the loaded room data.
                        Intent intent = GameActivity.newIntent(getActivity(), roomInfoBean.data, startGame);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        showOneToast(e.getMessage());
                    }
                });
    }

    /**
     * Forwards every new text message to the subclass hook. It is registered in onStart and
     * removed in onStop, so messages arriving while stopped are not delivered here.
     */
    protected TextMsgObserver mTextMsgObserver = new TextMsgObserver() {
        @Override
        public void onNewTextMsg(TIMMessage message, TextMsg textMsg) {
            onReceiveTextMsg(message, textMsg);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        MessageEvent.getInstance().addObserver(mTextMsgObserver);
        TXLoginMgr.getInstance().checkAutoLogin();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MessageEvent.getInstance().deleteObserver(mTextMsgObserver);
    }


    public void showMyGameDialog(final String roomId) {
        // Counts down from 5. Cancelling does nothing, while onStart runs the room capacity check.
        mCountDownDialog.showCountDown(5, new CountDownDialog.CountDownListener() {
            @Override
            public void onCancel(CountDownDialog dialog) {
            }

            @Override
            public void onStart(CountDownDialog dialog) {
                //check room max people
                check(roomId);
            }
        });
    }

    /**
     * Only a successful capacity check enters the room with startGame true. A failure shows the
     * server's message and leaves the player on this screen.
     */
    private void check(final String roomId) {
        CommonProto.get().checkRoomPeopleMax(roomId, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                goToRoom(roomId, true);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showOneToast(e.getMessage());
            }
        });
    }

    protected abstract void onReceiveTextMsg(TIMMessage message, TextMsg textMsg);
}
