/*
 * Shows clinic search results in a list. setData replaces the held list and notifies observers,
 * and getView binds one ClinicInfoBean per row through a holder kept in the row's tag. Each row
 * shows a facade image from the session's image root URL plus the bean's image name, the clinic
 * name, a joined address, categories with '|' turned into ',', and a phone line; null fields show
 * as empty text.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ClinicInfoBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class SearchResultClinicAdapter extends BaseAdapter {

    private List<ClinicInfoBean> clinics = new ArrayList<>();

    private Context context;

    private LayoutInflater inflater;

    public SearchResultClinicAdapter(Context context, List<ClinicInfoBean> clinics) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Keeps the caller's list by reference rather than copying it, so setData's clear and
        // addAll also change the caller's list.
        this.clinics = clinics;
    }

    public void setData(List<ClinicInfoBean> clinics) {
        // An empty argument just clears the held list; if the argument is the held list itself
        // nothing is copied, since clearing it first would empty the source before addAll.
        if (clinics.isEmpty()) {
            this.clinics.clear();
        } else if (clinics != this.clinics) {
            this.clinics.clear();
            this.clinics.addAll(clinics);
        }
        // Observers are notified in every branch, including when the held list is passed back
        // after the caller changed it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return clinics.size();
    }

    @Override
    public Object getItem(int position) {
        return clinics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow a clinic across a setData that
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A new row stores its holder as its tag so later recycled rows skip the view lookup.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ClinicInfoBean bean = clinics.get(position);
        // Both parts are turned from null into empty text, so only an empty image name skips
        // loading; root 'r/' and name 'a.jpg' load 'r/a.jpg'.
        String imageRootUrl = StringUtils2.nullToEmpty(UserSession.getInstance().getImageRootUrl());
        String imageName = StringUtils2.nullToEmpty(bean.getClinicFacadeName());
        if(imageName != null && !imageName.isEmpty()) {
            ImageLoader.loadImage(imageRootUrl + imageName, holder.clinicIv);
        } else {
            // A recycled row must drop the previous clinic's image, or it would keep showing it.
            holder.clinicIv.setImageDrawable(null);
        }

        holder.clinicNameTv.setText(StringUtils2.nullToEmpty(bean.getClinicName()));
        // Province, city, district and address are joined with no separator after the address
        // label.
        holder.clinicAddressTv.setText("地址 : " + StringUtils2.nullToEmpty(bean.getProvince()) + StringUtils2.nullToEmpty(bean.getCity()) + StringUtils2.nullToEmpty(bean.getDistrict()) + StringUtils2.nullToEmpty(bean.getAddress()));
        // A value such as 'a|b|c' is shown as 'a,b,c'.
        holder.clinicCategory.setText(StringUtils2.nullToEmpty(bean.getDiagnosisType1()).replace("|", ","));
        holder.clinicPhone.setText("电话 : " + StringUtils2.nullToEmpty(bean.getPhone()));

        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return clinics.isEmpty();
    }

    static class ViewHolder {

        @BindView(R.id.ll_clinic_item)
        LinearLayout layout;
        @BindView(R.id.iv_clinic_list_item_thumnail)
        ImageView clinicIv;
        @BindView(R.id.tv_clinic_list_item_title)
        TextView clinicNameTv;
        @BindView(R.id.tv_clinic_list_item_address)
        TextView clinicAddressTv;
        @BindView(R.id.tv_clinic_list_item_category)
        TextView clinicCategory;
        @BindView(R.id.tv_clinic_list_item_phone)
        TextView clinicPhone;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
