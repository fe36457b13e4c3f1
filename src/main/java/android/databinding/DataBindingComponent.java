package android.databinding;

/**
 * Stands in for the data binding compiler's output: this app's binding adapters are all static,
 * so the component has no members.
 */
public interface DataBindingComponent {
}
