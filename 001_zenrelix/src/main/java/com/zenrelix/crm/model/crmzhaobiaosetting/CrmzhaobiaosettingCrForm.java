/*
 * Request body for creating tender settings, with an object type and id, a child item list, an
 * item count and a nested list of further forms of this same type.
 */
package com.zenrelix.crm.model.crmzhaobiaosetting;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class CrmzhaobiaosettingCrForm {

    /**
     * No annotation here, but Lombok's getter still exposes it to Jackson under the key "id".
     */
    private String id;
    @JsonProperty("objectType")
    @ApiModelProperty("配置类型")
    private String objectType;

    @JsonProperty("objectId")
    @ApiModelProperty("配置关联id")
    private String objectId;

    @JsonProperty("crmZhaobiaoSettingsItemList")
    @ApiModelProperty("子表数据")
    private List<CrmzhaobiaosettingsitemModel> crmZhaobiaoSettingsItemList;

    /**
     * Stays 0 when the key is absent from the JSON, but becomes null if the key is sent with an
     * explicit null.
     */
    @JsonProperty("settingsItemCount")
    @ApiModelProperty("子表数据")
    private Integer settingsItemCount = 0;
    List<CrmzhaobiaosettingCrForm> settingFormList;
}
