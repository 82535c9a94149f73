/*
 * Connects a HerbalRecipeCallback view to a RecipeMedicineSearchM model for picking recipe items:
 * medicines, treatment projects, extra fees and fast-buy drugs. The model's search type, numbered
 * 1 to 6, decides both which request search sends and which item kind chooseItem takes from the
 * model. Types 1, 2, 3 and 5 use one unpaged medicine search. Types 4 and 6 go through
 * loadSearchPage, which asks for 20 rows at a time using the model's page counter. loadDataSources
 * sends the choose and history lists to the view, and history edits are written back with
 * updateHistoryCache.
 */
package com.braravan.clinic.app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DiagnosisTreatBean;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.bean.HerbalMedicinePatternBean;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.bean.RecipeMedicineSearchBean;
import com.braravan.clinic.app.bean.WesternMedicineBean;
import com.braravan.clinic.app.model.RecipeMedicineSearchM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.FastBuyMedicineResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.HerbalRecipeCallback;

import java.util.List;

import retrofit2.Call;

public class RecipeSearchPresenter {

    private HerbalRecipeCallback view;
    /**
     * Created here and owned by this presenter; it holds the search type, results, history and
     * paging state that every method reads.
     */
    private RecipeMedicineSearchM model;

    public RecipeSearchPresenter(HerbalRecipeCallback view) {
        this.view = view;
        model = new RecipeMedicineSearchM();
    }

    /**
     * Chooses which herbal pattern the model uses; search type 1 reads it back through
     * getCurrentHerbalPatternValue when it builds its request.
     */
    public void setPatternPosition(int position) {
        model.setPatternPosition(position);
    }

    /**
     * Takes the item at position from the model's list for the current search type and passes it
     * to the view. With reuse true, only the item's name is shown as a message. Otherwise the view
     * validates the item, and the history cache is saved only when validation passes.
     */
    public void chooseItem(int position, boolean reuse) {
        HerbalMedicineBean chCmItem = null;
        WesternMedicineBean chWmItem = null;
        DiagnosisTreatBean chPrItem = null;
        RecipeExtraFeeBean chExtraItem = null;
        FastBuyMedicineBean chFbItem = null;
        String message = null;
        // Types 2 and 5 both pick from western medicines; a type outside 1 to 6 leaves every item
        // and the message null.
        switch (model.getSearchType()) {
            case 1:
                chCmItem = model.chooseCMItem(position, reuse);
                message = chCmItem.getDrugName();
                break;
            case 2:
            case 5:
                chWmItem = model.chooseWMItem(position, reuse);
                message = chWmItem.getDrugName();
                break;
            case 3:
                chPrItem = model.chooseProItem(position, reuse);
                message = chPrItem.getTreatProject();
                break;
            case 4:
                chExtraItem = model.chooseExtraFeeItem(position, reuse);
                message = chExtraItem.treatmentName;
                break;
            case 6:
                chFbItem = model.chooseFastBuyItem(position, reuse);
                message = chFbItem.drugName;
                break;
        }
        if (reuse) {
            view.showRecipeMessage(message);
        } else {
            // At most one of the five items is non-null, the one matching the search type; the
            // view receives the others as null.
            if (view.validateRecipe(chCmItem, chWmItem, chPrItem, chExtraItem, chFbItem, model.isNeedResult())) {
                model.updateHistoryCache();
            }
        }
    }

    /**
     * The model reads its sources from the intent and reports back through the init callbacks;
     * each one forwards its chosen list and history list unchanged to the view.
     */
    public void loadDataSources(Intent intent) {
        model.initDataSources(intent, new RecipeMedicineSearchM.InitCallback() {
            @Override
            public void initCMItemsComplete(List<HerbalMedicineBean> choose, List<HerbalMedicineBean> history) {
                view.showHerbalMedicines(choose, history);
            }

            @Override
            public void initWMItemsComplete(List<WesternMedicineBean> choose, List<WesternMedicineBean> history) {
                view.showWesternMedicines(choose, history);
            }

            @Override
            public void initProjectsComplete(List<DiagnosisTreatBean> choose, List<DiagnosisTreatBean> history) {
                view.showDiagnosisTreats(choose, history);
            }

            @Override
            public void initExtraFeeItems(List<RecipeExtraFeeBean> choose, List<RecipeExtraFeeBean> history) {
                view.showExtraFees(choose, history);
            }

            @Override
            public void initFastBuyItems(List<FastBuyMedicineBean> choose, List<FastBuyMedicineBean> history) {
                view.showFastBuyMedicines(choose, history);
            }
        });
    }

