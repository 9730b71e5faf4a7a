package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import lombok.Data;

import java.util.List;

/**
 * 项目开工产品
 *
 */
@Data
@TableName("RK_PROJECT_START_PRODUCT_RELATION")
public class RkProjectStartProductRelationEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 开工申请id
     */
    @TableField("PROJECT_START_ID")
    private String projectStartId;

    /**
     * 合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 产品id
     */
    @TableField("PRODUCT_ID")
    private String productId;

    /**
     * 产品名称
     */
    @TableField("PRODUCT_NAME")
    private String productName;

    /**
     * 产品版本
     */
    @TableField("PRODUCT_VERSION")
    private String productVersion;

    /**
     * 产品版本列表
     */
    @TableField(exist = false)
    private List<CrmProductVersionListVO> versionList;

}
