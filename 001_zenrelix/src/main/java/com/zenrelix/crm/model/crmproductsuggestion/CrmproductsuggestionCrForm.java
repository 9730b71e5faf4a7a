/*
 * Carries the fields submitted to create a product suggestion; Lombok @Data generates all
 * accessors, equals, hashCode and toString, so the class holds no logic of its own.
 */
package com.zenrelix.crm.model.crmproductsuggestion;

import lombok.Data;

/**
 * 产品建议
 */
@Data
public class CrmproductsuggestionCrForm {
    /**
     * 产品id
     */
    private String productId;
    /**
     * 状态
     */
    private String enabledMark;
    /**
     * 负责人
     */
    private String chargeUser;
    /**
     * 问题建议
     */
    private String suggestContent;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * Product category id, kept as a plain string like the other ids in this form.
     */
    private String productCategoryId;
    /**
     * 描述
     */
    private String description;
    /**
     * 文件
     */
    private String file;
    /**
     * 公司id
     */
    private String companyId;
}
