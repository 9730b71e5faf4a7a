/*
 * Row model for lists of records without a contract. It has the create form's scalar fields and
 * the audit fields, and adds display values such as agent, customer, creator, saler, company and
 * status names, a flowState and a count of records sharing the contract. It has none of the create
 * form's attachment, product or purchase plan lists. Lombok @Data generates the accessors. Because
 * status is a String here and an Integer in the create form, copying that property between the two
 * needs an explicit conversion.
 */
package com.zenrelix.contract.model.salenocontract;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

/**
 * 列表
 */
@Data
public class SaleNoContractListVO {
    /**
     * 主键id
     */
    private String id;

    /**
     * 合同编号
     */
    private String contractCode;

    /**
     * 合同名称
     */
    private String contractName;

    /**
     * 关联商机（consunity）
     */
    private String opportunityId;

    /**
     * 客户名称
     */
    private String customerId;

    /**
     * 详细地址
     */
    private String customerAddress;

    /**
     * 区（区域编号）
     */
    private String customerRegion;

    /**
     * 区（区域编号）名称
     */
    private String customerRegionName;

    /**
     * 省（区域编号）
     */
    private String customerProv;

    /**
     * 省（区域编号）名称
     */
    private String customerProvName;

    /**
     * 市（区域编号）
     */
    private String customerCity;

    /**
     * 市（区域编号）名称
     */
    private String customerCityName;

    /**
     * 收入类型
     */
    private String incomeType;

    /**
     * 预计签约日期
     */
    private Date expectedSignDate;

    /**
     * 投标状态（yes/no）
     */
    private String biddingStatus;

    /**
     * 合同签约状态（yes/no）
     */
    private String contractSigningStatus;

    /**
     * 报价id（sales_quotation）
     */
    private String quotationId;

    /**
     * 报价利润信息id（QUOTATION_PROFIT_INFO）
     */
    private String quotationProfitId;

    /**
     * 业务和风险评估
     */
    private String businessRiskAssessment;

    /**
     * 入帐理由
     */
    private String reasonForEntry;

    /**
     * 实施范围
     */
    private String implScope;

    /**
     * 预计合同额
     */
    private BigDecimal expectedContractAmount;

    /**
     * 中标情况说明
     */
    private String bidWinningSituation;

    /**
     * 删除用户
     */
    private String deleteUserId;

    /**
     * 删除时间
     */
    private Date deleteTime;

    /**
     * 最后修改用户
     */
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    private Date lastModifyTime;

    /**
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 流程状态
     */
    private Integer flowStatus;

    /**
     * 状态（有效,禁用,删除）
     */
    private String status;

    /**
     * 删除标志（yes/no）
     */
    private String deleteFlag;

    /**
     * 合同id
     */
    private String contractId;

    /**
     * 合同类型（系统）
     */
    private String contractType;

    /**
     * Entry type, a free String matching the create form's field.
     */
    private String enterType;

    /**
     * 公司编号
     */
    private String companyId;

    /**
     * 建单部门
     */
    private String creatorCompanyId;

    /**
     * 合同人员
     */
    private String customerIds;

    /**
     * 项目类型 字典
     */
    private String specialType;

    /**
     * 所属人
     */
    private String salerId;

    /**
     * 所属人部门
     */
    private String salerCompanyId;

    /**
     * Agent flag as a String; agentName and agentType below describe the agent named by agentId.
     */
    private String isAgent;

    /**
     * 代理商
     */
    private String agentId;

    /**
     * 上报产品价格 id
     */
    private String reportingProductPriceId;

    /**
     * 上报产品价格 name
     */
    private String reportingProductPriceName;

    /**
     * Display name of the agent, separate from agentId.
     */
    private String agentName;

    /**
     * Agent type code as a String.
     */
    private String agentType;

    /**
     * Display name for agentType, set independently of it.
     */
    private String agentTypeName;

    /**
     * Name of the creating user, shown beside creatorUserId.
     */
    private String creatorUserName;

    /**
     * Customer display name, held apart from the customerId field above.
     */
    private String customerName;

    /**
     * Integer flow state, a separate field from flowStatus; this class keeps both without linking
     * them.
     */
    private Integer flowState;

    /**
     * Display name for incomeType.
     */
    private String incomeTypeName;

    /**
     * Display name of the saler given by salerId.
     */
    private String salerName;

    /**
     * Count of records sharing the same contract, held as a Long, so an unset value is null rather
     * than zero.
     */
    private Long sameContractCount;

    /**
     * Display text for the String status field.
     */
    private String statusName;

    /**
     * 客户名称集合
     */
    private String customerNames;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 销售公司名称
     */
    private String salerCompanyName;
}
