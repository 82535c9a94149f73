/*
 * Searches either patients on the server or a staff list already held in memory, and opens the
 * chosen entry. The static starters put "from_type", "search_type" and sometimes "check_bean" into
 * the bundle. initViews reads these back, picks the hint, the backing list and the adapter, and
 * wires the search view so that both the search action and each text change call searchPatients or
 * filterStaff. searchPatients sends a request and applies only the reply whose keyword still
 * equals currentKeyword. filterStaff matches staff locally by name, phone fields and pinyin.
 * onItemClick maps the tapped row back into the shown list and opens a detail or attendance
 * screen.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.MixedItemAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.PinyinUtils;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

public class PatientOrStaffSearchActivity extends PASwipeBackActivity {

    /**
     * Values for the "search_type" extra. With any other value, including the -1 default, no
     * adapter is created and both search listeners do nothing.
     */
    public static int SEARCH_TYPE_PATIENT = 0;
    public static int SEARCH_TYPE_STAFF = 1;
    public static int SEARCH_TYPE_ATTENDANCE_STAFF = 2;
    /**
     * Read once, when the activity object is constructed. Construction throws a
     * NullPointerException if getLoginInfo() returns null at that moment.
     */
    private final String clinicId = UserSession.getInstance().getClinicId();
    private final String userCasUuid = UserSession.getInstance().getLoginInfo().casUuid;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.lv_search_patient)
    ListView lvSearchPatient;
    @BindView(R.id.sv_search)
    TopSearchView svSearch;
    private MixedItemAdapter adapter;
    /**
     * Backs the adapter for a patient search only. It is null for the staff types, so the staff
     * branches never touch it.
     */
    private List<PatientBean> patients;
    /**
     * Holds a reference to a static list owned by ClinicStaffActivity or StaffListActivity rather
     * than a copy, so each filter pass sees that list as it is at the time.
     */
    private List<ClinicStaffBean> allStaff;
    private List<ClinicStaffBean> filteredStaff;
    private int fromType;
    private int searchType;
    /**
     * The keyword of the latest patient request. It is null after the text is cleared, and replies
     * are dropped unless their keyword equals it.
     */
    private String currentKeyword;
    private PatientHomeActivityNew.PatientCheckBean checkBean;

    /**
     * A fromType of -1 starts nothing. Any other value opens a patient search, but only 1 and 2
     * lead searchPatients to send a request.
     */
    public static void startSearch(Context context, int fromType) {
        if (fromType == -1)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", fromType);
        bundle.putInt("search_type", SEARCH_TYPE_PATIENT);
        ActivityNavigator.start(context, PatientOrStaffSearchActivity.class, bundle);
    }

    /**
     * Same as startSearch, but adds checkBean. searchPatients passes it to the request, and its
     * groupId is used both for fromType 2 requests and when opening a patient from the results.
     */
    public static void startSearchWithCheck(Context context
            , PatientHomeActivityNew.PatientCheckBean checkBean, int fromType) {
        if (fromType == -1)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", fromType);
        bundle.putInt("search_type", SEARCH_TYPE_PATIENT);
        bundle.putSerializable("check_bean", checkBean);
        ActivityNavigator.start(context, PatientOrStaffSearchActivity.class, bundle);
    }

    /**
     * Puts no "from_type", so fromType reads back as its -1 default. searchPatients then matches
     * neither request branch.
     */
    public static void startSearchByType(Context context, int searchType) {
        if (searchType == -1)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("search_type", searchType);
        ActivityNavigator.start(context, PatientOrStaffSearchActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_search;
    }

    /**
     * Runs from initTitleBar after searchType has been read. The attendance type, like any unknown
     * type, falls back to the base title.
     */
    @Override
    protected String getTitleText() {
        if (searchType == SEARCH_TYPE_PATIENT) {
            return "app_WP_myPatients_search";
        } else if (searchType == SEARCH_TYPE_STAFF) {
            return "app_WP_myEmployees_search";
        } else {
            return super.getTitleText();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and registers onItemClick through
        // PatientOrStaffSearchActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        // Both extras default to -1 when missing. For example, startSearchByType leaves fromType
        // at -1.
        fromType = IntentUtils.getIntExtra(this, "from_type", -1);
        searchType = IntentUtils.getIntExtra(this, "search_type", -1);
        // The title depends on the search type, which is only known now.
        initTitleBar();
        // Null unless the activity was started with startSearchWithCheck. Every later use checks
        // for null first.
        checkBean = (PatientHomeActivityNew.PatientCheckBean) IntentUtils.getSerializableExtra(this, "check_bean");

        svSearch.setReturnButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (searchType == SEARCH_TYPE_PATIENT) {
            svSearch.setHint(R.string.clinic_staff_search_hint);
            patients = new ArrayList<>();
            adapter = new MixedItemAdapter<>(this, patients);
        } else if (searchType == SEARCH_TYPE_STAFF || searchType == SEARCH_TYPE_ATTENDANCE_STAFF) {
            if (searchType == SEARCH_TYPE_STAFF) {
                svSearch.setHint(R.string.clinic_staff_search_hint);
                // Either source list may be null or empty. filterStaff handles both cases by
                // showing the empty tip.
                allStaff = ClinicStaffActivity.staffList;
            } else if (searchType == SEARCH_TYPE_ATTENDANCE_STAFF) {
                svSearch.setHint(R.string.attendance_staff_search_hit);
                allStaff = StaffListActivity.staffs;
            }
            // The adapter wraps this exact list, so results are shown by clearing and adding to
            // it, then calling notifyDataSetChanged.
            filteredStaff = new ArrayList<>();
            adapter = new MixedItemAdapter<>(this, filteredStaff);
        }

        lvSearchPatient.setAdapter(adapter);

        svSearch.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                if (searchType == SEARCH_TYPE_PATIENT) {

                    searchPatients(keyword);

                } else if (searchType == SEARCH_TYPE_STAFF || searchType == SEARCH_TYPE_ATTENDANCE_STAFF) {

                    filterStaff(keyword);

                }
            }
        });

        svSearch.setOnTextChangeListener(new TopSearchView.TextChangeListener() {
            @Override
            public void onTextChanged(boolean isEmpty, String s) {
                // Non-empty text searches on every change, so a patient search sends one request
                // per keystroke, and stale replies are filtered by the keyword check.
                if (!isEmpty) {
                    if (searchType == SEARCH_TYPE_PATIENT) {
                        searchPatients(s);
                    } else if (searchType == SEARCH_TYPE_STAFF || searchType == SEARCH_TYPE_ATTENDANCE_STAFF) {
                        filterStaff(s);
                    }
                } else {
                    tvEmptyTip.setVisibility(View.GONE);
                    // Setting the keyword to null makes any patient reply still in flight fail the
                    // TextUtils.equals check, so it cannot refill the list after clearing.
                    currentKeyword = null;
                    if (searchType == SEARCH_TYPE_PATIENT && patients.size() > 0) {
                        patients.clear();
                        adapter.notifyDataSetChanged();
                    } else if (searchType == SEARCH_TYPE_STAFF
                            || searchType == SEARCH_TYPE_ATTENDANCE_STAFF) {
                        if (filteredStaff.size() > 0) {
                            filteredStaff.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }

    /**
     * For a ListView, position counts header rows. The patient and staff branches index their
     * lists with it unchanged, while the attendance branch first subtracts the header count.
     */
    @OnItemClick(R.id.lv_search_patient)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (searchType == SEARCH_TYPE_PATIENT) {//点击病人界面 跳转到  病人信息界面
            AppDataSync.trackEvent(this, "app_WP_myPatients_search_detail");
            // A group-filtered search (fromType 2 with a non-empty checkBean.groupId) opens the
            // detail with that group. Every other case uses the plain start.
            if (fromType == 2 && null != checkBean
                    && !TextUtils.isEmpty(checkBean.groupId)) {
                PatientDetailActivity.startWithGroup(this, patients.get(position)
                        , fromType, checkBean.groupId);
            } else {
                PatientDetailActivity.start(this, patients.get(position), fromType);
            }
        } else if (searchType == SEARCH_TYPE_STAFF) {
            ClinicStaffDetailActivity.launch(this, filteredStaff.get(position));
        } else if (searchType == SEARCH_TYPE_ATTENDANCE_STAFF) {
            int headerViewsCount = lvSearchPatient.getHeaderViewsCount();
            // Example: with one header view, tapping position 1 picks filteredStaff index 0.
            ClinicStaffBean staffBean = filteredStaff.get(position - headerViewsCount);
            // A staff entry without a userId opens nothing.
            if (!TextUtils.isEmpty(staffBean.userId)) {
                startActivity(DailyAttendanceActivity
                        .createIntentWithUser(this, staffBean.employeeName, staffBean.userId));
            }
        }
    }

    /**
     * Rebuilds filteredStaff from allStaff on each call. The previous results are cleared first,
     * so the empty tip and the list always reflect only the current keyword.
     */
    private void filterStaff(String keyword) {
        if (filteredStaff.size() > 0) {
            filteredStaff.clear();
            adapter.notifyDataSetChanged();
        }

        // With no source staff there is nothing to match, so the tip is shown. The list has
        // already been emptied above.
        if (allStaff == null || allStaff.size() == 0) {
            tvEmptyTip.setVisibility(View.VISIBLE);
            return;
        }

        for (ClinicStaffBean staffBean : allStaff) {

            // The pinyin form lets a keyword typed in Latin letters match a name written in
            // Chinese characters.
            String pinYin = PinyinUtils.toPinyin(staffBean.employeeName);

            // String.contains is case-sensitive and matches any substring. For example, keyword
            // "138" matches a mobile of "13800000000". Both mobile fields, employeeMoblie and
            // employeeMobile, are checked.
            if ((staffBean.employeeName != null && staffBean.employeeName.contains(keyword))
                    || (staffBean.employeeMoblie != null && staffBean.employeeMoblie.contains(keyword))
                    || (staffBean.employeeMobile != null && staffBean.employeeMobile.contains(keyword))
                    || pinYin.contains(keyword)) {
                filteredStaff.add(staffBean);
            }
        }

        // An empty result needs no notify, because the list was already emptied and notified at
        // the top when it had entries.
        if (filteredStaff.size() == 0) {
            tvEmptyTip.setVisibility(View.VISIBLE);
        } else {
            tvEmptyTip.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the shown patients right away, then queries the server asynchronously. Only the reply
     * for the latest keyword fills the list.
     */
    private void searchPatients(String keyword) {
        tvEmptyTip.setVisibility(View.GONE);
        if (patients.size() > 0) {
            patients.clear();
            adapter.notifyDataSetChanged();
        }

        // Without a clinic id no request is sent, and the list stays empty.
        if (TextUtils.isEmpty(clinicId)) {
            return;
        }

        showProgress(R.string.common_is_doing_request);

        currentKeyword = keyword;
        // This final copy is captured by the callback, while currentKeyword moves on with every
        // newer call. Example: typing "a" then "ab" sends two requests; if the reply for "a"
        // arrives after currentKeyword became "ab", it is dropped.
        final String requestKeyword = keyword;

        ResponseCallback<BaseResponse<List<PatientBean>>> callback =
                new ResponseCallback<BaseResponse<List<PatientBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<PatientBean>> response) {
                        if (!TextUtils.equals(requestKeyword, currentKeyword)) {
                            return;
                        }
                        List<PatientBean> list = response.getResult();
                        // A null or empty result shows the tip and leaves the list as it was
                        // cleared at the start.
                        if (list != null && list.size() != 0) {
                            tvEmptyTip.setVisibility(View.GONE);

                            // Cleared again because a response for an earlier keystroke may have
                            // filled the list in the meantime. Only the response for the latest
                            // keyword is applied.
                            patients.clear();
                            patients.addAll(list);

                            adapter.notifyDataSetChanged();
                        } else {
                            tvEmptyTip.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(String response, String message, boolean isServerError) {

                    }
                };

        // fromType 1 passes the user's casUuid as the second argument. fromType 2 passes the check
        // bean's groupId, or null without a bean. Any other fromType sends nothing.
        if (fromType == 1) {

            ClinicApiRequests.searchPatientsByFilter(clinicId, userCasUuid, checkBean, keyword).enqueue(callback);

        } else if (fromType == 2) {

            ClinicApiRequests.searchPatientsByFilter(clinicId
                    , checkBean != null ? checkBean.groupId : null, checkBean, keyword).enqueue(callback);

        }
    }
}
