package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectPlanChangeEntity;

/**
 * Declares only single-record operations by id or entity. There is no list or pagination query
 * here, unlike the other project services.
 */
public interface RkProjectPlanChangeService extends IService<RkProjectPlanChangeEntity>{
    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectPlanChangeEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectPlanChangeEntity entity);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectPlanChangeEntity entity);

    /**
     * 更新
     * @param entity
     * @return
     */
    boolean update(String id,RkProjectPlanChangeEntity entity);

}
