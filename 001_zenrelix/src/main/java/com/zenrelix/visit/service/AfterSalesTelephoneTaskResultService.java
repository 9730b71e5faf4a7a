package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskResultEntity;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskResultCrForm;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskResultPagination;

import java.util.List;

/**
 * 售后外呼任务
 *
 */
public interface AfterSalesTelephoneTaskResultService extends IService<AfterSalesTelephoneTaskResultEntity> {

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesTelephoneTaskResultEntity> getList(AfterSalesTelephoneTaskResultPagination pagination);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesTelephoneTaskResultEntity> getTypeList(AfterSalesTelephoneTaskResultPagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesTelephoneTaskResultEntity getInfo(String id);

    /**
     * 客户外呼详情
     *
     * @param customerId 客户id
     * @return
     */
    AfterSalesTelephoneTaskResultEntity getTaskDetail(String customerId);

    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(AfterSalesTelephoneTaskResultEntity entity);

    /**
     * 创建
     *
     * @param entity 实体
     */
    void create(AfterSalesTelephoneTaskResultEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体
     * @return
     */
    boolean update(String id, AfterSalesTelephoneTaskResultEntity entity);

    /**
     * 提交结果
     * @param resultCrForm 问答
     */
    void saveResult(AfterSalesTelephoneTaskResultCrForm resultCrForm);
}
