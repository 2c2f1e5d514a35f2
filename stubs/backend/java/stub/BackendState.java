package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * In-memory state of the stand-in backend: the seed (mechanics, combos, member cards, coupon codes,
 * station messages, car styles) plus what the app creates (customers, cars, orders, cards, uploads).
 * Each operation takes the request's parameters and returns the reply as a map that Gson writes out
 * in the shape of the app's response class.
 *
 * Order codes follow the app's labels: "02" submitted with a fixed price (payable), "10"/"20"/"30"
 * before work, "40" work started, "50" payable after the work, "60" paid, "98" cancelled by the
 * customer.
 */
final class BackendState {

    // ---- seed ----
    static final class Seed {
        List<Mechanic> mechanics;
        List<Combo> combos;
        List<CardType> memberCards;
        List<Coupon> couponCodes;
        List<Article> articles;
        List<Style> carStyles;
        Wechat wechat;
    }

    /** serviceTypes: 1 door-to-door, 2 at the store. */
    static final class Mechanic {
        int mechanicId, orderCount;
        String mechanicName, address, mobile, headPortrait;
        List<Integer> serviceTypes;
        double longitude, latitude;
        float mechanicPoint;
    }

    static final class Combo {
        String comboId, name;
        double price;
    }

    /** A member card for sale: price paid, value stored on the card. */
    static final class CardType {
        String cardId, cardName, cardDesc;
        double price, value;
    }

    static final class Coupon {
        String code;
        double amount;
    }

    static final class Article {
        String title, content;
        long createDate, modifyDate;
    }

    static final class Style {
        String styleId, styleName, seriesName, brandName, brandLogo;
    }

    static final class Wechat {
        String appId, partnerId, key;
    }

    // ---- what the app creates ----
    static final class Customer {
        String mobile, customerName = "", gender = "", brithDate = "", headImagePath = "";
        double balance;
        int points;
        final List<Object> pointBook = new ArrayList<>(), vouchers = new ArrayList<>();
        final Set<Integer> favorites = new LinkedHashSet<>();
        final List<Car> cars = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
    }

    static final class Car {
        long id;
        Style style;
        boolean isDefault;
        String created;
    }

    static final class Card {
        String cardNo;
        CardType type;
        double value;
    }

    /** An ordered combo, or a member card bought (card set). */
    static final class Item {
        String name;
        double price;
        CardType card;
    }

    static final class Order {
        int id, evaluations;
        String orderNo, code, servDate, servAddr, amountPaid = "0", evaluation;
        Mechanic mechanic;
        Style style;
        double total;
        final List<Item> items = new ArrayList<>();
    }

    static final String UPLOAD_URL = "http://www.sample-shop.example/upload/";
    private static final List<String> CANCELLABLE = Arrays.asList("01", "02", "10", "20", "30");
    private static final List<String> PAYABLE = Arrays.asList("02", "50");

    private final Seed seed;
    private final Random random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Customer> customers = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> usedCoupons = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Map<String, Object>> questions = new ArrayList<>();
    private final Set<String> shopUsers = new LinkedHashSet<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    private int nextOrder = 1, nextCar = 1, nextCard = 1, nextBook = 1, nextUpload = 1;

