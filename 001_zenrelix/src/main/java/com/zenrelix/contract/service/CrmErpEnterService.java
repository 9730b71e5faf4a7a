/*
 * Pairs a quantity lookup keyed by procurement id and goods code with a save that takes a
 * procurement and its apply detail rows.
 */
package com.zenrelix.contract.service;

import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;

import java.util.List;

public interface CrmErpEnterService {

    Integer getHarvestNumber(String procureId, String goodsCode);

    /**
     * The detail rows go in with their procurement entity in one call.
     */
    void save(RkContractProcureEntity procureEntity, List<RkpurchaseapplydetaillistEntity> procureGoodsListEntities);

}
