/*
 * Wraps an inner chart view and an empty-state view, both inflated from one layout, inside a frame
 * that reads styled attributes and forwards them, along with all data, to the chart view. Only the
 * two-argument constructor inflates the layout and sets up the child views and defaults, so every
 * setter relies on an instance built that way, as layout inflation does. Data setters choose which
 * child is visible: a null or empty list shows the empty-state view and hides the chart, and a
 * non-empty list does the reverse. Style setters keep the value here and push it straight to the
 * inner view, which redraws itself.
 */
package com.braravan.clinic.app.widget.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

/**
 * Description:梯形图
 */
public class TiXingTuChart extends FrameLayout {
    /**
     * Fallback count of horizontal grid lines. Bars stand on the last line, so 7 lines put the bar
     * base 6 line gaps below the top.
     */
    private final int defaultLineNumber = 7;
    /**
     * These four fallbacks are filled in the two-argument constructor by converting dp to pixels
     * for the display, so they stay zero in an instance made with the one-argument constructor.
     */
    private int defaultBottomWidth;
    private float defaultTopWidth;
    private float defaultXMarkerDistance;
    private float defaultXMarkerDistanceTwo;
    /**
     * Field initialisers run right after the super constructor returns, so getResources() already
     * has a context here.
     */
    private final int defaultLineColor = getResources().getColor(R.color.colorTiXingTu);
    private final int defaultXMarkerTextColor = getResources().getColor(R.color.colorTiXingTuXmarkerText);


    /**
     * Records the last empty state of the chart values. The inner view keeps its own flag, and
     * that flag decides whether anything is drawn.
     */
    private boolean noData=true;
    private TiXingTuView tiXingTuView;
    private View noDataView;//无数据提示


    private int backgroundLineNumber;//背景线条个数
    private float valueBottomWidth;//底部宽度
    private float valueTopWidth;//顶部宽度

    private int chartColor;//图表颜色
    private float xAisMakerDistance;//Xmarker 距离
    private float xAisMakerDistanceTwo;//Xmarker 距离
    private int xAisMakerTextColor;//x轴marker上年龄颜色
    private Context context;
    private boolean noAgesList=true;

    public TiXingTuChart(Context context) {
        super(context);
    }

    public TiXingTuChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        defaultBottomWidth=StringUtils2.dp2px(this.context,40);
        defaultTopWidth=StringUtils2.dp2px(this.context,12);
        defaultXMarkerDistance=StringUtils2.dp2px(this.context,10);
        defaultXMarkerDistanceTwo=StringUtils2.dp2px(this.context,6);
       // With this frame passed as root, the layout's children are attached here and the frame
       // itself is returned, so the two lookups below search this frame's children.
       View view= View.inflate(context, R.layout.item_patient_by_ages,this);
        tiXingTuView= (TiXingTuView) view.findViewById(R.id.custom_tixingtu);
        noDataView=view.findViewById(R.id.custum_chartbar_no_data);

        // Attributes are read by position in the styleable array, so indexes 0 to 6 must match the
        // order in which TiXingTu_Chart declares them. Each one falls back to the default above
        // when the layout leaves it out.
        TypedArray ary = context.obtainStyledAttributes(attrs, R.styleable.TiXingTu_Chart);
        backgroundLineNumber = ary.getInteger(0, defaultLineNumber);
        valueBottomWidth = ary.getDimension(2, defaultBottomWidth);
        valueTopWidth = ary.getDimension(3, defaultTopWidth);
        chartColor = ary.getColor(1, defaultLineColor);
        xAisMakerDistance = ary.getDimension(4, defaultXMarkerDistance);
        xAisMakerDistanceTwo = ary.getDimension(5, defaultXMarkerDistanceTwo);
        xAisMakerTextColor = ary.getColor(6, defaultXMarkerTextColor);
        ary.recycle();



