package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesPerformerEntity;
import com.zenrelix.visit.model.aftersalesperformer.AfterSalesPerformerCrForm;
import com.zenrelix.visit.model.aftersalesperformer.AfterSalesPerformerPagination;
import com.zenrelix.visit.model.aftersalesperformer.AfterSalesPerformerUpForm;

import java.util.List;

/**
 * 执行人员表
 *
 */
public interface AfterSalesPerformerService extends IService<AfterSalesPerformerEntity> {

    /**
     * 列表
     *
     * @param afterSalesPerformerPagination
     * @return
     */
    List<AfterSalesPerformerEntity> getList(AfterSalesPerformerPagination afterSalesPerformerPagination);

    /**
     * 列表
     *
     * @param
     * @return
     */
    List<AfterSalesPerformerEntity> getTypeList(AfterSalesPerformerPagination afterSalesPerformerPagination,String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesPerformerEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(AfterSalesPerformerEntity entity);

    /**
     * 新建
     *
     * @param afterSalesPerformerCrForm 实体对象
     */
    void create(AfterSalesPerformerCrForm afterSalesPerformerCrForm);

    /**
     * 更新
     *
     * @param  id, afterSalesPerformerUpForm 参数对象
     */
    void update(String id, AfterSalesPerformerUpForm afterSalesPerformerUpForm);
}
