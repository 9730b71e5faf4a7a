/*
 * Maps one row of the after_sales_projects table for MyBatis-Plus, with Lombok @Data generating
 * the accessors, equals, hashCode and toString. Each persisted field names its column explicitly,
 * and the id column is the key. The fill attributes hand values to MyBatis-Plus automatic filling:
 * the creation time, enabled mark and four warranty and authorization warning fields on insert,
 * and the last-modify time on update. A value set by the caller is not necessarily what gets
 * stored for those columns. quantity is marked exist = false, so it is never read from or written
 * to the table, and as a primitive long it is 0 unless set.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 售后项目
 *
 */
@Data
@TableName("after_sales_projects")
public class AfterSalesProjectsEntity {
    /**
     * 售后项目id
     */
    @TableId("ID")
    private String id;
    /**
     * 专属售后助理
     */
    @TableField("after_sales_assistant")
    private String afterSalesAssistant;

    /**
     * 人时状态
     */
    @TableField("man_hour_state")
    private String manHourState;

    /**
     * 服务器IP
     */
    @TableField("server_ip")
    private String serverIp;

    /**
     * 售后执行内勤
     */
    @TableField("after_sale_execute_user")
    private String afterSaleExecuteUser;

    /**
     * 合同id
     */
    @TableField("contract_id")
    private String contractId;
    /**
     * 合同签订时间
     */
    @TableField("CONTRACT_SIGN_DATE")
    private Date contractSignDate;
    /**
     * 客户项目id
     */
    @TableField("PROJECT_ID")
    private String projectId;
    /**
     * 项目名称
     */
    @TableField("PROJECT_NAME")
    private String projectName;
    /**
     * 项目编号
     */
    @TableField("PROJECT_CODE")
    private String projectCode;
    /**
     * 省份
     */
    @TableField("PROV")
    private String prov;
    /**
     * 地区
     */
    @TableField("CITY")
    private String city;
    /**
     * 收入类型
     */
    @TableField("INCOME_TYPE")
    private String incomeType;
    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**
     * 客户名称
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;
    /**
     * 售后负责人
     */
    @TableField("AFTER_SALES_PERSON")
    private String afterSalesPerson;
    /**
     * 售后经理
     */
    @TableField("AFTER_SALES_MANAGER")
    private String afterSalesManager;
    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 费用金额
     */
    @TableField("PROJECT_AMOUNT")
    private BigDecimal projectAmount;
    /**
     * 产品
     */
    @TableField("PRODUCT")
    private String product;
    /**
     * 售后助理
     */
    @TableField("ASSISTANTS_USER")
    private String assistantsUser;
    /**
     * 转入日期(创建项目的时间)
     */
    @TableField("TRANSFER_DATE")
    private Date transferDate;
    /**
     * 删除人id
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * 最后修改人id
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建人id
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 项目状态
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;
    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 项目地址
     */
    @TableField("ADDRESS")
    private String address;

    /**
     * 是否提醒保修期
     */
    @TableField(value = "IS_WARRANTY_WARNING", fill = FieldFill.INSERT)
    private Integer isWarrantyWarning;

    /**
     * 保修期提醒天数
     */
    @TableField(value = "WARRANTY_WARNING_DAYS", fill = FieldFill.INSERT)
    private Integer warrantyWarningDays;

    /**
     * 是否提醒授权
     */
    @TableField(value = "IS_AUTHORIZED_WARNING", fill = FieldFill.INSERT)
    private Integer isAuthorizedWarning;

    /**
     * 授权提醒天数
     */
    @TableField(value = "AUTHORIZED_WARNING_DAYS", fill = FieldFill.INSERT)
    private Integer authorizedWarningDays;

    /**
     * 保修期开始日期
     */
    @TableField("WARRANTY_START_DATE")
    private Date warrantyStartDate;

    /**
     * 保修期结束日期
     */
    @TableField("WARRANTY_END_DATE")
    private Date warrantyEndDate;

    /**
     * 保修期状态 在保、过保
     */
    @TableField("WARRANTY_STATE")
    private String warrantyState;

    /**
     * 所属部门
     */
    @TableField(value = "department")
    private String department;

    /**
     * 部门树路径
     */
    @TableField(value = "DEPARTMENT_TREE")
    private String departmentTree;

    /**
     * 满意度调查
     */
    @TableField(exist = false)
    private long quantity;
    /**
     *销售id
     */
    @TableField("SALER_ID")
    private String salerId;
    /**
     * 销售姓名
     */
    @TableField("SALER_NAME")
    private String salerName;
    /**
     * 客户联系人姓名
     */
    @TableField("CUSTOMER_CONTACT_NAME")
    private String customerContactName;
    /**
     * 客户联系人部门
     */
    @TableField("CUSTOMER_CONTACT_DEPT")
    private String customerContactDept;
    /**
     * 客户联系人电话
     */
    @TableField("CUSTOMER_CONTACT_PHONE")
    private String customerContactPhone;
    /**
     * 医院信息
     */
    @TableField("PRODUCT_SERVER_USER")
    private String productServerUser;
    @TableField("PRODUCT_SERVER_PASSWORD")
    private String productServerPassword;
    /**
     * The database IP, user, password and version form one group, and all four are kept as plain
     * Strings. The version is held as text, so no numeric comparison or format check happens here.
     */
    @TableField("DATABASE_IP")
    private String databaseIp;
    @TableField("DATABASE_USER")
    private String databaseUser;
    @TableField("DATABASE_PASSWORD")
    private String databasePassword;
    @TableField("DATABASE_VERSION")
    private String databaseVersion;
    /**
     * BS_USER_ACCOUNT, BS_USER_PASSWORD and BS_VERSION form a second account group, stored as
     * Strings in the same way as the database group above.
     */
    @TableField("BS_USER_ACCOUNT")
    private String bsUserAccount;
    @TableField("BS_USER_PASSWORD")
    private String bsUserPassword;
    @TableField("BS_VERSION")
    private String bsVersion;
    /**
     * This flag is an Integer wrapper, not a primitive, so a NULL column comes back as null rather
     * than 0. That differs from quantity, which is a primitive, and callers that unbox or compare
     * this value must handle null.
     */
    @TableField("IS_AUTO_BAK")
    private Integer isAutoBak;
    /**
     * Like isAutoBak, this is an Integer flag that can be null when the column is empty. Unlike
     * the warning flags above it, it has no insert fill.
     */
    @TableField("IS_IMPORT_HISTORY")
    private Integer isImportHistory;
    /**
     * Two separate String columns hold the interface docking method and an alternative docking
     * method. Nothing in this class ties one value to the other.
     */
    @TableField("INTERFACE_DOCKING_METHOD")
    private String interfaceDockingMethod;
    @TableField("OTHER_DOCKING_METHOD")
    private String otherDockingMethod;
    @TableField("AUTO_BAR_METHOD")
    private String autoBarMethod;
    /**
     * From here to the end of the class, the columns are free-text descriptions with no length or
     * format rule imposed in this class.
     */
    @TableField("IMPORT_TIME_DESCRIPTION")
    private String importTimeDescription;
    @TableField("INTERFACE_DOCKING_DESCRIPTION")
    private String interfaceDockingDescription;
    @TableField("PROJECT_PROGRESS_DESCRIPTION")
    private String projectProgressDescription;
    @TableField("CUSTOMIZED_DESCRIPTION")
    private String customizedDescription;
    /**
     * This is the last mapped column. quantity stays the only field in the class that is not
     * persisted.
     */
    @TableField("INHERENT_QUESTION_HANDLE_DESCRIPTION")
    private String inherentQuestionHandleDescription;

}
