// Stand-in for the app's own backend: the small web pages under /app/wapdispatch/, built from the state.
package backend;

import backend.State.Row;

import java.util.Map;

class Pages {
    private final State st;

    Pages(State st) {
        this.st = st;
    }

    /** The page for a name such as "gwtt.html", or null when there is none. */
    String page(String name, Map<String, String> p) {
        String token = p.containsKey("token") ? p.get("token").replace("!", "") : "";
        StringBuilder b = new StringBuilder();
        switch (name) {
            case "gwtt.html":
                b.append("<h3>个问头条</h3><ul>");
                for (Row a : Api.rev(st.t("articles")))
                    b.append("<li><a href=\"gwttdetail.html?id=").append(a.s("id")).append("&token=").append(esc(token)).append("\">[")
                            .append(esc(a.s("newstype"))).append("] ").append(esc(a.s("title"))).append("</a></li>");
                return html("个问头条", b.append("</ul>").toString(), "0");
            case "gwttdetail.html": {
                Row a = st.get("articles", p.get("id"));
                if (a == null) return null;
                b.append("<h3>").append(esc(a.s("title"))).append("</h3><p><small>").append(esc(a.s("newstype"))).append(" ")
                        .append(esc(a.s("addtime"))).append("</small></p><img src=\"../../img/").append(esc(a.s("cover")))
                        .append("\" width=\"100%\"/><p>").append(esc(a.s("content"))).append("</p>");
                return html(a.s("title"), b.toString(), "1");
            }
            case "kdetail.html": {
                Row k = st.get("knowledge", p.get("id"));
                if (k == null) return null;
                b.append("<h3>").append(esc(k.s("title"))).append("</h3><p>").append(esc(k.s("content"))).append("</p>");
                return html(k.s("title"), b.toString(), null);
            }
            case "app_chat.html":
                b.append("<h3>在线客服</h3><p>客服电话: ").append(esc(st.conf.s("servicephone")))
                        .append("</p><p>服务时间: ").append(esc(st.conf.s("servicehours"))).append("</p>");
                return html("在线客服", b.toString(), null);
            case "userindex.html":
                b.append("<h3>帮助与反馈</h3><dl>");
                for (Object o : (java.util.List<?>) st.conf.get("faq")) {
                    Row q = new Row(State.cast(o));
                    b.append("<dt>").append(esc(q.s("q"))).append("</dt><dd>").append(esc(q.s("a"))).append("</dd>");
                }
                return html("帮助与反馈", b.append("</dl>").toString(), null);
            default:
                return null;
        }
    }

    private static String html(String title, String body, String navBar) {
        String js = navBar == null ? "" : "<script>if(window.jsObj)jsObj.changeNavigationBar('" + navBar + "');</script>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>" + body + js
                + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
