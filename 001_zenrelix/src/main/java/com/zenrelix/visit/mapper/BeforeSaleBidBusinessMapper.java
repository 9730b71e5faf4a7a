package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.BeforeSaleBidBusinessEntity;

/**
 * 售前-标书-标中业务人员
 *
 */
public interface BeforeSaleBidBusinessMapper extends BaseMapper<BeforeSaleBidBusinessEntity> {

}
