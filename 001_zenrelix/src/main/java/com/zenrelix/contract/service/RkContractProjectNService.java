/*
 * Defines the service for project acceptance nodes (RkContractProjectNEntity). It extends
 * MyBatis-Plus IService, so the generic save, query and remove operations come with it, next to
 * its own list, info, create, update and delete methods. getTypeList takes the same pagination as
 * getList plus a dataType string. update reports its outcome as a boolean, while create and delete
 * return nothing.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractProjectBuyEntity;
import com.zenrelix.contract.entity.RkContractProjectNEntity;
import com.zenrelix.contract.model.rkcontractprojectnjf.RkContractProjectNPagination;

import java.util.List;

/**
 * 项目验收节点
 *
 */
public interface RkContractProjectNService extends IService<RkContractProjectNEntity> {
    /**
     * 列表
     *
     * @param rkContractProjectNPagination
     * @return
     */
    List<RkContractProjectNEntity> getList(RkContractProjectNPagination rkContractProjectNPagination);

    /**
     * 列表
     *
     * @param rkContractProjectNPagination
     * @param dataType
     * @return
     */
    List<RkContractProjectNEntity> getTypeList(RkContractProjectNPagination rkContractProjectNPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkContractProjectNEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(RkContractProjectNEntity entity);

    /**
     * 创建
     *
     * @param rkContractProjectNjfEntity
     */
    void create(RkContractProjectNEntity rkContractProjectNjfEntity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param rkContractProjectNjfEntity
     */
    boolean update(String id, RkContractProjectNEntity rkContractProjectNjfEntity);

    /**
     * Returns the RkContractProjectBuyEntity records for one acceptance node, looked up by that
     * node's id string. It is the only method here whose result is a type other than the node
     * entity.
     */
    List<RkContractProjectBuyEntity> GetRkContractProjectBuyList(String rkContractProjectNId);
}
