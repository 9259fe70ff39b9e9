/*
 * Places the banner's indicator dots at the left, centre or right of the bottom edge.
 */
package valmelio.net.chatroom.banner;

/**
 * 轮播指示点的位置
 */
public enum IndicatorLocation {
    Left, Center, Right
}
