// Stand-in for the platform's backend API calls (part of the stub server).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the platform's backend API: answers each {module, code, data} call with work on
 * the State, one method per call.
 */
public class Backend {

    /** A refused call: the envelope's code and msg. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String[] STEP_TEXT = {"司机已接单", "司机已到达发货地", "司机已装货，正在赶往收货地",
            "司机已到达收货地", "订单已完成"};
    private final State st;
    private final Random random = new Random();

    Backend(State st) {
        this.st = st;
    }

    /** Runs one call; the result becomes the envelope's data. */
    Object call(String module, String code, JsonObject d) {
        boolean open = module.equals("Utils")
                || module.equals("Driver") && (code.compareTo("1005") <= 0 || code.equals("1024"));
        State.Driver me = open ? null : me(d);
        switch (module + "/" + code) {
            case "Utils/1001": return sendCode(d);
            case "Utils/1002": return checkUpdate(d);
            case "Utils/1003": return st.seed.config;
            case "Utils/1004": return st.seed.car_specs;
            case "Utils/1005": return st.seed.car_types;
            case "Utils/1006": return st.seed.hot_cities;
            case "Utils/1008": return d.has("driver_id") ? position(d) : charges(d);
            case "Utils/1009": return st.seed.goods_types;
            case "Utils/1010": return checkPlate(s(d, "car_number"));
            case "Driver/1001": return registerStep1(d);
            case "Driver/1002": return registerStep2(d);
            case "Driver/1003": return login(d);
            case "Driver/1004":
                forgetCheck(d);
                return null;
            case "Driver/1005": return forgetReset(d);
            case "Driver/1006": return mine(me);
            case "Driver/1007": return withdrawInfo(me);
            case "Driver/1008": return withdraw(me, d);
            case "Driver/1009": return page(me.withdrawals, i(d, "page") + 1, i(d, "page_size"));
            case "Driver/1010": return me.cards;
            case "Driver/1011":
            case "Driver/1012": return saveCard(me, d);
            case "Driver/1013": return m("car_img", me.car_img, "car_number", me.car_number, "id_img", me.id_img,
                    "id_hand_img", me.id_hand_img, "driver_img", me.driver_img, "vehicle_img", me.vehicle_img);
            case "Driver/1014": return m("avatar", me.avatar, "nick_name", me.nick_name, "sex", me.sex,
                    "mobile", me.mobile);
            case "Driver/1015": return m("avatar", me.avatar = s(d, "avatar"));
            case "Driver/1016": return me.nick_name = need(s(d, "nick_name"), "请输入昵称");
            case "Driver/1017": return me.sex = s(d, "sex");
            case "Driver/1018": return changeMobile(me, d);
            case "Driver/1019":
            case "Member/1011": return logout(d);
            case "Driver/1020":
            case "Driver/1021":
            case "Driver/1022":
            case "Driver/1025":
            case "Member/1017": return set(me, d);
            case "Driver/1023": return closeAccount(me);
            case "Driver/1024": return agents(s(d, "city"));
            case "Notice/1001": return m("num", unread(me));
            case "Notice/1002": return notices(me, d);
            case "Notice/1003": return notice(me, s(d, "notice_id"));
            case "Dorder/1001": return records(me, d);
            case "Dorder/1002": return detail(order(d));
            case "Dorder/1003": return priceDetail(order(d));
            case "Dorder/1004": return confirm(me, order(d), i(d, "step"), d.get("images"));
            case "Dorder/1005": return delete(me, order(d));
            case "Dorder/1009": return hall(me, d);
            case "Dorder/1011": return grab(me, order(d));
            default: throw new Fail(404, "unknown call " + module + "/" + code);
        }
    }

    // ---- Utils

    private Object sendCode(JsonObject d) {
        String mobile = s(d, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail(1, "手机号格式不正确");
        }
        StringBuilder code = new StringBuilder();
        for (int n = 4 + random.nextInt(3); n > 0; n--) {
            code.append(random.nextInt(10));
        }
        st.codes.put(mobile + "/" + i(d, "type"), code.toString());
        // The code is only printed to this server's console, not texted, so it must be read from
        // the console here, unlike the platform's backend, which sends it to the phone by SMS.
        System.out.println("SMS to " + mobile + ": " + code);
        return null;
    }

