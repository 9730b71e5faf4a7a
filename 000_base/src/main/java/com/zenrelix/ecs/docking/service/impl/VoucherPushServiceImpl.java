/*
 * Posts a revenue-confirmation request as JSON to the configured finance address and turns each
 * failure into VoucherPushException. A failure is a transport error, a body that does not parse as
 * JSON, or a reply whose code is not 200. On success it only logs the income code with the reply's
 * data field.
 */
package com.zenrelix.ecs.docking.service.impl;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ecs.docking.entity.vo.ConfirmIncomeRequest;
import com.zenrelix.ecs.docking.service.VoucherPushService;
import com.zenrelix.ecs.exception.VoucherPushException;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 财务凭证推送：POST JSON 到财务系统的 /voucher/revenue，
 * 应答 {"code":200,...} 为成功，其余（含网络错误）为失败
 */
@Slf4j
@Service
public class VoucherPushServiceImpl implements VoucherPushService {

    /**
     * 财务系统地址
     */
    @Value("${ecs.url:http://127.0.0.1:30011}")
    private String ecsUrl;

    @Override
    public void pushRevenueVoucher(ConfirmIncomeRequest request) throws VoucherPushException {
        String body;
        // try-with-resources closes the response once the body has been read; the timeout is 10000
        // milliseconds.
        try (HttpResponse response = HttpRequest.post(ecsUrl + "/voucher/revenue")
                .body(JSON.toJSONString(request), "application/json").timeout(10000).execute()) {
            body = response.body();
        } catch (Exception e) {
            throw new VoucherPushException("凭证推送失败:" + e.getMessage(), e);
        }
        JSONObject result;
        try {
            result = JSON.parseObject(body);
        } catch (Exception e) {
            throw new VoucherPushException("凭证推送失败:" + body);
        }
        // getIntValue gives 0 when code is absent, so a reply without a code is treated as a
        // failure too.
        if (result == null || result.getIntValue("code") != 200) {
            throw new VoucherPushException("凭证推送失败:" + (result == null ? "" : result.getString("msg")));
        }
        log.info("凭证已推送:{} {}", request.getIncomeCode(), result.getString("data"));
    }
}
