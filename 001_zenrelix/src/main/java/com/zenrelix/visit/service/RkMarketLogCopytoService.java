/*
 * Service contract for RkMarketLogCopytoEntity records. MyBatis-Plus IService gives the generic
 * persistence methods. This interface adds a paginated list, a lookup by primary key, deletion of
 * a given entity, and creation from an RkMarketLogCopytoCrForm rather than from an entity.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.RkMarketLogCopytoEntity;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogCopytoCrForm;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogCopytoPagination;

import java.util.List;

public interface RkMarketLogCopytoService extends IService<RkMarketLogCopytoEntity> {

    /**
     * Returns plain entities for the criteria held in the pagination object.
     */
    List<RkMarketLogCopytoEntity> getList(RkMarketLogCopytoPagination pagination);
    /**
     * 信息
     *
     * @param id 主键
     *
     */
    RkMarketLogCopytoEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     *
     */
    void delete(RkMarketLogCopytoEntity entity);

    /**
     * 新建
     *
     * @param crForm 实体对象
     *
     */
    void create(RkMarketLogCopytoCrForm crForm);

}
