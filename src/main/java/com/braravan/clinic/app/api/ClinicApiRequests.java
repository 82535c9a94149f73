/*
 * Builds the request for each server operation the clinic app calls and hands it to one of four
 * Retrofit service objects. The unexecuted Call goes back to the caller. Almost every method fills
 * a fresh HashMap with an app_code that picks the server operation, adds its own fields and passes
 * the map to clinicApi, wanjiaApi, publicApi or openApi; a few pass the app_code and values as
 * separate arguments. The services are shared static state: initApiServices and initOpenApi must
 * run before any method that uses them, and resetApiServices clears all four. Some methods first
 * add session, device and signature fields through signParams or buildSignedMultipartBody; the
 * open-API calls send a short-lived JWT bearer header instead.
 */
package com.braravan.clinic.app.api;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.ExeDoctorAdviceActivity;
import com.braravan.clinic.app.activity.ExeDoctorAdviceDetailsActivity;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.session.AppUrls;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.AddtendanceReportBean;
import com.braravan.clinic.app.bean.AddtendanceReportDetailBean;
import com.braravan.clinic.app.bean.ArrearageAndRepairBean;
import com.braravan.clinic.app.bean.AttendanceCheatPreventBean;
import com.braravan.clinic.app.bean.AttendanceGroupBean;
import com.braravan.clinic.app.bean.AttendanceSettingBean;
import com.braravan.clinic.app.bean.BaseSettingBean;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.ChargeInfo;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.bean.ClinicProduceBean;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.bean.ClinicalReceptionPeopleBean;
import com.braravan.clinic.app.bean.CreditAddressInfo;
import com.braravan.clinic.app.bean.CreditAreaBean;
import com.braravan.clinic.app.bean.CreditSignInRecordBean;
import com.braravan.clinic.app.bean.CustomerAppointmentBean;
import com.braravan.clinic.app.bean.DepartmentBean;
import com.braravan.clinic.app.bean.DictionaryBean;
import com.braravan.clinic.app.bean.DoctorCanBeAppointedBean;
import com.braravan.clinic.app.bean.DoctorSignInBean;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.bean.DrugMaterialUnitBean;
import com.braravan.clinic.app.bean.ExeAdviceDoctorBean;
import com.braravan.clinic.app.bean.ExeAdviceOrderBean;
import com.braravan.clinic.app.bean.ExeAdvicePatientBean;
import com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean;
import com.braravan.clinic.app.bean.ExeDoctorAdviceRecordBean;
import com.braravan.clinic.app.bean.FamousDoctorsRegistrationBean;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.bean.FollowUpManagerBean;
import com.braravan.clinic.app.bean.FollowUpTempletBean;
import com.braravan.clinic.app.bean.FreeInsuranceRecordBean;
import com.braravan.clinic.app.bean.GoodDetailBean;
import com.braravan.clinic.app.bean.HalfDayScheduleInfo;
import com.braravan.clinic.app.bean.HealthProductEqualPriceProductBean;
import com.braravan.clinic.app.bean.HerbalMedicinePatternBean;
import com.braravan.clinic.app.bean.InventoryBean;
import com.braravan.clinic.app.bean.InventoryInDrugBean;
import com.braravan.clinic.app.bean.InventoryOutDrugBean;
import com.braravan.clinic.app.bean.InventoryRecordDetailBean;
import com.braravan.clinic.app.bean.MedicationCalendarBean;
import com.braravan.clinic.app.bean.MobileChangePayRefundBean;
import com.braravan.clinic.app.bean.MobileChargeBean;
import com.braravan.clinic.app.bean.MobileChargeDetailNewBean;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.bean.MobileChargeRefundPayRecordBean;
import com.braravan.clinic.app.bean.MsgGroup;
import com.braravan.clinic.app.bean.NewAnalysisReportBean;
import com.braravan.clinic.app.bean.PJOrderDetailBean;
import com.braravan.clinic.app.bean.PaidInsuranceRecordBean;
import com.braravan.clinic.app.bean.PatientAddressBean;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.PatientGroupBean;
import com.braravan.clinic.app.bean.PinJianDepartmentBean;
import com.braravan.clinic.app.bean.PinJianHospitalBean;
import com.braravan.clinic.app.bean.ProtocolItemBean;
import com.braravan.clinic.app.bean.ProvideGoodsCityBean;
import com.braravan.clinic.app.bean.QuickBuyMedFeeBean;
import com.braravan.clinic.app.bean.QuickBuyMedPatientInfo;
import com.braravan.clinic.app.bean.QuickBuyMedRequestBean;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.bean.RecipeMedicineSearchBean;
import com.braravan.clinic.app.bean.SmsTemplateBean;
import com.braravan.clinic.app.bean.ToothFirstHandleProjectBean;
import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.bean.TypeItem;
import com.braravan.clinic.app.bean.WaitFollowupBean;
import com.braravan.clinic.app.bean.WifiSaveBean;
import com.braravan.clinic.app.bean.YesterdayReportBean;
import com.braravan.clinic.app.model.net.HttpClient;
import com.braravan.clinic.app.model.net.HttpInterceptor;
import com.braravan.clinic.app.model.net.RestfulApi;
import com.braravan.clinic.app.model.net.WJOpenRestfulApi;
import com.braravan.clinic.app.model.response.AbnormalDateResponse;
import com.braravan.clinic.app.model.response.AddAttendGroupResponse;
import com.braravan.clinic.app.model.response.AdressListResponse;
import com.braravan.clinic.app.model.response.AppCheckUpdateResponse;
import com.braravan.clinic.app.model.response.ApplicationListResponse;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.BusinessDetailResponse;
import com.braravan.clinic.app.model.response.CMDrugStockResponse;
import com.braravan.clinic.app.model.response.CalendarCardResponse;
import com.braravan.clinic.app.model.response.ChainClinicFeeStaResponse;
import com.braravan.clinic.app.model.response.ChainClinicInfoResponse;
import com.braravan.clinic.app.model.response.ChainPatientStatisticByClinicResponse;
import com.braravan.clinic.app.model.response.ChainPatientStatisticByDoctorResponse;
import com.braravan.clinic.app.model.response.ChainPatientStatisticBySourceResponse;
import com.braravan.clinic.app.model.response.ChainPatientStatisticByTimeResponse;
import com.braravan.clinic.app.model.response.ChangeStatusResponse;
import com.braravan.clinic.app.model.response.ChargeSubmitResponse;
import com.braravan.clinic.app.model.response.ChatGroupListPerResponse;
import com.braravan.clinic.app.model.response.ClinicBaseInfoResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorScheduleByDayResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorScheduleInfoResponse;
import com.braravan.clinic.app.model.response.ClinicProductAppointResponse;
import com.braravan.clinic.app.model.response.ClinicStaffResponse;
import com.braravan.clinic.app.model.response.ClinicTCMDrugTypeCodeResponse;
import com.braravan.clinic.app.model.response.ConsultDetailServiceResponse;
import com.braravan.clinic.app.model.response.CreditOrderDetailResponse;
import com.braravan.clinic.app.model.response.CreditOrderResponse;
import com.braravan.clinic.app.model.response.CreditsBannerResponse;
import com.braravan.clinic.app.model.response.CreditsConvertResponse;
import com.braravan.clinic.app.model.response.CreditsGetResponse;
import com.braravan.clinic.app.model.response.CreditsHotServiceResponse;
import com.braravan.clinic.app.model.response.CreditsOverrideResponse;
import com.braravan.clinic.app.model.response.CreditsTaskResponse;
import com.braravan.clinic.app.model.response.DailyAttendanceResponse;
import com.braravan.clinic.app.model.response.DayScheduleResponse;
import com.braravan.clinic.app.model.response.DiseaseDetailResponse;
import com.braravan.clinic.app.model.response.DiseaseLibraryListResponse;
import com.braravan.clinic.app.model.response.DiseaseLibrarySearchResponse;
import com.braravan.clinic.app.model.response.DoctorBaseInfoResponse;
import com.braravan.clinic.app.model.response.DoctorDepartmentResponse;
import com.braravan.clinic.app.model.response.DoctorScheduleByMonthResponse;
import com.braravan.clinic.app.model.response.DrugDosageListResponse;
import com.braravan.clinic.app.model.response.DrugInitListResponse;
import com.braravan.clinic.app.model.response.ExpressTrackResponse;
import com.braravan.clinic.app.model.response.FUSituationResponse;
import com.braravan.clinic.app.model.response.FaceRecognitionResponse;
import com.braravan.clinic.app.model.response.FastAcceptResponse;
import com.braravan.clinic.app.model.response.FastBuyMedicineResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitDetailResponse;
import com.braravan.clinic.app.model.response.FollowUpListResponse;
import com.braravan.clinic.app.model.response.FreeMessageRecordListResponse;
import com.braravan.clinic.app.model.response.HerbsDaysFreResponse;
import com.braravan.clinic.app.model.response.HerbsDecoctionMethodResponse;
import com.braravan.clinic.app.model.response.HerbsDrugNumResponse;
import com.braravan.clinic.app.model.response.InnerStaffClinicInfoResponse;
import com.braravan.clinic.app.model.response.InnerStaffInfoResponse;
import com.braravan.clinic.app.model.response.InventoryInOutDetailAmountResponse;
import com.braravan.clinic.app.model.response.InventoryInOutDetailResponse;
import com.braravan.clinic.app.model.response.InventoryMedicatonResponse;
import com.braravan.clinic.app.model.response.InventoryRecordResponse;
import com.braravan.clinic.app.model.response.InventoryReponse;
import com.braravan.clinic.app.model.response.LoginResponse;
import com.braravan.clinic.app.model.response.ManagerSignInResponse;
import com.braravan.clinic.app.model.response.MedicalFactoryResponse;
import com.braravan.clinic.app.model.response.MedicalHotArticalDetailResponse;
import com.braravan.clinic.app.model.response.MedicalHotChannelListResponse;
import com.braravan.clinic.app.model.response.MedicalHotChannelsResponse;
import com.braravan.clinic.app.model.response.MedicalRecordCountResponse;
import com.braravan.clinic.app.model.response.MedicalRecordInfoResponse;
import com.braravan.clinic.app.model.response.MedicalRecordSaveResponse;
import com.braravan.clinic.app.model.response.MedicationBatchResponse;
import com.braravan.clinic.app.model.response.MedicationInOutResponse;
import com.braravan.clinic.app.model.response.MedicationSearchResponse;
import com.braravan.clinic.app.model.response.MedicinePrescriptionResponse;
import com.braravan.clinic.app.model.response.MedicineRecordResponse;
import com.braravan.clinic.app.model.response.MobileChargePayStateResponse;
import com.braravan.clinic.app.model.response.MobileChargeRecordResponse;
import com.braravan.clinic.app.model.response.MobileChargeWaittingResponse;
import com.braravan.clinic.app.model.response.MsgResponse;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;
import com.braravan.clinic.app.model.response.OrderResultResponse;
import com.braravan.clinic.app.model.response.PJOrderListResponse;
import com.braravan.clinic.app.model.response.PatientListInRecordResponse;
import com.braravan.clinic.app.model.response.PatientListResponse;
import com.braravan.clinic.app.model.response.PatientsClinicHomeResponse;
import com.braravan.clinic.app.model.response.PatientsHomeResponse;
import com.braravan.clinic.app.model.response.PinJianDoctorInfoResponse;
import com.braravan.clinic.app.model.response.PrivacyResponse;
import com.braravan.clinic.app.model.response.ProtocolStatusResponse;
import com.braravan.clinic.app.model.response.QrScanMedicineResponse;
import com.braravan.clinic.app.model.response.QuickChargeCreateResponse;
import com.braravan.clinic.app.model.response.QuickChargeRecordResponse;
import com.braravan.clinic.app.model.response.RecipeHomeNewResponse;
import com.braravan.clinic.app.model.response.RecipeHomeResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.model.response.RelationApplyResponse;
import com.braravan.clinic.app.model.response.RelationApplySearchResponse;
import com.braravan.clinic.app.model.response.SettlementBillAgreementResponse;
import com.braravan.clinic.app.model.response.SettlementDetailResponse;
import com.braravan.clinic.app.model.response.SettlementInvoiceResponse;
import com.braravan.clinic.app.model.response.SignProtocolResponse;
import com.braravan.clinic.app.model.response.StockInDrugSupplierResponse;
import com.braravan.clinic.app.model.response.StockInRecordDetailResponse;
import com.braravan.clinic.app.model.response.StockOutRecordDetailResponse;
import com.braravan.clinic.app.model.response.StockUpdateRecordResponse;
import com.braravan.clinic.app.model.response.StoreListResponse;
import com.braravan.clinic.app.model.response.SwitchLoginStatusResponse;
import com.braravan.clinic.app.model.response.SwitchStatusResponse;
import com.braravan.clinic.app.model.response.ToothSecondHandleProjectResponse;
import com.braravan.clinic.app.model.response.TreatDetailResponse;
import com.braravan.clinic.app.model.response.TreatNoteListResponse;
import com.braravan.clinic.app.model.response.UsageFrequencyResponse;
import com.braravan.clinic.app.model.response.VoiceFileUploadResponse;
import com.braravan.clinic.app.model.response.WJCertificationResponse;
import com.braravan.clinic.app.model.response.WXPayResponse;
import com.braravan.clinic.app.utils.JwtUtils;
import com.braravan.clinic.app.utils.Md5Utils;
import com.braravan.clinic.app.utils.SignatureUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.WxPayHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Holds only static fields and static methods. The four service fields start out null and only the
 * init methods set them, so a request method called before its service exists throws a
 * NullPointerException when it dereferences that field.
 */
public class ClinicApiRequests {
    /**
     * Comes from the HttpClient that initApiServices stores through
     * WanjiaApplication.setSecondHttpClient. That client is made with the no-argument constructor,
     * and this class sets no interceptor or base URL on it. Recipe, patient, charging, inventory
     * and attendance requests mostly go through this service.
     */
    private static RestfulApi clinicApi;
    /**
     * Built with HttpInterceptor against AppUrls.apiBaseUrl. Its HttpClient is the one stored
     * through WanjiaApplication.setHttpClient.
     */
    private static RestfulApi wanjiaApi;
    /**
     * Service for the open API at AppUrls.openApiBaseUrl, built with a 120-second timeout. Only
     * initOpenApi sets it, so calling initApiServices alone leaves it null.
     */
    private static WJOpenRestfulApi openApi;
    /**
     * Set up like wanjiaApi, with HttpInterceptor and AppUrls.apiBaseUrl, but from its own
     * HttpClient, which is not stored in WanjiaApplication. downloadFile, gePrivacyUpdate and
     * checkAppUpdate use it.
     */
    private static RestfulApi publicApi;

    /**
     * Builds openApi only when it is null, so repeated calls keep the same instance until
     * resetApiServices clears it. initApiServices does not call this method, so
     * generateSignProtocol and recognizeFace need it to have run first.
     */
    public static void initOpenApi() {
        if (openApi == null) {
            openApi = new HttpClient.Builder()
                    .setRestfulApi(WJOpenRestfulApi.class)
                    .setHostIp(AppUrls.openApiBaseUrl)
                    .setTimeoutSeconds(120)
                    .createHttpClient()
                    .getApi(WJOpenRestfulApi.class);
        }
    }

    /**
     * Builds clinicApi, wanjiaApi and publicApi, each behind its own null check, so calling this
     * again keeps the existing instances. It rebuilds only the services that resetApiServices has
     * cleared, and it does not touch openApi.
     */
    public static void initApiServices() {

        if (clinicApi == null) {
            // 将HttpClient实例保存到Applicaton中
            WanjiaApplication.setSecondHttpClient(new HttpClient());

            // The service is read back from the client just stored in the application, so
            // clinicApi and the stored second client always belong together.
            clinicApi = WanjiaApplication.getSecondHttpClient().getApiService();
        }

        if (wanjiaApi == null) {
            // After a reset this builds a new client, and setHttpClient then replaces whatever
            // client the application held before.
            HttpClient httpClient =
                    new HttpClient.Builder()
                            .setRestfulApi(RestfulApi.class)
                            .setInterceptor(new HttpInterceptor())
                            .setHostIp(AppUrls.apiBaseUrl)
                            .createHttpClient();

            // 将HttpClient实例保存到Applicaton中
            WanjiaApplication.setHttpClient(httpClient);

            wanjiaApi = httpClient.getApi(RestfulApi.class);
        }

        if (publicApi == null) {
            publicApi = new HttpClient.Builder()
                    .setRestfulApi(RestfulApi.class)
                    .setInterceptor(new HttpInterceptor())
                    .setHostIp(AppUrls.apiBaseUrl)
                    .createHttpClient()
                    .getApi(RestfulApi.class);
        }
    }

    /**
     * Nulls all four services, so the next initApiServices and initOpenApi calls rebuild them. Any
     * request method called before those calls throws on the null service. The HttpClient objects
     * stored in WanjiaApplication are left as they are.
     */
    public static void resetApiServices() {
        clinicApi = null;
        wanjiaApi = null;
        publicApi = null;
        openApi = null;
    }

    /**
     * Returns the triple that signParams and buildSignedMultipartBody read by index: [0]
     * signature, [1] timestamp and [2] nonce. SignatureUtils derives it from the login ticket and
     * the current time in milliseconds. Without login info an empty ticket is passed.
     */
    public static String[] generateSignature() {
        return SignatureUtils.createSignature(UserSession.getInstance().getLoginInfo() != null
                ? UserSession.getInstance().getLoginInfo().ticket : "", System.currentTimeMillis());
    }

