// Stand-in for the app's own backend: posts, comments, likes, follows, other users, photos, collects, news.
package backend;

import backend.State.Row;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SocialApi extends Api {
    SocialApi(State st) {
        super(st);
    }

    @Override
    void routes(Map<String, H> m) {
        m.put("personal/queryBlog", r -> ok(blogs(r.me(), st.t("blogs"), r)));
        m.put("personal/queryMyBlog", r -> {
            Row me = r.me();
            return ok(blogs(me, st.all("blogs", "sender", me.s("number")), r));
        });
        m.put("personal/queryBlogDetail", r -> ok(blogView(r.me(), blog(r.need("blogid")))));
        m.put("personal/sendBlog", r -> {
            Row me = r.me();
            String imgs = r.p("imgurls").replaceAll("^,+|,+$", "");
            if (r.p("content").trim().isEmpty() && imgs.isEmpty()) throw fail("请输入内容");
            st.add("blogs", new Row().with("sender", me.s("number")).with("content", r.p("content")).with("imgurl", imgs)
                    .with("sendtime", now()).with("senaddress", r.p("senaddress")).with("lat", r.p("lat")).with("lng", r.p("lng"))
                    .with("likes", new ArrayList<Object>()));
            return ok().with("msg", "发布成功");
        });
        m.put("personal/delBlog", r -> {
            Row me = r.me(), b = blog(r.need("id"));
            if (!b.s("sender").equals(me.s("number"))) throw fail("只能删除自己的动态");
            st.t("blogs").remove(b);
            st.t("blogcomments").removeIf(c -> c.s("blogid").equals(b.s("id")));
            return ok().with("msg", "删除成功");
        });
        m.put("personal/likeBlog", r -> {
            Row me = r.me(), b = blog(r.need("blogid"));
            if (b.has("likes", me.s("number"))) throw fail("已点过赞");
            b.list("likes").add(me.s("number"));
            push(me, b.s("sender"), "2", "", b.s("id"));
            return ok().with("msg", "点赞成功");
        });
        m.put("personal/dislikeBlog", r -> {
            Row me = r.me(), b = blog(r.need("blogid"));
            if (!b.list("likes").remove(me.s("number"))) throw fail("尚未点赞");
            return ok().with("msg", "已取消");
        });
        m.put("personal/commentBlog", r -> {
            Row me = r.me(), b = blog(r.need("blogid"));
            String content = r.need("content"), receiver = r.p("receiver").isEmpty() ? b.s("sender") : r.p("receiver");
            Row parent = r.p("pid").isEmpty() ? null : st.get("blogcomments", r.p("pid"));
            st.add("blogcomments", new Row().with("blogid", b.s("id")).with("sender", me.s("number")).with("receiver", receiver)
                    .with("content", content).with("sendtime", now()).with("pid", parent == null ? "" : parent.s("id")));
            push(me, receiver, "0", content, b.s("id"));
            return ok().with("msg", "评论成功");
        });
        m.put("personal/queryBlogComments", r -> {
            r.me();
            Row b = blog(r.need("blogid"));
            List<Row> out = new ArrayList<>();
            for (Row c : st.all("blogcomments", "blogid", b.s("id"), "pid", "")) {
                List<Row> sub = new ArrayList<>();
                for (Row s : st.all("blogcomments", "pid", c.s("id"))) sub.add(commentView(s));
                out.add(commentView(c).with("sublist", sub));
            }
            return ok(page(r, out, 200));
        });

        m.put("personal/newFollowTeachers", r -> {
            Row me = r.me(), t = teacher(r.need("id"));
            if (!st.all("followsT", "userid", me.s("id"), "teacherid", t.s("id")).isEmpty()) throw fail("已关注");
            st.add("followsT", new Row().with("userid", me.s("id")).with("teacherid", t.s("id")));
            return ok().with("msg", "关注成功");
        });
        m.put("personal/delFollowTeachers", r -> {
            Row me = r.me();
            if (!st.t("followsT").removeAll(st.all("followsT", "userid", me.s("id"), "teacherid", r.need("id")))) throw fail("尚未关注");
            return ok().with("msg", "已取消关注");
        });
        m.put("personal/newFollowUsers", r -> {
            Row me = r.me(), u = user(r.need("id"));
            if (u == me) throw fail("不能关注自己");
            if (!st.all("followsU", "userid", me.s("id"), "targetid", u.s("id")).isEmpty()) throw fail("已关注");
            st.add("followsU", new Row().with("userid", me.s("id")).with("targetid", u.s("id")));
            return ok().with("msg", "关注成功");
        });
        m.put("personal/delFollowUsers", r -> {
            Row me = r.me();
            if (!st.t("followsU").removeAll(st.all("followsU", "userid", me.s("id"), "targetid", r.need("id")))) throw fail("尚未关注");
            return ok().with("msg", "已取消关注");
        });
        m.put("personal/followTeachers", r -> {
            r.me();
            List<Row> all = new ArrayList<>();
            for (Row f : st.all("followsT", "userid", r.need("id"))) {
                Row t = st.get("teachers", f.s("teacherid"));
                if (t != null) all.add(teacherView(t));
            }
            return ok().with("Tfollows", page(r, all, 18)).with("total", String.valueOf(all.size()));
        });
        m.put("personal/followUsers", r -> {
            r.me();
            List<Row> all = new ArrayList<>();
            for (Row f : st.all("followsU", "userid", r.need("id"))) addUser(all, f.s("targetid"));
            return ok().with("Ufollows", page(r, all, 18)).with("total", String.valueOf(all.size()));
        });
        m.put("personal/followedTeachers", r -> {
            List<Row> all = new ArrayList<>();
            for (Row f : st.all("teacherfans", "userid", r.me().s("id"))) {
                Row t = st.get("teachers", f.s("teacherid"));
                if (t != null) all.add(teacherView(t));
            }
            return ok(page(r, all, 18)).with("total", String.valueOf(all.size()));
        });
        m.put("personal/followedUsers", r -> {
            List<Row> all = new ArrayList<>();
            for (Row f : st.all("followsU", "targetid", r.me().s("id"))) addUser(all, f.s("userid"));
            return ok(page(r, all, 18)).with("total", String.valueOf(all.size()));
        });

        m.put("personal/queryMailList", r -> { // phone contacts: who uses the app (with their IM account) and who doesn't
            Row me = r.me();
            List<Row> registered = new ArrayList<>(), unregistered = new ArrayList<>();
            for (JsonElement x : arr(r.need("phones"))) {
                JsonObject c = x.getAsJsonObject();
                String name = c.has("name") ? c.get("name").getAsString() : "";
                Row u = st.user(c.get("phone").getAsString());
                if (u == null) unregistered.add(new Row().with("name", name).with("isfollow", "0"));
                else registered.add(u.pick("number", "headimg").with("name", name)
                        .with("isfollow", nimcloud.ImCloud.get().isFriend(me.s("number"), u.s("number")) ? 1 : 0));
            }
            return ok().with("isregister", registered).with("noregister", unregistered);
        });
        m.put("personal/otherDetail", r -> {
            Row me = r.me(), u = user(r.need("id"));
            int minutes = 0;
            for (Row l : st.all("classlogs", "userid", u.s("id"))) minutes += (int) l.d("minutes");
            Row d = u.pick("id", "number", "username", "headimg", "sex", "usign", "backimg")
                    .with("fans", String.valueOf(st.all("followsU", "targetid", u.s("id")).size() + st.all("teacherfans", "userid", u.s("id")).size()))
                    .with("coursetime", String.valueOf(minutes))
                    .with("isfollow", st.all("followsU", "userid", me.s("id"), "targetid", u.s("id")).isEmpty() ? "0" : "1");
            return ok().with("userdetail", d);
        });
        m.put("personal/otherBuys", r -> {
            Row me = r.me(), u = user(r.need("id"));
            List<Row> all = new ArrayList<>();
            Map<String, Row> seen = new LinkedHashMap<>();
            for (Row o : st.all("orders", "userid", u.s("id")))
                if (o.s("ostatus").matches("[123]") && st.get("courses", o.s("videoid")) != null)
                    seen.put(o.s("videoid"), courseView(me, st.get("courses", o.s("videoid"))));
            all.addAll(seen.values());
            return ok().with("courses", page(r, all, 10));
        });
        m.put("personal/otherBlogs", r -> ok(blogs(r.me(), st.all("blogs", "sender", user(r.need("id")).s("number")), r)));

        m.put("personal/queryPhoto", r -> {
            List<Row> out = new ArrayList<>();
            for (Row p : rev(st.all("photos", "number", r.me().s("number")))) out.add(p.pick("id", "photourl"));
            return ok(out);
        });
        m.put("personal/savePhoto", r -> {
            Row me = r.me();
            List<String> urls = ids(r.need("imgurls"));
            for (String u : urls) st.add("photos", new Row().with("number", me.s("number")).with("photourl", u).with("addtime", now()));
            return ok().with("msg", "上传成功");
        });
        m.put("personal/delPhoto", r -> {
            Row me = r.me();
            int n = 0;
            for (String id : ids(r.need("picdata"))) {
                Row p = st.get("photos", id);
                if (p != null && p.s("number").equals(me.s("number"))) n += st.t("photos").remove(p) ? 1 : 0;
            }
            if (n == 0) throw fail("没有可删除的照片");
            return ok().with("msg", "删除成功");
        });

        m.put("personal/addCollect", r -> {
            Row me = r.me(), c = course(r.need("id"));
            if (!st.all("collects", "userid", me.s("id"), "videoid", c.s("id")).isEmpty()) throw fail("已收藏");
            st.add("collects", new Row().with("userid", me.s("id")).with("videoid", c.s("id")).with("addtime", now()));
            return ok().with("msg", "收藏成功");
        });
        m.put("personal/delCollect", r -> {
            Row me = r.me();
            if (!st.t("collects").removeAll(st.all("collects", "userid", me.s("id"), "videoid", r.need("id")))) throw fail("尚未收藏");
            return ok().with("msg", "已取消收藏");
        });
        m.put("personal/orderNews", r -> {
            Row me = r.me();
            String id = news(r.need("newsid")).s("id");
            if (st.all("newsorders", "userid", me.s("id"), "newsid", id).isEmpty())
                st.add("newsorders", new Row().with("userid", me.s("id")).with("newsid", id));
            return ok().with("msg", "订阅成功");
        });
        m.put("personal/cancleOrderNews", r -> {
            Row me = r.me();
            st.t("newsorders").removeAll(st.all("newsorders", "userid", me.s("id"), "newsid", r.need("newsid")));
            return ok().with("msg", "已取消订阅");
        });
        m.put("personal/queryMyteacher", r -> {
            Row me = r.me();
            List<Row> mine = new ArrayList<>(), appoint = new ArrayList<>(), follow = new ArrayList<>(), orders = new ArrayList<>();
            Map<String, Row> seen = new LinkedHashMap<>();
            for (Row o : st.all("orders", "userid", me.s("id"))) if (o.s("ostatus").matches("[123]")) seen.put(o.s("teacherid"), null);
            for (String id : seen.keySet()) addTeacher(mine, id);
            seen.clear();
            for (Row a : st.all("appointments", "userid", me.s("id"))) seen.put(a.s("teacherid"), null);
            for (String id : seen.keySet()) addTeacher(appoint, id);
            for (Row f : st.all("followsT", "userid", me.s("id"))) addTeacher(follow, f.s("teacherid"));
            for (Row f : st.all("followsU", "userid", me.s("id"))) {
                Row u = st.get("users", f.s("targetid"));
                if (u != null) follow.add(new Row().with("id", u.s("id")).with("tnumber", u.s("number")).with("name", u.s("username"))
                        .with("picurl", u.s("headimg")).with("tsign", u.s("usign")));
            }
            for (Row o : st.all("newsorders", "userid", me.s("id"))) {
                Row n = news(o.s("newsid"));
                orders.add(new Row().with("id", n.s("id")).with("tnumber", n.s("paramvalue")).with("name", n.s("paramtext"))
                        .with("picurl", n.s("paramimg")).with("tsign", n.s("paramalias")));
            }
            return ok().with("mytecher", mine).with("myappoint", appoint).with("myfollow", follow).with("myorder", orders);
        });
        m.put("personal/tousu", r -> {
            Row me = r.me(), t = teacher(r.need("teacherid"));
            st.add("complaints", new Row().with("userid", me.s("id")).with("teacherid", t.s("id")).with("content", r.need("content"))
                    .with("addtime", now()));
            return ok().with("msg", "投诉已提交");
        });
    }

    private Row blog(String id) {
        Row b = st.get("blogs", id);
        if (b == null) throw fail("动态不存在");
        return b;
    }

    private Row user(String id) {
        Row u = st.get("users", id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Row news(String id) {
        for (Object o : (List<?>) st.conf.get("news")) {
            Row n = new Row(State.cast(o));
            if (n.s("id").equals(id)) return n;
        }
        throw fail("频道不存在");
    }

    private void addUser(List<Row> out, String id) {
        Row u = st.get("users", id);
        if (u != null) out.add(u.pick("id", "number", "username", "headimg", "usign"));
    }

    private Row commentView(Row c) {
        Row s = st.person(c.s("sender")), rcv = st.person(c.s("receiver"));
        return c.pick("id", "sender", "receiver", "content", "sendtime", "pid", "blogid").with("senderid", s == null ? "" : s.s("id"))
                .with("sendername", nameOf(s)).with("senderhead", picOf(s)).with("receivername", nameOf(rcv));
    }

    /** IM custom notification to a post's owner: msgtype 0 = comment, 2 = like. */
    private void push(Row me, String to, String type, String content, String blogid) {
        if (to.equals(me.s("number")) || st.person(to) == null) return;
        Row n = new Row().with("msgtype", type).with("sendername", me.s("username")).with("senderid", me.s("id"))
                .with("sendernumber", me.s("number")).with("senderhead", me.s("headimg")).with("content", content)
                .with("pblogid", blogid);
        nimcloud.ImCloud.get().sendCustomNotification(me.s("number"), to, new com.google.gson.Gson().toJson(n));
    }
}
