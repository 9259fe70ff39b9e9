/*
 * Holds the password check reply; Gson fills state, and the shown code gives no meaning to its
 * values.
 */
package valmelio.net.chatroom.bean;

public class ClassPwdBean {
    private int state;

    public ClassPwdBean() {
    }

    public int getState() {
        return state;
    }
}
