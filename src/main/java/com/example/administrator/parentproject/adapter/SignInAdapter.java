/*
 * Binds one sign-in row per item of the inherited mDataList. The flag string picks which item
 * class each entry is cast to and how the row is laid out, and in several branches the title picks
 * between daily text (when it equals "日报") and count text. The constructor fixes context, layout,
 * flag and title for the adapter's whole life, so one instance renders one kind of list.
 * onBindItemHolder looks up the same six text and image views plus the linear container for every
 * row, then runs the branch for the flag. A flag that matches none of the six checked values
 * leaves the row's views untouched.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.ChildSigninActivity;
import com.example.administrator.parentproject.base.ListBaseAdapter;
import com.example.administrator.parentproject.base.SuperViewHolder;
import com.example.administrator.parentproject.javabean.SignIn;
import com.example.administrator.parentproject.javabean.SignInData;
import com.example.administrator.parentproject.javabean.SignXQ;
import com.example.administrator.parentproject.javabean.WeekSignIn;
import com.example.administrator.parentproject.utils.GlideLoadUtils;
import com.example.administrator.parentproject.utils.TimeStampUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * description ：签到
 */

public class SignInAdapter extends ListBaseAdapter {
    private Context context;
    private int layout;
    /**
     * Selects the branch in onBindItemHolder; it is compared with equals, so it must not be null.
     */
    private String flag;
    /**
     * In most branches it is compared with "日报" to choose daily or count wording, so it must not
     * be null there; in the "child" branch it is shown as the name text itself.
     */
    private String mTitle;

    public SignInAdapter(Context context, int layout,String flag ,String title) {
        super(context);
        this.context = context;
        this.layout = layout;
        this.flag = flag;
        this.mTitle = title;
    }

