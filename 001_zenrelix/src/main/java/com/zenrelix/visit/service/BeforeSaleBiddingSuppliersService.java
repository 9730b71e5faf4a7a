package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.BeforeSaleBiddingSuppliersEntity;
import com.zenrelix.visit.model.beforesalebiddingsuppliers.BeforeSaleBiddingSuppliersCrForm;
import com.zenrelix.visit.model.beforesalebiddingsuppliers.BeforeSaleBiddingSuppliersPagination;
import com.zenrelix.visit.model.beforesalebiddingsuppliers.BeforeSaleBiddingSuppliersUpForm;

import java.util.List;

/**
 * 供应商明细表
 *
 */
public interface BeforeSaleBiddingSuppliersService extends IService<BeforeSaleBiddingSuppliersEntity> {

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleBiddingSuppliersEntity> getList(BeforeSaleBiddingSuppliersPagination pagination);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleBiddingSuppliersEntity> getTypeList(BeforeSaleBiddingSuppliersPagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    BeforeSaleBiddingSuppliersEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(BeforeSaleBiddingSuppliersEntity entity);

    /**
     * 新建
     *
     * @param crFrom 实体对象
     */
    void create(BeforeSaleBiddingSuppliersCrForm crFrom);

    /**
     * 更新
     *
     * @param id     主键
     * @param upForm 实体
     */
    void update(String id, BeforeSaleBiddingSuppliersUpForm upForm);

    /**
     * 批量删除
     *
     * @param id
     * @return
     */
    boolean removeBatchByIds(List<String> id);
}
