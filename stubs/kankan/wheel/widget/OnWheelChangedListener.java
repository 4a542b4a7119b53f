/* Small working replacement for kankan.wheel's OnWheelChangedListener (obfuscated callback a), for the app's own wheel in ui.view.wheel. */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void a(WheelView wheel, int oldValue, int newValue);
}
