/*
 * Robolectric tests of the Find tab and the pages it leads to: the home sections, course lists by
 * subject and type, the headlines web page, and the groups list. Order checks compare text
 * positions with before() on the screen text, while waitText polls a view's texts until a check
 * passes. Screens opened for a result, such as the classify and city pickers, are passed back with
 * returnResult before main is checked again.
 */
package com.telletia.Iyouwen.ui.main.find;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.ClassifyActivity;
import com.zaaach.citypicker.CityPickerActivity;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.telletia.Iyouwen.ui.chat.ChatRoomAddActivity;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.video.VideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Find tab (A8), more courses (A9), headlines (A10), groups (A13). */
public class FindTest extends Screens {

    @Test
    public void findHomeShowsSectionsChangesCoursesSortsAndFiltersAdvisors() {
        MainActivity main = tab(R.id.rb_find);
        waitShows(main, "初二数学一对一辅导");
        // Each home section shows at least one entry from the test data.
        for (String s : new String[]{"李老师", "如何陪孩子度过考前焦虑", "英语口语公开课", "初二数学交流群", "物理"}) assertShows(main, s);

        // The batch button loads the next page of regular courses in place.
        click(main, R.id.batchCommonCourese); // 换一批: the next page of regular courses
        waitShows(main, "阅读理解大班课");

        assertTrue(before(screenText(main.findViewById(R.id.grid_guwen)), "陈老师", "刘老师"));
        ((Spinner) main.findViewById(R.id.spinner_paixu)).setSelection(3); // 学生好评: online first, then by score
        waitText(main.findViewById(R.id.grid_guwen), s -> before(s, "刘老师", "陈老师"));

        click(main, R.id.tv_shaixuan); // filter: 初一 语文
        ClassifyActivity classify = next(ClassifyActivity.class);
        waitShows(classify, "初一");
        tap(row(classify, "初一"), "语文");
        returnResult(main, classify);
        waitText(main.findViewById(R.id.grid_guwen), s -> s.contains("刘老师") && !s.contains("李老师"));
        // The last dialog is remembered, so the wait below can see a new one open and close.
        Dialog filtered = ShadowDialog.getLatestDialog();
        ((Spinner) main.findViewById(R.id.spinner_paixu)).setSelection(2); // a new sort keeps the filter
        // The sort is done only when a newer dialog has appeared and is no longer showing; the
        // filter must still hide the excluded advisor.
        waitFor(() -> ShadowDialog.getLatestDialog() != filtered && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screenText(main.findViewById(R.id.grid_guwen)).contains("李老师"));

        click(main, R.id.tv_select_city);
        CityPickerActivity picker = next(CityPickerActivity.class);
        tap(picker, "杭州市");
        returnResult(main, picker);
        assertShows(main, "杭州市");
        // The city label shows the picked city in place of the previous one.
        assertFalse(screenText(main.findViewById(R.id.tv_select_city)).contains("上海"));
    }

    @Test
    public void moreCoursesBySubjectTypeAndPage() throws Exception {
        MainActivity main = tab(R.id.rb_find);
        waitShows(main, "初二数学一对一辅导");
        // Clicking the type image in the English row opens the more-courses list on that subject.
        row(main.findViewById(R.id.commonCoureseRecyclerView), "英语").findViewById(R.id.findClassTypeImage).performClick();
        CommonMoreClass common = next(CommonMoreClass.class);
        waitShows(common, "中考英语冲刺视频课");
        assertFalse(screenText(common.findViewById(R.id.moreClassList)).contains("初二数学一对一辅导"));
        tap(common, "数学"); // another subject tab
        waitText(common.findViewById(R.id.moreClassList), s -> s.contains("初二数学一对一辅导") && !s.contains("英语"));
        tap(common, "加载更多");
        // The next page is empty, so a toast is shown and the loaded courses stay.
        waitToast("没有数据了");
        assertShows(common, "初二数学一对一辅导");
        tap(common, "初一数学入门视频课");
        // The course opened from the list is passed as id "6".
        assertEquals("6", next(VideoActivity.class).getIntent().getStringExtra("id"));

        click(main, R.id.moreQualityCourese);
        HeightMoreClass best = next(HeightMoreClass.class);
        waitShows(best, "阅读理解大班课");
        tap(best, "视频课");
        // The video-course tab filters out the class courses.
        waitText(best.findViewById(R.id.moreClassList), s -> s.contains("初三物理力学精讲") && !s.contains("阅读理解大班课"));
    }

    @Test
    public void headlinesPage() throws Exception {
        MainActivity main = tab(R.id.rb_find);
        waitShows(main, "如何陪孩子度过考前焦虑");
        click(main, R.id.topLay);
        GewenInformationActivity page = next(GewenInformationActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.activityWebView)).getLastLoadedUrl();
        // The web view must load the headlines page from the test server, with a token parameter.
        assertTrue(url, url.startsWith(server.baseUrl() + "app/wapdispatch/gwtt.html?token="));
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the Scanner read the whole stream as one token.
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(html, html.contains("数学错题本的正确用法"));
        }
    }

    @Test
    public void groupsPageSearchAndOpen() {
        MainActivity main = tab(R.id.rb_find);
        waitShows(main, "初二数学交流群");
        click(main, R.id.tv_more_group);
        MoreGroupActivity groups = next(MoreGroupActivity.class);
        waitShows(groups, "家长交流群");
        // Loading an empty next page keeps the existing groups and the load-more text.
        tap(groups, "点击加载更多"); // an empty next page keeps the groups shown
        waitShows(groups, "点击加载更多");
        assertShows(groups, "家长交流群");
        EditText search = groups.findViewById(R.id.edit_search);
        search.setText("英语");
        // The search runs on the IME search action, not on a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitText(groups.findViewById(R.id.listView), s -> s.contains("英语角") && !s.contains("家长交流群"));
        // A group the user has not joined opens the join screen, which shows its member count.
        tap(groups, "英语角"); // not a member: the join screen
        ChatRoomAddActivity join = next(ChatRoomAddActivity.class);
        waitShows(join, "每天一句英语");
        assertShows(join, "2人");

        // Main is still the root here, and tapping a joined group there opens its team chat.
        tap(main, "初二数学交流群"); // a member: the team chat
        assertEquals("100001", next(ChatActivity.class).getIntent().getStringExtra("sessionId"));
    }
}
