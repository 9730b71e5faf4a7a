package com.zenrelix.crm.model.crmproductversion;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 产品版本
 */
@Data
public class CrmProductVersionListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 产品id
     */
    private String productId;
    /**
     * 产品版本
     */
    private String productVersion;
    /**
     * 产品价格
     */
    private BigDecimal productAmount;
    /**
     * 描述
     */
    private String description;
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
}
