/*
 * Shows a paged list of patients for one record type and a filter key that starts as the current
 * date, and lets the user move a patient on in treatment. Loads come from loadData, both pull
 * gestures, a NamedCount event whose count matches the type, and onResume after a
 * PatientListRefreshEvent set needRefresh. Every load goes through loadPatients, which asks for
 * page pageNo with 20 rows, replaces or appends patientList and, inside
 * WirelessMedicalRecordActivity, reports the total for the tab. Row action 1 opens the reception
 * screen at once, while 0 and 2 first go through changeStatus, which posts a refresh event on
 * success and then opens that screen.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.braravan.clinic.app.activity.WirelessMedicalRecordActivity;
import com.braravan.clinic.app.adapter.PatientListInRecordAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.PatientInRecordBean;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.NamedCount;
import com.braravan.clinic.app.event.PatientListRefreshEvent;
import com.braravan.clinic.app.model.response.ChangeStatusResponse;
import com.braravan.clinic.app.model.response.PatientListInRecordResponse;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.AppDataSync;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 无线诊疗患者列表fragment
 */
public class PatientListInRecordFragment extends AppFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
	@BindView(R.id.lv_patient_list)
	PullToRefreshListView m_lvPatientList;

	/**
	 * Next page to request; full reloads reset it to 1, and it grows only when a page returns
	 * rows.
	 */
	private int pageNo = 1;
	/**
	 * Read from the "type" argument, or 0 without one; sent as text in the query and compared with
	 * NamedCount.count.
	 */
	private int recordType;
	/**
	 * Every NamedCount event replaces this key, even one for another type, so the next load of
	 * each such fragment uses the new key.
	 */
	private String filterKey = DateUtils.getCurrentDate();
	private PatientListInRecordAdapter patientAdapter;

	/**
	 * Set by PatientListRefreshEvent and consumed once in onResume.
	 */
	private boolean needRefresh = false;
	/**
	 * Passed to the adapter through setRecords and filled in place by loadPatients.
	 */
	private List<PatientInRecordBean> patientList = new ArrayList<>();
	/**
	 * These two are read once when the object is created and used only by changeStatus;
	 * loadPatients reads the session again on each call.
	 */
	private String clinicId = UserSession.getInstance().getClinicId();
	private String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

	/**
	 * Stores the record type under "type" so onCreateView can read it back.
	 */
	public static PatientListInRecordFragment newInstance(int type) {
		PatientListInRecordFragment fragment = new PatientListInRecordFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_record_patient_list, container, false);
		ButterKnife.bind(this, view);
		// Read here so the type is set before onActivityCreated builds the adapter with it.
		if (getArguments() != null) {
			recordType = getArguments().getInt("type");
		}
		return view;
	}

	@Override
	protected void loadData() {
		super.loadData();
		// Every loadData starts again from page one.
		pageNo = 1;
		showProgress(R.string.common_is_getting_data_request);
		loadPatients();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// BOTH allows pull-down to reload and pull-up for the next page; the view_no_data layout
		// is the list's empty view.
		m_lvPatientList.setMode(PullToRefreshBase.Mode.BOTH);
		m_lvPatientList.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_no_data, null, false));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The adapter is built with the record type and itemListener; this fragment is its own
		// OnRefreshListener2.
		patientAdapter = new PatientListInRecordAdapter(getActivity(), recordType, itemListener);
		patientAdapter.setRecords(patientList);
		m_lvPatientList.setAdapter(patientAdapter);

		m_lvPatientList.setOnRefreshListener(this);
	}

	@Override
	protected boolean useEventBus() {
		return true;
	}

	/**
	 * POSTING delivers the event on the posting thread.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onEvent(PatientListRefreshEvent event) {
		// Only records the flag; the reload waits for the next onResume.
		needRefresh = event.isNeedRefresh;
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onEvent(NamedCount namedCount) {
		// The key is stored first, but only the fragment whose type equals count reloads: an event
		// with count 2 reloads only the list created with type 2.
		filterKey = namedCount.name;
		if (recordType == namedCount.count) {
			pageNo = 1;
			showProgress(R.string.common_is_getting_data_request);
			loadPatients();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The flag is cleared first, so one event causes one reload; changeStatus posts the event
		// before opening the reception screen, so returning from it reloads the list.
		if (needRefresh) {
			needRefresh = false;
			pageNo = 1;
			showProgress(R.string.common_is_getting_data_request);
			loadPatients();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down restarts at page one, which makes loadPatients replace the rows.
		pageNo = 1;
		loadPatients();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up keeps pageNo, which already points past the last page that returned rows.
		loadPatients();
	}

	/**
	 * Handles action types 0, 1 and 2 from the adapter; any other value does nothing.
	 */
	PatientListInRecordAdapter.OnRecordActionListener itemListener = new PatientListInRecordAdapter.OnRecordActionListener() {
		@Override
		public void onAction(PatientInRecordBean patient, int type) {
			switch (type) {
				case 0: {
					changeStatus(patient, type);
					// The tracking call runs right after the request is queued, before its result
					// is known.
					AppDataSync.trackEvent(getActivity(), "app_WP_mobileDiagnosis_receive");
				}
				break;
				case 1: {
					PatientReceptionActivity.start(getActivity(), patient, type);
				}
				break;
				case 2: {
					changeStatus(patient, type);
				}
				break;
			}
		}
	};

	private void changeStatus(final PatientInRecordBean patient, final int type) {
		// Returns without a request or message when a session id is empty or there is no patient.
		if (TextUtils.isEmpty(clinicId) || TextUtils.isEmpty(casUuid) || patient == null) {
			return;
		}

		ResponseCallback<ChangeStatusResponse> callback = new ResponseCallback<ChangeStatusResponse>() {
			@Override
			protected void onSuccess(ChangeStatusResponse entity) {
				// Posted before the reception screen opens, so this fragment's needRefresh is
				// already set when it resumes.
				EventBusUtil.post(new PatientListRefreshEvent(true));
				// A non-empty acographyId from the reply replaces the patient's own value, so the
				// reception screen receives it.
				if (entity.getResult() != null
					&& !TextUtils.isEmpty(entity.getResult().acographyId)) {
					patient.ACOGRAPHY_ID = entity.getResult().acographyId;
				}
				PatientReceptionActivity.start(getActivity(), patient, type);
			}

			@Override
			protected void onError(String code, String message, boolean isSSO) {
				showToast(message);

			}
		};

		// Action 0 maps to state "01" and action 2 to "21"; itemListener sends no other type here,
		// and any other value would leave the state empty.
		String state = "";
		switch (type) {
			case 0:
				state = "01";
				break;
			case 2:
				state = "21";
				break;
		}

		// recordId is added only when the patient has a non-empty APPT_RECORD_ID; on a
		// JSONException the trace is printed and the request is still sent with whatever fields
		// were added.
		JSONObject object = new JSONObject();
		try {
			object.put("departmentId", patient.DEPARTMENT_ID);//诊疗大科id
			object.put("empiId", patient.EMPI_ID);//患者主索引ID
			object.put("triageId", patient.TRIAGE_ID);//分诊ID
			object.put("treatmentState", patient.TREATMENT_STATE);//就诊状态
			object.put("treatmentType", patient.VISIT_TYPE);//安排类型
			object.put("acographyId", patient.ACOGRAPHY_ID);
			if (!TextUtils.isEmpty(patient.APPT_RECORD_ID)) {
				object.put("recordId", patient.APPT_RECORD_ID);//预约记录id
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ClinicApiRequests.changeTreatmentStatus(clinicId, casUuid, state, object.toString()).enqueue(callback);
	}

	private void loadPatients() {
		ResponseCallback<PatientListInRecordResponse> responseCallback = new ResponseCallback<PatientListInRecordResponse>() {
			@Override
			protected void onSuccess(PatientListInRecordResponse patientListInRecordResponse) {
				// unbind sets the list view to null, so a reply arriving after the view is gone is
				// ignored.
				if ( m_lvPatientList == null ) return;

				m_lvPatientList.onRefreshComplete();
				hideProgress();
				if (patientListInRecordResponse.getResult() != null) {
					List<PatientInRecordBean> dataSource = patientListInRecordResponse.getResult().dataSource;
					// Page 1 means a full reload, so old rows are dropped; pageNo grows only when
					// rows arrive, e.g. page 1 with 20 rows moves to 2, and an empty page 2 leaves
					// it at 2.
					if (pageNo == 1) {
						patientList.clear();
					}
					if (dataSource != null && dataSource.size() > 0) {
						pageNo++;
						patientList.addAll(dataSource);
					}
					hideProgress();
					patientAdapter.notifyDataSetChanged();
					// The total is reported only when the host is a WirelessMedicalRecordActivity,
					// which uses it for this type's tab count.
					if (getActivity() != null && getActivity() instanceof WirelessMedicalRecordActivity) {
						((WirelessMedicalRecordActivity)getActivity()).updateTabCount(recordType, patientListInRecordResponse.getResult().totalRecord);
					}
				}

			}

			@Override
			protected void onError(String code, String reason, boolean isSSO) {
				if ( m_lvPatientList == null ) return;

				m_lvPatientList.onRefreshComplete();
				hideProgress();
				showToast(reason);
			}

			@Override
			public boolean shouldShowLoading() {
				// Returns false so that progress is driven only by this fragment's showProgress
				// and hideProgress calls.
				return false;
			}
		};

		// Reads the clinic id and casUuid from the session afresh and sends recordType as text
		// with a page size of 20.
		ClinicApiRequests.queryPatientListInRecord(filterKey, UserSession.getInstance().getClinicId(), UserSession.getInstance().getLoginInfo().casUuid, String.valueOf(recordType), pageNo, 20).enqueue(responseCallback);
	}
}
