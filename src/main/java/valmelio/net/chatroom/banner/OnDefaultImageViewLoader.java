package valmelio.net.chatroom.banner;

import android.widget.ImageView;

/**
 * 由调用方把一张轮播图 (资源 id, 路径或网址) 显示到 view 上
 */
public interface OnDefaultImageViewLoader {
    void onLoadImageView(ImageView view, Object object);
}
