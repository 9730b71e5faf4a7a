package com.zenrelix.mc.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.mc.entity.McVersionMsgEntity;

/**
 * 系统版本升级通知 DAO映射
 */
public interface McVersionMsgMapper extends BaseMapper<McVersionMsgEntity> {

}
