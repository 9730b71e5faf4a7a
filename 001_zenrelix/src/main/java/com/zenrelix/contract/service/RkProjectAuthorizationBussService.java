/*
 * Declares the service layer for project authorization records on top of MyBatis-Plus IService,
 * which already supplies generic save, lookup and remove by primary key. Lookups are keyed three
 * ways: by a paged query object, by record id and by project id, and some return entities while
 * others return list view objects. Aggregate calls return either a plain count for one project or
 * grouped counts as key-value maps. generateAuthorizeCode is the only method here that declares
 * the checked DataException, so its callers must handle or rethrow it.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.RkProjectAuthorizationBussEntity;
import com.zenrelix.contract.model.rkProjectAuthorization.RkProjectAuthorizationBussCrForm;
import com.zenrelix.contract.model.rkProjectAuthorization.RkProjectAuthorizationBussListVO;
import com.zenrelix.contract.model.rkProjectAuthorization.RkProjectAuthorizationBussPagination;

import java.util.List;
import java.util.Map;

/**
 * 授权项目业务相关授权信息
 *
 */
public interface RkProjectAuthorizationBussService extends IService<RkProjectAuthorizationBussEntity>{

    /**
     * 列表
     *
     * @param rkProjectAuthorizationBussPagination
     * @return
     */
    List<RkProjectAuthorizationBussEntity> getList(RkProjectAuthorizationBussPagination rkProjectAuthorizationBussPagination);

    /**
     * 列表
     *
     * @param rkProjectAuthorizationBussPagination
     * @return
     */
    List<RkProjectAuthorizationBussEntity> getTypeList(RkProjectAuthorizationBussPagination rkProjectAuthorizationBussPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectAuthorizationBussEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectAuthorizationBussEntity entity);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectAuthorizationBussEntity entity);

    /**
     * 更新
     * @param entity
     * @return
     */
    boolean update(String id,RkProjectAuthorizationBussEntity entity);

    /**
     * 根据授权结果分组统计
     * @param rkProjectAuthorizationBussPagination
     * @return
     */
    List<Map<String, Object>> countByAuthorizationResult(RkProjectAuthorizationBussPagination rkProjectAuthorizationBussPagination);

    /**
     * 获取项目的授权个数
     * @param projectId 项目id
     * @return
     */
    long countByProjectId(String projectId);

    /**
     * 根据id设置名称
     * @param dataList 授权list
     * @return
     */
    List<RkProjectAuthorizationBussListVO> setAllNameById(List<RkProjectAuthorizationBussListVO> dataList);

    /**
     * 根据项目id查询项目授权信息
     * @param projectId
     * @return
     */
    RkProjectAuthorizationBussListVO getRkProjectAuthorizationBussListVOInfoByProjectId(String projectId);

    /**
     * Unlike getInfo, the lookup input here is a whole entity object rather than an id string, and
     * the result is a single entity rather than a list.
     */
    RkProjectAuthorizationBussEntity getRkProjectAuthorizationBussEntityInfo(RkProjectAuthorizationBussEntity entity);

    /**
     * 查询项目授权信息
     * @param id
     * @return
     */
    RkProjectAuthorizationBussListVO getRkProjectAuthorizationBussListVOInfoById(String id);

    /**
     * Takes no input, so it cannot be aimed at one record, and callers learn only a boolean
     * outcome.
     */
    boolean setAuthorizationRemainingDays();

    /**
     * Returns a list of view objects for a project, while getByProjectId below returns a single
     * entity for the same kind of key.
     */
    List<RkProjectAuthorizationBussListVO> getListByProjectId(String projectId);

    /**
     * 根据项目ID获取授权
     * @param projectId
     * @return
     */
    RkProjectAuthorizationBussEntity getByProjectId(String projectId);

    /**
     * 获取推送待办数据
     * @return
     */
    List<RkProjectAuthorizationBussEntity> getReturnTask();

    /**
     * 生成授权码
     * @param form
     */
    String generateAuthorizeCode(RkProjectAuthorizationBussCrForm form) throws DataException;
}
