package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectAuthorizationBussEntity;

/**
 * 业务授权管理
 *
 */
public interface RkProjectAuthorizationBussMapper extends BaseMapper<RkProjectAuthorizationBussEntity> {


    //更新授权剩余天数
    Integer setAuthorizationBussRemainingDays();

    //厂商认证过期
   Integer setAuthorizationBussAuthorizedState();
}
