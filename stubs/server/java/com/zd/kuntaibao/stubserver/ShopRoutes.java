package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.ok;
import static com.zd.kuntaibao.stubserver.StubServer.page;

/**
 * The mall: banners, categories, products, orders paid by WeChat, points (integral) or ingots,
 * after-sales, shipment tracking, delivery addresses and the area list of the address picker.
 * Points and ingots are paid from the wallet's per-user table "balances" (WalletRoutes).
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "/mall/banners/query", req -> ok("获取成功", "list", s.db.table("shop_banners")));
        s.on("GET", "/mall/category/list", req -> page("获取成功", s.db.table("shop_categories"), req.i("page", 0), req.i("size", 20)));
        s.on("GET", "/mall/product/list", req -> {
            String name = req.p("product_name", "");
            int category = req.i("category_id", 0);
            List<JsonObject> rows = s.db.where("products", p -> p.get("product_name").getAsString().contains(name)
                    && (category == 0 || p.get("category_id").getAsInt() == category));
            // current_page counted from 0, as the shop tab adds one to it.
            return StubServer.pageFrom0("获取成功", rows, req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/mall/product/item/{id}", req -> {
            JsonObject product = s.db.find("products", "product_id", req.p("id"));
            return product == null ? fail(1, "商品不存在") : ok("获取成功", "list", product);
        });

        s.on("POST", "/mall/order/create", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            return createOrder(s, req, user.get("id").getAsInt());
        });
        s.on("GET", "/mall/order/list", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            return page("获取成功", newestFirst(mine(s, "orders", user)), req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/mall/order/item", req -> {
            JsonObject order = myOrder(s, req);
            if (order == null) {
                return req.user() == null ? StubServer.notLoggedIn() : fail(1, "订单不存在");
            }
            return ok("获取成功", "list", Collections.singletonList(order));
        });
        s.on("POST", "/mall/order/confirm", req -> {
            JsonObject order = myOrder(s, req);
            if (order == null) {
                return req.user() == null ? StubServer.notLoggedIn() : fail(1, "订单不存在");
            }
            String state = order.get("payment_state").getAsString();
            if (!state.equals("Paid") && !state.equals("Sented")) {
                return fail(1, "该订单不能确认收货");
            }
            order.addProperty("payment_state", "Completed");
            return ok("确认收货成功");
        });
        s.on("DELETE", "/mall/order/del", req -> {
            JsonObject order = myOrder(s, req);
            if (order == null) {
                return req.user() == null ? StubServer.notLoggedIn() : fail(1, "订单不存在");
            }
            s.db.delete("orders", order.get("id").getAsInt());
            return ok("删除成功");
        });
        s.on("POST", "/mall/afterSale/create", req -> {
            JsonObject order = myOrder(s, req);
            if (order == null) {
                return req.user() == null ? StubServer.notLoggedIn() : fail(1, "订单不存在");
            }
            String type = req.p("after_sale_type", "");
            String state = order.get("payment_state").getAsString();
            if (!type.equals("OnlyRefund") && !type.equals("RefundAndReturn")) {
                return fail(1, "请选择售后类型");
            }
            if (req.p("reason", "").trim().isEmpty()) {
                return fail(1, "请输入退款原因");
            }
            if (!state.equals("Paid") && !state.equals("Sented")) {
                return fail(1, "该订单不能申请售后");
            }
            order.addProperty("payment_state", type.equals("OnlyRefund") ? "AfterSale" : "RefundAndReturn");
            JsonObject sale = new JsonObject();
            for (String k : new String[]{"user_id", "order_no", "product_name", "quantity", "amount", "integral", "ingots", "shipping_fee"}) {
                sale.add(k, order.get(k));
            }
            sale.addProperty("after_sale_type", type);
            sale.addProperty("reason", req.p("reason"));
            sale.addProperty("after_sale_state", "Pending");
            sale.addProperty("create_time", now());
            s.db.insert("after_sales", sale);
            return ok("申请已提交");
        });
        s.on("GET", "/mall/myAfterSaleList", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            return page("获取成功", newestFirst(mine(s, "after_sales", user)), req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/mall/expressDelivery/query", req -> traces(s, req, "orders"));

        // The buyer's merchant (distribution) orders; the merchant area's checkout stores them in
        // table "distribution_orders".
        s.on("GET", "/distribution/order", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            return page("获取成功", newestFirst(mine(s, "distribution_orders", user)), req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/distribution/express_delivery/query", req -> traces(s, req, "distribution_orders"));

        s.on("GET", "/mall/address/list", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            return page("获取成功", newestFirst(mine(s, "addresses", user)), req.i("page", 0), req.i("size", 20));
        });
        s.on("POST", "/mall/address", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject address = new JsonObject();
            for (String k : new String[]{"name", "phone", "address"}) {
                if (req.p(k, "").trim().isEmpty()) {
                    return fail(1, "请填写完整的地址信息");
                }
                address.addProperty(k, req.p(k).trim());
            }
            if (!req.p("phone").trim().matches("1\\d{10}")) {
                return fail(1, "手机号格式不正确");
            }
            // Each level must be the stored area of that name under the level above.
            int parent = 0;
            for (String level : new String[]{"province", "city", "area"}) {
                JsonObject area = s.db.byId("areas", req.i(level + "_id", 0));
                if (area == null || area.get("parent_id").getAsInt() != parent || !area.get("name").getAsString().equals(req.p(level))) {
                    return fail(1, "请选择正确的地区");
                }
                address.addProperty(level, area.get("name").getAsString());
                address.addProperty(level + "_id", area.get("id").getAsInt());
                parent = area.get("id").getAsInt();
            }
            address.addProperty("user_id", user.get("id").getAsInt());
            s.db.insert("addresses", address);
            return ok("添加成功");
        });
        s.on("DELETE", "/mall/address", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject address = s.db.byId("addresses", req.i("id", 0));
            if (address == null || address.get("user_id").getAsInt() != user.get("id").getAsInt()) {
                return fail(1, "地址不存在");
            }
            s.db.delete("addresses", address.get("id").getAsInt());
            return ok("删除成功");
        });
        // The areas under parent_id (0: the provinces), for the address picker.
        s.on("GET", "/admin/manager/area_info_list", req -> {
            int parent = req.i("parent_id", 0);
            return ok("获取成功", "list", s.db.where("areas", a -> a.get("parent_id").getAsInt() == parent));
        });
    }

    /**
     * Checks the order against the product's stored prices, settles points and ingots from the
     * buyer's balances, and stores the order; a cash order stays unpaid and gets WeChat prepay data.
     */
    private static Object createOrder(StubServer s, Req req, int userId) {
        JsonObject product = s.db.find("products", "product_id", req.p("product_id"));
        if (product == null) {
            return fail(1, "商品不存在");
        }
        int quantity = req.i("quantity", 0);
        int limit = product.get("limited_count").getAsInt();
        if (quantity < 1) {
            return fail(1, "购买数量不正确");
        }
        if (limit > 0 && quantity > limit) {
            return fail(1, "该商品限购" + limit + "件");
        }
        int price = product.get("product_price").getAsInt();
        int integral = product.get("integral").getAsInt();
        int ingots = product.get("ingots").getAsInt();
        String sku = "";
        if (product.get("sku_genre").getAsString().equals("MultipleSku")) {
            JsonObject chosen = null;
            for (JsonElement e : product.getAsJsonArray("skus")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(req.p("sku_id", ""))) {
                    chosen = e.getAsJsonObject();
                }
            }
            if (chosen == null) {
                return fail(1, "请选择商品规格");
            }
            price = chosen.get("price").getAsInt();
            integral = chosen.get("integral").getAsInt();
            sku = chosen.get("sku").getAsString();
        }
        if (req.i("amount", -1) != price * quantity || req.i("integral", -1) != integral * quantity
                || req.i("ingots", -1) != ingots * quantity) {
            return fail(1, "订单金额有误，请重新下单");
        }
        String express = req.p("express_type", "Express");
        JsonObject address = null;
        if (express.equals("Express")) {
            address = s.db.byId("addresses", req.i("address_id", 0));
            if (address == null || address.get("user_id").getAsInt() != userId) {
                return fail(1, "请选择收货地址");
            }
        }
        int freight = express.equals("Express") ? product.get("shipping_fee").getAsInt() : 0;
        int cash = price * quantity + freight;
        String payType = req.p("pay_type", "");
        String expected = cash > 0 ? "WeChatApp" : (integral > 0 ? "Integral" : (ingots > 0 ? "Ingots" : ""));
        if (!payType.equals(expected)) {
            return fail(1, "支付方式有误");
        }
        JsonObject balance = balance(s, userId);
        boolean settleNow = !payType.equals("WeChatApp");
        if (settleNow) {
            if (balance.get("integral").getAsInt() < integral * quantity) {
                return fail(1, "贝壳不足");
            }
            if (balance.get("ingots").getAsInt() < ingots * quantity) {
                return fail(1, "元宝不足");
            }
            balance.addProperty("integral", balance.get("integral").getAsInt() - integral * quantity);
            balance.addProperty("ingots", balance.get("ingots").getAsInt() - ingots * quantity);
        }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (s.db.table("orders").size() + 1000);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", userId);
        order.addProperty("order_no", orderNo);
        order.addProperty("product_id", product.get("product_id").getAsInt());
        order.addProperty("product_name", product.get("product_name").getAsString());
        order.addProperty("sku", sku);
        order.addProperty("quantity", quantity);
        order.addProperty("amount", price * quantity);
        order.addProperty("integral", integral * quantity);
        order.addProperty("ingots", ingots * quantity);
        order.addProperty("shipping_fee", freight);
        order.addProperty("express_type", express);
        order.addProperty("address_id", address == null ? 0 : address.get("id").getAsInt());
        order.addProperty("pay_type", payType);
        order.addProperty("payment_state", settleNow ? "Paid" : "UnPaid");
        order.addProperty("create_time", now());
        s.db.insert("orders", order);
        if (settleNow) {
            return ok("支付成功", "result", orderNo);
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // pay_sign here is the hex of a Java hashCode over the order number and nonce, and app_id
        // and mch_id are fixed strings; WeChat Pay instead expects a signature of the prepay
        // parameters made with the merchant's key, so this answer gives the app payment fields of
        // the right shape but not a signature WeChat Pay would accept.
        return ok("下单成功", "app_id", "wx-stand-in", "mch_id", "stand-in-mch", "prepay_id", "prepay-" + orderNo,
                "nonce_str", nonce, "time_stamp", String.valueOf(now()), "wx_package", "Sign=WXPay",
                "pay_sign", Integer.toHexString((orderNo + nonce).hashCode()), "result", orderNo);
    }

    /** The user's row of the wallet's "balances" (integral = points, ingots). */
    static JsonObject balance(StubServer s, int userId) {
        return WalletRoutes.balance(s, s.db.byId("users", userId));
    }

    private static Object traces(StubServer s, Req req, String table) {
        JsonObject user = req.user();
        if (user == null) {
            return StubServer.notLoggedIn();
        }
        JsonObject order = s.db.find(table, "order_no", req.p("order_no", ""));
        if (order == null || order.get("user_id").getAsInt() != user.get("id").getAsInt()) {
            return fail(1, "订单不存在");
        }
        List<JsonObject> steps = newestFirst(s.db.where("express_traces", t -> t.get("order_no").equals(order.get("order_no"))));
        return ok(steps.isEmpty() ? "暂无物流信息" : "获取成功", "list", steps);
    }

    private static JsonObject myOrder(StubServer s, Req req) {
        JsonObject user = req.user();
        JsonObject order = s.db.find("orders", "order_no", req.p("order_no", ""));
        return user == null || order == null || order.get("user_id").getAsInt() != user.get("id").getAsInt() ? null : order;
    }

    private static List<JsonObject> mine(StubServer s, String table, JsonObject user) {
        return s.db.where(table, r -> r.get("user_id").getAsInt() == user.get("id").getAsInt());
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
