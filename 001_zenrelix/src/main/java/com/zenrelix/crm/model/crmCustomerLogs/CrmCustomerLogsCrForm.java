package com.zenrelix.crm.model.crmCustomerLogs;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 跟进记录数据
 *
 */
@Data
public class CrmCustomerLogsCrForm {

    /**
     * 客户主键
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 跟进类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * JSON对象
     */
    @JsonProperty("json")
    private String json;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
}
