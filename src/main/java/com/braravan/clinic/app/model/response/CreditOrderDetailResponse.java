/*
 * Describes the detail payload of a points-product order as a BaseResponse whose result is the
 * nested Result type. Result is a plain holder: each of its fields is private, with a getter and a
 * setter that read or assign it directly, with no checks, copies or conversions. Nearly every
 * value is kept as a String, including amounts, counts, dates and statuses, so any parsing falls
 * to the code that reads it. Payment and delivery address data come in as separate bean objects,
 * and stock records come as a list of the inner PointPrdStock type.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.OrderAddressBean;
import com.braravan.clinic.app.bean.PayOrderFacadeDTO;

import java.util.List;

public class CreditOrderDetailResponse extends BaseResponse<CreditOrderDetailResponse.Result> {
    /**
     * Result is declared without static, so each instance carries a reference to an enclosing
     * CreditOrderDetailResponse. Plain code can only create one through an existing response, as
     * in response.new Result().
     */
    public class Result {

        /**
         * Every field starts as null and stays null until its setter is called. No getter supplies
         * a default, so callers must guard each value they read.
         */
        private String courseUrl;
        private String createDate;
        private String createUser;
        private String delFlag;
        private String distribution;
        /**
         * exchangeAmt, exchangePoint, orderAmt and pointPrdNum hold numbers as text. Turning them
         * into numbers is left to callers, which must handle null and non-numeric strings.
         */
        private String exchangeAmt;
        private String exchangePoint;
        private String id;
        private String invoiceStatus;
        /**
         * isShowButton is text, not a boolean, so which values mean show or hide is decided
         * entirely by the code that reads it.
         */
        private String isShowButton;
        private String logisticsCompany;
        private String logisticsNo;
        private String logisticsStatus;
        private String modifyDate;
        private String modifyUser;
        private String orderAmt;
        /**
         * createDate, modifyDate, orderDate, payTime, receiptTime and settlementTime are plain
         * strings with no format enforced here. Comparing or sorting them as dates therefore needs
         * parsing by the caller.
         */
        private String orderDate;
        private String orderNo;
        /**
         * Payment details are held as one PayOrderFacadeDTO reference that the getter returns as
         * is, so changes made through the returned object show up in this Result.
         */
        private PayOrderFacadeDTO payOrderFacadeDTO;
        private String payTime;
        private String payType;
        private String pointOrderDetail;
        private String pointPrdId;
        private String pointPrdNum;
        /**
         * The delivery address is likewise stored and returned as the same object passed to its
         * setter.
         */
        private OrderAddressBean pointPrdOrderAddress;
        /**
         * The stock list is stored and returned as the same List object passed to
         * setPointPrdStock, with no copy made. Adding to or clearing the returned list changes
         * this Result, and a null list stays null rather than becoming empty.
         */
        private List<PointPrdStock> pointPrdStock;
        private String pointStatus;
        private String prdName;
        private String receiptTime;
        private String remark;
        private String settlementStatus;
        private String settlementTime;
        private String status;
        private String thumbanailImageUrl;
        private String type;
        private String useUrl;
        private String userCasId;

        public String getCourseUrl() {
            return courseUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getDistribution() {
            return distribution;
        }

        public String getExchangeAmt() {
            return exchangeAmt;
        }

        public String getExchangePoint() {
            return exchangePoint;
        }

        public String getId() {
            return id;
        }

        public String getInvoiceStatus() {
            return invoiceStatus;
        }

        public String getIsShowButton() {
            return isShowButton;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public String getLogisticsStatus() {
            return logisticsStatus;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getModifyUser() {
            return modifyUser;
        }

        public String getOrderAmt() {
            return orderAmt;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public PayOrderFacadeDTO getPayOrderFacadeDTO() {
            return payOrderFacadeDTO;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getPointOrderDetail() {
            return pointOrderDetail;
        }

        public String getPointPrdId() {
            return pointPrdId;
        }

        public String getPointPrdNum() {
            return pointPrdNum;
        }

        public OrderAddressBean getPointPrdOrderAddress() {
            return pointPrdOrderAddress;
        }

        public List<PointPrdStock> getPointPrdStock() {
            return pointPrdStock;
        }

        public String getPointStatus() {
            return pointStatus;
        }

        public String getPrdName() {
            return prdName;
        }

        public String getReceiptTime() {
            return receiptTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettlementStatus() {
            return settlementStatus;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public String getStatus() {
            return status;
        }

        public String getThumbanailImageUrl() {
            return thumbanailImageUrl;
        }

        public String getType() {
            return type;
        }

        public String getUseUrl() {
            return useUrl;
        }

        public String getUserCasId() {
            return userCasId;
        }

        /**
         * Setters assign the passed value without validation. A null, empty or repeated value
         * simply overwrites whatever was stored before.
         */
        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setDistribution(String distribution) {
            this.distribution = distribution;
        }

        public void setExchangeAmt(String exchangeAmt) {
            this.exchangeAmt = exchangeAmt;
        }

        public void setExchangePoint(String exchangePoint) {
            this.exchangePoint = exchangePoint;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvoiceStatus(String invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public void setIsShowButton(String isShowButton) {
            this.isShowButton = isShowButton;
        }

        public void setLogisticsCompany(String logisticsCompany) {
            this.logisticsCompany = logisticsCompany;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public void setLogisticsStatus(String logisticsStatus) {
            this.logisticsStatus = logisticsStatus;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setModifyUser(String modifyUser) {
            this.modifyUser = modifyUser;
        }

        public void setOrderAmt(String orderAmt) {
            this.orderAmt = orderAmt;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayOrderFacadeDTO(PayOrderFacadeDTO payOrderFacadeDTO) {
            this.payOrderFacadeDTO = payOrderFacadeDTO;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPointOrderDetail(String pointOrderDetail) {
            this.pointOrderDetail = pointOrderDetail;
        }

        public void setPointPrdId(String pointPrdId) {
            this.pointPrdId = pointPrdId;
        }

        public void setPointPrdNum(String pointPrdNum) {
            this.pointPrdNum = pointPrdNum;
        }

        public void setPointPrdOrderAddress(OrderAddressBean pointPrdOrderAddress) {
            this.pointPrdOrderAddress = pointPrdOrderAddress;
        }

        public void setPointPrdStock(List<PointPrdStock> pointPrdStock) {
            this.pointPrdStock = pointPrdStock;
        }

        public void setPointStatus(String pointStatus) {
            this.pointStatus = pointStatus;
        }

        public void setPrdName(String prdName) {
            this.prdName = prdName;
        }

        public void setReceiptTime(String receiptTime) {
            this.receiptTime = receiptTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSettlementStatus(String settlementStatus) {
            this.settlementStatus = settlementStatus;
        }

        public void setSettlementTime(String settlementTime) {
            this.settlementTime = settlementTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setThumbanailImageUrl(String thumbanailImageUrl) {
            this.thumbanailImageUrl = thumbanailImageUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUseUrl(String useUrl) {
            this.useUrl = useUrl;
        }

        public void setUserCasId(String userCasId) {
            this.userCasId = userCasId;
        }

        /**
         * PointPrdStock has only public fields and no accessors, so readers use the fields
         * directly. Being a non-static inner class of Result, an instance can only exist tied to
         * an enclosing Result.
         */
        public class PointPrdStock{

            public String createDate;
            public String createUser;
            public String delFlag;
            public String exportTime;
            public String id;
            public String modifyDate;
            public String modifyUser;
            /**
             * prdId is a separate text field, and nothing in this class links it to the enclosing
             * Result's pointPrdId.
             */
            public String prdId;
            public String status;
            /**
             * stockNo, like every field in PointPrdStock, is null until some code assigns it.
             */
            public String stockNo;
            public String stockPwd;

        }

    }
}
