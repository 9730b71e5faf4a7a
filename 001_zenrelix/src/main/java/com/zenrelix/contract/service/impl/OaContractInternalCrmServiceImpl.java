package com.zenrelix.contract.service.impl;

import com.zenrelix.contract.service.OaContractInternalCrmService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 内部交易合同信息（外部 OA 系统的替身）
 * 内部交易合同由 OA 办理，本系统不存其数据：返回空 map，调用方据此跳过内部合同信息
 */
@Service
public class OaContractInternalCrmServiceImpl implements OaContractInternalCrmService {

    @Override
    public Map<String, Object> getInfoById(String id) {
        return new HashMap<>();
    }
}
