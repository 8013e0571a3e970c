package com.oblalix.jjk;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblalix.jjk.entity.UserEntity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import backend.BackendServer;

/**
 * The replacement backend for tests: started once and never stopped, and the client pointed at it
 * (jjk.host) before ApiUrls loads, since ApiUrls reads the host only once.
 */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer server() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("jjk.host", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Calls the server as the logged-in user, as the client does. */
    public static JsonObject call(String path, String... form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server().port()
                + "/api-rest" + path).openConnection();
        connection.setRequestProperty("token", UserEntity.getInstance().getmToken());
        connection.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject();
    }
}
