// Part of the stand-in server: the user centre's routes (profile, notices, coins and recharge,
// dolls and their mailing, my gifts, waybills, game records and appeals).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MineRoutes {
    private static final String PUB = "/api/public/", REC = "/index.php", WAWA = "/api/mywawa/api";

    private final StubServer mServer;
    /** The "mine" key of data.json. */
    private final JsonObject mData;
    // Per user id: notices read, waybills, recharge orders, games appealed.
    private final Map<String, Set<String>> mRead = new HashMap<>();
    private final Map<String, List<Waybill>> mWaybills = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> mOrders = new HashMap<>();
    private final Map<String, Set<String>> mAppealed = new HashMap<>();

    static final class Waybill {
        String waybillno, title, addr, remark;
        int status; // 0 on the way, 1 received
        long ctime = User.now();
    }

    private MineRoutes(StubServer s) {
        mServer = s;
        mData = s.state.data.getAsJsonObject("mine");
    }

    static void register(StubServer s) {
        MineRoutes m = new MineRoutes(s);
        s.on(PUB, "User.getBaseInfo", m::baseInfo);
        s.on(PUB, "user.updateFields", m::updateFields);
        s.on(PUB, "user.updateAvatar", m::updateAvatar);
        s.on("/api/notice/api", "get_notice_list", m::noticeList);
        s.on("/api/notice/api", "get_notice_info", m::noticeInfo);
        s.on(REC, "gold", signed(r -> map("charge", m.mData.get("charge"))));
        s.on(REC, "get_paytype_list", signed(r -> Collections.singletonList(map("id", "2", "name", "支付宝"))));
        s.on(REC, "recharge", m::recharge);
        s.on(REC, "recordList", r -> page(m.orders(r.user()), r, "size"));
        s.on(REC, "recordDetails", m::recordDetails);
        s.on(REC, "bodyBill", r -> page(newest(r.user().bills), r, "size"));
        s.on(REC, "giftList", m::giftList);
        s.on(REC, "mailGift", m::mailGift);
        s.on(REC, "help_rule", signed(r -> m.text("help_rule")));
        s.on(WAWA, "get_info", m::dollCounts);
        s.on(WAWA, "my", m::dolls);
        s.on(WAWA, "wawa_detail", m::dollDetail);
        s.on(WAWA, "get_wawa_list", m::dollKinds);
        s.on(WAWA, "set_coin", m::exchangeDolls);
        s.on(WAWA, "get_mailword", signed(r -> m.text("mailword")));
        s.on(WAWA, "mail", m::mail);
        s.on(WAWA, "set_mail", m::setMail);
        s.on(WAWA, "game_history", r -> page(newest(r.user().games), r, "size"));
        s.on(WAWA, "game_detail", m::gameDetail);
        s.on(WAWA, "appeal_list", signed(r -> m.mData.get("appeals")));
        s.on(WAWA, "add_appeal", m::addAppeal);
        s.on("/api/waybill/api", "waybill_list", r -> page(m.waybills(r.user()), r, "pagesize"));
        s.on("/api/waybill/api", "confirm", m::confirm);
        s.on("/api/set/api", "get_company_name", signed(r -> m.text("company_name")));
        s.on("/api/set/api", "get_know", signed(r -> m.text("know")));
    }

    // ---- profile ----

    private Object baseInfo(Req r) throws Fail {
        User u = r.user();
        int noread = 0;
        for (JsonElement n : mData.getAsJsonArray("notices")) {
            if (!read(u).contains(n.getAsJsonObject().get("id").getAsString())) noread++;
        }
        int gifts = 0;
        for (User.Gift g : u.gifts) if (g.status == 0) gifts++;
        return map("id", u.id, "user_nicename", u.user_nicename, "avatar", u.avatar, "sex", u.sex,
                "coin", String.valueOf(u.coin), "score", String.valueOf(u.score), "invit_switch", text("invit_switch"),
                "is_code", u.is_code, "noread", noread, "coin_bill_count", u.bills.size(), "gift_count", gifts,
                "wawa_count", keptDolls(u, null).size(), "issign", LocalDate.now().toString().equals(u.last_sign) ? 1 : 0);
    }

    /** fields: a JSON object; user_nicename and sex are kept, other keys (androidtoken) are taken as they come. */
    private Object updateFields(Req r) throws Fail {
        User u = r.user();
        JsonObject f = JsonParser.parseString(r.need("fields")).getAsJsonObject();
        if (f.has("user_nicename")) {
            String name = f.get("user_nicename").getAsString().trim();
            if (name.isEmpty()) throw new Fail("昵称不能为空");
            u.user_nicename = name;
        }
        if (f.has("sex")) u.sex = f.get("sex").getAsString();
        return Reply.of(null).msg("修改成功");
    }

    /** Keeps the uploaded image in a file; the avatar URL is that file's. */
    private Object updateAvatar(Req r) throws Fail {
        User u = r.user();
        byte[] img = r.file("file");
        if (img == null || img.length == 0) throw new Fail("请选择头像");
        try {
            File f = File.createTempFile("avatar" + u.id + "_", ".jpg");
            Files.write(f.toPath(), img);
            u.avatar = f.toURI().toString();
        } catch (IOException e) {
            throw new Fail("头像保存失败");
        }
        return u.avatar;
    }

    // ---- notices ----

    private Object noticeList(Req r) throws Fail {
        User u = r.user();
        List<Object> out = new ArrayList<>();
        for (JsonElement e : mData.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            String id = n.get("id").getAsString();
            out.add(map("id", id, "title", n.get("title"), "ctime", n.get("ctime"), "is_read", read(u).contains(id) ? 1 : 0));
        }
        return page(out, r, "pagesize");
    }

    /** Fetching a notice's detail marks it read. */
    private Object noticeInfo(Req r) throws Fail {
        User u = r.user();
        JsonObject n = find(mData.getAsJsonArray("notices"), r.get("id"));
        if (n == null) throw new Fail("消息不存在");
        read(u).add(n.get("id").getAsString());
        return n;
    }

    // ---- coins ----

    /** Makes an unpaid order for a charge option; data is the order string for the pay SDK. */
    private Object recharge(Req r) throws Fail {
        User u = r.user();
        JsonObject c = find(mData.getAsJsonArray("charge"), r.get("coin_id"));
        if (c == null) throw new Fail("充值金额不存在");
        String oid = "R" + r.state.nextId();
        String money = c.get("money").getAsString(), coin = c.get("coin").getAsString();
        orders(u).add(0, map("o_id", oid, "money", money, "coin", coin, "type", r.get("type"), "status", 0, "ctime", User.now()));
        return "out_trade_no=" + oid + "&total_amount=" + money + "&subject=" + coin + "娃娃币";
    }

    private Object recordDetails(Req r) throws Fail {
        for (Map<String, Object> o : orders(r.user())) {
            if (o.get("o_id").equals(r.get("o_id"))) return o;
        }
        throw new Fail("订单不存在");
    }

    // ---- gifts ----

    /** My gifts of status type (0 kept, 1 mailing), newest first. */
    private Object giftList(Req r) throws Fail {
        List<User.Gift> out = new ArrayList<>();
        for (User.Gift g : newest(r.user().gifts)) if (g.status == r.getInt("type", 0)) out.add(g);
        return page(out, r, "size");
    }

    private Object mailGift(Req r) throws Fail {
        User u = r.user();
        for (User.Gift g : u.gifts) {
            if (g.status == 0 && g.id.equals(r.get("gift_id"))) {
                String no = waybill(u, g.name, address(u, r.get("address_id")), r.get("remark"));
                g.status = 1;
                return no;
            }
        }
        throw new Fail("礼品不存在");
    }

    // ---- dolls ----

    private Object dollCounts(Req r) throws Fail {
        User u = r.user();
        int mail = 0;
        for (User.Doll d : u.dolls) if (d.status == 1) mail++;
        return map("keep", keptDolls(u, null).size(), "mail", mail);
    }

    /** My dolls of that status (0 kept, 1 mailing, 2 exchanged; none given: all), newest first. */
    private Object dolls(Req r) throws Fail {
        int status = r.getInt("status", -1);
        List<User.Doll> out = new ArrayList<>();
        for (User.Doll d : newest(r.user().dolls)) if (status < 0 || d.status == status) out.add(d);
        return page(out, r, "size");
    }

    private Object dollDetail(Req r) throws Fail {
        for (User.Doll d : r.user().dolls) if (d.id.equals(r.get("wawa_id"))) return d;
        throw new Fail("娃娃不存在");
    }

    /** The kept dolls by kind: wawa_id is the room the doll came from, num how many I keep. */
    private Object dollKinds(Req r) throws Fail {
        Map<String, Map<String, Object>> kinds = new LinkedHashMap<>();
        for (User.Doll d : keptDolls(r.user(), null)) {
            Map<String, Object> k = kinds.computeIfAbsent(d.room_id, id -> map("wawa_id", id, "name", d.name, "img", d.img, "num", 0));
            k.put("num", (Integer) k.get("num") + 1);
        }
        return new ArrayList<>(kinds.values());
    }

    /** Exchanges kept dolls (w_list) for coins. */
    private Object exchangeDolls(Req r) throws Fail {
        User u = r.user();
        List<User.Doll> picked = pick(u, r.need("w_list"));
        for (User.Doll d : picked) d.status = 2;
        u.addCoin(picked.size() * mData.get("exchange_coin").getAsInt(), "娃娃兑换娃娃币");
        return Reply.of(null).msg("兑换成功");
    }

    /** Checks a w_list and answers it with my coins and a single doll's postage. */
    private Object mail(Req r) throws Fail {
        User u = r.user();
        String wList = r.need("w_list");
        pick(u, wList);
        return Reply.of(wList).put("user_coin", u.coin).put("mail_wawa_coin", mData.get("mail_coin").getAsInt());
    }

    /** Mails the w_list's dolls to an address: one doll pays the postage, two or more go free. */
    private Object setMail(Req r) throws Fail {
        User u = r.user();
        List<User.Doll> picked = pick(u, r.need("w_list"));
        User.Address a = address(u, r.get("addr_id"));
        int postage = mData.get("mail_coin").getAsInt();
        if (picked.size() == 1) {
            if (u.coin < postage) throw new Fail("娃娃币不足，请充值");
            u.addCoin(-postage, "娃娃邮费");
        }
        StringBuilder title = new StringBuilder();
        for (User.Doll d : picked) {
            d.status = 1;
            title.append(title.length() > 0 ? "、" : "").append(d.name);
        }
        waybill(u, title.toString(), a, r.get("remark"));
        return Reply.of(null).msg("邮寄成功");
    }

    // ---- game records ----

    private Object gameDetail(Req r) throws Fail {
        User.Game g = game(r.user(), r.get("hid"));
        return map("hid", g.id, "name", g.name, "img", g.img, "ctime", String.valueOf(g.ctime),
                "success", String.valueOf(g.success), "video", g.video);
    }

    private Object addAppeal(Req r) throws Fail {
        User u = r.user();
        User.Game g = game(u, r.get("hid"));
        if (find(mData.getAsJsonArray("appeals"), r.get("appeal_type")) == null) throw new Fail("请选择申诉原因");
        Set<String> done = mAppealed.computeIfAbsent(u.id, k -> new HashSet<>());
        if (!done.add(g.id)) throw new Fail("该记录已申诉");
        return Reply.of(null).msg("申诉已提交，请耐心等待处理");
    }

    // ---- waybills ----

    private Object confirm(Req r) throws Fail {
        for (Waybill w : waybills(r.user())) {
            if (w.waybillno.equals(r.get("waybillno"))) {
                w.status = 1;
                return Reply.of(null).msg("已确认收货");
            }
        }
        throw new Fail("运单不存在");
    }

    // ---- helpers ----

    /** A route that answers the same to every signed-in user; an unknown token is still a token error. */
    private static StubServer.Handler signed(StubServer.Handler h) {
        return r -> {
            r.user();
            return h.handle(r);
        };
    }

    private String text(String key) {
        return mData.get(key).getAsString();
    }

    private Set<String> read(User u) {
        return mRead.computeIfAbsent(u.id, k -> new HashSet<>());
    }

    private List<Waybill> waybills(User u) {
        return mWaybills.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private List<Map<String, Object>> orders(User u) {
        return mOrders.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private String waybill(User u, String title, User.Address a, String remark) {
        Waybill w = new Waybill();
        w.waybillno = "YZ" + mServer.state.nextId();
        w.title = title;
        w.addr = a.username + " " + a.mobile + " " + a.addr + " " + a.addr_info;
        w.remark = remark;
        waybills(u).add(0, w);
        return w.waybillno;
    }

    /** Kept dolls, of one kind (room) or of all when room is null. */
    private static List<User.Doll> keptDolls(User u, String room) {
        List<User.Doll> out = new ArrayList<>();
        for (User.Doll d : u.dolls) {
            if (d.status == 0 && (room == null || room.equals(d.room_id))) out.add(d);
        }
        return out;
    }

    /** The kept dolls a w_list ("wawa_id:count,...") names; too few of a kind fails. */
    private static List<User.Doll> pick(User u, String wList) throws Fail {
        List<User.Doll> out = new ArrayList<>();
        for (String part : wList.split(",")) {
            String[] kv = part.split(":");
            int n = kv.length == 2 ? Integer.parseInt(kv[1].trim()) : 0;
            List<User.Doll> kept = keptDolls(u, kv[0]);
            kept.removeAll(out);
            if (n <= 0 || kept.size() < n) throw new Fail("可邮寄的娃娃数量不足");
            out.addAll(kept.subList(0, n));
        }
        return out;
    }

    private static User.Address address(User u, String id) throws Fail {
        for (User.Address a : u.addresses) if (a.id.equals(id)) return a;
        throw new Fail("请选择收货地址");
    }

    private static User.Game game(User u, String hid) throws Fail {
        for (User.Game g : u.games) if (g.id.equals(hid)) return g;
        throw new Fail("游戏记录不存在");
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static <T> List<T> newest(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** One page (page from 1) of size items; the size parameter's name differs by route. */
    private static <T> List<T> page(List<T> all, Req r, String sizeName) {
        int size = r.getInt(sizeName, 10);
        int from = (r.getInt("page", 1) - 1) * size;
        if (from < 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
