package com.oblalix.jjk;

import java.io.IOException;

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
}
