package com.zenrelix.assets.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.assets.entity.OfFixedAssetsRepairEntity;
import com.zenrelix.assets.model.offixedassetsrepair.OfFixedAssetsRepairPagination;

import java.util.List;

/**
 * 资产维修
 */
public interface OfFixedAssetsRepairService extends IService<OfFixedAssetsRepairEntity> {

    /**
     * 列表（分页）
     *
     * @param pagination 请求参数
     * @return
     */
    List<OfFixedAssetsRepairEntity> getList(OfFixedAssetsRepairPagination pagination);

    /**
     * 列表（树形）
     *
     * @param pagination 请求参数
     * @param typeId     分类id
     * @return
     */
    List<OfFixedAssetsRepairEntity> getTypeList(OfFixedAssetsRepairPagination pagination, String typeId);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OfFixedAssetsRepairEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OfFixedAssetsRepairEntity entity);

    /**
     * Overload of delete(entity) that takes only the primary key, so the repair record need not be
     * loaded first.
     */
    void delete(String id);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OfFixedAssetsRepairEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OfFixedAssetsRepairEntity entity);
}
