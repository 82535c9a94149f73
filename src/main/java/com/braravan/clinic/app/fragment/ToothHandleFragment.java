/*
 * Shows an editable list of treatment rows for one tooth record, in a pull-to-refresh list with
 * pulling turned off, plus a footer holding an add button and a price total. The fragment
 * arguments supply the record id and any starting rows. The one `treatments` list is shared with
 * the adapter and changed in place by project selection, deletion and activity results, each
 * followed by `notifyDataSetChanged`. The treatment project catalogue is fetched on `loadData` and
 * cached for the selection dialog. Saved rows are deleted through the server and a change event is
 * posted, while unsaved rows are dropped locally.
 */
package com.braravan.clinic.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.ToothHandleAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ToothFirstHandleProjectBean;
import com.braravan.clinic.app.bean.ToothSecondHandleProjectBean;
import com.braravan.clinic.app.bean.TreatmentBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.TeethDataChangeEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.BigDecimalUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.ToothHandleProjectDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ToothHandleFragment extends AppFragment {

    @BindView(R.id.ptr_inspection)
    PullToRefreshListView ptrInspection;

    /**
     * Footer views, null until `setupFooter` inflates the footer, so `showTotal` and
     * `setTotalText` must not run before it.
     */
    TextView addButton;
    TextView totalView;
    /**
     * The same list object is handed to the adapter, so it must be replaced only before
     * `setupAdapter` runs; later replacement would leave the adapter showing the old list.
     */
    private List<TreatmentBean> treatments = new ArrayList<>();

    private ToothHandleAdapter adapter;
    /**
     * Null until the project request succeeds; the dialog gets the catalogue only if it has
     * arrived by then.
     */
    private List<ToothFirstHandleProjectBean> firstProjects;
    private int toothType = 0;
    /**
     * Copied onto every row whose project is chosen in the dialog.
     */
    private String acographyId = "";

    private void deleteTreatment(final int position, final String treatmentId) {
        // The row object is captured now because the response arrives later, when the index may no
        // longer point at it.
        final TreatmentBean target = treatments.get(position);
        ClinicApiRequests.deleteTreatment(UserSession.getInstance().getClinicId(), treatmentId)
                .enqueue(new ResponseCallback<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // The row is removed by identity, so later changes to the list while the
                        // request is in flight do not shift it.
                        treatments.remove(target);
                        adapter.notifyDataSetChanged();
                        showToast("删除成功！");
                        showTotal();
                        // Carries the removed row so listeners know which treatment changed.
                        EventBusUtil.post(new TeethDataChangeEvent(target));
                    }

                    @Override
                    protected void onError(String code, String message, boolean offlineAvailable) {
                        showToast(message);
                    }
                });
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        toothType = bundle.getInt("toothType");
        acographyId = bundle.getString("acographyId");
        // Starting rows are optional; without them the fragment keeps its own empty list.
        if (bundle.getSerializable("treatmentBeanList") != null) {
            ArrayList<TreatmentBean> beans =  (ArrayList<TreatmentBean>)bundle.getSerializable("treatmentBeanList");
            treatments = beans;
        }
    }

    private void setupAdapter() {
        adapter = new ToothHandleAdapter(getContext(), treatments);
        adapter.setListener(new ToothHandleAdapter.ToothHandleListener() {
            @Override
            public void onTagClick(int position) {

            }

            @Override
            public void onQuantityChanged() {
                setTotalText();
            }

            @Override
            public void onSelectProject(final int position) {
                ToothHandleProjectDialog dialog = ToothHandleProjectDialog.newInstance();
                dialog.setSelectListener(new ToothHandleProjectDialog.OnProjectSelectedListener() {
                    @Override
                    public void onProjectSelected(ToothFirstHandleProjectBean firstProject, ToothSecondHandleProjectBean secondProject) {
                        // Fills the clicked row in place from the chosen second-level project, so
                        // the adapter sees the change without a new list.
                        treatments.get(position).treatmentName = secondProject.getTreatmentName();
                        treatments.get(position).mdTreatmentID = secondProject.getTreatmentId();
                        treatments.get(position).treatmentUnit = secondProject.getTreatmentUnitCode();
                        treatments.get(position).treatmentPrice = secondProject.getTreatmentPrice();
                        treatments.get(position).acographyID = acographyId;
                        // The row total is the unit price times the quantity, as a float string;
                        // price "12.5" with quantity 2 gives "25.0", and a quantity of 0 or less
                        // gives "0".
                        if ( treatments.get(position).treatmentQty > 0) {
                            treatments.get(position).treatmentTotalPrice = "" + Float.parseFloat(secondProject.getTreatmentPrice()) * treatments.get(position).treatmentQty;
                        } else {
                            treatments.get(position).treatmentTotalPrice = "0";
                        }
                        adapter.notifyDataSetChanged();
                        showTotal();
                    }
                });
                if (firstProjects != null) {
                    dialog.setFirstProjects(firstProjects);
                }
                dialog.show(getActivity());
            }

            @Override
            public void onDelete(final int position) {
                CommonDialog.newInstance()
                        .setContent("确定删除此处置项目吗")
                        .setConfirmButton("确定", new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                // A row with a server id is deleted remotely first, and it leaves
                                // the list only once the server confirms. A row without an id has
                                // never been saved and is removed at once by index.
                                if(!StringUtils.isEmpty(treatments.get(position).treatmentID)){
                                    deleteTreatment(position,treatments.get(position).treatmentID);
                                }else {
                                    treatments.remove(position);
                                    adapter.notifyDataSetChanged();
                                    showTotal();
                                }

                            }
                        })
                        .showInFragment(ToothHandleFragment.this);
            }
        });

        // The pull-to-refresh list serves only as a list, so pulling never starts a refresh.
        ptrInspection.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrInspection.setAdapter(adapter);
        // The footer must exist before any callback can reach `showTotal`, which uses `totalView`.
        setupFooter();
    }

    private void setupFooter() {
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_tooth_handle, null);

        addButton = (TextView) footer.findViewById(R.id.tv_add);
        totalView = (TextView) footer.findViewById(R.id.tv_count);

        // In chain mode the total is hidden at setup instead of being computed.
        if(AppDataSync.chainMode){
            totalView.setVisibility(View.GONE);
        }else{
            showTotal();
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        ListView listView = ptrInspection.getRefreshableView();
        // Added as a footer so the add button and total scroll with the rows, after the last one.
        listView.addFooterView(footer);
    }

    private void loadProjects() {
        ClinicApiRequests.queryToothFirstHandleProjects(UserSession.getInstance().getClinicId())
                .enqueue(new ResponseCallback<BaseResponse<List<ToothFirstHandleProjectBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<ToothFirstHandleProjectBean>> response) {
                        if (firstProjects == null) {
                            firstProjects = new ArrayList<>();
                        }
                        // The fresh list from the response is what the dialog receives.
                        firstProjects = response.getResult();
                        if (firstProjects.size() > 0) {
                            // make first project selected
                            firstProjects.get(0).isSelected = true;
                        }
                    }

                    @Override
                    protected void onError(String code, String message, boolean offlineAvailable) {

                    }
                });
    }

    private String computeTotal() {
        // Starting from zero means an empty list still yields "0.00" after scaling.
        BigDecimal total = new BigDecimal("0");
        for (int i = 0; i < treatments.size(); i++) {
            // Each row adds its quantity times its price string, computed through
            // `BigDecimalUtils` with a scale of 2, which avoids float error in the sum.
            total = total.add(BigDecimalUtils.multiplyByInt(treatments.get(i).treatmentQty, treatments.get(i).treatmentPrice, 2));
        }
        // Rounds half up to two places, so a sum of 25.005 gives "25.01".
        total = total.setScale(2, RoundingMode.HALF_UP);
        return total.toString();
    }

    private void setTotalText() {
        // The HTML is passed to `Html.fromHtml` so the label, the amount and the unit can each
        // take their own colour in one `TextView`.
        String total = "<font color='#353535' size='20'>合计：</font>" +
                "<font color='#ff6602' size='20'>&nbsp;" +
                computeTotal() +
                "&nbsp;&nbsp;</font>" +
                "<font color='#353535' size='20'>元</font>";
        totalView.setText(Html.fromHtml(total));
    }

    /**
     * Hides the footer total once the list is empty, rather than showing 0.00, and otherwise shows
     * the current total.
     */
    private void showTotal() {
        if (treatments.size() == 0) {
            totalView.setVisibility(View.GONE);
        } else {
            setTotalText();
            totalView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // The parent's loading runs first, then the project catalogue is requested.
        super.loadData();
        loadProjects();
    }

    /**
     * Returns the live list, not a copy, so callers see and share every edit made here.
     */
    public List<TreatmentBean> getTreatments() {
        return treatments;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for this request code that carry data are handled; all others are ignored.
        if(requestCode==101&&data!=null){
            ArrayList<Integer> toothPositionArrayList = data.getIntegerArrayListExtra("toothArray");
            if(toothPositionArrayList!=null&&toothPositionArrayList.size()>0){
                TreatmentBean treatmentBean = new TreatmentBean();
                treatmentBean.position = "";
                // Joins the chosen tooth positions with a trailing comma, so [11, 12] becomes
                // "11,12,".
                for(int i =0;i<toothPositionArrayList.size();i++){
                    treatmentBean.position+= (toothPositionArrayList.get(i)+",");
                }
                // A new row starts with quantity 1 and no project, which is picked later through
                // the row's select action.
                treatmentBean.treatmentQty = 1;
                treatments.add(treatmentBean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_tooth_inspection, container, false);
        // Binds `ptrInspection` from the inflated layout.
        ButterKnife.bind(this, view);
        // The layout's title bar is ToothInspectionActivity's; the oral centre hosting this tab shows its own.
        view.findViewById(R.id.tb_app_title).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read first so the adapter is built around the argument rows, not the
        // empty default list.
        readArguments();
        setupAdapter();
    }
}
