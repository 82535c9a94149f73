/*
 * Holds a Western prescription: header data, its medicines grouped by usage, the same drugs as a
 * flat list of slip lines, and payment and dispensing state. deepClone makes an independent copy
 * through Java serialization.
 */
package com.braravan.clinic.app.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WesternPrescriptionBean implements Serializable {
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
    public int canDoctorReturnDrug;
    public int eatRequire;

    public List<WesternRecipeGroupBean> groups=new ArrayList<>();

    public List<WesternMedicineNewBean> recipeWestList = new ArrayList<>();




    /** 通过序列化生成一个新对象
     * @return Object WesternPrescriptionBean;
     */
    public WesternPrescriptionBean deepClone() throws IOException, ClassNotFoundException {
        // 将对象写到流里
        ByteArrayOutputStream bo=new ByteArrayOutputStream();
        ObjectOutputStream oo=new ObjectOutputStream(bo);
        // Writes everything reachable from this object, both lists and their beans included, so
        // each element must be Serializable or writeObject throws NotSerializableException.
        oo.writeObject(this);
        oo.flush();
        oo.close();

        // 从流里读出来
        ByteArrayInputStream bi=new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi=new ObjectInputStream(bi);
        // The object read back shares no instances with this one, so edits to the copy's lists
        // leave the original untouched.
        WesternPrescriptionBean bean = (WesternPrescriptionBean) oi.readObject();
        oi.close();
        return bean;
    }

    /**
     * 是否收费
     * @return 已支付即认为已经收费
     */
    public boolean isCharged(){
        // Any non-zero isPay counts as charged.
        return isPay != 0;
    }

}
