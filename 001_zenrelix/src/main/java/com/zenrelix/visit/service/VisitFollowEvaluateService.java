/*
 * Service contract for visit follow evaluations (VisitFollowEvaluateEntity), extending
 * MyBatis-Plus IService. It provides paginated lists and entity CRUD. saveEvaluate serves both new
 * and edited evaluations, and one more method looks an evaluation up by inspect id.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.VisitFollowEvaluateEntity;
import com.zenrelix.visit.model.visitfollowevaluate.VisitFollowEvaluateCrForm;
import com.zenrelix.visit.model.visitfollowevaluate.VisitFollowEvaluatePagination;

import java.util.List;

public interface VisitFollowEvaluateService extends IService<VisitFollowEvaluateEntity> {

    List<VisitFollowEvaluateEntity> getList(VisitFollowEvaluatePagination pagination);

    /**
     * The type filter is passed as a String alongside the pagination object.
     */
    List<VisitFollowEvaluateEntity> getTypeList(VisitFollowEvaluatePagination pagination,String type);/**
     * 信息
     *
     * @param id 主键
     *
     */
    VisitFollowEvaluateEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     *
     */
    void delete(VisitFollowEvaluateEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     *
     */
    void create(VisitFollowEvaluateEntity entity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param entity 实体对象
     *
     */
    boolean update(String id, VisitFollowEvaluateEntity entity);

    /**
     * 拜访  评价新增和编辑
     *
     * @param crForm
     */
    void saveEvaluate(VisitFollowEvaluateCrForm crForm);

    /**
     * Returns a single entity rather than a list, so a caller gets at most one evaluation back for
     * an inspect id.
     */
    VisitFollowEvaluateEntity getListByInspectId(String inspectId);
}
