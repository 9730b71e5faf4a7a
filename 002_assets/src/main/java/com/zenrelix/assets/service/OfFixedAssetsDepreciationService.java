package com.zenrelix.assets.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.assets.entity.OfFixedAssetsDepreciationEntity;
import com.zenrelix.assets.model.offixedassetsdepreciation.OfFixedAssetsDepreciationListQuery;
import com.zenrelix.assets.model.offixedassetsdepreciation.OfFixedAssetsDepreciationPagination;

import java.util.List;

/**
 * 资产折旧
 */
public interface OfFixedAssetsDepreciationService extends IService<OfFixedAssetsDepreciationEntity> {

    /**
     * 列表（分页）
     *
     * @param pagination 请求参数
     * @return
     */
    List<OfFixedAssetsDepreciationEntity> getList(OfFixedAssetsDepreciationPagination pagination);

    /**
     * 列表（树形）
     *
     * @param pagination 请求参数
     * @param typeId     分类id
     * @return
     */
    List<OfFixedAssetsDepreciationEntity> getTypeList(OfFixedAssetsDepreciationPagination pagination, String typeId);

    /**
     * 获取资产折旧列表
     *
     * @param query 查询条件
     * @return
     */
    List<OfFixedAssetsDepreciationEntity> getListAll(OfFixedAssetsDepreciationListQuery query);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OfFixedAssetsDepreciationEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OfFixedAssetsDepreciationEntity entity);

    /**
     * Overload of delete(entity) that takes only the primary key, for callers that have not loaded
     * the entity first. It takes the same key that getInfo(id) accepts.
     */
    void delete(String id);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OfFixedAssetsDepreciationEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OfFixedAssetsDepreciationEntity entity);
}
