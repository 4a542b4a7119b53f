/*
 * Caretaker that keeps its Memento in the file CityData, with the shared instance created lazily
 * by the holder class on the first getInstance call.
 */
package cn.bravonix.client.caretaker;

public class CityDataCaretaker extends Caretaker {
    public static CityDataCaretaker getInstance() {
        return SingleHolder.INSTANCE;
    }
    private static class SingleHolder {
        static CityDataCaretaker INSTANCE = new CityDataCaretaker();
    }
    CityDataCaretaker() {
        super();
    }
    @Override
    protected String getFileName() {
        return "CityData";
    }
}
