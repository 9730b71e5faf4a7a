/*
 * Lists five approval states of a sale quotation profit record (draft, awaiting audit, approved,
 * cancelled, refused), each pairing a lowercase status key with a Chinese label.
 */
package com.zenrelix.quotation.utils;

public enum SaleQuotationProfitStatusEnum {

    DRAFT_STATUS("draft","暂存"),
    AUDIT_STATUS("audit","待审核"),
    PASS_STATUS("pass","审批通过"),
    CANCEL_STATUS("cancel","取消"),
    REFUSE_STATUS("refuse","拒绝");

private String status;
private String desc;
SaleQuotationProfitStatusEnum(String status,String desc){
    this.status = status;
    this.desc = desc;
}

    SaleQuotationProfitStatusEnum(){
}

    public String getStatus() {
        return status;
    }

    /**
     * Each constant is one shared instance, so changing its status here changes it for every
     * caller of getStatus.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }}
