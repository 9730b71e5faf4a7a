package com.zenrelix.assets.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.assets.entity.OfFixedAssetsLogsInventoryEntity;
import com.zenrelix.assets.model.offixedassetslogsinventory.OfFixedAssetsLogsInventoryPagination;

import java.util.List;

/**
 * 盘点日志记录
 */
public interface OfFixedAssetsLogsInventoryService extends IService<OfFixedAssetsLogsInventoryEntity> {

    /**
     * 列表（分页）
     *
     * @param pagination 请求参数
     * @return
     */
    List<OfFixedAssetsLogsInventoryEntity> getList(OfFixedAssetsLogsInventoryPagination pagination);

    /**
     * 列表（树形）
     *
     * @param pagination 请求参数
     * @param typeId     分类id
     * @return
     */
    List<OfFixedAssetsLogsInventoryEntity> getTypeList(OfFixedAssetsLogsInventoryPagination pagination, String typeId);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OfFixedAssetsLogsInventoryEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OfFixedAssetsLogsInventoryEntity entity);

    /**
     * Overload of delete(entity) that takes only the primary key, so the caller does not need to
     * load the log entity before deleting it.
     */
    void delete(String id);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OfFixedAssetsLogsInventoryEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OfFixedAssetsLogsInventoryEntity entity);
}
