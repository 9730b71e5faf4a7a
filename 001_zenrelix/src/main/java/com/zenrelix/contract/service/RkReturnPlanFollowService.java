package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkReturnPlanFollowEntity;
import com.zenrelix.contract.model.rkreturnplanfollow.RkReturnPlanFollowCrForm;
import com.zenrelix.contract.model.rkreturnplanfollow.RkReturnPlanFollowPagination;
import com.zenrelix.contract.model.rkreturnplanfollow.RkReturnPlanFollowUpForm;
import com.zenrelix.visit.model.rkMarketLog.VisitFollowUpForm;

import java.util.List;

/**
 * 回款计划跟进记录;
 * 
 */
public interface RkReturnPlanFollowService extends IService<RkReturnPlanFollowEntity> {

    /**
     * 回款计划跟进记录列表
     *
     * @param rkReturnPlanFollowPagination 请求参数
     * @return
     */
    List<RkReturnPlanFollowEntity> getList(RkReturnPlanFollowPagination rkReturnPlanFollowPagination);

    /**
     * 回款计划跟进记录列表
     *
     * @param rkReturnPlanFollowPagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<RkReturnPlanFollowEntity> getTypeList(RkReturnPlanFollowPagination rkReturnPlanFollowPagination,String type);


    /**
     * 回款计划跟进记录信息
     *
     * @param id 主键值
     * @return
     */
    RkReturnPlanFollowEntity getInfo(String id);

    /**
     * 删除回款计划跟进记录
     *
     * @param entity 实体对象
     * @return
     */
    void delete(RkReturnPlanFollowEntity entity);

    /**
     * 新建回款计划跟进记录
     *
     * @param rkReturnPlanFollowCrForm 实体对象
     * @return
     */
    void create(RkReturnPlanFollowCrForm rkReturnPlanFollowCrForm);

    /**
     * 更新回款计划跟进记录
     *
     * @param id 主键值
     * @param rkReturnPlanFollowUpForm 实体对象
     * @return
     */
    void updateFollow(String id, RkReturnPlanFollowUpForm rkReturnPlanFollowUpForm);

    /**
     * Takes a form type from the visit module rather than this module's pagination or forms, so
     * changes to that form's fields affect this query too. The result is a plain list of follow-up
     * records.
     */
    List<RkReturnPlanFollowEntity> getUserIdDate(VisitFollowUpForm visitFol);

    /**
     * 通过回款计划id获取回款计划跟进记录list
     * @param id
     * @return
     */
    List<RkReturnPlanFollowEntity> getListByPlanId(String id);


    /**
     * Takes the same plan id as getListByPlanId but is a separate query, so the two may return
     * different subsets of that plan's records.
     */
    List<RkReturnPlanFollowEntity> getByPlanIdForCompleteState(String planId);
}
