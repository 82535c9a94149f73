/*
 * Fills a four-column grid with image thumbnails, each with an optional checkmark. An image shows
 * as selected when its imageId is in the shared selectedPaths list. The caller owns that list and
 * changes it; the adapter only reads it when binding. getView recycles cells through a ViewHolder
 * that tags itself onto its root view, and bindView sizes each cell and loads the image file from
 * disk.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends BaseAdapter {
    final String tag = getClass().getSimpleName();

    private List<ImageItem> images = new ArrayList<ImageItem>();
    private List<String> selectedPaths = new ArrayList<String>();

    private int itemSize;
    private boolean showCheckmarks = true;

    private Context context;

    public ImageSelectAdapter(Context context, List<ImageItem> images, List<String> selectedPaths) {
        this.context = context;
        this.images = images;
        this.selectedPaths = selectedPaths;
        // Row height is a quarter of the page size after a 20-unit margin; for example a page size
        // of 1080 gives (1080 - 20) / 4 = 265.
        itemSize = (AppConstants.PageState.pageSize - 20) / 4;
    }

    public ImageItem getImageItem(int position) {
        return images.get(position);
    }

    /**
     * Returns without changes for a null item, so a recycled cell then keeps its previous content.
     */
    public void bindView(ViewHolder holder, final ImageItem item) {
        if (item == null)
            return;

        // presets and resets
        if (showCheckmarks) {
            holder.checkmark.setVisibility(View.VISIBLE);
            LogUtils.log("size-", "" + selectedPaths.size());
            // Selection is matched by imageId, not by imagePath, and the dark translucent filter
            // dims the chosen thumbnail.
            if (selectedPaths.contains(item.imageId)) {
                holder.checkmark.setBackgroundResource(R.drawable.album_selected);
                holder.imageView.setColorFilter(Color.parseColor("#77000000"));
            } else {
                holder.checkmark.setBackgroundResource(R.drawable.album_no_selected);
                holder.imageView.setColorFilter(null);
            }
        } else {
            holder.checkmark.setVisibility(View.GONE);
        }

        // Each cell is full width and exactly itemSize tall, so the grid rows stay square-ish
        // whatever the bitmap's size.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, itemSize);

        LogUtils.log("tags", itemSize + "");

        holder.itemRoot.setLayoutParams(params);

        holder.imageView.setColorFilter(null);

        File file = new File(item.imagePath);
        // A missing file gets a plain white placeholder so a recycled cell does not keep showing
        // the previous image.
        if (file.exists()) {
            ImageLoader.loadFile(file, holder.imageView);
        } else {
            holder.imageView.setImageResource(R.color.white);
        }
    }

    public void setImages(List<ImageItem> images) {
        if (images != null && images.size() > 0) {
            this.images = images;
        } else {
            // An empty or null input clears the list held now in place. That list may be the one
            // the caller passed to the constructor, so the caller's list is emptied too.
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImageItem(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.camera_select_imageview, parent, false);
            holder = new ViewHolder(view);
        } else {
            view = convertView;
            // The tag was set by the ViewHolder constructor when the view was first inflated.
            holder = (ViewHolder) view.getTag();
        }

        ImageItem imageItem = getImageItem(position);
        bindView(holder, imageItem);
        return view;
    }

    public static class ViewHolder {
        public ImageView imageView;
        public ImageView checkmark;
        public FrameLayout itemRoot;

        public ViewHolder(View rootView) {
            imageView = (ImageView) rootView.findViewById(R.id.image_view);
            checkmark = (ImageView) rootView.findViewById(R.id.checkmark);
            itemRoot = (FrameLayout) rootView.findViewById(R.id.album_item_root);
            rootView.setTag(this);
        }

    }
}
