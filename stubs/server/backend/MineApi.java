// Stand-in for the app's own backend: the "mine" tab - balance, deals, orders, courses, comments, notes, schedule, guardians.
package backend;

import backend.State.Row;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MineApi extends Api {
    MineApi(State st) {
        super(st);
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.2f", d);
    }

    @Override
    void routes(Map<String, H> m) {
        m.put("personal/queryLastmoney", r -> {
            Row me = r.me();
            return ok().with("lastmoney", fmt(me.d("money"))).with("aliaccount", me.s("aliaccount")).with("weixinnick", me.s("weixinnick"));
        });
        m.put("personal/deal", r -> {
            Row me = r.me();
            double money = money(r.need("dmoney"));
            String type = r.need("dtype"), pay = r.p("dpay");
            if (type.equals("0")) {
                if (!pay.matches("[01]")) throw fail("请选择支付方式");
                Row d = deal(me, "0", "充值", money, pay).with("dstatus", "0");
                return ok().with("tradeinfor", trade(pay.equals("0"), d.s("dorder"), money, "余额充值"));
            }
            if (!type.equals("1")) throw fail("不支持的操作");
            if (me.s("paypwd").isEmpty()) throw fail("请先设置支付密码");
            if (!me.s("paypwd").equals(r.p("paypwd"))) throw fail("支付密码错误");
            if (pay.equals("2") && me.s("aliaccount").isEmpty() || pay.equals("1") && me.s("weixinnick").isEmpty() || !pay.matches("[12]"))
                throw fail("请先绑定提现账号");
            spend(me, money);
            deal(me, "1", "提现", money, pay.equals("2") ? "0" : "1"); // records use the recharge codes: 0 Alipay, 1 WeChat
            return ok().with("msg", "提现申请已提交").with("lastmoney", fmt(me.d("money")));
        });
        m.put("personal/queryDeal", r -> {
            List<Row> out = new ArrayList<>();
            for (Row d : rev(st.all("deals", "userid", r.me().s("id"), "dstatus", "1")))
                if (d.s("dtype").matches("[0-3]")) // the types the records screens know; a balance purchase (4) is in the orders
                    out.add(d.pick("id", "title", "dmoney", "dtype", "dtime", "dpay", "tname", "dorder", "vtitle", "refundsum")
                            .with("duser", d.s("userid")).with("minutes", fmt(d.d("minutes"))).with("perprice", fmt(d.d("perprice"))));
            return ok(page(r, out, 20));
        });
        m.put("personal/queryCoupon", r -> {
            Row me = r.me();
            String today = now().substring(0, 10);
            List<Row> out = new ArrayList<>();
            for (Row c : rev(st.all("coupons", "userid", me.s("id")))) {
                if (c.s("isuse").equals("0") && c.s("endtime").compareTo(today) < 0) c.put("isuse", "2");
                if (r.p("isuse").isEmpty() || r.p("isuse").equals(c.s("isuse")))
                    out.add(c.pick("id", "isuse", "money", "usemoney", "starttime", "endtime"));
            }
            return ok(page(r, out, 20));
        });
        m.put("personal/allClasslog", r -> {
            Map<String, Row> g = new LinkedHashMap<>();
            String month = now().substring(0, 7);
            for (Row l : st.all("classlogs", "userid", r.me().s("id"))) {
                Row x = g.get(l.s("gradecode"));
                if (x == null) g.put(l.s("gradecode"), x = new Row().with("grade", l.s("grade")).with("gradecode", l.s("gradecode"))
                        .with("allsum", "0").with("monthsum", "0"));
                x.put("allsum", fmt(x.d("allsum") + l.d("cutcoursesum")));
                if (l.s("logtime").startsWith(month)) x.put("monthsum", fmt(x.d("monthsum") + l.d("cutcoursesum")));
            }
            return ok(new ArrayList<>(g.values()));
        });
        m.put("personal/classlogDetail", r -> {
            Row me = r.me();
            String month = r.p("date").isEmpty() ? now().substring(0, 7) : r.p("date");
            List<Row> out = new ArrayList<>();
            double sum = 0;
            for (Row l : rev(st.all("classlogs", "userid", me.s("id"), "gradecode", r.p("gradecode"))))
                if (l.s("logtime").startsWith(month)) {
                    Row t = st.get("teachers", l.s("teacherid"));
                    out.add(l.pick("grade", "gradecode", "title", "coursesum", "cutcoursesum", "logtime", "logendtime")
                            .with("tnumber", t == null ? "" : t.s("tnumber")).with("tname", t == null ? "" : t.s("name")));
                    sum += l.d("cutcoursesum");
                }
            return ok(page(r, out, 20)).with("monthsum", fmt(sum));
        });
        m.put("personal/queryCollect", r -> {
            Row me = r.me();
            List<Row> out = new ArrayList<>();
            for (Row c : rev(st.all("collects", "userid", me.s("id")))) {
                Row v = st.get("courses", c.s("videoid"));
                if (v != null) out.add(labelled(courseView(me, v)));
            }
            return ok(page(r, out, 20));
        });
        m.put("personal/queryMyVideo", r -> {
            Row me = r.me();
            List<Row> out = new ArrayList<>();
            for (Row c : bought(me)) {
                boolean live = !c.s("videotype").matches("[23]");
                if (r.p("queryType").equals("1") && !live || r.p("queryType").equals("2") && live) continue;
                List<Object> urls = new ArrayList<>(), subs = new ArrayList<>();
                for (Row ch : chapters(c)) {
                    urls.add(ch.s("playurl"));
                    if (!done(me, ch)) subs.add(ch.s("id"));
                }
                out.add(labelled(courseView(me, c)).with("roomid", c.s("roomid")).with("playurl", urls).with("subvideoids", subs)
                        .with("lastcoursesum", String.valueOf(subs.size()))
                        .with("roomstatus", !live ? "开始学习" : c.s("roomopen").equals("1") ? "进入教室" : "准备中"));
            }
            return ok(page(r, out, 10));
        });
        m.put("personal/queryRecordByVideo", r -> {
            Row me = r.me();
            Map<String, Row> g = new LinkedHashMap<>();
            for (Row rec : rev(st.all("records", "userid", me.s("id")))) {
                Row c = st.get("courses", rec.s("videoid"));
                if (c == null) continue;
                Row x = g.get(c.s("id"));
                if (x == null) {
                    Row t = st.get("teachers", c.s("teacherid"));
                    // a course's row carries the course id negated, so that delRecord tells it from a record
                    g.put(c.s("id"), x = c.pick("picurl", "title", "playurl").with("id", "-" + c.s("id")).with("videoid", c.s("id"))
                            .with("videotype", typeName(c.s("videotype"))).with("tname", t == null ? "" : t.s("name"))
                            .with("records", new ArrayList<Row>()));
                }
                @SuppressWarnings("unchecked") List<Row> l = (List<Row>) x.get("records");
                l.add(rec.pick("id", "playurl", "subnumber", "showtime", "videoid"));
            }
            return ok(page(r, new ArrayList<>(g.values()), 10));
        });
        m.put("personal/delRecord", r -> {
            Row me = r.me();
            int n = 0;
            for (String id : ids(r.need("ids"))) { // a course's row (negated id) takes all of its records
                List<Row> recs = st.all("records", "userid", me.s("id"), id.startsWith("-") ? "videoid" : "id", id.replace("-", ""));
                n += recs.size();
                st.t("records").removeAll(recs);
            }
            if (n == 0) throw fail("记录不存在");
            return ok().with("msg", "删除成功");
        });
        m.put("personal/querySubUrl", r -> {
            Row me = r.me(), c = course(r.need("videoid"));
            List<Row> out = new ArrayList<>();
            for (Row ch : chapters(c)) // isuse: 2 returned (已换课), 1 attended, 0 still to come
                out.add(ch.pick("id", "title", "playurl", "subnumber").with("isuse", !st.all("returns", "userid", me.s("id"),
                        "subid", ch.s("id")).isEmpty() ? "2" : done(me, ch) ? "1" : "0"));
            return ok(out);
        });
        m.put("personal/queryNoFinishSub", r -> {
            Row me = r.me(), c = course(r.need("vid"));
            if (isbuy(me, c).equals("0")) throw fail("尚未购买该课程");
            List<Row> out = new ArrayList<>();
            for (Row ch : chapters(c)) if (!done(me, ch)) out.add(ch.pick("id", "title", "subnumber"));
            return ok(out);
        });
        m.put("personal/applyReturnCourse", r -> {
            Row me = r.me(), c = course(r.need("videoid"));
            List<String> ids = ids(r.need("subids"));
            List<Row> chs = new ArrayList<>();
            for (String id : ids) {
                Row ch = st.get("chapters", id);
                if (ch == null || !ch.s("videoid").equals(c.s("id")) || done(me, ch)) throw fail("所选课时不可退");
                chs.add(ch);
            }
            if (chs.isEmpty() || isbuy(me, c).equals("0")) throw fail("请选择要退的课时");
            for (Row ch : chs) st.add("returns", new Row().with("userid", me.s("id")).with("subid", ch.s("id")).with("addtime", now()));
            double back = c.d("price") / Math.max(1, chapters(c).size()) * chs.size();
            me.put("money", fmt(me.d("money") + back));
            deal(me, "3", "退课", back, "").with("vtitle", c.s("title")).with("refundsum", String.valueOf(chs.size()));
            return ok().with("msg", "退课成功");
        });

        m.put("personal/buy", r -> {
            Row me = r.me(), c = course(r.need("videoid"));
            if (isbuy(me, c).equals("1")) throw fail("已购买该课程");
            Row o = order(me, c);
            if (r.p("ordertype").isEmpty()) return payByBalance(me, o);
            return ok().with("tradeinfo", trade(r.p("ordertype").equals("0"), o.s("vorder"), o.d("price"), c.s("title")));
        });
        m.put("personal/queryVorder", r -> {
            Row me = r.me();
            List<Row> out = new ArrayList<>();
            for (Row o : rev(st.all("orders", "userid", me.s("id")))) {
                if (!r.p("ostatus").isEmpty() && !("," + r.p("ostatus") + ",").contains("," + o.s("ostatus") + ",")) continue;
                Row c = st.get("courses", o.s("videoid"));
                if (c == null) continue;
                out.add(labelled(courseView(me, c)).with("id", o.s("id")).with("videoid", c.s("id"))
                        .merge(o.pick("ostatus", "iscomments", "price", "cutmoney", "omoney", "vorder", "odatetime", "teacherid")));
            }
            return ok(page(r, out, 10)).with("total", String.valueOf(out.size()));
        });
        m.put("personal/cancleVorder", r -> {
            Row o = myOrder(r);
            if (!o.s("ostatus").equals("0")) throw fail("只能取消未付款订单");
            st.t("orders").remove(o);
            return ok().with("msg", "订单已取消");
        });
        m.put("personal/delVorder", r -> {
            Row o = myOrder(r);
            if (o.s("ostatus").matches("[13]")) throw fail("进行中的订单不能删除");
            st.t("orders").remove(o);
            return ok().with("msg", "订单已删除");
        });
        m.put("personal/payVorder", r -> {
            Row me = r.me(), o = myOrder(r);
            if (!o.s("ostatus").equals("0")) throw fail("订单已支付");
            if (r.p("paytype").isEmpty()) return payByBalance(me, o);
            return ok().with("tradeinfo", trade(r.p("paytype").equals("0"), o.s("vorder"), o.d("price"),
                    course(o.s("videoid")).s("title")));
        });
        m.put("personal/refund", r -> {
            Row me = r.me(), o = myOrder(r);
            if (!o.s("ostatus").equals("1")) throw fail("该订单不能退款");
            o.put("ostatus", "3");
            o.put("oremark", r.need("oremark"));
            return ok().with("msg", "退款申请已提交");
        });
        m.put("personal/judge", r -> {
            Row me = r.me(), c = course(r.need("videoid"));
            String content = r.need("content");
            Row j = st.add("judges", new Row().with("userid", me.s("id")).with("teacherid", c.s("teacherid")).with("videoid", c.s("id"))
                    .with("subvideoid", ids(r.p("subvideoid")).isEmpty() ? "" : ids(r.p("subvideoid")).get(0))
                    .with("content", content).with("score", r.p("score").isEmpty() ? "0" : r.p("score"))
                    .with("ctype", r.p("ctype")).with("commentstime", now()).with("reply", new ArrayList<Object>()));
            if (j.s("ctype").equals("0")) {
                if (isbuy(me, c).equals("0")) {
                    st.t("judges").remove(j);
                    throw fail("购买课程后才能评价");
                }
                for (Row o : st.all("orders", "userid", me.s("id"), "videoid", c.s("id"))) o.put("iscomments", "1");
            }
            return ok().with("msg", "评价成功");
        });
        m.put("personal/queryReceiveComments", r -> comments(r, st.all("tjudges", "userid", r.me().s("id")), true));
        m.put("personal/querySendComments", r -> comments(r, st.all("judges", "userid", r.me().s("id"), "ctype", "0"), false));

        m.put("personal/queryNotes", r -> {
            List<Row> out = new ArrayList<>();
            for (Row n : rev(st.all("notes", "userid", r.me().s("id")))) out.add(n.pick("id", "title", "addtime", "content"));
            return ok(page(r, out, 20));
        });
        m.put("personal/addNotes", r -> {
            Row me = r.me();
            st.add("notes", new Row().with("userid", me.s("id")).with("title", r.need("title")).with("content", r.p("content")).with("addtime", now()));
            return ok().with("msg", "保存成功");
        });
        m.put("personal/updateNotes", r -> {
            Row n = mine(r, "notes", r.need("id"));
            n.put("title", r.need("title"));
            n.put("content", r.p("content"));
            n.put("addtime", now());
            return ok().with("msg", "保存成功");
        });
        m.put("personal/delNotes", r -> {
            for (String id : ids(r.need("id"))) st.t("notes").remove(mine(r, "notes", id));
            return ok().with("msg", "删除成功");
        });
        m.put("personal/noteDetail", r -> ok(mine(r, "notes", r.need("id")).pick("id", "title", "content", "addtime")));

        m.put("personal/newSchedule", r -> {
            Row me = r.me();
            st.add("schedules", schedule(r, new Row().with("userid", me.s("id"))));
            return ok().with("msg", "添加成功");
        });
        m.put("personal/editSchedule", r -> {
            schedule(r, mine(r, "schedules", r.need("id")));
            return ok().with("msg", "修改成功");
        });
        m.put("personal/delSchedule", r -> {
            for (String id : ids(r.need("id"))) st.t("schedules").remove(mine(r, "schedules", id));
            return ok().with("msg", "删除成功");
        });
        m.put("personal/querySchedule", r -> {
            Row me = r.me();
            String scope = r.p("queryscope");
            Calendar c = Calendar.getInstance();
            c.setTime(day(r.p("querytime").length() >= 10 ? r.p("querytime").substring(0, 10) : now().substring(0, 10)));
            int days = 1;
            if (scope.equals("1")) {
                c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                days = 7;
            } else if (scope.equals("2")) days = c.getActualMaximum(Calendar.DAY_OF_YEAR); // a year from the date
            List<Row> groups = new ArrayList<>(), flat = new ArrayList<>();
            for (int i = 0; i < days; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                List<Row> items = occurrences(me, date);
                flat.addAll(items);
                if (!items.isEmpty()) groups.add(new Row().with("daydate", date).with("data", items));
            }
            return ok(scope.equals("2") ? page(r, flat, 20) : groups);
        });

        m.put("personal/queryStuByNumber", r -> {
            Row me = r.me(), u = st.user(r.need("phone"));
            if (u == null) u = st.find("users", "number", r.p("phone"));
            if (u == null || u == me) throw fail("未找到该学生");
            return ok(new Object[]{u.pick("id", "headimg", "number", "username", "phone")});
        });
        m.put("personal/applyGuardian", r -> {
            Row me = r.me(), u = st.get("users", r.need("uid"));
            if (u == null || u == me) throw fail("未找到该学生");
            for (Row g : st.all("guards", "guardian", me.s("id"), "student", u.s("id")))
                if (!g.s("status").equals("3")) throw fail("已申请过监护");
            st.add("guards", new Row().with("guardian", me.s("id")).with("student", u.s("id")).with("status", "0").with("ispush", "1")
                    .with("readtime", now()).with("cleared", ""));
            return ok().with("msg", "申请已发送");
        });
        m.put("personal/guardList", r -> {
            List<Row> out = new ArrayList<>();
            for (Row g : rev(st.all("guards", "student", r.me().s("id")))) {
                Row u = st.get("users", g.s("guardian"));
                if (u != null) out.add(u.pick("headimg", "number", "username", "phone").with("id", g.s("id")).with("isguard", g.s("status")));
            }
            return ok(out);
        });
        m.put("personal/agreeApply", r -> answer(r, "2"));
        m.put("personal/disagreeApply", r -> answer(r, "3"));
        m.put("personal/guardedList", r -> {
            List<Row> out = new ArrayList<>();
            for (Row g : st.all("guards", "guardian", r.me().s("id"), "status", "2")) {
                Row u = st.get("users", g.s("student"));
                if (u == null) continue;
                int unread = 0;
                for (Row f : st.all("feedback", "userid", u.s("id"))) if (f.s("sendtime").compareTo(g.s("readtime")) > 0) unread++;
                out.add(u.pick("id", "headimg", "number", "username", "phone").with("gid", g.s("id")).with("ispush", g.s("ispush"))
                        .with("noread", String.valueOf(unread)));
            }
            return ok(out);
        });
        m.put("personal/cancleGuard", r -> {
            st.t("guards").remove(guard(r.me(), r.need("gid")));
            return ok().with("msg", "已取消监护");
        });
        m.put("personal/queryFeedback", r -> {
            Row g = guardOf(r.me(), r.need("uid"));
            List<Row> out = new ArrayList<>();
            for (Row f : rev(st.all("feedback", "userid", r.p("uid"))))
                if (f.s("sendtime").compareTo(g.s("cleared")) > 0 && f.s("sendtime").startsWith(r.p("date")))
                    out.add(f.pick("id", "sendtime", "imgurl", "picurl", "content"));
            g.put("readtime", now());
            return ok(page(r, out, 20));
        });
        m.put("personal/operatePush", r -> {
            guard(r.me(), r.need("gid")).put("ispush", r.p("ispush").equals("0") ? "0" : "1");
            return ok().with("msg", "设置成功");
        });
        m.put("personal/delFeedback", r -> {
            guardOf(r.me(), r.need("uid")).put("cleared", now());
            return ok().with("msg", "已清空");
        });
    }

    private static double money(String s) {
        try {
            double d = Double.parseDouble(s);
            if (d > 0) return d;
        } catch (NumberFormatException e) {
            // falls through to the error
        }
        throw fail("请输入正确的金额");
    }

    static void spend(Row me, double money) {
        if (me.d("money") < money) throw fail("余额不足");
        me.put("money", fmt(me.d("money") - money));
    }

    private Row deal(Row me, String type, String title, double money, String pay) {
        return st.add("deals", new Row().with("userid", me.s("id")).with("dtype", type).with("title", title).with("dmoney", fmt(money))
                .with("dpay", pay).with("dtime", now()).with("dorder", "D" + System.currentTimeMillis() + st.digits(3)).with("dstatus", "1"));
    }

    /** Alipay order string or WeChat prepay object for a payment that a payment provider would confirm. */
    private Object trade(boolean ali, String orderNo, double money, String subject) {
        // Neither payment payload here comes from the payment services themselves. The Alipay
        // string ends in a random token where Alipay expects an RSA signature over the request
        // fields. The WeChat object makes up its prepayid from the order number, where a real
        // prepay id is issued by WeChat Pay's order API. So neither provider would accept these
        // payloads, and no payment callback ever marks the deal or order as paid. Only
        // payByBalance changes an order's status.
        if (ali) return "app_id=2016000000000000&biz_content={\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + fmt(money)
                + "\",\"subject\":\"" + subject + "\"}&charset=utf-8&method=alipay.trade.app.pay&sign=" + token();
        return new Row().with("appid", "YOUR_WECHAT_APP_ID").with("partnerid", "1900000109").with("prepayid", "wx" + orderNo)
                .with("noncestr", token().substring(0, 16)).with("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .with("sign", token());
    }

    private Row order(Row me, Row c) {
        for (Row o : st.all("orders", "userid", me.s("id"), "videoid", c.s("id"), "ostatus", "0")) return o;
        return st.add("orders", new Row().with("userid", me.s("id")).with("videoid", c.s("id")).with("teacherid", c.s("teacherid"))
                .with("ostatus", "0").with("iscomments", "0").with("price", c.s("price")).with("omoney", c.s("price")).with("cutmoney", "0")
                .with("vorder", "V" + System.currentTimeMillis() + st.digits(3)).with("odatetime", now()));
    }

    private Row payByBalance(Row me, Row o) {
        spend(me, o.d("price"));
        o.put("ostatus", "1");
        o.put("odatetime", now());
        deal(me, "4", "购买课程", o.d("price"), "2").with("vtitle", course(o.s("videoid")).s("title"));
        return ok().with("msg", "支付成功").with("lastmoney", fmt(me.d("money")));
    }

    private Row myOrder(Req r) {
        Row o = st.get("orders", r.need("id"));
        if (o == null || !o.s("userid").equals(r.me().s("id"))) throw fail("订单不存在");
        return o;
    }

    private Row mine(Req r, String table, String id) {
        Row x = st.get(table, id);
        if (x == null || !x.s("userid").equals(r.me().s("id"))) throw fail("记录不存在");
        return x;
    }

    private List<Row> bought(Row me) {
        Map<String, Row> out = new LinkedHashMap<>();
        for (Row o : rev(st.all("orders", "userid", me.s("id"))))
            if (o.s("ostatus").matches("[123]") && st.get("courses", o.s("videoid")) != null)
                out.put(o.s("videoid"), st.get("courses", o.s("videoid")));
        return new ArrayList<>(out.values());
    }

    /** A chapter is done when it was attended (class log) or returned. */
    private boolean done(Row me, Row ch) {
        return !st.all("classlogs", "userid", me.s("id"), "subvideoid", ch.s("id")).isEmpty()
                || !st.all("returns", "userid", me.s("id"), "subid", ch.s("id")).isEmpty();
    }

    private static Row labelled(Row courseView) {
        return courseView.with("videotype", typeName(courseView.s("videotype")));
    }

    private Row comments(Req r, List<Row> all, boolean received) {
        int[] stars = new int[6];
        int good = 0, mid = 0, bad = 0;
        double sum = 0;
        List<Row> hits = new ArrayList<>();
        for (Row j : rev(all)) {
            double s = j.d("score");
            String kind = s >= 4 ? "0" : s >= 3 ? "1" : "2";
            stars[(int) Math.max(1, Math.min(5, Math.round(s)))]++;
            sum += s;
            if (kind.equals("0")) good++;
            else if (kind.equals("1")) mid++;
            else bad++;
            if (!r.p("querytype").isEmpty() && !r.p("querytype").equals(kind)) continue;
            Row c = st.get("courses", j.s("videoid")), t = st.get("teachers", j.s("teacherid")), who = received ? t : st.get("users", j.s("userid"));
            Row ch = st.get("chapters", j.s("subvideoid"));
            Row vd = c == null ? new Row() : c.pick("id", "picurl", "title", "videotype", "price", "beforeprice", "starttime", "endtime");
            vd.with("teachername", t == null ? "" : t.s("name")).with("subnumber", ch == null ? "" : ch.s("subnumber"))
                    .with("subtitle", ch == null ? "" : ch.s("title")).with("shijian", c == null ? "" : c.s("starttime"));
            hits.add(j.pick("id", "content", "score", "commentstime", "videoid", "reply").with("sponorname", nameOf(who))
                    .with("sponorhead", picOf(who)).with("videodetail", vd));
        }
        int n = all.size();
        Row res = ok(page(r, hits, 10)).with("score", n == 0 ? "0" : String.format("%.1f", sum / n)).with("allsum", String.valueOf(n))
                .with("goodsum", String.valueOf(good)).with("midsum", String.valueOf(mid)).with("badsum", String.valueOf(bad));
        String[] names = {"", "one", "two", "three", "four", "five"};
        for (int i = 1; i <= 5; i++) res.put(names[i] + "percent", n == 0 ? "0" : String.format("%.2f", stars[i] / (double) n));
        return res;
    }

    private Row schedule(Req r, Row s) {
        String start = r.need("starttime"), end = r.p("endtime").isEmpty() ? start : r.p("endtime");
        day(start.length() >= 10 ? start.substring(0, 10) : start);
        if (end.compareTo(start) < 0) throw fail("结束时间不能早于开始时间");
        return s.with("title", r.need("title")).with("content", r.p("content").trim()).with("starttime", start).with("endtime", end)
                .with("remind", r.p("remind").isEmpty() ? "0" : r.p("remind"))
                .with("repetition", r.p("repetition").isEmpty() ? "0" : r.p("repetition"));
    }

    private static Date day(String ymd) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(ymd);
        } catch (ParseException e) {
            throw fail("时间格式错误");
        }
    }

    /** My schedule entries (with their repeats) and my live classes falling on one date. */
    private List<Row> occurrences(Row me, String date) {
        List<Row> out = new ArrayList<>();
        Calendar d = Calendar.getInstance(), s = Calendar.getInstance();
        d.setTime(day(date));
        for (Row e : st.all("schedules", "userid", me.s("id"))) {
            String first = e.s("starttime").substring(0, 10), rep = e.s("repetition");
            if (date.compareTo(first) < 0) continue;
            s.setTime(day(first));
            boolean on = date.equals(first) || rep.equals("1")
                    || rep.equals("2") && d.get(Calendar.DAY_OF_WEEK) == s.get(Calendar.DAY_OF_WEEK)
                    || rep.equals("3") && d.get(Calendar.DAY_OF_MONTH) == s.get(Calendar.DAY_OF_MONTH);
            if (on) out.add(e.pick("id", "content", "repetition", "remind")
                    .with("starttime", date + e.s("starttime").substring(10)).with("endtime", date + e.s("endtime").substring(Math.min(10, e.s("endtime").length())))
                    .with("title", new Row().with("title", e.s("title")).with("roomid", "")));
        }
        for (Row c : bought(me))
            if (!c.s("roomid").isEmpty() && c.s("starttime").startsWith(date))
                out.add(new Row().with("id", "c" + c.s("id")).with("starttime", c.s("starttime")).with("endtime", c.s("endtime"))
                        .with("content", c.s("introduction")).with("repetition", "0").with("remind", "0")
                        .with("title", new Row().with("title", c.s("title")).with("roomid", c.s("roomid"))));
        return out;
    }

    private Row answer(Req r, String status) {
        Row g = st.get("guards", r.need("id"));
        if (g == null || !g.s("student").equals(r.me().s("id"))) throw fail("申请不存在");
        if (!g.s("status").equals("0")) throw fail("该申请已处理");
        g.put("status", status);
        return ok().with("msg", "操作成功");
    }

    private Row guard(Row me, String gid) {
        Row g = st.get("guards", gid);
        if (g == null || !g.s("guardian").equals(me.s("id"))) throw fail("监护关系不存在");
        return g;
    }

    private Row guardOf(Row me, String uid) {
        for (Row g : st.all("guards", "guardian", me.s("id"), "student", uid, "status", "2")) return g;
        throw fail("您不是该学生的监护人");
    }
}
