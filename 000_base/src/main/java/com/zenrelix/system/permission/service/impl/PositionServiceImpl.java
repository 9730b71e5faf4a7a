package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.permission.entity.PositionEntity;
import com.zenrelix.system.permission.mapper.PositionMapper;
import com.zenrelix.system.permission.service.PositionService;
import org.springframework.stereotype.Service;

/**
 * 岗位
 */
@Service
public class PositionServiceImpl extends ServiceImpl<PositionMapper, PositionEntity> implements PositionService {
}
