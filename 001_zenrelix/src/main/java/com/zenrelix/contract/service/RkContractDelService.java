/*
 * Declares the service contract for RkContractDelEntity rows, adding paged lists, single lookup,
 * create, delete and update to the generic MyBatis-Plus IService methods.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractDelEntity;
import com.zenrelix.contract.model.rkcontractdel.RkContractDelPagination;

import java.util.List;

/**
 * 作废合同申请 服务类
 * 
 */
public interface RkContractDelService extends IService<RkContractDelEntity> {

    List<RkContractDelEntity> getList(RkContractDelPagination contractDelPagination);

    List<RkContractDelEntity> getTypeList(RkContractDelPagination contractDelPagination, String dataType);

    RkContractDelEntity getInfo(String id);

    void delete(RkContractDelEntity entity);

    void create(RkContractDelEntity entity);

    /**
     * Returns a boolean, while create and delete return nothing.
     */
    boolean update(String id, RkContractDelEntity entity);
}
