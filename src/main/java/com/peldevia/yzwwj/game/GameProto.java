/*
 * Client for the room API: every method posts to the same endpoint, picks the operation with the
 * api_name parameter and sends room_id together with the current user token. Most operations come
 * in two forms, one that takes an HttpProtocol.Callback and one that returns an RxJava Observable
 * of the same bean type. room_video_upload exists only in the Rx form, while exit_room and
 * room_game_cancel use callbacks only. Replies are parsed into RoomInfoBean, RoomHistoryBean,
 * StartGameBean or BaseBean.
 */
package com.peldevia.yzwwj.game;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.LogPlus;

import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.http.WrapHttpProtocol;
import com.peldevia.yzwwj.game.bean.RoomHistoryBean;
import com.peldevia.yzwwj.game.bean.RoomInfoBean;
import com.peldevia.yzwwj.game.bean.StartGameBean;
import com.peldevia.yzwwj.game.model.Cmd;
import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.io.File;

public class GameProto extends WrapHttpProtocol {

    /**
     * The holder class loads on the first get(), so the single GameProto is created lazily and
     * once, under JVM class-initialization rules.
     */
    private static class InstanceHolder {

        private static final GameProto sProtocol = new GameProto();
    }

    private GameProto() {
    }

    public static GameProto get() {
        return InstanceHolder.sProtocol;
    }

    public void room_info(String room_id, HttpProtocol.Callback<RoomInfoBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_info");
        params.put("room_id", room_id);
        // The token is read at call time, so each request carries whatever token UserHelper holds
        // at that moment.
        params.put("token", UserHelper.get().getToken());

        post("https://api.example/api/room/api", params, RoomInfoBean.class, callback);
    }

    /**
     * Sends the same parameters as room_info, but returns the result as an Observable from rxPost
     * instead of handing it to a callback.
     */
    public Observable<RoomInfoBean> rx_room_info(String room_id) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_info");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        return rxPost("https://api.example/api/room/api", params, RoomInfoBean.class);
    }

    public void room_history(String room_id, HttpProtocol.Callback<RoomHistoryBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_history");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        post("https://api.example/api/room/api", params, RoomHistoryBean.class, callback);
    }

    /**
     * Observable form of room_history with identical parameters.
     */
    public Observable<RoomHistoryBean> rxRoomHistory(String room_id) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_history");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        return rxPost("https://api.example/api/room/api", params, RoomHistoryBean.class);
    }

    public void room_game_start(String room_id, HttpProtocol.Callback<StartGameBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_start");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        post("https://api.example/api/room/api", params, StartGameBean.class, callback);
    }

    /**
     * Observable form of room_game_start with identical parameters.
     */
    public Observable<StartGameBean> rx_room_game_start(String room_id) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_start");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        return rxPost("https://api.example/api/room/api", params, StartGameBean.class);
    }

    public void room_game_cmd(String room_id, Cmd cmd, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_cmd");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());
        // Only cmd.getCmd() is sent, so the server sees whatever value Cmd produces; the reply is
        // a plain BaseBean holding code and msg.
        params.put("cmd", cmd.getCmd());

        post("https://api.example/api/room/api", params, BaseBean.class, callback);
    }

    public Observable<BaseBean> rx_room_game_cmd(String room_id, Cmd cmd) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_cmd");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());
        params.put("cmd", cmd.getCmd());

        return rxPost("https://api.example/api/room/api", params, BaseBean.class);
    }

    /**
     * Adds game_id and the file under video, which ties the upload to both the room and the game;
     * the room, game and file are logged first.
     */
    public Observable<BaseBean> room_video_upload(String room_id,String game_id, File videoFile) {
        LogPlus.e("上传文件,room_id=" + room_id + ",game_id=" + game_id + ",file=" + videoFile);
        HttpParams params = new HttpParams();
        params.put("api_name", "room_video_upload");
        params.put("room_id", room_id);
        params.put("game_id", game_id);
        params.put("token", UserHelper.get().getToken());
        params.put("video", videoFile);

        return rxPost("https://api.example/api/room/api", params, BaseBean.class);
    }


    /**
     * Fire-and-forget: the callback ignores both success and failure, so callers learn nothing
     * about the result.
     */
    public void exit_room(String room_id) {
        HttpParams params = new HttpParams();
        params.put("api_name", "exit_room");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        post("https://api.example/api/room/api", params, BaseBean.class, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });
    }

    /**
     * Cancelling has only a callback form, and the reply carries just code and msg.
     */
    public void room_game_cancel(String room_id, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_cancel");
        params.put("room_id", room_id);
        params.put("token", UserHelper.get().getToken());

        post("https://api.example/api/room/api", params, BaseBean.class, callback);
    }

}
