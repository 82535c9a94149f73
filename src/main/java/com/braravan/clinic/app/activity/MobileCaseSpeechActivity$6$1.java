package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.fragment.MedicalRecordFragment;
import com.braravan.clinic.app.utils.AlbumPicker;

import java.util.List;

/**
 * Appends each selected image with the activity's imageCode. The grid is notified once per image.
 * An empty list changes nothing.
 */
class MobileCaseSpeechActivity$6$1 implements AlbumPicker.OnImagesSelectedListener {
    final MobileCaseSpeechActivity$6 this$1;

    MobileCaseSpeechActivity$6$1(final MobileCaseSpeechActivity$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onImagesSelected(final List<ImageItem> list) {
        for (final ImageItem imageItem : list) {
            this$1.this$0.imageItems.add(new MedicalRecordFragment.MedicalImageItem(imageItem.imagePath, this$1.this$0.imageCode));
            this$1.this$0.picAdapter.notifyDataSetChanged();
        }
    }
}
