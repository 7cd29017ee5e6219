// Stand-in for the app's own backend: the Find home, consultants, courses and their details (homepage/*).
package backend;

import backend.State.Row;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeApi extends Api {
    HomeApi(State st) {
        super(st);
    }

    @Override
    void routes(Map<String, H> m) {
        m.put("homepage/newIndex", r -> {
            Row me = r.me(), d = new Row();
            d.put("banners", st.conf.get("banners"));
            d.put("fenleis", st.conf.get("subjects"));
            d.put("subjects", st.conf.get("subjects"));
            List<Row> ts = new ArrayList<>();
            for (Row t : st.t("teachers")) if (ts.size() < 6) ts.add(teacherView(t));
            d.put("teachers", ts);
            List<Row> arts = new ArrayList<>();
            for (Row a : rev(st.t("articles"))) arts.add(a.pick("id", "newstype", "title", "cover"));
            d.put("article", arts);
            d.put("best", courses(me, true, 0, 4));
            d.put("normal", courses(me, false, 0, 4));
            List<Row> gs = new ArrayList<>();
            for (Row g : st.t("groups")) if (gs.size() < 6) gs.add(groupView(g));
            d.put("chatgroups", gs);
            return ok(d);
        });
        m.put("homepage/changeBest", r -> ok(courses(r.me(), true, r.i("pageindex", 0), 4)));
        m.put("homepage/changeNormal", r -> ok(courses(r.me(), false, r.i("pageindex", 0), 4)));
        m.put("homepage/teacherQuery", r -> {
            Row me = r.me();
            String label = r.p("tlabel").trim();
            List<Row> hits = new ArrayList<>();
            for (Row t : st.t("teachers")) {
                if (!match(t, "stage", r.p("stage")) || !match(t, "grade", r.p("grade")) || !match(t, "subject", r.p("subject")))
                    continue;
                if (!label.isEmpty() && !t.s("name").contains(label) && !t.s("tlabel").contains(label) && !t.s("tsign").contains(label))
                    continue;
                hits.add(t);
            }
            final String sort = r.p("sort");
            Comparator<Row> by = Comparator.comparingDouble((Row t) -> t.d(sort));
            if (!sort.isEmpty()) hits.sort(sort.equals("price") ? by : by.reversed());
            if (!label.isEmpty()) {
                st.t("searches").removeIf(x -> x.s("userid").equals(me.s("id")) && x.s("scontent").equals(label));
                st.add("searches", new Row().with("userid", me.s("id")).with("scontent", label).with("sstatus", "1"));
            }
            List<Row> out = new ArrayList<>();
            for (Row t : page(r, hits, 10)) out.add(teacherView(t));
            return ok(out);
        });
        m.put("homepage/querySubjectGrade", r -> {
            r.me();
            return ok(new Row().with("subjects", st.conf.get("subjecttabs")).with("grades", st.conf.get("gradetabs")));
        });
        m.put("homepage/queryTypeGrade", r -> {
            r.me();
            return ok(new Row().with("types", st.conf.get("typetabs")).with("grades", st.conf.get("gradetabs")));
        });
        m.put("homepage/queryVideo", r -> {
            Row me = r.me();
            List<Row> hits = new ArrayList<>();
            for (Row c : st.t("courses"))
                if (match(c, "subject", r.p("subject")) && match(c, "grade", r.p("grade")) && match(c, "videotype", r.p("videotype")))
                    hits.add(courseView(me, c));
            return ok(page(r, hits, 20)).with("total", String.valueOf(hits.size()));
        });
        m.put("homepage/querySearchHistory", r -> {
            List<Row> out = new ArrayList<>();
            for (Row s : rev(st.all("searches", "userid", r.me().s("id")))) out.add(s.pick("id", "scontent", "sstatus", "userid"));
            return ok(out);
        });
        m.put("homepage/delSearchHistory", r -> {
            String id = r.me().s("id");
            st.t("searches").removeIf(x -> x.s("userid").equals(id));
            return ok().with("msg", "已清空");
        });
        m.put("homepage/teacherDetail", r -> {
            Row me = r.me(), t = teacher(r.need("id"));
            Row detail = teacherView(t).with("intropic", t.s("intropic")).with("introvideo", t.s("introvideo")).with("phone", t.s("phone"));
            List<Row> stu = students(t), comments = new ArrayList<>(), groups = new ArrayList<>();
            for (Row j : rev(st.all("judges", "teacherid", t.s("id")))) if (comments.size() < 3) comments.add(judgeView(j));
            for (Row g : st.all("groups", "creator", t.s("tnumber"))) groups.add(groupView(g));
            return ok().with("detail", detail).with("isfollow", followsT(me, t) ? "1" : "0").with("backimg", t.s("backimg"))
                    .with("stulist", stu.size() > 6 ? stu.subList(0, 6) : stu).with("totalstu", String.valueOf(stu.size()))
                    .with("commentlist", comments).with("totalcomment", String.valueOf(st.all("judges", "teacherid", t.s("id")).size()))
                    .with("chatgrouplist", groups).with("totalchatgroup", String.valueOf(groups.size()));
        });
        m.put("homepage/otherPhoto", r -> {
            r.me();
            List<Row> out = new ArrayList<>();
            for (Row p : rev(st.all("photos", "number", r.need("number"))))
                out.add(p.pick("id", "photourl").with("pnumber", p.s("number")));
            return ok(out);
        });
        m.put("homepage/queryAppointtime", r -> {
            r.me();
            Row t = teacher(r.need("id"));
            List<Row> days = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            String[] wd = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            for (int i = 1; i <= 7 && !t.list("hours").isEmpty(); i++) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                List<Row> slots = new ArrayList<>();
                for (Object h : t.list("hours")) {
                    Row a = appointment(t.s("id"), date, String.valueOf(h));
                    Row who = a == null ? null : st.get("users", a.s("userid"));
                    slots.add(new Row().with("dtime", h).with("teacherid", t.s("id")).with("headimg", who == null ? "" : who.s("headimg")));
                }
                days.add(new Row().with("weekdate", date).with("weekday", wd[c.get(Calendar.DAY_OF_WEEK) - 1]).with("subtime", slots));
            }
            return ok(days);
        });
        m.put("homepage/appointTeatime", r -> {
            Row me = r.me(), t = teacher(r.need("teacherid"));
            String date = r.need("daydate"), time = r.need("dtime");
            if (!t.has("hours", time)) throw fail("该时间不可预约");
            if (appointment(t.s("id"), date, time) != null) throw fail("该时间已被预约");
            st.add("appointments", new Row().with("userid", me.s("id")).with("teacherid", t.s("id")).with("daydate", date)
                    .with("dtime", time).with("addtime", now()));
            return ok().with("msg", "预约成功");
        });
        m.put("homepage/queryStudentByid", r -> {
            r.me();
            return ok(page(r, students(teacher(r.need("id"))), 10));
        });
        m.put("homepage/teacherComment", r -> {
            r.me();
            List<Row> all = rev(st.all("judges", "teacherid", teacher(r.need("id")).s("id"))), out = new ArrayList<>();
            for (Row j : page(r, all, 10)) out.add(judgeView(j));
            return ok(out).with("score", avg(all)).with("datasize", String.valueOf(all.size()));
        });
        m.put("homepage/queryChatGroupByid", r -> {
            r.me();
            List<Row> out = new ArrayList<>();
            for (Row g : st.all("groups", "creator", r.need("tnumber"))) out.add(groupView(g));
            return ok(page(r, out, 10));
        });
        m.put("homepage/chatGroupQuery", r -> {
            r.me();
            List<Row> out = new ArrayList<>();
            for (Row g : st.t("groups")) if (g.s("tname").contains(r.p("tname").trim())) out.add(groupView(g));
            return ok(page(r, out, 10));
        });
        m.put("homepage/teacherVideo", r -> {
            Row me = r.me(), t = teacher(r.need("id")), res = ok();
            String[] keys = {"onetoone", "publics", "onclick", "service", "miniclass", "common", "bigarray"};
            for (String k : keys) res.put(k, new ArrayList<Row>());
            for (Row c : st.all("courses", "teacherid", t.s("id"))) {
                int type = Integer.parseInt(c.s("videotype"));
                @SuppressWarnings("unchecked") List<Row> l = (List<Row>) res.get(keys[type]);
                l.add(courseView(me, c));
            }
            return res;
        });
        m.put("homepage/teacherBlog", r -> ok(blogs(r.me(), st.all("blogs", "sender", r.need("tnumber")), r)));
        m.put("homepage/newsQuery", r -> {
            Row me = r.me();
            List<Row> out = new ArrayList<>();
            for (Object o : (List<?>) st.conf.get("news")) {
                Row n = new Row(State.cast(o));
                out.add(n.with("isorder", st.all("newsorders", "userid", me.s("id"), "newsid", n.s("id")).isEmpty() ? "0" : "1"));
            }
            return ok(out);
        });
        m.put("homepage/videoDetail", r -> {
            Row me = r.me(), c = course(r.need("id")), t = st.get("teachers", c.s("teacherid"));
            List<Row> ch = chapters(c);
            Row v = courseView(me, c).with("picintroduction", c.list("picintroduction"));
            Row d = new Row().with("isbuy", isbuy(me, c)).with("isfollow", t != null && followsT(me, t) ? "1" : "0")
                    .with("iscollect", !st.all("collects", "userid", me.s("id"), "videoid", c.s("id")).isEmpty())
                    .with("subvideoid", ch.isEmpty() ? "" : ch.get(0).s("id"))
                    .with("playurl", ch.isEmpty() ? c.s("playurl") : ch.get(0).s("playurl"))
                    .with("roominfor", c.s("roomid")).with("videoDetail", v)
                    .with("teacherDetail", t == null ? new Row() : teacherView(t).with("phone", t.s("phone")));
            return ok(d);
        });
        m.put("homepage/querySubVideo", r -> {
            Row me = r.me(), c = course(r.need("videoid"));
            String buy = isbuy(me, c);
            List<Row> out = new ArrayList<>();
            for (Row s : chapters(c)) out.add(s.pick("id", "title", "playurl", "subnumber").with("isuse", buy));
            return ok(out);
        });
        m.put("homepage/videoComment", r -> {
            r.me();
            List<Row> out = new ArrayList<>();
            for (Row j : page(r, rev(st.all("judges", "videoid", course(r.need("id")).s("id"))), 10)) out.add(judgeView(j));
            return ok(out);
        });
    }

    private static boolean match(Row r, String k, String want) {
        return want == null || want.trim().isEmpty() || want.equals("0") && !k.equals("videotype") || r.s(k).equals(want.trim());
    }

    private List<Row> courses(Row me, boolean best, int pageindex, int size) {
        List<Row> all = new ArrayList<>(), out = new ArrayList<>();
        for (Row c : st.t("courses")) if (c.s("best").equals("1") == best) all.add(c);
        for (int i = pageindex * size; i < all.size() && i < (pageindex + 1) * size; i++) out.add(courseView(me, all.get(i)));
        return out;
    }

    Row groupView(Row g) {
        return g.pick("id", "tid", "creator", "tname", "icon", "intro");
    }

    boolean followsT(Row me, Row t) {
        return !st.all("followsT", "userid", me.s("id"), "teacherid", t.s("id")).isEmpty();
    }

    private Row appointment(String teacherid, String date, String time) {
        for (Row a : st.all("appointments", "teacherid", teacherid, "daydate", date)) if (a.s("dtime").equals(time)) return a;
        return null;
    }

    /** Students holding a paid order for one of the teacher's courses. */
    private List<Row> students(Row t) {
        Map<String, Row> out = new LinkedHashMap<>();
        for (Row o : st.all("orders", "teacherid", t.s("id"))) if (!o.s("ostatus").matches("[04]")) addUser(out, o.s("userid"));
        return new ArrayList<>(out.values());
    }

    Row judgeView(Row j) {
        Row u = st.get("users", j.s("userid"));
        return j.pick("id", "content", "score", "commentstime", "videoid", "reply").with("sponorid", j.s("userid"))
                .with("sponorname", u == null ? "" : u.s("username")).with("sponorhead", u == null ? "" : u.s("headimg"));
    }

    static String avg(List<Row> judges) {
        double s = 0;
        for (Row j : judges) s += j.d("score");
        return judges.isEmpty() ? "0" : String.format("%.1f", s / judges.size());
    }
}
