/*
 * Lists four project plan execution results, each pairing a code string with a Chinese label.
 */
package com.zenrelix.contract.utils;

/**
 * 项目计划执行结果
 */
public enum ProjectPlanExecutionResultEnum {
    not_start("notStart", "未开始"),
    ing("ing", "进行中"),
    overdue("overdue", "逾期"),
    stop("stop", "已暂停");

    /**
     * Equals name() for ing, overdue and stop, but not_start gives notStart.
     */
    private String result;
    private String desc;

    ProjectPlanExecutionResultEnum(String result, String desc) {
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
