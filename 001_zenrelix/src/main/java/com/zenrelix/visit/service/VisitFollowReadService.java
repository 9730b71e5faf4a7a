package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.VisitFollowReadEntity;

import java.util.List;

/**
 * There is no list or pagination query here. Reads go through getInfo, listByCreatorUserId or
 * IService.
 */
public interface VisitFollowReadService extends IService<VisitFollowReadEntity> {
    /**
     * 信息
     *
     * @param id 主键
     *
     */
    VisitFollowReadEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     *
     */
    void delete(VisitFollowReadEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     *
     */
    void create(VisitFollowReadEntity entity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param entity 实体对象
     *
     */
    boolean update(String id, VisitFollowReadEntity entity);

    /**
     * Takes a single String named weekTime, and the string's format is set by the implementation.
     */
    List<VisitFollowReadEntity> listByCreatorUserId(String weekTime);
}
