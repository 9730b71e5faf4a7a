package com.zenrelix.crm.util;

/**
 * CRM 常量
 */
public class CrmConstants {
    /**
     * 联系人公开范围：集团公开
     */
    public static final String CONTACT_PUBLIC_GROUP = "groupPublic";
    /**
     * 联系人公开范围：公司公开
     */
    public static final String CONTACT_PUBLIC_COMPANY = "companyIdPublic";
    /**
     * 联系人公开范围：部门公开
     */
    public static final String CONTACT_PUBLIC_DEPARTMENT = "departmentPublic";
    /**
     * 销售经理角色
     */
    public static final String SALES_MANAGER = "salesManager";
    /**
     * 销售人员角色
     */
    public static final String SALES_MAN = "salesMan";
    /**
     * 后勤产品id
     */
    public static final String HOU_QIN_PRODUCT_ID = "houQinProduct";
    /**
     * 工作项状态：待办
     */
    public static final String WORK_TODO = "todo";
    /**
     * 工作项状态：进行中
     */
    public static final String WORK_INPROGRESS = "inprogress";
    /**
     * 需求消息
     */
    public static final String DEMAND_SENDMESSAGE = "需求消息";
    /**
     * 移动端需求详情页
     */
    public static final String APP_DEMAND_DETAIL = "/pages/apply/workitem/detail";
    /**
     * PC端需求详情页
     */
    public static final String PC_DEMAND_DETAIL = "/workitem/detail?id=";
    /**
     * PC端需求列表详情页
     */
    public static final String PC_DEMANDLIST_DETAIL = "/workitem/list?id=";
}
