/*
 * Shows a prize room's details as two swipeable pages, a detail page and a recent-catch page,
 * under a tab strip. The room arrives as a serialized extra placed by newIntent and is read in
 * onCreate. initPager then builds both fragments from it, gives them to the pager, and wires the
 * tab titles so that a tap switches pages and a swipe recolors the tabs.
 */
package com.peldevia.yzwwj.game.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.adapter.CommonPagerAdapter;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.game.bean.RoomInfoBean;
import com.peldevia.yzwwj.game.fragment.RecentCatchFragment;
import com.peldevia.yzwwj.game.fragment.WawaDetailFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 娃娃详情
 */

public class WawaDetailActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private RoomInfoBean.Info mInfo;

    /**
     * The key "room" must match the key read in onCreate. The Info is stored as Serializable, so
     * it and every object it holds must serialize.
     */
    public static Intent newIntent(Context context, RoomInfoBean.Info info) {
        Intent intent = new Intent(context, WawaDetailActivity.class);
        intent.putExtra("room", info);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wawa_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a "room" extra this yields null, and initPager then fails on mInfo.id, so the
        // activity must be started with an intent from newIntent.
        mInfo = (RoomInfoBean.Info) getIntent().getSerializableExtra("room");

        mTitleBar.leftExit(this);
        initPager();
    }

    private void initPager() {
        WawaDetailFragment wawaDetailFragment = WawaDetailFragment.newInstance(mInfo);
        // The order given to the adapter fixes each tab's page: index 0 is the detail page and
        // index 1 the catch list.
        RecentCatchFragment recentCatchFragment = RecentCatchFragment.newInstance(mInfo.id);

        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(),
                wawaDetailFragment, recentCatchFragment);
        mViewPager.setAdapter(pagerAdapter);

        final int normalColor = ResourcesCompat.getColor(getResources(), R.color.color_999, null);
        final int selectedColor = ResourcesCompat.getColor(getResources(), R.color.app_pink, null);
        // getDimension already returns pixels, which is why the size is set below with
        // COMPLEX_UNIT_PX instead of being scaled a second time.
        final float textSize = getResources().getDimension(R.dimen.normal_32dp);
        // Tab titles come from this array in order, and getCount uses its length, so it needs
        // exactly as many entries as the pager has pages for each tab to match a page.
        final String[] tabs = getResources().getStringArray(R.array.GameTabs);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setSelectedColor(selectedColor);
                simplePagerTitleView.setText(tabs[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                simplePagerTitleView.setTypeface(null, Typeface.BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final for each title, so each tab jumps to its own
                        // page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the selected tab is marked only by its title color.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator; without it,
        // swiping would not recolor the tabs.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }
}
