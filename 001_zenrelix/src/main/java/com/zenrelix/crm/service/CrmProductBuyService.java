package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmProductBuyEntity;
import com.zenrelix.crm.model.crmproductbuy.CrmProductBuyPagination;

import java.util.List;

/**
 * 使用产品关联
 */
public interface CrmProductBuyService extends IService<CrmProductBuyEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmProductBuyEntity> getList(CrmProductBuyPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmProductBuyEntity> getTypeList(CrmProductBuyPagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmProductBuyEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmProductBuyEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmProductBuyEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmProductBuyEntity entity);

    /**
     * Takes two Strings, id then companyId. Swapped arguments still compile, so keep the order.
     */
    List<CrmProductBuyEntity> getByNameAndCompanyId(String id, String companyId);

}
