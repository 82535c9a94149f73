/*
 * Shows a list of extra treatment fees. Each row has a label, a quantity field with add/subtract
 * controls and a delete icon. Rows are recycled through a ViewHolder stored as the view tag and
 * rebound for each position. Quantity edits are written into the bean's treatmentNum and then
 * reported through onDataChanged. Delete taps report the row position through onItemDelete.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view2.LoadingView;
import com.braravan.clinic.app.widget.AddSubtractView;

import java.util.List;

public class AdditionalProjectAddAdapter extends BaseListAdapter<RecipeExtraFeeBean> {
    /**
     * Called back after every quantity edit and on every delete tap.
     */
    ItemActionListener listener;

    public AdditionalProjectAddAdapter(Context mContext, List<RecipeExtraFeeBean> list,
                                       ItemActionListener listener) {
        super(mContext, list);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_additional_project_add, inflater);
            convertView = holder.bindView();
            convertView.setTag(holder);
        }
        holder.bindData(data.get(position), position);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_delete)
        ImageView        ivDelete;
        @BindView(R.id.tv_project)
        TextView         tvProject;
        @BindView(R.id.view_add_subtract)
        AddSubtractView viewAddSubtract;
        @BindView(R.id.tv_right)
        TextView         tvRight;
        View itemView;

        public ViewHolder(int resId, LayoutInflater inflater) {
            itemView = inflater.inflate(resId, null);
        }

        public View bindView() {
            ButterKnife.bind(this, itemView);
            return itemView;
        }

        public void bindData(RecipeExtraFeeBean bean, final int position) {
            // In chain mode the label is only the treatment name. Otherwise the name, price and
            // unit (run through nullToEmpty) are filled into the additional_project_price format
            // string.
            tvProject.setText(AppDataSync.chainMode ? bean.treatmentName : String.format(WanjiaApplication.getAppContext()
                    .getString(R.string.additional_project_price), bean.treatmentName,
                            bean.treatmentPrice, StringUtils.nullToEmpty(bean.treatmentUnitName)));
            viewAddSubtract.setMyTextWatcher(new AddSubtractView.TextChangeListener() {
                @Override
                public void onTextChange(String s) {
                    // Empty text or a lone "." is stored as "0". Any other text is stored exactly
                    // as typed, with no parsing and no stock check.
                    if (TextUtils.isEmpty(s) || ".".equals(s)) {
                        data.get(position).treatmentNum = "0";
                    } else {
                        data.get(position).treatmentNum = s;
                    }
                    // Runs on every change, the zero case included, so the listener sees each
                    // edit.
                    listener.onDataChanged();
                }
            });
            viewAddSubtract.setEditValueSelection(bean.treatmentNum);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemDelete(position);
                }
            });

            // Only the row at position 0 asks for the soft keyboard.
            if (position == 0) {
                viewAddSubtract.setShowSoftInput();
            }
        }
    }

    /**
     * Extends LoadingView, so one object provides the row callbacks together with whatever
     * LoadingView declares.
     */
    public interface ItemActionListener extends LoadingView {
        void onDataChanged();

        void onItemDelete(int position);
    }
}
