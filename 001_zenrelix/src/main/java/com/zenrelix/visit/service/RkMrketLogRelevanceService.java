/*
 * Service contract for RkMrketLogRelevanceEntity rows linked to a market log, extending
 * MyBatis-Plus IService. Rows are read and deleted by market id, and update takes an id with an
 * RkMrketLogRelevanceListVO rather than an entity.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.RkMrketLogRelevanceEntity;
import com.zenrelix.visit.model.rkMarketLog.RkMrketLogRelevanceListVO;

import java.util.List;

public interface RkMrketLogRelevanceService extends IService<RkMrketLogRelevanceEntity> {

    void create(RkMrketLogRelevanceEntity entity);

    List<RkMrketLogRelevanceEntity> getMarketId(String id);

    void update(String id, RkMrketLogRelevanceListVO listCrForm);

    RkMrketLogRelevanceEntity getInfo(String id);

    void deleteBatchIds(String marketId);
}
