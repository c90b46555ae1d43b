package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.ok;
import static com.zd.kuntaibao.stubserver.StubServer.page;

/**
 * Merchant (distribution) shops: the commodity library that service providers claim goods from
 * into their shops ("merchant_shops", owner user_id), the shops' goods ("shop_commodities"),
 * freight from each commodity's template, checkout into the shop area's "distribution_orders"
 * (ShopRoutes lists them), WeChat prepay for those orders, the shops' profit records and the
 * community-shop applications with their photos.
 */
final class MerchantRoutes {

    private MerchantRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "/distribution/shop/list", req -> {
            String name = req.p("shop_name", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject shop : s.db.where("merchant_shops", r -> r.get("shop_name").getAsString().contains(name))) {
                JsonObject row = shop.deepCopy();
                row.addProperty("commodity_count", goods(s, shop.get("id").getAsInt()).size());
                rows.add(row);
            }
            return page("获取成功", rows, req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/distribution/shop/commodity/list", req -> {
            if (s.db.byId("merchant_shops", req.i("shop_id", 0)) == null) {
                return fail(1, "店铺不存在");
            }
            String name = req.p("commodity_name", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : goods(s, req.i("shop_id", 0))) {
                if (c.get("name").getAsString().contains(name)) {
                    rows.add(summary(c));
                }
            }
            return page("获取成功", rows, req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/distribution/shop/commodity/detail", req -> {
            JsonObject c = inShop(s, req.i("shop_id", 0), req.i("commodity_id", 0));
            if (c == null) {
                return fail(1, "商品不存在");
            }
            JsonObject detail = new JsonObject();
            for (String k : new String[]{"id", "name", "cover", "freight_template", "banners", "description", "parameters"}) {
                detail.add(k, c.get(k));
            }
            JsonArray skus = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject().deepCopy();
                sku.add("actual_price", sku.remove("retail_price"));
                skus.add(sku);
            }
            detail.add("skus", skus);
            return ok("获取成功", "list", detail);
        });

