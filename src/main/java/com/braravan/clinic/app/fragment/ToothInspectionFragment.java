/*
 * Shows a dental examination's teeth in a list and lets the user edit, add or delete the findings
 * for each tooth. The arguments seed the shared teeth list and the examination bean. loadData
 * fetches the clinic's inspection project tree, and both the item dialog and MarkDentalNewActivity
 * reuse it. Choosing a project fills a TeethBean through fillToothFromProject, and new teeth come
 * back through onActivityResult marked as local. A local tooth is deleted from the list alone,
 * while any other tooth is removed only after the delete request succeeds and a
 * TeethDataChangeEvent is posted. getDentalExamination copies the current list back into the bean
 * for the caller.
 */
package com.braravan.clinic.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MarkDentalNewActivity;
import com.braravan.clinic.app.adapter.ToothInspectionAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DentalExaminationBean;
import com.braravan.clinic.app.bean.SecondCategaryBean;
import com.braravan.clinic.app.bean.TeethBean;
import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.TeethDataChangeEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.ToothInspectionDialog;

import java.util.ArrayList;
import java.util.List;

public class ToothInspectionFragment extends AppFragment {

    /**
     * Found by hand in the inflated footer rather than bound by ButterKnife, because the footer is
     * not part of the fragment's layout.
     */
    TextView tvAdd;

    @BindView(R.id.ptr_inspection)
    PullToRefreshListView ptrInspection;

    private ToothInspectionAdapter adapter;

    /**
     * Handed to the adapter at construction; every change is made in place on this list and is
     * followed by notifyDataSetChanged.
     */
    private List<TeethBean> teeth = new ArrayList<>();

    /**
     * Comes from the arguments when a bean is passed; otherwise it is a new bean whose teethValue
     * starts as an empty list.
     */
    private DentalExaminationBean dentalExamination;

    /**
     * Read from the arguments, where getInt gives 0 if the key is absent; 1 narrows the project
     * tree to baby-symptom items, and the value is also passed to MarkDentalNewActivity.
     */
    private int toothType = 0;

