/*
 * Shows a list of images as an endlessly swipeable banner that can also advance by itself, with an
 * optional dot indicator. setData hands the URL list to BannerPagerAdapter, whose page count is
 * effectively unlimited, and starts the pager in the middle so that any page position maps back to
 * an image by taking it modulo the list size. startPlay runs a PlayTask on its own thread that
 * sleeps and then posts to playHandler, which moves the pager on the thread that built the view.
 * stopPlay ends that loop. onPageSelected keeps currentIndex, the dots and the PageSelectListener
 * in step with the shown page, whether it was reached by a swipe or by auto-play.
 */
package com.braravan.clinic.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class AdView extends RelativeLayout implements
        ViewPager.OnPageChangeListener {

    /**
     * 控件高度比例
     */
    private double heightRatio = 0.4;
    /**
     * Kept so that setData can build the adapter and the dots after construction.
     */
    private Context context;
    /**
     * 广告控件
     */
    public CustomViewPager viewPager;
    /**
     * 小圆点浮动
     */
    public LinearLayout dotsLayout;
    /**
     * 轮播自动切换的任务
     */
    private PlayTask playTask;
    /**
     * 轮播切换的线程
     */
    private Thread playThread;

    /**
     * 滑动切换监听
     */
    private PageSelectListener pageSelectListener;
    /**
     * 内布局点击监听事件
     */
    private ChildClickListener childClickListener;
    /**
     * Ad控件的关联的广告集合
     */
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Ad控件当前显示的广告位
     */
    private int currentIndex = 0;
    /**
     * Filled in the constructor; only its first element is read, as the base that the banner
     * height is scaled from.
     */
    private int[] screenSize;
    /**
     * viewPage的手指当前位置
     */
    private float downX, downY;
    /**
     * viewPage是否要显示点
     */
    private boolean dotsEnabled = true;
    /**
     * 轮播标志，为0时不启动轮播
     */
    private int autoPlayFlag = -1;
    /**
     * 是否显示bannerlogo
     */
    private boolean logoFlagEnabled = false;

    public int defaultImageRes = R.drawable.img_banner_default;

    /**
     * The Handler gets no Looper argument, so it runs on the Looper of the thread that constructs
     * the view. PlayTask runs on its own thread and moves the pager only by posting messages here.
     * A message whose arg1 is not 1 is consumed with no effect.
     */
    private Handler playHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1:
                    // currentIndex is advanced here on the view's thread, so this moves one page
                    // forward.
                    currentIndex++;
                    viewPager.setCurrentItem(currentIndex, true);
                    break;

                default:
                    break;
            }
            return true;
        }
    });

    /**
     * 轮播任务切换的切换事件
     */
    private int playUnitTime = 5000;
    /**
     * 选中圆点的drawable
     */
    private int selectedDotRes = R.drawable.bg_adview_selected;
    /**
     * 未选中的圆点
     */
    private int unselectedDotRes = R.drawable.bg_adview_unselected;
    /**
     * 点的透明度
     */
    private int unselectedAlpha = 102;//0.4


    public AdView(Context context) {
        this(context, null);
    }

    /**
     * Ad的构造方法
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenSize = StringUtils2.getScreenSize();
        View adView = LayoutInflater.from(context).inflate(R.layout.view_ads,
                this, false);
        // The height is screenSize[0] times heightRatio, truncated to int; with 1080 and the
        // default 0.4 this gives 432 px.
        adView.getLayoutParams().height = (int) (screenSize[0] * heightRatio);
        viewPager = (CustomViewPager) adView.findViewById(R.id.vp_ad);
        dotsLayout = (LinearLayout) adView.findViewById(R.id.ly_ad);
        // The inflated layout becomes child 0, which setHeightRatio later resizes through
        // getChildAt(0).
        this.addView(adView);
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return false;
            }
        });
    }

    /**
     * 设置圆点
     *
     * @param linearLayout 小圆点的布局
     * @param context      应用的上下文
     */
    private void addDots(LinearLayout linearLayout, Context context) {
        // Old dots are removed first so that repeated setData calls do not stack extra dots; with
        // one image or none, no dot is drawn.
        linearLayout.removeAllViews();
        if (imageUrls.size() > 1) {
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView dot = new ImageView(context);
                android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        new LayoutParams(
                                StringUtils2.dp2px(context, 5.0F),
                                StringUtils2.dp2px(context, 5.0F)));
                // The margins are raw pixels, while the dot size is converted from 5 dp.
                params.leftMargin = 5;
                params.rightMargin = 5;
                // The first dot starts selected because setData starts on a page that maps to
                // image 0.
                if (i == 0) {// 改图标
                    dot.setImageResource(selectedDotRes);
                    dot.setAlpha(255);
                } else {
                    dot.setImageResource(unselectedDotRes);
                    dot.setAlpha(unselectedAlpha);
                }
                linearLayout.addView(dot, i, params);
            }
        }
    }

    /**
     * 开始轮播
     */
    public void startPlay() {
        // setData sets autoPlayFlag to 0 when there is a single image, so auto-play never starts
        // then; -1 allows it.
        if (autoPlayFlag == 0) {
            return;
        }
        // A still-running earlier thread is told to stop before the fields are overwritten, so
        // only the new task keeps its running flag set.
        if (playTask != null) {
            if (playThread != null) {
                if (playThread.isAlive()) {
                    stopPlay();
                }
            }
        }
        // Each start makes a fresh task and thread, because a Thread object cannot be started
        // twice.
        playTask = new PlayTask();
        playThread = new Thread(playTask);
        playThread.start();
    }

    /**
     * 结束轮播
     */
    public void stopPlay() {
        // Clearing running ends the loop at its next check, and the interrupt cuts a pending sleep
        // short, so the thread exits without waiting out the full interval.
        if (playTask != null) {
            playTask.running = false;
        }
        if (playThread != null) {
            playThread.interrupt();
        }
    }

    /**
     * 设置Ad控件高度比例，最好在设置数据之前设置
     */
    public void setHeightRatio(double ratio, Context context) {
        this.heightRatio = ratio;
        // Applies the ratio at once to the child inflated in the constructor; with 1080 as
        // screenSize[0], a ratio of 0.5 gives 540 px.
        getChildAt(0).getLayoutParams().height = (int) (screenSize[0] * heightRatio);
    }

    /**
     * 设置广告的数据
     *
     * @param imageUrls    广告数据
     * @param autoPlayFlag 未使用
     */
    public void setData(List<String> imageUrls, boolean autoPlayFlag) {
        // A null or empty list leaves the current adapter, pages and auto-play state unchanged.
        if (null != imageUrls && imageUrls.size() >= 1) {
            viewPager.setCanScroll(true);
            this.imageUrls = imageUrls;
            BannerPagerAdapter adpater = new BannerPagerAdapter(this.imageUrls,
                    context, logoFlagEnabled);
            viewPager.setAdapter(adpater);
            // Starting at size times 500 leaves room to swipe backwards. The value is a multiple
            // of the size, so it maps to image 0: 3 images give 1500, and 1500 % 3 = 0.
            currentIndex = this.imageUrls.size() * 500;// 从中间开始
            viewPager.setCurrentItem(currentIndex, false);
            // The listener is registered after the first jump, so that jump reaches neither
            // onPageSelected nor the PageSelectListener; addDots marks the first dot itself.
            viewPager.setOnPageChangeListener(this);
            if (dotsEnabled) {
                addDots(dotsLayout, context);
            }
            // Reached only with exactly one image, since the guard above needs at least one.
            // Auto-play is then disabled and any running task is told to stop.
            if (this.imageUrls.size() <= 1) {
                this.autoPlayFlag = 0;
                if (null != playTask) {
                    playTask.running = false;
                }
                return;
            }
            // Setting -1 lets startPlay run again for two or more images, undoing an earlier
            // single-image call.
            this.autoPlayFlag = -1;
        }
    }

    /**
     * viewPager的滑动状态改变
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * 下个广告的page
     */
    @Override
    public void onPageSelected(int curFrameIndex) {
        // currentIndex follows the shown page, so the next auto-play step continues from wherever
        // a swipe left off.
        currentIndex = curFrameIndex;// 当前播放的Index
        // With one image or fewer, neither the dots nor the listener are updated. Otherwise the
        // listener gets the image index (position modulo size), not the raw pager position.
        if (imageUrls.size() <= 1) {
            return;
        }
        if (dotsEnabled) {
            // The dot to light is the position modulo the image count; page 1501 with 3 images
            // lights dot 1.
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView dot = (ImageView) dotsLayout.getChildAt(i);
                if (dot != null) {
                    if (i == (curFrameIndex % imageUrls.size())) {// 改图标
                        dot.setImageResource(selectedDotRes);
                        dot.setAlpha(255);
                    } else {
                        dot.setImageResource(unselectedDotRes);
                        dot.setAlpha(unselectedAlpha);
                    }
                }
            }
        }
        // 滑动切换处理
        if (pageSelectListener != null)
            pageSelectListener.onPageSelected(curFrameIndex
                    % imageUrls.size());
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * 在ViewPageer中添加点击事件
     */
    private OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (childClickListener != null) {
                // The tag holds the raw adapter position set in instantiateItem, so it is reduced
                // modulo the image count; with 4 images, position 2002 reports child 2.
                int index = Integer.parseInt(v.getTag().toString());
                childClickListener.onChildClick(index % imageUrls.size());
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is stored so that later move events can compare horizontal and
                // vertical travel against it.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math
                        .abs(ev.getX() - downX);
                float deltaY = Math
                        .abs(ev.getY() - downY);

                // A mostly horizontal drag asks the ancestors not to intercept, so a vertically
                // scrolling parent does not take the swipe from the pager; the event is still
                // dispatched normally.
                if (deltaX > deltaY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * viewPageAdapter
     */
    class BannerPagerAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private boolean loop;
        private List<String> items;

        public BannerPagerAdapter(List<String> items,
                                  Context context, boolean loop) {
            this.items = items;
            this.context = context;
            this.loop = loop;
            inflater = LayoutInflater.from(context);
        }

        /**
         * With two or more images the count is Integer.MAX_VALUE, which makes the banner
         * effectively endless. A single image gives one page that cannot be swiped. setData
         * installs this adapter only for non-empty lists.
         */
        @Override
        public int getCount() {
            if (items.size() > 1) {
                return Integer.MAX_VALUE;
            } else if (items.size() == 1) {
                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its root view, as returned by instantiateItem, so an
            // identity check is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            // Detaches the page view that instantiateItem added once the pager discards that
            // position.
            arg0.removeView((View) arg2);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View v = inflater.inflate(R.layout.adview_layout, null);
            ImageView imageView = (ImageView) v.findViewById(R.id.image_display);
            if (items.get(position % items.size()).contains("drawable://")) {
                ImageLoader.loadResourceIdCrossFade(Integer.valueOf(items.get(position % items.size()).replace("drawable://", "")), imageView);
            } else {
                ImageLoader.loadImageDefault(items.get(position % items.size()), imageView, defaultImageRes);
            }
            view.addView(v, 0);
            // This raw position tag is what itemClickListener later reduces modulo the list size.
            imageView.setTag(Integer.valueOf(position));
            imageView.setOnClickListener(itemClickListener);
            return v;
        }
    }

    /**
     * 将ViewPage的点设置事件
     *
     * @param scrPosition 点排列的位置
     * @param ssize       偏移的大小
     */
    public void setDotsLayoutGravity(int scrPosition, int ssize) {
        // scrPosition is applied as the dots' gravity, and ssize becomes right padding in pixels.
        dotsLayout.setGravity(scrPosition);
        dotsLayout.setPadding(0, 0, ssize, 0);
    }

    /**
     * 用于控制是否显示点图标
     */
    public void setEnableDots(boolean dotsFlag) {
        // Read in setData and in onPageSelected, so it should be set before setData; dots that
        // were already added stay in dotsLayout.
        this.dotsEnabled = dotsFlag;
    }

    /**
     * 设置是否显示bannerlogo
     */
    public void setEnableLogoFlag(boolean dotsFlag) {
        // Read only when setData builds a new adapter, so a later change does not reach the
        // current one.
        this.logoFlagEnabled = dotsFlag;
    }

    /**
     * 对外部控制事件状态变更开放
     */
    public interface PageSelectListener {
        void onPageSelected(int pageIndex);
    }

    /**
     * 轮播任务
     */
    class PlayTask implements Runnable {
        /**
         * Written by stopPlay and setData from outside the task's thread, and read by the loop in
         * run.
         */
        public boolean running = true;

        @Override
        public void run() {
            // Each round sleeps playUnitTime ms and then posts arg1 = 1 so that playHandler
            // advances one page; with the default 5000 this is one page every five seconds.
            while (running) {
                try {
                    Thread.sleep(playUnitTime);
                    Message msg = playHandler.obtainMessage();
                    msg.arg1 = 1;
                    playHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // An interrupt only ends the sleep early; the loop stops only once running is
                    // false.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 子View的点击事件
     */
    public interface ChildClickListener {
        void onChildClick(int position);
    }

    public void setOnChildClickListener(ChildClickListener listener) {
        this.childClickListener = listener;
    }

    public void setPageSelectListener(PageSelectListener listener) {
        this.pageSelectListener = listener;
    }

    public void setPlayUnitTime(int playUnitTime) {
        // Read before each sleep, so a running task uses the new value from its next round.
        this.playUnitTime = playUnitTime;
    }
}
