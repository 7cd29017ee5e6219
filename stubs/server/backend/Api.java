// Stand-in for the app's own backend: request, reply and shared views used by the handler classes.
package backend;

import backend.State.Row;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

abstract class Api {

    /** One endpoint: returns the reply object (a Row with code/msg/...). */
    interface H {
        Object go(Req r) throws Exception;
    }

    /** An error reply: code "2" = token invalid, others = a message the app shows. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request: form and query parameters merged, plus the caller resolved from the token. */
    static class Req {
        final State st;
        final Map<String, String> p;

        Req(State st, Map<String, String> p) {
            this.st = st;
            this.p = p;
        }

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        String need(String k) {
            String v = p(k).trim();
            if (v.isEmpty()) throw fail("缺少参数" + k);
            return v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user, or a code-2 reply when the token is missing or stale. */
        Row me() {
            String id = st.tokens.get(p("token").replace("!", ""));
            Row u = id == null ? null : st.get("users", id);
            if (u == null) throw new Fail("2", "登录已失效,请重新登录");
            return u;
        }
    }

    final State st;

    Api(State st) {
        this.st = st;
    }

    abstract void routes(Map<String, H> m);

    static Row ok() {
        return new Row().with("code", "1").with("msg", "操作成功");
    }

    static Row ok(Object data) {
        return ok().with("data", data);
    }

    static Fail fail(String msg) {
        return new Fail("0", msg);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** One page of a list: pageindex counts from 0, pagesize defaults to def. */
    static <T> List<T> page(Req r, List<T> all, int def) {
        int size = Math.max(1, r.i("pagesize", def)), from = Math.max(0, r.i("pageindex", 0)) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Newest first (rows are appended in time order). */
    static List<Row> rev(List<Row> l) {
        List<Row> out = new ArrayList<>(l);
        java.util.Collections.reverse(out);
        return out;
    }

    /** Parses a JSON array parameter leniently ("[{..},]", "[1,2]", "1,2"); null entries are skipped. */
    static List<JsonElement> arr(String s) {
        List<JsonElement> out = new ArrayList<>();
        if (s == null || s.trim().isEmpty()) return out;
        JsonElement e;
        try {
            e = new JsonParser().parse(s.trim().startsWith("[") ? s : "[" + s + "]");
        } catch (RuntimeException ex) {
            throw fail("参数格式错误");
        }
        for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) if (!x.isJsonNull()) out.add(x);
        return out;
    }

    /** Ids from "[1,2]", "[\"1\"]", "1,2" or [{"id":"1"}]. */
    static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (JsonElement x : arr(s)) {
            if (x.isJsonObject()) {
                JsonObject o = x.getAsJsonObject();
                if (o.has("id")) out.add(o.get("id").getAsString());
            } else out.add(x.getAsString().trim());
        }
        return out;
    }

    /** The key/value pairs of a keyvalue parameter such as [{"sex":"1","username":"x"}]. */
    static List<String[]> keyvalue(String s) {
        List<String[]> out = new ArrayList<>();
        for (JsonElement x : arr(s))
            if (x.isJsonObject())
                for (Map.Entry<String, JsonElement> e : x.getAsJsonObject().entrySet())
                    out.add(new String[]{e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString()});
        if (out.isEmpty()) throw fail("参数格式错误");
        return out;
    }

    // ---- views shared by the areas ----

    static final String[] VIDEO_TYPES = {"一对一", "公开课", "视频课", "服务", "小班课", "通用", "大班课"};

    /** The label for a videotype code ("2" gives 视频课). */
    static String typeName(String code) {
        try {
            return VIDEO_TYPES[Integer.parseInt(code)];
        } catch (RuntimeException e) {
            return code;
        }
    }

    Row teacher(String id) {
        Row t = st.get("teachers", id);
        if (t == null) throw fail("顾问不存在");
        return t;
    }

    Row course(String id) {
        Row c = st.get("courses", id);
        if (c == null) throw fail("课程不存在");
        return c;
    }

