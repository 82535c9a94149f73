/*
 * Drives the discovery tab: a pull-to-refresh list of hot news with a header holding a banner
 * carousel, shortcut tiles and a calendar card. onCreateView binds the views, onActivityCreated
 * builds the header and then starts three presenter requests (banners, hot news, calendar), and
 * the presenter answers through the HomeContentView callbacks. The two loaded flags are shared by
 * those callbacks so that the pull-to-refresh spinner stops only once both the banner and the
 * hot-news answers have come back. Banner taps are routed by site type to a web view or to an
 * in-app screen.
 */
package com.braravan.clinic.app.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.CommonWebViewActivity;
import com.braravan.clinic.app.activity.DiseaseLibraryActivity;
import com.braravan.clinic.app.activity.FamousDoctorsRegistrationActivity;
import com.braravan.clinic.app.activity.MedicalCalendarActivity;
import com.braravan.clinic.app.activity.MedicalHotNewsActivity;
import com.braravan.clinic.app.activity.MedicalHotNewsArticalActivity;
import com.braravan.clinic.app.activity.QualificationResultActivity;
import com.braravan.clinic.app.activity.calc.MedicalCalcHomeActivity;
import com.braravan.clinic.app.adapter.MedicalHotNewsListAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChainClinicInfoBean;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.RecommendBannerBean;
import com.braravan.clinic.app.presenter.DiscoveryPresenter;
import com.braravan.clinic.app.view2.HomeContentView;
import com.braravan.clinic.app.event.AddRolesEvent;
import com.braravan.clinic.app.event.ChangeMainTabEvent;
import com.braravan.clinic.app.model.response.CalendarCardResponse;
import com.braravan.clinic.app.model.response.MedicalHotArticalDetailResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.PushHelper;
import com.braravan.clinic.app.utils.ScreenUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.AdView;
import com.braravan.clinic.app.widget.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryFragment extends AppFragment implements View.OnClickListener, HomeContentView, AdView.ChildClickListener {

    //头部轮播
    private AdView adView;
    private View headerView;
    private DiscoveryPresenter presenter;

    @BindView(R.id.tb_app_title)
    TitleBar mTitleBar;

    @BindView(R.id.ll_empty_data)
    LinearLayout m_llEmptyData;

    @BindView(R.id.lv_discovery)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Image URLs handed to the carousel; kept index-aligned with banners so a carousel index can
     * be looked up directly in banners.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Banners that had at least one image, in carousel order; empty when the default image is
     * shown.
     */
    private List<RecommendBannerBean> banners = new ArrayList<>();
    private List<MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean> hotNewsList = new ArrayList<>();
    private MedicalHotNewsListAdapter hotNewsAdapter;
    /**
     * Reset to false when a request starts and set to true by the matching callback;
     * stopRefreshIfDone needs both flags true.
     */
    private boolean bannerLoaded = false;
    private boolean hotNewsLoaded = false;
    /**
     * Always requested as page 1 here, so each load replaces the list rather than appending.
     */
    private int pageIndex = 1;

    private TextView calendarDateView;

    private TextView calendarWeekView;

    private TextView yiView;

    private TextView jiView;

    /**
     * Holds the holiday row built by addHolidayRow; emptied on every calendar update.
     */
    private LinearLayout titleContainer;

    /**
     * Builds one line with up to three holiday names, each framed by a left and right symbol drawn
     * over a space character. Worked trace for "A", "B", "C": the text is " A    B    C " with
     * left symbols at 0, 5, 10 and right symbols at 2, 7, 12. When holidayOne is empty,
     * oneRightIndex becomes 0, so the second name's left symbol falls on the leading space.
     */
    private void addHolidayRow(String holidayOne, String holidayTwo, String holidayThree) {
        TextView holidayView = new TextView(getActivity());
        holidayView.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_text_color_primary));
        holidayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        Drawable leftDrawable = getResources().getDrawable(R.drawable.symbol_left);
        // A top of 2 nudges the symbol down; the same two Drawable instances are shared by every
        // span of their side.
        leftDrawable.setBounds(0, 2, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
        Drawable rightDrawable = getResources().getDrawable(R.drawable.symbol_right);
        rightDrawable.setBounds(0, 2, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        StringBuilder builder = new StringBuilder();
        builder.append(" ");
        int oneLeftIndex = 0;
        if (!TextUtils.isEmpty(holidayOne)) {
            builder.append(holidayOne);
            oneLeftIndex = builder.length();
            builder.append("    ");
        }
        // Last of the four padding spaces after the first name, or the leading space when there is
        // no first name; the second name's left symbol is drawn over it.
        int oneRightIndex = builder.length() - 1;
        int twoLeftIndex = 0;
        if (!TextUtils.isEmpty(holidayTwo)) {
            builder.append(holidayTwo);
            twoLeftIndex = builder.length();
            builder.append("    ");
        }
        int twoRightIndex = builder.length() - 1;
        int threeLeftIndex = 0;
        if (!TextUtils.isEmpty(holidayThree)) {
            builder.append(holidayThree);
            threeLeftIndex = builder.length();
            builder.append(" ");
        }
        // Each ImageSpan replaces exactly one space character, so every index range below is one
        // character wide.
        SpannableString spannableString = new SpannableString(builder);
        ImageSpan oneLeftSpan = new CenteredImageSpan(leftDrawable);
        ImageSpan oneRightSpan = new CenteredImageSpan(rightDrawable);
        ImageSpan twoLeftSpan = new CenteredImageSpan(leftDrawable);
        ImageSpan twoRightSpan = new CenteredImageSpan(rightDrawable);
        ImageSpan threeLeftSpan = new CenteredImageSpan(leftDrawable);
        ImageSpan threeRightSpan = new CenteredImageSpan(rightDrawable);
        if (!TextUtils.isEmpty(holidayOne)) {
            spannableString.setSpan(oneLeftSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(oneRightSpan, oneLeftIndex, oneLeftIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(holidayTwo)) {
            spannableString.setSpan(twoLeftSpan, oneRightIndex, oneRightIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(twoRightSpan, twoLeftIndex, twoLeftIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(holidayThree)) {
            spannableString.setSpan(threeLeftSpan, twoRightIndex, twoRightIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(threeRightSpan, threeLeftIndex, threeLeftIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holidayView.setText(spannableString);
        titleContainer.addView(holidayView);
    }

    /**
     * Image span that centres its drawable vertically in the line instead of sitting it on the
     * baseline.
     */
    private static class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable d) {
            super(d);
        }


        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable d = getDrawable();
            canvas.save();

            // Centres the drawable between the line's top and bottom, e.g. top 0, bottom 40 and a
            // 20-pixel-high drawable give an offset of 10.
            int transY = (bottom - top - d.getBounds().bottom) / 2 + top;

            canvas.translate(x, transY);
            d.draw(canvas);
            canvas.restore();
        }


        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                int centerX = drHeight / 2;
                int centerY = fontHeight / 4;

                int dy = centerX - centerY;

                fm.ascent = -(centerX + centerY);
                fm.top = fm.ascent;
                fm.bottom = dy;
                fm.descent = dy;
            }
            return rect.right;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "app_discover";
    }

    private void setupTitleBar() {
        mTitleBar.setLeftBtnVisibility(View.GONE);
        mTitleBar.setTopTitle(R.string.footer_discovery_fragment);
    }

    /**
     * Must run after ButterKnife binding, because it uses mPullToRefreshListView. The header is
     * added before initData calls setAdapter; on older ListView versions addHeaderView after
     * setAdapter is not allowed. The calendar card starts hidden and is shown only when
     * showCalendarCard receives data.
     */
    private void initHeaderView() {
        headerView = View.inflate(getActivity(), R.layout.header_discovery_frag_layout, null);
        adView = (AdView) headerView.findViewById(R.id.av_hot_ad);
        adView.setFocusable(true);
        adView.setFocusableInTouchMode(true);
        adView.setOnChildClickListener(this);
        headerView.findViewById(R.id.rl_hot).setOnClickListener(this);
        headerView.findViewById(R.id.fl_calendar_card).setOnClickListener(this);
        headerView.findViewById(R.id.fl_medical_calculator).setOnClickListener(this);
        headerView.findViewById(R.id.fl_knowledge_base).setOnClickListener(this);
        headerView.findViewById(R.id.fl_calendar_card).setVisibility(View.GONE);
        calendarDateView = (TextView) headerView.findViewById(R.id.calendar_date);
        calendarWeekView = (TextView) headerView.findViewById(R.id.calendar_week);
        yiView = (TextView) headerView.findViewById(R.id.tv_yi);
        jiView = (TextView) headerView.findViewById(R.id.tv_ji);
        titleContainer = (LinearLayout) headerView.findViewById(R.id.title_container);
        // Added as non-selectable so tapping the header does not reach the item click listener
        // below.
        mPullToRefreshListView.getRefreshableView().addHeaderView(headerView, null, false);
        // A pull reloads all three sections; only the banner and hot-news answers end the refresh,
        // the calendar does not.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                reloadAdData();
                loadHotNews();
                loadCalendar();
            }
        });
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppDataSync.trackEvent(getActivity(),"app_discover_todayHotNewsItem");
                // List positions count header views (the discovery header plus any header the
                // pull-to-refresh list adds), so they are subtracted to get the adapter index.
                int headerCount = mPullToRefreshListView.getRefreshableView().getHeaderViewsCount();
                Bundle bundle = new Bundle();
                bundle.putInt("hotNewsDetailSrc", 2);
                bundle.putString("activity_id", hotNewsAdapter.getItem(position - headerCount).getActivityId());
                bundle.putString("title", hotNewsAdapter.getItem(position - headerCount).getActivityTitle());
                bundle.putString("brief", hotNewsAdapter.getItem(position - headerCount).getActivityBreif());
                bundle.putString("picture_url", hotNewsAdapter.getItem(position - headerCount).getActivityImageLocation());
                ActivityNavigator.startActivity(getActivity(), MedicalHotNewsArticalActivity.class, bundle);
            }
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTitleBar();
    }

    /**
     * The presenter must exist before the three loads below, and it is also used later by
     * refreshes and event handlers.
     */
    private void initData() {
        presenter = new DiscoveryPresenter(this);
        hotNewsAdapter = new MedicalHotNewsListAdapter(getActivity());
        mPullToRefreshListView.setAdapter(hotNewsAdapter);
        reloadAdData();
        loadHotNews();
        loadCalendar();
    }

    /**
     * Clears bannerLoaded so a running refresh waits for this answer. The presenter gets the
     * screen size as "width*height", for example "1080*1920".
     */
    private void reloadAdData() {
        bannerLoaded = false;
        Point point = ScreenUtils.getScreenSize(getActivity());
        String size = point.x + "*" + point.y;
        presenter.loadBanners(size);

        ChannelItem channelItem = new ChannelItem("", "");
        ChainClinicInfoBean chainClinicInfoBean = new ChainClinicInfoBean();

        Map<ChannelItem, ChainClinicInfoBean> map = new HashMap<>();
        map.put(channelItem, chainClinicInfoBean);
    }


    private void loadHotNews() {
        hotNewsLoaded = false;
        // Asks for page pageIndex with 7 items per page.
        presenter.loadHotDiscussions(pageIndex, 7);
    }

    private void loadCalendar() {
        // Sends today's date from the device clock, formatted with DateUtils.DATE_FORMAT.
        presenter.loadCalendarCard(StringUtils2.formatTime(System.currentTimeMillis(), DateUtils.DATE_FORMAT));
    }

    /**
     * Called from every banner and hot-news callback; it ends the refresh animation only after
     * both answers are in, whichever order they arrive in.
     */
    private void stopRefreshIfDone() {
        if (hotNewsLoaded && bannerLoaded) {
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    /**
     * Registration needs both a clinic id and a contact phone in the session; if either is empty,
     * a single-button tip dialog is shown and no screen opens.
     */
    private void openFamousDoctorsRegistration() {
        if (TextUtils.isEmpty(UserSession.getInstance().getClinicId()) || TextUtils.isEmpty(UserSession.getInstance().getContactPhone()) ) {
            CommonDialog commonDialog = CommonDialog.newInstance();
            commonDialog.setHideCancel(true).setTitleRes(R.string.common_dialog_tip).setContentRes(R.string.pj_work_platform_enter_tip);
            commonDialog.showInFragment(this);
            return;
        }
        ActivityNavigator.startActivity(getActivity(), FamousDoctorsRegistrationActivity.class);
    }

    @Override
    public void showCalendarCard(CalendarCardResponse.CalendarCardBean bean) {
        // The header is null until onActivityCreated has run, so a calendar answer arriving
        // earlier is ignored.
        if (headerView != null) {
            headerView.findViewById(R.id.fl_calendar_card).setVisibility(View.VISIBLE);
            // Cleared first so repeated refreshes do not stack holiday rows.
            titleContainer.removeAllViews();
            if (TextUtils.isEmpty(bean.holidayOne) && TextUtils.isEmpty(bean.holidayTwo) && TextUtils.isEmpty(bean.holidayThree)) {
                titleContainer.setVisibility(View.GONE);
            } else {
                titleContainer.setVisibility(View.VISIBLE);
                addHolidayRow(bean.holidayOne, bean.holidayTwo, bean.holidayThree);
            }
            // The day number comes from the device calendar, not from the response; only week,
            // should and avoid come from the bean.
            calendarDateView.setText(Calendar.getInstance().get(Calendar.DATE) + "");
            calendarWeekView.setText(bean.week);
            yiView.setText(WanjiaApplication.getAppContext().getString(R.string.should_do, StringUtils2.nullToEmpty(bean.should)));
            jiView.setText(WanjiaApplication.getAppContext().getString(R.string.avoid_to_do, StringUtils2.nullToEmpty(bean.avoid)));
        }
    }

    @Override
    public void showHotArticles(List<MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean> hotArticles) {
        // Marked as done before the empty check, so an empty answer still lets the refresh finish.
        hotNewsLoaded = true;
        stopRefreshIfDone();
        // A null or empty result keeps the articles already shown.
        if (hotArticles != null && hotArticles.size() > 0) {
            hotNewsList.clear();
            hotNewsList.addAll(hotArticles);
            hotNewsAdapter.replaceData(hotNewsList);
        }
    }

    @Override
    public void onChildClick(int index) {
        // Returns early when only the default image is shown, because banners is then empty.
        if (banners == null || banners.size() <= 0) {
            return;
        }
        AppDataSync.trackEvent(getActivity(),"app_discover_banner_" + index);
        RecommendBannerBean recommendBannerBean = banners.get(index);
        //站点类型 1站内 2站外 3应用推广
        if ("2".equals(recommendBannerBean.getSiteType())) {
            CommonWebViewBean commonWebViewBean = new CommonWebViewBean();
            commonWebViewBean.webviewTitle = StringUtils2.nullToEmpty(recommendBannerBean.getRecordName()).trim();
            commonWebViewBean.webviewURL = StringUtils2.nullToEmpty(recommendBannerBean.getRecommendLink()).trim();
            commonWebViewBean.webviewShareTitle = StringUtils2.nullToEmpty(recommendBannerBean.getShareTheme()).trim();
            commonWebViewBean.webviewShareContent = StringUtils2.nullToEmpty(recommendBannerBean.getShareContent()).trim();
            commonWebViewBean.webviewShareURL = StringUtils2.nullToEmpty(recommendBannerBean.getRecommendLink()).trim();
            commonWebViewBean.webviewShareIcon = StringUtils2.nullToEmpty(recommendBannerBean.getShareIcon()).trim();
            commonWebViewBean.webviewIsShare = recommendBannerBean.isShareLinkToSocial();
            CommonWebViewActivity.startActivityNotFinish(getActivity(), commonWebViewBean);
        } else if ("3".equals(recommendBannerBean.getSiteType())) {
            if (recommendBannerBean.getRecordId() != null) {
                Class<?> clazz = PushHelper.pushClient.getTargetClass(recommendBannerBean.getRecordId());
                if (clazz == null) {
                    return;
                }
                if ("18".equals(recommendBannerBean.getRecordId())) {
                    openFamousDoctorsRegistration();
                } else if ("10".equals(recommendBannerBean.getRecordId())) {
                    QualificationResultActivity.start(getActivity(), true);
                } else {
                    ActivityNavigator.startActivity(getActivity(), clazz);
                }
            }
        } else if ("1".equals(recommendBannerBean.getSiteType())) {
        }
    }


    @Override
    public void showBanners(List<RecommendBannerBean> banners) {
        bannerLoaded = true;
        stopRefreshIfDone();
        bannerImages.clear();
        this.banners = new ArrayList<>();
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                List<RecommendBannerBean.PageRecommendImgBean> imgList = banners.get(i).getPageRecommendImgList();
                if (imgList != null && imgList.size() > 0) {
                    bannerImages.add(imgList.get(0).getImg());
                    this.banners.add(banners.get(i));
                }
            }
        } else {
            bannerImages.add("drawable://" + R.drawable.img_banner_default);
        }
        if (adView != null) {
            adView.setData(bannerImages, true);
            adView.startPlay();
        }
    }

    @Override
    public void onHomeRefreshed() {
        bannerLoaded = true;
        stopRefreshIfDone();
        banners = new ArrayList<>();
        bannerImages.clear();
        bannerImages.add("drawable://" + R.drawable.img_banner_default);
        adView.setData(bannerImages, true);
        adView.startPlay();
    }

    @Override
    public void onHomeLoadMore() {
        hotNewsLoaded = true;
        stopRefreshIfDone();
    }

    @Override
    public void onHomeEmpty() {
        if (headerView != null) {
            headerView.findViewById(R.id.fl_calendar_card).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHeaderView();
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_hot:
                AppDataSync.trackEvent(getActivity(),"app_discover_HotNews");
                getActivity().startActivity(new Intent(getActivity(), MedicalHotNewsActivity.class));
                break;
            // Opens the calendar without a tracking event, unlike the other tiles.
            case R.id.fl_calendar_card: {
                MedicalCalendarActivity.start(getActivity());
            }
            break;
            case R.id.fl_medical_calculator: {
                //医学计算器
                AppDataSync.trackEvent(getActivity(),"app_discover_medicalCalculator");
                ActivityNavigator.startActivity(getActivity(), MedicalCalcHomeActivity.class);
            }
            break;
            case R.id.fl_knowledge_base: {
                //疾病知识库
                AppDataSync.trackEvent(getActivity(),"app_discover_diseaseKnowledge");
                ActivityNavigator.startActivity(getActivity(), DiseaseLibraryActivity.class);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discovery_layout, container, false);
        // Fills the three @BindView fields; everything else in the fragment reads them after this
        // point.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.stopPlay();
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event; only the banner data is
     * reloaded, and only when the event asks for an account change.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AddRolesEvent event) {
        if (event.isNeedChangeAccount()) {
            reloadAdData();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChangeMainTabEvent event) {
        reloadAdData();
    }
}
