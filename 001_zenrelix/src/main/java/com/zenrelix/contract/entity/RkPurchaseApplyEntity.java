/*
 * Maps one row of the purchase_apply table to a plain Java object for MyBatis-Plus, and Lombok's
 * @Data generates its getters, setters, equals, hashCode and toString at compile time. Every field
 * is bound to its column by an explicit @TableId or @TableField name, so renaming a Java field
 * leaves the SQL column unchanged, while editing an annotation string changes which column is read
 * and written. Yes/no flags and coded choices are held as strings rather than booleans or enums.
 * The purchase total is a BigDecimal, which avoids floating-point rounding, the audit times are
 * Date values, and the arrival date is a Long.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 采购申请单
 */
@TableName("purchase_apply")
@Data
public class RkPurchaseApplyEntity {

    /**
     * 主键ID
     */
    @TableId("ID")
    private String id;

    /**
     * Holds free-text remarks on the application. Like every field here, its column name is given
     * explicitly, so MyBatis-Plus uses that string as written instead of deriving a name from the
     * field.
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * 创建人用户
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建人员名称
     */
    @TableField("CREATOR_USER_Name")
    private String creatorUserName;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * Holds the identifier of the user who last changed the record and pairs with LAST_MODIFY_TIME
     * above. Nothing in this class fills either value, so any code that updates a row must set
     * both to keep the two audit columns consistent.
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 销售id（谁录入就是谁）
     */
    @TableField("XS_ID")
    private String xsId;

    /**
     * 销售级别
     */
    @TableField("XS_LEVEL")
    private String xsLevel;

    /**
     * 根据级别获取到销售的工号
     */
    @TableField("XS_CODE")
    private String xsCode;

    /**
     * 销售姓名
     */
    @TableField("SALER_NAME")
    private String salerName;

    /** 代理商名称 */
    @TableField("AGENT_NAME")
    private String agentName;

    /** 项目类型 */
    @TableField("PROJECT_TYPE")
    private String projectType;

    /** 是否自购 */
    @TableField("IS_BUY_SELF")
    private String isBuySelf;

    /** 是否已经签订合同 */
    @TableField("IS_HAVE_CONTRACT")
    private String isHaveContract;

    /**
     * 是否有预算
     */
    @TableField("IS_HAVE_BUDGET")
    private String isHaveBudget;

    /**
     * 工作流formId
     */
    @TableField("FORM_ID")
    private String formId;

    //采购申请模版附件
    @TableField("APPLY_UPLOADS")
    private String applyUploads;

    /**
     * 归属公司id
     */
    @TableField("company_id")
    private String companyId;

    /**
     * 项目ID
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 项目名称
     */
    @TableField("PROJECT_NAME")
    private String projectName;

    /**
     * 项目经理名称
     */
    @TableField("PROJECT_Header_NAME")
    private String projectHeaderName;

    /**
     * 项目经理id
     */
    @TableField("project_header")
    private String projectHeader;

    /**
     * 合同编号
     */
    @TableField("PROJECT_CODE")
    private String projectCode;

    /**
     * 合同名称
     */
    @TableField("CONTRACT_NAME")
    private String contractName;
    /**
     * 是否在合同内（0:是，1：否）
     */
    @TableField("IS_IN_CONTRACT")
    private String isInContract;

    /**
     * 采购列表总金额
     */
    @TableField("PURCHASE_AMOUNT")
    private BigDecimal purchaseAmount;

    /**
     * 是否为回款
     */
    @TableField("IS_BACK_MONEY")
    private String isBackMoney;

    /**
     * 销售id（谁录入就是谁）
     */
    @TableField("sale_Id")
    private String saleId;

    /**
     * 销售负责人id
     */
    @TableField("sale_header")
    private String saleHeader;

    /**
     * 销售分管领导id
     */
    @TableField("sale_header_high")
    private String saleHeaderHigh;

    /**
     * 销售大领导id
     */
    @TableField("sale_header_higher")
    private String saleHeaderHigher;

    /**
     * 费用归属(1:售前，2：工程，3：都有)
     */
    @TableField("FEE_BELONG")
    private String feeBelong;

    /**
     * 费用归属(中文)
     */
    @TableField("FEE_BELONG_Name")
    private String feeBelongName;

    /**
     * 关联项目id
     */
    @TableField("project_select_id")
    private String projectSelectId;

    /**
     * 非合同申请id
     */
    @TableField("no_contract_id")
    private String noContractId;

    //采购申请经办人
    @TableField("APPLY_BUYER")
    private String applyBuyer;

    //到货地点
    @TableField("arrival_location")
    private String arrivalLocation;

    //到货日期
    @TableField("ARRIVAL_DATE")
    private Long arrivalDate;

    //到货联系人
    @TableField("ARRIVAL_CONTACT_PERSON")
    private String arrivalContactPerson;

    //联系人电话
    @TableField("ARRIVAL_CONTACT_TEL")
    private String arrivalContactTel;

    /**
     * 部门
     */
    @TableField("APPLY_DEPARTMENT")
    private String applyDepartment;

}
