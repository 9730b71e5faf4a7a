/*
 * Defines the project roles, from regional and project leads to implementation and after-sales
 * staff, each as a code and a Chinese label.
 */
package com.zenrelix.contract.utils;

public enum ProjectRoleEnum {
    REGIONAL_HEAD("regionalHead", "区域负责人"),
    PROJECT_MANAGER("projectManager", "项目经理"),
    PROJECT_ASSISTANT("projectAssistant", "项目协助人"),
    IMPL_PERSON("implPerson", "实施人员"),
    IMPL_ASSISTANT("implAssistant", "实施协助人"),
    AFTER_SALES_REGIONAL_HEAD("afterSalesRegionalHead", "售后区域负责人员"),
    AFTER_SALES_HEAD("afterSalesHead", "售后负责人"),
    AFTER_SALES_ASSISTANT("afterSalesAssistant", "售后协助人"),
    AFTER_SALES_ASSISTANT_MANAGER("afterSalesAssistantManager", "售后经理");

    private String encode;

    private String name;

    ProjectRoleEnum(String encode, String name) {
        this.encode = encode;
        this.name = name;
    }

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    /**
     * Returns the label field, not the constant's identifier: Enum.name() on REGIONAL_HEAD gives
     * "REGIONAL_HEAD", while getName() gives its Chinese label.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
