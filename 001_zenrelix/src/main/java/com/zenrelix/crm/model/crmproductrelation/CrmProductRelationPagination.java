package com.zenrelix.crm.model.crmproductrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 客户与产品关联表
 *
 */
@Data
public class CrmProductRelationPagination extends Pagination {

    /**
     * 客户ID
     */
    private String customerId;

    /**
     * 项目ID
     */
    private String projectId;

    /**
     * 合同ID
     */
    private String contractId;

    /**
     * 产品ID
     */
    private String productId;

    /**
     * 产品名称 搜索用
     */
    private String productName;

    /**
     * 客户名
     */
    private String customername;
    /**
     * 页面id 搜索用
     */
    private String menuId;
    /**
     * 产品版本 搜索用
     */
    private String productVersion;
    /**
     * 产品类目
     */
    private List categoryIdList;

    /**
     * 是否停服 0未停服 1已停服
     */
    private Integer isStop;

    /**
     * 停服周期 搜索用
     */
    private List<String> stopTime;
    /**
     * 距离上次巡检时间 搜索用
     */
    private List<String> notInspectTime;
    /**
     * 是否巡检 0未巡检 1已巡检
     */
    private Integer isInspect;
    /**
     * 地址 搜索用
     */
    private List<List<String>> address;

    /**
     * 公司id 搜索用
     */
    private String companyId;
    /**
     * 产品编号集合 搜索用
     */
    private List<String> productList;
    /**
     * 0：全部，1：个人负责
     */
    private Integer isAuth = 1;
}
