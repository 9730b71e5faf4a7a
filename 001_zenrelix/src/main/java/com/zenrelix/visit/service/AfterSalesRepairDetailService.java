package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.visit.entity.AfterSalesRepairDetailEntity;
import com.zenrelix.visit.model.after_sales_repair_detail.AfterSalesRepairDetailPagination;
import com.zenrelix.visit.model.after_sales_repair_detail.AfterSalesRepairDetailUpForm;

import java.util.List;

/**
 * Unlike the sibling services, this one does not extend IService, so callers get only the methods
 * listed here. Creation goes through increase, update takes an UpForm rather than an entity, and
 * remove takes a MyBatis-Plus QueryWrapper, so the caller builds the condition choosing which rows
 * are deleted.
 */
public interface AfterSalesRepairDetailService {

    /**
     * 增加
     *
     * @param entity 实体
     */
    void increase(AfterSalesRepairDetailEntity entity);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<AfterSalesRepairDetailEntity> getList(AfterSalesRepairDetailPagination pagination);


    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesRepairDetailEntity getInfo(String id);

    /**
     * 更新
     *
     * @param id 主键
     * @param upFrom 实体
     */
    void update(String id, AfterSalesRepairDetailUpForm upFrom);

    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(AfterSalesRepairDetailEntity entity);

    /**
     * 根据日志/周报周报/创建人获取数据
     * @param id 主键
     * @return
     */
    List<AfterSalesRepairDetailEntity> getAfterSalesRepairDetailList(String id);

    /**
     * 根据日志/周报周报/创建人获取数据
     * @param idAll 主键
     * @return
     */
    List<AfterSalesRepairDetailEntity> getAfterSalesRepairDetailListAll(List<String> idAll);

    /**
     * 删除
     *
     * @param queryWrapper2 实体
     */
    void remove(QueryWrapper<AfterSalesRepairDetailEntity> queryWrapper2);


    /**
     * 过去提醒数据
     * @return
     */
    List<AfterSalesRepairDetailEntity> getMaintainRemindPast();
}