    public void search(String word) {
        // Clears old results and locks editing before the request, so stale rows are not shown
        // while the new search runs.
        model.clearItems();
        view.setEditable(false);
        view.showProgress();
        ResponseCallback<BaseResponse<List<RecipeMedicineSearchBean>>> callback =
                new ResponseCallback<BaseResponse<List<RecipeMedicineSearchBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<RecipeMedicineSearchBean>> response) {
                        boolean canDiagnosis = true;
                        // A true return from the model after it stores the rows keeps editing
                        // locked and disables diagnosis; otherwise diagnosis is enabled.
                        if (model.updateSearchResultList(response.getResult())) {
                            view.setEditable(false);
                            canDiagnosis = false;
                        }
                        view.setDiagnosisEnabled(canDiagnosis);
                    }

                    @Override
                    protected void onError(String resultCode, String message, boolean isToastAppended) {
                        view.showToast(message);
                    }
                };
        // Stays null for search types that build no request here, so the null check below skips
        // enqueueing.
        Call<BaseResponse<List<RecipeMedicineSearchBean>>> call = null;
        switch (model.getSearchType()) {
            case 1:
                // Herbal search is narrowed by the pattern chosen through setPatternPosition.
                String pattern = model.getCurrentHerbalPatternValue();
                call = ClinicApiRequests.searchRecipeMedicines(UserSession.getInstance().getClinicId(),
                        UserSession.getInstance().getLoginInfo().casUuid, word, 1, pattern);
                break;
            case 2:
            case 5:
                // search type 2 queries medicine tag 2, type 5 queries tag 4
                int medicineTag = model.getSearchType() != 2 ? 4 : 2;
                call = ClinicApiRequests.searchRecipeMedicines(UserSession.getInstance().getClinicId(),
                        UserSession.getInstance().getLoginInfo().casUuid, word, medicineTag, null);
                break;
            // Type 3 searches the clinic's treatment items, drug property type 3.
            case 3:
                call = ClinicApiRequests.searchRecipeMedicines(UserSession.getInstance().getClinicId(),
                        UserSession.getInstance().getLoginInfo().casUuid, word, 3, null);
                break;
            // Extra-fee and fast-buy searches are paged, so they start a fresh first page and
            // return before the unpaged request is sent.
            case 4:
            case 6:
                loadSearchPage(word, true);
                return;
        }
        if (null != call) {
            call.enqueue(callback);
        }
    }

    /**
     * Requests one page of extra-fee results (type 4) or fast-buy results (type 6). For any other
     * type it enables save and returns without a request. With init true, the model's page is
     * reset first. After each response with rows, updateSearchPage(false) runs, so getSearchPage
     * can return a different page on a later call with init false.
     */
    public void loadSearchPage(final String word, final boolean init) {
        // An empty word clears the list and stops, except for extra fees, which are requested even
        // with an empty word.
        if (TextUtils.isEmpty(word) && model.getSearchType() != 4) {
            view.clearRecipe();
            return;
        }
        view.setSaveEnabled(true);
        if (init) {
            model.updateSearchPage(true);
        }
        ResponseCallback callback = null;
        Call call = null;

        // Tells the model whether the response answers a first-page request.
        final boolean flag = init;
        if (model.getSearchType() == 6) {
            call = ClinicApiRequests.searchFastBuyMedicine(UserSession.getInstance().getClinicId(),
                    word, model.getSearchPage(), 20);
            callback = new ResponseCallback<FastBuyMedicineResponse>() {
                @Override
                protected void onSuccess(FastBuyMedicineResponse response) {
                    view.clearRecipe();
                    // The page moves only when rows came back, so an empty page leaves the counter
                    // where it was.
                    if (null != response.getResult() &&
                            null != response.getResult().dataSource &&
                            response.getResult().dataSource.size() > 0) {
                        model.updateSearchPage(false);
                    }
                    boolean canDiagnosis = true;
                    // As in search, a true return from the model disables diagnosis.
                    if (null != response.getResult() &&
                            model.updateFastBuySearchResult(response.getResult().dataSource, flag)) {
                        canDiagnosis = false;
                    }
                    view.setDiagnosisEnabled(canDiagnosis);
                    view.setEditable(false);
                }

                @Override
                protected void onError(String resultCode, String message, boolean isToastAppended) {
                    view.clearRecipe();
                }
            };
        } else if (model.getSearchType() == 4) {
            call = ClinicApiRequests.searchExtraFeeItems(UserSession.getInstance().getClinicId(),
                    word, model.getSearchPage(), 20);
            callback = new ResponseCallback<BaseResponse<List<RecipeExtraFeeBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<RecipeExtraFeeBean>> response) {
                    view.clearRecipe();
                    if (null != response.getResult() && response.getResult().size() > 0) {
                        model.updateSearchPage(false);
                    }
                    boolean canDiagnosis = true;
                    if (model.updateExtraFeeSearchResult(response.getResult(), flag)) {
                        canDiagnosis = false;
                    }
                    view.setDiagnosisEnabled(canDiagnosis);
                    view.setEditable(false);
                }

                @Override
                protected void onError(String resultCode, String message, boolean isToastAppended) {
                    view.clearRecipe();
                }
            };
        } else {
            // Types other than 4 and 6 have no paged endpoint, so nothing is sent.
            return;
        }
        call.enqueue(callback);
    }

    /**
     * The view decides whether the pattern list the model holds is usable.
     */
    public boolean hasCMSearchKinds() {
        return view.isPatternValid(model.getCMSearchKinds());
    }

    /**
     * Saves the now-empty history and re-enables editing.
     */
    public void clearHistory() {
        model.clearHistory();
        model.updateHistoryCache();
        view.setEditable(true);
    }

    /**
     * The model turns the list position into an adapter index, which goes to the view after the
     * history is saved.
     */
    public void deleteHistory(int listIndex) {
        int adapterIndex = model.deleteHistoryItem(listIndex);
        model.updateHistoryCache();
        view.showHerbalIndex(adapterIndex);
    }

    /**
     * Resets the model's results and every view control that the searches switch.
     */
    public void clearSearch() {
        model.clearItems();
        view.setEditable(false);
        view.clearRecipe();
        view.setSaveEnabled(false);
        view.setDiagnosisEnabled(false);
    }

    /**
     * Herbal patterns exist only for search type 1; other types skip the request.
     */
    public void loadCMSearchKinds() {
        if (model.getSearchType() != 1) {
            return;
        }
        ResponseCallback<BaseResponse<List<HerbalMedicinePatternBean>>> callback =
                new ResponseCallback<BaseResponse<List<HerbalMedicinePatternBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HerbalMedicinePatternBean>> response) {
                        // Stored in the model first; hasCMSearchKinds later reads the same list
                        // through getCMSearchKinds.
                        model.setCMSearchKinds(response.getResult());
                        view.showHerbalPatterns(true, response.getResult());
                    }

                    @Override
                    protected void onError(String resultCode, String message, boolean isToastAppended) {
                        // On failure the view is told there are no patterns to show.
                        view.showHerbalPatterns(false, null);
                    }
                };
        ClinicApiRequests.queryHerbalMedicinePatterns(UserSession.getInstance().getClinicId(),
                UserSession.getInstance().getLoginInfo().casUuid).enqueue(callback);
    }



}
