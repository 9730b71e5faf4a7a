/*
 * Holds one keyword entry with its id, owning setting id, count and creator and modifier audit
 * fields, all kept as strings; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.zenrelix.crm.model.crmzhaobiaosetting;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class CrmzhaobiaosettingsitemModel {

    /**
     * Jackson maps keyword and id to fixed JSON names; the other fields use default property names
     * taken from their getters.
     */
    @JsonProperty("keyword")
    @ApiModelProperty("关键词")
    private String keyword;
    @JsonProperty("id")
    @ApiModelProperty("关键词")
    private String id;

    private String settingId;

    private String culeCount;

    private String creatorUserId;

    private String creatorTime;

    private String lastModifyUserId;

    private String lastModifyTime;

}
