/*
 * One adapter drives many different list screens, and each screen is picked by the `flag` string
 * given to its constructor, or by `f == 1.0f` for the ranking list. Each constructor fills only
 * the data list for its mode. getCount, getItem, getView and ViewHolder all branch on the same
 * mode, so the flag and the list passed with it must match. Chat rows turn emoji tokens into image
 * spans through handler. Card rows open a bottom dialog where the user picks a number of service
 * months; createOrder then posts the order, dopay requests payment data for it, and the result
 * goes to the registered OnPayListener.
 */
package com.example.administrator.parentproject.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.bean.Child;
import com.example.administrator.parentproject.chat.gif.AnimatedGifDrawable;
import com.example.administrator.parentproject.chat.gif.AnimatedImageSpan;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import valmelio.net.chat.model.ChatRecord;
import com.example.administrator.parentproject.javabean.Friend;
import com.example.administrator.parentproject.javabean.IDName;
import valmelio.net.chat.model.Notifaction;
import com.example.administrator.parentproject.javabean.Orders;
import com.example.administrator.parentproject.javabean.PGZY;
import com.example.administrator.parentproject.javabean.User;
import com.example.administrator.parentproject.utils.ChooseFwLayout;
import com.example.administrator.parentproject.utils.GlideLoadUtils;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyListViewAdapter extends BaseAdapter {

    /**
     * The selection marker in the "nj", "nj2", "km" and "child" modes shows only when this index
     * matches the row and isClick is true, so callers set both through setCurrentItem and
     * setClick.
     */
    private int mCurrentItem = 0;
    private boolean isClick = false;
    private Context mContext;

    /**
     * The helper and token are loaded only when a "card" row is bound in getView. createOrder and
     * dopay send whatever token that load produced.
     */
    private SharedPreferencesHelper shared;
    private String token;

    /**
     * Receives the raw payment response from dopay. It must be set before the user confirms a
     * purchase, or startPay has no target.
     */
    private OnPayListener mOnPayListener;

    /**
     * Backs the "nj", "nj2" and "kc" modes.
     */
    private ArrayList<IDName> mData = new ArrayList<>();

    private ArrayList<PGZY.ResultBean> mDataPg;
    private ArrayList<Child.ResultBean> mDataChild;
    private ArrayList<User> mDataUser;
    private List<Orders.ResultBean> mDataDd;
    private List<Notifaction> mlist;

    private ArrayList<String> mDataStr;

    private ArrayList<String> listSubject;

    private List<ChatRecord> userList;

    /**
     * Parallel lists for "zcjph": getView reads nums and counts at the same index, so counts needs
     * at least as many entries as nums.
     */
    private List nums, counts;

    /**
     * Starts as "" so the equals checks never meet null, even for the ranking constructor, which
     * never sets it.
     */
    private String flag = "";

    /**
     * Card number of the currently chosen card; the row whose number equals it shows the selected
     * mark.
     */
    private String cardNum = "";
    /**
     * Reference value that each card's service end time is compared against in getView.
     */
    private long time;
    private String session;

    /**
     * Price of one month of service. Dialog prices are months times this value, and createOrder
     * divides by it to get months back.
     */
    int month_price = 10;


    /**
     * Used for the grade and course modes ("nj", "nj2", "kc"), backed by mData.
     */
    public MyListViewAdapter(Context context, ArrayList<IDName> list, String flag) {
        this.mContext = context;
        this.mData = list;
        this.flag = flag;
    }

    /**
     * The int parameter only selects this overload.
     */
    public MyListViewAdapter(Context context, ArrayList<PGZY.ResultBean> list, String flag, int pg) {
        this.mContext = context;
        this.flag = flag;
        this.mDataPg = list;
    }

    /**
     * Contacts mode ("txl"); the String parameter only selects this overload.
     */
    public MyListViewAdapter(Context context, ArrayList<User> mDataUser, String flag, String txl) {
        this.mContext = context;
        this.mDataUser = mDataUser;
        this.flag = flag;
    }

    /**
     * Card mode: cardNum marks the selected card, and time is the value that service end times are
     * measured against.
     */
    public MyListViewAdapter(Context context, ArrayList<Child.ResultBean> mDataChild, String flag, String cardNum, long time) {
        this.mContext = context;
        this.mDataChild = mDataChild;
        this.flag = flag;
        this.cardNum = cardNum;
        this.time = time;
    }

    /**
     * Subject mode ("km"); the boolean only selects this overload.
     */
    public MyListViewAdapter(Context context, ArrayList<String> list, String flag, boolean tf) {
        this.mContext = context;
        this.flag = flag;
        this.listSubject = list;
    }

    /**
     * Child picker ("child"); the two booleans only select this overload.
     */
    public MyListViewAdapter(Context context, ArrayList<Child.ResultBean> mDataChild, String flag, boolean b, boolean bb) {
        this.mContext = context;
        this.mDataChild = mDataChild;
        this.flag = flag;
    }

    /**
     * Order history ("ddjl"); the two ints only select this overload.
     */
    public MyListViewAdapter(Context context, List<Orders.ResultBean> mDataDd, String flag, int a, int b) {
        this.mContext = context;
        this.mDataDd = mDataDd;
        this.flag = flag;
    }

    /**
     * Chat session list. Unlike the other overloads, flag comes last here and the session string
     * sits before it.
     */
    public MyListViewAdapter(Context context, List<ChatRecord> list, String session, String flag) {
        this.mContext = context;
        this.userList = list;
        this.session = session;
        this.flag = flag;
    }

    /**
     * System messages ("system"); the boolean only selects this overload.
     */
    public MyListViewAdapter(Context context, List<Notifaction> mlist, String flag, boolean b) {
        this.mContext = context;
        this.mlist = mlist;
        this.flag = flag;
    }

    /**
     * Score ranking ("zcjph"): nums holds the row labels and counts holds the matching
     * percentages.
     */
    public MyListViewAdapter(Context context, List nums, List counts, String flag) {
        this.mContext = context;
        this.nums = nums;
        this.counts = counts;
        this.flag = flag;
    }

    /**
     * Ranking mode. This is the only constructor that sets f, so every other mode leaves it at 0
     * and flag stays "".
     */
    public MyListViewAdapter(Context context, ArrayList<String> list, float v) {
        this.mContext = context;
        this.mDataStr = list;
        this.f = v;
    }

    /**
     * Equals 1.0f only when set by the ranking constructor; getCount, getItem, getView and
     * ViewHolder all test that value first or alongside flag.
     */
    private float f;

    /**
     * Counts by `f` for the ranking list, else by `flag`. "txl" is the one kind that does no null
     * check, so a contact adapter needs a non-null `mDataUser`.
     */
    @Override
    public int getCount() {
        int count = 0;
        // Ranking mode is tested before flag because its flag stays "" and would match no branch.
        // Unknown flags fall through to 0 rows.
        if (f == 1.0f) {
            count = mDataStr == null ? 0 : mDataStr.size();
        } else if (flag.equals("txl")) {
            count = mDataUser.size();
        } else if (flag.equals("session")) {
            count = userList == null ? 0 : userList.size();
        } else if (flag.equals("nj2") || flag.equals("nj") || flag.equals("kc")) {
            count = mData == null ? 0 : mData.size();
        } else if (flag.equals("card")) {
            count = mDataChild == null ? 0 : mDataChild.size();
        } else if (flag.equals("ddjl")) {
            count = mDataDd == null ? 0 : mDataDd.size();
        } else if (flag.equals("system")) {
            count = mlist == null ? 0 : mlist.size();
        } else if (flag.equals("zcjph")) {
            count = nums == null ? 0 : nums.size();
        } else if (flag.equals("km")) {
            count = listSubject == null ? 0 : listSubject.size();
        } else if (flag.equals("child")) {
            count = mDataChild == null ? 0 : mDataChild.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No branch checks for null, so a mode whose list is null throws here. Unmatched flags
        // return null.
        if (f==1.0f){
            return mDataStr.get(position);
        }else if (flag.equals("txl")) {
            return mDataUser.get(position);
        } else if (flag.equals("session")) {
            return userList.get(position);
        } else if (flag.equals("nj") || flag.equals("nj2") || flag.equals("kc")) {
            return mData.get(position);
        } else if (flag.equals("card") || flag.equals("child")) {
            return mDataChild.get(position);
        } else if (flag.equals("ddjl")) {
            return mDataDd.get(position);
        } else if (flag.equals("system")) {
            return mlist.get(position);
        } else if (flag.equals("zcjph")) {
            return nums.get(position);
        } else if (flag.equals("km")) {
            return listSubject.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id of their own, so the position is used.
        return position;
    }

    /**
     * A view is inflated and paired with a ViewHolder on first use; recycled views reuse the tag,
     * except in "session" mode. Every branch then binds the row for its mode. One try block covers
     * the whole body, so any exception leaves the row partly bound and still returns convertView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        try {
            if (convertView == null) {
                //判断底层布局文件
                if (flag.equals("txl") || flag.equals("qun")) {
                    convertView = View.inflate(mContext, R.layout.lt_txl_item, null);
                }
                if (flag.equals("session")) {
                    convertView = View.inflate(mContext, R.layout.lt_item, null);
                }
                if (flag.equals("nj2") || flag.equals("nj") || flag.equals("km") || flag.equals("child")) {
                    convertView = View.inflate(mContext, R.layout.tv_item, null);
                }
                // The ranking layout is chosen by f and not by flag; because flag is "" in that
                // mode, this is the only inflate that runs.
                if (f==1.0f){
                    convertView = View.inflate(mContext, R.layout.signin_item2, null);
                }
                if (flag.equals("ddjl")) {
                    convertView = View.inflate(mContext, R.layout.item_ddjl, null);
                }
                if (flag.equals("system")) {
                    convertView = View.inflate(mContext, R.layout.system_mobile_msg, null);
                }
                if (flag.equals("zcjph")) {
                    convertView = View.inflate(mContext, R.layout.zcjph_item, null);
                }
                if (flag.equals("card")) {
                    convertView = View.inflate(mContext, R.layout.card_item, null);
                }
                // The holder is built from the same flag and f as the layout above, so each
                // findViewById matches the inflated layout.
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else if (flag.equals("session")) {
                //会话列表不复用旧的条目，每次重新填充布局
                View itemView = View.inflate(mContext, R.layout.lt_item, null);
                holder = new ViewHolder(itemView);
                convertView = itemView;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
//--------------------------------------通讯录----------------------------------------------------------

            if (flag.equals("txl")) {
                // Falls back to the hxId when the contact has no name, so the row is never blank.
                if (TextUtils.isEmpty(mDataUser.get(position).getName())) {
                    holder.name.setText(mDataUser.get(position).getHxId());
                } else {
                    holder.name.setText(mDataUser.get(position).getName());
                }

                // A null or empty avatar gets the bundled photo; otherwise the URL is loaded with
                // the same photo as placeholder.
                if (mDataUser.get(position).getAvatar() == null || mDataUser.get(position).getAvatar().equals("")) {
                    holder.avatar.setImageResource(R.mipmap.photo);
                } else
                    GlideLoadUtils.getInstance().glideLoad(mContext, mDataUser.get(position).getAvatar(), holder.avatar, R.mipmap.photo);
                //获得首字母
                String currentLetter = mDataUser.get(position).getFirstLetter();
                //判断当前是否和上一个相同，如果相同不显示第一个字母
                if (position == getPositionForSection(currentLetter)) {
                    // Shown only on the first row whose first letter matches, as found by
                    // getPositionForSection. Rows sharing a letter therefore need to be adjacent
                    // for each letter group to get one header.
                    holder.catalog.setVisibility(View.VISIBLE);
                    holder.catalog.setText(currentLetter.toUpperCase());
                } else {
                    holder.catalog.setVisibility(View.GONE);
                }
            }
//-----------------------------------聊天界面的列表处理(私聊或群聊)-----------------------------------------------------
            if (flag.equals("session")) {
                // Hides the divider view on the last row only.
                if (position == (userList.size() - 1)) {
                    holder.catalog.setVisibility(View.GONE);
                } else {
                    holder.catalog.setVisibility(View.VISIBLE);
                }
                String groupid = userList.get(position).getGroupid();
                // A groupid of "-1" takes the single-contact branch; any other value takes the
                // group branch below.
                boolean sx = groupid.equals("-1");
                if (sx) {
                    //设置姓名
                    try {
                        if (userList.get(position).getUsername() != null && !(userList.get(position).getUsername().equals(""))) {
                            holder.name.setText(userList.get(position).getUsername());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //设置头像
                    if (userList.get(position).getIconurl() == null || userList.get(position).getIconurl().equals("")) {
                        holder.avatar.setImageResource(R.mipmap.photo);
                    } else if (userList.get(position).getIconurl().equals("chatGruopLogo")) {
                        // The literal "chatGruopLogo" stands for the built-in group image rather
                        // than a URL.
                        Glide.with(mContext).load(R.mipmap.qun_tx).into(holder.avatar);
                    } else
                        GlideLoadUtils.getInstance().glideLoad(mContext, userList.get(position).getIconurl(), holder.avatar, R.mipmap.photo);

                    //设置是否已读
                    if (userList.get(position).getReaded().equals("1")) {
                        holder.readed.setVisibility(View.GONE);
                    } else {
                        holder.readed.setVisibility(View.VISIBLE);
                    }

                    //设置时间
                    String time = userList.get(position).getCreatetime();
                    // Builds the shown time from character ranges 5–10, 11–13 and 15–16 of
                    // createtime, written as "a b:c". A string shorter than 17 characters throws,
                    // and the outer catch stops binding the row.
                    String a = time.substring(5, 11);
                    String b = time.substring(11, 14);
                    String c = time.substring(15, 17);
                    String timeType = a + " " + b + ":" + c;
                    holder.orderTime.setText(timeType);
                    //设置内容
                    if (userList.get(position).getMsg().startsWith("imgurl")) {
                        // Image messages start with "imgurl" and show a fixed placeholder rather
                        // than their raw text.
                        holder.textTv.setText("[图片消息]");
                    } else {
                        // Runs the text through handler so emoji tokens appear as images.
                        SpannableStringBuilder spannableString = handler(holder.textTv, userList.get(position).getMsg());
                        holder.textTv.setText(spannableString);
                    }
                } else {
                    // Group rows always use the local group icon, whatever iconurl holds.
                    holder.avatar.setImageResource(R.mipmap.my_qun);

                    String time = userList.get(position).getCreatetime();
                    String a = time.substring(5, 11);
                    String b = time.substring(11, 14);
                    String c = time.substring(15, 17);
                    String timeType = a + " " + b + ":" + c;
                    holder.orderTime.setText(timeType);

                    //群消息处理
                    String msg = userList.get(position).getMsg();
                    if (userList.get(position).getReaded().equals("1")) {
                        holder.readed.setVisibility(View.GONE);
                    } else {
                        holder.readed.setVisibility(View.VISIBLE);
                    }
                    String string = userList.get(position).getUsername();
                    // The username for group rows is split on "&". Part 0 goes before the message
                    // as the sender, and part 1, if present, is used as the row title.
                    String[] split = string.split("&");
                    if (msg.startsWith("imgurl")) {
                        holder.textTv.setText(split[0] + ":" + "[图片消息]");
                    } else {
                        try {
                            // The sender prefix is added before handler runs, so span offsets are
                            // measured in the prefixed string.
                            SpannableStringBuilder ss = handler(holder.textTv, split[0] + ":" + userList.get(position).getMsg());
                            holder.textTv.setText(ss);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!(userList.get(position).getUsername().equals("")) && userList.get(position).getUsername() != null) {
                        // With no "&" in the username, only one part exists, so the title falls
                        // back to "群组".
                        if (split.length > 1)
                            holder.name.setText(split[1]);
                        else
                            holder.name.setText("群组");
                    }
                }
            }
//----------------------------------------------卡列表------------------------------------------------------
            if (flag.equals("card")) {
                // The token is read here on each bind, which is what lets createOrder and dopay
                // run after a card row has been shown.
                shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
                token = shared.getSharedPreference("token", "").toString();
                //设置选中
                if (cardNum.equals(mDataChild.get(position).getNumber()))
                    holder.readed.setVisibility(View.VISIBLE);
                else
                    holder.readed.setVisibility(View.GONE);
                //如果服务到期时间为“”则未开通服务；不为“”再做判断，
                if (mDataChild.get(position).getServiceEndtime() == null || mDataChild.get(position).getServiceEndtime().equals("")) {
                    holder.textTv.setText("未开通服务");
                    holder.service.setVisibility(View.VISIBLE);
                    holder.service.setText("开通");

                } else {
                    // Dashes, spaces and colons are stripped from the end time and the digits are
                    // parsed as a long. For example, time 100 and a stripped value of 150 give a =
                    // -50, so the end date and "续费" show; a ≥ 0 shows "服务已过期". Any leftover
                    // non-digit makes parseLong throw into the outer catch.
                    long a = time - Long.parseLong(mDataChild.get(position).getServiceEndtime().replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                    if (a < 0) {
                        holder.textTv.setText(mDataChild.get(position).getServiceEndtime() + "到期");
                        holder.service.setVisibility(View.VISIBLE);
                        holder.service.setText("续费");
                    } else {
                        holder.textTv.setText("服务已过期");
                        holder.service.setVisibility(View.VISIBLE);
                        holder.service.setText("续费");
                    }
                }

                // A fresh listener is set on every bind; it captures this row's position, so the
                // dialog always gets the card that was tapped.
                holder.service.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String child_name = mDataChild.get(position).getUserNicename();
                        String child_id = mDataChild.get(position).getId() + "";
                        String card_num = mDataChild.get(position).getNumber() + "";
                        showPop(child_name, child_id, card_num);
                    }
                });

                holder.cardNum.setText(mDataChild.get(position).getNumber());
                holder.name.setText(mDataChild.get(position).getUserNicename());
                //设置头像
                GlideLoadUtils.getInstance().glideLoad(mContext, mDataChild.get(position).getAvatar(), holder.avatar, R.mipmap.photo);
            }

//------------------------------------------年级列表1--------------------------------------------------
            //设置选中
            if (flag.equals("nj2") || flag.equals("nj")) {
                // "nj2" shows the marker image while "nj" keeps it invisible; both still set the
                // selected or unselected icon.
                if (flag.equals("nj2")) {
                    holder.avatar.setVisibility(View.VISIBLE);
                } else {
                    holder.avatar.setVisibility(View.INVISIBLE);
                }
                // Marked selected only when this row is the current item and a click has been
                // recorded.
                if (mCurrentItem == position && isClick) {
                    holder.avatar.setImageResource(R.mipmap.yxz);
                } else {
                    holder.avatar.setImageResource(R.mipmap.wxz);
                }
                //设置姓名
                holder.name.setText(mData.get(position).getName());
            }

            //排名列表
            if (f==1.0f){
                // The first three positions use the highlight colour; every other row uses the
                // dark colour.
                if (position<3){
                    holder.textTv.setTextColor(Color.rgb(239,56,58));
                    holder.tv1.setTextColor(Color.rgb(239,56,58));
                }else {
                    holder.textTv.setTextColor(Color.rgb(43,43,43));
                    holder.tv1.setTextColor(Color.rgb(43,43,43));

                }
                // Ranks are 1-based, so position 0 shows "1".
                holder.textTv.setText(position + 1 + "");
                holder.name.setText(mDataStr.get(position));
                holder.tv1.setText(mDataStr.get(position));
                // The ranking layout's spare columns and linear block are hidden, leaving rank,
                // name and tv1.
                holder.tv1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.linear.setVisibility(View.GONE);
            }


//---------------------------------------科目列表-------------------------------------------------
            //设置选中
            if (flag.equals("km")) {
                holder.avatar.setVisibility(View.INVISIBLE);
                if (mCurrentItem == position && isClick) {
                    holder.avatar.setImageResource(R.mipmap.yxz);
                } else {
                    holder.avatar.setImageResource(R.mipmap.wxz);
                }
                //设置姓名
                holder.name.setText(listSubject.get(position));
            }

//---------------------------------------孩子列表-------------------------------------------------
            //设置选中
            if (flag.equals("child")) {
                holder.avatar.setVisibility(View.INVISIBLE);
                if (mCurrentItem == position && isClick) {
                    holder.avatar.setImageResource(R.mipmap.yxz);
                } else {
                    holder.avatar.setImageResource(R.mipmap.wxz);
                }
                //设置姓名
                holder.name.setText(mDataChild.get(position).getUserNicename());
            }


//-----------------------------------订单记录列表---------------------------------------------------
            if (flag.equals("ddjl")) {
                //设置金额
                holder.orderAmount.setText(mDataDd.get(position).getRefill_type() + "元");
                //设置单号
                holder.orderNum.setText(mDataDd.get(position).getOrder_num());
                //设置时间
                holder.orderTime.setText(mDataDd.get(position).getAdd_time());
                //设置订单状态
                if (mDataDd.get(position).getPay_state() == 0) {
                    // A pay_state of 0 shows red "失败"; any other value counts as success.
                    holder.orderResult.setTextColor(Color.RED);
                    holder.orderResult.setText("失败");
                } else {
                    holder.orderResult.setTextColor(Color.GREEN);
                    holder.orderResult.setText("成功");
                }
            }

//--------------------------------------系统消息列表------------------------------------------------
            if (flag.equals("system")) {
                //设置类型
                holder.orderAmount.setText(mlist.get(position).getType());
                //设置内容
                if (mlist.get(position).getType().equals("班级圈")) {
                    // "班级圈" notices show only the part of the content before the first "#".
                    String[] split = mlist.get(position).getContent().split("#");
                    holder.orderNum.setText(split[0]);
                } else {
                    holder.orderNum.setText(mlist.get(position).getContent());
                }
                //设置时间
                holder.orderTime.setText(mlist.get(position).getTime());
            }
//---------------------------------------测评积分排名列表-----------------------------------------------------
            if (flag.equals("zcjph")) {
                holder.name.setText(nums.get(position) + "");
                // The rank shown is 100 minus the count, floored at 0. For example, a count of
                // "37.5" shows "62.5%" here and "37.5％" in titleTv; a count of 120 shows "0.0%".
                double ph = 100 - Double.parseDouble(counts.get(position).toString());
                if (ph < 0)
                    ph = 0;
                holder.textTv.setText(ph + "%");
                holder.titleTv.setText(Double.parseDouble(counts.get(position).toString()) + "％");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    //点击开通服务或者续费时弹出底部dialog
    private void showPop(String name, String id, String card_num) {
        //创建dialog
        final Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        //填充的布局特殊处理
        final View contentView = View.inflate(mContext, R.layout.pop_buy_service, null);
        //点击其他区域关闭窗体
        bottomDialog.setCanceledOnTouchOutside(true);
        // Together with setCanceledOnTouchOutside, both back press and outside taps dismiss the
        // sheet.
        bottomDialog.setCancelable(true);
        //为dialog设置布局
        bottomDialog.setContentView(contentView);
        //获取布局参数
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the content to the full screen width so the bottom sheet spans edge to edge.
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;//获得手机的宽
        layoutParams.width = widthPixels;//设置当前控件布局的宽度为全屏
        contentView.setLayoutParams(layoutParams);
        //设置dialog的位置
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);//底部显示
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//动画

        View cancel = contentView.findViewById(R.id.service_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        TextView child_name = (TextView) contentView.findViewById(R.id.child_name);
        child_name.setText(name);

        TextView card_number = (TextView) contentView.findViewById(R.id.card_num);
        card_number.setText(card_num);

        final TextView priceTv = (TextView) contentView.findViewById(R.id.service_num);
        final LinearLayout llOther = (LinearLayout) contentView.findViewById(R.id.ll_other);
        //其他金额输入框
        final EditText etOther = (EditText) contentView.findViewById(R.id.et_other);

        View sure = contentView.findViewById(R.id.sure);
        //点击确定进行支付
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建订单，将顾客的信息发给后台
                String price = priceTv.getText().toString();
                // priceTv holds the total price, and createOrder turns it back into months by
                // dividing by month_price.
                createOrder(price, id);
                bottomDialog.dismiss();
            }
        });


        // Index 3, "其他", is the custom entry; the first three labels must parse to a number once
        // "个月" is removed.
        ArrayList<String> list = new ArrayList<>();
        list.add("1个月");
        list.add("3个月");
        list.add("12个月");
        list.add("其他");
        ChooseFwLayout layout = (ChooseFwLayout) contentView.findViewById(R.id.choose_money);
        layout.setMoneyData(list);
        //设置默认选中那一项
        layout.setDefaultPositon(0);


        //定义文本监听器
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field resets the price to "0"; otherwise the typed months are
                // multiplied by month_price, so "5" shows 50. Text that is not an integer throws
                // from parseInt.
                if (TextUtils.isEmpty(s.toString())) {
                    priceTv.setText("0");
                } else {
                    int a = Integer.parseInt(s.toString());
                    priceTv.setText(a * month_price + "");
                }
            }
        };


        //设置点击监听
        layout.setOnChoseMoneyListener(new ChooseFwLayout.onChoseMoneyListener() {
            @Override
            public void chooseMoney(int position, boolean check, String text) {
                if (check) {
                    //其他金额
                    if (position > 2) {
                        priceTv.setText("0");
                        llOther.setVisibility(View.VISIBLE);
                        etOther.addTextChangedListener(textWatcher);
                    } else {
                        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager.isActive()) {
                            //强制隐藏键盘
                            inputManager.hideSoftInputFromWindow(etOther.getWindowToken(), 0);
                        }
                        // Clearing the field while the watcher is still attached sets the price to
                        // "0"; the preset price written below then overwrites it.
                        etOther.setText("");
                        llOther.setVisibility(View.GONE);
                        etOther.removeTextChangedListener(textWatcher);
                        // Strips "个月" and multiplies by the month price, so "3个月" gives 3 × 10 =
                        // 30.
                        int a = Integer.parseInt(text.replace("个月", ""));
                        priceTv.setText((a * month_price) + "");
                    }
                }
            }
        });
        // The sheet stays open until cancel, confirm, back or an outside tap dismisses it.
        bottomDialog.show();


    }

    //创建订单
    private void createOrder(String price, String child_id) {
        int a = 0;
        if (!TextUtils.isEmpty(price)) {
            // An empty price leaves a at 0, so 0 months are sent.
            a = Integer.parseInt(price);
        }
        // Converts the price back to months; for example, "30" gives 30 / 10 = 3.
        int b = a / month_price;

        // The token comes from the field loaded while binding card rows, and the service type
        // string is fixed.
        Call<ResponseBody> call = RetrofitBean.getApi2().addServerOrder(token, b + "", "parent_notice_service", child_id);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // Any failure reading or parsing the body is caught below, and dopay is then
                    // not called.
                    String string = response.body().string();
                    JSONObject jsonObject = new JSONObject(string);
                    String state = jsonObject.getString("state");
                    String msg = jsonObject.getString("msg");
                    // Only the "result" value is used further: it is the order id passed to dopay.
                    // state and msg are read but do not change the flow.
                    String id = jsonObject.getString("result");
                    //根据返回的id，重新请求后台支付接口
                    dopay(id);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("错误", t.getMessage());
            }
        });
    }

    /**
     * 调用支付接口
     */
    private void dopay(String id) {
        // Requests payment data for the order with fixed "alipay" and "ChatRoomApp" arguments.
        Call<ResponseBody> call = RetrofitBean.getApi2().doServerOrder(token, id, "alipay", "ChatRoomApp");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String content = response.body().string();
                    // Passes the whole response body unchanged to the listener; a null listener or
                    // body makes this throw into the catch.
                    mOnPayListener.startPay(content);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("错误", t.getMessage());
            }
        });
    }

    /**
     * 获取表情文件并显示出的关键方法
     */
    private SpannableStringBuilder handler(final TextView gifTextView, String content) {

        // The builder shares its text with content, so matcher offsets from content line up
        // directly with span positions.
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // Matches "#[face/png/f_static_", exactly three digits, any character, "png]#". The dot
        // before "png" is not escaped.
        Pattern sPattern = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
        Matcher m = sPattern.matcher(content);
        while (m.find()) {
            String tempText = m.group();

            try {
                // Takes the text between the fixed prefix and the trailing ".png]#"; for
                // "#[face/png/f_static_012.png]#" this gives "012" and the asset path
                // "face/gif/f012.gif".
                String png = tempText.substring("#[face/png/f_static_".length(), tempText.length() - ".png]#".length());
                String gif = "face/gif/f" + png + ".gif";

                /**
                 * 如果open这里不抛异常说明存在gif，则显示对应的gif
                 * 否则说明gif找不到，则显示png
                 */
                InputStream is = mContext.getAssets().open(gif);

                // The animated span covers the whole token, and each frame update redraws the
                // TextView that was passed in.
                sb.setSpan(new AnimatedImageSpan(new AnimatedGifDrawable(is, new AnimatedGifDrawable.UpdateListener() {
                            @Override
                            public void update() {
                                gifTextView.postInvalidate();
                            }
                        })), m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The stream is closed right after the drawable is built from it.
                is.close();

            } catch (Exception e) {
                // If the gif asset is missing, the path inside "#[" and "]#" is used as a static
                // asset, for example "face/png/f_static_012.png". If that also fails, the token
                // stays as plain text.
                String png = tempText.substring("#[".length(), tempText.length() - "]#".length());
                try {
                    sb.setSpan(new ImageSpan(mContext, BitmapFactory.decodeStream(mContext.getAssets().open(png))), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
        return sb;
    }


    /**
     * One holder class serves every layout. Which fields are set depends on the mode, so a field
     * is null in any mode that does not assign it.
     */
    private class ViewHolder {

        TextView textTv;
        TextView name;
        TextView catalog;
        CircleImageView avatar;
        TextView orderTime;
        ImageView readed;
        //卡信息
        TextView cardNum;
        TextView service;
        //订单信息
        TextView orderAmount;
        TextView orderResult;
        TextView orderNum;
        //积分排名列表
        TextView titleTv;

        TextView tv1, tv2, tv3;
        LinearLayout linear;

        ViewHolder(View view) {

            //给控件赋值
            if (flag.equals("txl") || flag.equals("qun")) {
                // In contacts mode, R.id.xian is stored as textTv, while session mode stores the
                // same id as catalog.
                textTv = view.findViewById(R.id.xian);
                name = view.findViewById(R.id.name);
                catalog = view.findViewById(R.id.catalog);
                avatar = view.findViewById(R.id.avatar);
            }

            if (flag.equals("session")) {
                catalog = view.findViewById(R.id.xian);
                orderTime = view.findViewById(R.id.time);
                name = view.findViewById(R.id.lv_lt_item_name);
                avatar = view.findViewById(R.id.lv_lv_item_tx);
                textTv = view.findViewById(R.id.lv_lt_item_text);
                readed = view.findViewById(R.id.readed);
            }
            if (flag.equals("nj2") || flag.equals("nj") || flag.equals("km") || flag.equals("child")) {
                name = view.findViewById(R.id.text_tv);
                avatar = view.findViewById(R.id.iv_xz);
            }
            if (flag.equals("card")) {
                name = view.findViewById(R.id.child_name);
                cardNum = view.findViewById(R.id.card_num);
                // In card mode, textTv holds the service status text and service holds the open or
                // renew button.
                textTv = view.findViewById(R.id.service);
                avatar = view.findViewById(R.id.child_iv);
                readed = view.findViewById(R.id.yes);
                service = view.findViewById(R.id.service_boo);
            }
            if (flag.equals("ddjl")) {
                orderAmount = view.findViewById(R.id.id_order_amount);
                orderTime = view.findViewById(R.id.id_order_time);
                orderResult = view.findViewById(R.id.id_order_result);
                orderNum = view.findViewById(R.id.id_order_num);
            }
            if (flag.equals("system")) {
                orderAmount = view.findViewById(R.id.id_msg_type);
                orderNum = view.findViewById(R.id.id_msg_content);
                orderTime = view.findViewById(R.id.id_msg_time);
            }
            // Ranking mode is tested with f, just like the layout choice in getView.
            if (f == 1.0f) {
                textTv = view.findViewById(R.id.ranking_tv);
                name = view.findViewById(R.id.name_tv);
                tv1 = view.findViewById(R.id.tv1);
                tv2 = view.findViewById(R.id.tv2);
                tv3 = view.findViewById(R.id.tv3);
            }
            if (flag.equals("zcjph")) {
                name = view.findViewById(R.id.name);
                textTv = view.findViewById(R.id.pm_num);
                titleTv = view.findViewById(R.id.score);
            }
        }

    }

    /**
     * 取得相同的ASCII字母的首次位置
     *
     * @param str 查找的ASCII字母
     * @return 相同的ASCII字母的首次位置
     */
    public int getPositionForSection(String str) {
        // A linear scan up to getCount returns the first index with the same first letter,
        // ignoring case, or -1 if there is none. It reads mDataUser, so it only fits contacts
        // mode, and each call costs one pass over the list.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mDataUser.get(i).getFirstLetter();
            if (str.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }

    public void setCurrentItem(int position) {
        // Only stores the index; the marker changes when rows are bound again.
        mCurrentItem = position;
    }

    public void setClick(boolean tag) {
        // Must be true along with a matching current item for any row to show as selected.
        isClick = tag;
    }


    public void getClassName(final TextView tv, String hxId) {
        // Replaces userList with an empty list, so a session-mode adapter then counts zero rows.
        userList = new ArrayList<ChatRecord>();
        Call<ResponseBody> call = RetrofitBean.getApi2().getFriends(hxId);
        call.enqueue(new SimpleCallBack("好友列表") {
            @Override
            protected void showData(int state, String msg) {
                super.showData(state, msg);
                Gson gson = new Gson();
                Friend friend = gson.fromJson(msg, Friend.class);
                // The response is parsed into Friend and its class field is written to the
                // TextView given by the caller.
                tv.setText(friend.getResult().getClassX());
            }
        });
    }


    /**
     * 创建回调接口
     */
    public interface OnPayListener {
        /**
         * Receives the raw body returned by the payment request in dopay.
         */
        void startPay(String orderInfo);
    }

    /**
     * 设置回调监听
     */
    public void setOnPayListener(OnPayListener listener) {
        // Stores the listener that dopay calls once payment data arrives.
        mOnPayListener = listener;
    }
}