        // Pushes the resolved values into the inner view before its first draw.
        applyAttributes();


    }

    private void applyAttributes() {
        tiXingTuView.setBackgroudLineNumber(backgroundLineNumber);
        tiXingTuView.setValueBottomWidth(valueBottomWidth);
        tiXingTuView.setValueTopWidth(valueTopWidth);
        tiXingTuView.setChartColor(chartColor);
        tiXingTuView.setXAisMakerDistance(xAisMakerDistance);
        tiXingTuView.setXAisMakerDistanceTwo(xAisMakerDistanceTwo);
        tiXingTuView.setXAisMakerTextColor(xAisMakerTextColor);
    }

    /**
     * The two children are always toggled in pairs, so only one of them is visible at a time.
     */
    private void showChart() {
        tiXingTuView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }
    public void showNoData(){
        tiXingTuView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }
    /**
     *传递X轴数据Array
     *
     * @param mAgesList
     */
    public void setAgesList(List<String> mAgesList) {
        // A null or empty list counts as having no labels and shows the empty-state view. The list
        // is still passed on, so the inner view also marks itself empty and skips drawing.
        noAgesList= mAgesList == null || mAgesList.size() == 0;
        if (noAgesList) {
            tiXingTuView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            tiXingTuView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        tiXingTuView.setAgesList(mAgesList);
    }

    /**
     * 传递对应X轴的年龄人数Array
     *
     * @param mAgesNumberList
     */
    public void setAgesNumberList(List<String> mAgesNumberList) {
        tiXingTuView.setAgesNumberList(mAgesNumberList);
    }

    /**
     * 修改背景线的条目数
     *
     * @param backgroundLineNumber
     */
    public void setBackgroudLineNumber(int backgroundLineNumber) {
        // Changing the line count also moves the bar base, because bars stand on the last line.
        this.backgroundLineNumber = backgroundLineNumber;
        tiXingTuView.setBackgroudLineNumber(this.backgroundLineNumber);
    }

    /**
     * 修改 梯形图的颜色
     *
     * @param chartColor
     */
    public void setChartColor(int chartColor) {
        this.chartColor = chartColor;
        tiXingTuView.setChartColor(this.chartColor);
    }

    /**
     * 传递 y轴 梯形图的数值
     *
     * @param chartValueArray
     */
    public void setChartData(List chartValueArray) {
        // The elements must be Integer objects, because the inner view reads each one as an
        // Integer while drawing.
        noData=chartValueArray==null||chartValueArray.size()==0;
        if(noData){
            showNoData();
        }else{
            showChart();
        }
        tiXingTuView.setChartValueArray(chartValueArray);
    }

    /**
     * 重置最大显示值
     *
     * @param maxValue
     * @param maxValueCount
     */
    public void setMaxValue(int maxValue, float maxValueCount) {
        // The inner view turns these into the value drawn at full bar height, ceil(maxValue /
        // maxValueCount).
        tiXingTuView.setMaxValue(maxValue, maxValueCount);
    }


    /**
     * Forces the empty state whatever data came before and clears the inner view's values, so
     * nothing is painted until new values arrive.
     */
    public void setNoData(){
        noData=true;
        tiXingTuView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        tiXingTuView.setNoData();
    }

    /**
     * noData is set true before the check, so this always shows the empty-state view and then
     * passes the text on.
     */
    public void setNoDataText(String text){
        noData=true;
        if(noData){
            tiXingTuView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }else{
            tiXingTuView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        tiXingTuView.setNoDataText(text);
    }

    /**
     * Same as the one-argument form, and also passes a text size in sp.
     */
    public void setNoDataText(String text,int textSize){
        noData=true;
        if(noData){
            tiXingTuView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }else{
            tiXingTuView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        tiXingTuView.setNoDataText(text,textSize);
    }
    /**
     * 设置 梯形图的底部宽度
     *
     * @param valueBottomWidth
     */
    public void setValueBottomWidth(float valueBottomWidth) {
        this.valueBottomWidth = valueBottomWidth;
        tiXingTuView.setValueBottomWidth(this.valueBottomWidth);
    }

    /**
     * 设置 梯形图的顶部宽度
     *
     * @param valueTopWidth
     */
    public void setValueTopWidth(float valueTopWidth) {
        this.valueTopWidth = valueTopWidth;
        tiXingTuView.setValueTopWidth(this.valueTopWidth);
    }

    /**
     * 设置 X轴间距
     *
     * @param xAisMakerDistance
     */
    public void setXAisMakerDistance(float xAisMakerDistance) {
        // Gap in pixels between the bar base line and the top of the age labels.
        this.xAisMakerDistance = xAisMakerDistance;
        tiXingTuView.setXAisMakerDistance(xAisMakerDistance);
    }

    /**
     * 设置 X轴间距Two
     *
     * @param xAisMakerDistance
     */
    public void setXAisMakerDistanceTwo(float xAisMakerDistance) {
        // Extra gap in pixels between an age label and the count text under it.
        this.xAisMakerDistanceTwo = xAisMakerDistance;
        tiXingTuView.setXAisMakerDistanceTwo(xAisMakerDistance);
    }

    public void setXAisMakerTextColor(int xAisMakerTextColor) {
        this.xAisMakerTextColor = xAisMakerTextColor;
        tiXingTuView.setXAisMakerTextColor(xAisMakerTextColor);
    }
}
