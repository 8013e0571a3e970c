/*
 * Part of the stand-in backend (see BackendServer): the plain web pages the app opens in its web
 * views, made from the store: a product, an article (also at the home columns' jjk6.0 address), a
 * shared article/lecture/activity/product, a doctor's health plan, a partner organisation's report,
 * an event's map and score record, the checkup booking page, and the pages of configured services (their name and description).
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.*;

final class WebPages {

    private WebPages() {
    }

    static void register(BackendServer s) {
        s.route("/jjk6.0/health_detail.html", WebPages::page);
        s.route("/web/", WebPages::page);
    }

    private static Object page(Req r) {
        // The home columns' article page (ApiUrls.healthDetailUrl) shows the article as article.html does.
        String name = r.path.startsWith("/web/") ? r.path.substring("/web/".length()) : "article.html";
        String type = r.s("type").toLowerCase();
        List<String> lines = new ArrayList<>();
        String title;
        if (name.equals("product.html") || name.equals("share.html") && type.equals("product")) {
            JsonObject p = ShopRoutes.product(r.db, r.need("id"));
            title = s(p, "name");
            lines.add(s(p, "title"));
            lines.add(String.format("价格 ¥%.2f（原价 ¥%.2f）", i(p, "price") / 100.0, i(p, "originPrice") / 100.0));
            lines.add("已售 " + s(p, "sales") + "　适用年龄 " + s(p, "ageTag"));
        } else if (name.equals("article.html") || name.equals("share.html") && !type.matches("lecture|activitypage|page")) {
            JsonObject a = r.db.need("articles", "文章不存在", "id", r.need("id"));
            title = s(a, "title");
            lines.add(s(a, "authorName") + "　" + time(l(a, "releaseTime"), "yyyy-MM-dd"));
            lines.add(s(a, "summary"));
        } else if (name.equals("share.html") && type.equals("lecture")) {
            JsonObject c = r.db.need("lectures", "课程不存在", "id", r.need("id"));
            title = s(c, "name");
            lines.add(s(c, "summary"));
            lines.add(s(c, "textContent"));
        } else if (name.equals("share.html")) {
            JsonObject a = r.db.need("activities", "活动不存在", "id", r.need("id"));
            title = s(a, "theme");
            lines.add(s(a, "startTime") + " 至 " + s(a, "endTime"));
        } else if (name.equals("health-plan.html")) {
            JsonObject plan = r.db.need("healthPlans", "方案不存在", "planId", r.need("id"));
            title = s(plan, "planTitle");
            lines.add(s(plan, "doctorName") + "　" + s(plan, "planDate"));
            lines.add(s(plan, "planAbstract"));
            lines.add(s(plan, "planContent"));
        } else if (name.equals("hm-report.html")) {
            JsonObject account = r.db.need("hmAccounts", "报告不存在", "organization", r.need("organization"), "account", r.need("account"));
            title = s(account, "reportTitle");
            lines.add(s(account, "userName") + "　" + s(account, "reportDate"));
            lines.add(s(account, "reportSummary"));
        } else if (name.equals("activity-map.html") || name.equals("score-record.html")) {
            // An event's map (how far the user has walked in it) and the user's score per day.
            JsonObject a = r.db.need("activities", "活动不存在", "id", r.need("activityId"));
            boolean map = name.equals("activity-map.html");
            title = s(a, "theme") + (map ? "活动地图" : "得分记录");
            int total = 0;
            for (JsonObject st : r.db.where("steps", "userId", r.need("userId"))) {
                if (s(st, "date").compareTo(s(a, "startTime")) >= 0 && s(st, "date").compareTo(s(a, "endTime")) <= 0) {
                    total += i(st, "step");
                    if (!map) {
                        lines.add(s(st, "date") + "　" + i(st, "step") + " 步　" + i(st, "step") / 1000 + " 分");
                    }
                }
            }
            if (map) {
                lines.add(String.format("已走 %d 步，约 %.1f 公里", total, total * 7 / 10000.0));
            }
        } else if (name.equals("book.html")) {
            title = "体检预约";
            for (JsonObject u : r.db.all("checkUnits")) {
                lines.add(s(u, "checkUnitName") + "　" + s(u, "checkUnitAddress") + "　" + s(u, "checkUnitMobile"));
            }
        } else {
            JsonObject service = r.db.one("services", "serviceUrl", "/web/" + name);
            if (service == null) {
                throw new Fail("404", "no such page: " + r.path);
            }
            title = s(service, "serviceName");
            lines.add(s(service, "serviceDesc"));
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String line : lines) {
            html.append("<p>").append(escape(line)).append("</p>");
        }
        return new Bytes("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
