/*
 * Reads an internal transaction contract by primary key through its mapper and returns its fields
 * as a map.
 */
package com.zenrelix.contract.service.impl;

import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.contract.entity.OaContractInternalTransactionEntity;
import com.zenrelix.contract.mapper.OaContractInternalTransactionMapper;
import com.zenrelix.contract.service.OaContractInternalCrmService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 内部交易合同信息
 * 按主键取内部交易合同，没有时返回空 map，调用方据此跳过内部合同信息
 */
@Service
public class OaContractInternalCrmServiceImpl implements OaContractInternalCrmService {

    @Autowired
    private OaContractInternalTransactionMapper oaContractInternalTransactionMapper;

    @Override
    public Map<String, Object> getInfoById(String id) {
        OaContractInternalTransactionEntity entity = oaContractInternalTransactionMapper.selectById(id);
        // A missing row yields a new empty HashMap rather than null. A found entity is converted
        // by JsonUtil.entityToMap, so the keys follow that utility's field naming.
        return entity == null ? new HashMap<>() : JsonUtil.entityToMap(entity);
    }
}
