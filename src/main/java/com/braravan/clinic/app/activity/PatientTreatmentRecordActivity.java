/*
 * Shows one treatment visit's details as three swipeable tabs (record, prescription and pictures),
 * built from a PatientTreatNoteBean and a patient id passed in the launch bundle. start packs
 * those extras, and onCreate unpacks them after binding views, then builds the pager and requests
 * clinic base settings. The title bar's right button opens the follow-up screen for this visit's
 * id and date. Other code can pull image lists back out of the record tab through the three
 * getters, which always read the fragment at pager position 0.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanFragmentActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.PatientTreatNoteBean;
import com.braravan.clinic.app.fragment.MedicalRecordFragment;
import com.braravan.clinic.app.fragment.PatientTreatPictureFragment;
import com.braravan.clinic.app.fragment.PatientTreatRecipeFragment;
import com.braravan.clinic.app.fragment.PatientTreatRecordFragment;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.IntentUtils;

import java.util.List;

/**
 * 类描述：病历
 */

public class PatientTreatmentRecordActivity extends BraraVanFragmentActivity {
    /**
     * ButterKnife fills both views in ButterKnife.bind during onCreate; they are null before that.
     */
    @BindView(R.id.tl_patient_treat)
    TabLayout tlPatientTreat;
    @BindView(R.id.vp_patient_treat)
    ViewPager vpPatientTreat;

    /**
     * Comes from the "isFromComment" extra and defaults to false when start was called without the
     * optional flag.
     */
    private boolean fromComment;
    /**
     * The order of these titles must match the order fragments are added in setupViewPager; the
     * array length also sets the off-screen page limit.
     */
    public int[] tabTitles = {R.string.common_medical_record, R.string.my_patients_recipe_title, R.string.my_patients_picture_title};

    private TabPagerAdapter pagerAdapter;
    private PatientTreatNoteBean treatNoteBean;
    private String patientId;

    /**
     * Returns without starting anything when the note bean is null, so the screen never opens
     * without one. Only the first varargs element is used; when none is given the extra is not put
     * at all, and the receiver falls back to false.
     */
    public static void start(Context mContext, PatientTreatNoteBean treatNoteBean, String patientId, boolean... isFromComment) {
        if (treatNoteBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("treat_note_bean", treatNoteBean);
        bundle.putString("patientId", patientId);
        if (isFromComment != null && isFromComment.length > 0)
            bundle.putBoolean("isFromComment", isFromComment[0]);
        ActivityNavigator.startActivity(mContext, PatientTreatmentRecordActivity.class, bundle);
    }

    /**
     * Must run after the extras are read in onCreate, because the first two fragments take
     * treatNoteBean and patientId, and getAcographyId is called on the bean here.
     */
    private void setupViewPager() {
        // 病历
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        pagerAdapter.addFragment(PatientTreatRecordFragment.newInstance(treatNoteBean, patientId));
        // 处方
        pagerAdapter.addFragment(PatientTreatRecipeFragment.newInstance(treatNoteBean.getAcographyId(), patientId));
        // 图片
        pagerAdapter.addFragment(new PatientTreatPictureFragment());
        // With three titles the limit is 2, so all three tab fragments stay alive while the user
        // switches pages.
        vpPatientTreat.setOffscreenPageLimit(tabTitles.length - 1);
        vpPatientTreat.setAdapter(pagerAdapter);
        tlPatientTreat.setupWithViewPager(vpPatientTreat);
    }

    /**
     * 读取诊所的连锁模式设置（3013）
     */
    private void trackPageView() {
        // The clinic id comes from the shared UserSession singleton.
        AppDataSync.loadBaseSettings(UserSession.getInstance().getClinicId(), "3013");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_treatment_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.treat_detal);
        // 本次就诊的随访
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.followup_plan);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read at click time; onCreate has already set it from the extras.
                FollowUpActivity.start(PatientTreatmentRecordActivity.this, treatNoteBean.getAcographyId(), treatNoteBean.getTreatmentDate());
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_WP_followUp_Patient";
    }

    /**
     * Position 0 is the record fragment because it is added first in setupViewPager; the cast
     * depends on that order staying the same.
     */
    public List<MedicalRecordFragment.MedicalImageItem> getMedicalRecordImages() {
        PatientTreatRecordFragment treatFragment = (PatientTreatRecordFragment) pagerAdapter.getItem(0);
        return treatFragment.getWestImages();
    }

    /**
     * Same position-0 lookup as above, returning the record fragment's Chinese image list.
     */
    public List<MedicalRecordFragment.MedicalImageItem> getPrescriptionImages() {
        PatientTreatRecordFragment treatFragment = (PatientTreatRecordFragment) pagerAdapter.getItem(0);
        return treatFragment.getChineseImages();
    }

    /**
     * Same position-0 lookup, returning the record fragment's mouth image list.
     */
    public List<MedicalRecordFragment.MedicalImageItem> getAttachmentImages() {
        PatientTreatRecordFragment treatFragment = (PatientTreatRecordFragment) pagerAdapter.getItem(0);
        return treatFragment.getMouthImages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Extras are read before setupViewPager because the fragments are created from them.
        fromComment = IntentUtils.getBooleanExtra(this, "isFromComment", false);
        treatNoteBean = (PatientTreatNoteBean) IntentUtils.getSerializableExtra(this, "treat_note_bean");
        patientId = IntentUtils.getStringExtra(this, "patientId");
        setupViewPager();
        trackPageView();
    }
}
