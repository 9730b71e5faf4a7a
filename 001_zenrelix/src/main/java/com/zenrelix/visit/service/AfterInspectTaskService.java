/*
 * Declares the service contract for inspect tasks on top of MyBatis-Plus IService, which already
 * supplies generic save, lookup, list and remove by entity. The added methods take paging objects,
 * string ids or form objects, and also query by project. Writes are split across create, update by
 * id, and updateInspectTask, which takes a form.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterInspectTaskEntity;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskListVO;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskPagination;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskUpForm;

import java.util.List;

/**
 * 回访任务
 *
 */
public interface AfterInspectTaskService extends IService<AfterInspectTaskEntity> {

    /**
     * Takes only the paging object; getTypeList below takes the same object plus a dataType
     * string.
     */
    List<AfterInspectTaskEntity> getList(AfterInspectTaskPagination afterInspectTaskPagination);

    List<AfterInspectTaskEntity> getTypeList(AfterInspectTaskPagination afterInspectTaskPagination,String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterInspectTaskEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(AfterInspectTaskEntity entity);

    /**
     * Unlike update and updateInspectTask, which return a boolean, create returns nothing to
     * report its outcome.
     */
    void create(AfterInspectTaskEntity entity);

    /**
     * 更新
     *
     * @param entity 实体对象
     */
    boolean update(String id, AfterInspectTaskEntity entity);

    /**
     * 修改回访任务信息
     *
     * @param inspectTaskUpForm
     */
    boolean updateInspectTask(AfterInspectTaskUpForm inspectTaskUpForm);

    /**
     * 根据项目id查询对应的回访次数
     * @param projectId
     * @return
     */
    long getAfterInspectCountByProjectId(String projectId);

    /**
     * 根据项目id查询对应的售后回访
     * @param projectId
     * @return
     */
    List<AfterInspectTaskListVO> getListByProjectId(String projectId);
}
