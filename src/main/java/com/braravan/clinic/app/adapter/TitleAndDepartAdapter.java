/*
 * Shows a list of TitleAndDepartSelectActivity.SelectItem entries, each a name with a check icon
 * that is visible only while its selected flag is true. The adapter never changes that flag, so
 * whoever toggles it must call notifyDataSetChanged to redraw.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.TitleAndDepartSelectActivity;

import java.util.List;

public class TitleAndDepartAdapter extends BaseAdapter {
	private Context context;
	private List<TitleAndDepartSelectActivity.SelectItem> items;
	private LayoutInflater inflater;

	public TitleAndDepartAdapter(Context context,List<TitleAndDepartSelectActivity.SelectItem> items) {
		inflater = LayoutInflater.from(context);
		this.context=context;
		this.items=items;
	}

	@Override
	public int getCount() {
		// items must be non-null; it is held as given, so changes to the caller's list appear
		// after notifyDataSetChanged.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position (and getItemId returns 0), so callers read entries from
		// their own list rather than through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public class TitleAndDepartViewHolder {
        public TextView textView;
        public ImageView checkIcon;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleAndDepartViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_title_and_depart_select, parent, false);
			holder = new TitleAndDepartViewHolder();
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.img_selected_ticked);
			holder.textView = (TextView) convertView.findViewById(R.id.text_cot);
			convertView.setTag(holder);
		} else {
			holder = (TitleAndDepartViewHolder) convertView.getTag();
		}

		TitleAndDepartSelectActivity.SelectItem selectItem = items.get(position);

		holder.textView.setText(selectItem.name);
		if(selectItem.selected==true){
			holder.checkIcon.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the icon's space, so the text stays aligned whether or not a row is
			// selected.
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
