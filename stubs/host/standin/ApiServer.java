/*
 * Stand-in for the app's API server (the real one can't be had here). A small HTTP server on this machine at the
 * address AppConstants names. It reads the form body as RequestEncoder builds it ("Field=value&...", values
 * URL-encoded), answers {"Code","Description","Data"} in the shapes of the Rsp* classes, computed from its data file
 * (stubs/data/server.json) and from the state it keeps (orders, messages). Image URLs get a placeholder PNG; the help
 * and sign-in pages are plain pages.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ApiServer {
    public static final int PORT = 8765;
    private static final String DATA_FILE = "stubs/data/server.json";
    /** Order statuses that still need the user: payable (1, 2), paid (3), refunding (304). */
    private static final List<Integer> UNFINISHED = Arrays.asList(1, 2, 3, 304);
    private static final List<Integer> PAYABLE = Arrays.asList(1, 2);
    private static final int CANCELLED = 6;

    private static ApiServer running;
    private final HttpServer server;
    private JsonObject data;
    private List<JsonObject> orders;
    private List<JsonObject> messages;
    private int nextOrderId;

    /** Starts the server once per process; later calls only reset its state from the data file. */
    public static synchronized ApiServer start() throws IOException {
        if (running == null) {
            running = new ApiServer();
        }
        running.reset();
        return running;
    }

    /** Stops the server, so requests fail as with no server at all. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        orders = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("Orders")) {
            orders.add(e.getAsJsonObject().deepCopy());
        }
        messages = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("Messages")) {
            messages.add(e.getAsJsonObject());
        }
        nextOrderId = 6001;
    }

    /** Changes the city list's version, as the server does when its city list changes. */
    public synchronized void setCityCacheVersion(String version) {
        data.addProperty("CityCacheVersion", version);
    }

    private String base() {
        return "http://localhost:" + PORT + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", placeholderPng());
            } else if (path.startsWith("/page/")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path.substring(6), exchange.getRequestURI()));
            } else if (path.startsWith("/api/") && "POST".equals(exchange.getRequestMethod())) {
                Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonObject reply;
                synchronized (this) {
                    reply = api(path.substring(5), form);
                }
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** "A=1&B=x" as RequestEncoder sends it: split, values URL-decoded. */
    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static int num(Map<String, String> form, String key) {
        try {
            return Integer.parseInt(form.get(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "0");
        reply.addProperty("Description", "成功");
        reply.add("Data", payload);
        return reply;
    }

    private static JsonObject fail(String code, String description) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", code);
        reply.addProperty("Description", description);
        return reply;
    }

    private JsonObject api(String name, Map<String, String> form) {
        switch (name) {
            case "index": return index(num(form, "UserId"));
            case "allcity": return allCity();
            case "modellist": return modelList(num(form, "modeltype"), num(form, "pageindex"), num(form, "pagesize"));
            case "stylesbycarid": return styleList(modelOfStyle(num(form, "carId")));
            case "stylesbymodelid": return styleList(model(num(form, "modelid")));
            case "styledetail": return styleDetail(num(form, "styleid"), num(form, "cityid"));
            case "stylecity": return ok(regions(num(form, "StyleId"), num(form, "ColorId")));
            case "styledealer": return styleDealers(num(form, "StyleId"), num(form, "CityId"), num(form, "ColorId"));
            case "login": return login(form.get("UserName"), form.get("Password"));
            case "logout": return ok(new JsonObject());
            case "addorder": return addOrder(form);
            case "pay": return pay(num(form, "OrderId"), num(form, "CreateUser"), form.get("Subject"), form.get("Amount"));
            case "orderlist": return orderList(num(form, "UserId"), num(form, "PageSize"), num(form, "Id"));
            case "orderdetail": return orderDetail(num(form, "UserId"), num(form, "OrderId"));
            case "cancelorder": return cancelOrder(num(form, "UserId"), num(form, "OrderId"), form.get("Reason"));
            case "messages": return messageList(num(form, "UserId"), num(form, "PageSize"), num(form, "Id"));
            case "deletemessages": return deleteMessages(num(form, "UserId"));
            default: return fail("404", "接口不存在");
        }
    }

    // ---- index and cities

    private JsonObject index(int userId) {
        JsonObject d = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("ImgUrl", base() + b.get("ImgUrl").getAsString());
            b.addProperty("Url", base() + b.get("Url").getAsString());
            banners.add(b);
        }
        d.add("BannerList", banners);
        d.add("HotCarList", carList(1, 1, 4));
        d.add("InletCarList", carList(2, 1, 4));
        JsonArray outlet = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Outlet")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("LogoUrl", base() + o.get("LogoUrl").getAsString());
            o.addProperty("Url", base() + o.get("Url").getAsString());
            outlet.add(o);
        }
        d.add("OutletCarList", outlet);
        d.addProperty("HasNotCompleteOrder", hasUnfinishedOrder(userId));
        d.addProperty("YiCheLoginUrl", base() + "page/login");
        d.addProperty("RegisterUrl", base() + "page/register");
        d.addProperty("FindPasswordUrl", base() + "page/findpassword");
        d.addProperty("RegisteredReturnUrl", base() + "page/home");
        d.addProperty("CityCacheVersion", data.get("CityCacheVersion").getAsString());
        return ok(d);
    }

    /** Provinces (with their cities) grouped by letter; with a filter only the cities that pass it. */
    private JsonArray letterGroups(java.util.function.IntPredicate cityFilter) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonElement e : data.getAsJsonArray("Provinces")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray cities = new JsonArray();
            for (JsonElement c : p.getAsJsonArray("Cities")) {
                int id = c.getAsJsonObject().get("Id").getAsInt();
                if (cityFilter.test(id)) {
                    JsonObject city = c.getAsJsonObject().deepCopy();
                    city.addProperty("ProvinceId", p.get("Id").getAsInt());
                    cities.add(city);
                }
            }
            if (cities.size() > 0) {
                JsonObject province = new JsonObject();
                province.add("Id", p.get("Id"));
                province.add("Name", p.get("Name"));
                province.add("PinYin", p.get("PinYin"));
                province.add("ChildrenList", cities);
                groups.computeIfAbsent(p.get("Letter").getAsString(), k -> new JsonArray()).add(province);
            }
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("Letter", g.getKey());
            group.add("ProvinceList", g.getValue());
            result.add(group);
        }
        return result;
    }

    private JsonObject allCity() {
        JsonObject d = new JsonObject();
        d.addProperty("CityCacheVersion", data.get("CityCacheVersion").getAsString());
        d.add("AllCity", letterGroups(id -> true));
        return ok(d);
    }

    // ---- models, styles, dealers

    private List<JsonObject> models() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("Models")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject model(int modelId) {
        for (JsonObject m : models()) {
            if (m.get("ModelId").getAsInt() == modelId) {
                return m;
            }
        }
        return null;
    }

    private JsonObject modelOfStyle(int styleId) {
        for (JsonObject m : models()) {
            for (JsonElement s : m.getAsJsonArray("Styles")) {
                if (s.getAsJsonObject().get("Id").getAsInt() == styleId) {
                    return m;
                }
            }
        }
        return null;
    }

    private JsonObject style(int styleId) {
        JsonObject m = modelOfStyle(styleId);
        if (m != null) {
            for (JsonElement s : m.getAsJsonArray("Styles")) {
                if (s.getAsJsonObject().get("Id").getAsInt() == styleId) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonArray carList(int type, int pageIndex, int pageSize) {
        JsonArray list = new JsonArray();
        int skip = (pageIndex - 1) * pageSize;
        for (JsonObject m : models()) {
            if (m.get("Type").getAsInt() == type && skip-- <= 0 && list.size() < pageSize) {
                JsonObject car = new JsonObject();
                car.add("CarId", m.get("CarId"));
                car.add("ModelId", m.get("ModelId"));
                car.add("ModelName", m.get("ModelName"));
                car.add("Type", m.get("Type"));
                car.addProperty("ImgUrl", base() + m.get("ImgUrl").getAsString());
                car.addProperty("ReferPrice", m.get("ReferPrice").getAsString());
                car.addProperty("MallAppReferPrice", m.get("ReferPrice").getAsString() + "万起");
                list.add(car);
            }
        }
        return list;
    }

    private JsonObject modelList(int type, int pageIndex, int pageSize) {
        JsonArray list = carList(type, Math.max(1, pageIndex), pageSize);
        for (JsonElement e : list) {
            // ReferPrice is a number in the model list.
            JsonObject car = e.getAsJsonObject();
            car.addProperty("ReferPrice", Double.parseDouble(car.get("ReferPrice").getAsString()));
        }
        JsonObject d = new JsonObject();
        d.add("ModelList", list);
        return ok(d);
    }

    private JsonObject styleDto(JsonObject m, JsonObject s) {
        JsonObject dto = new JsonObject();
        dto.add("Id", s.get("Id"));
        dto.add("ModelId", m.get("ModelId"));
        dto.add("Name", s.get("Name"));
        dto.add("CarYear", s.get("CarYear"));
        dto.add("ReferPrice", s.get("ReferPrice"));
        dto.add("NowMsrp", s.get("NowMsrp"));
        dto.add("ModelName", m.get("ModelName"));
        dto.add("BrandName", m.get("BrandName"));
        dto.addProperty("Logo", base() + m.get("ImgUrl").getAsString());
        dto.addProperty("WxShareUrlForMallApp", base() + "page/share?styleid=" + s.get("Id").getAsInt());
        return dto;
    }

    private JsonObject styleList(JsonObject m) {
        JsonArray list = new JsonArray();
        if (m != null) {
            for (JsonElement s : m.getAsJsonArray("Styles")) {
                list.add(styleDto(m, s.getAsJsonObject()));
            }
        }
        JsonObject d = new JsonObject();
        d.add("StyleList", list);
        return ok(d);
    }

    /** The dealer offers of a style (colorId 0: any colour), as CarsDetailDealerEntity objects. */
    private JsonArray dealers(int styleId, int cityId, int colorId) {
        JsonArray list = new JsonArray();
        JsonObject s = style(styleId);
        if (s == null) {
            return list;
        }
        for (JsonElement e : data.getAsJsonArray("Dealers")) {
            JsonObject dealer = e.getAsJsonObject();
            if (cityId != 0 && dealer.get("CityId").getAsInt() != cityId) {
                continue;
            }
            for (JsonElement o : dealer.getAsJsonArray("Offers")) {
                JsonObject offer = o.getAsJsonObject();
                if (offer.get("StyleId").getAsInt() != styleId
                        || (colorId != 0 && !offer.getAsJsonArray("ColorIds").contains(new com.google.gson.JsonPrimitive(colorId)))) {
                    continue;
                }
                double price = s.get("ReferPrice").getAsDouble() - 0.1 * dealer.get("Id").getAsInt();
                price = Math.round(price * 100) / 100.0;
                JsonObject d = new JsonObject();
                d.add("Id", dealer.get("Id"));
                d.addProperty("ColorId", colorId);
                d.addProperty("StyleId", styleId);
                d.add("Name", dealer.get("Name"));
                d.add("SimpleName", dealer.get("Name"));
                d.add("Cityid", dealer.get("CityId"));
                d.addProperty("ReferPrice", price);
                d.addProperty("MarketPrice", s.get("NowMsrp").getAsDouble());
                d.addProperty("BasePrice", price * 10000);
                d.addProperty("MallAppReferPrice", price + "万");
                d.addProperty("MallAppMarketPrice", s.get("NowMsrp").getAsString() + "万");
                d.addProperty("ProjectId", 1);
                d.addProperty("ProductId", dealer.get("Id").getAsInt() * 100000 + styleId);
                d.addProperty("ProductName", modelOfStyle(styleId).get("ModelName").getAsString() + " " + s.get("Name").getAsString());
                d.addProperty("StockInfo", "现车");
                d.add("PayTypeList", dealer.get("PayTypeList"));
                d.add("Address", dealer.get("Address"));
                d.add("Phone", dealer.get("Phone"));
                d.addProperty("NoDeposit", 0);
                list.add(d);
            }
        }
        return list;
    }

    /** Provinces and cities where a dealer offers the style (in the colour, when one is given). */
    private JsonArray regions(int styleId, int colorId) {
        List<Integer> cities = new ArrayList<>();
        for (JsonElement d : dealers(styleId, 0, colorId)) {
            cities.add(d.getAsJsonObject().get("Cityid").getAsInt());
        }
        return letterGroups(cities::contains);
    }

    private JsonObject styleDetail(int styleId, int cityId) {
        JsonObject m = modelOfStyle(styleId);
        if (m == null) {
            return ok(null);
        }
        JsonObject s = style(styleId);
        JsonObject d = new JsonObject();
        d.add("StyleDto", styleDto(m, s));
        d.add("ActivityContent", m.get("ActivityContent"));
        JsonArray colors = new JsonArray();
        for (JsonElement c : s.getAsJsonArray("Colors")) {
            JsonObject color = c.getAsJsonObject().deepCopy();
            color.add("ModelId", m.get("ModelId"));
            colors.add(color);
        }
        d.add("ColorList", colors);
        d.add("DealerList", dealers(styleId, cityId, 0));
        d.add("Region", regions(styleId, 0));
        return ok(d);
    }

    private JsonObject styleDealers(int styleId, int cityId, int colorId) {
        JsonObject d = new JsonObject();
        d.add("DealerList", dealers(styleId, cityId, colorId));
        return ok(d);
    }

    // ---- users and orders

    private JsonObject login(String userName, String password) {
        for (JsonElement e : data.getAsJsonArray("Users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("UserName").getAsString().equals(userName)) {
                if (!u.get("Password").getAsString().equals(password)) {
                    return fail("1002", "密码错误");
                }
                JsonObject d = new JsonObject();
                d.add("UserId", u.get("UserId"));
                d.add("UserName", u.get("UserName"));
                d.addProperty("HasNotCompleteOrder", hasUnfinishedOrder(u.get("UserId").getAsInt()));
                return ok(d);
            }
        }
        return fail("1001", "用户不存在");
    }

    private boolean hasUnfinishedOrder(int userId) {
        for (JsonObject o : orders) {
            if (o.get("UserId").getAsInt() == userId && UNFINISHED.contains(o.get("OrderStatus").getAsInt())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject order(int userId, int orderId) {
        for (JsonObject o : orders) {
            if (o.get("OrderId").getAsInt() == orderId && o.get("UserId").getAsInt() == userId) {
                return o;
            }
        }
        return null;
    }

    private static void addLog(JsonObject order, String content) {
        JsonArray logs = order.getAsJsonArray("Logs");
        JsonArray log = new JsonArray();
        log.add(content);
        log.add(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        logs.add(log);
    }

    private JsonObject addOrder(Map<String, String> form) {
        int userId = num(form, "CreateUserId");
        if (userId == 0) {
            return fail("1010", "用户未登录！");
        }
        int styleId = num(form, "CarId");
        JsonArray offers = dealers(styleId, num(form, "CityId"), num(form, "ColorId"));
        JsonObject offer = null;
        for (JsonElement e : offers) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("Id").getAsInt() == num(form, "DealerId") && d.get("ProductId").getAsInt() == num(form, "ProductId")) {
                offer = d;
            }
        }
        if (offer == null) {
            return fail("2001", "该经销商不销售此车款");
        }
        JsonObject order = new JsonObject();
        order.addProperty("OrderId", nextOrderId++);
        order.addProperty("UserId", userId);
        order.addProperty("StyleId", styleId);
        order.addProperty("ColorId", num(form, "ColorId"));
        order.add("DealerId", offer.get("Id"));
        order.addProperty("CityId", num(form, "CityId"));
        order.addProperty("OrderStatus", 1);
        order.addProperty("CustomerName", form.get("CustomerName"));
        order.addProperty("CustomerPhone", form.get("CustomerPhone"));
        order.addProperty("PayAmount", Double.parseDouble(form.get("PaymentAmount")));
        order.add("Logs", new JsonArray());
        addLog(order, "订单已提交，请尽快支付定金，客服电话" + data.get("ServicePhone").getAsString());
        orders.add(order);
        JsonObject d = new JsonObject();
        d.add("OrderId", order.get("OrderId"));
        d.add("PayAmount", order.get("PayAmount"));
        return ok(d);
    }

    private JsonObject pay(int orderId, int userId, String subject, String amount) {
        JsonObject order = order(userId, orderId);
        if (order == null || !PAYABLE.contains(order.get("OrderStatus").getAsInt())) {
            return fail("3001", "订单不存在或不能支付");
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("out_trade_no", String.valueOf(orderId));
        params.put("subject", subject);
        params.put("total_fee", amount);
        StringBuilder info = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            info.append(info.length() == 0 ? "" : "&").append(p.getKey()).append("=\"").append(p.getValue()).append('"');
        }
        return ok(new com.google.gson.JsonPrimitive(info.toString()));
    }

    private String cityName(int cityId, boolean province) {
        for (JsonElement e : data.getAsJsonArray("Provinces")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("Cities")) {
                if (c.getAsJsonObject().get("Id").getAsInt() == cityId) {
                    return (province ? e.getAsJsonObject() : c.getAsJsonObject()).get("Name").getAsString();
                }
            }
        }
        return "";
    }

    /** The order as the list, follow and detail shapes need it (a superset of their fields). */
    private JsonObject orderView(JsonObject o) {
        int styleId = o.get("StyleId").getAsInt();
        JsonObject m = modelOfStyle(styleId);
        JsonObject s = style(styleId);
        JsonObject v = new JsonObject();
        v.add("OrderId", o.get("OrderId"));
        int status = o.get("OrderStatus").getAsInt();
        v.addProperty("OrderStatus", status);
        v.addProperty("OrderStatusName", data.getAsJsonObject("OrderStatusNames").get(String.valueOf(status)).getAsString());
        v.addProperty("BrandId", m.get("ModelId").getAsInt());
        v.add("BrandName", m.get("BrandName"));
        v.add("ModelId", m.get("ModelId"));
        v.add("ModelName", m.get("ModelName"));
        v.addProperty("StyleId", styleId);
        v.add("StyleName", s.get("Name"));
        for (JsonElement c : s.getAsJsonArray("Colors")) {
            if (c.getAsJsonObject().get("ModelColorId").getAsInt() == o.get("ColorId").getAsInt()) {
                v.add("ColorName", c.getAsJsonObject().get("Name"));
            }
        }
        v.addProperty("ModelImgUrl", base() + m.get("ImgUrl").getAsString());
        int cityId = o.get("CityId").getAsInt();
        v.addProperty("ProvinceName", cityName(cityId, true));
        v.addProperty("CityName", cityName(cityId, false));
        // The order's dealer offer: its price and buy ways, as the order was placed with them.
        JsonObject offer = null;
        for (JsonElement d : dealers(styleId, 0, 0)) {
            if (d.getAsJsonObject().get("Id").getAsInt() == o.get("DealerId").getAsInt()) {
                offer = d.getAsJsonObject();
            }
        }
        v.add("DealerName", offer.get("Name"));
        v.add("UserName", o.get("CustomerName"));
        v.add("Phone", o.get("CustomerPhone"));
        v.add("CustomerServicePhone", data.get("ServicePhone"));
        double pay = o.get("PayAmount").getAsDouble();
        double total = offer.get("BasePrice").getAsDouble();
        for (JsonElement t : offer.getAsJsonArray("PayTypeList")) {
            if (t.getAsJsonObject().get("Amount").getAsDouble() == pay) {
                v.addProperty("OrderType", t.getAsJsonObject().get("Name").getAsString() + "订单");
            }
        }
        v.addProperty("TotalAmount", total);
        v.addProperty("PayAmount", pay);
        v.addProperty("RemainAmount", total - pay);
        JsonArray logs = new JsonArray();
        JsonArray raw = o.getAsJsonArray("Logs");
        for (int i = 0; i < raw.size(); i++) {
            JsonObject log = new JsonObject();
            log.add("Content", raw.get(i).getAsJsonArray().get(0));
            log.add("CreateTime", raw.get(i).getAsJsonArray().get(1));
            log.addProperty("IsCurrent", i == raw.size() - 1);
            logs.add(log);
        }
        v.add("OrderLogs", logs);
        return v;
    }

    /**
     * One page of the user's items, newest first, after the cursor (-1: the first page), as
     * {Total, listKey:[...]}.
     */
    private static JsonObject page(List<JsonObject> items, int userId, String idKey, int pageSize, int cursor,
                                   String listKey, java.util.function.Function<JsonObject, JsonObject> view) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject item : items) {
            if (item.get("UserId").getAsInt() == userId) {
                mine.add(item);
            }
        }
        mine.sort((a, b) -> b.get(idKey).getAsInt() - a.get(idKey).getAsInt());
        JsonArray page = new JsonArray();
        for (JsonObject item : mine) {
            if ((cursor == -1 || item.get(idKey).getAsInt() < cursor) && page.size() < pageSize) {
                page.add(view.apply(item));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("Total", mine.size());
        d.add(listKey, page);
        return ok(d);
    }

    private JsonObject orderList(int userId, int pageSize, int cursor) {
        return page(orders, userId, "OrderId", pageSize, cursor, "OrderList", this::orderView);
    }

    private JsonObject orderDetail(int userId, int orderId) {
        JsonObject order = order(userId, orderId);
        if (order == null) {
            return fail("3002", "订单不存在");
        }
        JsonObject d = new JsonObject();
        d.add("Order", orderView(order));
        return ok(d);
    }

    private JsonObject cancelOrder(int userId, int orderId, String reason) {
        JsonObject order = order(userId, orderId);
        if (order == null || !PAYABLE.contains(order.get("OrderStatus").getAsInt())) {
            return fail("3003", "订单不能取消");
        }
        order.addProperty("OrderStatus", CANCELLED);
        addLog(order, "订单已取消：" + reason);
        JsonObject d = new JsonObject();
        d.addProperty("HasNotCompleteOrder", hasUnfinishedOrder(userId));
        return ok(d);
    }

    private JsonObject messageList(int userId, int pageSize, int cursor) {
        return page(messages, userId, "Id", pageSize, cursor, "MessageList", m -> {
            JsonObject v = m.deepCopy();
            v.remove("UserId");
            return v;
        });
    }

    private JsonObject deleteMessages(int userId) {
        if (userId == 0) {
            return fail("1010", "用户未登录！");
        }
        messages.removeIf(m -> m.get("UserId").getAsInt() == userId);
        return ok(new com.google.gson.JsonPrimitive(""));
    }

    // ---- pages and pictures

    private byte[] page(String name, URI uri) {
        String body;
        switch (name) {
            case "help": body = "<h3>购车须知</h3><p>下单后请在24小时内支付定金，客服电话 " + data.get("ServicePhone").getAsString() + "。</p>"; break;
            case "register": body = "<h3>注册</h3><a href='" + base() + "page/home'>注册完成，返回</a>"; break;
            case "findpassword": body = "<h3>找回密码</h3><a href='" + base() + "page/login'>返回登录</a>"; break;
            default: body = "<h3>" + name + "</h3><p>" + (uri.getQuery() == null ? "" : uri.getQuery()) + "</p>";
        }
        return ("<html><head><meta charset='utf-8'></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A 4x4 grey PNG. */
    private static byte[] placeholderPng() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 4, 0, 0, 0, 4, 8, 0, 0, 0, 0});
        byte[] raw = new byte[4 * 5];
        for (int row = 0; row < 4; row++) {
            Arrays.fill(raw, row * 5 + 1, row * 5 + 5, (byte) 0xC0);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[256];
        int n = deflater.deflate(buffer);
        chunk(png, "IDAT", Arrays.copyOf(buffer, n));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        out.write(new byte[]{(byte) (body.length >>> 24), (byte) (body.length >>> 16), (byte) (body.length >>> 8), (byte) body.length});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
