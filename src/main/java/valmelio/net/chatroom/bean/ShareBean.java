/*
 * Holds one share target: a drawable resource id for its icon, its label, and an int type kept
 * with the item.
 */
package valmelio.net.chatroom.bean;

public class ShareBean {
    /**
     * ShareAdapter passes this id as the top drawable, so it must be a drawable resource id, or 0
     * for none.
     */
    private int icon;
    private String name;
    private int type;

    public ShareBean(int icon, String name, int type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
