package com.zenrelix.visit.model.after_sales_repair_detail;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 报修单审批表单
 *
 *
 */
@Data
public class AfterSalesRepairapprove {
    /**
     * 类型
     */
    private String type;
    /**
    * 报修ID
    */
    private String id;
    /**
     * 报修ID数组
     */
    private List<String> ids;

    /**
    * 预计时间
    */
    private Date predictTime;

    /**
    * 修改说明
    */
    private String editInstructions;

    /**
    * 说明
    */
    private String explains;
    /**
     * 快递单号
     */
    private String trackingNumber;
    /**
     * 工程师id
     */
    private String sublevelId;
}
