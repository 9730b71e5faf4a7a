package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerLeadsEntity;

/**
 * 	联系人关联单据共用表(线索)
 *
 */
public interface CrmCustomerLeadsMapper extends BaseMapper<CrmCustomerLeadsEntity> {

}