    private void checkCode(String mobile, int type, String captcha) {
        String code = st.codes.get(mobile + "/" + type);
        if (code == null || !code.equals(captcha)) {
            throw new Fail(1, "验证码错误");
        }
    }

    private Object checkUpdate(JsonObject d) {
        JsonObject u = st.seed.update.deepCopy();
        u.addProperty("status", u.get("version").getAsString().equals(s(d, "version")) ? "0" : "1");
        return u;
    }

    private Object position(JsonObject d) {
        State.Driver driver = st.drivers.get(s(d, "driver_id"));
        if (driver == null || driver.position == null) {
            throw new Fail(1, "暂无司机位置");
        }
        return driver.position;
    }

    private Object charges(JsonObject d) {
        JsonElement c = st.seed.charges.get(State.city(s(d, "city")));
        if (c == null) {
            throw new Fail(1, "该城市暂未开通");
        }
        return c;
    }

    private Object checkPlate(String plate) {
        if (plate == null || !plate.toUpperCase().matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
            throw new Fail(1, "车牌号格式不正确");
        }
        for (State.Driver other : st.drivers.values()) {
            if (plate.equalsIgnoreCase(other.car_number)) {
                throw new Fail(1, "该车牌号已注册");
            }
        }
        return null;
    }

    // ---- Driver: account

    private Object registerStep1(JsonObject d) {
        String mobile = s(d, "mobile");
        checkCode(mobile, 1, s(d, "captcha"));
        if (st.byMobile(mobile) != null) {
            throw new Fail(1, "该手机号已注册");
        }
        if (!need(s(d, "password"), "请输入密码").equals(s(d, "confirm_password"))) {
            throw new Fail(1, "两次密码不一致");
        }
        String id = "T" + st.serial++;
        st.pending.put(id, d);
        return m("temporary_id", id);
    }

