/*
 * Acts as a singleton whose methods each build parameters holding the action name and the current
 * user's token. Each method adds its own fields and posts them to the shared URL. The reply is
 * parsed into the given bean class and passed to the callback. The instance is created lazily on
 * the first get().
 */
package com.peldevia.yzwwj.home;

import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.http.WrapHttpProtocol;
import com.peldevia.yzwwj.home.bean.AudienceListBean;
import com.peldevia.yzwwj.home.bean.HomeHotBean;
import com.peldevia.yzwwj.home.bean.IndexListBean;
import com.peldevia.yzwwj.home.bean.SignRuleBean;
import com.peldevia.yzwwj.home.bean.SignSuccessBean;
import com.peldevia.yzwwj.home.bean.WawaLabelBean;
import com.peldevia.yzwwj.home.bean.WordListBean;
import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.lzy.okgo.model.HttpParams;

/**
 * Home calls: categories, banner, room grid, sign-in, room checks, chat tags and banned words. All
 * post to one endpoint; the server picks the action by api_name.
 */
public class CommonProto extends WrapHttpProtocol {

    private static final String URL = "http://app.example/api/home/api";

    private static class InstanceHolder {

        /**
         * Created when InstanceHolder is first loaded, which is on the first get(); JVM class
         * initialization makes this happen once.
         */
        private static final CommonProto sProtocol = new CommonProto();
    }

    /**
     * Private, so get() is the only way to reach the instance.
     */
    private CommonProto() {
    }

    public static CommonProto get() {
        return InstanceHolder.sProtocol;
    }

    private HttpParams params(String apiName) {
        HttpParams params = new HttpParams();
        params.put("api_name", apiName);
        // The token is read on each call, so requests made after a login or logout carry the
        // current value.
        params.put("token", UserHelper.get().getToken());
        return params;
    }

    public void wawa_label(HttpProtocol.Callback<WawaLabelBean> callback) {
        post(URL, params("wawa_label"), WawaLabelBean.class, callback);
    }

    public void homeHot(HttpProtocol.Callback<HomeHotBean> callback) {
        post(URL, params("home_hot"), HomeHotBean.class, callback);
    }

    /**
     * For example, page 1 with size 10 sends category, page=1 and size=10, besides api_name and
     * token.
     */
    public void indexList(String category, int page, int size, HttpProtocol.Callback<IndexListBean> callback) {
        HttpParams params = params("index_list");
        params.put("category", category);
        params.put("page", page);
        params.put("size", size);
        post(URL, params, IndexListBean.class, callback);
    }

    public void get_sign_rules(HttpProtocol.Callback<SignRuleBean> callback) {
        post(URL, params("get_sign_rules"), SignRuleBean.class, callback);
    }

    public void sign(HttpProtocol.Callback<SignSuccessBean> callback) {
        post(URL, params("sign"), SignSuccessBean.class, callback);
    }

    /**
     * The reply is parsed into the plain BaseBean, so the caller sees only the base result of the
     * room check.
     */
    public void checkRoomPeopleMax(String roomId, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = params("check_room_people");
        params.put("room_id", roomId);
        post(URL, params, BaseBean.class, callback);
    }

    public void room_user_list(String roomId, HttpProtocol.Callback<AudienceListBean> callback) {
        HttpParams params = params("room_user_list");
        params.put("room_id", roomId);
        post(URL, params, AudienceListBean.class, callback);
    }

    /**
     * ime_tags and filter_words both parse into WordListBean; only api_name tells the tags apart
     * from the banned words.
     */
    public void ime_tags(HttpProtocol.Callback<WordListBean> callback) {
        post(URL, params("ime_tags"), WordListBean.class, callback);
    }

    public void filter_words(HttpProtocol.Callback<WordListBean> callback) {
        post(URL, params("filter_words"), WordListBean.class, callback);
    }
}
