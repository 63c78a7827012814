// Part of the stand-in server: MINE2's routes (points shop and notes, invitation texts, settings, addresses, feedback).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SettingRoutes {
    private static final String RECORD = "/index.php";
    private static final String SET = "/api/set/api";
    private static final String ADDR = "/api/addr/api";

    private final State mState;
    private final JsonObject mData;
    private final List<JsonElement> mGifts = new ArrayList<>();
    /** Exchange notes by user id, newest first. */
    private final Map<String, List<Map<String, Object>>> mNotes = new HashMap<>();
    private final List<Map<String, Object>> mFeedback = new ArrayList<>();

    private SettingRoutes(State state) {
        mState = state;
        mData = state.data.getAsJsonObject("setting");
        mData.getAsJsonArray("gifts").forEach(mGifts::add);
    }

    static void register(StubServer s) {
        final SettingRoutes t = new SettingRoutes(s.state);
        s.on(RECORD, "convertNum", r -> {
            User u = r.user();
            return map("name", u.user_nicename, "avatar", u.avatar, "sex", u.sex);
        });
        s.on(RECORD, "giftConverList", r ->
                map("score", r.user().score, "content", t.text("exchange_rules"), "list", page(t.mGifts, r)));
        s.on(RECORD, "convertList", r -> page(t.notes(r.user()), r));
        s.on(RECORD, "giftDetails", r -> {
            r.user();
            return t.gift(r.need("gift_id"));
        });
        s.on(RECORD, "sameGfitList", r -> {
            r.user();
            List<JsonElement> others = new ArrayList<>(t.mGifts);
            others.remove(t.gift(r.need("gift_id")));
            return page(others, r);
        });
        s.on(RECORD, "bodyNum", r -> {
            User u = r.user();
            t.gift(r.need("gift_id"));
            Map<String, Map<String, Object>> kinds = new LinkedHashMap<>();
            for (User.Doll d : u.dolls) {
                if (d.status == 0) {
                    Map<String, Object> k = kinds.computeIfAbsent(d.room_id,
                            id -> map("id", id, "name", d.name, "img", d.img, "num", 0));
                    k.put("num", (Integer) k.get("num") + 1);
                }
            }
            return new ArrayList<>(kinds.values());
        });
        s.on(RECORD, "giftConvert", r -> {
            User u = r.user();
            JsonObject g = t.gift(r.need("gift_id"));
            String kind = r.need("body_id");
            int num = r.getInt("body_num", 0);
            List<User.Doll> use = new ArrayList<>();
            for (User.Doll d : u.dolls) {
                if (d.status == 0 && kind.equals(d.room_id) && use.size() < num) {
                    use.add(d);
                }
            }
            if (num < 1 || use.size() < num) {
                throw new Fail("可兑换的娃娃数量不足");
            }
            for (User.Doll d : use) {
                d.status = 2;
            }
            return t.addGift(u, g).id;
        });
        s.on(RECORD, "score2gift", r -> {
            User u = r.user();
            JsonObject g = t.gift(r.need("gift_id"));
            int score = g.get("score").getAsInt();
            if (u.score < score) {
                throw new Fail("积分不足，无法兑换");
            }
            u.score -= score;
            User.Gift gift = t.addGift(u, g);
            t.notes(u).add(0, map("name", gift.name, "img", gift.img,
                    "score", score, "ctime", gift.ctime));
            return Reply.of(gift.id).msg("兑换成功");
        });

        s.on("/api/usercode/api", "get_code", r -> r.user().code);
        s.on("/api/usercode/api", "get_version", r -> t.text("version"));
        s.on(SET, "get_invite_info", r -> {
            r.user();
            return t.text("invite_rules");
        });
        s.on(SET, "get_faq", r -> {
            r.user();
            return t.text("faq");
        });
        s.on(SET, "get_about", r -> {
            r.user();
            return t.text("about");
        });
        for (String name : new String[]{"trans", "bgmusic", "yx"}) {
            s.on(SET, name, r -> {
                r.user();
                String type = r.need("type");
                if (!"1".equals(type) && !"2".equals(type)) {
                    throw new Fail("参数错误");
                }
                return Reply.of(type).msg("设置成功");
            });
        }

        s.on(ADDR, "addr_list", r -> r.user().addresses);
        s.on(ADDR, "addr_add", r -> {
            User u = r.user();
            User.Address a = new User.Address();
            a.id = String.valueOf(r.state.nextId());
            fill(a, r);
            u.addresses.add(a);
            return Reply.of(a.id).msg("添加成功");
        });
        s.on(ADDR, "addr_update", r -> {
            User.Address a = address(r.user(), r.need("addr_id"));
            fill(a, r);
            return Reply.of(a.id).msg("修改成功");
        });
        s.on(ADDR, "addr_del", r -> {
            User u = r.user();
            u.addresses.remove(address(u, r.need("addr_id")));
            return Reply.of(r.get("addr_id")).msg("删除成功");
        });

        s.on("/api/feedback/api", "feedback", r -> {
            User u = r.user();
            String content = r.get("content") == null ? "" : r.get("content").trim();
            if (content.isEmpty()) {
                throw new Fail("请输入反馈内容");
            }
            t.mFeedback.add(map("user_id", u.id, "content", content, "contact", r.get("contact"),
                    "version", r.get("version"), "appversion", r.get("appversion"), "model", r.get("model"),
                    "ctime", User.now()));
            return Reply.of(null).msg("提交成功");
        });
    }

    private String text(String key) {
        return mData.get(key).getAsString();
    }

    private JsonObject gift(String id) throws Fail {
        for (JsonElement e : mGifts) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("礼品不存在");
    }

    private User.Gift addGift(User u, JsonObject g) {
        User.Gift gift = new User.Gift();
        gift.id = String.valueOf(mState.nextId());
        gift.gift_id = g.get("id").getAsString();
        gift.name = g.get("name").getAsString();
        gift.img = g.get("img").getAsString();
        gift.score = g.get("score").getAsInt();
        u.gifts.add(gift);
        return gift;
    }

    private List<Map<String, Object>> notes(User u) {
        return mNotes.computeIfAbsent(u.id, id -> new ArrayList<>());
    }

    private static User.Address address(User u, String id) throws Fail {
        for (User.Address a : u.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Fail("地址不存在");
    }

    private static void fill(User.Address a, Req r) throws Fail {
        a.username = r.need("username");
        a.mobile = r.need("mobile");
        a.addr = r.need("addr");
        a.addr_info = r.need("addr_info");
    }

    /** The page (1-based) of the given size asked for by the request. */
    private static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.getInt("size", 10));
        int from = Math.min(all.size(), (Math.max(1, r.getInt("page", 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
