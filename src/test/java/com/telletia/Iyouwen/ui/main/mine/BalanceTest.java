/*
 * Exercises the balance screens reached from the Mine tab against the test backend, reading and
 * changing the user's row and the deals table directly through server.state(). balance() opens the
 * balance screen and waits for its amount to load, and recharge() and withdraw() build on it to
 * drive the payment and withdrawal flows up to the point each test checks. The pay keypad and the
 * binding choices live in popup windows, which popupClick reaches through the newest popup.
 * Expected amounts start from the balance of 500 that the tests assert stays unchanged when a
 * payment fails.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.mine.balance.*;
import com.telletia.Iyouwen.ui.main.mine.class_count.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.State.Row;

/** B10-B16: balance, recharge, withdraw, Alipay binding, records, coupons and class hours, from the Mine tab. */
public class BalanceTest extends AppTest {

    /** Opens the Mine tab of the logged-in main screen. */
    static MainActivity mine(MainActivity main) {
        // Waits for the menu list to exist before callers tap its rows.
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> main.findViewById(R.id.mine_listview_data) != null);
        return main;
    }

    /** Taps row i of the Mine tab's menu (1 评论 2 余额 3 课时消耗). */
    static void mineRow(MainActivity main, int i) {
        // Passes i as both position and id, with no row view.
        mine(main).<AdapterView<?>>findViewById(R.id.mine_listview_data).performItemClick(null, i, i);
    }

    /** Taps a view of the newest popup window. */
    static void popupClick(int id) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Asserts the popup is still showing, so a click on a dismissed popup fails the test.
        assertTrue(p.isShowing());
        assertTrue(p.getContentView().findViewById(id).performClick());
    }

    BalanceActivity balance() {
        mineRow(loggedIn(PHONE), 2);
        BalanceActivity b = next(BalanceActivity.class);
        // The amount field filling in marks the end of the balance load.
        waitFor(() -> b.<android.widget.TextView>findViewById(R.id.m_jine).length() > 0);
        return b;
    }

    Row me() {
        return server.state().user(PHONE);
    }

    @Test
    public void balanceOverview() {
        me().put("money", "321.5");
        // A stored balance of 321.5 must show with two decimals, as 321.50.
        assertEquals("321.50", balance().<android.widget.TextView>findViewById(R.id.m_jine).getText().toString());
    }

    @Test
    public void rechargeByAlipayStaysUnpaid() {
        ChongzhiActivity c = recharge(R.id.chongzhi_zhifubao_lay);
        waitToast("支付失败");
        // The Alipay route cannot complete here, so the screen stays open with 支付失败 and the
        // balance stays at 500.
        assertFalse(c.isFinishing());
        assertEquals("500", me().s("money"));
    }

    @Test
    public void rechargeByWeChatStaysUnpaid() {
        recharge(R.id.chongzhi_weixin_lay);
        // The WeChat route goes through WXPayEntryActivity, which must close itself after the
        // failure toast.
        Activity wx = next(com.telletia.Iyouwen.wxapi.WXPayEntryActivity.class);
        waitToast("支付失败");
        assertTrue(wx.isFinishing());
        assertEquals("500", me().s("money"));
    }

    ChongzhiActivity recharge(int payRow) {
        BalanceActivity b = balance();
        click(b, R.id.balance_chongzhi_lay);
        ChongzhiActivity c = next(ChongzhiActivity.class);
        // Picks the payment route first, then opens the quick amounts and takes the one at adapter
        // position 2, which the test expects to be 50. Submitting must leave exactly one unpaid
        // deal (dstatus 0) for user 1.
        click(c, payRow);
        click(c, R.id.tv_quick_select);
        c.<android.support.v7.widget.RecyclerView>findViewById(R.id.recycler_quick_select).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_gedou).performClick();
        click(c, R.id.chongzhi_next);
        waitFor(() -> server.state().all("deals", "userid", "1", "dstatus", "0").size() == 1);
        assertEquals("50", server.state().all("deals", "userid", "1", "dstatus", "0").get(0).s("dmoney"));
        return c;
    }

    TixianActivity withdraw(BalanceActivity b, String amount, String password) {
        click(b, R.id.balance_tixian_lay);
        TixianActivity t = next(TixianActivity.class);
        click(t, R.id.tixian_zhifubao_lay);
        type(t, R.id.tixian_jine, amount);
        click(t, R.id.tixian_next);
        // Each password character is tapped on the popup keypad, so the password must be all
        // digits.
        for (char c : password.toCharArray()) popupClick(digit(c));
        return t;
    }

    static int digit(char c) {
        int[] ids = {R.id.pay_num00, R.id.pay_num01, R.id.pay_num02, R.id.pay_num03, R.id.pay_num04,
                R.id.pay_num05, R.id.pay_num06, R.id.pay_num07, R.id.pay_num08, R.id.pay_num09};
        // Maps a digit to its key by offset from '0': '7' gives index 7 and pay_num07. Any other
        // character falls outside the array and throws.
        return ids[c - '0'];
    }

    @Test
    public void withdrawToAlipay() {
        BalanceActivity b = balance();
        // Withdrawing 100 from 500 must leave 400 and open the success screen, while the
        // withdrawal form closes.
        TixianActivity t = withdraw(b, "100", "123456");
        TiXianChenggongActivity ok = next(TiXianChenggongActivity.class);
        assertShows(ok, "提现申请已提交");
        assertTrue(t.isFinishing());
        assertEquals("400", me().s("money"));
        click(ok, R.id.bt_confirm);
        // Delivers RESULT_OK from the withdrawal form to the balance screen so that it refreshes
        // and shows 400.
        shadowOf(b).receiveResult(new Intent(b, TixianActivity.class), Activity.RESULT_OK, null);
        waitShows(b, "400");
        // the record of the withdrawal names the account it went to
        click(b, R.id.balance_caozuo);
        CaozuojiluActivity list = next(CaozuojiluActivity.class);
        waitShows(list, "-100");
        list.findViewById(R.id.lin_record_details).performClick();
        JiluXiangqing d = next(JiluXiangqing.class);
        assertShows(d, "支付宝");
    }

    @Test
    public void withdrawWithWrongPayPasswordIsRefused() {
        BalanceActivity b = balance();
        TixianActivity t = withdraw(b, "100", "111111");
        // A wrong password must be refused with the form still open and no change to the balance.
        waitToast("支付密码错误");
        assertFalse(t.isFinishing());
        assertEquals("500", me().s("money"));
    }

    @Test
    public void bindAlipayAccount() {
        BalanceActivity b = balance();
        click(b, R.id.balance_bangdingzhanghao_lay);
        popupClick(R.id.yue_zhifubao);
        BangdingZhanghaoActivity code = next(BangdingZhanghaoActivity.class);
        click(code, R.id.send_yzm);
        waitToast("验证码获取成功,请注意查收");
        // The code that was sent is read back from the backend state and typed in.
        type(code, R.id.setPayYZM, server.state().smsCode(PHONE));
        click(code, R.id.srtting_text_setpayPwd_next);
        BangdingzhufubaoActivity ali = next(BangdingzhufubaoActivity.class);
        type(ali, R.id.zhifubaozhanghao, "ming@alipay.example");
        click(ali, R.id.bangding_zfb_ok);
        waitFor(ali::isFinishing);
        assertEquals("ming@alipay.example", me().s("aliaccount"));
    }

    @Test
    public void recordsShowAConfirmedRecharge() {
        recharge(R.id.chongzhi_zhifubao_lay);
        waitToast("支付失败");
        Row deal = server.state().all("deals", "userid", "1", "dstatus", "0").get(0);
        // Confirming the unpaid deal lifts the balance from 500 to 550. The dtype 4 deal added
        // next must not appear among the records.
        assertTrue(server.state().confirmPayment(deal.s("dorder")));
        // a course bought with the balance is an order, not a record
        server.state().add("deals", new Row().with("userid", "1").with("dtype", "4").with("title", "购买课程").with("dmoney", "59").with("dstatus", "1"));
        BalanceActivity b = balance();
        assertShows(b, "550");
        click(b, R.id.balance_caozuo);
        CaozuojiluActivity list = next(CaozuojiluActivity.class);
        waitShows(list, "+50");
        assertFalse(text(list).contains("购买课程"));
        list.findViewById(R.id.lin_record_details).performClick();
        JiluXiangqing d = next(JiluXiangqing.class);
        assertShows(d, deal.s("dorder"));
        assertShows(d, "支付宝");
        // The record detail shows the order number and the route, and must not show 分钟.
        assertFalse(text(d).contains("分钟"));
    }

    @Test
    public void couponsInFourTabs() {
        BalanceActivity b = balance();
        click(b, R.id.balance_youhuiquan_lay);
        YouhuiquanActivity y = next(YouhuiquanActivity.class);
        // The first tab lists all three amounts.
        waitShows(y, "¥5");
        assertShows(y, "¥20");
        assertShows(y, "¥10");
        int[] tabs = {R.id.radio_button02, R.id.radio_button03, R.id.radio_button04};
        String[] shown = {"¥20", "¥10", "¥5"};
        for (int i = 0; i < 3; i++) {
            y.findViewById(tabs[i]).performClick();
            String s = shown[i];
            // Each other tab must show exactly one coupon. Splitting the screen text on ¥ gives 2
            // parts only when one ¥ sign appears, as "x¥20" splits into "x" and "20".
            waitFor(seen(y), () -> text(y).contains(s) && text(y).split("¥").length == 2);
        }
    }

    @Test
    public void classHoursAndMonthlyDetail() {
        // month is the current yyyy-MM, so the log falls on the first of this month, the monthly
        // detail opens on it, and stepping back one month must hide it.
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        server.state().add("classlogs", new Row().with("userid", "1").with("teacherid", "1").with("videoid", "1")
                .with("subvideoid", "2").with("gradecode", "8").with("grade", "初二").with("title", "初二数学一对一辅导")
                .with("coursesum", "3").with("cutcoursesum", "1").with("logtime", month + "-01 19:00").with("logendtime", month + "-01 20:00"));
        mineRow(loggedIn(PHONE), 3);
        ClassCountActivity c = next(ClassCountActivity.class);
        waitShows(c, "初三");
        assertShows(c, "初二");
        c.findViewById(R.id.lin_class_count_item).performClick();
        ClassCountDetailsActivity d = next(ClassCountDetailsActivity.class);
        waitShows(d, "初二数学一对一辅导");
        assertShows(d, month);
        click(d, R.id.img_last_month);
        waitFor(seen(d), () -> !text(d).contains("初二数学一对一辅导"));
    }
}
