/*
 * type passes this object to the given TypeFactory, so the factory chooses the value returned for
 * a ProductList.
 */
package com.example.administrator.parentproject.adapter;

import java.util.List;

/**
 * 学堂首页的一行: 一组商品 (文章, 视频, 文档…)
 */
public class ProductList implements Visitable {
    public List<Product> products;

    public ProductList(List<Product> products) {
        this.products = products;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