    // 为请求参数追加登录信息、设备信息及签名
    public static void signParams(Map<String, String> mapParams) {
        // Without login info (for example during registration) the login-derived fields are left
        // out, and the request is still signed.
        String[] signature = generateSignature();
        if (UserSession.getInstance().getLoginInfo() != null) {
            mapParams.put("casUuid", UserSession.getInstance().getLoginInfo().casUuid);
            mapParams.put("ticket", UserSession.getInstance().getLoginInfo().ticket);
            mapParams.put("userId", UserSession.getInstance().getLoginInfo().userId);
        }
        // These keys and those below are written with put, so a caller field with the same name is
        // overwritten. For example, the casUuid that handleWesternMedicineWithAcography puts is
        // replaced by the session casUuid whenever a session exists.
        mapParams.put("signature", signature[0]);
        mapParams.put("timestamp", signature[1]);
        mapParams.put("nonce", signature[2]);
        mapParams.put("versionName", StringUtils2.getVersionName());
        mapParams.put("appType", "B");
        mapParams.put("appSrc", "2");
        // deviceMd5 is Md5Utils.md5 of the device id followed by a fixed suffix string. The plain
        // deviceId is sent alongside it.
        mapParams.put("deviceMd5", Md5Utils.md5(StringUtils2.getDeviceId() + "YOUR_DEVICE_SALT"));
        mapParams.put("deviceId", StringUtils2.getDeviceId());
        if (UserSession.getInstance().getLoginInfo() != null) {
            // Repeats the session casUuid under a second key, and only when login info exists.
            mapParams.put("currentCasUuid", UserSession.getInstance().getLoginInfo().casUuid);
        }
        mapParams.put("version", StringUtils2.getVersionName());
        // sign must stay the last put: WxPayHelper.signParams receives the map only after every
        // other field is in place. Any field a caller adds after signParams returns was not in the
        // map that produced sign.
        mapParams.put("sign", WxPayHelper.signParams(mapParams));
    }

    /**
     * Adds the same fields as signParams, in the same order, then turns each entry into a
     * RequestBody so it can travel as a text part next to a file part. It reads getLoginInfo
     * without a null check, so it needs an active session.
     */
    public static HashMap<String, RequestBody> buildSignedMultipartBody(Map<String, String> mapParams) {
        String[] signature = generateSignature();
        // Unlike signParams, the login fields are written without a check, so a null login info
        // throws here.
        mapParams.put("casUuid", UserSession.getInstance().getLoginInfo().casUuid);
        mapParams.put("ticket", UserSession.getInstance().getLoginInfo().ticket);
        mapParams.put("userId", UserSession.getInstance().getLoginInfo().userId);
        mapParams.put("signature", signature[0]);
        mapParams.put("timestamp", signature[1]);
        mapParams.put("nonce", signature[2]);
        mapParams.put("versionName", StringUtils2.getVersionName());
        mapParams.put("appType", "B");
        mapParams.put("appSrc", "2");
        mapParams.put("deviceMd5", Md5Utils.md5(StringUtils2.getDeviceId() + "YOUR_DEVICE_SALT"));
        mapParams.put("deviceId", StringUtils2.getDeviceId());
        mapParams.put("currentCasUuid", UserSession.getInstance().getLoginInfo().casUuid);
        mapParams.put("version", StringUtils2.getVersionName());
        mapParams.put("sign", WxPayHelper.signParams(mapParams));

        HashMap<String, RequestBody> maps = new HashMap<>();
        // Every entry, sign included, becomes its own part with no media type, keyed by the field
        // name. The caller's map is also changed in place.
        for (String key : mapParams.keySet()) {
            maps.put(key, RequestBody.create(null, mapParams.get(key)));
        }

        return maps;
    }

    /**
     * Skips only null values; an empty string is still put. The raw Map parameter lets it take the
     * String maps used throughout this class.
     */
    public static void putIfNotNull(Map params, Object key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    // =================================================================================
    // 处方相关
    // =================================================================================

    public static Call<BaseResponse> postRecipeRequest(String casUuid, String clinicId, String recipeId) {
        // Sends the given casUuid as is. The map is not signed, so no session fields are added.
        // Goes through clinicApi.commonRequest, which postRecipeCommonRequest also uses.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37012");
        params.put("casUuid", casUuid);
        params.put("clinicId", clinicId);
        params.put("recipeId", recipeId);

        return clinicApi.commonRequest(params);
    }

    /**
     * 处理西成品
     */
    public static Call<BaseResponse> handleWesternMedicineWithAcography(String clinicId, String casUuid, String acographyId, String dwsRecipes) {

        // Unlike handleWesternMedicineRecipe, this variant uses code 61011 and includes casUuid.
        // signParams then overwrites casUuid with the session value whenever a session exists.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "61011");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        params.put("acographyId", acographyId);
        params.put("dwsRecipes", dwsRecipes);

        signParams(params);
        return clinicApi.handleWesternMedicine(params);
    }

    /**
     * Same service method as handleWesternMedicineWithAcography, but with code 61013 and no
     * casUuid. The acography argument goes as acographyId and the payload string as dwsRecipes,
     * and the map is signed before sending.
     */
    public static Call<BaseResponse> handleWesternMedicineRecipe(String clinicId, String acography, String patientDwsRecipeReqModule) {

        Map<String, String> params = new HashMap<>();
        params.put("app_code", "61013");
        params.put("clinicId", clinicId);
        params.put("acographyId", acography);
        params.put("dwsRecipes", patientDwsRecipeReqModule);
        Log.i("zh", patientDwsRecipeReqModule);

        signParams(params);
        return clinicApi.handleWesternMedicine(params);
    }

    // 病历保存
    public static Call<MedicalRecordSaveResponse> saveMedicalRecord(String clinicId, String patientId, String westDrugInfo,
                                                                    String CNDrugInfo, String toothInfo) {
        // The three prebuilt strings go under medicalInfoWest, medicalInfoCN and medicalInfoMouth.
        // Signing also adds the session, device and signature fields.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37001");
        params.put("clinicId", clinicId);
        params.put("medicalInfoWest", westDrugInfo);
        params.put("medicalInfoCN", CNDrugInfo);
        params.put("medicalInfoMouth", toothInfo);

        signParams(params);
        return clinicApi.saveMedicalRecordInfo(params);
    }

    //中药提交
    public static Call<BaseResponse> modifyCNMedicine(String clinicId, String treatmentId, String CNMedicinesJson) {
        // The herbal medicine JSON goes under dwsRecipes with code 37011, and the map is signed
        // before it is sent.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37011");
        params.put("clinicId", clinicId);
        params.put("dwsRecipes", CNMedicinesJson);

        signParams(params);
        return clinicApi.modifyCNMedicine(params);
    }

    /**
     * empiId must be non-null, because isEmpty is called on it. An empty empiId is left out, and
     * the list is then requested by clinic and acography alone. Unsigned, through clinicApi.
     */
    public static Call<RecipeHomeResponse> queryRecipeHomeList(String clinicId, String acographyId, String empiId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37010");
        params.put("clinicId", clinicId);
        params.put("acographyId", acographyId);
        if (!empiId.isEmpty()) {
            params.put("empiId", empiId);
        }
        return clinicApi.getRecipeHomeList(params);
    }

    /**
     * Same fields and the same empiId rule as queryRecipeHomeList, sent with code 61012 to
     * getRecipeHomeListNew, which returns the RecipeHomeNewResponse shape.
     */
    public static Call<RecipeHomeNewResponse> queryRecipeHomeListNew(String clinicId, String acographyId, String empiId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "61012");
        params.put("clinicId", clinicId);
        params.put("acographyId", acographyId);
        if (!empiId.isEmpty()) {
            params.put("empiId", empiId);
        }
        return clinicApi.getRecipeHomeListNew(params);
    }

    /**
     * clinicId comes from the current UserSession, not from the caller, so the request follows
     * whichever clinic the session holds when it is built.
     */
    public static Call<TreatDetailResponse> queryTreatDetail(String acographyId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17060");
        params.put("clinicId", UserSession.getInstance().getClinicId());
        params.put("acographyId", acographyId);
        return clinicApi.getTreatDetail(params);
    }

