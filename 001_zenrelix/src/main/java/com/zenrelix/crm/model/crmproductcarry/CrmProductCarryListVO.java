package com.zenrelix.crm.model.crmproductcarry;

import lombok.Data;

import java.util.Date;

/**
 * 产品授权
 */
@Data
public class CrmProductCarryListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 分类id
     */
    private String categoryId;
    /**
     * 分类名称
     */
    private String categoryName;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 产品id
     */
    private String productId;
    /**
     * 产品编码
     */
    private String productCode;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 是否默认
     */
    private String isDefault;
    /**
     * 授权模块
     */
    private String authorizationModule;
    /**
     * 医院等级
     */
    private String hospitalGrade;
    /**
     * 合同类型
     */
    private String contractType;
    /**
     * 最短天数
     */
    private Integer minimumDays;
    /**
     * 标准天数
     */
    private Integer standardDays;
    /**
     * 开始日期
     */
    private Date startDate;
    /**
     * 结束日期
     */
    private Date endDate;
    /**
     * 备注
     */
    private String remark;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 修改时间
     */
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    private String lastModifyUserId;
    /**
     * 授权模块名称
     */
    private String authorizationModuleName;
}
