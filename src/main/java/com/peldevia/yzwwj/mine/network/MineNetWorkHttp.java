/*
 * Wraps the app's server API as one shared object: each public method builds an OkGo HttpParams
 * form from its arguments and hands it to the inherited post(...) with a target URL, a bean class
 * and the caller's callback. The callback is typed by that bean class, so the response type each
 * screen receives is fixed here. Most methods add the session token read from UserHelper at call
 * time and an api_name value that selects the action. Many methods share one URL and differ only
 * in that api_name. The user.updateFields family has no api_name and instead sends a fields
 * string. The class keeps no request state between calls, so methods can be called in any order.
 */
package com.peldevia.yzwwj.mine.network;

import android.text.TextUtils;
import android.util.Log;

import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.LogPlus;

import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.http.WrapHttpProtocol;
import com.peldevia.yzwwj.home.bean.PaypalBean;
import com.peldevia.yzwwj.home.bean.WxPaybean;
import com.peldevia.yzwwj.home.bean.ZfbPaybean;
import com.peldevia.yzwwj.mine.bean.AddAddBean;
import com.peldevia.yzwwj.mine.bean.AddListBean;
import com.peldevia.yzwwj.mine.bean.AllWayBillBean;
import com.peldevia.yzwwj.mine.bean.AppealListBean;
import com.peldevia.yzwwj.mine.bean.BodyNumListBean;
import com.peldevia.yzwwj.mine.bean.ChargeDetailsBean;
import com.peldevia.yzwwj.mine.bean.ChargeMoneyBean;
import com.peldevia.yzwwj.mine.bean.ChargeRecordBean;
import com.peldevia.yzwwj.mine.bean.CompanyInfoBean;
import com.peldevia.yzwwj.mine.bean.ConvertListBean;
import com.peldevia.yzwwj.mine.bean.ConvertNumBean;
import com.peldevia.yzwwj.mine.bean.DaiChongBean;
import com.peldevia.yzwwj.mine.bean.DeleteAddBean;
import com.peldevia.yzwwj.mine.bean.DialogExchangeGiftBean;
import com.peldevia.yzwwj.mine.bean.GameRecordDetailBean;
import com.peldevia.yzwwj.mine.bean.GameRecordListBean;
import com.peldevia.yzwwj.mine.bean.GetConvertListBean;
import com.peldevia.yzwwj.mine.bean.GetFaqBean;
import com.peldevia.yzwwj.mine.bean.GetGiftListBean;
import com.peldevia.yzwwj.mine.bean.GetHeadingBean;
import com.peldevia.yzwwj.mine.bean.GetInfoBean;
import com.peldevia.yzwwj.mine.bean.GiftConvertBean;
import com.peldevia.yzwwj.mine.bean.GiftDetailsBean;
import com.peldevia.yzwwj.mine.bean.KnowBean;
import com.peldevia.yzwwj.mine.bean.MailGiftBean;
import com.peldevia.yzwwj.mine.bean.MessageCenterBean;
import com.peldevia.yzwwj.mine.bean.MessageCentreDetailsBean;
import com.peldevia.yzwwj.mine.bean.MyBillBean;
import com.peldevia.yzwwj.mine.bean.MyChildDetailBean;
import com.peldevia.yzwwj.mine.bean.MyChildItemBean;
import com.peldevia.yzwwj.mine.bean.MyChildTopBean;
import com.peldevia.yzwwj.mine.bean.PayBean;
import com.peldevia.yzwwj.mine.bean.SameGfitListBean;
import com.peldevia.yzwwj.mine.bean.SendChildBean;
import com.peldevia.yzwwj.mine.bean.TextBean;
import com.peldevia.yzwwj.mine.bean.UserAgreementBean;
import com.peldevia.yzwwj.mine.bean.UserCodeBean;
import com.peldevia.yzwwj.mine.bean.VersionBean;
import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

public class MineNetWorkHttp extends WrapHttpProtocol {

