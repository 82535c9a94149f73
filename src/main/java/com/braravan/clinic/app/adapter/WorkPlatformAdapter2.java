/*
 * Lists work-platform panels, each with an icon, a name, a description and an add button. The
 * button's state comes from the user type, the static set of open panel codes in
 * ApplicationCenterActivity, and the panel's config id. One shared click listener, built in the
 * constructor, reads each row's position from a view tag and passes it to OnAddClickListener.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.ApplicationCenterActivity;
import com.braravan.clinic.app.bean.WorkPlatformBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

/**
 * 工作平台
 */
public class WorkPlatformAdapter2 extends BaseAdapter {

    private Context context;
    private List<WorkPlatformBean> items;
    private OnAddClickListener listener;


    public WorkPlatformAdapter2(Context context, List<WorkPlatformBean> items, OnAddClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // One listener serves every row; it reads the position that getView stores in the button's
        // tag, so no listener object is made per bind.
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.tag_item_app_add);
                WorkPlatformAdapter2.this.listener.onAddClick(position);
            }
        };
    }

    public interface OnAddClickListener {
        void onAddClick(int position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView desc;
        TextView addButton;

        public ViewHolder(View itemView) {
            this.icon = (ImageView) itemView.findViewById(R.id.iv_workplatform);
            this.name = (TextView) itemView.findViewById(R.id.tv_workplatform);
            this.desc = (TextView) itemView.findViewById(R.id.tv_workplatform_intro);
            this.addButton = (TextView) itemView.findViewById(R.id.tv_workplatform_add);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_application_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WorkPlatformBean item = items.get(position);


        if (item.getPanelIconUrl() != null && item.getPanelIconUrl().contains("drawable://")) {
            ImageLoader.loadResourceId(Integer.valueOf(item.getPanelIconUrl().replace("drawable://", "")), holder.icon);
        } else {
            ImageLoader.loadImageWithPlaceholder(item.getPanelIconUrl(), holder.icon, R.drawable.icon_application_default);
        }

        holder.name.setText(StringUtils2.orEmpty(item.getPanelName()));
        holder.desc.setText(StringUtils2.orEmpty(item.getPanelDesc()));

        // Chain users never see the add button, so the state rules below apply only to other
        // users.
        if (UserSession.getInstance().isChainUser()) {
            holder.addButton.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            // A panel already open takes priority and shows a disabled "open" label. A blank
            // config id means the panel is not added yet, so the button is active. Any other
            // config id shows it as already added.
            if (ApplicationCenterActivity.openPanelCodes.contains(item.getPanelCode())) {
                holder.addButton.setEnabled(false);
                holder.addButton.setText(R.string.app_center_add_be_open);
                holder.addButton.setTextColor(WanjiaApplication.getAppContext().getResources().getColor(R.color.common_text_color_secondary));
                holder.addButton.setBackgroundResource(R.drawable.bg_common_frame_stroke);
            } else if (StringUtils.isBlank(item.getPanelConfigId())) {
                holder.addButton.setEnabled(true);
                holder.addButton.setText(R.string.app_center_add);
                holder.addButton.setTextColor(WanjiaApplication.getAppContext().getResources().getColor(R.color.common_view_highlight_color));
                holder.addButton.setBackgroundResource(R.drawable.selector_common_orange_frame);
            } else {
                holder.addButton.setEnabled(false);
                holder.addButton.setText(R.string.app_center_add_already);
                holder.addButton.setTextColor(WanjiaApplication.getAppContext().getResources().getColor(R.color.common_text_color_secondary));
                holder.addButton.setBackgroundResource(R.drawable.bg_common_frame_stroke);
            }
        }

        // The position is reset on every bind because convertView is recycled and would otherwise
        // carry a stale position into the shared listener.
        holder.addButton.setTag(R.id.tag_item_app_add, position);
        holder.addButton.setOnClickListener(clickListener);

        return convertView;
    }

    private View.OnClickListener clickListener;

}
