// Part of the stand-in server: one account and what it owns, kept in memory.
package stubserver;

import java.util.ArrayList;
import java.util.List;

public final class User {
    public String id, user_login, user_pass, token, user_nicename, avatar = "", sex = "0";
    public String code;                 // own six-character invitation code
    public String is_code = "0";        // "1" once an invitation code was redeemed
    public String is_first_login = "1"; // "0" after set_first_login
    public int coin, score, sign_days;
    public String last_sign;            // yyyy-MM-dd of the last sign-in
    public final List<Doll> dolls = new ArrayList<>();
    public final List<Game> games = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();

    /** Changes the coins and keeps a bill line. */
    public void addCoin(int delta, String title) {
        coin += delta;
        bills.add(new Bill(title, delta));
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static final class Doll {
        public String id, hid, room_id, name, img;
        public long ctime = now();
        public int status; // 0 kept, 1 mailing, 2 exchanged
    }

    public static final class Game {
        public String id, user_id, room_id, name, img, video = "";
        public long ctime = now();
        public int success, coin;
    }

    public static final class Gift {
        public String id, gift_id, name, img;
        public int score, status; // 0 kept, 1 mailing
        public long ctime = now();
    }

    public static final class Address {
        public String id, username, mobile, addr, addr_info;
    }

    public static final class Bill {
        public final String title;
        public final int coin;
        public final long ctime = now();

        Bill(String title, int coin) {
            this.title = title;
            this.coin = coin;
        }
    }
}
