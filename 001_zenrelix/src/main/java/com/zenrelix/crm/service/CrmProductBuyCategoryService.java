package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmProductBuyCategoryEntity;
import com.zenrelix.crm.model.crmproductbuycategory.CrmProductBuyCategoryPagination;

import java.util.List;

/**
 * 产品购买分类
 */
public interface CrmProductBuyCategoryService extends IService<CrmProductBuyCategoryEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmProductBuyCategoryEntity> getList(CrmProductBuyCategoryPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmProductBuyCategoryEntity> getTypeList(CrmProductBuyCategoryPagination pagination, String type);

    /**
     * Takes a list with no element type, so the compiler does not check that it holds String ids
     * like those getInfo takes.
     */
    List<CrmProductBuyCategoryEntity> getInfoByParentId(List ids);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmProductBuyCategoryEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmProductBuyCategoryEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmProductBuyCategoryEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmProductBuyCategoryEntity entity);

}
