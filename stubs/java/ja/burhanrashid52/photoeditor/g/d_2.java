// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.g.d_2 (obfuscated name): a drawing state.
// The pair of drawn strokes a() and undone strokes b().
package ja.burhanrashid52.photoeditor.g;

public class d_2 {
    private final c_2 drawn;
    private final c_2 undone;

    public d_2(c_2 drawn, c_2 undone) {
        this.drawn = drawn;
        this.undone = undone;
    }

    public c_2 a() {
        return drawn;
    }

    public c_2 b() {
        return undone;
    }
}
