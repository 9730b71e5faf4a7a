package com.zenrelix.ecs.docking.entity.vo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 收入确认凭证（推送到财务系统）
 */
@Data
public class ConfirmIncomeRequest {

    /**
     * 唯一标识
     */
    private String id;

    /**
     * 收入确认单编号
     */
    private String incomeCode;

    /**
     * 销售合同编号
     */
    private String contractNumber;

    /**
     * 合同名称
     */
    private String contractName;

    /**
     * 合同财务编码
     */
    private String contractCode;

    /**
     * 公司
     */
    private String companyId;

    /**
     * 部门
     */
    private String deptId;

    /**
     * 客户财务编码
     */
    private String customerCode;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 税率（如 13%）
     */
    private String taxRate;

    /**
     * 不含税金额
     */
    private BigDecimal noTaxAmount;

    /**
     * 含税金额
     */
    private BigDecimal confirmAmount;
}
