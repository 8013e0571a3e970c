package backend;

/** What the replacement server stored about people's part in enterprise events, read for a test. */
public final class EventRecords {

    private EventRecords() {
    }

    /** A field of the user's participation in the event as stored ("" when there is none). */
    public static String participation(BackendServer server, String activityId, String userId, String field) {
        synchronized (server.db) {
            return BackendServer.s(server.db.one("participants", "activityId", activityId, "userId", userId), field);
        }
    }
}
