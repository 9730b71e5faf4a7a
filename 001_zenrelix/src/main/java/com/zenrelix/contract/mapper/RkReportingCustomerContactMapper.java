package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkReportingCustomerContactEntity;

/**
 * 销售报备与客户联系人
 *
 */
public interface RkReportingCustomerContactMapper extends BaseMapper<RkReportingCustomerContactEntity> {

}
