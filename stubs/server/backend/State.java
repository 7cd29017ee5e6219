// Stand-in for the app's own backend: its in-memory state (tables of rows), seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class State {

    /** One record: a map of field name to String, List or nested map. */
    public static class Row extends LinkedHashMap<String, Object> {
        public Row() {
        }

        public Row(Map<String, ?> m) {
            super(m);
        }

        public String s(String k) {
            Object v = get(k);
            if (v instanceof Double) {
                double d = (Double) v;
                return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
            }
            return v == null ? "" : String.valueOf(v);
        }

        public double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public Row with(String k, Object v) {
            put(k, v);
            return this;
        }

        public Row merge(Map<String, ?> m) {
            putAll(m);
            return this;
        }

        /** A copy holding the named fields, "" for missing ones. */
        public Row pick(String... ks) {
            Row r = new Row();
            for (String k : ks) r.put(k, get(k) instanceof List ? get(k) : s(k));
            return r;
        }

        @SuppressWarnings("unchecked")
        public List<Object> list(String k) {
            Object v = get(k);
            if (!(v instanceof List)) {
                v = new ArrayList<Object>();
                put(k, v);
            }
            return (List<Object>) v;
        }

        public boolean has(String listKey, String v) {
            for (Object o : list(listKey)) if (String.valueOf(o).equals(v)) return true;
            return false;
        }
    }

    final Map<String, List<Row>> tables = new LinkedHashMap<>();
    /** Singleton settings from the seed: version, banners, subjects, selects... */
    public final Row conf;
    /** Last SMS code sent per phone number (tests read these). */
    public final Map<String, String> smsCodes = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** Captcha text per "phone-time" key, drawn by /app/register/captcha/. */
    public final Map<String, String> captchas = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** Phones that passed an SMS check lately (a password reset needs one). */
    public final java.util.Set<String> verified = Collections.synchronizedSet(new java.util.HashSet<String>());
    /** Valid login token to user id; a new login replaces the user's old token. */
    public final Map<String, String> tokens = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** Directory served under /img/. */
    public final File files;
    final Random random = new Random();
    private int seq = 1000;

    State(File files) {
        this.files = files;
        Map<String, Object> seed = new Gson().fromJson(new InputStreamReader(
                State.class.getResourceAsStream("seed.json"), java.nio.charset.StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, Object>>() {
                }.getType());
        Row c = new Row();
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getKey().equals("conf")) {
                c = new Row(cast(e.getValue()));
                continue;
            }
            if (!(e.getValue() instanceof List)) continue;
            List<Row> rows = t(e.getKey());
            for (Object o : (List<?>) e.getValue()) rows.add(new Row(cast(o)));
        }
        conf = c;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    public synchronized List<Row> t(String table) {
        List<Row> l = tables.get(table);
        if (l == null) tables.put(table, l = new ArrayList<>());
        return l;
    }

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    /** Adds a row with a new id. */
    public Row add(String table, Row r) {
        if (!r.containsKey("id")) r.put("id", nextId());
        t(table).add(r);
        return r;
    }

    public Row find(String table, String key, String value) {
        if (value == null) return null;
        for (Row r : t(table)) if (value.equals(r.s(key))) return r;
        return null;
    }

    public Row get(String table, String id) {
        return find(table, "id", id);
    }

    /** Rows whose fields equal the given key/value pairs. */
    public List<Row> all(String table, String... kv) {
        List<Row> out = new ArrayList<>();
        outer:
        for (Row r : t(table)) {
            for (int i = 0; i < kv.length; i += 2) if (!r.s(kv[i]).equals(kv[i + 1])) continue outer;
            out.add(r);
        }
        return out;
    }

    public Row user(String phone) {
        return find("users", "phone", phone);
    }

    /** The last SMS code sent to a phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A user (by number) or a teacher (by tnumber): the owner of an IM account. */
    public Row person(String accid) {
        Row r = find("users", "number", accid);
        return r != null ? r : find("teachers", "tnumber", accid);
    }

    /**
     * What a payment provider's confirmation does (tests only): the unpaid order (vorder) or recharge (dorder)
     * with this number becomes paid; false when there is none.
     */
    public synchronized boolean confirmPayment(String orderNo) {
        Row o = find("orders", "vorder", orderNo), d = find("deals", "dorder", orderNo);
        if (o != null && o.s("ostatus").equals("0")) {
            o.put("ostatus", "1");
            return true;
        }
        Row u = d == null ? null : get("users", d.s("userid"));
        if (u == null || !d.s("dstatus").equals("0")) return false;
        d.put("dstatus", "1");
        u.put("money", MineApi.fmt(u.d("money") + d.d("dmoney")));
        return true;
    }

    public String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }
}
