/*
 * Drives the posts screens of the app under Robolectric against a test backend whose rows the
 * tests seed, inspect and change directly through server.state(). Each test logs in and reaches a
 * screen through the same taps a user would make. It then checks both what the views show and what
 * the backend tables hold. Shared helpers find views by their visible text, climb to the nearest
 * clickable ancestor, and step the main looper 100 ms at a time, so each tap is followed by an
 * idle before the next lookup. Plain OkHttp form posts act as a second account's app where a test
 * needs another user to act.
 */
package com.telletia.Iyouwen.ui.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import backend.State.Row;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.amap.MapActivity;
import com.telletia.Iyouwen.ui.amap.ShowMapActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.TouSuActivity;
import com.telletia.Iyouwen.ui.main.mine.MineDongTaiActivity;
import com.telletia.Iyouwen.ui.main.mine.order.OrderListActivity;
import com.telletia.Iyouwen.ui.main.mine.order.OrderPingjiaActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.yyx.beautifylib.ui.BLPhotoPickActivity;

import nimcloud.ImCloud;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** A20-A26: the posts feed, a post's detail, publishing, my feed, chat search, complaints, shared locations. */
@Config(qualifiers = "h2000dp")
public class DynamicTest extends AppTest {

    /**
     * Adds 20 posts from another account so the feed spans more than one page. The first load must
     * stop at 21 adapter items, and tapping 加载更多 at the end must bring the count to 24.
     */
    @Test
    public void feedPagesLikesAndCommentsInline() {
        for (int i = 1; i <= 20; i++) server.state().add("blogs", new Row().with("sender", "20180002").with("content", "打卡" + i)
                .with("imgurl", "").with("sendtime", "2024-06-01 08:00:00").with("senaddress", "").with("likes", new java.util.ArrayList<>()));
        MainActivity main = feed();
        RecyclerView list = main.findViewById(R.id.dynamicRecyclerView);
        assertEquals(21, list.getAdapter().getItemCount());
        list.scrollToPosition(20);
        idle();
        tap(main, "加载更多");
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        // Rows are looked up by their text rather than by position, so post order does not matter.
        // The test expects the row showing this text to be blog 2 in the backend.
        View post = row(list, "背单词打卡第30天");
        post.findViewById(R.id.img_dongtai_action).performClick();
        tap(popup(), "点赞");
        waitFor(() -> blog("2").has("likes", "20180001"));
        // The row is fetched afresh after the like instead of reusing post, since the adapter may
        // have rebound the earlier view to other content.
        assertTrue(screenText(row(list, "背单词打卡第30天")).contains("小明"));
        row(list, "背单词打卡第30天").findViewById(R.id.img_dongtai_action).performClick();
        // After a like the popup offers 取消, and choosing it must leave blog 2's likes list empty
        // again.
        tap(popup(), "取消");
        waitFor(() -> blog("2").list("likes").isEmpty());

        post = row(list, "背单词打卡第30天");
        post.findViewById(R.id.img_dongtai_action).performClick();
        tap(popup(), "评论");
        // Choosing 评论 opens the comment box inside the row itself. Sending then waits for the
        // backend to hold a comment on blog 2 whose decoded content matches the typed text.
        assertTrue(post.findViewById(R.id.itemLayPingLung).isShown());
        ((TextView) post.findViewById(R.id.dongtaiPinglunEdit)).setText("一起加油");
        post.findViewById(R.id.dongtaiPinglunText).performClick();
        waitFor(() -> comment("2", "一起加油") != null);
    }

    /**
     * The feed is loaded first and the server is stopped only afterwards, so the rows exist and
     * only the like request fails.
     */
    @Test
    public void likeWithoutNetworkSaysSo() {
        RecyclerView list = feed().findViewById(R.id.dynamicRecyclerView);
        server.stop();
        row(list, "背单词打卡第30天").findViewById(R.id.img_dongtai_action).performClick();
        tap(popup(), "点赞");
        waitToast("网络请求失败");
    }

