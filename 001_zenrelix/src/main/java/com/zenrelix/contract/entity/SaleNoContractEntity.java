/*
 * Maps one row of the SALE_NO_CONTRACT table to a MyBatis-Plus entity, and Lombok's @Data
 * generates its getters, setters, equals, hashCode and toString. The ID column is the key, and
 * every other field is bound to its column by name through @TableField. Links to opportunities,
 * quotations, quotation profit records, contracts, agents and reported product prices are held as
 * plain ID strings, not as nested objects. Customer regions are stored twice, as a code and as a
 * display name, so the two must be kept in step by whoever writes them. The creator fields are
 * marked for fill on insert and the last-modify fields for fill on update; MyBatis-Plus fills
 * these through a registered MetaObjectHandler. Deletion is recorded in ordinary deleteFlag,
 * deleteUserId and deleteTime columns without @TableLogic, so queries must filter deleted rows
 * themselves.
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
 * 消同代实体类
 *
 */
@Data
@TableName("SALE_NO_CONTRACT")
public class SaleNoContractEntity{

    /**
     * 主键id
     */
    @TableId("ID")
    private String id;
    /**
     * 合同编号
     */
    @TableField("CONTRACT_CODE")
    private String contractCode;
    /**
     * 合同名称
     */
    @TableField("CONTRACT_NAME")
    private String contractName;
     /**
     * 关联商机（consunity）
     */
    @TableField("OPPORTUNITY_ID")
    private String opportunityId;
    /**
     * 客户名称
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**
     * 详细地址
     */
    @TableField("CUSTOMER_ADDRESS")
    private String customerAddress;
    /**
     * 区（区域编号）
     */
    @TableField("CUSTOMER_REGION")
    private String customerRegion;
    /**
     * 区（区域编号）名称
     */
    @TableField("CUSTOMER_REGION_NAME")
    private String customerRegionName;
    /**
     * 省（区域编号）
     */
    @TableField("CUSTOMER_PROV")
    private String customerProv;
    /**
     * 省（区域编号）名称
     */
    @TableField("CUSTOMER_PROV_NAME")
    private String customerProvName;
    /**
     * 市（区域编号）
     */
    @TableField("CUSTOMER_CITY")
    private String customerCity;
    /**
     * 市（区域编号）名称
     */
    @TableField("CUSTOMER_CITY_NAME")
    private String customerCityName;
    /**
     * 收入类型
     */
    @TableField("INCOME_TYPE")
    private String incomeType;
    /**
     * 预计签约日期
     */
    @TableField("EXPECTED_SIGN_DATE")
    private Date expectedSignDate;
    /**
     * 投标状态（yes/no）
     */
    @TableField("BIDDING_STATUS")
    private String biddingStatus;
    /**
     * 合同签约状态（yes/no）
     */
    @TableField("CONTRACT_SIGNING_STATUS")
    private String contractSigningStatus;
    /**
     * 报价id（sales_quotation）
     */
    @TableField("QUOTATION_ID")
    private String quotationId;
    /**
     * 报价利润信息id（QUOTATION_PROFIT_INFO）
     */
    @TableField("QUOTATION_PROFIT_ID")
    private String quotationProfitId;
    /**
     * 业务和风险评估
     */
    @TableField("BUSINESS_RISK_ASSESSMENT")
    private String businessRiskAssessment;
    /**
     * 入帐理由
     */
    @TableField("REASON_FOR_ENTRY")
    private String reasonForEntry;
    /**
     * 实施范围
     */
    @TableField("IMPL_SCOPE")
    private String implScope;
    /**
     * 预计合同额
     */
    @TableField("EXPECTED_CONTRACT_AMOUNT")
    private BigDecimal expectedContractAmount;
    /**
     * 中标情况说明
     */
    @TableField("BID_WINNING_SITUATION")
    private String bidWinningSituation;
    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * 最后修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME" , fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 流程状态
     */
    @TableField("FLOW_STATUS")
    private Integer flowStatus;
    /**
     * 状态（有效,禁用,删除）
     */
    @TableField("STATUS")
    private String status;
    /**
     * 删除标志（yes/no）
     */
    @TableField("DELETE_FLAG")
    private String deleteFlag;

    /**
     * 合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;
    /**
     * 合同类型（系统）
     */
    @TableField("CONTRACT_TYPE")
    private String contractType;

    /**
     * 100不动产合同
     *         200车合同
     *         300CIF合同
     *         400FOB合同
     *         500大中华区合同
     *         600管理咨询合同
     *         700信息服务合同
     *         800培训合同
     */
    @TableField("ENTER_TYPE")
    private String enterType;
    /**
     * 公司编号
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 建单部门
     */
    @TableField("CREATOR_COMPANY_ID")
    private String creatorCompanyId;
    /**
     * 合同人员
     */
    @TableField("CUSTOMER_IDS")
    private String customerIds;
    /**
     * 项目类型 字典
     */
    @TableField("SPECIAL_TYPE")
    private String specialType;

    /**
     * 所属人
     */
    @TableField("SALER_ID")
    private String salerId;
    /**
     * 所属人部门
     */
    @TableField("SALER_COMPANY_ID")
    private String salerCompanyId;

    /**
     * Held as a String, like the entity's other flag columns, not as a Boolean, so MyBatis-Plus
     * stores whatever text the caller sets with no conversion or check. Code that reads it must
     * compare text values. It sits beside agentId, which holds the agent reference. Under
     * MyBatis-Plus's default field strategy, a null value here is left out of updateById, so the
     * column cannot be cleared that way.
     */
    @TableField("IS_AGENT")
    private String isAgent;

    /**
     * 代理商
     */
    @TableField("AGENT_ID")
    private String agentId;

    /**
     * 上报产品价格 id
     */
    @TableField("REPORTING_PRODUCT_PRICE_ID")
    private String reportingProductPriceId;

    /**
     * 上报产品价格 name
     */
    @TableField("REPORTING_PRODUCT_PRICE_NAME")
    private String reportingProductPriceName;
}
