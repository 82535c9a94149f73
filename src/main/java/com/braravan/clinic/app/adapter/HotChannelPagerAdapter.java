/*
 * Pages a growing list of AppFragment objects, with tab titles taken from a separately set channel
 * list at the same index. Fragments arrive through addFragments, which always triggers a refresh.
 * getItemPosition makes the pager rebuild every page on each refresh.
 */
package com.braravan.clinic.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.model.response.MedicalHotChannelsResponse;

import java.util.ArrayList;
import java.util.List;

public class HotChannelPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<AppFragment> fragments = new ArrayList<>();
    private List<MedicalHotChannelsResponse.MedicalHotChannelsBean> channels;
    private final FragmentManager fragmentManager;

    public HotChannelPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public int getItemPosition(Object object) //当吊用notifiDatachange时候，复写该方法返回new PagerAdapter.POSITION_NONE也会将数据全部刷新
    {
        return PagerAdapter.POSITION_NONE;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // setChannels must first be given a list at least as long as the fragment list; a null
        // list throws here.
        return channels.get(position).getPageConfigName();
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
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = position;
        // Positions past the end wrap around: with 3 fragments, position 4 becomes 1.
        if (fragments.size() <= position) {
            //超出范围的位置取余
            realPosition = position % fragments.size();
        }
        return super.instantiateItem(container, realPosition);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void addFragments(ArrayList<AppFragment> newFragments) {
        // The batch is appended only when it is non-empty and not all of it is already present. A
        // partly new batch is appended whole, including items already in the list.
        if (!fragments.containsAll(newFragments) && newFragments.size() > 0) {
            fragments.addAll(newFragments);
        }
        notifyDataSetChanged();
    }

    public void setChannels(List<MedicalHotChannelsResponse.MedicalHotChannelsBean> channels) {
        this.channels = channels;
    }
}
