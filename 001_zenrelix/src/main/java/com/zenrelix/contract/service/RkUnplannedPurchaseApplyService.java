package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkUnPurchaseApplyListEntity;
import com.zenrelix.contract.entity.RkUnplannedPurchaseApplyEntity;
import com.zenrelix.contract.model.rkunplannedpurchaseapply.RkUnplannedPurchaseApplyPagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

/**
 * 非计划采购申请表单;
 * 
 */
public interface RkUnplannedPurchaseApplyService extends IService<RkUnplannedPurchaseApplyEntity> {

    /**
     * 非计划采购申请表单列表
     *
     * @param rkUnplannedPurchaseApplyPagination 请求参数
     * @return
     */
    List<RkUnplannedPurchaseApplyEntity> getList(RkUnplannedPurchaseApplyPagination rkUnplannedPurchaseApplyPagination);

    /**
     * 非计划采购申请表单列表
     *
     * @param rkUnplannedPurchaseApplyPagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<RkUnplannedPurchaseApplyEntity> getTypeList(RkUnplannedPurchaseApplyPagination rkUnplannedPurchaseApplyPagination,String type);

    /**
     * Matches on the project name, not an id, so the result is a list that may hold several
     * applications sharing that name. When the id is known, getInfo is the single-record lookup.
     * The parameter spelling stands as declared, and callers pass the name exactly as it is
     * stored.
     */
    List<RkUnplannedPurchaseApplyEntity> getListByProjectName(String projcetName);

    /**
     * 非计划采购申请表单信息
     *
     * @param id 主键值
     * @return
     */
    RkUnplannedPurchaseApplyEntity getInfo(String id);

    /**
     * 删除非计划采购申请表单
     *
     * @param entity 实体对象
     * @return
     */
    void delete(RkUnplannedPurchaseApplyEntity entity);


    /**
     * 新建非计划采购申请表单
     *
     */
    void create(RkUnplannedPurchaseApplyEntity entity);



    /**
     * 更新非计划采购申请表单
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, RkUnplannedPurchaseApplyEntity entity);


    /**
     * 流程引擎调用
     * @return
     */

    boolean updateEnableMarkById(String id,Integer enable, FlowModel model);
    /**
     * 获取所有子表行
     *
     * @return
     */
    List<RkUnPurchaseApplyListEntity> GetRkPurchaseApplyListList(String id);

    /**
     * 通过表单id获取数据
     * @param flowTaskId 表单id
     * @return
     */
    List<RkUnplannedPurchaseApplyEntity> getListByFormId(String flowTaskId);
}
