/*
 * Shows one credits-store item and runs its exchange flow. onCreate binds the views, and initData
 * reads the item id and exchange count from the intent and asks the presenter to load the item.
 * showGoodDetail passes the result to bindGoodDetail, which fills the banner, prices, exchanged
 * count, HTML detail and collapsible description, and caches type, points, price and user type in
 * fields. Tapping exchange runs guest, qualification and audience checks, then opens a quantity
 * dialog picked by item type. Confirming either opens the order confirmation screen for result 105
 * or submits the exchange directly; success reloads the item, and an OK order result opens the
 * order list.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.GoodDetailBean;
import com.braravan.clinic.app.bean.LargePicData;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.presenter.GoodDetailPresenter;
import com.braravan.clinic.app.view2.GoodDetailView;
import com.braravan.clinic.app.event.CreditsChangeEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.share.ShareMediaObject;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.AppUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.CreditExchangeCouponDialog;
import com.braravan.clinic.app.view.dialog.CreditExchangeSucDialog;
import com.braravan.clinic.app.view.dialog.ExchangeDialog;
import com.braravan.clinic.app.widget.AdView;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailActivity extends PAMVPBaseActivity implements GoodDetailView, AdView.ChildClickListener {

    @BindView(R.id.av_goods_ad)
    AdView mAdView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_market_price)
    TextView mTvMarketPrice;
    @BindView(R.id.tv_point_value)
    TextView mTvPoint;
    @BindView(R.id.tv_exchange_num)
    TextView mTvExNum;
    @BindView(R.id.tv_good_detail)
    TextView mTvGoodDetail;
    @BindView(R.id.tv_more_detail)
    TextView mTvMoreDetail;
    @BindView(R.id.tv_good_des)
    TextView mTvGoodDes;
    @BindView(R.id.tv_more_des)
    TextView mTvMoreDes;
    @BindView(R.id.ll_good_des)
    LinearLayout mLlGoodDes;
    @BindView(R.id.ll_good_detail)
    LinearLayout mLlGoodDetail;
    @BindView(R.id.line_good_des)
    View mLineDes;
    @BindView(R.id.line_detail_bottom)
    View mLineDetailBottom;
    @BindView(R.id.line_detail_top)
    View mLineDetailTop;

    /**
     * Set only by bindGoodDetail. The exchange handlers and share read it, and the exchange
     * handlers are reachable only after goodType is filled in the same bind.
     */
    private GoodDetailBean goodBean;
    /**
     * Empty until an item is bound, so onClick treats an empty value as "nothing loaded yet" and
     * ignores the exchange tap.
     */
    String goodType;
    /**
     * Stored as "0" when the item has no points, so the dialogs always get a numeric string.
     */
    String goodPoint;
    String goodPrice;
    /**
     * Banner sources, rebuilt on every bind with exactly one entry; onChildClick turns them into
     * viewer data.
     */
    private List<String> imageUrls = new ArrayList<>();
    String goodId, exchangeCount;
    private String userType;
    /**
     * Compared with the doctor's isView value in onClick; any other value sends the doctor through
     * the clinic-link check.
     */
    public final String enabledFlag = "1";
    public final String disabledFlag = "0";

    /**
     * hideCancel true gives a single confirm button labelled confirm; false labels the confirm
     * button go_qualificate and does not call setHideCancel.
     */
    private void showQualificationDialog(int res, boolean hideCancel) {
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(res);
        if (hideCancel) {
            dialog.setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                @Override
                public void onClick(CommonDialog commonDialog) {

                }
            }).setHideCancel(true);
        } else {
            dialog.setConfirmButtonRes(R.string.go_qualificate, new CommonDialog.ButtonClickListener() {
                @Override
                public void onClick(CommonDialog commonDialog) {
                }
            });
        }
        dialog.showInActivity(this);
    }

    /**
     * The two keys must match the ones initData reads back; the count is sent as a string and may
     * be null, which initData turns into "0".
     */
    static public void start(final Activity activity, String goodId, String exchangeCount) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_extra_id", goodId);
        bundle.putString("intent_extra_data", exchangeCount);
        ActivityNavigator.startActivity(activity, GoodDetailActivity.class, bundle);
    }

    /**
     * Runs after every successful load, including the reload after an exchange, so the lists,
     * visibility and cached fields are all reset from the new bean.
     */
    private void bindGoodDetail(GoodDetailBean bean) {
        goodBean = bean;
        imageUrls.clear();
        // Relative image paths are prefixed with the session's image root. An empty path falls
        // back to a fixed drawable URI so the banner always has one item.
        String imageUrl = TextUtils.isEmpty(bean.getImageUrl()) ? "" : UserSession.getInstance().getImageRootUrl() + bean.getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "drawable://2131231083";
        }
        imageUrls.add(imageUrl);

        if (mAdView != null) {
            mAdView.setData(imageUrls, true);
            mAdView.setHeightRatio(0.5333333611488342, this);
            mAdView.startPlay();
        }

        mTvTitle.setText(bean.getTitle());
        // An empty market price shows as "0". The strike-through flag is OR-ed into the existing
        // paint flags, so flags already set stay in place.
        mTvMarketPrice.setText(getString(R.string.credit_price, TextUtils.isEmpty(bean.getMarketPrice()) ? "0" : bean.getMarketPrice()));
        mTvMarketPrice.getPaint().setFlags(mTvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String pointAndPrice;
        // Price nonzero with points nonzero uses credit_goods_and_price, e.g. points "200" and
        // price "9.9". Price nonzero with points empty or "0" uses credit_price. Price empty or
        // zero uses credit_goods with the points or "0". Non-numeric values throw
        // NumberFormatException.
        pointAndPrice = !TextUtils.isEmpty(bean.getCurrentPrice()) && Float.parseFloat(bean.getCurrentPrice()) != 0 ?
                (!TextUtils.isEmpty(bean.getPoint()) && Long.parseLong(bean.getPoint()) != 0 ?
                        getString(R.string.credit_goods_and_price, bean.getPoint(), bean.getCurrentPrice()) :
                        getString(R.string.credit_price, bean.getCurrentPrice())) : getString(R.string.credit_goods, TextUtils.isEmpty(bean.getPoint()) ? "0" : bean.getPoint());

        mTvPoint.setText(pointAndPrice);

        // Adds used and base stock counts, with an empty value counting as 0. For example, 9990
        // used plus 20 base gives 10010, which is at least 10000 and shows as "9999+".
        int usedNum = (TextUtils.isEmpty(bean.getUsedNum()) ? 0 : Integer.parseInt(bean.getUsedNum())) +
                (TextUtils.isEmpty(bean.getStockBaseNum()) ? 0 : Integer.valueOf(bean.getStockBaseNum()));
        mTvExNum.setText(getString(R.string.credit_exchanged, usedNum >= 10000 ? "9999+" : String.valueOf(usedNum)));

        // Without detail HTML the whole detail block and both of its divider lines are hidden.
        if (TextUtils.isEmpty(bean.getDetail())) {
            mLlGoodDetail.setVisibility(View.GONE);
            mLineDetailBottom.setVisibility(View.GONE);
            mLineDetailTop.setVisibility(View.GONE);
        } else {
            // Each img tag gets a placeholder from HtmlImageGetter that fills in once its bitmap
            // loads.
            Spanned html = Html.fromHtml(bean.getDetail(), new HtmlImageGetter(mTvGoodDetail, getApplicationContext()), null);
            mTvGoodDetail.setText(html);
        }

        if (TextUtils.isEmpty(bean.getDescription())) {
            mLlGoodDes.setVisibility(View.GONE);
            mLineDes.setVisibility(View.GONE);
        } else {
            // Max lines is lifted first so the line count below reflects the full text and not a
            // clamp left from an earlier bind. More than 6 lines clamps to 6 and shows the "more"
            // toggle in the collapsed state.
            mTvGoodDes.setMaxLines(Integer.MAX_VALUE);
            mTvGoodDes.setText(bean.getDescription());
            if (mTvGoodDes.getLineCount() > 6) {
                mTvGoodDes.setMaxLines(6);
                mTvMoreDes.setVisibility(View.VISIBLE);
                descExpanded = false;
            } else {
                mTvMoreDes.setVisibility(View.GONE);
                descExpanded = true;
            }
        }

        // These copies feed onClick and the exchange dialogs; empty points or price become "0".
        goodType = bean.getType();
        goodPoint = TextUtils.isEmpty(bean.getPoint()) ? "0" : bean.getPoint();
        goodPrice = TextUtils.isEmpty(bean.getCurrentPrice()) ? "0" : bean.getCurrentPrice();
        userType = bean.getUserType();
    }

    /**
     * The dialog is dismissed first. The chosen count is stored on the bean so the order screen
     * receives it. Distribution "1" or a nonzero price goes to order confirmation; otherwise the
     * exchange is submitted directly, e.g. price "0" with distribution "0".
     */
    private void handleCouponExchange(CreditExchangeCouponDialog dialog) {
        dialog.dismiss();
        String distribution = goodBean.getDistribution();
        goodBean.setCount(dialog.getExchangeCount());
        if ((distribution != null && distribution.equals("1")) || (!TextUtils.isEmpty(goodBean.getCurrentPrice()) && Float.valueOf(goodBean.getCurrentPrice()) != 0)) {
            goToAffirmOrder();
        } else {
            exchange(dialog.getExchangeCount());
        }
    }

    /**
     * Stock left is stockTotal minus usedNum; with 50 and 48 that is 2, so a quantity of 3 shows
     * the not-enough dialog. The exchange dialog stays open, since it is dismissed only after this
     * check passes. A missing or non-numeric stock value is also reported as not enough.
     */
    private void handleExchange(ExchangeDialog dialog) {
        try {
            int inventory = Integer.parseInt(goodBean.getStockTotal()) - Integer.parseInt(goodBean.getUsedNum());
            int exchange = dialog.getQuantity();
            if (exchange > inventory) {
                showQualificationDialog(R.string.mobile_case_inventory_not_enough, true);
                return;
            }
        } catch (Exception e) {
            showQualificationDialog(R.string.mobile_case_inventory_not_enough, true);
            return;
        }

        dialog.dismiss();
        String distribution = goodBean.getDistribution();
        goodBean.setCount(dialog.getQuantity());
        if ((distribution != null && distribution.equals("1")) || (!TextUtils.isEmpty(goodBean.getCurrentPrice()) && Float.valueOf(goodBean.getCurrentPrice()) != 0)) {
            goToAffirmOrder();
        } else {
            exchange(dialog.getQuantity());
        }
    }

    /**
     * Must run after ButterKnife.bind because it touches mAdView. An empty count is normalised to
     * "0" before it reaches dialogs and the order screen.
     */
    private void initData() {
        goodId = getIntent().getStringExtra("intent_extra_id");
        exchangeCount = getIntent().getStringExtra("intent_extra_data");
        exchangeCount = TextUtils.isEmpty(exchangeCount) ? "0" : exchangeCount;
        mAdView.setFocusable(true);
        mAdView.setFocusableInTouchMode(true);
        mAdView.setOnChildClickListener(this);
        mAdView.defaultImageRes = R.drawable.default_good_icon;
        ((GoodDetailPresenter) presenter).loadGoodDetail(goodId);
    }

    /**
     * The bean already carries the count set by the calling handler. Request code 105 is the one
     * onActivityResult checks.
     */
    private void goToAffirmOrder() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_extra_data", goodBean);
        bundle.putString("intent_extra_prdid", goodId);
        bundle.putString("intent_extra_integer", exchangeCount);
        ActivityNavigator.startActivityForResult(this, CreditsAffirmOrderActivity.class, bundle, 105);
    }

    /**
     * True means the description shows all its lines; bindGoodDetail sets it and tv_more_des flips
     * it.
     */
    Boolean descExpanded = true;

    @OnClick({R.id.tv_more_detail, R.id.exchange, R.id.tv_more_des})
    void onClick(View view) {
        switch (view.getId()) {
            // Checks run in order: item loaded, not guest, user qualified, item audience. Only
            // then is a dialog shown.
            case R.id.exchange:
                if (TextUtils.isEmpty(goodType)) return;//没数据...
                if (AppUtils.isGuestMode()) {
                    showQualificationDialog(R.string.visitor_func_disabled, true);
                    return;
                }

                // A clinic user needs isView "4" or "1", otherwise a dialog offers qualification.
                // A doctor whose isView is not "1" passes only with a non-empty clinicId and
                // hasClinicView set. Other users skip both checks.
                if (UserSession.getInstance().isClinicUser()) {
                    String clinicViewStatus = AppUtils.nonNull(UserSession.getInstance().getClinicInfo().getIsView());
                    if (!"4".equals(clinicViewStatus) && !"1".equals(clinicViewStatus)) {
                        showQualificationDialog(R.string.clinic_qualification_check_required2, false);
                        return;
                    }
                } else if (UserSession.getInstance().isDoctorUser()) {
                    if (!enabledFlag.equals(UserSession.getInstance().getDoctorInfo().getIsView())) {
                        if (TextUtils.isEmpty(UserSession.getInstance().getDoctorInfo().clinicId) || !UserSession.getInstance().getDoctorInfo().hasClinicView) {
                            showDoctorRequiredDialog();
                            return;
                        }
                    }
                }

                if (TextUtils.isEmpty(userType)) return;//没数据...
                // "1" limits the item to clinic users and "2" to non-clinic users; any other value
                // lets everyone continue.
                if (userType.equals("1") && !UserSession.getInstance().isClinicUser()) {//只有医所可兑换
                    showQualificationDialog(R.string.only_clinic_exchange, true);
                } else if (userType.equals("2") && UserSession.getInstance().isClinicUser()) {//只有医生可兑换
                    showQualificationDialog(R.string.only_doctor_exchange, true);
                } else {
                    ExchangeDialog exchangeDialog;
                    //0为积分换购，1为优惠券兑换
                    if ("0".equals(goodType)) {
                        exchangeDialog = ExchangeDialog.newInstance();
                        exchangeDialog.setConfirmListener(new ExchangeDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(ExchangeDialog dialog1) {
                                handleExchange(dialog1);
                            }
                        });
                        exchangeDialog.showWithArgs(this, exchangeCount, goodPoint, goodPrice);
                    } else if ("1".equals(goodType)) {
                        CreditExchangeCouponDialog couponExchangeDialog = CreditExchangeCouponDialog.newInstance();
                        couponExchangeDialog.setListener(new CreditExchangeCouponDialog.CouponConfirmListener() {
                            @Override
                            public void onConfirm(CreditExchangeCouponDialog couponExchangeDialog) {
                                handleCouponExchange(couponExchangeDialog);
                            }
                        });
                        couponExchangeDialog.showDialog(this, exchangeCount, goodPoint, goodPrice);
                    } else {
                        exchangeDialog = ExchangeDialog.newInstance();
                        exchangeDialog.setConfirmListener(new ExchangeDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(ExchangeDialog dialog1) {
                                handleExchange(dialog1);
                            }
                        });
                        exchangeDialog.showWithArgs(this, exchangeCount, goodPoint, goodPrice);
                    }
                }
                break;
            case R.id.tv_more_des:
                // Switches between a 6-line clamp and unlimited lines; the arrow shows expand
                // while collapsed and collapse while expanded.
                if (descExpanded) {
                    mTvGoodDes.setMaxLines(6);
                    descExpanded = false;
                    mTvMoreDes.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.iv_arrow_expand), null);
                } else {
                    mTvGoodDes.setMaxLines(Integer.MAX_VALUE);
                    descExpanded = true;
                    mTvMoreDes.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.iv_arrow_collapse), null);
                }
                break;
            case R.id.tv_more_detail:
                // Keeps no flag: on each tap both the max lines and the arrow are decided from the
                // current line count alone.
                mTvGoodDetail.setMaxLines(mTvGoodDetail.getLineCount() > 6 ? 6 : Integer.MAX_VALUE);
                mTvMoreDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, mTvGoodDetail.getLineCount() > 6 ? ContextCompat.getDrawable(this, R.drawable.iv_arrow_expand) : ContextCompat.getDrawable(this, R.drawable.iv_arrow_collapse), null);
                break;
        }
    }

    /**
     * Single confirm-button notice for doctors who fail the clinic-link check in onClick.
     */
    private void showDoctorRequiredDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(R.string.doctor_exchanged_required).setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog commonDialog) {

            }
        });
        dialog.showInActivity(this);
    }

    /**
     * Null title, detail, root or thumbnail parts become empty via nonNull. The image URL is the
     * image root plus the thumbnail path. Detail HTML is stripped to text before it is used as
     * content, so a 45-character detail yields its first 30 characters.
     */
    private void share() {
        String floderName = AppUtils.nonNull(UserSession.getInstance().getImageRootUrl());
        String content = AppUtils.stripHtml(AppUtils.nonNull(goodBean.getDetail()));

        ShareMediaObject shareObj = new ShareMediaObject();
        shareObj.setShareUrl("https://h5.clinic.example/b/integral?prdId=" + goodId);
        shareObj.setShareTitle(AppUtils.nonNull(goodBean.getTitle()));

        // share text: detail text, else subtitle, else the url; cut to 30 chars
        shareObj.setShareContent(StringUtils.isBlank(content) ? (StringUtils.isBlank(goodBean.getSubTitle()) ? shareObj.getShareUrl() : goodBean.getSubTitle().substring(0, goodBean.getSubTitle().length() <= 30 ? goodBean.getSubTitle().length() : 30)) : content.substring(0, content.length() <= 30 ? content.length() : 30));
        shareObj.setShareImageurl(floderName + AppUtils.nonNull(goodBean.getThumbnailImageUrl()));
        ShareActivity.launch(this, shareObj);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_good_detail;
    }

    /**
     * Shows progress, which showGoodDetailText hides on both outcomes. The user's casUuid comes
     * from the current login in the session.
     */
    void exchange(int count) {
        showProgress();
        ((GoodDetailPresenter) presenter).submitItem(UserSession.getInstance().getLoginInfo().casUuid, goodId, count);
    }

    /**
     * A successful response with a null result changes nothing. The share button is shown only
     * once an item has been bound.
     */
    @Override
    public void showGoodDetail(boolean success, String errMsg, BaseResponse<GoodDetailBean> response) {
        if (success && response != null) {
            GoodDetailBean result = response.getResult();
            if (result != null) {
                titleBar.setRightBtnVisibility(View.VISIBLE);
                bindGoodDetail(result);
            }
        } else {
            showToast(errMsg);
        }
    }

    /**
     * The share button's listener calls share, which reads goodBean.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.credit_good_detail_title);
        titleBar.setRightBtnDrawable(R.drawable.icon_share);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Each banner URL is wrapped with an empty second value, and the tapped position is passed
     * through as the starting page.
     */
    @Override
    public void onChildClick(int position) {
        List<LargePicData> picData = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            picData.add(new LargePicData(imageUrls.get(i), ""));
        }
        LargeDisplayPicActivity.launch(this, picData, position);
    }

    /**
     * On success, a credits-changed event is posted, the success dialog is shown, and the item is
     * reloaded so counts and stock refresh through bindGoodDetail.
     */
    @Override
    public void showGoodDetailText(boolean success, String errMsg, BaseResponse<String> response) {
        hideProgress();
        if (success && response != null) {
            String resp = response.getResult();
            EventBusUtil.post(new CreditsChangeEvent(true));
            final CreditExchangeSucDialog CreditExchangeSucDialog = com.braravan.clinic.app.view.dialog.CreditExchangeSucDialog.newInstance();
            CreditExchangeSucDialog.setListener(new com.braravan.clinic.app.view.dialog.CreditExchangeSucDialog.SucConfirmListener() {
                @Override
                public void onConfirm(com.braravan.clinic.app.view.dialog.CreditExchangeSucDialog dialog) {
                    dialog.dismiss();
                }
            });
            CreditExchangeSucDialog.showDialog(GoodDetailActivity.this);
            ((GoodDetailPresenter) presenter).loadGoodDetail(goodId);
        } else {
            showToast(errMsg);
        }
    }

    /**
     * 105 is the request sent by goToAffirmOrder. A confirmed order closes this screen and opens
     * the order list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == RESULT_OK) {
            finish();
            ActivityNavigator.startActivity(this, CreditOrderListActivity.class);
        }
    }

    //presenter
    protected GoodDetailPresenter createGoodDetailPresenter() {
        return new GoodDetailPresenter(this);
    }

    /**
     * Other methods cast presenter to GoodDetailPresenter, so this must return that type;
     * createGoodDetailPresenter is the overridable hook.
     */
    @Override
    protected WeakViewPresenter createPresenter() {
        return createGoodDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initData, which uses mAdView and the presenter.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner's playback when the screen goes away.
        if (mAdView != null) {
            mAdView.stopPlay();
        }
    }

    /**
     * Supplies drawables to Html.fromHtml for img tags, loading each source through Glide into a
     * drawable that is already placed in the text.
     */
    class HtmlImageGetter implements Html.ImageGetter {

        TextView textView;
        Context context;

        public HtmlImageGetter(TextView textView, Context context) {
            this.context = context;
            this.textView = textView;
        }

        /**
         * Returns an empty LevelListDrawable at once, since the HTML needs a drawable immediately.
         * When the bitmap arrives it is added at level 1, bounds are scaled by getScale and the
         * level is switched. The text is then set again so the view re-lays out with the new image
         * size.
         */
        @Override
        public Drawable getDrawable(String source) {
            final LevelListDrawable levelListDrawable = new LevelListDrawable();
            Glide.with(context)
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                levelListDrawable.addLevel(1, 1, bitmapDrawable);
                                levelListDrawable.setBounds(0, 0, (int) ((float) resource.getWidth() * getScale(resource)), (int) ((float) resource.getHeight() * getScale(resource)));
                                levelListDrawable.setLevel(1);
                                textView.invalidate();
                                textView.setText(textView.getText());
                            }
                        }
                    });
            return levelListDrawable;
        }

        /**
         * Fits images to the screen width minus 16 px. For example, a 1080 px screen gives 1064,
         * and a 532 px wide bitmap gets scale 2.0, so 532x300 is drawn as 1064x600. Narrow images
         * are scaled up as well.
         */
        final float getScale(Bitmap resource) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels - 16;
            float scale = (float) width / (float) resource.getWidth();
            return scale;
        }
    }

}
