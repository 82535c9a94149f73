/*
 * Shows a list of WifiScanResultBean entries with the scanned network's SSID and BSSID, a divider
 * and a mark on the selected network. getView reuses the ViewHolder stored as the tag, then styles
 * the row from the bean at its position.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.WifiScanResultBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class WifiListAdapter extends BaseListAdapter<WifiScanResultBean> {

    public WifiListAdapter(Context context, List<WifiScanResultBean> data) {
        super(context, data);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wifi, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WifiScanResultBean bean = data.get(position);
        // A null entry skips all binding, and a null scan result skips only the two texts.
        if (null != bean) {
            ScanResult scanResult = bean.mScanResult;
            if(scanResult!=null){
                holder.tvWifiName.setText(scanResult.SSID);
                holder.tvWifiMac.setText(scanResult.BSSID);
            }
            // 重新设置列表每一项的下划线(去头部)
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.mLine.getLayoutParams());
            // Margins are recomputed on every bind because the same view can move between the last
            // position and the others. For example, with 5 networks only position 4 gets the
            // full-width divider.
            if (position == data.size() - 1) {
                // 最后一个,将下划线设置成全屏
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                // 左侧留出边距 (左侧对其起始位置)
                layoutParams.setMargins(StringUtils2.dpToPx(context, 24.0F), 0, 0, 0);
            }
            holder.mLine.setLayoutParams(layoutParams);

            // This is set on every bind, so a recycled row cannot keep the mark from another
            // network.
            holder.ivWifiSelected.setVisibility(bean.isWifiSelected ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }


    public static class ViewHolder {
        @BindView(R.id.tv_wifi_name)
        TextView tvWifiName;
        @BindView(R.id.tv_wifi_mac)
        TextView tvWifiMac;
        @BindView(R.id.wifi_divider)
        View mLine; //分割线
        @BindView(R.id.img_selected_wifi)
        public ImageView ivWifiSelected; //已选中的wifi标识

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
