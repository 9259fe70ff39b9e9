/*
 * Called when a banner page is tapped, with the tapped index and the full banner list.
 */
package valmelio.net.chatroom.banner.listener;

import java.util.ArrayList;

import valmelio.net.chatroom.banner.bean.BannerInfo;

public interface OnBannerItemClickListener {
    void onBannerClick(int index, ArrayList<BannerInfo> banner);
}
