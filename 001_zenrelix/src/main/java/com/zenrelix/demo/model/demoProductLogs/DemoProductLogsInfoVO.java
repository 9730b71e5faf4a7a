package com.zenrelix.demo.model.demoProductLogs;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 产品访问记录信息
 */
@Data
public class DemoProductLogsInfoVO {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 产品主键
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName;

    /**
     * 产品标识
     */
    @JsonProperty("productCode")
    private String productCode;

    /**
     * 来源ip
     */
    @JsonProperty("clientIp")
    private String clientIp;

    /**
     * 验证码
     */
    @JsonProperty("code")
    private String code;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 过期时间
     */
    @JsonProperty("expireTime")
    private Long expireTime;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 发送时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 登录用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 成功时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
}
