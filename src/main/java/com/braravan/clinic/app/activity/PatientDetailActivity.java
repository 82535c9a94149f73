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
import com.braravan.clinic.app.view2.PatientTreatNoteCallback;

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
     * POSTING runs this on the thread that posted the event. The reload uses the current pageIndex
     * rather than initialPage.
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
        // Does nothing when patient is null or from is -1.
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
        // The group id is put in only when it is neither null nor empty, so the key is absent
        // otherwise.
        if (!TextUtils.isEmpty(groupId)) {
            bundle.putString("group_doctor_id", groupId);
        }
        ActivityNavigator.startActivity(context, PatientDetailActivity.class, bundle);
    }
    @Override
    protected native int getLayoutId();

    @Override
    protected native boolean useEventBus();

    @Override
    protected native void initViews();

    private native void f();

    private native void g();

    private native void h();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    protected native String getTitleText();

    @Override
    public native void onClick(View view);


    /**
     * Joins the names of groups that contain the patient with "、". For example, A and B give
     * "A、B", and none gives empty text. A null list throws.
     */
    private void showGroupNames(List<PatientGroupBean> groups) {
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



    /**
     * Reloads the current pageIndex and does not reset it.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        presenter.loadTreatNotes(doctorId, casUuid, patient.getEmpiId(), pageIndex);
    }

    @Override
    public void showTreatNotes(boolean refresh, List<PatientTreatNoteBean> treatNotes) {
        // Runs for every result, before the refresh check returns early.
        plvTreatNote.onRefreshComplete();
        // When refresh is false, the notes passed in are not added to the list.
        if (!refresh) return;
        // The list is cleared even if the new notes are null or empty, so the display then goes
        // empty.
        this.treatNotes.clear();
        if (treatNotes != null && treatNotes.size() > 0) {
            this.treatNotes.addAll(treatNotes);
        }
        noteAdapter.notifyDataSetChanged();
    }
}
