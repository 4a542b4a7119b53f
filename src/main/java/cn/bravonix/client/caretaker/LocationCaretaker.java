/*
 * Caretaker persisting its Memento to the Location file, with the shared instance built when the
 * holder class is first initialized.
 */
package cn.bravonix.client.caretaker;

public class LocationCaretaker extends Caretaker {
    public static LocationCaretaker getInstance() {
        return SingleHolder.INSTANCE;
    }
    private static class SingleHolder {
        static LocationCaretaker INSTANCE = new LocationCaretaker();
    }
    LocationCaretaker() {
        super();
    }
    @Override
    protected String getFileName() {
        return "Location";
    }
}
