/*
 * Shows a swipeable gallery of LargePicData images, inflating one page per position and loading
 * its URL into a zoomable ScaleView. The page view itself is the key returned by instantiateItem
 * and matched by identity in isViewFromObject. setPrimaryItem tracks the page in front and resets
 * the zoom of the previous page when another page comes to the front.
 */
package com.braravan.clinic.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.LargePicData;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.widget.scaleimageview.ScaleView;

import java.util.List;

@SuppressLint("InflateParams")
public class LargePicPagerAdapter extends PagerAdapter {
    private List<LargePicData> picList;
    private LayoutInflater inflater;
    private View currentView;
    private int currentPosition = -1;
    public LargePicPagerAdapter(List<LargePicData> picList, Context context) {
        this.picList = picList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemPosition(Object object) {
        //保证所有的都能刷新
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        if (picList != null){
            return picList.size();
        }else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LargePicData picData = picList.get(position);
        View view = inflater.inflate(R.layout.item_viewpager_large_pic, null);
        ScaleView bigPicView = (ScaleView) view.findViewById(R.id.img_big_pic);
        ImageLoader.loadImageDefault(picData.getImgUrl(), bigPicView, R.color.white);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The old page is reset before currentView is replaced, so a page the user zoomed and then
        // swiped away from comes back unzoomed. On the first call currentView is null and nothing
        // is reset.
        if (currentView != null && position != currentPosition) {
            ScaleView imageBigPic = (ScaleView) getCurrentView().findViewById(R.id.img_big_pic);
            imageBigPic.reset();
        }
        currentPosition = position;
        currentView = (View) object;
    }

    public View getCurrentView() {
        return currentView;
    }
}
