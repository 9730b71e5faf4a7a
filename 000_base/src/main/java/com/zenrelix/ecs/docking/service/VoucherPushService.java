package com.zenrelix.ecs.docking.service;

import com.zenrelix.ecs.docking.entity.vo.ConfirmIncomeRequest;
import com.zenrelix.ecs.exception.VoucherPushException;

/**
 * 财务凭证推送
 */
public interface VoucherPushService {

    /**
     * 推送收入确认凭证；财务系统不可达或拒收时抛出 VoucherPushException
     */
    void pushRevenueVoucher(ConfirmIncomeRequest request) throws VoucherPushException;
}
