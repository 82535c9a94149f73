package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.AdditionalProjectTagAdapter;
import com.braravan.clinic.app.adapter.MedicineTagAdapter;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.bean.HerbalPrescriptionBean;
import com.braravan.clinic.app.bean.HerbsDaysFreBean;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.presenter.HerbsDaysPresenter;
import com.braravan.clinic.app.view2.HerbalDoseCallback;
import com.braravan.clinic.app.event.AddAdditionalProjectEvent;
import com.braravan.clinic.app.event.AddHerbalMedicineEvent;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.PiecesBottomChooseDialog;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.braravan.clinic.app.widget.cloudtab.MultiTagLayout;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TCMPrescriptionActivity extends BraraVanBaseActivity implements AdditionalProjectTagAdapter.OnAddClickListener,
        HerbalDoseCallback, PiecesBottomChooseDialog.OnItemClickListener, MultiTagLayout.FoldListener {
    public static int TYPE_CREATE = 1;
    public static int TYPE_MODIFY = 2;
    public static int MAX_USE_NUM = 100;
    @BindView(R.id.tl_herbal_medicine)
    MultiTagLayout tlHerbalMedicine;
    @BindView(R.id.drugs_price)
    TextView mDurgsPrice;
    @BindView(R.id.tv_doctor_tip)
    TextView tvDoctorTip;
    @BindView(R.id.tv_fold)
    TextView tvFold;
    @BindView(R.id.et_doctor_say)
    EditText etDoctorSay;
    @BindView(R.id.view_add_subtract)
    AddSubtractView addSubtractView;
    @BindView(R.id.sv_all_info)
    ScrollView svAllInfo;
    @BindView(R.id.mtl_add_process)
    TagCloudLayout addProcessView;
    @BindView(R.id.tv_project_total_price_num)
    TextView tvPorjectTotalPrice;
    @BindView(R.id.tv_total_price)
    TextView chufangTotalPrice;
    @BindView(R.id.tv_select_days)
    TextView selectDaysOrFre;
    @BindView(R.id.et_use_num)
    EditText mEditTextUseNum;
    @BindView(R.id.tv_g)
    TextView mTvG;
    @BindView(R.id.tv_ml)
    TextView mTvMl;
    @BindView(R.id.tv_all_g)
    TextView mTvAllG;
    @BindView(R.id.fl_cm_recipe_price)
    FrameLayout flCmRecipePrice;
    HerbalPrescriptionBean prescription;
    List<HerbalPrescriptionBean> prescriptions = new ArrayList<>();
    List<HerbalMedicineBean> medicines = new ArrayList<>();
    List<RecipeExtraFeeBean> projects = new ArrayList<>();
    int modeType;
    MedicineTagAdapter medicineAdapter;
    AdditionalProjectTagAdapter projectAdapter;
    float drugsPrice = 0.0F;
    float projectPrice = 0.0F;
    float totalPrice = 0.0F;
    public String drugType = "";
    private PiecesBottomChooseDialog piecesDialog;
    private List<HerbsDaysFreBean> daysFreList;
    private int selectedPosition;
    private int daysFreIndex;
    private String daysText = "";
    private String freText = "";
    String acographyId;
    HerbsDaysPresenter daysPicker;
    String patientId;
    private String dosageText = "";
    private String tagText = "";
    String doctorId;

    /**
     * Extras go under "activity_type", "acography_id", "add_type" and "herbal_medicine_bean_list".
     * The list must be a Serializable implementation such as ArrayList, or the cast throws
     * ClassCastException.
     */
    public static void start(Activity activity, String acographyId, List<HerbalMedicineBean> list, int addType, int activityType) {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_type", activityType);
        bundle.putString("acography_id", acographyId);
        bundle.putInt("add_type", addType);
        bundle.putSerializable("herbal_medicine_bean_list", (Serializable) list);
        ActivityNavigator.startActivity(activity, TCMPrescriptionActivity.class, bundle);
    }

    /**
     * Fragment variant that expects a result under requestCode. The bean travels whole under
     * "herbal_prescription_bean", and position travels under "position".
     */
    public static void startForResult(Fragment fragment, String acographyId, int activityType, int position,
                                      HerbalPrescriptionBean herbalPrescriptionBean, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_type", activityType);
        bundle.putInt("position", position);
        bundle.putString("acography_id", acographyId);
        bundle.putSerializable("herbal_prescription_bean", herbalPrescriptionBean);
        ActivityNavigator.startActivityForResult(fragment, TCMPrescriptionActivity.class, bundle, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void b(int index) {

    }

    /**
     * Replaces the project list rather than appending to it. Clearing first means a repeated event
     * does not duplicate entries, and an event with a null or empty list leaves no projects.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AddAdditionalProjectEvent event) {
        if (event != null) {
            projects.clear();
            if (!ListUtils.isEmpty(event.list)) {
                projects.addAll(event.list);
            }
            projectAdapter.notifyDataSetChanged();
            h();
        }
    }

    /**
     * A null or empty list is ignored, so this event can never clear the herbs. The project event,
     * by contrast, can empty its list. prescription must already be set here, or reading drugType
     * throws.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AddHerbalMedicineEvent event) {
        if (event != null && !ListUtils.isEmpty(event.list)) {
            drugType = prescription.drugType;
            // The event's own list instance is kept, so later removals also change the list the
            // event carried.
            medicines = event.list;
            medicineAdapter.setData(medicines);
            i();
            j();
        }
    }

    private void l() {

    }

    private void m() {

    }

    private void n() {

    }

    private void o() {

    }

    private boolean q() {

        return false;
    }

    private boolean r() {

        return false;
    }

    public void h() {
    }

    public void i() {
    }

    public void j() {
    }

    private void s() {

    }

    private void t() {

    }

    /**
     * For the fold toggle, the label and arrow are picked from the state before the flip. They
     * show the folded-state text and arrow while expanded and the unfolded-state ones while
     * folded.
     */
    @OnClick({R.id.tv_fold, R.id.tv_select_days, R.id.tv_g, R.id.tv_ml})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fold:
                if (tlHerbalMedicine.isFold()) {
                    tvFold.setText(R.string.close_fold);
                    tvFold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_collapse, 0);
                } else {
                    tvFold.setText(R.string.open_fold);
                    tvFold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_expand, 0);
                }
                tlHerbalMedicine.setFold(!tlHerbalMedicine.isFold());
                medicineAdapter.setData(medicines);
                break;
            case R.id.tv_ml:
                // The unit buttons are exclusive: the chosen one turns color_ff6602 and the other
                // turns color_949494. The chosen unit is written to prescription, which must be
                // non-null.
                mTvG.setTextColor(ContextCompat.getColor(this, R.color.color_949494));
                mTvMl.setTextColor(ContextCompat.getColor(this, R.color.color_ff6602));
                prescription.setUseUnit("ml");
                break;
            case R.id.tv_g:
                mTvMl.setTextColor(ContextCompat.getColor(this, R.color.color_949494));
                mTvG.setTextColor(ContextCompat.getColor(this, R.color.color_ff6602));
                prescription.setUseUnit("g");
                break;
            case R.id.tv_select_days:
                // Only starts the load; nothing on screen changes in this branch.
                daysPicker.loadHerbsDays();
                break;
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onAddClick() {
    }

    @Override
    public void onEndViewClick() {
    }

    /**
     * Asks for confirmation before removing the herb at position; bean is not used. The removal
     * runs only on confirm. position must still be in range at that moment, or remove(int) throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void showHerbalDose(final HerbalMedicineBean bean, final int position) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleRes(R.string.toast_delete_herbal_medicine).setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog commonDialog) {
                commonDialog.dismiss();
                medicines.remove(position);
                medicineAdapter.setData(medicines);
                j();
            }
        });
        dialog.showInActivity(this);
    }

    @Override
    public void updateHerbalDose(HerbalMedicineBean medicineBean, int pos) {
        String drugId = medicineBean != null ? medicineBean.getDrugId() : null;
        // drugType "0" opens the add screen in mode 1, and "1" opens it in mode 2. Any other
        // value, including the initial "", does nothing. drugId is null when no bean is given.
        if ("0".equals(drugType)) {
            HerbsPieceOrGrainAddActivity.launchWithBeans(this, medicines, 1, drugId);
        } else if ("1".equals(drugType)) {
            HerbsPieceOrGrainAddActivity.launchWithBeans(this, medicines, 2, drugId);
        }
    }

    @Override
    public void showDoseMessage(boolean add, String msg) {

    }

    @Override
    public void showDaysFrequencies(List<HerbsDaysFreBean> daysFrequencies) {
        // A null result is ignored, and the previously loaded list is kept.
        if (daysFrequencies != null) {
            this.daysFreList = daysFrequencies;
            p();
        }
    }

    private void p() {

    }

    @Override
    public void onItemClick(int index, Object extra) {

    }

    @Override
    public void onFoldStateChanged(int foldState) {

    }

}
