/*
 * Holds a nested two-column grid inside a MainAdapter row and fills it with the products of the
 * bound ProductList.
 */
package com.example.administrator.parentproject.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.parentproject.R;

import java.util.List;

public class ProductListViewHolder extends BetterViewHolder {
    private ProductsAdapter adapter;
    private RecyclerView recyclerView;
    private List<Product> products;
    /**
     * Created once per holder and reused across binds.
     */
    private final GridLayoutManager layoutManager;

    public ProductListViewHolder(View itemView) {
        super(itemView);
        layoutManager =  new GridLayoutManager(itemView.getContext(),2);
        recyclerView = itemView.findViewById(R.id.parent_recycler);
    }

    @Override
    public void bindItem(Visitable visitable) {
        products = ((ProductList) visitable).products;
        // Video products take one of the two spans, so two sit side by side. All others take both
        // spans. For example, [news, videos, videos, others] lays out as news, then two videos on
        // one row, then others. The lookup reads the products field, so it follows the latest
        // bind.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (products.get(position).object.equals("videos")){
                    return 1;
                }
                return 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // A fresh ProductsAdapter is made on each bind. setData comes after setAdapter, so the
        // notify call makes the grid read the new list.
        adapter = new ProductsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setData(products);
        adapter.notifyDataSetChanged();
    }
}
