/*
 * Lets the user find one herbal medicine, Western medicine, treatment item, fast-buy medicine or
 * extra fee and pass the pick on. onCreate builds a RecipeSearchPresenter with this activity as
 * its HerbalRecipeCallback, routes search-box text, history taps and list taps to it, and only
 * then hands it the launch intent. Each show callback puts fresh result and history adapters over
 * one kind of item. Herbal mode also loads the patterns into the cornerWindow popup.
 * setDiagnosisEnabled redraws results, and a pick ends in validateRecipe, which checks stock and
 * then either returns the item to the caller or opens the next screen, finishing this page.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindString;
import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.MobileCaseMedicineSearchAdapter;
import com.braravan.clinic.app.bean.DiagnosisTreatBean;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.bean.HerbalMedicinePatternBean;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.bean.WesternMedicineBean;
import com.braravan.clinic.app.model.RecipeMedicineSearchM;
import com.braravan.clinic.app.presenter.RecipeSearchPresenter;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view2.HerbalRecipeCallback;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.popwindow.ItemChooseCornerWindow;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.List;

/**
 * 处方药品、诊疗项目及附加费用搜索页面
 */
public class RecipeMedicineSearchActivity extends BraraVanBaseActivity implements HerbalRecipeCallback, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Search box: its text drives searches, its dropdown shows historyAdapter, and in herbal mode
     * its return button shows the chosen pattern and opens cornerWindow.
     */
    @BindView(R.id.tsv_search)
    TopSearchView tsvSearch;
    /**
     * Result list. Pulling is switched on only in extra-fee mode (Mode.BOTH), where the two pull
     * directions call loadSearchPage.
     */
    @BindView(R.id.lv_medicines)
    PullToRefreshListView lvMedicines;
    RecipeSearchPresenter presenter;//搜索Presenter
    private ItemChooseCornerWindow cornerWindow;//证型选择弹窗
    /**
     * Both adapters are replaced by every show callback and stay null until one has run, which is
     * why the redraw callbacks check for null first.
     */
    private MobileCaseMedicineSearchAdapter medicineAdapter;
    private MobileCaseMedicineSearchAdapter historyAdapter;
    @BindString(R.string.common_is_no_data)
    String noDataStr;
    /**
     * The delete tip of a history row asks first, then drops that row from the history.
     */
    private final View.OnClickListener historyDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The delete tip must carry an Integer row index as its tag, or the cast fails. It is
            // captured final so the confirm callback deletes the row that was tapped.
            final int position = (int) view.getTag();
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setTitleRes(R.string.common_dialog_tip)
                    .setContentRes(R.string.confirm_delete)
                    .setConfirmListener(new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            // The row is deleted only from the confirm listener.
                            presenter.deleteHistory(position);
                        }
                    });
            dialog.showInActivity(RecipeMedicineSearchActivity.this);
        }
    };

    /**
     * With a search style in drugTypeCode the pick comes back to the caller under requestCode;
     * without one the request code names the style and the pick goes on to the next screen.
     */
    public static void start(Activity activity, int requestCode, int... drugTypeCode) {
        Bundle bundle = new Bundle();
        // Worked values: start(a, 5) stores search_style 5 and is_need_result false; start(a, 5,
        // 3) stores search_style 3 and is_need_result true. In both cases 5 is the request code.
        boolean needResult = drugTypeCode != null && drugTypeCode.length > 0;
        bundle.putInt("search_style", needResult ? drugTypeCode[0] : requestCode);
        bundle.putBoolean("is_need_result", needResult);
        ActivityNavigator.startForResult(activity, RecipeMedicineSearchActivity.class, bundle, requestCode);
    }

    /**
     * Herbal search whose pick comes back to the caller under requestCode when needResult is set.
     * drugType ("0" pieces, "1" granules) is handed on with the pick, and the "boolean" flag is
     * forwarded to the screen that adds the dose.
     */
    public static void startForResult(Activity activity, boolean fromEntrance, boolean needResult, String drugType, int requestCode) {
        Bundle bundle = new Bundle();
        // The style is fixed to Chinese medicine whatever the other arguments are.
        bundle.putInt("search_style", RecipeMedicineSearchM.SEARCH_STYLE_CHINESE_MEDICINE);
        bundle.putBoolean("is_need_result", needResult);
        bundle.putString("drugType", drugType);
        bundle.putBoolean("boolean", fromEntrance);
        ActivityNavigator.startForResult(activity, RecipeMedicineSearchActivity.class, bundle, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recipe_medicine_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to exist before the listeners below can fire and before initData runs.
        presenter = new RecipeSearchPresenter(this);
        tsvSearch.setOnHistoryClickListener(new TopSearchView.HistoryClickListener() {
            @Override
            public void onHistoryItemClick(AdapterView<?> adapterView, View view, int i, long arg3) {
                // i indexes the history list; true is passed so the presenter can tell a history
                // pick from a result pick.
                presenter.chooseItem(i, true);
            }

            @Override
            public void onHistoryItemLongClick(AdapterView<?> adapterView, View view, int i, long arg3) {
            }

            @Override
            public void onClearHistory() {
                presenter.clearHistory();
            }
        });
        tsvSearch.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String searchText) {
                presenter.search(searchText);
            }
        });
        // Each text change also searches, so results follow typing without a submit.
        tsvSearch.setOnTextChangeListener(new TopSearchView.TextChangeListener() {
            @Override
            public void onTextChanged(boolean isTextNullOrEmpty, String text) {
                presenter.search(text);
            }
        });
        lvMedicines.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long arg3) {
                // Positions count the header views of the inner ListView, so they are subtracted
                // to get the data index. For example, with one header, tapping the first result
                // gives i = 1 and index 0.
                int headerViewsCount = lvMedicines.getRefreshableView().getHeaderViewsCount();
                presenter.chooseItem(i - headerViewsCount, false);
            }
        });
        // Data sources are loaded only after every listener above is in place.
        initData();
    }

    private void initData() {
        // The intent carries search_style and is_need_result, plus drugType and "boolean" in
        // herbal mode, exactly as start and startForResult put them.
        presenter.loadDataSources(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pattern popup is dismissed so it does not outlive the activity's window.
        if (cornerWindow != null) {
            cornerWindow.dismiss();
            cornerWindow = null;
        }
    }

    @Override
    public boolean isPatternValid(final List<HerbalMedicinePatternBean> patterns) {
        // With no patterns it returns false and leaves cornerWindow unchanged; true means a new
        // popup was built.
        if (patterns == null || patterns.size() == 0) {
            return false;
        }
        cornerWindow = new ItemChooseCornerWindow(this);
        String[] pats = new String[patterns.size()];
        for (int i = 0; i < patterns.size(); i++) {
            // Blank or null names become "" so popup rows stay aligned with patterns. For example,
            // names "X" and null give rows "X" and "".
            pats[i] = TextUtils.isEmpty(patterns.get(i).parameterName) ? "" : patterns.get(i).parameterName;
        }
        cornerWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.item_department, pats));
        cornerWindow.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cornerWindow.dismiss();
                // The popup position indexes patterns directly, because pats was built one-to-one
                // in the same order.
                selectPattern(patterns.get(position), position, false);
            }
        });
        cornerWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The arrow shows the patterns can be opened again.
                tsvSearch.setReturnView(tsvSearch.getReturnView().getText().toString(), R.drawable.iv_arrow_expand);
            }
        });
        return true;
    }

    /**
     * Stores the index in the presenter and shows the name on the return view. With fromLoadPage
     * set, it also adds the expand arrow and makes the return button open the popup; that wiring
     * happens only at load.
     */
    private void selectPattern(HerbalMedicinePatternBean pattern, int index, boolean fromLoadPage) {
        presenter.setPatternPosition(index);
        tsvSearch.getReturnView().setText(pattern.parameterName);
        if (fromLoadPage) {//加载页面时选中第一个证型
            tsvSearch.setReturnView(pattern.parameterName, R.drawable.iv_arrow_expand);
            tsvSearch.setReturnButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCornerWindow();
                }
            });
        }
    }

    private void showCornerWindow() {
        // The popup opens only while the presenter reports search kinds; cornerWindow itself is
        // built only in isPatternValid.
        if (presenter.hasCMSearchKinds()) {
            cornerWindow.showAsDropDown(tsvSearch);
        }
    }

    @Override
    public void showHerbalPatterns(boolean entered, List<HerbalMedicinePatternBean> patterns) {
        // This hides the progress shown by showHerbalMedicines, even when entered is false.
        hideProgress();
        if (!entered) {
            return;
        }
        if (patterns != null && patterns.size() > 0) {
            // The first pattern is preselected on load, which also wires the return button.
            selectPattern(patterns.get(0), 0, true);
            presenter.setPatternPosition(0);
        }
    }

    /**
     * Called after a history row is deleted, so the history list is redrawn. The callbacks below
     * do nothing on this page.
     */
    @Override
    public void showHerbalIndex(int index) {
        // The null check covers a call that arrives before any show callback has built the
        // adapter.
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setEditable(boolean enable) {
    }

    @Override
    public void setSaveEnabled(boolean enable) {
    }

    /**
     * Called once a search answer is in the model, so the result list is redrawn here.
     */
    @Override
    public void setDiagnosisEnabled(boolean enable) {
        hideProgress();
        // Ends any pull spinner started by onPullDownToRefresh or onPullUpToRefresh.
        lvMedicines.onRefreshComplete();
        if (medicineAdapter != null) {
            medicineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showHerbalMedicines(List<HerbalMedicineBean> medicines, List<HerbalMedicineBean> history) {
        tsvSearch.setHint(R.string.mobile_case_recipe_search_hint);
        // Pulling is off here, so results come only from typed searches.
        lvMedicines.setMode(PullToRefreshBase.Mode.DISABLED);
        medicineAdapter = new MobileCaseMedicineSearchAdapter(this, medicines, false);
        lvMedicines.setAdapter(medicineAdapter);
        historyAdapter = new MobileCaseMedicineSearchAdapter(this, history, true);
        historyAdapter.setTipClickListener(historyDeleteListener);
        tsvSearch.setHistoryAdapter(historyAdapter);
        // This progress stays up until showHerbalPatterns hides it.
        showProgress(R.string.mobile_case_is_get_herbal_pattern, false, false);
        presenter.loadCMSearchKinds();
    }

    @Override
    public void showWesternMedicines(List<WesternMedicineBean> medicines, List<WesternMedicineBean> history) {
        tsvSearch.setHint(R.string.mobile_case_recipe_search_hint);
        lvMedicines.setMode(PullToRefreshBase.Mode.DISABLED);
        medicineAdapter = new MobileCaseMedicineSearchAdapter(this, medicines, false);
        lvMedicines.setAdapter(medicineAdapter);
        historyAdapter = new MobileCaseMedicineSearchAdapter(this, history, true);
        historyAdapter.setTipClickListener(historyDeleteListener);
        tsvSearch.setHistoryAdapter(historyAdapter);
    }

    @Override
    public void showDiagnosisTreats(List<DiagnosisTreatBean> medicines, List<DiagnosisTreatBean> history) {
        tsvSearch.setHint(R.string.mobile_case_treat_search_hint);
        lvMedicines.setMode(PullToRefreshBase.Mode.DISABLED);
        medicineAdapter = new MobileCaseMedicineSearchAdapter(this, medicines, false);
        lvMedicines.setAdapter(medicineAdapter);
        historyAdapter = new MobileCaseMedicineSearchAdapter(this, history, true);
        historyAdapter.setTipClickListener(historyDeleteListener);
        tsvSearch.setHistoryAdapter(historyAdapter);
    }

    @Override
    public void showFastBuyMedicines(List<FastBuyMedicineBean> medicines, List<FastBuyMedicineBean> history) {
        tsvSearch.setHint(R.string.mobile_case_recipe_search_hint);
        lvMedicines.setOnRefreshListener(this);
        lvMedicines.setMode(PullToRefreshBase.Mode.DISABLED);
        medicineAdapter = new MobileCaseMedicineSearchAdapter(this, medicines, false);
        lvMedicines.setAdapter(medicineAdapter);
        historyAdapter = new MobileCaseMedicineSearchAdapter(this, history, true);
        historyAdapter.setTipClickListener(historyDeleteListener);
        tsvSearch.setHistoryAdapter(historyAdapter);
    }

    @Override
    public void showExtraFees(List<RecipeExtraFeeBean> medicines, List<RecipeExtraFeeBean> history) {
        tsvSearch.setHint(R.string.mobile_case_extra_fee_search_hint);
        lvMedicines.setOnRefreshListener(this);
        // BOTH turns on both pulls: pull-down calls loadSearchPage with true and pull-up with
        // false, each using the current search text.
        lvMedicines.setMode(PullToRefreshBase.Mode.BOTH);
        medicineAdapter = new MobileCaseMedicineSearchAdapter(this, medicines, false);
        lvMedicines.setAdapter(medicineAdapter);
        historyAdapter = new MobileCaseMedicineSearchAdapter(this, history, true);
        historyAdapter.setTipClickListener(historyDeleteListener);
        tsvSearch.setHistoryAdapter(historyAdapter);
        // An empty search fills the fee list at once, without typing.
        presenter.search("");
    }

    @Override
    public void showRecipeMessage(String message) {
        showToast(message);
    }

    @Override
    public void clearRecipe() {
    }

    @Override
    public boolean validateRecipe(HerbalMedicineBean herbal, WesternMedicineBean west, DiagnosisTreatBean diag, RecipeExtraFeeBean extraFee, FastBuyMedicineBean fastBuyMedicineBean, boolean isDiagnosis) {
        // The first non-null bean, in the order herbal, west, diag, extraFee, fastBuy, decides how
        // the pick is handled.
        Intent data = new Intent();
        Class next = null;
        boolean disableNext = false;
        if (herbal != null) {
            // Stock is checked only while autoSync is on. For example, with autoSync true, an
            // inventoryCount of 0 refuses the pick and a count of 3 lets it through.
            disableNext = AppDataSync.autoSync && herbal.inventoryCount <= 0;
            data.putExtra("intent_search_result", herbal);
            data.putExtra("drugType", getIntent().getStringExtra("drugType"));
            next = AddHerbalMedicineActivity.class;
        } else if (west != null) {
            // Western stock is judged by a blank showStoreValideQty, not by a number.
            disableNext = AppDataSync.autoSync && TextUtils.isEmpty(west.showStoreValideQty);//验证库存
            data.putExtra("intent_search_result", west);
        } else if (diag != null) {
            data.putExtra("intent_search_result", diag);//诊疗项目
            next = TreatProjectAddActivity.class;
        } else if (extraFee != null) {
            data.putExtra("intent_search_result", extraFee);//附加费用
            next = AdditionalProjectAddActivity.class;
        } else if (fastBuyMedicineBean != null) {
            // Type code "104" is governed by dataSync (setting 1014) instead of autoSync.
            if ("104".equals(fastBuyMedicineBean.drugTypeCode)) {
                disableNext = AppDataSync.dataSync && fastBuyMedicineBean.drugStoreQty <= 0;
            } else {
                disableNext = AppDataSync.autoSync && fastBuyMedicineBean.drugStoreQty <= 0;
            }
            data.putExtra("intent_search_result", fastBuyMedicineBean);
            data.putExtra("intent_extra_integer", -1);
            next = ModifyDrugTotalActivity.class;
        }
        // A refused pick shows a one-button tip and returns false, leaving the page open for
        // another pick.
        if (disableNext) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setHideCancel(true)
                    .setTitleRes(R.string.common_dialog_tip)
                    .setContentRes(R.string.mobile_case_inventory_not_enough);
            dialog.showInActivity(this);
            return false;
        }
        // With isDiagnosis, the extras go back to the caller with RESULT_OK. Otherwise the same
        // extras start next. This page finishes in both cases.
        if (isDiagnosis) {
            setResult(Activity.RESULT_OK, data);
        } else {
            data.setClass(this, next);
            startActivity(data);
        }
        finish();
        return true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both pulls search with whatever text is in the box right now.
        presenter.loadSearchPage(tsvSearch.getEditTextContent(), true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadSearchPage(tsvSearch.getEditTextContent(), false);
    }
}
