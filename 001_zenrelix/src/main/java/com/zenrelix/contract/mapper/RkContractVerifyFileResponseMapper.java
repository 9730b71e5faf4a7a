package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractVerifyFileResponseEntity;

/**
 * 合同核准文件响应单
 *
 */
public interface RkContractVerifyFileResponseMapper extends BaseMapper<RkContractVerifyFileResponseEntity> {
}
