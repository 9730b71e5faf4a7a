package com.zenrelix.crm.model.crmAuthorizationModule;

import lombok.Data;

import java.util.Date;

/**
 * 授权模块
 */
@Data
public class CrmAuthorizationModuleInfoVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 产品
     */
    private String productId;
    /**
     * 模块名称
     */
    private String moduleName;
    /**
     * 编码
     */
    private String encode;
    /**
     * 备注
     */
    private String description;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 有效标志
     */
    private String enabledMark;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 修改时间
     */
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    private String lastModifyUserId;
    /**
     * 产品名称
     */
    private String productName;
}
