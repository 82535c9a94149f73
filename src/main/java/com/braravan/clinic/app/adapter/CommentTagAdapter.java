/*
 * Shows rating filter tags in a grid or list, one tag per position: all, excellent, very good,
 * good, average and poor, each with its count from the data list. updateTags swaps in new counts
 * and the selected index together, then redraws. Each tag's background is green-style for the top
 * four and not-good-style for the last two, and the selected tag gets bg_all_comments instead.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.ObjectUtils;

import java.util.List;

public class CommentTagAdapter extends BaseListAdapter<Integer> {

	public CommentTagAdapter(Context context) {
		super(context);
	}

	/**
	 * Position whose tag gets the selected background; it is read on each bind.
	 */
	int selectedIndex;
	
	/**
	 * Clears the inherited list in place and refills it, so a null or empty list leaves no tags.
	 */
	public void updateTags(List<Integer> data,int selectedIndex){
		this.selectedIndex = selectedIndex;
		if (ListUtils.isEmpty(data)) {
			this.data.clear();
		}else {
			this.data.clear();
			this.data.addAll(data);
		}
		notifyDataSetChanged();
	}
	
	public class TagViewHolder {

		private View itemView;
		
		public TagViewHolder(int id,LayoutInflater inflater){
			itemView = inflater.inflate(id,null);
		}
		
		TextView tagText;
        public View initView(){
        	tagText = (TextView) itemView.findViewById(R.id.tag_text);
        	return itemView;
        }
        
        public void bind(int position){
        	// Position 0 always shows its count; positions 1 to 5 need a non-null count.
        	if (position == 0) {
				tagText.setText(String.format("全部(%s)", data.get(position)));
				tagText.setBackgroundResource(R.drawable.bg_good_comments);
			}else if(position == 1&& !ObjectUtils.isNull(data.get(position))){
				tagText.setText(String.format("非常好(%s)", data.get(position)));
				tagText.setBackgroundResource(R.drawable.bg_good_comments);
			}else if(position == 2&& !ObjectUtils.isNull(data.get(position))){
				tagText.setText(String.format("很好(%s)", data.get(position)));
				tagText.setBackgroundResource(R.drawable.bg_good_comments);
			}else if(position == 3&& !ObjectUtils.isNull(data.get(position))){
				tagText.setText(String.format("好(%s)", data.get(position)));
				tagText.setBackgroundResource(R.drawable.bg_good_comments);
			}else if(position == 4&& !ObjectUtils.isNull(data.get(position))){
				tagText.setText(String.format("一般(%s)", data.get(position)));
				tagText.setBackgroundResource(R.drawable.bg_not_good_comments);
			}else if(position == 5&& !ObjectUtils.isNull(data.get(position))){
				tagText.setText(String.format("差(%s)", data.get(position)));
				tagText.setBackgroundResource(R.drawable.bg_not_good_comments);
			}else {
				tagText.setText("");
				tagText.setBackgroundResource(position <= 3 ? R.drawable.bg_good_comments : R.drawable.bg_not_good_comments);
			}
			// Applied last so it overrides the background chosen above.
			if (position == selectedIndex) {
				tagText.setBackgroundResource(R.drawable.bg_all_comments);
			}
        }
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder holder = null;
		if(convertView!=null){
		    holder = (TagViewHolder)convertView.getTag();
		}else {
			// The holder inflates the layout, initView finds the label and returns the row, which
			// is tagged for reuse.
			holder = new TagViewHolder(R.layout.item_tag_view, inflater);
			convertView = holder.initView();
		    convertView.setTag(holder);
		}
		holder.bind(position);
		return convertView;
	}
}
