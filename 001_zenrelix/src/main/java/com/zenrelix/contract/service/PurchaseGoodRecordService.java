package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.PurchaseGoodRecordEntity;
import com.zenrelix.contract.model.purchasegoodrecord.PurchaseGoodRecordPagination;

import java.util.List;

/**
 * Besides the usual list, get, create, update and delete, records can be fetched by a type string
 * or by a list of goods ids. update returns a boolean; create and delete return nothing.
 */
public interface PurchaseGoodRecordService extends IService<PurchaseGoodRecordEntity> {
    /**
     * 列表（带分页）
     *
     * @param pagination 分页参数
     * @return
     */
    List<PurchaseGoodRecordEntity> getList(PurchaseGoodRecordPagination pagination);

    /**
     * 列表
     *
     * @param pagination 分页参数
     * @return
     */
    List<PurchaseGoodRecordEntity> getTypeList(PurchaseGoodRecordPagination pagination, String type);

    /**
     * 根据信息查询产品使用记录
     *
     * @param type
     * @return
     */
    List<PurchaseGoodRecordEntity> getGoodsIdByInfo(String type);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    PurchaseGoodRecordEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(PurchaseGoodRecordEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(PurchaseGoodRecordEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, PurchaseGoodRecordEntity entity);

    /**
     * 使用产品id获取产品使用记录
     *
     * @param goodIds
     * @return
     */
    List<PurchaseGoodRecordEntity> getListByGoodsIds(List<String> goodIds);
}
