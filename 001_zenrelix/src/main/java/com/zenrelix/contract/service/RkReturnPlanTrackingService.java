package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkReturnPlanTrackingEntity;
import com.zenrelix.contract.model.rkreturnplantracking.RkReturnPlanTrackingPagination;

import java.util.List;

/**
 * 回款计划联系人;
 * 
 */
public interface RkReturnPlanTrackingService extends IService<RkReturnPlanTrackingEntity> {

    /**
     * 回款计划联系人列表
     *
     * @param rkReturnPlanTrackingPagination 请求参数
     * @return
     */
    List<RkReturnPlanTrackingEntity> getList(RkReturnPlanTrackingPagination rkReturnPlanTrackingPagination);

    /**
     * 回款计划联系人列表
     *
     * @param rkReturnPlanTrackingPagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<RkReturnPlanTrackingEntity> getTypeList(RkReturnPlanTrackingPagination rkReturnPlanTrackingPagination,String type);


    /**
     * 回款计划联系人信息
     *
     * @param id 主键值
     * @return
     */
    RkReturnPlanTrackingEntity getInfo(String id);

    /**
     * 删除回款计划联系人
     *
     * @param entity 实体对象
     * @return
     */
    void delete(RkReturnPlanTrackingEntity entity);

    /**
     * 新建回款计划联系人
     *
     * @param entity 实体对象
     * @return
     */
    void create(RkReturnPlanTrackingEntity entity);

    /**
     * 更新回款计划联系人
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, RkReturnPlanTrackingEntity entity);

    /**
     * 通过contactId和rkReturnPlanId集合获取数据
     *
     * @param contactId 联系人id
     * @param rkReturnPlanIds 回款计划集合
     * @return
     */
    List<RkReturnPlanTrackingEntity> getListByContactIdAndPlanIdIn(String contactId, List<String> rkReturnPlanIds);
}
