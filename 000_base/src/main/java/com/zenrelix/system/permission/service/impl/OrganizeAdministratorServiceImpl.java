/*
 * Looks up the hierarchical-administrator rows of one user through the MyBatis-Plus base service,
 * filtering the administrator table on the user id alone.
 */
package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.permission.entity.OrganizeAdministratorEntity;
import com.zenrelix.system.permission.mapper.OrganizeAdministratorMapper;
import com.zenrelix.system.permission.service.OrganizeAdministratorService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 分级管理员
 */
@Service
public class OrganizeAdministratorServiceImpl extends ServiceImpl<OrganizeAdministratorMapper, OrganizeAdministratorEntity> implements OrganizeAdministratorService {

    @Override
    public List<OrganizeAdministratorEntity> getOrganizeAdministratorEntity(String userId) {
        QueryWrapper<OrganizeAdministratorEntity> queryWrapper = new QueryWrapper<>();
        // Only the user id is matched, so every administrator row for that user comes back, with
        // no enabled or delete check and no ordering.
        queryWrapper.lambda().eq(OrganizeAdministratorEntity::getUserId, userId);
        return this.list(queryWrapper);
    }
}
