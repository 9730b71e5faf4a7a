package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmZhaobiaoClubEntity;
import com.zenrelix.crm.model.crmzhaobiaoclub.CrmZhaobiaoClubPagination;

import java.util.List;

/**
 * CrmZhaobiaoClub records. Declares the usual list, typed list, info, delete, create and update
 * methods over the entity. Generic CRUD is inherited from IService, so both paths reach the same
 * table.
 */
public interface CrmZhaobiaoClubService extends IService<CrmZhaobiaoClubEntity> {
    /**
     * 列表
     *
     * @param crmZhaobiaoClubPagination 请求参数
     * @return
     */
    List<CrmZhaobiaoClubEntity> getList(CrmZhaobiaoClubPagination crmZhaobiaoClubPagination);

    /**
     * 列表
     *
     * @param crmZhaobiaoClubPagination 请求参数
     * @param type                      1-列表加查询数量 2-不查询数量
     * @return
     */
    List<CrmZhaobiaoClubEntity> getTypeList(CrmZhaobiaoClubPagination crmZhaobiaoClubPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmZhaobiaoClubEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmZhaobiaoClubEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(CrmZhaobiaoClubEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, CrmZhaobiaoClubEntity entity);
}
