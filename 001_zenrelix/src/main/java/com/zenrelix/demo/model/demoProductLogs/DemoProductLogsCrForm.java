/*
 * Flat form for a product log entry, holding product, client IP, code, status, expiry, user and
 * time fields. Jackson maps each JSON key named in @JsonProperty to its field, and Swagger shows
 * the @ApiModelProperty label.
 */
package com.zenrelix.demo.model.demoProductLogs;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all twelve fields. Every
 * value, times and enabledMark included, is a String, so any parsing or format checks happen
 * outside this class.
 */
@Data
public class DemoProductLogsCrForm {
    /**
     * 产品名称
     */
    @ApiModelProperty("产品名称")
    @JsonProperty("productName")
    private String productName;

    /**
     * 产品编号
     */
    @ApiModelProperty("产品标识")
    @JsonProperty("productCode")
    private String productCode;

    /**
     * 产品主键
     */
    @ApiModelProperty("产品主键")
    @JsonProperty("productId")
    private String productId;

    /**
     * 来源ip
     */
    @ApiModelProperty("来源ip")
    @JsonProperty("clientIp")
    private String clientIp;

    /**
     * 验证码
     */
    @ApiModelProperty("验证码")
    @JsonProperty("code")
    private String code;

    /**
     * 描述
     */
    @ApiModelProperty("描述")
    @JsonProperty("description")
    private String description;

    /**
     * 状态
     */
    @ApiModelProperty("状态")
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 过期时间
     */
    @ApiModelProperty("过期时间")
    @JsonProperty("expireTime")
    private String expireTime;

    /**
     * 登录用户
     */
    @ApiModelProperty("登录用户")
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 成功时间
     */
    @ApiModelProperty("成功时间")
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    /**
     * 发送时间
     */
    @ApiModelProperty("发送时间")
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * 创建人
     */
    @ApiModelProperty("创建人")
    @JsonProperty("creatorUserId")
    private String creatorUserId;

}
