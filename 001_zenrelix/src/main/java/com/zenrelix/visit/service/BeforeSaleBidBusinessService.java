package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.BeforeSaleBidBusinessEntity;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidPagination;

import java.util.List;

/**
 * 售前投标业务历史表
 *
 */
public interface BeforeSaleBidBusinessService extends IService<BeforeSaleBidBusinessEntity> {

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleBidBusinessEntity> getList(BeforeSaleBidPagination pagination);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleBidBusinessEntity> getTypeList(BeforeSaleBidPagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    BeforeSaleBidBusinessEntity getInfo(String id);


    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(BeforeSaleBidBusinessEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体
     * @return
     */
    boolean update(String id, BeforeSaleBidBusinessEntity entity);

}
