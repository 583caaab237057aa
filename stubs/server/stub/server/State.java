// Stand-in for the platform backend's stored data (part of the stub server).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the platform backend's database: the stub server's in-memory state, seeded from
 * stubs/seed.json. Field names are the app entities' JSON names.
 */
public class State {

    public static class Addr {
        public String pro, city, area, local, address;
        public double latitude, longitude;
    }

    public static class Card {
        public String id, bank_user_name, bank_name, card_nums;
        public int is_def;
    }

    public static class Withdrawal {
        public String serial_nums, money, create_time, remarks, remarks_sh, status;
    }

    public static class Contact {
        public String avatar, nick_name, mobile;
    }

    public static class Driver {
        public String driver_id, mobile, password, id_num, real_name, nick_name, avatar, sex, company_name;
        public String car_number, car_type, car_spec, car_img, id_img, id_hand_img, driver_img, vehicle_img;
        public String agents_id, comments = "0", JPush_tokens;
        public double balance;
        public int is_work;
        public Addr position;
        public List<Card> cards = new ArrayList<>();
        public List<Withdrawal> withdrawals = new ArrayList<>();
    }

    /** state: OrderConstant values (2 waiting, 3 driver on the way, 4, 5, 6, 7 finished, -1 canceled). */
    public static class Order {
        public String order_sn, city, goods_type, use_time, weight, spec, car_type, extra_demand, safe;
        public String one_mouthful_prices, driver_id;
        public List<String> note = new ArrayList<>();
        public List<String> points = new ArrayList<>();
        public int is_urgent, is_specified, state;
        public long start_time, end_time;
        public boolean deleted;
        public Contact contact_people;
        public List<Addr> point = new ArrayList<>();
        public List<String> images = new ArrayList<>();
        public List<Addr> express = new ArrayList<>();
        public double price;
    }

    public static class Notice {
        public String id, title, content, create_time;
        public List<String> read_by = new ArrayList<>();
    }

    /** The seed file's shape. */
    static class Seed {
        JsonObject config, update, charges, agents;
        JsonArray goods_types, car_types, car_specs, hot_cities;
        Map<String, Addr> places;
        List<Driver> drivers;
        List<Order> orders;
        List<Notice> notices;
    }

    Seed seed;
    final Map<String, Driver> drivers = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, JsonObject> pending = new HashMap<>();
    final List<String> uploads = new ArrayList<>();
    int serial = 100;

    /** Reads the seed file and fills every table afresh. */
    void load() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8);
        seed = new Gson().fromJson(text, Seed.class);
        drivers.clear();
        orders.clear();
        tokens.clear();
        codes.clear();
        pending.clear();
        uploads.clear();
        for (Driver d : seed.drivers) {
            drivers.put(d.driver_id, d);
        }
        for (Order o : seed.orders) {
            for (String key : o.points) {
                o.point.add(seed.places.get(key));
            }
            o.price = o.one_mouthful_prices != null ? Double.parseDouble(o.one_mouthful_prices) : price(o);
            orders.put(o.order_sn, o);
        }
    }

    /** The city's charge standard: start fee covers start_km, then per_km, plus urgent fee. */
    JsonObject rule(String city) {
        return seed.charges.getAsJsonObject(city(city)).getAsJsonObject("rule");
    }

    double price(Order o) {
        JsonObject r = rule(o.city);
        double km = km(o);
        double p = r.get("start_money").getAsDouble()
                + Math.max(0, km - r.get("start_km").getAsDouble()) * r.get("per_km").getAsDouble();
        if (o.is_urgent == 1) {
            p += r.get("urgent").getAsDouble();
        }
        return Math.round(p * 100) / 100.0;
    }

    /** Straight-line length of the order's route in km. */
    static double km(Order o) {
        double m = 0;
        for (int i = 1; i < o.point.size(); i++) {
            Addr a = o.point.get(i - 1), b = o.point.get(i);
            m += metres(a.latitude, a.longitude, b.latitude, b.longitude);
        }
        return Math.round(m / 100) / 10.0;
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** City names compare without the trailing 市, so "苏州" and "苏州市" are one city. */
    static String city(String c) {
        return c == null ? "" : c.endsWith("市") ? c : c + "市";
    }

    Driver byMobile(String mobile) {
        for (Driver d : drivers.values()) {
            if (d.mobile.equals(mobile)) {
                return d;
            }
        }
        return null;
    }
}