    /**
     * Returns the single instance held by InstanceHolder. The JVM initializes that holder class
     * the first time this line reads it, and class initialization runs once and is thread-safe, so
     * concurrent first calls still share one object.
     */
    public static MineNetWorkHttp get() {
        return MineNetWorkHttp.InstanceHolder.sProtocol;
    }

    /**
     * Holder idiom: the instance is created only when get() first touches this class, not when
     * MineNetWorkHttp itself is loaded.
     */
    private static class InstanceHolder {
        private final static MineNetWorkHttp sProtocol = new MineNetWorkHttp();
    }

    /**
     * 获取充值金额列表
     */
    public void getChargerMoneyList(HttpProtocol.Callback<ChargeMoneyBean> callback) {
        // The token is read from UserHelper on every call rather than cached, so a token replaced
        // after login is used by the very next request. If no user is logged in, whatever
        // getToken() returns is sent as is.
        HttpParams Params = new HttpParams();
        Params.put("api_name", "gold");
        Params.put("token", UserHelper.get().getToken());
        // This Record URL is shared by many methods below, so api_name is what tells the server
        // which action to run. Changing it here changes the response shape the ChargeMoneyBean
        // callback must parse.
        post("http://server.example/index.php?g=Api&m=Record&a=api", Params, ChargeMoneyBean.class, callback);
    }

