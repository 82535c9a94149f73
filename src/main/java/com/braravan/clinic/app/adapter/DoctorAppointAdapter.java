/*
 * Shows doctors in a list, each row with an avatar, a name, up to two department names and one
 * action button. Which callback the button fires depends on the type chosen at construction. Type
 * 1 also shows a booked-over-limit count. Callers swap the list through setDoctors, which
 * refreshes the view, or through replaceDoctors, which does not. Each row is rebuilt in getView
 * from the bean's status and quota fields.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DoctorCanBeAppointedBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Each enabled row's button calls back to the listener that matches appointType, so that listener
 * must be set before the row can be tapped.
 */
public class DoctorAppointAdapter extends BaseAdapter {


    public interface  OnDoctorSelectListener{
        void onDoctorSelected(int position,String doctorId);
    }

    public interface OnAppointListener {

        void onAppoint(View view, String doctorId, int position);
    }

    private OnAppointListener appointListener;

    private OnDoctorSelectListener doctorSelectListener;

    private List<DoctorCanBeAppointedBean> doctors = new ArrayList<DoctorCanBeAppointedBean>();

    private boolean selectMode = false;

    /**
     * Only 1 (book through OnAppointListener) and 2 (pick through OnDoctorSelectListener) are
     * acted on; any other value leaves enabled buttons with no action and hides the hint row.
     */
    private int appointType = 1;

    private Context context;

    public DoctorAppointAdapter(Context context, List<DoctorCanBeAppointedBean> doctors, int type) {
        this.context = context;
        this.doctors = doctors;
        this.appointType = type;
    }

    /**
     * A pick list: starts empty, and clicks go to OnDoctorSelectListener (type 2).
     */
    public DoctorAppointAdapter(Context context) {
        this(context, new ArrayList<DoctorCanBeAppointedBean>(), 2);
    }

    public void setAppointListener(OnAppointListener appointListener) {
        this.appointListener = appointListener;
    }

    public void setDoctorSelectListener(OnDoctorSelectListener doctorSelectListener) {
        this.doctorSelectListener = doctorSelectListener;
    }

    public void setDoctors(List<DoctorCanBeAppointedBean> doctors) {
        this.doctors = doctors;
        notifyDataSetChanged();
    }

    /**
     * Only changes the button label on the next bind, because it does not call
     * notifyDataSetChanged.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Unlike setDoctors, this skips notifyDataSetChanged, so the caller must refresh the list
     * itself.
     */
    public void replaceDoctors(List<DoctorCanBeAppointedBean> doctorList){
        this.doctors = doctorList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty so the ListView draws nothing instead of failing.
        return null != doctors ? doctors.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != doctors && doctors.size() > 0 ? doctors.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with no parent, so its layout params come from the ListView
            // rather than the row's root attributes.
            view = LayoutInflater.from(context).inflate(R.layout.item_new_appoint, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final DoctorCanBeAppointedBean doctor = doctors.get(position);

        // The avatar URL is the session's image root joined to the bean's relative icon path, with
        // the default user logo shown until it loads.
        ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + doctor.getHEAD_ICON(), holder.avatar, R.drawable.icon_user_logo_default);

        holder.name.setText(doctor.getDEPTORDOC_NAME());
        String department = "";
        // The first two department names are joined with commas, and "..." is added if there are
        // more; for example ["A","B","C"] gives "A,B..." and ["A","B"] gives "A,B". The trailing
        // comma is cut off by the substring call.
        if (doctor.getDEPARTMENTS()!=null&&doctor.getDEPARTMENTS().size() > 0) {
            if (doctor.getDEPARTMENTS().size() > 2) {
                for (int i = 0; i < 2; i++) {
                    department = department + doctor.getDEPARTMENTS().get(i) + ",";
                }
                department = department.substring(0, department.length() - 1) + "...";
            } else {
                for (String dep : doctor.getDEPARTMENTS()) {
                    department = department + dep + ",";
                }
                department = department.substring(0, department.length() - 1);
            }
        }

        // An empty department text hides the view, but in type 1 the hint block below overrides
        // this visibility again.
        holder.department.setVisibility(TextUtils.isEmpty(department) ? View.GONE : View.VISIBLE);
        holder.department.setText(department);
        // Status 1 is always bookable, 2 and 3 never; otherwise the remaining quota decides
        boolean enabled = doctor.getSTATUS() == 1 ? true : doctor.getSTATUS() == 2 || doctor.getSTATUS() == 3 || doctor.getSURPLUS_QTY() <= 0 ? false : true;

        if (enabled) {
            holder.addButton.setEnabled(true);
            holder.addButton.setTextColor(Color.WHITE);
            holder.addButton.setBackgroundResource(R.drawable.selector_common_orange_bg_2dp_radius);
            if (selectMode) {
                holder.addButton.setText(R.string.select);
            }
            // The holder is copied into a final local so the anonymous listener can pass the
            // clicked button view to onAppoint.
            final ViewHolder viewHolder = holder;
            holder.addButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (2==appointType) {
                        doctorSelectListener.onDoctorSelected(position, doctor.getDEPTORDOC_ID());
                    } else if (1==appointType) {
                        appointListener.onAppoint(viewHolder.addButton, doctor.getDEPTORDOC_ID(), position);
                    }
                }
            });
        } else {
            // A disabled button keeps whatever text and color the recycled row last had; only its
            // background and clickability change.
            holder.addButton.setEnabled(false);
            holder.addButton.setBackgroundResource(R.drawable.bg_appoint_confirm_disable);
        }
        if (1==appointType) {
            holder.hintLayout.setVisibility(View.VISIBLE);
            int limitQty = doctor.getLIMIT_QTY();
            // A zero limit means no quota, so the count is hidden. Otherwise the text shows
            // booked/limit, where booked is limit minus surplus; for example limit 10 and surplus
            // 3 show "7/10".
            if (0 != limitQty) {
                int surplusQty = doctor.getSURPLUS_QTY();
                holder.hintText.setText((limitQty - surplusQty) + "/" + limitQty);
                holder.hintPrefix.setVisibility(View.VISIBLE);
                holder.department.setVisibility(View.VISIBLE);
                holder.hintText.setVisibility(View.VISIBLE);
            } else {
                holder.hintPrefix.setVisibility(View.GONE);
                holder.hintText.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the department's space in the layout while the
                // count is hidden.
                holder.department.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.hintLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches the row's child views in the row's tag so recycled rows skip repeated findViewById
     * calls.
     */
    private static class ViewHolder {
        public ImageView avatar;
        public TextView addButton;
        public TextView name;
        public TextView department;
        public LinearLayout hintLayout;
        public TextView hintText;
        public TextView hintPrefix;


        public ViewHolder(View rootView) {
            avatar = (ImageView) rootView.findViewById(R.id.civ_doctor_header);
            addButton = (TextView) rootView.findViewById(R.id.tv_make_new_appoint);
            name = (TextView) rootView.findViewById(R.id.tv_new_appoint_doctor_name);
            department = (TextView) rootView.findViewById(R.id.tv_appoint_doctor_department);
            hintLayout = (LinearLayout) rootView.findViewById(R.id.ll_already_appointed_hint);
            hintText = (TextView) rootView.findViewById(R.id.tv_already_appointed_hint);
            hintPrefix = (TextView) rootView.findViewById(R.id.tv_already_appointed_prefix);
        }

    }

}