    public int getLayoutId() {
        return layout;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        TextView nameTv = (TextView) holder.getView(R.id.name_tv);
        CircleImageView avatar = (CircleImageView) holder.getView(R.id.avatar);
        TextView rankingTv = (TextView) holder.getView(R.id.ranking_tv);
        TextView tv1 = (TextView) holder.getView(R.id.tv1);
        TextView tv2 = (TextView) holder.getView(R.id.tv2);
        TextView tv3 = (TextView) holder.getView(R.id.tv3);

        LinearLayout linear = (LinearLayout) holder.getView(R.id.linear);

            // Whole-class list: a daily title gives a ranked list of SignInData rows that can be
            // tapped, and any other title gives a per-student tally of normal, late and absence
            // counts.
            if (flag.equals("all")){
                if (mTitle.equals("日报")){
                    final SignInData signInData = (SignInData) mDataList.get(position);
                    nameTv.setText(signInData.getName());
                    tv1.setText(signInData.getTime());
                    // Rank is position + 1, so the first row reads "1"; positions 0, 1 and 2
                    // (ranks 1 to 3) are coloured red 239,56,58 and the rest dark grey 43,43,43.
                    rankingTv.setText(position+1+"");
                    GlideLoadUtils.getInstance().glideLoad(context,signInData.getAvatar(),avatar,R.mipmap.photo);
                    if (position<3){
                        rankingTv.setTextColor(Color.rgb(239,56,58));
                    }else {
                        rankingTv.setTextColor(Color.rgb(43,43,43));
                    }
                    // signInData is final, so the listener opens ChildSigninActivity with the user
                    // id and name of the row it was bound for.
                    linear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ChildSigninActivity.class);
                            intent.putExtra("userid",signInData.getUserId());
                            intent.putExtra("name",signInData.getName());
                            context.startActivity(intent);
                        }
                    });
                }else {
                    WeekSignIn.MsgBean.AllStudentsBean allStudents = (WeekSignIn.MsgBean.AllStudentsBean) mDataList.get(position);
                    // Zero absences colours the late and absence counts red, and any absence turns
                    // them dark grey; for example, absence 2 gives grey tv2 and tv3, with tv3
                    // showing "2".
                    if (allStudents.getAbsence()==0){
                        tv2.setTextColor(Color.rgb(239,56,58));
                        tv3.setTextColor(Color.rgb(239,56,58));
                    }else {
                        tv2.setTextColor(Color.rgb(43,43,43));
                        tv3.setTextColor(Color.rgb(43,43,43));
                    }
                    nameTv.setText(allStudents.getName());
                    GlideLoadUtils.getInstance().glideLoad(context,allStudents.getAvatar(),avatar,R.mipmap.photo);
                    tv1.setText(allStudents.getNormal()+"");
                    tv2.setText(allStudents.getLate()+"");
                    tv3.setText(allStudents.getAbsence()+"");
                    // Tallies are not ranked, so the rank view is removed from the row.
                    rankingTv.setVisibility(View.GONE);
                }
            }
            if (flag.equals("signinfragment")){
                SignIn.MsgBean.NormalStudentsBean signIn1 = (SignIn.MsgBean.NormalStudentsBean) mDataList.get(position);
                rankingTv.setText(position+1+"");
                if (position<3){
                    rankingTv.setTextColor(Color.rgb(239,56,58));
                    tv1.setTextColor(Color.rgb(239,56,58));
                }else {
                    rankingTv.setTextColor(Color.rgb(43,43,43));
                    tv1.setTextColor(Color.rgb(43,43,43));
                }
                nameTv.setText(signIn1.getName());
                // Only the first record is read: an empty records list throws, and a null record
                // leaves tv1 with whatever text it already had.
                if (signIn1.getRecords().get(0).getRecord()!=null){
                    // The timestamp goes through Integer.valueOf before
                    // TimeStampUtil.transForDate2 formats it, so it must fit in an int.
                    tv1.setText("正常打卡时间："+ TimeStampUtil.transForDate2(Integer.valueOf(signIn1.getRecords().get(0).getRecord().getTimestamp())));
                }
                // Single-value row: the extra count views and the linear container are hidden, and
                // tv1 is right-aligned with 50 pixels of right padding so it sits at the end of
                // the row.
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv1.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                linear.setVisibility(View.GONE);
                GlideLoadUtils.getInstance().glideLoad(context,signIn1.getAvatar(),avatar,R.mipmap.photo);
                tv1.setPadding(0,0,50,0);

            }
            if (flag.equals("signin")){
                SignInData signIn1 = (SignInData) mDataList.get(position);
                rankingTv.setText(position+1+"");
                if (position<3){
                    rankingTv.setTextColor(Color.rgb(239,56,58));
                    tv1.setTextColor(Color.rgb(239,56,58));
                }else {
                    rankingTv.setTextColor(Color.rgb(43,43,43));
                    tv1.setTextColor(Color.rgb(43,43,43));
                }
                nameTv.setText(signIn1.getName());
                // Daily lists label the value as a sign-in time and other titles label it as a
                // count; both read getTime.
                if (mTitle.equals("日报")){
                    tv1.setText("正常打卡时间："+signIn1.getTime());
                }else {
                    tv1.setText("打卡次数："+signIn1.getTime());
                }
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv1.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                linear.setVisibility(View.GONE);
                GlideLoadUtils.getInstance().glideLoad(context,signIn1.getAvatar(),avatar,R.mipmap.photo);
                tv1.setPadding(0,0,50,0);


            }

            // Missed sign-ins get a rank number but no rank colouring, so the views keep whatever
            // text colour they already have.
            if (flag.equals("nosignin")){
                SignInData nosignin = (SignInData) mDataList.get(position);
                nameTv.setText(nosignin.getName());

                if (mTitle.equals("日报")){
                    tv1.setText(nosignin.getTime());
                }else {
                    tv1.setText("未打卡次数："+nosignin.getTime());
                }
                rankingTv.setText(position+1+"");
                GlideLoadUtils.getInstance().glideLoad(context,nosignin.getAvatar(),avatar,R.mipmap.photo);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv1.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                tv1.setPadding(0,0,50,0);
                linear.setVisibility(View.GONE);

            }
            // Late rows show the late time for daily titles and the late count otherwise; no rank
            // colouring is applied.
            if (flag.equals("late")){
                SignInData signIn1 = (SignInData) mDataList.get(position);

                nameTv.setText(signIn1.getName());
                rankingTv.setText(position+1+"");
                if (mTitle.equals("日报")){
                    tv1.setText("迟到打卡："+signIn1.getTime());
                }else {
                    tv1.setText("迟到打卡次数："+signIn1.getTime());
                }
                GlideLoadUtils.getInstance().glideLoad(context,signIn1.getAvatar(),avatar,R.mipmap.photo);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv1.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                linear.setVisibility(View.GONE);
                tv1.setPadding(0,0,50,0);
            }
            // Per-day history of one child: mTitle is shown as the name, and the status string
            // picks the text.
            if (flag.equals("child")){
                SignXQ.MsgBean.StudentBean.RecordsBean records = (SignXQ.MsgBean.StudentBean.RecordsBean) mDataList.get(position);
                // getSignInStatus must not be null because equals is called on it; "normal" and
                // "late" also need a non-null record whose timestamp parses as an int.
                if (records.getSignInStatus().equals("normal")){
                    // Both visibilities are set here because the missed-day branch hides tv2 and
                    // tv3, and a reused holder would otherwise keep them hidden.
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    nameTv.setText(mTitle);
                    tv2.setText("正常打卡时间:"+records.getDate()+" "+TimeStampUtil.transForDate2(Integer.valueOf(records.getRecord().getTimestamp())));
                }
                else if (records.getSignInStatus().equals("late")){
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    nameTv.setText(mTitle);
                    tv2.setText("迟到打卡时间:"+records.getDate()+" "+TimeStampUtil.transForDate2(Integer.valueOf(records.getRecord().getTimestamp())));
                }
                else {
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                    nameTv.setText(Html.fromHtml(mTitle+records.getDate()+"<font color='#FF0000'>未打卡</font>"));
                }
            }

        }

}
