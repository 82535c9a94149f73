/*
 * Shows a doctor's patients as an expandable list of groups, with separate views for search, the
 * full patient list and the group list. Group rows live in patientGroups and each group's children
 * live in patientsByGroup under the group id. The event-bus handlers add, rename or drop entries
 * in both structures and then refresh groupAdapter. A long press on a child row opens a
 * confirmation dialog; confirming sends a removal request, and only its success callback removes
 * the row locally. Clicks on the search or tab views open the search screen or
 * PatientsListActivity with a list type and a patient count.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PatientExpandableAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.PatientClinicGroupBean;
import com.braravan.clinic.app.bean.PatientGroupBean;
import com.braravan.clinic.app.event.PatientGroupEvent;
import com.braravan.clinic.app.event.PatientGroupEvent2;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.PatientsClinicHomeResponse;
import com.braravan.clinic.app.model.response.PatientsHomeResponse;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientsHomeActivity extends PASwipeBackActivity {

    /**
     * Bound by PatientsHomeActivity_ViewBinding, which also routes this list's item clicks and
     * long clicks to onItemClick and onItemLongClick.
     */
    @BindView(R.id.elv_my_patients)
    ExpandableListView elvMyPatients;
    /**
     * These three views are compared by reference against the clicked item view, so a click is
     * routed to a screen only when the list supplies these exact instances.
     */
    private TextView tvTabMyPatients;
    private TextView tvTabGroup;
    private View layoutSearch;

    /**
     * Both counts are passed on as patient_count; a count of 0 makes PatientsListActivity show its
     * empty tip without sending a request.
     */
    private int allPatientCount;
    private int groupPatientCount;
    private List<PatientClinicGroupBean> clinicGroups;
    /**
     * Group rows in display order. confirmDeletePatient indexes this list by group position, and
     * the event handler finds entries with indexOf, which compares through
     * PatientGroupBean.equals.
     */
    private List<PatientGroupBean> patientGroups = new ArrayList<>();
    /**
     * Starts at -1. The value 2 selects clinic group mode: loadPatientGroups queries clinic
     * groups, long presses never delete, and the my-patients view opens the group variant of the
     * list.
     */
    private int listType = -1;
    /**
     * Both ids are read once, when the activity object is constructed, so a later change to the
     * session is not seen here.
     */
    private final String doctorId = UserSession.getInstance().getClinicId();
    private final String clinicUuid = UserSession.getInstance().getLoginInfo().casUuid;

    /**
     * Holds the checked flag from the most recent PatientGroupEvent2.
     */
    private boolean patientsChanged = false;

    /**
     * Patient lists keyed by group id. The delete callback in deletePatient removes rows from it
     * directly.
     */
    Map<String, List<PatientBean>> patientsByGroup = new HashMap<>();
    /**
     * Notified after every change to patientGroups or patientsByGroup made in this class.
     */
    PatientExpandableAdapter groupAdapter;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initTitleBar() {

    }

    /**
     * Keeps the activity reachable for as long as this listener stays registered. Two such no-op
     * click listeners were split out of this class; nothing here shows what they were set on, so
     * none is registered.
     */
    private class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void setupData() {

    }

    private void loadGroupPatients(int groupPosition, int patientCount) {

    }

    private void updateItemView(View view, int position) {

    }

    /**
     * Group mode (listType 2) loads the clinic's groups, otherwise this doctor's own groups. Both
     * callbacks hold the activity, which stays reachable until the request completes.
     */
    private void loadPatientGroups() {
        if (listType == 2) {
            ClinicApiRequests.queryClinicGroupAndPatients(doctorId).enqueue(new ResponseCallback<PatientsClinicHomeResponse>() {
                @Override
                protected void onSuccess(PatientsClinicHomeResponse data) {
                }

                @Override
                protected void onError(String code, String message, boolean handled) {
                }
            });
        } else {
            ClinicApiRequests.queryGroupAndPatientList(doctorId, clinicUuid).enqueue(new ResponseCallback<PatientsHomeResponse>() {
                @Override
                protected void onSuccess(PatientsHomeResponse data) {
                }

                @Override
                protected void onError(String code, String message, boolean handled) {
                }
            });
        }
    }

    private void setupListeners() {
        // Returning false from both listeners leaves the event unconsumed, so a group click still
        // gets the list's default expand or collapse.
        elvMyPatients.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        elvMyPatients.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

    private void setupTabViews() {

    }

    /**
     * The server is asked first, and the local list changes only in onSuccess, so a failed request
     * leaves the row on screen.
     */
    private void deletePatient(final String groupId, final String id, final int position) {
        ClinicApiRequests.removePatientsFromGroup(groupId, id).enqueue(new ResponseCallback<BaseResponse<String>>() {
            /**
             * Removes the row whose patient id matches, so earlier removals from that group's list
             * do not shift the target. If the map has no list for the group id, a
             * NullPointerException is thrown.
             */
            @Override
            protected void onSuccess(BaseResponse<String> data) {
                List<PatientBean> patients = patientsByGroup.get(groupId);
                for (int i = 0; i < patients.size(); i++) {
                    if (id.equals(patients.get(i).getEmpiId())) {
                        patients.remove(i);
                        break;
                    }
                }
                groupAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(String code, String message, boolean handled) {
            }
        });
    }

    /**
     * The confirm button captures the group id, the patient and the row position at the time the
     * dialog is built.
     */
    private void confirmDeletePatient(final int groupPosition, final int childPosition) {
        // groupPosition must follow the adapter's group order, because it indexes patientGroups
        // directly; if no list is stored under the resulting group id, the next line throws.
        final String groupId = patientGroups.get(groupPosition).getGroupId();
        final PatientBean patientBean = patientsByGroup.get(groupId).get(childPosition);
        final int position = childPosition;
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleRes(R.string.common_dialog_tip).setContentRes(R.string.my_patients_group_patient_remove)
                .setConfirmListener(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // Passes the patient's empi id, which the success callback uses to find
                        // the row again.
                        deletePatient(groupId, patientBean.getEmpiId(), position);
                    }
                });
        dialog.showInActivity(this);
    }


    /**
     * Style 0 appends a group and stores its patient list, style 1 copies the id and name onto the
     * matching group, and style 2 removes the group and its patient list. Any other style, or a
     * group that is not found, returns without a refresh. POSTING runs the handler on whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PatientGroupEvent patientGroupEvent) {
        if(patientGroupEvent.patientGroup != null) {
            switch (patientGroupEvent.style) {
                case 0: {
                    patientGroups.add(patientGroupEvent.patientGroup);
                    // If the group id is already a key, this replaces the stored list, while
                    // patientGroups still gains another entry.
                    patientsByGroup.put(patientGroupEvent.patientGroup.getGroupId(),patientGroupEvent.patientBeans);
                    break;
                }
                case 1: {
                    int position = patientGroups.indexOf(patientGroupEvent.patientGroup);
                    if(position != -1) {
                        // The stored bean is updated in place, so the adapter shows the new name
                        // on the next refresh.
                        patientGroups.get(position).setGroupId(patientGroupEvent.patientGroup.getGroupId());
                        patientGroups.get(position).setGroupName(patientGroupEvent.patientGroup.getGroupName());
                    } else {
                        return;
                    }

                    break;
                }
                case 2: {
                    int position = patientGroups.indexOf(patientGroupEvent.patientGroup);
                    if(position != -1) {
                        // The id is read from the stored entry before it is removed, so the
                        // matching child list can be dropped from the map as well.
                        String groupId = patientGroups.get(position).getGroupId();
                        patientGroups.remove(position);
                        patientsByGroup.remove(groupId);
                    } else {
                        return;
                    }

                    break;
                }
                default:
                    return;
            }

            groupAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final PatientGroupEvent2 event) {
        patientsChanged = event.checked;
    }

    /**
     * Example: with listType 2, tapping tvTabMyPatients calls startForGroup with a null group id,
     * which gives from_type 2 and no group_doctor_id. With any other listType it calls
     * startForType with type 1, which gives from_type 1.
     */
    @OnItemClick(R.id.elv_my_patients)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view == layoutSearch) {
            AppDataSync.trackEvent(this, "app_WP_myPatients_search");
            PatientOrStaffSearchActivity.startSearch(this, listType);
            return;
        }
        if (view == tvTabMyPatients) {
            if (listType == 2) {
                PatientsListActivity.startForGroup(this, null, allPatientCount);
            } else {
                PatientsListActivity.startForType(this, 1, allPatientCount);
            }
            AppDataSync.trackEvent(this, "app_WP_myPatients_list");
            return;
        }
        if (view == tvTabGroup) {
            AppDataSync.trackEvent(this, "app_WP_myPatients_list");
            // The group view always opens list type 2, whatever listType is.
            PatientsListActivity.startForType(this, 2, groupPatientCount);
        }
    }

    /**
     * Always returns true, which consumes the long press. Rows carry their group and child
     * positions as view tags. The tab views and rows without a child tag are ignored, and a child
     * position of -1 is skipped. A row that has a child tag must also have a group tag, or
     * unboxing it throws.
     */
    @OnItemLongClick(R.id.elv_my_patients)
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (listType == 2) {
            return true;
        }
        Object groupTag = view.getTag(R.id.tag_item_group_position);
        Object childTag = view.getTag(R.id.tag_item_child_position);
        if (view != tvTabMyPatients && view != tvTabGroup && childTag != null) {
            Integer childPosition = (Integer) childTag;
            if (childPosition.intValue() == -1) {
                return true;
            }
            confirmDeletePatient(((Integer) groupTag).intValue(), childPosition.intValue());
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
