package com.zenrelix.crm.model.crmproductbuy;

import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 外购产品
 */
@Data
public class CrmProductBuyListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 分类id
     */
    private String categoryId;
    /**
     * 产品编码
     */
    private String productCode;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 产品价格
     */
    private BigDecimal productAmount;
    /**
     * 产品版本
     */
    private String productVersion;
    /**
     * 描述
     */
    private String description;
    /**
     * 公司id
     */
    private String companyId;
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
     * 分类名称
     */
    private String categoryName;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 版本列表
     */
    private List<CrmProductVersionListVO> versionList;
}
