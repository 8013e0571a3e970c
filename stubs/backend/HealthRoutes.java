/*
 * Part of the stand-in backend (see BackendServer): checkup reports and their abnormal items, gene
 * and check cards, gene kit binding, report files, blood pressure and sugar records and their
 * analyses, health plans, and enterprise
 * step activities (uploaded steps, rankings of people and groups, likes, devices, quizzes).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.*;

final class HealthRoutes {

    private HealthRoutes() {
    }

    static void register(BackendServer s) {
        // A reading seeded with startInHours was taken that many hours after the hour the server starts in.
        long hour = 3600 * 1000L;
        long start = System.currentTimeMillis() / hour * hour;
        for (String table : new String[]{"bloodPressure", "bloodSugar"}) {
            for (JsonObject row : s.db.all(table)) {
                if (row.has("startInHours")) {
                    row.addProperty("createTime", String.valueOf(start + l(row, "startInHours") * hour));
                    row.addProperty("updateTime", s(row, "createTime"));
                }
            }
        }
        s.route("/reports/withtime", r -> {
            r.user();
            return text(encode(r.db, "reports", array(reports(r.db, r.need("idNo"), r.need("phoneNumber"))).toString()));
        });
        s.route("/reports/updateNewFlag", r -> {
            JsonObject report = report(r, r.need("sglCheckId"));
            report.addProperty("reportIsNew", "0");
            return text(s(report, "sglCheckId"));
        });
        s.route("/report/getuserabnormalitem", r -> {
            r.user();
            return exceptions(r.db, r.s("idType"), r.need("idNo"), r.need("phoneNumber"), "");
        });
        s.route("/report/export", r -> {
            JsonObject report = report(r, r.need("sglCheckId"));
            r.need("time");
            r.need("sign");
            List<String> lines = new ArrayList<>();
            lines.add(s(report, "name") + "  " + s(report, "registDate") + "  " + s(report, "registDeptName"));
            for (JsonElement u : report.getAsJsonArray("checkUpUnits")) {
                for (JsonElement item : u.getAsJsonObject().getAsJsonArray("checkUpItems")) {
                    JsonObject it = item.getAsJsonObject();
                    lines.add(s(it, "itemName") + ": " + s(it, "itemResult") + " " + s(it, "itemUnit"));
                }
            }
            return new Bytes("application/pdf", pdf(lines));
        });
        s.route("/gens/getusergens", r -> {
            r.user();
            JsonObject m = r.db.one("members", "accountId", r.uid(), "familyId", r.need("userTel"));
            List<JsonObject> cards = r.db.where("geneCards", "checkerPhone", m == null ? r.s("userTel") : s(m, "phoneNumber"));
            cards.removeIf(c -> "false".equals(s(c, "imported")));
            return array(cards);
        });
        s.route("/checkCard/list", r -> {
            JsonObject user = r.userOrNull();
            if (user == null) {
                return new Bare(obj("errorCode", 2, "data", null));
            }
            JsonArray cards = array(r.db.where("checkCards", "checkerPhone", s(user, "phoneNumber")));
            for (JsonElement c : cards) {
                if (i(c.getAsJsonObject(), "status") == 1110 || i(c.getAsJsonObject(), "status") == 1111) {
                    c.getAsJsonObject().addProperty("url", r.url("/web/tap-report.html?guideBarCode=" + s(c.getAsJsonObject(), "guideBarCode")));
                }
            }
            return new Bare(obj("errorCode", 0, "data", cards));
        });
        s.route("/tap/get", r -> {
            JsonObject card = r.userOrNull() == null ? null : r.db.one("checkCards", "guideBarCode", r.s("guideBarCode"));
            if (card == null || !(i(card, "status") == 1110 || i(card, "status") == 1111)) {
                return new Bare(obj("code", "fail", "msg", card == null ? "报告不存在" : "报告未出"));
            }
            String name = "tap-" + s(card, "guideBarCode") + ".pdf";
            List<String> lines = new ArrayList<>();
            lines.add(s(card, "name") + "  " + s(card, "product") + "  " + s(card, "date"));
            lines.add(s(card, "subcom"));
            r.db.files.put(name, new Bytes("application/pdf", pdf(lines)));
            return new Bare(obj("code", "success", "msg", r.url("/files/" + name)));
        });
        s.route("/yikangReport/list", r -> {
            String phone = r.s("phoneNumber").isEmpty() ? s(r.user(), "phoneNumber") : r.s("phoneNumber");
            r.user();
            return array(r.db.where("yikangReports", "phoneNumber", phone));
        });
        s.route("/v5_2/importflag", r -> {
            JsonObject m = r.s("familyId").isEmpty() ? r.db.need("members", "家庭成员不存在", "accountId", r.uid(), "isOwner", "true")
                    : AccountRoutes.member(r, r.s("familyId"));
            if (reports(r.db, r.need("idNo"), r.need("phoneNumber")).isEmpty()) {
                throw fail("未查询到该证件的体检报告");
            }
            m.addProperty("idType", r.s("idType"));
            m.addProperty("idNo", r.s("idNo"));
            if (!r.s("userName").isEmpty()) {
                m.addProperty("userName", r.s("userName"));
            }
            m.addProperty("importFlag", 1);
            return m;
        });
        s.route("/gens/getreportbyemail", r -> {
            JsonObject card = r.db.need("geneCards", "报告不存在", "barCode", r.need("barCode"), "checkerPhone", s(r.user(), "phoneNumber"));
            if (!r.need("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw fail("邮箱格式错误");
            }
            r.db.add("mails", obj("barCode", s(card, "barCode"), "email", r.s("email"), "time", now("yyyy-MM-dd HH:mm:ss")));
            System.out.println("[backend] report " + s(card, "barCode") + " mailed to " + r.s("email"));
            return text(r.s("email"));
        });
        s.route("/hm/sign", r -> {
            r.user();
            String sign = token();
            r.db.add("hmSigns", obj("phoneNumber", r.need("phoneNumber"), "sign", sign));
            return text(sign);
        });
        s.route("/hm/report", r -> {
            if (r.db.one("hmSigns", "sign", r.s("sign")) == null) {
                return new Bare(obj("errorcode", "2", "msg", "签名无效，请重新验证"));
            }
            JsonObject account = r.db.one("hmAccounts", "organization", r.s("organization"), "account", r.s("account"), "password", r.s("password"));
            return new Bare(account == null ? obj("errorcode", "1", "msg", "账号或密码错误")
                    : obj("errorcode", "0", "msg", "success", "url", r.url("/web/hm-report.html?organization=" + s(account, "organization")
                    + "&account=" + s(account, "account")), "type", s(account, "type")));
        });
        s.route("/abnormality/traced", r -> {
            JsonObject m = AccountRoutes.member(r, r.need("familyId"));
            return r.db.need("abnormalSales", "没有异常跟踪", "idNo", s(m, "idNo"));
        });
        s.route("/doctor/listHealthPlan", r -> {
            // The doctors' plans stored for the member, newest first, and the questionnaire.
            JsonObject m = AccountRoutes.member(r, r.need("familyId"));
            JsonObject plan = r.db.config.getAsJsonObject("healthPlan").deepCopy();
            JsonObject question = plan.getAsJsonObject("questionHealthPlan");
            question.addProperty("planUrl", r.url(s(question, "planUrl")));
            List<JsonObject> plans = r.db.where("healthPlans", "familyId", s(m, "familyId"));
            plans.sort((a, b) -> s(b, "planDate").compareTo(s(a, "planDate")));
            JsonArray doctor = plan.getAsJsonArray("doctorHealthPlans");
            for (JsonObject p : plans) {
                JsonObject out = p.deepCopy();
                out.addProperty("planUrl", r.url("/web/health-plan.html?id=" + s(p, "planId")));
                doctor.add(out);
            }
            return plan;
        });
        s.route("/meiyin/importMeiyinReport", r -> {
            JsonObject m = AccountRoutes.member(r, r.need("familyId"));
            if (!r.need("phoneNumber").equals(s(r.user(), "phoneNumber")) && !r.db.takeCode(r.s("phoneNumber"), r.need("vcode"))) {
                throw fail("验证码错误");
            }
            List<JsonObject> cards = r.db.where("geneCards", "checkerPhone", r.s("phoneNumber"), "userName", r.need("familyName"));
            if (cards.isEmpty()) {
                throw fail("未查询到基因报告");
            }
            for (JsonObject c : cards) {
                c.addProperty("imported", true);
            }
            m.addProperty("importFlag", 1);
            return text(String.valueOf(cards.size()));
        });
        s.route("/service/xueya/add", r -> {
            int high = number(r, "hVal", 40, 300);
            int low = number(r, "lVal", 30, 200);
            if (low >= high) {
                throw fail("舒张压应低于收缩压");
            }
            JsonObject rec = record(r, "bloodPressure", obj("hVal", String.valueOf(high), "lVal", String.valueOf(low),
                    "description", high >= 140 || low >= 90 ? "偏高" : high < 90 || low < 60 ? "偏低" : "正常"));
            List<JsonObject> all = r.db.where("bloodPressure", "userId", r.uid());
            rec.addProperty("averageValH", average(all, "hVal"));
            rec.addProperty("averageValL", average(all, "lVal"));
            return rec;
        });
        s.route("/service/xuetang/add", r -> {
            double value;
            try {
                value = Double.parseDouble(r.need("val"));
            } catch (NumberFormatException e) {
                throw fail("请输入数字");
            }
            if (value < 1 || value > 40) {
                throw fail("血糖值超出范围");
            }
            JsonObject rec = record(r, "bloodSugar", obj("val", r.s("val"), "recordPeriod", r.need("recordPeriod"),
                    "description", value >= 7.0 ? "偏高" : value < 3.9 ? "偏低" : "正常"));
            rec.addProperty("averageVal", average(r.db.where("bloodSugar", "userId", r.uid()), "val"));
            return rec;
        });
        s.route("/service/xueya/getall", r -> records(r, "bloodPressure"));
        s.route("/service/xuetang/getall", r -> records(r, "bloodSugar"));
        s.route("/service/dataPower/newest", r -> {
            List<JsonObject> daily = powers(r, r.need("itemType"), "1");
            JsonArray items = new JsonArray();
            String[] names = {"日报", "周报", "月报"};
            for (int k = 0; k < names.length; k++) {
                items.add(obj("itemTitle", names[k], "itemImageUrl", "", "timeType", String.valueOf(k + 1)));
            }
            JsonObject out = obj("itemList", items);
            if (!daily.isEmpty()) {
                out.add("newestReport", daily.get(0));
            }
            return out;
        });
        s.route("/service/dataPower/list", r ->
                array(page(powers(r, r.need("itemType"), r.need("timeType")), r.i("page", 1), r.i("pageSize", 10), 1)));
        s.route("/gens/verifycode", r -> text(freeKit(r, r.need("gensCode"))));
        s.route("/gens/getgensbindinfo", r -> r.db.need("geneBinds", "绑定信息不存在", "id", r.need("id"), "accountId", r.uid()));
        s.route("/gens/confirmbind", r -> {
            JsonObject bind = r.s("id").isEmpty() ? null : r.db.need("geneBinds", "绑定信息不存在", "id", r.s("id"), "accountId", r.uid());
            if (bind == null || !r.need("gensCode").equals(s(bind, "gensCode"))) {
                freeKit(r, r.need("gensCode"));
            }
            if (!r.need("phoneNumber").matches("1\\d{10}") || !r.need("userSex").matches("[01]")) {
                throw fail("请填写正确的手机号和性别");
            }
            if (bind == null) {
                bind = r.db.add("geneBinds", obj("id", r.db.id(), "accountId", r.uid(), "bindStatus", 2));
            }
            for (String key : new String[]{"gensCode", "userName", "userSex", "userNation", "userAge", "idNo", "phoneNumber"}) {
                bind.addProperty(key, r.need(key));
            }
            bind.addProperty("idType", r.i("idType", 1));
            bind.addProperty("isOwner", r.i("isOwner", 0));
            if (r.i("isOwner", 0) == 1) {
                JsonObject owner = r.db.need("members", "家庭成员不存在", "accountId", r.uid(), "isOwner", "true");
                owner.addProperty("sex", r.s("userSex"));
                owner.addProperty("age", r.s("userAge"));
                owner.addProperty("nation", r.s("userNation"));
                bind.add("memberEntity", owner.deepCopy());
            }
            if (!r.s("expressNo").isEmpty()) {
                JsonObject express = r.db.need("expresses", "快递公司不存在", "id", r.need("expressId"));
                bind.addProperty("expressNo", r.s("expressNo"));
                bind.addProperty("expressName", s(express, "zhName"));
                bind.addProperty("bindStatus", 5);
                JsonObject card = r.db.one("geneCards", "id", s(bind, "id"));
                if (card == null) {
                    card = r.db.add("geneCards", obj("id", s(bind, "id"), "time", now("yyyy-MM-dd"), "productName", "健康风险基因检测",
                            "highRisk", 0, "lowRisk", 0, "normalRisk", 0, "reportType", "1", "showIm", "0"));
                }
                card.addProperty("status", 2);
                card.addProperty("userName", r.s("userName"));
                card.addProperty("consignorName", r.s("userName"));
                card.addProperty("checkerPhone", s(r.user(), "phoneNumber"));
                card.addProperty("idNumber", r.s("idNo"));
                card.addProperty("idType", String.valueOf(r.i("idType", 1)));
                card.addProperty("barCode", r.s("gensCode"));
            }
            return bind;
        });
        s.route("/gens/updatestatusinfo", r -> {
            JsonObject bind = r.db.need("geneBinds", "绑定信息不存在", "id", r.need("id"), "accountId", r.uid());
            bind.addProperty("bindStatus", Math.max(4, i(bind, "bindStatus")));
            return text(s(bind, "id"));
        });
        s.route("/logistics/list", r -> array(r.db.all("expresses")));
        s.route("/service/data/upload", r -> {
            String userId = s(AccountRoutes.member(r, r.need("familyUserId")), "familyUserId");
            int n = 0;
            for (JsonElement e : r.json("pedometer").getAsJsonArray()) {
                JsonObject vo = e.getAsJsonObject();
                String day = s(vo, "recordingTime");
                JsonObject row = r.db.one("steps", "userId", userId, "date", day);
                if (row == null) {
                    row = r.db.add("steps", obj("userId", userId, "date", day, "step", 0));
                }
                row.addProperty("step", Math.max(i(row, "step"), i(vo, "stepNumber")));
                n++;
            }
            return text(String.valueOf(n));
        });
        s.route("/doctor/v9/activity/personStep", r -> {
            String userId = s(AccountRoutes.member(r, r.need("familyUserId")), "familyUserId");
            JsonArray data = new JsonArray();
            List<JsonObject> steps = r.db.where("steps", "userId", userId);
            int max = 0;
            for (JsonObject st : steps) {
                max = Math.max(max, i(st, "step"));
            }
            for (JsonObject st : steps) {
                data.add(obj("maxStepNumber", max, "stepNumber", i(st, "step"), "userId", Integer.parseInt(userId), "createDate", s(st, "date")));
            }
            return obj("activityCount", r.db.where("participants", "userId", userId).size(), "stepData", data);
        });
        s.route("/service/personalRankList", r -> {
            List<JsonObject> ranks = people(r, r.need("activityId"), null);
            JsonObject me = null;
            for (JsonObject p : ranks) {
                if (s(p, "userId").equals(r.uid())) {
                    me = p;
                }
            }
            return obj("personal", me, "list", array(page(ranks, r.i("page", 1), r.i("pageSize", 10), 1)));
        });
        s.route("/activity/like", r -> {
            String activityId = r.need("activityId");
            String to = r.need("likedUserId");
            r.db.need("participants", "参与者不存在", "activityId", activityId, "userId", to);
            List<JsonObject> mine = r.db.where("likes", "activityId", activityId, "fromUserId", r.uid(), "toUserId", to);
            if (mine.isEmpty()) {
                r.db.add("likes", obj("activityId", activityId, "fromUserId", r.uid(), "toUserId", to));
            } else {
                r.db.all("likes").removeAll(mine);
            }
            return text(String.valueOf(r.db.where("likes", "activityId", activityId, "toUserId", to).size()));
        });
        s.route("/service/groupRankingList", r -> array(page(groups(r, r.need("activityId")), r.i("page", 1), r.i("pageSize", 10), 1)));
        s.route("/service/groupMemberRank", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : page(people(r, r.need("activityId"), r.need("groupId")), r.i("page", 1), r.i("pageSize", 10), 1)) {
                out.add(obj("userId", s(p, "userId"), "nickName", s(p, "nickName"), "logo", s(p, "logo"), "rank", s(p, "rank"),
                        "stepNumber", s(p, "totalStepNumber"), "totalDistance", s(p, "totalDistance"), "calorie", s(p, "totalCalorie"),
                        "score", s(p, "totalScore"), "isLiked", i(p, "isLiked"), "likeCount", i(p, "likeCount")));
            }
            return out;
        });
        s.route("/service/avgStepNumberListByGroup", r ->
                array(page(people(r, r.need("activityId"), r.need("groupId")), r.i("page", 1), r.i("pageSize", 10), 1)));
        s.route("/service/attendPercentListByGroup", r -> {
            List<JsonObject> people = people(r, r.need("activityId"), r.need("groupId"));
            people.sort((a, b) -> i(b, "attendPercent") - i(a, "attendPercent"));
            return array(page(people, r.i("page", 1), r.i("pageSize", 10), 1));
        });
        s.route("/service/activityList", r -> {
            Map<String, JsonArray> byYear = new LinkedHashMap<>();
            for (JsonObject p : r.db.where("participants", "userId", r.uid())) {
                JsonObject a = r.db.one("activities", "id", s(p, "activityId"));
                String year = s(a, "startTime").substring(0, 4);
                if (!byYear.containsKey(year)) {
                    byYear.put(year, new JsonArray());
                }
                byYear.get(year).add(pick(a, "id", "enterpriseId", "theme", "logo", "startTime", "endTime"));
            }
            List<JsonObject> years = new ArrayList<>();
            for (Map.Entry<String, JsonArray> e : byYear.entrySet()) {
                years.add(obj("year", e.getKey(), "list", e.getValue()));
            }
            return array(page(years, r.i("page", 1), r.i("pageSize", 10), 1));
        });
        s.route("/service/groupAverageStepRank", r -> {
            List<JsonObject> groups = groups(r, r.need("activityId"));
            if ("1".equals(r.s("type"))) {
                groups.sort((a, b) -> Double.compare(b.get("percent").getAsDouble(), a.get("percent").getAsDouble()));
            }
            JsonObject mine = r.db.one("participants", "activityId", r.s("activityId"), "userId", r.uid());
            JsonObject belong = null;
            for (JsonObject g : groups) {
                if (mine != null && s(g, "groupId").equals(s(mine, "groupId"))) {
                    belong = g;
                }
            }
            return obj("userBelongGroup", belong, "list", array(page(groups, r.i("page", 1), r.i("pageSize", 10), 1)));
        });
        s.route("/service/homePageGroup", r -> {
            String activityId = r.need("activityId");
            List<JsonObject> groups = groups(r, activityId);
            JsonObject mine = r.db.need("participants", "未参加该活动", "activityId", activityId, "userId", r.uid());
            JsonObject belong = null;
            for (JsonObject g : groups) {
                if (s(g, "groupId").equals(s(mine, "groupId"))) {
                    belong = g;
                }
            }
            Map<String, int[]> days = new LinkedHashMap<>();
            for (JsonObject p : r.db.where("participants", "activityId", activityId, "groupId", s(mine, "groupId"))) {
                for (JsonObject st : r.db.where("steps", "userId", s(p, "userId"))) {
                    int[] day = days.get(s(st, "date"));
                    if (day == null) {
                        days.put(s(st, "date"), day = new int[2]);
                    }
                    day[0] += i(st, "step");
                    day[1]++;
                }
            }
            JsonArray daily = new JsonArray();
            for (Map.Entry<String, int[]> d : days.entrySet()) {
                int average = d.getValue()[0] / d.getValue()[1];
                daily.add(obj("groupId", Integer.parseInt(s(mine, "groupId")), "activityId", Integer.parseInt(activityId),
                        "belongDate", d.getKey(), "totalStepNumber", d.getValue()[0], "averageStepNumber", average,
                        "averageDistance", average * 7 / 10000.0, "averageCalorie", average / 20.0,
                        "ranking", i(belong, "rank")));
            }
            return obj("groupRankingList", obj("userBelongGroup", belong, "list", array(groups)), "everyDayGroupList", daily);
        });
        s.route("/service/activityHomePage", r -> {
            String activityId = r.need("activityId");
            JsonObject activity = r.db.need("activities", "活动不存在", "id", activityId);
            List<JsonObject> ranks = people(r, activityId, null);
            JsonObject me = null;
            for (JsonObject p : ranks) {
                if (s(p, "userId").equals(r.uid())) {
                    me = p;
                }
            }
            if (me == null) {
                throw fail("未参加该活动");
            }
            JsonArray days = new JsonArray();
            JsonObject today = null;
            for (JsonObject st : r.db.where("steps", "userId", r.uid())) {
                JsonObject day = obj("createDate", s(st, "date"), "stepNumber", i(st, "step"), "calorie", i(st, "step") / 20.0,
                        "totalDistance", i(st, "step") * 7 / 10000.0, "userId", Integer.parseInt(r.uid()),
                        "enterpriseActivityId", Integer.parseInt(activityId), "enterpriseId", i(activity, "enterpriseId"));
                days.add(day);
                if (s(st, "date").equals(now("yyyy-MM-dd"))) {
                    today = day;
                }
            }
            if (today == null) {
                today = obj("createDate", now("yyyy-MM-dd"), "stepNumber", 0, "calorie", 0, "totalDistance", 0, "userId", Integer.parseInt(r.uid()),
                        "enterpriseActivityId", Integer.parseInt(activityId), "enterpriseId", i(activity, "enterpriseId"));
            }
            String pages = "?activityId=" + activityId + "&userId=" + r.uid();
            // The point of the event's map the user's steps have reached.
            String point = "";
            for (JsonElement e : activity.has("points") ? activity.getAsJsonArray("points") : new JsonArray()) {
                if (i(me, "totalStepNumber") >= i(e.getAsJsonObject(), "steps")) {
                    point = s(e.getAsJsonObject(), "name");
                }
            }
            return obj("activityTitle", s(activity, "theme"), "activityMapUrl", r.url("/web/activity-map.html" + pages), "pointName", point,
                    "scoreRecordListUrl", r.url("/web/score-record.html" + pages),
                    "everyDayStepList", days, "todayUserStepNumber", today, "userTotalStepData", me, "rankList", array(ranks));
        });
        s.route("/service/deviceSync", r -> {
            JsonObject p = r.db.need("participants", "未参加该活动", "activityId", r.need("activityId"), "userId", r.uid());
            p.addProperty("syncTime", now("yyyy-MM-dd HH:mm:ss"));
            return text(s(p, "syncTime"));
        });
        s.route("/service/switchDevice", r -> {
            JsonObject p = r.db.need("participants", "未参加该活动", "activityId", r.need("activityId"), "userId", r.uid());
            p.addProperty("device", r.need("device"));
            return text(r.s("device"));
        });
        s.route("/service/checkXiaoMiAuth", r -> {
            JsonObject user = r.user();
            return text("true".equals(s(user, "xiaomiBound")) ? "" : r.url("/web/xiaomi-auth.html?userId=" + s(user, "userId")));
        });
        s.route("/service/xiaomi/unbind", r -> {
            r.user().addProperty("xiaomiBound", false);
            for (JsonObject p : r.db.where("participants", "userId", r.uid())) {
                p.addProperty("device", "3");
            }
            return text(r.uid());
        });
        s.route("/service/save/activity/question", r -> {
            // answerIds: "<questionId>_<questionType>=<optionId>,<optionId>..."
            String[] answer = r.need("answerIds").split("=", 2);
            String questionId = answer[0].split("_")[0];
            JsonObject q = r.db.need("questions", "题目不存在", "eventId", r.need("eventId"), "questionId", questionId);
            if (!r.db.where("answers", "userId", r.uid(), "eventId", r.s("eventId"), "questionId", questionId).isEmpty()) {
                throw fail("已答过该题");
            }
            boolean right = answer.length == 2 && new java.util.TreeSet<>(java.util.Arrays.asList(answer[1].split(",")))
                    .equals(new java.util.TreeSet<>(java.util.Arrays.asList(s(q, "answerIds").split(","))));
            int score = right ? i(q, "score") : 0;
            r.db.add("answers", obj("userId", r.uid(), "eventId", r.s("eventId"), "questionId", questionId, "answerIds", r.s("answerIds"), "score", score));
            return text(String.valueOf(score));
        });
    }

    /** jjk_result text of the two encrypted replies: Base64 of the JSON XORed with the key. */
    static String encode(Store db, String name, String json) {
        byte[] key = s(db.config.getAsJsonObject("payloadKeys"), name).getBytes(StandardCharsets.UTF_8);
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        for (int k = 0; k < data.length; k++) {
            data[k] ^= key[k % key.length];
        }
        return Base64.getEncoder().encodeToString(data);
    }

    /** The reports of an examinee (id card and phone), newest first. */
    static List<JsonObject> reports(Store db, String idNo, String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rep : db.where("reports", "mobilePhone", phone)) {
            if (s(rep, "idCard").equalsIgnoreCase(idNo)) {
                out.add(rep);
            }
        }
        out.sort((a, b) -> s(b, "registDate").compareTo(s(a, "registDate")));
        return out;
    }

    /** The out-of-range items of an examinee's latest report, as an ExceptionEntity. */
    static JsonObject exceptions(Store db, String idType, String idNo, String phone, String userName) {
        JsonArray items = new JsonArray();
        List<JsonObject> reports = reports(db, idNo, phone);
        if (!reports.isEmpty()) {
            userName = s(reports.get(0), "name");
            for (JsonElement u : reports.get(0).getAsJsonArray("checkUpUnits")) {
                for (JsonElement e : u.getAsJsonObject().getAsJsonArray("checkUpItems")) {
                    JsonObject it = e.getAsJsonObject();
                    if ("1".equals(s(it, "status"))) {
                        items.add(obj("itemName", s(it, "itemName"), "itemCode", s(it, "itemCode"), "definition", s(it, "definition"),
                                "oneItemInfoGroup", new JsonArray()));
                    }
                }
            }
        }
        return obj("userName", userName, "idType", idType, "idNumber", idNo, "phoneNumber", phone, "allItems", items);
    }

    /** A report of one of the account's family members. */
    private static JsonObject report(Req r, String sglCheckId) {
        JsonObject rep = r.db.need("reports", "报告不存在", "sglCheckId", sglCheckId);
        for (JsonObject m : r.db.where("members", "accountId", r.uid())) {
            if (s(m, "idNo").equalsIgnoreCase(s(rep, "idCard"))) {
                return rep;
            }
        }
        throw fail("报告不存在");
    }

    private static int number(Req r, String key, int min, int max) {
        try {
            int v = Integer.parseInt(r.need(key));
            if (v >= min && v <= max) {
                return v;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw fail("数值超出范围 " + key);
    }

    private static JsonObject record(Req r, String table, JsonObject rec) {
        String now = String.valueOf(System.currentTimeMillis());
        rec.addProperty("id", r.db.id());
        rec.addProperty("userId", r.uid());
        rec.addProperty("createTime", now);
        rec.addProperty("updateTime", now);
        r.db.add(table, rec);
        return rec;
    }

    /**
     * The user's records of a table, newest first: between startTime and endTime, or pageSize of them from offset;
     * each with the averages of its day's records, which the charts draw.
     */
    private static JsonArray records(Req r, String table) {
        List<JsonObject> rows = new ArrayList<>();
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject row : r.db.where(table, "userId", r.uid())) {
            long t = l(row, "createTime");
            days.computeIfAbsent(time(t, "yyyy-MM-dd"), k -> new ArrayList<>()).add(row);
            if (r.s("startTime").isEmpty() || t >= Long.parseLong(r.s("startTime")) && t <= Long.parseLong(r.need("endTime"))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(l(b, "createTime"), l(a, "createTime")));
        int from = Math.min(rows.size(), r.i("offset", 0));
        JsonArray out = array(r.s("offset").isEmpty() ? rows : rows.subList(from, Math.min(rows.size(), from + r.i("pageSize", 20))));
        for (JsonElement e : out) {
            List<JsonObject> sameDay = days.get(time(l(e.getAsJsonObject(), "createTime"), "yyyy-MM-dd"));
            if ("bloodPressure".equals(table)) {
                e.getAsJsonObject().addProperty("averageValH", average(sameDay, "hVal"));
                e.getAsJsonObject().addProperty("averageValL", average(sameDay, "lVal"));
            } else {
                e.getAsJsonObject().addProperty("averageVal", average(sameDay, "val"));
            }
        }
        return out;
    }

    /**
     * The user's data analyses of an item type ("1" blood pressure, "2" blood sugar) per day, week or
     * month (timeType "1", "2", "3"), newest first: DataPowerEntity rows made from the records.
     */
    private static List<JsonObject> powers(Req r, String itemType, String timeType) {
        boolean press = "1".equals(itemType);
        String[] patterns = {"yyyy-MM-dd", "YYYY年第ww周", "yyyy年MM月"};
        String[] names = {"日报", "周报", "月报"};
        int type = Integer.parseInt(timeType) - 1;
        if (!press && !"2".equals(itemType) || type < 0 || type > 2) {
            return new ArrayList<>();
        }
        Map<String, List<JsonObject>> byPeriod = new LinkedHashMap<>();
        for (JsonElement e : records(r, press ? "bloodPressure" : "bloodSugar")) {
            String period = time(l(e.getAsJsonObject(), "createTime"), patterns[type]);
            if (!byPeriod.containsKey(period)) {
                byPeriod.put(period, new ArrayList<JsonObject>());
            }
            byPeriod.get(period).add(e.getAsJsonObject());
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> p : byPeriod.entrySet()) {
            double a = 0;
            double b = 0;
            for (JsonObject row : p.getValue()) {
                a += Double.parseDouble(s(row, press ? "hVal" : "val"));
                b += press ? Double.parseDouble(s(row, "lVal")) : 0;
            }
            int n = p.getValue().size();
            String summary = press ? String.format("测量%d次，平均血压 %.0f/%.0f mmHg", n, a / n, b / n)
                    : String.format("测量%d次，平均血糖 %.1f mmol/L", n, a / n);
            out.add(obj("title", p.getKey() + (press ? " 血压" : " 血糖") + names[type], "createTime", s(p.getValue().get(0), "createTime"),
                    "summary", summary, "url", ""));
        }
        return out;
    }

    /** The code of a sample kit that exists and is not bound yet. */
    private static String freeKit(Req r, String code) {
        r.db.need("geneKits", "样本编码不存在", "gensCode", code);
        if (r.db.one("geneBinds", "gensCode", code) != null) {
            throw fail("该样本编码已绑定");
        }
        return code;
    }

    private static String average(List<JsonObject> rows, String key) {
        double sum = 0;
        for (JsonObject row : rows) {
            sum += Double.parseDouble(s(row, key));
        }
        return String.valueOf(Math.round(sum / rows.size() * 10) / 10.0);
    }

    /**
     * The participants of an activity (of one group, or all) with their step totals since it began,
     * ranked: AverageEntity / PersonTotalEntity rows.
     */
    private static List<JsonObject> people(Req r, String activityId, String groupId) {
        JsonObject activity = r.db.need("activities", "活动不存在", "id", activityId);
        String me = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.db.where("participants", "activityId", activityId)) {
            if (groupId != null && !groupId.equals(s(p, "groupId"))) {
                continue;
            }
            int total = 0;
            int days = 0;
            for (JsonObject st : r.db.where("steps", "userId", s(p, "userId"))) {
                if (s(st, "date").compareTo(s(activity, "startTime")) >= 0 && s(st, "date").compareTo(s(activity, "endTime")) <= 0) {
                    total += i(st, "step");
                    days++;
                }
            }
            JsonObject user = r.db.one("users", "userId", s(p, "userId"));
            int likes = r.db.where("likes", "activityId", activityId, "toUserId", s(p, "userId")).size();
            boolean liked = !r.db.where("likes", "activityId", activityId, "fromUserId", me, "toUserId", s(p, "userId")).isEmpty();
            out.add(obj("userId", Integer.parseInt(s(p, "userId")), "userName", s(user, "nickName"), "nickName", s(user, "nickName"),
                    "logo", s(user, "profileImgUrl"), "totalStepNumber", total, "averageStepNumber", String.valueOf(days == 0 ? 0 : total / days),
                    "totalDistance", String.valueOf(Math.round(total * 7 / 1000.0) / 10.0), "totalCalorie", String.valueOf(total / 20), "totalScore", total / 1000,
                    "attendPercent", total > 0 ? 1 : 0, "isLiked", liked ? 1 : 0, "likeCount", likes,
                    "compareResult", ""));
        }
        out.sort((a, b) -> i(b, "totalStepNumber") - i(a, "totalStepNumber"));
        for (int k = 0; k < out.size(); k++) {
            out.get(k).addProperty("rank", k + 1);
        }
        return out;
    }

    /** The groups of an activity ranked by their members' average steps. */
    private static List<JsonObject> groups(Req r, String activityId) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : r.db.where("groups", "activityId", activityId)) {
            List<JsonObject> people = people(r, activityId, s(g, "groupId"));
            int total = 0;
            int walked = 0;
            for (JsonObject p : people) {
                total += i(p, "totalStepNumber");
                walked += i(p, "totalStepNumber") > 0 ? 1 : 0;
            }
            int avg = people.isEmpty() ? 0 : total / people.size();
            groups.add(obj("percent", people.isEmpty() ? 0 : walked * 1.0 / people.size(), "groupId", s(g, "groupId"), "groupName", s(g, "groupName"), "totalStepNumber", total,
                    "averageStepNumber", avg, "averageTotalStepNumber", String.valueOf(avg), "stepnumber", String.valueOf(total),
                    "totalDistance", total * 7 / 10000.0, "totalCalorie", total / 20.0, "compareResult", "", "isLiked", 0, "likeCount", 0));
        }
        groups.sort((a, b) -> i(b, "averageStepNumber") - i(a, "averageStepNumber"));
        for (int k = 0; k < groups.size(); k++) {
            groups.get(k).addProperty("rank", k + 1);
        }
        return groups;
    }

    /** A one-page PDF listing the lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int k = 0; k < objects.length; k++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(k + 1).append(" 0 obj\n").append(objects[k]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
