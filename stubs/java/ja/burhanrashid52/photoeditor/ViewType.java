// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.ViewType: the kind of element added (only brush strokes here).
package ja.burhanrashid52.photoeditor;

public enum ViewType {
    BRUSH_DRAWING
}
