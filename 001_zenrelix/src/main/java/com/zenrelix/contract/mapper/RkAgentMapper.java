/*
 * Gives CRUD on agent entities through BaseMapper, plus one list query that takes a filter object
 * and returns combined customer and agent view rows.
 */
package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.model.rkagent.RkCustomerAndAgentListQuery;
import com.zenrelix.contract.model.rkagent.RkCustomerAndAgentVO;

import java.util.List;

/**
 * 供应商
 *
 */
public interface RkAgentMapper extends BaseMapper<RkAgentEntity> {
    List<RkCustomerAndAgentVO> getCustomerAndAgent(RkCustomerAndAgentListQuery rkCustomerAndAgentListQuery);

}
