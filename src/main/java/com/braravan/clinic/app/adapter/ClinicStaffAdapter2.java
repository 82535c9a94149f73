/*
 * Lists clinic staff grouped by post, as one flat list in which each bean's type marks it as a
 * staff row (0) or a section header (1). PinnedSectionListView keeps header rows pinned through
 * isItemViewTypePinned. Each type has its own layout and holder; getView builds or reuses the
 * holder and lets it bind the bean. A staff row shows its bottom line only when the next row is a
 * header.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.widget.PinnedSectionListView;

import java.util.List;

public class ClinicStaffAdapter2 extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	private Context context;
	/**
	 * Must be non-null; getCount and getItem use it without a check.
	 */
	private List<ClinicStaffBean> staffList;

	public ClinicStaffAdapter2(Context context, List<ClinicStaffBean> staffList) {
		this.context = context;
		this.staffList = staffList;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Section header rows (type 1) are pinned.
		return viewType == 1;
	}

	@Override
	public int getCount() {
		return staffList.size();
	}

	@Override
	public Object getItem(int position) {
		return staffList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list order changes.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Each bean's type must be 0 or 1 to fit the view type count of 2 returned above.
		return staffList.get(position).type;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClinicStaffBean data = staffList.get(position);
		switch (data.type) {
			case 0:
				StaffViewHolder staffViewHolder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_staff, null);
					staffViewHolder = new StaffViewHolder(convertView);
					convertView.setTag(staffViewHolder);
				} else {
					staffViewHolder = (StaffViewHolder) convertView.getTag();
				}
				// The last row is tested first, so position + 1 is only read when it exists.
				// Example: [header, A, B, header]: A's line is hidden and B's shown.
				if(position==getCount()-1|| staffList.get(position + 1).type != 1){
					staffViewHolder.itemLine.setVisibility(View.GONE);
				}else {
					staffViewHolder.itemLine.setVisibility(View.VISIBLE);
				}
				staffViewHolder.bind(data);
				break;
			case 1:
				SectionViewHolder sectionViewHolder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_staff_section, null);
					sectionViewHolder = new SectionViewHolder(convertView);
					convertView.setTag(sectionViewHolder);
				} else {
					sectionViewHolder = (SectionViewHolder) convertView.getTag();
				}
				sectionViewHolder.bind(data);
				break;
		}
		return convertView;
	}

	/**
	 * Holds the header's category label, filled from employeePostName.
	 */
	private static class SectionViewHolder {

		public TextView categoryText;

		public SectionViewHolder(View view) {
			categoryText = (TextView) view.findViewById(R.id.tv_staff_category);
		}

		public void bind(ClinicStaffBean data) {
			categoryText.setText(data.employeePostName);
		}
	}

	/**
	 * Holds a staff row's views; bind resets each one, so recycled rows carry nothing over.
	 */
	private static class StaffViewHolder {

		public View itemLine;
		public ImageView headerImage;
		public TextView nameText;
		public TextView ageText;
		public View stoppedMark;

		public StaffViewHolder(View view) {
			itemLine = view.findViewById(R.id.v_item_line);
			headerImage = (ImageView) view.findViewById(R.id.civ_staff_header);
			nameText = (TextView) view.findViewById(R.id.tv_staff_name);
			ageText = (TextView) view.findViewById(R.id.tv_staff_age);
			stoppedMark = view.findViewById(R.id.stopped_em);
		}

		public void bind(ClinicStaffBean data) {
			// An empty path gives an empty URL, leaving the loader to show the default user icon.
			String photoUrl = TextUtils.isEmpty(data.headPhotoUrl) ? "" : UserSession.getInstance().getImageRootUrl()+ data.headPhotoUrl;
			ImageLoader.loadImageNoFade(photoUrl, headerImage, R.drawable.icon_user_logo_default);
			nameText.setText(data.employeeName);
			// An age of 0 leaves the text blank; otherwise it is formatted with the
			// my_patients_age string.
			ageText.setText(data.age == 0 ? "" : WanjiaApplication.getAppContext().getResources().getString(R.string.my_patients_age, data.age));
			// Sex code 2 shows the female icon and 1 shows the male icon. Other codes clear the
			// icon.
			if (data.sexCode == 2) {
				ageText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_gender_female,0);
			} else if (data.sexCode == 1) {
				ageText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_gender_male,0);
			} else {
				ageText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			}
			// Only a delFlag of exactly "1" shows the stopped mark; null or any other value hides
			// it.
			if ("1".equals(data.delFlag)) {
				stoppedMark.setVisibility(View.VISIBLE);
			} else {
				stoppedMark.setVisibility(View.GONE);
			}
		}
	}
}
