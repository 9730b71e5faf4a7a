/*
 * Lists six project task states as code and label pairs, reusing the four plan-result codes and
 * adding complete and cancel.
 */
package com.zenrelix.contract.utils;

/**
 * 项目任务状态
 */
public enum ProjectTaskStateEnum {
    not_start("notStart", "未开始"),
    ing("ing", "进行中"),
    overdue("overdue", "逾期"),
    complete("complete", "已完成"),
    stop("stop", "已暂停"),
    cancel("cancel", "取消");

    /**
     * Only not_start has a code that differs from its name().
     */
    private String result;
    private String desc;

    ProjectTaskStateEnum(String result, String desc) {
        this.result = result;
        this.desc = desc;
    }

    public String getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }
}
