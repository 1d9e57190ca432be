package stubserver;

/** Endpoints of the notifications and announcements (issue 11). */
final class NotificationsApi {

    private final BackendServer s;

    NotificationsApi(BackendServer server) { this.s = server; }

    void register() {
    }
}
