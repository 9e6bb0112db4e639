package androidx.databinding;

/**
 * The component interface that the data binding compiler generates for the app; the app has no
 * binding adapters, so it declares no members. FragmentFeedbackBindingImpl takes one.
 */
public interface DataBindingComponent {
}
