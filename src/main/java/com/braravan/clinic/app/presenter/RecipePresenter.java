/*
 * Serves the recipe screen with two static helpers and a set of request methods. The helpers turn
 * status codes into a label and a prescription into request JSON. Each method that calls
 * ClinicApiRequests first calls showProgress, enqueues a ResponseCallback, and on error shows the
 * server message as a toast. Success paths each lead to a different RecipeHomeNewCallback method,
 * some with a list position or type passed through unchanged.
 */
package com.braravan.clinic.app.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.WesternMedicineNewBean;
import com.braravan.clinic.app.bean.WesternPrescriptionNewBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.RecipeHomeNewResponse;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.RecipeHomeNewCallback;

public class RecipePresenter {
    private RecipeHomeNewCallback recipeView;

    public RecipePresenter(RecipeHomeNewCallback recipeView) {
        this.recipeView = recipeView;
    }

    /**
     * Payment states 2 to 6 are checked first, then dispense states 2, 3 and 1, and payment state
     * 1 last; any other pair gives an empty string. So dispenseStatus 1 with paymentStatus 1
     * yields the dispense label, and paymentStatus 2 wins over any dispense state.
     */
    public static String getRecipeStatusText(int dispenseStatus, int paymentStatus) {
        if (paymentStatus == 2) {
            return "已退费";
        } else if (paymentStatus == 3) {
            return "部分退费";
        } else if (paymentStatus == 4) {
            return "收费中";
        } else if (paymentStatus == 5) {
            return "退费中";
        } else if (paymentStatus == 6) {
            return "暂存";
        } else if (dispenseStatus == 2) {
            return "已退药";
        } else if (dispenseStatus == 3) {
            return "部分退药";
        } else if (dispenseStatus == 1) {
            return "已发药";
        } else if (paymentStatus == 1) {
            return "已收费";
        }
        return "";
    }

    /**
     * Builds a one-element JSON array holding the prescription. Kept drugs are written in full
     * with delFlag 0, drugs in deleteWestList only by id with delFlag 1, and the total is summed
     * over kept drugs only.
     */
    public static String buildRecipeJson(WesternPrescriptionNewBean recipe, int changeType, String acographyId) {
        JsonArray array = new JsonArray();
        JsonObject pescriptionObj = new JsonObject();
        pescriptionObj.addProperty("recipeId", StringUtils2.formatId(recipe.recipeId));
        // recipeName is numeric here: 0 becomes an empty string, and any other value becomes its
        // decimal text, such as "3".
        pescriptionObj.addProperty("recipeName", recipe.recipeName == 0 ? "" : recipe.recipeName + "");
        JsonArray items = new JsonArray();
        double totalScatteredPrice = 0;
        for (WesternMedicineNewBean bean : recipe.recipeWestList) {
            JsonObject drug = new JsonObject();
            drug.addProperty("drugUsageId", bean.drugUsageId);
            drug.addProperty("drugUsageName", bean.drugUsageName);
            drug.addProperty("frequencyId", bean.frequencyId);
            drug.addProperty("frequencyName", bean.frequencyName);
            drug.addProperty("frequencyQty", bean.frequencyQty);
            drug.addProperty("frequencyRemark", bean.remark);
            drug.addProperty("groupNum", bean.groupNum);
            drug.addProperty("recipeId", bean.recipeId);
            drug.addProperty("totalDay", bean.totalDay);

            drug.addProperty("drugDose", bean.drugDose);

            drug.addProperty("recipeWestId", StringUtils2.formatId(bean.recipeWestId));
            drug.addProperty("drugId", bean.drugId);
            drug.addProperty("drugName", bean.drugName);
            drug.addProperty("drugSource", bean.drugSource);
            drug.addProperty("drugSpec", bean.drugSpec);
            drug.addProperty("drugUnitId", bean.drugUnitId);
            drug.addProperty("drugUnitName", bean.drugUnitName);
            drug.addProperty("totalQty", bean.totalQty);
            drug.addProperty("dispenseUnitName", bean.dispenseUnitName);
            drug.addProperty("scatteredPrice", bean.scatteredPrice);
            drug.addProperty("drugSplit", bean.drugSplit);
            drug.addProperty("storeUnitName", bean.storeUnitName);
            drug.addProperty("storeUnitId", bean.storeUnitId);
            drug.addProperty("scatteredPrice", bean.scatteredPrice);
            drug.addProperty("unitPrice", bean.unitPrice);
            // drugSplit 1 selects the dispense unit for recipeUnit and the scattered price for the
            // total; any other value selects the store unit and unitPrice.
            drug.addProperty("recipeUnit", bean.drugSplit == 1 ? bean.dispenseUnitName : bean.storeUnitName);
            drug.addProperty("dicRecipeRate", bean.drugDispenseUnitRate);
            drug.addProperty("dicStoreRate", bean.drugStoreUnitRate);
            drug.addProperty("dicRecipeUnit", bean.dispenseUnitName);
            drug.addProperty("dicStoreUnit", bean.storeUnitName);
            drug.addProperty("delFlag", 0);

            // For example, totalQty 2 at scatteredPrice 1.5 with drugSplit 1 adds 3.0, and
            // totalQty 2 at unitPrice 10 with drugSplit 0 adds 20.0.
            totalScatteredPrice += bean.drugSplit == 1 ? (bean.totalQty * bean.scatteredPrice) : (bean.totalQty * bean.unitPrice);

            items.add(drug);
        }

        // Deleted drugs add nothing to totalPrice and carry only their formatted id and the delete
        // flag.
        for (WesternMedicineNewBean bean : recipe.deleteWestList) {
            JsonObject drug = new JsonObject();
            drug.addProperty("recipeWestId", StringUtils2.formatId(bean.recipeWestId));
            drug.addProperty("delFlag", 1);
            items.add(drug);
        }

        pescriptionObj.addProperty("totalPrice", totalScatteredPrice);
        pescriptionObj.add("recipeWestList", items);
        // Gson's addProperty replaces an existing member, so this raw recipeId overrides the
        // formatted one set at the top of the object.
        pescriptionObj.addProperty("recipeId", recipe.recipeId);
        pescriptionObj.addProperty("recipeType", changeType);
        pescriptionObj.addProperty("acographyId", acographyId);

        array.add(pescriptionObj);
        return array.toString();
    }

