package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.OrganizeRelationEntity;

/**
 * 组织关系
 */
public interface OrganizeRelationService extends IService<OrganizeRelationEntity> {
}
