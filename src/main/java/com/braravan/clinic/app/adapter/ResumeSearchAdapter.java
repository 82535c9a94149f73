/*
 * Renders resume search results, one row per ResumeSearchBean, showing rank name, experience,
 * location and expected salary. Each row is inflated fresh and filled straight from the bean. "不限"
 * stands in for a missing experience or city, and "面议" for a missing salary. setResumes replaces
 * the list and refreshes, and a null list shows no rows.
 */
package com.braravan.clinic.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ResumeSearchBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

/**
 * 简历搜索适配器
 */
public class ResumeSearchAdapter extends BaseAdapter {

    private Context context;
    private List<ResumeSearchBean> searchResumes;


    public ResumeSearchAdapter(Context context,List<ResumeSearchBean> resumes){
        this.context = context;
        this.searchResumes = resumes;
    }

    public void setResumes(List<ResumeSearchBean> resumes){
        this.searchResumes = resumes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return searchResumes !=null? searchResumes.size():0;
    }

    @Override
    public Object getItem(int position) {
        return searchResumes !=null? searchResumes.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is discarded and a new row is inflated each time, hence the suppressed
        // ViewHolder lint warning.
        convertView=LayoutInflater.from(context).inflate(R.layout.item_resume_search, null);
        SearchViewHolder holder=new SearchViewHolder();
        holder.headerImage=(ImageView)convertView.findViewById(R.id.civ_header);
        holder.jobTitleText=(TextView)convertView.findViewById(R.id.tv_job_title);
        holder.experienceText=(TextView)convertView.findViewById(R.id.tv_experience);
        holder.areaText=(TextView)convertView.findViewById(R.id.tv_area);
        holder.salaryText=(TextView)convertView.findViewById(R.id.tv_salary);
        ResumeSearchBean r = searchResumes.get(position);
        holder.jobTitleText.setText(StringUtils2.orEmpty(r.getRankName()));
        // A null or empty experience name shows "不限".
        if(StringUtils2.orEmpty(r.getExperienceName()).isEmpty()){
            holder.experienceText.setText("不限");
        }else{
            holder.experienceText.setText(StringUtils2.orEmpty(r.getExperienceName()));
        }
        // The city name is used only when cityId is non-empty; otherwise the area text starts as
        // "不限".
        String area = StringUtils2.orEmpty(r.getCityId()).isEmpty()?"不限":StringUtils2.orEmpty(r.getCityName());
        // Non-empty areaIds append "-" and the area names, e.g. city "CityA" and areas "AreaB"
        // give "CityA-AreaB", and with no city the result is "不限-AreaB".
        area = StringUtils2.orEmpty(r.getAreaIds()).isEmpty()?area:area +"-"+StringUtils2.orEmpty(r.getAreaNames());
        holder.areaText.setText(area);
        // Salaries are integer strings divided by 1000 with truncation: min "4500" and max "8000"
        // give "4K-8K", min "0" or empty and max "6000" give "6K以下", min "4500" and an empty max
        // give "4K以上", and both empty or "0" give "面议".
        String s = ((!StringUtils2.orEmpty(r.getExpectedSalaryMin()).isEmpty() && !StringUtils2.orEmpty(r.getExpectedSalaryMin()).equals("0"))
                || (!StringUtils2.orEmpty(r.getExpectedSalaryMax()).isEmpty() && !StringUtils2.orEmpty(r.getExpectedSalaryMax()).equals("0")))
                ?((StringUtils2.orEmpty(r.getExpectedSalaryMin()).isEmpty() || StringUtils2.orEmpty(r.getExpectedSalaryMin()).equals("0"))?(Integer.parseInt(r.getExpectedSalaryMax())/1000)+"K以下"
                :StringUtils2.orEmpty(r.getExpectedSalaryMax()).isEmpty()?(Integer.parseInt(r.getExpectedSalaryMin())/1000)+"K以上"
                :(Integer.parseInt(r.getExpectedSalaryMin())/1000)+"K"+"-"+(Integer.parseInt(r.getExpectedSalaryMax())/1000)+"K")
                :"面议";
        // The salary text above relies on Integer.parseInt, so a non-empty min or max that is not
        // an integer string throws NumberFormatException out of getView.
        holder.salaryText.setText(s);
        return convertView;
    }


    /**
     * Built fresh for each row and never stored as the view's tag.
     */
    class SearchViewHolder {
        public ImageView headerImage;
        public TextView jobTitleText;
        public TextView experienceText;
        public TextView areaText;
        public TextView salaryText;
    }
}
