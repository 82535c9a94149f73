/*
 * Shows a patient's dental examination and treatment items in two pager tabs and saves both in one
 * request. onCreate reads the patient id, visit id, treatment list and examination from the
 * intent, then builds each tab's fragment with its share of that data. The save button turns the
 * examination fragment's teeth and the treatment fragment's rows into JSON with Gson and sends
 * them with the clinic id. On success it posts TeethDataChangeEvent and closes; on failure it
 * shows the server message and stays open.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.bean.DentalExaminationBean;
import com.braravan.clinic.app.bean.TeethBean;
import com.braravan.clinic.app.bean.TreatmentBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.TeethDataChangeEvent;
import com.braravan.clinic.app.fragment.ToothHandleFragment;
import com.braravan.clinic.app.fragment.ToothInspectionFragment;
import com.braravan.clinic.app.model.response.ToothSecondHandleProjectResponse;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 口腔中心
 */
public class MouthTreatmentActivity extends BraraVanBaseActivity {
  /**
   * The tab order matches the order in which initTabs adds the fragments, and the array's length
   * also sets the pager's off-screen limit.
   */
  private String[] tabTitles = {"牙体检查", "处置项目"};
  @BindView(R.id.tabs)
  TabLayout mTabLayout;
  @BindView(R.id.vp_view)
  ViewPager mViewPager;
  private TabPagerAdapter pagerAdapter;
  private String empiId = "";
  private String acographyId = "";
  private ArrayList<TreatmentBean> treatments;
  private DentalExaminationBean dentalExamination;
  ToothInspectionFragment inspectionFragment;
  ToothHandleFragment handleFragment;
  /**
   * Index of the shown tab; it starts at 0 (the examination) and follows the pager through the
   * listener added in showCurrentTab.
   */
  private int currentTab = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.act_mouth_treatment;
  }

  /**
   * 处置项目实体类
   */
  public static class Treatment implements Serializable {
    /**
     * Gson writes these public field names as the JSON keys, so renaming a field changes the
     * request body.
     */
    public String empiId;
    public List<TreatmentBean> dwsTreatmentList;
  }

  public static class Dental implements Serializable {
    public String dentalExaminationId;
    public String acographyId;
    /**
     * The teeth are nested one level down, so the JSON reads dentalExamination.teethValue rather
     * than a flat list.
     */
    public Dental.DentalExamination dentalExamination;

    public static class DentalExamination implements Serializable {
      public List<TeethBean> teethValue;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Order matters: initTabs hands acographyId, treatments and dentalExamination to the
    // fragments, so they must be read first.
    readExtras();
    initTabs();
  }

  /**
   * The right button saves the examination and the treatments together.
   */
  @Override
  protected void initViews() {
    super.initViews();
    titleBar.setTopTitle(R.string.mouth_treatment_title);
    titleBar.setRightBtnVisibility(View.VISIBLE);
    titleBar.setRightBtnText(R.string.save);
    titleBar.setRightBtnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        save();
      }
    });
  }

  /**
   * Reads the visit, the patient, the treatments and the examination; missing lists start empty.
   */
  private void readExtras() {
    empiId = IntentUtils.getString(getIntent(), "empiId", "");
    acographyId = IntentUtils.getString(getIntent(), "acographyId", "");
    treatments = (ArrayList<TreatmentBean>) IntentUtils.getSerializable(getIntent(), "treatmentBeanList");
    // An absent list becomes an empty one, so the treatment tab receives a non-null list.
    if (treatments == null) {
      treatments = new ArrayList<>();
    }
    // Unlike treatments, the examination is passed on as read, even if it is null.
    dentalExamination = (DentalExaminationBean) IntentUtils.getSerializable(getIntent(), "dentalExaminationBean");
  }

  /**
   * The examination tab and the treatment tab, each given the visit's data; both stay alive.
   */
  private void initTabs() {
    Bundle inspection = new Bundle();
    // Both tabs read the same toothType extra, with 0 as the fallback argument.
    inspection.putInt("toothType", IntentUtils.getInt(getIntent(), "toothType", 0));
    inspection.putSerializable("dentalExaminationBean", dentalExamination);
    inspectionFragment = new ToothInspectionFragment();
    inspectionFragment.setArguments(inspection);

    Bundle handle = new Bundle();
    handle.putInt("toothType", IntentUtils.getInt(getIntent(), "toothType", 0));
    handle.putString("acographyId", acographyId);
    handle.putSerializable("treatmentBeanList", treatments);
    handleFragment = new ToothHandleFragment();
    handleFragment.setArguments(handle);

    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
    pagerAdapter.addFragment(inspectionFragment);
    pagerAdapter.addFragment(handleFragment);
    mViewPager.setAdapter(pagerAdapter);
    // With two titles the limit is 1, so neither fragment is destroyed while off screen; save
    // reads the state of both fragments, including the one not shown.
    mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
    mTabLayout.setupWithViewPager(mViewPager);
    showCurrentTab();
  }

  /**
   * Shows the current tab and keeps currentTab in step with the pager.
   */
  private void showCurrentTab() {
    // The pager already starts on currentTab's value, so adding the listener after this selection
    // loses nothing.
    mViewPager.setCurrentItem(currentTab);
    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        currentTab = position;
      }
    });
  }

  /**
   * Saves both tabs in one request (37022); on success the prescriptions are told to reload and
   * the screen closes.
   */
  private void save() {
    // Progress is shown before the request and hidden in both callbacks.
    showProgress(R.string.common_is_doing_request);
    // Both JSON strings are built now, from whatever the fragments hold at the moment of the
    // click.
    ClinicApiRequests.saveMouthTreatment(UserSession.getInstance().getClinicId(), empiId, treatmentJson(), dentalJson())
        .enqueue(new ResponseCallback<ToothSecondHandleProjectResponse>() {
          @Override
          protected void onSuccess(ToothSecondHandleProjectResponse response) {
            hideProgress();
            // The event carries no data; receivers only learn that teeth data changed.
            EventBusUtil.post(new TeethDataChangeEvent());
            finish();
          }

          @Override
          protected void onError(String errorCode, String errorMsg, boolean isContinue) {
            // The screen stays open on failure, so the user can press save again.
            hideProgress();
            showToast(errorMsg);
          }
        });
  }

  /**
   * Removes one saved item of the visit by its code: 37023 a tooth of the examination
   * dentalExaminationId, 37020 a treatment.
   */
  private void deleteSavedItem(String api, String dentalExaminationId, String id) {
    Call<BaseResponse> call = "37023".equals(api) ? ClinicApiRequests.saveToothRecord(dentalExaminationId, id)
        : ClinicApiRequests.deleteTreatment(UserSession.getInstance().getClinicId(), id);
    call.enqueue(new ResponseCallback<BaseResponse>() {
      @Override
      protected void onSuccess(BaseResponse response) {
      }

      @Override
      protected void onError(String errorCode, String errorMsg, boolean isContinue) {
        showToast(errorMsg);
      }
    });
  }

  /**
   * The treatment tab as the "treatment" JSON: the patient and the rows.
   */
  private String treatmentJson() {
    Treatment treatment = new Treatment();
    treatment.empiId = empiId;
    // The rows are taken from the treatment fragment at save time rather than from the treatments
    // field.
    treatment.dwsTreatmentList = handleFragment.getTreatments();
    return new Gson().toJson(treatment);
  }

  /**
   * The examination tab as the "dental" JSON: the examination, the visit and the teeth.
   */
  private String dentalJson() {
    Dental dental = new Dental();
    DentalExaminationBean exam = inspectionFragment.getDentalExamination();
    // Only the id and the teeth are copied from the fragment's examination; the visit id comes
    // from the intent.
    dental.dentalExaminationId = exam.dentalExaminationId;
    dental.acographyId = acographyId;
    dental.dentalExamination = new Dental.DentalExamination();
    dental.dentalExamination.teethValue = exam.teethValue;
    return new Gson().toJson(dental);
  }

  @Override
  protected void onDestroy() {
    // Removes the tab-tracking listener, and any others on the pager, as the activity goes.
    mViewPager.clearOnPageChangeListeners();
    super.onDestroy();
  }
}
