package com.braravan.clinic.app.model.response;

/**
 * 开票信息查询
 */
public class SettlementInvoiceResponse extends BaseResponse<SettlementInvoiceResponse.Invoice> {

    /**
     * Every invoice field is a String, including the dates and the delete flag, so no parsing or
     * validation happens in this class.
     */
    public static class Invoice {

        //id主键
        private String id;
        //开票抬头
        private String title;
        //发票类型
        private String receiptType;
        //纳税人识别号
        private String taxpayerNumber;
        //注册地址
        private String registeredAddress;
        //开户银行
        private String bank;
        //银行账号
        private String accountNo;
        //账号名称
        private String accountName;
        //联系人
        private String contact;
        //联系电话
        private String contactPhone;
        //收货地址
        private String receiveAddress;
        //创建人code
        private String createUser;
        //创建时间
        private String createDate;
        //操作者code
        private String modifyUser;
        //修改时间
        private String modifyDate;
        //删除标识 0-正常 1-删除
        private String delFlag;
        //开票地点编码
        private String invoiceCode;

        /**
         * The account name, account number and bank together describe the invoice bank account,
         * and each is returned exactly as received.
         */
        public String getAccountName() {
            return accountName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getBank() {
            return bank;
        }

        public String getContact() {
            return contact;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        /**
         * The creation and modification dates are returned as the raw strings from the reply.
         */
        public String getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        /**
         * Returns the raw flag string, which per the field note is "0" for normal and "1" for
         * deleted, so compare it with equals.
         */
        public String getDelFlag() {
            return delFlag;
        }

        public String getId() {
            return id;
        }

        /**
         * The invoice location code is a separate value from the primary key id.
         */
        public String getInvoiceCode() {
            return invoiceCode;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getModifyUser() {
            return modifyUser;
        }

        public String getReceiptType() {
            return receiptType;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getRegisteredAddress() {
            return registeredAddress;
        }

        /**
         * The taxpayer number is a string, so leading zeros and letters are kept intact.
         */
        public String getTaxpayerNumber() {
            return taxpayerNumber;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Setters assign straight to the field without null or format checks, so any value the
         * caller or server provides is kept.
         */
        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        /**
         * Accepts any string, and nothing here limits the flag to "0" or "1".
         */
        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvoiceCode(String invoiceCode) {
            this.invoiceCode = invoiceCode;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setModifyUser(String modifyUser) {
            this.modifyUser = modifyUser;
        }

        /**
         * The receipt type is a free string with no fixed set of values defined here.
         */
        public void setReceiptType(String receiptType) {
            this.receiptType = receiptType;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public void setRegisteredAddress(String registeredAddress) {
            this.registeredAddress = registeredAddress;
        }

        public void setTaxpayerNumber(String taxpayerNumber) {
            this.taxpayerNumber = taxpayerNumber;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
