/*
 * Shows a grid of medical pictures, held in mData, with at least five and at most ten cells.
 * getCount and getImageItem together map grid positions to the images and to two kinds of
 * placeholder: one add cell and blank cells that pad the grid. bindView draws each cell from that
 * mapping and tags its views with the grid position. The picture and delete click listeners read
 * that position.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.fragment.PatientReceptionMedicalFragment;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils;
import com.ixtatro.ninegrid.NineGridView;

import java.util.List;

public class PatientReceptionPicChooseAdapter extends NineGridView.Adapter {
    private PatientReceptionMedicalFragment.MedicalImageItem addItem;
    private PatientReceptionMedicalFragment.MedicalImageItem emptyItem;
    private View.OnClickListener picClickListener;
    private View.OnClickListener picDeleteListener;

    public PatientReceptionPicChooseAdapter(Context context, List data) {
        super(context, data);
        // The two placeholders are told apart in bindView only by their path: the add item by its
        // fixed string, the empty one by an empty path.
        addItem = new PatientReceptionMedicalFragment.MedicalImageItem("add_pic_path", -1);
        emptyItem = new PatientReceptionMedicalFragment.MedicalImageItem("", -1);
    }

    static class PicHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_pic_delete)
        ImageView ivPicDelete;

        public PicHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Override
    protected View newView(View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_medical_record_pic_choose, null);
            convertView.setTag(new PicHolder(convertView));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Fewer than five images still give five cells. From five images on there is one extra
        // cell for the add button, capped at ten. For example, 3 images give 5 cells, 7 give 8,
        // and 10 give 10 with no add cell.
        int returnSize = 5;
        int size = mData.size();
        if(size >= 5) {
            returnSize = Math.min(10, size + 1);
        }
        return returnSize;
    }

    @Override
    public Object getItem(int position) {
        return getImageItem(position);
    }

    /**
     * Fewer than five images are pushed to the end of the grid. With two images, positions 0 and 1
     * are blank, 2 and 3 hold mData[0] and mData[1], and 4 is the add cell. From five images on,
     * images start at position 0 and the add cell follows the last one; for example, with 7 images
     * position 7 is the add cell.
     */
    public PatientReceptionMedicalFragment.MedicalImageItem getImageItem(int position) {
        PatientReceptionMedicalFragment.MedicalImageItem item = null;
        if(mData.size() != 10) {    //图片未满10个
            if(mData.size() < 5) {  //图片未满5个
                if(position == 4) {    //添加图片按钮只有一个
                    item = addItem;
                } else if(position >= 0 && position < 4 - mData.size()) {   //用空白按钮占位补满5个
                    item = emptyItem;
                } else {   //用当前相对数组位置减去不足5个的空位数
                    item = (PatientReceptionMedicalFragment.MedicalImageItem) mData.get(position - (4 - mData.size()));
                }
            } else {
                if(position == mData.size()) {  //图片不少于5个且不满10个，位置刚好为原数组长度为添加图片按钮
                    item = addItem;
                } else {
                    item = (PatientReceptionMedicalFragment.MedicalImageItem) mData.get(position);
                }
            }
        } else {
            item = (PatientReceptionMedicalFragment.MedicalImageItem) mData.get(position);
        }
        return item;
    }

    public void setPicClickListener(View.OnClickListener l) {
        this.picClickListener = l;
    }

    @Override
    protected void bindView(View convertView, int position) {
        PicHolder holder = (PicHolder) convertView.getTag();
        PatientReceptionMedicalFragment.MedicalImageItem data = getImageItem(position);
        if("add_pic_path".equals(data.imgPath)) {
            holder.ivPicDelete.setVisibility(View.GONE);
            holder.ivPic.setImageResource(R.drawable.register_add_photo);
        } else if(StringUtils.isEmpty(data.imgPath)) {
            holder.ivPicDelete.setVisibility(View.GONE);
            holder.ivPic.setVisibility(View.GONE);
        } else {
            holder.ivPicDelete.setVisibility(View.VISIBLE);
            holder.ivPic.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(data.imgPath, holder.ivPic, R.drawable.bg_common_pic_default, 4);
        }
        // The tags hold the grid position, not the mData index. These differ when there are fewer
        // than five images; with two images, position 2 is mData index 0.
        holder.ivPic.setTag(position);
        holder.ivPicDelete.setTag(position);
        holder.ivPic.setOnClickListener(picClickListener);
        // Listeners are read at bind time, so setPicClickListener and setPicDeleteListener must be
        // called before the grid binds. Cells bound earlier keep whatever listener was set then.
        holder.ivPicDelete.setOnClickListener(picDeleteListener);
    }

    public void setPicDeleteListener(View.OnClickListener listener) {
        this.picDeleteListener = listener;
    }
}
