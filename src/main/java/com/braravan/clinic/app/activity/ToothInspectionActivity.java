/*
 * Lets the user build a dental examination as a list of tooth rows, each with an examination
 * description and a suggestion, and then save it. onCreate reads the launch extras into fields and
 * the shared teeth list, starts the asynchronous project query, and sets up the list adapter and
 * its footer. When actFrom is ACT_FROM_TOOTH_ARRAY, it also appends the teeth passed in the
 * intent. Rows are added through MarkDentalNewActivity, edited through ToothInspectionDialog
 * (whose confirm goes through bindProjectToTooth) and removed by the adapter's delete callback.
 * The title bar's confirm button copies teeth into the examination bean, serializes it with Gson
 * and sends it.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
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
import com.braravan.clinic.app.model.response.ToothSecondHandleProjectResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.ToothInspectionDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ToothInspectionActivity extends BraraVanBaseActivity {
    private DentalExaminationBean dentalExamination;
    TextView addButton;
    /**
     * Package-private, like teeth, so that ToothInspectionConfirmListener can refresh it after it
     * changes a row.
     */
    ToothInspectionAdapter adapter;
    /**
     * Reused by getToothIdList: the same list instance is cleared and refilled on each call, so an
     * earlier caller's copy changes too.
     */
    private ArrayList<Integer> toothIds;
    /**
     * Stays null until queryToothInspectionProjects returns. When toothType is 1 it holds the
     * filtered response list.
     */
    private ArrayList<ToothInspectionProjectBean> projects;
    private String acographyId = "";
    private String empiId = "";
    /**
     * Falls back to 0 when the extra is missing. Only ACT_FROM_TOOTH_ARRAY (1) makes onCreate
     * append the intent's teeth.
     */
    private int actFrom;
    /**
     * A value of 1 restricts projects to items with isBabySymptom == 1 and sends tooth taps to
     * requestSecondHandle instead of the dialog.
     */
    private int toothType = 0;
    public static int ACT_FROM_TOOTH_ARRAY = 1;
    public static int ACT_FROM_OTHER = 2;

    @BindView(R.id.ptr_inspection)
    PullToRefreshListView ptrInspection;
    /**
     * The single row list shared by the adapter, both dialogs, the activity results and the save.
     * initData fills it before the adapter wraps it.
     */
    List<TeethBean> teeth = new ArrayList<>();


    /**
     * Puts the keys that initData reads back. No tooth array is sent, so no rows are appended on
     * launch.
     */
    public static void launch(Context context, int actFrom, int toothType, String acographyId, String empiId, DentalExaminationBean dental) {
        Bundle bundle = new Bundle();
        bundle.putInt("actFrom", actFrom);
        bundle.putInt("toothType", toothType);
        bundle.putString("acographyId", acographyId);
        bundle.putString("empiId", empiId);
        bundle.putSerializable("dentalExaminationBean", dental);
        ActivityNavigator.startWithBundle(context, ToothInspectionActivity.class, bundle);
    }

    /**
     * Adds toothArray and a project to the bundle. addTeethFromIntent reads them only when actFrom
     * equals ACT_FROM_TOOTH_ARRAY.
     */
    public static void launchWithTeeth(Context context, int actFrom, int toothType, String acographyId, String empiId, DentalExaminationBean dental, ArrayList<Integer> toothArray, ToothInspectionProjectBean toothInspectionProjectBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("actFrom", actFrom);
        bundle.putInt("toothType", toothType);
        bundle.putString("acographyId", acographyId);
        bundle.putString("empiId", empiId);
        bundle.putSerializable("dentalExaminationBean", dental);
        bundle.putIntegerArrayList("toothArray", toothArray);
        bundle.putSerializable("toothInspectionProjectBean", toothInspectionProjectBean);
        ActivityNavigator.openWithBundle(context, ToothInspectionActivity.class, bundle);
    }

    /**
     * 根据projectBean设置牙位的属性值
     *
     * @param tooth       牙位
     * @param projectBean projectBean
     */
    final void bindProjectToTooth(TeethBean tooth, ToothInspectionProjectBean projectBean) {

        // Rebuilds the description, suggestion and second-category list from scratch, so earlier
        // selections on the row are dropped. Example: item "A", second level "B" (suggest "S")
        // with selected thirds "C" and "D" that have no suggest of their own. This gives examDesc
        // "A B-C  B-D  " and suggestion "S  ", because the second-level suggest is added only
        // once.
        tooth.firstCategaryName = projectBean.getFirstCategaryName();
        String requestDes = projectBean.getItemName() + " ";
        tooth.examDesc = "";
        tooth.suggestion = "";
        tooth.secondCategary.clear();
        String secondSuggestion = "";
        for (int i = 0; i < projectBean.getDwsDentalExamItemSecondLevels().size(); i++) {

            // A second level is skipped whole when its third levels are null, empty or all
            // unselected, so it adds no SecondCategaryBean and no text.
            if (projectBean.getDwsDentalExamItemSecondLevels().get(i).getDwsDentalExamItemThirdLevels() != null && projectBean.getDwsDentalExamItemSecondLevels().get(i).getDwsDentalExamItemThirdLevels().size() > 0 && hasSelectedThirdLevel(projectBean.getDwsDentalExamItemSecondLevels().get(i))) {
                SecondCategaryBean secondCategaryBean = new SecondCategaryBean();
                secondCategaryBean.secondCategaryName = projectBean.getDwsDentalExamItemSecondLevels().get(i).getSecondCategaryName();
                for (int j = 0; j < projectBean.getDwsDentalExamItemSecondLevels().get(i).getDwsDentalExamItemThirdLevels().size(); j++) {

                    if (projectBean.getDwsDentalExamItemSecondLevels().get(i).getDwsDentalExamItemThirdLevels().get(j).isSelected) {
                        secondCategaryBean.thirdCategary.add(projectBean.getDwsDentalExamItemSecondLevels().get(i).getDwsDentalExamItemThirdLevels().get(j).getThirdCategaryName());
                        requestDes = requestDes + projectBean.getDwsDentalExamItemSecondLevels().get(i).getItemName() + "-" + projectBean.getDwsDentalExamItemSecondLevels().get(i).getDwsDentalExamItemThirdLevels().get(j).getItemName() + "  ";
                        if (!StringUtils.isEmpty(projectBean.getDwsDentalExamItemSecondLevels().get(i).getDwsDentalExamItemThirdLevels().get(j).getSuggest())) {

                            // A third level's own suggest is appended every time, even if it is a
                            // repeat. The second-level suggest is used only as a fallback, and
                            // only if the text does not already contain it.
                            secondSuggestion = secondSuggestion + projectBean.getDwsDentalExamItemSecondLevels().get(i).getDwsDentalExamItemThirdLevels().get(j).getSuggest() + "  ";
                        } else if (!StringUtils.isEmpty(projectBean.getDwsDentalExamItemSecondLevels().get(i).getSuggest()) && !secondSuggestion.contains(projectBean.getDwsDentalExamItemSecondLevels().get(i).getSuggest()))
                            secondSuggestion = secondSuggestion + projectBean.getDwsDentalExamItemSecondLevels().get(i).getSuggest() + "  ";
                    }
                }
                tooth.secondCategary.add(secondCategaryBean);
            }
        }
        tooth.examDesc = requestDes;
        tooth.suggestion = secondSuggestion;
    }


    private void requestDentalExam(int actFrom, String acographyId, String empiId) {

        // On a successful save the visit's prescriptions reload, the caller receives RESULT_OK and
        // this screen closes.
        ResponseCallback callback = new ResponseCallback<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response) {
                // Posted before finishing, so that subscribers can reload the teeth data.
                EventBusUtil.post(new TeethDataChangeEvent());
                setResult(RESULT_OK);
                ToothInspectionActivity.this.finish();
            }

            @Override
            protected void onError(String code, String message, boolean exception) {
                // On failure the screen stays open with its rows intact and shows the server
                // message.
                showToast(message);
            }
        };
        // The examination alone goes as the "dental" part of the oral centre's save (37022).
        ClinicApiRequests.saveMouthTreatment(UserSession.getInstance().getClinicId(), empiId, "", buildRequestJson()).enqueue(callback);
    }

    private void requestSecondHandle(String itemId, String empiId, String acographyId, boolean isBaby, TeethBean teethBean) {
        // The progress indicator is shown before the request is queued.
        showProgress(R.string.common_is_doing_request);
        ResponseCallback<ToothSecondHandleProjectResponse> callback = new ResponseCallback<ToothSecondHandleProjectResponse>() {
            @Override
            protected void onSuccess(ToothSecondHandleProjectResponse response) {
            }

            @Override
            protected void onError(String code, String message, boolean exception) {
            }
        };
        ClinicApiRequests.saveMouthTreatment(UserSession.getInstance().getClinicId(), itemId, empiId, acographyId).enqueue(callback);
    }

    /**
     * Expects a non-null third-level list, which bindProjectToTooth checks first. Returns as soon
     * as it finds the first selected entry.
     */
    private boolean hasSelectedThirdLevel(ToothInspectionProjectBean.DwsDentalExamItemSecondLevelsBean secondLevelsBean) {
        for (int i = 0; i < secondLevelsBean.getDwsDentalExamItemThirdLevels().size(); i++) {
            if (secondLevelsBean.getDwsDentalExamItemThirdLevels().get(i).isSelected)
                return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tooth_inspection;
    }

    private void initData() {
        // Missing extras fall back to 0 or "", so later requests send empty ids rather than null.
        actFrom = IntentUtils.getInt(getIntent(), "actFrom", 0);
        empiId = IntentUtils.getString(getIntent(), "empiId", "");
        acographyId = IntentUtils.getString(getIntent(), "acographyId", "");
        toothType = IntentUtils.getInt(getIntent(), "toothType", 0);

        dentalExamination = (DentalExaminationBean) IntentUtils.getSerializable(getIntent(), "dentalExaminationBean");
        // teeth receives the bean's elements, not its list object. collectDentalExamination later
        // writes the rows back into the bean.
        if (dentalExamination != null) {
            if (dentalExamination.teethValue != null) {
                teeth.clear();
                teeth.addAll(dentalExamination.teethValue);
            }
        } else {
            // With no bean passed in, a fresh one with an empty teethValue is created, so that
            // collectDentalExamination and buildRequestJson always have a bean to fill.
            dentalExamination = new DentalExaminationBean();
            dentalExamination.teethValue = new ArrayList<>();
        }

        // Asynchronous: rows can show and be tapped before projects arrive.
        loadProjects();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.dental_check);

        titleBar.setRightBtnText(R.string.common_dialog_sure);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        // Each tap sends a new save request built from the rows at that moment.
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDentalExam(actFrom, acographyId, empiId);
            }
        });
    }

    private void setupViews() {
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_tooth_inspection, null);
        addButton = (TextView) footView.findViewById(R.id.tv_add);
        // More teeth with their project come back under request 200.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the ids already listed, so the chooser can see the current teeth.
                // getToothIdList needs every toothId to be numeric.
                MarkDentalNewActivity.startWithPosition(ToothInspectionActivity.this, 200, 2, -1, toothType, getToothIdList());
            }
        });
        adapter = new ToothInspectionAdapter(this, teeth);
        adapter.setListener(new ToothInspectionAdapter.ToothInspectionListener() {
            @Override
            public void onItemClick(final int position) {
                // The dialog gets the shared projects list and the row object. The confirm
                // listener keeps the position to update that row on confirm.
                ToothInspectionDialog dialog = ToothInspectionDialog.newInstance();
                dialog.setProjects(projects);
                dialog.setTeeth(teeth.get(position));
                dialog.show(ToothInspectionActivity.this, new ToothInspectionConfirmListener(ToothInspectionActivity.this, position));
            }

            @Override
            public void onToothClick(final int position, String itemId) {

                // Baby teeth (toothType 1) go straight to a request. Other teeth get a
                // confirmation dialog whose button listener receives the row position.
                if (toothType == 1) {
                    requestSecondHandle(itemId, empiId, acographyId, true, null);
                } else {
                    CommonDialog dialog = CommonDialog.newInstance(getString(R.string.first_paragraph_title), getString(R.string.complete_the_first_paragraph), getString(R.string.already_finish), getString(R.string.to_be_perfected));
                    dialog.setOutsideTouchable(true);
                    dialog.show(getSupportFragmentManager(), CommonDialog.class.getName());
                    dialog.setButtonClickListener(new ToothInspectionCancelListener(ToothInspectionActivity.this, position));

                }
            }

            @Override
            public void onDelete(int position) {
                // Removes the row from the same list the adapter reads, so the refresh shows the
                // change and the next save leaves it out.
                teeth.remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        // Pull-to-refresh is disabled, so the widget serves only as a list with a footer.
        ptrInspection.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrInspection.setAdapter(adapter);
        ptrInspection.getRefreshableView().addFooterView(footView);

    }

    /**
     * 项目
     */
    private void loadProjects() {
        ResponseCallback<BaseResponse<List<ToothInspectionProjectBean>>> callback = new ResponseCallback<BaseResponse<List<ToothInspectionProjectBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ToothInspectionProjectBean>> response) {
                if (projects == null)
                    projects = new ArrayList<>();
                projects = (ArrayList<ToothInspectionProjectBean>) response.getResult();

                if (toothType == 1) {//儿童的情况，展示儿牙专用的项目，固只展示isBabySymptom = 1 的项目

                    // Filters the response list in place, stepping the index back after each
                    // removal so that the shifted element is checked. Example: [a(1), b(0), c(1)]
                    // removes b at index 1, steps back to 1 and then checks c, leaving [a, c].
                    if (projects != null && projects.size() > 0) {
                        for (int i = 0; i < projects.size(); i++) {
                            if (projects.get(i).getIsBabySymptom() != 1) {
                                projects.remove(i);
                                i--;
                            } else {
                                for (int j = 0; j < projects.get(i).getDwsDentalExamItemSecondLevels().size(); j++) {
                                    if (projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getIsBabySymptom() != 1) {
                                        projects.get(i).getDwsDentalExamItemSecondLevels().remove(j);
                                        j--;
                                    } else {
                                        // The null check sits in the loop condition, so a second
                                        // level without third levels is kept and its third-level
                                        // loop is skipped.
                                        for (int k = 0; projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels() != null && k < projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().size(); k++) {
                                            if (projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(k).getIsBabySymptom() != 1) {
                                                projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().remove(k);
                                                k--;
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

            @Override
            protected void onError(String code, String message, boolean exception) {
                showToast(message);
            }
        };
        // Projects are queried per clinic, using the clinic id held by UserSession.
        ClinicApiRequests.queryToothInspectionProjects(UserSession.getInstance().getClinicId()).enqueue(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 100) {//单个牙位
            // position must be a valid index in teeth. The -1 default would make get throw.
            int position = data.getIntExtra("position", -1);
            String toothId = data.getStringExtra("toothId");
            teeth.get(position).toothId = toothId;
        } else if (requestCode == 200) {//多个牙位

            ArrayList<Integer> toothArray = data.getIntegerArrayListExtra("toothArray");
            // An empty or missing tooth selection adds no rows and skips the refresh.
            if (toothArray == null || toothArray.size() <= 0) {
                return;
            }
            ToothInspectionProjectBean toothInspectionProjectBean = (ToothInspectionProjectBean) IntentUtils.getSerializable(data, "toothInspectionProjectBean");
            for (int i = 0; i < toothArray.size(); i++) {

                String toothId = String.valueOf(toothArray.get(i));
                TeethBean teethBean = new TeethBean();
                teethBean.toothId = toothId;
                // isFromLocal marks rows created on this screen, as opposed to those loaded from
                // the examination bean.
                teethBean.isFromLocal = true;

                // Without a project, rows are added with only a toothId and their default
                // description fields.
                if (toothInspectionProjectBean != null) {
                    bindProjectToTooth(teethBean, toothInspectionProjectBean);
                }
                teeth.add(teethBean);
            }
        } else {
            // Other request codes return without refreshing the adapter.
            return;
        }


        // One refresh covers both the single-tooth update and the multi-tooth append.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first because setupViews uses ptrInspection. addTeethFromIntent runs after
        // setupViews because it calls adapter.notifyDataSetChanged.
        ButterKnife.bind(this);
        initData();
        setupViews();
        if (actFrom == ACT_FROM_TOOTH_ARRAY)
            addTeethFromIntent();
    }


    private void addTeethFromIntent() {
        // Builds rows the same way as the request-200 result handler, but reads from the launch
        // intent.
        ArrayList<Integer> toothArray = getIntent().getIntegerArrayListExtra("toothArray");
        if (toothArray != null && toothArray.size() > 0) {
            ToothInspectionProjectBean toothInspectionProjectBean = (ToothInspectionProjectBean) IntentUtils.getSerializable(getIntent(), "toothInspectionProjectBean");
            for (int i = 0; i < toothArray.size(); i++) {
                String toothId = String.valueOf(toothArray.get(i));
                TeethBean teethBean = new TeethBean();
                teethBean.toothId = toothId;
                teethBean.isFromLocal = true;
                if (toothInspectionProjectBean != null) {
                    bindProjectToTooth(teethBean, toothInspectionProjectBean);
                }
                teeth.add(teethBean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private ArrayList<Integer> getToothIdList() {
        if (toothIds == null) {
            toothIds = new ArrayList<>();
        } else {
            toothIds.clear();
        }
        for (int i = 0; i < teeth.size(); i++) {
            // Integer.parseInt throws NumberFormatException if a row's toothId is null or not
            // numeric.
            toothIds.add(Integer.parseInt(teeth.get(i).toothId));
        }
        return toothIds;
    }

    private String buildRequestJson() {
        // Gson omits null fields by default, so a new bean without a dentalExaminationId sends no
        // id. The shape is
        // {"dentalExaminationId":…,"acographyId":…,"dentalExamination":{"teethValue":[…]}}.
        DentalExaminationBean mDentalExam = collectDentalExamination();
        String dentalExaminationId = mDentalExam.dentalExaminationId;
        Dental dental = new Dental();
        dental.dentalExaminationId = dentalExaminationId;
        dental.acographyId = acographyId;

        Dental.DentalExamination D = new Dental.DentalExamination();
        D.teethValue = mDentalExam.teethValue;
        dental.dentalExamination = D;

        Gson gson = new Gson();
        return gson.toJson(dental);
    }

    /**
     * Request payload: the examination id and acography id at the top level, with the rows nested
     * under dentalExamination.teethValue.
     */
    public static class Dental implements Serializable {
        public String dentalExaminationId;
        public String acographyId;
        public DentalExamination dentalExamination;

        public static class DentalExamination implements Serializable {
            public List<TeethBean> teethValue;
        }
    }

    /**
     * 收集提交的牙科检查的数据
     *
     * @return 数据
     */
    public DentalExaminationBean collectDentalExamination() {
        // Replaces the bean's list contents with the current rows, so deleted and edited rows are
        // reflected. Returns the same bean held in dentalExamination.
        if (dentalExamination.teethValue == null)
            dentalExamination.teethValue = new ArrayList<>();
        dentalExamination.teethValue.clear();
        dentalExamination.teethValue.addAll(teeth);
        return dentalExamination;
    }
}
