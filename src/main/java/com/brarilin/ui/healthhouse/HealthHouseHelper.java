package com.brarilin.ui.healthhouse;

/**
 * The health house's screen of the moment: it registers here to be told of changed data, of its
 * title and of messages to show.
 */
public class HealthHouseHelper {

    /** The health-house screen. */
    public interface Listener {

        void onDataChanged(String data);

        void setTitle(String title);

        void showMessage(String message);
    }

    private static Listener listener;

    public static void register(Listener screen) {
        listener = screen;
    }

    /** Only the registered screen unregisters itself, so a newer screen stays registered. */
    public static void unregister(Listener screen) {
        if (listener == screen) {
            listener = null;
        }
    }
}