    /** "1" when the user holds a paid order for the course. */
    String isbuy(Row me, Row course) {
        for (Row o : st.all("orders", "userid", me.s("id"), "videoid", course.s("id")))
            if (!o.s("ostatus").equals("0") && !o.s("ostatus").equals("4")) return "1";
        return "0";
    }

    List<Row> chapters(Row course) {
        return st.all("chapters", "videoid", course.s("id"));
    }

    /** A course in the list shape the app reads (TeachersBean-like course beans). */
    Row courseView(Row me, Row c) {
        Row t = st.get("teachers", c.s("teacherid"));
        return c.pick("id", "title", "picurl", "price", "beforeprice", "coursesum", "videotype", "starttime", "endtime",
                "introduction", "vlabel", "stage", "grade", "subject", "teacherid", "percoursetime", "indate")
                .with("isbuy", isbuy(me, c))
                .with("buyers", String.valueOf(st.all("orders", "videoid", c.s("id"), "ostatus", "1").size()
                        + st.all("orders", "videoid", c.s("id"), "ostatus", "2").size()))
                .with("collect", String.valueOf(st.all("collects", "videoid", c.s("id")).size()))
                .with("iscollect", st.all("collects", "userid", me.s("id"), "videoid", c.s("id")).isEmpty() ? "0" : "1")
                .with("name", t == null ? "" : t.s("name")).with("tnumber", t == null ? "" : t.s("tnumber"))
                .with("tpicurl", t == null ? "" : t.s("picurl"));
    }

    /** A consultant in the list shape (TeachersBean). */
    Row teacherView(Row t) {
        return t.pick("id", "tnumber", "name", "picurl", "tsign", "tlabel", "coursetime", "price", "score", "stage",
                "grade", "subject", "introduction")
                .with("fans", String.valueOf(st.all("followsT", "teacherid", t.s("id")).size()))
                .with("onlinetype", t.s("online").equals("1") ? "1" : "2");
    }

    /** Name and avatar of a user or teacher account. */
    static String nameOf(Row person) {
        if (person == null) return "";
        return person.containsKey("tnumber") ? person.s("name") : person.s("username");
    }

    static String picOf(Row person) {
        if (person == null) return "";
        return person.containsKey("tnumber") ? person.s("picurl") : person.s("headimg");
    }

    /** A post (DongTaiBean / DynamicEntity shape) as seen by me. */
    Row blogView(Row me, Row b) {
        Row sender = st.person(b.s("sender"));
        List<Object> names = new ArrayList<>(), nums = new ArrayList<>();
        for (Object acc : b.list("likes")) {
            nums.add(acc);
            names.add(nameOf(st.person(String.valueOf(acc))));
        }
        return b.pick("id", "sender", "content", "imgurl", "sendtime", "senaddress", "lat", "lng")
                .with("senderid", sender == null ? "" : sender.s("id"))
                .with("sendername", nameOf(sender)).with("senderpic", picOf(sender)).with("senderhead", picOf(sender))
                .with("likelist", names).with("likenumber", nums).with("likesum", String.valueOf(nums.size()))
                .with("islike", b.has("likes", me.s("number")) ? "1" : "0")
                .with("commentssum", String.valueOf(st.all("blogcomments", "blogid", b.s("id")).size()));
    }

    List<Row> blogs(Row me, List<Row> rows, Req r) {
        List<Row> out = new ArrayList<>();
        for (Row b : page(r, rev(rows), 20)) out.add(blogView(me, b));
        return out;
    }

    /** Adds the user in the short list shape (keyed by id, so once), when there is one. */
    void addUser(Map<String, Row> out, String id) {
        Row u = st.get("users", id);
        if (u != null) out.put(id, u.pick("id", "username", "headimg", "number"));
    }

    /** Adds the consultant in the short list shape, when there is one. */
    void addTeacher(List<Row> out, String id) {
        Row t = st.get("teachers", id);
        if (t != null) out.add(t.pick("id", "tnumber", "name", "picurl", "tsign"));
    }
}
