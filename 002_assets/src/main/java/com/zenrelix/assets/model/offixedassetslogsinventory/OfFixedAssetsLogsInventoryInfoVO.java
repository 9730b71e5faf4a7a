/*
 * Detail view of one inventory log entry for JSON output. It links the entry to its order and item
 * by id. inventoryTime is written as "yyyy-MM-dd HH:mm:ss" in GMT+8, so 02:00 UTC is shown as
 * 10:00.
 */
package com.zenrelix.assets.model.offixedassetslogsinventory;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 盘点日志信息
 */
@Data
public class OfFixedAssetsLogsInventoryInfoVO {
    /**
     * Primary key of the log entry, exposed as "id".
     */
    @JsonProperty("id")
    private String id;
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
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("inventoryTime")
    private Date inventoryTime;
    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;
    /**
     * 所属公司ID
     */
    @JsonProperty("companyId")
    private String companyId;
}
