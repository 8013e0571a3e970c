// Stand-in for the older tree's small event bus library (app.event.bus, used by BaiduPushHandler):
// posting hands the event on to de.greenrobot EventBus's default bus.
package app.event.bus;

import de.greenrobot.event.EventBus;

public class EventDispatcher {

    private static final EventDispatcher instance = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
