package com.zenrelix.assets.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 盘点日志记录
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("OF_FIXED_ASSETS_LOGS_INVENTORY")
public class OfFixedAssetsLogsInventoryEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 盘点单ID
     */
    @TableField("ORDER_ID")
    private String orderId;

    /**
     * 明细ID
     */
    @TableField("ITEM_ID")
    private String itemId;

    /**
     * 盘点方式
     */
    @TableField("WAY")
    private String way;

    /**
     * 实际盘点人ID
     */
    @TableField("INVENTORY_BY_ID")
    private String inventoryById;

    /**
     * 实际盘点人
     */
    @TableField("INVENTORY_BY")
    private String inventoryBy;

    /**
     * 盘点时间
     */
    @TableField("INVENTORY_TIME")
    private Date inventoryTime;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 所属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;
}
