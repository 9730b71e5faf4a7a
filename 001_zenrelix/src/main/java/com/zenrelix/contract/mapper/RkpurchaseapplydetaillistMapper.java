package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;

/**
 * 采购申请单--清单
 *
 */
public interface RkpurchaseapplydetaillistMapper extends BaseMapper<RkpurchaseapplydetaillistEntity> {



}
