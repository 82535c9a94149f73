/*
 * Offers the stock-in or stock-out ways in a bottom list. The type and, for stock-out, the way
 * name shown now travel in the fragment arguments, which either newInstance or showDialog sets.
 * onCreateDialog reads the arguments back, builds the names from StockUpdateRecordBean by code and
 * marks the matching row. A tap then goes to the listener before the dialog is dismissed. The
 * listener is held only in a field, so an instance recreated from its arguments has none, and a
 * tap then only dismisses.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.BaseListAdapter;
import com.braravan.clinic.app.bean.StockUpdateRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list for picking a stock-in or stock-out way (入库方式 / 出库方式). The listener gets the
 * zero-based index in the list and the way's name; the way code is index + 1, as in
 * StockUpdateRecordBean.getStockInType / getStockOutType.
 */
public class StockUpdateWayDialog extends DialogFragment {

    /**
     * These are the values of the way_type argument. getWayNames treats any value other than
     * TYPE_STOCK_OUT as stock-in.
     */
    public static final int TYPE_STOCK_IN = 0;
    public static final int TYPE_STOCK_OUT = 1;

    /**
     * Ways offered per type: codes 1-3 for stock-in, 1-5 for stock-out.
     */
    private static final int STOCK_IN_WAY_COUNT = 3;
    private static final int STOCK_OUT_WAY_COUNT = 5;

    private OnWaySelectedListener listener;

    /**
     * A stock-out way dialog; selectedWay is the name shown now, highlighted in the list.
     */
    public static StockUpdateWayDialog newInstance(String selectedWay) {
        StockUpdateWayDialog dialog = new StockUpdateWayDialog();
        Bundle bundle = new Bundle();
        // Only the stock-out dialog is built this way; the stock-in ways are shown through
        // showDialog.
        bundle.putInt("way_type", TYPE_STOCK_OUT);
        bundle.putString("selected_way", selectedWay);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnWaySelectedListener(OnWaySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the ways of the given type (TYPE_STOCK_IN or TYPE_STOCK_OUT).
     */
    public void showDialog(FragmentActivity activity, int type, OnWaySelectedListener listener) {
        // These new arguments replace any that newInstance set, so no selected_way remains and no
        // row is marked.
        this.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putInt("way_type", type);
        setArguments(bundle);
        // show throws IllegalStateException once the activity has saved its state. The exception
        // is printed and the dialog is not shown.
        try {
            show(activity.getSupportFragmentManager(), "StockUpdateWayDialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The way names, in code order.
     */
    static List<String> getWayNames(int type) {
        // Codes count up from 1, so list index i holds code i + 1. For stock-out, position 2 is
        // the name for code "3".
        List<String> ways = new ArrayList<>();
        if (type == TYPE_STOCK_OUT) {
            for (int i = 1; i <= STOCK_OUT_WAY_COUNT; i++) {
                ways.add(StockUpdateRecordBean.getStockOutType(String.valueOf(i)));
            }
        } else {
            for (int i = 1; i <= STOCK_IN_WAY_COUNT; i++) {
                ways.add(StockUpdateRecordBean.getStockInType(String.valueOf(i)));
            }
        }
        return ways;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.dialog_bottom);
        dialog.setContentView(R.layout.dialog_bottom_list);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The dialog sits at the bottom of the screen at full width.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

        Bundle args = getArguments();
        // Without arguments the dialog falls back to the stock-in ways with nothing selected.
        int type = args != null ? args.getInt("way_type", TYPE_STOCK_IN) : TYPE_STOCK_IN;
        String selectedWay = args != null ? args.getString("selected_way") : null;

        final List<String> ways = getWayNames(type);
        StockWayAdapter adapter = new StockWayAdapter(getContext());
        adapter.setData(ways);
        // indexOf gives -1 when selectedWay is null or not a listed name, and -1 matches no row
        // position in getView.
        adapter.setSelectedPosition(ways.indexOf(selectedWay));

        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onWaySelected(position, ways.get(position));
                }
                // The listener runs first, while the dialog is still showing.
                dismiss();
            }
        });
        return dialog;
    }

    public interface OnWaySelectedListener {
        void onWaySelected(int index, String name);
    }

    static class StockWayAdapter extends BaseListAdapter<String> {

        public StockWayAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row view is inflated only when no recycled view is passed in.
                convertView = inflater.inflate(R.layout.item_stock_update_way, null);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvName.setText(data.get(position));
            // The selected state is set on every bind, so a recycled row does not keep the mark of
            // the position it showed before.
            tvName.setSelected(position == selectedPosition);
            return convertView;
        }
    }
}
