/*
 * Query filter for paging stocktaking plans, adding plan state, code, name, category, location,
 * date, method and company criteria to the shared Pagination base; Lombok generates its accessors.
 */
package com.zenrelix.assets.model.offixedassetsorder;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 盘点计划
 *
 */
@Data
public class OfFixedAssetsOrderPagination extends Pagination {

    private String orderState; //计划状态
    private Integer[] orderStates; //计划状态
    private String orderCode; //计划编码
    private String orderName; //计划名称
    private String fixedAssetsTypeId; //资产分类
    private String basSpaceId; //位置
    /**
     * Held as a list of strings, unlike the single Long dates of the update form.
     */
    private List<String> orderDate; //计划开始日期
    private List<String> orderEndDate; //计划结束日期
    private String assetsSorts; //盘点方式
    private String companyId; //公司数据
    private String companyName; //公司名称
    private String menuId;

}
