/*
 * Shows one visit's prescription page inside PatientReceptionActivity, with sections for dental
 * inspection, dental treatment, western medicine, patent medicine and herbal recipes, each shown
 * or hidden from ReceptionSetBean flags. loadData asks RecipePresenter for the page, and the
 * presenter is built with this fragment as its RecipeHomeNewCallback; showRecipeHome refills the
 * shared lists and builds the western and patent cards by hand inside two LinearLayouts. For those
 * cards, the layout's child views, the adapter list and the prescription list stay aligned by
 * index. A long press puts one card at a time into a select mode, tracked by selectedWmIndex or
 * selectedZcIndex, and the bottom bar then cancels or deletes the chosen medicines. Edit screens
 * come back through onActivityResult and event-bus events, which reload or trim the page.
 */
package com.braravan.clinic.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.MarkDentalNewActivity;
import com.braravan.clinic.app.activity.MarkToothActivity;
import com.braravan.clinic.app.activity.MouthTreatmentActivity;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.braravan.clinic.app.activity.SelectCMRecipeTypeActivity;
import com.braravan.clinic.app.activity.TCMPrescriptionActivity;
import com.braravan.clinic.app.activity.ToothHandleActivity;
import com.braravan.clinic.app.activity.ToothInspectionActivity;
import com.braravan.clinic.app.activity.WesternMedicineNewRecipeActivity;
import com.braravan.clinic.app.adapter.DentalCheckAdapter;
import com.braravan.clinic.app.adapter.DentalTreatAdapter;
import com.braravan.clinic.app.adapter.RecipeCMHomeAdapter;
import com.braravan.clinic.app.adapter.RecipeWMHomeAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.DentalExaminationBean;
import com.braravan.clinic.app.bean.HerbalPrescriptionBean;
import com.braravan.clinic.app.bean.ReceptionSetBean;
import com.braravan.clinic.app.bean.TreatmentBean;
import com.braravan.clinic.app.bean.WesternMedicineNewBean;
import com.braravan.clinic.app.bean.WesternPrescriptionNewBean;
import com.braravan.clinic.app.presenter.RecipePresenter;
import com.braravan.clinic.app.view2.RecipeHomeNewCallback;
import com.braravan.clinic.app.event.ReceptionSetEvent;
import com.braravan.clinic.app.event.TeethDataChangeEvent;
import com.braravan.clinic.app.model.response.RecipeHomeNewResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.ixtatro.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by PatientReceptionActivity, because loadData, the dental clicks and the add
 * buttons cast getActivity() to it.
 */
public class RecipeHomeFragmentNew extends AppFragment implements RecipeHomeNewCallback {

    @BindView(R.id.cv_inspection_card)
    CardView cvInspectionCard;
    @BindView(R.id.cv_dental_card)
    CardView cvDentalCard;
    @BindView(R.id.cv_wm_card)
    CardView cvWmCard;
    @BindView(R.id.cv_zc_card)
    CardView cvZcCard;
    @BindView(R.id.cv_cm_card)
    CardView cvCmCard;
    @BindView(R.id.ngv_dental_check)
    NineGridView ngvDentalCheck;
    @BindView(R.id.ngv_dental_recipe)
    NineGridView ngvDentalRecipe;
    @BindView(R.id.ngv_cm_recipe)
    NineGridView ngvCmRecipe;
    /**
     * Holds one inflated card per western prescription; child i goes with
     * westernPrescriptions.get(i) and westernAdapters.get(i), and every removal touches all three
     * at the same index.
     */
    @BindView(R.id.ll_western_recipe)
    LinearLayout llWesternRecipe;
    /**
     * Patent counterpart of llWesternRecipe, aligned by index with patentPrescriptions and
     * patentAdapters.
     */
    @BindView(R.id.ll_zc_recipe)
    LinearLayout llZcRecipe;
    /**
     * updateCardVisibility shows the stub of the first visible card, in the order western, patent,
     * dental, herbal, and hides the others.
     */
    @BindView(R.id.stub_dental_recipe)
    FrameLayout stubDentalRecipe;
    @BindView(R.id.stub_cm_recipe)
    FrameLayout stubCmRecipe;
    @BindView(R.id.stub_wm_recipe)
    FrameLayout stubWmRecipe;
    @BindView(R.id.stub_zc_recipe)
    FrameLayout stubZcRecipe;
    /**
     * Bar with cancel and delete for the medicine select mode; setBottomOperationVisible always
     * toggles it together with vBottomLine.
     */
    @BindView(R.id.ll_bottom_operation)
    LinearLayout llBottomOperation;
    @BindView(R.id.tv_wm_empty)
    TextView tvWmEmpty;
    @BindView(R.id.tv_cm_empty)
    TextView tvCmEmpty;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;

    /**
     * Created in onViewCreated, so it is null before then.
     */
    private RecipePresenter presenter;
    /**
     * Starts as an empty bean and is replaced by each showRecipeHome result, so it becomes null
     * when a result carries none; it is passed whole to the inspection and oral-centre screens.
     */
    private DentalExaminationBean dentalExamination;
    private DentalCheckAdapter dentalCheckAdapter;
    /**
     * Created as an ArrayList in initAdapters, which is why the (ArrayList<TreatmentBean>) casts
     * elsewhere hold; showRecipeHome refills it in place.
     */
    public List<TreatmentBean> treatmentBeans;
    private DentalTreatAdapter dentalTreatAdapter;
    /**
     * Given to cmRecipeAdapter when that adapter is created; showRecipeHome clears and refills
     * this same list object rather than assigning a new one.
     */
    private List<HerbalPrescriptionBean> herbalPrescriptions;
    private RecipeCMHomeAdapter cmRecipeAdapter;
    /**
     * Only recipes with at least one medicine are kept here, and they are in card order.
     */
    private List<WesternPrescriptionNewBean> westernPrescriptions;
    private List<WesternPrescriptionNewBean> patentPrescriptions;
    /**
     * One adapter per card, in card order; the render methods clear and rebuild these lists
     * together with the views.
     */
    private List<RecipeWMHomeAdapter> westernAdapters;
    private List<RecipeWMHomeAdapter> patentAdapters;

