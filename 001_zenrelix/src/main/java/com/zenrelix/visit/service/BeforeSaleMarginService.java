package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.BeforeSaleMarginEntity;
import com.zenrelix.visit.model.beforesalemargin.BeforeSaleMarginPagination;

import java.util.List;

/**
 * 保证金
 *
 */
public interface BeforeSaleMarginService extends IService<BeforeSaleMarginEntity> {

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleMarginEntity> getList(BeforeSaleMarginPagination pagination);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleMarginEntity> getTypeList(BeforeSaleMarginPagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    BeforeSaleMarginEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(BeforeSaleMarginEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(BeforeSaleMarginEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体
     * @return
     */
    boolean update(String id, BeforeSaleMarginEntity entity);

}
