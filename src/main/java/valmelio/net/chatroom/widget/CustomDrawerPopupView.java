/*
 * Shows a side drawer where the user picks one subject and one grade from a cached course bean and
 * reports both ids back through the Screen callback. onCreate loads the bean, puts an "any" entry
 * with id -1 at the front of both lists, and binds each list to a four-column grid. After a click,
 * only the clicked entry in that list is marked selected, and its id is stored in subjectId or
 * gradeId. Reset puts both lists back on their front entries, and confirm passes the current ids
 * to the callback and closes the drawer.
 */
package valmelio.net.chatroom.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.DrawerPopupView;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.adapter.RightKmAdapter;
import valmelio.net.chatroom.adapter.RightNjAdapter;
import valmelio.net.chatroom.bean.KmBean;

public class CustomDrawerPopupView extends DrawerPopupView {

    private List<KmBean.GradeBean> mGradeBeans;
    private List<KmBean.SubjectBean> mSubjectBeans;
    private RecyclerView mRvRightKcType;
    private RecyclerView mRvRightKcTime;
    private RightKmAdapter mRightKmAdapter;
    private RightNjAdapter mRightNjAdapter;
    /**
     * Holds the id of the chosen subject. It is changed only by a subject click or by reset, and
     * is read when confirm is clicked. It starts at -1 to match the front entry that onCreate
     * preselects.
     */
    private int subjectId = -1;//-1 表示不限
    private int gradeId = -1;//-1 表示不限
    private KmBean mKmBean;
    /**
     * Receives the two chosen ids from the confirm view's click handler.
     */
    private Screen mScreen;

    public CustomDrawerPopupView(@NonNull Context context, KmBean kmBean,
                                 Screen screen) {
        super(context);
        mKmBean = kmBean;
        mScreen = screen;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_drawer_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The bean cached in Hawk under "kc_bean" replaces the one passed to the constructor. When
        // nothing is cached, neither list is set up and the drawer stays empty.
        mKmBean = Hawk.get("kc_bean", null);
        if (mKmBean == null) {
            return;
        }
        mRvRightKcType = findViewById(R.id.rv_right_kc_type);
        //添加item;
        KmBean.SubjectBean subjectBean = new KmBean.SubjectBean();
        subjectBean.setSubject_name("不限");
        subjectBean.setSid(-1);
        subjectBean.select = true;
        mKmBean.getSubject().add(0, subjectBean);

        KmBean.GradeBean gradeBean = new KmBean.GradeBean();
        gradeBean.setGrade_name("不限");
        gradeBean.setGid(-1);
        gradeBean.select = true;
        mKmBean.getGrade().add(0, gradeBean);
        // Both grids use four columns and share the same item layout.
        mRightKmAdapter = new RightKmAdapter(R.layout.item_km_list_right,
                mKmBean.getSubject(), getContext());
        mRvRightKcType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvRightKcType.setAdapter(mRightKmAdapter);

        mRvRightKcTime = findViewById(R.id.rv_right_kc_time);
        mRightNjAdapter = new RightNjAdapter(R.layout.item_km_list_right,
                mKmBean.getGrade(), getContext());
        mRvRightKcTime.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvRightKcTime.setAdapter(mRightNjAdapter);

        //右侧科目和年级的点击事件；
        mRightKmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: with data [any(-1), S1, S2], a click at position 2 stores S2's
                // sid and leaves only S2 selected. notifyDataSetChanged then redraws every item,
                // so the old highlight clears.
                List<KmBean.SubjectBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        subjectId = data.get(position).getSid();
                        data.get(i).select = true;
                    } else {
                        data.get(i).select = false;
                    }
                }
                mRightKmAdapter.notifyDataSetChanged();
            }
        });
        //右侧的年级点击事件；
        mRightNjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-choice pass as the subject list, applied to the grade list and
                // gradeId.
                List<KmBean.GradeBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        gradeId = data.get(i).getGid();
                        data.get(i).select = true;
                    } else {
                        data.get(i).select = false;
                    }
                }
                mRightNjAdapter.notifyDataSetChanged();
            }
        });
        TextView tv_reset = findViewById(R.id.tv_reset);
        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag, then reselects index 0, which onCreate filled with the id -1
                // entry, so the stored ids and the highlighted entries agree again. Any exception
                // here is printed and not rethrown.
                try {
                    //取消之前的选项
                    for (KmBean.SubjectBean subject : mKmBean.getSubject()) {
                        subject.select = false;
                    }
                    for (KmBean.GradeBean grade : mKmBean.getGrade()) {
                        grade.select = false;
                    }
                    subjectId = -1;
                    gradeId = -1;
    //            默认选中不限
                    mKmBean.getSubject().get(0).select = true;
                    mKmBean.getGrade().get(0).select = true;
                    mRightKmAdapter.setNewData(mKmBean.getSubject());
                    mRightNjAdapter.setNewData(mKmBean.getGrade());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the ids as they stand, with -1 for a list left on its front entry,
                // before the drawer is dismissed.
                mScreen.screenResult(subjectId, gradeId);
                dismiss();
            }
        });


    }


    public interface Screen {
        void screenResult(int subjectId, int gradeId);
    }

}
