/*
 * Shows a list of image URLs as square thumbnails. getView creates a ViewHolder only for a new row
 * and sizes its image once. On every call it loads the URL at that position into the image,
 * passing R.drawable.qualication_default as the default drawable.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class VoucherAdapter extends BaseListAdapter<String> {

    public VoucherAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // The holder inflates and binds in its constructor, so getSizedView can set the image
            // params right away; recycled rows keep that size.
            holder = new ViewHolder(R.layout.item_register_photo);
            convertView = holder.getSizedView();
            convertView.setTag(holder);
        }
        holder.loadImage(data.get(position));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_image)
        ImageView imgView;
        View rootView;

        public ViewHolder(int layoutRes) {
            rootView = inflater.inflate(layoutRes, null);
            ButterKnife.bind(this, rootView);
        }

        public View getSizedView() {
            int screenWidth = StringUtils2.getScreenSize()[0];
            // This fits three equal squares after subtracting 150 px. A first entry of 1080 gives
            // (1080 - 150) / 3 = 310 px per side, and integer division drops any remainder.
            int itemWidth = (screenWidth - 150) / 3;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            imgView.setLayoutParams(lp);

            return rootView;
        }

        public void loadImage(String url) {
            ImageLoader.loadImageDefault(url, imgView, R.drawable.qualication_default);
        }
    }
}
