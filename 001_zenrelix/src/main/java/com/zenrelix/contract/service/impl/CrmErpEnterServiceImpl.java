/*
 * Copies purchase contract detail lines into the goods-arrival list and sums received quantities
 * from goods records. save maps each detail to an arrival row keyed by the detail id. When that
 * row already exists, save keeps its counters and creation time, so saving the same details again
 * does not reset them. getHarvestNumber runs one aggregate SUM over the records for a contract
 * code, a material code and goods type 1.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.contract.entity.PurchaseGoodRecordEntity;
import com.zenrelix.contract.entity.PurchaseGoodsListEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.service.CrmErpEnterService;
import com.zenrelix.contract.service.PurchaseGoodRecordService;
import com.zenrelix.contract.service.PurchaseGoodsListService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 采购入库：采购合同的物料明细进入到货清单，收货数量取收货记录
 */
@Service
public class CrmErpEnterServiceImpl implements CrmErpEnterService {

    @Autowired
    private PurchaseGoodsListService purchaseGoodsListService;
    @Autowired
    private PurchaseGoodRecordService purchaseGoodRecordService;

    /**
     * 采购合同编码+物料编码下已收货（goodsType=1）的数量合计，无记录时为 null
     */
    @Override
    public Integer getHarvestNumber(String procureId, String goodsCode) {
        QueryWrapper<PurchaseGoodRecordEntity> queryWrapper = new QueryWrapper<>();
        // The select replaces the column list, so getMap returns a single row whose only key is
        // the alias harvestNumber.
        queryWrapper.select("sum(GOODS_NUMBER) as harvestNumber");
        queryWrapper.lambda().eq(PurchaseGoodRecordEntity::getProcureCode, procureId)
                .eq(PurchaseGoodRecordEntity::getMaterialCode, goodsCode)
                .eq(PurchaseGoodRecordEntity::getGoodsType, 1);
        Map<String, Object> map = purchaseGoodRecordService.getMap(queryWrapper);
        // With no matching records SUM gives SQL NULL, so the method returns null, not zero, and
        // callers must handle that.
        if (map == null || map.get("harvestNumber") == null) {
            return null;
        }
        // The sum is parsed through its string form because the driver's numeric type can vary.
        // intValue drops any fraction, so records of 2.5 and 1 give 3.
        return new BigDecimal(map.get("harvestNumber").toString()).intValue();
    }

    /**
     * 明细逐条写入到货清单（主键沿用明细id，重复提交时更新）
     */
    @Override
    public void save(RkContractProcureEntity procureEntity, List<RkpurchaseapplydetaillistEntity> procureGoodsListEntities) {
        List<PurchaseGoodsListEntity> goodsList = new ArrayList<>();
        for (RkpurchaseapplydetaillistEntity detail : procureGoodsListEntities) {
            // Fields with the same names are copied through a JSON round trip, and the id must
            // come across this way because the existing row is looked up by detail id below. The
            // following setters fill fields whose names differ, plus the contract-level fields.
            PurchaseGoodsListEntity goods = JsonUtil.getJsonToBean(detail, PurchaseGoodsListEntity.class);
            goods.setMaterialUnit(detail.getMeasureUnit());
            goods.setMaterialType(detail.getMaterialCategoryName());
            goods.setMaterialProperties(detail.getMaterialPropertyName());
            goods.setHtId(procureEntity.getId());
            goods.setHtCode(procureEntity.getProcureCode());
            goods.setSupplierName(procureEntity.getSupplierName());
            goods.setCompanyId(procureEntity.getCompanyId());
            // Only a null status is defaulted to "0"; a non-null status from the detail stays as
            // copied.
            if (detail.getCloseFlowStatus() == null) {
                goods.setCloseFlowStatus("0");
            }
            // Each detail costs one read, so n details mean n lookups before the single batch
            // write.
            PurchaseGoodsListEntity exist = purchaseGoodsListService.getById(detail.getId());
            // A new arrival row starts with received, inspected and returned counts of zero.
            if (ObjectUtil.isEmpty(exist)) {
                goods.setHarvestNumber(BigDecimal.ZERO);
                goods.setInspectionNumber(BigDecimal.ZERO);
                goods.setReturnNumber(BigDecimal.ZERO);
                goods.setCreatorTime(new Date());
            } else {
                goods.setHarvestNumber(exist.getHarvestNumber());
                goods.setInspectionNumber(exist.getInspectionNumber());
                goods.setReturnNumber(exist.getReturnNumber());
                goods.setCreatorTime(exist.getCreatorTime());
            }
            goodsList.add(goods);
        }
        // saveOrUpdateBatch chooses insert or update per row by its id, which is why each row
        // carries the detail id.
        purchaseGoodsListService.saveOrUpdateBatch(goodsList);
    }
}
