/*
 * Bill-rule persistence on MyBatis-Plus; update writes the given id onto the entity before
 * updateById, so the argument overrides any id the entity already carried.
 */
package com.zenrelix.system.base.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.base.entity.BillRuleEntity;
import com.zenrelix.system.base.mapper.BillRuleMapper;
import com.zenrelix.system.base.service.BillRuleService;
import org.springframework.stereotype.Service;

/**
 * 单据规则
 */
@Service
public class BillRuleServiceImpl extends ServiceImpl<BillRuleMapper, BillRuleEntity> implements BillRuleService {

    @Override
    public boolean update(String id, BillRuleEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }
}
