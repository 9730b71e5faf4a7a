/*
 * Declares the service contract for RkContractChangeEntity rows with generic CRUD from
 * MyBatis-Plus IService. It adds paged lists, single lookup, and a list keyed by a contract id.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractChangeEntity;
import com.zenrelix.contract.model.rkcontractchange.RkContractChangePagination;

import java.util.List;

/**
 * 合同变更审批表 服务类
 * 
 */
public interface RkContractChangeService extends IService<RkContractChangeEntity> {

    List<RkContractChangeEntity> getList(RkContractChangePagination contractChangePagination);

    List<RkContractChangeEntity> getTypeList(RkContractChangePagination contractChangePagination, String dataType);

    RkContractChangeEntity getInfo(String id);

    void delete(RkContractChangeEntity entity);

    void create(RkContractChangeEntity entity);

    boolean update(String id, RkContractChangeEntity entity);

    /**
     * Returns a list, so one contract id may have several change rows or none.
     */
    List<RkContractChangeEntity> getChangeListByContractId(String contractId);
}
