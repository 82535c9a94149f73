/*
 * Shows a fixed array of filter option strings as a single-choice list, marking the chosen row
 * with a check icon and an orange text color. The constructor hands the same array to
 * BaseListAdapter and keeps it for its own lookups. One shared click listener reads the row
 * position from the text view's tag, which getView sets on each bind, then records the choice
 * through setSelectedPosition and tells the registered listener. The selection is held twice: by
 * position for the icon and by value for the text color.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;

import java.util.Arrays;

/**
 * Filter选择条件适配器
 */
public class FilterChooseAdapter extends BaseListAdapter<String> {
	private Context context;
	/**
	 * -1 means nothing is selected; setSelectedPosition keeps this and selectedValue in step.
	 */
	private int selectedPosition = -1;
	
	private OnFilterItemClickListener onItemClickListener;
	
	private View.OnClickListener clickListener;

	private String[] items;
	
	private String selectedValue = "";

	public FilterChooseAdapter(Context context, String[] items) {
		super(context, Arrays.asList(items));
		this.context = context;
		this.items = items;
		
		initClickListener();
	}

	private void initClickListener() {
		clickListener = new View.OnClickListener() {
			public void onClick(View view) {
				FilterViewHolder holder = (FilterViewHolder) view.getTag();
				// getView stores the row position in the text view's tag, while the row view's own
				// tag holds the FilterViewHolder.
				selectedPosition = (int) holder.textView.getTag();
				setSelectedPosition(selectedPosition);
				if (onItemClickListener != null)
					onItemClickListener.onItemClick(view, selectedPosition);
			}
		};
	}

	public void setOnItemClickListener(
			OnFilterItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private static class FilterViewHolder {
		TextView textView;
		ImageView checkIcon;
	}

	@Override
	public void setSelectedPosition(int position) {
		// Any negative position clears both the position and the value, e.g.
		// setSelectedPosition(-1) resets the list.
		if (position < 0) {
			selectedPosition = -1;
			selectedValue = "";
			notifyDataSetChanged();
			return;
		}
		// A position past the end is ignored, and the previous selection stays.
		if (items == null || position >= items.length) {
			return;
		}
		selectedPosition = position;
		selectedValue = items[selectedPosition];
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterViewHolder holder;
		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_filter_choose, null);
			holder = new FilterViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.text);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (FilterViewHolder) convertView.getTag();
		}

		//传递位置给view
		holder.textView.setTag(position);
		
		String text = "";
		if (items != null && position < items.length) {
			text = items[position];
		}
		// An option containing "不限" anywhere is shown as just "不限", but the color check below
		// still compares the full original string.
		if (text.contains("不限")) {
			holder.textView.setText("不限");
		} else {
			holder.textView.setText(text);
		}
		holder.textView.setTextSize(14);
		holder.checkIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
		
		// Matching by value means duplicate strings in items all get the highlight color, while
		// only the row at selectedPosition shows the icon.
		if (selectedValue != null && selectedValue.equals(text)) {
			holder.textView.setTextColor(context.getResources().getColor(R.color.text_color_ff6602));
		} else {
			holder.textView.setTextColor(context.getResources().getColor(R.color.text_color_949494));
		}
		convertView.setOnClickListener(clickListener);
		return convertView;
	}

	/**
	 * 筛选Filter条件被点击事件接口
	 */
	public interface OnFilterItemClickListener {
		void onItemClick(View v, int position);
	}

}
