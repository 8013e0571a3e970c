/*
 * Part of the stand-in backend (see BackendServer): the mall (products, search conditions, flash
 * sales and their reminders), the cart, orders, payments and coupons. Product and cart prices are
 * in cents, order amounts in yuan. An order stays unpaid (status 1) until its payment is notified
 * paid through /newpayment/notify, the call a payment provider makes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import static backend.BackendServer.*;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(BackendServer s) {
        // A flash sale seeded with startInHours and hours starts startInHours after the hour the server
        // starts in, and runs for hours.
        long hour = 3600 * 1000L;
        long start = System.currentTimeMillis() / hour * hour;
        for (JsonObject sale : s.db.all("flashSales")) {
            if (sale.has("startInHours")) {
                sale.addProperty("startTime", start + l(sale, "startInHours") * hour);
                sale.addProperty("stopTime", start + (l(sale, "startInHours") + l(sale, "hours")) * hour);
            }
        }
        s.route("/product/v7.0/searchCondition", r -> {
            // The categories of the product type asked for (all of them when none is given).
            JsonObject conditions = r.db.config.getAsJsonObject("searchCondition").deepCopy();
            JsonArray types = new JsonArray();
            for (JsonElement type : conditions.getAsJsonArray("typeList")) {
                if (r.s("productType").isEmpty() || r.s("productType").equals(s(type.getAsJsonObject(), "pType"))) {
                    types.add(type);
                }
            }
            conditions.add("typeList", types);
            return conditions;
        });
        s.route("/product/v9/list", ShopRoutes::productList);
        s.route("/product/columnProduct", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : r.db.all("products")) {
                if (p.getAsJsonArray("columnIds").contains(text(r.need("columnId")))) {
                    out.add(listItem(p));
                }
            }
            return out;
        });
        s.route("/product/v9/one", r -> {
            JsonObject p = product(r.db, r.need("productId"));
            JsonObject out = pick(p, "id", "name", "pType", "ageTag", "price", "originPrice");
            out.addProperty("url", r.url("/web/product.html?id=" + s(p, "id")));
            out.addProperty("newUrl", r.url("/web/product.html?id=" + s(p, "id")));
            return out;
        });
        s.route("/product/v721/index", r -> {
            JsonObject main = r.db.config.getAsJsonObject("shopMain").deepCopy();
            JsonArray coupons = new JsonArray();
            JsonObject user = r.userOrNull();
            for (JsonObject c : r.db.where("coupons", "getType", "1")) {
                JsonObject coupon = c.deepCopy();
                coupon.addProperty("user_get", user != null && r.db.one("userCoupons", "userId", s(user, "userId"), "couponId", s(c, "id")) != null ? "1" : "0");
                coupons.add(coupon);
            }
            main.add("couponList", coupons);
            if (!r.db.all("flashSales").isEmpty()) {
                main.add("limtBuy", sale(r, r.db.all("flashSales").get(0)));
            }
            return main;
        });
        s.route("/timingActivity/list", r -> {
            JsonArray out = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonObject sale : r.db.all("flashSales")) {
                boolean active = l(sale, "startTime") <= now && now < l(sale, "stopTime");
                out.add(obj("startTime", l(sale, "startTime"), "isActive", active ? "1" : "0",
                        "timingActivityId", i(sale, "timingActivityId"), "remainingTime", (int) Math.min(Integer.MAX_VALUE, Math.max(0, (l(sale, "stopTime") - now) / 1000))));
            }
            return out;
        });
        s.route("/product/timingActivityProduct", r ->
                sale(r, r.db.need("flashSales", "活动不存在", "timingActivityId", r.need("timingActivityId"))));
        s.route("/timingActivityRemind/add", r -> {
            product(r.db, r.need("productId"));
            if (r.db.where("reminders", "userId", r.uid(), "activityId", r.need("activityId"), "productId", r.s("productId")).isEmpty()) {
                r.db.add("reminders", obj("userId", r.uid(), "activityId", r.s("activityId"), "productId", r.s("productId")));
            }
            return new JsonPrimitive(true);
        });
        s.route("/timingActivityRemind/delete", r -> {
            List<JsonObject> rows = r.db.where("reminders", "userId", r.uid(), "activityId", r.need("activityId"), "productId", r.need("productId"));
            if (rows.isEmpty()) {
                throw fail("未设置提醒");
            }
            r.db.all("reminders").removeAll(rows);
            return new JsonPrimitive(true);
        });
        s.route("/cart/v9/list", r -> cart(r));
        s.route("/cart/v9/add", r -> {
            int n = r.i("productNum", 1) * ("del".equals(r.s("action")) ? -1 : 1);
            addToCart(r, r.need("productId"), n, r.i("source", 0), "");
            return cart(r);
        });
        s.route("/cart/v9/add/patch", r -> {
            // Items bought at once (buy now, rebuy, recommendations): rows of their own, kept out of the
            // cart list, answered alone for the checkout.
            JsonArray out = new JsonArray();
            for (JsonElement e : r.json("items").getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = product(r.db, s(item, "productId"));
                int n = Math.max(1, i(item, "productNum"));
                if (n > i(p, "stock")) {
                    throw fail("库存不足");
                }
                out.add(cartItem(r, r.db.add("carts", obj("carId", r.db.id(), "userId", r.uid(), "productId", s(p, "id"),
                        "productNum", String.valueOf(n), "source", i(item, "source"), "recommendId", s(item, "recommendId"),
                        "addTime", now("yyyy-MM-dd HH:mm:ss"), "direct", "1"))));
            }
            return out;
        });
        s.route("/cart/v9/del", r -> {
            List<String> ids = Arrays.asList(r.need("productIds").split(","));
            r.db.all("carts").removeIf(c -> s(c, "userId").equals(r.uid()) && ids.contains(s(c, "productId")));
            return cart(r);
        });
        s.route("/order/v9/productCountCheck", r -> {
            JsonObject p = product(r.db, r.need("productId"));
            if (r.i("count", 0) < 1 || r.i("count", 0) > i(p, "stock")) {
                throw fail("库存不足");
            }
            return text(s(p, "stock"));
        });
        // Ids from jjk:// links arrive lowercased (the client lowercases links).
        s.route("/review/recommend", r -> r.db.need("reviewRecommends", "推荐不存在", "recommendId", r.need("keyId").toUpperCase()));
        s.route("/order/v9/create", ShopRoutes::createOrder);
        s.route("/order/v9/detail", r -> order(r));
        s.route("/m/order/orderList", r -> {
            List<String> states = Arrays.asList(r.s("status").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : r.db.where("orders", "userId", r.uid())) {
                if (r.s("status").isEmpty() || states.contains(s(o, "status"))) {
                    rows.add(0, o);
                }
            }
            return array(page(rows, r.i("page", 0), r.i("pageSize", 10), 0));
        });
        s.route("/m/order/cancel", r -> {
            JsonObject o = order(r);
            if (i(o, "status") != 1) {
                throw fail("订单不能取消");
            }
            setStatus(o, 6, "已取消");
            for (JsonObject c : r.db.where("userCoupons", "userId", r.uid(), "orderId", s(o, "orderId"))) {
                c.addProperty("status", 0);
                c.remove("orderId");
            }
            return text(s(o, "orderId"));
        });
        s.route("/m/order/refundFailReason", r -> {
            for (JsonElement sub : order(r).getAsJsonArray("subOrders")) {
                if (s(sub.getAsJsonObject(), "subOrderId").equals(r.need("subOrderId"))) {
                    return obj("failReason", s(sub.getAsJsonObject(), "failReason"));
                }
            }
            throw fail("子订单不存在");
        });
        s.route("/m/order/v2/refund", r -> {
            JsonObject o = order(r);
            if (i(o, "status") != 2) {
                throw fail("订单不能退款");
            }
            boolean all = true;
            for (JsonElement e : o.getAsJsonArray("subOrders")) {
                JsonObject sub = e.getAsJsonObject();
                if (r.s("subOrderId").isEmpty() || r.s("subOrderId").equals(s(sub, "subOrderId"))) {
                    if (!"1".equals(s(sub, "refundable"))) {
                        throw fail("该商品不能退款");
                    }
                    sub.addProperty("refundable", "0");
                    sub.addProperty("subOrderStatus", 4);
                    sub.addProperty("refundReason", r.s("reason"));
                    // A refunded checkup's appointment code goes, and its booking shows refunded.
                    for (JsonObject code : r.db.where("appointmentCodes", "orderId", s(o, "orderId"), "productId", s(sub, "productId"))) {
                        r.db.all("appointmentCodes").remove(code);
                        for (JsonObject booking : r.db.where("bookings", "jjkBookCode", s(code, "code"))) {
                            booking.addProperty("status", "5");
                        }
                    }
                }
                all &= i(sub, "subOrderStatus") == 4;
            }
            if (all) {
                o.addProperty("status", 4);
                o.addProperty("orderStatusString", "已退款");
            }
            return text(s(o, "orderId"));
        });
        s.route("/order/v9/appointmentCode", r -> array(r.db.where("appointmentCodes", "orderId", s(order(r), "orderId"))));
        s.route("/newpayment/v6/payOrder", r -> {
            JsonObject o = order(r);
            if (i(o, "status") != 1) {
                throw fail("订单不是待支付状态");
            }
            String payType = r.need("payType");
            String tradeNo = "T" + r.db.id();
            r.db.add("payments", obj("tradeNo", tradeNo, "orderId", s(o, "orderId"), "payType", payType, "amount", o.get("price"), "status", "unpaid"));
            o.addProperty("payType", payType);
            JsonElement result = "wxpay".equals(payType)
                    ? obj("appId", "wx-app", "partnerId", "jjk", "prepayId", tradeNo, "packageName", "Sign=WXPay", "noncestr", token(),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", token())
                    : text("out_trade_no=" + tradeNo + "&total_amount=" + s(o, "price") + "&subject=" + s(o, "orderId"));
            return obj("tradeNo", tradeNo, "result", result);
        });
        s.route("/newpayment/notify", r -> {
            JsonObject pay = r.db.need("payments", "支付不存在", "tradeNo", r.need("tradeNo"));
            JsonObject o = r.db.need("orders", "订单不存在", "orderId", s(pay, "orderId"));
            if ("unpaid".equals(s(pay, "status")) && i(o, "status") == 1) {
                pay.addProperty("status", "paid");
                paid(r.db, o);
            }
            return text(s(pay, "status"));
        });
        s.route("/coupon/v9/list", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : r.db.where("userCoupons", "userId", r.uid())) {
                if (r.s("status").isEmpty() || r.s("status").equals(String.valueOf(couponStatus(r.db, c)))) {
                    rows.add(c);
                }
            }
            for (JsonObject c : page(rows, r.i("page", 1), r.i("pageSize", 10), 1)) {
                JsonObject coupon = r.db.one("coupons", "id", s(c, "couponId")).deepCopy();
                coupon.addProperty("status", couponStatus(r.db, c));
                out.add(coupon);
            }
            return out;
        });
        s.route("/coupon/take", r -> {
            JsonObject coupon = r.db.need("coupons", "优惠券不存在", "id", r.need("couponId"), "getType", "1");
            giveCoupon(r, coupon);
            return text(s(coupon, "id"));
        });
        s.route("/coupon/v9/create", r -> {
            JsonObject coupon = null;
            for (JsonObject c : r.db.all("coupons")) {
                if (!r.s("code").isEmpty() && r.s("code").equalsIgnoreCase(s(c, "exchangeCode"))) {
                    coupon = c;
                }
            }
            if (r.userOrNull() == null || coupon == null) {
                return new Bare(obj("result", false, "message", coupon == null ? "兑换码无效" : "登录已失效，请重新登录"));
            }
            try {
                giveCoupon(r, coupon);
            } catch (Fail f) {
                return new Bare(obj("result", false, "message", f.getMessage()));
            }
            return new Bare(obj("result", true, "message", "兑换成功"));
        });
        s.route("/coupon/availableSelected", r -> {
            JsonObject bean = r.json("bean").getAsJsonObject();
            int total = 0;
            for (JsonElement e : bean.getAsJsonArray("productInfoList")) {
                total += i(product(r.db, s(e.getAsJsonObject(), "productId")), "price") * i(e.getAsJsonObject(), "count");
            }
            JsonArray ok = new JsonArray();
            JsonArray no = new JsonArray();
            for (JsonObject c : r.db.where("userCoupons", "userId", r.uid())) {
                if (couponStatus(r.db, c) == 0) {
                    JsonObject info = r.db.one("coupons", "id", s(c, "couponId")).deepCopy();
                    info.add("userCouponId", c.get("userCouponId"));
                    (total >= i(info, "plena") ? ok : no).add(obj("couponInfo", info));
                }
            }
            return obj("availableCouponList", ok, "notAvailableCouponList", no,
                    "availableSuperpositionCouponList", new JsonArray(), "notAvailableSuperpositionCouponList", new JsonArray());
        });
    }

    static JsonObject product(Store db, String id) {
        return db.need("products", "商品不存在", "id", id.toUpperCase());
    }

    /** A product as the list beans read it. */
    static JsonObject listItem(JsonObject p) {
        return pick(p, "id", "productId", "name", "title", "imageUrl", "price", "originalPrice");
    }

    private static Object productList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.db.all("products")) {
            if ((r.s("productType").isEmpty() || r.s("productType").equals(s(p, "pType")))
                    && (r.s("categoryId").isEmpty() || r.s("categoryId").equals(s(p, "categoryId")))
                    && (r.s("regionId").isEmpty() || r.s("regionId").equals(s(p, "regionId")))
                    && (s(p, "name") + s(p, "title")).contains(r.s("keyword"))) {
                rows.add(p);
            }
        }
        if ("priceAsc".equals(r.s("sortId"))) {
            rows.sort((a, b) -> i(a, "price") - i(b, "price"));
        } else if ("priceDesc".equals(r.s("sortId"))) {
            rows.sort((a, b) -> i(b, "price") - i(a, "price"));
        } else if ("sales".equals(r.s("sortId"))) {
            rows.sort((a, b) -> i(b, "sales") - i(a, "sales"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : page(rows, r.i("page", 1), r.i("pageSize", 10), 1)) {
            out.add(listItem(p));
        }
        return out;
    }

    /** The products of a flash sale, as LimitBuyBean rows. */
    static List<JsonObject> saleProducts(Store db, JsonObject sale) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : sale.getAsJsonArray("products")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.add("product", listItem(product(db, s(item, "productId"))));
            item.addProperty("activityId", s(sale, "timingActivityId"));
            out.add(item);
        }
        return out;
    }

    private static JsonObject sale(Req r, JsonObject sale) {
        long now = System.currentTimeMillis();
        JsonObject out = pick(sale, "name", "title", "startTime", "stopTime", "createTime", "createrId", "status");
        out.addProperty("available", l(sale, "startTime") <= now && now < l(sale, "stopTime") ? "1" : "0");
        out.addProperty("countDownSecond", String.valueOf(Math.min(Integer.MAX_VALUE, Math.max(0, (l(sale, "stopTime") - now) / 1000))));
        JsonObject user = r.userOrNull();
        JsonArray products = new JsonArray();
        for (JsonObject item : saleProducts(r.db, sale)) {
            boolean reminded = user != null && !r.db.where("reminders", "userId", s(user, "userId"),
                    "activityId", s(sale, "timingActivityId"), "productId", s(item, "productId")).isEmpty();
            item.addProperty("messageRemind", reminded ? "1" : "0");
            products.add(item);
        }
        out.add("products", products);
        return out;
    }

    private static void addToCart(Req r, String productId, int n, int source, String recommendId) {
        JsonObject p = product(r.db, productId);
        JsonObject row = r.db.one("carts", "userId", r.uid(), "productId", productId, "direct", "");
        int count = (row == null ? 0 : i(row, "productNum")) + n;
        if (count > i(p, "stock")) {
            throw fail("库存不足");
        }
        if (row == null && count > 0) {
            row = r.db.add("carts", obj("carId", r.db.id(), "userId", r.uid(), "productId", productId, "source", source,
                    "recommendId", recommendId, "addTime", now("yyyy-MM-dd HH:mm:ss")));
        }
        if (row != null && count <= 0) {
            r.db.all("carts").remove(row);
        } else if (row != null) {
            row.addProperty("productNum", String.valueOf(count));
        }
    }

    /** The user's cart as ShopCartItemEntity rows. */
    private static JsonArray cart(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : r.db.where("carts", "userId", r.uid(), "direct", "")) {
            out.add(cartItem(r, c));
        }
        return out;
    }

    private static JsonObject cartItem(Req r, JsonObject c) {
        JsonObject p = product(r.db, s(c, "productId"));
        JsonObject item = pick(c, "carId", "productId", "productNum", "addTime", "source", "recommendId");
        item.addProperty("productCode", s(p, "productCode"));
        item.addProperty("productName", s(p, "name"));
        item.addProperty("price", s(p, "price"));
        item.addProperty("imgUrl", s(p, "imageUrl"));
        item.addProperty("url", r.url("/web/product.html?id=" + s(p, "id")));
        item.addProperty("pType", i(p, "pType"));
        item.addProperty("addrType", 0);
        item.add("couponList", new JsonArray());
        return item;
    }

    private static JsonObject order(Req r) {
        return r.db.need("orders", "订单不存在", "orderId", r.need("orderId"), "userId", r.uid());
    }

    private static void setStatus(JsonObject order, int status, String text) {
        order.addProperty("status", status);
        order.addProperty("orderStatusString", text);
        for (JsonElement sub : order.getAsJsonArray("subOrders")) {
            sub.getAsJsonObject().addProperty("subOrderStatus", status);
        }
    }

    /** Orders the chosen cart rows, one group per coupon; the rows leave the cart. */
    private static Object createOrder(Req r) {
        JsonObject request = r.json("request").getAsJsonObject();
        String orderId = "O" + r.db.id();
        JsonArray subs = new JsonArray();
        List<JsonObject> ordered = new ArrayList<>();
        int total = 0;
        int reduce = 0;
        int count = 0;
        List<String> couponIds = new ArrayList<>();
        couponIds.add(s(request, "commonCouponId"));
        for (JsonElement g : request.getAsJsonArray("orderList")) {
            JsonObject group = g.getAsJsonObject();
            int groupTotal = 0;
            for (JsonElement e : group.getAsJsonArray("cartItemList")) {
                JsonObject c = r.db.need("carts", "购物车商品不存在", "carId", s(e.getAsJsonObject(), "carId"), "userId", r.uid());
                JsonObject p = product(r.db, s(c, "productId"));
                int n = Math.max(1, i(e.getAsJsonObject(), "productNum"));
                if (n > i(p, "stock")) {
                    throw fail("库存不足: " + s(p, "name"));
                }
                groupTotal += i(p, "price") * n;
                count += n;
                ordered.add(c);
                subs.add(obj("subOrderId", orderId + "-" + subs.size(), "productId", s(p, "id"), "name", s(p, "name"),
                        "pType", i(p, "pType"), "sNum", n, "unitPrict", i(p, "price") / 100.0, "sCouponPrice", 0,
                        "refundable", "0", "subOrderStatus", 1));
            }
            reduce += couponValue(r, s(group, "couponId"), groupTotal, orderId);
            total += groupTotal;
        }
        if (subs.size() == 0) {
            throw fail("请选择商品");
        }
        reduce += couponValue(r, s(request, "commonCouponId"), total - reduce, orderId);
        for (JsonObject c : ordered) {
            JsonObject p = product(r.db, s(c, "productId"));
            p.addProperty("stock", i(p, "stock") - i(c, "productNum"));
        }
        r.db.all("carts").removeAll(ordered);
        JsonObject address = objectOf(s(request, "address"));
        JsonObject invoice = objectOf(s(request, "invoiceInfo"));
        JsonObject order = obj("orderId", orderId, "userId", r.uid(), "status", 1, "orderStatusString", "未付款",
                "price", (total - reduce) / 100.0, "totalPrice", total / 100.0, "couponValue", reduce / 100.0,
                "systemReduceValue", 0, "cashBackValue", 0, "payType", "", "productNum", count,
                "createdTimestamp", now("yyyy-MM-dd HH:mm:ss"),
                "address", address.size() == 0 ? "" : address.toString(), "orderType", "5",
                "invoiceTitle", s(invoice, "invoiceTitle"), "invoiceContent", s(invoice, "invoiceContent"),
                "invoiceStr", s(invoice, "invoiceTitle"), "remark", "", "subOrders", subs, "checkupBookSuborders", new JsonArray());
        r.db.add("orders", order);
        return obj("orderId", orderId, "price", (total - reduce) / 100.0);
    }

    /** An object sent as JSON text; none, or JSON null (no invoice), gives an empty object. */
    private static JsonObject objectOf(String json) {
        JsonElement e = json.isEmpty() ? null : new JsonParser().parse(json);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Uses one of the user's unused coupons on an amount (cents); returns the reduction. */
    private static int couponValue(Req r, String couponId, int amount, String orderId) {
        if (couponId.isEmpty() || "-1".equals(couponId)) {
            return 0;
        }
        JsonObject held = null;
        for (JsonObject c : r.db.where("userCoupons", "userId", r.uid(), "couponId", couponId)) {
            if (couponStatus(r.db, c) == 0) {
                held = c;
            }
        }
        if (held == null) {
            throw fail("优惠券不可用");
        }
        JsonObject coupon = r.db.one("coupons", "id", couponId);
        if (amount < i(coupon, "plena")) {
            throw fail("未达到优惠券使用金额");
        }
        held.addProperty("status", 2);
        held.addProperty("orderId", orderId);
        int category = i(coupon, "category");
        int value = category == 1 ? (int) Math.round(amount * (1 - coupon.get("discount").getAsDouble()))
                : category == 2 ? amount / Math.max(1, i(coupon, "plena")) * i(coupon, "derate") : i(coupon, "amount");
        return Math.min(amount, value);
    }

    /** 0 unused, 2 used, 3 expired. */
    private static int couponStatus(Store db, JsonObject held) {
        if (i(held, "status") == 2) {
            return 2;
        }
        return l(db.one("coupons", "id", s(held, "couponId")), "stopTime") < System.currentTimeMillis() ? 3 : 0;
    }

    private static void giveCoupon(Req r, JsonObject coupon) {
        if (!r.db.where("userCoupons", "userId", r.uid(), "couponId", s(coupon, "id")).isEmpty()) {
            throw fail("已领取过该优惠券");
        }
        r.db.add("userCoupons", obj("userCouponId", Integer.parseInt(r.db.id()), "userId", r.uid(), "couponId", s(coupon, "id"), "status", 0));
    }

    /** A paid order: checkups get an appointment code and a booking to make. */
    private static void paid(Store db, JsonObject order) {
        setStatus(order, 2, "已付款");
        JsonArray checkups = new JsonArray();
        for (Iterator<JsonElement> it = order.getAsJsonArray("subOrders").iterator(); it.hasNext(); ) {
            JsonObject sub = it.next().getAsJsonObject();
            sub.addProperty("refundable", "1");
            if (i(sub, "pType") == 5) {
                checkups.add(sub);
                String code = "A" + db.id();
                db.add("appointmentCodes", obj("orderId", s(order, "orderId"), "codeStatus", 2, "code", code,
                        "codeExpireDate", time(System.currentTimeMillis() + 365L * 24 * 3600 * 1000, "yyyy-MM-dd"),
                        "productId", s(sub, "productId"), "productName", s(sub, "name")));
                db.add("bookings", obj("userId", s(order, "userId"), "sglcheckId", "S" + db.id(), "recordId", "R" + db.id(),
                        "orderId", s(order, "orderId"), "orderCode", code, "jjkBookCode", code, "orderType", "5", "itemName", s(sub, "name"),
                        "status", "0", "orderDate", now("yyyy-MM-dd")));
            }
        }
        order.add("checkupBookSuborders", checkups);
    }
}
