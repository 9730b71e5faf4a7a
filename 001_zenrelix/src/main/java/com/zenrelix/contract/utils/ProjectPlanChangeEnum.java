/*
 * Lists the three project-plan change actions (complete, cancel, change), each with a code and a
 * Chinese label; with no lookup helper, callers compare getChange with stored values themselves.
 */
package com.zenrelix.contract.utils;

public enum ProjectPlanChangeEnum {

    COMPLETE_TYPE("complete","完成项目计划"),
    CANCEL_TYPE("cancel","取消项目计划"),
    CHANGE_TYPE("change","调整项目计划")
    ;

    private String change;
    private String desc;

    ProjectPlanChangeEnum(String change, String desc) {
        this.change = change;
        this.desc = desc;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
