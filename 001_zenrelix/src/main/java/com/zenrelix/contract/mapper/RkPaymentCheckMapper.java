package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkPaymentCheckEntity;

/**
 * 立项表
 *
 */
public interface RkPaymentCheckMapper extends BaseMapper<RkPaymentCheckEntity> {

}
