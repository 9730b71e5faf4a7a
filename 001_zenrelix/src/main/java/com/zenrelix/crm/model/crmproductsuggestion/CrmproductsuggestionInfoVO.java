package com.zenrelix.crm.model.crmproductsuggestion;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 产品建议
 */
@Data
public class CrmproductsuggestionInfoVO {
    /**
     * 主键
     */
    private String id;
    /**
     * Each field names its column explicitly, so renaming a Java field leaves the database mapping
     */
    private String suggestContent;
    /**
     * productCategoryId
     */
    private String productCategoryId;
    /**
     * productId
     */
    private String productId;
    /**
     * chargeUser
     */
    private String chargeUser;
    /**
     * description
     */
    private String description;
    /**
     * file
     */
    private String file;
    /**
     * enabledMark
     */
    private String enabledMark;
    /**
     * createDepartment
     */
    private String createDepartment;
    /**
     * completeDate
     */
    private Date completeDate;
    /**
     * Stored as a String with no fill strategy, so MyBatis-Plus does not populate it; the caller
     */
    private String deleteMark;
    /**
     * 公司ID
     */
    private String companyId;
    /**
     * 创建人id
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 最后编辑人
     */
    private String lastModifyUserId;
    /**
     * 最后编辑时间
     */
    private Date lastModifyTime;
    /**
     * 创建人
     */
    private String creatorUserName;
    /**
     * 状态名称
     */
    private String enabledMarkName;
    /**
     * 产品分类名称
     */
    private String productCategoryName;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 处理记录
     */
    private List<CrmproductsuggestionhistoryModel> crmProductSuggestionHistoryList;
}
