package com.brarilin.middleware.net;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads replies of the backend: the token of a log-in reply, and a reply stored in a file.
 */
public class ResponseParser {

    /** The token of a log-in reply: in its jjk_result, or at its top level; null when it has none. */
    public static String parseToken(JSONObject reply) {
        JSONObject result = reply.optJSONObject("jjk_result");
        String token = result != null ? result.optString("token", null) : null;
        return token != null ? token : reply.optString("token", null);
    }

    /** The text of a reply stored in the file at path; null when it can't be read. */
    public static String read(Context context, String path, String charset) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset == null ? "UTF-8" : charset);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to read
                }
            }
        }
    }
}
