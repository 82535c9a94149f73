/*
 * Shows the signed-in user's credit points page: a header with name, avatar, point balance and
 * membership level, a banner carousel, shortcut tiles, and a two-column grid of recommended
 * products filtered by area. The activity is the CreditsView of a CreditsPresenter2. onCreate
 * binds views, builds the header and grid, then initData asks the presenter for the supply-city
 * list and the banner, and the CreditsView callbacks (showBanner, showCityList, showHotServices,
 * showTitle) fill the screen. The selected area id is shared by area selection, refresh and
 * paging, and it is saved to preferences so a later visit starts in the same area. The page
 * counter advances only after a non-empty page arrives and goes back to 1 whenever the area
 * changes or the list is refreshed.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.CreditsHotPrdAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.CreditAreaBean;
import com.braravan.clinic.app.bean.CreditsBannerBean;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.bean.HotProductBean;
import com.braravan.clinic.app.bean.InnerStaffInfoBean;
import com.braravan.clinic.app.bean.ProvideGoodsCityBean;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.presenter.CreditsPresenter2;
import com.braravan.clinic.app.view2.CreditsView;
import com.braravan.clinic.app.model.response.CreditsBannerResponse;
import com.braravan.clinic.app.model.response.CreditsHotServiceResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.HashUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.ConfirmDialog;
import com.braravan.clinic.app.widget.AdView;
import com.braravan.clinic.app.widget.AddressChooseDialog;
import com.braravan.clinic.app.widget.ArrowDrawable;
import com.braravan.clinic.app.widget.swiperefreshlayout.SuperSwipeRefreshLayout;
import com.braravan.clinic.app.widget.swiperefreshlayout.listener.SuperRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles header taps through onClick, banner taps through onChildClick, and pull-to-refresh and
 * load-more through onRefresh and onLoadMore; every data request goes through the presenter cast
 * to CreditsPresenter2.
 */
