/* Small working replacement for kankan.wheel's OnWheelClickedListener (obfuscated callback a), for the app's own wheel in ui.view.wheel. */
package kankan.wheel.widget;

public interface OnWheelClickedListener {
    void a(WheelView wheel, int itemIndex);
}
