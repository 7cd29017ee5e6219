/*
 * Drives the Mine tab's settings, password, customer-service, share and feedback screens under
 * Robolectric. It checks each result in the UI and in the stored data, read through server.state()
 * or SPUtils. A test starts from mine(), which MineTest provides, and reaches a screen through
 * settings() or row(). It then fills fields with type() and presses buttons with click(). Replies
 * that come later are awaited with waitToast() or waitFor() before any stored value is read. The
 * row positions passed to row() (4, 5 and 6) follow the order of the Mine list's items, so
 * reordering that list means updating them.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.StatusCode;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.StartPagerActivity;
import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.mine.MineSetting.*;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import nimcloud.ImCloud;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;

/** B7-B9 and B37-B39: settings, login and pay passwords, service and help pages, share, feedback. */
public class SettingsTest extends MineTest {

    /**
     * Opens settings from the Mine tab's settings icon. The returned SettingActivity stays under
     * the screens opened from it; loginPasswordBySmsCode presses exit on it after its password
     * screen has finished.
     */
    SettingActivity settings(MainActivity main) {
        click(main, R.id.iv_mine_set);
        return next(SettingActivity.class);
    }

    /** Taps a row of the Mine tab's menu list. */
    static void row(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.mine_listview_data);
        // The position is passed as the row id too, so an item listener reading either one gets
        // the same value.
        list.performItemClick(list, position, position);
        // Runs the work the click posted to the main looper, such as starting an activity or
        // showing a popup, so the caller can check it straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the form with the shared PHONE account and presses login without waiting; callers
     * follow with waitToast() or next().
     */
    static void login(LoginActivity login, String password) {
        type(login, R.id.edt_account, PHONE);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void versionCacheHotlineLogout() throws Exception {
        MainActivity main = mine();
        SettingActivity s = settings(main);
        assertShows(s, "V" + AppUtils.getVersionName(s));
        // A 100-byte file in the cache directory gives the cache clearing something observable to
        // delete.
        File junk = new File(s.getCacheDir(), "junk.tmp");
        Files.write(junk.toPath(), new byte[100]);
        click(s, R.id.liner_setting_del_cache);
        confirm();
        assertFalse(junk.exists());
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());

        click(s, R.id.liner_setting_call);
        // The dial intent must be the next one recorded, so any other activity started by the
        // click before it would fail this check.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        click(s, R.id.liner_setting_exit);
        confirm();
        next(LoginActivity.class);
        // Main and settings must both be finishing, so that only the login screen remains.
        assertTrue(main.isFinishing() && s.isFinishing());
        assertEquals(StatusCode.UNLOGIN, ImCloud.get().getStatus());
        // a later start shows the login screen again, with the account filled in
        launch();
        next(StartPagerActivity.class);
        // Moves the main looper clock on by four seconds, so that delayed work posted by the start
        // pager runs before the login screen is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        LoginActivity login = next(LoginActivity.class);
        assertShows(login, PHONE);
    }

    @Test
    public void loginPasswordBySmsCode() {
        MainActivity main = mine();
        SettingActivity s = settings(main);
        click(s, R.id.setting_layout_login_pwd);
        SettingPayUnHaveActivity p = next(SettingPayUnHaveActivity.class);
        assertShows(p, PHONE);
        click(p, R.id.send_yzm);
        waitToast("验证码已发送,请注意查收");
        // Reads the code the server recorded for PHONE, so the field gets the code that was
        // actually sent.
        type(p, R.id.setPayYZM, server.state().smsCode(PHONE));
        type(p, R.id.setting_edit_mima, "newpass99");
        click(p, R.id.srtting_text_setpayPwd_next);
        waitFor(p::isFinishing);
        assertEquals("newpass99", SPUtils.getString(SPUtils.MIMA));

        click(s, R.id.liner_setting_exit);
        confirm();
        LoginActivity login = next(LoginActivity.class);
        // The old PASSWORD must now be refused, which shows that the change reached the server and
        // not only the local copy.
        login(login, PASSWORD);
        waitToast("密码错误");
        login(login, "newpass99");
        next(MainActivity.class);
    }

    @Test
    public void smsCodeMustMatch() {
        SettingActivity s = settings(mine());
        click(s, R.id.setting_layout_login_pwd);
        SettingPayUnHaveActivity p = next(SettingPayUnHaveActivity.class);
        click(p, R.id.send_yzm);
        waitToast("验证码已发送,请注意查收");
        // Picks a code sure to differ from the real one: if the server holds "0000" this types
        // "1111", otherwise it types "0000".
        type(p, R.id.setPayYZM, server.state().smsCode(PHONE).equals("0000") ? "1111" : "0000");
        type(p, R.id.setting_edit_mima, "newpass99");
        click(p, R.id.srtting_text_setpayPwd_next);
        waitToast("验证码错误");
        assertFalse(p.isFinishing());
        // After the refused code the server's password is still the original one.
        assertEquals(PASSWORD, server.state().user(PHONE).s("password"));
    }

