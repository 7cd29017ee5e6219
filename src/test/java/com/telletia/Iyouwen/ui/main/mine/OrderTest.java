/*
 * Covers the order screens reached from Mine for the logged-in user, checking both what the
 * screens show and the rows in the test server's orders, complaints and judges tables. Most tests
 * start from orders(), which opens the list and waits for the unpaid order, or from details(),
 * which then opens one order by its number. Taps on text go through tap, which runs pending
 * main-looper work afterwards, and started pops the intents the screens fire. In ostatus, 0 is
 * unpaid, 1 is paid, and 3 is set by a refund request.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static com.telletia.Iyouwen.ui.main.mine.BalanceTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.main.BuySuccessActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.find.BuyClassActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.TouSuActivity;
import com.telletia.Iyouwen.ui.main.mine.order.*;
import com.telletia.Iyouwen.ui.main.mine.pingjia.PingJiaActivity;
import com.telletia.Iyouwen.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.State.Row;
import com.alipay.sdk.app.AlipayTestHook;

/** B23-B27: orders, order details, refund, rating and complaint, my reviews. Seeded orders of 小明: 1 paid, 2 done, 3 unpaid. */
@Config(qualifiers = "h1200dp")
public class OrderTest extends AppTest {

    /**
     * Waiting for V20240520000003 means order 3, the unpaid one, has been listed before any test
     * acts on the list.
     */
    OrderListActivity orders() {
        MainActivity main = mine(loggedIn(PHONE));
        click(main, R.id.mine_text_dingdan);
        OrderListActivity o = next(OrderListActivity.class);
        waitShows(o, "V20240520000003");
        return o;
    }

    /**
     * Returns null once the order has been deleted, which the cancel and delete checks rely on.
     */
    Row order(String id) {
        return server.state().get("orders", id);
    }

