package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.model.crmproductcategory.CrmProductCategoryPagination;

import java.util.List;

/**
 * 产品分类
 */
public interface CrmProductCategoryService extends IService<CrmProductCategoryEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmProductCategoryEntity> getList(CrmProductCategoryPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmProductCategoryEntity> getTypeList(CrmProductCategoryPagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmProductCategoryEntity getInfo(String id);

    /**
     * Both list lookups take a list with no element type, so the compiler does not check its
     * contents.
     */
    List<CrmProductCategoryEntity> getInfoByParentId(List parentId);

    List<CrmProductCategoryEntity> getInfoByIdList(List ids);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmProductCategoryEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmProductCategoryEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmProductCategoryEntity entity);

    /**
     * Takes all ids in one String and returns one String, and the signature does not fix the
     * separator.
     */
    String getNameByIds(String ids);
}
