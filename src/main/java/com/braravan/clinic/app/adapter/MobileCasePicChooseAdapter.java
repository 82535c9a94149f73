/*
 * Supplies the cells of a nine-grid of medical record images, ending with an add-picture cell
 * while there is room. The grid's newView creates and tags a cell, then bindView fills it for a
 * position, using getImageItem to map positions past the data onto the add cell. Each cell tags
 * its image and delete views with the position, so the shared click listeners can find which
 * picture was touched.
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
import com.braravan.clinic.app.fragment.MedicalRecordFragment;
import com.braravan.clinic.app.utils.ImageLoader;
import com.ixtatro.ninegrid.NineGridView;

import java.util.List;

public class MobileCasePicChooseAdapter extends NineGridView.Adapter {


	// Placeholder item shown as the "add picture" cell
	private MedicalRecordFragment.MedicalImageItem addItem = new MedicalRecordFragment.MedicalImageItem("add_pic_path", -1);



	/**
	 * Shared by every cell, including the add cell; the handler tells them apart by the position
	 * tag.
	 */
	private View.OnClickListener picClickListener;



	private View.OnClickListener deleteClickListener;



	/**
	 * The list is cast to MedicalImageItem on each read, so it must hold only that type.
	 */
	public MobileCasePicChooseAdapter(Context context, List imgs) {
		super(context, imgs);

	}

	@Override
	protected View newView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			// This only inflates and tags the view. Data is filled in bindView(View, int), which reads
			// the PicHolder back from the tag.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_case_pic_choose, null);
			PicHolder picHolder = new PicHolder(convertView);
			convertView.setTag(picHolder);
		}

		return convertView;
	}

	public MedicalRecordFragment.MedicalImageItem getImageItem(int position){
		// Any position at or past mData.size() returns addItem, so the cell after the last picture is
		// the add cell.
		MedicalRecordFragment.MedicalImageItem item = mData.size() > position ? (MedicalRecordFragment.MedicalImageItem) mData.get(position) : addItem;
		return item;
	}

	public void setPicClickListener(View.OnClickListener picClickListener) {
		this.picClickListener = picClickListener;
	}

	@Override
	protected void bindView(View convertView, int position) {
		// This relies on newView having stored a PicHolder as the tag.
		PicHolder picHolder = (PicHolder) convertView.getTag();
		MedicalRecordFragment.MedicalImageItem item = getImageItem(position);
		// The add cell is detected by its placeholder path; it shows the add icon and hides the
		// delete button.
		if ("add_pic_path".equals(item.imgPath)) {
			picHolder.ivPicDelete.setVisibility(View.GONE);
			picHolder.ivPic.setImageResource(R.drawable.register_add_photo);
		} else {
			picHolder.ivPicDelete.setVisibility(View.VISIBLE);
			ImageLoader.loadRoundedImage(item.imgPath,picHolder.ivPic, R.drawable.bg_common_pic_default,4);
		}

		// The add cell gets position mData.size(), one past the last picture.
		picHolder.ivPic.setTag(position);
		picHolder.ivPicDelete.setTag(position);

		picHolder.ivPic.setOnClickListener(picClickListener);
		picHolder.ivPicDelete.setOnClickListener(deleteClickListener);

	}

	public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
		this.deleteClickListener = deleteClickListener;
	}

	// At most four cells, the add cell included
	@Override
	public int getCount() {
		// With 2 pictures there are 3 cells, the third being the add cell. With 4 pictures min(4,
		// 5) gives 4 cells, all pictures, so no add cell shows.
		return Math.min(4,mData.size()+1);
	}

	@Override
	public Object getItem(int position) {
		return getImageItem(position);
	}

	static class PicHolder{
		@BindView(R.id.iv_pic)
		ImageView ivPic;
		@BindView(R.id.iv_pic_delete)
		ImageView ivPicDelete;

		public PicHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
}
