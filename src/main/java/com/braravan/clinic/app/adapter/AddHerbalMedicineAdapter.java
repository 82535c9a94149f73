/*
 * Lists herbal medicines in an editable form: each row shows a drug name, a unit and a dose field
 * with add/subtract controls. getView reuses a row's ViewHolder through the view tag and rebinds
 * it to the bean at the current position. Dose edits are written straight back to that bean in the
 * adapter's data list. Delete taps and stock warnings go to the IndexView passed in, and delete
 * taps carry the row position.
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
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view2.IndexView;
import com.braravan.clinic.app.widget.AddSubtractView;

public class AddHerbalMedicineAdapter extends BaseListAdapter<HerbalMedicineBean> {
    /**
     * Receives delete requests by row position and messages about stock limits.
     */
    IndexView listener;

    public AddHerbalMedicineAdapter(Context context, IndexView listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_treat_add, inflater);
            convertView = holder.bindView();
            convertView.setTag(holder);
        }
        holder.bindData(data.get(position), position);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_delete)           ImageView        ivDelete;
        @BindView(R.id.tv_project)          TextView         tvProject;
        @BindView(R.id.view_add_subtract)   AddSubtractView viewAddSubtract;
        @BindView(R.id.tv_right)            TextView         tvRight;
        View itemView;

        public ViewHolder(int resId, LayoutInflater inflater) {
            itemView = inflater.inflate(resId, null);
        }

        public View bindView() {
            ButterKnife.bind(this, itemView);
            // Runs once per inflated row, because bindView is called only when no recycled view is
            // available.
            viewAddSubtract.setInputTypeDecimal();
            return itemView;
        }

        public void bindData(HerbalMedicineBean bean, final int position) {
            tvProject.setText(bean.getDrugName());
            // Parsing and then reformatting turns the stored dose into float text, so a stored "5"
            // is shown as "5.0".
            viewAddSubtract.setEditValue(String.valueOf(Float.valueOf(bean.getDrugDose())));
            tvRight.setText(bean.getDrugUnitName());
            // The watcher captures this bind's position, so edits are written to
            // data.get(position).
            viewAddSubtract.setMyTextWatcher(new AddSubtractView.TextChangeListener() {
                @Override
                public void onTextChange(String s) {
                    // An empty field or a lone decimal point cannot be parsed as a float, so both
                    // are stored as a dose of "0".
                    if (TextUtils.isEmpty(s) || ".".equals(s)) {
                        data.get(position).setDrugDose("0");
                    } else {
                        // The dose is capped at realInventoryCount only when autoSync is on. For
                        // example, with a stock of 10, typing 12 shows the toast and puts the
                        // stock count back into both the field and the bean.
                        if (AppDataSync.autoSync) {
                            if (Float.valueOf(s) > data.get(position).realInventoryCount) {
                                listener.showToast("此药品最大库存量为" + data.get(position).realInventoryCount + ",已超过最大库存量");
                                viewAddSubtract.setEditValue(String.valueOf(data.get(position).realInventoryCount));
                                // Moves the cursor to the end of the replaced text, so further
                                // typing appends to it.
                                viewAddSubtract.getEdit().setSelection(viewAddSubtract.getEdit().length());
                                data.get(position).setDrugDose(String.valueOf(data.get(position).realInventoryCount));
                                return;
                            }
                        }
                        // Storing the reparsed value keeps the saved dose in the same float form
                        // as the display, so typing "3" saves "3.0".
                        data.get(position).setDrugDose(String.valueOf(Float.valueOf(s)));
                    }
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.showIndex(position);
                }
            });

            // Only the row at position 0 asks for the soft keyboard.
            if (position == 0) {
                viewAddSubtract.setShowSoftInput();
            }
        }
    }
}
