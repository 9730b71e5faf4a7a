/*
 * Lists the business-type conditions for data-permission advanced queries: user area conditions,
 * customer area conditions and one organization-user condition. Each pairs an @-prefixed code with
 * a Chinese label, which the ContentString strategy components register as an option's value and
 * label.
 */
package com.zenrelix.utils;

/**
 * 高级查询-业务类型 数据权限管理专用
 *          注意：这里的字段以@开头 是特定前缀，不可删除
 *              添加不同类型的授权业务时按照以下命名格式进行添加
 */
public enum AuthorizeBussConditionEnum {
//   人员授权：
//        权限范围授权
    SALE_AREA_USER_AUTH("@BussSaleUserArea","销售授权区域人员"),
    AFTER_AREA_USER_AUTH("@BussAfterUserArea","售后授权区域人员"),
    EXECUTE_AREA_USER_AUTH("@BussExecuteUserArea","实施授权区域人员"),

    //   客户授权：
    //        权限范围授权
    SALE_AREA_CUSTOMER_AUTH("@BussSaleCustomerArea","销售授权区域客户"),
    AFTER_AREA_CUSTOMER_AUTH("@BussAfterCustomerArea","售后授权区域客户"),
    EXECUTE_AREA_CUSTOMER_AUTH("@BussExecuteCustomerArea","实施授权区域客户"),

    //部门 -> 当前机构或者当前部门
    ORG_USER_AUTH("@BussOrganizationAndSuborganizationUser","当前组织及子组织下属人员的");

    /**
     * code becomes the option value that the strategies register, and desc becomes its display
     * label.
     */
    private String code;
    private String desc;

    private AuthorizeBussConditionEnum(String code ,String desc) {
        this.code = code;
        this.desc=desc;
    }
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
