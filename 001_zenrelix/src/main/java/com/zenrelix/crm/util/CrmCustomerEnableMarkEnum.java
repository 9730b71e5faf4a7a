/*
 * Each constant pairs the enabledMark string that marks a customer's type with its display label.
 */
package com.zenrelix.crm.util;

/**
 * 客户类型（客户 enabledMark）
 */
public enum CrmCustomerEnableMarkEnum {
    COMPANY_CUSTOMER("company", "公司客户"),
    POTENTIAL_CUSTOMER("lead", "潜在客户"),
    RESOURCE_CUSTOMER("resource", "资源池客户");

    /**
     * Holds the text matched against a customer's stored enabledMark; desc is only the label for
     * display.
     */
    private final String enableMark;
    private final String desc;

    CrmCustomerEnableMarkEnum(String enableMark, String desc) {
        this.enableMark = enableMark;
        this.desc = desc;
    }

    public String getEnableMark() {
        return enableMark;
    }

    public String getDesc() {
        return desc;
    }
}
