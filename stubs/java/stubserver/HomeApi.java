package stubserver;

/** Endpoints of the home screen and course lists (issue 5). */
final class HomeApi {

    private final BackendServer s;

    HomeApi(BackendServer server) { this.s = server; }

    void register() {
    }
}