    private Object registerStep2(JsonObject d) {
        JsonObject all = st.pending.get(s(d, "temporary_id"));
        if (all == null) {
            throw new Fail(1, "请先完成第一步注册");
        }
        checkPlate(s(d, "car_number"));
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            all.add(e.getKey(), e.getValue());
        }
        State.Driver driver = new Gson().fromJson(all, State.Driver.class);
        driver.driver_id = String.valueOf(st.serial++);
        driver.nick_name = driver.real_name;
        st.drivers.put(driver.driver_id, driver);
        st.pending.remove(s(d, "temporary_id"));
        return null;
    }

    private Object login(JsonObject d) {
        State.Driver driver = st.byMobile(s(d, "mobile"));
        if (driver == null || !driver.password.equals(s(d, "password"))) {
            throw new Fail(1, "手机号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, driver.driver_id);
        return m("access_token", token, "driver_id", driver.driver_id);
    }

    private State.Driver forgetCheck(JsonObject d) {
        State.Driver driver = st.byMobile(s(d, "mobile"));
        if (driver == null) {
            throw new Fail(1, "该手机号未注册");
        }
        checkCode(driver.mobile, 2, s(d, "captcha"));
        if (!driver.id_num.equalsIgnoreCase(String.valueOf(s(d, "id_num")))) {
            throw new Fail(1, "身份证号不正确");
        }
        return driver;
    }

    private Object forgetReset(JsonObject d) {
        State.Driver driver = forgetCheck(d);
        if (!need(s(d, "new_password"), "请输入新密码").equals(s(d, "confirm_password"))) {
            throw new Fail(1, "两次密码不一致");
        }
        driver.password = s(d, "new_password");
        return null;
    }

    private Object changeMobile(State.Driver me, JsonObject d) {
        String mobile = s(d, "mobile");
        checkCode(mobile, 3, s(d, "captcha"));
        if (st.byMobile(mobile) != null) {
            throw new Fail(1, "该手机号已注册");
        }
        return me.mobile = mobile;
    }

    /** Stores what Driver/1020, 1021, 1022, 1025 and Member/1017 send. */
    private Object set(State.Driver me, JsonObject d) {
        if (d.has("latitude")) {
            me.position = new Gson().fromJson(d, State.Addr.class);
        }
        if (d.has("is_work")) {
            me.is_work = i(d, "is_work");
        }
        if (d.has("JPush_tokens")) {
            me.JPush_tokens = s(d, "JPush_tokens");
        }
        if (d.has("company_name")) {
            me.real_name = need(s(d, "name"), "请输入姓名");
            me.company_name = s(d, "company_name");
        }
        if (d.has("password")) {
            me.password = need(s(d, "password"), "请输入密码");
        }
        return null;
    }

    private Object logout(JsonObject d) {
        st.tokens.remove(s(d, "access_token"));
        return null;
    }

    private Object closeAccount(State.Driver me) {
        if (me.balance != 0) {
            return m("code", 1, "msg", "账号注销失败！注销前，请先提现，确保账户余额为0");
        }
        st.drivers.remove(me.driver_id);
        st.tokens.values().removeIf(me.driver_id::equals);
        return m("code", 0, "msg", "账号已注销");
    }

    private Object agents(String city) {
        JsonElement list = st.seed.agents.get(State.city(city));
        return list == null ? new JsonArray() : list;
    }

    // ---- Driver: money

    private Object mine(State.Driver me) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        long week = c.getTimeInMillis() > today ? c.getTimeInMillis() - 7 * 86400000L : c.getTimeInMillis();
        c.setTimeInMillis(today);
        c.set(Calendar.DAY_OF_MONTH, 1);
        long month = c.getTimeInMillis();
        int count = 0;
        double all = 0, day = 0, wk = 0, mo = 0;
        for (State.Order o : st.orders.values()) {
            if (me.driver_id.equals(o.driver_id) && o.state == 7) {
                count++;
                all += o.price;
                day += o.end_time >= today ? o.price : 0;
                wk += o.end_time >= week ? o.price : 0;
                mo += o.end_time >= month ? o.price : 0;
            }
        }
        Object agent = null;
        for (Map.Entry<String, JsonElement> e : st.seed.agents.entrySet()) {
            for (JsonElement a : e.getValue().getAsJsonArray()) {
                if (a.getAsJsonObject().get("id").getAsString().equals(me.agents_id)) {
                    agent = a;
                }
            }
        }
        return m("avatar", me.avatar, "nick_name", me.nick_name, "mobile", me.mobile,
                "order_num", String.valueOf(count), "money_history", money(all), "today", money(day), "week", money(wk), "month", money(mo),
                "comments", me.comments, "agentsInfo", agent);
    }

    private Object withdrawInfo(State.Driver me) {
        return m("money", money(me.balance), "bank_list", me.cards);
    }

    private Object withdraw(State.Driver me, JsonObject d) {
        double amount = Double.parseDouble(need(s(d, "money"), "请输入提现金额"));
        if (amount <= 0 || amount > me.balance) {
            throw new Fail(1, "提现金额超出可提现余额");
        }
        if (card(me, s(d, "bank_id")) == null) {
            throw new Fail(1, "请选择银行卡");
        }
        me.balance = Math.round((me.balance - amount) * 100) / 100.0;
        State.Withdrawal w = new State.Withdrawal();
        w.serial_nums = "W" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + st.serial++;
        w.money = money(amount);
        w.create_time = now();
        w.status = "1";
        me.withdrawals.add(0, w);
        return null;
    }

    private State.Card card(State.Driver me, String id) {
        for (State.Card card : me.cards) {
            if (card.id.equals(id)) {
                return card;
            }
        }
        return null;
    }

    private Object saveCard(State.Driver me, JsonObject d) {
        State.Card card = s(d, "bank_id") == null ? new State.Card() : card(me, s(d, "bank_id"));
        if (card == null) {
            throw new Fail(1, "银行卡不存在");
        }
        card.bank_user_name = need(s(d, "bank_user_name"), "请输入持卡人");
        card.bank_name = need(s(d, "bank_name"), "请输入开户行");
        card.card_nums = need(s(d, "card_nums"), "请输入卡号");
        if (card.id == null) {
            card.id = String.valueOf(st.serial++);
            card.is_def = me.cards.isEmpty() ? 1 : 0;
            me.cards.add(card);
        }
        return null;
    }

    // ---- Notice

    private int unread(State.Driver me) {
        int n = 0;
        for (State.Notice notice : st.seed.notices) {
            n += notice.read_by.contains(me.driver_id) ? 0 : 1;
        }
        return n;
    }

    private Object noticeRow(State.Driver me, State.Notice n) {
        return m("id", n.id, "title", n.title, "content", n.content, "create_time", n.create_time,
                "is_read", n.read_by.contains(me.driver_id) ? 1 : 0);
    }

    private Object notices(State.Driver me, JsonObject d) {
        List<Object> rows = new ArrayList<>();
        for (State.Notice n : st.seed.notices) {
            rows.add(noticeRow(me, n));
        }
        return page(rows, i(d, "page"), i(d, "page_size"));
    }

    private Object notice(State.Driver me, String id) {
        for (State.Notice n : st.seed.notices) {
            if (n.id.equals(id)) {
                if (!n.read_by.contains(me.driver_id)) {
                    n.read_by.add(me.driver_id);
                }
                return noticeRow(me, n);
            }
        }
        throw new Fail(1, "公告不存在");
    }

    // ---- Dorder

    private State.Order order(JsonObject d) {
        State.Order o = st.orders.get(s(d, "order_sn"));
        if (o == null) {
            throw new Fail(1, "订单不存在");
        }
        return o;
    }

    private Object hall(State.Driver me, JsonObject d) {
        String type = s(d, "goods_type"), urgent = s(d, "is_urgent"), min = s(d, "min"), max = s(d, "max"),
                date = s(d, "date");
        List<Object> rows = new ArrayList<>();
        for (State.Order o : st.orders.values()) {
            if (o.state == 2 && o.driver_id == null && State.city(o.city).equals(State.city(s(d, "city")))
                    && (empty(type) || type.equals(o.goods_type) || type.equals(goodsName(o)))
                    && (empty(urgent) || Integer.parseInt(urgent) == o.is_urgent)
                    && (empty(min) || o.price >= Double.parseDouble(min))
                    && (empty(max) || o.price <= Double.parseDouble(max))
                    && (empty(date) || o.use_time.startsWith(date))) {
                rows.add(row(o));
            }
        }
        return m("list", page(rows, i(d, "page"), i(d, "page_size")), "is_work", me.is_work);
    }

    private Object grab(State.Driver me, State.Order o) {
        if (o.state != 2 || o.driver_id != null) {
            throw new Fail(1, "订单已被抢");
        }
        o.driver_id = me.driver_id;
        o.start_time = System.currentTimeMillis();
        step(o, 3, 0);
        return null;
    }

    private Object records(State.Driver me, JsonObject d) {
        String type = s(d, "type");
        List<Object> rows = new ArrayList<>();
        for (State.Order o : st.orders.values()) {
            int state = o.state;
            boolean match = "0".equals(type) ? state == 1 : "1".equals(type) ? state >= 3 && state <= 6
                    : "2".equals(type) ? state == 7 : "3".equals(type) && state == -1;
            if (match && me.driver_id.equals(o.driver_id) && !o.deleted) {
                rows.add(row(o));
            }
        }
        return page(rows, i(d, "page"), i(d, "page_size"));
    }

    private Object confirm(State.Driver me, State.Order o, int step, JsonElement images) {
        if (!me.driver_id.equals(o.driver_id)) {
            throw new Fail(1, "不是您的订单");
        }
        if (step != btn(o) || step > 4) {
            throw new Fail(1, "订单状态已变化，请刷新");
        }
        if (step == 4) {
            List<String> urls = new ArrayList<>();
            if (images != null && images.isJsonArray()) {
                for (JsonElement url : images.getAsJsonArray()) {
                    urls.add(url.getAsString());
                }
            } else if (images != null) {
                urls.addAll(Arrays.asList(images.getAsString().split(",")));
            }
            for (String url : urls) {
                if (!url.isEmpty()) {
                    o.images.add(url);
                }
            }
            o.end_time = System.currentTimeMillis();
            me.balance = Math.round((me.balance + o.price) * 100) / 100.0;
        }
        step(o, step + 3, step);
        return null;
    }

    /** Takes a finished order out of the driver's records. */
    private Object delete(State.Driver me, State.Order o) {
        if (!me.driver_id.equals(o.driver_id) || o.state != 7) {
            throw new Fail(1, "只能删除您已完成的订单");
        }
        o.deleted = true;
        return null;
    }

    /** Moves the order to a state and logs the step in its express list. */
    private void step(State.Order o, int state, int step) {
        o.state = state;
        State.Addr event = new State.Addr();
        event.local = STEP_TEXT[step];
        event.address = now();
        o.express.add(event);
    }

    /** The next confirm step the app offers: 1–4, 5 when nothing is left, 0 while not taken. */
    static int btn(State.Order o) {
        return o.state == 7 || o.state == -1 ? 5 : o.state >= 3 ? o.state - 2 : 0;
    }

    private Object row(State.Order o) {
        return m("order_sn", o.order_sn, "use_time", o.use_time, "goods_type", goodsName(o),
                "start", o.point.get(0).address, "end", o.point.get(o.point.size() - 1).address,
                "money", money(o.price), "driver_money", money(o.price), "one_mouthful_prices", o.one_mouthful_prices,
                "status", o.state >= 2 && o.state <= 4 ? 1 : o.state == 7 ? 3 : o.state == -1 ? -1 : 2,
                "is_urgent", o.is_urgent, "is_specified", o.is_specified, "distance", State.km(o) + "公里",
                "car_type", o.car_type, "weight", o.weight, "city", o.city);
    }

    private Object detail(State.Order o) {
        return m("order_sn", o.order_sn, "state", o.state, "btn", btn(o), "city", o.city, "goods_type", goodsName(o),
                "money", money(o.price), "driver_money", money(o.price), "one_mouthful_prices", o.one_mouthful_prices,
                "distance", State.km(o) + "公里", "use_time", o.use_time, "note", o.note, "weight", o.weight,
                "spec", o.spec, "car_type", o.car_type, "extra_demand", o.extra_demand, "safe", o.safe,
                "is_urgent", o.is_urgent, "is_specified", o.is_specified, "contact_people", o.contact_people,
                "start", o.point.get(0), "end", o.point.get(o.point.size() - 1), "point", o.point,
                "money_list", moneyList(o), "images", o.images, "express", o.express,
                "start_time", o.start_time, "end_time", o.end_time);
    }

    private List<Object> moneyList(State.Order o) {
        List<Object> rows = new ArrayList<>();
        if (o.one_mouthful_prices != null) {
            rows.add(m("title", "一口价", "money", money(o.price)));
            return rows;
        }
        JsonObject r = st.rule(o.city);
        double extraKm = Math.max(0, State.km(o) - r.get("start_km").getAsDouble());
        rows.add(m("title", "起步价(" + r.get("start_km").getAsString() + "公里)", "money",
                money(r.get("start_money").getAsDouble())));
        rows.add(m("title", "超里程费(" + Math.round(extraKm * 10) / 10.0 + "公里)", "money",
                money(extraKm * r.get("per_km").getAsDouble())));
        if (o.is_urgent == 1) {
            rows.add(m("title", "加急费", "money", money(r.get("urgent").getAsDouble())));
        }
        return rows;
    }

    private Object priceDetail(State.Order o) {
        JsonObject r = st.rule(o.city);
        return m("city", o.city, "money", money(o.price), "desc", "总里程" + State.km(o) + "公里", "list", moneyList(o),
                "note", "起步" + r.get("start_km").getAsString() + "公里" + r.get("start_money").getAsString()
                        + "元，超出每公里" + r.get("per_km").getAsString() + "元，加急另加"
                        + r.get("urgent").getAsString() + "元");
    }

    private String goodsName(State.Order o) {
        for (JsonElement g : st.seed.goods_types) {
            if (g.getAsJsonObject().get("id").getAsString().equals(o.goods_type)) {
                return g.getAsJsonObject().get("name").getAsString();
            }
        }
        return o.goods_type;
    }

    // ---- helpers

    /** The driver whose access_token the call carries; 401 when missing or unknown. */
    private State.Driver me(JsonObject d) {
        State.Driver driver = st.drivers.get(st.tokens.get(String.valueOf(s(d, "access_token"))));
        if (driver == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return driver;
    }

    /** Page `page` (1 = first) of `size` rows. */
    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    static String s(JsonObject d, String key) {
        JsonElement e = d.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject d, String key) {
        String v = s(d, key);
        return empty(v) ? 0 : Integer.parseInt(v);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String need(String value, String msg) {
        if (empty(value)) {
            throw new Fail(1, msg);
        }
        return value;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            map.put((String) kv[k], kv[k + 1]);
        }
        return map;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
