package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectTransferAftersaleEntity;
import com.zenrelix.contract.model.rkprojecttransferaftersale.RkProjectTransferAftersalePagination;

import java.util.List;

/**
 * getByProjectId returns a single entity rather than a list, unlike the list lookups by project id
 * in other services.
 */
public interface RkProjectTransferAftersaleService extends IService<RkProjectTransferAftersaleEntity>{

    /**
     * 列表
     *
     * @param rkProjectTransferAftersalePagination
     * @return
     */
    List<RkProjectTransferAftersaleEntity> getList(RkProjectTransferAftersalePagination rkProjectTransferAftersalePagination);

    /**
     * 列表
     *
     * @param rkProjectTransferAftersalePagination
     * @return
     */
    List<RkProjectTransferAftersaleEntity> getTypeList(RkProjectTransferAftersalePagination rkProjectTransferAftersalePagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectTransferAftersaleEntity getInfo(String id);

    /**
     * 根据项目id获取信息
     * @param projectId
     * @return
     */
    RkProjectTransferAftersaleEntity getByProjectId(String projectId);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectTransferAftersaleEntity entity);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectTransferAftersaleEntity entity);

    /**
     * 更新
     * @param entity
     * @return
     */
    boolean update(String id,RkProjectTransferAftersaleEntity entity);
}
