package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmProductQuoteEntity;
import com.zenrelix.crm.model.crmproductquote.CrmProductQuotePagination;

import java.util.List;

/**
 * 产品报价
 */
public interface CrmProductQuoteService extends IService<CrmProductQuoteEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmProductQuoteEntity> getList(CrmProductQuotePagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmProductQuoteEntity> getTypeList(CrmProductQuotePagination pagination, String type);

    /**
     * Takes the pagination type used for listing but returns a single CrmProductQuoteEntity rather
     * than a list.
     */
    CrmProductQuoteEntity calculateQuote(CrmProductQuotePagination pagination);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmProductQuoteEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmProductQuoteEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmProductQuoteEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmProductQuoteEntity entity);

}
