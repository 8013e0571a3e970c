/*
 * Part of the stand-in backend (see BackendServer): checkup bookings (claiming a checkup by its
 * check id or the examinee's id card, the examinee's data, check units, day capacities, booking,
 * moving and cancelling), hospital registration look-ups and companion appointments. Booking
 * status: "0" not booked, "1" booked, "2" checked, "3" report out, "4" refunded.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.BackendServer.*;

final class BookingRoutes {

    private BookingRoutes() {
    }

    static void register(BackendServer s) {
        s.route("/tijian/book/cityList", r -> array(r.db.all("bookCities")));
        s.route("/tijian/book/bookList", r -> array(r.db.where("bookings", "userId", r.uid())));
        s.route("/tijian/book/bookDetail", r -> {
            for (JsonObject b : r.db.where("bookings", "userId", r.uid())) {
                if (r.need("bookId").equals(s(b, "sglcheckId")) || r.s("bookId").equals(s(b, "recordId"))) {
                    return b;
                }
            }
            throw fail("预约不存在");
        });
        s.route("/tijian/book/parentsRecommend", r -> {
            JsonObject user = r.user();
            JsonObject data = r.db.config.getAsJsonObject("recommendData").deepCopy();
            if (!r.s("data").isEmpty() || !s(user, "birthday").isEmpty()) {
                JsonObject asked = r.s("data").isEmpty() ? user : r.json("data").getAsJsonObject();
                data.addProperty("sex", "1".equals(s(asked, "sex")) ? "男" : "女");
                if (s(asked, "birthday").length() >= 4) {
                    int decade = (Integer.parseInt(now("yyyy")) - Integer.parseInt(s(asked, "birthday").substring(0, 4))) / 10 * 10;
                    data.addProperty("ageRange", decade + "-" + (decade + 10));
                }
            }
            return data;
        });
        s.route("/tijian/book/userRecommend", r -> {
            JsonObject data = r.json("data").getAsJsonObject();
            JsonObject user = r.user();
            for (String key : new String[]{"birthday", "sex", "isMarry", "checkCityId"}) {
                user.addProperty(key, s(data, key));
            }
            JsonObject owner = r.db.need("members", "家庭成员不存在", "accountId", r.uid(), "isOwner", "true");
            if (!s(data, "name").isEmpty()) {
                owner.addProperty("userName", s(data, "name"));
            }
            owner.addProperty("sex", s(data, "sex"));
            return text(r.uid());
        });
        s.route("/tijian/book/getPersonBySglcheckIdName", r ->
                claim(r, r.db.where("bookings", "sglcheckId", r.need("sglcheckId"), "checkUserName", r.need("checkUserName"))));
        s.route("/tijian/book/getPersonByPhoneIdCardV2", r ->
                claim(r, r.db.where("bookings", "checkUserIdNo", r.need("idCard"), "checkUserMobile", r.need("mobile"))));
        s.route("/tijian/book/writePersonInfo", r -> {
            JsonObject b = booking(r, "sglcheckId", r.need("sglcheckId"));
            copy(r, b, "orderType", "orderCode", "checkUserName", "checkUserIdType", "checkUserIdNo", "sex", "birthDate",
                    "isMarry", "checkUserMobile", "checkCityId", "ethnic");
            b.addProperty("checkUserSex", s(b, "sex"));
            b.addProperty("ethinc", s(b, "ethnic"));
            JsonArray groups = r.db.config.getAsJsonArray("personGroups");
            return obj("sglcheckId", s(b, "sglcheckId"), "hasCjOptionList", false, "isPersonGroupOnly", groups.size() == 1,
                    "personGroupList", groups, "cjOptionList", new JsonArray());
        });
        s.route("/tijian/book/writeGroup", r -> {
            JsonObject group = r.json("group").getAsJsonObject();
            JsonObject b = booking(r, "sglcheckId", s(group, "sglcheckId"));
            b.addProperty("groupCode", s(group, "groupCode"));
            b.addProperty("checkCityId", s(group, "checkCityId"));
            return array(units(r.db, s(group, "checkCityId"), null, null));
        });
        s.route("/tijian/book/getDeptListSortByDistance", r -> {
            double lng = Double.parseDouble(r.need("longitude"));
            double lat = Double.parseDouble(r.need("latitude"));
            return array(page(units(r.db, r.s("cityId"), lng, lat), r.i("page", 0), r.i("pageSize", 10), 0));
        });
        s.route("/appoint/registration/checkHospital", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : r.db.where("checkUnits", "cityCode", r.need("cityCode"))) {
                out.add(obj("hospitalName", s(u, "checkUnitName"), "hospitalCode", s(u, "hospitalCode")));
            }
            return out;
        });
        s.route("/appoint/registration/bookNum", r -> {
            JsonObject unit = unit(r.db, r.need("hospitalCode"));
            JsonArray out = new JsonArray();
            for (int d = 1; d <= 14; d++) {
                long day = System.currentTimeMillis() + d * 24L * 3600 * 1000;
                int booked = booked(r.db, s(unit, "checkUnitId"), time(day, "yyyy-MM-dd"));
                out.add(obj("date", time(day, "yyyy/MM/dd"), "canOrder", booked < i(unit, "maxNum") ? 0 : 1, "provideVipData", 0,
                        "vipMaxNum", 0, "vipOrderNum", 0, "maxNum", i(unit, "maxNum"), "orderNum", booked, "sex", 2));
            }
            return out;
        });
        s.route("/appoint/registration/createCode", r -> {
            JsonObject b = booking(r, "recordId", r.need("recordId"));
            b.addProperty("checkUserName", r.need("userName"));
            b.addProperty("checkUserIdType", r.s("idType"));
            b.addProperty("checkUserIdNo", r.need("idNumber"));
            b.addProperty("checkUserMobile", r.need("mobile"));
            b.addProperty("checkCityName", r.s("cityName"));
            b.addProperty("checkCityId", r.s("cityCode"));
            b.addProperty("ethnic", r.s("raceCode"));
            b.addProperty("birthDate", r.s("birthday"));
            b.addProperty("checkUserSex", "1".equals(r.s("sex")) ? "男" : "女");
            b.addProperty("isMarry", r.s("marriage"));
            b.addProperty("hospitalOrderId", "H" + r.db.id());
            return obj("hospitalOrderId", s(b, "hospitalOrderId"), "medicalPackage", s(b, "itemName"));
        });
        s.route("/appoint/registration/bookServer", r -> {
            JsonObject b = booking(r, "recordId", r.need("recordId"));
            if (!r.need("hospitalOrderId").equals(s(b, "hospitalOrderId"))) {
                throw fail("请先填写体检人信息");
            }
            if ("1".equals(s(b, "status"))) {
                throw fail("已预约");
            }
            JsonObject unit = unit(r.db, r.need("unitId"));
            setDate(r, b, unit, r.need("bookDate"));
            b.addProperty("jjkBookCode", r.s("jjkBookCode").isEmpty() ? "B" + r.db.id() : r.s("jjkBookCode"));
            b.addProperty("status", "1");
            return text(s(b, "jjkBookCode"));
        });
        s.route("/appoint/registration/updateBookTime", r -> {
            JsonObject b = booked(r);
            setDate(r, b, r.db.one("checkUnits", "checkUnitId", s(b, "checkUnitId")), r.need("bookDate"));
            return text(s(b, "bookDate"));
        });
        s.route("/appoint/registration/cancellationOfBook", r -> {
            JsonObject b = booked(r);
            b.addProperty("status", "0");
            // The appointment code stays with the purchase: the checkup can be booked with it again.
            for (String key : new String[]{"bookDate", "checkDate", "checkUnitId", "checkUnitName", "checkUnitAddress"}) {
                b.addProperty(key, "");
            }
            return text(s(b, "recordId"));
        });
        s.route("/common/url", r -> obj("pageUrl", s(r.db.config, "bookPagePath").isEmpty() ? "" : r.url(s(r.db.config, "bookPagePath"))));
        s.route("/hospital/list/citys", r -> {
            JsonArray cities = new JsonArray();
            int total = 0;
            for (JsonObject c : r.db.where("hospitalCities", "provinceId", r.need("provinceId"))) {
                int n = r.db.where("hospitals", "cityId", s(c, "cityId")).size();
                total += n;
                JsonObject city = c.deepCopy();
                city.addProperty("hospitalCount", String.valueOf(n));
                cities.add(city);
            }
            return obj("totalCount", String.valueOf(total), "cityList", cities);
        });
        s.route("/hospital/list/hospitals", r -> {
            List<JsonObject> rows = r.s("cityId").isEmpty() ? r.db.where("hospitals", "provinceId", r.need("provinceId"))
                    : r.db.where("hospitals", "cityId", r.s("cityId"));
            return array(page(rows, r.i("page", 1), r.i("pageSize", 10), 1));
        });
        s.route("/hospital/list/departments", r -> {
            r.db.need("hospitals", "医院不存在", "hospitalId", r.need("hospitalId"));
            return array(r.db.where("departments", "hospitalId", r.s("hospitalId")));
        });
        s.route("/hospital/listByHospitalOrDepartment", r -> {
            String key = r.need("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : r.db.all("hospitals")) {
                boolean dept = false;
                for (JsonObject d : r.db.where("departments", "hospitalId", s(h, "hospitalId"))) {
                    dept |= s(d, "deptName").contains(key);
                }
                if (dept || s(h, "hospitalName").contains(key)) {
                    rows.add(h);
                }
            }
            return array(page(rows, r.i("page", 1), r.i("pageSize", 10), 1));
        });
        s.route("/doctor/v9/companionDiagnostics/add", r -> {
            JsonObject a = r.json("appointment").getAsJsonObject();
            for (String key : new String[]{"companionName", "phoneNumber", "hospitalId", "serveDate"}) {
                if (s(a, key).isEmpty()) {
                    throw fail("缺少参数 " + key);
                }
            }
            r.db.need("hospitals", "医院不存在", "hospitalId", s(a, "hospitalId"));
            a.addProperty("status", "1");
            a.addProperty("userId", r.uid());
            r.db.add("companions", a);
            return text("0");
        });
        s.route("/hospital/regist/save", r -> {
            JsonObject a = r.json("appointment").getAsJsonObject();
            for (String key : new String[]{"hospitalId", "appUserName", "appPhone"}) {
                if (s(a, key).isEmpty()) {
                    throw fail("缺少参数 " + key);
                }
            }
            JsonObject h = r.db.need("hospitals", "医院不存在", "hospitalId", s(a, "hospitalId"));
            a.addProperty("hospitalName", s(h, "hospitalName"));
            JsonObject d = r.db.one("departments", "deptId", s(a, "hospitalDepartmentId"));
            a.addProperty("departmentName", s(d, "deptName"));
            a.addProperty("status", "0");
            a.addProperty("serialNo", "G" + r.db.id());
            a.addProperty("appointmentTimeStr", s(a, "visitStartTime") + " 至 " + s(a, "visitEndTime"));
            a.addProperty("userId", r.uid());
            r.db.add("registers", a);
            return text(s(a, "serialNo"));
        });
        s.route("/hospital/list/registers", r -> mine(r, "registers"));
        s.route("/doctor/v9/transformDiagnostics/list", r -> mine(r, "transfers"));
        s.route("/doctor/v9/surgicalAppointment/list", r -> mine(r, "operations"));
        s.route("/doctor/v9/companionDiagnostics/list", r -> mine(r, "companions"));
    }

    /** A page (from 1) of the user's rows of a table, newest first. */
    private static JsonArray mine(Req r, String table) {
        List<JsonObject> rows = new ArrayList<>(r.db.where(table, "userId", r.uid()));
        Collections.reverse(rows);
        return array(page(rows, r.i("page", 1), r.i("pageSize", 10), 1));
    }

    /** The user's booking by a key. */
    private static JsonObject booking(Req r, String key, String value) {
        return r.db.need("bookings", "预约不存在", key, value, "userId", r.uid());
    }

    private static JsonObject booked(Req r) {
        JsonObject b = booking(r, "jjkBookCode", r.need("jjkBookCode"));
        if (!"1".equals(s(b, "status"))) {
            throw fail("当前状态不能修改预约");
        }
        return b;
    }

    /** Bookings found for an examinee become the user's; answered as BookPersonInfoEntity rows. */
    private static Object claim(Req r, List<JsonObject> found) {
        if (found.isEmpty()) {
            throw fail("未查询到体检人信息");
        }
        for (JsonObject b : found) {
            if (!s(b, "userId").isEmpty() && !s(b, "userId").equals(r.uid())) {
                throw fail("该体检已被其他账号绑定");
            }
            b.addProperty("userId", r.uid());
        }
        return array(found);
    }

    private static void copy(Req r, JsonObject into, String... keys) {
        for (String key : keys) {
            if (!r.s(key).isEmpty()) {
                into.addProperty(key, r.s(key));
            }
        }
    }

    /** A check unit by its hospital code (the registration calls' unit id) or its unit id. */
    private static JsonObject unit(Store db, String code) {
        JsonObject u = db.one("checkUnits", "hospitalCode", code);
        return u != null ? u : db.need("checkUnits", "体检机构不存在", "checkUnitId", code);
    }

    private static int booked(Store db, String unitId, String day) {
        return db.where("bookings", "checkUnitId", unitId, "bookDate", day, "status", "1").size();
    }

    /** Books a unit on the day of a yyyyMMddHHmmss date, if the day has room. */
    private static void setDate(Req r, JsonObject b, JsonObject unit, String date) {
        if (!date.matches("\\d{8,14}")) {
            throw fail("日期格式错误");
        }
        String day = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        if (day.compareTo(now("yyyy-MM-dd")) <= 0) {
            throw fail("请选择今天以后的日期");
        }
        if (booked(r.db, s(unit, "checkUnitId"), day) >= i(unit, "maxNum")) {
            throw fail("该日期已约满");
        }
        b.addProperty("bookDate", day);
        b.addProperty("checkDate", day);
        b.addProperty("checkUnitId", s(unit, "checkUnitId"));
        b.addProperty("checkUnitName", s(unit, "checkUnitName"));
        b.addProperty("checkUnitAddress", s(unit, "checkUnitAddress"));
    }

    /** The check units of a city (any city when none is given) as CheckUnitEntity rows, nearest first when a place is given. */
    private static List<JsonObject> units(Store db, String cityId, Double lng, Double lat) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : cityId.isEmpty() ? db.all("checkUnits") : db.where("checkUnits", "checkCityId", cityId)) {
            JsonObject unit = pick(u, "checkUnitId", "checkUnitName", "checkUnitAddress", "checkUnitMobile");
            if (lng != null) {
                double dLat = Math.toRadians(u.get("lat").getAsDouble() - lat);
                double dLng = Math.toRadians(u.get("lng").getAsDouble() - lng);
                double a = Math.pow(Math.sin(dLat / 2), 2)
                        + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(u.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
                unit.addProperty("checkUnitDistance", Math.round(12742 * Math.asin(Math.sqrt(a)) * 100) / 100.0);
            }
            rows.add(unit);
        }
        rows.sort((x, y) -> Double.compare(x.has("checkUnitDistance") ? x.get("checkUnitDistance").getAsDouble() : 0,
                y.has("checkUnitDistance") ? y.get("checkUnitDistance").getAsDouble() : 0));
        return rows;
    }
}
