package androidx.databinding;

/**
 * The interface the data-binding compiler generates for every app that uses data binding (the
 * runtime library refers to it but does not ship it). This app has no instance binding adapters,
 * so, as generated, it declares nothing. Written by hand because no binding compiler runs in this
 * build; see com.obraren.muthoot.databinding.
 */
public interface DataBindingComponent {
}
