/*
 * Service contract for RkMrketLogDetailEntity rows, extending MyBatis-Plus IService. Detail rows
 * belong to a market log: getMarketById and deleteBatchIds work on the owning market id, and
 * update receives that market id alongside the detail id and update form.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.RkMrketLogDetailEntity;
import com.zenrelix.visit.model.RkMrketLogDetailCrForm;
import com.zenrelix.visit.model.RkMrketLogDetailUpForm;
import com.zenrelix.visit.model.rkMarketLog.RkMrketLogDetailPagination;

import java.util.List;

public interface RkMrketLogDetailService extends IService<RkMrketLogDetailEntity> {

    List<RkMrketLogDetailEntity> getList(RkMrketLogDetailPagination pagination);

    List<RkMrketLogDetailEntity> getTypeList(RkMrketLogDetailPagination pagination,String type);

    RkMrketLogDetailEntity getInfo(String id);

    void delete(RkMrketLogDetailEntity entity);

    void create(RkMrketLogDetailCrForm entity);

    void update(String id,RkMrketLogDetailUpForm rkMrketLogDetailUpCrForm,String mrketId);

    List<RkMrketLogDetailEntity> getMarketById(String id);

    /**
     * Takes one market id, although the method name suggests a batch of ids.
     */
    void deleteBatchIds(String marketId);

}
