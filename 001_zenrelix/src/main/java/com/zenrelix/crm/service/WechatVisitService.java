/*
 * Handles WeChat mini-program access: resolving a customer points account and logging a user into
 * an exhibition.
 */
package com.zenrelix.crm.service;

import com.zenrelix.crm.entity.CrmCustomerUserPointsEntity;

public interface WechatVisitService {

    CrmCustomerUserPointsEntity getAccountByWxMiniappCodeName(String miniappCode, String code, String name, String openId, String unionId);

    /**
     * Returns a String rather than an entity, and takes an access token and a ticket.
     */
    String marketExhibitionLogin(String companyId, String accessToken, String phone, String name, String openId, String unionId, String ticket);
}