public class UserCreditsActivity extends PAMVPBaseActivity implements View.OnClickListener, CreditsView,
        AdView.ChildClickListener, SuperRefreshListener {

    @BindView(R.id.rv_hot_prd)
    RecyclerView rv_clinic_credit;

    @BindView(R.id.refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    private View emptyView;
    /**
     * True while emptyView is attached to the adapter as a header, so showEmptyHot adds it at most
     * once and showHotServices removes it when data arrives.
     */
    private boolean hasEmptyHeader;

    LinearLayout llHeaderTop;
    LinearLayout llHeaderBottom;
    TextView tvTitleLeft;
    TextView tvTitleRight;
    ImageView ivRule;
    ImageView ivHeadIcon;
    TextView tvClinicName;
    TextView tvClinicCredits;
    private TextView tvCreditScoreWan;
    TextView tvClinicPoint;
    TextView tvUpGrade;
    ImageView ivClinicLevel;
    LinearLayout llCreditOverview;
    LinearLayout llCreditTask;
    LinearLayout llCreditMall;
    LinearLayout llClinicOrder;
    private LinearLayout luckDrawLayout;
    AdView adView;    //banner

    private String casUuid;     //诊所系统id
    private String wanlitongStatus; //万里通绑定状态

    private CreditsHotPrdAdapter hotAdapter;    //推荐商品
    private LayoutInflater inflater;
    private DoctorBaseInfoBean doctorInfo;

    /**
     * Image URLs passed to adView; when banners is non-empty, entry i here belongs to banners
     * entry i, and onChildClick relies on that alignment.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private ClinicBaseInfoBean clinicInfo;      //诊所信息
    private InnerStaffInfoBean staffInfo;

    /**
     * The next page to request; a value of 1 makes showHotServices replace the grid instead of
     * appending to it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private List<HotProductBean> hotProducts = new ArrayList<>();   //推荐商品列表
    private List<CreditsBannerBean> banners = new ArrayList<>(); //banner列表，用于点击动作

    @BindColor(R.color.color_ece2ca)
    int color_ece2ca;
    @BindColor(R.color.color_ede2c5)
    int color_ede2c5;
    @BindColor(R.color.color_dfe9f4)
    int color_dfe9f4;
    @BindColor(R.color.color_daeaf3)
    int color_daeaf3;
    @BindColor(R.color.white)
    int white;
    @BindDrawable(R.drawable.bg_grid_divider)
    Drawable grid_divider;

    @BindString(R.string.credits_mall)
    String creditsMall;

    private int integral;   //积分
    private BigDecimal pointThreshold;    //积分分割值，大于该值需要折算
    private BigDecimal pointDivisor;    //积分除数，大于积分分割值，需要除以该数来折算

    /**
     * Request code used when the mall web view is started for a result.
     */
    private int requestCode = 100;

    /**
     * Provinces, each holding its cities as CreditAreaBean children, built by showCityList and
     * loaded into the area dialog.
     */
    private ArrayList<CreditAreaBean> areaList = new ArrayList<>();
    /**
     * Flat list of every city from all provinces plus one createCountry() entry per province,
     * searched by findCity by name or by code.
     */
    private ArrayList<ProvideGoodsCityBean.CityInfo> cityInfoList = new ArrayList<>();
    private AddressChooseDialog addressDialog;
    /**
     * Set in initData and cleared in onStop, so onResume reloads the banner only when the page
     * comes back after being hidden, not on the first resume after onCreate.
     */
    private boolean dataLoaded;
    /**
     * Area id sent with every hot-service request; null shows the country title and sends no area.
     */
    private String selectedAreaId = null;

    /**
     * A null city gives a null area, which selectArea treats as the whole-country choice.
     */
    private CreditAreaBean toCreditArea(ProvideGoodsCityBean.CityInfo city){
        if(city == null){
            return null;
        }
        CreditAreaBean credit = new CreditAreaBean();
        credit.areaId = city.cityCode;
        credit.name = city.cityName;
        return credit;
    }

    /**
     * Returns the first entry, in list order, whose name equals a non-empty cityName or whose code
     * equals a non-null cityCode; returns null when nothing matches or the list is empty.
     */
    private ProvideGoodsCityBean.CityInfo findCity(ArrayList<ProvideGoodsCityBean.CityInfo> cityList, String cityName, String cityCode){
        for(ProvideGoodsCityBean.CityInfo city:cityList){
            if(!TextUtils.isEmpty(cityName) && cityName.equals(city.cityName)){
                return city;
            }
            if(cityCode != null && cityCode.equals(city.cityCode)){
                return city;
            }
        }
        return null;
    }

    /**
     * Sets the header backgrounds and level icon for a membership level. The bounds are set
     * because setCompoundDrawables draws a drawable at its own bounds, so without them the arrow
     * would have no size.
     */
    private void applyLevelStyle(int background, int gradeStart, int levelIconResId, int upBackGround) {
        llHeaderTop.setBackgroundResource(background);
        llHeaderBottom.setBackgroundResource(upBackGround);
        ivClinicLevel.setImageResource(levelIconResId);
        ArrowDrawable drawable = new ArrowDrawable(0,0,Color.WHITE);
        drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvClinicPoint.setCompoundDrawables(null, null, drawable, null);
        tvUpGrade.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Only a non-null area is written to preferences, so choosing the country leaves the saved
     * code as it was. The page goes back to 1 so the response replaces the grid instead of
     * appending to it.
     */
    private void selectArea(CreditAreaBean area){
        if(area!=null){
            PrefsHelper.putString(PrefsHelper.CREDIT_PRE_CITY_CODE, area.areaId);
            tvTitleRight.setText(area.name);
            selectedAreaId = area.areaId;
        }
        else{
            tvTitleRight.setText(R.string.country);
            selectedAreaId = null;
        }
        pageIndex = 1;
        showProgress();
        ((CreditsPresenter2) presenter).loadHotServices(casUuid, pageIndex, pageSize, selectedAreaId);
    }

    /**
     * The banner is always requested; hot services are requested only when defaultCity is true,
     * because on first start showCityList triggers that request through selectArea.
     */
    private void loadData(boolean defaultCity){
        showProgress();
        ((CreditsPresenter2) presenter).loadCreditsBanner(casUuid);
        if(defaultCity){
            ((CreditsPresenter2) presenter).loadHotServices(casUuid, pageIndex, pageSize, selectedAreaId);
        }
    }

    /**
     * Compares a located city with the code saved in preferences, which defaults to "" when
     * nothing is saved. A matching code switches at once; otherwise a dialog asks first, and
     * cancelling keeps the current area.
     */
    private void checkCityChange(final ProvideGoodsCityBean.CityInfo city) {
        String oldCityCode = PrefsHelper.getStringOrDefault(PrefsHelper.CREDIT_PRE_CITY_CODE, "");
        if (oldCityCode == null || city.cityCode.equals(oldCityCode)) {
            selectArea(toCreditArea(city));
        } else {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setContent(String.format(getString(R.string.city_change), city.cityName))
                    .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog) {
                    selectArea(toCreditArea(city));
                }
            });
            dialog.setCancelButtonRes(R.string.cancel, new CommonDialog.ButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialogFragment) {

                }
            });
            dialog.showInActivity((FragmentActivity) this);
        }
    }

    /**
     * Passes the goods id and the current available points, as a string, to the detail page.
     */
    private void openGoodDetail(String goodId) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_extra_id", goodId);
        bundle.putString("intent_extra_data", String.valueOf(integral));
        ActivityNavigator.startActivity(this, GoodDetailActivity.class, bundle);
    }

    /**
     * 显示无数据提示
     */
    private void showEmptyHot(boolean prompt) {
        // setNewData(null) empties the grid. emptyView goes in at header index 1 so the main
        // header at index 0 stays above it.
        hotAdapter.setNewData(null);

        if (!hasEmptyHeader) {
            hotAdapter.addHeaderView(emptyView, 1);
            hasEmptyHeader = true;
        }

        if (prompt) {
            showToast(R.string.no_hot_service);
        }
    }

    /**
     * Numbers above pointThreshold are shown in units of pointDivisor, truncated to two decimals,
     * with the unit label made visible. initData must have set both values first, and a
     * non-numeric string makes the BigDecimal constructor throw.
     */
    private void showPoints(String pointsString){
        if(!TextUtils.isEmpty(pointsString)){
            BigDecimal pointsBD = new BigDecimal(pointsString); //余额
            // With a threshold of 9999 and a divisor of 10000: "123456" becomes 12.3456, which
            // rounds down to "12.34" with the label shown; "9999" is not greater than the
            // threshold, so it is shown unchanged with the label hidden.
            if (pointsBD.compareTo(pointThreshold) == 1){
                pointsString = pointsBD.divide(pointDivisor, 2, BigDecimal.ROUND_DOWN).toString();
            }
            tvClinicCredits.setText(pointsString);
            tvCreditScoreWan.setVisibility(pointsBD.compareTo(pointThreshold) == 1 ? View.VISIBLE : View.GONE);
        }
        else{
            // An empty or null balance shows 0 and leaves the unit label's visibility as it was.
            tvClinicCredits.setText(String.valueOf(0));
        }
    }

    /**
     * Inflates the list header and the empty-data view and keeps references to their children.
     * Every later method that touches the header fields depends on this running first, which
     * initRecyclerView ensures.
     */
    private View createHeaderView() {
        inflater = getLayoutInflater();
        emptyView = inflater.inflate(R.layout.view_no_data, null);
        View view = inflater.inflate(R.layout.header_clinic_credit, null);
        llHeaderTop = (LinearLayout) view.findViewById(R.id.ll_header_top);
        llHeaderBottom = (LinearLayout) view.findViewById(R.id.ll_header_bottom);
        tvTitleLeft = (TextView) view.findViewById(R.id.tv_title_left);
        tvTitleRight = (TextView) view.findViewById(R.id.tv_title_right);
        ivRule = (ImageView) view.findViewById(R.id.iv_rule);
        ivHeadIcon = (ImageView) view.findViewById(R.id.iv_head_icon);
        tvClinicName = (TextView) view.findViewById(R.id.tv_clinic_name);
        tvClinicCredits = (TextView) view.findViewById(R.id.tv_clinic_credits);
        tvCreditScoreWan = (TextView) view.findViewById(R.id.tv_credit_score_wan);
        tvClinicPoint = (TextView) view.findViewById(R.id.tv_clinic_point);
        tvUpGrade = (TextView) view.findViewById(R.id.tv_up_grade);
        ivClinicLevel = (ImageView) view.findViewById(R.id.iv_clinic_level);
        llCreditOverview = (LinearLayout) view.findViewById(R.id.ll_clinic_credit_overview);
        llCreditMall = (LinearLayout) view.findViewById(R.id.ll_clinic_credit_mall);
        llCreditTask = (LinearLayout) view.findViewById(R.id.ll_credit_task);
        llClinicOrder = (LinearLayout) view.findViewById(R.id.ll_clinic_order);
        luckDrawLayout = (LinearLayout) view.findViewById(R.id.ll_luck_draw);
        adView = (AdView) view.findViewById(R.id.clinic_adview);

        tvClinicCredits.setOnClickListener(this);
        tvUpGrade.setOnClickListener(this);
        llCreditOverview.setOnClickListener(this);
        llCreditTask.setOnClickListener(this);
        llCreditMall.setOnClickListener(this);
        llClinicOrder.setOnClickListener(this);
        luckDrawLayout.setOnClickListener(this);
        tvClinicPoint.setOnClickListener(this);
        tvTitleLeft.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        ivRule.setOnClickListener(this);

        // Clinic users get the level icon and upgrade link. Doctors and staff get a 130dp header
        // with a different background and no level elements. Any other role keeps the layout
        // defaults.
        if (UserSession.getInstance().isClinicUser()) {
            //诊所用户登录
            ivHeadIcon.setImageResource(R.drawable.icon_default_clinic);
            ivClinicLevel.setVisibility(View.VISIBLE);
            tvUpGrade.setVisibility(View.VISIBLE);
            // Bounds are needed for setCompoundDrawables, as in applyLevelStyle.
            ArrowDrawable drawable = new ArrowDrawable(0,0,Color.WHITE);
            drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvClinicPoint.setCompoundDrawables(null, null, drawable, null);
            tvUpGrade.setCompoundDrawables(null, null, drawable, null);
        } else if (UserSession.getInstance().isDoctorUser() || UserSession.getInstance().isInnerStaff()) {
            //医生或内部员工用户登录
            llHeaderTop.setBackgroundResource(R.drawable.bg_my_credits_head);
            llHeaderTop.getLayoutParams().height = StringUtils2.dpToPx(130.0F);
            llHeaderBottom.setBackgroundResource(R.drawable.bg_credits);
            ivHeadIcon.setImageResource(R.drawable.icon_default_doctor);
            ivClinicLevel.setVisibility(View.GONE);
            tvUpGrade.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Reads casUuid, which every presenter request uses, then fills the name and avatar from
     * whichever role's info is present. The avatar URL is the image root plus the stored path,
     * with a role default as placeholder. This must run after createHeaderView because it writes
     * into header views.
     */
    private void loadUserInfo(){
        casUuid = UserSession.getInstance().getLoginInfo().casUuid;

        if (UserSession.getInstance().isClinicUser() && UserSession.getInstance().getClinicInfo() != null) {
            //诊所用户登录
            clinicInfo = UserSession.getInstance().getClinicInfo();
            tvClinicName.setText(clinicInfo.getClinicName());
            ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + clinicInfo.getClinicLogoPath(), ivHeadIcon, R.drawable.icon_default_clinic);
        }
        else if(UserSession.getInstance().isDoctorUser()  && UserSession.getInstance().getDoctorInfo() != null){
            //医生用户登录
            doctorInfo = UserSession.getInstance().getDoctorInfo();
            tvClinicName.setText(doctorInfo.getDoctorName());
            ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + doctorInfo.getDoctorPhoto(), ivHeadIcon, R.drawable.icon_default_doctor);
        }
        else if (UserSession.getInstance().isInnerStaff() && UserSession.getInstance().getInnerStaffInfo() != null) {
            //员工用户登录
            staffInfo = UserSession.getInstance().getInnerStaffInfo();
            tvClinicName.setText(staffInfo.employeeName);
            ivHeadIcon.setImageResource(R.drawable.icon_default_doctor);
        }
    }

    /**
     * Until showCityList has filled areaList, this only shows a "getting city" toast. The dialog
     * is created once and reused on later taps.
     */
    private void showAreaDialog(){
        if(areaList.size() == 0){
            showToast(R.string.location_getting_city);
            return;
        }
        if(addressDialog == null){
            addressDialog = new AddressChooseDialog(this, false);
            addressDialog.setAddressListener(new AddressChooseDialog.AddressSelectListener() {
                @Override
                public void onProvinceSelected(int pos, CreditAreaBean provice) {
                    // The country entry is recognised by its display name, not by its id. Choosing
                    // it sets an empty area id, selects and saves it, clears the city column and
                    // closes the dialog.
                    if(getString(R.string.country).equals(provice.name)) {
                        provice.areaId = "";
                        selectArea(provice);
                        addressDialog.setCities(new ArrayList<CreditAreaBean>());
                        addressDialog.dismiss();
                    }
                    else{
                        // Other provinces only fill the city column; the area changes when a city
                        // is picked.
                        addressDialog.setCities(provice.cityList);
                    }
                }

                @Override
                public void onCitySelected(int pos, CreditAreaBean city) {
                    selectArea(city);
                }

                @Override
                public void onRegionSelected(int pos, CreditAreaBean region) {

                }
            });
        }
        // Provinces are loaded only into a dialog that has none yet.
        if(!addressDialog.hasProvinces()){
            addressDialog.setProvinces(areaList);
        }
        if(!addressDialog.isShowing()){
            addressDialog.show();
        }
    }

    /**
     * Visitors get an information dialog with only a confirm button and go no further.
     */
    private void openWanlitongMall() {
        if(StringUtils2.isVisitor()){
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setContentRes(R.string.visitor_func_disabled)
                    .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog) {

                }
            }).setHideCancel(true);
            dialog.showInActivity((FragmentActivity) this);
            return;
        }
        // A bind status of "2" shows ConfirmDialog instead of opening the mall page.
        if (TextUtils.equals("2", wanlitongStatus)) {
            new ConfirmDialog(this).show();
        } else {
            CommonWebViewBean viewBean = new CommonWebViewBean();
            String loginMobile = UserSession.getInstance().getLoginInfo().mobile;
            // mp is the login mobile in Base64 without line wraps, then URI-encoded; str is the
            // MD5 digest of "z-" + casUuid + "-1-e".
            if (loginMobile != null) {
                loginMobile = Uri.encode(Base64.encodeToString(loginMobile.getBytes(),Base64.NO_WRAP));
            }
            String encodedStr = HashUtils.digestWithAlgorithm("z-" + casUuid + "-" + 1 + "-e", "MD5");
            String link = "https://m.clinic-credits.example/point/binding/wanlitong.do?flag=1&mp=" + loginMobile + "&str=" + encodedStr;
            viewBean.webviewURL = link;
            viewBean.webviewTitle = creditsMall;
            Bundle bundle = new Bundle();
            bundle.putSerializable("WANLITONG_WEBVIEW_BEAN", viewBean);
            // Started for a result so that onActivityResult can show the confirmation dialog.
            ActivityNavigator.startActivityForResult(this, WanLiTongWebViewActivity.class, bundle, requestCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_clinic_credit;
    }

    /**
     * A null result only shows a toast. Otherwise the point info and the clinic model are handled
     * independently, and either may be missing.
     */
    @Override
    public void showBanner(CreditsBannerResponse.Result result) {
        //判断数据是否为空，否则提示用户无法获取诊所信息
        if (result != null) {
            CreditsBannerResponse.Result.UserPointInfo userPointInfo = result.userPointInfo;
            CreditsBannerResponse.Result.PointClinicModel pointClinicModel = result.pointClinicModel;
            if (userPointInfo != null) {
                wanlitongStatus = userPointInfo.casUserWanlitongStatus;
                // Kept for openGoodDetail, which forwards it to the detail page.
                integral = userPointInfo.integralAvai;

                // Doctors and staff see their personal available points; clinic users see the
                // clinic balance from pointClinicModel below.
                if (UserSession.getInstance().isDoctorUser() || UserSession.getInstance().isInnerStaff() ) {
                    //医生或内部员工用户登录
                    showPoints(String.valueOf(integral));
                }
            }

            if (pointClinicModel != null) {
                // 诊所显示
                if (UserSession.getInstance().isClinicUser()) {
                    showPoints(pointClinicModel.clinicPointBalance);
                    //按会员等级设置头部样式
                    if (pointClinicModel.casUserAccountLevel != null) {
                        // Levels "0" to "3" map to the common, gold, platinum and diamond styles;
                        // any other value leaves the header as it is.
                        switch (pointClinicModel.casUserAccountLevel) {
                            case "0":
                                applyLevelStyle(R.drawable.bg_common_member_top ,
                                    color_ece2ca,
                                        R.drawable.icon_common_member,
                                        R.drawable.bg_common_member_bottom);
                                break;
                            case "1":
                                applyLevelStyle(R.drawable.bg_gold_member_top ,
                                        color_ede2c5,
                                        R.drawable.icon_gold_member,
                                        R.drawable.bg_gold_member_bottom);
                                break;
                            case "2":
                                applyLevelStyle(R.drawable.bg_platinum_member_top ,
                                        color_dfe9f4,
                                        R.drawable.icon_platinum_member,
                                        R.drawable.bg_platinum_member_bottom);
                                break;
                            case "3":
                                applyLevelStyle(R.drawable.bg_diamond_member_top ,
                                        color_daeaf3,
                                        R.drawable.icon_diamond_member,
                                        R.drawable.bg_diamond_member_bottom);
                                break;
                        }
                    }
                }

                // banners and bannerUrls are cleared and rebuilt together so their indexes stay
                // aligned for onChildClick.
                if (null != pointClinicModel.result && pointClinicModel.result.size() > 0) {
                    bannerUrls.clear();
                    banners.clear();
                    banners.addAll(pointClinicModel.result);
                    for (int i = 0; i < banners.size(); i++) {
                        bannerUrls.add(UserSession.getInstance().getImageRootUrl() + banners.get(i).imgPath);
                    }
                } else {
                    // With no banners, a single placeholder image is shown and banners stays
                    // empty, so onChildClick ignores taps on it.
                    banners.clear();
                    bannerUrls.clear();
                    bannerUrls.add("drawable://2131231548");
                }
                adView.setData(bannerUrls, true);
                adView.startPlay();
            }
        } else {
            showToast(R.string.fail_get_clinic_data);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onChildClick(int childPosition) {
        if (banners.size() > 0) {
            CreditsBannerBean bannerBean = banners.get(childPosition);
            if (bannerBean != null) {
                if (TextUtils.equals(bannerBean.adviceType, "1")) { //商品详情
                    openGoodDetail(bannerBean.link);
                } else if (TextUtils.equals(bannerBean.adviceType, "2")) {   //网页
                    CommonWebViewBean webViewBean = new CommonWebViewBean();
                    webViewBean.webviewURL = bannerBean.link;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("COMMON_WEBVIEW_BEAN", webViewBean);
                    ActivityNavigator.startActivity(this, CommonWebViewActivity.class, bundle);
                }
            }
        }
    }

    @Override
    public void showHotServices(CreditsHotServiceResponse.Result result) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(false);

        if (null != result) {
            hotAdapter.removeHeaderView(emptyView);
            hasEmptyHeader = false;

            if (!ListUtils.isEmpty(result.datas)) {
                List<HotProductBean> list = result.datas;
                if (pageIndex == 1) {
                    hotProducts.clear();
                    hotProducts.addAll(list);
                    hotAdapter.setNewData(list);
                } else {
                    hotProducts.addAll(list);
                    hotAdapter.addData(list);

                    if(list.size() < pageSize){
                        showToast(R.string.no_more_hot_service);
                    }
                }
                pageIndex++;
            } else {
                if (pageIndex == 1) {
                    showEmptyHot(true);
                    hasEmptyHeader = true;
                }
                else{
                    showToast(R.string.no_more_hot_service);
                }
            }
        } else {
            // A null result clears the grid and shows the empty view without a toast.
            showEmptyHot(false);
        }
    }

    @Override
    public void onRefresh(SuperSwipeRefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore(SuperSwipeRefreshLayout refreshLayout) {
        ((CreditsPresenter2) presenter).loadHotServices(casUuid, pageIndex, pageSize, selectedAreaId);
    }

    @Override
    public void showTitle(String cityName) {
        if(!TextUtils.isEmpty(cityName)) {
            ProvideGoodsCityBean.CityInfo city = findCity(cityInfoList, cityName, null);
            if(city != null){
                if (selectedAreaId!=null && !selectedAreaId.equals(city.cityCode)){
                    checkCityChange(city);
                }
                else if(selectedAreaId == null){
                    selectArea(toCreditArea(city));
                }
            }
        }
    }

    @Override
    public void showTitleFlag(String url, boolean urlFlag) {
        Bundle bundle = new Bundle();
        if (urlFlag && !StringUtils.isBlank(url) && url.startsWith("http")) {    //动态
            bundle.putString("creditRuleLink", url);
        } else {
            bundle.putString("creditRuleLink", "https://apph5.clinic-credits.example/static/integral/integral.html");
        }

        ActivityNavigator.startActivity(this, CreditRuleActivity.class, bundle);
    }

    @Override
    public void showCityList(ArrayList<ProvideGoodsCityBean> provideGoodsCitys) {
        if(provideGoodsCitys == null){
            showToast(R.string.data_error);
            return;
        }
        areaList.clear();
        cityInfoList.clear();
        for(ProvideGoodsCityBean provide : provideGoodsCitys){
            CreditAreaBean province = new CreditAreaBean();
            province.areaId = provide.proviceCode;
            province.name = provide.provinceName;
            province.cityList = new ArrayList<>();
            if(provide.cityList != null){
                for(ProvideGoodsCityBean.CityInfo city : provide.cityList) {
                    CreditAreaBean area = new CreditAreaBean();
                    area.name = city.cityName;
                    area.areaId = city.cityCode;
                    province.cityList.add(area);
                }
                cityInfoList.addAll(provide.cityList);
            }
            cityInfoList.add(provide.createCountry());
            areaList.add(province);
        }
        // Reselects the saved area by its code. With no match, selectArea(null) shows the country
        // title and loads unfiltered products; this is the first hot-service request after
        // initData.
        selectArea(toCreditArea(findCity(cityInfoList, null, selectedAreaId)));
        // Location is requested only once the city list exists, so a located name can be matched
        // in showTitle.
        PermissionUtils.requestLocationPermission(this, new Runnable() {
            @Override
            public void run() {
                ((CreditsPresenter2) presenter).locateCity();
            }
        });
    }

    @Override
    protected String getPageName() {
        return UserSession.getInstance().isClinicUser() ? "app_mine_clinicCredits" : "app_mine_credits";
    }

    /**
     * Every presenter call in this class casts to CreditsPresenter2, so an override of this method
     * must still return one.
     */
    protected CreditsPresenter2 newPresenter() {
        return new CreditsPresenter2(this);
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The adapter is built over hotProducts, with the profile header as its first header. A
     * placeholder banner image plays until showBanner supplies real banners.
     */
    public void initRecyclerView() {
        View view = createHeaderView();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rv_clinic_credit.setLayoutManager(layoutManager);
        hotAdapter = new CreditsHotPrdAdapter(hotProducts);
        hotAdapter.addHeaderView(view);
        rv_clinic_credit.setAdapter(hotAdapter);
        swipeRefreshLayout.setSuperRefreshListener(this);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openGoodDetail(((HotProductBean) adapter.getData().get(position)).id);
            }
        });
        adView.setOnChildClickListener(this);

        bannerUrls.add("drawable://2131231548");
        adView.setFocusable(true);
        adView.setHeightRatio(0.2666666805744171, this);
        adView.setFocusableInTouchMode(true);
        adView.setData(bannerUrls, true);
        adView.setPlayUnitTime(3000);
        adView.startPlay();
    }

    /**
     * Order matters: user info supplies casUuid for the requests, and the point thresholds must
     * exist before any showPoints call. The saved area id (default "") is restored before the city
     * list and the banner are requested.
     */
    public void initData() {
        loadUserInfo();

        dataLoaded = true;

        pointThreshold = new BigDecimal(9999);
        pointDivisor = new BigDecimal(10000);

        selectedAreaId = PrefsHelper.getStringOrDefault(PrefsHelper.CREDIT_PRE_CITY_CODE, "");
        ((CreditsPresenter2) presenter).loadProvideGoodsCities();
        loadData(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 0x65){
            new ConfirmDialog(this).show();
        }
    }

    @Override
    public void onClick(View v) {
        Class<?> intentClass = null;

        switch (v.getId()) {
            case R.id.iv_rule://规则说明
                ((CreditsPresenter2) presenter).loadDefaultCity();
                return;
            case R.id.tv_title_left:
                finish();
                return;
            case R.id.tv_title_right:
                showAreaDialog();
                return;
            case R.id.tv_clinic_point:
            case R.id.tv_clinic_credits:  //积分概览
                if (UserSession.getInstance().isClinicUser()) {
                    AppDataSync.trackEvent(this, "app_mine_clinicCredits_situationA");
                } else if (UserSession.getInstance().isDoctorUser() || UserSession.getInstance().isInnerStaff() ) {
                    AppDataSync.trackEvent(this, "app_mine_credits_situationA");
                }
                intentClass = CreditsSummaryActivity.class;
                break;
            case R.id.ll_clinic_credit_overview:  //积分概览
                if (UserSession.getInstance().isClinicUser()) {
                    AppDataSync.trackEvent(this, "app_mine_clinicCredits_situationB");
                } else if (UserSession.getInstance().isDoctorUser() || UserSession.getInstance().isInnerStaff() ) {
                    AppDataSync.trackEvent(this, "app_mine_credits_situationB");
                }
                intentClass = CreditsSummaryActivity.class;
                break;
            case R.id.tv_up_grade:
                // Users who are neither clinic, doctor nor staff get no navigation from this tile
                // or from the task tile.
                if (UserSession.getInstance().isClinicUser()) {
                    AppDataSync.trackEvent(this, "app_mine_clinicCredits_taskA");
                    intentClass = CreditsTaskActivity.class;
                } else if (UserSession.getInstance().isDoctorUser() || UserSession.getInstance().isInnerStaff() ) {
                    AppDataSync.trackEvent(this, "app_mine_credits_taskA");
                    intentClass = MyCreditsNewActivity.class;
                } else {
                    return;
                }
                break;
            case R.id.ll_credit_task:    //任务提分
                if (UserSession.getInstance().isClinicUser()) {
                    AppDataSync.trackEvent(this, "app_mine_clinicCredits_taskB");
                    intentClass = CreditsTaskActivity.class;
                } else if (UserSession.getInstance().isDoctorUser() || UserSession.getInstance().isInnerStaff() ) {
                    AppDataSync.trackEvent(this, "app_mine_credits_taskB");
                    intentClass = MyCreditsNewActivity.class;
                } else {
                    return;
                }
                break;
            case R.id.ll_clinic_credit_mall:    //万里通
                if (UserSession.getInstance().isClinicUser()) {
                    AppDataSync.trackEvent(this, "app_mine_clinicCredits_wanglitongMall");
                } else if (UserSession.getInstance().isDoctorUser() || UserSession.getInstance().isInnerStaff() ) {
                    AppDataSync.trackEvent(this, "app_mine_credits_wanglitongMall");
                }
                openWanlitongMall();
                return;
            case R.id.ll_clinic_order:  //积分订单
                if (UserSession.getInstance().isClinicUser()) {
                    AppDataSync.trackEvent(this, "app_mine_clinicCredits_order");
                } else if (UserSession.getInstance().isDoctorUser() || UserSession.getInstance().isInnerStaff() ) {
                    AppDataSync.trackEvent(this, "app_mine_credits_order");
                }
                intentClass = CreditOrderListActivity.class;
                break;

            case R.id.ll_luck_draw:     //抽奖
                //进入抽奖页面
                CommonWebViewBean viewBean = new CommonWebViewBean();
                viewBean.webviewTitle = WanjiaApplication.getAppContext().getString(R.string.str_luck_draw);
                viewBean.webviewURL = "https://m.clinic-credits.example/msite/www/pointDraw.do?";
                CommonWebViewActivity.startActivityNotFinish(this, viewBean);
                return;
            default:
                return;
        }
        ActivityNavigator.startActivity(this, intentClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initRecyclerView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!dataLoaded) {
            showProgress();
            ((CreditsPresenter2) presenter).loadCreditsBanner(casUuid);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        dataLoaded = false;
    }
}
