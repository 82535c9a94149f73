package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.bean.DentalExaminationBean;
import com.braravan.clinic.app.bean.TeethBean;
import com.braravan.clinic.app.bean.TreatmentBean;
import com.braravan.clinic.app.fragment.ToothHandleFragment;
import com.braravan.clinic.app.fragment.ToothInspectionFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 口腔中心
 */
public class MouthTreatmentActivity extends BraraVanBaseActivity {
  /**
   * Two tab titles; their order sets the tab order: tooth examination first, treatment items
   * second.
   */
  private String[] tabTitles = {"牙体检查", "处置项目"};
  @BindView(R.id.tabs)
  TabLayout mTabLayout;
  @BindView(R.id.vp_view)
  ViewPager mViewPager;
  private TabPagerAdapter pagerAdapter;
  /**
   * empiId and acographyId start as empty strings, not null.
   */
  private String empiId = "";
  private String acographyId = "";
  private ArrayList<TreatmentBean> treatments;
  private DentalExaminationBean dentalExamination;
  ToothInspectionFragment inspectionFragment;
  ToothHandleFragment handleFragment;
  /**
   * Starts on the first tab, index 0.
   */
  private int currentTab = 0;

  @Override
  protected native int getLayoutId();

  /**
   * 处置项目实体类
   */
  public static class Treatment implements Serializable {
    public String empiId;
    public List<TreatmentBean> dwsTreatmentList;
  }

  /**
   * Dental examination holder. The teeth values sit one level down, under
   * dentalExamination.teethValue, so both levels must be present to reach them.
   */
  public static class Dental implements Serializable {
    public String dentalExaminationId;
    public String acographyId;
    public Dental.DentalExamination dentalExamination;

    public static class DentalExamination implements Serializable {
      public List<TeethBean> teethValue;
    }
  }

  @Override
  protected native void onCreate(Bundle savedInstanceState);

  @Override
  protected native void initViews();

  private native void f();

  private native void g();

  private native void h();

  private native void i();

  private native void a(String api, String dentalExaminationId, String id);

  private native String j();

  private native String l();

  @Override
  protected native void onDestroy();
}
