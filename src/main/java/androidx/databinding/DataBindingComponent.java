package androidx.databinding;

/**
 * The app's binding component type, normally emitted by the data-binding compiler. Every binding
 * adapter in this app is a static method (see ViewAdapter), so the component needs no getters; the
 * Binding classes and the mapper only use it as a parameter type.
 */
public interface DataBindingComponent {
}
