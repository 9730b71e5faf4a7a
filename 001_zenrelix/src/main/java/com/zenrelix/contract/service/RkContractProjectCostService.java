/*
 * Declares the service contract for RkContractProjectCostEntity rows on top of MyBatis-Plus
 * IService. It adds paged lists, single lookup, a per-project count, and a per-project total
 * returned as a BigDecimal.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractProjectCostEntity;
import com.zenrelix.contract.model.rkContractCost.RkContractProjectCostPagination;

import java.math.BigDecimal;
import java.util.List;

/**
 * 合同项目费用表 服务类
 * 
 */
public interface RkContractProjectCostService extends IService<RkContractProjectCostEntity> {

    /**
     * Takes a pagination object; getTypeList adds a dataType string.
     */
    List<RkContractProjectCostEntity> getList(RkContractProjectCostPagination contractProjectCostPagination);

    List<RkContractProjectCostEntity> getTypeList(RkContractProjectCostPagination contractProjectCostPagination, String dataType);

    RkContractProjectCostEntity getInfo(String id);

    void delete(RkContractProjectCostEntity entity);

    void create(RkContractProjectCostEntity entity);

    /**
     * Returns a boolean, while create and delete return nothing.
     */
    boolean update(String id, RkContractProjectCostEntity entity);

    /**
     * Returns a long count for one project id.
     */
    long countByProjectId(String projectId);

    /**
     * 查询项目下的总费用额
     * @param projectId
     * @return
     */
    BigDecimal totalityCostByProject(String projectId);
}
