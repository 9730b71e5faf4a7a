/*
 * Response view of one tender setting record: its id, its object type and id, and its child items.
 */
package com.zenrelix.crm.model.crmzhaobiaosetting;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class CrmzhaobiaosettingInfoVO {

    @JsonProperty("id")
    @ApiModelProperty("主键")
    private String id;

    @JsonProperty("objectType")
    @ApiModelProperty("配置类型")
    private String objectType;

    @JsonProperty("objectId")
    @ApiModelProperty("配置关联id")
    private String objectId;

    /**
     * The JSON key is all lower case, unlike the create form's "crmZhaobiaoSettingsItemList", so
     * the same child list travels under different keys in the two classes.
     */
    @JsonProperty("crmzhaobiaosettingsitemList")
    @ApiModelProperty("子表数据")
    private List<CrmzhaobiaosettingsitemModel> crmZhaobiaoSettingsItemList;


}
