package androidx.databinding;

/**
 * The component the bindings are handed; the app declares no instance binding adapters.
 */
public interface DataBindingComponent {
}
