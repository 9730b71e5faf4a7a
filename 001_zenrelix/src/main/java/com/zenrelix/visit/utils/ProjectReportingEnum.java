/*
 * Lists twelve project-filing statuses, each holding a type key and a Chinese display label. The
 * keys are lower camel case, and PLANREJECT_COMPLETION's key is "planreject" rather than its
 * constant name.
 */
package com.zenrelix.visit.utils;

/**
 * 立项处理流程枚举类
 */
public enum ProjectReportingEnum {
    /** 草稿*/
    DRAFT_NODE("draft","草稿"),
    /** 待审核*/
    AUDIT_NODE("audit","待审核"),
    /** 已驳回*/
    REJECTED_NODE("rejected","已驳回"),
    /** 复议中*/
    RECONSIDER_NODE("reconsider","复议中"),
    /** 裁决中*/
    JUDGMENT_NODE("judgment","裁决中"),
    /** 通过*/
    PASS_NODE("pass","通过"),
    /** 取消个管创建的备案*/
    CANCEL_NODE("cancel","取消备案"),
    /** 暂停个管项目*/
    STOP_NODE("stop","暂停"),
    /** 不通过个管项目的状态*/
    NOPASS_NODE("noPass","不通过"),
    /** 工厂接单*/
    PLANTTAKE_ORDERS("planttakeOrders","工厂接单"),
    /** 工厂完成*/
    FACTORY_COMPLETION("factoryCompletion","工厂完成"),
    /** 工厂驳回*/
    PLANREJECT_COMPLETION("planreject","工厂驳回");

    private String type;
    private String desc;

    public String getType() {
        return type;
    }

    /**
     * The setters rewrite the shared constant, so a change is visible to every user of it in the
     * JVM.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    ProjectReportingEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
