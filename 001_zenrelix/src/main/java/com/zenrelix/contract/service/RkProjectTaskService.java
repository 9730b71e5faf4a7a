package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectTaskEntity;
import com.zenrelix.contract.model.rkprojecttask.RkProjectTaskInfoVO;
import com.zenrelix.contract.model.rkprojecttask.RkProjectTaskPagination;

import java.util.List;

/**
 * Tasks hang off plan details and are listed by plan detail id. updateTaskState takes no arguments
 * and acts on whatever tasks the implementation selects.
 */
public interface RkProjectTaskService extends IService<RkProjectTaskEntity>{

    /**
     * 列表
     *
     * @param rkProjectTaskPagination
     * @return
     */
    List<RkProjectTaskEntity> getList(RkProjectTaskPagination rkProjectTaskPagination);

    /**
     * 列表
     *
     * @param rkProjectTaskPagination
     * @return
     */
    List<RkProjectTaskEntity> getTypeList(RkProjectTaskPagination rkProjectTaskPagination, String dataType);

    /**
     * 列表
     *
     * @param id
     * @return
     */
    List<RkProjectTaskEntity> listByPlanDetailId(String id);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectTaskEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectTaskEntity entity);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectTaskEntity entity);

    /**
     * 更新
     * @param entity
     * @return
     */
    boolean update(String id,RkProjectTaskEntity entity);

    /**
     * 定时查询任务状态 并 修改任务状态
     */
    void updateTaskState();

    /**
     * 获取项目的任务个数
     * @param projectId 项目id
     */
    long countByProjectId(String projectId);

    /**
     * Builds info view objects from task entities the caller already holds, such as one page,
     * rather than from ids.
     */
    List<RkProjectTaskInfoVO> getTaskDetail(List<RkProjectTaskEntity> taskPage);
}
