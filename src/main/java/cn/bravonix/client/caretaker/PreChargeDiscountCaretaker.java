/*
 * Caretaker persisting its Memento to the PreChargeDiscount file; the holder class creates the
 * shared instance on the first getInstance call.
 */
package cn.bravonix.client.caretaker;

public class PreChargeDiscountCaretaker extends Caretaker {
    public static PreChargeDiscountCaretaker getInstance() {
        return SingleHolder.INSTANCE;
    }
    private static class SingleHolder {
        static PreChargeDiscountCaretaker INSTANCE = new PreChargeDiscountCaretaker();
    }
    PreChargeDiscountCaretaker() {
        super();
    }
    @Override
    protected String getFileName() {
        return "PreChargeDiscount";
    }
}
