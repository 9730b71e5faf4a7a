package com.zenrelix.assets.model.offixedassetslogs;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import javax.validation.constraints.Size;

/**
 * 资产流水
 */
@Data
public class OfFixedAssetsLogsUpForm {

    /**
     * 主键
     */
    private String id;

    /**
     * 固定资产ID
     */
    @JsonProperty("fixedAssetsId")
    private String fixedAssetsId;

    /**
     * 新值
     */
    @JsonProperty("newValue")
    private String newValue;

    /**
     * 旧值
     */
    @JsonProperty("oldValue")
    private String oldValue;

    /**
     * 操作
     */
    @JsonProperty("description")
    private String description;

    /**
     * 所属企业ID
     */
    @Size(max = 50, message = "所属公司ID最多为50个字符！")
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 创建者ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 更新者ID
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 更新时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
}
