/*
 * Supplies up to four medical record images to a NineGridView. newView inflates
 * item_mobile_case_pic_choose only when no view is being recycled, and stores a PicHolder in the
 * view's tag. bindView reads that holder, hides the delete icon, and loads the item's image path
 * into the picture view with a default placeholder.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.fragment.MedicalRecordFragment;
import com.braravan.clinic.app.utils.ImageUtils;
import com.ixtatro.ninegrid.NineGridView;

import java.util.List;

public class CaseDescriptionPicAdapter extends NineGridView.Adapter<MedicalRecordFragment.MedicalImageItem> {

    public CaseDescriptionPicAdapter(Context context, List<MedicalRecordFragment.MedicalImageItem> data) {
        super(context, data);
    }

    @Override
    protected View newView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_case_pic_choose, null);
            convertView.setTag(new PicHolder(convertView));
        }
        return convertView;
    }

    @Override
    protected void bindView(View view, int position) {
        PicHolder holder = (PicHolder) view.getTag();
        String imgPath = getItem(position).imgPath;
        // The delete icon is always hidden, so the cell only displays the picture.
        holder.ivPicDelete.setVisibility(View.GONE);
        // An empty or null path skips loading and leaves the ImageView as it was, which on a
        // recycled cell may be an earlier image.
        if (!TextUtils.isEmpty(imgPath)) {
            ImageUtils.loadImage(imgPath, holder.ivPic, R.drawable.bg_common_pic_default, 4);
        }
    }

    /**
     * With seven images this returns 4, so bindView is only asked for positions 0 to 3.
     */
    @Override
    public int getCount() {
        // show at most four pictures
        return Math.min(4, mData.size());
    }

    static class PicHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_pic_delete)
        ImageView ivPicDelete;

        public PicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