    /**
     * roleType is sent as its decimal string; the other three values are sent as given.
     */
    public static Call<TreatNoteListResponse> queryTreatNoteList(String clinicId, String casUuid, String empiId, int roleType) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17059");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        params.put("empiId", empiId);
        params.put("roleType", String.valueOf(roleType));
        return clinicApi.getTreatNoteList(params);
    }

    /**
     * Paged search. pageNum and pageSize keep those key names here, while other lists in this
     * class use pageNo or curPage.
     */
    public static Call<BaseResponse<List<RecipeExtraFeeBean>>> searchExtraFeeItems(String clinicId, String keyword, int pageNum, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37025");
        params.put("clinicId", clinicId);
        params.put("keyword", keyword);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        return clinicApi.searchExtraFeeItems(params);
    }

    /**
     * Takes no arguments; the map carries only the app_code.
     */
    public static Call<HerbsDecoctionMethodResponse> queryHerbsDecoctionMethod() {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "53030");
        return clinicApi.queryHerbsDecoctionMethod(params);
    }

    /**
     * latestObtainTime is left out when blank (as judged by StringUtils.isBlank), so the request
     * then carries only the clinic.
     */
    public static Call<CMDrugStockResponse> queryCMDrugStock(String clinicId, String latestObtainTime) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "53048");
        params.put("clinicId", clinicId);
        if (!StringUtils.isBlank(latestObtainTime)) {
            params.put("latestObtainTime", latestObtainTime);
        }
        return clinicApi.getCMDrugStock(params);
    }

    /**
     * content is put without an emptiness check, unlike many optional fields in this class.
     */
    public static Call<HerbsDrugNumResponse> queryDrugsStocks(String clinicId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17723");
        params.put("clinicId", clinicId);
        params.put("content", content);
        return clinicApi.queryDrugsStocks(params);
    }

    /**
     * parameterCode picks which code list is returned; both values are sent as given.
     */
    public static Call<ClinicTCMDrugTypeCodeResponse> queryTCMDrugTypeCode(String clinicId, String parameterCode) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "53049");
        params.put("clinicId", clinicId);
        params.put("parameterCode", parameterCode);
        return clinicApi.queryTCMDrugTypeCode(params);
    }

    /**
     * Goes through wanjiaApi rather than clinicApi and reads casUuid from the session, so
     * getLoginInfo must be non-null when this is called.
     */
    public static Call<BaseResponse> postRecipeUrl(String clinicId, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "61010");
        params.put("clinicId", clinicId);
        params.put("url", url);
        params.put("casUuid", UserSession.getInstance().getLoginInfo().casUuid);
        return wanjiaApi.postBase(params);
    }

    // =================================================================================
    // 登录、注册相关
    // =================================================================================

    //免密登录
    public static Call<LoginResponse> autoLogin(String autoLoginParams) {
        // Passes the app_code 10009 and the prebuilt parameter string straight to postAutoLogin.
        // No map is built and nothing is signed here.
        return wanjiaApi.postAutoLogin("10009", autoLoginParams);
    }

    //注册
    public static Call<RegisterResponse> submitRegister(String phoneCode, String smsUid, String phone, String deptList, String workUnit, String location, String workUnitCode, String workCity, String workCityCode) {

        // Several fields go under keys that differ from the argument names: deptList as deptId,
        // workUnit as clinicName, location as province, workUnitCode as provinceCode, workCity as
        // city and workCityCode as cityCode. resource is fixed at 2.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "54002");
        params.put("resource", "2");
        params.put("phoneCode", phoneCode);
        params.put("smsUid", smsUid);
        params.put("telphone", phone);
        params.put("deptId", deptList);
        params.put("clinicName", workUnit);
        params.put("province", location);
        params.put("provinceCode", workUnitCode);
        params.put("city", workCity);
        params.put("cityCode", workCityCode);

        // Runs before any login exists, so signParams adds only the signature and device fields
        // and skips the login-derived ones.
        signParams(params);

        return wanjiaApi.postSubmitRegister(params);
    }

    //注册 请求验证码
    public static Call<RegisterResponse> requestRegisterVerifyCode(String fixedMobile, String phoneCode) {
        // The third argument is the device id lowercased with b_ in front, so a device id of
        // ABC123 is sent as b_abc123. getDeviceId must be non-null because toLowerCase is called
        // on it.
        return wanjiaApi.postRegisterVerifyCode(fixedMobile, phoneCode, "b_" + StringUtils2.getDeviceId().toLowerCase());
    }

    /**
     * Sends the scanned key with the given casUuid through wanjiaApi, unsigned.
     */
    public static Call<BaseResponse<Object>> qrScanLogin(String qrCodeKey, String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "10019");
        params.put("qrCodeKey", qrCodeKey);
        params.put("casUuid", casUuid);
        return wanjiaApi.qrScanLogin(params);
    }

    //===========================================//
    //                诊所-病例列表               //
    //===========================================//

    //诊所：获取分组列表、获取患者列表
    public static Call<PatientsHomeResponse> queryGroupAndPatientList(String clinicId, String casUuid) {
        // Returns groups and patients in one response; the clinic and user are passed explicitly
        // rather than read from the session.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17050");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        return clinicApi.getGroupAndPatientList(params);
    }

    //诊所：查询所有患者列表
    public static Call<PatientsClinicHomeResponse> queryClinicGroupAndPatients(String clinicId) {
        // Queries by clinic only, without casUuid, using code 17064.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17064");
        params.put("clinicId", clinicId);
        return clinicApi.getClinicGroupAndPatientList(params);
    }

    //诊所：获取分组列表
    public static Call<BaseResponse<List<PatientGroupBean>>> queryGroupList(String clinicId, String casUuid) {
        // Returns only the group list, typed as BaseResponse of a PatientGroupBean list.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17055");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        return clinicApi.getGroupList(params);
    }

    //创建分组
    public static Call<BaseResponse<String>> createPatientGroup(String clinicId, String casUuid, String groupName, String empiIds) {
        // empiIds is optional: when it is null or empty the key is left out and only the group
        // name is sent.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17052");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        params.put("groupName", groupName);
        if (!TextUtils.isEmpty(empiIds)) {
            params.put("empiIds", empiIds);
        }
        return clinicApi.postStringBase(params);
    }

    /**
     * Identifies the group by groupId alone; no clinic or user field is sent.
     */
    public static Call<BaseResponse<String>> dissolveGroup(String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17054");
        params.put("groupId", groupId);
        return clinicApi.postStringBase(params);
    }

    //分组重命名
    public static Call<BaseResponse<String>> renameGroup(String groupId, String newGroupName) {
        // Sends only the group id and its new name.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17053");
        params.put("groupId", groupId);
        params.put("newGroupName", newGroupName);
        return clinicApi.postStringBase(params);
    }

    //分组中加入患者
    public static Call<BaseResponse<String>> addPatientsToGroup(String groupId, String empiIds) {
        // empiIds is one prebuilt string, sent as given. addPatientsToGroup and
        // removePatientsFromGroup differ only in their app_code, 17056 and 17057.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17056");
        params.put("groupId", groupId);
        params.put("empiIds", empiIds);
        return clinicApi.postStringBase(params);
    }

    //分组中移除患者
    public static Call<BaseResponse<String>> removePatientsFromGroup(String groupId, String empiIds) {
        // Same two fields as addPatientsToGroup, under code 17057.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17057");
        params.put("groupId", groupId);
        params.put("empiIds", empiIds);
        return clinicApi.postStringBase(params);
    }

    //获取某个患者的分组
    public static Call<BaseResponse<List<PatientGroupBean>>> queryPersonGroups(String clinicId, String casUuid, String empiId) {
        // Returns every group that holds the given patient, in the same bean type as
        // queryGroupList.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17058");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        params.put("empiId", empiId);
        return clinicApi.personFromGroup(params);
    }

    /**
     * mPatientCheckBean must be non-null. groupId is sent only when casUuid is present, groupId is
     * non-empty and it differs from casUuid, so a groupId equal to casUuid means no group filter.
     * A sex or visitType of 0 sends no filter, and empty dates are left out. For example, sex 2,
     * visitType 0 and only startDate set add patientGender=2 and startDate.
     */
    public static Call<PatientListResponse> queryPatientsByFilter(String clinicId, String casUuid, PatientHomeActivityNew.PatientCheckBean mPatientCheckBean,
                                                                  int current, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17048");
        params.put("clinicId", clinicId);
        if (casUuid != null) {
            params.put("casUuid", casUuid);

            if (!TextUtils.isEmpty(mPatientCheckBean.groupId) && !mPatientCheckBean.groupId.equals(casUuid)) {
                params.put("groupId", mPatientCheckBean.groupId);
            }
        }
        if (mPatientCheckBean.sex != 0) {
            params.put("patientGender", String.valueOf(mPatientCheckBean.sex));
        }
        if (mPatientCheckBean.visitType != 0) {
            params.put("treatmentType", String.valueOf(mPatientCheckBean.visitType));
        }
        if (!TextUtils.isEmpty(mPatientCheckBean.startDate)) {
            params.put("startDate", mPatientCheckBean.startDate);
        }
        if (!TextUtils.isEmpty(mPatientCheckBean.endDate)) {
            params.put("endDate", mPatientCheckBean.endDate);
        }
        // Paging is always sent, as pageNo and pageSize.
        params.put("pageNo", String.valueOf(current));
        params.put("pageSize", String.valueOf(pageSize));
        return clinicApi.getPatientsList(params);
    }

    //搜索患者
    public static Call<BaseResponse<List<PatientBean>>> searchPatientsByFilter(String clinicId, String casUuid, PatientHomeActivityNew.PatientCheckBean mPatientCheckBean, String keyword) {
        // Applies the same optional filters, with the same rules, as queryPatientsByFilter, but
        // sends keyword instead of paging. It uses the search code 17051, which searchPatients
        // shares.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17051");
        params.put("clinicId", clinicId);
        if (casUuid != null) {
            params.put("casUuid", casUuid);

            if (!TextUtils.isEmpty(mPatientCheckBean.groupId) && !mPatientCheckBean.groupId.equals(casUuid)) {
                params.put("groupId", mPatientCheckBean.groupId);
            }
        }
        if (mPatientCheckBean.sex != 0) {
            params.put("patientGender", String.valueOf(mPatientCheckBean.sex));
        }
        if (mPatientCheckBean.visitType != 0) {
            params.put("treatmentType", String.valueOf(mPatientCheckBean.visitType));
        }
        if (!TextUtils.isEmpty(mPatientCheckBean.startDate)) {
            params.put("startDate", mPatientCheckBean.startDate);
        }
        if (!TextUtils.isEmpty(mPatientCheckBean.endDate)) {
            params.put("endDate", mPatientCheckBean.endDate);
        }
        params.put("keyword", keyword);
        return clinicApi.getSearchPatient(params);
    }

    /**
     * Same search code as searchPatientsByFilter with no filter fields; casUuid is left out when
     * null.
     */
    public static Call<BaseResponse<List<PatientBean>>> searchPatients(String clinicId, String casUuid, String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17051");
        params.put("clinicId", clinicId);
        if (casUuid != null) {
            params.put("casUuid", casUuid);
        }
        params.put("keyword", keyword);
        return clinicApi.getSearchPatient(params);
    }

    /**
     * flag picks the code: true sends 17048, the code queryPatientsByFilter uses, and false sends
     * 17049. Both go to getPatientsList, with casUuid optional.
     */
    public static Call<PatientListResponse> queryPatientsPage(boolean flag, String clinicId, String casUuid, int current, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", flag ? "17048" : "17049");
        params.put("clinicId", clinicId);
        if (casUuid != null) {
            params.put("casUuid", casUuid);
        }

        params.put("pageNo", String.valueOf(current));
        params.put("pageSize", String.valueOf(pageSize));
        return clinicApi.getPatientsList(params);
    }

    //查询病患信息
    public static Call<BaseResponse<PatientBean>> queryPatientInfo(String patientId, String clinicId) {
        // patientId is sent under empiId.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "18002");
        params.put("clinicId", clinicId);
        params.put("empiId", patientId);

        return clinicApi.getPatientInfo(params);
    }

    //===========================================//
    //               病历归档-病历信息              //
    //===========================================//

    //查询接诊列表
    public static Call<PatientListInRecordResponse> queryPatientListInRecord(String curDate, String clinicId, String casUuid,
                                                                             String treatmentState, int current, int pageSize) {
        // Paging here uses the key curPage rather than pageNo; curDate and treatmentState are sent
        // as given.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37006");
        params.put("curDate", curDate);
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        params.put("treatmentState", treatmentState);
        params.put("curPage", String.valueOf(current));
        params.put("pageSize", String.valueOf(pageSize));
        return clinicApi.getPatientList(params);
    }

    //获取接诊患者病历信息
    public static Call<MedicalRecordInfoResponse> queryMedicalRecordInfo(String clinicId, String patientId, String treatmentId) {
        // patientId goes as empiId and treatmentId as acographyId.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37002");
        params.put("clinicId", clinicId);
        params.put("empiId", patientId);
        params.put("acographyId", treatmentId);
        return clinicApi.getMedicalRecordInfo(params);
    }

    /**
     * beginDate is sent under the key curDate.
     */
    public static Call<MedicalRecordCountResponse> queryMedicalRecordCount(String beginDate, String clinicId, String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37004");
        params.put("curDate", beginDate);
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);

        return clinicApi.getMedicalRecordCount(params);
    }

    /**
     * schemeId goes as recipeId and type as recipeType. Unsigned, through the same commonRequest
     * as postRecipeRequest, but with code 37016.
     */
    public static Call<BaseResponse> postRecipeCommonRequest(String casUuid, String clinicId, String schemeId, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37016");
        params.put("casUuid", casUuid);
        params.put("clinicId", clinicId);
        params.put("recipeId", schemeId);
        params.put("recipeType", String.valueOf(type));

        return clinicApi.commonRequest(params);
    }

    /**
     * The map carries only the app_code and goes through wanjiaApi.
     */
    public static Call<BaseResponse<String>> postRecipeSyncRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "61014");

        return wanjiaApi.postStringBase(params);
    }

    /**
     * Like postRecipeSyncRequest, sends only its app_code, here 10020, through wanjiaApi.
     */
    public static Call<BaseResponse<String>> postStatusCheck() {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "10020");

        return wanjiaApi.postStringBase(params);
    }

    //中医成品辩证分型
    public static Call<BaseResponse<List<HerbalMedicinePatternBean>>> queryHerbalMedicinePatterns(String clinicId, String casUuid) {
        // Returns the pattern list for the given clinic and user.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37014");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        return clinicApi.getCmMedicinePatterns(params);
    }

    // =================================================================================
    // 智慧诊所
    // =================================================================================

    public static Call<ChangeStatusResponse> changeTreatmentStatus(String clinicId, String casUuid, String treatmentState, String acographyId) {
        // treatmentState goes under status and acographyId under dwsAcography.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37007");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        params.put("status", treatmentState);
        params.put("dwsAcography", acographyId);

        return clinicApi.changeTreatmentStatus(params);
    }

    //快速接诊
    public static Call<FastAcceptResponse> fastAcceptRegister(String clinicId, String curDate, String fastRigisteInfo) {
        // fastRigisteInfo is a prebuilt string, sent unchanged together with the clinic and date.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37008");
        params.put("clinicId", clinicId);
        params.put("curDate", curDate);
        params.put("fastRigisteInfo", fastRigisteInfo);

        return clinicApi.fastAccept(params);
    }

    /**
     * recipeId is sent as treatmentId, and casUuid is read from the session, so login info must
     * exist.
     */
    public static Call<BaseResponse> deleteTreatment(String clinicId, String recipeId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37020");
        params.put("clinicId", clinicId);
        params.put("treatmentId", recipeId);
        params.put("casUuid", UserSession.getInstance().getLoginInfo().casUuid);

        return clinicApi.deleteTreatment(params);
    }

    // =================================================================================
    // 诊所关联
    // =================================================================================

    public static Call<RelationApplySearchResponse> searchApplyDoctors(String clinicId, String phone) {
        // phone is sent under the key mobile; goes through wanjiaApi.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "23001");
        params.put("clinicId", clinicId);
        params.put("mobile", phone);

        return wanjiaApi.searchApplyDoctors(params);
    }

    /**
     * The count comes back as a BaseResponse of Integer.
     */
    public static Call<BaseResponse<Integer>> queryApplyRelationCount(String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "23002");
        params.put("clinicId", clinicId);
        return wanjiaApi.getApplyRelationCount(params);
    }

    //关联申请
    public static Call<BaseResponse<Object>> applyClinicRelation(String clinicId, String doctorId) {
        // Sends the clinic and doctor ids unsigned through wanjiaApi.clinicApplyRelate.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "11016");
        params.put("clinicId", clinicId);
        params.put("doctorId", doctorId);

        return wanjiaApi.clinicApplyRelate(params);
    }

    /**
     * This method and the three after it each send only mapId. They differ only in app_code, 11017
     * to 11020, and in which wanjiaApi method receives the map.
     */
    public static Call<BaseResponse<Object>> agreeClinicRelation(String mapId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "11017");
        params.put("mapId", mapId);
        return wanjiaApi.clinicAgreeRelate(params);
    }

    /**
     * Code 11018, mapId only.
     */
    public static Call<BaseResponse<Object>> refuseClinicRelation(String mapId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "11018");
        params.put("mapId", mapId);
        return wanjiaApi.clinicRefuseRelate(params);
    }

    /**
     * Code 11019, mapId only.
     */
    public static Call<BaseResponse<Object>> cancelClinicApply(String mapId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "11019");
        params.put("mapId", mapId);
        return wanjiaApi.clinicCancelApply(params);
    }

    /**
     * Code 11020, mapId only.
     */
    public static Call<BaseResponse<Object>> cancelClinicRelation(String mapId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "11020");
        params.put("mapId", mapId);
        return wanjiaApi.clinicCancelRelate(params);
    }

    //新建认证关联
    public static Call<BaseResponse<Object>> createDoctorRelation(String id, String clinicId, String phone, String doctorName, String doctorPhoto, String licenseNumber, String licencePhoto,
                                                                  String certificateNumber, String certificatePhoto, String cardType, String cardTypeCode, String cardPath,
                                                                  String medicineTitle, String titlePhoto, String diagnosisTypeCode, String diagnosisType, String goodArea,
                                                                  String practiceArea) {
        // Many arguments go under other key names: licenseNumber as medicalLicenseNo, licencePhoto
        // as medicalLicensePath, certificateNumber as medicalPracticingNo, titlePhoto as
        // medicineTitlePath and diagnosisTypeCode as diagnosisTypeCode1. clientType is fixed at
        // clinic-app, and id is put without a null check.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "23003");
        params.put("clinicId", clinicId);
        params.put("mobile", phone);
        params.put("doctorName", doctorName);
        params.put("doctorPhoto", doctorPhoto);
        params.put("medicalLicenseNo", licenseNumber);
        params.put("medicalLicensePath", licencePhoto);
        params.put("medicalPracticingNo", certificateNumber);
        params.put("medicalPracticingPath", certificatePhoto);
        params.put("cardType", cardType);
        params.put("cardTypeCode", cardTypeCode);
        params.put("cardPath", cardPath);
        params.put("medicineTitle", medicineTitle);
        params.put("medicineTitlePath", titlePhoto);
        params.put("diagnosisTypeCode1", diagnosisTypeCode);
        params.put("diagnosisType1", diagnosisType);
        params.put("goodArea", goodArea);
        params.put("practiceArea", practiceArea);
        params.put("id", id);
        params.put("clientType", "clinic-app");

        return wanjiaApi.createDoctorRelation(params);
    }

    //查询我的关联申请
    public static Call<RelationApplyResponse> queryRelationApplies(int current, int pageSize) {
        // Paging uses pageNo and pageSize; the applicant is not named here, so the service relies
        // on its own request handling.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "23004");
        params.put("pageNo", String.valueOf(current));
        params.put("pageSize", String.valueOf(pageSize));

        return wanjiaApi.getApplyRelation(params);
    }

    // 签约协议发起
    public static Call<SignProtocolResponse> generateSignProtocol(SignProtocolResponse.RequestSign requestSign) {
        //获取当前时间戳
        long timeStamp = System.currentTimeMillis() / 1000;
        // Token lifetime in seconds: 7200 minus 240 gives 6960, the same span recognizeFace writes
        // as a literal.
        long expire = 7200 - 240;
        // The token's validity runs from now to now plus 6960, in epoch seconds; with timeStamp
        // 1,000,000 it expires at 1,006,960.
        String token = JwtUtils.createToken(timeStamp, timeStamp + expire);
        // The bearer string is passed to generateProtocol as its own argument rather than through
        // a parameter map.
        String authorization = String.format("Bearer %s", token);

        // openApi must already exist, which only initOpenApi ensures.
        return openApi.generateProtocol(requestSign, authorization);
    }

    /**
     * Puts serialNum from the request and a fixed channelType into a map, and passes the
     * RequestUser itself as a separate body argument. The JWT lasts 6960 seconds, the same as in
     * generateSignProtocol. Needs initOpenApi to have run.
     */
    public static Call<FaceRecognitionResponse> recognizeFace(FaceRecognitionResponse.RequestUser requestUser) {
        long timeStamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("serialNum", requestUser.serialNum);
        params.put("channelType", "QHZX");
        String authorization = String.format("Bearer %s", JwtUtils.createToken(timeStamp, timeStamp + 6960));
        return openApi.recognizeFace(params, requestUser, authorization);
    }

    //上传语音文件接口
    public static Call<VoiceFileUploadResponse> uploadProtocolVoice(File file, int type, String fileId, String suffix) {
        // The file travels as the form part named voice, under its own file name. The text fields
        // go through buildSignedMultipartBody, which needs an active session.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part proVoice = MultipartBody.Part.createFormData("voice", file.getName(), requestBody);

        HashMap<String, String> signature = new HashMap<>();

        signature.put("app_code", "50004");
        signature.put("dirId", fileId);
        // type becomes voiceType as a decimal string; fileId is sent as dirId.
        signature.put("voiceType", String.valueOf(type));
        signature.put("suffix", suffix);

        return wanjiaApi.uploadProtocolVoiceFile(buildSignedMultipartBody(signature), proVoice);
    }

    //上传医生头像  doctorPhotoPath 为可选参数
    public static Call<RegisterResponse> uploadDoctorPhoto(File file, String original, String picType, String dirId) {

        // The image part is named image and labelled image/png. doctorPhotoPath, picType and dirId
        // are added only when non-empty.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part mHeadPortraitPart = MultipartBody.Part.createFormData("image", file.getName(), requestBody);

        HashMap<String, String> signature = new HashMap<>();

        signature.put("app_code", "20102");

        if (!TextUtils.isEmpty(original)) {
            signature.put("doctorPhotoPath", original);
        }
        if (!TextUtils.isEmpty(picType)) {
            signature.put("picType", picType);
        }
        if (!TextUtils.isEmpty(dirId)) {
            signature.put("dirId", dirId);
        }
        // suffix is always jpg, whatever the file's own name or extension.
        signature.put("suffix", "jpg");

        // Signed through buildSignedMultipartBody, so login info must exist.
        return wanjiaApi.postCommonFile(buildSignedMultipartBody(signature), mHeadPortraitPart);
    }

    //修改健康产品
    public static Call<BaseResponse<String>> submitHealthProductDeposit(String orderId, String healthProdTypeId, String healthProdCode,
                                                                        String healthProdName, String marketingMethod, String earnestMoney) {
        // Arguments go under other key names: orderId as apptOrderCode, healthProdTypeId as
        // treatmentNum, healthProdCode as healthProductItemId, healthProdName as
        // healthProductItemName, marketingMethod as depositTyp and earnestMoney as depositAmt.
        // clinicId is taken from the session.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17096");
        params.put("apptOrderCode", orderId);
        params.put("treatmentNum", healthProdTypeId);
        params.put("healthProductItemId", healthProdCode);
        params.put("healthProductItemName", healthProdName);
        params.put("depositTyp", marketingMethod);
        params.put("depositAmt", earnestMoney);
        params.put("clinicId", UserSession.getInstance().getClinicId());

        return clinicApi.postStringBase(params);
    }

    /**
     * Sends only the app_code through wanjiaApi.
     */
    public static Call<WJCertificationResponse> queryWJCertification() {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "25010");
        return wanjiaApi.getWJCertification(params);
    }

    /**
     * Sends only the app_code 20021, typed as a plain BaseResponse.
     */
    public static Call<BaseResponse> submitWJCertificationNext() {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "20021");

        return wanjiaApi.postWJCertificationNext(params);
    }

    //查询收费信息明细
    public static Call<BaseResponse<ArrayList<MobileChargeBean.DateSource>>> queryChargeInfoDetail(String clinicId, String chargeId) {
        // chargeId is sent under cgPendRecordId.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44002");
        params.put("cgPendRecordId", chargeId);
        params.put("clinicId", clinicId);

        return clinicApi.getChargeInfoDetail(params);
    }

    //二维码扫描支付
    public static Call<BaseResponse<String>> payOrderByQrCode(String payOrderId, String clinicId, String qrCode) {
        // Sends the scanned qrCode with the pay order id, unsigned, through
        // clinicApi.postStringBase.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44013");
        params.put("payOrderId", payOrderId);
        params.put("clinicId", clinicId);
        params.put("qrCode", qrCode);

        return clinicApi.postStringBase(params);
    }

    //查询字典
    public static Call<BaseResponse<List<DictionaryBean>>> queryDictionary(String code) {
        // Passes app_code 20112 and the dictionary code as two separate arguments instead of a
        // map.
        return clinicApi.getDictCode("20112", code);
    }

    /**
     * Passes only app_code 20113 as a direct argument.
     */
    public static Call<DoctorDepartmentResponse> queryDepartmentCode() {
        return clinicApi.getDepartmentCode("20113");
    }

    //查询我所属诊所-诊所列表
    public static Call<MyPracticePlaceAllResponse> queryMyPracticePlaces(String casUuid) {
        // casUuid is sent under the key casUUId, spelled as written here.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "20111");
        params.put("casUUId", casUuid);

        return wanjiaApi.getMyPracticePlace(params);
    }

    /**
     * Delegates to queryMyPracticePlaces with the same argument.
     */
    public static Call<MyPracticePlaceAllResponse> getMyPracticePlaceAll(String casUuid) {
        return queryMyPracticePlaces(casUuid);
    }

    /**
     * Goes through clinicApi, while the similar queryAssociateClinics uses wanjiaApi.
     */
    public static Call<MyPracticePlaceAllResponse> queryChainClinicList(String doctorId, int pageNo, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "12013");
        params.put("doctorId", doctorId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        return clinicApi.getChainClinicList(params);
    }

    /**
     * clinicName is the search text and is sent without an emptiness check.
     */
    public static Call<MyPracticePlaceAllResponse> queryAssociateClinics(String doctorId, String clinicName, int pageNo, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "12012");
        params.put("doctorId", doctorId);
        params.put("clinicName", clinicName);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));

        return wanjiaApi.searchAssociateClinicList(params);
    }

    /**
     * Takes clinicName first and reorders the arguments into queryAssociateClinics' order.
     */
    public static Call<MyPracticePlaceAllResponse> searchAssociateClinics(String clinicName, String doctorId, int pageNo, int pageSize) {
        return queryAssociateClinics(doctorId, clinicName, pageNo, pageSize);
    }

    /**
     * Sends the doctor and mapId with code 12015.
     */
    public static Call<BaseResponse<String>> postPracticePlace(String doctorId, String mapId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "12015");
        params.put("doctorId", doctorId);
        params.put("mapId", mapId);
        return wanjiaApi.postStringBase(params);
    }

    /**
     * Sends only clinicId with code 12019.
     */
    public static Call<BaseResponse<String>> postClinicPracticePlace(String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "12019");
        params.put("clinicId", clinicId);
        return wanjiaApi.postStringBase(params);
    }

    /**
     * postPracticePlaceMap20 to postPracticePlaceMap23 each send only mapId, with the codes 12020
     * to 12023 that match their names.
     */
    public static Call<BaseResponse<String>> postPracticePlaceMap20(String mapId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "12020");
        params.put("mapId", mapId);
        return wanjiaApi.postStringBase(params);
    }

    /**
     * Code 12021, mapId only.
     */
    public static Call<BaseResponse<String>> postPracticePlaceMap21(String mapId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "12021");
        params.put("mapId", mapId);
        return wanjiaApi.postStringBase(params);
    }

    /**
     * Code 12022, mapId only.
     */
    public static Call<BaseResponse<String>> postPracticePlaceMap22(String mapId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "12022");
        params.put("mapId", mapId);
        return wanjiaApi.postStringBase(params);
    }

    /**
     * Code 12023, mapId only.
     */
    public static Call<BaseResponse<String>> postPracticePlaceMap23(String mapId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "12023");
        params.put("mapId", mapId);
        return wanjiaApi.postStringBase(params);
    }

    /**
     * isShow is a string sent as given, together with the doctor and mapId.
     */
    public static Call<BaseResponse<String>> setPracticePlaceShown(String doctorId, String mapId, String isShow) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "12024");
        params.put("doctorId", doctorId);
        params.put("mapId", mapId);
        params.put("isShow", isShow);
        return wanjiaApi.postStringBase(params);
    }

    /**
     * casUuid is read from the session, so login info must exist.
     */
    public static Call<CalendarCardResponse> queryCalendarCard(String date) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "12025");
        params.put("date", date);
        params.put("casUuid", UserSession.getInstance().getLoginInfo().casUuid);
        return wanjiaApi.getCalendarCard(params);
    }

    /**
     * Sends only the date range; no user or clinic field is added.
     */
    public static Call<BaseResponse<List<MedicationCalendarBean>>> queryCalendarDetail(String beginDate, String endDate) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "12026");
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        return wanjiaApi.getCalendarDetail(params);
    }

    //诊所切换
    public static Call<BaseResponse<String>> postClinicSetting(String clinicId) {
        // Sends only the target clinicId with code 52004 through clinicApi.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "52004");
        params.put("clinicId", clinicId);

        return clinicApi.postStringBase(params);
    }

    //创建注册医生
    public static Call<BaseResponse<Object>> createDoctorProfile(String casUuid, String phone, String doctorName, String doctorPhoto, String licenseNumber, String licencePhoto,
                                                                 String certificateNumber, String certificatePhoto, String medicineTitle, String titlePhoto,
                                                                 String diagnosisTypeCode, String diagnosisType, String goodArea, String practiceArea) {
        // Reuses wanjiaApi.createDoctorRelation with code 54001 and the caller's casUuid. It sends
        // the same credential keys as createDoctorRelation but no id, card or clinic fields.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "54001");
        params.put("casUuid", casUuid);
        params.put("mobile", phone);
        params.put("doctorName", doctorName);
        params.put("doctorPhoto", doctorPhoto);
        params.put("medicalLicenseNo", licenseNumber);
        params.put("medicalLicensePath", licencePhoto);
        params.put("medicalPracticingNo", certificateNumber);
        params.put("medicalPracticingPath", certificatePhoto);
        params.put("medicineTitle", medicineTitle);
        params.put("medicineTitlePath", titlePhoto);
        params.put("diagnosisTypeCode1", diagnosisTypeCode);
        params.put("diagnosisType1", diagnosisType);
        params.put("goodArea", goodArea);
        params.put("practiceArea", practiceArea);
        params.put("clientType", "clinic-app");

        return wanjiaApi.createDoctorRelation(params);
    }

    //医生基本信息
    public static Call<DoctorBaseInfoResponse> queryDoctorBaseInfo(String casUuid) {
        // Looks the doctor up by casUuid through wanjiaApi.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "20103");
        params.put("casUuid", casUuid);

        return wanjiaApi.getDoctorBaseInfo(params);
    }

    /**
     * Same single casUuid field as queryDoctorBaseInfo, with code 20108.
     */
    public static Call<ClinicBaseInfoResponse> queryClinicBaseInfo(String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "20108");
        params.put("casUuid", casUuid);
        return wanjiaApi.getClinicBaseInfo(params);
    }

    /**
     * casUuid only, code 11026.
     */
    public static Call<ChainClinicInfoResponse> queryChainClinicInfo(String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "11026");
        params.put("casUuid", casUuid);

        return wanjiaApi.getChainClinicInfo(params);
    }

    /**
     * The map carries only the app_code 10021.
     */
    public static Call<BaseResponse<String>> postDefaultRequest(String clinicId, String patientId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "10021");

        return wanjiaApi.postStringBase(params);
    }

    // =================================================================================
    // 职员管理
    // =================================================================================

    //我的诊所-内部职员查询
    public static Call<ClinicStaffResponse> queryClinicStaffs(String clinicId) {
        // Lists the internal staff of the given clinic.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17066");
        params.put("clinicId", clinicId);

        return clinicApi.getClinicStaffs(params);
    }

    //职员信息详情展示接口
    public static Call<BaseResponse<ClinicStaffBean>> queryClinicStaffDetail(String clinicId, String employeeId) {
        // employeeId picks the staff member within the clinic.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17067");
        params.put("clinicId", clinicId);
        params.put("employeeId", employeeId);

        return clinicApi.getClinicStaffDetail(params);
    }

    /**
     * Looks up the clinics for a staff user by casUuid.
     */
    public static Call<InnerStaffClinicInfoResponse> queryInnerStaffClinicInfo(String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17103");
        params.put("casUuid", casUuid);

        return clinicApi.getInnerStaffClinicInfo(params);
    }

    /**
     * Sends casUuid and clinicId with code 17104.
     */
    public static Call<BaseResponse<String>> postClinicStaffBinding(String casUuid, String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17104");
        params.put("casUuid", casUuid);
        params.put("clinicId", clinicId);

        return clinicApi.postStringBase(params);
    }

    /**
     * Needs both the user and the clinic.
     */
    public static Call<InnerStaffInfoResponse> queryInnerStaffInfo(String casUuid, String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17108");
        params.put("casUuid", casUuid);
        params.put("clinicId", clinicId);
        return clinicApi.getInnerStaffInfo(params);
    }

    //应用图标配置
    public static Call<ApplicationListResponse> getPanelList(int roleType, String staffUserId) {
        // roleType goes as a decimal string, and clinicId comes from the session.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17209");
        params.put("roleType", String.valueOf(roleType));
        params.put("staffUserId", staffUserId);
        params.put("clinicId", UserSession.getInstance().getClinicId());
        return clinicApi.getUserAppConfigList(params);
    }

    /**
     * op is a number sent as a decimal string with the panel, staff and role. clinicId comes from
     * the session, as in getPanelList.
     */
    public static Call<BaseResponse> setPanelStatus(int roleType, String staffUserId, String panelId, int op) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17210");
        params.put("roleType", String.valueOf(roleType));
        params.put("staffUserId", staffUserId);
        params.put("clinicId", UserSession.getInstance().getClinicId());
        params.put("panelId", panelId);
        params.put("op", String.valueOf(op));
        return clinicApi.setUserAppConfigStatus(params);
    }

    // =================================================================================
    // 医生日程
    // =================================================================================

    //查询月份日程
    public static Call<DoctorScheduleByMonthResponse> queryAppointInfoByMonth(String clinicId, String month) {
        // month is sent as given; its format is left to the caller.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17041");
        params.put("clinicId", clinicId);
        params.put("month", month);

        return clinicApi.getClinicAppointInfoByMonth(params);
    }

    //查询当日日程
    public static Call<ClinicDoctorScheduleByDayResponse> queryAppointInfoByDay(String clinicId, String day) {
        // day is sent as given.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17042");
        params.put("clinicId", clinicId);
        params.put("day", day);

        return clinicApi.getClinicAppointInfoByDay(params);
    }

    //获取某个时间段的预约信息
    public static Call<ClinicDoctorScheduleInfoResponse> queryAppointInfoBySchedule(String clinicId, String day, String scheduleId) {
        // scheduleId is sent under scheduleSetId, with the day it belongs to.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17043");
        params.put("clinicId", clinicId);
        params.put("day", day);
        params.put("scheduleSetId", scheduleId);

        return clinicApi.getAppointInfoByScheduleId(params);
    }

    // =================================================================================
    // 关联预约
    // =================================================================================

    //获取商品列表
    public static Call<BaseResponse<List<ClinicProduceBean>>> queryClinicProducts() {
        // No clinic field is sent, only the code 17107.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17107");

        return clinicApi.getClinicProduce(params);
    }

    //查询可预约的医生列表
    public static Call<BaseResponse<List<DoctorCanBeAppointedBean>>> queryAppointDoctorList(String clinicId) {
        // Lists doctors for the given clinic.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17124");
        params.put("clinicId", clinicId);

        return clinicApi.getAppointByDocListResult(params);
    }

    /**
     * Lists stores for the given clinic.
     */
    public static Call<StoreListResponse> queryStoreList(String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17129");
        params.put("clinicId", clinicId);
        return clinicApi.getStoreList(params);
    }

    /**
     * apptStatus passes through String.valueOf, so a null status goes out as the text null.
     * keyword is sent without a check.
     */
    public static Call<ClinicProductAppointResponse> queryClinicProductAppoints(String clinicId, String apptStatus, String keyword, int current, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17130");
        params.put("clinicId", clinicId);
        params.put("pageNo", String.valueOf(current));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("apptStatus", String.valueOf(apptStatus));
        params.put("keyword", keyword);

        return clinicApi.getClinicProductAppointList(params);
    }

    //查询半天日程
    public static Call<DayScheduleResponse> queryDaySchedule(String hoscode, String depcode) {
        // hoscode goes as hospId and depcode as deptId; each is left out when empty.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "39008");
        if (!TextUtils.isEmpty(hoscode)) {
            params.put("hospId", hoscode);
        }
        if (!TextUtils.isEmpty(depcode)) {
            params.put("deptId", depcode);
        }

        return clinicApi.getDaySchedule(params);
    }

    /**
     * appointStartTime and appointEndTime are sent as startTime and endTime.
     */
    public static Call<BaseResponse<String>> editAppointment(String apptOrderCode, String editReason, String apptDate,
                                                             String appointStartTime, String appointEndTime) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17099");
        params.put("apptOrderCode", apptOrderCode);
        params.put("editReason", editReason);
        params.put("apptDate", apptDate);
        params.put("startTime", appointStartTime);
        params.put("endTime", appointEndTime);

        return clinicApi.postStringBase(params);
    }

    /**
     * proveImageUrl is an already uploaded image address, sent as given.
     */
    public static Call<BaseResponse<String>> uploadAppointProveImage(String apptOrderCode, String clinicId, String proveImageUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17118");
        params.put("apptOrderCode", apptOrderCode);
        params.put("clinicId", clinicId);
        params.put("proveImageUrl", proveImageUrl);
        return clinicApi.postStringBase(params);
    }

    //查询预约医院列表信息
    public static Call<BaseResponse<List<PinJianHospitalBean>>> queryPJHospitals(double lat, double lon, String keyWords, int page, int pageSize) {
        // -1 marks an unknown coordinate. A latitude or longitude of -1 is left out, and any other
        // value is sent as its decimal string, so lat 31.2 with lon -1 sends only latitude=31.2.
        // Longitude goes under the key longtitude.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "39001");
        if (lat != -1) {
            params.put("latitude", String.valueOf(lat));
        }
        if (lon != -1) {
            params.put("longtitude", String.valueOf(lon));
        }
        params.put("keywords", keyWords);
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));

        return clinicApi.getPJHospitals(params);
    }

    //查询医院科室信息/一级科室
    public static Call<BaseResponse<List<PinJianDepartmentBean>>> queryPJFirstDepartments(String hoscode) {
        // hoscode is sent as hospId.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "39002");
        params.put("hospId", hoscode);

        return clinicApi.getPJFirstDepartments(params);
    }

    //二级科室
    public static Call<BaseResponse<List<PinJianDepartmentBean>>> queryPJSecondDepartments(String hoscode, String firstDeptId) {
        // firstDeptId is sent as parentId under the same hospital.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "39003");
        params.put("hospId", hoscode);
        params.put("parentId", firstDeptId);

        return clinicApi.getPJSecondDepartments(params);
    }

    //查询专家信息
    public static Call<BaseResponse<List<FamousDoctorsRegistrationBean>>> queryFamousDoctors(
            int curPage, int pageSize, String hospitalCode, String deptCode, String dateFilter, int now, int occupationExpertise, String searchText
    ) {
        // Paging is built by string concatenation. hospId, deptId and keywords are optional. apm
        // is considered only when a date filter is set, and is skipped when now is 0, so now 2
        // with no dateFilter sends no apm. type is always sent.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "39004");
        params.put("pageSize", pageSize + "");
        params.put("pageNo", curPage + "");

        if (!TextUtils.isEmpty(hospitalCode)) {
            params.put("hospId", hospitalCode);
        }
        if (!TextUtils.isEmpty(deptCode)) {
            params.put("deptId", deptCode);
        }
        if (!TextUtils.isEmpty(dateFilter)) {
            params.put("filter_date", dateFilter);
            if (now != 0) {
                params.put("apm", now + "");
            }
        }

        params.put("type", occupationExpertise + "");

        if (!TextUtils.isEmpty(searchText)) {
            params.put("keywords", searchText);
        }

        return clinicApi.getDoctorList(params);
    }

    /**
     * Sends only the doctor id.
     */
    public static Call<PinJianDoctorInfoResponse> queryPJDoctorInfo(String doctorId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "39005");
        params.put("doctorId", doctorId);

        return clinicApi.getDoctorInfo(params);
    }

    /**
     * Sends the order id with code 39020.
     */
    public static Call<BaseResponse<String>> submitPJOrder(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "39020");
        params.put("orderId", orderId);
        return clinicApi.postStringBase(params);
    }

    /**
     * orderByFlag is fixed at 1, and paging uses curPage.
     */
    public static Call<PJOrderListResponse> queryPJOrderList(String clinicId, String casUuid, int orderStatusType, int curPage, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "39030");
        params.put("clinicId", clinicId);
        params.put("orderStatusType", String.valueOf(orderStatusType));
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("orderByFlag", "1");
        params.put("casUuid", casUuid);
        return clinicApi.getPJOrderList(params);
    }

    /**
     * This method and the next two identify the order by wanjiaOrderId and differ only in code and
     * service method.
     */
    public static Call<BaseResponse<PJOrderDetailBean>> queryPJOrderDetail(String wanjiaOrderId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "39031");
        params.put("wanjiaOrderId", wanjiaOrderId);
        return clinicApi.getPJOrderDetail(params);
    }

    /**
     * Code 39032 with the order id.
     */
    public static Call<BaseResponse<String>> postPJOrder(String wanjiaOrderId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "39032");
        params.put("wanjiaOrderId", wanjiaOrderId);
        return clinicApi.postStringBase(params);
    }

    /**
     * Code 39033, through clinicApi.deleteOrder.
     */
    public static Call<BaseResponse> deletePJOrder(String wanjiaOrderId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "39033");
        params.put("wanjiaOrderId", wanjiaOrderId);
        return clinicApi.deleteOrder(params);
    }

    // 就诊人信息中性别转为编码，手机号和证件号以 Base64 传输
    public static Call<BaseResponse<String>> submitPJRegistration(String clinicId, int isFirstVisit, int payType,
                                                                  ClinicalReceptionPeopleBean people,
                                                                  PinJianDoctorInfoResponse.PinJianDoctorInfoResult doctorInfo,
                                                                  HalfDayScheduleInfo scheduleInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "39034");
        params.put("clinicId", clinicId);
        params.put("patientName", people.getName());
        String gender = "";
        // people.getSex() must be non-null, because equals is called on it. Only the two
        // recognised labels, or the app's own words for them, map to 1 and 2. Any other value
        // sends an empty patientGender.
        if (people.getSex().equals("\u7537") || people.getSex().equals(WanjiaApplication.getAppContext().getString(R.string.male))) {
            gender = "1";
        } else if (people.getSex().equals("\u5973") || people.getSex().equals(WanjiaApplication.getAppContext().getString(R.string.female))) {
            gender = "2";
        }
        params.put("patientGender", gender);
        // Flag 2 is Base64.NO_WRAP, so the encoded phone carries no line breaks. getBytes uses the
        // platform default charset, and getPhone must be non-null.
        params.put("mobilePhoneNumber", Base64.encodeToString(people.getPhone().getBytes(), 2));
        params.put("idCardType", people.getIdentityName());
        // The identity type name goes in plain form; getIdentityNumber must be non-null before it
        // is encoded the same way as the phone.
        params.put("idCardNo", Base64.encodeToString(people.getIdentityNumber().getBytes(), 2));
        params.put("payType", "" + payType);
        // scheduleInfo contributes only its schedule_id.
        params.put("schedule_id", scheduleInfo.schedule_id);
        params.put("isFirstVisit", "" + isFirstVisit);
        // insuranceNo is optional and is left out when the social security number is empty.
        if (!TextUtils.isEmpty(people.getSocialSecurityNumber())) {
            params.put("insuranceNo", people.getSocialSecurityNumber());
        }
        return clinicApi.postStringBase(params);
    }

    // =================================================================================
    // 快速购药
    // =================================================================================

    public static Call<BaseResponse<QuickBuyMedPatientInfo>> queryQuickBuyAcographyId(QuickBuyMedPatientInfo bean) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37027");

        // Optional patient fields are skipped when null, except patientGender: String.valueOf
        // never returns null, so that key is always put.
        putIfNotNull(params, "empiId", bean.empiId);
        putIfNotNull(params, "patientName", bean.patientName);
        putIfNotNull(params, "patientGender", String.valueOf(bean.patientGender));
        putIfNotNull(params, "patientBirthDate", bean.patientBirthDate);
        putIfNotNull(params, "mobilePhoneNumber", bean.mobilePhoneNumber);

        // clinicId and doctorId are always sent, without a null check.
        params.put("clinicId", bean.clinicId);
        params.put("doctorId", bean.doctorId);

        return clinicApi.getAcographyId(params);
    }

    //提交快速购药
    public static Call<ChargeSubmitResponse> submitQuickBuyCharge(QuickBuyMedRequestBean quickBuyMedRequest) {
        // acographyId goes as entityId, dataSource as items and payType1 as payType;
        // settlementTypeCode is fixed at 1.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "51003");
        params.put("entityId", quickBuyMedRequest.acographyId);
        params.put("settlementTypeCode", "1");
        params.put("items", quickBuyMedRequest.dataSource);
        params.put("clinicId", quickBuyMedRequest.clinicId);
        params.put("payType", quickBuyMedRequest.payType1);

        // A second payment method is sent only when payType2 is non-empty, together with its
        // amount; otherwise receiveAmount2 is not sent.
        if (!TextUtils.isEmpty(quickBuyMedRequest.payType2)) {
            params.put("payType2nd", quickBuyMedRequest.payType2);
            params.put("payMoney2nd", String.valueOf(quickBuyMedRequest.receiveAmount2));
        }
        // Amounts go through String.valueOf of the bean fields, so they keep whatever number
        // format those fields hold.
        params.put("payMoney1st", String.valueOf(quickBuyMedRequest.receiveAmount1));
        params.put("discountMoney", String.valueOf(quickBuyMedRequest.discountMoney));

        // Signed after every field is in place.
        signParams(params);

        return clinicApi.postCharge(params);
    }

    //试算接口
    public static Call<BaseResponse<QuickBuyMedFeeBean>> calculateMedicineFee(String clinicId, String entityId, String settlementTypeCode,
                                                                              String discountMoney, String items, String payType, String payType2) {
        // entityId is sent under empiId and only when not empty.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "51002");
        params.put("clinicId", clinicId);
        if (!StringUtils.isEmpty(entityId)) {
            params.put("empiId", entityId);
        }
        params.put("settlementTypeCode", settlementTypeCode);
        params.put("discountMoney", discountMoney);
        params.put("items", items);
        // payType passes through StringUtils.nullToEmpty before it is put, so this key is present
        // in every request.
        params.put("payType", StringUtils.nullToEmpty(payType));
        // payType2nd is optional, and unlike submitQuickBuyCharge no payment amounts are sent.
        if (!TextUtils.isEmpty(payType2)) {
            params.put("payType2nd", payType2);
        }

        signParams(params);
        return clinicApi.calMedicineFee(params);
    }

    //获取所有快速购药处方
    public static Call<FastBuyMedicineResponse> searchFastBuyMedicine(String clinicId, String keyWord, int current, int pageSize) {
        // Paging uses curPage, and the search text goes under keyWord.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "45009");
        params.put("clinicId", clinicId);
        params.put("keyWord", keyWord);
        params.put("curPage", String.valueOf(current));
        params.put("pageSize", String.valueOf(pageSize));

        return clinicApi.searchFastBuyMedicine(params);
    }

    /**
     * Looks up by scanned barcode instead of by keyword.
     */
    public static Call<BaseResponse<List<FastBuyMedicineBean>>> searchFastBuyMedicineByCode(String clinicId, String drugBarcode) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "45010");
        params.put("clinicId", clinicId);
        params.put("drugBarcode", drugBarcode);
        return clinicApi.searchFastBuyMedicineByCode(params);
    }

    // =================================================================================
    // 预约
    // =================================================================================

    //查询指定预约记录
    public static Call<BaseResponse<CustomerAppointmentBean>> queryAppointDetail(String appointmentId) {
        // appointmentId goes as apptOrderCode, and clinicId comes from the session.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17092");
        params.put("apptOrderCode", appointmentId);
        params.put("clinicId", UserSession.getInstance().getClinicId());

        return clinicApi.getAppointDetail(params);
    }

    //确认预约结果
    public static Call<BaseResponse<String>> confirmAppointment(String appointmentId) {
        // Sends only apptOrderCode, with no clinic field.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17095");
        params.put("apptOrderCode", appointmentId);

        return clinicApi.postStringBase(params);
    }

    //取消预约
    public static Call<BaseResponse<String>> cancelAppointment(String appointmentId, String reason) {
        // plat is fixed at app, and clinicId comes from the session.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17094");
        params.put("apptOrderCode", appointmentId);
        params.put("cancelReason", reason);
        params.put("plat", "app");
        params.put("clinicId", UserSession.getInstance().getClinicId());

        return clinicApi.postStringBase(params);
    }

    /**
     * This method and the next three share the clinic and time-range fields and differ only in
     * code, 42001 to 42004, and in the target method.
     */
    public static Call<ChainPatientStatisticByClinicResponse> queryChainPatientStatsByClinic(String clinicId, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "42001");
        params.put("clinicId", clinicId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        return clinicApi.getChainPatientStatisticByClinicList(params);
    }

    /**
     * Code 42002, same fields.
     */
    public static Call<ChainPatientStatisticByDoctorResponse> queryChainPatientStatsByDoctor(String clinicId, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "42002");
        params.put("clinicId", clinicId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        return clinicApi.getChainPatientStatisticByDoctorList(params);
    }

    /**
     * Code 42003, same fields.
     */
    public static Call<ChainPatientStatisticByTimeResponse> queryChainPatientStatsByTime(String clinicId, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "42003");
        params.put("clinicId", clinicId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        return clinicApi.getChainPatientStatisticByTimeList(params);
    }

    /**
     * Code 42004, same fields.
     */
    public static Call<ChainPatientStatisticBySourceResponse> queryChainPatientStatsBySource(String clinicId, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "42004");
        params.put("clinicId", clinicId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        return clinicApi.getChainPatientStatisticBySourceList(params);
    }

    /**
     * month is sent as given.
     */
    public static Call<BaseResponse<NewAnalysisReportBean>> queryMonthAnalysisReport(String clinicId, String month) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "42009");
        params.put("clinicId", clinicId);
        params.put("month", month);
        return clinicApi.analysisMonthReport(params);
    }

    /**
     * Both 43001 here and 43002 in queryChainClinicFeeSta go to getChainClinicFeeStistics with the
     * same fields.
     */
    public static Call<ChainClinicFeeStaResponse> queryChainClinicFeeSummary(String clinicId, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "43001");
        params.put("clinicId", clinicId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        return clinicApi.getChainClinicFeeStistics(params);
    }

    /**
     * Code 43002, same fields as queryChainClinicFeeSummary.
     */
    public static Call<ChainClinicFeeStaResponse> queryChainClinicFeeSta(String clinicId, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "43002");
        params.put("clinicId", clinicId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        return clinicApi.getChainClinicFeeStistics(params);
    }

    /**
     * pageSize is fixed at 20, and pageNum is sent as given.
     */
    public static Call<BusinessDetailResponse> queryClinicBusinessDetail(String clinicId, String startDate, String endDate, int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_code", "41007");
        params.put("clinicId", clinicId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(20));
        return clinicApi.clinicBusinessDetail(params);
    }

    /**
     * Same fields and fixed page size of 20 as queryClinicBusinessDetail, with code 41008.
     */
    public static Call<FinanceBenefitDetailResponse> queryClinicFinanceDetail(String clinicId, String startDate, String endDate, int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_code", "41008");
        params.put("clinicId", clinicId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(20));
        return clinicApi.clinicFinanceDetail(params);
    }

    /**
     * Sends only the clinic.
     */
    public static Call<BaseResponse<YesterdayReportBean>> queryYesterdayReport(String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17090");
        params.put("clinicId", clinicId);
        return clinicApi.getYesterdayReport(params);
    }

    // =================================================================================
    // 手机收费
    // =================================================================================

    public static Call<BaseResponse<String>> confirmMobileChargePayType(String payOrderId, String clinicId, int payType) {
        // payType is an int sent as its decimal string.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44012");
        params.put("payOrderId", payOrderId);
        params.put("clinicId", clinicId);
        params.put("payType", String.valueOf(payType));

        return clinicApi.postStringBase(params);
    }

    //查询支付状态
    public static Call<MobileChargePayStateResponse> queryMobileChargeOrderState(String payOrderId, String clinicId) {
        // Sends the pay order and clinic; unsigned.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44014");
        params.put("payOrderId", payOrderId);
        params.put("clinicId", clinicId);

        return clinicApi.getMobileChargenOrderState(params);
    }

    /**
     * Unsigned, unlike confirmMobileChargeRefund, and identifies the charge by chargeId.
     */
    public static Call<MobileChargePayStateResponse> refundMobileChargeAgain(String clinicId, String chargeId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44017");
        params.put("clinicId", clinicId);
        params.put("chargeId", chargeId);

        return clinicApi.mobileChargenRefundAgain(params);
    }

    //查询账单明细
    public static Call<BaseResponse<List<MobileChargeDetailNewBean>>> queryChargeDetail(String clinicId, String chargeId) {
        // Returns the bill lines for one charge.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44005");
        params.put("clinicId", clinicId);
        params.put("chargeId", chargeId);

        return clinicApi.getChargeDetail(params);
    }

    /**
     * Signed after the refund fields; refundReason is sent as given.
     */
    public static Call<MobileChargePayStateResponse> confirmMobileChargeRefund(String clinicId, String chargeId, String payType, String refundReason) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44006");
        params.put("clinicId", clinicId);
        params.put("chargeId", chargeId);
        params.put("payType", payType);
        params.put("refundReason", refundReason);
        signParams(params);

        return clinicApi.mobileChargenRefundConfirm(params);
    }

    /**
     * price is a string sent under totalMoney as given.
     */
    public static Call<QuickChargeCreateResponse> createQuickCharge(String clinicId, String price) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44019");
        params.put("totalMoney", price);
        params.put("clinicId", clinicId);
        return clinicApi.postCreateQuickCharge(params);
    }

    /**
     * searchPageNumber goes as currentPage. Both dates are always sent, unlike
     * getQuickChargeRecords, which drops empty dates.
     */
    public static Call<QuickChargeRecordResponse> queryQuickChargeRecords(String clinicId, int pageSize, int searchPageNumber, String strartData, String endData) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44023");
        params.put("clinicId", clinicId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("currentPage", String.valueOf(searchPageNumber));
        params.put("payDateStart", strartData);
        params.put("payDateEnd", endData);

        return clinicApi.getQuickChargeRecordList(params);
    }

    //查询待收费记录列表
    public static Call<MobileChargeWaittingResponse> queryMobileChargeWaitingPay(String clinicId, int pageSize, int searchPageNumber,
                                                                                 String payStatus, String queryCondition,
                                                                                 String startData, String endData) {
        // Dates and paging are always sent; keyword only when queryCondition is non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44001");
        params.put("clinicId", clinicId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("currentPage", String.valueOf(searchPageNumber));
        params.put("entityDateStart", startData);
        params.put("entityDateEnd", endData);

        if (!TextUtils.isEmpty(queryCondition)) {
            params.put("keyword", queryCondition);
        }
        return clinicApi.getMobileChargenWaittingPayList(params);
    }

    /**
     * zeroFlag is always 1, and keyword is optional.
     */
    public static Call<BaseResponse<ArrayList<MobileChargeNotPayMemberBean>>> queryMobileUnpaidMembers(String clinicId, int pageSize, int searchMembersPage, String queryCondition) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44009");
        params.put("clinicId", clinicId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("zeroFlag", String.valueOf(1));
        params.put("currentPage", String.valueOf(searchMembersPage));
        if (!StringUtils.isEmpty(queryCondition)) {
            params.put("keyword", queryCondition);
        }
        return clinicApi.getMobileChargenNotPayMemberList(params);
    }

    /**
     * oweFlag is fixed at 2, and chargeId is added only when not blank.
     */
    public static Call<BaseResponse<ArrayList<ArrearageAndRepairBean>>> queryMobileRepairRecords(String clinicId, String empiId, String chargeId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44011");
        params.put("clinicId", clinicId);
        params.put("empiId", empiId);
        if (!StringUtils.isBlank(chargeId)) {
            params.put("chargeId", chargeId);
        }
        params.put("oweFlag", "2");
        return clinicApi.getMobileRepairRecordList(params);
    }

    /**
     * Sends the clinic and patient with code 44021.
     */
    public static Call<BaseResponse<ArrayList<MobileChargeRefundPayRecordBean>>> queryMobileArrearageRecords(String clinicId, String empiId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44021");
        params.put("clinicId", clinicId);
        params.put("empiId", empiId);

        return clinicApi.getMobileArrearageRecordList(params);
    }

    //查询收费记录
    public static Call<MobileChargeRecordResponse> queryMobileChargeRecords(String clinicId, int pageSize, int searchPageNumber, String startDate, String endDate) {
        // Dates are always sent, as chargeDateStart and chargeDateEnd.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44004");
        params.put("clinicId", clinicId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("currentPage", String.valueOf(searchPageNumber));
        params.put("chargeDateStart", startDate);
        params.put("chargeDateEnd", endDate);
        return clinicApi.getMobileChargeRecordData(params);
    }

    public static Call<BaseResponse<Object>> changeMobileChargePayRefund(MobileChangePayRefundBean mobileChangePayRefundBean) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44020");
        params.put("empiId", mobileChangePayRefundBean.empiId);
        params.put("clinicId", mobileChangePayRefundBean.clinicId);
        // chargeId and payType are left out when null. totalMoney is sent under the key payMoney.
        putIfNotNull(params, "chargeId", mobileChangePayRefundBean.chargeId);
        putIfNotNull(params, "payType", mobileChangePayRefundBean.payType);
        params.put("payMoney", mobileChangePayRefundBean.totalMoney);

        return clinicApi.mobileChangePayRefund(params);
    }

    //收费
    public static Call<ChargeSubmitResponse> submitMobileCharge(ChargeInfo chargeInfo, String isMember) {
        // recordId goes as cgPendRecordId and isMember as payKind. The second payment is optional,
        // as in submitQuickBuyCharge. settlementTypeCode and every amount pass through
        // String.valueOf.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44003");
        params.put("clinicId", chargeInfo.clinicId);
        params.put("cgPendRecordId", chargeInfo.recordId);
        params.put("payType", chargeInfo.payType1);
        if (!TextUtils.isEmpty(chargeInfo.payType2)) {
            params.put("payType2nd", chargeInfo.payType2);
            params.put("payMoney2nd", String.valueOf(chargeInfo.receiveAmount2));
        }
        params.put("settlementTypeCode", String.valueOf(chargeInfo.settlementTypeCode));
        params.put("payMoney1st", String.valueOf(chargeInfo.receiveAmount1));
        params.put("discountMoney", String.valueOf(chargeInfo.discountMoney));
        params.put("reimbursementMoney", String.valueOf(chargeInfo.reimbursementMoney));
        params.put("payKind", isMember);

        // Signed after every charge field.
        signParams(params);
        return clinicApi.postCharge(params);
    }

    /**
     * Both queryChargeChannels (44007, by patient) and queryChargeChannelsByCharge (44018, by
     * charge) go to getChargeChanel; the clientId argument is sent as clinicId.
     */
    public static Call<BaseResponse<ArrayList<ChannelItem>>> queryChargeChannels(String empiId, String clientId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44007");
        params.put("empiId", empiId);
        params.put("clinicId", clientId);

        return clinicApi.getChargeChanel(params);
    }

    /**
     * Code 44018, keyed by chargeId.
     */
    public static Call<BaseResponse<ArrayList<ChannelItem>>> queryChargeChannelsByCharge(String chargeId, String clientId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44018");
        params.put("chargeId", chargeId);
        params.put("clinicId", clientId);

        return clinicApi.getChargeChanel(params);
    }

    //查询收费类型
    public static Call<BaseResponse<ArrayList<TypeItem>>> queryChargeTypes(String clinicId) {
        // Sends only the clinic.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44008");
        params.put("clinicId", clinicId);

        return clinicApi.getChargeType(params);
    }

    // =================================================================================
    // 执行医嘱
    // =================================================================================

    public static Call<BaseResponse<ExeAdviceOrderBean>> queryExecAdviceOrder(String clinicId) {
        // Sends only the clinic.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "63001");
        params.put("clinicId", clinicId);
        return clinicApi.queryExecAdviceOrder(params);
    }

    /**
     * requestType 1 selects 63002 and 2 selects 63004; for any other value the map carries only
     * clinicId.
     */
    public static Call<BaseResponse<List<ExeAdviceDoctorBean>>> queryExecAdviceDoctors(String clinicId, int requestType) {
        Map<String, String> params = new HashMap<>();

        if (requestType == 1) {
            params.put("app_code", "63002");
        } else if (requestType == 2) {
            params.put("app_code", "63004");
        }
        params.put("clinicId", clinicId);

        return clinicApi.queryExecAdviceDoctor(params);
    }

    /**
     * Paging always goes as currentPage and pageSize.
     */
    public static Call<BaseResponse<List<ExeDoctorAdviceDetailBean>>> queryExecAdvices(String clinicId, ExeDoctorAdviceActivity.ExeDoctorAdviceFilterBean exeDoctorAdviceFilterBean,
                                                                                       String consistenceName, int current, int pageSize) {
        Map<String, String> params = new HashMap<>();

        params.put("app_code", "63003");
        params.put("clinicId", clinicId);
        params.put("currentPage", String.valueOf(current));
        params.put("pageSize", String.valueOf(pageSize));
        // Without a filter bean only clinic and paging are sent; consistenceName is then dropped
        // too, because its check sits inside this branch.
        if (exeDoctorAdviceFilterBean != null) {
            params.put("beginDate", exeDoctorAdviceFilterBean.startDate);
            params.put("endDate", exeDoctorAdviceFilterBean.endDate);

            if (!StringUtils.isBlank(exeDoctorAdviceFilterBean.execDoctorUserId)) {
                params.put("treatDoctor", exeDoctorAdviceFilterBean.execDoctorUserId);
            }

            if (!StringUtils.isBlank(consistenceName)) {
                params.put("keyWord", consistenceName);
            }
            // -1 marks no progress filter, so executeProgress 0 is still sent as 0; for
            // executionType, 0 is the value that is left out.
            if (exeDoctorAdviceFilterBean.executeProgress != -1) {
                params.put("executeProgress", String.valueOf(exeDoctorAdviceFilterBean.executeProgress));
            }
            if (exeDoctorAdviceFilterBean.executionType != 0) {
                params.put("executionType", String.valueOf(exeDoctorAdviceFilterBean.executionType));
            }
        }

        return clinicApi.queryExecAdvices(params);
    }

    /**
     * Looks up the patient by acographyId.
     */
    public static Call<BaseResponse<ExeAdvicePatientBean>> queryExecAdvicePatient(String clinicId, String acographyId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "63006");
        params.put("clinicId", clinicId);
        params.put("acographyId", acographyId);
        return clinicApi.queryExecAdvicePatient(params);
    }

    /**
     * With a null adviceParams only clinicId is sent. Otherwise every field is put, type is fixed
     * at 1 and patientNo is left out when null.
     */
    public static Call<BaseResponse<String>> submitExecAdvice(String clinicId, ExeDoctorAdviceDetailsActivity.ExecDoctorAdviceParams adviceParams) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "63007");
        params.put("clinicId", clinicId);
        if (adviceParams != null) {
            params.put("acographyId", adviceParams.acographyId);
            params.put("empiId", adviceParams.empiId);
            params.put("executeRecordVOs", adviceParams.executeRecordVOs);
            params.put("executeDoctorId", adviceParams.executeDoctorId);
            params.put("executeDoctorName", adviceParams.executeDoctorName);
            params.put("count", adviceParams.count);
            params.put("type", "1");
            if (adviceParams.patientNo != null) {
                params.put("patientNo", adviceParams.patientNo);
            }
        }
        return clinicApi.postStringBase(params);
    }

    /**
     * Lists execution records by acographyId.
     */
    public static Call<BaseResponse<List<ExeDoctorAdviceRecordBean>>> queryExecAdviceRecords(String clinicId, String acographyId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "63008");
        params.put("clinicId", clinicId);
        params.put("acographyId", acographyId);
        return clinicApi.queryExecAdviceRecord(params);
    }

    /**
     * executionRecordId and executionId pick the record; goes through clinicApi.postBase.
     */
    public static Call<BaseResponse> postExecutionRecord(String clinicId, String acographyId, String executionRecordId, String executionId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "63009");
        params.put("clinicId", clinicId);
        params.put("acographyId", acographyId);
        params.put("executionRecordId", executionRecordId);
        params.put("executionId", executionId);
        return clinicApi.postBase(params);
    }

    /**
     * Reuses the queryExecAdvices service method with code 63010 and an acography id instead of
     * filters.
     */
    public static Call<BaseResponse<List<ExeDoctorAdviceDetailBean>>> queryExecAdvicesByAcography(String clinicId, String acographyId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "63010");
        params.put("clinicId", clinicId);
        params.put("acographyId", acographyId);
        return clinicApi.queryExecAdvices(params);
    }

    // =================================================================================
    // 消息
    // =================================================================================

    //获取通知消息
    public static Call<MsgResponse> queryMessageList(String accountsType, String userID, String informationTaxonomy, int serialNumbre) {
        // Asks for a window of ten: beginNo is serialNumbre and endNo is serialNumbre plus 10, so
        // 20 gives 20 and 30. accountsType goes as acceptRoleId, userID as receiverId and
        // informationTaxonomy as messageTypeId. userId comes from the session, which must exist.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "22001");
        params.put("acceptRoleId", accountsType);
        params.put("receiverId", userID);
        params.put("messageTypeId", informationTaxonomy);
        params.put("beginNo", String.valueOf(serialNumbre));
        params.put("endNo", String.valueOf(serialNumbre + 10));
        params.put("channel", "2");
        params.put("userId", UserSession.getInstance().getLoginInfo().userId);

        return wanjiaApi.getMsgList(params);
    }

    /**
     * informationIdArr is sent as one string under ids.
     */
    public static Call<BaseResponse<String>> markMessagesRead(String accountsType, String userID, String informationTaxonomy, String informationIdArr) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "22003");
        params.put("acceptRoleId", accountsType);
        params.put("receiverId", userID);
        params.put("messageTypeId", informationTaxonomy);
        params.put("ids", informationIdArr);

        return wanjiaApi.postStringBase(params);
    }

    /**
     * Sends role, receiver and type only, with no ids.
     */
    public static Call<BaseResponse<String>> deleteMessages(String accountsType, String userID, String informationTaxonomy) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "22004");
        params.put("acceptRoleId", accountsType);
        params.put("receiverId", userID);
        params.put("messageTypeId", informationTaxonomy);

        return wanjiaApi.postStringBase(params);
    }

    /**
     * clinicId is added only for doctor users, from the session. userId is always read from login
     * info, and channel is fixed at 2.
     */
    public static Call<BaseResponse<List<MsgGroup>>> queryNewMessagesAndCount(String accountsType, String userID) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "22002");
        params.put("acceptRoleId", accountsType);
        params.put("receiverId", userID);
        params.put("channel", "2");
        if (UserSession.getInstance().isDoctorUser()) {
            params.put("clinicId", UserSession.getInstance().getClinicId());
        }
        params.put("userId", UserSession.getInstance().getLoginInfo().userId);

        return wanjiaApi.getMsgNewAndCount(params);
    }

    //查看未读信息数量
    public static Call<BaseResponse<Integer>> queryMessageTotalCount(String accountsType, String userID) {
        // Same fields and conditions as queryNewMessagesAndCount, with code 22005.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "22005");
        params.put("acceptRoleId", accountsType);
        params.put("receiverId", userID);
        params.put("channel", "2");
        if (UserSession.getInstance().isDoctorUser()) {
            params.put("clinicId", UserSession.getInstance().getClinicId());
        }
        params.put("userId", UserSession.getInstance().getLoginInfo().userId);

        return wanjiaApi.getMsgTotalCount(params);
    }

    /**
     * switchStatus is sent as given, and the map is signed.
     */
    public static Call<BaseResponse<Object>> changeSwitchState(String receiverId, String clinicId, String switchStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "22006");
        params.put("receiverId", receiverId);
        params.put("clinicId", clinicId);
        params.put("switchStatus", switchStatus);
        signParams(params);
        return wanjiaApi.changeSwitchState(params);
    }

    /**
     * userId is read from the session, so login info must exist.
     */
    public static Call<SwitchStatusResponse> querySwitchState(String clinicId, String receiverId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "22007");
        params.put("receiverId", receiverId);
        params.put("clinicId", clinicId);
        params.put("userId", UserSession.getInstance().getLoginInfo().userId);
        return wanjiaApi.querySwitchState(params);
    }

    /**
     * Sends only the session userId with code 74026.
     */
    public static Call<SwitchLoginStatusResponse> querySwitchLoginState(String receiverId, String state) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "74026");
        params.put("userId", UserSession.getInstance().getLoginInfo().userId);

        return wanjiaApi.querySwitchLoginState(params);
    }

    /**
     * Sends userId and mobile from the session and state as checkState, then signs the map.
     */
    public static Call<BaseResponse<Object>> changeSwitchLoginState(String receiverId, String messageTypeId, String state) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "74027");
        params.put("userId", UserSession.getInstance().getLoginInfo().userId);
        params.put("mobile", UserSession.getInstance().getLoginInfo().mobile);
        params.put("checkState", state);
        signParams(params);
        return wanjiaApi.changeSwitchLoginState(params);
    }

    /**
     * groupIds is one prebuilt string.
     */
    public static Call<ChatGroupListPerResponse> queryChatGroupPermissions(String groupIds) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "19064");
        params.put("groupIds", groupIds);

        return clinicApi.getChatConPer(params);
    }

    /**
     * Sends the patient and clinic with code 19051.
     */
    public static Call<ConsultDetailServiceResponse> queryConsultDetailService(String patientId, String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "19051");
        params.put("patientId", patientId);
        params.put("clinicId", clinicId);
        return clinicApi.getConsultDetailService(params);
    }

    /**
     * Passes the app_code and product code as direct arguments.
     */
    public static Call<BaseResponse<List<HealthProductEqualPriceProductBean>>> queryEqualPriceProducts(String code) {
        return clinicApi.getEqualPriceProducts("19054", code);
    }

    // =================================================================================
    // 短信
    // =================================================================================

    public static Call<BaseResponse<Object>> sendSmsToPatients(String casUuid, String userName, String clinicId, String clinicName,
                                                               String smsTmplId, String smsContent, String sendSmsMessageReqItems) {
        // sendSmsMessageReqItems is sent as one prebuilt string, and the map is not signed.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17601");
        params.put("casUuid", casUuid);
        params.put("userName", userName);
        params.put("clinicId", clinicId);
        params.put("clinicName", clinicName);
        params.put("smsTmplId", smsTmplId);
        params.put("smsContent", smsContent);
        params.put("sendSmsMessageReqItems", sendSmsMessageReqItems);
        return clinicApi.sendSms2Patients(params);
    }

    /**
     * Looks up templates by casUuid only.
     */
    public static Call<BaseResponse<List<SmsTemplateBean>>> querySmsTemplates(String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17602");
        params.put("casUuid", casUuid);
        return clinicApi.getSmsTemplates(params);
    }

    /**
     * Paging uses pageNo and pageSize.
     */
    public static Call<FreeMessageRecordListResponse> querySmsSendRecords(String casUuid, String clinicId, int pageNo, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17603");
        params.put("casUuid", casUuid);
        params.put("clinicId", clinicId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        return clinicApi.getSmsSendRecords(params);
    }

    // =================================================================================
    // 热点资讯
    // =================================================================================

    public static Call<MedicalHotChannelListResponse> queryHotNewsByChannel(String informationChannelCode, int num, int pageNum) {
        // num goes as pageNo and pageNum as pageSize. pageId 11 and activityTypeId 4 are fixed,
        // and pageConfigId is sent only for a non-empty channel code.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "15006");
        if (!TextUtils.isEmpty(informationChannelCode)) {
            params.put("pageConfigId", informationChannelCode);
        }
        params.put("pageId", "11");
        params.put("activityTypeId", "4");
        params.put("pageNo", String.valueOf(num));
        params.put("pageSize", String.valueOf(pageNum));
        return wanjiaApi.getHotNewListByChannelId(params);
    }

    /**
     * Delegates to queryHotNewsByChannel in the same argument order.
     */
    public static Call<MedicalHotChannelListResponse> getHotNewListByChannelId(String channelId, int pageNo, int pageSize) {
        return queryHotNewsByChannel(channelId, pageNo, pageSize);
    }

    /**
     * source is sent as given next to the activity id.
     */
    public static Call<MedicalHotArticalDetailResponse> queryHotNewsArticleDetail(String activityId, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "15007");
        params.put("activityId", activityId);
        params.put("source", source);
        return wanjiaApi.getHotNewArticalDetail(params);
    }

    //获取所有频道的名称
    public static Call<MedicalHotChannelsResponse> queryAllChannels(String businessId, String userId) {
        // businessId goes as pageId and userId as activityTypeId.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "15012");
        params.put("pageId", businessId);
        params.put("activityTypeId", userId);

        return wanjiaApi.getAllChannels(params);
    }

    // =================================================================================
    // 西药
    // =================================================================================

    public static Call<BaseResponse<List<DrugMaterialUnitBean>>> queryWesternDrugUnits(String clinicId, int type) {
        // type is sent as its decimal string.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "53045");
        params.put("clinicId", clinicId);
        params.put("type", String.valueOf(type));
        return clinicApi.getWestUnit(params);
    }

    //获取西药频次
    public static Call<HerbsDaysFreResponse> queryWesternMedicineFrequency(String clinicId) {
        // Sends only the clinic, with code 53046.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "53046");
        params.put("clinicId", clinicId);

        return clinicApi.queryWesternMedicineFre(params);
    }

    /**
     * drugId is optional and goes as drugSortId; type goes as drugPropType.
     */
    public static Call<BaseResponse<List<RecipeMedicineSearchBean>>> searchRecipeMedicines(
            String clinicId, String casUuid, String keyword, int type, String drugId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "57013");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        params.put("keyword", keyword);
        if (!TextUtils.isEmpty(drugId)) {
            params.put("drugSortId", drugId);
        }

        params.put("drugPropType", String.valueOf(type));
        return clinicApi.searchRecipeMedicines(params);
    }

    /**
     * Passes the code and the session clinicId as direct arguments.
     */
    public static Call<UsageFrequencyResponse> queryUsageFrequency() {
        return clinicApi.getUsageFrequency("37003", UserSession.getInstance().getClinicId());
    }

    // =================================================================================
    // 随访
    // =================================================================================

    //随访提交
    public static Call<BaseResponse<String>> saveFollowUpRecord(String clinicId, String acographyId, String followTime,
                                                                String followType, String followWay, String followContent) {
        // followTime goes as followUpDate, followType as followUpType, followWay as followUpMethod
        // and followContent as followUpContent.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17062");
        params.put("clinicId", clinicId);
        params.put("acographyId", acographyId);
        params.put("followUpDate", followTime);
        params.put("followUpType", followType);
        params.put("followUpMethod", followWay);
        params.put("followUpContent", followContent);

        return clinicApi.postStringBase(params);
    }

    /**
     * Records the actual follow-up against followUpPlanId; every field is sent as given.
     */
    public static Call<BaseResponse<String>> saveFollowUpResult(String clinicId, String casUuid, String followUpPlanId,
                                                                String actualFollowUpDate, String actualFollowUpMethod, String followUpResult) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17063");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        params.put("followUpPlanId", followUpPlanId);
        params.put("actualFollowUpDate", actualFollowUpDate);
        params.put("actualFollowUpMethod", actualFollowUpMethod);
        params.put("followUpResult", followUpResult);
        return clinicApi.postStringBase(params);
    }

    //随访列表
    public static Call<FollowUpListResponse> queryFollowUpList(String acographyId) {
        // Sends only acographyId.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17061");
        params.put("acographyId", acographyId);

        return clinicApi.getFollowList(params);
    }

    /**
     * The result is a map from string keys to lists of WaitFollowupBean.
     */
    public static Call<BaseResponse<Map<String, List<WaitFollowupBean>>>> queryWaitFollowUps(String clinicId, String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17070");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);

        return clinicApi.getWaitFollowup(params);
    }

    /**
     * statrDate and edate go as startDate and endDate; the result is a map of counts.
     */
    public static Call<BaseResponse<Map<String, Integer>>> queryFUStatus(String clinicId, String casUuid, String statrDate, String edate) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17072");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        params.put("startDate", statrDate);
        params.put("endDate", edate);

        return clinicApi.getFUStatus(params);
    }

    /**
     * Sends the clinic and user.
     */
    public static Call<BaseResponse<List<FollowUpTempletBean>>> queryFollowUpTempletList(String clinicId, String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17126");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);

        return clinicApi.getFollowUpTempletList(params);
    }

    /**
     * id goes as followUpTmplItemId and itemId as followUpTmplId.
     */
    public static Call<BaseResponse<String>> updateFollowUpTmplItem(String id, String itemId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17127");
        params.put("followUpTmplItemId", id);
        params.put("followUpTmplId", itemId);

        return clinicApi.postStringBase(params);
    }

    /**
     * date is sent as given.
     */
    public static Call<FUSituationResponse> queryFollowUpSituation(String clinicId, String casUuid, String date) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17071");
        params.put("clinicId", clinicId);
        params.put("casUuid", casUuid);
        params.put("date", date);

        return clinicApi.getFUSituation(params);
    }

    /**
     * Sends only the clinic.
     */
    public static Call<BaseResponse<List<DepartmentBean>>> queryDepartments(String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17068");
        params.put("clinicId", clinicId);

        return clinicApi.getDepartment(params);
    }

    /**
     * departmentId is optional and is left out when empty.
     */
    public static Call<BaseResponse<List<FollowUpManagerBean>>> queryDoctorFollowUps(String clinicId, String departmentId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17069");
        params.put("clinicId", clinicId);

        if (!StringUtils.isEmpty(departmentId)) {
            params.put("departmentId", departmentId);
        }
        return clinicApi.getAllDocFollowup(params);
    }

    // =================================================================================
    // 云诊所
    // =================================================================================

    public static Call<BaseResponse> submitClinicApply(String clinicId, String packageData) {
        // packageData is sent under packageType.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17106");
        params.put("clinicId", clinicId);
        params.put("packageType", packageData);

        return clinicApi.sumitApplyClinic(params);
    }

    /**
     * The result is a BaseResponse of Boolean.
     */
    public static Call<BaseResponse<Boolean>> checkFirstCloudClinicApply(String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17105");
        params.put("clinicId", clinicId);

        return clinicApi.isFirstApplyCloudClinic(params);
    }

    // =================================================================================
    // 考勤
    // =================================================================================

    public static Call<BaseResponse<DoctorSignInBean>> commitSignIn(String casUuid, String clinicId, double latitude, double longitude,
                                                                    String address, String name, String wifiName, String wifiUniqueCode) {
        // Wi-Fi fields, address and name are optional. Latitude and longitude are each left out
        // when exactly 0.0, so lat 0.0 with lon 114.3 sends only longitude. deviceName is always
        // added from StringUtils2.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17111");
        if (!TextUtils.isEmpty(wifiUniqueCode)) {
            params.put("wifiUniqueCode", wifiUniqueCode);
        }
        if (!TextUtils.isEmpty(wifiName)) {
            params.put("wifiName", wifiName);
        }
        params.put("casUuid", casUuid);
        params.put("clinicId", clinicId);
        if (latitude != 0.0) {
            params.put("latitude", String.valueOf(latitude));
        }
        if (longitude != 0.0) {
            params.put("longitude", String.valueOf(longitude));
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        params.put("deviceName", StringUtils2.getDeviceName());
        return clinicApi.commitSignIn(params);
    }

    /**
     * targetUserId is optional; the clinic and both dates are always sent.
     */
    public static Call<AbnormalDateResponse> queryCalendarStatus(String targetUserId, String clinicId, String startDate, String endDate) {
        Map<String, String> params = new HashMap<>();

        params.put("app_code", "17114");
        if (!TextUtils.isEmpty(targetUserId)) {
            params.put("targetUserId", targetUserId);
        }
        params.put("clinicId", clinicId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        return clinicApi.getCalendarStatus(params);
    }

    /**
     * flag goes as activeFlag, and only when not blank.
     */
    public static Call<BaseResponse<ClinicLocationBean>> queryClinicLocation(String clinicId, String flag) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17110");
        params.put("clinicId", clinicId);

        if (!StringUtils.isBlank(flag)) {
            params.put("activeFlag", flag);
        }

        return clinicApi.getClinicLocation(params);
    }

    //设置人员考勤分组
    public static Call<AddAttendGroupResponse> addAttendanceGroup(String clinicId, String groupId, String groupName
            , ClinicLocationBean bean, String userIds) {
        // bean must be non-null; its times and workDate always pass through StringUtils2.valueOf.
        // groupName and groupId are optional, and location fields are sent only when
        // bean.geoLocation is set.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17205");
        params.put("clinicId", clinicId);

        if (!TextUtils.isEmpty(groupName)) {
            params.put("attendanceGroupName", groupName);
        }

        if (!TextUtils.isEmpty(groupId)) {
            params.put("attendanceGroupId", groupId);
        }

        params.put("beginTime", StringUtils2.valueOf(bean.beginTime));
        params.put("endTime", StringUtils2.valueOf(bean.endTime));
        params.put("workDate", StringUtils2.valueOf(bean.workDate));

        if (bean.geoLocation != null) {
            params.put("name", StringUtils2.valueOf(bean.geoLocation.getName()));
            params.put("address", StringUtils2.valueOf(bean.geoLocation.getAddress()));
            params.put("latitude", StringUtils2.valueOf(bean.geoLocation.getLatitude()));
            params.put("longitude", StringUtils2.valueOf(bean.geoLocation.getLongitude()));
        }

        // userIds is one prebuilt string sent under members.
        params.put("members", userIds);
        return clinicApi.addAttendanceGroup(params);
    }

    //获取考勤明细
    public static Call<BaseResponse<ArrayList<AddtendanceReportDetailBean>>> queryAttendanceReportDetail(String clinicId, String employeeId, int pageSize, int searchPageNumber, String strartData, String endData) {
        // employeeId picks the person. Paging goes as pageSize and currentPage, and both dates are
        // always sent.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17201");
        params.put("clinicId", clinicId);
        params.put("employeeId", employeeId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("currentPage", String.valueOf(searchPageNumber));
        params.put("startDate", strartData);
        params.put("endDate", endData);
        return clinicApi.getAttendanceReportDetail(params);
    }

    //获取考勤分组
    public static Call<BaseResponse<List<AttendanceGroupBean>>> queryAttendanceGroups(String clinicId) {
        // Sends only the clinic.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17204");
        params.put("clinicId", clinicId);

        return clinicApi.queryAttendanceGroup(params);
    }

    //获取考勤配置
    public static Call<BaseResponse<AttendanceSettingBean>> queryAttendanceSettings(String clinicId) {
        // Sends only the clinic.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17203");
        params.put("clinicId", clinicId);

        return clinicApi.queryAttendanceSettings(params);
    }

    /**
     * groupId is sent as attendanceGroupId.
     */
    public static Call<AddAttendGroupResponse> deleteAttendanceGroup(String clinicId, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17206");
        params.put("clinicId", clinicId);
        params.put("attendanceGroupId", groupId);
        return clinicApi.deleteAttendanceGroup(params);
    }

    /**
     * The two int flags go as decimal strings under openGeneral and openGroup.
     */
    public static Call<BaseResponse<AttendanceSettingBean>> modifyAttendanceSettings(String clinicId, int generalSettingOpen, int groupSettingOpen) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17202");
        params.put("clinicId", clinicId);
        params.put("openGeneral", String.valueOf(generalSettingOpen));
        params.put("openGroup", String.valueOf(groupSettingOpen));
        return clinicApi.modifyAttendanceSettings(params);
    }

    //修改考勤位置
    public static Call<BaseResponse> updateAttendanceSetting(ClinicLocationBean bean) {
        // Unlike addAttendanceGroup, there is no geoLocation check here, so bean.geoLocation must
        // be non-null.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17113");
        params.put("clinicId", StringUtils2.valueOf(bean.clinicId));
        params.put("beginTime", StringUtils2.valueOf(bean.beginTime));
        params.put("endTime", StringUtils2.valueOf(bean.endTime));
        params.put("workDate", StringUtils2.valueOf(bean.workDate));
        params.put("locationId", StringUtils2.valueOf(bean.locationId));
        params.put("name", StringUtils2.valueOf(bean.geoLocation.getName()));
        params.put("address", StringUtils2.valueOf(bean.geoLocation.getAddress()));
        params.put("latitude", StringUtils2.valueOf(bean.geoLocation.getLatitude()));
        params.put("longitude", StringUtils2.valueOf(bean.geoLocation.getLongitude()));

        return clinicApi.updateAttendanceSetting(params);
    }

    //获取全部WIFI
    public static Call<BaseResponse<List<WifiSaveBean>>> queryWifiList(String clinicId, String id) {
        // id is sent as attendanceGroupId.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17222");
        params.put("clinicId", clinicId);
        params.put("attendanceGroupId", id);

        return clinicApi.getWifiList(params);
    }

    //获取防作弊策略
    public static Call<BaseResponse<AttendanceCheatPreventBean>> queryCheatPreventSetting(String clinicId) {
        // Sends only the clinic.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17220");
        params.put("clinicId", clinicId);

        return clinicApi.queryCheatPreventSetting(params);
    }

    //配置防作弊策略
    public static Call<BaseResponse> postCheatPreventType(String clinicId, String preventType) {
        // preventType is sent as given through clinicApi.postBase.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17221");
        params.put("clinicId", clinicId);
        params.put("preventType", preventType);

        return clinicApi.postBase(params);
    }

    /**
     * wifiOptions is one prebuilt string sent as wifiList.
     */
    public static Call<BaseResponse<String>> saveWifiList(String clinicId, String groupId, String wifiOptions) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17223");
        params.put("clinicId", clinicId);
        params.put("attendanceGroupId", groupId);
        params.put("wifiList", wifiOptions);

        return clinicApi.saveWifiList(params);
    }

    //查询考勤报表
    public static Call<BaseResponse<ArrayList<AddtendanceReportBean>>> queryAttendanceReport(String clinicId, String startData, String endData) {
        // Both dates are always sent.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17200");
        params.put("clinicId", clinicId);
        params.put("startDate", startData);
        params.put("endDate", endData);
        return clinicApi.getAttendanceReport(params);
    }

    //查询个人当日考勤
    public static Call<DailyAttendanceResponse> queryDoctorSignInDetail(String targetUserId, String clinicId, String day) {
        // day is sent as both startDate and endDate, which gives a one-day range; statusFilter is
        // fixed at 1.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17116");
        params.put("targetUserId", targetUserId);
        params.put("clinicId", clinicId);
        params.put("startDate", day);
        params.put("endDate", day);
        params.put("statusFilter", "1");
        return clinicApi.getDoctorSignInDetail(params);
    }

    //查询管理员考勤数据
    public static Call<ManagerSignInResponse> queryManagerAttendance(String clinicId, String startData, String endData) {
        // Sends the clinic and date range.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17112");
        params.put("clinicId", clinicId);
        params.put("startDate", startData);
        params.put("endDate", endData);
        return clinicApi.getManagerAttendanceData(params);
    }

    /**
     * groupId goes as paramType and id as parameterCode.
     */
    public static Call<BaseResponse<List<BaseSettingBean>>> queryBaseSettings(String clinicId, String groupId, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37024");
        params.put("clinicId", clinicId);
        params.put("paramType", groupId);
        params.put("parameterCode", id);

        return clinicApi.getBaseSettingData(params);
    }

    // =================================================================================
    // 地址
    // =================================================================================

    //省市区字典
    public static Call<BaseResponse<ArrayList<PatientAddressBean>>> queryAddressDict(String dataType, String proviceId, String cityId) {
        // proviceId goes as provinceSignature and cityId as citySignature.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "18001");
        params.put("dataType", dataType);
        params.put("provinceSignature", proviceId);
        params.put("citySignature", cityId);

        return clinicApi.getAddressDict(params);
    }

    // =================================================================================
    // 结算
    // =================================================================================

    public static Call<SettlementDetailResponse> querySettlementBillList(String settleId, String prdBelongClinicId) {
        // Sends the settlement and the clinic the products belong to.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "34002");
        params.put("settleId", settleId);
        params.put("prdBelongClinicId", prdBelongClinicId);

        return wanjiaApi.getStlBillList(params);
    }

    /**
     * frameNumber goes as frameAgreementNo and subProtocolNumber as subAgreementNo.
     */
    public static Call<SettlementBillAgreementResponse> querySettlementBillAgreement(String frameNumber, String subProtocolNumber, String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "34003");
        params.put("frameAgreementNo", frameNumber);
        params.put("subAgreementNo", subProtocolNumber);
        params.put("clinicId", clinicId);

        return wanjiaApi.getSettlementBillAgreement(params);
    }

    /**
     * Sends only the title.
     */
    public static Call<SettlementInvoiceResponse> querySettlementInvoice(String title) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "34004");
        params.put("title", title);

        return wanjiaApi.getStlInvoice(params);
    }

    /**
     * Code 34006 with settleId alone.
     */
    public static Call<BaseResponse<String>> confirmSettlement(String settleId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "34006");
        params.put("settleId", settleId);

        return wanjiaApi.postStringBase(params);
    }

    /**
     * Code 34005 with settleId and rejectDesc.
     */
    public static Call<BaseResponse<String>> rejectSettlement(String settleId, String rejectDesc) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "34005");
        params.put("settleId", settleId);
        params.put("rejectDesc", rejectDesc);

        return wanjiaApi.postStringBase(params);
    }

    // =================================================================================
    // 保险
    // =================================================================================

    public static Call<BaseResponse<List<FreeInsuranceRecordBean>>> queryFreeInsuranceRecords(String loginUserType) {
        // This method and queryPaidInsuranceRecords send the same loginUserType field, with codes
        // 25011 and 25012.
        HashMap<String, String> params = new HashMap<>();
        params.put("app_code", "25011");
        params.put("loginUserType", loginUserType);

        return wanjiaApi.getFreeInsuranceRecordList(params);
    }

    /**
     * Code 25012, same field.
     */
    public static Call<BaseResponse<List<PaidInsuranceRecordBean>>> queryPaidInsuranceRecords(String loginUserType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_code", "25012");
        params.put("loginUserType", loginUserType);

        return wanjiaApi.getPaidInsuranceRecordList(params);
    }

    //文件下载
    public static Call<ResponseBody> downloadFile(String url) {
        // Passes the URL to publicApi.fileDownload, so publicApi must be initialized.
        return publicApi.fileDownload(url);
    }

    // =================================================================================
    // 积分中心
    // =================================================================================

    public static Call<CreditsOverrideResponse> queryCreditOverview(String casUuid, String clinicId) {
        // Sends the user and clinic.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46001");
        params.put("casUuid", casUuid);
        params.put("clinicId", clinicId);

        return wanjiaApi.getCreditOverView(params);
    }

    /**
     * Code 46002 includes clinicId, while convertCredits with 46003 does not; both go to
     * creditConvertAction.
     */
    public static Call<BaseResponse<Boolean>> convertClinicCredits(String clinicId, String casUuid, String pointScore) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46002");
        params.put("clinicId", clinicId);
        params.put("pointScore", pointScore);
        params.put("casUuid", casUuid);
        return wanjiaApi.creditConvertAction(params);
    }

    /**
     * Code 46003, no clinic.
     */
    public static Call<BaseResponse<Boolean>> convertCredits(String casUuid, String pointScore) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46003");
        params.put("pointScore", pointScore);
        params.put("casUuid", casUuid);
        return wanjiaApi.creditConvertAction(params);
    }

    /**
     * Sends only casUuid.
     */
    public static Call<BaseResponse<List<CreditSignInRecordBean>>> creditSignIn(String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46005");
        params.put("casUuid", casUuid);
        return wanjiaApi.creditSignIn(params);
    }

    /**
     * roleKey is sent as given.
     */
    public static Call<CreditsTaskResponse> queryCreditTasks(String casUuid, String clinicId, String roleKey) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46016");
        params.put("casUuid", casUuid);
        params.put("clinicId", clinicId);
        params.put("roleKey", roleKey);
        return wanjiaApi.getCreditTask(params);
    }

    /**
     * Sends the task order and user.
     */
    public static Call<BaseResponse<String>> receiveCreditTask(String taskOrderId, String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46014");
        params.put("taskOrderId", taskOrderId);
        params.put("casUuid", casUuid);
        return wanjiaApi.postStringBase(params);
    }

    /**
     * cityCode is optional; paging goes as pageNo and pageSize.
     */
    public static Call<CreditsHotServiceResponse> queryCreditHotServices(String casUuid, String clinicId, int curPage, int pageSize, String cityCode) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46024");
        if (!TextUtils.isEmpty(cityCode)) {
            params.put("cityCode", cityCode);
        }
        params.put("casUuid", casUuid);
        params.put("clinicId", clinicId);
        params.put("pageNo", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pageSize));

        return wanjiaApi.getHotService(params);
    }

    /**
     * Sends the user and clinic.
     */
    public static Call<CreditsBannerResponse> queryCreditBanners(String casUuid, String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46008");
        params.put("casUuid", casUuid);
        params.put("clinicId", clinicId);

        return wanjiaApi.getBannerData(params);
    }

    /**
     * Paging goes as pageNo and pageSize.
     */
    public static Call<CreditsGetResponse> queryCreditsGetList(String clinicId, String casUuid, int curPage, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46006");
        params.put("clinicId", clinicId);
        params.put("pageNo", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("casUuid", casUuid);

        return wanjiaApi.getCretitsGetList(params);
    }

    /**
     * Same fields as queryCreditsGetList, with code 46017.
     */
    public static Call<CreditsConvertResponse> queryCreditsConvertList(String clinicId, String casUuid, int curPage, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46017");
        params.put("clinicId", clinicId);
        params.put("pageNo", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("casUuid", casUuid);

        return wanjiaApi.getCreditsConvertList(params);
    }

    /**
     * pageNo and pageSize arrive already as strings; status passes through StringUtils2.valueOf.
     */
    public static Call<CreditOrderResponse> queryCreditOrderList(String casUuid, String pageNo, String pageSize, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46012");
        params.put("casUuid", casUuid);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("status", StringUtils2.valueOf(status));
        return wanjiaApi.getCreditOrderList(params);
    }

    /**
     * Sends the order and user.
     */
    public static Call<CreditOrderDetailResponse> queryCreditOrderDetail(String orderId, String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46028");
        params.put("orderId", orderId);
        params.put("casUuid", casUuid);
        return wanjiaApi.getCreditsOrderDetail(params);
    }

    /**
     * Sends the product and clinic.
     */
    public static Call<BaseResponse<GoodDetailBean>> queryCreditGoodsDetail(String prdId, String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46022");
        params.put("prdId", prdId);
        params.put("clinicId", clinicId);
        return wanjiaApi.getCreditGoodsDetial(params);
    }

    /**
     * prdNum is sent as a decimal string, and busiAddressId is optional.
     */
    public static Call<BaseResponse<String>> exchangeCreditGoods(String casUuid, String prdId, int prdNum, String clinicId, String busiAddressId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46027");
        params.put("casUuid", casUuid);
        params.put("prdId", prdId);
        params.put("prdNum", String.valueOf(prdNum));
        params.put("clinicId", clinicId);
        if (!TextUtils.isEmpty(busiAddressId)) {
            params.put("busiAddressId", busiAddressId);
        }
        return wanjiaApi.postStringBase(params);
    }

    /**
     * Code 46029, keyed by orderNo.
     */
    public static Call<BaseResponse> cancelCreditOrder(String orderNo, String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46029");
        params.put("orderNo", orderNo);
        params.put("casUuid", casUuid);
        return wanjiaApi.cancelOrder(params);
    }

    /**
     * Code 46030 through wanjiaApi.postBase.
     */
    public static Call<BaseResponse> postCreditOrder(String casUuid, String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46030");
        params.put("orderNo", orderNo);
        params.put("casUuid", casUuid);
        return wanjiaApi.postBase(params);
    }

    /**
     * orderNo is sent twice, under wanjiaTransNo and under orderNo.
     */
    public static Call<WXPayResponse> queryWXPayInfo(String casUuid, String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46031");
        params.put("wanjiaTransNo", orderNo);
        params.put("casUuid", casUuid);
        params.put("orderNo", orderNo);
        return wanjiaApi.postWXPayInfo(params);
    }

    /**
     * Delegates to queryWXPayInfo unchanged.
     */
    public static Call<WXPayResponse> queryWeChatPayInfo(String casUuid, String orderNo) {
        return queryWXPayInfo(casUuid, orderNo);
    }

    /**
     * Sends only orderNo.
     */
    public static Call<ExpressTrackResponse> queryExpressTrack(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46032");
        params.put("orderNo", orderNo);
        return wanjiaApi.getExpressTrack(params);
    }

    /**
     * Code 46033, keyed by orderNo.
     */
    public static Call<BaseResponse> confirmCreditOrderReceived(String orderNo, String casUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46033");
        params.put("orderNo", orderNo);
        params.put("casUuid", casUuid);
        return wanjiaApi.comfirmReceived(params);
    }

    /**
     * Sends the transaction number and user.
     */
    public static Call<BaseResponse> postWanjiaTrans(String casUuid, String wanjiaTransNo) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46034");
        params.put("wanjiaTransNo", wanjiaTransNo);
        params.put("casUuid", casUuid);
        return wanjiaApi.postBase(params);
    }

    /**
     * The map carries only the app_code.
     */
    public static Call<BaseResponse<ArrayList<ProvideGoodsCityBean>>> queryProvideGoodsCities() {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46023");

        return wanjiaApi.getProvideGoodsCity(params);
    }

    // 无 id 时新增收货地址，有 id 时修改
    public static Call<BaseResponse<String>> saveCreditAddress(String id, CreditAddressInfo info) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(id)) {
            params.put("app_code", "46018");
        } else {
            params.put("app_code", "46019");
            params.put("id", id);
        }
        // The address fields are put without null checks; postCode is added only when non-empty.
        params.put("consignee", info.consignee);
        params.put("provinceId", info.provinceId);
        params.put("cityId", info.cityId);
        params.put("disTrictId", info.disTrictId);
        params.put("address", info.address);
        params.put("consigneeMobile", info.consigneeMobile);
        if (!TextUtils.isEmpty(info.postCode)) {
            params.put("postCode", info.postCode);
        }
        // Signed after the address fields, so signParams also adds the session casUuid when logged
        // in.
        signParams(params);
        return wanjiaApi.modAddress(params);
    }

    //收货地址删除
    public static Call<BaseResponse> removeCreditItem(String casUuid, String id) {
        // removeCreditItem and dismissCreditItem send the same two fields and differ only in code,
        // 46021 and 46020.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46021");
        params.put("casUuid", casUuid);
        params.put("id", id);

        return wanjiaApi.postBase(params);
    }

    //收货地址设置默认
    public static Call<BaseResponse> dismissCreditItem(String casUuid, String id) {
        // Code 46020, same fields.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46020");
        params.put("casUuid", casUuid);
        params.put("id", id);

        return wanjiaApi.postBase(params);
    }

    //查询区域
    public static Call<BaseResponse<ArrayList<CreditAreaBean>>> queryAddressAreas(String id) {
        // id goes as pid and only when non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46026");

        if (!TextUtils.isEmpty(id)) {
            params.put("pid", id);
        }

        return wanjiaApi.getAddress(params);
    }

    //查询地址列表
    public static Call<AdressListResponse> queryAddressList(String casUuid) {
        // Sends only casUuid.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "46025");
        params.put("casUuid", casUuid);

        return wanjiaApi.getAddressList(params);
    }

    // =================================================================================
    // 订单
    // =================================================================================

    public static Call<OrderResultResponse> submitCombineOrder(String healthClinicCode, String parm) {

        // healthClinicCode goes as clinicId and parm as postData; plat is fixed at app, and the
        // map is signed.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "40201");
        params.put("clinicId", healthClinicCode);
        params.put("plat", "app");
        params.put("postData", parm);
        signParams(params);

        return clinicApi.submitCombineNewOrder(params);
    }

    /**
     * Same shape as submitCombineOrder, with code 40202, and also signed.
     */
    public static Call<OrderResultResponse> modifyOrdinaryAppointment(String clinicId, String modifyParams) {
        Map<String, String> params = new HashMap<>();

        params.put("app_code", "40202");
        params.put("clinicId", clinicId);
        params.put("plat", "app");
        params.put("postData", modifyParams);

        signParams(params);
        return clinicApi.modifyOrdinaryAppointment(params);
    }

    // =================================================================================
    // 口腔
    // =================================================================================

    public static Call<BaseResponse<List<ToothInspectionProjectBean>>> queryToothInspectionProjects(String clinicId) {
        // Sends only the clinic.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37021");
        params.put("clinicId", clinicId);

        return clinicApi.getToothInspectionProject(params);
    }

    /**
     * Sends the examination and tooth ids through clinicApi.postBase.
     */
    public static Call<BaseResponse> saveToothRecord(String dentalExaminationId, String toothId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37023");
        params.put("dentalExaminationId", dentalExaminationId);
        params.put("toothId", toothId);

        return clinicApi.postBase(params);
    }

    /**
     * Sends only the clinic.
     */
    public static Call<BaseResponse<List<ToothFirstHandleProjectBean>>> queryToothFirstHandleProjects(String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37018");
        params.put("clinicId", clinicId);

        return clinicApi.getToothFirstHandleProject(params);
    }

    /**
     * curPage goes as currentPage and size as pageSize, both built by concatenation.
     */
    public static Call<ToothSecondHandleProjectResponse> queryToothSecondHandleProjects(String clinicId, String treatmentTypeId, int curPage, int size) {
        HashMap<String, String> params = new HashMap<>();

        params.put("app_code", "37019");
        params.put("clinicId", clinicId);
        params.put("treatmentTypeId", treatmentTypeId);
        params.put("currentPage", curPage + "");
        params.put("pageSize", size + "");

        return clinicApi.getToothSecondHandleProject(params);
    }

    //保存牙位治疗记录
    public static Call<ToothSecondHandleProjectResponse> saveMouthTreatment(String clinicId, String empiId, String treatment, String dental) {
        // treatment and dental are prebuilt strings, and the map is signed.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "37022");
        params.put("clinicId", clinicId);
        params.put("empiId", empiId);
        params.put("treatment", treatment);
        params.put("dental", dental);
        signParams(params);
        return clinicApi.saveMouthTreatment(params);
    }

    // =================================================================================
    // 疾病库
    // =================================================================================

    public static Call<DiseaseLibraryListResponse> queryDiseaseLibraryList() {
        // The map carries only the app_code.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "47001");
        return wanjiaApi.getDiseaseLibraryList(params);
    }

    /**
     * Paging goes as pageNo and pageSize.
     */
    public static Call<DiseaseLibrarySearchResponse> searchDiseases(int pageNo, int pageSize, String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "47002");
        params.put("keyword", keyword);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        return wanjiaApi.getDiseaseSearch(params);
    }

    /**
     * Sends only diseaseId.
     */
    public static Call<DiseaseDetailResponse> queryDiseaseDetail(String diseaseId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "47003");
        params.put("diseaseId", diseaseId);
        return wanjiaApi.getDiseaseDetail(params);
    }

    // =================================================================================
    // 协议
    // =================================================================================

    public static Call<BaseResponse<List<ProtocolItemBean>>> queryProtocolList() {
        // The map carries only the app_code.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "50001");

        return wanjiaApi.getProtocolList(params);
    }

    /**
     * Sends only agreementId.
     */
    public static Call<ProtocolStatusResponse> queryProtocolStatus(String agreementId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "50002");
        params.put("agreementId", agreementId);
        return wanjiaApi.getProtocolStatus(params);
    }

    /**
     * The protocol string is sent as paramJson.
     */
    public static Call<BaseResponse<String>> postProtocolParams(String protocol) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "50003");
        params.put("paramJson", protocol);

        return wanjiaApi.postStringBase(params);
    }

    // =================================================================================
    // 药品与库存
    // =================================================================================

    public static Call<DrugInitListResponse> queryDrugInitList(String clinicId, String keyWord, int curPage, int pageSize) {
        // Paging uses curPage, and the search text goes under keyWord.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "45001");
        params.put("clinicId", clinicId);
        params.put("keyWord", keyWord);
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pageSize));
        return clinicApi.getDrugInitList(params);
    }

    /**
     * Looks up by drugId within the clinic.
     */
    public static Call<BaseResponse<DrugInitBean>> queryDrugDetailById(String clinicId, String drugId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "45002");
        params.put("clinicId", clinicId);
        params.put("drugId", drugId);
        return clinicApi.getDrugDetailById(params);
    }

    /**
     * Looks up by scanned barcode.
     */
    public static Call<QrScanMedicineResponse> queryDrugDetailByBarCode(String clinicId, String drugBarCode) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "45003");
        params.put("clinicId", clinicId);
        params.put("drugBarCode", drugBarCode);

        return clinicApi.getDrugDetailByBarCode(params);
    }

    /**
     * dictDrug is one prebuilt string.
     */
    public static Call<BaseResponse<String>> saveDictDrug(String clinicId, String dictDrug) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "45004");
        params.put("clinicId", clinicId);
        params.put("dictDrug", dictDrug);
        return clinicApi.postStringBase(params);
    }

    /**
     * No clinic field; paging only.
     */
    public static Call<DrugDosageListResponse> queryDrugDosageList(int curPage, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "45005");
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pageSize));
        return clinicApi.getDrugDosageList(params);
    }

    /**
     * keyWord is optional, and pageSize is fixed at 20.
     */
    public static Call<MedicalFactoryResponse> queryMedicalFactories(String clinicId, int curPage, String keyWord) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "45006");
        params.put("clinicId", clinicId);
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyWord", keyWord);
        }
        params.put("curPage", "" + curPage);
        params.put("pageSize", "20");
        return clinicApi.getMedicalFactory(params);
    }

    /**
     * keyWord is sent without a check; paging uses curPage.
     */
    public static Call<DrugInitListResponse> queryDrugStorageList(String keyWord, int curPage, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "45007");
        params.put("keyWord", keyWord);
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pageSize));
        return clinicApi.getDrugStorageList(params);
    }

    /**
     * Passes the code and clinic as direct arguments.
     */
    public static Call<InventoryReponse> queryInventoryCount(String clinicId) {
        return clinicApi.getInventoryCount("17073", clinicId);
    }

    /**
     * Every filter, and goodsId, is left out when empty; paging is always sent. Limits are already
     * strings, sent as given.
     */
    public static Call<InventoryMedicatonResponse> queryInventoryMedications(String clinicId, String searchText, String inventoryUpperLimit,
                                                                             String inventoryLowerLimit, String retailUpperLimit,
                                                                             String retailLowerLimit, String goodsProp, String zeroFlag,
                                                                             String warnFlag, int pageNo, int pageSize, String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17074");
        params.put("clinicId", clinicId);
        if (!TextUtils.isEmpty(searchText)) {
            params.put("searchText", searchText);
        }
        if (!TextUtils.isEmpty(inventoryUpperLimit)) {
            params.put("inventoryUpperLimit", inventoryUpperLimit);
        }
        if (!TextUtils.isEmpty(inventoryLowerLimit)) {
            params.put("inventoryLowerLimit", inventoryLowerLimit);
        }
        if (!TextUtils.isEmpty(retailUpperLimit)) {
            params.put("retailUpperLimit", retailUpperLimit);
        }
        if (!TextUtils.isEmpty(retailLowerLimit)) {
            params.put("retailLowerLimit", String.valueOf(retailLowerLimit));
        }
        if (!TextUtils.isEmpty(goodsProp)) {
            params.put("goodsProp", goodsProp);
        }
        if (!TextUtils.isEmpty(zeroFlag)) {
            params.put("zeroFlag", zeroFlag);
        }
        if (!TextUtils.isEmpty(warnFlag)) {
            params.put("warnFlag", warnFlag);
        }
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(goodsId)) {
            params.put("goodsId", goodsId);
        }
        return clinicApi.getInventoryMedicationList(params);
    }

    /**
     * searchText is sent without a check.
     */
    public static Call<MedicationSearchResponse> searchMedication(String clinicId, String searchText) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17075");
        params.put("clinicId", clinicId);
        params.put("searchText", searchText);
        return clinicApi.searchMedication(params);
    }

    /**
     * Paging sends only pageNo.
     */
    public static Call<MedicationInOutResponse> queryMedicationInOutList(String clinicId, String goodsId, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17076");
        params.put("clinicId", clinicId);
        params.put("goodsId", goodsId);
        params.put("pageNo", String.valueOf(pageNo));
        return clinicApi.getInventoryMedicationInOutList(params);
    }

    /**
     * Paging sends only pageNo.
     */
    public static Call<MedicationBatchResponse> queryMedicationBatchList(String clinicId, String inventoryId, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17077");
        params.put("clinicId", clinicId);
        params.put("inventoryId", inventoryId);
        params.put("pageNo", String.valueOf(pageNo));
        return clinicApi.getInventoryMedicationBatchList(params);
    }

    /**
     * Both dates and paging are always sent.
     */
    public static Call<InventoryRecordResponse> queryInventoryRecords(String clinicId, String beginDate, String endDate, int pageNo, int pageSize) {
        Map<String, String> params = new HashMap<>(6);
        params.put("app_code", "17081");
        params.put("clinicId", clinicId);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        return clinicApi.getInventoryRecordList(params);
    }

    /**
     * Sends the stock-take and clinic.
     */
    public static Call<BaseResponse<List<InventoryRecordDetailBean>>> queryInventoryRecordDetails(String clinicId, String stockTakeId) {
        Map<String, String> params = new HashMap<>(2);
        params.put("app_code", "17082");
        params.put("stockTakeId", stockTakeId);
        params.put("clinicId", clinicId);
        return clinicApi.getInventoryRecordDetailList(params);
    }

    /**
     * This method and queryMedicinePrescriptions fix pageSize at 20.
     */
    public static Call<MedicineRecordResponse> queryMedicineRecords(String clinicId, String beginDate, String endDate, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17083");
        params.put("clinicId", clinicId);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        return clinicApi.getMedicineRecordData(params);
    }

    /**
     * Same fields as queryMedicineRecords, with code 17084.
     */
    public static Call<MedicinePrescriptionResponse> queryMedicinePrescriptions(String clinicId, String beginDate, String endDate, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17084");
        params.put("clinicId", clinicId);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        return clinicApi.getMedicinePrescription(params);
    }

    /**
     * countType is sent as given.
     */
    public static Call<BaseResponse<List<InventoryBean>>> queryInventoryInOutStatics(String clinicId, String countType, String startDate, String endDate) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17097");
        params.put("clinicId", clinicId);
        params.put("countType", countType);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return clinicApi.getInventoryInOutStatics(params);
    }

    /**
     * Looks up by scanned barcode.
     */
    public static Call<BaseResponse<List<InventoryInDrugBean>>> queryInventoryInDrugByBarCode(String clinicId, String drugBarCode) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17702");
        params.put("clinicId", clinicId);
        params.put("drugBarCode", drugBarCode);
        return clinicApi.getInventoryInDrugByBarCode(params);
    }

    //入库
    public static Call<BaseResponse<String>> createStockInOrder(String clinicId, String inboundId, String inDate, String inType,
                                                                String invoiceNum, String totalPrice, String vendorId,
                                                                String vendorName, String remark, String lstItems) {
        // inboundId is sent only when not empty. userName is the session display name through
        // StringUtils2.valueOf, and the map is signed last.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17703");
        params.put("clinicId", clinicId);
        params.put("inDate", inDate);
        params.put("inType", inType);
        params.put("invoiceNum", invoiceNum);
        params.put("totalPrice", totalPrice);
        params.put("vendorId", vendorId);
        params.put("vendorName", vendorName);
        params.put("remark", remark);
        if (!StringUtils.isEmpty(inboundId)) {
            params.put("inboundId", inboundId);
        }
        params.put("lstItems", lstItems);
        params.put("userName", StringUtils2.valueOf(UserSession.getInstance().getDisplayName()));
        signParams(params);

        return clinicApi.creatStockInOrder(params);
    }

    /**
     * Sends the document and clinic.
     */
    public static Call<StockInRecordDetailResponse> queryStockInRecordDetail(String docId, String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17704");
        params.put("docId", docId);
        params.put("clinicId", clinicId);
        return clinicApi.getStockInRecordDetail(params);
    }

    // 按类型处理出入库单据：1、2、4 以 docId 提交，3 以 outboundId 提交；1、3 附带操作人
    public static Call<BaseResponse<String>> postStockDocAction(String clinicId, String docId, int actionType) {
        Map<String, String> params = new HashMap<>();
        params.put("clinicId", clinicId);
        switch (actionType) {
            case 1:
                params.put("docId", docId);
                params.put("app_code", "17705");
                params.put("userName", StringUtils2.valueOf(UserSession.getInstance().getDisplayName()));
                break;
            case 2:
                params.put("docId", docId);
                params.put("app_code", "17706");
                break;
            case 3:
                params.put("app_code", "17709");
                params.put("outboundId", docId);
                params.put("userName", StringUtils2.valueOf(UserSession.getInstance().getDisplayName()));
                break;
            case 4:
                params.put("docId", docId);
                params.put("app_code", "17711");
                break;
            // An unknown actionType leaves the map with only clinicId and no app_code.
            default:
                break;
        }
        return clinicApi.postStringBase(params);
    }

    /**
     * barCode is sent under that key.
     */
    public static Call<BaseResponse<List<InventoryOutDrugBean>>> queryInventoryOutDrugByBarCode(String clinicId, String barCode) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17707");
        params.put("clinicId", clinicId);
        params.put("barCode", barCode);
        return clinicApi.getInventoryOutDrugByBarCode(params);
    }

    //出库
    public static Call<BaseResponse<String>> createStockOutOrder(String clinicId, String clinicDeptId, String employeeId, String outDate,
                                                                 String outType, String totalPrice, String items, String outboundId,
                                                                 String remark) {
        // clinicDeptId, employeeId and outboundId are optional. userName comes from the session
        // display name, and the map is signed after every field.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17708");
        params.put("clinicId", clinicId);
        if (!StringUtils.isEmpty(clinicDeptId)) {
            params.put("clinicDeptId", clinicDeptId);
        }
        if (!StringUtils.isEmpty(employeeId)) {
            params.put("employeeId", employeeId);
        }
        params.put("outDate", outDate);
        params.put("outType", outType);
        params.put("totalPrice", totalPrice);
        params.put("items", items);
        if (!StringUtils.isEmpty(outboundId)) {
            params.put("outboundId", outboundId);
        }
        params.put("remark", remark);
        params.put("userName", StringUtils2.valueOf(UserSession.getInstance().getDisplayName()));
        signParams(params);
        return clinicApi.createOutOrder(params);
    }

    /**
     * Sends the document and clinic.
     */
    public static Call<StockOutRecordDetailResponse> queryStockOutRecordDetail(String docId, String clinicId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17710");
        params.put("docId", docId);
        params.put("clinicId", clinicId);
        return clinicApi.getStockOutRecordDetail(params);
    }

    /**
     * content is always sent, and pageSize is fixed at 20.
     */
    public static Call<StockInDrugSupplierResponse> queryMedicalSuppliers(String clinicId, int currentPage, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17713");
        params.put("clinicId", clinicId);
        params.put("content", content);
        params.put("currentPage", "" + currentPage);
        params.put("pageSize", "20");
        return clinicApi.getMedicalSupplier(params);
    }

    /**
     * isIn picks 17714 for stock-in and 17715 for stock-out.
     */
    public static Call<InventoryInOutDetailResponse> queryInventoryDetailList(boolean isIn, String clinicId, String startDate, String endDate,
                                                                              int currentPage, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", isIn ? "17714" : "17715");
        params.put("clinicId", clinicId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        return clinicApi.getInventoryDetailListData(params);
    }

    /**
     * One code, 17717, serves both directions; type is 0 for stock-in and 1 for stock-out.
     */
    public static Call<InventoryInOutDetailAmountResponse> queryInventoryDetailAmount(boolean isIn, String clinicId, String startDate, String endDate) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "17717");
        params.put("type", isIn ? "0" : "1");
        params.put("clinicId", clinicId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return clinicApi.getInventoryDetailAmount(params);
    }

    /**
     * type 0 selects 17725, and any other value selects 17724.
     */
    public static Call<StockUpdateRecordResponse> queryStockUpdateRecords(int type, String clinicId, String beginDate, String endDate,
                                                                          int pageNo, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", type == 0 ? "17725" : "17724");
        params.put("clinicId", clinicId);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        return clinicApi.getStockRecordList(params);
    }

    // =================================================================================
    // 应用
    // =================================================================================

    public static Call<PrivacyResponse> gePrivacyUpdate() {
        // Goes through publicApi with only the app_code.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "00001");

        return publicApi.gePrivacyUpdate(params);
    }

    //检测更新
    public static Call<AppCheckUpdateResponse> checkAppUpdate() {
        // releasePlatform and appNameCode are fixed, and market_channel comes from StringUtils2.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "16007");
        params.put("releasePlatform", "01");
        params.put("appNameCode", "02");
        params.put("market_channel", StringUtils2.getMarketChannel());

        return publicApi.getAppCheckUpdate(params);
    }

    // 快捷收费记录：按关键字、支付日期和支付方式筛选（44023，与 queryQuickChargeRecords 同一接口）
    public static Call<QuickChargeRecordResponse> getQuickChargeRecords(String clinicId, int currentPage, int pageSize, String keyword,
                                                                        String dateFrom, String dateTo, String payType) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "44023");
        params.put("clinicId", clinicId);
        // Paging is always sent; here currentPage comes before pageSize in the arguments, the
        // reverse of queryQuickChargeRecords.
        params.put("pageSize", String.valueOf(pageSize));
        params.put("currentPage", String.valueOf(currentPage));
        // Optional filters are left out when empty.
        if (!TextUtils.isEmpty(dateFrom)) {
            params.put("payDateStart", dateFrom);
        }
        if (!TextUtils.isEmpty(dateTo)) {
            params.put("payDateEnd", dateTo);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(payType)) {
            params.put("payType", payType);
        }
        return clinicApi.getQuickChargeRecordList(params);
    }
}