    @Test
    public void notificationsShowInBannerAndList() throws Exception {
        MainActivity main = loggedIn(PHONE);
        // Content goes out URL-encoded, matching how the backend stores comment text and how
        // comment() decodes it.
        asXiaohong("personal/commentBlog", "blogid", "3", "content", Finals.toURLEncoded("太棒了"));
        waitFor(() -> main.findViewById(R.id.imageNewDongTai).isShown());
        click(main, R.id.msg_text_dongtai);
        View banner = main.findViewById(R.id.dongtai_tixing_layout);
        waitFor(() -> banner.isShown() && screenText(banner).contains("太棒了"));
        asXiaohong("personal/likeBlog", "blogid", "3");
        // The banner follows the latest notice, so after the like it must switch to 赞了您, while the
        // notice list opened below keeps both entries.
        waitFor(() -> screenText(banner).contains("赞了您"));

        banner.performClick();
        DongTaiPushActivity push = next(DongTaiPushActivity.class);
        String seen = screenText(push.getWindow().getDecorView());
        assertTrue(seen, seen.contains("小红\n太棒了\n评论了你") && seen.contains("赞了你"));
        AdapterView<?> rows = push.findViewById(R.id.dongtaipush_listview);
        // Tapping the first notice opens the detail of the post it refers to, the one the comment
        // was left on.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        DongTaiDataActivity detail = next(DongTaiDataActivity.class);
        waitFor(() -> screenText(detail.getWindow().getDecorView()).contains("期中考试数学进步了20分!"));
    }

