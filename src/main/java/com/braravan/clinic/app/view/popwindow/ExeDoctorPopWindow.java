/*
 * Holds the state of a filter panel shown as a drop-down: one of six types, one of three statuses
 * and a start/end date pair. Clicks on the type and status chips, the clear button and the two
 * date fields all arrive at onFilterViewClicked. It first updates the stored filter values, then
 * has updateFilterSelection mirror the choice in the views' selected state. The date fields open a
 * wheel dialog that is created on first use and whose callback writes both dates back.
 * showAsDropDown sizes the window to fill the screen under its anchor on API 24 and later.
 */
package com.braravan.clinic.app.view.popwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.view2.PairMessageCallback;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.ixtatro.ninegrid.NineGridView;

public class ExeDoctorPopWindow<T> extends PopupWindow {

    @BindView(R.id.sp_window)
    View spWindow;
    @BindView(R.id.ll_group_check)
    LinearLayout llGroupCheck;
    @BindView(R.id.ll_filter_check)
    LinearLayout llFilterCheck;
    @BindView(R.id.tv_exec_doctor)
    TextView tvExeDoctor;
    @BindView(R.id.ngv_group)
    NineGridView ngvGroup;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_exec_type_1)
    TextView tvExecType1;
    @BindView(R.id.tv_exec_type_2)
    TextView tvExecType2;
    @BindView(R.id.tv_exec_type_3)
    TextView tvExecType3;
    @BindView(R.id.tv_exec_type_4)
    TextView tvExecType4;
    @BindView(R.id.tv_exec_type_5)
    TextView tvExecType5;
    @BindView(R.id.tv_exec_type_6)
    TextView tvExecType6;
    @BindView(R.id.tv_exec_status_1)
    TextView tvExecStatus1;
    @BindView(R.id.tv_exec_status_2)
    TextView tvExecStatus2;
    @BindView(R.id.tv_exec_status_3)
    TextView tvExecStatus3;
    @BindView(R.id.tv_clear_filter)
    TextView tvClearFilter;
    @BindView(R.id.tv_filter_confirm)
    TextView tvFilterConfirm;


    @BindColor(R.color.common_text_color_primary)
    int colorPrimary;
    @BindColor(R.color.common_view_highlight_color)
    int colorYellow;
    @BindString(R.string.exec_doctor_group)
    String groupTitle;


    private Context context;

    private DateChooseWheelViewDialog dateDialog;

    /**
     * 0 means no type is chosen; otherwise 1 to 6 stand for tvExecType1 to tvExecType6.
     */
    private int selectedTypeIndex;
    /**
     * Unlike the type index, this one is zero-based: -1 means none, and 0 to 2 stand for
     * tvExecStatus1 to tvExecStatus3.
     */
    private int selectedStatusIndex = -1;

    /**
     * Written by the date dialog's callback and reset to placeholderDate by the clear action.
     */
    private String startDate,endDate;
    String placeholderDate;



    /**
     * The dialog is built on the first call only and reused afterwards, so context must already be
     * set by then.
     */
    private void showDateDialog() {
        if (dateDialog == null) {
            dateDialog = new DateChooseWheelViewDialog(context, new PairMessageCallback() {
                @Override
                public void showPairMessage(String start, String end) {
                    // The callback dismisses the dialog itself, then stores and shows both values,
                    // so a single pick always sets start and end together.
                    dateDialog.dismiss();
                    startDate = start;
                    endDate = end;
                    tvStartDate.setText(start);
                    tvEndDate.setText(end);
                }
            });
        }
        dateDialog.show();
    }

    /**
     * Mirrors a click in the views' selected state, and for type and status chips recomputes the
     * stored index from that state. Ids with no case here, such as the date fields, change
     * nothing.
     */
    private void updateFilterSelection(int id) {
        switch (id) {
            case R.id.tv_clear_filter:
                tvExecType1.setSelected(false);
                tvExecType2.setSelected(false);
                tvExecType3.setSelected(false);
                tvExecType4.setSelected(false);
                tvExecType5.setSelected(false);
                tvExecType6.setSelected(false);
                tvExecStatus1.setSelected(false);
                tvExecStatus2.setSelected(false);
                tvExecStatus3.setSelected(false);

                tvStartDate.setText(placeholderDate);
                tvEndDate.setText(placeholderDate);
                break;
            case R.id.tv_exec_type_1:
            case R.id.tv_exec_type_2:
            case R.id.tv_exec_type_3:
            case R.id.tv_exec_type_4:
            case R.id.tv_exec_type_5:
            case R.id.tv_exec_type_6:
                // Only the clicked type toggles, all others are deselected
                tvExecType1.setSelected(id == R.id.tv_exec_type_1 && !tvExecType1.isSelected());
                tvExecType2.setSelected(id == R.id.tv_exec_type_2 && !tvExecType2.isSelected());
                tvExecType3.setSelected(id == R.id.tv_exec_type_3 && !tvExecType3.isSelected());
                tvExecType4.setSelected(id == R.id.tv_exec_type_4 && !tvExecType4.isSelected());
                tvExecType5.setSelected(id == R.id.tv_exec_type_5 && !tvExecType5.isSelected());
                tvExecType6.setSelected(id == R.id.tv_exec_type_6 && !tvExecType6.isSelected());

                // Example: with type 3 selected, clicking type 5 leaves only 5 selected and the
                // index becomes 5. Clicking type 3 again instead deselects all six, and the index
                // falls to 0.
                if (tvExecType1.isSelected()) selectedTypeIndex = 1;
                else if (tvExecType2.isSelected()) selectedTypeIndex = 2;
                else if (tvExecType3.isSelected()) selectedTypeIndex = 3;
                else if (tvExecType4.isSelected()) selectedTypeIndex = 4;
                else if (tvExecType5.isSelected()) selectedTypeIndex = 5;
                else if (tvExecType6.isSelected()) selectedTypeIndex = 6;
                else selectedTypeIndex = 0;
                break;
            case R.id.tv_exec_status_1:
            case R.id.tv_exec_status_2:
            case R.id.tv_exec_status_3:
                // The statuses use the same single-choice toggle as the types: clicking the
                // selected status deselects it, and clicking another moves the selection.
                tvExecStatus1.setSelected(id == R.id.tv_exec_status_1 && !tvExecStatus1.isSelected());
                tvExecStatus2.setSelected(id == R.id.tv_exec_status_2 && !tvExecStatus2.isSelected());
                tvExecStatus3.setSelected(id == R.id.tv_exec_status_3 && !tvExecStatus3.isSelected());

                // Example: clicking status 2 with nothing selected gives index 1, and clicking it
                // again gives -1.
                if (tvExecStatus1.isSelected()) selectedStatusIndex = 0;
                else if (tvExecStatus2.isSelected()) selectedStatusIndex = 1;
                else if (tvExecStatus3.isSelected()) selectedStatusIndex = 2;
                else selectedStatusIndex = -1;
                break;
        }
    }

    @OnClick({R.id.tv_exec_type_1,R.id.tv_exec_type_2,R.id.tv_exec_type_3,R.id.tv_exec_type_4,R.id.tv_exec_type_5,R.id.tv_exec_type_6,
                     R.id.tv_exec_status_1,R.id.tv_exec_status_2,R.id.tv_exec_status_3,R.id.tv_clear_filter,
                     R.id.tv_start_date,R.id.tv_end_date})
    public void onFilterViewClicked(View v) {

        // Stored values change here before updateFilterSelection runs. Clearing needs both steps:
        // the indices and dates are reset here, while the chips and date texts are reset there.
        switch (v.getId()) {
            case R.id.tv_clear_filter:
                selectedTypeIndex = 0;
                selectedStatusIndex = -1;
                startDate = endDate = placeholderDate;
                break;
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                // The dates are not changed here; they change only when the dialog's callback
                // fires.
                showDateDialog();
                break;
        }

        updateFilterSelection(v.getId());
    }


    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 on, the height is set explicitly to fill the screen below the anchor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);

            Resources res = anchor.getResources();
            // Example: if the anchor's visible bottom is at 300 px on a display 1920 px high, the
            // height is 1620, so the window reaches from the anchor's bottom edge to the bottom of
            // the screen.
            int anchorHeight = visibleFrame.bottom;
            int screenHeight = res.getDisplayMetrics().heightPixels;

            int height = screenHeight - anchorHeight;

            // This must come before super.showAsDropDown so that the new height applies to this
            // showing.
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }


}
