/*
 * Robolectric tests of gifts: one gift from the points exchange, mailed to a kept address from the
 * gifts list, and the waybills screen, where receipt is confirmed. giftAndAddress() prepares both
 * the gift and the address through the network layer before any screen opens.
 */
package com.peldevia.yzwwj.mine;

import static org.junit.Assert.assertEquals;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.activity.*;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

import org.junit.Test;

import stubserver.User;

public class MineGiftsTest extends MineCase {

    /** A 毛绒小熊 from the points exchange and an address. */
    private static void giftAndAddress() {
        answer(cb -> MineNetWorkHttp.get().exchangeGift("1", cb));
        addAddress();
    }

    // 28 my gifts, mailing one to an address
    @Test
    public void mailGift() {
        signedIn();
        giftAndAddress();
        MineActivity a = centre();
        // The centre screen counts the one gift before the list is opened.
        assertEquals("1", text(a, R.id.present_number));
        MyGiftActivity gifts = open(a.findViewById(R.id.myPresent), MyGiftActivity.class);
        waitFor(() -> count(gifts) == 1);
        assertEquals("毛绒小熊", rowText(gifts, 0, R.id.title));
        SendWawaAddressActivity s = open(row(gifts, 0).findViewById(R.id.btn), SendWawaAddressActivity.class);
        sendTo(s);
        back(gifts, s);
        // A mailed gift leaves the list.
        waitFor(() -> count(gifts) == 0);
        back(a, gifts);
        // The centre's count falls from 1 to 0 once it is shown again.
        waitFor(() -> "0".equals(text(a, R.id.present_number)));
    }

    // 29 waybills, confirming receipt
    @Test
    public void waybills() {
        User u = signedIn();
        giftAndAddress();
        // The gift is mailed by a direct request with the first address and the first gift, so a
        // waybill exists without going through the screens.
        answer(cb -> MineNetWorkHttp.get().getConvertMailGift(u.addresses.get(0).id, u.gifts.get(0).id, "", cb));
        AllWaybillActivity w = open(centre().findViewById(R.id.allBills), AllWaybillActivity.class);
        waitFor(() -> count(w) == 1);
        assertEquals("毛绒小熊", rowText(w, 0, R.id.title));
        // A new waybill shows as in delivery.
        assertEquals("配送中", rowText(w, 0, R.id.info));
        row(w, 0).findViewById(R.id.btn).performClick();
        waitToast("已确认收货");
        // After confirming receipt, the same row changes to received.
        waitFor(() -> "已收货".equals(rowText(w, 0, R.id.info)));
    }
}
