package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.OrganizeAdministratorEntity;

import java.util.List;

/**
 * 分级管理员
 */
public interface OrganizeAdministratorService extends IService<OrganizeAdministratorEntity> {

    /**
     * 用户可管理的组织
     */
    List<OrganizeAdministratorEntity> getOrganizeAdministratorEntity(String userId);
}
