/*
 * Names the kinds of entries in a question's activity trail, each with a type code and a Chinese
 * description; no lookup by code is provided.
 */
package com.zenrelix.visit.utils;

public enum QuestionTrendsTypeEnum {
    /**
     * Shares the code "create" with CREATE_TYPE, just as UPDATE_TYPE and ENABLE_UPDATE_TYPE share
     * "update", so the code alone cannot tell these pairs apart; only the constant or its desc
     * can.
     */
    ENABLE_TYPE("create", "暂存"),

    CREATE_TYPE("create", "新建问题"),

    UPDATE_TYPE("update", "修改"),

    ENABLE_UPDATE_TYPE("update", "暂存修改"),

    AUDIT_TYPE("audit", "审核"),

    ASSIGN_TYPE("assign", "分派"),

    DEAL_TYPE("deal", "处理"),

    RESOLVED_TYPE("resolved", "解决"),

    PENDING_TYPE("pending", "挂起"),

    RECEIVED_ORDER_TYPE("receivedOrder", "接单"),

    CLOSE_ORDER_TYPE("close", "关闭"),

    BACK_ORDER_TYPE("back", "退回");


    private String type;

    private String desc;

    QuestionTrendsTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
