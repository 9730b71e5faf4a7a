/*
 * Lombok data holder with the same eleven fields as the template create form, target list
 * included, so one can be filled from the other by property name.
 */
package com.zenrelix.visit.model.aftersalesinspecttemplate;

import com.zenrelix.visit.model.after_sales_inspect_template.AfterSalesInspectTargetModel;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 售后模板表详情
 */
@Data
public class AfterSalesInspectTemplateInfoVO {
    private List<AfterSalesInspectTargetModel> targetList;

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
