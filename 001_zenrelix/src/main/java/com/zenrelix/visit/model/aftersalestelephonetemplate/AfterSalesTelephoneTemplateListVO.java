/*
 * Template summary holding the detail view's scalar fields without its topic list.
 */
package com.zenrelix.visit.model.aftersalestelephonetemplate;

import lombok.Data;

/**
 * 售后外呼模板列表
 */
@Data
public class AfterSalesTelephoneTemplateListVO {
    private String creatorUserId;

    private String id;

    private String name;

    private String type;

    private String companyId;

    private Integer enabledMark;

    private String description;

    private Integer topicNum;
}
