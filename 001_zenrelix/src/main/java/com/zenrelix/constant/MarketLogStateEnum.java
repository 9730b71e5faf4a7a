/*
 * Lists the four states of a market log: draft, submitted, confirmed and rejected. Each has a
 * string code from "0" to "3" and a description.
 */
package com.zenrelix.constant;

public enum  MarketLogStateEnum {

    /**
     * 0 草稿
     */
    DRAFT("0","草稿"),

    /**
     * 1 已提交
     */
    SUBMIT("1","已提交"),

    /**
     * 2 已确认
     */
    CONFIRM("2","已确认"),

    /**
     * 3 已驳回
     */
    REJECT("3","已驳回");


    /**
     * The state code is a String such as "2", so it has to be compared with equals and not as a
     * number.
     */
    private String enableMark;
    private String desc;

    MarketLogStateEnum(String enableMark, String desc){
        this.enableMark=enableMark;
        this.desc=desc;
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
}
