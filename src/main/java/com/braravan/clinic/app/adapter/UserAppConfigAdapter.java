/*
 * Fills a list of WorkPlatformBean panels, one switch row each, and reuses row views through a
 * ViewHolder kept as the view tag. getView finds or creates the holder, then bind() writes the
 * name and description and sets the switch from visibleStatus. bind() also installs a fresh toggle
 * listener that reports to the OnConfigChangeListener given at construction. setToggleCheckedIndex
 * forces a row's status back to 1 and redraws the list.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.WorkPlatformBean;
import com.braravan.clinic.app.widget.SwitchButton;

import java.util.List;

/**
 * Lists configurable panels as switch rows. Each user toggle reports its row position, panel code,
 * panel id and the state before the toggle to the listener.
 */
public class UserAppConfigAdapter extends BaseListAdapter<WorkPlatformBean> {


    /**
     * Must be non-null, since the toggle handler calls it without a check.
     */
    OnConfigChangeListener listener;

    public UserAppConfigAdapter(OnConfigChangeListener listener, Context context, List<WorkPlatformBean> data) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled row already carries its holder as the tag, so views are looked up only
            // once per row view.
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_app_config, inflater);
            // bindViews() must run before bind(), because it fills the @BindView fields that
            // bind() writes to.
            convertView = holder.bindViews();
            convertView.setTag(holder);
        }

        final WorkPlatformBean bean=data.get(position);
        holder.bind(position,bean);


        return convertView;
    }

    /**
     * Shows the switch at index checked again, e.g. after the server refused to turn off the last
     * panel.
     */
    public void setToggleCheckedIndex(int index) {
        // Only the bean changes here; notifyDataSetChanged() makes getView rebind the row so the
        // switch shows as checked.
        data.get(index).setVisibleStatus(1);
        notifyDataSetChanged();
    }

    public interface OnConfigChangeListener {
        void onConfigChanged(int position,String btnCode,String PanelId, boolean isConfig);
    }

    public class ViewHolder {

        @BindView(R.id.tv_app_name)
        TextView tvAppName;
        @BindView(R.id.tv_app_describe)
        TextView tvAppDescribe;
        @BindView(R.id.sb_config)
        SwitchButton sbConfig;

        View rootView;

        public ViewHolder(int layoutRes, LayoutInflater inflater) {
            rootView = inflater.inflate(layoutRes, null);
        }

        private View bindViews() {
            ButterKnife.bind(this, rootView);
            return rootView;
        }

        private void bind(final int position, final WorkPlatformBean bean) {

            tvAppName.setText(bean.getPanelName());
            tvAppDescribe.setText(bean.getPanelDesc());

            // The effect is disabled and the old listener removed before setChecked. This way,
            // restoring state on a recycled row neither animates nor fires the listener left over
            // from the row's previous position.
            sbConfig.setEnableEffect(false);
            sbConfig.setOnCheckedChangeListener(null);
            // Status 0 means unchecked and 1 checked. For example, a bean with visibleStatus 1
            // binds as on, and turning it off then reports isConfig true.
            if(bean.getVisibleStatus()==0){
                sbConfig.setChecked(false);
            }else if(bean.getVisibleStatus()==1){
                sbConfig.setChecked(true);
            }
            sbConfig.setEnableEffect(true);

            // A new listener on each bind captures this row's position and bean.
            sbConfig.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // isConfig is whether the panel was shown before this toggle.
                    if (isChecked) {
                        listener.onConfigChanged(position,bean.getPanelCode(),bean.getPanelId(), false);
                    } else {
                        listener.onConfigChanged(position,bean.getPanelCode(),bean.getPanelId(), true);
                    }

                }
            });
        }
    }


}
