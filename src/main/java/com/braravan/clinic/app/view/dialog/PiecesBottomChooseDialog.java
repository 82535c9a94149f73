/*
 * Bottom sheet that shows one of six option lists as a grid of up to three text cells per row and
 * reports the tapped cell to a listener. Each set*Items call replaces its list, clears the grid
 * and rebuilds it through populateItems. That method picks the first non-empty list in a fixed
 * order: decoctions, days-and-frequency, frequencies, usages, days, groups. The same order decides
 * the title, the cell text and the object handed to the listener, so all three come from one list,
 * and tapping a cell dismisses the dialog before the listener is called.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.HerbsDaysFreBean;
import com.braravan.clinic.app.bean.HerbsDecoctionMInfo;
import com.braravan.clinic.app.model.response.UsageFrequencyResponse;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/***
 * 类型: class
 * 描述: PiecesBottomChooseDialog 类.
 */
public class PiecesBottomChooseDialog extends Dialog {

    /**
     * position is the cell's index in the shown list; object is that list's element at that index.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, Object object);
    }

    /**
     * Must be set before a cell is tapped, since the click handler calls it without a null check.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @BindView(R.id.tv_select_title)
    TextView mSelectTitle;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @BindView(R.id.scroll_container)
    ScrollView mScrollView;

    @BindString(R.string.dialog_select_pieces_used)
    String mPiecesTitle;

    @BindString(R.string.dialog_select_frequency)
    String mFrequencyTitle;

    @BindString(R.string.select_frequency)
    String mSelectFrequency;

    @BindString(R.string.select_usage)
    String mSelectUsage;

    @BindString(R.string.select_day)
    String mSelectDay;

    @BindString(R.string.select_group)
    String mSelectGroup;
    @BindString(R.string.please_select)
    String plesseSel;
    private List<HerbsDecoctionMInfo> herbsDecoctions = new ArrayList<>();
    private List<HerbsDaysFreBean> herbsDaysFreqs = new ArrayList<>();
    private List<UsageFrequencyResponse.Frequency> frequencies = new ArrayList<>();
    private List<UsageFrequencyResponse.Usage> usages = new ArrayList<>();
    private List<String> days = new ArrayList<>();
    private List<String> groups = new ArrayList<>();
    private Context context;
    /**
     * Full width and px100 tall; every row shares this one instance.
     */
    LinearLayout.LayoutParams itemLayoutParams;

    Resources resources;
    private int[] screenSize;

    /**
     * Only this list is replaced; the other five keep their items, and a non-empty decoction list
     * takes precedence over all of them in populateItems.
     */
    public void setDecoctionItems(List items) {
        herbsDecoctions.clear();
        herbsDecoctions.addAll(items);
        llContainer.removeAllViews();
        populateItems();
    }

    public boolean hasDecoctionItems() {
        return herbsDecoctions.size() != 0;
    }

    /**
     * Leaves the other lists as they are; this list shows only while the decoction list is empty.
     */
    public void setDaysFreqItems(List items) {
        herbsDaysFreqs.clear();
        herbsDaysFreqs.addAll(items);
        llContainer.removeAllViews();
        populateItems();
    }

    public boolean hasDaysFreqItems() {
        return herbsDaysFreqs.size() != 0;
    }

    /**
     * Clears the four simple lists but not the decoction or days-and-frequency lists, which still
     * take precedence if they hold items.
     */
    public void setFrequencyItems(List items) {
        frequencies.clear();
        usages.clear();
        days.clear();
        groups.clear();

        frequencies.addAll(items);
        llContainer.removeAllViews();
        populateItems();
    }

    public boolean hasFrequencyItems() {
        return frequencies.size() != 0;
    }

    public void setUsageItems(List items) {
        frequencies.clear();
        usages.clear();
        days.clear();
        groups.clear();

        usages.addAll(items);
        llContainer.removeAllViews();
        populateItems();
    }

    public boolean hasUsageItems() {
        return usages.size() != 0;
    }

    public void setDayItems(List items) {
        frequencies.clear();
        usages.clear();
        days.clear();
        groups.clear();

        days.addAll(items);
        llContainer.removeAllViews();
        populateItems();
    }

    public boolean hasDayItems() {
        return days.size() != 0;
    }

    public void setGroupItems(List items) {
        frequencies.clear();
        usages.clear();
        days.clear();
        groups.clear();

        groups.addAll(items);
        llContainer.removeAllViews();
        populateItems();
    }

    public boolean hasGroupItems() {
        return groups.size() != 0;
    }

    /**
     * Builds the whole view in the constructor, so the set methods can be called before show.
     */
    public PiecesBottomChooseDialog(Context context) {
        super(context, R.style.No_Paddding_Dialog);
        this.context = context;
        initView();
    }

