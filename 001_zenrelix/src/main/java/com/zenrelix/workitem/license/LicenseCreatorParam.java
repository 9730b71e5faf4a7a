package com.zenrelix.workitem.license;

import lombok.Data;

import java.util.Date;

/**
 * 证书生成参数
 */
@Data
public class LicenseCreatorParam {

    /**
     * 证书主题
     */
    private String subject;

    /**
     * 密钥别称
     */
    private String privateAlias;

    /**
     * 密钥密码
     */
    private String keyPass;

    /**
     * 密钥库密码
     */
    private String storePass;

    /**
     * 证书生成路径
     */
    private String licensePath;

    /**
     * 密钥库存储路径
     */
    private String privateKeysStorePath;

    /**
     * 证书生效时间
     */
    private Date issuedTime;

    /**
     * 证书失效时间
     */
    private Date expiryTime;

    /**
     * 描述信息
     */
    private String description;

    /**
     * 机器码
     */
    private String licenseCode;
}
