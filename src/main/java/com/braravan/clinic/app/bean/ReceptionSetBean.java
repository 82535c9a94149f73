/*
 * Per-user settings for the visit form: required fields for western, TCM and dental visits, which
 * prescription types are preselected and shown, and the default department tab. getSetBean loads
 * saved JSON from PrefsHelper under the logged-in user's casUuid, or builds defaults from
 * permissions, then recomputes every visibility flag from current permissions. Saved choices
 * persist, while any stored visibility values are overwritten on each load.
 */
package com.braravan.clinic.app.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.StringUtils2;

import java.io.Serializable;

/**
 * 单据开具列表设置字段模型
 */
public class ReceptionSetBean implements Serializable {
    /* 默认问诊科室 */
    public static final int DEFAULT_WN = 0; // 西医
    public static final int DEFAULT_TCM = 1; // 中医
    public static final int DEFAULT_DENTAL = 2; // 牙科

    /**是否初始化配置
     */
    public boolean initialize;

    /**
     * 【西医必填项】
     */
    //患者姓名
    public boolean patientName = true;
    //手机号码
    public boolean patientPhone = true;
    //住址
    public boolean patientAddress = true;
    //【主诉】
    public boolean symptomWn = true;
    //【诊断】
    public boolean diagnosisWn = true;
    //患者过敏史
    public boolean allergyHistoryWn;
    //既往史
    public boolean pastHistoryWn;
    //添加图片
    public boolean addPhotoWn = true;

    /**
     * 【中医必填项】
     */
    //【主诉】
    public boolean symptomTCM = true;
    //【诊断】
    public boolean diagnosisTCM = true;
    //添加图片
    public boolean addPhotoTCM = true;
    //病史
    public boolean historyIllnessTCM;

    /**
     * 【牙科必填项】
     */
    //【主诉】
    public boolean symptomDental = true;
    //【诊断】
    public boolean diagnosisDental = true;
    //检查
    public boolean examination;
    //添加图片
    public boolean addPhotoDental = true;

    /**
     * 【选择配置】
     */
    public boolean checkToothSelect; //选择牙位
    /**
     * Seeded from permissions only for a user with no saved settings; after loading, the saved
     * values are kept.
     */
    public boolean recipeDentalSelect; //开牙科处方
    public boolean recipeWnSelect; //开西药
    public boolean recipeTCMSelect; //开中药
    public boolean recipeZcSelect; //开中草药

    /**
     * 【显示配置】
     */
    public boolean checkToothVisible; //选择牙位
    /**
     * Never taken from storage: getSetBean overwrites all five from current permissions on each
     * call.
     */
    public boolean recipeDentalVisible; //开牙科处方
    public boolean recipeWnVisible; //开西药
    public boolean recipeTCMVisible; //开中药
    public boolean recipeZcVisible; //开中草药

    /**
     * 【问诊科室配置】
     * meaning:
     * 0-开单生成西医门诊的填写数据。
     * 1-开单生成中医门诊的填写数据。
     * 2-开单生成牙科门诊的填写数据。
     */
    public int defaultInquiry;
    /**
     * Department tab flags, recomputed from permissions on each getSetBean call.
     */
    public boolean visibleWn;
    public boolean visibleTCM;
    public boolean visibleDental;

    /**
     * 【治疗方法】
     */
    public boolean treatMethod;

    public String casUUid;

    /**
     * json数据转为ReceptionSetBean
     */
    public static ReceptionSetBean fromJson(String json) {
        // Gson builds the bean through the no-argument constructor, so a key missing from the JSON
        // keeps its field default, e.g. patientName stays true.
        return new Gson().fromJson(json, ReceptionSetBean.class);
    }

