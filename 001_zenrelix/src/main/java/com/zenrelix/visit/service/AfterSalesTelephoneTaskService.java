package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskDetailEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskEntity;
import com.zenrelix.visit.model.aftersalestelephonetask.AfterSalesTelephoneTaskCrForm;
import com.zenrelix.visit.model.aftersalestelephonetask.AfterSalesTelephoneTaskPagination;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskTopicListVO;

import java.util.List;

/**
 * 售后外呼任务
 *
 */
public interface AfterSalesTelephoneTaskService extends IService<AfterSalesTelephoneTaskEntity> {

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesTelephoneTaskEntity> getList(AfterSalesTelephoneTaskPagination pagination);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesTelephoneTaskEntity> getTypeList(AfterSalesTelephoneTaskPagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesTelephoneTaskEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(AfterSalesTelephoneTaskEntity entity);

    /**
     * 创建
     *
     * @param entity 实体
     */
    void create(AfterSalesTelephoneTaskEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体
     * @return
     */
    boolean update(String id, AfterSalesTelephoneTaskEntity entity);

    /**
     * 根据主表id，获取外呼明细
     *
     * @param id 主键
     * @return
     */
    List<AfterSalesTelephoneTaskDetailEntity> GetAfterSalesTelephoneTaskDetailList(String id);


    /**
     * 提交结果
     * @param taskCrForm 问答
     */
    void saveTask(AfterSalesTelephoneTaskCrForm taskCrForm);


    /**
     * 更新问答结果
     * @param taskId 主表id
     * @param taskDetailId 子表id
     * @param topicResultList 专业台账数据
     */
    void newSaveTask(String taskId, String taskDetailId, AfterSalesTelephoneTaskDetailEntity afterSalesTelephoneTaskDetailEntity, List<AfterSalesTelephoneTaskTopicListVO> topicResultList);

    /**
     * 根据没完成的任务id
     * @return
     */
    List<AfterSalesTelephoneTaskEntity> listByNotEnd();
}
