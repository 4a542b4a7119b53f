/*
 * Caretaker persisting its Memento to the Order file; getInstance returns a shared instance built
 * lazily by the holder class, and the public constructor lets callers create further instances
 * over the same file.
 */
package cn.bravonix.client.caretaker;

public class OrderCaretaker extends Caretaker {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static OrderCaretaker getInstance() {
        return SingleHolder.INSTANCE;
    }
    private static class SingleHolder {
        static OrderCaretaker INSTANCE = new OrderCaretaker();
    }
    public OrderCaretaker() {
        super();
    }
    @Override
    protected String getFileName() {
        return "Order";
    }
}
