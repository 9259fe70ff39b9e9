/*
 * One comment from a sender to a receiver, each given by id and name, plus the content and an
 * optional tag. Values are fixed at construction, since there are no setters.
 */
package com.example.administrator.parentproject.javabean;

public class Pinglun {
    private String fromId;
    private String fromName;
    private String toId;
    private String toName;
    private String content;
    private String tag;

    /**
     * Leaves tag null, so callers of getTag must allow for null.
     */
    public Pinglun(String fromId, String fromName, String toId, String toName, String content) {
        this.fromId = fromId;
        this.fromName = fromName;
        this.toId = toId;
        this.toName = toName;
        this.content = content;
    }

    /**
     * Same as the five-argument form, but also stores tag.
     */
    public Pinglun(String fromId, String fromName, String toId, String toName, String content, String tag) {
        this.fromId = fromId;
        this.fromName = fromName;
        this.toId = toId;
        this.toName = toName;
        this.content = content;
        this.tag = tag;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToId() {
        return toId;
    }

    public String getToName() {
        return toName;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }
}
