// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.OnPhotoEditorListener, with the obfuscated member names the app implements.
package ja.burhanrashid52.photoeditor;

public interface OnPhotoEditorListener {
    /** A stroke was removed (undo, clear, restore); the argument is the number of strokes left. */
    void J(int numberOfAddedViews);

    /** A stroke started. */
    void S0(ViewType viewType);

    /** A stroke ended. */
    void e1(ViewType viewType);

    /** A stroke was added (drawn or redone); the argument is the number of strokes now drawn. */
    void h1(ViewType viewType, int numberOfAddedViews);
}
