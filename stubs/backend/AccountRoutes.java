/*
 * Part of the stand-in backend (see BackendServer): log-in by SMS code, the account and its family
 * members, addresses, head images, home-page data, chat (IM) look-ups and the message centre.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import static backend.BackendServer.*;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        s.route("/code/captcha/create", AccountRoutes::captcha);
        s.route("/account/vcode", AccountRoutes::sendCode);
        s.route("/account/fastlogin", AccountRoutes::login);
        s.route("/account/reportImport/vcode/verify", r -> {
            if (!r.db.takeCode(r.need("phoneNumber"), r.need("vcode"))) {
                throw fail("验证码错误");
            }
            return text(r.s("phoneNumber"));
        });
        // The seeded version's installer (a url under /files/) is a small file this server serves.
        JsonObject seeded = s.db.config.getAsJsonObject("version");
        if (s(seeded, "url").startsWith("/files/")) {
            s.db.files.put(s(seeded, "url").substring("/files/".length()), new Bytes("application/vnd.android.package-archive",
                    ("记健康 " + s(seeded, "version")).getBytes(StandardCharsets.UTF_8)));
        }
        s.route("/version/check", r -> {
            JsonObject version = r.db.config.getAsJsonObject("version").deepCopy();
            if (s(version, "url").startsWith("/")) {
                version.addProperty("url", r.url(s(version, "url")));
            }
            return new Bare(obj("result", !s(version, "url").isEmpty(), "versioninfo", version));
        });
        s.route("/account/userRole", r -> pick(r.user(), "isHealthMember", "deadline", "continueBuy"));
        s.route("/account/userProperty", r -> {
            member(r, r.need("familyUserId"));
            return text("true".equals(s(r.user(), "businessFlag")) ? "toB" : "toC");
        });
        s.route("/account/changeUserInfo", r -> {
            JsonObject m = r.db.need("members", "家庭成员不存在", "familyId", r.need("familyId"), "accountId", r.uid());
            for (String key : new String[]{"userName", "idType", "idNo", "phoneNumber", "sex", "age", "nation"}) {
                if (!r.s(key).isEmpty()) {
                    m.addProperty(key, r.s(key));
                }
            }
            return m;
        });
        s.route("/account/identity/unbind", r -> {
            JsonObject m = r.db.need("members", "家庭成员不存在", "familyId", r.need("familyId"), "accountId", r.uid());
            if (m.get("isOwner").getAsBoolean()) {
                throw fail("不能删除本人");
            }
            r.db.all("members").remove(m);
            return text(s(m, "familyId"));
        });
        s.route("/account/address/delete", r -> {
            r.db.all("addresses").remove(r.db.need("addresses", "地址不存在", "id", r.need("id"), "userId", r.uid()));
            return text(r.s("id"));
        });
        s.route("/account/address/get", r -> array(r.db.where("addresses", "userId", r.uid())));
        s.route("/account/address/create", r -> {
            JsonObject a = r.db.add("addresses", obj("id", r.db.id(), "userId", r.uid(), "status", 1));
            address(r, a);
            return text(s(a, "id"));
        });
        s.route("/account/address/update", r -> {
            address(r, r.db.need("addresses", "地址不存在", "id", r.need("id"), "userId", r.uid()));
            return text(r.s("id"));
        });
        s.route("/account/identity/bind", r -> {
            JsonObject m;
            if (r.s("familyId").isEmpty()) {
                if (!r.db.takeCode(r.need("phoneNumber"), r.need("vcode"))) {
                    throw fail("验证码错误");
                }
                m = r.db.add("members", obj("familyId", r.db.id(), "accountId", r.uid(), "userId", r.uid(), "role", "family",
                        "isHealthMember", "0", "importFlag", 0, "isOwner", false, "isOwnerLocal", false, "headImg", ""));
                m.addProperty("familyUserId", s(m, "familyId"));
            } else {
                m = r.db.need("members", "家庭成员不存在", "familyId", r.s("familyId"), "accountId", r.uid());
            }
            for (String key : new String[]{"userName", "idType", "idNo", "phoneNumber", "sex", "age", "nation", "diseaseHistory"}) {
                if (!r.s(key).isEmpty()) {
                    m.addProperty(key, r.s(key));
                }
            }
            if (s(m, "userName").isEmpty() || s(m, "idNo").isEmpty()) {
                r.db.all("members").remove(m);
                throw fail("请填写姓名和证件号码");
            }
            if (!r.s("headImg").isEmpty()) {
                String name = r.db.id() + ".jpg";
                r.db.files.put(name, new Bytes("image/jpeg", Base64.getDecoder().decode(r.s("headImg"))));
                m.addProperty("headImg", r.url("/files/" + name));
            }
            return m;
        });
        s.route("/tag/get", r -> array(r.db.where("tags", "type", r.need("type"))));
        s.route("/uploadheadimg", r -> {
            JsonObject user = r.userOrNull();
            if (user == null || r.s("file").isEmpty()) {
                return new Bare(obj("result", "0", "message", user == null ? "登录已失效，请重新登录" : "缺少文件"));
            }
            String name = r.db.id() + "-" + r.s("fileName").replaceAll("[^A-Za-z0-9._]", "");
            r.db.files.put(name, new Bytes("image/jpeg", Base64.getDecoder().decode(r.s("file"))));
            String url = r.url("/files/" + name);
            user.addProperty("profileImgUrl", url);
            r.db.need("members", "家庭成员不存在", "accountId", s(user, "userId"), "isOwner", "true").addProperty("headImg", url);
            return new Bare(obj("result", "1", "message", url));
        });
        s.route("/files/", r -> {
            Bytes file = r.db.files.get(r.path.substring("/files/".length()));
            if (file == null) {
                throw fail("文件不存在");
            }
            return file;
        });
        s.route("/floatWindow/getByType", r -> r.db.need("floatWindows", "没有浮窗", "type", r.need("type")));
        s.route("/openApp/info", r -> {
            long now = System.currentTimeMillis();
            for (JsonObject ad : r.db.all("ads")) {
                if (l(ad, "onTime") <= now && now < l(ad, "offTime")) {
                    JsonObject out = ad.deepCopy();
                    out.addProperty("imgUrl", s(ad, "imgUrl").isEmpty() ? r.url("/openApp/image?id=" + s(ad, "id")) : s(ad, "imgUrl"));
                    return out;
                }
            }
            throw fail("没有广告");
        });
        s.route("/openApp/image", r -> picture(s(r.db.need("ads", "没有广告", "id", r.need("id")), "name"), 360, 640));
        s.route("/haodf/homePageUrl", r -> obj("homePageUrl", s(r.db.config, "haodfHomePageUrl")));
        s.route("/doctor/v9/carouselFigure", r -> array(r.db.all("banners")));
        s.route("/config/getAllService", r -> services(r, r.db.all("services")));
        s.route("/config/getService", r -> services(r, r.db.where("zzaServices", "serviceKey", r.need("serviceKey"))));
        s.route("/doctor/subModule", r -> {
            // A module's page on this server is given as its address here.
            JsonArray out = array(r.db.where("vipModules", "moduleType", r.need("moduleType")));
            for (int k = 0; k < out.size(); k++) {
                JsonObject row = out.get(k).getAsJsonObject();
                row.addProperty("linkUrl", s(row, "linkUrl").startsWith("/") ? r.url(s(row, "linkUrl")) : s(row, "linkUrl"));
            }
            return out;
        });
        s.route("/doctor/v7.2/index", r -> {
            member(r, r.need("familyId"));
            JsonObject home = r.db.config.getAsJsonObject("homeData").deepCopy();
            JsonArray limits = new JsonArray();
            for (JsonObject sale : r.db.all("flashSales")) {
                for (JsonObject p : ShopRoutes.saleProducts(r.db, sale)) {
                    JsonObject product = p.getAsJsonObject("product");
                    limits.add(obj("originalPrice", i(product, "originalPrice") / 100.0, "discountPrice", i(product, "price") / 100.0,
                            "productLogo", s(product, "imageUrl")));
                }
            }
            home.add("timingActivityInfo", limits);
            return home;
        });
        s.route("/doctor/v9/index", r -> {
            JsonObject m = member(r, r.need("familyId"));
            return text(HealthRoutes.encode(r.db, "home", healthHome(r, m).toString()));
        });
        s.route("/doctor/v7/list", r -> {
            JsonObject doctor = r.db.one("doctors", "doctorId", r.s("doctorId"));
            return new Bare(doctor == null ? obj("status", "1", "msg", "医生不存在")
                    : obj("status", "0", "msg", "success", "hasMore", "0", "doctorList", new JsonObject[]{doctor}));
        });
        s.route("/customService/autoReply", r -> r.db.need("customerServices", "客服不存在", "kfId", r.need("kfId")).get("autoReply"));
        s.route("/account/customerService/im/token", r -> {
            JsonObject kf = r.db.need("customerServices", "客服不存在", "kfId", r.need("kfId"));
            if (r.db.one("kfChats", "userId", r.uid(), "rongyunUserId", s(kf, "rongyunUserId")) == null) {
                r.db.add("kfChats", obj("id", r.db.id(), "userId", r.uid(), "rongyunUserId", s(kf, "rongyunUserId"),
                        "createTime", System.currentTimeMillis()));
            }
            return obj("userId", s(kf, "rongyunUserId"), "userName", s(kf, "userName"), "token", imToken(r));
        });
        s.route("/account/customerService/chatList", r -> array(r.db.where("kfChats", "userId", r.uid())));
        s.route("/account/im/token", r -> obj("token", imToken(r)));
        s.route("/service/getRongyunGroupByGroupId", r -> r.db.need("rongGroups", "群组不存在", "groupId", r.need("groupId")));
        s.route("/service/getbyRongyunId", r -> {
            String id = r.need("rongyunId");
            JsonObject agent = r.db.one("customerServices", "rongyunUserId", id);
            if (agent != null) {
                return obj("userId", id, "userName", s(agent, "userName"), "imageUrl", "");
            }
            JsonObject user = r.db.need("users", "用户不存在", "userId", id);
            return obj("userId", id, "userName", s(user, "nickName"), "imageUrl", s(user, "profileImgUrl"));
        });
        s.route("/v6/message/center", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : r.db.where("messages", "userId", r.uid())) {
                if (r.s("pushType").isEmpty() || r.s("pushType").equals(s(m, "pushType"))) {
                    rows.add(m);
                }
            }
            rows.sort((a, b) -> Long.compare(l(b, "time"), l(a, "time")));
            List<JsonObject> page = page(rows, r.i("page", 1), r.i("pageSize", 20), 1);
            JsonArray out = array(page);
            for (JsonObject m : page) {
                m.addProperty("isRead", "1");
            }
            for (JsonElement m : out) {
                if (s(m.getAsJsonObject(), "url").startsWith("/")) {
                    m.getAsJsonObject().addProperty("url", r.url(s(m.getAsJsonObject(), "url")));
                }
            }
            return out;
        });
        s.route("/hospital/weiyi/url", r -> {
            JsonObject m = member(r, r.need("familyUserId"));
            return text(r.url("/web/guahao.html?familyUserId=" + s(m, "familyUserId") + "&type=" + r.s("type")));
        });
    }

    /** Service rows, their pages on this server. */
    private static JsonArray services(Req r, List<JsonObject> rows) {
        JsonArray out = array(rows);
        for (int k = 0; k < out.size(); k++) {
            JsonObject row = out.get(k).getAsJsonObject();
            row.addProperty("serviceUrl", r.url(s(row, "serviceUrl")));
        }
        return out;
    }

    private static void address(Req r, JsonObject a) {
        for (String key : new String[]{"contactName", "contactPhone", "province", "city1", "address"}) {
            a.addProperty(key, r.need(key));
        }
        boolean only = r.db.where("addresses", "userId", r.uid()).size() == 1;
        if (r.i("isDefault", 0) == 1 || only) {
            for (JsonObject other : r.db.where("addresses", "userId", r.uid())) {
                other.addProperty("isDefault", 0);
            }
            a.addProperty("isDefault", 1);
        }
    }

    /** A family member of the logged-in account, by familyId or familyUserId. */
    static JsonObject member(Req r, String id) {
        String account = r.uid();
        for (JsonObject m : r.db.where("members", "accountId", account)) {
            if (id.equals(s(m, "familyId")) || id.equals(s(m, "familyUserId"))) {
                return m;
            }
        }
        throw fail("家庭成员不存在");
    }

    private static Object captcha(Req r) {
        String key = r.need("key");
        String code = "";
        for (int k = 0; k < 4; k++) {
            code += "ABCDEFGHJKMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(31));
        }
        r.db.captchas.put(key, code);
        return picture(code, 100, 40);
    }

    /** A PNG of the text on white, as the captcha and the open-screen ad are drawn. */
    private static Bytes picture(String code, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(code, 16, 28);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Bytes("image/png", png.toByteArray());
    }

    private static Object sendCode(Req r) {
        String phone = r.need("phoneNumber");
        if (!phone.matches("1\\d{10}")) {
            throw fail("手机号码格式错误");
        }
        if (!r.s("jCodeKey").isEmpty()) {
            String want = r.db.captchas.remove(r.s("jCodeKey"));
            if (want == null || !want.equalsIgnoreCase(r.s("jCode"))) {
                throw new Fail("-1", "图形验证码错误");
            }
        } else {
            r.need("captchaToken");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.db.smsCodes.put(phone, obj("code", code, "time", System.currentTimeMillis()));
        // The SMS code is only printed to the server console, together with the scene and type; no
        // text message is sent. A tester has to read the code from this log, whereas the real
        // service sends it to the phone.
        System.out.println("[backend] SMS code for " + phone + " (" + r.s("scene") + ", " + r.s("type") + "): " + code);
        return obj("message", "验证码已发送");
    }

    /** Log-in by an SMS code, or by the last code that logged this phone in (fast log-in). */
    private static Object login(Req r) {
        String phone = r.need("phoneNumber");
        String code = r.need("vcode");
        JsonObject user = r.db.one("users", "phoneNumber", phone);
        if (!r.db.takeCode(phone, code) && (user == null || !code.equals(s(user, "fastLoginPwd")))) {
            throw fail("WRONG_VCODE");
        }
        if (user == null) {
            String userId = r.db.id();
            user = r.db.add("users", obj("userId", userId, "phoneNumber", phone, "nickName", "用户" + phone.substring(7),
                    "profileImgUrl", "", "createTimestamp", now("yyyy-MM-dd HH:mm:ss"), "businessFlag", false,
                    "userRecommend", false, "isHealthMember", "0", "deadline", "", "continueBuy", "0"));
            r.db.add("members", obj("familyId", r.db.id(), "accountId", userId, "userId", userId, "familyUserId", userId,
                    "userName", "", "idType", "1", "idNo", "", "phoneNumber", phone, "sex", "1", "age", "", "nation", "",
                    "headImg", "", "role", "owner", "diseaseHistory", "", "isHealthMember", "0", "importFlag", 0,
                    "isOwner", true, "isOwnerLocal", false));
        }
        String token = token();
        r.db.sessions.put(token, s(user, "userId"));
        JsonObject out = pick(user, "userId", "phoneNumber", "nickName", "profileImgUrl", "createTimestamp", "lastLoginTime",
                "businessFlag", "userRecommend", "isHealthMember");
        out.addProperty("token", token);
        JsonObject owner = r.db.one("members", "accountId", s(user, "userId"), "isOwner", "true");
        out.addProperty("userName", s(owner, "userName"));
        out.addProperty("sex", s(owner, "sex"));
        out.addProperty("isMarry", s(user, "isMarry"));
        out.addProperty("birthday", s(user, "birthday"));
        out.add("idNumberList", array(r.db.where("members", "accountId", s(user, "userId"))));
        user.addProperty("fastLoginPwd", code);
        user.addProperty("lastLoginTime", now("yyyy-MM-dd HH:mm:ss"));
        return out;
    }

    private static String imToken(Req r) {
        // The IM token is put together here from the user id and random characters rather than
        // issued by the chat service, so a real chat server will not accept it.
        String token = "im-" + r.uid() + "-" + token().substring(0, 12);
        r.user().addProperty("imToken", token);
        return token;
    }

    /** The home page of a family member: activity, abnormal items and their follow-up, doctors. */
    private static JsonObject healthHome(Req r, JsonObject m) {
        JsonObject home = r.db.config.getAsJsonObject("healthPages").deepCopy();
        for (String key : new ArrayList<>(home.keySet())) {
            if (s(home, key).startsWith("/")) {
                home.addProperty(key, r.url(s(home, key)));
            }
        }
        JsonObject joined = r.db.one("participants", "userId", s(m, "familyUserId"));
        if (joined != null) {
            JsonObject activity = r.db.one("activities", "id", s(joined, "activityId"));
            home.add("activityData", obj("activityId", s(activity, "id"), "enterpriseId", s(activity, "enterpriseId"),
                    "deviceInfo", activity.get("deviceInfo"), "showGroup", true));
        }
        home.add("abnormalSummary", HealthRoutes.exceptions(r.db, s(m, "idType"), s(m, "idNo"), s(m, "phoneNumber"), s(m, "userName")));
        JsonObject tracking = r.db.one("abnormalSales", "idNo", s(m, "idNo"));
        if (tracking != null) {
            home.add("abnormalTracking", tracking);
        }
        home.add("doctorInfo", obj("isEnterpriseUser", joined != null ? "1" : "0", "doctorInfosData", array(r.db.all("doctors"))));
        return home;
    }
}
