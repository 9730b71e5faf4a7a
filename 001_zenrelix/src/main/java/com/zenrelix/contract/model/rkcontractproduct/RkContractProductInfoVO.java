package com.zenrelix.contract.model.rkcontractproduct;

import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 信息
 */
@Data
public class RkContractProductInfoVO {
    /**
     * 主键ID
     */
    private String id;

    /**
     * 合同ID
     */
    private String contractId;

    /**
     * 产品ID
     */
    private String productId;

    /**
     * 名称
     */
    private String productName;

    /**
     * 数量
     */
    private String num;

    /**
     * 分盈比例
     */
    private String allocationRatio;

    /**
     * 产品版本
     */
    private String productVersion;

    /**
     * 产品金额
     */
    private BigDecimal productAmount;

    /**
     * 产品版本名称
     */
    private String productVersionName;

    /**
     * 版本列表
     */
    private List<CrmProductVersionListVO> versionList;
}
