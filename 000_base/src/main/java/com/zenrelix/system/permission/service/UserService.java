package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.UserEntity;

/**
 * 用户
 */
public interface UserService extends IService<UserEntity> {

    /**
     * 用户信息，不存在时为 null
     */
    UserEntity getInfo(String id);
}
