// Stand-in for the app's own backend: paid calls, class rooms, my teachers, groups (kept in step with the IM cloud), knowledge base.
package backend;

import backend.State.Row;
import nimcloud.ImCloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ChatApi extends Api {
    ChatApi(State st) {
        super(st);
    }

    /** Creates the IM accounts, teams and class chat rooms that the seed names. */
    static void seedIm(State st) {
        ImCloud im = ImCloud.get();
        for (String table : new String[]{"users", "teachers"})
            for (Row p : st.t(table)) {
                if (p.s("yuntoken").isEmpty()) p.put("yuntoken", token());
                AuthApi.imAccount(p);
                if (p.s("online").equals("1")) im.publishOnlineEvent(p.s("tnumber"), 1);
            }
        for (Row g : st.t("groups")) {
            List<String> members = new ArrayList<>();
            for (Object m : g.list("members")) if (!String.valueOf(m).equals(g.s("creator"))) members.add(String.valueOf(m));
            g.put("tid", im.createTeam(g.s("creator"), g.s("tname"), members));
            im.updateTeam(g.s("tid"), null, g.s("icon"), g.s("intro"));
        }
        for (Row c : st.t("courses")) {
            Row t = st.get("teachers", c.s("teacherid"));
            if (!c.s("videotype").matches("[23]") && c.s("roomid").isEmpty() && t != null)
                c.put("roomid", im.createChatRoom(t.s("tnumber"), c.s("title")));
        }
    }

    @Override
    void routes(Map<String, H> m) {
        m.put("personal/callTeacher", r -> {
            Row me = r.me(), t = teacher(r.need("teacherid"));
            double price = t.d("price");
            return ok().with("price", t.s("price")).with("minutes", price <= 0 ? "9999" : MineApi.fmt(Math.floor(me.d("money") / price)))
                    .with("order", "C" + System.currentTimeMillis() + st.digits(3));
        });
        m.put("personal/finishCall", r -> {
            Row me = r.me(), t = teacher(r.need("teacherid"));
            String order = r.need("dorder");
            int minutes = Math.max(1, r.i("minutes", 1));
            double cost = t.d("price") * minutes;
            MineApi.spend(me, cost);
            Row d = st.find("deals", "dorder", order);
            if (d == null) d = st.add("deals", new Row().with("userid", me.s("id")).with("dtype", "2").with("title", "视频咨询")
                    .with("tname", t.s("name")).with("perprice", t.s("price")).with("minutes", "0").with("dmoney", "0").with("dpay", "2")
                    .with("dorder", order).with("dstatus", "1"));
            d.put("minutes", String.valueOf((int) d.d("minutes") + minutes));
            d.put("dmoney", MineApi.fmt(d.d("dmoney") + cost));
            d.put("dtime", now());
            return ok().with("lastmoney", MineApi.fmt(me.d("money")));
        });
        m.put("personal/queryIsInRoom", r -> {
            Row me = r.me();
            Row c = st.find("courses", "roomid", r.need("roomid"));
            if (c == null) throw fail("课堂不存在");
            if (isbuy(me, c).equals("0")) throw fail("您未购买该课程,不能进入课堂");
            if (!c.s("roomopen").equals("1")) throw fail("老师还未开始上课");
            return ok().with("msg", "可以进入课堂");
        });
        m.put("personal/searchMyTeacher", r -> {
            Row me = r.me();
            Set<String> ids = new LinkedHashSet<>();
            for (Row o : st.all("orders", "userid", me.s("id"))) if (o.s("ostatus").matches("[123]")) ids.add(o.s("teacherid"));
            for (Row f : st.all("followsT", "userid", me.s("id"))) ids.add(f.s("teacherid"));
            List<Row> out = new ArrayList<>();
            for (String id : ids) addTeacher(out, id);
            return ok(out);
        });
        m.put("customer/searchMyStu", r -> {
            Row me = r.me();
            Map<String, Row> out = new LinkedHashMap<>();
            for (Row f : st.all("followsU", "userid", me.s("id"))) addUser(out, f.s("targetid"));
            for (Row f : st.all("followsU", "targetid", me.s("id"))) addUser(out, f.s("userid"));
            return ok(new ArrayList<>(out.values()));
        });

        m.put("personal/createChatgroup", r -> {
            Row me = r.me();
            String tid = r.need("tid");
            if (st.find("groups", "tid", tid) != null) throw fail("群组已存在");
            st.add("groups", new Row().with("tid", tid).with("tname", r.need("tname")).with("icon", r.p("icon")).with("intro", "")
                    .with("creator", me.s("number")).with("addtime", now()));
            return ok().with("msg", "创建成功");
        });
        m.put("personal/updateChatgroup", r -> {
            Row g = myGroup(r), changed = new Row();
            for (String[] kv : keyvalue(r.p("keyvalue"))) {
                if (!kv[0].matches("tname|intro|icon")) throw fail("不能修改" + kv[0]);
                if (kv[0].equals("tname") && kv[1].trim().isEmpty()) throw fail("群名称不能为空");
                changed.put(kv[0], kv[1]);
            }
            g.putAll(changed);
            ImCloud.get().updateTeam(g.s("tid"), (String) changed.get("tname"), (String) changed.get("icon"), (String) changed.get("intro"));
            return ok().with("msg", "修改成功");
        });
        m.put("personal/removeChatgroup", r -> {
            Row g = myGroup(r);
            st.t("groups").remove(g);
            st.t("keywordrecords").removeIf(x -> x.s("tid").equals(g.s("tid")));
            return ok().with("msg", "群组已解散");
        });
        m.put("customer/inChatgroup", r -> {
            Row g = myGroup(r);
            List<String> add = new ArrayList<>();
            for (String a : r.need("members").replaceAll("[\\[\\]\" ]", "").split(","))
                if (!a.isEmpty() && st.person(a) != null) add.add(a);
            if (add.isEmpty()) throw fail("请选择要邀请的人");
            ImCloud.get().addTeamMembers(g.s("tid"), add);
            return ok().with("msg", "邀请已发送");
        });

        m.put("personal/queryKeywordByTid", r -> {
            r.me();
            Set<String> words = new LinkedHashSet<>();
            for (Row k : knowledge(r.need("tid"))) for (Object w : k.list("keywords")) words.add(String.valueOf(w));
            return ok(new ArrayList<>(words));
        });
        m.put("personal/queryKnowledgeByKeyword", r -> {
            Row me = r.me();
            String word = r.need("keyword");
            List<Row> out = new ArrayList<>();
            for (Row k : knowledge(r.p("tid")))
                if (k.has("keywords", word) || k.s("title").contains(word) || k.s("content").contains(word)) {
                    out.add(k.pick("id", "title", "content", "picurl").with("searchtime", now()));
                    st.t("keywordrecords").removeIf(x -> x.s("userid").equals(me.s("id")) && x.s("kid").equals(k.s("id")));
                    st.add("keywordrecords", new Row().with("userid", me.s("id")).with("tid", r.p("tid")).with("kid", k.s("id"))
                            .with("searchtime", now()));
                }
            return ok(out);
        });
        m.put("personal/queryKeywordRecord", r -> {
            List<Row> out = new ArrayList<>();
            for (Row x : rev(st.all("keywordrecords", "userid", r.me().s("id"), "tid", r.need("tid")))) {
                Row k = st.get("knowledge", x.s("kid"));
                if (k != null) out.add(k.pick("id", "title", "content", "picurl").with("searchtime", x.s("searchtime")));
            }
            return ok(out);
        });
        m.put("personal/delAllKeywordRecord", r -> {
            String me = r.me().s("id"), tid = r.need("tid");
            st.t("keywordrecords").removeIf(x -> x.s("userid").equals(me) && x.s("tid").equals(tid));
            return ok().with("msg", "已清空");
        });
    }

    private Row myGroup(Req r) {
        Row me = r.me(), g = st.find("groups", "tid", r.need("tid"));
        if (g == null) throw fail("群组不存在");
        if (!g.s("creator").equals(me.s("number"))) throw fail("只有群主可以操作");
        return g;
    }

    private List<Row> knowledge(String tid) {
        Row g = st.find("groups", "tid", tid);
        if (g == null) throw fail("群组不存在");
        return st.all("knowledge", "group", g.s("id"));
    }
}
