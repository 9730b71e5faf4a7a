package com.zenrelix.quotation.model.salequotationprofitdetail;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 利润测算明细
 */
@Data
public class SaleQuotationProfitDetailModel {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 利润测算ID
     */
    @JsonProperty("profitId")
    private String profitId;

    /**
     * 部门类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 测算项
     */
    @JsonProperty("optionId")
    private String optionId;

    /**
     * 测算值
     */
    @JsonProperty("optionValue")
    private String optionValue;
}
