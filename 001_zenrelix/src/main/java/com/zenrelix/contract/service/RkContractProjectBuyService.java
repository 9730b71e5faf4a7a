package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractProjectBuyEntity;

/**
 * 购销项目 服务类
 * 
 */
public interface RkContractProjectBuyService extends IService<RkContractProjectBuyEntity> {


}
