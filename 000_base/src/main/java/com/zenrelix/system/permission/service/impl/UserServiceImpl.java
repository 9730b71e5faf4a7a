package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.mapper.UserMapper;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.stereotype.Service;

/**
 * 用户
 */
@Service
public class UserServiceImpl extends ServiceImpl<UserMapper, UserEntity> implements UserService {

    @Override
    public UserEntity getInfo(String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        return this.getById(id);
    }
}
