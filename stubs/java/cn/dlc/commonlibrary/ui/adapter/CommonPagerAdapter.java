// Stand-in for the common library's CommonPagerAdapter: a FragmentPagerAdapter over a fixed set of fragments.
package cn.dlc.commonlibrary.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CommonPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] mFragments;

    public CommonPagerAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
