package com.zenrelix.crm.model.crmcustomermy;

import lombok.Data;

import java.util.Date;

/**
 * 我的客户
 */
@Data
public class CrmCustomerMyInfoVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 客户类型
     */
    private Integer customerType;
    /**
     * 创建人
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 状态
     */
    private Integer enabledMark;
    /**
     * 排序
     */
    private Long sortCode;
    /**
     * 备注
     */
    private String description;
    /**
     * 修改时间
     */
    private Date lastModifyTime;
    /**
     * 修改人
     */
    private String lastModifyUserId;
    /**
     * 删除人
     */
    private String deleteUserId;
    /**
     * 删除时间
     */
    private Date deleteTime;
    /**
     * 是否需要拜访
     */
    private Integer isNeedVisit;
    /**
     * 来源
     */
    private String sourceType;
}
