package com.telletia.Iyouwen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telletia.Iyouwen.base.BaseFragment;

import java.util.List;

/**
 * The tabs under a course video (intro, teacher, rating or guest book): one page per fragment,
 * titled with the fragment's getFragmentName().
 */
public class LivePagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public LivePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getFragmentName();
    }
}
