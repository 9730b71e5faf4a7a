package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmFollowInformationEntity;
import com.zenrelix.crm.model.crmfollowinformation.CrmFollowInformationPagination;

import java.util.List;

/**
 * crm跟进信息表
 */
public interface CrmFollowInformationService extends IService<CrmFollowInformationEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmFollowInformationEntity> getList(CrmFollowInformationPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmFollowInformationEntity> getTypeList(CrmFollowInformationPagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmFollowInformationEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmFollowInformationEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmFollowInformationEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmFollowInformationEntity entity);

}
