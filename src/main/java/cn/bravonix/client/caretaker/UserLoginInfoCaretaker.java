/*
 * Caretaker whose Memento lives in the file named Login, with the shared instance created lazily
 * through the nested holder class.
 */
package cn.bravonix.client.caretaker;

public class UserLoginInfoCaretaker extends Caretaker {
    public static UserLoginInfoCaretaker getInstance() {
        return SingleHolder.INSTANCE;
    }
    private static class SingleHolder {
        static UserLoginInfoCaretaker INSTANCE = new UserLoginInfoCaretaker();
    }
    UserLoginInfoCaretaker() {
        super();
    }
    @Override
    protected String getFileName() {
        return "Login";
    }
}
