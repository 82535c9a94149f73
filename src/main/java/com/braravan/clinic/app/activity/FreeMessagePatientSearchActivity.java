/*
 * Searches the clinic's patients by keyword and lets the user toggle them into a selection that
 * comes from the create screen and can go back to it. startForResult puts the current selection in
 * the intent under "intent_choose_patients", and initData reads it back into selectedPatients.
 * selectedPatients is the list given to the adapter alongside the search results. Each tap flips
 * one patient in or out and sets hasChanged. finish returns the whole selection as an OK result
 * only when hasChanged is set. The next-step button can instead pass the selection straight to the
 * template chooser.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PatientListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.widget.TopSearchView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class FreeMessagePatientSearchActivity extends PASwipeBackActivity
{
    
    @BindView(R.id.sv_search)
    TopSearchView svSearch;
    
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    
    @BindColor(R.color.common_view_highlight_color_disable)
    int highlightDisabledColor;
    
    @BindView(R.id.lv_search_patient)
    ListView lvSearchPatient;
    
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    
    private List<PatientBean> searchResults; // 搜索结果
    
    /**
     * Starts as the list passed by startForResult, or as an empty list when none was passed, and
     * is returned whole by finish.
     */
    private List<PatientBean> selectedPatients;
    
    private final String clinicId = UserSession.getInstance().getClinicId();
    
    private final String userUuid = UserSession.getInstance().getLoginInfo().casUuid;
    
    private boolean hasChanged; // 数据是否已修改
    
    private PatientListAdapter patientAdapter;
    
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_free_message_patient_search;
    }
    
    
    @SuppressWarnings("unchecked")
    static public void startForResult(Activity activity, List<PatientBean> selectedPatients, int requestCode)
    {
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be Serializable, such as the ArrayList the create
        // screen passes. Otherwise it throws ClassCastException.
        bundle.putSerializable("intent_choose_patients", (Serializable)selectedPatients);
        
        ActivityNavigator.startActivityForResult(activity, FreeMessagePatientSearchActivity.class, bundle, requestCode);
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData must run first, because it creates searchResults and the adapter that the text
        // listener touches.
        initData();
        initListeners();
    }
    
    
    private void initListeners()
    {
        svSearch.setOnTextChangeListener(new TopSearchView.TextChangeListener()
        {
            
            @Override
            public void onTextChanged(boolean isEmpty, String txt)
            {
                // Emptying the search box hides the tip and clears the results, but keeps the
                // selection.
                if (isEmpty)
                {
                    tvEmptyTip.setVisibility(View.GONE);
                    if (searchResults.size() > 0)
                    {
                        searchResults.clear();
                        patientAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        svSearch.setOnSearchClickListener(new TopSearchView.SearchListener()
        {
            
            @Override
            public void onSearch(String keyWord)
            {
                searchPatients(keyWord);
            }
        });
    }
    
    
    private void initData()
    {
        searchResults = new ArrayList<>();
        
        // Uses the same extra key that startForResult writes and that finish writes back.
        selectedPatients = (List<PatientBean>)getIntent().getSerializableExtra("intent_choose_patients");
        if (selectedPatients == null)
        {
            selectedPatients = new ArrayList<>();
        }
        
        // The adapter receives both lists, the results to show and the current selection.
        patientAdapter = new PatientListAdapter(this, searchResults, selectedPatients);
        lvSearchPatient.setAdapter(patientAdapter);
        
        updateNextStepButton();
    }
    
    
    @SuppressWarnings("unchecked")
    private void searchPatients(String keyWord)
    {
        // Each search starts from an empty list, so a failed or empty search shows no stale rows.
        tvEmptyTip.setVisibility(View.GONE);
        if (searchResults.size() > 0)
        {
            searchResults.clear();
            patientAdapter.notifyDataSetChanged();
        }
        
        // Without a clinic nothing is searched and no progress is shown.
        if (TextUtils.isEmpty(clinicId))
        {
            return;
        }
        
        showProgress(R.string.common_is_doing_request);
        
        ResponseCallback<BaseResponse<List<PatientBean>>> callback = new ResponseCallback<BaseResponse<List<PatientBean>>>()
        {
            
            @Override
            protected void onSuccess(BaseResponse<List<PatientBean>> response)
            {
                List<PatientBean> patients = response.getResult();
                // A null or empty reply shows the empty tip and leaves the list already cleared
                // above.
                if (patients == null || patients.size() == 0)
                {
                    tvEmptyTip.setVisibility(View.VISIBLE);
                    return;
                }
                
                tvEmptyTip.setVisibility(View.GONE);
                searchResults.clear();
                searchResults.addAll(patients);
                patientAdapter.notifyDataSetChanged();
            }
            
            
            @Override
            protected void onError(String errorCode, String errorMsg, boolean isStatusFailed)
            {
                showToast(errorMsg);
            }
        };
        
        // 诊所用户与内部员工只按诊所查询，医生用户还需带上自己的 uuid
        String doctorUuid;
        
        if (UserSession.getInstance().isClinicUser() || UserSession.getInstance().isInnerStaff())
        {
            doctorUuid = null;
        }
        else if (UserSession.getInstance().isDoctorUser())
        {
            doctorUuid = userUuid;
        }
        else
        {
            return;
        }
        
        // Sends the keyword with the same clinic and doctor filter the create screen uses.
        ClinicApiRequests.searchPatients(clinicId, doctorUuid, keyWord).enqueue(callback);
    }
    
    
    //已选数量与背景色的改变操作
    private void updateNextStepButton()
    {
        // Same rule as the create screen's button. Size 0 gives a disabled button with the flat
        // disabled color, and size 1 or more enables it with the selector background.
        int size = selectedPatients.size();
        tvNextStep.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.free_message_next_step, size));
        tvNextStep.setEnabled(size > 0);
        
        if (size > 0)
        {
            tvNextStep.setBackgroundResource(R.drawable.selector_common_orange_bg_0dp_radius);
        }
        else
        {
            tvNextStep.setBackgroundColor(highlightDisabledColor);
        }
    }
    
    
    @OnItemClick(R.id.lv_search_patient)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // No header is added to this list, so position indexes searchResults directly.
        PatientBean patient = searchResults.get(position);
        boolean isContains = selectedPatients.contains(patient);
        
        PatientListAdapter.PatientItemHolder holder = (PatientListAdapter.PatientItemHolder)view.getTag();
        
        if (isContains)
        {
            selectedPatients.remove(patient);
            holder.chooseIconView.setImageResource(R.drawable.icon_choose_normal);
        }
        else
        {
            selectedPatients.add(patient);
            holder.chooseIconView.setImageResource(R.drawable.icon_choose_down);
        }
        
        // Set even if a patient is toggled in and back out, so finish still returns a result.
        hasChanged = true;
        updateNextStepButton();
    }
    
    
    @Override
    public void finish()
    {
        // Without a change no result is set. The create screen then sees no RESULT_OK and keeps
        // its own picks.
        if (hasChanged)
        {
            Intent data = new Intent();
            data.putExtra("intent_choose_patients", (Serializable)selectedPatients);
            setResult(Activity.RESULT_OK, data);
        }
        
        super.finish();
    }
    
    
    @OnClick(R.id.tv_next_step)
    public void onClick(View view)
    {
        // Passes the current selection straight to the template chooser, skipping the create
        // screen.
        FreeMessageTemplateChooseActivity.launch(this, selectedPatients);
    }
    
}