    void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // ButterKnife.bind(this) searches the window's views, so the content view must be set
        // first.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pieces_selector, null);
        setContentView(view);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, anchored at the bottom, with a vertical slide animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_popup_animation_vertical_in_out);

        resources = context.getResources();
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) resources.getDimension(R.dimen.px100));
        // All lists are empty at this point, so this only sets an empty title and adds no rows.
        populateItems();
    }

    /**
     * Appends rows to llContainer without clearing it; each set method removes the old rows first.
     */
    void populateItems() {
        screenSize = StringUtils2.getScreenSize();
        String title = "";
        int count = 0;
        int vInterval = (int) resources.getDimension(R.dimen.px20);
        int hInterval = (int) resources.getDimension(R.dimen.px28);
        int hInterval1 = (int) resources.getDimension(R.dimen.px30);
        // Each row is padded by hInterval on the left and hInterval1 on the right, and the second
        // and third cells get a left margin of hInterval2, which is what the width formula
        // subtracts; for example, a 1080-wide screen with 198 subtracted in all gives (1080 - 198)
        // / 3 = 294 per cell.
        int hInterval2 = (int) context.getResources().getDimension(R.dimen.px70);
        // 每行三个条目，平分去掉内边距和间隔后的屏幕宽度
        int textWidth = (screenSize[0] - hInterval1 - (hInterval2 * 2) - hInterval) / 3;
        // The first non-empty list wins; with all lists empty, count stays 0 and no rows are
        // built.
        if (herbsDecoctions.size() > 0) {
            count = herbsDecoctions.size();
            title = mPiecesTitle;
        } else if (herbsDaysFreqs.size() > 0) {
            count = herbsDaysFreqs.size();
            title = mFrequencyTitle;
        } else if (frequencies.size() > 0) {
            count = frequencies.size();
            title = mSelectFrequency;
        } else if (usages.size() > 0) {
            count = usages.size();
            title = mSelectUsage;
        } else if (days.size() > 0) {
            count = days.size();
            title = mSelectDay;
        } else if (groups.size() > 0) {
            count = groups.size();
            title = mSelectGroup;
        }
        mSelectTitle.setText(title);

        // Only the days-and-frequency list gets the fixed px300 scroll height, and nothing resets
        // it, so it stays for any list shown later.
        if (herbsDaysFreqs.size() > 0) {
            mScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.px300)));
        }

        // Rounds up so a partial last row is still built: 7 items give ceil(7 / 3f) = 3 rows, and
        // in the last row the inner loop breaks after one cell, once index reaches count.
        int rows = (int) Math.ceil(count / 3f);
        int index = 0;
        for (int i = 0; i < rows; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(hInterval, vInterval, hInterval1, vInterval);
            linearLayout.setLayoutParams(itemLayoutParams);
            for (int j = 0; j < 3; j++) {
                if (index >= count) {
                    break;
                }
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_pieces_item_text, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                // Only the second and third cells in a row get the left gap.
                if (j != 0) {
                    layoutParams.setMargins(hInterval2, 0, 0, 0);
                }
                textView.setLayoutParams(layoutParams);

                // Captured per cell, because index keeps changing as the loop runs.
                final int position = index;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The data lookup follows the same list order as the grid, so position
                        // indexes the list the cell was built from.
                        dismiss();
                        Object data = new Object();
                        if (herbsDecoctions.size() > 0) {
                            data = herbsDecoctions.get(position);
                        } else if (herbsDaysFreqs.size() > 0) {
                            data = herbsDaysFreqs.get(position);
                        } else if (frequencies.size() > 0) {
                            data = frequencies.get(position);
                        } else if (usages.size() > 0) {
                            data = usages.get(position);
                        } else if (days.size() > 0) {
                            data = days.get(position);
                        } else if (groups.size() > 0) {
                            data = groups.get(position);
                        }
                        itemClickListener.onItemClick(position, data);

                    }
                });

                // i * 3 + j equals index here, so a cell's text and its click data come from the
                // same element; for example, row 1, column 2 is element 5.
                String text = "";
                if (herbsDecoctions.size() > 0) {
                    text = herbsDecoctions.get(i * 3 + j).getDictItemName();
                } else if (herbsDaysFreqs.size() > 0) {
                    // Cells show remark for days-and-frequency and frequency items, drugUsageName
                    // for usages, and the strings themselves for days and groups.
                    text = herbsDaysFreqs.get(i * 3 + j).remark;
                } else if (frequencies.size() > 0) {
                    text = frequencies.get(i * 3 + j).remark;
                } else if (usages.size() > 0) {
                    text = usages.get(i * 3 + j).drugUsageName;
                } else if (days.size() > 0) {
                    text = days.get(i * 3 + j);
                } else if (groups.size() > 0) {
                    text = groups.get(i * 3 + j);
                }
                textView.setText(text);
                linearLayout.addView(textView);
                index++;
            }
            llContainer.addView(linearLayout);
        }

    }
}
