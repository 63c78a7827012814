// Part of the stand-in server: the routes of GameProto (room info, rounds on a claw grid, room history, videos, leaving).
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GameRoutes {

    /** A round in a room: its player, the game record being played and the claw's place on the grid. */
    private static final class Round {
        User user;
        User.Game game;
        int x, y, prevStatus;
        long start;
    }

    private final StubServer mServer;
    private final JsonObject mConf;
    private final Map<String, Round> mRounds = new HashMap<>();
    private File mVideoDir;

    private GameRoutes(StubServer s) {
        mServer = s;
        mConf = s.state.data.getAsJsonObject("game");
    }

    static void register(StubServer s) {
        GameRoutes g = new GameRoutes(s);
        String path = "/api/room/api";
        s.on(path, "room_info", g::roomInfo);
        s.on(path, "room_history", g::history);
        s.on(path, "room_game_start", g::start);
        s.on(path, "room_game_cmd", g::cmd);
        s.on(path, "room_game_cancel", g::cancel);
        s.on(path, "room_video_upload", g::upload);
        s.on(path, "exit_room", g::exit);
    }

    private JsonObject room(Req r) throws Fail {
        JsonObject room = HomeRoutes.room(mServer, r.need("room_id"));
        if (room == null) {
            throw new Fail("房间不存在");
        }
        return room;
    }

    /** The room's round; one past its time (plus a grace) ends as a miss. */
    private Round round(String roomId) {
        Round round = mRounds.get(roomId);
        int seconds = mConf.get("round_seconds").getAsInt() + mConf.get("grace_seconds").getAsInt();
        if (round != null && User.now() - round.start > seconds) {
            finish(roomId, round, false);
            return null;
        }
        return round;
    }

    private void finish(String roomId, Round round, boolean success) {
        mRounds.remove(roomId);
        HomeRoutes.room(mServer, roomId).addProperty("status", round.prevStatus);
        User.Game g = round.game;
        g.success = success ? 1 : 0;
        g.ctime = User.now();
        round.user.games.add(g);
        if (success) {
            User.Doll d = new User.Doll();
            d.id = String.valueOf(mServer.state.nextId());
            d.hid = g.id;
            d.room_id = roomId;
            d.name = g.name;
            d.img = g.img;
            round.user.dolls.add(d);
        }
    }

    /** Entering the room: the user joins its audience. */
    private Object roomInfo(Req r) throws Fail {
        User u = r.user();
        JsonObject room = room(r);
        String id = room.get("id").getAsString();
        HomeRoutes.enter(mServer, id, u);
        Round round = round(id);
        String stream = mConf.get("stream").getAsString();
        Map<String, Object> info = map("id", id, "type_id", room.get("category").getAsString(),
                "room_name", room.get("name").getAsString(), "needcoin", room.get("price").getAsInt(),
                "gifticon", room.get("wawa_img").getAsString(), "giftname", room.get("wawa_name").getAsString(),
                "video1_pull", String.format(stream, id, "cam1"), "video2_pull", String.format(stream, id, "cam2"),
                "audio_pull", String.format(stream, id, "audio"), "audio_push", String.format(stream, id, "voice"),
                "status", room.get("status").getAsString(), "max_user", room.get("max_user").getAsString(),
                "count", String.valueOf(HomeRoutes.audience(mServer, id).size()),
                "all_wait_num", room.get("queue").getAsString(), "img", room.get("images"));
        if (round != null) {
            User p = round.user;
            info.put("now_user", map("id", p.id, "user_nicename", p.user_nicename, "avatar", p.avatar,
                    "avatar_thumb", p.avatar));
        }
        return info;
    }

    /** The room's finished games of every user, newest first. */
    private Object history(Req r) throws Fail {
        r.user();
        String roomId = room(r).get("id").getAsString();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : mServer.state.users) {
            for (User.Game g : u.games) {
                if (roomId.equals(g.room_id)) {
                    rows.add(map("user_id", u.id, "hid", g.id, "room_id", roomId, "img", g.img,
                            "ctime", g.ctime, "success", g.success, "user_nicename", u.user_nicename,
                            "avatar_thumb", u.avatar, "video", g.video));
                }
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("hid")), Long.parseLong((String) a.get("hid"))));
        return rows;
    }

    /** One player at a time; the room's price is taken from the coins. */
    private Object start(Req r) throws Fail {
        User u = r.user();
        JsonObject room = room(r);
        String id = room.get("id").getAsString();
        int status = room.get("status").getAsInt();
        if (status == 1 || status == 2 || status == 4) {
            throw new Fail("机器暂不可用，请玩其他机器");
        }
        if (round(id) != null) {
            throw new Fail("有人正在游戏，请稍候");
        }
        int price = room.get("price").getAsInt();
        if (u.coin < price) {
            throw new Fail("娃娃币不足，请充值");
        }
        u.addCoin(-price, "抓娃娃 " + room.get("name").getAsString());
        Round round = new Round();
        round.user = u;
        round.x = mConf.get("start_x").getAsInt();
        round.y = mConf.get("start_y").getAsInt();
        round.start = User.now();
        round.prevStatus = status;
        User.Game g = new User.Game();
        g.id = String.valueOf(mServer.state.nextId());
        g.user_id = u.id;
        g.room_id = id;
        g.name = room.get("wawa_name").getAsString();
        g.img = room.get("wawa_img").getAsString();
        g.coin = price;
        round.game = g;
        mRounds.put(id, round);
        room.addProperty("status", 3);
        return map("id", g.id, "user_id", u.id, "room_id", id, "name", g.name, "img", g.img,
                "ctime", String.valueOf(round.start), "gametime", mConf.get("round_seconds").getAsString(),
                "success", "0", "video", "");
    }

    private Round myRound(Req r) throws Fail {
        User u = r.user();
        Round round = round(room(r).get("id").getAsString());
        if (round == null || round.user != u) {
            throw new Fail("你没有正在进行的游戏");
        }
        return round;
    }

    /** Each move shifts the claw one step on the grid; GRAB catches only over the room's doll. */
    private Object cmd(Req r) throws Fail {
        Round round = myRound(r);
        String roomId = round.game.room_id;
        int max = mConf.get("grid").getAsInt() - 1;
        switch (r.need("cmd")) {
            case "up": round.y = Math.max(0, round.y - 1); break;
            case "down": round.y = Math.min(max, round.y + 1); break;
            case "left": round.x = Math.max(0, round.x - 1); break;
            case "right": round.x = Math.min(max, round.x + 1); break;
            case "stop": break;
            case "grab":
                JsonObject target = HomeRoutes.room(mServer, roomId).getAsJsonObject("target");
                boolean success = round.x == target.get("x").getAsInt() && round.y == target.get("y").getAsInt();
                finish(roomId, round, success);
                return map("x", round.x, "y", round.y, "success", success ? 1 : 0);
            default: throw new Fail("未知指令");
        }
        return map("x", round.x, "y", round.y);
    }

    /** Giving up the round: it counts as a miss. */
    private Object cancel(Req r) throws Fail {
        Round round = myRound(r);
        finish(round.game.room_id, round, false);
        return null;
    }

    /** The round's recorded video; the game's video becomes the file's URL. */
    private Object upload(Req r) throws Fail {
        User u = r.user();
        String gameId = r.need("game_id");
        byte[] bytes = r.file("video");
        if (bytes == null) {
            throw new Fail("缺少录像文件");
        }
        List<User.Game> games = new ArrayList<>(u.games);
        Round round = mRounds.get(r.need("room_id"));
        if (round != null && round.user == u) {
            games.add(round.game); // a round's video may come before the round has ended here
        }
        for (User.Game g : games) {
            if (g.id.equals(gameId)) {
                try {
                    if (mVideoDir == null) {
                        mVideoDir = Files.createTempDirectory("yzwwj-video").toFile();
                    }
                    File file = new File(mVideoDir, gameId + ".mp4");
                    Files.write(file.toPath(), bytes);
                    g.video = file.toURI().toString();
                } catch (IOException e) {
                    throw new Fail("录像保存失败");
                }
                return null;
            }
        }
        throw new Fail("游戏记录不存在");
    }

    /** Leaving the room: out of its audience; a round still on there ends as a miss. */
    private Object exit(Req r) throws Fail {
        User u = r.user();
        String id = room(r).get("id").getAsString();
        HomeRoutes.leave(mServer, id, u);
        Round round = round(id);
        if (round != null && round.user == u) {
            finish(id, round, false);
        }
        return null;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
