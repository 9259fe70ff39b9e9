/*
 * Adapter for the chat history, backed by a LinkedList of ChatInfo that the caller owns and may
 * swap through setList. getView builds each row from scratch: a centred time line, then a
 * horizontal line with the avatar on the left for the other side and on the right for own
 * messages. Content starting with imgurl becomes an image loaded through Glide; any other text
 * goes through faces(), which swaps each face code for its bitmap from assets.
 */
package com.example.administrator.parentproject.chat.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.chat.bean.ChatInfo;
import com.example.administrator.parentproject.httpUtil.ServerHost;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天记录: 自己的消息靠右, 对方的靠左; 表情代码显示为表情图, "imgurl" 开头的消息显示为图片
 */
public class ChatLVAdapter extends BaseAdapter {
    /**
     * Matches codes such as #[face/png/f_static_012.png]#; group 1 is the asset path that faces()
     * opens.
     */
    private static final Pattern FACE = Pattern.compile("#\\[(face/png/f_static_\\d{3}\\.png)\\]#");
    private final Context context;
    private LinkedList<ChatInfo> list;

    public ChatLVAdapter(Context context, LinkedList<ChatInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only replaces the reference; the list redraws only after the caller also calls
     * notifyDataSetChanged.
     */
    public void setList(LinkedList<ChatInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatInfo info = list.get(position);
        // fromOrTo equal to 1 marks own messages; every other value is drawn as the other side's.
        boolean mine = info.fromOrTo == 1;
        // 40dp in pixels: at density 2.0 this is 80px, used for the avatar square and, times four,
        // as the image size cap.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(16, 8, 16, 8);
        TextView time = new TextView(context);
        time.setText(info.time);
        time.setGravity(Gravity.CENTER);
        time.setTextSize(11);
        row.addView(time, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout line = new LinearLayout(context);
        line.setGravity(mine ? Gravity.END : Gravity.START);
        ImageView avatar = new ImageView(context);
        Glide.with(context).load(info.iconFromUrl).placeholder(R.drawable.photo).into(avatar);
        View message;
        // Null content shows as empty text instead of failing.
        String content = info.content == null ? "" : info.content;
        if (content.startsWith("imgurl")) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxWidth(size * 4);
            image.setMaxHeight(size * 4);
            // Strips the imgurl prefix and turns each @ back into a colon before ServerHost.url;
            // for example imgurlabc@def loads ServerHost.url("abc:def").
            Glide.with(context).load(ServerHost.url(content.substring("imgurl".length()).replace("@", ":"))).into(image);
            message = image;
        } else {
            TextView text = new TextView(context);
            text.setText(faces(content));
            text.setPadding(20, 12, 20, 12);
            text.setBackgroundResource(mine ? R.drawable.btn_blue : R.drawable.option_normal);
            message = text;
        }
        // Avatar goes before the bubble for the other side and after it for own messages, and the
        // line's gravity pushes the pair to the matching edge.
        if (!mine) {
            line.addView(avatar, new LinearLayout.LayoutParams(size, size));
        }
        line.addView(message);
        if (mine) {
            line.addView(avatar, new LinearLayout.LayoutParams(size, size));
        }
        row.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private CharSequence faces(String content) {
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        Matcher m = FACE.matcher(content);
        // Each match is spanned on its own, and the span covers the whole #[...]# code; a missing
        // asset is logged and leaves that code as plain text while the rest still convert.
        while (m.find()) {
            try (InputStream in = context.getAssets().open(m.group(1))) {
                text.setSpan(new ImageSpan(context, BitmapFactory.decodeStream(in)), m.start(), m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text;
    }
}
