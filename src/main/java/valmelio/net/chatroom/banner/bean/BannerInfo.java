/*
 * Holds one banner: url is whatever the image loader accepts, and title goes with it.
 */
package valmelio.net.chatroom.banner.bean;

/**
 * 一张轮播图和它的标题
 */
public class BannerInfo {
    public Object url;
    public String title;

    public BannerInfo(Object url, String title) {
        this.url = url;
        this.title = title;
    }
}
