/*
 * Draws evenly spaced horizontal grid lines. For each x-axis label it then draws a trapezoid bar
 * rising from the lowest line, with the label and an optional count beneath the bar and its value
 * above. Setters store state in fields and most of them invalidate, so onDraw repaints from those
 * fields. Drawing happens only when both the label list and the value list are non-empty. The
 * label list sets the number of columns, and the value and count lists are read at the same
 * indexes. Bar heights are scaled against mMaxValue, which setMaxValue derives.
 */
package com.braravan.clinic.app.widget.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class TiXingTuView extends View {
    private Context context;
    private Paint gridPaint;// 画线的画笔
    private Paint xAxisTextPaint;//Ｘ轴文字
    private Paint agesNumberPaint;//年龄人数
    private Paint valueTextPaint;//value文字
    private Paint barPaint;
    private Paint noDataPaint;


    /**
     * Value drawn at full bar height. When it is zero, no bars or value text are drawn.
     */
    private int mMaxValue;
    private String noDataText="暂无数据";
    private List<String> agesList;   //X轴的标注
    private List<String> agesNumberList;    //X轴标注下年龄的人数
    private List<Integer> chartValues;     //梯形图数值
    /**
     * Both flags start true, so nothing is drawn until non-empty lists arrive through setAgesList
     * and setChartValueArray.
     */
    private boolean noValues=true;//是否有梯形图数值
    private boolean noAges=true;//是否有年龄


    private int backgroundLineNumber;//背景线条个数
    private float valueBottomWidth;//底部宽度
    private float valueTopWidth;//顶部宽度
    private int chartColor;//图表颜色
    private float xAisMakerDistance;//Xmarker 距离
    private float xAisMakerDistanceTwo;//Xmarker 距离
    private int xAisMakerTextColor;//XmarkerTextColor



    public TiXingTuView(Context context) {
        super(context);
    }

    /**
     * Only this constructor creates the paints and keeps the context, so onDraw and the paint
     * setters depend on an instance built from XML.
     */
    public TiXingTuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public TiXingTuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xAxisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        agesNumberPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        gridPaint.setColor(getResources().getColor(R.color.colorLine));
        gridPaint.setStrokeWidth(StringUtils2.dp2px(this.context, 1));

        xAxisTextPaint.setTextSize(StringUtils2.sp2px(this.context, 12));
        xAxisTextPaint.setColor(getResources().getColor(R.color.colorTiXingTuXmarkerText));

        agesNumberPaint.setTextSize(StringUtils2.sp2px(this.context, 11));
        agesNumberPaint.setColor(getResources().getColor(R.color.colorTiXingTuXmarkerText));

        // chartColor is still zero here, which is fully transparent. setChartColor recolours this
        // paint later.
        barPaint.setColor(chartColor);
        barPaint.setStyle(Paint.Style.FILL);

        // No colour is set, so the value text uses the Paint default, black.
        valueTextPaint.setTextSize(StringUtils2.sp2px(this.context, 16));

        noDataPaint.setTextSize(StringUtils2.sp2px(this.context, 24));
        noDataPaint.setColor(getResources().getColor(R.color.colorNODataText));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        getMeasuredHeight();
        // Leaves the canvas blank when either list is empty. The wrapping chart shows its own
        // empty-state view for that case.
        if(noValues||noAges){
            return;
        }
        // The spacing is fixed at 30dp and does not follow the view height. With 7 lines the base
        // line sits 6 × 30dp = 180dp from the top.
        float lineToLineDistance = StringUtils2.dp2px(context,30);//线条距离
        int bottentomAgeLine = backgroundLineNumber - 1;//X坐标轴所在的线条序号
        //背景线
        for (int i = 0; i < backgroundLineNumber; i++) {

            // Line i is drawn at y = i × spacing, so the first line lies on the top edge.
            canvas.drawLine(0, i * lineToLineDistance, width, i * lineToLineDistance, gridPaint);
        }

        // The label text is placed with its baseline one text height below this y. Since drawText
        // positions text by baseline, the label's top sits close to this line.
        float bottomAisX = (bottentomAgeLine * lineToLineDistance)+xAisMakerDistance;
        // Integer division makes equal columns. For example, 700 px across 7 labels gives 100 px
        // columns centred at 50, 150 and so on; any remainder is left empty at the right edge.
        int ageWidth= width / agesList.size();
        for (int i = 0; i <agesList.size(); i++) {
            int ageX = ageWidth* i+ageWidth/2;//年龄区间中心Ｘ值
            //年龄文字

            String text=agesList.get(i);
            Rect rectAges = new Rect();
            xAxisTextPaint.getTextBounds(text, 0, text.length(), rectAges);
            int width2=rectAges.width();
            int height2=rectAges.height();
            canvas.drawText(text,ageX-width2*0.5f,bottomAisX+height2,xAxisTextPaint);

            // Counts are drawn only when the list is non-empty, and then it is read at the same
            // index as the labels, so it needs at least as many entries.
            if(agesNumberList!=null&&agesNumberList.size()>0){
                //年龄人数文字
                Rect rectAgesNumber = new Rect();
                String text2=agesNumberList.get(i);
                agesNumberPaint.getTextBounds(text2, 0, text2.length(), rectAgesNumber);
                int width3=rectAgesNumber.width();
                int height3=rectAgesNumber.height();
                // The count's baseline is one label height, one count height and the second gap
                // below the label's top line.
                canvas.drawText(text2,ageX-width3*0.5f,bottomAisX+height2+height3+xAisMakerDistanceTwo,agesNumberPaint);
            }

            //梯形色块
            Path statusPath = new Path();
            // Bottom edge of the trapezoid: valueBottomWidth wide, centred on the column, lying on
            // the base grid line.
            statusPath.moveTo(ageX - valueBottomWidth*0.5f, (bottentomAgeLine * lineToLineDistance));
            statusPath.lineTo(ageX +valueBottomWidth*0.5f, (bottentomAgeLine * lineToLineDistance));
            // Values are read by label index, so the value list needs at least as many entries as
            // the label list.
            int chartValue=chartValues.get(i);
            if(mMaxValue!=0){
                // Fraction of full height. For example, value 30 with mMaxValue 60 gives 0.5, so
                // with the base at 180dp the top edge lands at y = 90dp. A value above mMaxValue
                // puts the top edge above the view.
                float upLineY=1f*chartValue/mMaxValue*1f;
                float upY=(1f-upLineY)*((bottentomAgeLine * lineToLineDistance));
                // The top edge is valueTopWidth wide. Adding its right point and then its left
                // point takes the path around the shape before close() joins it back to the start.
                statusPath.lineTo(ageX +valueTopWidth*0.5f,upY);
                statusPath.lineTo(ageX - valueTopWidth*0.5f, upY);
                statusPath.close();
                canvas.drawPath(statusPath,barPaint);

                //梯形图数值
                String text4=String.valueOf(chartValue);
                // A zero value still draws a flat shape but no number. Other values get their
                // number centred 8dp above the top edge.
                if(chartValue!=0){
                    Rect rectValue = new Rect();
                    valueTextPaint.getTextBounds(text4, 0, text4.length(), rectValue);
                    int width4=rectValue.width();
                    canvas.drawText(String.valueOf(chartValue),ageX-width4*0.5f,upY-StringUtils2.dp2px(context,8),valueTextPaint);
                }
            }


        }


    }

    /**
     * 传递X轴数据Array
     *
     * @param mAgesList
     */
    public void setAgesList(List<String> mAgesList) {
        // The list is stored by reference and no redraw is requested, so new labels appear on the
        // next redraw that another setter triggers.
        this.agesList=mAgesList;
        this.noAges=mAgesList==null||mAgesList.size()==0;
    }

    /**
     * 传递对应X轴的年龄人数Array
     *
     * @param mAgesNumberList
     */
    public void setAgesNumberList(List<String> mAgesNumberList) {
        // A null or empty list turns off the count row in onDraw.
        this.agesNumberList = mAgesNumberList;
    }

    /**
     * 修改背景线的条目数
     *
     * @param backgroundLineNumber
     */
    public void setBackgroudLineNumber(int backgroundLineNumber) {
        this.backgroundLineNumber = backgroundLineNumber;
        this.invalidate();
    }

    /**
     * 修改 梯形图的颜色
     *
     * @param chartColor
     */
    public void setChartColor(int chartColor) {
        this.chartColor = chartColor;
        barPaint.setColor(this.chartColor);
        this.invalidate();
    }

    /**
     * 传递 y轴 梯形图的数值
     *
     * @param chartValueArray
     */
    public void setChartValueArray(List<Integer> chartValueArray) {
        this.noValues=chartValueArray==null||chartValueArray.size()==0;
        this.chartValues = chartValueArray;
        this.invalidate();
    }

    /**
     * 重置最大y轴显示值
     *
     * @param maxValue
     * @param maxValueCount
     */
    public void setMaxValue(int maxValue, float maxValueCount) {
        // The check compares the old mMaxValue with the raw maxValue before the division.
        // mMaxValue then becomes ceil(maxValue / maxValueCount); for example, 50 and 0.8f give
        // 62.5, rounded up to 63.
        if (mMaxValue != maxValue) {
            invalidate();
        }
        mMaxValue = (int) Math.ceil(1f * maxValue / maxValueCount);
    }

    /**
     * Drops the values and marks them absent, so the next draw returns before painting.
     */
    public void setNoData(){
        chartValues=null;
        noValues=true;
        this.invalidate();

    }
    /**
     * A redraw is requested only when the new text is null or empty.
     */
    public void setNoDataText(String text){
        noDataText=text;
        if(TextUtils.isEmpty(text)){
            this.invalidate();
        }
    }
    public void setNoDataText(String text,int textSize){
        noDataText=text;
        // textSize is taken in sp and converted to pixels for the display.
        noDataPaint.setTextSize(StringUtils2.sp2px(this.context, textSize));
        if(TextUtils.isEmpty(text)){
            this.invalidate();
        }
    }
    /**
     * 设置 梯形图的底部宽度
     *
     * @param valueBottomWidth
     */
    public void setValueBottomWidth(float valueBottomWidth) {
        this.valueBottomWidth = valueBottomWidth;
        this.invalidate();
    }

    /**
     * 设置 梯形图的顶部宽度
     *
     * @param valueTopWidth
     */
    public void setValueTopWidth(float valueTopWidth) {
        this.valueTopWidth = valueTopWidth;
        this.invalidate();
    }

    /**
     * 设置 X轴间距
     *
     * @param xAisMakerDistance
     */
    public void setXAisMakerDistance(float xAisMakerDistance) {
        this.xAisMakerDistance = xAisMakerDistance;
        this.invalidate();
    }
    /**
     * 设置 X轴间距Two
     *
     * @param xAisMakerDistanceTwo
     */
    public void setXAisMakerDistanceTwo(float xAisMakerDistanceTwo) {
        this.xAisMakerDistanceTwo = xAisMakerDistanceTwo;
        this.invalidate();
    }

    /**
     * Only the label paint takes this colour. The count text keeps the resource colour set in
     * initPaints.
     */
    public void setXAisMakerTextColor(int xAisMakerTextColor) {
        this.xAisMakerTextColor = xAisMakerTextColor;
        xAxisTextPaint.setColor(this.xAisMakerTextColor);
        this.invalidate();
    }
}
