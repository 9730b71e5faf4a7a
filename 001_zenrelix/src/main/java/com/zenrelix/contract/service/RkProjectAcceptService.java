/*
 * Declares the service for project acceptance records. It adds paged and typed listing, lookup by
 * id or by project id, and create, update and delete to the generic IService CRUD.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectAcceptEntity;
import com.zenrelix.contract.model.rkprojectaccept.RkProjectAcceptPagination;

import java.util.List;

/**
 * 项目验收服务类
 *
 */
public interface RkProjectAcceptService extends IService<RkProjectAcceptEntity> {

    List<RkProjectAcceptEntity> getList(RkProjectAcceptPagination RkProjectAcceptPagination);

    List<RkProjectAcceptEntity> getTypeList(RkProjectAcceptPagination RkProjectAcceptPagination, String type);

    RkProjectAcceptEntity getInfo(String id);

    /**
     * Returns one entity per project id rather than a list.
     */
    RkProjectAcceptEntity getByProjectId(String projectId);

    void delete(RkProjectAcceptEntity entity);

    void create(RkProjectAcceptEntity entity);

    boolean update(String id, RkProjectAcceptEntity entity);

}
