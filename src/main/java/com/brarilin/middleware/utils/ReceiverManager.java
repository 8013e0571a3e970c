/*
 * Holds one eagerly built static instance and a HashSet of Receiver objects. Receiver is an
 * abstract BroadcastReceiver subtype that adds nothing, and the set keeps each receiver only once.
 */
package com.brarilin.middleware.utils;

import android.content.BroadcastReceiver;

import java.util.HashSet;
import java.util.Set;

public class ReceiverManager {
    private static ReceiverManager instance = new ReceiverManager();
    private final Set<Receiver> receivers = new HashSet<>();

    public abstract static class Receiver extends BroadcastReceiver {

    }
}
