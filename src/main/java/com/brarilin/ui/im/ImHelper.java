package com.brarilin.ui.im;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The chat partners (doctors) from whom unread chat messages have come.
 */
public class ImHelper {

    private static final Set<String> unreadIds = Collections.synchronizedSet(new HashSet<String>());

    public static Set<String> getUnreadIds() {
        return unreadIds;
    }

    /** True if the id was not yet among them. */
    public static boolean addUnreadId(String id) {
        return unreadIds.add(id);
    }
}
