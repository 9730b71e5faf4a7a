/*
 * Lombok data holder with the detail view's fields minus the target list, so list rows carry no
 * targets.
 */
package com.zenrelix.visit.model.aftersalesinspecttemplate;

import lombok.Data;

import java.util.Date;

/**
 * 售后模板表列表
 */
@Data
public class AfterSalesInspectTemplateListVO {
    private String creatorUserId;

    private String id;

    private String name;

    private Date creatorTime;

    private Integer enabledMark;

    private String description;

    private String lastModifyUserId;

    private Date lastModifyTime;

    private String deleteUserId;

    private Date deleteTime;
}
