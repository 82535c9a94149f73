/*
 * Holds a prescription in slip form: header data, the current drug lines, lines removed from it,
 * and a map of UsageFreDayBean values keyed by String. deepClone returns a fully separate copy
 * made through Java serialization.
 */
package com.braravan.clinic.app.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WesternPrescriptionNewBean implements Serializable{
    public String acographyId;
    public String recipeCode;
    public String recipeId;
    public String clinicId;
    public String addUser;
    public long addDate;
    public int delFlag;
    public int isPay;
    public int isSend;
    public int presetStatus;
    public int recipeName;
    public int recipeType;
    public String totalPrice;
    public List<WesternMedicineNewBean> recipeWestList = new ArrayList<>();
    //用于保存item 删除以后的列表
    public List<WesternMedicineNewBean> deleteWestList = new ArrayList<>();
    public int canDoctorReturnDrug;
    public int  eatRequire;
    public Map<String,UsageFreDayBean> usageFreDayMap = new HashMap<>();

    /**
     * 生成一份recipe 备份供view 使用，不影响原recipe
     * @return Object WesternPrescriptionNewBean;
     */
    public WesternPrescriptionNewBean deepClone() throws IOException, ClassNotFoundException {
        // 将对象写到流里
        ByteArrayOutputStream bo=new ByteArrayOutputStream();
        ObjectOutputStream oo=new ObjectOutputStream(bo);
        // Serializes both lists and the map with their contents, so each stored bean, the
        // UsageFreDayBean values included, must be Serializable for this to succeed.
        oo.writeObject(this);
        oo.flush();
        oo.close();

        // 从流里读出来
        ByteArrayInputStream bi=new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi=new ObjectInputStream(bi);
        WesternPrescriptionNewBean bean = (WesternPrescriptionNewBean) oi.readObject();
        oi.close();
        return bean;
    }

    public boolean isCharged(){
        // Dispensed also counts as charged here, so isPay=0 with isSend=1 returns true; only when
        // both are 0 is the result false.
        return isPay != 0 || isSend != 0;
    }

}
