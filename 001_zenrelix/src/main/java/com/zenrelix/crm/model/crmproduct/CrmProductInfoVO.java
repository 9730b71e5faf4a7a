package com.zenrelix.crm.model.crmproduct;

import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 产品
 */
@Data
public class CrmProductInfoVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 商品分类
     */
    private String categoryId;
    /**
     * 商品编码
     */
    private String productCode;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 商品金额
     */
    private BigDecimal productAmount;
    /**
     * 商品版本
     */
    private String productVersion;
    /**
     * 商品描述
     */
    private String description;
    /**
     * 有效标志
     */
    private String enabledMark;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 修改用户
     */
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    private Date lastModifyTime;
    /**
     * 产品负责人
     */
    private String productDirector;
    /**
     * 定制代号
     */
    private String customizationCode;
    /**
     * 归属公司
     */
    private String companyId;
    /**
     * 产品来源
     */
    private String productSource;
    /**
     * 产品类型
     */
    private String productType;
    /**
     * 删除标志
     */
    private Integer deleteFlag;
    /**
     * 删除用户
     */
    private String deleteUserId;
    /**
     * 删除时间
     */
    private Date deleteTime;
    /**
     * 产品id
     */
    private String productId;
    /**
     * 分类名称
     */
    private String categoryName;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 状态名称
     */
    private String enabledMarkName;
    /**
     * 创建人
     */
    private String creatorUserName;
    /**
     * 创建时间
     */
    private String creatorTimeFormat;
    /**
     * 修改人
     */
    private String lastModifyUserName;
    /**
     * 修改时间
     */
    private String lastModifyTimeFormat;
    /**
     * 版本列表
     */
    private List<CrmProductVersionListVO> versionList;
    /**
     * 版本数量
     */
    private Integer versionNumber;
    /**
     * 是否有子集
     */
    private Boolean ifParent;
    /**
     * 子集
     */
    private List child;
}
