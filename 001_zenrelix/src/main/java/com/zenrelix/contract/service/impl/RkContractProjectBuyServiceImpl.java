package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.contract.entity.RkContractProjectBuyEntity;
import com.zenrelix.contract.mapper.RkContractProjectBuyMapper;
import com.zenrelix.contract.service.RkContractProjectBuyService;

import org.springframework.stereotype.Service;

/**
 * 合同和项目的关系
 */
@Service
public class RkContractProjectBuyServiceImpl extends ServiceImpl<RkContractProjectBuyMapper, RkContractProjectBuyEntity> implements RkContractProjectBuyService {

}
