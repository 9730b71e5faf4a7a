package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.OrganizeEntity;

import java.util.List;

/**
 * 组织
 */
public interface OrganizeService extends IService<OrganizeEntity> {

    /**
     * 组织信息，不存在时为 null
     */
    OrganizeEntity getInfo(String id);

    /**
     * 有效组织（按排序）；keyword 不为空时按名称模糊查询
     */
    List<OrganizeEntity> getList(String keyword);

    /**
     * 全部有效组织
     */
    List<OrganizeEntity> getList();

    /**
     * 全部公司；keyword 不为空时按名称模糊查询
     */
    List<OrganizeEntity> getAllCompanyList(String keyword);

    /**
     * 下级公司（parentId 为空时为顶级公司）
     */
    List<OrganizeEntity> getCompanyList(String parentId);

    /**
     * 下级组织
     */
    List<OrganizeEntity> getListByParentId(String parentId);

    /**
     * 组织所属的公司（本身是公司时为自身），找不到时为 null
     */
    OrganizeEntity getDirectlyUnderCompanyById(String organizeId);

    /**
     * 全部有效组织（缓存用）
     */
    List<OrganizeEntity> getOrgRedisList();

    /**
     * 把从该组织到顶级的主键依次加入 idTree（由下到上；调用方反转后去掉集团、公司两级得部门树）
     */
    void getOrganizeIdTree(String organizeId, List<String> idTree);

    /**
     * 按给定顺序取组织
     */
    List<OrganizeEntity> getOrganizeNameSort(List<String> ids);

    /**
     * 从顶级到该组织（含）的组织，由上到下
     */
    List<OrganizeEntity> getParentIdListAsc(String organizeId);

    /**
     * 该组织及其全部下级组织的主键
     */
    List<String> getUnderOrganizations(String organizeId);
}
