/*
 * Shows medical record images in a NineGridView, each with a rounded thumbnail and a caption
 * chosen from the item's typeCode. newView inflates a row once and tags it with its holder.
 * bindView loads the image, sets the caption and hands the shared click listener to the image
 * view. It also sets the image view's tag to the position, so the listener can read which item was
 * tapped from the clicked view.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.fragment.MedicalRecordFragment;
import com.braravan.clinic.app.utils.ImageLoader;
import com.ixtatro.ninegrid.NineGridView;

import java.util.List;

/**
 * 治疗病例图片adapter
 */

public class PatientTreatPictureAdapter extends NineGridView.Adapter<MedicalRecordFragment.MedicalImageItem> {

    /**
     * One listener is shared by every row; bindView copies its current value onto each image view,
     * so setClickListener should be called before rows are bound.
     */
    private View.OnClickListener clickListener;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_picture_tip)
    TextView tvPictureTip;

    public PatientTreatPictureAdapter(Context context, List<MedicalRecordFragment.MedicalImageItem> list) {
        super(context, list);
    }

    @Override
    protected View newView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_patient_treat_picture, null);
            convertView.setTag(new PatientTreatPictureHolder(convertView));
        }
        return convertView;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void bindView(View itemView, int position) {
        PatientTreatPictureHolder holder = (PatientTreatPictureHolder)itemView.getTag();
        MedicalRecordFragment.MedicalImageItem medicalImageItem = mData.get(position);
        ImageLoader.loadRoundedImage(medicalImageItem.imgPath, holder.ivPicture, R.drawable.bg_common_pic_default, 4);
        // -1 means no caption; any typeCode outside 1 to 8 keeps it, and the text is then cleared.
        int tipResId = -1;
        switch (medicalImageItem.typeCode)
        {
            // Codes 1, 5 and 7 share one caption, as do 2, 6 and 8, because the cases without a
            // break fall through to the shared assignment.
            case 1:
                // 主诉
            case 5:
                //  主诉
            case 7:
                //主诉
                tipResId = R.string.my_patients_main_symptom;
                break;

            case 2:
                // 诊断
            case 6:
                // 诊断
            case 8:
                // 诊断
                tipResId = R.string.patients_diagnosis;
                break;

            case 3:
                // 既往史
                tipResId = R.string.patients_past_history;
                break;

            case 4:
                // 过敏史
                tipResId = R.string.patients_allergy_history;
                break;
        }

        if (tipResId != -1)
        {
            holder.tvPictureTip.setText(tipResId);
        }
        else
        {
            // Clearing the text keeps a recycled row from showing its previous caption.
            holder.tvPictureTip.setText(null);
        }
        // Rebinding a reused view overwrites the position tag, so the click always reports the
        // item now shown.
        holder.ivPicture.setTag(position);
        holder.ivPicture.setOnClickListener(clickListener);
    }

    static class PatientTreatPictureHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;

        @BindView(R.id.tv_picture_tip)
        TextView tvPictureTip;


        PatientTreatPictureHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
