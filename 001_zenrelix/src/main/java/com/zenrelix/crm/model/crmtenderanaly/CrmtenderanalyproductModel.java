/*
 * Lombok @Data value object holding one product's tender analysis row: the project and product
 * names, linked product and competitor ids, and the tender and winning amounts. Every field is a
 * String, so amounts are carried as text and never parsed here.
 */
package com.zenrelix.crm.model.crmtenderanaly;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class CrmtenderanalyproductModel {

    @JsonProperty("reviewProjectName")
    @ApiModelProperty(value = "项目名称")
    private String reviewProjectName;

    @JsonProperty("reviewProductName")
    @ApiModelProperty(value = "产品名称")
    private String reviewProductName;

    @JsonProperty("productId")
    @ApiModelProperty(value = "对应产品id")
    private String productId;

    /**
     * JSON keys equal the field names, so Jackson would bind them even without the annotations.
     */
    @JsonProperty("zbAmount")
    @ApiModelProperty(value = "招标金额")
    private String zbAmount;

    @JsonProperty("bidAmount")
    @ApiModelProperty(value = "中标金额")
    private String bidAmount;

    @JsonProperty("bidName")
    @ApiModelProperty(value = "中标厂商")
    private String bidName;

    @JsonProperty("competitorId")
    @ApiModelProperty(value = "对应竞争对手id")
    private String competitorId;
}
