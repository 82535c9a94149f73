/*
 * Shows one patient's details: a header with photo, name, birth date, phone, groups and remark,
 * above a pull-to-refresh list of visit records. onCreate reads the patient from the intent, adds
 * the header to the list, fills it, and asks TreatNotePresenter for page 1; the presenter reports
 * back through showTreatNotes. The title button and the group text both lead to group settings,
 * whose result rewrites the group names, and a RecordFollowUpEvent reloads the records. The
 * patient, the record list and the list view are package-visible so the helper listener classes
 * can reach them.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PatientDetailAdapter;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.PatientGroupBean;
import com.braravan.clinic.app.bean.PatientTreatNoteBean;
import com.braravan.clinic.app.event.RecordFollowUpEvent;
import com.braravan.clinic.app.presenter.TreatNotePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view2.PatientTreatNoteCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者详情页面
 */
public class PatientDetailActivity extends PASwipeBackActivity
        implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>,
        PatientTreatNoteCallback {

    @BindView(R.id.plv_treat_note)
    PullToRefreshListView plvTreatNote;

    /**
     * POSTING delivers the event on the thread that posted it, and the reload reuses the current
     * page index.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RecordFollowUpEvent event) {

        presenter.loadTreatNotes(doctorId, casUuid, patient.getEmpiId(), pageIndex);
    }

    ImageView ivHeader;
    TextView tvHeaderTitle;
    TextView tvHeaderSubtitle;
    TextView tvGroupNames;
    TextView tvHeaderInfo;
    ImageView ivHeaderAction;
    LinearLayout llHeaderActions;
    TextView tvHeaderNote;

    /**
     * Every load in this activity uses pageIndex, which is set from this value and never changed
     * afterwards.
     */
    private final int initialPage = 1;
    private int pageIndex;
    List<PatientTreatNoteBean> treatNotes;
    PatientBean patient;

    private TreatNotePresenter presenter;
    private PatientDetailAdapter noteAdapter;
    private int fromType;

    private final String doctorId = UserSession.getInstance().getClinicId();
    private String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

    public static void start(Context context, PatientBean patient, int from) {
        // A null patient or a from value of -1 means nothing is started.
        if (patient == null || from == -1) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("from_type", from);
        bundle.putSerializable("patient_bean", patient);
        ActivityNavigator.startActivity(context, PatientDetailActivity.class, bundle);
    }
    public static void startWithGroup(Context context, PatientBean patient, int from, String groupId) {
        if (patient == null || from == -1) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("from_type", from);
        bundle.putSerializable("patient_bean", patient);
        // The group id is added only when it is non-empty, so a receiver sees the key missing
        // rather than blank.
        if (!TextUtils.isEmpty(groupId)) {
            bundle.putString("group_doctor_id", groupId);
        }
        ActivityNavigator.startActivity(context, PatientDetailActivity.class, bundle);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_detail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.patient_detail);
        titleBar.setRightBtnText(R.string.my_patients_group_setting);
        // The title button opens a bottom menu whose only item leads to group settings.
        titleBar.setRightBtnClickListener(new TitleActionListener(this));
    }

    /**
     * 头部：患者基本信息，作为列表头加入就诊记录列表
     */
    private void initHeader() {
        // Inflated without a parent, so the header takes its layout parameters from the list when
        // added.
        View header = getLayoutInflater().inflate(R.layout.header_patient_detail, null);
        ivHeader = (ImageView) header.findViewById(R.id.iv_header);
        tvHeaderTitle = (TextView) header.findViewById(R.id.tv_header_title);
        tvHeaderSubtitle = (TextView) header.findViewById(R.id.tv_header_subtitle);
        tvGroupNames = (TextView) header.findViewById(R.id.tv_group_names);
        tvHeaderInfo = (TextView) header.findViewById(R.id.tv_header_info);
        ivHeaderAction = (ImageView) header.findViewById(R.id.iv_header_action);
        llHeaderActions = (LinearLayout) header.findViewById(R.id.ll_header_actions);
        tvHeaderNote = (TextView) header.findViewById(R.id.tv_header_note);
        llHeaderActions.setOnClickListener(this);
        tvGroupNames.setOnClickListener(new GroupClickListener(this));
        // The header becomes the list's first row, which is why item positions are offset by the
        // header count.
        plvTreatNote.getRefreshableView().addHeaderView(header);
    }

    /**
     * 填充患者信息
     */
    private void showPatient() {
        ImageLoader.loadImageNoFade(patient.getHeadPhotoUrl(), ivHeader, R.drawable.icon_user_logo_default);
        tvHeaderTitle.setText(patient.getName());
        tvHeaderSubtitle.setText(DateUtils.formatBirthDate(patient.getPatientBirthDate()));
        tvHeaderInfo.setText(patient.getMobile());
        String[] groupNames = patient.getGroupNames();
        // A null group array shows empty text; otherwise names are joined with "、".
        tvGroupNames.setText(groupNames == null ? "" : TextUtils.join("、", groupNames));
        tvHeaderNote.setText(patient.remark);
    }

    /**
     * 就诊记录列表
     */
    private void initTreatNotes() {
        treatNotes = new ArrayList<>();
        noteAdapter = new PatientDetailAdapter(this, treatNotes);
        plvTreatNote.setAdapter(noteAdapter);
        plvTreatNote.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        plvTreatNote.setOnRefreshListener(this);
        plvTreatNote.setOnItemClickListener(new TreatNoteItemClickListener(this));
        presenter = new TreatNotePresenter(this);
        // The first load must follow the adapter setup, since its answer fills treatNotes and
        // notifies noteAdapter.
        pageIndex = initialPage;
        presenter.loadTreatNotes(doctorId, casUuid, patient.getEmpiId(), pageIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires from_type in the intent; the cast unboxes it, so a missing value would throw
        // here.
        fromType = (Integer) IntentUtils.getSerializableExtra(this, "from_type");
        patient = (PatientBean) IntentUtils.getSerializableExtra(this, "patient_bean");
        // Order matters: the header views must exist before showPatient fills them, and the header
        // is added before initTreatNotes sets the adapter, which older ListView versions require.
        initHeader();
        showPatient();
        initTreatNotes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分组设置返回：刷新患者所在分组
        if (requestCode == REQUEST_GROUP_SETTING && resultCode == RESULT_OK && data != null) {
            showGroupNames((List<PatientGroupBean>) data.getSerializableExtra("intent_choose_groups"));
        }
    }

    @Override
    protected String getTitleText() {
        return "app_WP_myPatients_detail";
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_header_actions) {
            PatientInfoActivity.start(this, patient.getEmpiId());
        }
    }

    /**
     * Request code shared with the group listeners so onActivityResult can tell the settings
     * screen's result apart.
     */
    static final int REQUEST_GROUP_SETTING = 1;


    private void showGroupNames(List<PatientGroupBean> groups) {
        // Only groups that report the patient as a member are kept; for example A in, B out and C
        // in gives "A、C、", trimmed to "A、C".
        StringBuilder group = new StringBuilder();
        final int size = groups.size();
        for (int i = 0; i < size; i++) {
            if (groups.get(i).isEmpiInGroup()) {
                group.append(groups.get(i).getGroupName())
                        .append("、");
            }
        }
        //移除 "、"
        if (group.length() > 0) group.setLength(group.length() - 1);
        tvGroupNames.setText(group.toString());
    }



    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // A pull reloads the same page, page 1, rather than moving to another page.
        presenter.loadTreatNotes(doctorId, casUuid, patient.getEmpiId(), pageIndex);
    }

    @Override
    public void showTreatNotes(boolean refresh, List<PatientTreatNoteBean> treatNotes) {
        plvTreatNote.onRefreshComplete();
        // The spinner stops for every answer, but only refresh answers change the rows; other
        // answers leave the list as it is.
        if (!refresh) return;
        this.treatNotes.clear();
        // A null or empty answer still clears the list, so the screen shows no records.
        if (treatNotes != null && treatNotes.size() > 0) {
            this.treatNotes.addAll(treatNotes);
        }
        noteAdapter.notifyDataSetChanged();
    }
}
