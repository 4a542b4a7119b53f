/*
 * Caretaker keeping its Memento in the User file, with the shared instance created lazily by the
 * holder class on first use.
 */
package cn.bravonix.client.caretaker;

public class UsersCaretaker extends Caretaker {
    public static UsersCaretaker getInstance() {
        return SingleHolder.INSTANCE;
    }
    private static class SingleHolder {
        static UsersCaretaker INSTANCE = new UsersCaretaker();
    }
    UsersCaretaker() {
        super();
    }
    @Override
    protected String getFileName() {
        return "User";
    }
}
