package com.zenrelix.crm.model.crmQualificationLibrary;

import lombok.Data;

import java.util.Date;

/**
 * 资质库
 */
@Data
public class CrmQualificationLibraryInfoVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 描述
     */
    private String description;
    /**
     * 删除人
     */
    private String deleteUserId;
    /**
     * 删除时间
     */
    private Date deleteTime;
    /**
     * 修改人
     */
    private String lastModifyUserId;
    /**
     * 修改时间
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
     * 状态
     */
    private Integer enabledMark;
    /**
     * 创建人姓名
     */
    private String creatorUserName;
    /**
     * 资质名称
     */
    private String qualificationName;
    /**
     * 证书编号
     */
    private String issueNumber;
    /**
     * 发证日期
     */
    private Date issueDate;
    /**
     * 到期日期
     */
    private Date deadLineDate;
    /**
     * 持证人ID
     */
    private String owner;
    /**
     * 持证人
     */
    private String ownerName;
    /**
     * 副本数量
     */
    private Integer number;
    /**
     * 选择公司
     */
    private String companyId;
    /**
     * 证书扫描件附件
     */
    private String attachments;
}
