package com.zenrelix.assets.model.offixedassetslogsinventory;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 盘点日志分页查询
 */
@Data
public class OfFixedAssetsLogsInventoryPagination extends Pagination {
    /**
     * 明细ID
     */
    private String itemId;
    /**
     * 盘点方式
     */
    private String way;
    /**
     * 实际盘点人ID
     */
    private String inventoryById;
    /**
     * 实际盘点人
     */
    private String inventoryBy;
    /**
     * 盘点时间
     */
    private List<String> inventoryTime;
    /**
     * 备注
     */
    private String description;
    /**
     * 菜单id
     */
    private String menuId;
}
