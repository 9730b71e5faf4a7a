package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectStartEntity;
import com.zenrelix.contract.entity.RkProjectStartProductRelationEntity;
import com.zenrelix.contract.model.rkprojectstart.RkProjectStartPagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

/**
 * updateEnableMarkById takes the workflow FlowModel along with the key and status, so status
 * changes here carry workflow context. getListByContractId returns a list because one contract id
 * may match several project start records.
 */
public interface RkProjectStartService extends IService<RkProjectStartEntity>{

    /**
     * 列表
     *
     * @param rkProjectStartPagination
     * @return
     */
    List<RkProjectStartEntity> getList(RkProjectStartPagination rkProjectStartPagination);

    /**
     * 列表
     *
     * @param rkProjectStartPagination
     * @return
     */
    List<RkProjectStartEntity> getTypeList(RkProjectStartPagination rkProjectStartPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectStartEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectStartEntity entity);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectStartEntity entity);

    /**
     * 更新
     * @param entity
     * @return
     */
    boolean update(String id,RkProjectStartEntity entity);

    /**
     * 获取项目立项清单
     * @param id
     * @return
     */
    List<RkProjectStartProductRelationEntity> getRkProjectStartProductRelationList(String id);

    /**
     * 更新状态
     * @param key
     * @param status
     * @param flowModel
     * @return
     */
    boolean updateEnableMarkById(String key, Integer status, FlowModel flowModel);

    /**
     * 根据合同id查找项目立项
     * @param contractId
     * @return
     */
    List<RkProjectStartEntity> getListByContractId(String contractId);
}
