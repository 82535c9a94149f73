/*
 * Lists treatment projects to add, each row with a project name, a quantity stepper and a delete
 * icon. Quantity text and delete taps are passed to the DiagnosisCallback together with the row
 * position. The adapter also remembers the row whose quantity field was last touched, and on the
 * next bind of that position it asks the stepper once to show the soft keyboard.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DiagnosisTreatBean;
import com.braravan.clinic.app.view2.DiagnosisCallback;
import com.braravan.clinic.app.widget.AddSubtractView;

public class TreatProjectAddAdapter extends BaseListAdapter<DiagnosisTreatBean> {

    /**
     * Set once in the constructor; it receives per-row text changes and delete requests.
     */
    private DiagnosisCallback listener;

    public TreatProjectAddAdapter(Context context,DiagnosisCallback listener) {
        super(context);
        this.listener=listener;
    }

    // row whose input should request the soft keyboard on the next bind, -1 for none
    private int focusPosition = -1;

    /**
     * Lets a caller pick the row that asks for the keyboard on its next bind; getView clears it
     * after use.
     */
    public void setFocusPosition(int position){
        focusPosition=position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_treat_add, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvProject.setText(data.get(position).getTreatProject());
        // A new watcher replaces the previous position's watcher on each bind, so text changes are
        // reported with the current position.
        holder.addSubtractView.setMyTextWatcher(new AddSubtractView.TextChangeListener() {
            @Override
            public void onTextChange(String s) {
                listener.showDiagnosisText(position,s);
            }
        });
        holder.addSubtractView.setEditValue(""+data.get(position).getTreatTime());
        // Releasing a touch on the edit field marks this row for the keyboard request.
        holder.addSubtractView.getEdit().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    focusPosition = position;
                }
                // Returning false leaves the touch unconsumed, so the edit field still handles it
                // normally.
                return false;
            }
        });
        if (focusPosition==position){
            holder.addSubtractView.setShowSoftInput();
            // Resetting to -1 means the keyboard is requested only on the first bind after the row
            // was marked, not on every redraw.
            focusPosition=-1;
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A delete tap reports only the position.
                listener.showDiagnosisIndex(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_project)
        TextView tvProject;
        @BindView(R.id.view_add_subtract)
        AddSubtractView addSubtractView;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
