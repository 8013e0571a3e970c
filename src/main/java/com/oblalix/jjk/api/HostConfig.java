package com.oblalix.jjk.api;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.R;

/**
 * The backend address, read once from the system property "jjk.host" or else from the app's
 * resource R.string.jjk_host (res/values/net.xml): scheme://host:port with no trailing slash.
 * ApiUrls builds its URLs from it when it loads, so the setting must be in place before then.
 */
public class HostConfig {

    private static String host;

    public static synchronized String getBaseHost() {
        if (host == null) {
            host = System.getProperty("jjk.host");
            if (host == null) {
                host = JJKApplication.AppState.getAppContext().getString(R.string.jjk_host);
            }
        }
        return host;
    }

    /** The same server: every service of the app is answered there. */
    public static String getSecondaryHost() {
        return getBaseHost();
    }

    public static String getCdnHost() {
        return getBaseHost();
    }

    public static String getStaticHost() {
        return getBaseHost();
    }

    /** Base of the app's web pages, ending with "/". */
    public static String getWebBaseUrl() {
        return getBaseHost() + "/";
    }
}