    @Test
    public void detailShowsCommentsTakesRepliesAndLeadsOn() {
        DongTaiDataActivity detail = detail("今天的课讲了一次函数");
        waitFor(() -> screenText(detail.getWindow().getDecorView()).contains("谢谢, 继续加油"));
        assertShows(detail, "上海市徐汇区");
        type(detail, R.id.dongtaidata_edit_input, "讲得清楚");
        click(detail, R.id.dongtaidata_text_send);
        waitFor(() -> comment("1", "讲得清楚") != null);
        // Without a reply target the stored comment's receiver must be t1001.
        assertEquals("t1001", comment("1", "讲得清楚").s("receiver"));

        waitFor(() -> screenText(detail.getWindow().getDecorView()).contains("讲得清楚"));
        // Tapping an existing comment turns the input into a reply. The hint becomes @ plus the
        // commenter's name, and the stored reply must carry pid 1.
        tap(detail, "老师讲得真好");
        assertEquals("@小明", ((TextView) detail.findViewById(R.id.dongtaidata_edit_input)).getHint().toString());
        type(detail, R.id.dongtaidata_edit_input, "同意");
        click(detail, R.id.dongtaidata_text_send);
        waitFor(() -> comment("1", "同意") != null);
        assertEquals("1", comment("1", "同意").s("pid"));

        click(detail, R.id.dongtai_del_image);
        // On this post the action popup hides 删除 and offers share targets. Choosing one logs a
        // UMShare entry whose link carries blogid=1.
        assertFalse(any(popup(), "删除").isShown());
        tap(popup(), "微信好友");
        assertTrue(ShadowLog.getLogsForTag("UMShare").get(0).msg.contains("shareBlog.html?blogid=1"));
        click(detail, R.id.dongtaidata_image_userPic);
        assertEquals("1", next(GuWenDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void fourPicturesTakeTwoGridRows() {
        String pic = blog("1").s("imgurl");
        blog("1").put("imgurl", pic + "," + pic + "," + pic + "," + pic);
        DongTaiDataActivity detail = detail("今天的课讲了一次函数");
        View grid = detail.findViewById(R.id.dongtaidata_grtid_images);
        waitFor(grid::isShown);
        assertEquals(2 * AppUtils.dpToPx(detail.getResources(), 48), grid.getLayoutParams().height);
    }

    @Test
    public void ownPostCanBeDeleted() {
        DongTaiDataActivity detail = detail("期中考试数学进步了20分!");
        waitFor(() -> screenText(detail.getWindow().getDecorView()).contains("期中考试"));
        click(detail, R.id.dongtai_del_image);
        tap(popup(), "删除");
        waitFor(detail::isFinishing);
        assertEquals(null, server.state().get("blogs", "3"));
    }

    @Test
    public void postDeletedMeanwhileKeepsItsDetailOpen() {
        MainActivity main = feed();
        row(main.findViewById(R.id.dynamicRecyclerView), "期中考试数学进步了20分!").findViewById(R.id.lin_lin).performClick();
        server.state().t("blogs").remove(blog("3"));
        DongTaiDataActivity detail = next(DongTaiDataActivity.class);
        waitToast("动态不存在");
        click(detail, R.id.dongtaidata_image_userPic);
        click(detail, R.id.dongtai_del_image);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void publishWithImageAndPlaceShowsInFeed() throws Exception {
        File pics = Files.createTempDirectory("pics").toFile();
        File photo = new File(pics, "photo.png");
        javax.imageio.ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        System.setProperty("iyouwen.pictures", pics.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity main = feed();
        click(main, R.id.suosou_test);
        FaBuZhuangTaiActivity fabu = next(FaBuZhuangTaiActivity.class);
        AdapterView<?> grid = fabu.findViewById(R.id.fabu_dongtai_grtid_images);
        grid.performItemClick(null, 0, 0);
        BLPhotoPickActivity picker = next(BLPhotoPickActivity.class);
        tap(picker, "photo.png");
        tap(picker, "完成");
        returnResult(fabu, picker);
        // The property is cleared as soon as the picker's result is delivered, so it does not
        // reach later steps or tests in the same JVM.
        System.clearProperty("iyouwen.pictures");

        click(fabu, R.id.fabudongtai_weizixuanzhe);
        MapActivity map = next(MapActivity.class);
        AdapterView<?> pois = map.findViewById(R.id.maplistview);
        waitFor(() -> pois.getAdapter() != null && pois.getAdapter().getCount() > 0);
        // The first point of interest listed by the map must be 人民广场, and picking it must fill the
        // publish screen's place field.
        assertEquals("人民广场", pois.getAdapter().getItem(0).toString());
        pois.performItemClick(null, 0, 0);
        returnResult(fabu, map);
        assertShows(fabu, "人民广场");

        type(fabu, R.id.fabu_edit_shuru, "周末去看展");
        click(fabu, R.id.fabu_text_fabu);
        waitFor(fabu::isFinishing);
        // The blog is looked up by URL-encoded content because that is the form the backend
        // stores.
        Row post = server.state().find("blogs", "content", Finals.toURLEncoded("周末去看展"));
        assertEquals("人民广场", post.s("senaddress"));
        String key = post.s("imgurl");
        // The upload key embeds the image size. A 300 × 200 photo yields a name under
        // img_appuser/20180001/ ending in hhh300kkk200kkk. The uploaded file must exist under
        // iyouwen.files, and the original photo must stay where it was.
        assertTrue(key, key.matches("img_appuser/20180001/\\w+hhh300kkk200kkk"));
        assertTrue(new File(System.getProperty("iyouwen.files"), key).isFile());
        assertTrue("the picked photo stays", photo.isFile());

        // Pausing and resuming the main screen is expected to reload the feed, after which the new
        // post and its place show in the list.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> rowOrNull(main.findViewById(R.id.dynamicRecyclerView), "周末去看展") != null);
        assertTrue(screenText(row(main.findViewById(R.id.dynamicRecyclerView), "周末去看展")).contains("人民广场"));
    }

    @Test
    public void emptyPostIsRefused() {
        MainActivity main = feed();
        int before = server.state().t("blogs").size();
        click(main, R.id.suosou_test);
        FaBuZhuangTaiActivity fabu = next(FaBuZhuangTaiActivity.class);
        type(fabu, R.id.fabu_edit_shuru, "   ");
        click(fabu, R.id.fabu_text_fabu);
        assertEquals("请输入发布内容~", ShadowToast.getTextOfLatestToast());
        assertFalse(fabu.isFinishing());
        assertEquals(before, server.state().t("blogs").size());
    }

    @Test
    public void myFeedShowsOnlyMyPosts() {
        MainActivity main = loggedIn(PHONE);
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        click(main, R.id.mine_dongtai_lay);
        MineDongTaiActivity mine = next(MineDongTaiActivity.class);
        waitFor(() -> screenText(mine.getWindow().getDecorView()).contains("期中考试数学进步了20分!"));
        assertFalse(screenText(mine.getWindow().getDecorView()).contains("背单词打卡第30天"));
    }

    @Test
    public void searchFindsChatHistory() {
        MainActivity main = loggedIn(PHONE);
        ImCloud.get().sendTextMessage("20180002", "20180001", false, "明天一起复习数学吧");
        tap(main, "搜索聊天记录");
        AllLuceneActivity search = next(AllLuceneActivity.class);
        enter(search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(search, R.id.suosou_edit, "复习");
        enter(search);
        waitFor(() -> screenText(search.getWindow().getDecorView()).contains("明天一起复习数学吧"));
        assertShows(search, "小红");
    }

    @Test
    public void complainAboutAdvisor() {
        server.state().get("orders", "2").put("iscomments", "0");
        MainActivity main = loggedIn(PHONE);
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        click(main, R.id.mine_text_dingdan);
        OrderListActivity orders = next(OrderListActivity.class);
        waitFor(() -> find(orders.getWindow().getDecorView(), "进行评价") != null);
        tap(orders, "进行评价");
        click(next(OrderPingjiaActivity.class), R.id.tv_header_right);
        TouSuActivity tousu = next(TouSuActivity.class);
        click(tousu, R.id.tv_send);
        assertEquals("请填写投诉内容", ShadowToast.getTextOfLatestToast());
        type(tousu, R.id.edit_content, "迟到了十分钟");
        click(tousu, R.id.tv_send);
        waitFor(tousu::isFinishing);
        Row c = server.state().t("complaints").get(0);
        assertEquals("3", c.s("teacherid"));
        assertEquals("迟到了十分钟", c.s("content"));
    }

    @Test
    public void sharedLocationShowsOnMap() {
        MainActivity main = feed();
        tap(main, "上海市徐汇区");
        ShowMapActivity map = next(ShowMapActivity.class);
        assertShows(map, "上海市徐汇区");
        LatLng at = ((MapView) map.findViewById(R.id.mMapView)).getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(31.19, at.latitude, 1e-9);
        assertEquals(121.44, at.longitude, 1e-9);
    }

    // ---- helpers

    private MainActivity feed() {
        // Logs in, switches to the posts tab and waits until the adapter holds more than one item.
        // The extra idle lets the bound rows lay out before callers search them.
        MainActivity main = loggedIn(PHONE);
        click(main, R.id.msg_text_dongtai);
        RecyclerView list = main.findViewById(R.id.dynamicRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        idle();
        return main;
    }

    private DongTaiDataActivity detail(String content) {
        // Opens a post's detail by clicking the lin_lin area of the row showing that content.
        MainActivity main = feed();
        row(main.findViewById(R.id.dynamicRecyclerView), content).findViewById(R.id.lin_lin).performClick();
        return next(DongTaiDataActivity.class);
    }

    private Row blog(String id) {
        return server.state().get("blogs", id);
    }

    /**
     * Returns the first comment on blogid whose URL-decoded content equals text, or null, so
     * waitFor can poll it until the comment arrives.
     */
    private Row comment(String blogid, String text) {
        for (Row c : server.state().all("blogcomments", "blogid", blogid))
            if (Finals.toURLDecoded(c.s("content")).equals(text)) return c;
        return null;
    }

    /** What 小红's own app would post: logs in, then calls path with her token. */
    private void asXiaohong(String path, String... kv) throws Exception {
        // Logs in afresh on each call and appends token and its value as the last pair. For
        // ("blogid", "3") the form sent is blogid=3 plus token, and the backend must answer with
        // code 1.
        String token = new JSONObject(post("login/check", "phone", "13800000002", "password", PASSWORD, "devicetype", "1")).getString("token");
        String[] all = java.util.Arrays.copyOf(kv, kv.length + 2);
        all[kv.length] = "token";
        all[kv.length + 1] = token;
        assertEquals("1", new JSONObject(post(path, all)).getString("code"));
    }

    private String post(String path, String... kv) throws Exception {
        // kv holds name/value pairs in order, so it must have even length; with an odd count kv[i
        // + 1] runs past the end and throws.
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url(server.baseUrl() + "app/" + path).post(b.build()).build();
        // The call is synchronous and reads the whole body as a string, so callers get the raw
        // JSON text to parse.
        return new OkHttpClient().newCall(req).execute().body().string();
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms, running each task due in that span. Taps,
        // scrolls and key presses rely on this to let posted work and layout finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(RecyclerView list, String text) {
        View row = rowOrNull(list, text);
        assertNotNull("no row shows " + text, row);
        return row;
    }

    /** The row of the list that shows text (scrolled into view). */
    private static View rowOrNull(RecyclerView list, String text) {
        // Scrolls to each position in turn and idles so its holder gets bound; holders that are
        // still not laid out come back null and are skipped. The first match wins, and the list is
        // left scrolled to it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(i);
            if (vh != null && screenText(vh.itemView).contains(text)) return vh.itemView;
        }
        return null;
    }

    private static View popup() {
        // Content of the most recently shown popup, so it must be called after the click that
        // opens the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals text; partial
     * matches do not count.
     */
    private static View any(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = any(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static void tap(View root, String text) {
        // Finds the text, then climbs to the nearest clickable ancestor but stops below an
        // AdapterView. That AdapterView's items are clicked through performItemClick with the
        // row's position instead of performClick.
        View v = any(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else assertTrue(v.performClick());
        idle();
    }

    private static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    private static void enter(AllLuceneActivity a) {
        // Only the key-down event is sent to the search box.
        a.findViewById(R.id.suosou_edit).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

}
