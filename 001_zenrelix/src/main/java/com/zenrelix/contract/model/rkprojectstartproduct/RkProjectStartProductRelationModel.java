package com.zenrelix.contract.model.rkprojectstartproduct;

import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import lombok.Data;

import java.util.List;

/**
 * 项目开工申请产品
 */
@Data
public class RkProjectStartProductRelationModel {
    /**
     * 主键
     */
    private String id;

    /**
     * 开工申请id
     */
    private String projectStartId;

    /**
     * 合同id
     */
    private String contractId;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 产品id
     */
    private String productId;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 产品版本
     */
    private String productVersion;

    /**
     * 产品版本列表
     */
    private List<CrmProductVersionListVO> versionList;
}
