/*
 * Exposes the standard MyBatis-Plus CRUD operations for RkContractFileResponseSubjectEntity
 * through RkContractFileResponseSubjectMapper, adding no methods of its own beyond what
 * ServiceImpl inherits.
 */
package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.contract.entity.RkContractFileResponseSubjectEntity;
import com.zenrelix.contract.mapper.RkContractFileResponseSubjectMapper;
import com.zenrelix.contract.service.RkContractFileResponseSubjectService;

import org.springframework.stereotype.Service;

@Service
public class RkContractFileResponseSubjectServiceImpl extends ServiceImpl<RkContractFileResponseSubjectMapper, RkContractFileResponseSubjectEntity> implements RkContractFileResponseSubjectService {
}
