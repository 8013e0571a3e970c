package com.oblalix.jjk.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO 工具
 */
public class IoUtils {

    /**
     * Closes the stream if there is one, ignoring any error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // 忽略
            }
        }
    }
}
