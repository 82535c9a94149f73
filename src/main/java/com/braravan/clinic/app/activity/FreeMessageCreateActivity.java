/*
 * Lets the user pick patients for a new free message from a paged pull-to-refresh list, then hands
 * the picks to the template chooser. onCreate binds views and then builds the list. A static
 * header row opens the search screen with the current picks, and onActivityResult replaces the
 * picks with whatever that screen returns. selectedPatients is the same list object given to
 * PatientListAdapter and passed to both follow-up screens. updateCompleteButton keeps the
 * next-step button in step with its size. Pages hold 20 rows, and pageIndex tracks the next page
 * to fetch.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PatientListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.model.response.PatientListResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FreeMessageCreateActivity extends PASwipeBackActivity implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    
    @BindView(R.id.lv_patient_choose)
    PullToRefreshListView lvPatientChoose;
    
    @BindView(R.id.tv_choose_complete)
    TextView tvChooseComplete;
    
    @BindColor(R.color.common_view_highlight_color_disable)
    int highlightDisabledColor;
    
    
    @BindView(R.id.tv_empty_tip)
    View tvEmptyTip;
    
    /**
     * Patients picked so far. The same list object goes to the adapter, the search screen and the
     * template chooser, and its size drives the next-step button.
     */
    private List<PatientBean> selectedPatients;
    
    private PatientListAdapter patientAdapter;
    
    /**
     * onActivityResult matches this request code to recognise a result from the search screen.
     */
    private final int REQUEST_CHOOSE_PATIENTS = 2;
    
    /**
     * Rows loaded so far across all pages. Index 0 is the first row after the header, which is why
     * clicks subtract the header count.
     */
    private List<PatientBean> patientList;
    
    /**
     * Next page to request when loading more. It is set to the loaded page plus one after each
     * non-null page, so after page 1 arrives it is 2.
     */
    private int pageIndex = 1;
    
    /**
     * Read once when the activity is constructed. An empty value means no load at all:
     * initPatientList shows the empty tip instead.
     */
    private final String clinicId = UserSession.getInstance().getClinicId();
    
    /**
     * Sent with queries only when the session is a doctor user.
     */
    private final String userUuid = UserSession.getInstance().getLoginInfo().casUuid;
    
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_free_message_create;
    }
    
    
    @Override
    protected String getTitleText()
    {
        return "app_WP_freeMSG_new";
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding must come before initPatientList, which uses lvPatientChoose, tvChooseComplete
        // and highlightDisabledColor.
        ButterKnife.bind(this);
        initPatientList();
        
    }
    
    
    @Override
    protected void initViews()
    {
        super.initViews();
        titleBar.setTopTitle(R.string.free_message_choose_patient);
        titleBar.setLeftBtnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        
    }
    
    
    /**
     * Kept as a field so the item listener can tell a tap on the search header from a tap on a
     * patient row.
     */
    private View headerView;
    
    
    private void initPatientList()
    {
        patientList = new ArrayList<>();
        selectedPatients = new ArrayList<>();
        
        headerView = layoutInflater.inflate(R.layout.header_patient_search_static, null);
        ListView listView = lvPatientChoose.getRefreshableView();
        // The header shifts every item position. The click handler subtracts the header count to
        // get back to patientList indexes.
        listView.addHeaderView(headerView);
        
        lvPatientChoose.setOnRefreshListener(this);
        
        patientAdapter = new PatientListAdapter(this, patientList, selectedPatients);
        lvPatientChoose.setAdapter(patientAdapter);
        
        lvPatientChoose.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (view == headerView)
                {
                    // 查找患者
                    AppDataSync.trackEvent(FreeMessageCreateActivity.this, "app_WP_freeMSG_new_search");
                    FreeMessagePatientSearchActivity.startForResult(FreeMessageCreateActivity.this, selectedPatients,
                            REQUEST_CHOOSE_PATIENTS);
                }
                else
                {
                    // getHeaderViewsCount counts every header on the inner ListView. With one
                    // header, a tap at position 3 maps to patientList index 2.
                    int headerViewsCount = lvPatientChoose.getRefreshableView().getHeaderViewsCount();
                    toggleSelection(view, position - headerViewsCount);
                }
            }
        });
        
        // Puts the button in its zero state before any data arrives: the label shows 0 and the
        // button is disabled.
        updateCompleteButton();
        
        // Without a clinic no request is made. The empty tip shows and pulling is turned off.
        if (TextUtils.isEmpty(clinicId))
        {
            updateListMode(false);
        }
        else
        {
            showProgress();
            loadPatients(true);
        }
        
    }
    
    /**
     * Formats the pick count into the next-step label and enables the button only when at least
     * one patient is picked. For example, size 0 gives a disabled button with the flat disabled
     * color, and size 2 gives an enabled button with the selector background.
     */
    private void updateCompleteButton()
    {
        int size = selectedPatients.size();
        tvChooseComplete.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.free_message_next_step, size));
        tvChooseComplete.setEnabled(size > 0);
        
        if (size > 0)
        {
            tvChooseComplete.setBackgroundResource(R.drawable.selector_common_orange_bg_0dp_radius);
        }
        else
        {
            tvChooseComplete.setBackgroundColor(highlightDisabledColor);
        }
    }
    
    
    @SuppressWarnings("rawtypes")
    private void toggleSelection(View view, int position)
    {
        // position is already header-adjusted. contains and remove rely on PatientBean.equals, so
        // a bean that is equal but came from another screen counts as the same patient.
        PatientBean patient = patientList.get(position);
        boolean isContains = selectedPatients.contains(patient);
        
        // Only the tapped row's icon is switched, through its holder, instead of redrawing the
        // whole list.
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
        
        updateCompleteButton();
    }
    
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        loadPatients(true);
    }
    
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        loadPatients(false);
    }
    
    private void loadPatients(final boolean clear)
    {
        // A refresh always asks for page 1. A load-more asks for pageIndex.
        final int page = clear ? 1 : pageIndex;
        ResponseCallback<PatientListResponse> callback = new ResponseCallback<PatientListResponse>()
        {
            
            @Override
            protected void onSuccess(PatientListResponse response)
            {
                hideProgress();
                lvPatientChoose.onRefreshComplete();
                
                List<PatientBean> patients = response.getResult().empiInfos;
                if (patients == null)
                {
                    // A null list ends the load without touching patientList. On a refresh this
                    // shows the empty tip and disables pulling. On a load-more it keeps both pull
                    // directions.
                    updateListMode(!clear);
                    return;
                }
                
                // Advances only after a non-null page, so an error or a null page retries the same
                // page next time.
                pageIndex = page + 1;
                
                if (clear)
                {
                    // A refresh replaces the old rows rather than appending to them.
                    patientList.clear();
                }
                
                patientList.addAll(patients);
                patientAdapter.notifyDataSetChanged();
                
                // An empty result after a refresh shows the empty tip and turns pulling off.
                // Otherwise both pull directions stay on.
                updateListMode(patientList.size() > 0);
            }
            
            
            @Override
            protected void onError(String errorCode, String errorMsg, boolean isStatusFailed)
            {
                // On failure, pageIndex and the loaded rows stay as they were.
                hideProgress();
                showToast(errorMsg);
                lvPatientChoose.onRefreshComplete();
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
        
        // Requests 20 rows of the chosen page. The callback above handles the reply.
        ClinicApiRequests.queryPatientsPage(true, clinicId, doctorUuid, page, 20).enqueue(callback);
        
    }
    
    
    /**
     * Toggles between the empty tip with pulling disabled and the list with both pull directions
     * enabled.
     */
    private void updateListMode(boolean hasPatients)
    {
        if (hasPatients)
        {
            tvEmptyTip.setVisibility(View.GONE);
            lvPatientChoose.setMode(PullToRefreshBase.Mode.BOTH);
        }
        else
        {
            tvEmptyTip.setVisibility(View.VISIBLE);
            lvPatientChoose.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
    
    
    /**
     * Reached through the binding class's debounced listener. The button is disabled while nothing
     * is picked.
     */
    @OnClick(R.id.tv_choose_complete)
    public void onClick(View view)
    {
        AppDataSync.trackEvent(this, "app_WP_freeMSG_new_next");
        FreeMessageTemplateChooseActivity.launch(this, selectedPatients);
    }
    
    
    @SuppressWarnings({"unchecked"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // The search screen sets RESULT_OK only after at least one toggle. Any other return leaves
        // the current picks untouched.
        if (resultCode == Activity.RESULT_OK)
        {
            
            switch (requestCode)
            {
                case REQUEST_CHOOSE_PATIENTS:
                    
                    if (data != null)
                    {
                        // The search screen returns its whole selection, so it replaces the picks
                        // rather than merging with them. Its contents are copied into the existing
                        // list object that the adapter and later screens use.
                        List<PatientBean> patients = (List<PatientBean>)data.getSerializableExtra("intent_choose_patients");
                        
                        selectedPatients.clear();
                        selectedPatients.addAll(patients);
                        
                        // Redraws every row so the check icons match the replaced picks.
                        patientAdapter.notifyDataSetChanged();
                        updateCompleteButton();
                    }
                    
                    break;
                
            }
        }
    }
    
}
