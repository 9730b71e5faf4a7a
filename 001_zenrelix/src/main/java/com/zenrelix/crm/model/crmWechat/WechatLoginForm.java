package com.zenrelix.crm.model.crmWechat;

import lombok.Data;

/**
 * 微信登录
 */
@Data
public class WechatLoginForm {
    /**
     * 小程序appid
     */
    private String appid;
    /**
     * 登录code
     */
    private String code;
    /**
     * 手机号code
     */
    private String phoneCode;
    /**
     * 加密数据
     */
    private String encryptedData;
    /**
     * 加密向量
     */
    private String iv;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 展会id
     */
    private String exhibitionId;
}
