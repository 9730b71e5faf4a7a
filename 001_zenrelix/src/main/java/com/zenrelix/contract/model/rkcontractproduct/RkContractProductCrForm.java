/*
 * Request body for a contract product, each field bound by Jackson to the JSON key of the same
 * name. Quantity and allocation ratio arrive as strings, but the amount is a BigDecimal, so a
 * non-numeric amount fails during deserialization rather than later. versionList carries
 * CrmProductVersionListVO entries next to the productVersion and productVersionName strings.
 */
package com.zenrelix.contract.model.rkcontractproduct;

import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkContractProductCrForm {
    /**
     * 合同ID
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 产品id
     */
    @JsonProperty("productId")
    private String productId;
    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName;
    /**
     * 产品编码
     */
    @JsonProperty("productCode")
    private String productCode;
    /**
     * 数量
     */
    @JsonProperty("num")
    private String num;
    /**
     * 分配比例
     */
    @JsonProperty("allocationRatio")
    private String allocationRatio;
    /**
     * 产品版本名称
     */
    @JsonProperty("productVersionName")
    private String productVersionName;
    /**
     * 产品版本
     */
    @JsonProperty("productVersion")
    private String productVersion;
    /**
     * 产品金额
     */
    @JsonProperty("productAmount")
    private BigDecimal productAmount;
    /**
     * 版本列表
     */
    @JsonProperty("versionList")
    private List<CrmProductVersionListVO> versionList;


}
