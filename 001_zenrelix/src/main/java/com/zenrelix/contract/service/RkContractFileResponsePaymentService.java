package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractFileResponsePaymentEntity;

/**
 * 合同数字化回款响应 服务类
 * 
 */
public interface RkContractFileResponsePaymentService extends IService<RkContractFileResponsePaymentEntity> {


}
