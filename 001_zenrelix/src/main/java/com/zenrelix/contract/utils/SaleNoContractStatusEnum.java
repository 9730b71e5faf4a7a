/*
 * Lists workflow statuses, from draft and audit through unrecognized, verificationInProgress and
 * verifiedOff to cancel or refuse, each as a status code and a Chinese label that callers compare
 * with stored values.
 */
package com.zenrelix.contract.utils;

public enum SaleNoContractStatusEnum {
    DRAFT_STATUS("draft","草稿"),
    AUDIT_STATUS("audit","审核中"),
    UNRECOGNIZED_STATUS("unrecognized","未核销"),
    VERIFICATION_IN_PROGRESS_STATUS("verificationInProgress","核销中"),
    VERIFIED_OFF_STATUS("verifiedOff","已核销"),
    CANCEL_STATUS("cancel","取消"),
    REFUSE_STATUS("refuse","拒绝");
    private String status;

    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    SaleNoContractStatusEnum(String status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    SaleNoContractStatusEnum() {
    }

}
