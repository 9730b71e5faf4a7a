/*
 * Lists the region relation types: sales, engineering/after-sales and implementation. Each region
 * has an area constant and a matching manager constant, and each carries a PascalCase object type
 * code and a description.
 */
package com.zenrelix.constant;

public enum UserRelationObjectTypeEnum {

    /**
     * 销售区域负责人
     */
    SALE_AREA_MANAGER("AreaManager","销售区域负责人"),
    /**
     * 销售区域
     */
    SALE_AREA("Area","销售区域"),
    /**
     * 工程/售后区域负责人
     */
    AFTER_AREA_MANAGER("AfterAreaManager","工程/售后区域负责人"),
    /**
     * 工程/售后区域
     */
    AFTER_AREA("AfterArea","工程/售后区域"),
    /**
     * 实施区域负责人
     */
    EXECUTE_AREA_MANAGER("ExecuteAreaManager","实施区域负责人"),
    /**
     * 实施区域
     */
    EXECUTE_AREA("ExecuteArea","实施区域")
    ;

    /**
     * Each manager code is its area code with Manager added. For example, ExecuteArea becomes
     * ExecuteAreaManager. All six codes are different from one another.
     */
    private String objectType;

    private String desc;

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    UserRelationObjectTypeEnum(String objectType,String desc){
        this.objectType = objectType;
        this.desc = desc;
    }
}
