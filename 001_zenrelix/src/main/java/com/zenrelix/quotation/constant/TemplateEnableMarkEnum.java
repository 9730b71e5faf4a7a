/*
 * Lists three enable states, each pairing a stored string code with a display label; getEnableMark
 * returns the code and getDesc returns the label.
 */
package com.zenrelix.quotation.constant;

public enum TemplateEnableMarkEnum {

    /**
     * 草稿
     */
    DRAFT("draft", "草稿"),
    /**
     * 启用
     */
    ENABLE("enable", "启用"),
    /**
     * 暂停
     */
    PAUSE("pause", "暂停");

    private String enableMark;
    private String desc;

    TemplateEnableMarkEnum(String enableMark, String desc) {
        this.enableMark = enableMark;
        this.desc = desc;
    }

    public String getEnableMark() {
        return enableMark;
    }

    /**
     * Each constant is a single shared instance, so a setter call changes the value every later
     * reader of that state sees.
     */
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
