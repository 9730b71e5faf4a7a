package com.zenrelix.assets.model.offixedassetslogs;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 固定资产操作日志
 * 信息VO对象
 *
 */
@Data
public class OfFixedAssetsLogsInfoVO{

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * 资产ID
     */
    @JsonProperty("fixedAssetsId")
    private String fixedAssetsId;
    /**
     * 新值
     */
    @JsonProperty("newValue")
    private String newValue;
    /**
     * 原值
     */
    @JsonProperty("oldValue")
    private String oldValue;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 所属公司ID
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 所属公司名称
     */
    @JsonProperty("companyName")
    private String companyName;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
}
