/*
 * Supplies one thumbnail view per URL string in the list. A non-empty URL is loaded through
 * ImageLoader, and an empty or null one shows a default icon. Row views are reused through a
 * one-field holder kept in the view's tag.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Symptom thumbnail adapter
 * 
 */
public class SymptomThumbnailAdapter extends BaseAdapter {

    /**
     * The constructor replaces this list by reference. A null list gives zero rows.
     */
    private List<String> symptoms = new ArrayList<>();
    private Context context;

    public SymptomThumbnailAdapter(Context context, List<String> symptoms) {
        super();
        this.symptoms = symptoms;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (symptoms != null) {
            return symptoms.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the URL string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_symptom_thumbnail, null);
            holder = new ThumbnailViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_symptom_thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (ThumbnailViewHolder) convertView.getTag();
        }
        String thumbnailUrl = symptoms.get(position);
        // A recycled row may still show an earlier image. For an empty or null URL the drawable is
        // cleared first, and the default icon is then set as the background.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            ImageLoader.loadImage(thumbnailUrl, holder.thumbnail);
        }else {
            holder.thumbnail.setImageDrawable(null);
            holder.thumbnail.setBackgroundResource(R.drawable.icon_default);
        }
        return convertView;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    class ThumbnailViewHolder {
        private ImageView thumbnail;
    }

}
