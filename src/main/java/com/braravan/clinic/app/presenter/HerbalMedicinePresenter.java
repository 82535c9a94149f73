/*
 * Supports a herbal prescription screen. It converts a stock record into a prescription bean and
 * runs three lookups: decoction methods, a drug's sort code, and stock for a set of drug ids. The
 * view is held through WeakViewPresenter, so each callback checks isViewAttached before touching
 * it and drops the result once the view is gone. Most empty or failed lookups reach the view as a
 * null argument instead of being skipped.
 */
package com.braravan.clinic.app.presenter;

import com.google.gson.Gson;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CMDrugStockBean;
import com.braravan.clinic.app.bean.DrugsStockQueryBean;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.bean.HerbsDecoctionMInfo;
import com.braravan.clinic.app.model.response.ClinicTCMDrugTypeCodeResponse;
import com.braravan.clinic.app.model.response.HerbsDecoctionMethodResponse;
import com.braravan.clinic.app.model.response.HerbsDrugNumResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.HerbsDecoctionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HerbalMedicinePresenter extends WeakViewPresenter<HerbsDecoctionView> {
    public HerbalMedicinePresenter(HerbsDecoctionView view) {

	attachView(view);
    }

    /**
     * convert stock data into herbs prescription  data
     *
     * @param bean stock data
     * @return herbs prescription data
     */
    public HerbalMedicineBean toHerbalMedicine(CMDrugStockBean bean) {
	// Copies fields one to one with no computation: the dose unit becomes the unit, the retail
	// price the unit price, and the dispense and store rates and units fill the dicRecipe and
	// dicStore fields. bean must be non-null.
	HerbalMedicineBean mineBean = new HerbalMedicineBean();

	mineBean.setDrugId(bean.drugId);
	mineBean.setDrugName(bean.drugName);
	mineBean.setDrugUnitId(bean.drugDoseUnitId);
	mineBean.setDrugUnitName(bean.drugDoseUnitName);
	mineBean.setUnitPrice(bean.drugRetailPrice);

	mineBean.drugPackageSpec = bean.drugPackageSpec;

	mineBean.dicRecipeRate = bean.drugDispenseUnitRate;
	mineBean.dicStoreRate = bean.drugStoreUnitRate;

	mineBean.dicRecipeUnit = bean.drugDispenseUnitName;
	mineBean.dicStoreUnit = bean.drugStoreUnitName;

	return mineBean;
    }


    /**
     * load herbs decoction methods;
     */
    public void loadDecoctionMethods() {
	ResponseCallback<HerbsDecoctionMethodResponse> callback = new ResponseCallback<HerbsDecoctionMethodResponse>() {
	    @Override
	    protected void onSuccess(HerbsDecoctionMethodResponse response) {
		List<HerbsDecoctionMInfo> result = response.getResult();
		if (!isViewAttached()) {
		    return;
		}
		// Null and empty lists are both passed on as null, so the view has a single no-data case.
		if (result == null || result.size() <= 0) {
		    getView().showHerbsList(null);
		    return;
		}

		getView().showHerbsList(result);
	    }

	    @Override
	    protected void onError(String code, String message, boolean isServerMsg) {
		if (isViewAttached()) {
		    getView().showToast(message);
		    getView().showHerbsList(null);
		}
	    }
	};

	ClinicApiRequests.queryHerbsDecoctionMethod().enqueue(callback);
    }

    public void loadDrugSortCode(String drugId) {
	if (isViewAttached()) {
	    // Progress is shown only when a view is attached; neither callback below calls
	    // hideProgress.
	    getView().showProgress();
	}


	ResponseCallback<ClinicTCMDrugTypeCodeResponse> callback = new ResponseCallback<ClinicTCMDrugTypeCodeResponse>() {
	    @Override
	    protected void onSuccess(ClinicTCMDrugTypeCodeResponse response) {
		// A missing result or map ends the callback with no view update.
		if (response.getResult() == null || response.getResult().map == null) {
		    return;
		}

		if (isViewAttached()) {
		    getView().showHerbsError(response.getResult().map.drugSortCode);
		}
	    }

	    @Override
	    protected void onError(String code, String message, boolean isServerMsg) {
		if (isViewAttached()) {
		    getView().showToast(message);
		    // An error clears the params display with null and does not call showHerbsError.
		    getView().showHerbsParams(null);
		}
	    }
	};

	String clinicId = UserSession.getInstance().getClinicId();
	ClinicApiRequests.queryTCMDrugTypeCode(clinicId, drugId).enqueue(callback);
    }

    public void loadDrugStock(List<String> drugIds, final CMDrugStockBean stockBean, final
    boolean isShowStock) {
	ResponseCallback<HerbsDrugNumResponse> callback = new ResponseCallback<HerbsDrugNumResponse>() {
	    @Override
	    protected void onSuccess(HerbsDrugNumResponse response) {
		HashMap result = response.getResult();
		if (!isViewAttached()) {
		    return;
		}
		// An empty map goes to showHerbsParams(null) even when isShowStock asked for the stock
		// display.
		if (result == null || result.keySet().size() <= 0) {
		    getView().showHerbsParams(null);
		    return;
		}

		// showHerbsStock receives the map together with the caller's stockBean; otherwise
		// showHerbsParams gets the map alone.
		if (isShowStock) {
		    getView().showHerbsStock(result, stockBean);
		} else {
		    getView().showHerbsParams(result);
		}
	    }

	    @Override
	    protected void onError(String code, String message, boolean isServerMsg) {
		if (isViewAttached()) {
		    getView().showHerbsParams(null);
		}
	    }
	};

	String clinicId = UserSession.getInstance().getClinicId();
	List<DrugsStockQueryBean> drugs = new ArrayList<>();
	// Each id gets its own query bean, and Gson sends the list as a JSON array with one object per
	// id in input order; an empty drugIds list sends an empty array.
	for (int i = 0; i < drugIds.size(); i++) {
	    DrugsStockQueryBean drugsStockQueryBean = new DrugsStockQueryBean();
	    drugsStockQueryBean.setDrugId(drugIds.get(i));
	    drugs.add(drugsStockQueryBean);
	}

	ClinicApiRequests.queryDrugsStocks(clinicId, new Gson().toJson(drugs)).enqueue(callback);
    }
}