    /**
     * 获取充值记录列表
     */
    public void getChargerRecordList(int page, int size, HttpProtocol.Callback<ChargeRecordBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "recordList");
        Params.put("token", UserHelper.get().getToken());
        // page and size go out as given, with no range check. A page of 0 or a negative size
        // reaches the server unchanged, so callers own the paging rules.
        Params.put("page", page);
        Params.put("size", size);
        post("http://server.example/index.php?g=Api&m=Record&a=api", Params, ChargeRecordBean.class, callback);
    }

    /**
     * 获取充值记录详情
     */
    public void getChargerRecordDetail(String o_id, HttpProtocol.Callback<ChargeDetailsBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "recordDetails");
        Params.put("token", UserHelper.get().getToken());
        // o_id is forwarded unchanged. It is presumably an id taken from a recharge record list
        // entry, since nothing here checks or converts it.
        Params.put("o_id", o_id);
        post("http://server.example/index.php?g=Api&m=Record&a=api", Params, ChargeDetailsBean.class, callback);
    }

    /**
     * 获取宝贝兑换记录
     */
    public void getChildBills(int page, int size, HttpProtocol.Callback<MyBillBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "bodyBill");
        Params.put("token", UserHelper.get().getToken());
        Params.put("page", page);
        Params.put("size", size);
        post("http://server.example/index.php?g=Api&m=Record&a=api", Params, MyBillBean.class, callback);
    }

    /**
     * 获取我的宝贝
     */
    public void getChildTop(HttpProtocol.Callback<MyChildTopBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "get_info");
        Params.put("token", UserHelper.get().getToken());
        // Uses the mywawa endpoint. The get_info action here returns the MyChildTopBean header
        // data, not the user profile that getInfo fetches from a different service.
        post("http://server.example/api/mywawa/api", Params, MyChildTopBean.class, callback);
    }

    /**
     * 获取我的或其他娃娃列表
     */
    public void getChildList(String status, int page, int size, HttpProtocol.Callback<MyChildItemBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "my");
        Params.put("token", UserHelper.get().getToken());
        // status is a free string passed straight through. The caller chooses which list comes
        // back, and this method does not restrict the values.
        Params.put("status", status);
        Params.put("page", page);
        Params.put("size", size);
        post("http://server.example/api/mywawa/api", Params, MyChildItemBean.class, callback);
    }

    /**
     * 获取娃娃详情
     */
    public void getChildDetail(String wawa_id, HttpProtocol.Callback<MyChildDetailBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "wawa_detail");
        Params.put("token", UserHelper.get().getToken());
        Params.put("wawa_id", wawa_id);
        post("http://server.example/api/mywawa/api", Params, MyChildDetailBean.class, callback);
    }

    /**
     * 获取邀请码等信息
     */
    public void getTwoNumber(HttpProtocol.Callback<UserCodeBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "get_code");
        Params.put("token", UserHelper.get().getToken());
        // Same UserCodeBean response type as getTwoNumberMsg, but a different endpoint and
        // api_name. The two calls are not interchangeable even though their callbacks look alike.
        post("http://server.example/api/usercode/api", Params, UserCodeBean.class, callback);
    }

    /**
     * 获取个人邀请码,获取累计邀请钻石
     */
    public void getTwoNumberMsg(HttpProtocol.Callback<UserCodeBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "get_invite_info");
        Params.put("token", UserHelper.get().getToken());
        post("http://server.example/api/set/api", Params, UserCodeBean.class, callback);
    }

    /**
     * 获取修改后的个人信息:sex or user_nicename
     */
    public void getSexOrName(String SexOrName, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        // Unlike getSex and getNickname, the caller's string goes into fields unchanged and no uid
        // is added. The caller must pass a fields value already in the form the server expects,
        // for example JSON built the same way as in getSex.
        Params.put("fields", SexOrName);
        post("http://server.example/api/public/?service=user.updateFields", Params, BaseBean.class, callback);
    }

    /**
     * 获取修改后的sex
     */
    public void getSex(int sex, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("uid", UserHelper.get().getId());
        // Gson builds the fields value. For sex = 1, addProperty then toString() yields the
        // compact text {"sex":1}, which is sent as one form field rather than as a JSON body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sex", sex);
        Params.put("fields", jsonObject.toString());
        Log.e("print", "" + jsonObject);
        post("http://server.example/api/public/?service=user.updateFields", Params, BaseBean.class, callback);
    }

    /**
     * 获取修改后的nickname
     */
    public void getNickname(String nickname, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("uid", UserHelper.get().getId());
        JsonObject jsonObject = new JsonObject();
        // Gson escapes quotes and backslashes in the nickname. A name such as a"b becomes
        // {"user_nicename":"a\"b"}, so the fields string stays valid JSON whatever the user typed.
        jsonObject.addProperty("user_nicename", nickname);
        Params.put("fields", jsonObject.toString());
        post("http://server.example/api/public/?service=user.updateFields", Params, BaseBean.class, callback);
    }

    /**
     * 获取修改后的头像
     */
    public void getHeading(File heading, HttpProtocol.Callback<GetHeadingBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("uid", UserHelper.get().getId());
        // Putting a File into HttpParams places it among OkGo's file parameters. That makes this
        // request a multipart upload rather than a plain form, with token and uid sent as text
        // parts next to the image.
        Params.put("file", heading);
        post("http://server.example/api/public/?service=user.updateAvatar", Params, GetHeadingBean.class, callback);
    }

    /**
     * 获取我的消息列表
     * @param page     页面
     * @param pagesize 每页数量
     */
    public void getMyMessageList(int page, int pagesize, HttpProtocol.Callback<MessageCenterBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "get_notice_list");
        Params.put("page", page);
        // This endpoint expects the key pagesize while the Record and mywawa lists use size.
        // Parameter names follow each endpoint and cannot be copied from one method to another.
        Params.put("pagesize", pagesize);
        post("http://server.example/api/notice/api", Params, MessageCenterBean.class, callback);
    }

    /**
     * 获取我的消息详情
     */
    public void getMyMessageDetail(String id, HttpProtocol.Callback<MessageCentreDetailsBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "get_notice_info");
        // id is the notice id, presumably taken from an entry of getMyMessageList's result. It is
        // sent as a string with no check.
        Params.put("id", id);
        post("http://server.example/api/notice/api", Params, MessageCentreDetailsBean.class, callback);
    }

    /**
     * 留言反馈
     */
    public void commentIdea(String content, String contact, String version,
                            int appversion, String model, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "feedback");
        // Every feedback field is forwarded without trimming or empty checks. Empty content or
        // contact reaches the server as an empty value.
        Params.put("content", content);
        Params.put("contact", contact);
        Params.put("version", version);
        // appversion is sent as an int while version is a string. Keep the two types as they are,
        // because the server reads them as separate fields.
        Params.put("appversion", appversion);
        Params.put("model", model);
        post("http://server.example/api/feedback/api", Params, BaseBean.class, callback);
    }

    /**
     * 获取游戏记录列表
     */
    public void getgamerecordlist(int page, int size, HttpProtocol.Callback<GameRecordListBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "game_history");
        Params.put("page", page);
        // Same mywawa endpoint as the doll list calls. The api_name game_history selects the play
        // history, paged with the size key.
        Params.put("size", size);
        post("http://server.example/api/mywawa/api", Params, GameRecordListBean.class, callback);
    }

    /**
     * 获取游戏记录详情
     */
    public void getgamerecorddetail(String hid, HttpProtocol.Callback<GameRecordDetailBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "game_detail");
        // hid identifies one game record. The same key is reused by gamerecordapply, so an id from
        // the detail screen can be passed straight to an appeal.
        Params.put("hid", hid);
        post("http://server.example/api/mywawa/api", Params, GameRecordDetailBean.class, callback);
    }

    /**
     * 获取申诉列表
     */
    public void getAppealList(HttpProtocol.Callback<AppealListBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "appeal_list");
        // Takes no paging arguments. The whole appeal list for the token's user comes back in one
        // AppealListBean.
        post("http://server.example/api/mywawa/api", Params, AppealListBean.class, callback);
    }

    /**
     * 添加申诉订单
     */
    public void gamerecordapply(String hid, String cause, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "add_appeal");
        Params.put("hid", hid);
        // The caller's cause argument is sent under the key appeal_type. The string must therefore
        // be one of the appeal types the server accepts, not free text.
        Params.put("appeal_type", cause);
        post("http://server.example/api/mywawa/api", Params, BaseBean.class, callback);
    }

    /**
     * 获取用户信息
     */
    public void getInfo(String uid, HttpProtocol.Callback<GetInfoBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        // The uid comes from the caller instead of UserHelper, so this can ask for the base info
        // of a uid other than the logged-in user's. Only the token ties the request to the
        // session.
        Params.put("uid", uid);
        post("http://server.example/api/public/?service=User.getBaseInfo", Params, GetInfoBean.class, callback);
    }

    /**
     * 物流订单列表
     *
     * @param page     页面
     * @param pagesize 每页数量
     */
    public void getAllWayBillList(int page, int pagesize, HttpProtocol.Callback<AllWayBillBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "waybill_list");
        Params.put("page", page);
        Params.put("pagesize", pagesize);
        // Uses the pagesize key like the message list, not size. The waybill endpoint also serves
        // sureGet's confirm action.
        post("http://server.example/api/waybill/api", Params, AllWayBillBean.class, callback);
    }

    /**
     * 获取钻石兑换可换娃娃列表
     */
    public void getWawaList(int type, HttpProtocol.Callback<DialogExchangeGiftBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "get_wawa_list");
        // type is an int forwarded unchanged. It selects which set of dolls the exchange dialog is
        // filled with.
        Params.put("type", type);
        post("http://server.example/api/mywawa/api", Params, DialogExchangeGiftBean.class, callback);

    }

    /**
     * 娃娃兑换钻石
     *
     */
    public void exchangecoins(String wawaNumber, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "set_coin");
        // The caller's list is sent under w_list, the same key that SendWawaAdress and sendChild
        // use. All three therefore take the selection in the same string form, built by the
        // caller.
        params.put("w_list", wawaNumber);
        post("http://server.example/api/mywawa/api", params, BaseBean.class, callback);

    }

    /**
     * 获取地址列表
     */
    public void getAddList(HttpProtocol.Callback<AddListBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "addr_list");
        // Returns all saved addresses at once. The addr_id values in AddListBean are what
        // changeAddress, deleteAddress and SendWawaAdress expect.
        post("http://server.example/api/addr/api", params, AddListBean.class, callback);
    }

    /**
     * 添加地址
     */
    public void addAddress(String username, String mobile, String addr, String addr_info, HttpProtocol.Callback<AddAddBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "addr_add");
        params.put("username", username);
        params.put("mobile", mobile);
        params.put("addr", addr);
        params.put("addr_info", addr_info);
        // Address fields are sent exactly as given. Any validation of the mobile number or empty
        // fields has to happen before this call or on the server.
        post("http://server.example/api/addr/api", params, AddAddBean.class, callback);
    }

    /**
     * 修改地址
     */
    public void changeAddress(String addr_id, String username, String mobile, String addr, String addr_info, HttpProtocol.Callback<AddAddBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "addr_update");
        // Same fields as addAddress plus addr_id, and the same AddAddBean response. Only api_name
        // and the id tell an update apart from an add.
        params.put("addr_id", addr_id);
        params.put("username", username);
        params.put("mobile", mobile);
        params.put("addr", addr);
        params.put("addr_info", addr_info);
        post("http://server.example/api/addr/api", params, AddAddBean.class, callback);
    }

    /**
     * 删除地址
     */
    public void deleteAddress(String addr_id, HttpProtocol.Callback<DeleteAddBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "addr_del");
        params.put("addr_id", addr_id);
        // Deletes by addr_id alone. The response type is DeleteAddBean rather than BaseBean, so
        // the caller's callback must be typed to match.
        post("http://server.example/api/addr/api", params, DeleteAddBean.class, callback);
    }

    /**
     * Two-value switch whose wire values are "1" and "2". It is used as the type parameter by
     * setTrans, setBgmusic and setYX, so those calls can only send one of those two strings.
     */
    public enum Trans {

        ONE("1"),
        TWO("2");

        /**
         * Holds the wire string for the constant. It is set once in the constructor and read
         * through getStirng.
         */
        private String stirng;

        private Trans(String stirng) {
            this.stirng = stirng;
        }

        public String getStirng() {
            return stirng;
        }

    }

    /**
     * 设置trans类型
     */
    public void setTrans(Trans trans, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "trans");
        // Because the value comes from Trans, only "1" or "2" can be sent for this api_name from
        // this method.
        params.put("type", trans.getStirng());
        post("http://server.example/api/set/api", params, BaseBean.class, callback);
    }

    /**
     * 切换语言
     */
    public void changeLangue(String trans, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "trans");
        // Sends the same api_name trans as setTrans but takes a raw string. This path can send any
        // type value, and nothing here limits it to Trans's two strings.
        params.put("type", trans);
        post("http://server.example/api/set/api", params, BaseBean.class, callback);
    }

    /**
     * 背景音乐开关
     */
    public void setBgmusic(Trans trans, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "bgmusic");
        params.put("type", trans.getStirng());
        // The same Trans value sent to a different api_name, bgmusic. Each setting is stored by
        // its api_name, so the three Trans setters never affect one another.
        post("http://server.example/api/set/api", params, BaseBean.class, callback);
    }

    /**
     * 背景音效开关
     */
    public void setYX(Trans trans, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "yx");
        params.put("type", trans.getStirng());
        // Logs the outgoing value through LogPlus before the request is sent.
        LogPlus.e("setYX trans.getStirng() = " + trans.getStirng());
        post("http://server.example/api/set/api", params, BaseBean.class, callback);
    }

    /**
     * 请求FAQ列表
     */
    public void getFaq(HttpProtocol.Callback<GetFaqBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "get_faq");
        // Read-only content request; the token is still sent, as with the other set endpoints.
        post("http://server.example/api/set/api", params, GetFaqBean.class, callback);
    }

    /**
     * 请求关于我们列表
     */
    public void getAgreement(HttpProtocol.Callback<UserAgreementBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "get_about");
        // Despite the method name, the api_name sent is get_about, and the result is parsed as
        // UserAgreementBean.
        post("http://server.example/api/set/api", params, UserAgreementBean.class, callback);
    }

    /**
     * 请求可兑换钻石数量
     */
    public void getConvertNum(HttpProtocol.Callback<ConvertNumBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "convertNum");
        // Returns the count the Record endpoint reports for convertNum, parsed into
        // ConvertNumBean.
        post("http://server.example/index.php?g=Api&m=Record&a=api", params, ConvertNumBean.class, callback);
    }

    /**
     * 请求礼物列表
     *
     * @param type 礼物类型
     */
    public void getConvertList(String type, String page, String size,
                               HttpProtocol.Callback<ConvertListBean> callback) {
        // Overloaded with the two-string getConvertList below. Java picks this one when a type
        // argument is given, and it requests giftList into ConvertListBean, while the other
        // requests convertList into GetConvertListBean.
        HttpParams params = new HttpParams();
        params.put("api_name", "giftList");
        params.put("token", UserHelper.get().getToken());
        params.put("type", type);
        // Here page and size are strings, whereas giftConverList takes ints. HttpParams sends both
        // as text, so the server sees the same form either way.
        params.put("page", page);
        params.put("size", size);
        post("http://server.example/index.php?g=Api&m=Record&a=api", params, ConvertListBean.class, callback);
    }

    /**
     * 邮寄礼物
     *
     * @param address_id 地址ID
     * @param gift_id    礼物id
     * @param remark     备注
     */
    public void getConvertMailGift(String address_id, String gift_id, String remark, HttpProtocol.Callback<MailGiftBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "mailGift");
        params.put("token", UserHelper.get().getToken());
        params.put("address_id", address_id);
        params.put("gift_id", gift_id);
        // remark is forwarded even when empty. address_id should come from getAddList's results.
        params.put("remark", remark);
        post("http://server.example/index.php?g=Api&m=Record&a=api", params, MailGiftBean.class, callback);
    }

    /**
     * 获取礼物兑换码记录
     */
    public void giftConverList(int page, int size, HttpProtocol.Callback<GetGiftListBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "giftConverList");
        params.put("token", UserHelper.get().getToken());
        params.put("page", page);
        params.put("size", size);
        // Int paging like the recharge record list, but the api_name is giftConverList and the
        // response is GetGiftListBean.
        post("http://server.example/index.php?g=Api&m=Record&a=api", params, GetGiftListBean.class, callback);
    }

    /**
     * 获取礼物兑换记录
     */
    public void getConvertList(String page, String size, HttpProtocol.Callback<GetConvertListBean> callback) {
        // Two-string overload: no type argument, api_name convertList, and a different response
        // bean than the three-string version above.
        HttpParams params = new HttpParams();
        params.put("api_name", "convertList");
        params.put("token", UserHelper.get().getToken());
        params.put("page", page);
        params.put("size", size);
        post("http://server.example/index.php?g=Api&m=Record&a=api", params, GetConvertListBean.class, callback);
    }

    /**
     * 获取礼物兑换详情
     */
    public void getGiftDetails(String gift_id, HttpProtocol.Callback<GiftDetailsBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "giftDetails");
        params.put("token", UserHelper.get().getToken());
        params.put("gift_id", gift_id);
        // gift_id is sent unchanged; the same key is used by getSameGfitList, getBodyNum,
        // giftConvert and exchangeGift.
        post("http://server.example/index.php?g=Api&m=Record&a=api", params, GiftDetailsBean.class, callback);
    }

    /**
     * 获取兑换码
     */
    public void exchangeCode(String code, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "convert_code");
        Params.put("token", UserHelper.get().getToken());
        Params.put("code", code);
        // Posts the typed code to the usercode endpoint, the same endpoint as getTwoNumber and
        // getVersion, with the action chosen by convert_code.
        post("http://server.example/api/usercode/api", Params, BaseBean.class, callback);
    }

    /**
     * 获取相关礼品列表
     */
    public void getSameGfitList(String gift_id, String page, String size, HttpProtocol.Callback<SameGfitListBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "sameGfitList");
        params.put("token", UserHelper.get().getToken());
        params.put("gift_id", gift_id);
        params.put("page", page);
        params.put("size", size);
        // String paging plus gift_id. The api_name is spelled sameGfitList, and it must stay
        // exactly so because the server matches it literally.
        post("http://server.example/index.php?g=Api&m=Record&a=api", params, SameGfitListBean.class, callback);
    }

    /**
     * 获取实物可兑换娃娃列表
     */
    public void getBodyNum(String gift_id, HttpProtocol.Callback<BodyNumListBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "bodyNum");
        params.put("token", UserHelper.get().getToken());
        params.put("gift_id", gift_id);
        // Given a gift_id, asks which dolls can be spent on it. The result's ids feed
        // giftConvert's body_id.
        post("http://server.example/index.php?g=Api&m=Record&a=api", params, BodyNumListBean.class, callback);
    }

    /**
     * 娃娃兑换礼品
     *
     * @param gift_id  礼品ID
     * @param body_id  娃娃ID
     * @param body_num 娃娃数量
     */
    public void giftConvert(String gift_id, String body_id, String body_num, HttpProtocol.Callback<GiftConvertBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "giftConvert");
        params.put("token", UserHelper.get().getToken());
        // The arguments are put in a different order than the signature lists them. Keys, not
        // argument order, tell the server which value is body_id and which is gift_id.
        params.put("body_id", body_id);
        params.put("gift_id", gift_id);
        params.put("body_num", body_num);
        post("http://server.example/index.php?g=Api&m=Record&a=api", params, GiftConvertBean.class, callback);
    }

    /**
     * 设置娃娃邮递方式
     */
    public void SendWawaAdress(String w_list, String addr_id, String remark, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "set_mail");
        params.put("token", UserHelper.get().getToken());
        params.put("addr_id", addr_id);
        params.put("remark", remark);
        params.put("w_list", w_list);
        // Sends the chosen dolls with addr_id and remark under api_name set_mail. The w_list
        // string has the same form as in sendChild and exchangecoins.
        post("http://server.example/api/mywawa/api", params, BaseBean.class, callback);
    }

    /**
     * 获取邮寄说明
     */
    public void shuoming(HttpProtocol.Callback<TextBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "get_mailword");
        params.put("token", UserHelper.get().getToken());
        // No arguments besides the token; returns the mail instructions text as TextBean.
        post("http://server.example/api/mywawa/api", params, TextBean.class, callback);
    }

    /**
     * 选择邮寄
     */
    public void sendChild(String w_list, HttpProtocol.Callback<SendChildBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "mail");
        params.put("token", UserHelper.get().getToken());
        params.put("w_list", w_list);
        // Posts the chosen w_list with api_name mail and returns SendChildBean, a different
        // response from the set_mail call in SendWawaAdress.
        post("http://server.example/api/mywawa/api", params, SendChildBean.class, callback);
    }

    /**
     * 确认收货
     */
    public void sureGet(String waybillno, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "confirm");
        params.put("token", UserHelper.get().getToken());
        // waybillno identifies the shipment, presumably taken from getAllWayBillList's entries.
        params.put("waybillno", waybillno);
        post("http://server.example/api/waybill/api", params, BaseBean.class, callback);
    }

    /**
     * 钻石兑换
     */
    public void exchangeGift(String gift_id, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "score2gift");
        params.put("token", UserHelper.get().getToken());
        params.put("gift_id", gift_id);
        // Spends points on a gift via score2gift. Only gift_id is sent, so the cost is worked out
        // on the server.
        post("http://server.example/index.php?g=Api&m=Record&a=api", params, BaseBean.class, callback);
    }

    /**
     * 获取微信支付参数
     *
     * @param pay_id 充值id
     */
    public void WXcharge(String pay_id, HttpProtocol.Callback<WxPaybean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "recharge");
        Params.put("token", UserHelper.get().getToken());
        // The pay_id argument is sent under the key coin_id, so it must be an id from the charge
        // list returned by getChargerMoneyList.
        Params.put("coin_id", pay_id);
        // WXcharge, ZFBcharge and paypalRecharge send identical requests except for this type
        // value ("1", "2", "3") and the response bean each callback parses.
        Params.put("type", "1");
        post("http://server.example/index.php?g=Api&m=Record&a=api", Params, WxPaybean.class, callback);
    }

    /**
     * 获取支付宝支付参数
     *
     * @param pay_id 充值id
     */
    public void ZFBcharge(String pay_id, HttpProtocol.Callback<ZfbPaybean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "recharge");
        Params.put("token", UserHelper.get().getToken());
        Params.put("coin_id", pay_id);
        // Same recharge request as WXcharge with type "2"; the reply is parsed as ZfbPaybean.
        Params.put("type", "2");
        post("http://server.example/index.php?g=Api&m=Record&a=api", Params, ZfbPaybean.class, callback);
    }

    /**
     * 获取paypal支付参数
     *
     * @param pay_id 充值id
     */
    public void paypalRecharge(String pay_id, HttpProtocol.Callback<PaypalBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "recharge");
        Params.put("token", UserHelper.get().getToken());
        Params.put("coin_id", pay_id);
        // Same recharge request with type "3"; the reply is parsed as PaypalBean.
        Params.put("type", "3");
        post("http://server.example/index.php?g=Api&m=Record&a=api", Params, PaypalBean.class, callback);
    }


    /**
     * Requests get_company_name from the set endpoint and parses the result as CompanyInfoBean.
     */
    public void getCompanyInfo(HttpProtocol.Callback<CompanyInfoBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "get_company_name");
        Params.put("token", UserHelper.get().getToken());
        post("http://server.example/api/set/api", Params, CompanyInfoBean.class, callback);
    }

    /**
     * Requests get_know from the set endpoint and parses the result as KnowBean.
     */
    public void getKnow(HttpProtocol.Callback<KnowBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "get_know");
        Params.put("token", UserHelper.get().getToken());
        post("http://server.example/api/set/api", Params, KnowBean.class, callback);
    }

    /**
     * Asks the Record endpoint for the available payment types, the list from which a screen would
     * choose among the three recharge calls above.
     */
    public void getPayList(HttpProtocol.Callback<PayBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "get_paytype_list");
        Params.put("token", UserHelper.get().getToken());
        post("http://server.example/index.php?g=Api&m=Record&a=api", Params, PayBean.class, callback);
    }

    /**
     * 上传友盟推送token
     */
    public void setUmengPushToken(String umengPushToken, HttpProtocol.Callback<BaseBean> callback) {
        // If the user token, the uid or the push token is null or empty, TextUtils.isEmpty makes
        // this return before any request. In that case the callback is never called at all,
        // neither with success nor with failure.
        String userToken = UserHelper.get().getToken();
        String uid = UserHelper.get().getId();
        if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(umengPushToken)) {
            return;
        }
        HttpParams Params = new HttpParams();
        Params.put("token", userToken);
        Params.put("uid", uid);
        JsonObject jsonObject = new JsonObject();
        // The push token is wrapped as {"androidtoken":"…"} and sent through the same
        // user.updateFields service as the sex and nickname edits.
        jsonObject.addProperty("androidtoken", umengPushToken);
        Params.put("fields", jsonObject.toString());
        post("http://server.example/api/public/?service=user.updateFields", Params, BaseBean.class, callback);
    }

    /**
     * The only method here that sends no token, so it does not depend on a logged-in user and
     * works before login.
     */
    public void getVersion(HttpProtocol.Callback<VersionBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "get_version");
        post("http://server.example/api/usercode/api", Params, VersionBean.class, callback);
    }

    /**
     * 获取代抓规则
     */
    public void getHelpRule(HttpProtocol.Callback<DaiChongBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "help_rule");
        Params.put("token", UserHelper.get().getToken());
        // Uses m=Mywawa on the index.php route rather than the api/mywawa path used elsewhere. The
        // api_name help_rule is answered as DaiChongBean.
        post("http://server.example//index.php?g=Api&m=Mywawa&a=api", Params, DaiChongBean.class, callback);
    }

}
