/*
 * One contract product line as shown in a list view, with its quantity, profit-sharing ratio,
 * amount and chosen version, plus the product's selectable versions nested as versionList. Lombok
 * generates the accessors, and Jackson maps each annotated field under its stated JSON name. Only
 * id has no annotation, so it uses the default bean name "id".
 */
package com.zenrelix.contract.model.rkcontractproduct;

import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * num and allocationRatio are Strings, so values such as "3" or "0.25" are passed through unparsed
 * and unchecked, while productAmount is a BigDecimal and keeps exact decimal places.
 */
@Data
public class RkContractProductListVO {
    /**
     * 主键ID
     */
    private String id;
    /**
     * 合同ID
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 产品ID
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * 名称
     */
    @JsonProperty("productName")
    private String productName;

    /**
     * 数量
     */
    @JsonProperty("num")
    private String num;

    /**
     * 分盈比例
     */
    @JsonProperty("allocationRatio")
    private String allocationRatio;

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
     * 产品版本名称
     */
    @JsonProperty("productVersionName")
    private String productVersionName;

    /**
     * 版本列表
     */
    @JsonProperty("versionList")
    private List<CrmProductVersionListVO> versionList;
}
