package com.zenrelix.crm.model.crmproduct;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 新建产品
 */
@Data
public class CrmProductCrForm {
    /**
     * 产品类型ID
     */
    @JsonProperty("categoryId")
    private String categoryId;
    /**
     * 产品负责人
     */
    @JsonProperty("productDirector")
    private String productDirector;
    /**
     * 产品编码
     */
    @JsonProperty("productCode")
    private String productCode;
    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName;
    /**
     * 产品单价
     */
    @JsonProperty("productAmount")
    private BigDecimal productAmount;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 自定义组件编码
     */
    @JsonProperty("customizationCode")
    private String customizationCode;
}
