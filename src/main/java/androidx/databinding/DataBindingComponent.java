package androidx.databinding;

/**
 * The component interface that DataBindingUtil and the binding classes pass around (the Android Gradle
 * plugin generates it from the app's instance binding adapters). This app declares none, so it has no
 * methods; DataBindingUtil's default component stays null.
 */
public interface DataBindingComponent {
}
