/*
 * Three-field form naming a product by name and code, plus a person given as an account, email or
 * phone number, bound from JSON through @JsonProperty.
 */
package com.zenrelix.demo.model.demoProductLogs;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DemoProductLogsGenerorForm {
    /**
     * 产品名称
     */
    @ApiModelProperty("产品名称")
    @JsonProperty("productName")
    private String productName;
    /**
     * 产品标识
     */
    @ApiModelProperty("产品标识")
    @JsonProperty("productCode")
    private String productCode;

    /**
     * 人员账户/邮箱/手机号
     */
    @ApiModelProperty("人员账户/邮箱/手机号")
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}
