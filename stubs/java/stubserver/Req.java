// Part of the stand-in server: one request's form fields, files and the state.
package stubserver;

import java.util.Map;

public final class Req {
    public final State state;
    private final Map<String, String> mParams;
    private final Map<String, byte[]> mFiles;

    Req(State state, Map<String, String> params, Map<String, byte[]> files) {
        this.state = state;
        mParams = params;
        mFiles = files;
    }

    public String get(String name) {
        return mParams.get(name);
    }

    public String need(String name) throws Fail {
        String v = mParams.get(name);
        if (v == null || v.isEmpty()) {
            throw new Fail("缺少参数" + name);
        }
        return v;
    }

    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(mParams.get(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public byte[] file(String name) {
        return mFiles.get(name);
    }

    /** The signed-in user of the request's token; none or an unknown one is a token error. */
    public User user() throws Fail {
        User u = state.byToken(mParams.get("token"));
        if (u == null) {
            throw new Fail(StubServer.CODE_TOKEN_ERROR, "登录已失效，请重新登录");
        }
        return u;
    }
}
