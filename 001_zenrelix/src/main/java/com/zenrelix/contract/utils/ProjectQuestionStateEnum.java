/*
 * Enumerates the states a project question moves through, from draft and approval to acceptance,
 * assignment, resolution, evaluation, rejection or hand-off, each as a stored code plus a Chinese
 * label.
 */
package com.zenrelix.contract.utils;

public enum ProjectQuestionStateEnum {
    STATE_DRAFT("draft","草稿"),
    REVOCATION_DRAFT("revocation","撤回"),
    STATE_APPROVAL("approval","审批中"),
    STATE_ACCEPTED("accepted","已审核（已受理）"),
    STATE_ASSIGN("assign","已分派"),
    STATE_RESOLVED("resolved","已解决"),
    STATE_EVALUATED("evaluated","已评价"),
    STATE_REJECTED("rejected","已拒绝"),
    STATE_DOCKED("docked","已对接待处理"),

    /**
     * Callers find a constant by comparing getState with the stored code, since no map helper
     * exists here.
     */
    State_DEVELOPMENT("development","已转研发"),
    TODO("todo","待办");

    private String state;
    private String desc;

    ProjectQuestionStateEnum(String state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
