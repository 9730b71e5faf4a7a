package com.zenrelix.crm.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.crm.entity.CrmProjectProductEntity;
import com.zenrelix.crm.mapper.CrmProjectProductMapper;
import com.zenrelix.crm.service.CrmProjectProductService;

import org.springframework.stereotype.Service;

/**
 * 项目产品
 *
 */
@Service
public class CrmProjectProductServiceImpl extends ServiceImpl<CrmProjectProductMapper, CrmProjectProductEntity> implements CrmProjectProductService {

}
