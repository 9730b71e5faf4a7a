package com.zenrelix.workitem.model.crmLicense;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 证书管理列表
 */
@Data
public class CrmLicenseListVO {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 机器码
     */
    @JsonProperty("machineCode")
    private String machineCode;

    /**
     * 生效时间
     */
    @JsonProperty("startDatetime")
    private Long startDatetime;

    /**
     * 失效时间
     */
    @JsonProperty("endDatetime")
    private Long endDatetime;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
}
