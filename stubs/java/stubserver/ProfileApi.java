package stubserver;

/** Endpoints of the profile and settings (issue 10). */
final class ProfileApi {

    private final BackendServer s;

    ProfileApi(BackendServer server) { this.s = server; }

    void register() {
    }
}
