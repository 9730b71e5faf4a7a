/*
 * Spring component that lets workflow engine code read user and organization records by handing
 * each lookup to the platform's UserService or OrganizeService, with no logic of its own.
 */
package com.zenrelix.workflow.engine.util;

import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 流程引擎调用平台服务的入口
 */
@Component
public class ServiceAllUtil {

    /**
     * Field injection fills these only when the class is obtained as a Spring bean, not when it is
     * built with new.
     */
    @Autowired
    private UserService userService;

    @Autowired
    private OrganizeService organizeService;

    /**
     * 用户，不存在时为 null
     */
    public UserEntity getUserInfo(String id) {
        return userService.getInfo(id);
    }

    /**
     * 组织，不存在时为 null
     */
    public OrganizeEntity getOrganizeInfo(String id) {
        return organizeService.getInfo(id);
    }
}
