/*
 * Declares the Retrofit service interface through which the app reaches its backend. Every method
 * targets the same relative path "app.do?" under the Retrofit instance's base URL; only
 * fileDownload takes a full URL of its own. Because the path never changes, the server can tell
 * requests apart only by HTTP method and parameters, passed either as named @Query arguments or as
 * a map the caller builds. Most methods put their parameters in the URL query string.
 * @FormUrlEncoded methods put @Field and @FieldMap values in a form body, and @Multipart methods
 * upload one file part plus a map of named parts. Each method only returns an unstarted Call,
 * which the caller runs once with execute or enqueue; the registered converter turns the reply
 * into the declared response class.
 */
package com.braravan.clinic.app.model.net;

import com.braravan.clinic.app.bean.AddtendanceReportBean;
import com.braravan.clinic.app.bean.AddtendanceReportDetailBean;
import com.braravan.clinic.app.bean.AppointPatientInfoOuterBean;
import com.braravan.clinic.app.bean.AppointRecordByPeriodBean;
import com.braravan.clinic.app.bean.ArrearageAndRepairBean;
import com.braravan.clinic.app.bean.AttendanceCheatPreventBean;
import com.braravan.clinic.app.bean.AttendanceGroupBean;
import com.braravan.clinic.app.bean.AttendanceSettingBean;
import com.braravan.clinic.app.bean.BaseSettingBean;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.bean.ClinicProduceBean;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.bean.CreditAreaBean;
import com.braravan.clinic.app.bean.CreditSignInRecordBean;
import com.braravan.clinic.app.bean.CustomerAppointmentBean;
import com.braravan.clinic.app.bean.DepartmentBean;
import com.braravan.clinic.app.bean.DictionaryBean;
import com.braravan.clinic.app.bean.DoctorAppointmentStatusByPeriodBean;
import com.braravan.clinic.app.bean.DoctorCanBeAppointedBean;
import com.braravan.clinic.app.bean.DoctorScheduleWithTimeSpanBean;
import com.braravan.clinic.app.bean.DoctorSignInBean;
import com.braravan.clinic.app.bean.DoctorWorkloadBean;
import com.braravan.clinic.app.bean.DoctorWorkloadDetailBean;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.bean.DrugMaterialUnitBean;
import com.braravan.clinic.app.bean.DynamicCodeBean;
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
import com.braravan.clinic.app.bean.HealthProductAppointDateRangeBean;
import com.braravan.clinic.app.bean.HealthProductEqualPriceProductBean;
import com.braravan.clinic.app.bean.HerbalMedicinePatternBean;
import com.braravan.clinic.app.bean.InsuranceBeanViaCMS;
import com.braravan.clinic.app.bean.InventoryBean;
import com.braravan.clinic.app.bean.InventoryInDrugBean;
import com.braravan.clinic.app.bean.InventoryOutDrugBean;
import com.braravan.clinic.app.bean.InventoryRecordDetailBean;
import com.braravan.clinic.app.bean.InventoryTotalBean;
import com.braravan.clinic.app.bean.MakeHerbalBean;
import com.braravan.clinic.app.bean.MedicationCalendarBean;
import com.braravan.clinic.app.bean.MobileChargeBean;
import com.braravan.clinic.app.bean.MobileChargeDetailNewBean;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.bean.MobileChargeRefundPayRecordBean;
import com.braravan.clinic.app.bean.MsgGroup;
import com.braravan.clinic.app.bean.NewAnalysisReportBean;
import com.braravan.clinic.app.bean.PJOrderDetailBean;
import com.braravan.clinic.app.bean.PaidInsuranceRecordBean;
import com.braravan.clinic.app.bean.PatientAddressBean;
import com.braravan.clinic.app.bean.PatientAgesBean;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.PatientFromBean;
import com.braravan.clinic.app.bean.PatientGroupBean;
import com.braravan.clinic.app.bean.PatientTimesBean;
import com.braravan.clinic.app.bean.PinJianDepartmentBean;
import com.braravan.clinic.app.bean.PinJianHospitalBean;
import com.braravan.clinic.app.bean.ProtocolItemBean;
import com.braravan.clinic.app.bean.ProvideGoodsCityBean;
import com.braravan.clinic.app.bean.QuickBuyMedFeeBean;
import com.braravan.clinic.app.bean.QuickBuyMedPatientInfo;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.bean.RecipeMedicineSearchBean;
import com.braravan.clinic.app.bean.SmsTemplateBean;
import com.braravan.clinic.app.bean.ToothFirstHandleProjectBean;
import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.bean.TypeItem;
import com.braravan.clinic.app.bean.UserModelPermissionBean;
import com.braravan.clinic.app.bean.WaitFollowupBean;
import com.braravan.clinic.app.bean.WifiSaveBean;
import com.braravan.clinic.app.bean.YesterdayReportBean;
import com.braravan.clinic.app.model.response.AbnormalDateResponse;
import com.braravan.clinic.app.model.response.AddAttendGroupResponse;
import com.braravan.clinic.app.model.response.AdressListResponse;
import com.braravan.clinic.app.model.response.AnalysisReportResponse;
import com.braravan.clinic.app.model.response.AppCheckUpdateResponse;
import com.braravan.clinic.app.model.response.ApplicationListResponse;
import com.braravan.clinic.app.model.response.AppointmentTypeResponse;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.BusinessDataDaysResponse;
import com.braravan.clinic.app.model.response.BusinessDataHoursResponse;
import com.braravan.clinic.app.model.response.BusinessDataTodayResponse;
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
import com.braravan.clinic.app.model.response.CheckIsExistOrderResponse;
import com.braravan.clinic.app.model.response.CityAreaResponse;
import com.braravan.clinic.app.model.response.CityResponse;
import com.braravan.clinic.app.model.response.ClinicBaseInfoResponse;
import com.braravan.clinic.app.model.response.ClinicCertificateInfoResponse;
import com.braravan.clinic.app.model.response.ClinicCommntResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorScheduleByDayResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorScheduleInfoResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorsResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorsTreatDaysResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorsTreatHourResponse;
import com.braravan.clinic.app.model.response.ClinicInsuranceAuthenticationResponse;
import com.braravan.clinic.app.model.response.ClinicListResponse;
import com.braravan.clinic.app.model.response.ClinicOverallScoreResponse;
import com.braravan.clinic.app.model.response.ClinicProductAppointResponse;
import com.braravan.clinic.app.model.response.ClinicScoreCompareResponse;
import com.braravan.clinic.app.model.response.ClinicScoreResponse;
import com.braravan.clinic.app.model.response.ClinicStaffResponse;
import com.braravan.clinic.app.model.response.ClinicTCMDrugTypeCodeResponse;
import com.braravan.clinic.app.model.response.ConsultDetailServiceResponse;
import com.braravan.clinic.app.model.response.CreditOrderDetailResponse;
import com.braravan.clinic.app.model.response.CreditOrderResponse;
import com.braravan.clinic.app.model.response.CreditsBannerResponse;
import com.braravan.clinic.app.model.response.CreditsConvertResponse;
import com.braravan.clinic.app.model.response.CreditsEarnAllResponse;
import com.braravan.clinic.app.model.response.CreditsGetResponse;
import com.braravan.clinic.app.model.response.CreditsHotServiceResponse;
import com.braravan.clinic.app.model.response.CreditsOverrideResponse;
import com.braravan.clinic.app.model.response.CreditsTaskResponse;
import com.braravan.clinic.app.model.response.DailyAttendanceResponse;
import com.braravan.clinic.app.model.response.DayScheduleResponse;
import com.braravan.clinic.app.model.response.DiseaseDetailResponse;
import com.braravan.clinic.app.model.response.DiseaseLibraryListResponse;
import com.braravan.clinic.app.model.response.DiseaseLibrarySearchResponse;
import com.braravan.clinic.app.model.response.DoctorAdviceDetailResponse;
import com.braravan.clinic.app.model.response.DoctorBaseInfoResponse;
import com.braravan.clinic.app.model.response.DoctorCommntResponse;
import com.braravan.clinic.app.model.response.DoctorDepartmentResponse;
import com.braravan.clinic.app.model.response.DoctorEvaluationAllResponse;
import com.braravan.clinic.app.model.response.DoctorScheduleByDayResponse;
import com.braravan.clinic.app.model.response.DoctorScheduleByMonthResponse;
import com.braravan.clinic.app.model.response.DoctorScheduleByShiftResponse;
import com.braravan.clinic.app.model.response.DoctorScheduleDetailResponse;
import com.braravan.clinic.app.model.response.DoctorScoreResponse;
import com.braravan.clinic.app.model.response.DrugDosageListResponse;
import com.braravan.clinic.app.model.response.DrugInitListResponse;
import com.braravan.clinic.app.model.response.ExpressTrackResponse;
import com.braravan.clinic.app.model.response.FUSituationResponse;
import com.braravan.clinic.app.model.response.FastAcceptResponse;
import com.braravan.clinic.app.model.response.FastBuyMedicineResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitDaysResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitDetailResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitHoursResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitTodayResponse;
import com.braravan.clinic.app.model.response.FollowUpListResponse;
import com.braravan.clinic.app.model.response.FreeMessageRecordListResponse;
import com.braravan.clinic.app.model.response.GetDynamicCodeResponse;
import com.braravan.clinic.app.model.response.GetInsuranceResponse;
import com.braravan.clinic.app.model.response.HerbsDaysFreResponse;
import com.braravan.clinic.app.model.response.HerbsDecoctionMethodResponse;
import com.braravan.clinic.app.model.response.HerbsDrugNumResponse;
import com.braravan.clinic.app.model.response.InnerStaffClinicInfoResponse;
import com.braravan.clinic.app.model.response.InnerStaffInfoResponse;
import com.braravan.clinic.app.model.response.InsurancePolicyDetailResponse;
import com.braravan.clinic.app.model.response.InsurantResponse;
import com.braravan.clinic.app.model.response.InterfaceResp20106;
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
import com.braravan.clinic.app.model.response.MyPerformanceDayResponse;
import com.braravan.clinic.app.model.response.MyPerformanceHourResponse;
import com.braravan.clinic.app.model.response.MyPerformanceResponse;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;
import com.braravan.clinic.app.model.response.OrderResultResponse;
import com.braravan.clinic.app.model.response.PJOrderListResponse;
import com.braravan.clinic.app.model.response.PatientListInRecordResponse;
import com.braravan.clinic.app.model.response.PatientListResponse;
import com.braravan.clinic.app.model.response.PatientsClinicHomeResponse;
import com.braravan.clinic.app.model.response.PatientsHomeResponse;
import com.braravan.clinic.app.model.response.PinJianDoctorInfoResponse;
import com.braravan.clinic.app.model.response.PostReplyResponse;
import com.braravan.clinic.app.model.response.PrivacyResponse;
import com.braravan.clinic.app.model.response.ProtocolStatusResponse;
import com.braravan.clinic.app.model.response.QrScanMedicineResponse;
import com.braravan.clinic.app.model.response.QualicationResponse;
import com.braravan.clinic.app.model.response.QuickChargeCreateResponse;
import com.braravan.clinic.app.model.response.QuickChargeRecordResponse;
import com.braravan.clinic.app.model.response.RecipeHomeNewResponse;
import com.braravan.clinic.app.model.response.RecipeHomeResponse;
import com.braravan.clinic.app.model.response.RecommendBannerListResponse;
import com.braravan.clinic.app.model.response.RecruitResponse;
import com.braravan.clinic.app.model.response.RecruitUpdateResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.model.response.RelationApplyResponse;
import com.braravan.clinic.app.model.response.RelationApplySearchResponse;
import com.braravan.clinic.app.model.response.ReservationDetailResponse;
import com.braravan.clinic.app.model.response.ResumeDetailsResponse;
import com.braravan.clinic.app.model.response.ResumeGetResponse;
import com.braravan.clinic.app.model.response.ResumeSearchResponse;
import com.braravan.clinic.app.model.response.ResumeUpdateResponse;
import com.braravan.clinic.app.model.response.SearchCategoryResponse;
import com.braravan.clinic.app.model.response.ServerTimeResponse;
import com.braravan.clinic.app.model.response.SettlementBillAgreementResponse;
import com.braravan.clinic.app.model.response.SettlementBillOverallResponse;
import com.braravan.clinic.app.model.response.SettlementDetailResponse;
import com.braravan.clinic.app.model.response.SettlementInvoiceResponse;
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
import com.braravan.clinic.app.model.response.UpLoadImageResponse;
import com.braravan.clinic.app.model.response.UsageFrequencyResponse;
import com.braravan.clinic.app.model.response.VoiceFileUploadResponse;
import com.braravan.clinic.app.model.response.WJCertificationResponse;
import com.braravan.clinic.app.model.response.WXPayResponse;
import com.braravan.clinic.app.model.response.ZhiBoImResponse;
import com.braravan.clinic.app.model.response.ZhiBoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RestfulApi {

    /** ************************* 普通接口************************************/
    @GET("app.do?")
    Call<AppCheckUpdateResponse> getAppCheckUpdate(@QueryMap Map<String, String> requestParams);

    @GET("app.do?")
    Call<PrivacyResponse> gePrivacyUpdate(@QueryMap Map<String, String> requestParams);


    @POST("app.do?")
    Call<BaseResponse<List<HerbalMedicinePatternBean>>> getCmMedicinePatterns(@QueryMap Map<String, String> requestParams);
    /** *******************************中医处方接口**************************************/
    // 获取用药频率
    @POST("app.do?")
    Call<UsageFrequencyResponse> getUsageFrequency(@Query("app_code") String appCode,
                                                   @Query("clinicId") String clinicId);

    // 搜索协定
    @POST("app.do?")
    Call<MedicinePrescriptionResponse> getMedicinePrescription(@QueryMap Map<String, String> requestParams);

    /**
     * The reply is typed AbnormalDateResponse, not a calendar-status class, so callers must read
     * the result through AbnormalDateResponse's fields.
     */
    @POST("app.do?")
    Call<AbnormalDateResponse> getCalendarStatus(@QueryMap Map<String, String> requestParams);

    /**
     * All map entries are URL query parameters. The result is the dedicated MedicineRecordResponse
     * class rather than the generic BaseResponse envelope.
     */
    @POST("app.do?")
    Call<MedicineRecordResponse> getMedicineRecordData(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of MedicationCalendarBean inside BaseResponse. An empty list and a
     * missing list are different cases, and callers should handle both.
     */
    @POST("app.do?")
    Call<BaseResponse<List<MedicationCalendarBean>>> getCalendarDetail(@QueryMap Map<String, String> requestParams);


    /**
     * The status change is carried entirely in the query map; nothing goes in the body. The
     * outcome is read through ChangeStatusResponse.
     */
    @POST("app.do?")
    Call<ChangeStatusResponse> changeTreatmentStatus(@QueryMap Map<String, String> requestParams);

    // 保存
    @FormUrlEncoded
    @POST("app.do?")
    Call<BaseResponse> handleWesternMedicine(@FieldMap Map<String, String> requestParams);

    @FormUrlEncoded
    @POST("app.do?")
    Call<BaseResponse> modifyCNMedicine(@FieldMap Map<String, String> requestParams);
    // 删除
    @POST("app.do?")
    Call<BaseResponse> deleteTreatment(@QueryMap Map<String, String> requestParams);

    /**
     * The check's answer comes back in CheckIsExistOrderResponse. This method only asks; it sends
     * no body and changes nothing on the client side.
     */
    @POST("app.do?")
    Call<CheckIsExistOrderResponse> checkIsExistOrder(@QueryMap Map<String, String> requestParams);

    // 草药相关
    // 搜索药品
    @POST("app.do?")
    Call<MedicationSearchResponse> searchMedication(@QueryMap Map<String, String> requestParams);

    /**
     * The query map alone selects what the server returns. The reply is mapped to
     * ClinicTCMDrugTypeCodeResponse.
     */
    @POST("app.do?")
    Call<ClinicTCMDrugTypeCodeResponse> queryTCMDrugTypeCode(@QueryMap Map<String, String> requestParams);

    // 获取草药煎煮信息
    @POST("app.do?")
    Call<HerbsDecoctionMethodResponse> queryHerbsDecoctionMethod(@QueryMap Map<String, String> requestParams);

    /**
     * Despite the stock-oriented name, the reply type is HerbsDrugNumResponse, so the stock
     * figures are read through that class.
     */
    @POST("app.do?")
    Call<HerbsDrugNumResponse> queryDrugsStocks(@QueryMap Map<String, String> requestParams);

    /**
     * Returns HerbsDaysFreResponse, a type from the herbs group, even though the method name
     * refers to western medicine; callers read frequency data through that class.
     */
    @POST("app.do?")
    Call<HerbsDaysFreResponse> queryWesternMedicineFre(@QueryMap Map<String, String> requestParams);

    /***********************患者录入*********************************/
    @POST("app.do?")
    Call<BaseResponse<List<PatientBean>>> getSearchPatient(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of PatientGroupBean. The same payload type is used by personFromGroup,
     * so both calls can feed the same list handling.
     */
    @POST("app.do?")
    Call<BaseResponse<List<PatientGroupBean>>> getGroupList(@QueryMap Map<String, String> requestParams);

    /**
     * Shares the PatientGroupBean list payload with getGroupList. The two requests differ only in
     * the entries the caller places in the map.
     */
    @POST("app.do?")
    Call<BaseResponse<List<PatientGroupBean>>> personFromGroup(@QueryMap Map<String, String> requestParams);

    /**
     * Unlike getSearchPatient, the payload is a single PatientBean, not a list, so a missing
     * patient shows up as an absent payload rather than an empty list.
     */
    @POST("app.do?")
    Call<BaseResponse<PatientBean>> getPatientInfo(@QueryMap Map<String, String> requestParams);

    /**
     * app_code, casUuid and userName go in the URL, while password goes in the form body. If
     * password is null, Retrofit omits that field entirely and sends an empty form body. The
     * server's answer is a String payload.
     */
    @FormUrlEncoded
    @POST("app.do?")
    Call<BaseResponse<String>> validateUser(@Query("app_code") String appCode,
                                            @Query("casUuid") String casUuid,
                                            @Query("userName") String userName,
                                            @Field("password") String password);

    /**
     * Every address field travels in the form body. A null key or value in the map makes Retrofit
     * throw while building the request, before anything is sent.
     */
    @FormUrlEncoded
    @POST("app.do?")
    Call<BaseResponse<String>> modAddress(@FieldMap Map<String, String> fieldMap);

    @POST("app.do?")
    Call<LoginResponse> postAutoLogin(@Query("app_code") String appCode,
                                      @Query("source") String source);

    /**
     * loginType is a primitive int, so it is always sent, even when zero. Each String argument is
     * omitted when null. For example, a null smsUid yields app_code, mobile, checkValue, loginType
     * and source only.
     */
    @POST("app.do?")
    Call<LoginResponse> postLoginByDynamicCode(@Query("app_code") String appCode,
                                               @Query("mobile") String mobile,
                                               @Query("smsUid") String smsUid,
                                               @Query("checkValue") String checkValue,
                                               @Query("loginType") int loginType,
                                               @Query("source") String source);

    /**
     * mobile and deviceNo go in the URL. The reply wraps a DynamicCodeBean rather than the
     * GetDynamicCodeResponse used by getDynamicCode.
     */
    @POST("app.do?")
    Call<BaseResponse<DynamicCodeBean>> postLoginByDynamicCodeVerifyCode(@Query("app_code") String appCode, @Query("mobile") String mobile,
                                                                         @Query("deviceNo") String deviceNo);

    /**
     * Parameter order in the signature does not follow transport. password alone goes in the form
     * body, while app_code, mobile, loginType and source go in the URL. loginType is an int and so
     * is always present.
     */
    @FormUrlEncoded
    @POST("app.do?")
    Call<LoginResponse> postLoginByPsw(@Query("app_code") String appCode,
                                       @Field("password") String password,
                                       @Query("mobile") String mobile,
                                       @Query("loginType") int loginType,
                                       @Query("source") String source);

    /**
     * password and passwordVilidate travel in the form body, and mobile, smsUid and checkValue in
     * the URL. The reply reuses LoginResponse, the same class the login calls return.
     */
    @FormUrlEncoded
    @POST("app.do?")
    Call<LoginResponse> postResetPsw(@Query("app_code") String appCode,
                                     @Query("mobile") String mobile,
                                     @Field("password") String password,
                                     @Field("passwordVilidate") String passwordVilidate,
                                     @Query("smsUid") String smsUid,
                                     @Query("checkValue") String checkValue);


    /**
     * All four values are URL query parameters, and any null String among them is dropped. The
     * reply type is GetDynamicCodeResponse.
     */
    @POST("app.do?")
    Call<GetDynamicCodeResponse> getDynamicCode(@Query("app_code") String appCode,
                                                @Query("mobile") String mobile,
                                                @Query("templateType") String templateType,
                                                @Query("casUuid") String casUuid);

    // 获取互联网医生列表
    @POST("app.do?")
    Call<BaseResponse<List<FamousDoctorsRegistrationBean>>> getDoctorList(@QueryMap Map<String, String> requestParams);

    // 获取搜索内容
    @GET("app.do?")
    Call<SearchCategoryResponse> getSearchCategoryAndTitle(@Query("app_code") String app_code);

    /**
     * 医院版接口
     */
    // 获取诊所列表
    @GET("app.do?")
    Call<ClinicListResponse> getSearchResult(@Query("app_code") String appCode,
                                             @Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize,
                                             @Query("keyWords") String keyWords,
                                             @Query("lat") String lat,
                                             @Query("lon") String lon
    );

    // 获取城市列表
    @GET("app.do?")
    Call<CityResponse> getOpenCityList(@Query("app_code") String app_code);

    /**
     * GET with two named query values. A null dictCode is simply omitted, which sends only
     * app_code. The payload is a list of DictionaryBean.
     */
    @GET("app.do?")
    Call<BaseResponse<List<DictionaryBean>>> getDictCode(@Query("app_code") String app_code,
                                                         @Query("dictCode") String dictCode);

    // 获取城市下所有区域列表
    @GET("app.do?")
    Call<CityAreaResponse> getCityAreaList(@Query("app_code") String appCode,
                                           @Query("cityId") String cityId
    );

    // 提交问题反馈
    @POST("app.do?")
    Call<BaseResponse<String>> postFeedback(@Query("app_code") String app_code,
                                            @Query("feedbackContent") String feedbackContent,
                                            @Query("contactPhone") String contactPhone,
                                            @Query("contactName") String contactName,
                                            @Query("casUuid") String casUuid,
                                            @Query("clinicId") String clinicId,
                                            @Query("feedbackImageIds") String feedbackImageIds,
                                            @Query("feedbackSource") int feedbackSource
    );

    // 获取预约类型
    @POST("app.do?")
    Call<AppointmentTypeResponse> getAppointmentType(@Query("app_code") String appCode,
                                                     @Query("clinicId") String clinicId);

    // 扫码获取药品详情
    @POST("app.do?")
    Call<QrScanMedicineResponse> getDrugDetailByBarCode(@QueryMap Map<String, String> requestParams);

    /**
     * Unlike getDrugDetailByBarCode, which returns QrScanMedicineResponse, this call wraps a
     * single DrugInitBean in BaseResponse.
     */
    @POST("app.do?")
    Call<BaseResponse<DrugInitBean>> getDrugDetailById(@QueryMap Map<String, String> requestParams);


    /**********************上传图片*************************/
    @Multipart
    @POST("app.do?")
    Call<RegisterResponse> postCommonFile(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part file);


    // 提交资质
    @FormUrlEncoded
    @POST("app.do?")
    Call<QualicationResponse> postSubmitQualication(@FieldMap Map<String, String> requestParams);

    // 获取服务器时间接口
    @POST("app.do?")
    Call<ServerTimeResponse> getTime(@Query("app_code") String appCode,
                                     @Query("pattern") String pattern
    );

    /**
     * Registration data goes in the form body. The reply class RegisterResponse is shared with
     * postCommonFile and postRegisterVerifyCode, so one parsing path serves all three.
     */
    @FormUrlEncoded
    @POST("app.do?")
    Call<RegisterResponse> postSubmitRegister(@FieldMap Map<String, String> requestParams);

    // 发送验证码
    @POST("app.do?")
    Call<RegisterResponse> postRegisterVerifyCode(@Query("app_code") String app_code,
                                                  @Query("mobile") String mobile,
                                                  @Query("deviceNo") String deviceNo
    );

    // 扫码登录
    @POST("app.do?")
    Call<BaseResponse<Object>> qrScanLogin(@QueryMap Map<String, String> requestParams);


    // 提交到诊所
    @POST("app.do?")
    Call<BaseResponse> sumitApplyClinic(@QueryMap Map<String, String> requestParams);

    // 获取我绑定的诊所列表
    @POST("app.do?")
    Call<RelationApplyResponse> getApplyRelation(@QueryMap Map<String, String> requestParams);

    /**
     * The count arrives as a boxed Integer inside BaseResponse. Java allows it to be null, and
     * unboxing a null without a check throws NullPointerException.
     */
    @POST("app.do?")
    Call<BaseResponse<Integer>> getApplyRelationCount(@QueryMap Map<String, String> requestParams);

    // 医生关联诊所
    @POST("app.do?")
    Call<InterfaceResp20106> postRelativeClinic(@Query("app_code") String appCode,
                                                @Query("clinicId") String clinicId,
                                                @Query("doctorId") String doctorId,
                                                @Query("casUuid") String casUuid);

    // 用户入驻
    @POST("app.do?")
    Call<BaseResponse<String>> postUserUpgrade(@Query("app_code") String app_code,
                                               @Query("casUuid") String casUuid
    );

    // 获取我的应用列表
    @POST("app.do?")
    Call<ApplicationListResponse> getMyApplicationList(@Query("app_code") String app_code,
                                                       @Query("clinicId") String clinicId,
                                                       @Query("loginName") String loginName,
                                                       @Query("roleType") int roleType);

    // 添加应用
    @POST("app.do?")
    Call<BaseResponse<Object>> addApplication(@Query("app_code") String app_code,
                                              @Query("clinicId") String clinicId,
                                              @Query("loginName") String loginName,
                                              @Query("roleType") int roleType,
                                              @Query("panelId") String panelId);

    // 更新应用中心时间戳
    @POST("app.do?")
    Call<BaseResponse<String>> updateAppCenterTimeStamp(@Query("app_code") String app_code,
                                                        @Query("clinicId") String clinicId,
                                                        @Query("loginName") String loginName,
                                                        @Query("roleType") int roleType);

    @Multipart
    @POST("app.do?")
    Call<UpLoadImageResponse> postUploadFeedBackFile(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * 诊所申请与取消
     */
    @POST("app.do?")
    Call<BaseResponse<Object>> clinicApplyRelate(@QueryMap Map<String, String> requestParams);// 申请

    /**
     * Same transport and BaseResponse<Object> reply as clinicApplyRelate; the server can only tell
     * the actions apart by the values in the map.
     */
    @POST("app.do?")
    Call<BaseResponse<Object>> clinicCancelApply(@QueryMap Map<String, String> requestParams);// 取消申请

    /**
     * With an Object payload, the caller cannot rely on a typed result and should check the
     * envelope's outcome only.
     */
    @POST("app.do?")
    Call<BaseResponse<Object>> clinicAgreeRelate(@QueryMap Map<String, String> requestParams); // 同意

    /**
     * Identical in signature to the other relation actions; only the map contents choose what the
     * server does.
     */
    @POST("app.do?")
    Call<BaseResponse<Object>> clinicCancelRelate(@QueryMap Map<String, String> requestParams);// 取消关联

    /**
     * Parameters go in the URL, and the reply is the same untyped BaseResponse<Object> as the
     * other relation actions.
     */
    @POST("app.do?")
    Call<BaseResponse<Object>> clinicRefuseRelate(@QueryMap Map<String, String> requestParams);// 拒绝

    /**
     * Shares the relation actions' signature and untyped payload; all its inputs come from the
     * caller's map.
     */
    @POST("app.do?")
    Call<BaseResponse<Object>> createDoctorRelation(@QueryMap Map<String, String> requestParams);


    // 搜索医生
    @POST("app.do?")
    Call<RelationApplySearchResponse> searchApplyDoctors(@QueryMap Map<String, String> requestParams);

    // 删除我的应用
    @POST("app.do?")
    Call<BaseResponse<Object>> deleteApplication(@Query("app_code") String app_code,
                                                 @Query("panelConfigId") String panelConfigId);

    // 设置应用配置状态
    @POST("app.do?")
    Call<BaseResponse> setUserAppConfigStatus(@QueryMap Map<String, String> requestParams);

    // panel排序
    @POST("app.do?")
    Call<BaseResponse<Object>> changeApplicationPosition(@Query("app_code") String app_code,
                                                         @Query("panelOrderList") String panelOrderList
    );

    // 获取推荐banner列表
    @GET("app.do?")
    Call<RecommendBannerListResponse> getRecommendBannerList(@Query("app_code") String app_code,
                                                             @Query("pageKey") String pageKey,
                                                             @Query("siteKey") String siteKey,
                                                             @Query("sizeKey") String sizeKey,
                                                             @Query("roleKey") int roleKey
    );

    // 获取工作台页面弹窗广告内容
    @GET("app.do?")
    Call<RecommendBannerListResponse> getWorkPlatWindowPopup(@Query("app_code") String app_code,
                                                             @Query("pageKey") String pageKey,
                                                             @Query("siteKey") String siteKey,
                                                             @Query("sizeKey") String sizeKey,
                                                             @Query("roleKey") int roleKey
    );

    // 获取协议状态
    @POST("app.do?")
    Call<ProtocolStatusResponse> getProtocolStatus(@QueryMap Map<String, String> requestParams
    );


    // 获取诊所基本信息
    @POST("app.do?")
    Call<ClinicBaseInfoResponse> getClinicBaseInfo(@QueryMap Map<String, String> requestParams
    );

    // 获取医生基本信息
    @POST("app.do?")
    Call<DoctorBaseInfoResponse> getDoctorBaseInfo(@QueryMap Map<String, String> requestParams);

    // 获取诊所医生列表
    @POST("app.do?")
    Call<ClinicDoctorsResponse> getClinicDoctors(@Query("app_code") String appCode,
                                                 @Query("clinicId") String clinicId
    );

    // 获取诊所员工列表
    @POST("app.do?")
    Call<ClinicStaffResponse> getClinicStaffs(@QueryMap Map<String, String> requestParams
    );

    // 获取我的诊所列表
    @POST("app.do?")
    Call<MyPracticePlaceAllResponse> getMyPracticePlace(@QueryMap Map<String, String> requestParams);

    // 搜索关联诊所列表
    @POST("app.do?")
    Call<MyPracticePlaceAllResponse> searchAssociateClinicList(@QueryMap Map<String, String> requestParams);

    // 获取诊所评分
    @POST("app.do?")
    Call<ClinicScoreResponse> getClinicScore(@Query("app_code") String appCode,
                                             @Query("clinicId") String clinicId
    );

    // 获取诊所本周和上周对比
    @POST("app.do?")
    Call<ClinicScoreCompareResponse> getClinicWeekCompare(@Query("app_code") String appCode,
                                                          @Query("clinicId") String clinicId
    );

    // 获取连锁诊所信息
    @POST("app.do?")
    Call<ChainClinicInfoResponse> getChainClinicInfo(@QueryMap Map<String, String> requestParams);

    // 获取连锁诊所列表
    @POST("app.do?")
    Call<MyPracticePlaceAllResponse> getChainClinicList(@QueryMap Map<String, String> requestParams);

    // 获取内部员工信息
    @POST("app.do?")
    Call<InnerStaffInfoResponse> getInnerStaffInfo(@QueryMap Map<String, String> requestParams);

    // 获取内部员工诊所信息
    @POST("app.do?")
    Call<InnerStaffClinicInfoResponse> getInnerStaffClinicInfo(@QueryMap Map<String, String> requestParams);

    // 提交订单
    @POST("app.do?")
    Call<OrderResultResponse> submitOrderNew(@QueryMap Map<String, String> requestParams);


    /**
     * The sign-in data goes in the URL query string, and the server echoes a DoctorSignInBean in
     * the envelope.
     */
    @POST("app.do?")
    Call<BaseResponse<DoctorSignInBean>> commitSignIn(@QueryMap Map<String, String> requestParams);

    // 获取管理者考勤数据
    @POST("app.do?")
    Call<ManagerSignInResponse> getManagerAttendanceData(@QueryMap Map<String, String> requestParams
    );

    // 维护签到地址
    @POST("app.do?")
    Call<BaseResponse<ClinicLocationBean>> maintainSignAddress(@QueryMap Map<String, String> requestParams
    );

    // 获取诊所员工详情
    @POST("app.do?")
    Call<BaseResponse<ClinicStaffBean>> getClinicStaffDetail(@QueryMap Map<String, String> requestParams
    );

    /**
     * reportTime is passed through as a String, and this interface enforces no format on it. A
     * null value is dropped from the URL. The payload type is Object.
     */
    @POST("app.do?")
    Call<BaseResponse<Object>> getClinicManagerReport(@Query("app_code") String appCode,
                                                      @Query("clinicId") String clinicId,
                                                      @Query("reportTime") String reportTime);

    // 修改诊所信息
    @POST("app.do?")
    Call<BaseResponse<Object>> updateClinicInfo(@QueryMap Map<String, String> requestParams
    );

    // 修改医生信息
    @POST("app.do?")
    Call<BaseResponse<Object>> updateDoctorInfo(@QueryMap Map<String, String> requestParams
    );

    // 获取诊所证件信息
    @POST("app.do?")
    Call<ClinicCertificateInfoResponse> getClinicCertificateInfo(@Query("app_code") String appCode,
                                                                 @Query("userId") String userId,
                                                                 @Query("clinicId") String clinicId);

    // 获取用户所有权限
    @POST("app.do?")
    Call<BaseResponse<List<UserModelPermissionBean>>> getUserModelPermission(@Query("app_code") String appCode,
                                                                             @Query("casUuid") String casUuid,
                                                                             @Query("clinicId") String clinicId);


    // 获取诊所经营看板今日数据
    @POST("app.do?")
    Call<BusinessDataTodayResponse> getBusinessTodayVisit(@Query("app_code") String appCode,
                                                          @Query("clinicId") String clinicId);

    // 获取诊所营收明细
    @POST("app.do?")
    Call<BusinessDetailResponse> clinicBusinessDetail(@QueryMap Map<String, String> requestParams);

    // 获取诊所财务收益明细
    @POST("app.do?")
    Call<FinanceBenefitDetailResponse> clinicFinanceDetail(@QueryMap Map<String, String> requestParams);

    // 获取诊所经营看板分时数据
    @POST("app.do?")
    Call<BusinessDataHoursResponse> getBusinessHoursVisit(@Query("app_code") String appCode,
                                                          @Query("clinicId") String clinicId);

    // 获取诊所经营看板七日数据
    @POST("app.do?")
    Call<BusinessDataDaysResponse> getBusinessSevenDaysVisit(@Query("app_code") String appCode,
                                                             @Query("clinicId") String clinicId);

    // 获取诊所经营看板三十日数据
    @POST("app.do?")
    Call<BusinessDataDaysResponse> getBusinessThirtyDaysVisit(@Query("app_code") String appCode,
                                                              @Query("clinicId") String clinicId);

    // 获取诊所财务看板今日数据
    @POST("app.do?")
    Call<FinanceBenefitTodayResponse> getFinanceToday(@Query("app_code") String appCode,
                                                      @Query("clinicId") String clinicId);

    // 获取诊所财务看板分时数据
    @POST("app.do?")
    Call<FinanceBenefitHoursResponse> getFinanceHours(@Query("app_code") String appCode,
                                                      @Query("clinicId") String clinicId);

    // 获取诊所财务看板七日数据
    @POST("app.do?")
    Call<FinanceBenefitDaysResponse> getFinanceSevenDays(@Query("app_code") String appCode,
                                                         @Query("clinicId") String clinicId);

    // 获取诊所财务看板三十日数据
    @POST("app.do?")
    Call<FinanceBenefitDaysResponse> getFinanceThirtyDays(@Query("app_code") String appCode,
                                                          @Query("clinicId") String clinicId);

    // 获取诊所明细
    @POST("app.do?")
    Call<ChainPatientStatisticByClinicResponse> getChainPatientStatisticByClinicList(@QueryMap Map<String, String> requestParams);

    // 获取医生明细
    @POST("app.do?")
    Call<ChainPatientStatisticByDoctorResponse> getChainPatientStatisticByDoctorList(@QueryMap Map<String, String> requestParams);

    // 获取来源明细
    @POST("app.do?")
    Call<ChainPatientStatisticBySourceResponse> getChainPatientStatisticBySourceList(@QueryMap Map<String, String> requestParams);


    // 获取患者来源比例
    @POST("app.do?")
    Call<BaseResponse<List<PatientFromBean>>> getPatientFrom(@Query("app_code") String appCode,
                                                             @Query("clinicId") String clinicId,
                                                             @Query("beginTime") String beginTime,
                                                             @Query("endTime") String endTime);

    // 获取患者就诊次数记录
    @POST("app.do?")
    Call<BaseResponse<List<PatientTimesBean>>> getPatientTimes(@Query("app_code") String appCode,
                                                               @Query("clinicId") String clinicId,
                                                               @Query("beginTime") String beginTime,
                                                               @Query("endTime") String endTime);


    // 获取连锁就诊明细
    @POST("app.do?")
    Call<ChainPatientStatisticByTimeResponse> getChainPatientStatisticByTimeList(@QueryMap Map<String, String> requestParams);

    // 获取我的患者
    @POST("app.do?")
    Call<PatientsHomeResponse> getGroupAndPatientList(@QueryMap Map<String, String> requestParams);

    // 获取我的诊所患者
    @POST("app.do?")
    Call<PatientsClinicHomeResponse> getClinicGroupAndPatientList(@QueryMap Map<String, String> requestParams);

    /**
     * Returns RecipeHomeResponse. getRecipeHomeListNew uses the same transport but a different
     * reply class, so the two are not interchangeable for parsing.
     */
    @POST("app.do?")
    Call<RecipeHomeResponse> getRecipeHomeList(@QueryMap Map<String, String> requestParams);

    /**
     * Same path, method and parameter style as getRecipeHomeList; only the reply class
     * RecipeHomeNewResponse differs.
     */
    @POST("app.do?")
    Call<RecipeHomeNewResponse> getRecipeHomeListNew(@QueryMap Map<String, String> requestParams);

    //  凭证文件上传
    @Multipart
    @POST("app.do?")
    Call<RegisterResponse> postUploadVoucherSingleFile(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part file);

    // 判断是否首次申请云诊所接口
    @POST("app.do?")
    Call<BaseResponse<Boolean>> isFirstApplyCloudClinic(@QueryMap Map<String, String> requestParams
    );

    // 获取拼键订单列表
    @POST("app.do?")
    Call<PJOrderListResponse> getPJOrderList(@QueryMap Map<String, String> requestParams);

    // 获取拼键订单详情
    @POST("app.do?")
    Call<BaseResponse<PJOrderDetailBean>> getPJOrderDetail(@QueryMap Map<String, String> requestParams);

    // 获取拼键城市列表
    @POST("app.do?")
    Call<BaseResponse<ArrayList<ProvideGoodsCityBean>>> getProvideGoodsCity(@QueryMap Map<String, String> requestParams);

    // 获取拼键第一科室列表
    @POST("app.do?")
    Call<BaseResponse<List<PinJianDepartmentBean>>> getPJFirstDepartments(@QueryMap Map<String, String> requestParams);

    // 获拼键第二科室列表
    @POST("app.do?")
    Call<BaseResponse<List<PinJianDepartmentBean>>> getPJSecondDepartments(@QueryMap Map<String, String> requestParams);

    // 拼键——获取某个诊所某个科室下拼键医生列表
    @POST("app.do?")
    Call<PinJianDoctorInfoResponse> getDoctorInfo(@QueryMap Map<String, String> requestParams);

    // 拼键——获取医院列表
    @POST("app.do?")
    Call<BaseResponse<List<PinJianHospitalBean>>> getPJHospitals(@QueryMap Map<String, String> requestParams);

    // 快速买药——搜索药品
    @POST("app.do?")
    Call<FastBuyMedicineResponse> searchFastBuyMedicine(@QueryMap Map<String, String> requestParams);

    // 快速买药——按编码搜索药品
    @POST("app.do?")
    Call<BaseResponse<List<FastBuyMedicineBean>>> searchFastBuyMedicineByCode(@QueryMap Map<String, String> requestParams);

    // 提交合并订单
    @FormUrlEncoded
    @POST("app.do?")
    Call<OrderResultResponse> submitCombineNewOrder(@FieldMap Map<String, String> requestParams);


    // 获取就诊记录列表
    @POST("app.do?")
    Call<TreatNoteListResponse> getTreatNoteList(@QueryMap Map<String, String> requestParams);

    // 获取历史就诊记录详情
    @POST("app.do?")
    Call<TreatDetailResponse> getTreatDetail(@QueryMap Map<String, String> requestParams);

    // 获取随访情况
    @POST("app.do?")
    Call<FUSituationResponse> getFUSituation(@QueryMap Map<String, String> requestParams);

    // 获取随访状态
    @POST("app.do?")
    Call<BaseResponse<Map<String, Integer>>> getFUStatus(@QueryMap Map<String, String> requestParams);

    // 快速买药——获取快递追踪信息
    @POST("app.do?")
    Call<ExpressTrackResponse> getExpressTrack(@QueryMap Map<String, String> requestParams);

    // 获取随访列表
    @POST("app.do?")
    Call<FollowUpListResponse> getFollowList(@QueryMap Map<String, String> requestParams);

    // 查询地址列表
    @POST("app.do?")
    Call<AdressListResponse> getAddressList(@QueryMap Map<String, String> requestParams);

    // 提交收费
    @FormUrlEncoded
    @POST("app.do?")
    Call<ChargeSubmitResponse> postCharge(@FieldMap Map<String, String> requestParams);

    // 微信支付请求参数获取
    @POST("app.do?")
    Call<WXPayResponse> postWXPayInfo(@QueryMap Map<String, String> requestParams);

    // 获取诊所位置
    @GET("app.do?")
    Call<BaseResponse<ClinicLocationBean>> getClinicLocation(@QueryMap Map<String, String> requestParams);

    // 获取卫计认证
    @POST("app.do?")
    Call<WJCertificationResponse> getWJCertification(@QueryMap Map<String, String> requestParams);

    // 卫计认证下一步
    @POST("app.do?")
    Call<BaseResponse> postWJCertificationNext(@QueryMap Map<String, String> requestParams);

    /**
     * The statistics travel in the URL query string rather than a body, so the total encoded size
     * of the map is bounded by the URL length the server accepts.
     */
    @POST("app.do?")
    Call<BaseResponse> uploadStatisticsInfo(@QueryMap Map<String, String> requestParams
    );

    /**
     * Raw BaseResponse: no payload type argument is given, so callers use only the envelope.
     */
    @POST("app.do?")
    Call<BaseResponse> updateAttendanceSetting(@QueryMap Map<String, String> requestParams
    );

    /**
     * The query map alone drives the request; the reply is MedicalFactoryResponse.
     */
    @POST("app.do?")
    Call<MedicalFactoryResponse> getMedicalFactory(@QueryMap Map<String, String> requestParams);

    /**
     * pageNo and pageSize are ints and always appear. status is omitted when null. For example,
     * page 2 with size 10 and a null status sends app_code, clinicId, pageNo=2 and pageSize=10.
     */
    @POST("app.do?")
    Call<RecruitResponse> getRecruits(@Query("app_code") String appCode,
                                      @Query("clinicId") String clinicId,
                                      @Query("pageNo") int pageNo,
                                      @Query("pageSize") int pageSize,
                                      @Query("status") String status
    );

    /**
     * Four named query values, each dropped when null. The reply type is InsurantResponse.
     */
    @POST("app.do?")
    Call<InsurantResponse> getInsurant(@Query("app_code") String appCode,
                                       @Query("userId") String userId,
                                       @Query("clinicId") String clinicId,
                                       @Query("policyTypeId") String policyTypeId
    );

    /**
     * Eleven URL parameters, each omitted when null. The Java name birthay is never sent: the
     * annotation's name, birthday, is what appears in the request.
     */
    @POST("app.do?")
    Call<GetInsuranceResponse> getInsurance(@Query("app_code") String appCode,
                                            @Query("userId") String userId,
                                            @Query("clinicId") String clinicId,
                                            @Query("policyTypeId") String policyTypeId,
                                            @Query("certificateType") String certificateType,
                                            @Query("policyOwnerId") String policyOwnerId,
                                            @Query("policyOwnerName") String policyOwnerName,
                                            @Query("mobile") String mobile,
                                            @Query("gender") String gender,
                                            @Query("birthday") String birthay,
                                            @Query("doctorId") String doctorId
    );

    /**
     * The payload is a list of FreeInsuranceRecordBean. getPaidInsuranceRecordList has the same
     * shape but a different bean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<FreeInsuranceRecordBean>>> getFreeInsuranceRecordList(@QueryMap Map<String, String> requestParams);

    /**
     * Same transport as getFreeInsuranceRecordList, with the list typed to
     * PaidInsuranceRecordBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<PaidInsuranceRecordBean>>> getPaidInsuranceRecordList(@QueryMap Map<String, String> requestParams);

    /**
     * Shares DrugInitListResponse with getDrugStorageList, so one adapter can render either reply.
     */
    @POST("app.do?")
    Call<DrugInitListResponse> getDrugInitList(@QueryMap Map<String, String> requestParams);

    /**
     * Same signature and reply class as getDrugInitList; the two requests differ only in the map
     * values.
     */
    @POST("app.do?")
    Call<DrugInitListResponse> getDrugStorageList(@QueryMap Map<String, String> requestParams);

    /**
     * All inputs come from the query map, and the reply is a FastAcceptResponse.
     */
    @POST("app.do?")
    Call<FastAcceptResponse> fastAccept(@QueryMap Map<String, String> requestParams);

    @GET
    Call<ResponseBody> fileDownload(@Url String fileUrl);

    //  病历文件上传
    @Multipart
    @POST("app.do?")
    Call<UpLoadImageResponse> postUploadMedicalRecordFile(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * Read-only lookup driven by the query map; the result is MedicalRecordInfoResponse.
     */
    @POST("app.do?")
    Call<MedicalRecordInfoResponse> getMedicalRecordInfo(@QueryMap Map<String, String> requestParams);

    /**
     * Returns MedicalRecordCountResponse, a dedicated class rather than the boxed Integer some
     * other count calls use.
     */
    @POST("app.do?")
    Call<MedicalRecordCountResponse> getMedicalRecordCount(@QueryMap Map<String, String> requestParams);

    /**
     * A single GoodDetailBean comes back inside BaseResponse.
     */
    @POST("app.do?")
    Call<BaseResponse<GoodDetailBean>> getCreditGoodsDetial(@QueryMap Map<String, String> requestParams);

    // 积分兑换列表
    @POST("app.do?")
    Call<CreditsConvertResponse> getCreditsConvertList(@QueryMap Map<String, String> requestParams);

    // 积分赚取列表
    @POST("app.do?")
    Call<CreditsEarnAllResponse> getCreditsEarnList(@QueryMap Map<String, String> requestParams);

    // 积分获取明细列表
    @POST("app.do?")
    Call<CreditsGetResponse> getCretitsGetList(@QueryMap Map<String, String> requestParams);

    // 获取热门服务
    @POST("app.do?")
    Call<CreditsHotServiceResponse> getHotService(@QueryMap Map<String, String> requestParams);

    // 积分兑付
    @POST("app.do?")
    Call<BaseResponse<Boolean>> creditConvertAction(@QueryMap Map<String, String> requestParams);

    // 积分签到抽奖
    @POST("app.do?")
    Call<BaseResponse<List<CreditSignInRecordBean>>> creditSignIn(@QueryMap Map<String, String> requestParams);

    // 获取兑付接口头部数据
    @POST("app.do?")
    Call<CreditsOverrideResponse> getCreditOverView(@QueryMap Map<String, String> requestParams);

    // 获取用户积分任务数据
    @POST("app.do?")
    Call<CreditsTaskResponse> getCreditTask(@QueryMap Map<String, String> requestParams);

    // 积分订单列表
    @POST("app.do?")
    Call<CreditOrderResponse> getCreditOrderList(@QueryMap Map<String, String> requestParams);

    // 积分订单详情
    @POST("app.do?")
    Call<CreditOrderDetailResponse> getCreditsOrderDetail(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of FollowUpManagerBean built from whatever filters the map holds.
     */
    @POST("app.do?")
    Call<BaseResponse<List<FollowUpManagerBean>>> getAllDocFollowup(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of FollowUpTempletBean. An empty list means the server returned no
     * templates.
     */
    @POST("app.do?")
    Call<BaseResponse<List<FollowUpTempletBean>>> getFollowUpTempletList(@QueryMap Map<String, String> requestParams);

    /**
     * The reply text is a URL query parameter. Retrofit percent-encodes it, so characters such as
     * & or = inside the reply cannot split it into extra parameters.
     */
    @POST("app.do?")
    Call<PostReplyResponse> postDoctorReply(@Query("app_code") String app_code,
                                            @Query("apptOrderCode") String apptOrderCode,
                                            @Query("doctorReply") String doctorReply);

    /**
     * Identifies the order by apptOrderCode only, and reads the result through
     * ReservationDetailResponse.
     */
    @POST("app.do?")
    Call<ReservationDetailResponse> getReservationPicUrl(@Query("app_code") String app_code,
                                                         @Query("apptOrderCode") String apptOrderCode
    );


    /**
     * Query parameters are appended in declaration order, so clinicId precedes app_code in the
     * URL. pageNo and pageSize are ints and always sent, while levelType and casUuid are dropped
     * when null.
     */
    @POST("app.do?")
    Call<DoctorCommntResponse> getDoctorComments(@Query("clinicId") String clinicId,
                                                 @Query("app_code") String app_code,
                                                 @Query("doctorId") String doctorId,
                                                 @Query("levelType") String levelType,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("casUuid") String casUuid);

    /**
     * Like getDoctorComments but without doctorId or casUuid. The page values are always sent.
     */
    @POST("app.do?")
    Call<ClinicCommntResponse> getClinicComments(@Query("app_code") String app_code,
                                                 @Query("clinicId") String clinicId,
                                                 @Query("levelType") String levelType,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize);

    /**
     * The map selects the consultation, and ConsultDetailServiceResponse carries the result.
     */
    @POST("app.do?")
    Call<ConsultDetailServiceResponse> getConsultDetailService(@QueryMap Map<String, String> requestParams);

    /**
     * The unread count is a boxed Integer in BaseResponse and may be null, so check it before
     * unboxing.
     */
    @POST("app.do?")
    Call<BaseResponse<Integer>> getConsultUnReadCount(@QueryMap Map<String, String> requestParams);

    /**
     * Mirrors postDoctorReply, but sends the text under clinicReply. Both return
     * PostReplyResponse.
     */
    @POST("app.do?")
    Call<PostReplyResponse> postClinicReply(@Query("app_code") String app_code,
                                            @Query("apptOrderCode") String apptOrderCode,
                                            @Query("clinicReply") String clinicReply);

    /**
     * The query map drives the request; the reply is ChatGroupListPerResponse.
     */
    @POST("app.do?")
    Call<ChatGroupListPerResponse> getChatConPer(@QueryMap Map<String, String> requestParams);

    /**
     * Returns PatientListInRecordResponse, not the PatientListResponse of getPatientsList, so the
     * two calls' results need different parsing.
     */
    @POST("app.do?")
    Call<PatientListInRecordResponse> getPatientList(@QueryMap Map<String, String> requestParams);

    /**
     * Returns AnalysisReportResponse. analysisMonthReport wraps a NewAnalysisReportBean instead.
     */
    @POST("app.do?")
    Call<AnalysisReportResponse> analysisReport(@QueryMap Map<String, String> requestParams);

    /**
     * A single NewAnalysisReportBean in the envelope, distinct from analysisReport's response
     * class.
     */
    @POST("app.do?")
    Call<BaseResponse<NewAnalysisReportBean>> analysisMonthReport(@QueryMap Map<String, String> requestParams);

    /**
     * GET request, so every map entry is a visible URL parameter; the reply is
     * SwitchStatusResponse.
     */
    @GET("app.do?")
    Call<SwitchStatusResponse> querySwitchState(@QueryMap Map<String, String> requestParams);

    /**
     * Same GET transport as querySwitchState, but read through SwitchLoginStatusResponse.
     */
    @GET("app.do?")
    Call<SwitchLoginStatusResponse> querySwitchLoginState(@QueryMap Map<String, String> requestParams);

    /**
     * This change request is sent as GET with the map in the URL. changeSwitchState, by contrast,
     * posts its map as a form body.
     */
    @GET("app.do?")
    Call<BaseResponse<Object>> changeSwitchLoginState(@QueryMap Map<String, String> requestParams);

    /**
     * Form-encoded POST, so the map goes in the body. The payload is Object.
     */
    @FormUrlEncoded
    @POST("app.do?")
    Call<BaseResponse<Object>> changeSwitchState(@FieldMap Map<String, String> requestParams);

    /**
     * The record fields travel in the form body, and MedicalRecordSaveResponse carries the
     * outcome.
     */
    @FormUrlEncoded
    @POST("app.do?")
    Call<MedicalRecordSaveResponse> saveMedicalRecordInfo(@FieldMap Map<String, String> requestParams);

    /**
     * Two named query values; the server's answer is a String payload.
     */
    @POST("app.do?")
    Call<BaseResponse<String>> applyCloudClinic(@Query("app_code") String app_code,
                                                @Query("clinicId") String clinicId);

    /**
     * Only app_code and clinicId are sent, and a null clinicId is omitted.
     */
    @POST("app.do?")
    Call<ClinicOverallScoreResponse> getClinicOverallScore(@Query("app_code") String app_code,
                                                           @Query("clinicId") String clinicId);

    /**
     * orderType is passed as a String and dropped when null.
     */
    @POST("app.do?")
    Call<DoctorEvaluationAllResponse> getDoctorEvaluationAll(@Query("app_code") String app_code,
                                                             @Query("clinicId") String clinicId,
                                                             @Query("orderType") String orderType);

    /**
     * GET with ints pageNo and pageSize always present; status is omitted when null.
     */
    @GET("app.do?")
    Call<ResumeGetResponse> getResume(@Query("app_code") String appCode,
                                      @Query("clinicId") String clinicId,
                                      @Query("pageNo") int pageNo,
                                      @Query("pageSize") int pageSize,
                                      @Query("status") String status);

    /**
     * status and delFlag are separate optional values. Passing null for one drops it from the URL,
     * so a single call can send just a status change or just a delete flag.
     */
    @POST("app.do?")
    Call<ResumeUpdateResponse> updateResumeStatus(@Query("app_code") String appCode,
                                                  @Query("recordId") String recordId,
                                                  @Query("status") String status,
                                                  @Query("delFlag") String delFlag);

    /**
     * This update is sent as GET. It shares RecruitUpdateResponse with deleteRecruitStatus.
     */
    @GET("app.do?")
    Call<RecruitUpdateResponse> updateRecruitStatus(@Query("app_code") String appCode,
                                                    @Query("recordId") String recordId,
                                                    @Query("status") String status);

    /**
     * GET with a delFlag value; same reply class as updateRecruitStatus.
     */
    @GET("app.do?")
    Call<RecruitUpdateResponse> deleteRecruitStatus(@Query("app_code") String appCode,
                                                    @Query("recordId") String recordId,
                                                    @Query("delFlag") String delFlag);

    /**
     * The policy is chosen by policyId, with casUuid also in the URL; any null value is omitted.
     */
    @POST("app.do?")
    Call<InsurancePolicyDetailResponse> getInsurancePolicyDetail(@Query("app_code") String appCode,
                                                                 @Query("policyId") String policyId,
                                                                 @Query("casUuid") String casUuid);

    /**
     * GET keyed by cvId alone besides app_code.
     */
    @GET("app.do?")
    Call<ResumeDetailsResponse> getResumeDetails(@Query("app_code") String appCode,
                                                 @Query("cvId") String cvId);

    /**
     * Every String filter is optional: Retrofit drops null ones, so unused filters are simply
     * absent. For example, only keyWord set on page 1 of 20 sends app_code, keyWord, pageNo=1 and
     * pageSize=20.
     */
    @GET("app.do?")
    Call<ResumeSearchResponse> getResumeSearchList(@Query("app_code") String appCode,
                                                   @Query("intentionJob") String intentionJob,
                                                   @Query("rank") String rank,
                                                   @Query("cityId") String cityId,
                                                   @Query("areaId") String areaId,
                                                   @Query("isNegotiable") String isNegotiable,
                                                   @Query("expectedSalaryMin") String expectedSalaryMin,
                                                   @Query("expectedSalaryMax") String expectedSalaryMax,
                                                   @Query("experience") String experience,
                                                   @Query("hasCertificate") String hasCertificate,
                                                   @Query("orderColumn") String orderColumn,
                                                   @Query("orderType") String orderType,
                                                   @Query("educationLevel") String educationLevel,
                                                   @Query("keyWord") String keyWord,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize);

    // 医保认证接口
    @POST("app.do?")
    Call<ClinicInsuranceAuthenticationResponse> doClinicInsuranceAuthentication(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of BaseSettingBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<BaseSettingBean>>> getBaseSettingData(@QueryMap Map<String, String> requestParams);

    @POST("app.do?")
    //  入库单-记录查询
    Call<StockUpdateRecordResponse> getStockRecordList(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of DrugMaterialUnitBean read from the envelope.
     */
    @POST("app.do?")
    //  获取西药单位
    Call<BaseResponse<List<DrugMaterialUnitBean>>> getWestUnit(@QueryMap Map<String, String> requestParams);

    /**
     * The map alone drives the request; the reply is StockInDrugSupplierResponse.
     */
    @POST("app.do?")
    //  入库单-获取供应商信息
    Call<StockInDrugSupplierResponse> getMedicalSupplier(@QueryMap Map<String, String> requestParams);

    /**
     * The order data goes in the form body, and the server replies with a String payload.
     */
    @FormUrlEncoded
    @POST("app.do?")
    //  入库单-创建入库单
    Call<BaseResponse<String>> creatStockInOrder(@FieldMap Map<String, String> requestParams);

    /**
     * Same form-body transport and String payload as creatStockInOrder.
     */
    @FormUrlEncoded
    @POST("app.do?")
    //  出库单-创建出库单
    Call<BaseResponse<String>> createOutOrder(@FieldMap Map<String, String> requestParams);

    /**
     * The figure arrives as a boxed Float, not an Integer. Callers convert it for display and
     * should null-check before unboxing.
     */
    @POST("app.do?")
    //  获取今日患者数
    Call<BaseResponse<Float>> getPatientToday(@Query("app_code") String appCode,
                                              @Query("clinicId") String clinicId);

    /**
     * Same shape as getPatientToday: two named query values and a Float payload.
     */
    @POST("app.do?")
    //  获取今日处方数
    Call<BaseResponse<Float>> getPrescriptionToday(@Query("app_code") String appCode,
                                                   @Query("clinicId") String clinicId);

    /**
     * Returns StockInRecordDetailResponse; the outbound counterpart has its own class.
     */
    @POST("app.do?")
    //  获取入库单详情
    Call<StockInRecordDetailResponse> getStockInRecordDetail(@QueryMap Map<String, String> requestParams);

    /**
     * Shares StockOutRecordDetailResponse with editOutboundOrder.
     */
    @POST("app.do?")
    //  获取出库单详情
    Call<StockOutRecordDetailResponse> getStockOutRecordDetail(@QueryMap Map<String, String> requestParams);

    /**
     * The edits are sent as URL query parameters, not a body. The reply reuses the outbound detail
     * class, so callers can refresh from it.
     */
    @POST("app.do?")
    //  编辑出库单
    Call<StockOutRecordDetailResponse> editOutboundOrder(@QueryMap Map<String, String> requestParams);

    /**
     * The totals come back as a list of InventoryTotalBean, not a single number.
     */
    @POST("app.do?")
    //  获取库存总额
    Call<BaseResponse<List<InventoryTotalBean>>> getInventoryTotalAcount(@Query("app_code") String appCode,
                                                                         @Query("clinicId") String clinicId);

    /**
     * Two named query values; the reply class is InventoryReponse.
     */
    @POST("app.do?")
    //  获取库存数量
    Call<InventoryReponse> getInventoryCount(@Query("app_code") String appCode,
                                             @Query("clinicId") String clinicId);

    /**
     * The payload is a list of InventoryBean.
     */
    @POST("app.do?")
    //  获取出入库统计
    Call<BaseResponse<List<InventoryBean>>> getInventoryInOutStatics(@QueryMap Map<String, String> requestParams);

    /**
     * The scanned code and other inputs travel in the query map, and the payload is a list of
     * InventoryInDrugBean.
     */
    @POST("app.do?")
    //  入库单-通过扫码显示入库药品
    Call<BaseResponse<List<InventoryInDrugBean>>> getInventoryInDrugByBarCode(@QueryMap Map<String, String> requestParams);

    /**
     * Same transport as the inbound scan, with the list typed to InventoryOutDrugBean.
     */
    @POST("app.do?")
    //  入库单-通过扫码显示出库药品
    Call<BaseResponse<List<InventoryOutDrugBean>>> getInventoryOutDrugByBarCode(@QueryMap Map<String, String> requestParams);

    /**
     * Query-map request that returns InventoryInOutDetailResponse.
     */
    @POST("app.do?")
    // 进销存出入库记录接口
    Call<InventoryInOutDetailResponse> getInventoryDetailListData(@QueryMap Map<String, String> requestParams);

    /**
     * The amounts are returned separately from the detail list, in
     * InventoryInOutDetailAmountResponse.
     */
    @POST("app.do?")
    // 进销存出库统计金额
    Call<InventoryInOutDetailAmountResponse> getInventoryDetailAmount(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of InventoryRecordDetailBean.
     */
    @POST("app.do?")
    //  出入库记录详情
    Call<BaseResponse<List<InventoryRecordDetailBean>>> getInventoryRecordDetailList(@QueryMap Map<String, String> requestParams);

    /**
     * Query-map request; the result is InventoryRecordResponse.
     */
    @POST("app.do?")
    // 进销存记录列表
    Call<InventoryRecordResponse> getInventoryRecordList(@QueryMap Map<String, String> requestParams);

    /**
     * Returns MedicationInOutResponse.
     */
    @POST("app.do?")
    // 药品出入库列表
    Call<MedicationInOutResponse> getInventoryMedicationInOutList(@QueryMap Map<String, String> requestParams);

    /**
     * Returns MedicationBatchResponse.
     */
    @POST("app.do?")
    // 药品批次列表
    Call<MedicationBatchResponse> getInventoryMedicationBatchList(@QueryMap Map<String, String> requestParams);

    /**
     * Returns InventoryMedicatonResponse.
     */
    @POST("app.do?")
    // 药品库存列表
    Call<InventoryMedicatonResponse> getInventoryMedicationList(@QueryMap Map<String, String> requestParams);

    /**
     * Returns CMDrugStockResponse.
     */
    @POST("app.do?")
    // 中草药库存接口
    Call<CMDrugStockResponse> getCMDrugStock(@QueryMap Map<String, String> requestParams);

    /**
     * The query map drives the request; the reply is DrugDosageListResponse.
     */
    @POST("app.do?")
    Call<DrugDosageListResponse> getDrugDosageList(@QueryMap Map<String, String> requestParams);

    /**
     * Form-encoded body. The reply is OrderResultResponse, the same class submitOrderNew and
     * submitCombineNewOrder return.
     */
    @FormUrlEncoded
    @POST("app.do?")
    Call<OrderResultResponse> modifyOrdinaryAppointment(@FieldMap Map<String, String> requestParams);

    /**
     * The reply type is CalendarCardResponse.
     */
    @POST("app.do?")
    Call<CalendarCardResponse> getCalendarCard(@QueryMap Map<String, String> requestParams);

    /**
     * The query map drives the request; the reply is MsgResponse.
     */
    @POST("app.do?")
    Call<MsgResponse> getMsgList(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of MsgGroup.
     */
    @POST("app.do?")
    Call<BaseResponse<List<MsgGroup>>> getMsgNewAndCount(@QueryMap Map<String, String> requestParams);

    /**
     * The total is a boxed Integer that may be null.
     */
    @POST("app.do?")
    Call<BaseResponse<Integer>> getMsgTotalCount(@QueryMap Map<String, String> requestParams);

    /**
     * Query-map request whose result is ChainClinicFeeStaResponse.
     */
    @POST("app.do?")
    Call<ChainClinicFeeStaResponse> getChainClinicFeeStistics(@QueryMap Map<String, String> requestParams);

    /**
     * Raw BaseResponse, so the payload is untyped; callers use only the envelope.
     */
    @POST("app.do?")
    Call<BaseResponse> changePayType(@QueryMap Map<String, String> requestParams);

    /**
     * clinicId is declared first, so it leads the URL. All four Strings are dropped when null.
     */
    @POST("app.do?")
    Call<DoctorScoreResponse> getDoctorScore(@Query("clinicId") String clinicId,
                                             @Query("app_code") String app_code,
                                             @Query("doctorId") String doctorId,
                                             @Query("casUuid") String casUuid);

    /**
     * Same four parameters as getDoctorScore; the reply is MyPerformanceResponse.
     */
    @POST("app.do?")
    Call<MyPerformanceResponse> getDoctorWorks(@Query("clinicId") String clinicId,
                                               @Query("app_code") String app_code,
                                               @Query("doctorId") String doctorId,
                                               @Query("casUuid") String casUuid);

    /**
     * Same parameters again; the reply is MyPerformanceHourResponse.
     */
    @POST("app.do?")
    Call<MyPerformanceHourResponse> getDoctorWorksHour(@Query("clinicId") String clinicId,
                                                       @Query("app_code") String app_code,
                                                       @Query("doctorId") String doctorId,
                                                       @Query("casUuid") String casUuid);

    /**
     * The parameter list matches getDoctorWorksThirtyDays exactly, so only the values the caller
     * passes, such as app_code, distinguish the two requests on the wire.
     */
    @POST("app.do?")
    Call<MyPerformanceDayResponse> getDoctorWorksSevenDays(@Query("clinicId") String clinicId,
                                                           @Query("app_code") String app_code,
                                                           @Query("doctorId") String doctorId,
                                                           @Query("casUuid") String casUuid);

    /**
     * Identical on the wire to getDoctorWorksSevenDays apart from the values passed in, and it
     * returns the same MyPerformanceDayResponse.
     */
    @POST("app.do?")
    Call<MyPerformanceDayResponse> getDoctorWorksThirtyDays(@Query("clinicId") String clinicId,
                                                            @Query("app_code") String app_code,
                                                            @Query("doctorId") String doctorId,
                                                            @Query("casUuid") String casUuid);

    /**
     * Only app_code and clinicId are sent; the reply is ClinicDoctorsTreatHourResponse.
     */
    @POST("app.do?")
    Call<ClinicDoctorsTreatHourResponse> getClinicDoctorsTreatHour(@Query("app_code") String app_code,
                                                                   @Query("clinicId") String clinicId);

    /**
     * Shares its parameters and ClinicDoctorsTreatDaysResponse with the thirty-day call, so the
     * passed values alone tell the server which range to use.
     */
    @POST("app.do?")
    Call<ClinicDoctorsTreatDaysResponse> getClinicDoctorsTreatSevenDays(@Query("app_code") String app_code,
                                                                        @Query("clinicId") String clinicId);

    /**
     * Same signature and reply as getClinicDoctorsTreatSevenDays.
     */
    @POST("app.do?")
    Call<ClinicDoctorsTreatDaysResponse> getClinicDoctorsTreatThirtyDays(@Query("app_code") String app_code,
                                                                         @Query("clinicId") String clinicId);

    /**
     * The payload is declared as ArrayList of ChannelItem, so callers receive that concrete list
     * type.
     */
    @POST("app.do?")
    Call<BaseResponse<ArrayList<ChannelItem>>> getChargeChanel(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is declared as ArrayList of TypeItem.
     */
    @POST("app.do?")
    Call<BaseResponse<ArrayList<TypeItem>>> getChargeType(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is declared as ArrayList of MobileChargeNotPayMemberBean.
     */
    @POST("app.do?")
    Call<BaseResponse<ArrayList<MobileChargeNotPayMemberBean>>> getMobileChargenNotPayMemberList(@QueryMap Map<String, String> requestParams);

    /**
     * Query-map request; the reply is MobileChargeWaittingResponse.
     */
    @POST("app.do?")
    Call<MobileChargeWaittingResponse> getMobileChargenWaittingPayList(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is MobileChargeRecordResponse.
     */
    @POST("app.do?")
    Call<MobileChargeRecordResponse> getMobileChargeRecordData(@QueryMap Map<String, String> requestParams);

    /**
     * The charge is created from URL query parameters only, with no body; the result is
     * QuickChargeCreateResponse.
     */
    @POST("app.do?")
    Call<QuickChargeCreateResponse> postCreateQuickCharge(@QueryMap Map<String, String> requestParams);

    /**
     * Raw BaseResponse: the detail payload has no declared type.
     */
    @POST("app.do?")
    Call<BaseResponse> getQuickChargeDetail(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is QuickChargeRecordResponse.
     */
    @POST("app.do?")
    Call<QuickChargeRecordResponse> getQuickChargeRecordList(@QueryMap Map<String, String> requestParams);

    /**
     * Returns MobileChargePayStateResponse, the same class that mobileChargenRefundAgain and
     * mobileChargenRefundConfirm return.
     */
    @POST("app.do?")
    Call<MobileChargePayStateResponse> getMobileChargenOrderState(@QueryMap Map<String, String> requestParams);

    /**
     * A single MobileChargeBean comes back in the envelope.
     */
    @POST("app.do?")
    Call<BaseResponse<MobileChargeBean>> getChargeInfo(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of the nested type MobileChargeBean.DateSource, not of
     * MobileChargeBean itself.
     */
    @POST("app.do?")
    Call<BaseResponse<ArrayList<MobileChargeBean.DateSource>>> getChargeInfoDetail(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of MobileChargeDetailNewBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<MobileChargeDetailNewBean>>> getChargeDetail(@QueryMap Map<String, String> requestParams);

    /**
     * beginTime and endTime are passed through as Strings; a null one is omitted.
     */
    @POST("app.do?")
    Call<BaseResponse<List<PatientAgesBean>>> getPatientAges(@Query("app_code") String appCode,
                                                             @Query("clinicId") String clinicId,
                                                             @Query("beginTime") String beginTime,
                                                             @Query("endTime") String endTime);

    /**
     * A generic entry point: the caller supplies every parameter in the map, and the untyped reply
     * exposes only the envelope. Its signature matches commonRequest.
     */
    @POST("app.do?")
    Call<BaseResponse> postBase(@QueryMap Map<String, String> requestParams);

    /**
     * Same as postBase, but the payload is typed as String.
     */
    @POST("app.do?")
    Call<BaseResponse<String>> postStringBase(@QueryMap Map<String, String> requestParams);

    /**
     * The payload type is the same as retrieveDoctorCanBeAppointedListByDate's, so both can share
     * list handling.
     */
    @POST("app.do?")
    Call<BaseResponse<List<DoctorCanBeAppointedBean>>> getAppointByDocListResult(@QueryMap Map<String, String> requestParams);

    /**
     * A single CustomerAppointmentBean comes back in the envelope.
     */
    @POST("app.do?")
    Call<BaseResponse<CustomerAppointmentBean>> getAppointDetail(@QueryMap Map<String, String> requestParams);

    /**
     * Returns MobileChargePayStateResponse, the same class as the pay-state query.
     */
    @POST("app.do?")
    Call<MobileChargePayStateResponse> mobileChargenRefundAgain(@QueryMap Map<String, String> requestParams);

    /**
     * Raw BaseResponse, with all inputs in the URL.
     */
    @POST("app.do?")
    Call<BaseResponse> comfirmReceived(@QueryMap Map<String, String> requestParams);

    /**
     * Raw BaseResponse; the order is identified only by map entries.
     */
    @POST("app.do?")
    Call<BaseResponse> deleteOrder(@QueryMap Map<String, String> requestParams);

    /**
     * Same transport and untyped reply as deleteOrder.
     */
    @POST("app.do?")
    Call<BaseResponse> cancelOrder(@QueryMap Map<String, String> requestParams);

    /**
     * Identical in signature to postBase, so the same map produces the same request through either
     * method.
     */
    @POST("app.do?")
    Call<BaseResponse> commonRequest(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is declared as Object, so its fields are not bound to a bean.
     */
    @POST("app.do?")
    Call<BaseResponse<Object>> getHealthProductDetail(@QueryMap Map<String, String> requestParams);

    /**
     * Only app_code and apptRecordCode are sent; the payload is a list of
     * HealthProductEqualPriceProductBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<HealthProductEqualPriceProductBean>>> getEqualPriceProducts(@Query("app_code") String appCode,
                                                                                      @Query("apptRecordCode") String apptRecordCode);

    /**
     * The payload is a list of ClinicProduceBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<ClinicProduceBean>>> getClinicProduce(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is ClinicProductAppointResponse.
     */
    @POST("app.do?")
    Call<ClinicProductAppointResponse> getClinicProductAppointList(@QueryMap Map<String, String> requestParams);

    /**
     * A single QuickBuyMedPatientInfo comes back in the envelope.
     */
    @POST("app.do?")
    Call<BaseResponse<QuickBuyMedPatientInfo>> getAcographyId(@QueryMap Map<String, String> requestParams);

    /**
     * roleId is an int and so is always sent, even when zero.
     */
    @POST("app.do?")
    Call<BaseResponse<List<InsuranceBeanViaCMS>>> getInsuranceListViaCMS(@Query("app_code") String appCode,
                                                                         @Query("roleId") int roleId);

    /**
     * The payload elements are MobileChargeRefundPayRecordBean, despite the arrearage wording in
     * the method name.
     */
    @POST("app.do?")
    Call<BaseResponse<ArrayList<MobileChargeRefundPayRecordBean>>> getMobileArrearageRecordList(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is declared as ArrayList of ArrearageAndRepairBean.
     */
    @POST("app.do?")
    Call<BaseResponse<ArrayList<ArrearageAndRepairBean>>> getMobileRepairRecordList(@QueryMap Map<String, String> requestParams);

    /**
     * A single YesterdayReportBean comes back in the envelope.
     */
    @POST("app.do?")
    Call<BaseResponse<YesterdayReportBean>> getYesterdayReport(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a map from String keys to lists of WaitFollowupBean, so the caller iterates
     * over groups, not one flat list.
     */
    @POST("app.do?")
    Call<BaseResponse<Map<String, List<WaitFollowupBean>>>> getWaitFollowup(@QueryMap Map<String, String> requestParams);

    /**
     * Returns PatientListResponse, unlike getPatientList's PatientListInRecordResponse.
     */
    @POST("app.do?")
    Call<PatientListResponse> getPatientsList(@QueryMap Map<String, String> requestParams);

    /**
     * All message inputs go in the URL query string; the payload is Object.
     */
    @POST("app.do?")
    Call<BaseResponse<Object>> sendSms2Patients(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of SmsTemplateBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<SmsTemplateBean>>> getSmsTemplates(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is FreeMessageRecordListResponse.
     */
    @POST("app.do?")
    Call<FreeMessageRecordListResponse> getSmsSendRecords(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is SettlementDetailResponse.
     */
    @POST("app.do?")
    Call<SettlementDetailResponse> getStlBillList(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is SettlementInvoiceResponse.
     */
    @POST("app.do?")
    Call<SettlementInvoiceResponse> getStlInvoice(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is SettlementBillAgreementResponse.
     */
    @POST("app.do?")
    Call<SettlementBillAgreementResponse> getSettlementBillAgreement(@QueryMap Map<String, String> requestParams);

    /**
     * Paging uses a curPage int, always sent, instead of the pageNo name used elsewhere.
     */
    @POST("app.do?")
    Call<SettlementBillOverallResponse> getSettlementBillOverall(@Query("app_code") String app_code,
                                                                 @Query("curPage") int curPage);

    /**
     * Multipart upload with the same part layout as the other file uploads; the reply is
     * VoiceFileUploadResponse.
     */
    @Multipart
    @POST("app.do?")
    Call<VoiceFileUploadResponse> uploadProtocolVoiceFile(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * Shares ApplicationListResponse with getMyApplicationList, but takes a map instead of named
     * values.
     */
    @POST("app.do?")
    Call<ApplicationListResponse> getUserAppConfigList(@QueryMap Map<String, String> requestParams);

    /**
     * The Java parameter beginTime is sent as startTime, since the annotation's name is what goes
     * on the wire. rankType is dropped when null.
     */
    @POST("app.do?")
    Call<BaseResponse<List<DoctorWorkloadBean>>> getDoctorPrescriptMoney(@Query("app_code") String app_code,
                                                                         @Query("clinicId") String clinicId,
                                                                         @Query("startTime") String beginTime,
                                                                         @Query("endTime") String endTime,
                                                                         @Query("rankType") String rankType);

    /**
     * Same time-range parameters without rankType; the payload is a list of
     * DoctorWorkloadDetailBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<DoctorWorkloadDetailBean>>> getDoctorWorkloadDetail(@Query("app_code") String app_code,
                                                                               @Query("clinicId") String clinicId,
                                                                               @Query("startTime") String beginTime,
                                                                               @Query("endTime") String endTime);

    /**
     * The parameters and payload type match getDoctorPrescriptNumber and getDoctorPrescriptMoney,
     * so only the passed values distinguish these requests.
     */
    @POST("app.do?")
    Call<BaseResponse<List<DoctorWorkloadBean>>> getDoctorEncounters(@Query("app_code") String appCode,
                                                                     @Query("clinicId") String clinicId,
                                                                     @Query("startTime") String beginTime,
                                                                     @Query("endTime") String endTime,
                                                                     @Query("rankType") String rankType);

    /**
     * Identical on the wire to getDoctorEncounters apart from the values passed; beginTime is
     * again sent as startTime.
     */
    @POST("app.do?")
    Call<BaseResponse<List<DoctorWorkloadBean>>> getDoctorPrescriptNumber(@Query("app_code") String appCode,
                                                                          @Query("clinicId") String clinicId,
                                                                          @Query("startTime") String beginTime,
                                                                          @Query("endTime") String endTime,
                                                                          @Query("rankType") String rankType);

    /**
     * The payload is declared as ArrayList of PatientAddressBean.
     */
    @POST("app.do?")
    Call<BaseResponse<ArrayList<PatientAddressBean>>> getAddressDict(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is declared as ArrayList of CreditAreaBean.
     */
    @POST("app.do?")
    Call<BaseResponse<ArrayList<CreditAreaBean>>> getAddress(@QueryMap Map<String, String> requestParams);

    // 验证原手机号验证码
    @POST("app.do?")
    Call<BaseResponse<String>> verifyFormerPhoneDynamicCode(@Query("app_code") String appCode,
                                                            @Query("mobile") String mobile,
                                                            @Query("smsCode") String smsCode,
                                                            @Query("smsId") String smsId);


    // 绑定新手机号
    @FormUrlEncoded
    @POST("app.do?")
    Call<BaseResponse<String>> bindNewPhoneNum(@Query("app_code") String appCode,
                                               @Query("mobile") String mobile,
                                               @Query("smsCode") String smsCode,
                                               @Query("smsId") String smsId,
                                               @Query("casUuid") String casUuid,
                                               @Query("messageUuid") String messageUuid,
                                               @Field("passwd") String passwd);

    // 更换手机号
    @POST("app.do?")
    Call<BaseResponse<String>> changePhoneNum(@Query("app_code") String appCode,
                                              @Query("mobile") String mobile,
                                              @Query("smsCode") String smsCode,
                                              @Query("smsId") String smsId,
                                              @Query("casUuid") String casUuid,
                                              @Query("messageUuid") String messageUuid,
                                              @Query("formerlyMobile") String formerlyMobile,
                                              @Query("formerlySmsCode") String formerlySmsCode,
                                              @Query("formerlySmsId") String formerlySmsId);

    // 按天日程
    @POST("app.do?")
    Call<ClinicDoctorScheduleByDayResponse> getClinicAppointInfoByDay(@QueryMap Map<String, String> requestParams);

    // 按月日程
    @POST("app.do?")
    Call<DoctorScheduleByMonthResponse> getClinicAppointInfoByMonth(@QueryMap Map<String, String> requestParams);

    // 日程
    @POST("app.do?")
    Call<DayScheduleResponse> getDaySchedule(@QueryMap Map<String, String> requestParams);

    // 根据排班获取预约信息
    @POST("app.do?")
    Call<ClinicDoctorScheduleInfoResponse> getAppointInfoByScheduleId(@QueryMap Map<String, String> requestParams);

    // 医生排班详情
    @POST("app.do?")
    Call<DoctorScheduleDetailResponse> getDoctorScheduleDetail(@Query("app_code") String appCode,
                                                               @Query("doctorId") String doctorId,
                                                               @Query("clinicId") String clinicId,
                                                               @Query("departmentId") String departmentId,
                                                               @Query("scDate") String scDate);

    /**
     * apptDate is passed as a String, and a null value is dropped from the URL.
     */
    @POST("app.do?")
    Call<BaseResponse<AppointPatientInfoOuterBean>> retrieveAppointmentRecordByDate(@Query("app_code") String appCode,
                                                                                    @Query("clinicId") String clinicId,
                                                                                    @Query("apptDate") String apptDate);

    /**
     * startDate and endDate are Strings; either one is omitted when null.
     */
    @POST("app.do?")
    Call<BaseResponse<List<AppointRecordByPeriodBean>>> retrieveAppointmentRecordByPeriod(@Query("app_code") String appCode,
                                                                                          @Query("clinicId") String clinicId,
                                                                                          @Query("startDate") String startDate,
                                                                                          @Query("endDate") String endDate);

    /**
     * The doctor or department goes in a single deptOrDocId value, whereas
     * retrieveDoctorScheduleDetailByDate uses the wire name deptOrDoctorId.
     */
    @POST("app.do?")
    Call<BaseResponse<List<DoctorAppointmentStatusByPeriodBean>>> retrieveDoctorAppointmentStatusByPeriod(@Query("app_code") String appCode,
                                                                                                          @Query("clinicId") String clinicId,
                                                                                                          @Query("startDate") String startDate,
                                                                                                          @Query("endDate") String endDate,
                                                                                                          @Query("deptOrDocId") String deptOrDocId);

    /**
     * scheduleDate is a String passed through unchanged; the payload is a list of
     * DoctorCanBeAppointedBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<DoctorCanBeAppointedBean>>> retrieveDoctorCanBeAppointedListByDate(@Query("app_code") String appCode,
                                                                                              @Query("clinicId") String clinicId,
                                                                                              @Query("scheduleDate") String scheduleDate);

    /**
     * The wire name here is deptOrDoctorId, so callers must not reuse the deptOrDocId key from the
     * period call.
     */
    @POST("app.do?")
    Call<BaseResponse<List<DoctorScheduleWithTimeSpanBean>>> retrieveDoctorScheduleDetailByDate(@Query("app_code") String appCode,
                                                                                                @Query("clinicId") String clinicId,
                                                                                                @Query("scheduleDate") String scheduleDate,
                                                                                                @Query("deptOrDoctorId") String deptOrDoctorId);

    /**
     * A single HealthProductAppointDateRangeBean comes back in the envelope.
     */
    @POST("app.do?")
    Call<BaseResponse<HealthProductAppointDateRangeBean>> retrieveHealthProductAppointDateRange(@Query("app_code") String appCode,
                                                                                                @Query("clinicId") String clinicId);

    // 卡券积分——首页banner
    @POST("app.do?")
    Call<CreditsBannerResponse> getBannerData(@QueryMap Map<String, String> requestParams);

    // 签到详情
    @POST("app.do?")
    Call<DailyAttendanceResponse> getDoctorSignInDetail(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of RecipeMedicineSearchBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<RecipeMedicineSearchBean>>> searchRecipeMedicines(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of ToothFirstHandleProjectBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<ToothFirstHandleProjectBean>>> getToothFirstHandleProject(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of ToothInspectionProjectBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<ToothInspectionProjectBean>>> getToothInspectionProject(@QueryMap Map<String, String> requestParams);

    /**
     * The reply class is reused by saveMouthTreatment.
     */
    @POST("app.do?")
    Call<ToothSecondHandleProjectResponse> getToothSecondHandleProject(@QueryMap Map<String, String> requestParams);

    /**
     * Form-encoded body; the reply is the same ToothSecondHandleProjectResponse that the fetch
     * call returns.
     */
    @FormUrlEncoded
    @POST("app.do?")
    Call<ToothSecondHandleProjectResponse> saveMouthTreatment(@FieldMap Map<String, String> requestParams);

    // 搜索附加费用项目
    @POST("app.do?")
    Call<BaseResponse<List<RecipeExtraFeeBean>>> searchExtraFeeItems(@QueryMap Map<String, String> requestParams);

    //* *****************快速买药付款相关接口*******************************************************
    @FormUrlEncoded
    @POST("app.do?")
    Call<BaseResponse<String>> quickBuyMedicieCharge(@FieldMap Map<String, String> requestParams);

    /**
     * Form-encoded body; the reply is the shared MobileChargePayStateResponse.
     */
    @FormUrlEncoded
    @POST("app.do?")
    Call<MobileChargePayStateResponse> mobileChargenRefundConfirm(@FieldMap Map<String, String> requestParams);


    /**
     * The fee inputs go in the form body, and a QuickBuyMedFeeBean comes back.
     */
    @FormUrlEncoded
    @POST("app.do?")
    Call<BaseResponse<QuickBuyMedFeeBean>> calMedicineFee(@FieldMap Map<String, String> requestParams);

    //*******************直播相关*****************************/
    @POST("app.do?")
    Call<ZhiBoResponse> queryZhiBoInit(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is ZhiBoImResponse.
     */
    @POST("app.do?")
    Call<ZhiBoImResponse> queryZhiBoImInit(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is ZhiBoImResponse.
     */
    @POST("app.do?")
    Call<ZhiBoImResponse> queryZhiBoImHistoryMsg(@QueryMap Map<String, String> requestParams);

    // 医学热点频道
    @POST("app.do?")
    Call<MedicalHotChannelsResponse> getAllChannels(@QueryMap Map<String, String> requestParams);

    /**
     * The channel is chosen through the map; the reply is MedicalHotChannelListResponse.
     */
    @POST("app.do?")
    Call<MedicalHotChannelListResponse> getHotNewListByChannelId(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is MedicalHotArticalDetailResponse.
     */
    @POST("app.do?")
    Call<MedicalHotArticalDetailResponse> getHotNewArticalDetail(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is DiseaseLibrarySearchResponse.
     */
    @POST("app.do?")
    Call<DiseaseLibrarySearchResponse> getDiseaseSearch(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is DiseaseLibraryListResponse.
     */
    @POST("app.do?")
    Call<DiseaseLibraryListResponse> getDiseaseLibraryList(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is DiseaseDetailResponse.
     */
    @POST("app.do?")
    Call<DiseaseDetailResponse> getDiseaseDetail(@QueryMap Map<String, String> requestParams);

    /**
     * Unlike the other refund calls, the reply is an untyped BaseResponse<Object>.
     */
    @POST("app.do?")
    Call<BaseResponse<Object>> mobileChangePayRefund(@QueryMap Map<String, String> requestParams);

    /**
     * The reply type is StoreListResponse.
     */
    @POST("app.do?")
    Call<StoreListResponse> getStoreList(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of MakeHerbalBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<MakeHerbalBean>>> getMakeHerbalMethod(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is a list of ProtocolItemBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<ProtocolItemBean>>> getProtocolList(@QueryMap Map<String, String> requestParams);

    /**
     * Only scheduleId identifies the shift besides app_code.
     */
    @POST("app.do?")
    Call<DoctorScheduleByShiftResponse> postRetrieveDoctorScheduleByShift(@Query("app_code") String app_code,
                                                                          @Query("scheduleId") String scheduleId);

    /**
     * day is a String passed through unchanged; any null argument is omitted.
     */
    @POST("app.do?")
    Call<DoctorScheduleByDayResponse> postRetrieveDoctorScheduleByDay(@Query("app_code") String app_code,
                                                                      @Query("clinicId") String clinicId,
                                                                      @Query("doctorId") String doctorId,
                                                                      @Query("day") String day,
                                                                      @Query("casUuid") String casUuid);

    /**
     * Returns DoctorScheduleByMonthResponse, the same class as getClinicAppointInfoByMonth.
     */
    @POST("app.do?")
    Call<DoctorScheduleByMonthResponse> postRetrieveDoctorScheduleByMonth(@Query("app_code") String app_code,
                                                                          @Query("clinicId") String clinicId,
                                                                          @Query("doctorId") String doctorId,
                                                                          @Query("month") String month,
                                                                          @Query("casUuid") String casUuid);

    /**
     * The payload is a list of WifiSaveBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<WifiSaveBean>>> getWifiList(@QueryMap Map<String, String> requestParams);

    /**
     * The list to save must be flattened into String map values, because everything travels as URL
     * query parameters.
     */
    @POST("app.do?")
    Call<BaseResponse<String>> saveWifiList(@QueryMap Map<String, String> requestParams);

    //大科室接口
    @POST("app.do?")
    Call<BaseResponse<List<DepartmentBean>>> getDepartment(@QueryMap Map<String, String> requestParams);

    /**
     * Sends only app_code.
     */
    @POST("app.do?")
    Call<DoctorDepartmentResponse> getDepartmentCode(@Query("app_code") String appCode);

    /**
     * The payload is a list of AttendanceGroupBean.
     */
    @POST("app.do?")
    Call<BaseResponse<List<AttendanceGroupBean>>> queryAttendanceGroup(@QueryMap Map<String, String> requestParams);

    /**
     * AddAttendGroupResponse is shared by the add, delete and add-staff calls.
     */
    @POST("app.do?")
    Call<AddAttendGroupResponse> addAttendanceGroup(@QueryMap Map<String, String> requestParams);

    /**
     * Same reply class as addAttendanceGroup.
     */
    @POST("app.do?")
    Call<AddAttendGroupResponse> deleteAttendanceGroup(@QueryMap Map<String, String> requestParams);

    /**
     * Same reply class as the other group calls.
     */
    @POST("app.do?")
    Call<AddAttendGroupResponse> addAttendanceGroupStaff(@QueryMap Map<String, String> requestParams);

    /**
     * A single AttendanceSettingBean comes back in the envelope.
     */
    @POST("app.do?")
    Call<BaseResponse<AttendanceSettingBean>> queryAttendanceSettings(@QueryMap Map<String, String> requestParams);

    /**
     * The new settings go in the URL query string, and the reply carries an AttendanceSettingBean
     * like the query call.
     */
    @POST("app.do?")
    Call<BaseResponse<AttendanceSettingBean>> modifyAttendanceSettings(@QueryMap Map<String, String> requestParams);

    /**
     * A single AttendanceCheatPreventBean comes back in the envelope.
     */
    @POST("app.do?")
    Call<BaseResponse<AttendanceCheatPreventBean>> queryCheatPreventSetting(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is declared as ArrayList of AddtendanceReportBean.
     */
    @POST("app.do?")
    Call<BaseResponse<ArrayList<AddtendanceReportBean>>>  getAttendanceReport(@QueryMap Map<String, String> requestParams);

    /**
     * The payload is declared as ArrayList of AddtendanceReportDetailBean.
     */
    @POST("app.do?")
    Call<BaseResponse<ArrayList<AddtendanceReportDetailBean>>>  getAttendanceReportDetail(@QueryMap Map<String, String> requestParams);

    // 获取执行医嘱
    @POST("app.do?")
    Call<BaseResponse<List<ExeDoctorAdviceDetailBean>>> queryExecAdvices(@QueryMap Map<String, String> requestParams);

    // 获取执行医嘱医生筛选
    @POST("app.do?")
    Call<BaseResponse<List<ExeAdviceDoctorBean>>> queryExecAdviceDoctor(@QueryMap Map<String, String> requestParams);

    // 获取执行医嘱患者
    @POST("app.do?")
    Call<BaseResponse<ExeAdvicePatientBean>> queryExecAdvicePatient(@QueryMap Map<String, String> requestParams);

    // 获取执行医嘱订单详情
    @POST("app.do?")
    Call<BaseResponse<ExeAdviceOrderBean>> queryExecAdviceOrder(@QueryMap Map<String, String> requestParams);

    // 获取执行医嘱记录
    @POST("app.do?")
    Call<BaseResponse<List<ExeDoctorAdviceRecordBean>>> queryExecAdviceRecord(@QueryMap Map<String, String> requestParams);

    // 获取医嘱详情
    @POST("app.do?")
    Call<DoctorAdviceDetailResponse> retrieveDocAdviceDetail(@Query("app_code") String app_code, @Query("clinicId") String clinicId, @Query("bizItemId") String bizItemId);


}
