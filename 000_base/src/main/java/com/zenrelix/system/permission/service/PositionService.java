package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.PositionEntity;

/**
 * 岗位
 */
public interface PositionService extends IService<PositionEntity> {
}
