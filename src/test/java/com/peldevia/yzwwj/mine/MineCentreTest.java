/*
 * Tests the user centre and the screens it opens: header, notices, profile, recharge and bills.
 * Each test signs a user in and sets server state through the MineCase helpers. It opens screens
 * with open and returns with back, so the centre's reload on a result can be checked against the
 * values it shows.
 */
package com.peldevia.yzwwj.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.activity.*;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.User;

public class MineCentreTest extends MineCase {

    private static int icon(Activity a, int id) {
        // Compares by the resource id the drawable was created from, which the shadow records.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // 22 user centre page; returning with request 1 reloads it
    @Test
    public void centrePage() {
        signedIn();
        catchPikachu();
        MineActivity a = centre();
        assertEquals("体验玩家", text(a, R.id.name));
        assertEquals("ID:10001", text(a, R.id.ID));
        // 200 starting coins less 10 for the round: one round costs 10.
        assertEquals("190", text(a, R.id.myCoins));
        assertEquals("1", text(a, R.id.bill_number));
        assertEquals("1", text(a, R.id.tv_my_wawa));
        // Both notices start unread.
        assertEquals("2", text(a, R.id.message_num));
        assertEquals(View.VISIBLE, a.findViewById(R.id.message_num).getVisibility());
        MyChildActivity dolls = open(a.findViewById(R.id.myChild), MyChildActivity.class);
        catchPikachu();
        // Returning with a result reloads the centre, so the second catch shows as 2 dolls and 180
        // coins.
        back(a, dolls);
        waitFor(() -> "2".equals(text(a, R.id.tv_my_wawa)));
        assertEquals("180", text(a, R.id.myCoins));
    }

    // sex 1 shows the man icon; the badge hides once every notice is read
    @Test
    public void headerRules() {
        signedIn().sex = "1";
        MineActivity a = centre();
        assertEquals(R.mipmap.ic_man, icon(a, R.id.sex));
        // Reading both notice details through the API marks them read; the later return from bills
        // reloads the centre and hides the badge.
        answer(cb -> MineNetWorkHttp.get().getMyMessageDetail("1", cb));
        answer(cb -> MineNetWorkHttp.get().getMyMessageDetail("2", cb));
        back(a, open(a.findViewById(R.id.myBill), MyBillsActivity.class));
        waitFor(() -> a.findViewById(R.id.message_num).getVisibility() == View.GONE);
        assertEquals("", text(a, R.id.message_num));
    }

    // 23 notices and their detail
    @Test
    public void notices() {
        signedIn();
        MineActivity a = centre();
        MyMessageActivity list = open(((TitleBar) a.findViewById(R.id.titleBar)).rightImage, MyMessageActivity.class);
        waitFor(() -> count(list) == 2);
        assertEquals("邮寄说明", rowText(list, 0, R.id.title));
        // After the detail is viewed and left, the list reloads and the row reads as read, and the
        // centre's badge drops from 2 to 1.
        assertEquals("未读", rowText(list, 0, R.id.info));
        MessageCentreDetailsActivity detail = open(row(list, 0), MessageCentreDetailsActivity.class);
        WebView web = detail.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("两个及以上娃娃包邮"));
        back(list, detail);
        waitFor(() -> "已读".equals(rowText(list, 0, R.id.info)));
        back(a, list);
        waitFor(() -> "1".equals(text(a, R.id.message_num)));
    }

    // 24 avatar, nickname and sex
    @Test
    public void profile() throws Exception {
        User u = signedIn();
        MineActivity a = centre();
        MyInformaticaActivity p = open(a.findViewById(R.id.image), MyInformaticaActivity.class);
        waitFor(() -> "体验玩家".equals(text(p, R.id.name)));
        ((EditText) p.findViewById(R.id.name)).setText("小明");
        p.findViewById(R.id.save).performClick();
        waitToast("修改成功");
        p.findViewById(R.id.woman).performClick();
        // Changing sex gives a second toast; only the toast count is checked.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        p.findViewById(R.id.image).performClick();
        // The picker intent is only recorded; the test answers it with a file URI holding three
        // bytes.
        Intent pick = nextStarted();
        File img = File.createTempFile("picked", ".png");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        waitToast("头像已更新");
        // The server stores the avatar as a file URI whose bytes match the picked file.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(Paths.get(URI.create(u.avatar))));
        back(a, p);
        waitFor(() -> "小明".equals(text(a, R.id.name)));
        assertEquals(R.mipmap.ic_lady, icon(a, R.id.sex));
    }

    // 25 coins and recharge: the order is answered unpaid, the coins stay
    @Test
    public void recharge() {
        User u = signedIn();
        MyCoinsActivity c = open(centre().findViewById(R.id.myCoins_item), MyCoinsActivity.class);
        RadioGroup charges = c.findViewById(R.id.rg_charge);
        RadioGroup pays = c.findViewById(R.id.rg_pay);
        // Waits for three charge options, one pay method and the 200 coins.
        waitFor(() -> charges.getChildCount() == 3 && pays.getChildCount() == 1 && "200".equals(text(c, R.id.coin)));
        assertEquals("320娃娃币    ￥30", ((RadioButton) charges.getChildAt(1)).getText().toString());
        c.findViewById(R.id.pay).performClick();
        // Pay checks the amount first, then the payment method.
        assertEquals("请选择充值金额", toast());
        charges.getChildAt(1).performClick();
        c.findViewById(R.id.pay).performClick();
        assertEquals("请选择支付方式", toast());
        pays.getChildAt(0).performClick();
        c.findViewById(R.id.pay).performClick();
        // The order is answered unpaid, so the coins stay at 200.
        waitToast("支付未完成");
        assertEquals(200, u.coin);
    }

    // 26 bills, newest first, ten a page
    @Test
    public void bills() {
        User u = signedIn();
        for (int i = 0; i < 10; i++) {
            // Ten rewards plus one game give 11 bill entries.
            u.addCoin(5, "签到奖励");
        }
        catchPikachu();
        MyBillsActivity b = open(centre().findViewById(R.id.myBill), MyBillsActivity.class);
        waitFor(() -> count(b) == 10);
        // The newest entry, the game, comes first and charges 10 coins.
        assertEquals("抓娃娃 皮卡丘", rowText(b, 0, R.id.title));
        assertEquals("-10", rowText(b, 0, R.id.info));
        ((TwinklingRefreshLayout) b.findViewById(R.id.twinkLy)).startLoadMore();
        // The second page holds the one remaining entry.
        waitFor(() -> count(b) == 11);
    }
}
