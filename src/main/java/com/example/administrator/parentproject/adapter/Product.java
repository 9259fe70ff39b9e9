/*
 * Plain data holder for one post shown by ProductsAdapter. object holds the category string
 * ("news", "videos", "others" or anything else) that decides span, layout and click action.
 */
package com.example.administrator.parentproject.adapter;

public class Product {
    public String title;
    public String fileUrl;
    public String imageUrl;
    public String object;
    public String from;
    public String content;
    public String hint;
    public String id;

    /**
     * The argument order differs from the field order: id comes first and fileUrl last.
     */
    public Product(String id,String title, String content,String from, String imageUrl, String object, String hint,String fileUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.from = from;
        this.id = id;
        this.object = object;
        this.hint = hint;
        this.fileUrl = fileUrl;
        this.content = content;
    }
}