    /**
     * Reloads only the first of the two settings groups that QuickBuyMedPresenter.clearCache
     * reloads.
     */
    public void loadSettings(String clinicId) {
        AppDataSync.loadBaseSettings(clinicId, "1010");

    }


    /**
     * Sends saveToothRecord with the clinic and recipe ids; refundType is not sent and is only
     * echoed back to showRecipeTotal on success.
     */
    public void confirmRefund(String clinicId, final String recipeId,final int refundType) {
        recipeView.showProgress();
        // The reply body is not read; only whether the call succeeded matters.
        ResponseCallback responseCallback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                recipeView.showRecipeTotal(true, refundType);
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                recipeView.showToast(errorMsg);
            }
        };

        ClinicApiRequests.saveToothRecord(clinicId, recipeId)
                .enqueue(responseCallback);
    }

    /**
     * A successful reply with a null result produces no view call.
     */
    public void loadRecipeHome(String patientId, String clinicId, String kindCode) {
        recipeView.showProgress();
        ResponseCallback responseCallback = new ResponseCallback<RecipeHomeNewResponse>() {
            @Override
            protected void onSuccess(RecipeHomeNewResponse response) {
                if (response.getResult() != null) {

                    RecipeHomeNewResponse.RecipeHomeResult result = response.getResult();
                    recipeView.showRecipeHome(result);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                recipeView.showToast(errorMsg);
            }
        };

        ClinicApiRequests.queryRecipeHomeListNew(patientId, clinicId, kindCode)
                .enqueue(responseCallback);
    }

    /**
     * All four arguments are forwarded unchanged; success only calls showRecipeLoading(true).
     */
    public void approveRecipe(String drugStatus, String type, String acographyId, String clinicId) {
        recipeView.showProgress();
        ResponseCallback responseCallback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                recipeView.showRecipeLoading(true);
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                recipeView.showToast(errorMsg);
            }
        };
        ClinicApiRequests.handleWesternMedicineWithAcography(drugStatus, type, acographyId, clinicId)
                .enqueue(responseCallback);


    }

    /**
     * position is not sent with the request; it is handed back to showRecipeCount with true on
     * success.
     */
    public void dispenseDrug(String drugStatus, String type, String acographyId, final int position) {
        recipeView.showProgress();
        ResponseCallback responseCallback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                recipeView.showRecipeCount(true, position);
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                recipeView.showToast(errorMsg);
            }
        };
        ClinicApiRequests.postRecipeRequest(drugStatus, type, acographyId)
                .enqueue(responseCallback);

    }

    /**
     * changeType picks both the operateType sent and the success method: 1 sends operateType 1 and
     * calls showRecipeError, while 2 sends 3 and calls showRecipePage with position. Any other
     * value returns without sending a request, after showProgress has already run.
     */
    public void changeRecipeStatus(String drugStatus, String type, String acographyId, final int position, final int changeType) {
        this.recipeView.showProgress();
        ResponseCallback rsp = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (changeType == 1) {
                    recipeView.showRecipeError(true, position);
                } else if (changeType == 2) {
                    recipeView.showRecipePage(true, position);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                recipeView.showToast(errorMsg);
            }
        };

        int operateType;

        // maps changeType to the operation type sent with the request
        if (changeType == 1) {
            operateType = 1;
        } else if (changeType == 2) {
            operateType = 3;
        } else {
            return;
        }

        ClinicApiRequests.postRecipeCommonRequest(drugStatus, type, acographyId, operateType)
                .enqueue(rsp);
    }

    /**
     * Takes no change type or position; success only calls setRecipeFlag(true).
     */
    public void settleRecipe(String drugStatus, String acographyId, String clinicId) {
        recipeView.showProgress();
        ResponseCallback responseCallback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                recipeView.setRecipeFlag(true);
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                recipeView.showToast(errorMsg);
            }
        };
        ClinicApiRequests.handleWesternMedicineRecipe(drugStatus, acographyId, clinicId)
                .enqueue(responseCallback);
    }

}
