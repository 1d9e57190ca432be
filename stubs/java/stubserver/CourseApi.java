package stubserver;

/** Endpoints of the course details and learning (issue 6). */
final class CourseApi {

    private final BackendServer s;

    CourseApi(BackendServer server) { this.s = server; }

    void register() {
    }
}
