package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.OrganizeEntity;

/**
 * 组织
 */
public interface OrganizeService extends IService<OrganizeEntity> {

    /**
     * 组织信息，不存在时为 null
     */
    OrganizeEntity getInfo(String id);
}
