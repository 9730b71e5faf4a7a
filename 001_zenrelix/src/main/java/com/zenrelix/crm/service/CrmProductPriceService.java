package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmProductPriceEntity;
import com.zenrelix.crm.model.crmproductprice.CrmProductPricePagination;

import java.util.List;

/**
 * 产品价格
 */
public interface CrmProductPriceService extends IService<CrmProductPriceEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmProductPriceEntity> getList(CrmProductPricePagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmProductPriceEntity> getTypeList(CrmProductPricePagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmProductPriceEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmProductPriceEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmProductPriceEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmProductPriceEntity entity);

    /**
     * Returns a List with no element type from the same pagination type as getList, so callers
     * cannot rely on the elements being CrmProductPriceEntity.
     */
    List getListByProductPrice(CrmProductPricePagination pagination);
}
