/*
 * Part of the stand-in backend (see BackendServer): the plain web pages the app opens in its web
 * views, made from the store: a product, an article, a shared article/lecture/activity, the
 * checkup booking page, and the pages of configured services (their name and description).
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
        s.route("/web/", r -> {
            String name = r.path.substring("/web/".length());
            List<String> lines = new ArrayList<>();
            String title;
            if (name.equals("product.html")) {
                JsonObject p = r.db.need("products", "商品不存在", "id", r.need("id"));
                title = s(p, "name");
                lines.add(s(p, "title"));
                lines.add(String.format("价格 ¥%.2f（原价 ¥%.2f）", i(p, "price") / 100.0, i(p, "originPrice") / 100.0));
                lines.add("已售 " + s(p, "sales") + "　适用年龄 " + s(p, "ageTag"));
            } else if (name.equals("article.html") || name.equals("share.html") && !r.s("type").matches("lecture|activityPage")) {
                JsonObject a = r.db.need("articles", "文章不存在", "id", r.need("id"));
                title = s(a, "title");
                lines.add(s(a, "authorName") + "　" + time(l(a, "releaseTime"), "yyyy-MM-dd"));
                lines.add(s(a, "summary"));
            } else if (name.equals("share.html") && r.s("type").equals("lecture")) {
                JsonObject c = r.db.need("lectures", "课程不存在", "id", r.need("id"));
                title = s(c, "name");
                lines.add(s(c, "summary"));
                lines.add(s(c, "textContent"));
            } else if (name.equals("share.html")) {
                JsonObject a = r.db.need("activities", "活动不存在", "id", r.need("id"));
                title = s(a, "theme");
                lines.add(s(a, "startTime") + " 至 " + s(a, "endTime"));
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
        });
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
