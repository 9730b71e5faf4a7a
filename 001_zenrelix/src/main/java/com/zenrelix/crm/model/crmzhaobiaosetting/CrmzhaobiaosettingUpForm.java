/*
 * Request body for updating a tender setting, carrying the same fields as the response view.
 */
package com.zenrelix.crm.model.crmzhaobiaosetting;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class CrmzhaobiaosettingUpForm {
    @ApiModelProperty("配置关联id")
    private String id;
    @JsonProperty("objectType")
    @ApiModelProperty("配置类型")
    private String objectType;

    @JsonProperty("objectId")
    @ApiModelProperty("配置关联id")
    private String objectId;

    /**
     * Uses the same lower-case key as the response view, so data read from that view can be sent
     * back under the same key.
     */
    @JsonProperty("crmzhaobiaosettingsitemList")
    @ApiModelProperty("子表数据")
    private List<CrmzhaobiaosettingsitemModel> crmzhaobiaosettingsitemList;




}
