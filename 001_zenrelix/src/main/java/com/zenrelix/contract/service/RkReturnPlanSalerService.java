package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkReturnPlanSalerEntity;
import com.zenrelix.contract.model.rkreturnplansaler.RkReturnPlanSalerCrForm;
import com.zenrelix.contract.model.rkreturnplansaler.RkReturnPlanSalerPagination;
import com.zenrelix.contract.model.rkreturnplansaler.RkReturnPlanSalerUpForm;

import java.util.List;

/**
 * 回款计划(明细);
 * 
 */
public interface RkReturnPlanSalerService extends IService<RkReturnPlanSalerEntity> {

    /**
     * 回款计划(明细)列表
     *
     * @param rkReturnPlanSalerPagination 请求参数
     * @return
     */
    List<RkReturnPlanSalerEntity> getList(RkReturnPlanSalerPagination rkReturnPlanSalerPagination);

    /**
     * 回款计划(明细)列表
     *
     * @param rkReturnPlanSalerPagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<RkReturnPlanSalerEntity> getTypeList(RkReturnPlanSalerPagination rkReturnPlanSalerPagination,String type);


    /**
     * 回款计划(明细)信息
     *
     * @param id 主键值
     * @return
     */
    RkReturnPlanSalerEntity getInfo(String id);

    /**
     * 删除回款计划(明细)
     *
     * @param entity 实体对象
     * @return
     */
    void delete(RkReturnPlanSalerEntity entity);

    /**
     * 新建回款计划(明细)
     *
     * @param rkReturnPlanSalerCrForm 实体对象
     * @return
     */
    void create(RkReturnPlanSalerCrForm rkReturnPlanSalerCrForm);

    /**
     * 更新回款计划(明细)
     *
     * @param id 主键值
     * @param rkReturnPlanSalerUpForm 实体对象
     * @return
     */
    void updateSaler(String id, RkReturnPlanSalerUpForm rkReturnPlanSalerUpForm);


}
