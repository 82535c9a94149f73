/*
 * Edits the list of dental treatments for one visit of a patient and saves it. Launch extras give
 * the origin, the visit id, the patient id and the treatments so far. Rows change through adapter
 * callbacks: a project picked in ToothHandleProjectDialog, teeth picked again in MarkToothActivity
 * under request 100, deletion after a confirm dialog, and new rows from the footer's add button
 * under request 200. Each change ends with refreshTotal. The title bar's confirm button sends the
 * whole list as JSON, and on success it posts TeethDataChangeEvent and closes with RESULT_OK.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.braravan.clinic.app.adapter.ToothHandleAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ToothFirstHandleProjectBean;
import com.braravan.clinic.app.bean.ToothSecondHandleProjectBean;
import com.braravan.clinic.app.bean.TreatmentBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.TeethDataChangeEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.ToothSecondHandleProjectResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.BigDecimalUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.ToothHandleProjectDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;


public class ToothHandleActivity extends BraraVanBaseActivity {



    /**
     * Shape of the saved JSON: Gson writes its two fields as "empiId" and "dwsTreatmentList".
     */
    public static class Treatment implements Serializable {

        public String empiId;
        public List<TreatmentBean> dwsTreatmentList;
    }

    /**
     * Values for the "actFrom" extra; initData uses FROM_LIST when the extra is absent.
     */
    public static int FROM_LIST = 1;
    public static int FROM_DETAIL = 2;

    @BindView(R.id.ptr_inspection)
    PullToRefreshListView ptrInspection;

    /**
     * The single list that the adapter shows, the footer total sums and the payload sends. Edits
     * change it in place and then notify the adapter.
     */
    List<TreatmentBean> treatments = new ArrayList<>();
    /**
     * Null until the first-level project load succeeds.
     */
    private List<ToothFirstHandleProjectBean> firstProjects;

    ToothHandleAdapter adapter;

    TextView addButton;
    /**
     * Created in initFooter; refreshTotal writes to it, so refreshTotal must not run before the
     * footer exists.
     */
    TextView countView;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tooth_handle;
    }

    /**
     * Visit id, copied into a row when its project is chosen and passed on when a new row is
     * added.
     */
    String acographyId = "";
    private String empiId = "";
    private int actFrom = FROM_LIST;

    private void saveRecord(String actionType, String actionUrl, String paramJson) {
        sendRequest(ToothHandleActivity.FROM_LIST, null);
    }

    private int selectedIndex = 0;
    private int pendingIndex = 0;



    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.mobile_case_recipe_dental);
        titleBar.setRightBtnText(R.string.common_dialog_sure);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        // Confirm saves the current list.
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest(actFrom, null);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list view is bound before initAdapter uses it, and initData fills treatments and
        // starts the project load before that.
        ButterKnife.bind(this);
        initData();
        initAdapter();
    }




    /**
     * Reads the origin, the visit, the patient and the treatments so far; the first-level projects
     * are loaded for the project choice.
     */
    private void initData() {
        actFrom = IntentUtils.getInt(getIntent(), "actFrom", FROM_LIST);
        acographyId = IntentUtils.getString(getIntent(), "acographyId", "");
        empiId = IntentUtils.getString(getIntent(), "empiId", "");
        // An absent extra leaves the list empty, so the screen opens with only the footer.
        ArrayList<TreatmentBean> list = (ArrayList<TreatmentBean>) IntentUtils.getSerializable(getIntent(), "treatmentBeanList");
        if (list != null) {
            treatments.addAll(list);
        }
        loadProjects();
    }

    private void initAdapter() {
      // The adapter is given the same list object, so changes to treatments show after
      // notifyDataSetChanged.
      adapter = new ToothHandleAdapter(ToothHandleActivity.this, treatments);
      adapter.setListener(new ToothHandleAdapter.ToothHandleListener() {
          @Override
          public void onQuantityChanged() {
              refreshTotal();
          }

          @Override
          public void onTagClick(int position) {
              // The row's teeth are picked again and come back under request 100.
              MarkToothActivity.startWithTooth(ToothHandleActivity.this, 100, 3, position, treatments.get(position).position);
          }

          @Override
          public void onSelectProject(final int position) {
              ToothHandleProjectDialog dialog = ToothHandleProjectDialog.newInstance();
              dialog.setSelectListener(new ToothHandleProjectDialog.OnProjectSelectedListener() {
                  @Override
                  public void onProjectSelected(ToothFirstHandleProjectBean f, ToothSecondHandleProjectBean s) {
                      // The row takes the second-level project's name, id, unit and price, along
                      // with the visit id.
                      treatments.get(position).treatmentName = s.getTreatmentName();
                      treatments.get(position).mdTreatmentID = s.getTreatmentId();
                      treatments.get(position).treatmentUnit = s.getTreatmentUnitCode();
                      treatments.get(position).treatmentPrice = s.getTreatmentPrice();
                      treatments.get(position).acographyID = acographyId;
                      // The row total is price times quantity computed as a float; for example,
                      // price "12.5" with quantity 2 stores "25.0", and a quantity of zero or less
                      // stores "0". A price that is not a number makes parseFloat throw.
                      // computeTotal does not read this field but works from price and quantity.
                      if (treatments.get(position).treatmentQty > 0) {
                          treatments.get(position).treatmentTotalPrice = "" + Float.parseFloat(s.getTreatmentPrice()) * treatments.get(position).treatmentQty;
                      } else {
                          treatments.get(position).treatmentTotalPrice = "0";
                      }
                      adapter.notifyDataSetChanged();
                      refreshTotal();
                  }
              });
              // Projects may still be loading or may have failed; the dialog then opens without them
              // and the load is requested again.
              if (firstProjects != null) {
                  dialog.setFirstProjects(firstProjects);
              } else {
                  loadProjects();
              }
              dialog.show(ToothHandleActivity.this);
          }

          @Override
          public void onDelete(final int position) {
              CommonDialog dialog = new CommonDialog.Builder()
                      .setTitle("")
                      .setContent("您确定要删除此诊疗项目吗？")
                      .setOkListener(new CommonDialog.ButtonClickListener() {
                          /**
                           * Removes the row; the visit's treatments are replaced by the list on
                           * the next save.
                           */
                          @Override
                          public void onClick(CommonDialog dialog) {
                              // position is the value captured when this dialog was built.
                              treatments.remove(position);
                              adapter.notifyDataSetChanged();
                              refreshTotal();
                          }
                      })
                      .build(ToothHandleActivity.this);
              dialog.show();
          }
      });
      // Pull-to-refresh is turned off, so the widget serves only as a scrolling list with a
      // footer.
      ptrInspection.setMode(PullToRefreshBase.Mode.DISABLED);
      ptrInspection.setAdapter(adapter);
      initFooter();
    }

    /**
     * Shows the sum as HTML, for example 合计： 33.50 元 with the amount in orange, and hides it in
     * chain mode or when there are no rows.
     */
    final void refreshTotal() {

        String totalString = "<font color='#353535' size='20'>合计：</font>" + "<font color='#ff6602' size='20'>&nbsp;" + computeTotal() + "&nbsp;&nbsp;" + "</font>" + "<font color='#353535' size='20'>元</font>";
        countView.setText(Html.fromHtml(totalString));

        if (!AppDataSync.chainMode && treatments != null && treatments.size() != 0) {
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    private void initFooter() {

        // Inflated without a parent; addFooterView then attaches it below the rows.
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_tooth_handle, null);
        addButton = (TextView)footView.findViewById(R.id.tv_add);
        countView = (TextView)footView.findViewById(R.id.tv_count);

        // The total is drawn once here for the rows taken from the launch extras.
        refreshTotal();

        // A new treatment, with its teeth and project, comes back under request 200.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarkToothActivity.startWithAcography(ToothHandleActivity.this, 200, 2, acographyId);
            }
        });

        ptrInspection.getRefreshableView().addFooterView(footView);
    }


    /**
     * Replaces firstProjects with the server's list and flags its first entry as selected. On
     * failure only the message is shown and firstProjects stays as it was, so the next project
     * pick asks again while it is still null.
     */
    private void loadProjects() {

        ClinicApiRequests.queryToothFirstHandleProjects(UserSession.getInstance().getClinicId()).enqueue(new ResponseCallback<BaseResponse<List<ToothFirstHandleProjectBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ToothFirstHandleProjectBean>> d) {
                if (firstProjects == null) {
                    firstProjects = new ArrayList<>();
                }
                firstProjects = d.getResult();
                if (firstProjects.size() > 0) {
                    firstProjects.get(0).isSelected = true;
                }
            }

            @Override
            protected void onError(String code, String message, boolean isNetworkError) {
                showToast(message);
            }
        });
    }

    /**
     * Callback for loading second-level tooth projects; it does nothing. Nothing here loads them:
     * ToothHandleProjectDialog does.
     */
    private static class SecondProjectsCallback extends ResponseCallback<ToothSecondHandleProjectResponse> {

        @Override
        protected void onError(String code, String message, boolean isNetworkError) {}

        @Override
        protected void onSuccess(ToothSecondHandleProjectResponse d) {
        }
    }

    /**
     * Adds up each row's quantity times price, each product coming from
     * BigDecimalUtils.multiplyByInt with 2 as its last argument, and then fixes two decimals
     * rounding half up. For example, a sum of 33.5 becomes "33.50" and 0.125 becomes "0.13".
     */
    private String computeTotal() {
        BigDecimal total = new BigDecimal("0");
        for (int i = 0;i < treatments.size();i++) {
            total = total.add(BigDecimalUtils.multiplyByInt(treatments.get(i).treatmentQty, treatments.get(i).treatmentPrice, 2));
        }
        total = total.setScale(2, RoundingMode.HALF_UP);
        return total.toString();
    }

    /**
     * Saves the treatments as the "treatment" part of the oral centre's save (37022); on success
     * the visit's prescriptions reload and the screen closes with RESULT_OK.
     */
    private void sendRequest(final int actFrom, String navPosition) {
        // The progress shown here is hidden in both callbacks.
        showProgress(R.string.common_is_doing_request);
        ClinicApiRequests.saveMouthTreatment(UserSession.getInstance().getClinicId(), empiId, buildPayload(), "")
                .enqueue(new ResponseCallback<ToothSecondHandleProjectResponse>() {
                    @Override
                    protected void onSuccess(ToothSecondHandleProjectResponse d) {
                        hideProgress();
                        EventBusUtil.post(new TeethDataChangeEvent());
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onError(String code, String message, boolean isNetworkError) {
                        hideProgress();
                        showToast(message);
                    }
                });
    }


    /**
     * Serializes a Treatment holding the patient id and the current rows into a single JSON
     * string.
     */
    private String buildPayload() {
        Treatment b = new Treatment();
        b.empiId = empiId;
        b.dwsTreatmentList = getTreatments();
        return new Gson().toJson(b);
    }

    public List<TreatmentBean> getTreatments() {
        return treatments;
    }

    /**
     * Packs the extras that initData reads; launchWithTooth differs in also adding "toothArray"
     * and starting the screen for a result.
     */
    public static void launch(Context context, int actFrom, String acographyId, String empiId, ArrayList<TreatmentBean> treatments) {
        Bundle b = new Bundle();
        b.putInt("actFrom", actFrom);
        b.putString("acographyId", acographyId);
        b.putString("empiId", empiId);
        b.putSerializable("treatmentBeanList", treatments);

        ActivityNavigator.startActivity(context, ToothHandleActivity.class, b);
    }

    public static void launchWithTooth(Context context, int actFrom, String acographyId, String empiId, ArrayList<TreatmentBean> treatments, ArrayList<Integer> teeth) {
        Bundle b = new Bundle();
        b.putInt("actFrom", actFrom);
        b.putString("acographyId", acographyId);
        b.putString("empiId", empiId);
        b.putSerializable("treatmentBeanList", treatments);
        b.putSerializable("toothArray", teeth);

        ActivityNavigator.startActivityForResult(context, ToothHandleActivity.class, b);
    }

    /**
     * Only RESULT_OK is handled. Request 100 replaces a row's teeth, joined with a trailing comma,
     * so [11, 12] gives "11,12,"; an empty or missing list leaves the row as it was. Request 200
     * appends the new row taken from "newTreatmentBean".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                int index = data.getIntExtra("position", -1);
                ArrayList<Integer> teeth = data.getIntegerArrayListExtra("toothArray");
                if (teeth != null && teeth.size() > 0) {
                    String tooth = "";
                    for (int i = 0;i < teeth.size();i++) {
                        tooth = tooth + teeth.get(i) + ",";
                    }
                    treatments.get(index).position = tooth;
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == 200) {
                //新建
                TreatmentBean b = (TreatmentBean)data.getSerializableExtra("newTreatmentBean");
                treatments.add(b);
                adapter.notifyDataSetChanged();
            }
            // Either request can change the rows, so the total is redrawn.
            refreshTotal();
        }


    }
}
