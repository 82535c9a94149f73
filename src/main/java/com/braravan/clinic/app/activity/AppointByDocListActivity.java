/*
 * Shows a pull-to-refresh list of doctors or of departments that can be booked, chosen by the int
 * appointType intent extra (2 for doctors, 1 for departments). Lists load through DoctorPresenter
 * for the deptId from the intent, and results come back through showAppointableDoctors or
 * showAppointableError. After each successful load, a placeholder entry with an empty id is
 * appended to mean nothing specific was chosen. Picking a row posts an AppointmentEvent with the
 * chosen id and name on the default EventBus and closes the screen. Incoming AppointmentEvents of
 * types 2, 4 or 5 reload the list.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindString;
import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DoctorAppointAdapter;
import com.braravan.clinic.app.adapter.DoctorAppointAdapter.OnDoctorSelectListener;
import com.braravan.clinic.app.bean.DoctorCanBeAppointedBean;
import com.braravan.clinic.app.event.AppointmentEvent;
import com.braravan.clinic.app.presenter.DoctorPresenter;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.view2.DoctorAppointableView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointByDocListActivity extends PASwipeBackActivity implements OnDoctorSelectListener, DoctorAppointableView {
	/**
	 * Intent extra names read in onCreate, under which callers put the clinic id and the
	 * appointment type.
	 */
	public static String clinicIdKey = "clinicId";
	public static String appointTypeKey = "appointType";

	@BindView(R.id.doc_list)
	PullToRefreshListView mListView;
	@BindString(R.string.department_not_distributed)
	String departmentNotDistributed;
	@BindString(R.string.doctor_not_distributed)
	String doctorNotDistributed;

	int page = 1;
	DoctorAppointAdapter adapter;
	DoctorPresenter presenter;

	private String clinicId;
	private String searchKey;
	private String sortKey;
	private int appointType;
	/**
	 * The list last handed to the adapter. onDoctorSelected indexes into it by row position, so it
	 * must match what the adapter shows.
	 */
	private List<DoctorCanBeAppointedBean> doctors;
	String deptId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_appoint_by_doc;
	}

	@Override
	protected void initViews() {

	}

	protected boolean enableSwipeBack() {
		return true;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		clinicId = getIntent().getStringExtra(clinicIdKey);
		appointType = getIntent().getIntExtra(appointTypeKey, 0);
		adapter = new DoctorAppointAdapter(this);
		presenter = new DoctorPresenter(this);
		// Only types 2 and 1 set a title. Any other value, including the default 0 when the extra
		// is missing, keeps whatever title the title bar already has.
		if (appointType == 2) {
			titleBar.setTopTitle("选择医生");
		} else if (appointType == 1) {
			titleBar.setTopTitle(getResources().getString(R.string.choose_dept));
		}
		mListView.setAdapter(adapter);

		// BOTH enables pull-down and pull-up, and getLoadingLayoutProxy(false, true) selects only
		// the end (pull-up) loading layout, so these labels change only the footer.
		mListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		mListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_label));
		mListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_label));
		mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loding_more_label));
		
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				// Pull-down reloads the whole list for the current deptId.
				presenter.loadAppointableDoctors(deptId, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
				page++;
			}
		});
		adapter.setDoctorSelectListener(this);
		// Read under a literal key rather than the static keys, and it must be set before
		// loadDoctors because every load passes it.
		this.deptId = getIntent().getStringExtra("deptId");
		loadDoctors();
	}

	private void loadDoctors() {
		presenter.loadAppointableDoctors(deptId, false);
	}

	@Override
	public void showAppointableDoctors(boolean success, List<DoctorCanBeAppointedBean> doctors) {
		if (success) {
			//the appended last entry stands for no specific doctor or department
			DoctorCanBeAppointedBean defDoc = new DoctorCanBeAppointedBean();
			// The empty id is how onDoctorSelected recognises the placeholder.
			defDoc.setDEPTORDOC_ID("");
			defDoc.setSTATUS(1);
			if (2 == appointType) {
				defDoc.setDEPTORDOC_NAME(doctorNotDistributed);
			} else if (1 == appointType) {
				defDoc.setDEPTORDOC_NAME(departmentNotDistributed);
			}
			defDoc.setLIMIT_QTY(0);
			// A null result becomes a one-slot list so the placeholder can still be shown alone.
			if(doctors == null)
				doctors = new ArrayList<>(1);
			// The placeholder is appended to the list the presenter passed in, so that list object
			// is changed and then kept as this.doctors.
			doctors.add(defDoc);
			this.doctors = doctors;
			if (this.doctors.size() > 0) {
				adapter.setDoctors(this.doctors);
			} else {
				ErrorViewUtils.showEmptyView(this, mListView, null, WanjiaApplication.getAppContext().getString(R.string.empty_doctors_for_appt), "", R.drawable.img_common_no_data);
			}
		} else {
			showToast("获取医生列表失败");
		}
		// Runs after both outcomes so the pull-to-refresh indicator stops.
		mListView.onRefreshComplete();
	}

	@Override
	public void showAppointableError(String error, String popText) {
		// The retry action repeats the same load for the current deptId.
		ErrorViewUtils.showErrorView(this, mListView, error, popText, R.drawable.img_common_no_data, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// retry loading the doctor list
				presenter.loadAppointableDoctors(deptId, false);
			}
		});
	}

	@Override
	public void onDoctorSelected(int position, String deptId) {
		// The position indexes straight into doctors, so the placeholder is at the last position.
		DoctorCanBeAppointedBean doctor = doctors.get(position);
		AppointmentEvent booking = new AppointmentEvent();
		if (2 == appointType) {
			// In doctor mode the placeholder's empty id is replaced by the doctorNotDistributed
			// text, so subscribers receive that text as docId. In department mode an empty deptId
			// is passed on unchanged.
			if ("".equals(doctor.getDEPTORDOC_ID())) {
				booking.docId = doctorNotDistributed;
			} else {
				booking.docId = doctor.getDEPTORDOC_ID();
			}
			booking.docName = doctor.getDEPTORDOC_NAME();
		} else if (1 == appointType) {
			booking.deptId = doctor.getDEPTORDOC_ID();
			booking.deptName = doctor.getDEPTORDOC_NAME();
		}
		// With POSTING subscribers, EventBus delivers the event inside this call, before finish
		// closes the screen.
		EventBus.getDefault().post(booking);
		finish();
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onEvent(AppointmentEvent event) {
		// Only types 2, 4 and 5 trigger a reload, and other types are ignored. POSTING runs this
		// on the thread that posted the event.
		if (2 == event.type || 5 == event.type || 4 == event.type) {
			presenter.loadAppointableDoctors(deptId, false);
		}
	}
}
