package com.zenrelix.supplier.model.supplier;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 列表查询输入参数
 */
@Data
public class SupplierPagination extends Pagination {
    /**
     * 供应商级别
     */
    private String supplierLevel;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 审核结果
     */
    private String supplierState;
    /**
     * 注册时间开始
     */
    private String startDate;
    /**
     * 注册时间结束
     */
    private String endDate;
    /**
     * 状态
     */
    private String supplierUseState;
    /**
     * 菜单id
     */
    private String menuId;
    /**
     * 启用标志组
     */
    private List<String> enabledMark;
    /**
     * 是否环保
     */
    private String isEnvironmental;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 公司与子公司id
     */
    private List<String> companyIdList;
    /**
     * 年份查询
     */
    private List<String> creatorTime;
}
