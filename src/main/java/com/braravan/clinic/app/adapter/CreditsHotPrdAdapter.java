/*
 * Fills each row of the hot-product list from a HotProductBean: it loads the thumbnail, sets the
 * title, builds one label from points and current price, and shows the market price struck
 * through. BaseQuickAdapter calls convert for each item shown. convert casts the item and hands it
 * to bindHotProduct, so every element of the list must be a HotProductBean.
 */
package com.braravan.clinic.app.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.HotProductBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class CreditsHotPrdAdapter extends BaseQuickAdapter {

    public CreditsHotPrdAdapter(List datas) {
        super(R.layout.item_credits_hot_product, datas);
    }

    /**
     * The views are looked up and the strike flag is set before the null check. A null bean
     * therefore leaves the row's text and image as they were.
     */
    protected void bindHotProduct(final BaseViewHolder holder, HotProductBean bean) {
        LinearLayout llHotProduct = holder.getView(R.id.ll_hot_product);
        ImageView ivIconHotProduct = holder.getView(R.id.iv_icon_hot_product);
        TextView tvHotProductName = holder.getView(R.id.tv_hot_product_name);
        TextView tvPointValue = holder.getView(R.id.tv_point_value);
        TextView tvMarketPrice = holder.getView(R.id.tv_market_price);
        // Marks the market price as the struck-out original price. The flag is added to the
        // paint flags already set.
        tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (bean != null) {
            int pos = holder.getLayoutPosition();
            int paddingLeft, paddingRight;
            // alternate the horizontal padding by position
            if ((pos - 1) % 2 == 0) {
                paddingLeft = StringUtils2.dpToPx(14.0F);
                paddingRight = StringUtils2.dpToPx(7.0F);
            } else {
                paddingLeft = StringUtils2.dpToPx(7.0F);
                paddingRight = StringUtils2.dpToPx(14.0F);
            }
            llHotProduct.setPadding(paddingLeft, 0, paddingRight, 0);

            // The image URL is the session's image root followed by the bean's relative path. No
            // load is started when that path is empty.
            if (!StringUtils.isEmpty(bean.thumbnailImageUrl)) {
                ImageLoader.loadImageDefault(UserSession.getInstance().getImageRootUrl() + bean.thumbnailImageUrl, ivIconHotProduct, R.drawable.hot_default_icon);
            }

            tvHotProductName.setText(bean.title);
            boolean point = false;
            StringBuilder builder = new StringBuilder();
            // An empty or "0" point value is left out. For point "100" and price "5", the label is
            // the point string for 100, then "+", then the price string for 5. With only a price
            // there is no "+", and with neither the label is empty.
            if (!StringUtils.isEmpty(bean.point) && !TextUtils.equals(bean.point, "0")) {
                point = true;
                builder.append(WanjiaApplication.getAppContext().getString(R.string.point, bean.point));
            }

            if (!StringUtils.isEmpty(bean.currentPrice) && !TextUtils.equals(bean.currentPrice, "0")) {
                if (point) {
                    builder.append("+").append(WanjiaApplication.getAppContext().getString(R.string.credit_price, bean.currentPrice));
                } else {
                    builder.append(WanjiaApplication.getAppContext().getString(R.string.credit_price, bean.currentPrice));
                }
            }

            tvPointValue.setText(builder.toString());
            // An empty market price clears the text rather than formatting an empty value.
            tvMarketPrice.setText(StringUtils.isEmpty(bean.marketPrice) ? "" : WanjiaApplication.getAppContext().getString(R.string.credit_price, bean.marketPrice));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHotProduct(helper, (HotProductBean) item);
    }
}
