package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesRepairFlowEntity;

import java.util.List;

/**
 * 维修流转日志表
 *
 */
public interface AfterSalesRepairFlowService extends IService<AfterSalesRepairFlowEntity> {


    /**
     * 流转
     *
     * @param repairId 主表id
     * @param key 待流转状态key值
     */
    void create(String repairId, String key);

    /**
     * 流转
     *
     * @param repairId 主表id
     * @param key 待流转状态key值
     * @param repairSumMoney 维修总费用
     */
    void create(String repairId, String key,String repairSumMoney);

    /**
     * 获取流转明细列表
     *
     * @param repairId 主表id
     */
    List<AfterSalesRepairFlowEntity> getByRepairList(String repairId);
}
