/*
 * Shows a bottom dialog listing departments and reports which one is tapped. showDialog takes the
 * list and the listener, keeping the list in the arguments and the listener in a field.
 * onCreateDialog builds the window and calls setupList, which feeds the list to the adapter and
 * maps a tapped position back to the same list. The listener gets the position, id and name, and
 * then the dialog dismisses itself.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.BaseListAdapter;
import com.braravan.clinic.app.bean.DepartmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室选择
 */
public class DepartmentSelectDialog extends DialogFragment {

    /**
     * Created anew on each call to setupList.
     */
    private StockWayAdapter adapter;

    /**
     * Held only in this field, so an instance recreated by the framework has none, and a tap just
     * dismisses the dialog.
     */
    private DepartmentSelectListener listener;

    @BindView(R.id.listview)
    ListView listView;

    private void setupList() {

        // The click handler indexes this same list by row position.
        final List<DepartmentBean> departmentBeanList = (ArrayList<DepartmentBean>) getArguments().getSerializable("departmentBeanList");

        adapter = new StockWayAdapter(getContext());

        adapter.setData(departmentBeanList);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DepartmentBean departmentBean = departmentBeanList.get(position);

                if (listener != null) {
                    listener.onSelect(position, departmentBean.getDepartmentId(),
                            departmentBean.getDepartmentName());
                }
                // Dismisses even when no listener is set.
                dismiss();
            }
        });
    }

    /**
     * The list is cast to ArrayList to store it as Serializable, so passing another List type
     * throws ClassCastException.
     */
    public void showDialog(FragmentActivity activity, List<DepartmentBean> departmentBeanList,DepartmentSelectListener listener) {

        this.listener = listener;

        Bundle bundle = new Bundle();
        bundle.putSerializable("departmentBeanList", (ArrayList<DepartmentBean>)departmentBeanList);

        setArguments(bundle);

        // If the activity has already saved its state, the IllegalStateException from show is
        // printed and the dialog is not shown.
        try {
            show(activity.getSupportFragmentManager(), "DepartmentSelectDialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.dialog_bottom);

        dialog.setContentView(R.layout.dialog_bottom_list);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // The window's attribute object is edited in place to bottom gravity and full width.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

        ButterKnife.bind(this, dialog);

        // setupList uses the bound listView, so it must run after bind.
        setupList();


        return dialog;
    }

    public interface DepartmentSelectListener {
        void onSelect(int position, String departmentId,
               String departmentName);
    }


    /**
     * Renders each department as a row showing its name, reusing row views through the holder
     * stored in each view's tag.
     */
    static class StockWayAdapter extends BaseListAdapter<DepartmentBean> {

        public StockWayAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // A recycled view carries its holder in the tag, so the layout is inflated only for
            // new rows.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder(R.layout.item_stock_update_way, inflater, context);
                convertView = viewHolder.getItemView();
                convertView.setTag(viewHolder);
            }

            DepartmentBean s = data.get(position);
            // A null element leaves whatever text the reused row already had.
            if (s != null) {
                viewHolder.tvName.setText(s.getDepartmentName());
            }

            return convertView;
        }

        /**
         * Inflates one row and binds its name view through the holder's binding.
         */
        class ViewHolder {

            @BindView(R.id.tv_name)
            TextView tvName;

            View itemView;
            Context context;

            public ViewHolder(int layoutId, LayoutInflater inflater, Context context) {
                // Inflated without a parent, so the list sets the row's layout params when it adds
                // the row.
                itemView = inflater.inflate(layoutId, null);
                this.context = context;
                ButterKnife.bind(this, itemView);
            }

            public View getItemView() {
                return itemView;
            }
        }
    }
}
