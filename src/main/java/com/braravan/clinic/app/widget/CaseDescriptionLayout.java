/*
 * Shows one case description: a title, a detail text limited to three lines, and a nine-cell image
 * grid. setContent fills the text and setImages fills the grid through an adapter that shares this
 * layout's own image list. A tap on the text or the grid sends the title, the text, that list and
 * signCode to the ClickListener.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.CaseDescriptionPicAdapter;
import com.braravan.clinic.app.fragment.MedicalRecordFragment;
import com.braravan.clinic.app.utils.StringUtils2;
import com.ixtatro.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例描述布局
 */

public class CaseDescriptionLayout extends FrameLayout {
    @BindView(R.id.tv_title)
    TextView m_tvTitle;
    @BindView(R.id.tv_detail)
    TextView m_tvDetail;
    @BindView(R.id.gv_photos)
    NineGridView m_gvPhotos;
    @BindDimen(R.dimen.px18)
    int mTopMargin;
    /**
     * Created lazily on the first setImages call. It is handed the imagePaths list itself, so
     * clearing or refilling that list and calling notifyDataSetChanged updates the grid.
     */
    private CaseDescriptionPicAdapter adapter;
    /**
     * This list is only mutated in place and never replaced, which keeps the adapter's reference
     * valid.
     */
    private ArrayList<MedicalRecordFragment.MedicalImageItem> imagePaths = new ArrayList<>();
    private ClickListener clickListener;
    private Context context;
    private int signCode;
    private String oriImagePaths;

    public CaseDescriptionLayout(Context context) {
        this(context, null);
    }

    public CaseDescriptionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseDescriptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View v = LayoutInflater.from(this.context).inflate(R.layout.case_description_layout, null);
        ButterKnife.bind(this, v);

        //详细描述文本项最多显示3行
        m_tvDetail.setMaxLines(3);
        addView(v);
    }

    /**
     * If the current text is non-empty and equals content ignoring case, nothing changes: for
     * example, "Fever" stays when "FEVER" is passed. A different non-empty text is set as given.
     * Only when the view was empty is content passed through StringUtils2.normalize first. Returns
     * this for chaining.
     */
    public CaseDescriptionLayout setContent(String content) {
        String oldContent = m_tvDetail.getText().toString();
        if (!TextUtils.isEmpty(oldContent)) {
            if (oldContent.equalsIgnoreCase(content)) {
                return this;
            }
            m_tvDetail.setText(content);
        } else {
            m_tvDetail.setText(StringUtils2.normalize(content));
        }
        return this;
    }

    /**
     * Null or an empty list clears the grid and sets its top margin to 0. A non-empty list is
     * copied into the owned list and gets the mTopMargin gap. Each call replaces the grid's layout
     * params with match-parent width and wrap-content height.
     */
    public void setImages(List<MedicalRecordFragment.MedicalImageItem> imagePaths) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (adapter == null) {
            adapter = new CaseDescriptionPicAdapter(context, this.imagePaths);
            m_gvPhotos.setAdapter(adapter);
        }

        if (imagePaths != null && imagePaths.size() > 0) {
            // Elements are copied, so later changes to the caller's list do not reach the grid.
            this.imagePaths.clear();
            this.imagePaths.addAll(imagePaths);
            adapter.notifyDataSetChanged();
            params.topMargin = mTopMargin;
        } else {
            this.imagePaths.clear();
            adapter.notifyDataSetChanged();
            params.topMargin = 0;
        }
        m_gvPhotos.setLayoutParams(params);
    }

    public String getContent() {
        return m_tvDetail.getText().toString();
    }

    /**
     * Text set directly on this view skips the case-insensitive comparison and normalization in
     * setContent.
     */
    public TextView getContentView() {
        return m_tvDetail;
    }

    public String getOriImagePaths() {
        return oriImagePaths;
    }

    public int getSignCode() {
        return signCode;
    }

    @OnClick({R.id.gv_photos, R.id.tv_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gv_photos:
            case R.id.tv_detail:
                if (clickListener != null) {
                    // The owned list itself is passed, not a copy, so a listener that changes it
                    // changes the grid's data.
                    clickListener.onContentClick(m_tvTitle.getText().toString(), m_tvDetail.getText().toString(), imagePaths, signCode);
                }
                break;
        }
    }

    public void setClickCallback(ClickListener listener) {
        clickListener = listener;
    }

    /**
     * Returns the live list shared with the adapter.
     */
    public ArrayList<MedicalRecordFragment.MedicalImageItem> getmImagePaths() {
        return imagePaths;
    }

    public interface ClickListener {
        public void onContentClick(String title, String content, ArrayList<MedicalRecordFragment.MedicalImageItem> imagePaths, int signCode);
    }
}
