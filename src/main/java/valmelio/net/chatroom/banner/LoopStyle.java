package valmelio.net.chatroom.banner;

/**
 * 轮播换页的样式: Empty 为普通滑动, Depth 为后一张从深处浮起
 */
public enum LoopStyle {
    Empty, Depth
}
