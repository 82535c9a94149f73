/*
 * Bottom sheet that asks the user to pick one of five fixed cancellation reasons and passes the
 * chosen text to a listener. onCreateDialog builds the Dialog and binds the views, then sets up
 * the window, the buttons and the list in that order. Tapping a row records its position and text
 * and redraws the list. Each row shows a tick only when its position equals selectedPosition. The
 * right button will not close the sheet until a reason is picked; the left one just closes it.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.BaseListAdapter;

import java.util.Arrays;

public class AppointCancelDialog extends DialogFragment {
    @BindView(R.id.lv_reason)
    ListView lvReason;
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.btn_right)
    TextView btnRight;

    private OnReasonSelectedListener listener;
    private AppointCancelReasonAdapter reasonAdapter;

    public void setOnReasonSelectedListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * An empty string means nothing is chosen yet, and onClick checks this before confirming. It
     * is set together with selectedPosition on each row tap.
     */
    private String selectedReason = "";

    /**
     * -1 matches no row, so no tick shows until the first tap. The inner ViewHolder.bind reads
     * this value.
     */
    public int selectedPosition = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rows follow this array's order, so a row's position is its index here and selects the
     * matching string.
     */
    private String[] reasons = {"该时段预约已满，无法接诊", "长时间联系不到客户，无法确认接诊", "客户信息填写错误，要求重新预约",
            "客户无法前往，要求取消或修改预约", "其他原因"};

    @OnClick({R.id.btn_left, R.id.btn_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                break;
            case R.id.btn_right:
                // With no selection, a toast appears and the early return keeps the sheet open.
                if (TextUtils.isEmpty(selectedReason)) {
                    Toast.makeText(getContext(), "请选择取消原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener is optional. Without one, confirm still dismisses.
                if (listener != null)
                    listener.onReasonSelected(selectedReason);
                break;
            // Any other id returns without dismissing.
            default:
                return;
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.dialog_bottom);
        dialog.setContentView(R.layout.dialog_appoint_cancel);
        // Binding must happen before applyButtonStyles and setupReasonList, because both use
        // btnLeft, btnRight and lvReason.
        ButterKnife.bind(this, dialog);
        configureDialog(dialog);
        applyButtonStyles();
        setupReasonList();
        return dialog;
    }
    
    public void configureDialog(Dialog dialog) {
        dialog.setCancelable(true);
        // Back closes the sheet, but a tap outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }
    
    public void applyButtonStyles() {
        btnLeft.setText("取消");
        btnLeft.setTextColor(getResources().getColor(R.color.color_orange));
        btnRight.setText("确定");
        btnRight.setTextColor(getResources().getColor(R.color.color_orange));
    }
    
    public void setupReasonList() {
        reasonAdapter = new AppointCancelReasonAdapter(getContext());
        reasonAdapter.setData2(Arrays.asList(reasons));

        lvReason.setAdapter(reasonAdapter);
        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the same row again keeps it selected. notifyDataSetChanged rebinds the
                // visible rows, so the tick moves to the new position.
                selectedPosition = position;
                selectedReason = reasonAdapter.getItem(position);
                reasonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * This is an inner, non-static class so that ViewHolder.bind can read the enclosing dialog's
     * selectedPosition.
     */
    public class AppointCancelReasonAdapter extends BaseListAdapter<String> {


        public AppointCancelReasonAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the holder in its tag. A new row inflates its view and stores
            // its holder there, so every row view this adapter returns carries one.
            if (contentView != null) {
                holder = (ViewHolder) contentView.getTag();
            } else {
                holder = new ViewHolder(R.layout.item_appoint_time, inflater);
                contentView = holder.getItemView();
                contentView.setTag(holder);
            }
            holder.bind(data.get(position), position);
            return contentView;
        }

        class ViewHolder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.iv_tick)
            ImageView ivTick;

            View itemView;

            public ViewHolder(int layoutId, LayoutInflater inflater) {
                // The view is inflated with a null parent, so the layout_ attributes on the item
                // root are not applied from a parent.
                this.itemView = inflater.inflate(layoutId, null);
                ButterKnife.bind(this, itemView);
            }

            public View getItemView() {
                return itemView;
            }

            public void bind(String s, int position) {
                tvTime.setText(s);
                // Visibility is set in both branches because a recycled row may still show the
                // tick from its previous position.
                if (position == selectedPosition) {
                    ivTick.setVisibility(View.VISIBLE);
                } else {
                    ivTick.setVisibility(View.GONE);
                }
            }
        }

    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(String reason);
    }
}
