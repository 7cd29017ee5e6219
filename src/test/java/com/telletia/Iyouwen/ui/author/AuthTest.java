/*
 * Drives each way through the login screen as a user would: reach LoginActivity through the
 * launcher and start pager, fill fields with type(), press with click(), then follow the chain of
 * screens with next(). SMS codes and register captchas are read from server.state() instead of the
 * UI, so the tests type exactly what the backend will accept. Results are checked both in SPUtils
 * and in the server's user rows. This shows that a flow reached the backend, not just a screen.
 */
package com.telletia.Iyouwen.ui.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.StartPagerActivity;
import com.telletia.Iyouwen.ui.author.foget.FogetPwdActivity;
import com.telletia.Iyouwen.ui.author.foget.NewFogetPwdActivity;
import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.ui.author.login.textlogin.TextLoginActivitry;
import com.telletia.Iyouwen.ui.author.login.textlogin.TextLoginYZActivitry;
import com.telletia.Iyouwen.ui.author.register.RegisterActivity;
import com.telletia.Iyouwen.ui.author.register.SetSexActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.mine.userinfo.SetUserPhone2Activity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;

import backend.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

/** A1-A6: the login screen's ways in (password, SMS code, forgotten password, register, third-party sign-in). */
public class AuthTest extends AppTest {
    /**
     * The array index is the digit: KEYS[7] is pay_num07, which keypad() relies on.
     */
    private static final int[] KEYS = {R.id.pay_num00, R.id.pay_num01, R.id.pay_num02, R.id.pay_num03, R.id.pay_num04,
            R.id.pay_num05, R.id.pay_num06, R.id.pay_num07, R.id.pay_num08, R.id.pay_num09};

    /**
     * With no saved account, or one whose login fails, the start pager hands off to login after
     * its delay, which the four-second idle covers.
     */
    private LoginActivity loginScreen() {
        launch();
        next(StartPagerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return next(LoginActivity.class);
    }

    private static void keypad(Activity a, String digits) {
        // c - '0' turns '4' into 4; only the digits 0-9 are valid, since any other character, such
        // as '/', gives -1 and an ArrayIndexOutOfBoundsException.
        for (char c : digits.toCharArray()) click(a, KEYS[c - '0']);
    }

    private String sms(String phone) {
        // The code only appears once the app's request reaches the server on OkHttp's threads, so
        // it is polled, then read again for the return value.
        waitFor("no SMS to " + phone, () -> server.state().smsCode(phone) != null);
        return server.state().smsCode(phone);
    }

    /** The text of the captcha image that the register screen loaded for this phone. */
    private String captcha(String phone) {
        // A one-element array, because the lambda can only capture effectively final locals; the
        // trailing "-" in the key test stops "1380000000" from matching a key of "13800000001-…".
        final String[] text = new String[1];
        waitFor("no captcha for " + phone, () -> {
            for (Map.Entry<String, String> e : server.state().captchas.entrySet())
                if (e.getKey().startsWith(phone + "-")) text[0] = e.getValue();
            return text[0] != null;
        });
        return text[0];
    }

    /** A1: the saved password no longer matches: the start image, then the login form filled with the account. */
    @Test
    public void staleSavedPasswordFallsBackToLogin() {
        SPUtils.saveString(SPUtils.ZHANGHAO, PHONE);
        SPUtils.saveString(SPUtils.MIMA, "oldpass1");
        // The auto-login with the old password is refused, so the flow ends on the login form with
        // the saved account already filled in.
        LoginActivity login = loginScreen();
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.edt_account)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withoutStartImageAutoLoginOpensMainDirectly() {
        ((Map<String, Object>) server.state().conf.get("version")).put("paramimg", "");
        Finals.startBitmap = null; // a fresh process has no start image yet
        SPUtils.saveString(SPUtils.ZHANGHAO, PHONE);
        SPUtils.saveString(SPUtils.MIMA, PASSWORD);
        // Without a start image, no start pager is waited for; next() drains and skips any other
        // started intents, so this only asserts that main is eventually started.
        launch();
        next(MainActivity.class);
    }

    @Test
    public void passwordLoginOpensMain() {
        LoginActivity login = loginScreen();
        type(login, R.id.edt_account, PHONE);
        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_login);
        MainActivity main = next(MainActivity.class);
        assertShows(main, "消息");
        assertEquals(PHONE, SPUtils.getString(SPUtils.ZHANGHAO));
        // The nickname is copied from the seeded user's row during login, not typed by the test.
        assertEquals("王小明", SPUtils.getString(SPUtils.nickName));
    }

