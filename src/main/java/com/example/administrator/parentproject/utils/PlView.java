/*
 * Displays a comment list as a vertical stack of TextViews, one per Pinglun. setList only stores
 * the list, so notifyDataSetChanged must be called afterwards to rebuild the rows. Each row is
 * built from spans. Clicking a name opens either the signed-in user's own profile screen or
 * another user's info screen, depending on whether the ids match. Clicking the content text passes
 * the row position and bean to the registered onItemClickListener.
 */
package com.example.administrator.parentproject.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.administrator.parentproject.activity.GRZLActivity;
import com.example.administrator.parentproject.activity.UserInfoActivity;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.javabean.Pinglun;

import java.util.List;

public class PlView extends LinearLayout {
    private Context mContext;
    private List<Pinglun> mDatas;
    private onItemClickListener listener;
    private PlDialog dialog;

    public PlView(Context context) {
        this(context, null);
    }

    public PlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
    }


    /**
     * Only the reference is stored: later changes to the list appear at the next
     * notifyDataSetChanged call.
     */
    public void setList(List<Pinglun> datas) {
        mDatas = datas;


    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        // Removing every child first stops repeated calls from stacking duplicate rows; a null or
        // empty list leaves the view empty.
        removeAllViews();
        if (mDatas != null && mDatas.size() > 0) {
            // One LayoutParams instance is shared by all rows, giving each 10 px above and below.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 10);//评论列表间上下留出一些距离
            for (int i = 0; i < mDatas.size(); i++) {
                View itemView = getView(i);
                if (itemView == null) {
                    throw new NullPointerException("listview item layout is null, please check getView()...");
                }
                addView(itemView, i, params);
            }
        }
    }

    private View getView(final int position) {
        boolean isReply;
        final Pinglun bean = mDatas.get(position);
        // Any tag other than null or "false" gives the reply form "A 回复 B : content ", otherwise
        // "A : content ".
        if (bean.getTag() != null && !bean.getTag().equals("false")) isReply = true;
        else isReply = false;

        TextView itemView = new TextView(mContext);
        itemView.setTextSize(12);
        int color = 0xff686868;
        itemView.setTextColor(color);
        String first = bean.getFromName();
        String second = bean.getToName();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (isReply) {
            builder.append(setClickableSpan(first, bean));
            builder.append(" 回复 ");
            builder.append(setClickableSpan(second, bean));
        } else {
            builder.append(setClickableSpan(first, bean));
        }
        builder.append(" : ");
        builder.append(setClickableSpanContent(bean.getContent(), bean, position));
        builder.append(" ");

        itemView.setText(builder);
        // A transparent highlight stops a pressed span from showing a colored background.
        itemView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the ClickableSpans would not receive touch events.
        itemView.setMovementMethod(LinkMovementMethod.getInstance());
        return itemView;
    }
    public interface onItemClickListener {
         void onItemClick(int position, Pinglun pinglun);
    }

    /**
     * The whole content string is one span drawn in the row's gray with no underline, so it looks
     * like plain text but still responds to clicks.
     */
    public SpannableString setClickableSpanContent(final String str, final Pinglun bean, final int posi) {
        SpannableString spannableString = new SpannableString(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    // With no listener set, clicking the content does nothing.
                    listener.onItemClick(posi, bean);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff686868);
                ds.setUnderlineText(false);
            }

        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public SpannableString setClickableSpan(final String item, final Pinglun bean) {
        SpannableString spannableString = new SpannableString(item);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Reading with an Integer default uses getInt, so the id is expected to be stored
                // as an int: stored 15 becomes "15" for the string comparison below.
                String   userid1 = new SharedPreferencesHelper(MyApplication.getContextObject(), "user").getSharedPreference("userid",0).toString(); //登录用户的id
                String user="";
                // The id is chosen by matching the clicked name against fromName. If both names
                // are equal, both spans resolve to fromId.
                if(bean.getFromName().equals(item)){
                     user=bean.getFromId();
                }else {
                    user=bean.getToId();
                }
                if(userid1.equals(user)){
                    Intent intent = new Intent(mContext, GRZLActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("userid", ""+user);
                    mContext.startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Names are drawn in dark blue to set them apart from the gray content.
                ds.setColor(Color.parseColor("#00376a"));
                ds.setUnderlineText(false);
            }

        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
