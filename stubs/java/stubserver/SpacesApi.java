package stubserver;

/** Endpoints of the spaces (issue 8). */
final class SpacesApi {

    private final BackendServer s;

    SpacesApi(BackendServer server) { this.s = server; }

    void register() {
    }
}
