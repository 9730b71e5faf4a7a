/*
 * Service contract for the project-data rows tied to a market log, extending MyBatis-Plus
 * IService. Rows are created from the market log's create form together with the owning
 * marketLogId. They are read back or removed as a whole set by that marketLogId, and edited one at
 * a time by id with their own update form.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.RkMarketLogProjectDataEntity;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogCrForm;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogPagination;
import com.zenrelix.visit.model.rkmarketlogprojectdata.RkMarketLogProjectDataUpForm;

import java.util.List;

public interface RkMarketLogProjectDataService extends IService<RkMarketLogProjectDataEntity> {

    List<RkMarketLogProjectDataEntity> getList(RkMarketLogPagination pagination);

    List<RkMarketLogProjectDataEntity> getTypeList(RkMarketLogPagination pagination,String type);

    RkMarketLogProjectDataEntity getInfo(String id);

    void delete(RkMarketLogProjectDataEntity entity);

    void deleteAll(String marketLogId);

    void create(String marketLogId, RkMarketLogCrForm entity);

    void createAll();

    void edit(String id,RkMarketLogProjectDataUpForm entity);

    /**
     * The identifiers arrive as one String rather than as a collection.
     */
    void deleteBatchIds(String ids);

    List<RkMarketLogProjectDataEntity> queryByMarketLogId(String marketLogId);
}
