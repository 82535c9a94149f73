/*
 * A full-width dialog anchored to the bottom edge that shows doctor names as tappable text cells,
 * three per row, and reports which doctor was tapped. The constructor inflates the layout, binds
 * the views, sizes the window and renders the list, which is still empty at that point. setDoctors
 * replaces the list, clears the container and renders again. Tapping a cell dismisses the dialog
 * and passes that doctor's index and bean to the listener set with setOnItemClickListener.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ExeAdviceDoctorBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class ExecAdviceDoctorChooseDialog extends Dialog {
    private Context context;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Owned list of doctors; setDoctors clears and refills it instead of keeping the caller's list
     * object.
     */
    private List<ExeAdviceDoctorBean> doctors = new ArrayList<>();

    Resources resources;
    ItemClickListener listener;
    /**
     * Shared by every row: full width, with a fixed height taken from px100.
     */
    LinearLayout.LayoutParams rowLayoutParams;
    @BindView(R.id.scroll_container)
    ScrollView mScrollView;
    private int[] screenSize;

    public ExecAdviceDoctorChooseDialog(Context context) {
        super(context, R.style.No_Paddding_Dialog);
        this.context = context;
        init();
    }

    void init() {
        // This must run before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exe_advice_doctor_selector, null);
        setContentView(view);
        ButterKnife.bind(this);

        Window window = getWindow();
        // Makes the window full width, pins it to the bottom edge and lets its height follow the
        // content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        );
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_popup_animation_vertical_in_out);

        resources = context.getResources();
        rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , (int) resources.getDimension(R.dimen.px100));
        renderItems();
    }

    public interface ItemClickListener {
        void onItemClick(int position, ExeAdviceDoctorBean bean);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The elements must be ExeAdviceDoctorBean instances, because they are read as that type
     * during rendering and on click, and the raw List type does not check this.
     */
    public void setDoctors(List datas) {
        doctors.clear();
        doctors.addAll(datas);
//        render items
        llContainer.removeAllViews();
        // The old rows are removed first because renderItems only appends rows.
        renderItems();
    }

    // Lays out the doctor names in rows of three.
    void renderItems() {
        // Cell width is the screen width, minus the row's left and right padding and the two gaps
        // between cells, divided by three. For example, a 1080-pixel screen whose dimensions
        // resolve to 30, 70 and 28 pixels gives (1080 - 30 - 140 - 28) / 3 = 294.
        screenSize = StringUtils2.getScreenSize();
        int padding0 = (int) resources.getDimension(R.dimen.px20);
        int padding3 = (int) resources.getDimension(R.dimen.px28);
        int padding4 = (int) resources.getDimension(R.dimen.px30);
        int margin = (int) context.getResources().getDimension(R.dimen.px70);
        int width = (screenSize[0] - padding4 - margin * 2 - padding3) / 3;
        int size = 0;
        if (doctors.size() > 0) {
            size = doctors.size();
        }
        // With at least one doctor, the scroll view gets a fixed px300 height so that long lists
        // scroll; an empty list keeps the layout's own height.
        if (doctors.size() > 0) {
            mScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , (int) resources.getDimension(R.dimen.px300)));
        }
        // The row count rounds up: 7 doctors give ceil(7 / 3f) = 3 rows, with one cell in the last
        // row, and 0 doctors give no rows.
        int rows = (int) Math.ceil(size / 3f);
        int position = 0;
        for (int i = 0; i < rows; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(padding3, padding0, padding4, padding0);
            linearLayout.setLayoutParams(rowLayoutParams);
            // position counts across all rows and ends the inner loop at size, so the final row
            // may hold fewer than three cells.
            for (int j = 0; j < 3 && position < size; j++, position++) {
                TextView tvDoctor = (TextView) LayoutInflater.from(context).inflate(R.layout.view_pieces_item_text, null);
                // Copied into a final local so each click handler keeps its own cell's index
                // rather than the loop's last value.
                final int index = position;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                // Only the second and third cells get a left margin, which produces the two gaps
                // subtracted in the width above.
                if (j != 0) {
                    params.setMargins(margin, 0, 0, 0);
                }
                tvDoctor.setLayoutParams(params);
                tvDoctor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before notifying, and the listener is called
                        // without a null check, so it must be set before any tap.
                        dismiss();
                        ExeAdviceDoctorBean bean = new ExeAdviceDoctorBean();
                        if (doctors.size() > 0) {
                            bean = doctors.get(index);
                        }
                        listener.onItemClick(index, bean);
                    }
                });
                String doctorName = "";
                if (doctors.size() > 0) {
                    // Here i * 3 + j always equals position, the same index the click handler
                    // uses.
                    doctorName = doctors.get(i * 3 + j).EMPLOYEE_NAME;
                }
                tvDoctor.setText(doctorName);
                linearLayout.addView(tvDoctor);
            }
            llContainer.addView(linearLayout);
        }
    }

}
