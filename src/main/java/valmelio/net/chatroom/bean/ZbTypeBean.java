/*
 * Marks a list entry as item type 1 in a multi-type list; it carries no data.
 */
package valmelio.net.chatroom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ZbTypeBean implements MultiItemEntity {

    public ZbTypeBean() {
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
