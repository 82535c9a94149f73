/*
 * Renders hot-news article beans as list rows with a title, a formatted creation time, an optional
 * category tag and a title image. Row views are recycled through the holder stored in the view
 * tag, and each getView reads its bean from the inherited data list.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.model.response.MedicalHotArticalDetailResponse;
import com.braravan.clinic.app.utils.DateHelper;
import com.braravan.clinic.app.utils.ImageLoader;

/**
 * 医界公告(热门资讯)
 */
public class MedicalHotNewsListAdapter extends BaseListAdapter<MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean> {

    /**
     * Defaults to true; only the two-argument constructor can turn the tag off, and then it is off
     * for every row.
     */
    boolean showTag = true;

    public MedicalHotNewsListAdapter(Context context) {
        super(context);
    }

    public MedicalHotNewsListAdapter(Context context, boolean showTag) {
        super(context);
        this.showTag = showTag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicalHotNewsHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hot_news, null);
            holder = new MedicalHotNewsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MedicalHotNewsHolder) convertView.getTag();
        }
        MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean bean = data.get(position);
        holder.tvTitle.setText(bean.getActivityTitle());
        // An empty creation date gives an empty time text instead of a call to
        // DateHelper.formatTimestamp. The text is set on every bind, so a recycled row loses its
        // old time.
        String time = "";
        if (!TextUtils.isEmpty(bean.getCreateDate())) {
            time = DateHelper.formatTimestamp(bean.getCreateDate());
        }
        holder.tvTime.setText(time);
        // The tag shows only when tags are enabled and the page config name is non-empty.
        // Otherwise it is GONE and takes no space in the row.
        if (showTag && !TextUtils.isEmpty(bean.getPageConfigName())) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(bean.getPageConfigName());
        } else {
            holder.tvTag.setVisibility(View.GONE);
        }
        // icon_default is passed to ImageLoader.loadImageDefault as the default drawable for the
        // title image.
        ImageLoader.loadImageDefault(bean.getActivityImageLocation(), holder.imgTitle, R.drawable.icon_default);
        return convertView;
    }

    public static class MedicalHotNewsHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.img_title)
        ImageView imgTitle;

        public MedicalHotNewsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
