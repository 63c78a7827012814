// Part of the stand-in server: a success answer with its data, message and extra top-level fields.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    final Object data;
    String msg = "成功";
    final Map<String, Object> extra = new LinkedHashMap<>();

    private Reply(Object data) {
        this.data = data;
    }

    public static Reply of(Object data) {
        return new Reply(data);
    }

    public Reply msg(String msg) {
        this.msg = msg;
        return this;
    }

    public Reply put(String key, Object value) {
        extra.put(key, value);
        return this;
    }
}
