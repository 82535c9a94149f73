/*
 * Callbacks for the home screen: the calendar card, article list and banners each arrive through
 * their own method, while three argument-free signals mark refresh, load-more and empty states.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.RecommendBannerBean;
import com.braravan.clinic.app.model.response.CalendarCardResponse;
import com.braravan.clinic.app.model.response.MedicalHotArticalDetailResponse;

import java.util.List;

/** 首页视图。 */
public interface HomeContentView extends LoadingView {

    /** 显示日历卡片数据 */
    void showCalendarCard(CalendarCardResponse.CalendarCardBean calendarCard);

    /** 显示科普文章列表 */
    void showHotArticles(List<MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean> hotArticles);

    /** 显示广告列表 */
    void showBanners(List<RecommendBannerBean> recommendBanners);

    void onHomeRefreshed();

    void onHomeLoadMore();

    void onHomeEmpty();
}
