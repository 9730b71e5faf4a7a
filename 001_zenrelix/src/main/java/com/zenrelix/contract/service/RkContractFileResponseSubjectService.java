package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractFileResponseSubjectEntity;

/**
 * 数字化合同主体响应时间 服务类
 * 
 */
public interface RkContractFileResponseSubjectService extends IService<RkContractFileResponseSubjectEntity> {


}
