package com.zenrelix.contract.model.rksalecompanyperson;

import lombok.Data;

import java.util.Date;

/**
 * 信息
 */
@Data
public class RkSaleCompanyPersonInfoVO {
    /**
     * 主键ID
     */
    private String id;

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
     * 创建人员
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 最后修改人员
     */
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    private Date lastModifyTime;

    /**
     * 删除人员
     */
    private String deleteUserId;

    /**
     * 删除时间
     */
    private Date deleteTime;

    /**
     * 有效标识
     */
    private Integer enabledMark;
}