    /**
     * Fails with the whole screen text when no view shows the given text. Idling the main looper
     * lets work posted by the click run before the next step.
     */
    static void tap(Activity a, String text) {
        TextView t = find(a.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in:\n" + text(a), t);
        assertTrue(t.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the details of the order with this number from the list. */
    OrderDetailsActivity details(String vorder) {
        OrderListActivity o = orders();
        waitShows(o, vorder);
        ((View) find(o.getWindow().getDecorView(), "订单号: " + vorder).getParent().getParent()).performClick();
        // The row two parents above the order-number label took the click on the line before; this
        // returns the details screen it started.
        return next(OrderDetailsActivity.class);
    }

    /**
     * Each call removes and returns the next started intent, so callers first drain any older
     * ones.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Presses the latest dialog's right button, which goes ahead with the cancel or delete in
     * these tests.
     */
    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
    }

    /**
     * The all-orders tab lists orders 1 and 2 besides 3. The unpaid, paid and completed tabs then
     * each list one seeded order, and the refund tab lists none.
     */
    @Test
    public void ordersInFiveStatusTabs() {
        OrderListActivity o = orders();
        assertShows(o, "V20240501000001");
        assertShows(o, "V20240415000002");
        int[] tabs = {R.id.wating_pay_order, R.id.paid_order, R.id.complete_order, R.id.refund_order};
        String[] shown = {"V20240520000003", "V20240501000001", "V20240415000002", null};
        for (int i = 0; i < tabs.length; i++) {
            o.findViewById(tabs[i]).performClick();
            String s = shown[i];
            // Orders are counted through split. Text with one order-number label, such as "…订单号:
            // V…", splits into the part before it and the part after it, giving 2. Text with no
            // label gives 1 part, which is the empty refund tab's case.
            waitFor(seen(o), () -> text(o).split("订单号").length == (s == null ? 1 : 2) && (s == null || text(o).contains(s)));
        }
    }

    @Test
    public void payUnpaidOrderByBalance() {
        OrderListActivity o = orders();
        tap(o, "去支付");
        popupClick(R.id.tv_yue_pay);
        BuySuccessActivity s = next(BuySuccessActivity.class);
        assertEquals("1", order("3").s("ostatus"));
        // The balance drops from 500 to 441, so 59 were taken for order 3.
        assertEquals("441", server.state().user(PHONE).s("money"));
        click(s, R.id.bt_confirm);
        returnResult(o, s);
        // After returning from the success screen, the list no longer offers 去支付.
        waitFor(seen(o), () -> !text(o).contains("去支付"));
    }

    @Test
    public void payOrderByAlipayStaysUnpaid() {
        OrderListActivity o = orders();
        tap(o, "去支付");
        popupClick(R.id.tv_ali_pay);
        // With no hooked result the Alipay client reports failure, and neither the order nor the
        // balance changes.
        waitToast("支付失败");
        assertEquals("0", order("3").s("ostatus"));
        assertEquals("500", server.state().user(PHONE).s("money"));
    }

    @Test
    public void payOrderByAlipayWhenTheCashierPays() {
        // This result status makes the Alipay client report success. The finally block resets it,
        // so other tests get the failing default.
        AlipayTestHook.resultStatus("9000");
        try {
            OrderListActivity o = orders();
            tap(o, "去支付");
            popupClick(R.id.tv_ali_pay);
            next(BuySuccessActivity.class);
        } finally {
            AlipayTestHook.resultStatus(null);
        }
        // Client-side success opens the success screen but leaves order 3 unpaid; only the
        // server's confirmPayment moves it to 1.
        assertEquals("0", order("3").s("ostatus"));
        assertTrue(server.state().confirmPayment("V20240520000003"));
        assertEquals("1", order("3").s("ostatus"));
    }

    @Test
    public void cancelAndDeleteOrders() {
        OrderListActivity o = orders();
        tap(o, "取消订单");
        confirmDialog();
        waitFor(seen(o), () -> !text(o).contains("V20240520000003"));
        // Cancelling removes the unpaid order 3 outright. Deleting then removes the completed
        // order 2, while paid order 1 stays.
        assertNull(order("3"));
        tap(o, "删除订单");
        confirmDialog();
        waitFor(seen(o), () -> !text(o).contains("V20240415000002"));
        assertNull(order("2"));
        assertNotNull(order("1"));
    }

    @Test
    public void rowActionsOpenChatRatingAndBuying() {
        // Marks order 2 as not yet rated so its row offers 进行评价. The added order V4, with status
        // 4, supplies a row offering 再次购买.
        order("2").put("iscomments", "0");
        server.state().add("orders", new Row().with("userid", "1").with("videoid", "6").with("teacherid", "1").with("ostatus", "4")
                .with("iscomments", "0").with("price", "39").with("vorder", "V4").with("odatetime", "2024-06-01 10:00:00"));
        OrderListActivity o = orders();
        waitShows(o, "V4");
        // Drains the intents fired while the list opened, so each started() below returns the one
        // from the tap just before it.
        started();
        tap(o, "联系顾问");
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t1001", chat.getStringExtra("sessionId"));
        tap(o, "进行评价");
        Intent rate = started();
        assertEquals(OrderPingjiaActivity.class.getName(), rate.getComponent().getClassName());
        // The rating screen reads the extra videoid while the buy screen reads videoId; the 6
        // below is V4's video.
        assertEquals("3", rate.getStringExtra("videoid"));
        tap(o, "再次购买");
        Intent buy = started();
        assertEquals(BuyClassActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("6", buy.getStringExtra("videoId"));
    }

    @Test
    public void cancelOrderFromDetailsClosesThem() {
        OrderDetailsActivity d = details("V20240520000003");
        tap(d, "取消订单");
        confirmDialog();
        // The details screen closes once the cancel is confirmed.
        waitFor(d::isFinishing);
        assertNull(order("3"));
    }

    @Test
    public void unpaidOrderDetailsPayByWeChatStaysUnpaid() {
        OrderDetailsActivity d = details("V20240520000003");
        assertShows(d, "待付款");
        assertShows(d, "中考英语冲刺视频课");
        assertShows(d, "取消订单");
        tap(d, "去支付");
        popupClick(R.id.tv_wechat_pay);
        // The WeChat path opens WXPayEntryActivity, which reports failure and leaves order 3
        // unpaid.
        next(WXPayEntryActivity.class);
        waitToast("支付失败");
        assertEquals("0", order("3").s("ostatus"));
    }

    @Test
    public void applyForRefundOfPaidOrder() {
        OrderDetailsActivity d = details("V20240501000001");
        assertShows(d, "已支付");
        tap(d, "申请退款");
        ApplyRefundActivity r = next(ApplyRefundActivity.class);
        assertShows(r, "300个豆");
        click(r, R.id.bt_confirm_shenqing);
        // Confirming without a reason is refused with a toast.
        waitToast("请选择退款原因");
        r.findViewById(R.id.radio_tuikuan_yuanyin).performClick();
        r.findViewById(R.id.my_yuanyin).performClick();
        click(r, R.id.bt_confirm_shenqing);
        // The popup shown after the request marks the call as finished before the order row is
        // read.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Order 1 moves from paid (1) to 3, and the chosen reason is stored as oremark.
        assertEquals("3", order("1").s("ostatus"));
        assertEquals("自己原因", order("1").s("oremark"));
    }

    @Test
    public void rateCompletedOrderAndComplain() {
        // Reset so the completed order offers 进行评价.
        order("2").put("iscomments", "0");
        OrderDetailsActivity d = details("V20240415000002");
        assertShows(d, "已完成");
        tap(d, "进行评价");
        OrderPingjiaActivity p = next(OrderPingjiaActivity.class);
        click(p, R.id.tv_header_right);
        TouSuActivity t = next(TouSuActivity.class);
        type(t, R.id.edit_content, "迟到了十分钟");
        click(t, R.id.tv_send);
        waitFor(t::isFinishing);
        // The complaint, filed from the rating screen's header button, is stored against teacher
        // 3.
        assertEquals("3", server.state().find("complaints", "content", "迟到了十分钟").s("teacherid"));
        type(p, R.id.edit_content, "讲得很清楚");
        click(p, R.id.bt_commit);
        // A comment without a star rating is refused.
        waitToast("请对老师评分 →_→");
        p.<RatingBar>findViewById(R.id.rating_score).setRating(4);
        click(p, R.id.bt_commit);
        waitFor(p::isFinishing);
        // setRating(4) reaches the server as the float text 4.0, and the order is then marked as
        // rated.
        assertEquals("4.0", server.state().find("judges", "content", "讲得很清楚").s("score"));
        assertEquals("1", order("2").s("iscomments"));
    }

    @Test
    public void myReviewsReceivedAndGiven() {
        // Row 1 of Mine opens the reviews screen, which starts on reviews received, one in total.
        mineRow(loggedIn(PHONE), 1);
        PingJiaActivity p = next(PingJiaActivity.class);
        waitShows(p, "上课认真, 思路清晰。");
        assertShows(p, "全部(1)");
        p.findViewById(R.id.give_pingjia).performClick();
        waitShows(p, "实验很有趣, 讲解清晰。");
        assertFalse(text(p).contains("上课认真"));
        // The bad-review filter on given reviews shows a count of 0 and hides the given review.
        p.findViewById(R.id.pingjia_bad).performClick();
        waitFor(seen(p), () -> text(p).contains("差评(0)") && !text(p).contains("实验很有趣"));
    }
}
