package com.zenrelix.crm.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.crm.entity.CrmtenderanalyproductEntity;
import com.zenrelix.crm.mapper.CrmtenderanalyproductMapper;
import com.zenrelix.crm.service.CrmtenderanalyproductService;

import org.springframework.stereotype.Service;

/**
 * 招标产品信息
 *
 */
@Service
public class CrmtenderanalyproductServiceImpl extends ServiceImpl<CrmtenderanalyproductMapper, CrmtenderanalyproductEntity> implements CrmtenderanalyproductService {


}