    @Test
    public void userWithoutAvatarLogsIn() {
        // An empty avatar URL checks that login copes with a user who has no picture.
        server.state().user(PHONE).put("headimg", "");
        LoginActivity login = loginScreen();
        type(login, R.id.edt_account, PHONE);
        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_login);
        next(MainActivity.class);
    }

    @Test
    public void wrongPasswordIsShownAndStaysOnLogin() {
        LoginActivity login = loginScreen();
        type(login, R.id.edt_account, PHONE);
        type(login, R.id.edt_password, "wrong1234");
        click(login, R.id.btn_login);
        waitToast("密码错误");
        // next(LoginActivity) emptied the started-activity queue, so any intent now could only
        // come from the refused login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void smsCodeLoginOpensMain() {
        LoginActivity login = loginScreen();
        type(login, R.id.edt_account, PHONE);
        // The phone is not typed on TextLoginActivitry here: the test relies on the account typed
        // on login being carried over, unlike wrongSmsCodeIsRefused.
        click(login, R.id.tvTextLogin);
        TextLoginActivitry phone = next(TextLoginActivitry.class);
        click(phone, R.id.textLoginPhoneYzm);
        TextLoginYZActivitry code = next(TextLoginYZActivitry.class);
        keypad(code, sms(PHONE));
        next(MainActivity.class);
        assertEquals(PHONE, SPUtils.getString(SPUtils.PHONE));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginActivity login = loginScreen();
        click(login, R.id.tvTextLogin);
        TextLoginActivitry phone = next(TextLoginActivitry.class);
        type(phone, R.id.textLoginPhone, PHONE);
        click(phone, R.id.textLoginPhoneYzm);
        TextLoginYZActivitry code = next(TextLoginYZActivitry.class);
        String right = sms(PHONE);
        // Chooses a code sure to differ from the server's: "2222" if the real one is "1111",
        // otherwise "1111"; entering the digits alone must trigger the check.
        keypad(code, right.equals("1111") ? "2222" : "1111");
        waitToast("验证码错误");
        assertFalse(code.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReset() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_forget_pwd);
        TextLoginActivitry phone = next(TextLoginActivitry.class);
        // The SMS-login screen also serves the password reset; only its title tells the modes
        // apart.
        assertShows(phone, "找回登录密码");
        type(phone, R.id.textLoginPhone, PHONE);
        click(phone, R.id.textLoginPhoneYzm);
        keypad(next(TextLoginYZActivitry.class), sms(PHONE));
        NewFogetPwdActivity reset = next(NewFogetPwdActivity.class);
        type(reset, R.id.setNewPwd, "newpass99");
        click(reset, R.id.setNewPwdCommit);
        next(MainActivity.class);
        // Read from the server's row, so the new password must really have been stored, not just
        // accepted by the screen.
        assertEquals("newpass99", server.state().user(PHONE).s("password"));
    }

    /** The forgotten-password form: the SMS code is checked before a new password can be set. */
    @Test
    public void forgottenPasswordFormChecksTheCode() {
        // Started directly by intent rather than from login, so this form is tested on its own.
        FogetPwdActivity f = (FogetPwdActivity) start(new Intent(RuntimeEnvironment.getApplication(), FogetPwdActivity.class));
        type(f, R.id.edt_phone, PHONE);
        click(f, R.id.tv_get_sms);
        waitToast("获取验证码成功");
        String code = sms(PHONE);
        // Same trick as above: "1111" when the real code is "0000", else "0000".
        type(f, R.id.edt_sms_code, code.equals("0000") ? "1111" : "0000");
        click(f, R.id.btn_next);
        waitToast("验证码错误");
        // The first step stays visible after a refused code; reaching the second step is what
        // hides it.
        assertEquals(View.VISIBLE, f.findViewById(R.id.layout_first).getVisibility());
        type(f, R.id.edt_sms_code, code);
        click(f, R.id.btn_next);
        waitFor(() -> f.findViewById(R.id.layout_first).getVisibility() == View.GONE);
        type(f, R.id.edt_new_password, "newpass99");
        type(f, R.id.edt_check_password, "newpass99");
        click(f, R.id.btn_complete);
        waitFor(f::isFinishing);
        assertEquals("newpass99", server.state().user(PHONE).s("password"));
    }

    @Test
    public void registerThenLogsIn() {
        // A phone not in the seed data, so registering creates a new user row.
        String phone = "13900000009";
        LoginActivity login = loginScreen();
        click(login, R.id.tv_register);
        RegisterActivity reg = next(RegisterActivity.class);
        type(reg, R.id.edtName, "新同学");
        type(reg, R.id.edtPassword, "secret12");
        type(reg, R.id.edtPhone, phone);
        type(reg, R.id.yzmEdit, captcha(phone));
        SetSexActivity code = next(SetSexActivity.class);
        // the code runs out: a resend starts the countdown again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        // After 91 s on the looper clock the countdown has ended, so the resend button works again
        // and the countdown text reappears.
        click(code, R.id.afreshSendCode);
        waitShows(code, "秒后重新获取");
        keypad(code, sms(phone));
        click(code, R.id.registText);
        waitFor(code::isFinishing);
        // back in front, Login gets the result of the register screen it started (finished before SetSex)
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), Activity.RESULT_CANCELED, null);
        // Login starts main only after that result, and the server row proves the account was
        // created with the typed name.
        next(MainActivity.class);
        assertEquals("新同学", server.state().user(phone).s("username"));
        assertEquals(phone, SPUtils.getString(SPUtils.PHONE));
    }

    @Test
    public void registeringAKnownPhoneIsRefused() throws InterruptedException {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_register);
        RegisterActivity reg = next(RegisterActivity.class);
        type(reg, R.id.edtPassword, "secret12");
        type(reg, R.id.edtPhone, PHONE);
        type(reg, R.id.yzmEdit, captcha(PHONE));
        waitToast("该手机号已注册");
        // The refusal keeps the user on the register screen.
        assertFalse(reg.isFinishing());
        // a refusal that arrives after the user left the screen
        type(reg, R.id.yzmEdit, "zzzz");
        close(reg);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thirdPartySignInCreatesAccount() {
        // the platform's profile picture
        System.setProperty("iyouwen.oauth.icon", new java.io.File(System.getProperty("iyouwen.files"), "head/u2.png").toURI().toString());
        // System properties are global to the JVM, so finally clears it even when the sign-in
        // fails, keeping later tests unaffected.
        try {
            LoginActivity login = loginScreen();
            click(login, R.id.iv_weixin_login);
            next(SetUserPhone2Activity.class);
        } finally {
            System.clearProperty("iyouwen.oauth.icon");
        }
        // The new account is found by its otherid, then its saved ID, nickname and stored avatar
        // path are checked against what the app saved locally.
        State.Row user = server.state().find("users", "otherid", "other1:weixin_guest");
        assertEquals(user.s("id"), SPUtils.getString(SPUtils.ID));
        assertEquals("WEIXIN用户", SPUtils.getString(SPUtils.nickName));
        assertEquals("head/other1_weixin_guest.png", user.s("headimg"));
    }
}
