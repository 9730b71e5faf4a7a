package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmProductVersionEntity;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionPagination;

import java.util.List;

/**
 * Product versions, with MyBatis-Plus generic CRUD inherited. Create and update take the entity
 * itself rather than a form.
 */
public interface CrmProductVersionService extends IService<CrmProductVersionEntity> {
    /**
     * 列表
     *
     * @param crmProductVersionPagination 请求参数
     * @return
     */
    List<CrmProductVersionEntity> getList(CrmProductVersionPagination crmProductVersionPagination);

    /**
     * 列表
     *
     * @param crmProductVersionPagination 请求参数
     * @param type                        1-列表加查询数量 2-不查询数量
     * @return
     */
    List<CrmProductVersionEntity> getTypeList(CrmProductVersionPagination crmProductVersionPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmProductVersionEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmProductVersionEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(CrmProductVersionEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, CrmProductVersionEntity entity);

    /**
     * Returns every version for one product id as a list. An empty list rather than null is the
     * usual result when nothing matches.
     */
    List<CrmProductVersionEntity> getListByProductId(String productId);
}
