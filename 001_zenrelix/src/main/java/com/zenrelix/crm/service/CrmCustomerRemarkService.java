package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerRemarkEntity;

import java.util.List;

/**
 * 客户备注
 */
public interface CrmCustomerRemarkService extends IService<CrmCustomerRemarkEntity> {

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmCustomerRemarkEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmCustomerRemarkEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmCustomerRemarkEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmCustomerRemarkEntity entity);

    /**
     * Filters by customer id and a type string. Both are Strings, so keep the argument order.
     */
    List<CrmCustomerRemarkEntity> listByCustomerId(String customerId,String type);


}