    /**
     * 获取我的单据开具列表设置字段,并按当前权限更新
     */
    public static ReceptionSetBean getSetBean() {
        // 权限处理-单个权限都不存在,不显示
        boolean existRecpetion = StringUtils2.hasPermission("RECEPTION", "RECEPTION01", "VIEW", false);
        // Ten VIEW permission checks on module and function codes; every flag and default below is
        // derived from these.
        boolean existWnRecipe = StringUtils2.hasPermission("HZZX", "DTS_DWS02", "VIEW", false);
        boolean existDentalRecipe = StringUtils2.hasPermission("HZZX", "DTS_DWS03", "VIEW", false);
        boolean visibleRecipeWn = StringUtils2.hasPermission("HZZX", "OPC_DWS09", "VIEW", false);
        boolean visibleRecipeZc = StringUtils2.hasPermission("HZZX", "OPC_DWS06", "VIEW", false);
        boolean visibleRecipeZcao = StringUtils2.hasPermission("HZZX", "TCM_DWS18", "VIEW", false);

        boolean visibleTCM = StringUtils2.hasPermission("TCMLITE", "TCMLITE01", "VIEW", false);
        boolean visibleWn = StringUtils2.hasPermission("HZZX", "OPC_DWS04", "VIEW", false);
        boolean visibleZkwTCM = StringUtils2.hasPermission("HZZX", "TCM_DWS04", "VIEW", false);
        boolean visibleDental = StringUtils2.hasPermission("HZZX", "DTS_DWS05", "VIEW", false);

        // Each *Select default uses the same permissions as its matching *Visible flag below, so a
        // new user starts with every visible prescription type preselected.
        boolean recipeDentalSelect = existDentalRecipe;
        boolean recipeWnSelect = existRecpetion || visibleRecipeZc;
        boolean recipeZcSelect = visibleTCM || visibleRecipeZcao;
        boolean recipeTCMSelect = existRecpetion || visibleTCM || visibleRecipeWn;
        boolean checkToothSelect = existWnRecipe;

        ReceptionSetBean bean;
        // Settings are stored per user under the session's casUuid; if getLoginInfo() returns null
        // this line throws NullPointerException.
        String json = PrefsHelper.getString(UserSession.getInstance().getLoginInfo().casUuid);
        if (!TextUtils.isEmpty(json)) {
            bean = fromJson(json);
            // initialize is also saved in the JSON, so the stored value is replaced: false here,
            // true for a freshly built bean.
            bean.initialize = false;
            // 检查保存的数据是否存在牙位选择
            if(!json.contains("checkToothSelect")){
                // JSON without a checkToothSelect key would leave the field false, so the
                // permission fills it in; a key saved as false is kept as the user's choice.
                bean.checkToothSelect = checkToothSelect;
                bean.checkToothVisible = checkToothSelect;
            }

            // 按当前权限校正默认问诊科室
            if (bean.defaultInquiry == DEFAULT_WN) { // 默认为西医
                // Keeps the saved department while its permission holds, else falls back in a
                // fixed order; e.g. saved 0 with only visibleDental true becomes 2, and with no
                // department permission the saved value stays.
                if (existRecpetion || visibleWn) {
                    bean.defaultInquiry = DEFAULT_WN;
                } else if (visibleTCM || visibleZkwTCM) {
                    bean.defaultInquiry = DEFAULT_TCM;
                } else if (visibleDental) {
                    bean.defaultInquiry = DEFAULT_DENTAL;
                }
            } else if (bean.defaultInquiry == DEFAULT_TCM) { // 默认为中医
                // TCM fallback order: TCM, then western, then dental.
                if (visibleTCM || visibleZkwTCM) {
                    bean.defaultInquiry = DEFAULT_TCM;
                } else if (existRecpetion || visibleWn) {
                    bean.defaultInquiry = DEFAULT_WN;
                } else if (visibleDental) {
                    bean.defaultInquiry = DEFAULT_DENTAL;
                }
            } else if (bean.defaultInquiry == DEFAULT_DENTAL) {  // 默认为牙科
                // Dental fallback order: dental, then western, then TCM; any saved value other
                // than 0, 1 or 2 is left untouched.
                if (visibleDental) {
                    bean.defaultInquiry = DEFAULT_DENTAL;
                } else if (existRecpetion || visibleWn) {
                    bean.defaultInquiry = DEFAULT_WN;
                } else if (visibleTCM || visibleZkwTCM) {
                    bean.defaultInquiry = DEFAULT_TCM;
                }
            }
        } else {
            // Nothing is written to storage here, so this branch runs on every call until JSON is
            // saved under the same key.
            bean = new ReceptionSetBean();
            bean.initialize = true;
            // 设置-选择配置
            bean.recipeDentalSelect = recipeDentalSelect;
            bean.recipeWnSelect = recipeWnSelect;
            bean.recipeZcSelect = recipeZcSelect;
            bean.recipeTCMSelect = recipeTCMSelect;

            bean.checkToothSelect = checkToothSelect;

            // 设置-默认科室数据录入配置
            if (existRecpetion || visibleWn) {
                // With no department permission at all, the default 0 (western) remains.
                bean.defaultInquiry = DEFAULT_WN;
            } else if (visibleTCM || visibleZkwTCM) {
                bean.defaultInquiry = DEFAULT_TCM;
            } else if (visibleDental) {
                bean.defaultInquiry = DEFAULT_DENTAL;
            }
        }

        // 设置-头部导航栏显示状态配置-每次都按当前权限更新
        bean.visibleWn = existRecpetion || visibleWn; // 西医
        // Tab flags are reset from permissions on both paths.
        bean.visibleTCM = visibleTCM || visibleZkwTCM; // 中医
        bean.visibleDental = visibleDental; // 牙科

        // 设置-显示状态配置-每次都按当前权限更新
        bean.recipeDentalVisible = existDentalRecipe;
        bean.recipeTCMVisible = existRecpetion || visibleTCM || visibleRecipeWn;
        bean.recipeZcVisible = visibleTCM || visibleRecipeZcao;
        bean.recipeWnVisible = existRecpetion || visibleRecipeZc;


        // Set from the same permission as in the loaded branch, so both paths end with the same
        // value.
        bean.checkToothVisible = existWnRecipe;

        return bean;
    }

    /**
     * 将ReceptionSetBean转为json数据
     */
    public String toJson() {
        // Writes every field, including the visibility flags and initialize that getSetBean
        // overwrites on the next load.
        return new Gson().toJson(this);
    }
}
