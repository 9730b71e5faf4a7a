/*
 * Maps each row of the purchase_apply_unplanned table to one object through MyBatis-Plus
 * annotations, with ID as the primary key and every other field bound to the column named in its
 * TableField. Lombok's Data annotation generates the getters, setters, equals, hashCode and
 * toString, so the class holds no logic of its own. Yes/no flags are held as plain Strings, and
 * only the purchase amount uses a numeric type.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 无计划采购申请单
 */
@Data
@TableName("purchase_apply_unplanned")
public class RkUnplannedPurchaseApplyEntity {
    /**
     * Id
     */
    @TableId("ID")
    private String id;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 启用标志
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;


    /**
     * 创建人员主键
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建人员
     */
    @TableField(value = "CREATOR_USER_Name")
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
     * 修改人员主键
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * XS_ID, XS_LEVEL and XS_CODE are three separate String columns; nothing here links or
     * validates them.
     */
    @TableField(value = "XS_ID")
    private String xsId;
    @TableField("XS_LEVEL")
    private String xsLevel;
    @TableField("XS_CODE")
    private String xsCode;

    //销售员
    @TableField(value = "SALER_NAME")
    private String salerName;
    //代录人
    @TableField(value = "AGENT_NAME")
    private String agentName;

    //项目类型
    @TableField(value = "PROJECT_TYPE")
    private String projectType;

    //是否自购
    @TableField(value = "IS_BUY_SELF")
    private String isBuySelf;

    //是否有合同
    @TableField(value = "IS_HAVE_CONTRACT")
    private String isHaveContract;

    //是否有预算
    @TableField(value = "IS_HAVE_BUDGET")
    private String isHaveBudget;

    @TableField(value = "FORM_ID")
    private String formId;

    /**
     * Whatever uploads an application carries must fit in this single String column.
     */
    @TableField(value = "APPLY_UPLOADS")
    private String applyUploads;


    /**
     * The column name is used exactly as written, in lower case, unlike most columns here.
     */
    @TableField(value = "company_id")
    private String companyId;
    @TableField(value = "PROJECT_ID")
    private String projectId;
    @TableField(value = "PROJECT_NAME")
    private String projectName;
    /**
     * This name and the project_header column below are stored independently, so changing one does
     * not update the other.
     */
    @TableField(value = "PROJECT_Header_NAME")
    private String projectHeaderName;
    @TableField(value = "project_header")
    private String projectHeader;
    @TableField(value = "PROJECT_CODE")
    private String projectCode;
    @TableField(value = "CONTRACT_NAME")
    private String contractName;


    /**
     * Like the other IS_ fields, this flag is a String, so the entity places no limit on its
     * values.
     */
    @TableField(value = "IS_IN_CONTRACT")
    private String isInContract;

    /**
     * BigDecimal keeps the amount as an exact decimal, avoiding the rounding a double would add.
     */
    @TableField(value = "PURCHASE_AMOUNT")
    private BigDecimal purchaseAmount;
    @TableField(value = "IS_BACK_MONEY")
    private String isBackMoney;
//项目创建人
    @TableField(value = "sale_Id")
    private String saleId;
//项目经理
    @TableField(value = "sale_header")
    private String saleHeader;
    //项目负责人
    @TableField(value = "sale_header_high")
    private String saleHeaderHigh;
    //项目总负责人
    @TableField(value = "sale_header_higher")
    private String saleHeaderHigher;

    @TableField(value = "FEE_BELONG")
    private String feeBelong;

    /**
     * Stored apart from FEE_BELONG, so callers must set both together.
     */
    @TableField(value = "FEE_BELONG_Name")
    private String feeBelongName;
}
