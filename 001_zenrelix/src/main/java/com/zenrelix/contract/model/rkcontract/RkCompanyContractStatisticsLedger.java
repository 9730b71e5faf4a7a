/*
 * Holds one company contract ledger record as a Jackson-mapped bean. Each field carries its JSON
 * name through @JsonProperty, and Lombok's @Data generates the getters, setters, equals, hashCode
 * and toString that Jackson and callers go through. The per-rate breakdown in taxList sits beside
 * the single contractTaxRate and contractTaxAmount values.
 */
package com.zenrelix.contract.model.rkcontract;

import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkCompanyContractStatisticsLedger {
    /**
     * 主键id
     */
    @JsonProperty("id")
    private String id;
    /**
     * 关联公司id
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 管理类型（生产、经营）
     */
    @JsonProperty("managerType")
    private String managerType;
    /**
     * 档案类型(采购、销售)
     */
    @JsonProperty("archivesType")
    private String archivesType;
    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;
    /**
     * 合同内容
     */
    @JsonProperty("contractContent")
    private String contractContent;
    /**
     * 合同编码
     */
    @JsonProperty("contractCode")
    private String contractCode;
    /**
     * 客户Id
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 是否补充
     */
    @JsonProperty("isSupplement")
    private Integer isSupplement;
    /**
     * 合同金额
     */
    @JsonProperty("contractAmount")
    private String contractAmount;
    /**
     * 不含税金额
     */
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;
    /**
     * 合同类型
     */
    @JsonProperty("contractType")
    private String contractType;
    /**
     * 签订日期
     */
    @JsonProperty("signDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date signDate;
    /**
     * 启用标识
     */
    @JsonProperty("enableMark")
    private String  enableMark;
    /**
     *是否归档
     */
    @JsonProperty("isArchived")
    private String isArchived;
    /**
     * 归档时间
     */
    @JsonProperty("archivedTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date archivedTime;
    /**
     *签订人
     */
    @JsonProperty("salerId")
    private String salerId;
    /**
     *组织机构
     */
    @JsonProperty("department")
    private String department;
    /**
     *代理人员
     */
    @JsonProperty("agentId")
    private String agentId;
    /**
     *代理人员
     */
    @JsonProperty("agentName")
    private String agentName;
    /**
     *是否代理
     */
    @JsonProperty("isAgent")
    private Integer isAgent;
    /**
     *客户
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 合同组织机构树
     */
    @JsonProperty("departmentTreeName")
    private String departmentTreeName;
    /**
     * 主合同id
     */
    @JsonProperty("masterId")
    private String masterId;
    /**
     * 合同特殊类型
     */
    @JsonProperty("specialType")
    private String specialType;
    /**
     * 综合税率
     */
    @JsonProperty("contractTaxRate")
    private String contractTaxRate;
    /**
     * 综合税额
     */
    @JsonProperty("contractTaxAmount")
    private BigDecimal contractTaxAmount;
    /**
     * 权限树
     */
    @JsonProperty("organizeIdTree")
    private List<String> departmentTree;
    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;
    /**
     * 是否多税率
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;
    /**
     * 税率集合
     */
    private List<RkContractTaxInfoVO> taxList;
    /**
     * 文件分类
     */
    @JsonProperty("fileClassification")
    private String fileClassification;
}
