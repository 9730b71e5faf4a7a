package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskDetailEntity;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionPagination;
import com.zenrelix.visit.model.aftersalestelephonetask.AfterSalesTelephoneTaskPagination;
import com.zenrelix.visit.model.aftersalestelephonetaskdetail.AfterSalesTelephoneTaskDetailPagination;

import java.util.List;

/**
 * 售后外呼任务
 *
 */
public interface AfterSalesTelephoneTaskDetailService extends IService<AfterSalesTelephoneTaskDetailEntity> {

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesTelephoneTaskDetailEntity> getList(AfterSalesTelephoneTaskDetailPagination pagination);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesTelephoneTaskDetailEntity> getTypeList(AfterSalesTelephoneTaskDetailPagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesTelephoneTaskDetailEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(AfterSalesTelephoneTaskDetailEntity entity);

    /**
     * 创建
     *
     * @param entity 实体
     */
    void create(AfterSalesTelephoneTaskDetailEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体
     * @return
     */
    boolean update(String id, AfterSalesTelephoneTaskDetailEntity entity);

    /**
     * 根据任务明细id列表查询
     *
     * @param id
     * @param enableMark
     * @return
     */
    List<AfterSalesTelephoneTaskDetailEntity> listByEnableMark(String id, Integer enableMark);


    /**
     * 获取售后外呼任务
     * @param pagination
     * @return
     */
    List<AfterSalesTelephoneTaskDetailEntity> getList(AfterSalesTelephoneTaskPagination pagination) ;

    /**
     * 根据客户id查询
     *
     * @param customerId
     * @return
     */
    List<AfterSalesTelephoneTaskDetailEntity> getListByCustomerId(String customerId);

    /**
     * 根据客户id统计个数
     *
     * @param id
     * @return
     */
    long countByCustomerId(String id);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesTelephoneTaskDetailEntity> getListAll(AfterSalesTelephoneTaskDetailPagination pagination);

    /**
     * 根据问题id获取任务列表
     * @param pagination
     * @return
     */
    List<AfterSalesTelephoneTaskDetailEntity> getQuestionIdList(AfterSalesQuestionPagination pagination);

    /**
     * 根据问题id获取一条任务
     * @param questionId
     * @return
     */
    AfterSalesTelephoneTaskDetailEntity getByQuestionId(String questionId);


    /**
     * 获取未下发的数据
     * @return
     */
    List<AfterSalesTelephoneTaskDetailEntity> getNotTasksData(AfterSalesTelephoneTaskDetailPagination pagination);

    /**
     * 获取提醒事项数据
     * @return
     */
    List<AfterSalesTelephoneTaskDetailEntity> getRemindTime();
}
