/*
 * Binds list rows for several screens, picking one branch by the flag string given at
 * construction: "classbj" shows bitmaps with a close icon, "fx" and "myxx" show friend-circle
 * posts, and "circle" shows posts or shared-file entries built from JSON strings. Row actions are
 * not carried out here. Each one is reported through OnAgreeListener.delete as a row position and
 * an action string, so the host must call setOnAgreeListener before any row is clicked. Per-row
 * like state lives in the isChecked map the caller passes in, keyed by position. Taps on images,
 * avatars and entries start other activities directly.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.DynamicActivity;
import com.example.administrator.parentproject.activity.FilesActivity;
import com.example.administrator.parentproject.activity.GRZLActivity;
import com.example.administrator.parentproject.activity.PersonCircleActivity;
import com.example.administrator.parentproject.activity.PhotoViewActivity;
import com.example.administrator.parentproject.activity.UserInfoActivity;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.ListBaseAdapter;
import com.example.administrator.parentproject.base.SuperViewHolder;
import com.example.administrator.parentproject.javabean.Circle;
import com.example.administrator.parentproject.javabean.FriendCricle;
import com.example.administrator.parentproject.javabean.Pinglun;
import com.example.administrator.parentproject.javabean.Zan;
import com.example.administrator.parentproject.utils.DztextView;
import com.example.administrator.parentproject.utils.GlideLoadUtils;
import com.example.administrator.parentproject.utils.PlView;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on ListBaseAdapter for mDataList and mContext. The element type of mDataList depends on
 * flag, and each branch casts to the type it expects.
 */
