package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmProductUserEntity;
import com.zenrelix.crm.model.crmproductuser.CrmProductUserCrForm;
import com.zenrelix.crm.model.crmproductuser.CrmProductUserPagination;
import com.zenrelix.crm.model.crmproductuser.CrmProductUserUpForm;

import java.util.List;

/**
 * Product user records. Unlike several sibling services, create and update take form objects
 * rather than entities. The inherited IService methods still work on the entity directly.
 */
public interface CrmProductUserService extends IService<CrmProductUserEntity> {
    /**
     * 列表
     *
     * @param crmProductUserPagination 请求参数
     * @return
     */
    List<CrmProductUserEntity> getList(CrmProductUserPagination crmProductUserPagination);

    /**
     * 列表
     *
     * @param crmProductUserPagination 请求参数
     * @param type                     1-列表加查询数量 2-不查询数量
     * @return
     */
    List<CrmProductUserEntity> getTypeList(CrmProductUserPagination crmProductUserPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmProductUserEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmProductUserEntity entity);

    /**
     * 新建
     *
     * @param crmProductUserCrForm 实体对象
     */
    void create(CrmProductUserCrForm crmProductUserCrForm);

    /**
     * 更新
     *
     * @param id                   主键值
     * @param crmProductUserUpForm 实体对象
     */
    void update(String id, CrmProductUserUpForm crmProductUserUpForm);

    /**
     * Keyed by a project problem id, not by this entity's own primary key, so several rows may
     * come back. getByProductId below returns a single entity instead.
     */
    List<CrmProductUserEntity> getByProjectProblemId(String id);

    /**
     * 根据商品id查询
     */
    CrmProductUserEntity getByProductId(String id);
}
