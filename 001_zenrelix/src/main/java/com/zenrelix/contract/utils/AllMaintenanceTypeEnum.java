/*
 * Lists maintenance codes covering follow-up categories, sign-off states and problem flags. Each
 * pairs a string code with a Chinese display name, exposed through getters and setters.
 */
package com.zenrelix.contract.utils;

/**
 * 维保分类
 *
 *
 */
public enum AllMaintenanceTypeEnum {
    //维保跟进类型
    TARYMAINTENANCE("taryWarranty","赠送维保"),
    MAINTENANCEFOLLOW("maintenanceFollow","维保跟进"),
    PRODUCTLINE("productLine","客户产品线"),
    FOLLOWED("followed","待跟进"),
    /**
     * Code casing varies between constants (normal against NormalFollow, followed against
     * Overdue), so matching on codes must be exact-case.
     */
    NORMALFOLLOW("NormalFollow","正常跟进"),
    OVERDUE("Overdue","超期未跟进"),
    NORMAL("normal","正常待签"),
    OVERDUEWARNING("OverdueWarning","超期预警"),
    ABNORMAL("abnormal","异常"),
    PAUSE("Pause","暂停"),
    SIGNREQIRED("signRequired","无需签订"),
    HOSPITAL("hospital","院方不签"),
    SERVICE("service","停用"),
    ERROR("error","项目错误");


    private String type;
    private String typeName;

    AllMaintenanceTypeEnum(String type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    /**
     * Enum constants are JVM-wide singletons, so changing type here changes it for every caller
     * that uses the constant.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
