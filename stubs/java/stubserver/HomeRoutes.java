// Part of the stand-in server: the routes of CommonProto (categories, slides, room grid, sign-in, room people, chat tags, banned words).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class HomeRoutes {

    /** per server: room id -> the users in that room (GAME calls enter / leave) */
    private static final Map<StubServer, Map<String, List<User>>> AUDIENCE = new WeakHashMap<>();

    private final StubServer mServer;
    private final JsonObject mData;

    private HomeRoutes(StubServer s) {
        mServer = s;
        mData = s.state.data.getAsJsonObject("home");
    }

    static void register(StubServer s) {
        HomeRoutes r = new HomeRoutes(s);
        String path = "/api/home/api";
        s.on(path, "wawa_label", req -> r.mData.get("categories"));
        s.on(path, "home_hot", req -> Collections.singletonMap("slide", r.mData.get("slides")));
        s.on(path, "index_list", r::indexList);
        s.on(path, "get_sign_rules", req -> Collections.singletonMap("sign_days", signedDays(req.user())));
        s.on(path, "sign", r::sign);
        s.on(path, "check_room_people", r::checkRoomPeople);
        s.on(path, "room_user_list", r::roomUserList);
        s.on(path, "ime_tags", req -> r.mData.get("ime_tags"));
        s.on(path, "filter_words", req -> r.mData.get("filter_words"));
    }

    /** The room's object in the data (GAME may change its "status" and "queue"), or null. */
    static JsonObject room(StubServer s, String roomId) {
        for (JsonElement e : s.state.data.getAsJsonObject("home").getAsJsonArray("rooms")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(roomId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user is in this room now, and in no other. */
    static synchronized void enter(StubServer s, String roomId, User u) {
        for (List<User> users : rooms(s).values()) {
            users.remove(u);
        }
        audience(s, roomId).add(u);
    }

    static synchronized void leave(StubServer s, String roomId, User u) {
        audience(s, roomId).remove(u);
    }

    static synchronized List<User> audience(StubServer s, String roomId) {
        return rooms(s).computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    private static Map<String, List<User>> rooms(StubServer s) {
        return AUDIENCE.computeIfAbsent(s, k -> new HashMap<>());
    }

    /** Category "0" lists every room; pages start at 1. */
    private Object indexList(Req req) {
        String category = req.get("category");
        int size = req.getInt("size", 10);
        int skip = (Math.max(req.getInt("page", 1), 1) - 1) * size;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : mData.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (!"0".equals(category) && !room.get("category").getAsString().equals(category)) {
                continue;
            }
            if (skip-- > 0 || rows.size() >= size) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("room_id", room.get("id").getAsString());
            row.put("name", room.get("name").getAsString());
            row.put("cover", room.get("cover").getAsString());
            row.put("price", room.get("price").getAsInt());
            row.put("status", room.get("status").getAsInt());
            row.put("queue", room.get("queue").getAsInt());
            rows.add(row);
        }
        return rows;
    }

    /** Days signed in the running 7-day cycle; a missed day starts a new cycle. */
    static int signedDays(User u) {
        LocalDate today = LocalDate.now();
        if (today.toString().equals(u.last_sign)) {
            return u.sign_days;
        }
        return today.minusDays(1).toString().equals(u.last_sign) ? u.sign_days % 7 : 0;
    }

    private Object sign(Req req) throws Fail {
        User u = req.user();
        String today = LocalDate.now().toString();
        if (today.equals(u.last_sign)) {
            throw new Fail("今天已经签到过了");
        }
        int day = signedDays(u) + 1;
        int coins = mData.getAsJsonArray("sign_coins").get(day - 1).getAsInt();
        u.sign_days = day;
        u.last_sign = today;
        u.addCoin(coins, "签到奖励");
        return Reply.of(coins).msg("签到成功");
    }

    private Object checkRoomPeople(Req req) throws Fail {
        User u = req.user();
        String roomId = req.need("room_id");
        JsonObject room = room(mServer, roomId);
        if (room == null) {
            throw new Fail("房间不存在");
        }
        List<User> users = audience(mServer, roomId);
        if (!users.contains(u) && users.size() >= room.get("max_user").getAsInt()) {
            throw new Fail("房间人数已满，请稍后再试");
        }
        return null;
    }

    private Object roomUserList(Req req) throws Fail {
        req.user();
        List<Map<String, String>> list = new ArrayList<>();
        for (User u : audience(mServer, req.need("room_id"))) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", u.id);
            row.put("user_nicename", u.user_nicename);
            row.put("avatar", u.avatar);
            list.add(row);
        }
        return Reply.of(list).put("total", list.size());
    }
}
