/*
 * Part of the stand-in backend (see BackendServer): articles (information records) and their
 * columns, headlines, audio lectures, home-page columns and share links (also of products).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.*;

final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register(BackendServer s) {
        s.route("/informationRecord/column", r -> array(r.db.all("columns")));
        s.route("/informationRecord/v7/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : page(articles(r.db, "informationColumn", r.need("uniqueText")), r.i("page", 1), r.i("pageSize", 10), 1)) {
                out.add(article(r, a));
            }
            return out;
        });
        s.route("/informationRecord/topline/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : page(articles(r.db, "isTopline", "1"), r.i("page", 1), r.i("pageSize", 10), 1)) {
                JsonObject t = article(r, a);
                out.add(obj("id", i(a, "id"), "title", s(a, "title"), "image_url", s(a, "logourl"), "audio_url", s(a, "audio_url"),
                        "play_count", s(a, "play_count"), "read_count", i(a, "readCount"), "like_count", i(a, "likeCount"),
                        "time", l(a, "releaseTime"), "channel", s(a, "channel"), "otherUrl", s(a, "otherUrl"),
                        "detailUrl", s(t, "detailUrl"), "tagList", a.get("tagList")));
            }
            return out;
        });
        s.route("/informationRecord/detailInfo", r -> {
            JsonObject a = r.db.need("articles", "文章不存在", "id", r.need("id"));
            a.addProperty("readCount", i(a, "readCount") + 1);
            return article(r, a);
        });
        s.route("/service/healthLectureList", r -> obj("bannerImageUrl", s(r.db.config, "lectureBannerUrl"),
                "healthLectureList", array(page(r.db.all("lectures"), r.i("page", 1), 10, 1))));
        s.route("/service/healthLecture", r -> r.db.need("lectures", "课程不存在", "id", r.need("id")));
        s.route("/service/addHealthLecturePlayCount", r -> {
            JsonObject lecture = r.db.need("lectures", "课程不存在", "id", r.need("id"));
            lecture.addProperty("remark3", String.valueOf(i(lecture, "remark3") + 1));
            return text(s(lecture, "remark3"));
        });
        s.route("/special/column/item/content", r ->
                array(page(r.db.where("homeColumns", "columnId", r.need("columnId")), r.i("page", 1), r.i("pageSize", 10), 1)));
        s.route("/share/getshare", r -> {
            JsonObject item = item(r.db, r.need("type"), r.need("itemId"));
            if (item == null) {
                throw fail("内容不存在");
            }
            String title = r.s("title").isEmpty() ? (item.has("title") ? s(item, "title") : s(item, "name") + s(item, "theme")) : r.s("title");
            return obj("title", title, "description", s(item, "summary"), "url", shareUrl(r, r.s("type"), r.s("itemId")),
                    "imageUrl", s(item, "logourl") + s(item, "imgUrl") + s(item, "imageUrl"));
        });
        s.route("/common/exist", r -> {
            boolean exist = item(r.db, r.need("type"), r.need("id")) != null;
            return obj("exist", exist, "url", exist ? shareUrl(r, r.s("type"), r.s("id")) : "");
        });
        s.route("/common/shareLink", r -> {
            if (item(r.db, r.need("type"), r.need("id")) == null) {
                throw fail("内容不存在");
            }
            return obj("url", shareUrl(r, r.s("type"), r.s("id")) + "&userId=" + r.s("userId"));
        });
    }

    private static List<JsonObject> articles(Store db, String key, String value) {
        List<JsonObject> rows = new ArrayList<>(db.where("articles", key, value));
        rows.sort((a, b) -> Long.compare(l(b, "releaseTime"), l(a, "releaseTime")));
        return rows;
    }

    /** An article as the app reads it: its detail page on this server unless it links elsewhere. */
    private static JsonObject article(Req r, JsonObject a) {
        JsonObject out = a.deepCopy();
        out.addProperty("detailUrl", r.url("/web/article.html"));
        return out;
    }

    /** An article, a lecture, an activity page or a product, by the share type (the app writes some in capitals). */
    private static JsonObject item(Store db, String type, String id) {
        if ("lecture".equalsIgnoreCase(type)) {
            return db.one("lectures", "id", id);
        }
        if (type.matches("(?i)activityPage|page")) {
            return db.one("activities", "id", id);
        }
        if ("product".equalsIgnoreCase(type)) {
            return db.one("products", "id", id.toUpperCase());
        }
        return db.one("articles", "id", id);
    }

    private static String shareUrl(Req r, String type, String id) {
        return r.url("/web/share.html?type=" + type + "&id=" + id);
    }
}
