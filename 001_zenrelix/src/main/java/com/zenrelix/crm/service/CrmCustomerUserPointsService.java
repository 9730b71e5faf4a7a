package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerUserPointsEntity;
import com.zenrelix.crm.model.crmcustomeruserpoints.CrmCustomerUserPointsPagination;

import java.util.List;

/**
 * Generic CRUD comes from IService, and the lookups below find one points record by phone or
 * openid.
 */
public interface CrmCustomerUserPointsService extends IService<CrmCustomerUserPointsEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmCustomerUserPointsEntity> getList(CrmCustomerUserPointsPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmCustomerUserPointsEntity> getTypeList(CrmCustomerUserPointsPagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmCustomerUserPointsEntity getInfo(String id);

    /**
     * Several lookups take the same phone or openid value and each returns one entity, so the
     * implementation decides which row comes back when several match.
     */
    CrmCustomerUserPointsEntity getInfoByPhone(String phone);

    CrmCustomerUserPointsEntity getByOpenid(String openid);

    CrmCustomerUserPointsEntity getInfoByOpenid(String openid);
    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmCustomerUserPointsEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmCustomerUserPointsEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmCustomerUserPointsEntity entity);

    CrmCustomerUserPointsEntity getNewInfoByPhone(String phone);

    CrmCustomerUserPointsEntity getByPhone(String phone);
}
