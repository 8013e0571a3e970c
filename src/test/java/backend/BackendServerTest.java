package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BackendServerTest {

    private BackendServer server;

    @Before
    public void setUp() throws IOException {
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String token, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int k = 0; k < fields.length; k += 2) {
            form.append(k == 0 ? "" : "&").append(fields[k]).append('=').append(URLEncoder.encode(fields[k + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api-rest" + path).openConnection();
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(BackendServer.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private String login(String phone) throws IOException {
        assertEquals("0", post("/account/vcode", null, "captchaToken", "t", "phoneNumber", phone).get("jjk_resultCode").getAsString());
        JsonObject reply = post("/account/fastlogin", null, "phoneNumber", phone, "vcode", server.smsCode(phone));
        assertEquals("0", reply.get("jjk_resultCode").getAsString());
        return reply.getAsJsonObject("jjk_result").get("token").getAsString();
    }

    @Test
    public void smsCodeLogsInAndTheTokenCarriesTheUser() throws IOException {
        String token = login("13900000009");
        post("/cart/v9/add", token, "productId", "P1001", "productNum", "2", "action", "add", "source", "0");
        JsonObject cart = post("/cart/v9/list", token);
        assertEquals("2", cart.getAsJsonArray("jjk_result").get(0).getAsJsonObject().get("productNum").getAsString());
        assertEquals(0, post("/cart/v9/list", login("13900000008")).getAsJsonArray("jjk_result").size());
    }

    @Test
    public void listAndDetailComeFromTheStore() throws IOException {
        JsonObject list = post("/product/v9/list", null, "productType", "1", "sortId", "priceDesc", "page", "1", "pageSize", "10");
        assertEquals(2, list.getAsJsonArray("jjk_result").size());
        String first = list.getAsJsonArray("jjk_result").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject detail = post("/product/v9/one", null, "productId", first);
        assertEquals(89900, detail.getAsJsonObject("jjk_result").get("price").getAsInt());
    }

    @Test
    public void wrongCodeAndUnknownTokenAreRefused() throws IOException {
        post("/account/vcode", null, "captchaToken", "t", "phoneNumber", "13900000007");
        JsonObject wrong = post("/account/fastlogin", null, "phoneNumber", "13900000007", "vcode", "x" + server.smsCode("13900000007"));
        assertEquals("WRONG_VCODE", wrong.get("jjk_resultMsg").getAsString());
        JsonObject noUser = post("/cart/v9/list", "no-such-token");
        assertEquals("2", noUser.get("jjk_resultCode").getAsString());
        assertTrue(!noUser.has("jjk_result"));
    }

    @Test
    public void geneKitIsBoundOnceAndSentBackAsACard() throws IOException {
        String token = login("13800000001");
        assertEquals("0", post("/gens/verifycode", token, "gensCode", "G20001").get("jjk_resultCode").getAsString());
        String[] person = {"userName", "张三", "userSex", "1", "userNation", "汉族", "userAge", "34", "idType", "1",
                "idNo", "110101199001011234", "phoneNumber", "13800000001", "gensCode", "G20001", "isOwner", "1"};
        JsonObject bound = post("/gens/confirmbind", token, person).getAsJsonObject("jjk_result");
        assertEquals(2, bound.get("bindStatus").getAsInt());
        assertEquals("1", bound.getAsJsonObject("memberEntity").get("sex").getAsString());
        String id = bound.get("id").getAsString();
        post("/gens/updatestatusinfo", token, "id", id);
        String[] sent = Arrays.copyOf(person, person.length + 6);
        System.arraycopy(new String[]{"id", id, "expressNo", "SF123", "expressId", "1"}, 0, sent, person.length, 6);
        assertEquals(5, post("/gens/confirmbind", token, sent).getAsJsonObject("jjk_result").get("bindStatus").getAsInt());
        assertEquals(2, post("/gens/getusergens", token, "userTel", "13800000001").getAsJsonArray("jjk_result").size());
        assertEquals("1", post("/gens/verifycode", token, "gensCode", "G20001").get("jjk_resultCode").getAsString());
    }

    @Test
    public void webPagesShowTheStoreAndUnknownPagesAre404() throws IOException {
        URL product = new URL("http://127.0.0.1:" + server.port() + "/api-rest/web/product.html?id=P1001");
        try (InputStream in = product.openStream()) {
            assertTrue(new String(BackendServer.readAll(in), StandardCharsets.UTF_8).contains("入职体检套餐"));
        }
        HttpURLConnection missing = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api-rest/web/none.html").openConnection();
        assertEquals(404, missing.getResponseCode());
    }
}
