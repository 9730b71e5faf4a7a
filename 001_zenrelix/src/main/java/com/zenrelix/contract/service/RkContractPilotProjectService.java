/*
 * Declares the service contract for RkContractPilotProjectEntity rows, adding paged lists, single
 * lookup, create, delete and update to the generic MyBatis-Plus IService methods.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractPilotProjectEntity;
import com.zenrelix.contract.model.rkcontractpilotproject.RkContractPilotProjectPagination;

import java.util.List;

/**
 * 合同立项 服务类
 * 
 */
public interface RkContractPilotProjectService extends IService<RkContractPilotProjectEntity> {

    List<RkContractPilotProjectEntity> getList(RkContractPilotProjectPagination contractPilotProjectPagination);

    List<RkContractPilotProjectEntity> getTypeList(RkContractPilotProjectPagination contractPilotProjectPagination, String dataType);

    RkContractPilotProjectEntity getInfo(String id);

    void delete(RkContractPilotProjectEntity entity);

    void create(RkContractPilotProjectEntity entity);

    /**
     * Returns a boolean; the id is passed separately from the entity carrying new values.
     */
    boolean update(String id, RkContractPilotProjectEntity entity);
}
