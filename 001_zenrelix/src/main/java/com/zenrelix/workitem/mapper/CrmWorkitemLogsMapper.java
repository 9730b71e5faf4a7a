package com.zenrelix.workitem.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workitem.entity.CrmWorkitemLogsEntity;

/**
 * 问题反馈操作日志表
 */
public interface CrmWorkitemLogsMapper extends BaseMapper<CrmWorkitemLogsEntity> {

}
