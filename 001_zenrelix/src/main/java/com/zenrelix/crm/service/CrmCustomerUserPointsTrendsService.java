package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerUserPointsTrendsEntity;
import com.zenrelix.crm.model.crmcustomeruserpointstrends.CrmCustomerUserPointsTrendsCrForm;
import com.zenrelix.crm.model.crmcustomeruserpointstrends.CrmCustomerUserPointsTrendsPagination;

import java.util.List;

/**
 * Entries can be written as an entity through create or as a CrmCustomerUserPointsTrendsCrForm
 * through savePoints. The two paths take different types, and generic CRUD also comes from
 * IService.
 */
public interface CrmCustomerUserPointsTrendsService extends IService<CrmCustomerUserPointsTrendsEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmCustomerUserPointsTrendsEntity> getList(CrmCustomerUserPointsTrendsPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmCustomerUserPointsTrendsEntity> getTypeList(CrmCustomerUserPointsTrendsPagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmCustomerUserPointsTrendsEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmCustomerUserPointsTrendsEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmCustomerUserPointsTrendsEntity entity);

    /**
     * 积分变更，记录
     *
     * @param entity
     */
    void savePoints(CrmCustomerUserPointsTrendsCrForm entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmCustomerUserPointsTrendsEntity entity);

}
