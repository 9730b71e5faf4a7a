package com.zenrelix.assets.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.assets.entity.OfFixedAssetsLogsEntity;
import com.zenrelix.assets.model.offixedassetslogs.OfFixedAssetsLogsPagination;

import java.util.Date;
import java.util.List;

/**
 * 资产操作日志记录
 */
public interface OfFixedAssetsLogsService extends IService<OfFixedAssetsLogsEntity> {

    /**
     * 列表（分页）
     *
     * @param pagination 请求参数
     * @return
     */
    List<OfFixedAssetsLogsEntity> getList(OfFixedAssetsLogsPagination pagination);

    /**
     * 列表（树形）
     *
     * @param pagination 请求参数
     * @param typeId     分类id
     * @return
     */
    List<OfFixedAssetsLogsEntity> getTypeList(OfFixedAssetsLogsPagination pagination, String typeId);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OfFixedAssetsLogsEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OfFixedAssetsLogsEntity entity);

    /**
     * Overload of delete(entity) that takes only the primary key instead of a loaded entity.
     */
    void delete(String id);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OfFixedAssetsLogsEntity entity);

    /**
     * Builds a log record from separate fields. Ids come in the order userId, assetsId, spaceId;
     * mixing up two String ids still compiles.
     */
    void create(String userId, String assetsId, String spaceId, String stateInventory, String content, Date endDate);

    /**
     * Same argument list as the field-based create, but returns the entity instead of void.
     */
    OfFixedAssetsLogsEntity getEntity(String userId, String assetsId, String spaceId, String stateInventory, String content, Date endDate);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OfFixedAssetsLogsEntity entity);

    /**
     * 日志统计
     *
     * @param assetsId 资产id
     * @return 数量
     */
    long selectLogCountByAssetsId(String assetsId);
}
