package stubserver;

/** Endpoints of the assessments (issue 7). */
final class AssessmentApi {

    private final BackendServer s;

    AssessmentApi(BackendServer server) { this.s = server; }

    void register() {
    }
}
