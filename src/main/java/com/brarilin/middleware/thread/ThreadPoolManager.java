package com.brarilin.middleware.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The older screens' background threads: one shared pool.
 */
public enum ThreadPoolManager {
    INSTANCE;

    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public ExecutorService getExecutor() {
        return executor;
    }
}
