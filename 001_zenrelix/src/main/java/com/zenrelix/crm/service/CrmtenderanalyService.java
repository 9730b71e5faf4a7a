package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmtenderanalyEntity;
import com.zenrelix.crm.entity.CrmtenderanalyproductEntity;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyCrForm;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyPagination;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyUpForm;

import java.util.List;

/**
 * Crmtenderanaly records, with product child rows read by the parent id. toClue takes a list of
 * ids, so one call converts several records at once. An empty list gives it nothing to act on.
 */
public interface CrmtenderanalyService extends IService<CrmtenderanalyEntity> {
    /**
     * 列表
     *
     * @param crmtenderanalyPagination 请求参数
     * @return
     */
    List<CrmtenderanalyEntity> getList(CrmtenderanalyPagination crmtenderanalyPagination);

    /**
     * 列表
     *
     * @param crmtenderanalyPagination 请求参数
     * @param type                     1-列表加查询数量 2-不查询数量
     * @return
     */
    List<CrmtenderanalyEntity> getTypeList(CrmtenderanalyPagination crmtenderanalyPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmtenderanalyEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmtenderanalyEntity entity);

    /**
     * 新建
     *
     * @param crmtenderanalyCrForm 实体对象
     */
    void create(CrmtenderanalyCrForm crmtenderanalyCrForm);

    /**
     * 更新
     *
     * @param id                   主键值
     * @param crmtenderanalyUpForm 实体对象
     */
    void update(String id, CrmtenderanalyUpForm crmtenderanalyUpForm);

    /**
     * 子表数据
     *
     * @param id 主键
     * @return
     */
    List<CrmtenderanalyproductEntity> getCrmtenderanalyproductList(String id);

    /**
     * 转为线索
     *
     * @param collect
     */
    void toClue(List<String> collect);

}
