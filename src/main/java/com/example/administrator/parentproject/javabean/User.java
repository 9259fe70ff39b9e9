/*
 * A contact with name, hxId and avatar, fixed at construction. getFirstLetter derives an index
 * letter, and compareTo sorts by that letter alone, with "#" placed last.
 */
package com.example.administrator.parentproject.javabean;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 通讯录里的一个人, 按名字首字母 (汉字取拼音首字母) 排序, 不是字母开头的归到 "#"
 */
public class User implements Comparable<User> {
    private final String name;
    private final String hxId;
    private final String avatar;

    public User(String name, String hxId, String avatar) {
        this.name = name;
        this.hxId = hxId;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getHxId() {
        return hxId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFirstLetter() {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
        // Takes the first pinyin reading, so a character read as zhang gives "Z". For a
        // non-Chinese character pinyin4j returns null, so the name itself is used instead: "amy"
        // gives "A".
        String first = (pinyin != null && pinyin.length > 0 ? pinyin[0] : name).substring(0, 1).toUpperCase();
        // Digits, punctuation and other scripts, e.g. "7day", fall to "#".
        return first.matches("[A-Z]") ? first : "#";
    }

    @Override
    public int compareTo(User other) {
        String mine = getFirstLetter();
        String theirs = other.getFirstLetter();
        if (mine.equals(theirs)) {
            return 0;
        }
        // "#" sorts after every letter. Users with the same letter compare as 0, so a stable sort
        // such as Collections.sort keeps their input order.
        return mine.equals("#") ? 1 : theirs.equals("#") ? -1 : mine.compareTo(theirs);
    }
}
