package androidx.databinding;

/**
 * The app's binding component. No binding adapter of the app or of its libraries is an instance
 * method, so the component has nothing to supply and every binding may be given null.
 */
public interface DataBindingComponent {
}
