/*
 * Full-screen image browser with no title bar. launch packs the pictures and the start index into
 * the Intent. initViews reads them back, clamps the index and fills the ViewPager through
 * LargePicPagerAdapter. showPicInfo keeps the counter and caption in step with the selected page.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.LargePicPagerAdapter;
import com.braravan.clinic.app.bean.LargePicData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：左右滑动浏览一组图片，从点击的那张开始
 */
public class LargeDisplayPicActivity extends BraraVanBaseActivity {

    public static final String KEY_IMG_LIST = "img_list";
    public static final String KEY_INDEX = "index";

    ViewPager vpLargePic;
    TextView tvPicIndex;
    TextView tvPicDetail;
    private List<LargePicData> picList;

    public static void launch(Activity activity, List<LargePicData> picList, int index) {
        Intent intent = new Intent(activity, LargeDisplayPicActivity.class);
        intent.putExtra(KEY_INDEX, index);
        // The list is copied into an ArrayList so the extra is Serializable whatever List the
        // caller passed; each LargePicData must itself be Serializable.
        intent.putExtra(KEY_IMG_LIST, (Serializable) new ArrayList<>(picList));
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_large_display_pic;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initViews() {
        super.initViews();
        vpLargePic = (ViewPager) findViewById(R.id.vp_large_pic);
        tvPicIndex = (TextView) findViewById(R.id.tv_pic_index);
        tvPicDetail = (TextView) findViewById(R.id.tv_pic_detail);

        picList = (List<LargePicData>) getIntent().getSerializableExtra(KEY_IMG_LIST);
        // A missing list becomes an empty one, so showPicInfo and the adapter never see null.
        if (picList == null) {
            picList = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(KEY_INDEX, 0);
        // An index outside the list falls back to the first picture: with 3 pictures, both 5 and
        // -1 become 0.
        if (index < 0 || index >= picList.size()) {
            index = 0;
        }
        vpLargePic.setAdapter(new LargePicPagerAdapter(picList, this));
        vpLargePic.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPicInfo(position);
            }
        });
        vpLargePic.setCurrentItem(index);
        // Called directly because selecting the page that is already current, such as 0, reports
        // no page change.
        showPicInfo(index);
    }

    /**
     * 显示"当前/总数"和图片说明
     */
    private void showPicInfo(int position) {
        // With an empty list, no counter and no caption are shown, so no picture is read.
        if (picList.isEmpty()) {
            tvPicIndex.setText("");
            tvPicDetail.setVisibility(View.GONE);
            return;
        }
        // The counter is 1-based: position 0 of 3 pictures shows 1/3.
        tvPicIndex.setText(String.format("%d/%d", position + 1, picList.size()));
        String detail = picList.get(position).getDetail();
        if (TextUtils.isEmpty(detail)) {
            tvPicDetail.setVisibility(View.GONE);
        } else {
            tvPicDetail.setVisibility(View.VISIBLE);
            tvPicDetail.setText(detail);
        }
    }
}
