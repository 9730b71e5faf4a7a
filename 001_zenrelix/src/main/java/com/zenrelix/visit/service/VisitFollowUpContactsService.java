package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.VisitFollowUpContactsEntity;
import com.zenrelix.visit.model.visitfollowupcontacts.VisitFollowUpContactsPagination;

import java.util.List;

/**
 * getByFollowId returns one entity per follow-up id, and deleteByFollowId removes by the same key.
 */
public interface VisitFollowUpContactsService extends IService<VisitFollowUpContactsEntity> {

    List<VisitFollowUpContactsEntity> getList(VisitFollowUpContactsPagination pagination);

    /**
     * getTypeList takes the same pagination object plus a String type.
     */
    List<VisitFollowUpContactsEntity> getTypeList(VisitFollowUpContactsPagination pagination,String type);
    /**
     * 信息
     *
     * @param id 主键
     *
     */
    VisitFollowUpContactsEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     *
     */
    void delete(VisitFollowUpContactsEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     *
     */
    void create(VisitFollowUpContactsEntity entity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param entity 实体对象
     *
     */
    boolean update(String id, VisitFollowUpContactsEntity entity);

    /**
     * 通过 followUpId 查
     * @param followUpId
     * @return
     */
    VisitFollowUpContactsEntity getByFollowId(String followUpId);

    /**
     * 通过 followUpId 删除数据
     * @param followUpId
     */
    void deleteByFollowId(String followUpId);
}
