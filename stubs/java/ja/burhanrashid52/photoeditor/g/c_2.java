// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.g.c_2 (obfuscated name): an ordered list of brush strokes.
// Used for the drawn strokes and for the undone ones waiting for redo.
package ja.burhanrashid52.photoeditor.g;

import java.util.ArrayList;
import java.util.Collection;

public class c_2 extends ArrayList<c_2.Stroke> {
    public c_2() {
    }

    public c_2(Collection<Stroke> strokes) {
        super(strokes);
    }

    /** One stroke: colour, brush size, eraser or not, and its points as x,y pairs relative to the view (0..1). */
    public static final class Stroke {
        public final int color;
        public final float size;
        public final boolean eraser;
        public final float[] points;

        public Stroke(int color, float size, boolean eraser, float[] points) {
            this.color = color;
            this.size = size;
            this.eraser = eraser;
            this.points = points;
        }
    }
}
