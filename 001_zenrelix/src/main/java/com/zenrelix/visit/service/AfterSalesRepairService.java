package com.zenrelix.visit.service;

import com.zenrelix.visit.entity.AfterSalesRepairEntity;
import com.zenrelix.visit.model.after_sales_repair.AfterSalesRepairCrForm;
import com.zenrelix.visit.model.after_sales_repair.AfterSalesRepairPagination;
import com.zenrelix.visit.model.after_sales_repair.AfterSalesRepairUpForm;

import java.util.List;

/**
 * This service does not extend IService, so only these methods are available. Create and update
 * take the Cr and Up forms, while delete and updateInfo take the entity itself.
 * getRepairCountProjectId returns a long count for one project.
 */
public interface AfterSalesRepairService {

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesRepairEntity> getList(AfterSalesRepairPagination pagination);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesRepairEntity> getTypeList(AfterSalesRepairPagination pagination, String dataType);

    /**
     * 新建
     *
     * @param crFrom 实体对象
     */
    void create(AfterSalesRepairCrForm crFrom);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesRepairEntity getInfo(String id);

    /**
     * 更新
     *
     * @param id 主键
     * @param upFrom 实体
     */
    void update(String id, AfterSalesRepairUpForm upFrom);

    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(AfterSalesRepairEntity entity);

    /**
     * Updates from a whole entity, with no separate id or UpForm as in update.
     */
    void updateInfo(AfterSalesRepairEntity entity);

    /**
     * 推送工作流信息
     * @param entity
     * @param modelName
     * @param type
     */
    void getSendMessage(AfterSalesRepairEntity entity, String modelName, String type);

    /**
     * 根据项目id判断是否创建维修申请
     * @param projectId 项目id
     * @return
     */
    long getRepairCountProjectId(String projectId);


    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesRepairEntity> getListProjectId(AfterSalesRepairPagination pagination);
}
