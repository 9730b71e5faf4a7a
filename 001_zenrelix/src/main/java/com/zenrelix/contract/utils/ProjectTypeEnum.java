/*
 * Holds the project types, currently only a management type, as an enCode plus a Chinese label
 * that callers compare with stored values.
 */
package com.zenrelix.contract.utils;

public enum ProjectTypeEnum {
    MANAGER("Manager","管理项目");
    private String enCode;
    private String desc;

    ProjectTypeEnum(String enCode, String desc) {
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
