package androidx.databinding;

/**
 * What the Android build generates for an app with no instance binding adapters: an empty
 * component.
 */
public interface DataBindingComponent {
}