    /**
     * Type codes passed to confirmDelete and to WesternMedicineNewRecipeActivity.start: 1 for
     * western, 2 for patent, 3 for herbal; confirmDelete also takes 4 for one tooth of the
     * examination.
     */
    private final int typeWestern = 1;
    private final int typePatent = 2;
    private final int typeHerbal = 3;

    /**
     * The add buttons in onClick check these caps. With maxWmRecipes at 5, adding a sixth western
     * recipe is refused with a toast.
     */
    private int maxCmRecipes = 6, maxWmRecipes = 5, maxZcRecipes = 6;
    /**
     * Index of the western or patent card in select mode, or -1 when none. Each toggle method sets
     * the other index to -1, so at most one of the two is set at any time.
     */
    private int selectedWmIndex = -1, selectedZcIndex = -1;

    private String caseId;
    private String patientId;
    /**
     * Both ids are read from UserSession once, when the fragment object is constructed, and are
     * not refreshed later. doctorId takes the session's clinic id.
     */
    private String doctorId = UserSession.getInstance().getClinicId();
    private String clinicUuid = UserSession.getInstance().getLoginInfo().casUuid;

    /**
     * Asks for confirmation, then passes the entry to the presenter by type: 1 and 2 call
     * changeRecipeStatus with the western or patent recipe id, 3 calls dispenseDrug for a herbal
     * recipe, and 4 calls confirmRefund for one tooth, with its own prompt text. The entry is
     * looked up by position only when the user confirms, so the list must still hold it at that
     * index then. Any other type makes no call.
     */
    private void confirmDelete(final int position, final int type) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleRes(R.string.common_dialog_tip)
                .setContentRes(type == 4 ? R.string.mobile_case_kq_delete_tip : R.string.mobile_case_recipe_delete_tip)
                .setConfirmListener(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        switch (type) {
                            case 1:
                                presenter.changeRecipeStatus(clinicUuid, doctorId, westernPrescriptions.get(position).recipeId, position, 1);
                                break;
                            case 2:
                                presenter.changeRecipeStatus(clinicUuid, doctorId, patentPrescriptions.get(position).recipeId, position, 2);
                                break;
                            case 3:
                                presenter.dispenseDrug(clinicUuid, doctorId, herbalPrescriptions.get(position).recipeId, position);
                                break;
                            case 4:
                                presenter.confirmRefund(dentalExamination.dentalExaminationId, dentalExamination.teethValue.get(position).toothId, position);
                                break;
                        }
                    }
                });
        dialog.showInFragment(this);
    }

    /**
     * Puts the western card at the given index into select mode, or, called with no argument, only
     * switches off the current card. It clears every patent card and drops selectedZcIndex, flips
     * the current western card, then flips the requested card and records its index. Each flip
     * empties the card's selection and sets its title icon to the plain mark when entering select
     * mode, or to none when leaving it. Long-pressing the card that is already selected flips it
     * off and then on again, so it stays in select mode with an empty selection.
     */
    private void toggleWmSelection(int... selectedIndex) {
        // clearWmSelection resets all the patent cards, which keeps the two sections from being in
        // select mode together.
        clearWmSelection();
        selectedZcIndex = -1;
        if (selectedWmIndex != -1) {
            View view = llWesternRecipe.getChildAt(selectedWmIndex);
            TextView tvRecipeName = view.findViewById(R.id.tv_recipe_name);
            RecipeWMHomeAdapter wmAdapter = westernAdapters.get(selectedWmIndex);
            wmAdapter.getSelectedPositions().clear();
            wmAdapter.setSelectMode(!wmAdapter.getSelectMode());
            wmAdapter.notifyDataSetChanged();

            tvRecipeName.setCompoundDrawablesWithIntrinsicBounds(wmAdapter.getSelectMode() ? R.drawable.icon_choose_normal : 0, 0, 0, 0);
        }
        if (selectedIndex != null && selectedIndex.length > 0) {
            View view = llWesternRecipe.getChildAt(selectedIndex[0]);
            TextView tvRecipeName = view.findViewById(R.id.tv_recipe_name);
            RecipeWMHomeAdapter wmAdapter = westernAdapters.get(selectedIndex[0]);
            wmAdapter.getSelectedPositions().clear();
            wmAdapter.setSelectMode(!wmAdapter.getSelectMode());
            wmAdapter.notifyDataSetChanged();

            tvRecipeName.setCompoundDrawablesWithIntrinsicBounds(wmAdapter.getSelectMode() ? R.drawable.icon_choose_normal : 0, 0, 0, 0);
            selectedWmIndex = selectedIndex[0];
        }
    }

    /**
     * Mirror of toggleWmSelection for the patent cards: clearZcSelection resets every western card
     * and selectedWmIndex is dropped before the patent flips.
     */
    private void toggleZcSelection(int... selectedIndex) {
        clearZcSelection();
        selectedWmIndex = -1;
        if (selectedZcIndex != -1) {
            View view = llZcRecipe.getChildAt(selectedZcIndex);
            TextView tvRecipeName = view.findViewById(R.id.tv_recipe_name);
            RecipeWMHomeAdapter zcAdapter = patentAdapters.get(selectedZcIndex);
            zcAdapter.getSelectedPositions().clear();
            zcAdapter.setSelectMode(!zcAdapter.getSelectMode());
            zcAdapter.notifyDataSetChanged();

            tvRecipeName.setCompoundDrawablesWithIntrinsicBounds(zcAdapter.getSelectMode() ? R.drawable.icon_choose_normal : 0, 0, 0, 0);
        }
        if (selectedIndex != null && selectedIndex.length > 0) {
            View view = llZcRecipe.getChildAt(selectedIndex[0]);
            TextView tvRecipeName = view.findViewById(R.id.tv_recipe_name);
            RecipeWMHomeAdapter zcAdapter = patentAdapters.get(selectedIndex[0]);
            zcAdapter.getSelectedPositions().clear();
            zcAdapter.setSelectMode(!zcAdapter.getSelectMode());
            zcAdapter.notifyDataSetChanged();

            tvRecipeName.setCompoundDrawablesWithIntrinsicBounds(zcAdapter.getSelectMode() ? R.drawable.icon_choose_normal : 0, 0, 0, 0);
            selectedZcIndex = selectedIndex[0];
        }
    }

    private void setBottomOperationVisible(boolean visible) {
        llBottomOperation.setVisibility(visible ? View.VISIBLE : View.GONE);
        vBottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates the shared lists and the herbal grid adapter. It must run after ButterKnife has
     * bound ngvCmRecipe and before any presenter result, because showRecipeHome and the render
     * methods clear these lists without null checks.
     */
    private void initAdapters() {
        dentalExamination = new DentalExaminationBean();
        treatmentBeans = new ArrayList<>();
        herbalPrescriptions = new ArrayList<>();
        westernPrescriptions = new ArrayList<>();
        patentPrescriptions = new ArrayList<>();
        westernAdapters = new ArrayList<>();
        patentAdapters = new ArrayList<>();

        cmRecipeAdapter = new RecipeCMHomeAdapter(getActivity(), herbalPrescriptions);
        // The delete button's tag holds the herbal recipe's position, and confirmDelete looks it
        // up in herbalPrescriptions with type 3.
        cmRecipeAdapter.setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                confirmDelete(position, 3);
            }
        });
        cmRecipeAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item view carries two tags: the recipe's index under
                // mobile_case_recipe_name and its list position under
                // mobile_case_recipe_item_position. The edit screen opens with the bean at that
                // position.
                int index = (int) v.getTag(R.id.mobile_case_recipe_name);
                int position = (int) v.getTag(R.id.mobile_case_recipe_item_position);
                TCMPrescriptionActivity.startForResult(RecipeHomeFragmentNew.this, caseId, TCMPrescriptionActivity.TYPE_MODIFY, index, herbalPrescriptions.get(position), 2);
            }
        });
        ngvCmRecipe.setAdapter(cmRecipeAdapter);
    }

    // 处理西成药处方
    private void renderWmRecipes() {
        // Rebuilds every western card from westernPrescriptions. Select mode ends, the old
        // adapters and views are dropped, the bottom bar is hidden, and one card with its own
        // adapter is added for each recipe, in list order. It stops early if the fragment is
        // detached or the activity is gone, which can leave fewer cards than recipes.
        if (isDetached()) {
            return;
        }
        selectedWmIndex = -1;
        westernAdapters.clear();
        llWesternRecipe.removeAllViews();
        setBottomOperationVisible(false);
        for (int i = 0; i < westernPrescriptions.size(); i++) {
            if (getActivity() == null) {
                return;
            }

            // Inflated without a parent. addView at the end of the loop attaches it, and its
            // position in that layout is the index every listener below uses.
            final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recipe_home_wm, null);
            final TextView tvRecipeName = itemView.findViewById(R.id.tv_recipe_name);
            final TextView tvDeleteRecipe = itemView.findViewById(R.id.tv_delete_recipe);
            final NineGridView nineGridView = itemView.findViewById(R.id.ngv_wm_group);
            TextView tvRecipePrice = itemView.findViewById(R.id.tv_recipe_price);
            // The price line is hidden in chain mode. Otherwise it shows the label and the
            // formatYuan value of totalPrice, coloured through an HTML font tag.
            tvRecipePrice.setVisibility(AppDataSync.chainMode ? View.GONE : View.VISIBLE);
            String money = WanjiaApplication.getAppContext().getString(R.string.text_doctor_prescription_money) + ": <font color=\"#ff6602\">" + MoneyUtils.formatYuan(westernPrescriptions.get(i).totalPrice) + "</font>";
            tvRecipePrice.setText(Html.fromHtml(money));
            // A null medicine list is replaced with an empty one, so the adapter and the delete
            // paths can always read its size.
            if (westernPrescriptions.get(i).recipeWestList == null) {
                westernPrescriptions.get(i).recipeWestList = new ArrayList<>();
            }
            final boolean isCharged = westernPrescriptions.get(i).isCharged();
            tvRecipeName.setCompoundDrawablePadding(WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.px30));
            tvRecipeName.setText(WanjiaApplication.getAppContext().getString(R.string.mobile_case_recipe_number, StringUtils.nullToEmpty(westernPrescriptions.get(i).recipeName)));
            // Listeners find the card's current index with indexOfChild instead of capturing i, so
            // they stay correct after earlier cards are removed. In select mode, a tap on the
            // title selects all medicines unless all are already selected, in which case it clears
            // them: with 3 medicines and 1 selected, 1 != 3 gives selectAll(true); with 3 of 3
            // selected it gives selectAll(false).
            tvRecipeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = llWesternRecipe.indexOfChild(itemView);
                    RecipeWMHomeAdapter wmAdapter = westernAdapters.get(position);
                    if (wmAdapter.getSelectMode()) {
                        wmAdapter.selectAll(wmAdapter.getSelectedPositions().size() != wmAdapter.getCount());
                    }
                    // Redraws the icon of the card at selectedWmIndex.
                    refreshWmSelectionIcon();
                }
            });
            // A charged recipe shows its send and pay status text instead of a delete icon. It
            // also gets no item listeners below, so it cannot be edited or selected from here.
            if (isCharged) {
                tvDeleteRecipe.setText(RecipePresenter.getRecipeStatusText(westernPrescriptions.get(i).isSend, westernPrescriptions.get(i).isPay));
                tvDeleteRecipe.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                tvDeleteRecipe.setText(null);
                tvDeleteRecipe.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_delete_common_large, 0, 0, 0);
                tvDeleteRecipe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = llWesternRecipe.indexOfChild(itemView);
                        confirmDelete(position, typeWestern);
                    }
                });
            }

            // Each card's adapter gets the recipe's own medicine list and a new, empty list of
            // selected positions.
            final RecipeWMHomeAdapter wmAdapter = new RecipeWMHomeAdapter(getActivity(), westernPrescriptions.get(i).recipeWestList, new ArrayList<Integer>());
            if (!isCharged) {
                wmAdapter.setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = llWesternRecipe.indexOfChild(itemView);
                        int medicinePos = (int) v.getTag(R.id.mobile_case_recipe_item_position);
                        // In select mode a tap toggles that medicine's selection; otherwise it
                        // logs an event and opens the editor on this recipe at the tapped
                        // medicine, with code 1 for western.
                        if (wmAdapter.getSelectMode()) {
                            wmAdapter.toggleSelection(medicinePos);
                            refreshWmSelectionIcon();
                        } else {
                            AppDataSync.trackEvent(getActivity(), "app_WP_mobileDiagnosis_receive_addMedicine");
                            WesternMedicineNewRecipeActivity.start(RecipeHomeFragmentNew.this, westernPrescriptions.get(position), 3, caseId, 1, medicinePos);
                        }
                    }
                });
                // A long press on a medicine starts choosing this card's medicines for removal.
                wmAdapter.setItemLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        toggleWmSelection(llWesternRecipe.indexOfChild(itemView));
                        // The bar follows the card's mode after the toggle, so a second long press
                        // on the selected card keeps the bar shown.
                        setBottomOperationVisible(wmAdapter.getSelectMode());
                        return true;
                    }
                });
            }
            nineGridView.setAdapter(wmAdapter);
            // Adapters are added in the same order as the views, which keeps westernAdapters
            // aligned by index with llWesternRecipe.
            westernAdapters.add(wmAdapter);
            llWesternRecipe.addView(itemView);
        }
    }

    // 处理中成药处方
    private void renderZcRecipes() {
        // Patent counterpart of renderWmRecipes, built over patentPrescriptions and llZcRecipe. It
        // differs only in using typePatent, passing code 2 to the editor, and logging no event on
        // item taps.
        if (isDetached()) {
            return;
        }
        selectedZcIndex = -1;
        patentAdapters.clear();
        llZcRecipe.removeAllViews();
        setBottomOperationVisible(false);
        for (int i = 0; i < patentPrescriptions.size(); i++) {
            if (getActivity() == null) {
                return;
            }

            final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recipe_home_wm, null);
            final TextView tvRecipeName = itemView.findViewById(R.id.tv_recipe_name);
            final TextView tvDeleteRecipe = itemView.findViewById(R.id.tv_delete_recipe);
            final NineGridView nineGridView = itemView.findViewById(R.id.ngv_wm_group);
            TextView tvRecipePrice = itemView.findViewById(R.id.tv_recipe_price);
            tvRecipePrice.setVisibility(AppDataSync.chainMode ? View.GONE : View.VISIBLE);
            String money = WanjiaApplication.getAppContext().getString(R.string.text_doctor_prescription_money) + ": <font color=\"#ff6602\">" + MoneyUtils.formatYuan(patentPrescriptions.get(i).totalPrice) + "</font>";
            tvRecipePrice.setText(Html.fromHtml(money));
            if (patentPrescriptions.get(i).recipeWestList == null) {
                patentPrescriptions.get(i).recipeWestList = new ArrayList<>();
            }
            final boolean isCharged = patentPrescriptions.get(i).isCharged();
            tvRecipeName.setCompoundDrawablePadding(WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.px30));
            tvRecipeName.setText(WanjiaApplication.getAppContext().getString(R.string.mobile_case_recipe_number, StringUtils.nullToEmpty(patentPrescriptions.get(i).recipeName)));
            tvRecipeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = llZcRecipe.indexOfChild(itemView);
                    RecipeWMHomeAdapter zcAdapter = patentAdapters.get(position);
                    if (zcAdapter.getSelectMode()) {
                        zcAdapter.selectAll(zcAdapter.getSelectedPositions().size() != zcAdapter.getCount());
                    }
                    refreshZcSelectionIcon();
                }
            });
            if (isCharged) {
                tvDeleteRecipe.setText(RecipePresenter.getRecipeStatusText(patentPrescriptions.get(i).isSend, patentPrescriptions.get(i).isPay));
                tvDeleteRecipe.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                tvDeleteRecipe.setText(null);
                tvDeleteRecipe.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_delete_common_large, 0, 0, 0);
                tvDeleteRecipe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = llZcRecipe.indexOfChild(itemView);
                        confirmDelete(position, typePatent);
                    }
                });
            }

            final RecipeWMHomeAdapter zcAdapter = new RecipeWMHomeAdapter(getActivity(), patentPrescriptions.get(i).recipeWestList, new ArrayList<Integer>());
            if (!isCharged) {
                zcAdapter.setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = llZcRecipe.indexOfChild(itemView);
                        int medicinePos = (int) v.getTag(R.id.mobile_case_recipe_item_position);
                        if (zcAdapter.getSelectMode()) {
                            zcAdapter.toggleSelection(medicinePos);
                            refreshZcSelectionIcon();
                        } else {
                            WesternMedicineNewRecipeActivity.start(RecipeHomeFragmentNew.this, patentPrescriptions.get(position), 3, caseId, 2, medicinePos);
                        }
                    }
                });
                zcAdapter.setItemLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        toggleZcSelection(llZcRecipe.indexOfChild(itemView));
                        setBottomOperationVisible(zcAdapter.getSelectMode());
                        return true;
                    }
                });
            }
            nineGridView.setAdapter(zcAdapter);
            patentAdapters.add(zcAdapter);
            llZcRecipe.addView(itemView);
        }
    }

    /**
     * Takes every patent card out of select mode: it clears each title icon in llZcRecipe, then
     * switches off select mode and all selections in each patent adapter.
     */
    private void clearWmSelection() {
        for (int j = 0; j < llZcRecipe.getChildCount(); j++) {
            View view = llZcRecipe.getChildAt(j);
            TextView tvRecipeName = view.findViewById(R.id.tv_recipe_name);
            tvRecipeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        for (int j = 0; j < patentAdapters.size(); j++) {
            RecipeWMHomeAdapter zcAdapter = patentAdapters.get(j);
            zcAdapter.setSelectMode(false);
            zcAdapter.selectAll(false);
        }
    }

    /**
     * Takes every western card out of select mode, clearing its title icon, its select mode and
     * its selections; toggleZcSelection relies on this.
     */
    private void clearZcSelection() {
        for (int j = 0; j < llWesternRecipe.getChildCount(); j++) {
            View view = llWesternRecipe.getChildAt(j);
            TextView tvRecipeName = view.findViewById(R.id.tv_recipe_name);
            tvRecipeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        for (int j = 0; j < westernAdapters.size(); j++) {
            RecipeWMHomeAdapter wmAdapter = westernAdapters.get(j);
            wmAdapter.setSelectMode(false);
            wmAdapter.selectAll(false);
        }
    }

    /**
     * Redraws the selected western card's title icon: none outside select mode, icon_choose_down
     * when every medicine is selected, and icon_choose_normal otherwise. With 4 of 4 selected it
     * shows icon_choose_down; with 2 of 4 it shows icon_choose_normal. Does nothing when no card
     * is selected.
     */
    private void refreshWmSelectionIcon() {
        if (selectedWmIndex == -1) {
            return;
        }
        View view = llWesternRecipe.getChildAt(selectedWmIndex);
        TextView tvRecipeName = view.findViewById(R.id.tv_recipe_name);
        RecipeWMHomeAdapter wmAdapter = westernAdapters.get(selectedWmIndex);
        if (!wmAdapter.getSelectMode()) {
            tvRecipeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvRecipeName.setCompoundDrawablesWithIntrinsicBounds(wmAdapter.getSelectedPositions().size() == wmAdapter.getCount() ? R.drawable.icon_choose_down : R.drawable.icon_choose_normal, 0, 0, 0);
        }
    }

    /**
     * Same icon rule as refreshWmSelectionIcon, applied to the card at selectedZcIndex.
     */
    private void refreshZcSelectionIcon() {
        if (selectedZcIndex == -1) {
            return;
        }
        View view = llZcRecipe.getChildAt(selectedZcIndex);
        TextView tvRecipeName = view.findViewById(R.id.tv_recipe_name);
        RecipeWMHomeAdapter zcAdapter = patentAdapters.get(selectedZcIndex);
        if (!zcAdapter.getSelectMode()) {
            tvRecipeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvRecipeName.setCompoundDrawablesWithIntrinsicBounds(zcAdapter.getSelectedPositions().size() == zcAdapter.getCount() ? R.drawable.icon_choose_down : R.drawable.icon_choose_normal, 0, 0, 0);
        }
    }

    /**
     * Deletes from the selected western card according to how many medicines are chosen. If all
     * are chosen, confirmDelete removes the whole recipe; if some are, the recipe goes to
     * approveRecipe without them; if none are, nothing happens.
     */
    private void deleteSelectedWmItems() {
        if (selectedWmIndex == -1) {
            return;
        }
        RecipeWMHomeAdapter wmAdapter = westernAdapters.get(selectedWmIndex);
        if (wmAdapter.getSelectedPositions().size() == wmAdapter.getCount()) {
            confirmDelete(selectedWmIndex, typeWestern);
        } else if (wmAdapter.getSelectedPositions().size() > 0) {
            WesternPrescriptionNewBean wmRecipe = westernPrescriptions.get(selectedWmIndex);
            List<Integer> selectedPosList = new ArrayList<>();
            List<WesternMedicineNewBean> westernMedicines = new ArrayList<>();
            List<WesternMedicineNewBean> recipeWestList = wmRecipe.recipeWestList;
            List<WesternMedicineNewBean> selectedMedicines = new ArrayList<>();

            westernMedicines.addAll(recipeWestList);
            // The selection is copied into selectedPosList, so the adapter's own positions remain
            // for showRecipeLoading to trim the displayed list later.
            selectedPosList.addAll(wmAdapter.getSelectedPositions());
            int removeCount = selectedPosList.size();
            // Positions are taken from the end of the selection list. reversePos is an int, so
            // List.remove drops by index: with positions [1, 3] over five medicines, index 3 goes
            // first and index 1 still names the same medicine, leaving three. selectedMedicines
            // ends up in that reversed order.
            for (int j = 0; j < removeCount; j++) {
                int reversePos = selectedPosList.get(selectedPosList.size() - 1);
                selectedPosList.remove(selectedPosList.size() - 1);
                selectedMedicines.add(westernMedicines.get(reversePos));
                westernMedicines.remove(reversePos);
            }
            // The trimmed copy is swapped in only to build the request JSON. The next lines
            // restore the original lists, so the displayed medicines stay unchanged until
            // showRecipeLoading(true) trims them the same way. The selected medicines go as the
            // recipe's deleted ones.
            List<WesternMedicineNewBean> deleteWestList = wmRecipe.deleteWestList;
            wmRecipe.recipeWestList = westernMedicines;
            wmRecipe.deleteWestList = selectedMedicines;
            presenter.approveRecipe(doctorId, clinicUuid, caseId, RecipePresenter.buildRecipeJson(wmRecipe, 1, caseId));
            wmRecipe.recipeWestList = recipeWestList;
            wmRecipe.deleteWestList = deleteWestList;
        }
    }

    /**
     * Patent counterpart of deleteSelectedWmItems; a partial delete goes through settleRecipe with
     * build type 3 and no clinic id.
     */
    private void deleteSelectedZcItems() {
        if (selectedZcIndex == -1) {
            return;
        }
        RecipeWMHomeAdapter zcAdapter = patentAdapters.get(selectedZcIndex);
        if (zcAdapter.getSelectedPositions().size() == zcAdapter.getCount()) {
            confirmDelete(selectedZcIndex, typePatent);
        } else if (zcAdapter.getSelectedPositions().size() > 0) {
            WesternPrescriptionNewBean zcRecipe = patentPrescriptions.get(selectedZcIndex);
            List<Integer> selectedPosList = new ArrayList<>();
            List<WesternMedicineNewBean> patentMedicines = new ArrayList<>();
            List<WesternMedicineNewBean> recipeWestList = zcRecipe.recipeWestList;
            List<WesternMedicineNewBean> selectedMedicines = new ArrayList<>();

            patentMedicines.addAll(recipeWestList);
            selectedPosList.addAll(zcAdapter.getSelectedPositions());
            int removeCount = selectedPosList.size();
            for (int j = 0; j < removeCount; j++) {
                int reversePos = selectedPosList.get(selectedPosList.size() - 1);
                selectedPosList.remove(selectedPosList.size() - 1);
                selectedMedicines.add(patentMedicines.get(reversePos));
                patentMedicines.remove(reversePos);
            }
            // Same swap as the western path: the trimmed list is used only for the request JSON,
            // then the originals are restored. setRecipeFlag(true) later trims the shown list.
            List<WesternMedicineNewBean> deleteWestList = zcRecipe.deleteWestList;
            zcRecipe.recipeWestList = patentMedicines;
            zcRecipe.deleteWestList = selectedMedicines;
            presenter.settleRecipe(doctorId, caseId, RecipePresenter.buildRecipeJson(zcRecipe, 3, caseId));
            zcRecipe.recipeWestList = recipeWestList;
            zcRecipe.deleteWestList = deleteWestList;
        }
    }

    /**
     * Leaves western select mode. It hides the bar, lets toggleWmSelection switch the selected
     * card off and clear the patent side, redraws that card's now empty icon, and then clears the
     * index. The index is cleared last because the two calls before it read it.
     */
    private void resetWmState() {
        setBottomOperationVisible(false);
        toggleWmSelection();
        refreshWmSelectionIcon();
        selectedWmIndex = -1;
    }

    /**
     * Mirror of resetWmState for the patent side, clearing selectedZcIndex last for the same
     * reason.
     */
    private void resetZcState() {
        setBottomOperationVisible(false);
        toggleZcSelection();
        refreshZcSelectionIcon();
        selectedZcIndex = -1;
    }

    /**
     * Refreshes every section from one page result. Herbal recipes are copied as given. Western
     * and patent recipes with a null or empty medicine list are dropped, so two recipes of which
     * one has no medicines give a single card. The card views are then rebuilt, and the dental
     * adapters are created on the first result and only notified on later ones.
     */
    @Override
    public void showRecipeHome(RecipeHomeNewResponse.RecipeHomeResult recipeHomeResult) {
        // Returns without any change when detached or without an activity, so the old data stays
        // shown.
        if (isDetached()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        herbalPrescriptions.clear();
        if (recipeHomeResult.recipeCn != null && recipeHomeResult.recipeCn.size() > 0) {
            herbalPrescriptions.addAll(recipeHomeResult.recipeCn);
        }
        cmRecipeAdapter.notifyDataSetChanged();

        westernPrescriptions.clear();
        List<WesternPrescriptionNewBean> westernList = new ArrayList<>();
        if (recipeHomeResult.recipeWest != null && recipeHomeResult.recipeWest.size() > 0) {
            for (int i = 0; i < recipeHomeResult.recipeWest.size(); i++) {
                if (recipeHomeResult.recipeWest.get(i).recipeWestList != null && recipeHomeResult.recipeWest.get(i).recipeWestList.size() > 0) {
                    westernList.add(recipeHomeResult.recipeWest.get(i));
                }
            }
            if (westernList.size() > 0) {
                westernPrescriptions.addAll(westernList);
            }
        }
        patentPrescriptions.clear();
        List<WesternPrescriptionNewBean> patentList = new ArrayList<>();
        if (recipeHomeResult.recipeCPM != null && recipeHomeResult.recipeCPM.size() > 0) {
            for (int i = 0; i < recipeHomeResult.recipeCPM.size(); i++) {
                if (recipeHomeResult.recipeCPM.get(i).recipeWestList != null && recipeHomeResult.recipeCPM.get(i).recipeWestList.size() > 0) {
                    patentList.add(recipeHomeResult.recipeCPM.get(i));
                }
            }
            if (patentList.size() > 0) {
                patentPrescriptions.addAll(patentList);
            }
        }
        // Both renders run after the lists are refilled, because they read those lists and reset
        // any select mode.
        renderWmRecipes();
        renderZcRecipes();

        treatmentBeans.clear();
        if (recipeHomeResult.treatment != null && recipeHomeResult.treatment.size() > 0) {
            treatmentBeans.addAll(recipeHomeResult.treatment);
        }
        // The treatment adapter is created on the first result; later results refill
        // treatmentBeans in place and only notify it.
        if (dentalTreatAdapter == null) {
            dentalTreatAdapter = new DentalTreatAdapter(getActivity(), treatmentBeans, false);
            dentalTreatAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The patient id is read from the host activity at click time, and the current
                    // treatment list is passed along.
                    String patientId = ((PatientReceptionActivity) getActivity()).getPatientId();
                    ToothHandleActivity.launch(getContext(), ToothHandleActivity.FROM_DETAIL, caseId, patientId, (ArrayList<TreatmentBean>) treatmentBeans);
                }
            });
            ngvDentalRecipe.setAdapter(dentalTreatAdapter);
        } else {
            dentalTreatAdapter.notifyDataSetChanged();
        }

        // The examination is replaced as a whole. When the check adapter is first created, a
        // missing examination or teeth list gives it an empty list; later results update it only
        // when an examination is present.
        dentalExamination = recipeHomeResult.dentalExamination;
        if (dentalCheckAdapter == null) {
            dentalCheckAdapter = new DentalCheckAdapter(getActivity(), (dentalExamination == null || dentalExamination.teethValue == null) ? new ArrayList<>() : dentalExamination.teethValue, false);
            dentalCheckAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int diagnosisOrder = ((PatientReceptionActivity) getActivity()).getReceptionType();
                    String patientId = ((PatientReceptionActivity) getActivity()).getPatientId();
                    ToothInspectionActivity.launch(getContext(), ToothInspectionActivity.ACT_FROM_OTHER, diagnosisOrder, caseId, patientId, dentalExamination);
                }
            });
            ngvDentalCheck.setAdapter(dentalCheckAdapter);
        } else {
            if (dentalExamination != null) {
                dentalCheckAdapter.setData(dentalExamination.teethValue);
                dentalCheckAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showRecipeLoading(boolean isError) {
        // On true, the selected medicines are removed from the displayed recipe using the same
        // reverse-order rule as deleteSelectedWmItems. The grid is then refreshed, select mode
        // ends and the cards are reloaded, so the card shows the saved recipe's new total.
        if (isError) {
            if (selectedWmIndex == -1) {
                return;
            }
            RecipeWMHomeAdapter adapter = westernAdapters.get(selectedWmIndex);
            // selectedPos is the adapter's own list and is emptied as it is consumed. Each
            // reversePos is an int, so recipeWestList loses entries by index, starting from the
            // last selected.
            List<Integer> selectedPos = adapter.getSelectedPositions();
            if (selectedPos.size() > 0) {
                int removeCount = selectedPos.size();
                WesternPrescriptionNewBean recipe = westernPrescriptions.get(selectedWmIndex);
                for (int i = 0; i < removeCount; i++) {
                    int reversePos = selectedPos.get(selectedPos.size() - 1);
                    selectedPos.remove(selectedPos.size() - 1);
                    recipe.recipeWestList.remove(reversePos);
                }
                adapter.notifyDataSetChanged();
            }
            // The card leaves select mode before the reload is requested.
            resetWmState();
            presenter.loadRecipeHome(doctorId, caseId, patientId);
        }
    }

    /**
     * Removes the western card at index from the recipes, the views and the adapters. If that card
     * was selected, select mode is reset first; if a later card was selected, its index drops by
     * one, so selectedWmIndex 3 with index 1 becomes 2. Nothing is removed while detached.
     */
    @Override
    public void showRecipeError(boolean isError, int index) {
        if (!isDetached()) {
            if (index == selectedWmIndex) {
                resetWmState();
            } else {
                if (selectedWmIndex > index) {
                    selectedWmIndex--;
                }
            }
            westernPrescriptions.remove(index);
            llWesternRecipe.removeViewAt(index);
            westernAdapters.remove(index);
        }
    }

    @Override
    public void setRecipeFlag(boolean isError) {
        // Patent counterpart of showRecipeLoading. It trims the shown list to match what
        // deleteSelectedZcItems sent, then reloads the cards for the new total.
        if (isError) {
            if (selectedZcIndex == -1) {
                return;
            }
            RecipeWMHomeAdapter adapter = patentAdapters.get(selectedZcIndex);
            List<Integer> selectedPos = adapter.getSelectedPositions();
            if (selectedPos.size() > 0) {
                int removeCount = selectedPos.size();
                WesternPrescriptionNewBean recipe = patentPrescriptions.get(selectedZcIndex);
                for (int i = 0; i < removeCount; i++) {
                    int reversePos = selectedPos.get(selectedPos.size() - 1);
                    selectedPos.remove(selectedPos.size() - 1);
                    recipe.recipeWestList.remove(reversePos);
                }
                adapter.notifyDataSetChanged();
            }
            // As on the western side, the card leaves select mode before the reload.
            resetZcState();
            presenter.loadRecipeHome(doctorId, caseId, patientId);
        }
    }

    /**
     * Patent counterpart of showRecipeError: it removes card index from patentPrescriptions,
     * llZcRecipe and patentAdapters and shifts selectedZcIndex the same way.
     */
    @Override
    public void showRecipePage(boolean isError, int index) {
        if (!isDetached()) {
            if (index == selectedZcIndex) {
                resetZcState();
            } else {
                if (selectedZcIndex > index) {
                    selectedZcIndex--;
                }
            }
            patentPrescriptions.remove(index);
            llZcRecipe.removeViewAt(index);
            patentAdapters.remove(index);
        }
    }

    /**
     * Drops the herbal recipe at index whatever isError is, then refreshes the grid.
     */
    @Override
    public void showRecipeCount(boolean isError, int index) {
        herbalPrescriptions.remove(index);
        cmRecipeAdapter.notifyDataSetChanged();
        isDetached();
    }

    /**
     * When isError is true, drops the tooth at index from the examination's teeth list and
     * refreshes the check grid.
     */
    @Override
    public void showRecipeTotal(boolean isError, int index) {
        if (isError) {
            dentalExamination.teethValue.remove(index);
            dentalCheckAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Takes the record and patient ids from the host activity before the two presenter
        // requests; every later reload reuses them.
        caseId = ((PatientReceptionActivity) getActivity()).getRecordId();
        patientId = ((PatientReceptionActivity) getActivity()).getPatientId();
        presenter.loadRecipeHome(doctorId, caseId, patientId);
        presenter.loadSettings(doctorId);
    }

    /**
     * Shows each card only when both its select flag and its visible flag are set in
     * ReceptionSetBean. Then the stub of the first visible card, in the order western, patent,
     * dental, herbal, is shown and the others hidden. With only the patent and herbal cards
     * visible, stubZcRecipe shows and the rest, stubCmRecipe included, are hidden. The inspection
     * card plays no part here, and when no card is visible the stubs are left as they were.
     */
    public void updateCardVisibility() {
        ReceptionSetBean setBean = ReceptionSetBean.getSetBean();
        cvDentalCard.setVisibility((setBean.recipeDentalSelect && setBean.recipeDentalVisible) ? View.VISIBLE : View.GONE);
        cvInspectionCard.setVisibility((setBean.checkToothSelect && setBean.checkToothVisible) ? View.VISIBLE : View.GONE);
        cvWmCard.setVisibility((setBean.recipeWnSelect && setBean.recipeWnVisible) ? View.VISIBLE : View.GONE);
        cvZcCard.setVisibility((setBean.recipeZcSelect && setBean.recipeZcVisible) ? View.VISIBLE : View.GONE);
        cvCmCard.setVisibility((setBean.recipeTCMSelect && setBean.recipeTCMVisible) ? View.VISIBLE : View.GONE);
        if (cvWmCard.getVisibility() == View.VISIBLE) {
            stubWmRecipe.setVisibility(View.VISIBLE);
            stubZcRecipe.setVisibility(View.GONE);
            stubDentalRecipe.setVisibility(View.GONE);
        } else if (cvZcCard.getVisibility() == View.VISIBLE) {
            stubWmRecipe.setVisibility(View.GONE);
            stubZcRecipe.setVisibility(View.VISIBLE);
            stubDentalRecipe.setVisibility(View.GONE);
        } else if (cvDentalCard.getVisibility() == View.VISIBLE) {
            stubWmRecipe.setVisibility(View.GONE);
            stubZcRecipe.setVisibility(View.GONE);
            stubDentalRecipe.setVisibility(View.VISIBLE);
        } else if (cvCmCard.getVisibility() == View.VISIBLE) {
            stubWmRecipe.setVisibility(View.GONE);
            stubZcRecipe.setVisibility(View.GONE);
            stubDentalRecipe.setVisibility(View.GONE);
            stubCmRecipe.setVisibility(View.VISIBLE);
            return;
        } else {
            return;
        }
        stubCmRecipe.setVisibility(View.GONE);
    }

    /**
     * Reloads the whole page when a screen returns RESULT_OK with request code 1, 2 or 3; other
     * codes and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
                presenter.loadRecipeHome(doctorId, caseId, patientId);
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipe_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: the presenter is created first, then initAdapters attaches the herbal
        // adapter to the bound grid, and then the cards take their visibility from the saved
        // settings.
        super.onViewCreated(view, savedInstanceState);
        presenter = new RecipePresenter(this);
        initAdapters();
        updateCardVisibility();
        // A dental card opens the oral centre with the visit's examination and treatments.
        View.OnClickListener oralCentre = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("acographyId", caseId);
                bundle.putString("empiId", ((PatientReceptionActivity) getActivity()).getPatientId());
                bundle.putInt("toothType", ((PatientReceptionActivity) getActivity()).getReceptionType());
                // treatmentBeans is copied, so the bundle holds a snapshot and not the list that
                // showRecipeHome refills.
                bundle.putSerializable("treatmentBeanList", new ArrayList<>(treatmentBeans));
                bundle.putSerializable("dentalExaminationBean", dentalExamination);
                ActivityNavigator.startActivity(getActivity(), MouthTreatmentActivity.class, bundle);
            }
        };
        cvDentalCard.setOnClickListener(oralCentre);
        cvInspectionCard.setOnClickListener(oralCentre);
    }

    /**
     * Handles the add buttons and the bottom bar. The dental buttons open their editors with the
     * current examination or treatments. The medicine add buttons show a toast when their section
     * is at its cap, otherwise they open a blank editor for that type.
     */
    @OnClick({R.id.iv_add_dental_check, R.id.iv_add_dental_recipe, R.id.iv_add_wm_recipe, R.id.iv_add_zc_recipe, R.id.iv_add_cm_recipe, R.id.tv_cancel_group_choose, R.id.tv_delete})
    public void onClick(View v) {
        int diagnosisOrder;
        String patientId;
        switch (v.getId()) {
            case R.id.iv_add_dental_check:
                diagnosisOrder = ((PatientReceptionActivity) getActivity()).getReceptionType();
                patientId = ((PatientReceptionActivity) getActivity()).getPatientId();
                MarkDentalNewActivity.startWithExamination(getActivity(), 1, diagnosisOrder, caseId, patientId, dentalExamination);
                break;
            case R.id.iv_add_dental_recipe:
                diagnosisOrder = ((PatientReceptionActivity) getActivity()).getReceptionType();
                patientId = ((PatientReceptionActivity) getActivity()).getPatientId();
                MarkToothActivity.startWithTreatments(getActivity(), 1, diagnosisOrder, caseId, patientId, (ArrayList<TreatmentBean>) treatmentBeans);
                break;
            case R.id.iv_add_wm_recipe:
                if (westernPrescriptions.size() >= maxWmRecipes) {
                    showToast(R.string.recipe_already_full);
                    return;
                }
                WesternMedicineNewRecipeActivity.start(this, null, 3, caseId, typeWestern);
                break;
            case R.id.iv_add_zc_recipe:
                if (patentPrescriptions.size() >= maxZcRecipes) {
                    showToast(R.string.recipe_already_full);
                    return;
                }
                WesternMedicineNewRecipeActivity.start(this, null, 3, caseId, typePatent);
                break;
            case R.id.iv_add_cm_recipe:
                if (herbalPrescriptions.size() >= maxCmRecipes) {
                    showToast(R.string.recipe_already_full);
                    return;
                }
                AppDataSync.trackEvent(getActivity(), "app_WP_mobileDiagnosis_receive_addHerb");
                SelectCMRecipeTypeActivity.start(this, caseId, 1);
                break;
            // Cancel ends select mode on both the western and the patent side.
            case R.id.tv_cancel_group_choose:
                resetWmState();
                resetZcState();
                break;
            // Both delete paths are called, but at most one of selectedWmIndex and selectedZcIndex
            // is set, so only that section acts.
            case R.id.tv_delete:
                deleteSelectedWmItems();
                deleteSelectedZcItems();
                break;
        }
    }

    /**
     * POSTING delivers the event on the thread that posted it; a settings change re-runs the card
     * visibility.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ReceptionSetEvent event) {
        updateCardVisibility();
    }

    /**
     * Either reloads the whole page or, when no refresh is asked for, removes the given tooth or
     * treatment from the shown list by equality, checking the tooth first.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final TeethDataChangeEvent event) {
        if (event.needRefresh) {
            presenter.loadRecipeHome(doctorId, caseId, patientId);
        } else {
            if (event.teethBean != null) {
                dentalExamination.teethValue.remove(event.teethBean);
                dentalCheckAdapter.notifyDataSetChanged();
            } else if (event.treatmentBean != null) {
                treatmentBeans.remove(event.treatmentBean);
                dentalTreatAdapter.notifyDataSetChanged();
            }
        }
    }
}
