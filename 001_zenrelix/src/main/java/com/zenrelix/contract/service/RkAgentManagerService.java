package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAgentManagerEntity;
import com.zenrelix.contract.model.rkAgentManager.RkAgentManagerCrForm;
import com.zenrelix.contract.model.rkAgentManager.RkAgentManagerPagination;
import com.zenrelix.contract.model.rkAgentManager.RkAgentManagerUpForm;

import java.util.List;

/**
 * saveOrUpdateData takes an RkAgentEntity, a different entity from the one this service stores,
 * and returns an RkAgentManagerEntity. Create and update take forms, not entities.
 */
public interface RkAgentManagerService extends IService<RkAgentManagerEntity> {
    /**
     * 列表（带分页）
     *
     * @param pagination 分页参数
     * @return
     */
    List<RkAgentManagerEntity> getList(RkAgentManagerPagination pagination);

    /**
     * 列表
     *
     * @param pagination 分页参数
     * @return
     */
    List<RkAgentManagerEntity> getTypeList(RkAgentManagerPagination pagination, String type);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    RkAgentManagerEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(RkAgentManagerEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(RkAgentManagerCrForm entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    void update(String id, RkAgentManagerUpForm entity);

    /**
     * 保存或更新数据
     * @param rkAgentEntity
     * @return
     */
    RkAgentManagerEntity saveOrUpdateData(RkAgentEntity rkAgentEntity);

    boolean checkExistName(String contractName);
    /**
     * The same name check with an id added; the one-argument overload takes none.
     */
    boolean checkExistName(String id,String contractName);
}
