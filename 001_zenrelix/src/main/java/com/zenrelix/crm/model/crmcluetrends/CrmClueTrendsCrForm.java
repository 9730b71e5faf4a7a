package com.zenrelix.crm.model.crmcluetrends;

import lombok.Data;

import java.util.Date;

/**
 * 线索动态
 */
@Data
public class CrmClueTrendsCrForm {
    /**
     * 线索id
     */
    private String clueId;
    /**
     * 类型
     */
    private String type;
    /**
     * 方式
     */
    private String followMethod;
    /**
     * 跟进时间
     */
    private Date followTime;
    /**
     * 最后一次修改人
     */
    private String lastModifyUserId;
    /**
     * 最后一次修改时间
     */
    private Date lastModifyTime;
    /**
     * 创建人
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 有效标志
     */
    private Integer enabledMark;
    /**
     * 客户表单数据
     */
    private String formData;
    /**
     * 描述
     */
    private String description;
    /**
     * 修改记录id
     */
    private String followId;
}
