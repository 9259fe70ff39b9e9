/*
 * Holder for Category rows: it looks up the parent_tv text view once when it is created, and on
 * each bind it shows the category's title there.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.parentproject.R;

public class CategoryViewHolder extends BetterViewHolder {

    private Context context;
    private Category category;
    private TextView titleText;

    public CategoryViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        titleText = (TextView) itemView.findViewById(R.id.parent_tv);

    }

    @Override
    public void bindItem(Visitable item) {
        // The class extends the raw BetterViewHolder, so any Visitable can arrive here, and
        // anything other than a Category throws ClassCastException.
        category = (Category) item;
        titleText.setText(category.title);
    }

}
