/*
 * Supplies ViewPager pages, one per title, and picks the fragment class by the flag: sign-in,
 * course schedule, child homework or work. Each constructor fills only the fields its mode needs,
 * so the flag and the constructor must match. "signin" reads classID, which stays 0 unless the
 * four-argument constructor ran. "child" reads classId, token and childId, which stay null unless
 * the six-argument constructor set them. The page count and the tab titles come from the same
 * title list.
 */
package com.example.administrator.parentproject.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.administrator.parentproject.fragment.ChildWorkFragment;
import com.example.administrator.parentproject.fragment.SignInFragment;
import com.example.administrator.parentproject.fragment.WorkFragment;
import com.example.administrator.parentproject.fragment.XKFragment;

import java.util.List;

public class LabVpAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;
    private String classId;
    private String token;
    private String childId;
    private String flag;
    /**
     * An int class ID read only by "signin" pages. It is separate from the String classId that
     * "child" pages use.
     */
    private int classID;

    public LabVpAdapter(FragmentManager fm, List<String> titles, String flag) {
        super(fm);
        mTitles = titles;
        this.flag = flag;
    }

    public LabVpAdapter(FragmentManager fm, List<String> titles, String flag, int classID) {
        super(fm);
        mTitles = titles;
        this.flag = flag;
        this.classID = classID;
        // Logs the received ID at error level under the tag classIdLab.
        Log.e("classIdLab",classID+"");
    }

    public LabVpAdapter(FragmentManager fm, List<String> titles, String flag, String classId, String token, String childId) {
        super(fm);
        mTitles = titles;
        this.classId = classId;
        this.token = token;
        this.childId = childId;
        this.flag = flag;
    }

    @Override
    public Fragment getItem(int position) {
        // flag must be non-null. Each page gets its title and the flag passed on to the fragment
        // factory method.
        if (flag.equals("signin")) {//选择班级页  classID只目前用于班级考勤，若其他页面使用此Adapter请修改
            return SignInFragment.newInstance(mTitles.get(position), flag, classID);
        } else if (flag.equals("course")) {//我的课表适配器
            return XKFragment.newInstance(mTitles.get(position), flag);//课表
        } else if (flag.equals("child")) {//孩子作业适配器
            return ChildWorkFragment.newInstance(mTitles.get(position), flag, classId, token, childId);
        } else if (flag.equals("work")) {//班级通知适配器
            return WorkFragment.newInstance(mTitles.get(position), flag);
        }
        // Reached for any other flag, so the pager gets no fragment for that position.
        return null;
    }

    @Override
    public int getCount() {
        // The title list sets the page count, so it must not be null.
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

}
