package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmSupplierEntity;
import com.zenrelix.crm.model.crmsupplier.CrmSupplierPagination;

import java.util.List;

/**
 * Suppliers. Declares the usual list, typed list, info, delete, create and update methods over the
 * entity, plus the MyBatis-Plus generic CRUD inherited from IService.
 */
public interface CrmSupplierService extends IService<CrmSupplierEntity> {
    /**
     * 列表
     *
     * @param crmSupplierPagination 请求参数
     * @return
     */
    List<CrmSupplierEntity> getList(CrmSupplierPagination crmSupplierPagination);

    /**
     * 列表
     *
     * @param crmSupplierPagination 请求参数
     * @param type                  1-列表加查询数量 2-不查询数量
     * @return
     */
    List<CrmSupplierEntity> getTypeList(CrmSupplierPagination crmSupplierPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmSupplierEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmSupplierEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(CrmSupplierEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, CrmSupplierEntity entity);
}
