/*
 * Lists the three repayment states of a payment-collection plan, with integer codes 0 (not
 * finished), 1 (partly finished) and 2 (finished).
 */
package com.zenrelix.contract.utils;

/**
 * 回款计划回款状态
 */
public enum ReturnPlanEnum {
    NOT_START(0, "未完成"),
    START(1, "部分完成"),
    END(2, "已完成");

    private Integer state;
    private String desc;

    ReturnPlanEnum(Integer state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public Integer getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }
}
