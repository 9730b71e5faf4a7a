package com.zenrelix.workitem.model.crmWorkitemInnovate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 创新建议列表
 */
@Data
public class CrmWorkitemInnovateListVO {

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
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 附件
     */
    @JsonProperty("files")
    private String files;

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

    /**
     * 流程状态
     */
    @JsonProperty("flowState")
    private Integer flowState;
}
