package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.model.crmproduct.CrmProductPagination;

import java.util.List;

/**
 * Products, with MyBatis-Plus generic CRUD inherited. The lookups by several ids differ in shape:
 * getInfoByListId takes one String, while getListByProductIds takes a List. Pass each one the form
 * its signature declares.
 */
public interface CrmProductService extends IService<CrmProductEntity> {
    /**
     * 列表
     *
     * @param crmProductPagination 请求参数
     * @return
     */
    List<CrmProductEntity> getList(CrmProductPagination crmProductPagination);

    /**
     * 客户列表
     *
     * @param crmProductPagination
     * @return
     */
    List<CrmProductEntity> getCusProductList(CrmProductPagination crmProductPagination);

    /**
     * 列表
     *
     * @param crmProductPagination 请求参数
     * @param type                 1-列表加查询数量 2-不查询数量
     * @return
     */
    List<CrmProductEntity> getTypeList(CrmProductPagination crmProductPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmProductEntity getInfo(String id);

    /**
     * 根据id集合获取信息
     *
     * @param ids 主键
     * @return
     */
    List<CrmProductEntity> getInfoByListId(String ids);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmProductEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(CrmProductEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, CrmProductEntity entity);

    /**
     * 根据id获取产品
     *
     * @param productIds
     * @return
     */
    List<CrmProductEntity> getListByProductIds(List<String> productIds);

    /**
     * 产品分类
     */
    List<CrmProductEntity> getListByCategoryId(String categoryId);

    /**
     * 根据产品名称查询
     *
     * @param productName
     * @param companyId
     * @return
     */
    List<CrmProductEntity> getListByNameAndCompanyId(String productName, String companyId);

    /**
     * 根据id查询用户组织
     */
    String getCompanyId(String productId);

    /**
     * Takes one String and returns one String, even though the name speaks of ids. This interface
     * does not fix how several values would be joined in either direction.
     */
    String getNameByIds(String proId);
}
