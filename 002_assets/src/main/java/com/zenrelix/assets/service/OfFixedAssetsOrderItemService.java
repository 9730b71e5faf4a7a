package com.zenrelix.assets.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.assets.entity.OfFixedAssetsOrderItemEntity;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemData;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemListVO;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemPagination;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemUpForm;
import com.zenrelix.common.base.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * 盘点物资周期明细
 *
 */
public interface OfFixedAssetsOrderItemService extends IService<OfFixedAssetsOrderItemEntity> {

    /**
     * 列表（分页）
     *
     * @param pagination 请求参数
     * @return
     */
    List<OfFixedAssetsOrderItemEntity> getListPage(OfFixedAssetsOrderItemPagination pagination);

    /**
     * 列表（树形）
     *
     * @param pagination 请求参数
     * @param typeId     分类id
     * @return
     */
    List<OfFixedAssetsOrderItemEntity> getTypeList(OfFixedAssetsOrderItemPagination pagination, String typeId);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OfFixedAssetsOrderItemEntity getInfo(String id);

    /**
     * 列表（全部）
     */
    List<OfFixedAssetsOrderItemEntity> getListAll(OfFixedAssetsOrderItemPagination pagination);

    /**
     * Has the same signature as getListAll and getEntityList. Only the name tells them apart, so
     * check which one a caller needs before swapping them.
     */
    List<OfFixedAssetsOrderItemEntity> queryListAll(OfFixedAssetsOrderItemPagination pagination);

    /**
     * Takes the same pagination type as getListAll and queryListAll.
     */
    List<OfFixedAssetsOrderItemEntity> getEntityList(OfFixedAssetsOrderItemPagination pagination);

    /**
     * RFID盘点
     *
     * @param orderId 盘点单id
     * @param spaceId 区域id
     * @param rfids   资产编码
     * @return
     */
    String updateMakeAnInventoryByRfid(String orderId, String spaceId, String[] rfids);

    /**
     * 完成盘点
     * 维护资产状态
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    boolean updateMakeAnInventory(OfFixedAssetsOrderItemEntity entity, String id);

    /**
     * 盘点结束
     * 维护盘点亏损表
     *
     * @param entities   实体对象
     * @param idsPage    请求参数
     * @return
     */
    boolean updateInventoryLosses(List<OfFixedAssetsOrderItemEntity> entities, OfFixedAssetsOrderItemPagination idsPage);

    /**
     * 报废
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    boolean updateDispose(String id, OfFixedAssetsOrderItemEntity entity);

    /**
     * 状态修改
     *
     * @param id     主键
     * @param entity 实体对象
     */
    void updateStateFromPC(String id, OfFixedAssetsOrderItemEntity entity);

    /**
     * RFID结果上传
     *
     * @param orderId 盘点单id
     * @param rfids   rfid资产编码
     */
    void rfidResultUpload(String orderId, List<OfFixedAssetsOrderItemUpForm> rfids);

    /**
     * 列表（资产ID）
     *
     * @param assetsId 资产id
     * @return
     */
    List<OfFixedAssetsOrderItemListVO> getListByAssetsId(String assetsId);

    /**
     * 盘点资产状态
     *
     * @param orderId 盘点单id
     * @return 资产状态
     */
    List<Map<String, Object>> countByState(String orderId);

    /**
     * Returns the spaces of one inventory order as generic key-value rows instead of a typed
     * model.
     */
    List<Map<String, Object>> getSpacesByOrderId(String orderId);

    /**
     * AssetsBasSpacePluginImpl treats any count above zero as a reason the space is still in use.
     */
    long selectOrderItemBySpaceIdCount(String spaceId);

    /**
     * 盘点资产状态
     *
     * @param orderId    盘点单id
     * @param inventoryState 盘点状态
     * @return 资产状态
     */
    long countByState(String orderId, Integer inventoryState);

    /**
     * The id order here is touser, spaceId, assetsId. OfFixedAssetsLogsService.create puts
     * assetsId before spaceId, so watch the order when passing ids between them.
     */
    void insertLogsInventory(String touser, String spaceId, String assetsId, UserInfo userInfo, String type, String message);

    /**
     * Declared to throw a checked Exception, so callers must catch it or declare it.
     */
    void selfInventoryNotification(String[] ids, UserInfo userInfo) throws Exception;

    /**
     * Takes the loaded entity and the submitted form together for the item identified by id.
     */
    void saveSelfInventoryAffirmInfo(String id,OfFixedAssetsOrderItemEntity entity,OfFixedAssetsOrderItemUpForm model);

    /**
     * Batch form that applies one shared data object to every id in the array. It throws a checked
     * Exception.
     */
    void updateInventoryBatch(String[] ids,OfFixedAssetsOrderItemData data) throws Exception;

    /**
     * Batch dispose that applies one shared data object to every id in the array. It throws a
     * checked Exception.
     */
    void updateDisposeBatch(String[] ids,OfFixedAssetsOrderItemData data) throws Exception;
}
