/*
 * Pages a course detail as exactly two fragments, built from one KcDetailBean. The first page
 * shows the introduction image and the second shows the experience video with the course text.
 */
package valmelio.net.chatroom.adapter.vp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import valmelio.net.chatroom.bean.KcDetailBean;
import valmelio.net.chatroom.ui.fragment.KcjsFragment;
import valmelio.net.chatroom.ui.fragment.KctyFragment;

/**
 * 课程详情的两页: 课程介绍 (介绍图) 和课程体验 (体验视频和简介)
 */
public class KcDetailFragmentAdapter extends FragmentPagerAdapter {
    private final KcDetailBean bean;
    private final String[] titles;

    public KcDetailFragmentAdapter(FragmentManager fm, KcDetailBean bean, String title1, String title2) {
        super(fm);
        this.bean = bean;
        // The tab count comes from this array, so the pager always has two pages, and their titles
        // match by position.
        titles = new String[]{title1, title2};
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the experience page, so with a count of 2 only
        // positions 0 and 1 ever occur.
        return position == 0 ? KcjsFragment.newInstance(bean.getIntroduce_img())
                : KctyFragment.newInstance(bean.getExperience_url(), bean.getContent());
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
