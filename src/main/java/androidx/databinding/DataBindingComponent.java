package androidx.databinding;

/**
 * What the data-binding compiler generates for this app: the bindings call only static adapters,
 * so the component carries no getters.
 */
public interface DataBindingComponent {
}
