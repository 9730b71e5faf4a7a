/*
 * Two follow-up statuses, each pairing an `enCode` with a description. There is no lookup method,
 * so callers must compare `enCode` themselves. The setters mutate the shared constants.
 */
package com.zenrelix.visit.constant;

/**
 * @description: 跟进状态枚举
 **/

public enum LastFollowStatusEnum {

    WARNING("warning", "新跟进"),
    ERROR("error", "待跟进");


    private String enCode;
    private String desc;

    LastFollowStatusEnum(String enCode, String desc) {
        this.enCode = enCode;
        this.desc = desc;
    }

    public String getEnCode() {
        return enCode;
    }

    public void setEnCode(String enCode) {
        this.enCode = enCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