    BackendState(String seedResource) {
        try (Reader in = new InputStreamReader(BackendState.class.getResourceAsStream(seedResource), StandardCharsets.UTF_8);
             InputStream image = BackendState.class.getResourceAsStream("/backend-placeholder.png")) {
            seed = new Gson().fromJson(in, Seed.class);
            // Each picture the seed names is served as one plain placeholder image.
            byte[] placeholder = Backend.readAll(image);
            for (Mechanic m : seed.mechanics) servePlaceholder(m.headPortrait, placeholder);
            for (Article a : seed.articles) servePlaceholder(a.content, placeholder);
            for (Style s : seed.carStyles) servePlaceholder(s.brandLogo, placeholder);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + seedResource, e);
        }
    }

    private void servePlaceholder(String path, byte[] image) {
        String name = uploadName(path);
        if (name != null) uploads.put(name, image);
    }

    /** The name a picture is kept under: what follows "/upload/" in its path, or null. */
    static String uploadName(String path) {
        int upload = path.indexOf("/upload/");
        return upload < 0 ? null : path.substring(upload + "/upload/".length());
    }

    // ---- login and profile ----

    synchronized Map<String, Object> smsCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (!isMobile(mobile)) return error("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        // The code is only printed to standard output; no text message is sent to the phone, so a
        // test reads it back through lastSmsCode.
        System.out.println("[backend] SMS to " + mobile + ": 验证码 " + code);
        return success("验证码已发送");
    }

    synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    synchronized Map<String, Object> binding(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (!isMobile(mobile)) return error("手机号格式不正确");
        if (!takeCode(mobile, p.get("smsCode"))) return error("验证码错误");
        if (!customers.containsKey(mobile)) {
            Customer c = new Customer();
            c.mobile = mobile;
            customers.put(mobile, c);
        }
        return success("绑定成功");
    }

    synchronized Map<String, Object> changePhone(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        String mobile = p.get("mobile");
        if (!isMobile(mobile)) return error("手机号格式不正确");
        if (!takeCode(mobile, p.get("smsCode"))) return error("验证码错误");
        if (customers.containsKey(mobile)) return error("该手机号已被使用");
        customers.remove(c.mobile);
        c.mobile = mobile;
        customers.put(mobile, c);
        return success("手机号修改成功");
    }

    synchronized Map<String, Object> customerInfo(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        return obj("customerName", c.customerName, "gender", c.gender, "mobile", c.mobile,
                "customerLevel", c.cards.isEmpty() ? "0" : "1", "headImagePath", c.headImagePath);
    }

    synchronized Map<String, Object> updateCustomer(Map<String, String> p) {
        String mobile = p.get("mobile");
        Customer c = customer(mobile == null || mobile.isEmpty() ? p.get("_mobile") : mobile);
        if (c == null) return notLoggedIn();
        String gender = p.get("gender");
        if (gender != null && !gender.equals("0") && !gender.equals("1")) return error("性别无效");
        if (p.containsKey("customerName")) c.customerName = p.get("customerName");
        if (gender != null) c.gender = gender;
        if (p.containsKey("brithDate")) c.brithDate = p.get("brithDate");
        return success("修改成功");
    }

    synchronized Map<String, Object> upload(Map<String, String> p, Map<String, byte[]> files) {
        if (customer(p.get("_mobile")) == null) return notLoggedIn();
        if (files.isEmpty()) return error("没有上传文件");
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String name = (nextUpload++) + "_" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(name, f.getValue());
            urls.add(UPLOAD_URL + name);
        }
        Map<String, Object> r = success("上传成功");
        r.put("urls", urls);
        return r;
    }

    synchronized byte[] uploaded(String name) {
        return uploads.get(name);
    }

    synchronized Map<String, Object> updateHeadImage(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        String url = p.get("urls");
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        if (!uploads.containsKey(name)) return error("图片不存在");
        c.headImagePath = "/upload/" + name;
        Map<String, Object> r = success("头像已更新");
        r.put("urls", Collections.singletonList(url));
        return r;
    }

    // ---- mechanics and favourites ----

    synchronized Map<String, Object> mechanicList(Map<String, String> p) {
        Integer type = toInt(p.get("serviceType"));
        Double lat = toDouble(p.get("latitude")), lon = toDouble(p.get("longitude"));
        final Map<Mechanic, Double> km = new HashMap<>();
        List<Mechanic> found = new ArrayList<>();
        for (Mechanic m : seed.mechanics) {
            if (type != null && !m.serviceTypes.contains(type)) continue;
            found.add(m);
            if (lat != null && lon != null) km.put(m, haversineKm(lat, lon, m.latitude, m.longitude));
        }
        if (!km.isEmpty()) found.sort((a, b) -> Double.compare(km.get(a), km.get(b)));
        List<Object> content = new ArrayList<>();
        for (Mechanic m : page(found, p)) {
            Double d = km.get(m);
            String distance = d == null ? "" : d < 1 ? Math.round(d * 1000) + "m" : String.format("%.1fkm", d);
            content.add(obj("mechanicId", m.mechanicId, "mechanicName", m.mechanicName, "location", m.address,
                    "distances", distance, "headPortrait", m.headPortrait, "mechanicPoint", m.mechanicPoint,
                    "mobile", m.mobile, "longitude", m.longitude, "latitude", m.latitude));
        }
        return obj("content", content);
    }

    synchronized Map<String, Object> toggleFavorite(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return obj("message", "请先登录");
        Mechanic m = mechanic(p.get("vdMechanicId"));
        if (m == null) return obj("message", "服务商不存在");
        if (c.favorites.remove(m.mechanicId)) return obj("message", "已取消收藏");
        c.favorites.add(m.mechanicId);
        return obj("message", "收藏成功");
    }

    synchronized Map<String, Object> favoriteList(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        List<Object> content = new ArrayList<>();
        for (int id : c.favorites) {
            Mechanic m = mechanic(String.valueOf(id));
            content.add(obj("mechanicId", m.mechanicId, "mechanicName", m.mechanicName, "ordercount", m.orderCount,
                    "residentialAddress", m.address, "mechanicpoint", m.mechanicPoint,
                    "headPortrait", m.headPortrait, "mobile", m.mobile));
        }
        return obj("content", content);
    }

    // ---- cars ----

    synchronized Map<String, Object> addCar(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        Style style = style(p.get("styleId"));
        if (style == null) return error("车型不存在");
        Car car = new Car();
        car.id = nextCar++;
        car.style = style;
        car.created = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        car.isDefault = c.cars.isEmpty() || "1".equals(p.get("isDefault"));
        if (car.isDefault) for (Car other : c.cars) other.isDefault = false;
        c.cars.add(car);
        Map<String, Object> r = success("添加成功");
        r.put("id", car.id);
        return r;
    }

    synchronized Map<String, Object> carList(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        List<Object> cars = new ArrayList<>();
        for (Car car : c.cars) {
            Style s = car.style;
            cars.add(obj("id", car.id, "mileage", "0", "nextMaintenanceMileage", "5000",
                    "style", obj("styleName", s.styleName, "vdAutoSery", obj("seriesName", s.seriesName,
                            "vdAutoBrand", obj("brandLogo", s.brandLogo, "brandName", s.brandName)))));
        }
        Map<String, Object> r = success("查询成功");
        r.put("vdCustomerCars", cars);
        return r;
    }

    synchronized Map<String, Object> carDetails(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        for (Car car : c.cars) {
            if (String.valueOf(car.id).equals(p.get("id"))) {
                return obj("vdCustomerCar", obj("plateNumber", "", "vin", "", "engineNo", "", "mileage", "0",
                        "nextMaintenanceMileage", "5000", "registerDate", car.created, "lastMaintenanceTime", "",
                        "status", car.isDefault ? "0" : "1",
                        "style", obj("statusTime", car.created, "styleName", car.style.styleName)));
            }
        }
        return error("车辆不存在");
    }

    // ---- orders ----

    synchronized Map<String, Object> orderSubmit(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        Mechanic m = mechanic(p.get("mechanicId"));
        if (m == null) return error("服务商不存在");
        Integer type = toInt(p.get("serviceType"));
        if (type != null && !m.serviceTypes.contains(type)) return error("该服务商不提供此服务");
        Order o = new Order();
        try {
            for (JsonElement e : items(p.get("comboJson"))) {
                Combo combo = combo(e.getAsJsonObject().get("id").getAsString());
                if (combo == null) return error("套餐不存在");
                o.items.add(item(combo.name, combo.price, null));
            }
            for (JsonElement e : items(p.get("customerCardJson"))) {
                CardType card = cardType(e.getAsJsonObject().get("id").getAsString());
                if (card == null) return error("会员卡不存在");
                o.items.add(item(card.cardName, card.price, card));
            }
        } catch (RuntimeException e) {
            return error("套餐格式错误");
        }
        if (o.items.isEmpty()) return error("请选择套餐");
        for (Item i : o.items) o.total = cents(o.total + i.price);
        o.id = nextOrder++;
        o.orderNo = "EB" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", o.id);
        o.mechanic = m;
        o.code = "02";
        o.servDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        o.servAddr = p.containsKey("servAddr") ? p.get("servAddr") : "";
        o.style = style(p.get("styleId"));
        orders.put(o.id, o);
        c.orders.add(0, o);
        Map<String, Object> r = success("下单成功");
        r.put("orderId", o.id);
        return r;
    }

    synchronized Map<String, Object> myOrders(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        List<Object> list = new ArrayList<>();
        for (Order o : c.orders) {
            Mechanic m = o.mechanic;
            list.add(obj("orderId", o.id, "orderNo", o.orderNo, "tacheCode", o.code, "servDate", o.servDate,
                    "servAddr", o.servAddr, "totalFee", o.total, "amountPaid", o.amountPaid,
                    "orderEvaluationNumber", o.evaluations, "plateNumber", "", "mileage", "0",
                    "brandLogo", o.style == null ? "" : o.style.brandLogo,
                    "mechanic", obj("mechanicId", m.mechanicId, "ordercount", m.orderCount, "mechanicpoint", m.mechanicPoint,
                            "mechanicName", m.mechanicName, "headPortrait", m.headPortrait, "mobile", m.mobile)));
        }
        Map<String, Object> r = success("查询成功");
        r.put("vdOrderList", list);
        return r;
    }

    synchronized Map<String, Object> orderView(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        Order o = order(c, p.get("vdOrderId"));
        if (o == null) return error("订单不存在");
        List<Object> combos = new ArrayList<>();
        for (Item i : o.items) {
            combos.add(obj("vdCombo", obj("price", money(i.price), "vdComboCatagory", obj("name", i.name))));
        }
        Map<String, Object> r = success("查询成功");
        r.put("orderNo", o.orderNo);
        r.put("servDate", o.servDate);
        r.put("seriesName", o.style == null ? "" : o.style.seriesName);
        r.put("plateNumber", "");
        r.put("tacheCode", o.code);
        r.put("mechanic", obj("mechanicName", o.mechanic.mechanicName, "mobile", o.mechanic.mobile,
                "headPortrait", o.mechanic.headPortrait));
        r.put("orderCombos", combos);
        return r;
    }

    synchronized Map<String, Object> updateStatus(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        Order o = order(c, p.get("vdOrderId"));
        if (o == null) return error("订单不存在");
        if (!"98".equals(p.get("tacheCode"))) return error("不支持的操作");
        if (!CANCELLABLE.contains(o.code)) return error("服务已开始，订单不能取消");
        o.code = "98";
        return success("订单已取消");
    }

    synchronized Map<String, Object> deleteOrder(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        Order o = order(c, p.get("vdOrderId"));
        if (o == null) return error("订单不存在");
        c.orders.remove(o);
        orders.remove(o.id);
        return success("删除成功");
    }

    synchronized Map<String, Object> finishPay(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        Order o = order(c, p.get("orderId"));
        if (o == null) return error("订单不存在");
        if (!PAYABLE.contains(o.code)) return error("订单当前不可支付");
        String cardNo = attach(p.get("attach")).get("c1");
        if (cardNo != null && !cardNo.isEmpty()) {
            Card card = null;
            for (Card k : c.cards) if (k.cardNo.equals(cardNo)) card = k;
            if (card == null) return error("会员卡不存在");
            if (card.value < o.total) return error("会员卡余额不足");
            card.value = cents(card.value - o.total);
        } else {
            if (c.balance < o.total) return error("余额不足");
            c.balance = cents(c.balance - o.total);
        }
        o.code = "60";
        o.amountPaid = money(o.total);
        o.mechanic.orderCount++;
        int earned = (int) o.total;
        c.points += earned;
        c.pointBook.add(0, obj("accountBookId", nextBook++, "amount", earned, "createTime", System.currentTimeMillis()));
        for (Item i : o.items) {
            if (i.card == null) continue;
            Card card = new Card();
            card.cardNo = String.format("VIP%06d", nextCard++);
            card.type = i.card;
            card.value = i.card.value;
            c.cards.add(card);
        }
        return success("支付成功");
    }

    synchronized Map<String, Object> evaluate(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        Order o = order(c, p.get("orderId"));
        if (o == null) return error("订单不存在");
        if (!"60".equals(o.code)) return error("订单未支付，不能评价");
        if (o.evaluations > 0) return error("订单已评价");
        Double point = toDouble(p.get("point"));
        if (point == null || point < 0 || point > 5) return error("评分无效");
        o.evaluations = 1;
        o.evaluation = point + ":" + p.get("feedbackInfo") + ":" + p.get("urls");
        return success("评价成功");
    }

    // ---- wallet ----

    synchronized Map<String, Object> customerMessage(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        return wallet(c);
    }

    synchronized Map<String, Object> couponCode(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        String code = p.get("couponCode");
        Coupon coupon = null;
        for (Coupon k : seed.couponCodes) if (k.code.equals(code)) coupon = k;
        if (coupon == null || usedCoupons.containsKey(code)) return error("兑换码无效或已使用");
        usedCoupons.put(code, c.mobile);
        c.balance = cents(c.balance + coupon.amount);
        c.vouchers.add(obj("couponCode", code, "amount", coupon.amount, "useDate", System.currentTimeMillis() / 1000));
        Map<String, Object> r = wallet(c);
        r.putAll(success("兑换成功，余额增加" + money(coupon.amount) + "元"));
        return r;
    }

    synchronized Map<String, Object> points(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        return obj("integral", c.points, "vdAccountBooks", new ArrayList<>(c.pointBook));
    }

    synchronized Map<String, Object> cardList(Map<String, String> p) {
        Customer c = customer(p.get("_mobile"));
        if (c == null) return notLoggedIn();
        List<Object> cards = new ArrayList<>();
        for (Card k : c.cards) {
            cards.add(obj("cardName", k.type.cardName, "cardDesc", k.type.cardDesc,
                    "vdCustomerCard", obj("cardNo", k.cardNo, "balance", k.value)));
        }
        Map<String, Object> r = success("查询成功");
        r.put("vdCustomerCards", cards);
        return r;
    }

    synchronized Map<String, Object> wechatPrepay(Map<String, String> p) {
        Double fee = toDouble(p.get("total_fee"));
        if (fee == null || fee <= 0) return error("金额无效");
        Wechat w = seed.wechat;
        Map<String, String> sign = new TreeMap<>();
        sign.put("appid", w.appId);
        sign.put("partnerid", w.partnerId);
        // WeChat Pay issues prepay ids from its unified order API, but this one is built locally
        // from the time and random hex, so the WeChat app cannot complete a payment with it.
        sign.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hex(8));
        sign.put("package", "Sign=WXPay");
        sign.put("noncestr", hex(16));
        // The signature covers the same fields WeChat Pay signs for an app payment, in key order
        // with the merchant key appended. Unlike the real service, total_fee is checked only for
        // being a positive number and goes into neither the prepay id nor the reply.
        sign.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sign.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        text.append("key=").append(w.key);
        return obj("data", obj("sign", md5(text.toString()), "nonceStr", sign.get("noncestr"), "partnerId", w.partnerId,
                "prepayid", sign.get("prepayid"), "packageValue", "Sign=WXPay", "timeStamp", sign.get("timestamp")));
    }

    // ---- messages and questions ----

    synchronized Map<String, Object> articles(Map<String, String> p) {
        if (customer(p.get("_mobile")) == null) return notLoggedIn();
        List<Object> content = new ArrayList<>();
        for (Article a : page(seed.articles, p)) {
            content.add(obj("title", a.title, "content", a.content, "createDate", a.createDate, "modifyDate", a.modifyDate));
        }
        return obj("content", content);
    }

    synchronized Map<String, Object> submitQuestion(Map<String, String> p) {
        String content = p.get("content");
        if (content == null || content.trim().isEmpty() || content.equals("null")) return error("内容不能为空");
        questions.add(obj("mobile", String.valueOf(p.get("_mobile")), "serviceType", String.valueOf(p.get("serviceType")),
                "content", content, "latitude", String.valueOf(p.get("latitude")), "longitude", String.valueOf(p.get("longitude"))));
        return success("提交成功，我们会尽快回复您");
    }

    synchronized Map<String, Object> lastQuestion() {
        return questions.isEmpty() ? null : questions.get(questions.size() - 1);
    }

    // ---- shop server ----

    synchronized Map<String, Object> shopAddUser(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (!isMobile(mobile)) return obj("status", obj("succeed", 0, "error_desc", "手机号格式不正确"));
        shopUsers.add(mobile);
        return obj("status", obj("succeed", 1));
    }

    synchronized Map<String, Object> shopDeviceToken(Map<String, String> p) {
        String mobile = p.get("mobile"), token = p.get("device_token");
        if (!isMobile(mobile) || token == null) return obj("status", obj("succeed", 0, "error_desc", "参数错误"));
        deviceTokens.put(mobile, token);
        return obj("status", obj("succeed", 1));
    }

    // ---- read helpers and test hooks ----

    synchronized boolean hasCustomer(String mobile) {
        return customers.containsKey(mobile);
    }

    synchronized double balance(String mobile) {
        return known(mobile).balance;
    }

    synchronized List<Integer> orderIds(String mobile) {
        List<Integer> ids = new ArrayList<>();
        for (Order o : known(mobile).orders) ids.add(o.id);
        return ids;
    }

    synchronized String orderStatus(int orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : o.code;
    }

    synchronized String orderAddress(int orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : o.servAddr;
    }

    synchronized String evaluation(int orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : o.evaluation;
    }

    synchronized void setOrderStatus(int orderId, String code) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.code = code;
    }

    // ---- helpers ----

    private Customer known(String mobile) {
        Customer c = customers.get(mobile);
        if (c == null) throw new IllegalArgumentException("no customer " + mobile);
        return c;
    }

    private Customer customer(String mobile) {
        return mobile == null ? null : customers.get(mobile.trim());
    }

    /** The code must be the last one issued for that mobile; it is used up on success. */
    private boolean takeCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) return false;
        smsCodes.remove(mobile);
        return true;
    }

    /** An order of that customer by its id (the requests take the order id, never the order number). */
    private Order order(Customer c, String id) {
        for (Order o : c.orders) {
            if (String.valueOf(o.id).equals(id)) return o;
        }
        return null;
    }

    private Mechanic mechanic(String id) {
        for (Mechanic m : seed.mechanics) if (String.valueOf(m.mechanicId).equals(id)) return m;
        return null;
    }

    private Combo combo(String id) {
        for (Combo k : seed.combos) if (k.comboId.equals(id)) return k;
        return null;
    }

    private CardType cardType(String id) {
        for (CardType k : seed.memberCards) if (k.cardId.equals(id)) return k;
        return null;
    }

    private Style style(String id) {
        for (Style s : seed.carStyles) if (s.styleId.equals(id)) return s;
        return null;
    }

    private Map<String, Object> wallet(Customer c) {
        List<Object> usable = new ArrayList<>();
        for (Coupon k : seed.couponCodes) {
            if (!usedCoupons.containsKey(k.code)) usable.add(obj("couponCode", k.code, "amount", k.amount));
        }
        return obj("balances", c.balance, "vdCustomer", new ArrayList<>(c.vouchers),
                "couponCodesMap", obj("canUsedCouponCodes", usable));
    }

    /** Items like [{id:3,price:198}] as the service page builds them (unquoted keys); "" is none. */
    private static JsonArray items(String json) {
        if (json == null || json.trim().isEmpty() || json.equals("null")) return new JsonArray();
        return JsonParser.parseString(json).getAsJsonArray();
    }

    private static Item item(String name, double price, CardType card) {
        Item i = new Item();
        i.name = name;
        i.price = price;
        i.card = card;
        return i;
    }

    /** "{1=1,c1=VIP000001}" to its key/value pairs. */
    private static Map<String, String> attach(String attach) {
        Map<String, String> r = new HashMap<>();
        if (attach == null) return r;
        for (String part : attach.replace("{", "").replace("}", "").split(",")) {
            int eq = part.indexOf('=');
            if (eq > 0) r.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
        }
        return r;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        Integer number = toInt(p.get("pageNumber")), size = toInt(p.get("pageSize"));
        int n = number == null || number < 1 ? 1 : number, s = size == null || size < 1 ? 10 : size;
        int from = Math.min((n - 1) * s, all.size());
        return all.subList(from, Math.min(from + s, all.size()));
    }

    static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static Integer toInt(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Double toDouble(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> success(String content) {
        return obj("message", obj("type", "success", "content", content));
    }

    private static Map<String, Object> error(String content) {
        return obj("message", obj("type", "error", "content", content));
    }

    private static Map<String, Object> notLoggedIn() {
        return error("用户不存在，请先登录");
    }
}
