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
}
