package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 上报客户联系人
 *
 */
@Data
@TableName("RK_REPORTING_CUSTOMER_CONTACT")
public class RkReportingCustomerContactEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 上报id
     */
    @TableField("REPORTING_ID")
    private String reportingId;

    /**
     * 联系人
     */
    @TableField("CONTACT_NAME")
    private String contactName;

    /**
     * 联系电话
     */
    @TableField("CONTACT_PHONE")
    private String contactPhone;

    /**
     * 职务
     */
    @TableField("CONTACT_POST")
    private String contactPost;

}
