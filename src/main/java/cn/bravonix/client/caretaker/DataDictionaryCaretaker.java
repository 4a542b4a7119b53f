/*
 * Caretaker storing its Memento in the DataDictionary file; the nested holder class creates the
 * shared instance on the first getInstance call.
 */
package cn.bravonix.client.caretaker;

public class DataDictionaryCaretaker extends Caretaker {
    public static DataDictionaryCaretaker getInstance() {
        return SingleHolder.INSTANCE;
    }
    private static class SingleHolder {
        static DataDictionaryCaretaker INSTANCE = new DataDictionaryCaretaker();
    }
    DataDictionaryCaretaker() {
        super();
    }
    @Override
    protected String getFileName() {
        return "DataDictionary";
    }
}
