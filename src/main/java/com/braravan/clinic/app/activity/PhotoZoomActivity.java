/*
 * Shows pictures full screen in a pager, with a position counter and a delete button. A delete
 * removes the entry at currentIndex from both largePicData and imageItems, which must stay
 * index-aligned. Leaving through the back icon or the back key posts an ImageEvent with the
 * remaining imageItems if anything was deleted. Deleting the only remaining picture clears the
 * list, posts the event and closes the screen.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.LargePicPagerAdapter;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.bean.LargePicData;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.ImageEvent;
import com.braravan.clinic.app.widget.scaleimageview.HackyViewPager;

import java.util.List;


public class PhotoZoomActivity extends BraraVanBaseActivity {

    public static String KEY_NO_DELETE_PICTURE = "noDeletePicture";
    @BindView(R.id.vp_big_pic)
    HackyViewPager vpBigPic;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private LargePicPagerAdapter pagerAdapter;
    List<LargePicData> largePicData;
    List<ImageItem> imageItems;
    /**
     * Set by the first delete; decides whether leaving the screen posts the updated list.
     */
    private boolean picturesDeleted = false;
    private int currentIndex;

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupViews() {



    }

    private void setupListeners() {

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The counter is 1-based. For example, currentIndex 0 with 5 pictures shows 1/5.
            currentIndex  = position;
            tvDesc.setText(String.format("%d/%d", currentIndex + 1, largePicData.size()));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @OnClick({R.id.iv_back, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (picturesDeleted)
                    EventBusUtil.post(new ImageEvent("1", imageItems));
                finish();
                break;
            case R.id.tv_delete:
                picturesDeleted = true;
                // Example: deleting the last of 3 pictures (index 2) leaves 2, so currentIndex is
                // clamped to 1 and the counter reads 2/2.
                if (largePicData.size() != 1){
                    largePicData.remove(currentIndex);
                    imageItems.remove(currentIndex);
                    if (currentIndex >= largePicData.size())
                        currentIndex = largePicData.size() - 1;
                    tvDesc.setText(String.format("%d/%d", currentIndex + 1, largePicData.size()));
                    vpBigPic.removeAllViews();
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    // The only picture is being deleted, so an empty list is posted and the screen
                    // closes at once.
                    imageItems.clear();
                    EventBusUtil.post(new ImageEvent("1", imageItems));
                    finish();
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts the same event as the back icon when something was deleted, then finishes; the key
        // event still passes on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (picturesDeleted)
                EventBusUtil.post(new ImageEvent("1", imageItems));
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
