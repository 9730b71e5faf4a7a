package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesFollowRulesEntity;

/**
 * 客户跟进规则配置表
 *
 *
 **/
public interface AfterSalesFollowRulesMapper extends BaseMapper<AfterSalesFollowRulesEntity> {
}
