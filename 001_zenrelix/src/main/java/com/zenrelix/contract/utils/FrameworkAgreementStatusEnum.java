/*
 * Lists the framework agreement workflow states, each a lowercase status code plus a display
 * description; the setters change the shared constant for every user of it.
 */
package com.zenrelix.contract.utils;

public enum  FrameworkAgreementStatusEnum {

    DRAFT("draft","草稿"),
    AUDIT("audit","审核中"),
    APPROVED("approved","审核通过"),
    CANCEL("cancel","取消"),
    REFUSE("refuse","拒绝");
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


    private FrameworkAgreementStatusEnum(String status,String desc){
        this.status=status;
        this.desc=desc;
    }

    /**
     * A constant declared without arguments would use this constructor and keep status and desc
     * null.
     */
    private FrameworkAgreementStatusEnum(){
    }

}
