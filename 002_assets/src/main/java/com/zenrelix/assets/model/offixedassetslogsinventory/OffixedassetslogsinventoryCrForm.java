/*
 * Carries the JSON body for creating a fixed-asset inventory log entry, with Jackson binding each
 * field to the JSON key of the same name. Unlike OfFixedAssetsLogsInventoryUpForm, it has no id or
 * scanTime field.
 */
package com.zenrelix.assets.model.offixedassetslogsinventory;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import javax.validation.constraints.Size;

/**
 * Lombok generates getters, setters, equals, hashCode and toString. Only companyId is constrained,
 * to at most 50 characters, and that limit applies only when the form is validated.
 */
@Data
public class OffixedassetslogsinventoryCrForm {

    /**
     * 盘点单ID
     */
    @JsonProperty("orderId")
    private String orderId;

    /**
     * 明细ID
     */
    @JsonProperty("itemId")
    private String itemId;

    /**
     * 盘点方式
     */
    @JsonProperty("way")
    private String way;

    /**
     * 实际盘点人ID
     */
    @JsonProperty("inventoryById")
    private String inventoryById;

    /**
     * 实际盘点人
     */
    @JsonProperty("inventoryBy")
    private String inventoryBy;

    /**
     * 盘点时间
     */
    @JsonProperty("inventoryTime")
    private Long inventoryTime;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 所属公司ID
     */
    @Size(max = 50, message = "所属公司ID最多为50个字符！")
    @JsonProperty("companyId")
    private String companyId;

}
