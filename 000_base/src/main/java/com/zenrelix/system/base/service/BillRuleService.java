package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.BillRuleEntity;

/**
 * 单据规则（编号的生成见 BaseDataUtil.getBillNumber）
 */
public interface BillRuleService extends IService<BillRuleEntity> {

    /**
     * 按主键更新
     */
    boolean update(String id, BillRuleEntity entity);
}
