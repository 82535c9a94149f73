/*
 * Lays out TeethBean entries in a NineGridView. Each cell shows the tooth number, exam description
 * and suggestion, an optional delete icon, and a divider under every cell but the last. Delete
 * taps and cell taps go to two shared listener fields. The delete icon carries its position in its
 * tag so one listener can tell the cells apart.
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
import com.braravan.clinic.app.bean.TeethBean;
import com.ixtatro.ninegrid.NineGridView;

import java.util.List;

/**
 * Grid adapter for TeethBean rows. newView creates or reuses a row, and bindView fills it for a
 * position.
 */
public class ToothRecipeAdapter extends NineGridView.Adapter<TeethBean> {
    /**
     * One listener serves every delete icon; it can find the cell from the Integer position stored
     * in the icon's tag.
     */
    private View.OnClickListener deleteListener;
    /**
     * Fixed at construction; when true, no cell shows the delete icon.
     */
    private boolean hideDelete;
    private View.OnClickListener itemListener;

    public ToothRecipeAdapter(Context context, List<TeethBean> list, boolean hideDelete) {
        super(context,list);
        this.hideDelete = hideDelete;
    }

    @Override
    protected View newView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tooth_recipe, null);
            // bindView reads the holder from this tag, so newView must have run on a view before
            // bindView gets it.
            convertView.setTag(new ToothRecipeAdapter.ViewHolder(convertView));
        }
        return convertView;
    }

    @Override
    protected void bindView(View convertView, int position) {
        TeethBean item = mData.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tagTooth.setText("#" + item.toothId);
        holder.tvDescription.setText(item.examDesc);
        holder.tvDevice.setText(item.suggestion);
        holder.ivDelete.setTag(position);
        // The divider is reset to visible first because a reused cell may have been the last one
        // before. Then only the final position hides it; with three items that is position 2.
        holder.line.setVisibility(View.VISIBLE);
        if (position == mData.size() - 1) {
            holder.line.setVisibility(View.GONE);
        }
        holder.ivDelete.setOnClickListener(deleteListener);
        if (hideDelete) {
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        // The same item listener goes on every cell; the cell view's tag holds the holder, not a
        // position.
        convertView.setOnClickListener(itemListener);
    }

    static class ViewHolder {
        @BindView(R.id.tag_tooth)
        TextView tagTooth;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_description_value)
        TextView tvDescription;
        @BindView(R.id.tv_device)
        TextView tvDevice;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
