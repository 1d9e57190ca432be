package stubserver;

/** Endpoints of the messaging: course members (issue 9). */
final class ChatApi {

    private final BackendServer s;

    ChatApi(BackendServer server) { this.s = server; }

    void register() {
    }
}
