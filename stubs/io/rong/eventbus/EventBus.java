// Stand-in for the EventBus copy bundled with RongCloud IMKit 2.x: hands on to de.greenrobot EventBus 2.4.0, as its own bus.
package io.rong.eventbus;

public class EventBus extends de.greenrobot.event.EventBus {

    private static final EventBus instance = new EventBus();

    public static EventBus getDefault() {
        return instance;
    }
}