    /**
     * Stays null until loadProjects succeeds; the dialog and the activity receive whatever it
     * holds at the moment of the click.
     */
    private ArrayList<ToothInspectionProjectBean> projectList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.frag_tooth_inspection, container, false);
        ButterKnife.bind(this,v);
        // The layout's title bar is ToothInspectionActivity's; the oral centre hosting this tab shows its own.
        v.findViewById(R.id.tb_app_title).setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();
        initList();
    }

    private void initArguments() {
        Bundle data = getArguments();
        // getArguments must not be null here, or this line throws.
        toothType = data.getInt("toothType");
        if (data.getSerializable("dentalExaminationBean") != null) {
            dentalExamination = (DentalExaminationBean) data.getSerializable("dentalExaminationBean");
            if (dentalExamination.teethValue != null) {
                // Clearing first keeps the teeth from being added twice when the view is recreated
                // while this fragment instance, and so this list, survives.
                teeth.clear();
                teeth.addAll(dentalExamination.teethValue);
            }
        } else {
            dentalExamination = new DentalExaminationBean();
            dentalExamination.teethValue = new ArrayList<>();
        }
    }

    private void initList() {
        // Inflated with no parent, because the ListView attaches it as a footer later.
        final View footView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_tooth_inspection, null);
        tvAdd = (TextView) footView.findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        adapter = new ToothInspectionAdapter(getActivity(), teeth);
        adapter.setListener(new ToothInspectionAdapter.ToothInspectionListener() {
            @Override
            public void onItemClick(int position) {
                ToothInspectionDialog dialog = ToothInspectionDialog.newInstance();
                dialog.setProjects(projectList);
                // The dialog receives the project tree and the tapped tooth, so it can show that
                // tooth's current choice.
                dialog.setTeeth(teeth.get(position));
                dialog.show(getActivity(), new ToothInspectionDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(ToothInspectionProjectBean project) {
                        // The tooth is read again by the captured position when confirm fires,
                        // then rebuilt from the confirmed project.
                        TeethBean t = teeth.get(position);
                        fillToothFromProject(t, project);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onToothClick(int position, String toothId) {
                ArrayList<Integer> toothArray = new ArrayList<>();
                // The tooth id must be a numeric string, or parseInt throws NumberFormatException;
                // the activity's result comes back through onActivityResult.
                toothArray.add(Integer.parseInt(toothId));
                MarkDentalNewActivity.startWithProjects(getActivity(), 100, 3, toothType, toothArray, projectList);
            }

            @Override
            public void onDelete(int position) {
                CommonDialog.newInstance().setContentRes(R.string.mobile_case_kq_delete_tip)
                        .setConfirmButton("确定", new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                // A tooth added on this screen has no server record, so it is
                                // dropped from the list without a request.
                                if (teeth.get(position).isFromLocal) {
                                    teeth.remove(position);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Removal from the list waits for the request's onSuccess in
                                    // deleteTooth.
                                    deleteTooth(position, dentalExamination.dentalExaminationId, teeth.get(position).toothId);
                                }
                            }
                        }).showInFragment(ToothInspectionFragment.this);
            }

        });
        // Refreshing is turned off, so the widget serves only as a list host.
        ptrInspection.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrInspection.setAdapter(adapter);

        ListView list = ptrInspection.getRefreshableView();
        list.addFooterView(footView);

        ptrInspection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void deleteTooth(final int position, String dentalExaminationId, String toothId) {
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                // Removes by the position captured when the delete was confirmed; the removed bean
                // is carried in the change event so listeners know which tooth went.
                TeethBean bean = teeth.remove(position);
                adapter.notifyDataSetChanged();
                showToast("删除成功！");
                EventBusUtil.post(new TeethDataChangeEvent(bean));
            }

            @Override
            protected void onError(String code, String message, boolean isNetWorkError) {
                showToast(message);
            }
        };
        ClinicApiRequests.saveToothRecord(dentalExaminationId,toothId).enqueue(callback);
    }

    @Override
    protected void loadData() {
        // Adds the project fetch to the base class's load.
        super.loadData();
        loadProjects();
    }

    private void loadProjects() {
        ResponseCallback<BaseResponse<List<ToothInspectionProjectBean>>> callback = new ResponseCallback<BaseResponse<List<ToothInspectionProjectBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ToothInspectionProjectBean>> response) {
                if (projectList == null) {
                    projectList = new ArrayList<>();
                }
                // The response's list replaces projectList and, for tooth type 1, is then filtered
                // in place.
                projectList = (ArrayList<ToothInspectionProjectBean>) response.getResult();
                // For tooth type 1 keep only the items marked as baby symptoms
                if (toothType == 1 && projectList != null && projectList.size() > 0) {
                    // Each removal steps its index back by one so the element that shifted into
                    // that slot is still checked: with flags [1, 0, 1], the item at index 1 is
                    // removed, i returns to 1, and the third item is examined next. The same
                    // pattern runs at the second and third levels, but only under kept parents.
                    for (int i = 0; i < projectList.size(); i++) {
                        if (projectList.get(i).getIsBabySymptom() != 1) {
                            projectList.remove(i);
                            i--;
                        } else {
                            for (int j = 0; j < projectList.get(i).getDwsDentalExamItemSecondLevels().size(); j++) {
                                if (projectList.get(i).getDwsDentalExamItemSecondLevels().get(j).getIsBabySymptom() != 1) {
                                    projectList.get(i).getDwsDentalExamItemSecondLevels().remove(j);
                                    j--;
                                } else {
                                    for (int k = 0; k < projectList.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().size(); k++) {
                                        if (projectList.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(k).getIsBabySymptom() != 1) {
                                            projectList.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().remove(k);
                                            k--;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            protected void onError(String code, String message, boolean isNetWorkError) {
                showToast(message);
            }
        };
        ClinicApiRequests.queryToothInspectionProjects(UserSession.getInstance().getClinicId()).enqueue(callback);
    }

    private boolean hasSelectedThirdLevel(ToothInspectionProjectBean.DwsDentalExamItemSecondLevelsBean level) {
        // Returns true as soon as one third-level item is selected; an empty list gives false.
        for (int i = 0; i < level.getDwsDentalExamItemThirdLevels().size(); i++) {
            if (level.getDwsDentalExamItemThirdLevels().get(i).isSelected) {
                return true;
            }
        }
        return false;
    }

    public DentalExaminationBean getDentalExamination() {
        // Rebuilt from the list on every call, so the bean reflects local additions and deletions
        // made since it was passed in.
        dentalExamination.teethValue.clear();
        dentalExamination.teethValue.addAll(teeth);
        return dentalExamination;
    }

    private void fillToothFromProject(TeethBean tooth, ToothInspectionProjectBean project) {
        // The tooth's earlier findings are reset first, so editing again replaces them instead of
        // appending.
        tooth.firstCategaryName = project.getFirstCategaryName();
        tooth.examDesc = "";
        tooth.suggestion = "";
        tooth.secondCategary.clear();

        String examDesc = "";
        String suggestion = "";
        for (int j = 0; j < project.getDwsDentalExamItemSecondLevels().size(); j++) {
            // A second-level item becomes a SecondCategaryBean only when it has third-level items
            // and at least one of them is selected.
            if (project.getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels() !=null
                    && project.getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().size() > 0
                    && hasSelectedThirdLevel(project.getDwsDentalExamItemSecondLevels().get(j))) {
                SecondCategaryBean sec = new SecondCategaryBean();
                sec.secondCategaryName = project.getDwsDentalExamItemSecondLevels().get(j).getSecondCategaryName();

                for (int k = 0; k < project.getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().size(); k++) {
                    if (project.getDwsDentalExamItemSecondLevels().get(j)
                            .getDwsDentalExamItemThirdLevels().get(k).isSelected) {
                        sec.thirdCategary.add(project.getDwsDentalExamItemSecondLevels().get(j)
                                .getDwsDentalExamItemThirdLevels().get(k).getThirdCategaryName());
                        // Each selected third level adds "second-third" followed by two spaces;
                        // second "A" with selected thirds "x" and "y" gives "A-x  A-y  ".
                        examDesc += project.getDwsDentalExamItemSecondLevels().get(j).getItemName() + "-"
                                + project.getDwsDentalExamItemSecondLevels().get(j)
                                .getDwsDentalExamItemThirdLevels().get(k).getItemName()+"  ";

                        // The third level's own suggestion wins. Without one, the second level's
                        // suggestion is used, but only if the text built so far does not already
                        // contain it, so two selected thirds without suggestions under a second
                        // with suggestion "S" yield "S  " once.
                        if (!StringUtils.isEmpty(project.getDwsDentalExamItemSecondLevels().get(j)
                                .getDwsDentalExamItemThirdLevels().get(k).getSuggest())) {
                            suggestion += project.getDwsDentalExamItemSecondLevels().get(j)
                                    .getDwsDentalExamItemThirdLevels().get(k).getSuggest()+"  ";
                        } else if (!StringUtils.isEmpty(project.getDwsDentalExamItemSecondLevels().get(j).getSuggest())
                                && !suggestion.contains(project.getDwsDentalExamItemSecondLevels().get(j).getSuggest())) {
                            suggestion += project.getDwsDentalExamItemSecondLevels().get(j).getSuggest()+"  ";
                        }
                    }
                }
                tooth.secondCategary.add(sec);
            }
        }
        tooth.examDesc = examDesc;
        tooth.suggestion = suggestion;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; only the result code and the presence of data are checked.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Integer> toothList = data.getIntegerArrayListExtra("toothArray");
            if (toothList != null && toothList.size() > 0) {
                // Only the first returned tooth id is used.
                String toothId = String.valueOf(toothList.get(0));
                TeethBean t = new TeethBean();
                t.toothId = toothId;
                // Marked local so deleting it later skips the server request.
                t.isFromLocal = true;
                ToothInspectionProjectBean project = (ToothInspectionProjectBean) IntentUtils.getSerializableExtra(data, "toothInspectionProjectBean");
                // Without a project in the result, the tooth is added with only its id set.
                if (project != null) {
                    fillToothFromProject(t, project);
                }
                teeth.add(t);
                adapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
