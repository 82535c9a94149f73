/*
 * Binds the picture and delete-button fields of a picture grid cell holder from the cell view by
 * id, and releases them on unbind. A second unbind throws, since the target is cleared after the
 * first.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MobileCasePicChooseAdapter$PicHolder_ViewBinding implements Unbinder {
	private MobileCasePicChooseAdapter.PicHolder target;

	public MobileCasePicChooseAdapter$PicHolder_ViewBinding(MobileCasePicChooseAdapter.PicHolder target, View source) {
		this.target = target;

		// Either lookup fails if the cell layout lacks the id or the view is not an ImageView.
		target.ivPic =
			Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
		target.ivPicDelete =
			Utils.findRequiredViewAsType(source, R.id.iv_pic_delete, "field 'ivPicDelete'", ImageView.class);
	}

	@Override
	public void unbind() {
		MobileCasePicChooseAdapter.PicHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivPic = null;
		target.ivPicDelete = null;
	}
}
