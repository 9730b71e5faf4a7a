package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkPurchaseApplyEntity;
import com.zenrelix.contract.entity.RkPurchaseApplyListEntity;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyPagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

/**
 * Purchase apply headers. Their line items are RkPurchaseApplyListEntity rows, read through
 * GetRkPurchaseApplyListList by apply id. updateEnableMarkById takes the workflow FlowModel with
 * the status.
 */
public interface RkPurchaseApplyService extends IService<RkPurchaseApplyEntity>{

    /**
     * 列表
     *
     * @param rkPurchaseApplyPagination
     * @return
     */
    List<RkPurchaseApplyEntity> getList(RkPurchaseApplyPagination rkPurchaseApplyPagination);

    /**
     * 列表
     *
     * @param rkPurchaseApplyPagination
     * @return
     */
    List<RkPurchaseApplyEntity> getTypeList(RkPurchaseApplyPagination rkPurchaseApplyPagination, String dataType);

    /**
     * Selects by project name, not id. getByProjectId gives the id-based lookup.
     */
    List<RkPurchaseApplyEntity> getListByProjectName(String projectName);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkPurchaseApplyEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkPurchaseApplyEntity entity);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkPurchaseApplyEntity entity);

    /**
     * 更新
     * @param entity
     * @return
     */
    boolean update(String id,RkPurchaseApplyEntity entity);

    /**
     * 审核 通过 作废
     * @param key
     * @param status
     * @param flowModel
     * @return
     */
    boolean updateEnableMarkById(String key, Integer status, FlowModel flowModel);

    /**
     * 采购清单 详情列表
     *
     * @param id
     * @return
     */
    List<RkPurchaseApplyListEntity> GetRkPurchaseApplyListList(String id);

    /**
     * Returns a list for a form id, whereas getInfo returns one record by id.
     */
    List<RkPurchaseApplyEntity> getListByFormId(String id);

    /**
     * A project can match several purchase applies, hence the list. countByProjectId gives the
     * number without loading them.
     */
    List<RkPurchaseApplyEntity> getByProjectId(String projectId);

    /**
     * 获取项目的采购申请个数
     * @param projectId 项目id
     */
    long countByProjectId(String projectId);
}
