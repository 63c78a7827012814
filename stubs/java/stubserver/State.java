// Part of the stand-in server: its seed data (stubs/resources/stubserver/data.json) and the users.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class State {
    public final JsonObject data;
    public final List<User> users = new ArrayList<>();
    private final SecureRandom mRandom = new SecureRandom();
    private int mNextId = 10001;

    State() {
        data = JsonParser.parseReader(new InputStreamReader(
                State.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("user_login").getAsString(), o.get("user_pass").getAsString());
            u.user_nicename = o.get("user_nicename").getAsString();
            u.avatar = o.get("avatar").getAsString();
            u.coin = o.get("coin").getAsInt();
            u.score = o.get("score").getAsInt();
        }
    }

    public synchronized int nextId() {
        return mNextId++;
    }

    public synchronized User newUser(String login, String pass) {
        User u = new User();
        u.id = String.valueOf(nextId());
        u.user_login = login;
        u.user_pass = pass;
        u.user_nicename = "玩家" + u.id;
        u.coin = data.get("new_user_coin").getAsInt();
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code;
        do {
            code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(letters.charAt(mRandom.nextInt(letters.length())));
            }
        } while (byCode(code.toString()) != null);
        u.code = code.toString();
        users.add(u);
        return u;
    }

    /** Gives the user a new token, which makes earlier tokens unknown. */
    public synchronized String signIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    public synchronized User byLogin(String login) {
        for (User u : users) if (u.user_login.equals(login)) return u;
        return null;
    }

    public synchronized User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public synchronized User byCode(String code) {
        for (User u : users) if (u.code.equalsIgnoreCase(code)) return u;
        return null;
    }
}
