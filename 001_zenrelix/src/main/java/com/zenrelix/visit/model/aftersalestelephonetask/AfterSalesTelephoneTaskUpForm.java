/*
 * Update form for a task and its detail rows; its fields match the detail view's except
 * templateTypeCode, which is absent here.
 */
package com.zenrelix.visit.model.aftersalestelephonetask;

import com.zenrelix.visit.model.after_sales_telephone_task.AfterSalesTelephoneTaskDetailModel;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 售后外呼任务修改表单
 */
@Data
public class AfterSalesTelephoneTaskUpForm {
    /**
     * Spelled in lower case, so JSON or name-based copying treats it as a different property from
     * afterSalesTelephoneTaskDetailList in the detail view.
     */
    private List<AfterSalesTelephoneTaskDetailModel> aftersalestelephonetaskdetailList;

    private String id;

    private String isAuto;

    private Integer enabledMark;

    private Date creatorTime;

    private String companyId;

    private String name;

    private String type;

    private String templateType;

    private String templateId;

    private Date executionStartTime;

    private Date executionEndTime;

    private String description;

    private String templateName;

    private String creatorUserId;
}
