// Part of the stand-in server: the routes of LoginNetWorkHttp (accounts, codes, token check, invitation codes).
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class LoginRoutes {

    private final State mState;
    private final JsonObject mData;
    /** phone or mail -> the last code made for it */
    private final Map<String, String> mCodes = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    private LoginRoutes(State state) {
        mState = state;
        mData = state.data.getAsJsonObject("login");
    }

    static void register(StubServer s) {
        LoginRoutes r = new LoginRoutes(s.state);
        String pub = "/api/public/";
        s.on(pub, "Login.userLogin", r::login);
        s.on(pub, "Login.userLoginByThird", r::loginByThird);
        s.on(pub, "Login.getCode", req -> r.sendCode(req.need("mobile"), true));
        s.on(pub, "Login.getForgetCode", req -> r.sendCode(req.need("mobile"), false));
        s.on("/api/mail/send", null, req -> r.sendCode(req.need("email"), "register".equals(req.get("action"))));
        s.on(pub, "Login.userReg", r::register);
        s.on(pub, "Login.userMobileReg", r::register);
        s.on(pub, "Login.userFindPass", r::findPass);
        s.on(pub, "Login.userMobileFindPass", r::findPass);
        s.on("/api/set/api", "email_status", req -> map("email_status", r.mData.get("email_status").getAsString()));
        s.on("/api/usercode/api", "online", r::online);
        s.on("/api/usercode/api", "convert_code", r::convertCode);
        s.on("/api/mywawa/api", "set_first_login", req -> {
            req.user().is_first_login = "0";
            return null;
        });
    }

    private Object login(Req req) throws Fail {
        User u = mState.byLogin(req.need("user_login"));
        if (u == null || !u.user_pass.equals(req.need("user_pass"))) {
            throw new Fail("账号或密码错误");
        }
        mState.signIn(u);
        return Reply.of(userData(u)).msg("登录成功");
    }

    private Object loginByThird(Req req) throws Fail {
        String login = req.need("type") + "_" + req.need("openid");
        User u = mState.byLogin(login);
        if (u == null) {
            u = mState.newUser(login, "");
            if (req.get("nicename") != null && !req.get("nicename").isEmpty()) {
                u.user_nicename = req.get("nicename");
            }
            u.avatar = req.get("avatar") == null ? "" : req.get("avatar");
            u.sex = req.get("sex") == null ? "0" : req.get("sex");
        }
        mState.signIn(u);
        return Reply.of(userData(u)).msg("登录成功");
    }

    /** A 6-digit code for a phone or mail, printed on the console; a register code needs an unknown account. */
    private Object sendCode(String login, boolean forRegister) throws Fail {
        boolean known = mState.byLogin(login) != null;
        if (forRegister && known) {
            throw new Fail("该账号已注册");
        }
        if (!forRegister && !known) {
            throw new Fail("该账号未注册");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        synchronized (mCodes) {
            mCodes.put(login, code);
        }
        System.out.println("[stub-server] verification code for " + login + ": " + code);
        return Reply.of(null).msg("验证码已发送");
    }

    private void checkCode(String login, String code) throws Fail {
        synchronized (mCodes) {
            if (!code.equals(mCodes.get(login))) {
                throw new Fail("验证码错误");
            }
            mCodes.remove(login);
        }
    }

    private Object register(Req req) throws Fail {
        String login = req.need("user_login");
        String pass = req.need("user_pass");
        if (mState.byLogin(login) != null) {
            throw new Fail("该账号已注册");
        }
        checkCode(login, req.need("code"));
        return Reply.of(userData(mState.newUser(login, pass))).msg("注册成功");
    }

    private Object findPass(Req req) throws Fail {
        String login = req.need("user_login");
        String pass = req.need("user_pass");
        User u = mState.byLogin(login);
        if (u == null) {
            throw new Fail("该账号未注册");
        }
        checkCode(login, req.need("code"));
        u.user_pass = pass;
        return Reply.of(null).msg("密码修改成功");
    }

    /** Token check at start; a refused token is a plain error (not the token-error code). */
    private Object online(Req req) throws Fail {
        if (mState.byToken(req.get("token")) == null) {
            throw new Fail("登录已失效");
        }
        return null;
    }

    private Object convertCode(Req req) throws Fail {
        User u = req.user();
        User inviter = mState.byCode(req.need("code"));
        if (inviter == null) {
            throw new Fail("邀请码不存在");
        }
        if (inviter == u) {
            throw new Fail("不能兑换自己的邀请码");
        }
        if ("1".equals(u.is_code)) {
            throw new Fail("您已兑换过邀请码");
        }
        int reward = mData.get("invite_reward").getAsInt();
        u.addCoin(reward, "兑换邀请码奖励");
        inviter.addCoin(reward, "邀请好友奖励");
        u.is_code = "1";
        return Reply.of(null).msg("兑换成功");
    }

    private Map<String, Object> userData(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("user_login", u.user_login);
        d.put("user_nicename", u.user_nicename);
        d.put("avatar", u.avatar);
        d.put("sex", u.sex);
        d.put("coin", String.valueOf(u.coin));
        d.put("token", u.token);
        d.put("tim_uid", u.id);
        d.put("tim_sig", u.token == null ? null : "sig_" + u.id + "_" + u.token.substring(0, 8));
        d.put("is_code", u.is_code);
        d.put("is_first_login", u.is_first_login);
        d.put("invit_switch", mData.get("invit_switch").getAsString());
        d.put("code", u.code);
        return d;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
