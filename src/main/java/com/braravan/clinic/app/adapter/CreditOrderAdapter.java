/*
 * Renders credit order rows from the adapter's data list, reusing each row's ViewHolder through
 * the view tag. getView maps the string status code to a label. It builds two point-and-price
 * strings, one per unit and one total, loads the thumbnail, and picks which bottom buttons to show
 * from the status, type, course URL and distribution flag. Button taps go through
 * BottomButtonListener to the OrderActionListener set by setActionListener. That listener gets the
 * clicked view id and the order.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.CreditOrderBean;
import com.braravan.clinic.app.session.UserSession;

public class CreditOrderAdapter extends BaseListAdapter<CreditOrderBean> {
    public CreditOrderAdapter(Context context) {
        super(context);

    }

    /**
     * These are public final String fields set from literals, so they are constant variables and
     * can serve as switch case labels in getStatusLabel; dropping final or the literal initializer
     * breaks that switch.
     */
    public final String statusPaid = "0";//已付款
    public final String statusWaitPay = "1";//待付款
    public final String statusCanceled = "2";//已取消
    public final String statusCompleted = "3";//已完成
    public final String statusRefunding = "4";//退款中
    public final String statusRefundingAlt = "5";//退款中别名
    public final String statusRefunded = "6";//已退款
    public final String statusReceived = "7";//待收货
    /**
     * Overwritten on every bind, so it only holds the label of the row bound most recently.
     */
    public String statusText;

    /**
     * Codes with no matching case are returned unchanged, so status "9" displays as "9".
     * statusCode must be non-null, because a switch on a null String throws NullPointerException.
     */
    private String getStatusLabel(String statusCode) {
        String statusText = statusCode;
        switch (statusCode) {
            case statusPaid:
                statusText = WanjiaApplication.getAppContext().getString(R.string.str_paid);
                break;
            case statusWaitPay:
                statusText = WanjiaApplication.getAppContext().getString(R.string.wait_pay2);
                break;
            case statusCanceled:
                statusText = WanjiaApplication.getAppContext().getString(R.string.canceled);
                break;
            case statusCompleted:
                statusText = WanjiaApplication.getAppContext().getString(R.string.completed);
                break;
            case statusRefunding:
            // Codes 4 and 5 both show the refunding label.
            case statusRefundingAlt:
                statusText = WanjiaApplication.getAppContext().getString(R.string.refunding);
                break;
            case statusRefunded:
                statusText = WanjiaApplication.getAppContext().getString(R.string.had_refunded);
                break;
            case statusReceived:
                statusText = WanjiaApplication.getAppContext().getString(R.string.wait_received);
                break;
        }
        return statusText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_credit_order_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CreditOrderBean item = data.get(position);
        // Hides the divider only on the final row; with 5 items, position 4 has no line under it.
        holder.llBottomLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        if (item != null) {
            statusText = getStatusLabel(item.getStatus());
            holder.tvOrderStatus.setText(statusText);
            holder.m_tvOrderName.setText(item.getPrdName());
            holder.rlContent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f4f4f4));
            StringBuilder priceBuilder = new StringBuilder();
            StringBuilder pointBuilder = new StringBuilder();
            int pointNum = 0;
            if (!com.braravan.clinic.app.utils.StringUtils.isEmpty(item.getPointPrdNum())) {
                // An empty quantity leaves pointNum at 0. A non-numeric value throws
                // NumberFormatException.
                pointNum = Integer.parseInt(item.getPointPrdNum());
            }
            boolean hasExchange = false;
            // A points part is added only when exchangePoint is present and not "0"; that sets
            // hasExchange so the later parts are prefixed with "+".
            if (!com.braravan.clinic.app.utils.StringUtils.isEmpty(item.getExchangePoint()) && !TextUtils.equals(item.getExchangePoint(), "0")) {
                int exchangePointOperation = Integer.parseInt(item.getExchangePoint());
                // pointBuilder gets the full point amount for the order total.
                pointBuilder.append(WanjiaApplication.getAppContext().getString(R.string
                                .credit_order_consume,
                        com.braravan.clinic.app.utils.MoneyUtils.formatAmount(String.valueOf(exchangePointOperation))));
                // priceBuilder gets the points for one unit. A quantity of 0 or 1 uses the full
                // amount, which also avoids dividing by 0. Otherwise it uses integer division: 300
                // points with quantity 3 gives 100, and 100 with quantity 3 gives 33.
                priceBuilder.append(pointNum == 0 || pointNum == 1 ? WanjiaApplication.getAppContext().getString(R.string
                                .credit_order_consume,
                        exchangePointOperation == 0 ? "0" : com.braravan.clinic.app.utils.MoneyUtils.formatAmount(String.valueOf(exchangePointOperation))) : WanjiaApplication.getAppContext().getString(R.string
                                .credit_order_consume,
                        exchangePointOperation == 0 ? "0" : com.braravan.clinic.app.utils.MoneyUtils.formatAmount(String.valueOf(exchangePointOperation /
                                pointNum))));
                hasExchange = true;
            }
            if (!com.braravan.clinic.app.utils.StringUtils.isEmpty(item.getCurrentPrice()) && !TextUtils.equals(item.getCurrentPrice(), "0")) {
                // With points 100 and current price 20, the per-unit text becomes the points
                // label, then "+", then the price label. With no points there is no leading "+".
                priceBuilder.append(hasExchange ? "+" : "");
                priceBuilder.append(WanjiaApplication.getAppContext().getString(R.string.credit_price, item.getCurrentPrice()));
            }
            if (!com.braravan.clinic.app.utils.StringUtils.isEmpty(item.getExchangeAmt()) && !TextUtils.equals(item.getExchangeAmt(), "0")) {
                // The exchange amount goes into the total, joined by "+" only if a points part
                // came first.
                pointBuilder.append(hasExchange ? "+" : "");
                pointBuilder.append(WanjiaApplication.getAppContext().getString(R.string.credit_price, item.getExchangeAmt()));
            }
            // The consume view shows the per-unit text; tvOrderPrice below shows the total.
            holder.m_tvOrderGoodsConsume.setText(priceBuilder.toString());
            holder.m_tvOrderGoodsNum.setText(context.getString(R.string.credit_order_good_num,
                    TextUtils.isEmpty(item.getPointPrdNum()) ? "0" : item.getPointPrdNum()));
            // The stored thumbnail path is relative and is prefixed with the session's image root.
            // An empty path becomes an empty URL, and qualication_default is passed as the
            // fallback drawable.
            String url = TextUtils.isEmpty(item.getThumbanailImageUrl()) ? "" : UserSession.getInstance().getImageRootUrl() + item.getThumbanailImageUrl();
            com.braravan.clinic.app.utils.ImageLoader.loadImageDefault(url,
                    holder.mIvOrder, R.drawable.qualication_default);

            // The label prefix is rendered grey through HTML, followed by the total string.
            Spanned htmlText = Html.fromHtml("<font color=\"#828282\">合计：</font>" + pointBuilder.toString());
            holder.tvOrderPrice.setText(htmlText);
            String orderStatus = item.getStatus();
            // The bar is made visible again on every bind because the final else may have hidden
            // it on a recycled row.
            holder.rlBottom.setVisibility(View.VISIBLE);
            // Branches are tested in order and the first match wins. A completed order with type
            // "4" and an http(s) course URL shows the course button, even if its distribution is
            // "1".
            if (statusWaitPay.equals(orderStatus)) { // 待付款
                holder.tvBtmRight.setVisibility(View.VISIBLE);
                holder.tvBtmRight.setText(WanjiaApplication.getAppContext().getString(R.string.pay));
                holder.tvBtmLeft.setText(WanjiaApplication.getAppContext().getString(R.string
                        .cancel));
                holder.tvBtmRight.setOnClickListener(new BottomButtonListener
                        (item));
                holder.tvBtmLeft.setOnClickListener(new BottomButtonListener(item));
                // With two buttons the left one gets a 20dp right margin; the single-button
                // branches reset it to 0, since recycled rows keep the last margin.
                setRightMargin(holder.tvBtmLeft, 20);
            } else if (statusReceived.equals(orderStatus)) {    //待收货
                holder.tvBtmRight.setVisibility(View.VISIBLE);
                holder.tvBtmRight.setText(WanjiaApplication.getAppContext().getString(R.string.comfirm_receipt));
                holder.tvBtmLeft.setText(WanjiaApplication.getAppContext().getString(R.string.title_show_delivery));
                holder.tvBtmRight.setOnClickListener(new BottomButtonListener
                        (item));
                holder.tvBtmLeft.setOnClickListener(new BottomButtonListener(item));
                setRightMargin(holder.tvBtmLeft, 20);
            } else if (statusCompleted.equals(orderStatus) && TextUtils.equals(item.getType(), "4")
                    && !TextUtils.isEmpty(item.getCourseUrl())
                    && (item.getCourseUrl().startsWith("http://") || item.getCourseUrl()
                    .startsWith("https://"))) {//已完成
                // Only the left button stays visible here, so the right one must be hidden
                // explicitly after a recycled two-button row.
                holder.tvBtmRight.setVisibility(View.GONE);
                setRightMargin(holder.tvBtmLeft, 0);
                holder.tvBtmLeft.setText(WanjiaApplication.getAppContext().getString(R.string
                        .title_show_course_sty));
                holder.tvBtmLeft.setOnClickListener(new BottomButtonListener
                        (item));
            } else if (statusCompleted.equals(orderStatus) && TextUtils.equals(item
                    .getDistribution(), "1")) {
                holder.tvBtmRight.setVisibility(View.GONE);
                setRightMargin(holder.tvBtmLeft, 0);
                holder.tvBtmLeft.setText(WanjiaApplication.getAppContext().getString(R.string.title_show_delivery));
                holder.tvBtmLeft.setOnClickListener(new BottomButtonListener(item));
            } else if ((statusRefunding.equals(orderStatus) || statusRefundingAlt.equals(orderStatus))
                    && TextUtils.equals(item.getType(), "4")
                    && !TextUtils.isEmpty(item.getCourseUrl()) && (item.getCourseUrl().startsWith("http://")
                    || item.getCourseUrl().startsWith("https://"))) {//退款中
                holder.tvBtmRight.setVisibility(View.GONE);
                setRightMargin(holder.tvBtmLeft, 0);
                holder.tvBtmLeft.setText(WanjiaApplication.getAppContext().getString(R.string.title_show_course_sty));
                holder.tvBtmLeft.setOnClickListener(new BottomButtonListener((item)));
            } else {
                // All other statuses, and completed or refunding orders that fail the extra
                // checks, show no action bar.
                holder.rlBottom.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Converts the dp value to pixels through StringUtils2.dpToPx. The view's layout params must
     * be LinearLayout.LayoutParams or the cast throws ClassCastException.
     */
    private void setRightMargin(View tvBtmLeft, int i) {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBtmLeft
                .getLayoutParams();
        layoutParams.rightMargin = com.braravan.clinic.app.utils.StringUtils2.dpToPx(i);
        tvBtmLeft.setLayoutParams(layoutParams);
    }

    /**
     * Holds the bound row views, so recycled rows skip the lookups.
     */
    public static class ViewHolder {

        @BindView(R.id.iv_order_logo)
        ImageView mIvOrder;

        @BindView(R.id.tv_order_name)
        TextView m_tvOrderName;


        @BindView(R.id.tv_order_goods_consume)
        TextView m_tvOrderGoodsConsume;


        @BindView(R.id.tv_order_good_number)
        TextView m_tvOrderGoodsNum;

        @BindView(R.id.tv_order_price)
        TextView tvOrderPrice;

        @BindView(R.id.tv_bottom_right)
        TextView tvBtmRight;

        @BindView(R.id.tv_bottom_left)
        TextView tvBtmLeft;

        @BindView(R.id.rl_bottom)
        LinearLayout rlBottom;

        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;

        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        @BindView(R.id.ll_bottom_line)
        FrameLayout llBottomLine;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May stay null; button taps are then ignored.
     */
    OrderActionListener actionListener;

    public void setActionListener(OrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 订单相关操作
     */
    public interface OrderActionListener {
        /**
         * btnId is the clicked view's id, left or right. The same id means different actions per
         * status (pay or confirm receipt on the right), so receivers must also check the order's
         * status.
         */
        void onAction(int btnId, CreditOrderBean order);
    }

    /**
     * One instance is made per button per bind, keeping the order shown in that row when it was
     * bound.
     */
    class BottomButtonListener implements View.OnClickListener {

        CreditOrderBean bean;

        public BottomButtonListener(CreditOrderBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            // Only the two bottom-button ids are routed; any other view id does nothing.
            switch (view.getId()) {
                case R.id.tv_bottom_right:
                    if (actionListener != null) {
                        actionListener.onAction(R.id.tv_bottom_right, bean);
                    }
                    break;
                case R.id.tv_bottom_left:
                    if (actionListener != null) {
                        actionListener.onAction(R.id.tv_bottom_left, bean);
                    }
                    break;
            }
        }
    }
}
