/*
 * Lists the sales assistant reminder items, each with a day threshold and a description. Four
 * items flag records not followed up for over 7 days, and one flags deals expected to be signed
 * within 30 days.
 */
package com.zenrelix.constant;

public enum SalesAssistantEnum {

    /**
     * 销售助手提醒项及其天数
     */

    NOT_FOLLOW_CUSTOMER(7,"超过7天未跟进的客户"),

    NOT_FOLLOW_REPORTING(7,"超过7天未跟进的商机报备"),

    NOT_FOLLOW_OPPORTUNITY(7,"超过7天未跟进的协同商机"),

    NOT_FOLLOW_CLUE(7,"超过7天未跟进的线索"),

    EXPECTED_SIGNING_REPORTING(30,"预计30天内签单的商机"),
    ;

    private Integer day;

    private String desc;

    /**
     * The description repeats the same number as day. For example, NOT_FOLLOW_CUSTOMER has 7 in
     * both, so changing one without the other makes them disagree.
     */
    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    SalesAssistantEnum(Integer day,String desc){
        this.day = day;
        this.desc=desc;
    }
}
