package backend;

import com.google.gson.JsonObject;

/** What a person at the replacement server reads off it or puts into it for a test. */
public final class ServerDesk {

    private ServerDesk() {
    }

    /** The text the image captcha drawn for the key shows, as the user reads it off the screen. */
    public static String captcha(BackendServer server, String key) {
        synchronized (server.db) {
            return server.db.captchas.get(key);
        }
    }

    /** Publishes the app version the update check answers with; returns the one it replaces. */
    public static JsonObject publishVersion(BackendServer server, JsonObject version) {
        synchronized (server.db) {
            JsonObject old = server.db.config.getAsJsonObject("version");
            server.db.config.add("version", version);
            return old;
        }
    }
}
