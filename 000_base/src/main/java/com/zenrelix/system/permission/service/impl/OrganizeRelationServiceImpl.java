package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.permission.entity.OrganizeRelationEntity;
import com.zenrelix.system.permission.mapper.OrganizeRelationMapper;
import com.zenrelix.system.permission.service.OrganizeRelationService;
import org.springframework.stereotype.Service;

/**
 * 组织关系
 */
@Service
public class OrganizeRelationServiceImpl extends ServiceImpl<OrganizeRelationMapper, OrganizeRelationEntity> implements OrganizeRelationService {
}
