package com.zenrelix.crm.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.crm.entity.CrmproductsuggestionhistoryEntity;
import com.zenrelix.crm.mapper.CrmproductsuggestionhistoryMapper;
import com.zenrelix.crm.service.CrmproductsuggestionhistoryService;

import org.springframework.stereotype.Service;

/**
 *
 * 产品建议-回复
 */
@Service
public class CrmproductsuggestionhistoryServiceImpl extends ServiceImpl<CrmproductsuggestionhistoryMapper, CrmproductsuggestionhistoryEntity> implements CrmproductsuggestionhistoryService {

}
