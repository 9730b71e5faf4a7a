/*
 * Pairs each question status string, stored as enableMark, with a Chinese display text, and
 * getAllToMap turns a stored string back into its constant. The setters change the single shared
 * instance of a constant, so a new value is seen by every caller in the running program, including
 * later getAllToMap results.
 */
package com.zenrelix.visit.utils;

import java.util.HashMap;
import java.util.Map;

public enum QuestionEnableMarkEnum {
    ENABLE_DRAFT("draft", "草稿"),

    ENABLE_AUDIT("audit", "待审核"),

    ENABLE_ACCEPTED("accepted", "已审核（已受理）"),

    ENABLE_PENDING_ORDERS("pendingOrders", "待接单"),

    ENABLE_RECEIVED_ORDER("receivedOrder", "已接单"),

    ENABLE_ASSIGN("assign", "已分派"),

    ENABLE_RESOLVED("resolved", "已解决"),

    ENABLE_EVALUATED("evaluated", "已评价"),

    ENABLE_REJECTED("rejected", "已拒绝"),

    ENABLE_DOCKED("docked", "已对接待处理"),

    ENABLE_PENDING("pending", "挂起"),

    ENABLE_AGAIN_PENDING("againPending", "再次挂起"),

    ENABLE_CLOSE("close", "关闭"),

    /**
     * The stored string for this constant is "development", so a lookup through getAllToMap must
     * use that value.
     */
    ENABLE_TRANSFER("development", "转工作项"),

    ENABLE_AUDITING("auditing", "审核中"),

    QUESTION_EXCEED_30("afterQuestionExceedMessage30", "超过30天未处理售后问题"),

    QUESTION_EXCEED_10("afterQuestionExceedMessage10", "超过10天未处理售后问题");


    private String enableMark;

    private String desc;

    QuestionEnableMarkEnum(String enableMark, String desc) {
        this.enableMark = enableMark;
        this.desc = desc;
    }

    public String getEnableMark() {
        return enableMark;
    }

    public void setEnableMark(String enableMark) {
        this.enableMark = enableMark;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Builds a fresh map on every call, keyed by enableMark. The seventeen keys are all distinct,
     * so no constant is overwritten, and an unknown string gives null from get.
     */
    public static Map<String, QuestionEnableMarkEnum> getAllToMap() {
        Map<String, QuestionEnableMarkEnum> map = new HashMap<>();
        for (QuestionEnableMarkEnum alarmType : values()) {
            map.put(alarmType.getEnableMark(), alarmType);
        }
        return map;
    }
}
