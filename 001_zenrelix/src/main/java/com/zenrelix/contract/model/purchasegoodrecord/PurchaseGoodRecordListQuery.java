package com.zenrelix.contract.model.purchasegoodrecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 领料记录列表查询参数
 */
@Data
public class PurchaseGoodRecordListQuery extends Pagination {

    /** 领料期数 **/
    private String goodsNumber;

    /** 领取类型 字典 **/
    private String goodsType;

    /** 领料时间 **/
    private String goodsDate;

    /** 菜单id **/
    private String menuId;
}
