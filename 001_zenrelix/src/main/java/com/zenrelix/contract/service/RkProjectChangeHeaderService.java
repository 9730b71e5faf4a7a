package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectChangeHeaderEntity;
import com.zenrelix.contract.model.rkprojectchangeheader.RkProjectChangeHeaderPagination;

import java.util.List;

/**
 * Service for project change header records. It extends the MyBatis-Plus IService, so the generic
 * save, getById, list and remove calls are available alongside the create, update and delete
 * declared here. update reports success as a boolean, while create and delete return nothing.
 */
public interface RkProjectChangeHeaderService extends IService<RkProjectChangeHeaderEntity>{
    /**
     * 列表
     * @param rkProjectChangeHeaderPagination
     * @return
     */
    List<RkProjectChangeHeaderEntity> getList(RkProjectChangeHeaderPagination rkProjectChangeHeaderPagination);

    /**
     * 列表
     *
     * @param rkProjectChangeHeaderPagination
     * @return
     */
    List<RkProjectChangeHeaderEntity> getTypeList(RkProjectChangeHeaderPagination rkProjectChangeHeaderPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectChangeHeaderEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectChangeHeaderEntity entity);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectChangeHeaderEntity entity);

    /**
     * 更新
     * @param entity
     * @return
     */
    boolean update(String id,RkProjectChangeHeaderEntity entity);
}
