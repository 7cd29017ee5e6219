// Stand-in for the app's own backend: login, register, SMS codes, common settings and the user's own profile.
package backend;

import backend.State.Row;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class AuthApi extends Api {
    /** Profile fields the app reads from personalInfo, all kept as non-null strings. */
    static final List<String> PROFILE = Arrays.asList("id", "username", "nickname", "headimg", "sex", "usign", "phone",
            "backimg", "area", "birthday", "email", "qqnumber", "companyname", "department", "worktime", "companyaddress",
            "schoolname", "schooltype", "majorin", "schooltime", "aliaccount", "weixinnick", "number");
    /** Fields updateInfo may change. */
    static final List<String> EDITABLE = PROFILE.subList(1, PROFILE.size() - 1);

    AuthApi(State st) {
        super(st);
    }

    @Override
    void routes(Map<String, H> m) {
        m.put("common/queryVersion", r -> ok(new Object[]{st.conf.get("version")}));
        m.put("common/backimgList", r -> {
            List<Row> out = new ArrayList<>();
            for (Object p : (List<?>) st.conf.get("backimgs")) out.add(new Row().with("paramimg", p));
            return ok(out);
        });
        m.put("common/querySelect", r -> {
            r.me();
            return ok(st.conf.get("select"));
        });
        m.put("common/returnSTSsign", r -> {
            r.me();
            // In this stub the key id, secret and token are random strings made on the spot and
            // Expiration is the current time, so the storage service would not accept them; the
            // app's server otherwise hands out STS credentials that the service issued.
            return ok().with("AccessKeyId", "STS." + token().substring(0, 16)).with("AccessKeySecret", token())
                    .with("SecurityToken", token() + token()).with("Expiration", now());
        });
        m.put("common/queryAllAccid", r -> {
            r.me();
            List<String> out = new ArrayList<>();
            for (Row u : st.t("users")) out.add(u.s("number"));
            for (Row t : st.t("teachers")) out.add(t.s("tnumber"));
            return ok(out);
        });

        m.put("login/check", r -> {
            Row u = st.user(r.need("phone"));
            if (u == null) throw fail("该账号未注册");
            if (!u.s("password").equals(r.p("password"))) throw fail("密码错误");
            return login(u);
        });
        m.put("login/otherCheck", r -> {
            String key = "other" + r.need("type") + ":" + r.need("id");
            Row u = st.find("users", "otherid", key);
            if (u == null) {
                u = newUser("", "", "", "0");
                u.put("nickname", r.p("nickname"));
                u.put("otherid", key);
                u.put("openid", r.p("openid"));
                if (!r.p("headimg").isEmpty()) { // the platform's profile picture, copied to this server's images
                    String pic = "head/" + key.replaceAll("\\W", "_") + ".png";
                    try (InputStream in = new URL(r.p("headimg")).openStream()) {
                        File f = new File(st.files, pic);
                        f.getParentFile().mkdirs();
                        Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        u.put("headimg", pic);
                        imAccount(u);
                    } catch (IOException e) {
                        System.out.println("backend: keeps the default picture, " + e);
                    }
                }
            }
            return login(u);
        });
        m.put("login/sendLoginCode", r -> {
            if (st.user(r.need("phone")) == null) throw fail("该手机号未注册");
            sms(r.p("phone"));
            return ok().with("msg", "验证码已发送");
        });
        m.put("login/loginByCode", r -> {
            Row u = st.user(r.need("phone"));
            if (u == null) throw fail("该手机号未注册");
            checkSms(u.s("phone"), r.p("code"));
            return login(u);
        });

        m.put("register/verifyCode", r -> {
            String key = r.need("phone"), phone = key.contains("-") ? key.substring(0, key.lastIndexOf('-')) : key;
            String want = st.captchas.get(key);
            if (want == null || !want.equalsIgnoreCase(r.p("verify").trim())) throw fail("图形验证码错误");
            if (st.user(phone) != null) throw fail("该手机号已注册");
            sms(phone);
            return ok().with("msg", "验证码已发送");
        });
        m.put("register/register", r -> {
            String phone = r.need("phone"), pwd = r.need("password");
            if (st.user(phone) != null) throw fail("该手机号已注册");
            if (pwd.length() < 6) throw fail("密码至少6位");
            checkSms(phone, r.p("code"));
            Row u = newUser(phone, pwd, r.p("username").trim(), r.p("sex").equals("1") ? "1" : "0");
            return ok().with("msg", "注册成功").with("data", u.s("id"));
        });
        m.put("register/commonSendCode", r -> {
            sms(r.need("phone"));
            return ok().with("msg", "验证码已发送");
        });
        m.put("register/sendCode", r -> {
            Row other = st.user(r.need("phone"));
            if (other != null) throw fail("该手机号已被绑定");
            sms(r.p("phone"));
            return ok().with("msg", "验证码已发送");
        });
        m.put("register/commonCheckCode", r -> {
            checkSms(r.need("phone"), r.p("code"));
            return ok().with("msg", "验证成功");
        });
        m.put("register/resetPwd", r -> {
            Row u = st.user(r.need("phone"));
            if (u == null) throw fail("该手机号未注册");
            if (!st.verified.contains(u.s("phone"))) throw fail("请先验证手机号");
            if (r.need("newpwd").length() < 6) throw fail("密码至少6位");
            u.put("password", r.p("newpwd"));
            st.verified.remove(u.s("phone"));
            return ok().with("msg", "密码已重置");
        });

        m.put("personal/personalInfo", r -> {
            Row me = r.me(), d = me.pick(PROFILE.toArray(new String[0]));
            String id = me.s("id");
            d.put("follows", String.valueOf(st.all("followsT", "userid", id).size() + st.all("followsU", "userid", id).size()));
            d.put("fans", String.valueOf(st.all("followsU", "targetid", id).size() + st.all("teacherfans", "userid", id).size()));
            d.put("blogsum", String.valueOf(st.all("blogs", "sender", me.s("number")).size()));
            d.put("haspaypwd", me.s("paypwd").isEmpty() ? "0" : "1");
            return ok(d);
        });
        m.put("personal/updateInfo", r -> {
            Row me = r.me();
            List<String[]> kv = keyvalue(r.p("keyvalue"));
            for (String[] e : kv) {
                if (!EDITABLE.contains(e[0])) throw fail("不能修改" + e[0]);
                if (e[0].equals("phone") && !e[1].equals(me.s("phone")) && st.user(e[1]) != null) throw fail("该手机号已被绑定");
            }
            for (String[] e : kv) me.put(e[0], e[1]);
            imAccount(me);
            return ok().with("msg", "修改成功");
        });
        m.put("personal/bdPhone", r -> {
            Row me = r.me();
            String phone = r.need("phone");
            Row other = st.user(phone);
            if (other != null && other != me) throw fail("该手机号已被绑定");
            checkSms(phone, r.p("code"));
            me.put("phone", phone);
            return ok().with("msg", "绑定成功");
        });
        m.put("personal/setPwdByCode", r -> {
            Row me = r.me();
            if (!r.need("phone").equals(me.s("phone"))) throw fail("请使用绑定的手机号");
            checkSms(me.s("phone"), r.p("code"));
            if (r.need("pwd").length() < 6) throw fail("密码至少6位");
            me.put("password", r.p("pwd"));
            return ok().with("msg", "密码已修改");
        });
        m.put("personal/updatePwd", r -> {
            Row me = r.me();
            if (!me.s("password").equals(r.p("oldpwd"))) throw fail("原密码错误");
            if (r.need("newpwd").length() < 6) throw fail("密码至少6位");
            me.put("password", r.p("newpwd"));
            return ok().with("msg", "密码已修改");
        });
        m.put("personal/setPaypwd", r -> {
            Row me = r.me();
            if (!me.s("paypwd").isEmpty()) throw fail("已设置支付密码");
            if (!r.need("paypwd").matches("\\d{6}")) throw fail("支付密码为6位数字");
            me.put("paypwd", r.p("paypwd"));
            return ok().with("msg", "设置成功");
        });
        m.put("personal/updatePaypwd", r -> {
            Row me = r.me();
            if (!me.s("paypwd").equals(r.p("oldpwd"))) throw fail("原支付密码错误");
            if (!r.need("newpwd").matches("\\d{6}")) throw fail("支付密码为6位数字");
            me.put("paypwd", r.p("newpwd"));
            return ok().with("msg", "修改成功");
        });
        m.put("personal/giveAdvice", r -> {
            Row me = r.me();
            st.add("advice", new Row().with("userid", me.s("id")).with("content", r.need("content")).with("addtime", now()));
            return ok().with("msg", "感谢您的反馈");
        });
    }

    /** A fresh token replaces the user's old one. */
    private Row login(Row u) {
        String tk = token();
        st.tokens.values().removeIf(v -> v.equals(u.s("id")));
        st.tokens.put(tk, u.s("id"));
        return ok().with("msg", "登录成功").with("token", tk).with("accid", u.s("number")).with("yuntoken", u.s("yuntoken"))
                .with("userinfor", u.pick("nickname", "number", "headimg", "usign", "username", "id", "phone", "sex"));
    }

    /** A new user; an empty name becomes the user's number until the user picks one. */
    private Row newUser(String phone, String pwd, String name, String sex) {
        Row u = new Row();
        for (String k : PROFILE) u.put(k, "");
        u.put("id", st.nextId());
        if (name.isEmpty()) name = String.valueOf(20180000 + Integer.parseInt(u.s("id")));
        u.putAll(new Row().with("phone", phone).with("password", pwd).with("username", name).with("nickname", name)
                .with("sex", sex).with("number", String.valueOf(20180000 + Integer.parseInt(u.s("id"))))
                .with("headimg", st.conf.s("defaulthead")).with("backimg", st.conf.s("defaultback"))
                .with("yuntoken", token()).with("paypwd", "").with("money", "0"));
        st.add("users", u);
        imAccount(u);
        return u;
    }

    static void imAccount(Row p) {
        nimcloud.ImCloud.get().createAccount(p.containsKey("tnumber") ? p.s("tnumber") : p.s("number"), p.s("yuntoken"),
                nameOf(p), picOf(p), "{\"id\":\"" + p.s("id") + "\"}");
    }

    private void sms(String phone) {
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式错误");
        String code = st.digits(4);
        st.smsCodes.put(phone, code);
        // The code is only printed to standard output in this stub, and no text message reaches
        // the phone, so testing login or register by code means reading it from the server's
        // console.
        System.out.println("backend: SMS code " + code + " sent to " + phone);
    }

    private void checkSms(String phone, String code) {
        String want = st.smsCodes.get(phone);
        if (want == null || !want.equals(code.trim())) throw fail("验证码错误");
        st.smsCodes.remove(phone);
        st.verified.add(phone);
    }
}
