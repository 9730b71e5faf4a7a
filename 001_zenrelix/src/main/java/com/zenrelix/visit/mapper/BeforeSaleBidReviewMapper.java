package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.OaBeforeSaleBidReviewEntity;

/**
 * 售前投标评审
 *
 */
public interface BeforeSaleBidReviewMapper extends BaseMapper<OaBeforeSaleBidReviewEntity> {
}
