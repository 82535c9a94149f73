/*
 * Renders DiseaseDetailBean sections as rows: a title, a divider that is hidden only on the first
 * row, and the description parsed as HTML. Images in that HTML are resolved by GlideImageGetter.
 * It returns an empty LevelListDrawable at once and fills it when Glide delivers the bitmap, then
 * resets the text so the row redraws with the image. The image bounds come from three sizes
 * computed from the context when the adapter is created, and that context must be an Activity.
 */
package com.braravan.clinic.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DiseaseDetailBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class DiseaseDetailAdapter extends BaseListAdapter<DiseaseDetailBean> {
    /**
     * Field initializers run after the super constructor, so this relies on the base constructor
     * having set context. The result is the left inset of each image: 4dp, which is 12 px at
     * density 3.
     */
    private int itemMargin = StringUtils2.dpToPx(context, 4);
    /**
     * The cast fails unless the adapter is built with an Activity. For example, a screen 1080 px
     * wide gives 972 px.
     */
    private int imageWidth = (int) (StringUtils2.getScreenWidth((Activity) context) * 0.9f);
    /**
     * 972 × 0.56 = 544.32, which the cast truncates to 544.
     */
    private int imageHeight = (int) (imageWidth * 0.56f);

    public DiseaseDetailAdapter(Context context, List<DiseaseDetailBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the layout's root parameters
            // apply while the list adds the view itself.
            convertView = inflater.inflate(R.layout.item_disease_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindPosition(position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.content_title)
        TextView title;
        @BindView(R.id.view_line)
        View line;
        @BindView(R.id.content_tencent)
        TextView content;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindPosition(int position) {
            DiseaseDetailBean detailBean = data.get(position);
            // A null entry leaves a reused row showing whatever it displayed before.
            if (null != detailBean) {
                // Only the first section has no divider, so lines appear between sections and not
                // above the first one.
                if (position == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                title.setText(detailBean.title);
                // The getter receives the very TextView this text is set on, so it can refresh it.
                // Each bind parses the HTML again and starts new image loads.
                Spanned spanned = Html.fromHtml(detailBean.desc, new GlideImageGetter(content, context.getApplicationContext()), null);
                content.setText(spanned);
            }
        }

    }

    /**
     * Loads the images of the HTML text with Glide and refreshes the text view once one is ready.
     */
    class GlideImageGetter implements Html.ImageGetter {
        Context context;
        TextView textView;

        public GlideImageGetter(TextView textView, Context context) {
            this.context = context;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Html.fromHtml needs a drawable right away, so an empty one is returned now and the
            // bitmap is added to it later.
            final LevelListDrawable levelDrawable = new LevelListDrawable();
            Glide.with(context)
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Nothing is added for a null bitmap, and the placeholder stays empty.
                            if (resource != null) {
                                BitmapDrawable drawable = new BitmapDrawable(resource);
                                // Level 1 is the only level defined, and setLevel(1) below selects
                                // it.
                                levelDrawable.addLevel(1, 1, drawable);
                                // With the numbers above, the image spans from x = 12 to 972 and
                                // is 544 high, so its drawn width is imageWidth minus itemMargin,
                                // here 960 px.
                                levelDrawable.setBounds(itemMargin, 0, imageWidth, imageHeight);
                                levelDrawable.setLevel(1);
                                textView.invalidate();
                                // Setting the same text again makes the TextView lay out its spans
                                // anew, so the now-sized drawable takes up space; invalidate alone
                                // would only redraw.
                                textView.setText(textView.getText());
                            }
                        }
                    });
            return levelDrawable;
        }
    }
}
