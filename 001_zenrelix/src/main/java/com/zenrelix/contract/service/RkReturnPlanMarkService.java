package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkReturnPlanMarkEntity;
import com.zenrelix.contract.model.rkreturnplanmark.RkReturnPlanMarkCrForm;
import com.zenrelix.contract.model.rkreturnplanmark.RkReturnPlanMarkPagination;
import com.zenrelix.contract.model.rkreturnplanmark.RkReturnPlanMarkUpForm;

import java.util.List;

/**
 * 回款计划备注;
 * 
 */
public interface RkReturnPlanMarkService extends IService<RkReturnPlanMarkEntity> {

    /**
     * 回款计划备注列表
     *
     * @param rkReturnPlanMarkPagination 请求参数
     * @return
     */
    List<RkReturnPlanMarkEntity> getList(RkReturnPlanMarkPagination rkReturnPlanMarkPagination);

    /**
     * 回款计划备注列表
     *
     * @param rkReturnPlanMarkPagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<RkReturnPlanMarkEntity> getTypeList(RkReturnPlanMarkPagination rkReturnPlanMarkPagination,String type);


    /**
     * 回款计划备注信息
     *
     * @param id 主键值
     * @return
     */
    RkReturnPlanMarkEntity getInfo(String id);

    /**
     * 删除回款计划备注
     *
     * @param entity 实体对象
     * @return
     */
    void delete(RkReturnPlanMarkEntity entity);

    /**
     * 新建回款计划备注
     *
     * @param rkReturnPlanMarkCrForm 实体对象
     * @return
     */
    void create(RkReturnPlanMarkCrForm rkReturnPlanMarkCrForm);

    /**
     * 更新回款计划备注
     *
     * @param id 主键值
     * @param rkReturnPlanMarkUpForm 实体对象
     * @return
     */
    void updatePlan(String id, RkReturnPlanMarkUpForm rkReturnPlanMarkUpForm);


}