        s.on("GET", "/distribution/order/freight_cost", req -> {
            JsonObject c = s.db.byId("commodities", req.i("commodity_id", 0));
            if (c == null) {
                return fail(1, "商品不存在");
            }
            if (req.i("quantity", 0) < 1) {
                return fail(1, "购买数量不正确");
            }
            return ok("获取成功", "freight_cost", freight(c, req.i("quantity", 0)));
        });
        s.on("POST", "/distribution/order", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            return createOrder(s, req, user.get("id").getAsInt());
        });
        s.on("POST", "/distribution/pay/wechat", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject order = s.db.find("distribution_orders", "order_no", req.p("order_no", ""));
            if (order == null || order.get("user_id").getAsInt() != user.get("id").getAsInt()) {
                return fail(1, "订单不存在");
            }
            if (!order.get("order_status").getAsString().equals("UnPaid")) {
                return fail(1, "该订单不能支付");
            }
            String orderNo = order.get("order_no").getAsString();
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // As with the live recharge, prepay_id is made from the order number instead of being
            // returned by WeChat. pay_sign is the hex of a Java hashCode, not a signature made
            // with a merchant key, so WeChat's SDK would not accept it as a real payment request.
            return ok("获取成功", "app_id", "wx-stand-in", "mch_id", "stand-in-mch", "prepay_id", "prepay-" + orderNo,
                    "nonce_str", nonce, "time_stamp", String.valueOf(now()), "wx_package", "Sign=WXPay",
                    "pay_sign", Integer.toHexString((orderNo + nonce).hashCode()), "result", orderNo);
        });

        // The service provider's side: its shops, the library it claims goods from, its profits.
        s.on("GET", "/distribution/my_shops", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject shop : s.db.where("merchant_shops", r -> r.get("user_id").getAsInt() == user.get("id").getAsInt())) {
                int profit = 0;
                for (JsonObject p : profits(s, shop.get("id").getAsInt())) {
                    profit += p.get("price").getAsInt();
                }
                JsonObject row = new JsonObject();
                row.add("shop_id", shop.get("id"));
                row.add("shop_name", shop.get("shop_name"));
                row.addProperty("shop_profit_sharing", profit);
                rows.add(row);
            }
            return page("获取成功", rows, req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/distribution/my_shop/profit_record", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject shop = myShop(s, user, req.i("shop_id", 0));
            if (shop == null) {
                return fail(1, "店铺不存在");
            }
            List<JsonObject> rows = profits(s, shop.get("id").getAsInt());
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("time").getAsLong()).reversed());
            return page("获取成功", rows, req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/distribution/commodity_library", req -> {
            String name = req.p("commodity_name", "");
            int category = req.i("category_id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.db.where("commodities", r -> r.get("name").getAsString().contains(name)
                    && (category == 0 || r.get("category_id").getAsInt() == category))) {
                rows.add(summary(c));
            }
            return page("获取成功", rows, req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/distribution/commodity/detail", req -> {
            JsonObject c = s.db.byId("commodities", req.i("commodity_id", 0));
            if (c == null) {
                return fail(1, "商品不存在");
            }
            JsonObject detail = new JsonObject();
            for (String k : new String[]{"id", "name", "parameters", "banners", "description"}) {
                detail.add(k, c.get(k));
            }
            detail.add("sku_list", c.get("skus"));
            return ok("获取成功", "list", detail);
        });
        s.on("POST", "/distribution/commodity/receive", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject shop = myShop(s, user, req.i("shop_id", 0));
            if (shop == null) {
                return fail(1, "请从您的店铺进入产品库领取");
            }
            JsonObject c = s.db.byId("commodities", req.i("commodity_id", 0));
            if (c == null) {
                return fail(1, "商品不存在");
            }
            if (inShop(s, shop.get("id").getAsInt(), c.get("id").getAsInt()) != null) {
                return fail(1, "该商品已在店铺中");
            }
            JsonObject row = new JsonObject();
            row.add("shop_id", shop.get("id"));
            row.add("commodity_id", c.get("id"));
            s.db.insert("shop_commodities", row);
            return ok("领取成功");
        });

        s.on("POST", "/distribution/digital/community/info", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject apply = new JsonObject();
            for (String k : new String[]{"service_provider_phone", "service_provider_name", "shop_name", "shop_phone", "community"}) {
                if (req.p(k, "").trim().isEmpty()) {
                    return fail(1, "请填写完整的申请信息");
                }
                apply.addProperty(k, req.p(k).trim());
            }
            // Each level must be the stored area of that name under the level above.
            int parent = 0;
            for (String level : new String[]{"province", "city", "area"}) {
                JsonObject area = s.db.byId("areas", req.i(level + "_id", 0));
                if (area == null || area.get("parent_id").getAsInt() != parent || !area.get("name").getAsString().equals(req.p(level))) {
                    return fail(1, "请选择正确的地区");
                }
                apply.addProperty(level, area.get("name").getAsString());
                apply.addProperty(level + "_id", area.get("id").getAsInt());
                parent = area.get("id").getAsInt();
            }
            if (!req.files.containsKey("shop_cover")) {
                return fail(1, "请上传店铺封面");
            }
            apply.addProperty("shop_introduction", req.p("shop_introduction", ""));
            apply.add("shop_cover", photos(req, "shop_cover").get(0));
            apply.add("business_license", req.files.containsKey("business_license") ? photos(req, "business_license").get(0) : null);
            apply.add("other_info", photos(req, "other_info"));
            apply.addProperty("user_id", user.get("id").getAsInt());
            apply.addProperty("status", "Pending");
            apply.addProperty("create_time", now());
            s.db.insert("community_applications", apply);
            return ok("申请已提交，请等待审核");
        });
    }

    /**
     * Checks the order against the shop's goods, the chosen SKU, the buyer's address and the
     * freight the server computes, and stores it unpaid in "distribution_orders".
     */
    private static Object createOrder(StubServer s, Req req, int userId) {
        JsonObject c = inShop(s, req.i("shop_id", 0), req.i("commodity_id", 0));
        if (c == null) {
            return fail(1, "商品不存在");
        }
        JsonObject sku = null;
        for (JsonElement e : c.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("sku_code").getAsString().equals(req.p("sku_code", ""))) {
                sku = e.getAsJsonObject();
            }
        }
        if (sku == null) {
            return fail(1, "请选择商品规格");
        }
        int quantity = req.i("quantity", 0);
        if (quantity < 1) {
            return fail(1, "购买数量不正确");
        }
        JsonObject address = s.db.byId("addresses", req.i("address_id", 0));
        if (address == null || address.get("user_id").getAsInt() != userId) {
            return fail(1, "请选择收货地址");
        }
        int freight = freight(c, quantity);
        if (req.i("freight_cost", -1) != freight) {
            return fail(1, "运费有误，请重新下单");
        }
        String orderNo = "D" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (s.db.table("distribution_orders").size() + 1000);
        JsonObject spec = sku.getAsJsonObject("spec");
        JsonObject order = new JsonObject();
        order.addProperty("user_id", userId);
        order.addProperty("order_no", orderNo);
        order.addProperty("shop_id", req.i("shop_id", 0));
        order.add("commodity_id", c.get("id"));
        order.add("commodity_name", c.get("name"));
        order.add("sku_code", sku.get("sku_code"));
        order.addProperty("sku", spec.get("key").getAsString() + "/" + spec.get("value").getAsString());
        order.addProperty("quantity", quantity);
        order.addProperty("price", sku.get("retail_price").getAsInt() * quantity);
        order.addProperty("freight_charges", freight);
        order.add("address_id", address.get("id"));
        order.addProperty("order_status", "UnPaid");
        order.addProperty("create_time", now());
        s.db.insert("distribution_orders", order);
        return ok("下单成功", "order_no", orderNo);
    }

    /** Free, or the base fee for the first piece and the added fee for each further one. */
    private static int freight(JsonObject commodity, int quantity) {
        JsonObject template = commodity.getAsJsonObject("freight_template");
        if (template.get("is_free").getAsBoolean()) {
            return 0;
        }
        JsonObject rule = template.getAsJsonObject("default_rule");
        return rule.get("base_fee").getAsInt() + (quantity - 1) * rule.get("add_fee").getAsInt();
    }

    /** A list row of a commodity: its id, name, cover and the range of its SKUs' prices. */
    private static JsonObject summary(JsonObject c) {
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (JsonElement e : c.getAsJsonArray("skus")) {
            int price = e.getAsJsonObject().get("retail_price").getAsInt();
            min = Math.min(min, price);
            max = Math.max(max, price);
        }
        JsonObject row = new JsonObject();
        row.add("id", c.get("id"));
        row.add("name", c.get("name"));
        row.add("cover", c.get("cover"));
        row.addProperty("min_retail_price", min);
        row.addProperty("max_retail_price", max);
        return row;
    }

    /** The commodities in the shop, in the order they came in. */
    private static List<JsonObject> goods(StubServer s, int shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.db.where("shop_commodities", r -> r.get("shop_id").getAsInt() == shopId)) {
            out.add(s.db.byId("commodities", r.get("commodity_id").getAsInt()));
        }
        return out;
    }

    /** The commodity when the shop holds it, else null. */
    private static JsonObject inShop(StubServer s, int shopId, int commodityId) {
        for (JsonObject c : goods(s, shopId)) {
            if (c.get("id").getAsInt() == commodityId) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject myShop(StubServer s, JsonObject user, int shopId) {
        JsonObject shop = s.db.byId("merchant_shops", shopId);
        return shop == null || shop.get("user_id").getAsInt() != user.get("id").getAsInt() ? null : shop;
    }

    private static List<JsonObject> profits(StubServer s, int shopId) {
        return s.db.where("profit_records", r -> r.get("shop_id").getAsInt() == shopId);
    }

    /** The uploaded photos of a part name: each file's name and size. */
    private static JsonArray photos(Req req, String name) {
        JsonArray out = new JsonArray();
        for (Req.Part part : req.fileLists.getOrDefault(name, new ArrayList<>())) {
            JsonObject photo = new JsonObject();
            photo.addProperty("name", part.filename);
            photo.addProperty("size", part.bytes.length);
            out.add(photo);
        }
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