    @Test
    public void changePayPassword() {
        SettingActivity s = settings(mine());
        click(s, R.id.liner_setting_setPay_pwd);
        SettingPayActivity pay = next(SettingPayActivity.class);
        click(pay, R.id.setting_button_pwd_have);
        SettingPayHaveActivity have = next(SettingPayHaveActivity.class);
        // "111111" is a wrong old pay password; the retry below with "123456" is the one that
        // passes, while both new-password fields keep "654321".
        type(have, R.id.srtting_edit_oldpwd, "111111");
        type(have, R.id.srtting_edit_newpwd, "654321");
        type(have, R.id.srtting_edit_newpwd02, "654321");
        click(have, R.id.srtting_text_setpayPwd_ok);
        waitToast("原支付密码错误");
        type(have, R.id.srtting_edit_oldpwd, "123456");
        click(have, R.id.srtting_text_setpayPwd_ok);
        waitFor(have::isFinishing);
        assertEquals("654321", server.state().user(PHONE).s("paypwd"));
    }

    @Test
    public void setPayPasswordFirstTime() {
        // With an empty paypwd, the settings row opens the first-time screen
        // SettingPayUnNextActivity instead of SettingPayActivity.
        server.state().user(PHONE).put("paypwd", "");
        SettingActivity s = settings(mine());
        click(s, R.id.liner_setting_setPay_pwd);
        SettingPayUnNextActivity set = next(SettingPayUnNextActivity.class);
        type(set, R.id.setting_edit_setPaypwd_newpwd, "246810");
        type(set, R.id.setting_edit_setPaypwd_newpwd02, "246811");
        click(set, R.id.setting_text_setPaypwd_ok);
        // The mismatch toast is read at once with no wait, so it must be shown during the click
        // itself.
        assertEquals("两次密码输入不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        type(set, R.id.setting_edit_setPaypwd_newpwd02, "246810");
        click(set, R.id.setting_text_setPaypwd_ok);
        waitFor(set::isFinishing);
        assertEquals("246810", server.state().user(PHONE).s("paypwd"));
    }

    @Test
    public void onlineServiceAndHelpPages() throws Exception {
        MainActivity main = mine();
        // Rows 4 and 5 both open CustomerServiceActivity and differ only in title and page; the
        // page text is fetched again through page().
        row(main, 4);
        CustomerServiceActivity service = next(CustomerServiceActivity.class);
        assertShows(service, "在线客服");
        assertTrue(page(service).contains("400-123-4567"));
        row(main, 5);
        CustomerServiceActivity help = next(CustomerServiceActivity.class);
        assertShows(help, "帮助与反馈");
        assertTrue(page(help).contains("如何申请退款?"));
    }

    /** The page the screen's web view loaded, as the server serves it. */
    static String page(CustomerServiceActivity a) throws Exception {
        // The URL is the last one the shadowed web view was asked to load, so it is whatever the
        // activity loaded most recently.
        String url = shadowOf((WebView) a.findViewById(R.id.activityWebView)).getLastLoadedUrl();
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The "\A" delimiter makes the whole stream a single token; an empty body makes next()
            // throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void shareTheApp() {
        MainActivity main = mine();
        row(main, 6);
        TextView weixin = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popup_text_weixinhaoyou);
        assertEquals("微信好友", weixin.getText().toString());
        // Clearing the log first makes the first UMShare entry the one written by this click.
        ShadowLog.clear();
        weixin.performClick();
        assertTrue(ShadowLog.getLogsForTag("UMShare").get(0).msg.startsWith("WEIXIN <- 个问"));
    }

    @Test
    public void sendFeedback() {
        MainActivity main = mine();
        row(main, 5);
        CustomerServiceActivity help = next(CustomerServiceActivity.class);
        click(help, R.id.fankui);
        FanKuiActivity fk = next(FanKuiActivity.class);
        click(fk, R.id.fankuiCommit);
        // Submitting with empty content must raise this toast.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(fk, R.id.fankuiEdit, "希望增加夜间模式");
        click(fk, R.id.fankuiCommit);
        waitFor(fk::isFinishing);
        // Takes the first advice row for userid "1", so an earlier advice from that user in the
        // server state would be read instead.
        assertEquals("希望增加夜间模式", server.state().all("advice", "userid", "1").get(0).s("content"));
    }
}
