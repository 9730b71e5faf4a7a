package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkReportingAgentContactEntity;

/**
 * 销售报备与代理商联系人
 *
 */
public interface RkReportingAgentContactMapper extends BaseMapper<RkReportingAgentContactEntity> {

}
