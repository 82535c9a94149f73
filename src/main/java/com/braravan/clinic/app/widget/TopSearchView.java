/*
 * Provides a vertical search bar with a text input, a return button, and a history panel holding a
 * list and a clear/no-history label. The panel is shown only while a history adapter is set and
 * the trimmed input is empty. Each text change is also forwarded to a TextChangeListener. A search
 * is submitted from the keyboard action or the search_t view: the keyboard is hidden and trimmed,
 * non-empty text goes to a SearchListener. History rows and the clear label report to a
 * HistoryClickListener, and the list height is capped at maxVisibleItems rows plus a footer.
 */
package com.braravan.clinic.app.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.utils.StringUtils2;

public class TopSearchView extends LinearLayout {
    @BindView(R.id.et_content) EditText                              etContent;
    @BindView(R.id.fl_history) FrameLayout                           flHistory;
    @BindView(R.id.tv_clear_history) TextView                        tvClearHistory;
    @BindView(R.id.lv_search_history) ListView                       lvSearchHistory;
    @BindView(R.id.tv_return) TextView                               tvReturn;
    private HistoryClickListener                                     historyClickListener;
    /**
     * Entry count above which the list stops growing and scrolls instead.
     */
    private int                                                      maxVisibleItems = 5;
    /**
     * Row height in pixels, read from the application context during field initialization, which
     * runs before the constructor body. It sizes both the footer and the capped list height.
     */
    private final int                                                itemHeight = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.common_list_height);
    /**
     * Blank row of itemHeight placed under the history entries.
     */
    private TextView historyFooter;
    private SearchListener searchListener;
    private TextChangeListener textChangeListener;


    public TopSearchView(Context context) {
        this(context, null);
    }

    public TopSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initListeners, since the listeners attach to views that binding
     * assigns.
     */
    public TopSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        initListeners(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_top_search, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        historyFooter = new TextView(context);
        historyFooter.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        // Added before any adapter is set, which older ListView versions require. With null data
        // and isSelectable false, the footer is only padding and ignores taps.
        lvSearchHistory.addFooterView(historyFooter, null, false);
    }

    private void initListeners(final Context context) {
        tvReturn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default return behaviour matches TitleBar's back button and acts only on an
                // Activity context; setReturnButtonOnClickListener replaces it.
                if (context instanceof Activity){
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 submits. Returning true marks every action as handled,
                // including the others.
                if (actionId == 3) {
                    submitSearch();
                }
                return true;
            }
        });

        lvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (historyClickListener != null)
                    historyClickListener.onHistoryItemClick(parent, view, position, id);
            }
        });

        lvSearchHistory.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (historyClickListener != null)
                    historyClickListener.onHistoryItemLongClick(parent, view, position, id);
                // Returns true even without a listener, so the long press is always consumed.
                return true;
            }
        });
    }

    /**
     * With at least one entry, the label becomes a right-aligned clear action. With zero or a
     * negative count, it becomes a centered no-history message.
     */
    private void setClearText(int historyCount) {
        if (historyCount > 0) {
            tvClearHistory.setText(R.string.my_patients_search_clear_history);
            tvClearHistory.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        } else {
            tvClearHistory.setText(R.string.my_patients_search_no_history);
            tvClearHistory.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Caps the list height when there are more entries than maxVisibleItems. For example, with 5
     * and an itemHeight of 96 px, 8 entries give 96 * 6 + 1 = 577 px, enough for five rows plus
     * the footer row. Five or fewer entries let the list wrap its content.
     */
    private void setMaxListViewHeight(int historyCount){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lvSearchHistory.getLayoutParams();

        if (historyCount > maxVisibleItems) {
            params.height = itemHeight * (maxVisibleItems + 1) + 1;
        } else {
            lvSearchHistory.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Hides the keyboard on every submission, but notifies only when a listener is set and the
     * trimmed text is non-empty.
     */
    void submitSearch() {
        String context = getEditTextContent();
        StringUtils2.hideSoftInput(etContent);
        if (searchListener != null && !TextUtils.isEmpty(context)) {
            searchListener.onSearch(context);
        }
    }

    /**
     * Trimmed, so input made only of spaces reads as empty.
     */
    public String getEditTextContent() {
        return etContent.getEditableText().toString().trim();
    }

    public EditText getEditView() {
        return etContent;
    }

    public TextView getReturnView() {
        return tvReturn;
    }

    @OnClick({ R.id.tv_clear_history, R.id.search_t})
    void onClearClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_history:
                // ListView's count includes the footer, so this holds only when the adapter has at
                // least one entry. Without a listener the tap is ignored.
                if (lvSearchHistory.getCount() > lvSearchHistory.getFooterViewsCount()
                        && historyClickListener != null) {
                    // Resets the label and list height to the empty state before the listener
                    // clears its data; the adapter itself is left to the listener.
                    setNoHistoryState(0);
                    historyClickListener.onClearHistory();
                }
                break;
            case R.id.search_t:
                submitSearch();
                break;
            default:break;
        }
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSearchTextChange(Editable editable) {
        String keyword = editable.toString().trim();
        boolean empty = TextUtils.isEmpty(keyword);

        // Uses the trimmed keyword, so typing only spaces keeps the history visible.
        flHistory.setVisibility((lvSearchHistory.getAdapter() != null && empty) ? VISIBLE : GONE);
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(empty, keyword);
        }
    }

    public void setHint(int hintId) {
        etContent.setHint(hintId);
    }

    public void setHint(String hint) {
        etContent.setHint(hint);
    }

    public void setHistoryAdapter(BaseAdapter adapter) {
        // A null adapter is ignored, leaving any previous adapter and panel state unchanged.
        if (adapter == null) return;
        flHistory.setVisibility(TextUtils.isEmpty(getEditTextContent()) ? VISIBLE : GONE);
        int count = adapter.getCount();
        setClearText(count);
        // Label and height are sized from the count at this moment. Later data changes need
        // setNoHistoryState to resync them.
        setMaxListViewHeight(count);
        lvSearchHistory.setAdapter(adapter);
    }

    /**
     * Resyncs the label and list height to a new entry count without replacing the adapter.
     */
    public void setNoHistoryState(int historyCount) {
        setClearText(historyCount);
        setMaxListViewHeight(historyCount);
    }

    public void setOnHistoryClickListener(HistoryClickListener listener) {
        historyClickListener = listener;
    }

    public void setOnSearchClickListener(SearchListener listener) {
        searchListener = listener;
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setReturnButtonOnClickListener(OnClickListener listener){
        tvReturn.setOnClickListener(listener);
    }

    /**
     * Text is always applied. The right-side icon, its padding and VISIBLE are applied only when
     * drawableId is non-zero; with 0, the existing icon and visibility stay.
     */
    public void setReturnView(String text, int drawableId) {
        tvReturn.setText(text);
        if (drawableId != 0) {
            tvReturn.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
            tvReturn.setCompoundDrawablePadding(WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.px10));
            tvReturn.setVisibility(VISIBLE);
        }
    }

    public void setIntputText(String text) {
        etContent.setText(text);
    }

    /**
     * Puts the cursor after the last character of the input.
     */
    public void setIntputSelection() {
        etContent.setSelection(etContent.getText().length());
    }


    /**
     * Row positions and ids come straight from the ListView. onClearHistory fires only when
     * entries exist.
     */
    public interface HistoryClickListener {
        void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id);
        void onHistoryItemLongClick(AdapterView<?> parent, View view, int position, long id);
        void onClearHistory();
    }

    public interface SearchListener {
        void onSearch(String keyword);
    }

    public interface TextChangeListener {
        void onTextChanged(boolean isEmpty, String keyword);
    }
}
