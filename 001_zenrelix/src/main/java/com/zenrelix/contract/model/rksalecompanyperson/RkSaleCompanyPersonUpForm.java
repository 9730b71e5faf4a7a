package com.zenrelix.contract.model.rksalecompanyperson;

import lombok.Data;

/**
 * 修改
 */
@Data
public class RkSaleCompanyPersonUpForm {
    /**
     * 公司ID
     */
    private String companyId;

    /**
     * 销售公司ID
     */
    private String saleCompanyId;

    /**
     * 合同联系人id
     */
    private String contractPersonId;

    /**
     * 合同联系人名称
     */
    private String contractPersonName;

    /**
     * 状态
     */
    private String status;

    /**
     * 备注
     */
    private String remark;

    /**
     * 最后修改人员名称
     */
    private String lastModifyUserName;

    /**
     * 有效标识
     */
    private Integer enabledMark;
}
