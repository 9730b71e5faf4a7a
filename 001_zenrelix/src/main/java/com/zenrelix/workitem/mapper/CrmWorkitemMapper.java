package com.zenrelix.workitem.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workitem.entity.CrmWorkitemEntity;

/**
 * crm工单主数据
 */
public interface CrmWorkitemMapper extends BaseMapper<CrmWorkitemEntity> {

}
