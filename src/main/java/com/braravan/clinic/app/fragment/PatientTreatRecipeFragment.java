/*
 * Shows the prescriptions and dental details of one medical record in up to four cards.
 * newInstance stores the record and patient ids as arguments; onViewCreated reads them and creates
 * the MedicalRecordPresenter2 and the empty lists. loadData then asks the presenter for the recipe
 * home data. showRecipeHome refills the lists in place, rebuilds one row per
 * WesternPrescriptionBean in two sections and sets up the teeth and treatment grids. Last,
 * updateCardVisibility hides every empty card and shows the empty tip when no card is left.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.adapter.PatientToothHandleAdapter;
import com.braravan.clinic.app.adapter.RecipeCMHomeAdapter;
import com.braravan.clinic.app.adapter.RecipeWMHomeGroupAdapter;
import com.braravan.clinic.app.adapter.ToothRecipeAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.DentalExaminationBean;
import com.braravan.clinic.app.bean.HerbalPrescriptionBean;
import com.braravan.clinic.app.bean.PatientTreatNoteBean;
import com.braravan.clinic.app.bean.TreatmentBean;
import com.braravan.clinic.app.bean.WesternPrescriptionBean;
import com.braravan.clinic.app.presenter.MedicalRecordPresenter2;
import com.braravan.clinic.app.view2.MedicalRecordCallback;
import com.braravan.clinic.app.model.response.MedicalRecordInfoResponse;
import com.braravan.clinic.app.model.response.RecipeHomeResponse;
import com.braravan.clinic.app.utils.StringUtils;
import com.ixtatro.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

public class PatientTreatRecipeFragment extends AppFragment implements MedicalRecordCallback {
    @BindView(R.id.cv_cm_card)
    CardView cvCmCard;
    @BindView(R.id.cv_wm_card)
    CardView cvWmCard;
    @BindView(R.id.cv_zc_card)
    CardView cvZcCard;
    @BindView(R.id.cv_tooth_card)
    CardView cvToothCard;
    @BindView(R.id.ngv_cm_recipe)
    NineGridView ngvCmRecipe;
    @BindView(R.id.ll_western_recipe)
    LinearLayout llWesternRecipe;
    @BindView(R.id.ll_zc_recipe)
    LinearLayout llZcRecipe;
    @BindView(R.id.ll_tooth_recipe)
    LinearLayout llToothRecipe;
    @BindView(R.id.ngv_tooth_recipe)
    NineGridView ngvToothRecipe;
    @BindView(R.id.view_tooth_divide)
    View viewToothDivide;
    @BindView(R.id.ll_tooth_handle)
    LinearLayout llToothhandle;
    @BindView(R.id.ngv_handle_project)
    NineGridView ngvhandleProject;
    @BindView(R.id.tv_empty_tip)
    View tvEmptyTip;
    private MedicalRecordPresenter2 presenter;
    private RecipeCMHomeAdapter cmAdapter;
    private ToothRecipeAdapter toothRecipeAdapter;
    private PatientToothHandleAdapter toothHandleAdapter;
    private List<HerbalPrescriptionBean> cmRecipes;
    private List<WesternPrescriptionBean> westRecipes, cpmRecipes;
    private List<RecipeWMHomeGroupAdapter> westGroupAdapters, cpmGroupAdapters;
    private DentalExaminationBean dentalExamination;
    public List<TreatmentBean> treatments;
    /**
     * Holds the session's clinic id, which loadData sends as the first argument of loadRecipeHome;
     * it is read once when the fragment object is created.
     */
    private String doctorId = UserSession.getInstance().getClinicId();
    private String medicalRecordId, patientId;

    public static PatientTreatRecipeFragment newInstance(String medicalRecordId, String patientId) {
        Bundle args = new Bundle();
        // The record id is stored under the key "acographyId"; onViewCreated reads the same key,
        // so the two must change together.
        args.putString("acographyId", medicalRecordId);
        args.putString("patientId", patientId);
        PatientTreatRecipeFragment fragment = new PatientTreatRecipeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_treat_recipe, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the presenter and lists stay null, and loadData and showRecipeHome
        // would throw, so the fragment has to be made through newInstance.
        if (args != null) {
            medicalRecordId = args.getString("acographyId", "");
            patientId = args.getString("patientId", "");
            presenter = new MedicalRecordPresenter2(this);
            initAdapters();
        }
    }

    /**
     * Creates the lists that live for the whole view; showRecipeHome only clears and refills them,
     * and cmAdapter is built once on cmRecipes and afterwards just notified.
     */
    private void initAdapters() {
        cmRecipes = new ArrayList<>();
        westRecipes = new ArrayList<>();
        cpmRecipes = new ArrayList<>();
        westGroupAdapters = new ArrayList<>();
        cpmGroupAdapters = new ArrayList<>();
        cmAdapter = new RecipeCMHomeAdapter(getActivity(), cmRecipes, true);
        ngvCmRecipe.setAdapter(cmAdapter);
        treatments = new ArrayList<>();
        // Keeps dentalExamination.teethValue non-null from the start, which updateCardVisibility
        // relies on when it calls size().
        dentalExamination = new DentalExaminationBean();
        dentalExamination.teethValue = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.loadRecipeHome(doctorId, medicalRecordId, patientId);
    }

    @Override
    public void showRecipeHome(RecipeHomeResponse.RecipeHomeResult data) {
        // The answer may arrive after the fragment left its activity; nothing is drawn then. data
        // itself is dereferenced without a check, so it must not be null.
        if (isDetached() || getContext() == null) {
            return;
        }
        // Each list is cleared before refilling, so a repeated load replaces earlier results
        // instead of appending; a null or empty part of the response leaves its list empty.
        cmRecipes.clear();
        if (data.recipeCn != null && data.recipeCn.size() > 0) {
            cmRecipes.addAll(data.recipeCn);
        }
        cmAdapter.notifyDataSetChanged();

        westRecipes.clear();
        if (data.recipeWest != null && data.recipeWest.size() > 0) {
            westRecipes.addAll(data.recipeWest);
        }

        cpmRecipes.clear();
        if (data.recipeCPM != null && data.recipeCPM.size() > 0) {
            cpmRecipes.addAll(data.recipeCPM);
        }
        // Both builders read the lists just refilled above, so they must run after them.
        showWesternRecipes();
        showCpmRecipes();

        boolean existTooth = false;
        // Only a non-empty teethValue list counts as a tooth record; the response object then
        // replaces the field, and a fresh ToothRecipeAdapter is set on the grid.
        if (data.dentalExamination != null && data.dentalExamination.teethValue != null
                && data.dentalExamination.teethValue.size() > 0) {
            existTooth = true;
            this.dentalExamination = data.dentalExamination;
            llToothRecipe.setVisibility(View.VISIBLE);
            toothRecipeAdapter = new ToothRecipeAdapter(getActivity(), dentalExamination.teethValue, true);
            ngvToothRecipe.setAdapter(toothRecipeAdapter);
            toothRecipeAdapter.notifyDataSetChanged();
        } else {
            // Reset to an empty placeholder so updateCardVisibility sees zero teeth rather than a
            // previous record's teeth.
            dentalExamination = new DentalExaminationBean();
            dentalExamination.teethValue = new ArrayList<>();
            llToothRecipe.setVisibility(View.GONE);
        }
        treatments.clear();
        if (data.treatment != null && data.treatment.size() > 0) {
            // The divider shows only when both parts are present: e.g. 3 teeth and 2 treatments
            // show it, while 0 teeth and 2 treatments hide it and show only the treatment grid.
            viewToothDivide.setVisibility(existTooth ? View.VISIBLE : View.GONE);
            llToothhandle.setVisibility(View.VISIBLE);
            treatments.addAll(data.treatment);
            toothHandleAdapter = new PatientToothHandleAdapter(getContext(), treatments);
            ngvhandleProject.setAdapter(toothHandleAdapter);
            toothHandleAdapter.notifyDataSetChanged();
        } else {
            viewToothDivide.setVisibility(View.GONE);
            llToothhandle.setVisibility(View.GONE);
            // A previous adapter was built on this same treatments list, which was just cleared,
            // so it is notified of the now empty list.
            if (toothHandleAdapter != null) {
                toothHandleAdapter.notifyDataSetChanged();
            }
        }
        // Runs last because it reads every list and the placeholder set above.
        updateCardVisibility();
    }

    private void showWesternRecipes() {
        if (isDetached()) {
            return;
        }
        // Old rows and their adapters are dropped before rebuilding, so repeated calls do not
        // stack duplicate rows.
        westGroupAdapters.clear();
        llWesternRecipe.removeAllViews();
        for (int position = 0; position < westRecipes.size(); position++) {
            // If the fragment loses its context midway, the loop stops and keeps only the rows
            // built so far.
            if (getContext() == null) {
                return;
            }
            final View recipeView = LayoutInflater.from(getContext()).inflate(R.layout.item_recipe_home_wm, null);
            TextView tvRecipeName = recipeView.findViewById(R.id.tv_recipe_name);
            NineGridView ngvGroup = recipeView.findViewById(R.id.ngv_wm_group);
            TextView tvRecipePrice = recipeView.findViewById(R.id.tv_recipe_price);
            // The delete control is made INVISIBLE, so it still takes its space in the row. The
            // price view is hidden, though its text is still filled in below.
            recipeView.findViewById(R.id.tv_delete_recipe).setVisibility(View.INVISIBLE);
            tvRecipePrice.setVisibility(View.GONE);
            // The price sits in a font tag rendered by Html.fromHtml; e.g. a totalPrice of 12.5
            // shows as the label, a colon and ￥12.5 in color #ff6602.
            tvRecipePrice.setText(Html.fromHtml(WanjiaApplication.getAppContext().getString(R.string.text_doctor_prescription_money)
                    + ": <font color=\"#ff6602\">￥" + westRecipes.get(position).totalPrice + "</font>"));

            // A null groups list is replaced in the bean itself, so the adapter below always gets
            // a non-null list.
            if (westRecipes.get(position).groups == null) {
                westRecipes.get(position).groups = new ArrayList<>();
            }
            tvRecipeName.setCompoundDrawablePadding(WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.px30));

            tvRecipeName.setText(WanjiaApplication.getAppContext().getString(R.string.mobile_case_recipe_number,
                    StringUtils.nullToEmpty(westRecipes.get(position).recipeName)));
            RecipeWMHomeGroupAdapter adapter
                    = new RecipeWMHomeGroupAdapter(getContext(), westRecipes.get(position).groups, true);
            ngvGroup.setAdapter(adapter);
            // Keeps one group adapter per row, in row order.
            westGroupAdapters.add(adapter);
            llWesternRecipe.addView(recipeView);
        }
    }

    /**
     * Builds rows for cpmRecipes into llZcRecipe in the same steps as showWesternRecipes, with the
     * same row layout and adapter type, and collects the adapters in cpmGroupAdapters.
     */
    private void showCpmRecipes() {
        if (isDetached()) {
            return;
        }
        cpmGroupAdapters.clear();
        llZcRecipe.removeAllViews();
        for (int position = 0; position < cpmRecipes.size(); position++) {
            if (getContext() == null) {
                return;
            }
            final View recipeView = LayoutInflater.from(getContext()).inflate(R.layout.item_recipe_home_wm, null);
            TextView tvRecipeName = recipeView.findViewById(R.id.tv_recipe_name);
            NineGridView ngvGroup = recipeView.findViewById(R.id.ngv_wm_group);
            TextView tvRecipePrice = recipeView.findViewById(R.id.tv_recipe_price);
            recipeView.findViewById(R.id.tv_delete_recipe).setVisibility(View.INVISIBLE);
            tvRecipePrice.setVisibility(View.GONE);
            tvRecipePrice.setText(Html.fromHtml(WanjiaApplication.getAppContext().getString(R.string.text_doctor_prescription_money)
                    + ": <font color=\"#ff6602\">￥" + cpmRecipes.get(position).totalPrice + "</font>"));

            if (cpmRecipes.get(position).groups == null) {
                cpmRecipes.get(position).groups = new ArrayList<>();
            }
            tvRecipeName.setCompoundDrawablePadding(WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.px30));

            tvRecipeName.setText(WanjiaApplication.getAppContext().getString(R.string.mobile_case_recipe_number,
                    StringUtils.nullToEmpty(cpmRecipes.get(position).recipeName)));
            RecipeWMHomeGroupAdapter adapter = new RecipeWMHomeGroupAdapter(getContext(), cpmRecipes.get(position).groups, true);
            ngvGroup.setAdapter(adapter);
            cpmGroupAdapters.add(adapter);
            llZcRecipe.addView(recipeView);
        }
    }

    private void updateCardVisibility() {
        cvCmCard.setVisibility(cmRecipes.size() > 0 ? View.VISIBLE : View.GONE);
        cvWmCard.setVisibility(westRecipes.size() > 0 ? View.VISIBLE : View.GONE);
        cvZcCard.setVisibility(cpmRecipes.size() > 0 ? View.VISIBLE : View.GONE);
        // The tooth card shows if either teeth or treatments exist; e.g. 0 teeth and 1 treatment
        // still show it.
        cvToothCard.setVisibility(dentalExamination.teethValue.size() > 0 || treatments.size() > 0 ? View.VISIBLE : View.GONE);
        // isShown also needs every ancestor visible and the view attached, so the tip follows the
        // cards' on-screen state, not only the list sizes.
        tvEmptyTip.setVisibility(cvCmCard.isShown() || cvWmCard.isShown() || cvZcCard.isShown()
                || cvToothCard.isShown() ? View.GONE : View.VISIBLE);
    }

    /**
     * Left empty: of the MedicalRecordCallback answers, only showRecipeHome changes this screen.
     */
    @Override
    public void showMedicalRecord(MedicalRecordInfoResponse.MedicalRecordInfoResult data) {

    }

    /**
     * Likewise ignored here.
     */
    @Override
    public void showTreatNote(boolean isSuccess, PatientTreatNoteBean data) {

    }
}
