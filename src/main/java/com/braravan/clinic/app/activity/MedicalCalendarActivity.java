/*
 * Shows a pager of daily medication-calendar cards and lets the user share the current day as an
 * image. onCreate binds views and builds the presenter and share dispatcher, then initViewPager
 * asks the presenter for a date range. The presenter answers through showCalendarMedications,
 * which refills the list the pager adapter also holds and jumps to the last page. A share tap
 * records the target in shareType; a background task then renders an off-screen card for the
 * current page into a bitmap, and shareBitmap saves it and hands it to the dispatcher. Weibo
 * replies arrive through onNewIntent and onActivityResult, which forward them to Weibo SDK objects
 * inside the dispatcher.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanFragmentActivity;
import com.braravan.clinic.app.bean.MedicationCalendarBean;
import com.braravan.clinic.app.presenter.MedicationCalendarPresenter;
import com.braravan.clinic.app.view2.MedicationCalendarView;
import com.braravan.clinic.app.fragment.MedicationCalendaFragment;
import com.braravan.clinic.app.share.ShareDispatcher;
import com.braravan.clinic.app.share.ShareMediaObject;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AsyncTaskHelper;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageUtils;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.StorageUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.ArrayList;
import java.util.List;

public class MedicalCalendarActivity extends BraraVanFragmentActivity implements MedicationCalendarView, IWeiboHandler.Response {
    /**
     * Created in onCreate before initViewPager, which calls it straight away.
     */
    private MedicationCalendarPresenter presenter;
    /**
     * The one list the adapter also reads: setItems stores this reference, so
     * showCalendarMedications changes pages by refilling it in place rather than replacing it.
     */
    private List<MedicationCalendarBean> calendarItems = new ArrayList<MedicationCalendarBean>();
    private CalendarPagerAdapter calendarAdapter;
    @BindView(R.id.vp_calendar)
    ViewPager vpCalendar;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;
    /**
     * Built in onCreate and used by every share path and by both Weibo callbacks.
     */
    private ShareDispatcher shareHelper;
    /**
     * Platform chosen by the last share tap, set to 1, 2, 3 or 4 in onClick; it starts at 0, which
     * shareBitmap sends to the generic share call.
     */
    private int shareType;


    /**
     * Passes the new intent to the Weibo share API, which reports the outcome by calling
     * onResponse on this activity; skipped when the dispatcher or its API is missing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(shareHelper!=null){
            IWeiboShareAPI iWeiboShareAPI = shareHelper.getWeiboClient().getWeiboShareAPI();
            if (iWeiboShareAPI != null) {
                iWeiboShareAPI.handleWeiboResponse(intent, this);
            }
        }
    }

    /**
     * Error codes 0, 1 and 2 each get their own short toast; any other code returns without
     * showing anything.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        String text;
        switch (baseResponse.errCode) {
            case 0:
                text = "分享成功";
                break;
            case 1:
                text = "取消分享";
                break;
            case 2:
                text = "分享失败";
                break;
            default:
                return;
        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Set on the pager in initViewPager; transformPage leaves every page untouched, so pages keep
     * the pager's default slide.
     */
    public class CalendarPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
        }

    }


    /**
     * Builds one fragment per calendar item, passing its position and bean; as a state adapter it
     * may destroy off-screen fragments and rebuild them later through getItem.
     */
    class CalendarPagerAdapter  extends FragmentStatePagerAdapter {
        private List<MedicationCalendarBean> items = new ArrayList<MedicationCalendarBean>();

        public CalendarPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Throws IndexOutOfBoundsException unless i is below items.size(), so the count and
            // the list must stay in step.
            return MedicationCalendaFragment.newInstance(i ,items.get(i));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Marks every fragment as gone whenever the data set changes, so the pager rebuilds all
         * pages from the current list instead of keeping stale ones.
         */
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE
            return -2;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later changes to that list show up in
         * getCount and getItem.
         */
        public void setItems(List<MedicationCalendarBean> items) {
            this.items = items;
        }
    }

    /**
     * Indexed by a decimal digit 0 to 9; createShareView picks the tens and units images for the
     * day of month from here.
     */
    private int[] digitDrawables = {R.drawable.ic_calendar_zero, R.drawable.ic_calendar_one, R.drawable.ic_calendar_two,
            R.drawable.ic_calendar_three, R.drawable.ic_calendar_four, R.drawable.ic_calendar_five, R.drawable.ic_calendar_six,
            R.drawable.ic_calendar_seven, R.drawable.ic_calendar_eight, R.drawable.ic_calendar_nine};


    /**
     * Opens this screen through ActivityNavigator without extras.
     */
    public static void start(Context context) {
        ActivityNavigator.startActivity(context, MedicalCalendarActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mediation_calendar;
    }

    /**
     * Called by the presenter with loaded items. A non-empty result refills the list, re-attaches
     * the adapter so the pager rereads the count, and opens on the last item, e.g. 30 items open
     * page 29. An empty result only clears the list.
     */
    @Override
    public void showCalendarMedications(List<MedicationCalendarBean> response) {
        calendarItems.clear();
        if (response.size() > 0) {
            calendarItems.addAll(response);
            vpCalendar.setAdapter(calendarAdapter);
            vpCalendar.setCurrentItem(response.size() -1);
            // The guide overlay shows while the first-open flag is unset or true; back or the
            // tv_know button writes false, so it stays hidden afterwards.
            if (PrefsHelper.getBooleanDefaultTrue(PrefsHelper.FIRST_OPEN_CALENDAR))
                rlGuide.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_medical_calendar);
    }

    /**
     * Must run after ButterKnife.bind and after presenter is set, since it touches vpCalendar and
     * calls the presenter; the adapter is attached to the pager only once data arrives in
     * showCalendarMedications.
     */
    public void initViewPager() {
        calendarAdapter = new CalendarPagerAdapter(getSupportFragmentManager());
        calendarAdapter.setItems(calendarItems);
        vpCalendar.setPageTransformer(false, new CalendarPageTransformer());
        // Results come back through showCalendarMedications.
        presenter.loadMedicationCalendar(DateUtils.getStartDate(),DateUtils.getEndDate());
    }

    /**
     * Runs on the main thread from onPostExecute. It writes the bitmap as a PNG in the app image
     * directory, creating the directory first, so the dispatcher gets both the bitmap and a file
     * path; the caption comes from buildShareText for the current page.
     */
    private void shareBitmap(Bitmap shareBitmap) {
        ShareMediaObject mediaObject = new ShareMediaObject();
        String content = buildShareText();
        mediaObject.setTitle("");
        mediaObject.setDescription(content);
        mediaObject.setUrl("https://apph5.healthapp.example/static/download/download.html");
        mediaObject.setBitmap(shareBitmap);
        String path = StorageUtils.imageDir + "AppImage_share.png";
        StorageUtils.createDirs();
        ImageUtils.saveBitmap(shareBitmap, 0, path);
        mediaObject.setImageUrl(path);
        shareHelper.setShareMode(shareHelper.imageShareMode);
        shareHelper.getWeiboClient().setShareType(2);
        // The icon tapped (shareType, set in onClick) names the platform.
        shareHelper.setMediaObject(mediaObject);
        switch (shareType) {
            case 1:
                shareHelper.shareWechatSession();
                break;
            case 2:
                shareHelper.shareWechatTimeline();
                break;
            case 3:
                shareHelper.shareQq();
                break;
            case 4:
                shareHelper.shareWeibo();
                break;
            default:
                // Reached only when shareType is not 1 to 4, such as its initial 0.
                shareHelper.share(mediaObject);
        }
    }

    /**
     * Renders the share image off the main thread, then shares it on the main thread in
     * onPostExecute; the anonymous task holds a reference to this activity until it finishes,
     * hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    public void shareCalendarImage() {
        AsyncTaskHelper.executeAsync(new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return captureShareBitmap();
            }

            @Override
            protected void onPostExecute(Object o) {
                shareBitmap((Bitmap) o);
            }

        }, new Object[0]);
    }

    /**
     * Adds a one-em-wide orange label, so the name wraps one character per line, with a top symbol
     * before it and a bottom symbol after it; empty or null names add nothing.
     */
    private void addHolidayTag(ViewGroup holidays, String holidayName) {
        if (StringUtils.isEmpty(holidayName)) return;
        TextView shareItem4Year = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // A 10 dp bottom gap between stacked labels; -2 is WRAP_CONTENT for both width and height.
        layoutParams.setMargins(0, 0, 0, StringUtils2.dp2px(this, 10.0F));
        shareItem4Year.setLayoutParams(layoutParams);
        shareItem4Year.setEms(1);
        shareItem4Year.setTextColor(getResources().getColor(R.color.color_orange));
        Drawable topSymbol = getResources().getDrawable(R.drawable.ic_symbol_top);
        // Bounds run from y 2 down to the intrinsic height, so each symbol is drawn two pixels
        // lower and shorter than its natural box.
        topSymbol.setBounds(0, 2, topSymbol.getIntrinsicWidth(), topSymbol.getIntrinsicHeight());
        Drawable bottomSymbol = getResources().getDrawable(R.drawable.ic_symbol_bottom);
        bottomSymbol.setBounds(0, 2, bottomSymbol.getIntrinsicWidth(), bottomSymbol.getIntrinsicHeight());
        StringBuilder symbolHoliday = new StringBuilder();
        // The "0" characters are placeholders that the image spans cover. For a three-character
        // name the text is 5 characters long, index is 4, and the spans cover [0,1) and [4,5).
        symbolHoliday.append("0");
        symbolHoliday.append(holidayName);
        int index = symbolHoliday.length();
        symbolHoliday.append("0");
        SpannableString spannableString = new SpannableString(symbolHoliday);
        ImageSpan leftSpan = new ImageSpan(topSymbol);
        ImageSpan rightSpan = new ImageSpan(bottomSymbol);
        spannableString.setSpan(leftSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(rightSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        shareItem4Year.setText(spannableString);
        holidays.addView(shareItem4Year);
    }

    /**
     * Builds the caption for the page now showing: the date line, then holiday names joined by 、
     * and closed by ；, then the should/avoid line. A name is added only while every earlier one is
     * present, so holidayOne "A", an empty holidayTwo and holidayThree "C" give just "A；". The
     * list must not be empty, which onClick checks.
     */
    private String buildShareText() {
        MedicationCalendarBean item = calendarItems.get(vpCalendar.getCurrentItem());
        Long date = DateUtils.toMillis(item.getYearMonthDay());
        String year = DateUtils.getYear(date) + "";
        String month = DateUtils.getMonth(date) + "";
        String day = DateUtils.getDay(date) + "";
        StringBuffer shareContent = new StringBuffer();
        shareContent.append(getString(R.string.calendar_xlwb_share_content_year, year, month, day));
        if (!StringUtils.isEmpty(item.getHolidayOne())) {
            shareContent.append(item.getHolidayOne());
            if (!StringUtils.isEmpty(item.getHolidayTwo())) {
                shareContent.append("、");
                shareContent.append(item.getHolidayTwo());
                if (!StringUtils.isEmpty(item.getHolidayThree())) {
                    shareContent.append("、");
                    shareContent.append(item.getHolidayThree());
                }
            }
            shareContent.append("；");
        }
        shareContent.append(getString(R.string.calendar_xlwb_share_content_should, item.getShould(), item.getAvoid()));
        return shareContent.toString();
    }

    /**
     * Inflates the share card off-screen and fills it from the current page's item. Measuring to
     * exactly the screen width and at most the screen height, then laying out, gives the view real
     * bounds, which captureShareBitmap uses as the bitmap size.
     */
    private View createShareView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        MedicationCalendarBean item = calendarItems.get(vpCalendar.getCurrentItem());
        View shareView = layoutInflater.inflate(R.layout.item_calendar_share, null);

        TextView tvYearMonth = (TextView) shareView.findViewById(R.id.tv_year_month);
        ImageView ivFirstDay = (ImageView) shareView.findViewById(R.id.iv_day_first);
        ImageView ivSecondDay = (ImageView) shareView.findViewById(R.id.iv_day_second);
        TextView tvLunarYearMonth = (TextView) shareView.findViewById(R.id.tv_lunar_year);
        TextView tvShould = (TextView) shareView.findViewById(R.id.tv_should);
        TextView tvAvoid = (TextView) shareView.findViewById(R.id.tv_avoid);
        TextView tvProvert = (TextView) shareView.findViewById(R.id.tv_proverb);
        LinearLayout llHoliday = (LinearLayout) shareView.findViewById(R.id.ll_holiday);
        if (item != null) {
            Long date = DateUtils.toMillis(item.getYearMonthDay());
            tvYearMonth.setText(getString(R.string.year_month_week, DateUtils.getYear(date) + "", DateUtils.getMonth(date) + "", item.getWeek()));
            tvLunarYearMonth.setText(getString(R.string.calendar_lunar_year_month, item.getLunarYear(), item.getLunarMonthDay()));
            addHolidayTag(llHoliday, item.getHolidayOne());
            addHolidayTag(llHoliday, item.getHolidayTwo());
            addHolidayTag(llHoliday, item.getHolidayThree());
            tvShould.setText(item.getShould());
            tvAvoid.setText(item.getAvoid());
            tvProvert.setText(item.getProverb());
            // The day of month is shown as two digit images, e.g. day 27 uses digitDrawables[2]
            // then digitDrawables[7], and day 5 uses 0 then 5.
            int day = DateUtils.getDay(DateUtils.toMillis(item.getYearMonthDay()));
            ivFirstDay.setImageResource(digitDrawables[day / 10]);
            ivSecondDay.setImageResource(digitDrawables[day % 10]);
        }
        shareView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
        return shareView;
    }

    /**
     * Draws the laid-out share card into an RGB_565 bitmap, at two bytes per pixel with no alpha,
     * so 1080 by 1600 pixels takes about 3.5 MB. Runs from doInBackground.
     */
    private Bitmap captureShareBitmap() {
        View shareView = createShareView();
        Bitmap bitmap = Bitmap.createBitmap(shareView.getWidth(), shareView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        shareView.draw(canvas);
        return bitmap;
    }

    /**
     * Hands the result to the Weibo SSO handler so a pending Weibo login can finish; skipped when
     * there is no dispatcher or no handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(shareHelper != null){
            SsoHandler handler = shareHelper.getWeiboClient().getSsoHandler();
            if (handler != null) {
                handler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    /**
     * While the guide is showing, back only dismisses it and records that it was seen; the next
     * back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (rlGuide.getVisibility() == View.VISIBLE) {
            PrefsHelper.putBoolean(PrefsHelper.FIRST_OPEN_CALENDAR, false);
            rlGuide.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Every bound button lands here. With no calendar data it shows a toast and does nothing else,
     * tv_know included; otherwise each share button sets shareType and starts the image share.
     */
    @OnClick({R.id.ll_share2pyq, R.id.ll_share2wx, R.id.ll_share2qq, R.id.ll_share2xlwb, R.id.tv_know})
    public void onClick(View v) {
        if(calendarItems.size() > 0) {
            switch (v.getId()) {
                case R.id.ll_share2pyq:
                    shareType = 2;
                    break;
                case R.id.ll_share2wx:
                    shareType = 1;
                    break;
                case R.id.ll_share2qq:
                    shareType = 3;
                    break;
                case R.id.ll_share2xlwb:
                    shareType = 4;
                    break;
                case R.id.tv_know:
                    // Closing the guide shares nothing.
                    PrefsHelper.putBoolean(PrefsHelper.FIRST_OPEN_CALENDAR, false);
                    rlGuide.setVisibility(View.GONE);
                    return;
            }
            shareCalendarImage();
        }else{
            showToast(R.string.calendar_no_data);
        }
    }

    /**
     * Order matters: views are bound before initViewPager uses vpCalendar, and presenter and
     * shareHelper exist before anything calls them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter = new MedicationCalendarPresenter(this);
        shareHelper = new ShareDispatcher(this);
        initViewPager();
    }
}
