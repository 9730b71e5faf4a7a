package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.ShProductRelationEntity;
import com.zenrelix.crm.model.shproductrelation.ShProductRelationPagination;

import java.util.List;

/**
 * ShProductRelation records. Declares the usual list, typed list, info, delete, create and update
 * methods over the entity. update returns a boolean, and MyBatis-Plus generic CRUD is inherited.
 */
public interface ShProductRelationService extends IService<ShProductRelationEntity> {
    /**
     * 列表
     *
     * @param shProductRelationPagination 请求参数
     * @return
     */
    List<ShProductRelationEntity> getList(ShProductRelationPagination shProductRelationPagination);

    /**
     * 列表
     *
     * @param shProductRelationPagination 请求参数
     * @param type                        1-列表加查询数量 2-不查询数量
     * @return
     */
    List<ShProductRelationEntity> getTypeList(ShProductRelationPagination shProductRelationPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    ShProductRelationEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(ShProductRelationEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(ShProductRelationEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, ShProductRelationEntity entity);
}
