/*
 * Shows one circle post, whose id comes from the "dyid" intent extra, and lets the user collect
 * it, like it, comment on it or reply to a comment. initData reads the token, user id and name
 * from the "user" preferences and then calls httpPost. httpPost fills the author, time, text, up
 * to three image slots, the comment list and the like list. dianZan and pinglun call httpPost
 * again from their two-argument callbacks, so each like or comment reloads the whole page.
 * pluserid is only filled once a load has arrived, so a collect made before that sends an empty
 * value.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.Bean;
import com.example.administrator.parentproject.javabean.Dynamic;
import com.example.administrator.parentproject.javabean.Pinglun;
import com.example.administrator.parentproject.javabean.Zan;
import com.example.administrator.parentproject.utils.DztextView;
import com.example.administrator.parentproject.utils.GlideLoadUtils;
import com.example.administrator.parentproject.utils.PlDialog;
import com.example.administrator.parentproject.utils.PlView;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DynamicActivity extends BaseActivity {

    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.fx_tx)
    CircleImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ll_image)
    LinearLayout images;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.dz_iv)
    ImageView ivDz;
    @BindView(R.id.pl_iv)
    ImageView ivPl;
    @BindView(R.id.lv_dz)
    DztextView lvDz;
    @BindView(R.id.lv_pl)
    PlView lvPl;
    @BindView(R.id.class_cricle_recycler)
    ScrollView sc;

    /**
     * Opened over the "user" preference store in initData and read only there.
     */
    private SharedPreferencesHelper shared;

    private String token;
    private String userId;
    private String userName;

    private PlDialog dialog;

    private String dyid;

    /**
     * Holds the post author's id as text, overwritten by every httpPost load and sent as the last
     * argument of collect.
     */
    private String pluserid="";

    @Override
    public int intiLayout() {
        return R.layout.activity_dynamic;
    }

    @Override
    public void initData() {
        shared = new SharedPreferencesHelper(this, "user");
        token = shared.getSharedPreference("token", "").toString();
        // The default is the number 0, so when no id is stored userId is "0"; the equality checks
        // against the post author and the like list compare these strings.
        userId = shared.getSharedPreference("userid", 0).toString();
        userName = shared.getSharedPreference("name", "").toString();
        // Can be null when the extra is absent; it is passed unchanged to httpPost and as the post
        // id to dianZan and pinglun.
        dyid = getIntent().getStringExtra("dyid");
        httpPost();
    }

    @OnClick({R.id.back, R.id.collect})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.collect:
                // The collect call sends the post id and the current user id together with the
                // author id cached in pluserid.
                collect("collect",dyid,userId);
                break;

        }
    }
    public void collect(String ctrl,final String dyId,String uid){
        // Appending "" turns a null argument into the text "null" rather than passing null.
        retrofit2.Call<ResponseBody> call = RetrofitBean.getApi2().getPyq(ctrl, token, "", "", dyId+"", uid+"",pluserid+"");
        call.enqueue(new SimpleCallBack("动态收藏") {
            @Override
            protected void showData(int code, String t) {
                super.showData(code, t);
                Gson gson=new Gson();
                Log.e("dyId",dyId+"");
                Bean bean=gson.fromJson(t,Bean.class);
                Toast.makeText(MyApplication.getContextObject(), bean.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(String s) {
                super.showData(s);
                Toast.makeText(MyApplication.getContextObject(), s, Toast.LENGTH_SHORT).show();
            }
        });

    }
    public void httpPost() {
        // The "circle_info" action needs only the token and the post id; the other arguments are
        // sent blank.
        retrofit2.Call<ResponseBody> call = RetrofitBean.getApi2().getPyq("circle_info", token, "", "", dyid, "", "");
        call.enqueue(new SimpleCallBack("动态详情") {
            @Override
            protected void showData(int code, String t) {
                super.showData(code, t);
                // The scroll view is shown here and hidden by the string-only overload, so the
                // page stays hidden until a post has been parsed.
                sc.setVisibility(View.VISIBLE);
                final Gson gson=new Gson();
                // Every field below is read through dy.getResult(), so a body with no result
                // object throws here before any view is filled.
                final Dynamic dy = gson.fromJson(t, Dynamic.class);
                GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(),dy.getResult().getPerson().getAvatar(),icon,R.mipmap.photo);
                name.setText(dy.getResult().getPerson().getUser_nicename());
                time.setText(dy.getResult().getDynamic().getCreatetime());
                if (TextUtils.isEmpty(dy.getResult().getDynamic().getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setText(dy.getResult().getDynamic().getContent());
                }
                // Cached for collect and compared again in the like click listener.
                pluserid=dy.getResult().getDynamic().getUser_id()+"";
               if(dy.getResult().getDynamic().getImages()!=null){
                   images.setVisibility(View.VISIBLE);
                   List strs = dy.getResult().getDynamic().getImages();
                  // A copy of the full path list, including paths beyond the third, handed to the
                  // photo viewer so it can page through every image.
                  final ArrayList aList = new ArrayList<>(strs);
                   // For an empty list this hides the three slots; the chain below then reaches
                   // its final else, which hides the whole row.
                   if (strs.size() == 0) {
                       iv1.setVisibility(View.GONE);
                       iv2.setVisibility(View.GONE);
                       iv3.setVisibility(View.GONE);

                   }
                   // Each URL is the fixed host prefix plus the stored path. Unused slots are
                   // INVISIBLE rather than GONE, so they still take up space and the filled images
                   // keep their width and position.
                   if (strs.size() == 1) {
                       GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), "http://api.parent-app.example/" + strs.get(0), iv1, R.color.default_bg);
                       images.setVisibility(View.VISIBLE);
                       iv1.setVisibility(View.VISIBLE);
                       iv2.setVisibility(View.INVISIBLE);
                       iv3.setVisibility(View.INVISIBLE);
                   } else if (strs.size() == 2) {
                       GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), "http://api.parent-app.example/" + strs.get(0), iv1, R.color.default_bg);
                       GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), "http://api.parent-app.example/" + strs.get(1), iv2, R.color.default_bg);
                       images.setVisibility(View.VISIBLE);
                       iv1.setVisibility(View.VISIBLE);
                       iv2.setVisibility(View.VISIBLE);
                       iv3.setVisibility(View.INVISIBLE);

                   } else if (strs.size() >= 3) {
                       GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), "http://api.parent-app.example/" + strs.get(0), iv1, R.color.default_bg);
                       GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), "http://api.parent-app.example/" + strs.get(1), iv2, R.color.default_bg);
                       GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), "http://api.parent-app.example/" + strs.get(2), iv3, R.color.default_bg);
                       images.setVisibility(View.VISIBLE);
                       iv1.setVisibility(View.VISIBLE);
                       iv2.setVisibility(View.VISIBLE);
                       iv3.setVisibility(View.VISIBLE);

                   }else
                   {
                       images.setVisibility(View.GONE);
                   }
                   // These listeners are attached whatever the image count; the "index" extra is
                   // the slot's position in aList, 0 to 2.
                   iv1.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           Intent intent = new Intent(MyApplication.getContextObject(), PhotoViewActivity.class);
                           // The viewer starts in a new task and is kept out of the recent-apps
                           // list.
                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                           intent.putExtra("index", 0);
                           intent.putStringArrayListExtra("imgs", aList);
                           startActivity(intent);
                       }
                   });
                   iv2.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           Intent intent = new Intent(MyApplication.getContextObject(), PhotoViewActivity.class);
                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                           intent.putExtra("index", 1);
                           intent.putStringArrayListExtra("imgs", aList);
                           startActivity(intent);
                       }
                   });
                   iv3.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           Intent intent = new Intent(MyApplication.getContextObject(), PhotoViewActivity.class);
                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                           intent.putExtra("index", 2);
                           intent.putStringArrayListExtra("imgs", aList);
                           startActivity(intent);
                       }
                   });
               }else{
                   images.setVisibility(View.GONE);
               }

                // The like icon is reset to dz1 on every load; the like loop below switches it to
                // dz2 only when the current user is still in the list.
                ivPl.setImageResource(R.mipmap.pl);
                ivDz.setImageResource(R.mipmap.dz1);
                ivDz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The author id is turned into a string to match userId, so an author
                        // cannot like their own post and sees a toast instead.
                        if (userId.equals(dy.getResult().getDynamic().getUser_id() + "")) {
                            Toast.makeText(MyApplication.getContextObject(), "不能给自己点赞哟", Toast.LENGTH_SHORT).show();
                        } else {
                            dianZan();
                        }
                    }
                });
                ivPl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is kept in a field so the send callback can dismiss it after
                        // posting.
                        dialog = new PlDialog("评论：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String data) {
                                // A plain comment has no target, and the "pl" branch of pinglun
                                // never reads this array.
                                String s[] = {"", "", ""};
                                pinglun("pl", s, data);
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "dialog");
                    }
                });
                String key="";
                if (dy.getResult().getDynamic().getComment()==null) {
                    lvPl.setVisibility(View.GONE);
                } else {
                    String str = dy.getResult().getDynamic().getComment();
                    // A comment string made only of whitespace trims to empty and hides the list,
                    // just as a null one does.
                    if (TextUtils.isEmpty(str.trim() + "")) {
                        lvPl.setVisibility(View.GONE);
                    } else {
                        try {
                            lvPl.setVisibility(View.VISIBLE);
                            // The comment string is a JSON object. Each key is the comment's key,
                            // and each value holds from_id, from_name, to_id, to_name and content.
                            JSONObject jsonObject = new JSONObject(str);
                            Iterator it = jsonObject.keys();
                            List<Pinglun> data= new ArrayList<Pinglun>();
                            // Maps each Pinglun back to its JSON key so that a tap on it can send
                            // that key as the reply target.
                            final Map<Pinglun, String> keys = new HashMap<>();
                            while(it.hasNext()){
                                key = it.next().toString();
                               JSONObject object=jsonObject.getJSONObject(key);
                                String fromid,fromname,toid,toname,content;
                                String isRecall="";
                                try {
                                    // A missing to_id makes getString throw, and the catch leaves
                                    // isRecall empty. An empty to_id is treated the same way, as a
                                    // plain comment.
                                    isRecall=object.getString("to_id");
                                }catch (Exception e){
                                    isRecall="";
                                }
                                if(TextUtils.isEmpty(isRecall)){
                                    fromid=object.getString("from_id");
                                    try{
                                        fromname=object.getString("from_name");
                                    }catch (Exception e){
                                        // A comment with no from_name is shown under its sender id
                                        // instead.
                                        fromname=fromid;
                                    }
                                    // A plain comment may carry no to_id or to_name at all.
                                    toid=object.optString("to_id");
                                    toname=object.optString("to_name");
                                    // A missing content here, or a missing from_id, to_id or
                                    // to_name in the reply branch, throws to the catch below. The
                                    // list is then left visible but never receives this load's
                                    // comments.
                                    content=object.getString("content");
                                    Pinglun p=new Pinglun(fromid,fromname,toid,toname,content);
                                    data.add(p);
                                    keys.put(p, key);
                                }else {
                                    fromid=object.getString("from_id");
                                    try{
                                        fromname=object.getString("from_name");
                                    }catch (Exception e){
                                        fromname=fromid;
                                    }
                                    toid=object.getString("to_id");
                                    toname=object.getString("to_name");
                                    content=object.getString("content");
                                    // The sixth argument "true" marks the entry as a reply; plain
                                    // comments use the five-argument constructor.
                                    Pinglun p=new Pinglun(fromid,fromname,toid,toname,content,"true");
                                    data.add(p);
                                    keys.put(p, key);
                                }
                            }
                            // The list is set and its click listener attached before the refresh
                            // is requested.
                            lvPl.setList(data);
                            lvPl.setOnItemClickListener(new PlView.onItemClickListener() {
                                @Override
                                public void onItemClick(int position, Pinglun p) {
                                    // The array order is from_name, from_id, key of the tapped
                                    // comment. pinglun sends them as s[1], s[0], s[2]: the id, the
                                    // name and the key, as the fragments do.
                                    final String[] s = {p.getFromName(), p.getFromId(), keys.get(p)};
                                    // The dialog title shows the tapped comment's sender name,
                                    // which is s[0].
                                    dialog = new PlDialog("回复" + s[0] + "：", new PlDialog.SendBackListener() {
                                        @Override
                                        public void sendBack(String data) {
                                            pinglun("hf", s, data);
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "dialog");
                                }
                            });
                            lvPl.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("jsonerror",e.getMessage()+"#");
                        }


                    }
                }
                if(dy.getResult().getDynamic().getZan()==null) {
                    lvDz.setVisibility(View.GONE);

                }else{
                    String ss=dy.getResult().getDynamic().getZan();
                    if (TextUtils.isEmpty(ss.trim() + "")) {
                        lvDz.setVisibility(View.GONE);
                    } else {
                        try {
                            lvDz.setVisibility(View.VISIBLE);
                            // The like string is a JSON array of objects with a name and an
                            // integer id. For example, [{"name":"A","id":7}] with userId "7" adds
                            // one Zan and switches the icon to dz2.
                            JSONArray ja=new JSONArray(ss);
                            List<Zan> dd=new ArrayList<Zan>();
                            for (int i=0;i<ja.length();i++){
                                JSONObject jo=ja.getJSONObject(i);
                                String name=jo.getString("name");
                               int id=jo.getInt("id");
                                if(userId.equals(id+"")){
                                    ivDz.setImageResource(R.mipmap.dz2);
                                }
                                Zan z=new Zan();
                                z.userName=name;
                                z.userId=id;
                                dd.add(z);
                            }
                            lvDz.setList(dd);
                            lvDz.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // A malformed array or entry stops the loop, and the likes read so far
                            // are never set on the list.
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            protected void showData(String s) {
                super.showData(s);
                // The string-only overload hides the page and shows the string as a toast.
                sc.setVisibility(View.GONE);
                Toast.makeText(MyApplication.getContextObject(), s, Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public void setListener() {

    }
    /**
     * Sends a "dianzan" request for the current post. On the two-argument callback it shows the
     * returned message and reloads through httpPost, which redraws the like list and the like
     * icon.
     */
    public void dianZan(){
        retrofit2.Call<ResponseBody> call = RetrofitBean.getApi2().dianZan("dianzan", token, dyid);
        call.enqueue(new SimpleCallBack("点赞") {

            @Override
            protected void showData(String s) {
                super.showData(s);
                Toast.makeText(MyApplication.getContextObject(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(int code, String t) {
                super.showData(code, t);
                Gson gson=new Gson();
                Bean bean=gson.fromJson(t,Bean.class);
                Toast.makeText(MyApplication.getContextObject(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                httpPost();
            }
        });

    }

    /**
     *
     * @param commentId  "pl" 评论，其他为回复
     * @param s  用来存放from_id from_name comment_id
     * @param content   内容
     */
    private void pinglun(String commentId, String[] s, String content) {
        Call<ResponseBody> call;
        // Only the exact string "pl" sends a comment with empty target fields; any other value
        // sends a reply, which needs a three-element array. A null commentId throws here.
        if (commentId.equals("pl")) {
            call = RetrofitBean.getApi2().pinglun("pinglun", token, dyid, content
                    , userId, userName, "", "", "");
        } else {
            call = RetrofitBean.getApi2().pinglun("pinglun", token, dyid, content
                    , userId, userName, s[1], s[0],s[2]);
        }
        call.enqueue(new SimpleCallBack("评论") {

            @Override
            protected void showData(String s) {
                super.showData(s);
                Toast.makeText(MyApplication.getContextObject(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(int code, String t) {
                super.showData(code, t);
                Gson gson=new Gson();
                Bean bean=gson.fromJson(t,Bean.class);
                Toast.makeText(MyApplication.getContextObject(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                // Reloading refetches the whole post, so the new comment appears only once the
                // server's list includes it.
                httpPost();
            }
        });
    }

}