public class FindAdapter extends ListBaseAdapter {
    /**
     * Returned from getLayoutId, so it must name a layout holding every view id that the chosen
     * flag branch looks up.
     */
    private int layout;
    private Context context;
    /**
     * Compared with equals at the top of each branch, so a null flag makes onBindItemHolder throw.
     * A value matching no branch binds nothing.
     */
    private String flag;
    /**
     * Called without a null check by every click handler, so it must be set before rows are
     * clicked.
     */
    private OnAgreeListener mOnAgreeListener;
    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        mOnAgreeListener=onAgreeListener;
    }
    /**
     * Maps row position to "0" or "1" and selects the like icon. It is held by reference, so
     * writes made by the "fx" like click are visible to the caller's map and survive rebinding.
     */
    public Map<Integer,String> isChecked;
    public Map<Integer,String> isChecked2;
    /**
     * Leaves both maps null. This suits flags that never read them during binding, such as
     * "classbj", and "myxx", where the like button is hidden.
     */
    public FindAdapter(Context context,int layout,String flag) {
        super(context);
        this.context=context;
        this.layout=layout;
        this.flag=flag;
    }
    /**
     * Needed for "fx" and "circle", which call isChecked.size() while binding.
     */
    public FindAdapter(Context context,int layout,String flag,Map<Integer,String> isChecked,Map<Integer,String> isChecked2) {
        super(context);
        this.context=context;
        this.layout=layout;
        this.flag=flag;
        this.isChecked=isChecked;
        this.isChecked2=isChecked2;
    }

    @Override
    public int getLayoutId() {
        return layout;
    }
    /**
     * Edit-mode switch set through setClick. It is read only while a row is bound.
     */
    private boolean isClick = false;
    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        if(flag.equals("classbj")){
            // Under this flag the list must hold Bitmaps, or the assignment fails with a
            // ClassCastException.
            final Bitmap item = mDataList.get(position);

            ImageView iv=holder.getView(R.id.iv_close);
            // With four bitmaps and edit mode on, positions 0 to 2 show the close icon and
            // position 3 hides it. With edit mode off, visibility is left as the layout or an
            // earlier binding set it.
            if(isClick){
                if(position==mDataList.size()-1){
                    iv.setVisibility(View.GONE);
                }else{
                    iv.setVisibility(View.VISIBLE);
                }
            }
            // Only reports the position with "delete". Removing the item and refreshing are up to
            // the listener.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAgreeListener.delete(position,"delete");
                }
            });
            ImageView imageView= (ImageView) holder.getView(R.id.class_cricle_iv);
            imageView.setImageBitmap(item);
            Glide.with(context).load(item).into(imageView);
        }
        if(flag.equals("fx")||flag.equals("myxx")){
            // Under "fx" and "myxx" the list holds FriendCricle.ResultBean items.
            final FriendCricle.ResultBean item = mDataList.get(position);
            Log.e("friendCricle",item.getUser().getUserNicename()+"@@"+mDataList.size());
            TextView content=holder.getView(R.id.content);
            TextView name=holder.getView(R.id.name);
            TextView time=holder.getView(R.id.time);
            ImageView iv=holder.getView(R.id.pl_iv);
            final ImageView dzIv=holder.getView(R.id.dz_iv);
            final ImageView  im1=holder.getView(R.id.iv1);
            final ImageView im2=holder.getView(R.id.iv2);
            final ImageView im3=holder.getView(R.id.iv3);
            LinearLayout linear1=holder.getView(R.id.ll_image);
            CircleImageView circleImageView=holder.getView(R.id.fx_tx);
            content.setText(item.getContent());
            name.setText(item.getUser().getUserNicename());
            time.setText(item.getCreatetime().toString());
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getUser().getAvatar(), circleImageView, R.mipmap.photo);
            // Only "fx" shows the like and comment icons. "myxx" hides both, so their click
            // handlers below cannot be reached there.
            if(flag.equals("fx")){
                // An empty map skips icon setup and leaves the layout's default icon. A non-empty
                // map needs an entry for this position, because get(position) is dereferenced
                // directly.
                if (isChecked.size()>0) {
                    if(isChecked.get(position).equals("0")){
                        dzIv.setImageResource(R.mipmap.dz2);
                        Log.e("1dianzan","dianzan"+position);
                    }
                    if(isChecked.get(position).equals("1")){
                        dzIv.setImageResource(R.mipmap.dz1);
                        Log.e("1nodianzan","nodianzan"+position);
                    }
                }
                iv.setImageResource(R.mipmap.pl);
            }
            else{
                dzIv.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);

            }
            // A null image list hides the whole three-image strip.
            if(item.getImages()==null){
                linear1.setVisibility(View.GONE);
                Log.e("positionnull",position+"size");
            }
            else{
                linear1.setVisibility(View.VISIBLE);
                // The views are filled by count. One image shows im1 and hides im2 and im3 as
                // INVISIBLE, which keeps their space. Counts of one, two and three each have a
                // branch here.
                if(item.getImages().size()==1){
                    // The stored image value is a relative path. A fixed host prefix is prepended,
                    // and a colour is shown while the image loads.
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.example/" + item.getImages().get(0), im1, R.color.default_bg);

                    im1.setVisibility(View.VISIBLE);
                    im2.setVisibility(View.INVISIBLE);
                    im3.setVisibility(View.INVISIBLE);
                }else if(item.getImages().size()==2){
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.example/" + item.getImages().get(0), im1, R.color.default_bg);
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.example/" + item.getImages().get(1), im2, R.color.default_bg);

                    im1.setVisibility(View.VISIBLE);
                    im2.setVisibility(View.VISIBLE);
                    im3.setVisibility(View.INVISIBLE);
                }else if(item.getImages().size()==3){
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.example/" + item.getImages().get(0), im1, R.color.default_bg);
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.example/" + item.getImages().get(1), im2, R.color.default_bg);
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.example/" + item.getImages().get(2), im3, R.color.default_bg);

                    im1.setVisibility(View.VISIBLE);
                    im2.setVisibility(View.VISIBLE);
                    im3.setVisibility(View.VISIBLE);
                }
                // The cast needs getImages to return an ArrayList. The same list is handed to the
                // viewer, so tapping any thumbnail opens the full set.
                final ArrayList<String> list=(ArrayList<String>) item.getImages();

                // Each thumbnail opens PhotoViewActivity at its own index (0, 1 or 2).
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not an
                // Activity.
                im1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, PhotoViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("index", 0);
                        intent.putStringArrayListExtra("imgs", list);
                        mContext.startActivity(intent);
                    }
                });
                im2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, PhotoViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("index", 1);
                        intent.putStringArrayListExtra("imgs", list);
                        mContext.startActivity(intent);
                    }
                });
                im3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, PhotoViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("index", 2);
                        intent.putStringArrayListExtra("imgs", list);
                        mContext.startActivity(intent);
                    }
                });

            }
            // Reports "pinglun". Opening the comment input is left to the listener.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAgreeListener.delete(position,"pinglun");
                }
            });

            // Toggles in place. If the entry is "1", it becomes "0", the icon switches to dz2 and
            // "dianzan" is reported. Otherwise it becomes "1", the icon switches to dz1 and
            // "nodianzan" is reported. The map is written so a later rebind shows the same icon
            // without a network round trip.
            dzIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(isChecked.get(position).equals("1")){
                        isChecked.put(position,"0");
                        dzIv.setImageResource(R.mipmap.dz2);
                        mOnAgreeListener.delete(position,"dianzan");
                        Log.e("dianzan","dianzan");
                    }
                    else{
                        isChecked.put(position,"1");
                        dzIv.setImageResource(R.mipmap.dz1);
                        mOnAgreeListener.delete(position,"nodianzan");
                        Log.e("nodianzan","nodianzan");
                    }
                }
            });
        }
        // Under "circle" the list holds Circle.ResultBean items. Each carries comments, likes and
        // images as JSON text.
        if(flag.equals("circle")){
            Log.e("friendCricle","@@"+mDataList.size());
            final Circle.ResultBean item = mDataList.get(position);
            Log.e("friendCricle",item.getUser_nicename()+"@@"+mDataList.size());
            TextView content=holder.getView(R.id.content);
            TextView name=holder.getView(R.id.name);
            TextView fileName=holder.getView(R.id.file_name);
            TextView time=holder.getView(R.id.time);
            ImageView iv=holder.getView(R.id.pl_iv);
            final ImageView dzIv=holder.getView(R.id.dz_iv);
            final ImageView  im1=holder.getView(R.id.iv1);
            final ImageView im2=holder.getView(R.id.iv2);
            final ImageView im3=holder.getView(R.id.iv3);
            LinearLayout linear=holder.getView(R.id.linear);
            TextView fileCount=holder.getView(R.id.file_count);
            TextView fileContent=holder.getView(R.id.file_content);

            LinearLayout linear1=holder.getView(R.id.ll_image);
            CircleImageView circleImageView=holder.getView(R.id.fx_tx);
            DztextView lv_dz=holder.getView(R.id.lv_dz);
            final PlView lv_pl=holder.getView(R.id.lv_pl);

            LinearLayout ll_dt=holder.getView(R.id.ll_dt);
            LinearLayout ll_file=holder.getView(R.id.ll_file);

            final TextView line=holder.getView(R.id.line);
            final TextView line2=holder.getView(R.id.line2);

            // A dytype of 1 binds the post layout. Any other value falls to the file-share layout
            // in the final else.
            if (item.getDytype() ==1) {
                ll_dt.setVisibility(View.VISIBLE);
                ll_file.setVisibility(View.GONE);
            if(TextUtils.isEmpty(item.getContent())){
                content.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.VISIBLE);
                content.setText(item.getContent());
            }

            name.setText(item.getUser_nicename());
            time.setText(item.getCreatetime().toString());
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getAvatar(), circleImageView, R.mipmap.photo);
            // After the comment loop this holds the key visited last. The comment button sends it,
            // so it keeps its initial value when a post has no parsed comments.
            String lastkey = "";
            // The three visibility targets work together. linear wraps likes and comments, line
            // separates them, and line2 stands in when both are absent. The like section below
            // runs later and can override what is set here.
            if(item.getComment()==null){
                lv_pl.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            else{
            String pinglun=item.getComment();
            // Trimming treats a whitespace-only comment string like an empty one.
            if(TextUtils.isEmpty(pinglun.trim())){
                lv_pl.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                if(TextUtils.isEmpty(item.getZan())){
                    linear.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                }
                else{
                    linear.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }

            }
            else{
            // Comments arrive as a JSON object keyed by comment key. Each value has from_id, an
            // optional from_name, to_id, to_name, content and an optional "hui" array of replies
            // with the same fields. A missing required field throws, the catch below only logs,
            // and lv_pl is left visible without a new list.
            try {
                lv_pl.setVisibility(View.VISIBLE);
                JSONObject object = new JSONObject(pinglun);
                // Each pass updates lastkey, so after the loop it names the final key returned by
                // the iterator.
                Iterator<String> temp = object. keys ();
                List<Pinglun> mDatas=new ArrayList<>();
                // Maps every row object, top-level comment or reply alike, to the key of the
                // top-level comment it came from. A tapped reply therefore reports its parent's
                // key.
                final Map<Pinglun, String> keys = new HashMap<>();
                while(temp.hasNext()){
                    lastkey=temp.next().toString();
                    JSONObject child = object.getJSONObject(lastkey);
                    JSONArray jsonary = null;
                    // getJSONArray throws when "hui" is absent or not an array, so a null jsonary
                    // marks a comment without replies.
                    try {
                        jsonary = child.getJSONArray("hui");
                    } catch (Exception e) {
                        //此处不处理,仅是用于判断是否有回复
                    }

                    if (jsonary == null) {
                        String from_id=child.getString("from_id");
                        // Starts as the id so a comment without from_name still shows a sender.
                        String from_name=from_id;
                        try{
                             from_name=child.getString("from_name");
                        }catch (Exception e){
                            // no name given, the id stands in for it
                        }
                        String to_id=child.getString("to_id");
                        String to_name=child.getString("to_name");
                        String commentContent = child.getString("content");
                        mDatas.add(new Pinglun(from_id,from_name,to_id,to_name,commentContent));
                        keys.put(mDatas.get(mDatas.size() - 1), lastkey);
                    } else {
                        // A comment with replies adds its own row first and then one row per
                        // reply. For example, a "k3" comment with two replies yields three rows,
                        // all mapped to "k3".
                        String from_id=child.getString("from_id");
                        String from_name=from_id;
                        try{
                            from_name=child.getString("from_name");
                        }catch (Exception e){
                            // no name given, the id stands in for it
                        }
                        String to_id=child.getString("to_id");
                        String to_name=child.getString("to_name");
                        String commentContent = child.getString("content");
                        mDatas.add(new Pinglun(from_id,from_name,to_id,to_name,commentContent));
                        keys.put(mDatas.get(mDatas.size() - 1), lastkey);
                        JSONArray ary = child.getJSONArray("hui");
                        for (int j = 0; j < ary.length(); j++) {

                            JSONObject one = ary.getJSONObject(j);
                            String from_id2=one.getString("from_id");
                            String from_name2=from_id2;
                            try{
                                from_name2=one.getString("from_name");
                            }catch (Exception e){
                                // no name given, the id stands in for it
                            }
                            String to_id2=one.getString("to_id");
                            String to_name2=one.getString("to_name");
                            String content2 = one.getString("content");

                            // The sixth argument "true" marks the row as a reply, unlike the
                            // five-argument rows above.
                            mDatas.add(new Pinglun(from_id2,from_name2,to_id2,to_name2,content2,"true"));
                            keys.put(mDatas.get(mDatas.size() - 1), lastkey);

                        }
                    }



                }
                lv_pl.setList(mDatas);
                // Each row reports the key of its own comment. The action reads "huifu" + from_name +
                // "#" + from_id + "#" + key. With from_name "a", from_id "12" and key "k3" it is
                // "huifua#12#k3". When from_name was missing, the id appears twice.
                lv_pl.setOnItemClickListener(new PlView.onItemClickListener() {
                    @Override
                    public void onItemClick(int position1, Pinglun plname) {
                        mOnAgreeListener.delete(position,"huifu"+plname.getFromName()+"#"+plname.getFromId()+"#"+ keys.get(plname));
                    }
                });
                // Runs after both the list and its click listener are set, so the redraw uses the
                // new rows.
                lv_pl.notifyDataSetChanged();
                // Comments exist here. With no likes, the separator between likes and comments is
                // hidden. With likes, it is shown.
                if(TextUtils.isEmpty(item.getZan())){
                    linear.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
                else{
                    linear.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                }


            } catch (JSONException e) {
                Log.e("jsonerror",e.getMessage()+"#");
            }

        }}
            // The like section runs after the comment section. For the same row, its settings for
            // linear, line and line2 replace the earlier ones.
            if(item.getZan()==null){
                lv_dz.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            else{
            String dianzan=item.getZan();
            if(TextUtils.isEmpty(dianzan.trim())){
                lv_dz.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                if(TextUtils.isEmpty(item.getComment())){
                    linear.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                }
                else{
                    linear.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
            }
            else{


            // The tag is followed by the position and the raw like string joined with no
            // separator.
            Log.e("pppppp",position+dianzan);

            try {
                lv_dz.setVisibility(View.VISIBLE);
                // Likes are a JSON array of objects with "name" and an integer "id". For example,
                // [{"name":"a","id":7}] yields one Zan with userName "a" and userId 7. Any
                // malformed entry aborts the parse at the catch, and lv_dz is not given a list.
                JSONArray jsonArray = new JSONArray(dianzan);
                List<Zan> mdatas=new ArrayList<>();
                for(int j=0;j<jsonArray.length();j++){
                    JSONObject one=jsonArray.getJSONObject(j);
                    String userName=one.getString("name");
                    int id=one.getInt("id");

                    Zan zan=new Zan();
                    zan.userName=userName;
                    zan.userId=id;
                    mdatas.add(zan);


                }
                lv_dz.setList(mdatas);
                lv_dz.notifyDataSetChanged();
                // With no comments, line2 is hidden and line keeps whatever the comment section
                // set.
                if(TextUtils.isEmpty(item.getComment())){
                    linear.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                }
                else{
                    linear.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }}
            // Images are stored as a JSON array string. Elements are kept as plain Objects taken
            // from that array.
            final List<Object> list1=new ArrayList<>();
            if(item.Images()==null){
                linear1.setVisibility(View.GONE);
                Log.e("positionnull",position+"size");
            }
            else if(TextUtils.isEmpty(item.Images().trim())){
                linear1.setVisibility(View.GONE);
            }
            else {
                linear1.setVisibility(View.VISIBLE);
                Log.e("imgs",item.Images());
                try {
                    // If the parse fails, the stack trace is printed and list1 keeps the elements
                    // added before the failure. With none added, the count check below hides the
                    // strip.
                    JSONArray jsonArray = new JSONArray(item.Images());

                    for(int j=0;j<jsonArray.length();j++) {
                        list1.add(jsonArray.get(j));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("listsize",list1.size()+"$");

                if(list1.size()==1){
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.example/" + list1.get(0), im1, R.color.default_bg);

                    linear1.setVisibility(View.VISIBLE);
                    im1.setVisibility(View.VISIBLE);
                    im2.setVisibility(View.INVISIBLE);
                    im3.setVisibility(View.INVISIBLE);
                }else if(list1.size()==2){
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.example/" + list1.get(0), im1, R.color.default_bg);
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.example/" + list1.get(1), im2, R.color.default_bg);

                    linear1.setVisibility(View.VISIBLE);
                    im1.setVisibility(View.VISIBLE);
                    im2.setVisibility(View.VISIBLE);
                    im3.setVisibility(View.INVISIBLE);
                }else if(list1.size()>=3){
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.example/" + list1.get(0), im1, R.color.default_bg);
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.example/" + list1.get(1), im2, R.color.default_bg);
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.example/" + list1.get(2), im3, R.color.default_bg);

                    linear1.setVisibility(View.VISIBLE);
                    im1.setVisibility(View.VISIBLE);
                    im2.setVisibility(View.VISIBLE);
                    im3.setVisibility(View.VISIBLE);
                }else{
                    // Reached when the array parsed to zero elements.
                    linear1.setVisibility(View.GONE);
                }
                // Copied into a raw ArrayList so it can be passed to putStringArrayListExtra,
                // which expects an ArrayList of Strings.
                final ArrayList mList=new ArrayList<>(list1);

                im1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, PhotoViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("index", 0);
                        intent.putStringArrayListExtra("imgs", mList);
                        mContext.startActivity(intent);
                    }
                });
                im2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, PhotoViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("index", 1);
                        intent.putStringArrayListExtra("imgs", mList);
                        mContext.startActivity(intent);
                    }
                });
                im3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, PhotoViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("index", 2);
                        intent.putStringArrayListExtra("imgs", mList);
                        mContext.startActivity(intent);
                    }
                });

            }
            iv.setImageResource(R.mipmap.pl);
            // The icon follows the map: "0" gives dz2 and any other value gives dz1. Unlike "fx",
            // a click here does not change the map.
            if (isChecked.size()>0) {
                if(isChecked.get(position).equals("0")){
                    dzIv.setImageResource(R.mipmap.dz2);
                }
                else{
                    dzIv.setImageResource(R.mipmap.dz1);
                }
            }
            // Only reports "dianzan". Updating the map and refreshing the row are left to the
            // listener.
            dzIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAgreeListener.delete(position,"dianzan");
                }
            });
            // lastkey is reassigned inside the loop, so this final copy is what lets the anonymous
            // listener below capture it.
            final String finalLastkey1 = lastkey;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a last key of "k3", the listener receives "pinglun#k3".
                    mOnAgreeListener.delete(position,"pinglun#"+ finalLastkey1);
                }
            });

            // Tapping the avatar opens PersonCircleActivity for the post's author. The user id is
            // passed as a string under the "dyid" extra.
            circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Intent is built with the application context but started through
                    // mContext, so the new-task flag is set.
                    Intent intent=new Intent(MyApplication.getContextObject(),PersonCircleActivity.class);
                    intent.putExtra("dyid", item.getUser_id() + "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            // Tapping the post body opens DynamicActivity with the post's dy_id as a string.
            ll_dt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DynamicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("dyid", "" + item.getDy_id());
                    mContext.startActivity(intent);
                }
            });
        }else{
                // File-share layout. The content field holds a JSON array of files, and the count
                // shown is its length. If parsing fails, fileCount keeps its previous text.
                ll_dt.setVisibility(View.GONE);
                ll_file.setVisibility(View.VISIBLE);
                fileName.setText(item.getUser_nicename());
                fileContent.setText(item.getUser_nicename()+"分享了文件");
                try {
                    JSONArray jsonArray = new JSONArray(item.getContent());

                    fileCount.setText(jsonArray.length()+"");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ll_file.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, FilesActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The unparsed content string is passed through, and FilesActivity reads
                        // the file list from it.
                        intent.putExtra("content",item.getContent());
                        mContext.startActivity(intent);
                    }
                });
                // The avatar is loaded in both layouts, but the click behaviour differs from the
                // post layout.
                GlideLoadUtils.getInstance().glideLoad(mContext, item.getAvatar(), circleImageView, R.mipmap.photo);

                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferencesHelper helper=new SharedPreferencesHelper(MyApplication.getContextObject(),"user");

                        // The stored id is read with a default of 0 and compared as a string. For
                        // example, a stored 12 and a user_id of 12 both become "12" and match.
                        Object id=helper.getSharedPreference("userid", 0);
                        // own avatar opens the profile editor, others open the user's info page
                        if(id.toString().equals(""+item.getUser_id())){

                            Intent intent = new Intent(mContext, GRZLActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                        else{
                            Intent intent = new Intent(mContext, UserInfoActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("userid",""+item.getUser_id());
                            mContext.startActivity(intent);
                        }
                    }
                });

            }
        }
    }
    /**
     * A single callback carries every row action. position is the adapter row, and flag names the
     * action, for example "delete", "pinglun", "dianzan", "nodianzan", "huifu…" or "pinglun#"
     * followed by a key.
     */
    public interface OnAgreeListener{
        void delete(int position,String flag);
    }
    /**
     * Only stores the flag. The close icons change only once rows are bound again, for example
     * after notifyDataSetChanged.
     */
    public void setClick(boolean b) {
        isClick = b;
    }
}
