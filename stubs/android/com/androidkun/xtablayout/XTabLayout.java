// Stand-in for XTabLayout (com.androidkun.xtablayout), which no registry here serves: a row of equal tabs, each
// showing its text or its custom view; tapping a tab selects it and tells the listener, and setupWithViewPager
// makes one tab per page (titled by the adapter) and keeps tabs and pages in step.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding the first tab selects it here without calling the listener. In XTabLayout, as in the
 * design TabLayout it follows, adding the first tab selects it in the usual way, which calls
 * onTabSelected.
 */
public class XTabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    private Tab selected;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public class Tab {
        private final FrameLayout view;
        private final TextView textView;
        private View customView;

        Tab() {
            view = new FrameLayout(getContext());
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            view.addView(textView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.setOnClickListener(v -> select(this));
        }

        public Tab setText(CharSequence text) {
            textView.setText(text);
            return this;
        }

        public Tab setText(int resId) {
            return setText(getResources().getText(resId));
        }

        public Tab setCustomView(View custom) {
            view.removeAllViews();
            customView = custom;
            view.addView(custom, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return this;
        }

        public View getCustomView() {
            return customView;
        }
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (selected == null) {
            selected = tab;
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selecting a tab only changes the stored tab and the pager, so tabs look the same whether or
     * not they are selected. XTabLayout instead draws an indicator under the selected tab and
     * gives it the selected text colour.
     */
    private void select(Tab tab) {
        Tab previous = selected;
        selected = tab;
        if (viewPager != null && viewPager.getCurrentItem() != tabs.indexOf(tab)) {
            viewPager.setCurrentItem(tabs.indexOf(tab));
        }
        if (listener != null) {
            if (previous == tab) {
                listener.onTabReselected(tab);
            } else {
                if (previous != null) {
                    listener.onTabUnselected(previous);
                }
                listener.onTabSelected(tab);
            }
        }
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        tabs.clear();
        removeAllViews();
        selected = null;
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        selected = getTabAt(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getTabAt(position) != selected) {
                    select(getTabAt(position));
                }
            }
        });
    }
}
