package com.zenrelix.contract.model.rkcontractproduct;

import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 修改
 */
@Data
public class RkContractProductUpForm {
    /**
     * 合同ID
     */
    private String contractId;

    /**
     * 产品id
     */
    private String productId;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 产品编码
     */
    private String productCode;

    /**
     * 数量
     */
    private String num;

    /**
     * 分配比例
     */
    private String allocationRatio;

    /**
     * 产品版本名称
     */
    private String productVersionName;

    /**
     * 产品版本
     */
    private String productVersion;

    /**
     * 产品金额
     */
    private BigDecimal productAmount;

    /**
     * 版本列表
     */
    private List<CrmProductVersionListVO> versionList;
}
