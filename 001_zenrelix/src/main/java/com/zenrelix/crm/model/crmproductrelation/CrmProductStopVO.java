/*
 * Carries one record's ID with the reason type and remark for stopping service.
 */
package com.zenrelix.crm.model.crmproductrelation;

import lombok.Data;

@Data
public class CrmProductStopVO {

    /**
     * 主键
     */
    private String id;

    /**
     * 停服原因类型
     */
    private String stopReasonType;

    /**
     * 停服备注
     */
    private String stopRemark;
}
