package com.zenrelix.crm.model.marketexhibitionuser;

import lombok.Data;

import java.util.Date;

/**
 * 展会登记人员
 */
@Data
public class MarketExhibitionUserInfoVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 展会id
     */
    private String exhibitionId;
    /**
     * 展会名称
     */
    private String exhibitionName;
    /**
     * 姓名
     */
    private String name;
    /**
     * 手机号
     */
    private String userPhone;
    /**
     * 所在医院/单位
     */
    private String nosocomium;
    /**
     * 所在科室/部门
     */
    private String administrativeOffice;
    /**
     * 省份
     */
    private String province;
    /**
     * 关注产品
     */
    private String productId;
    /**
     * 关注产品名称
     */
    private String productName;
    /**
     * 微信openid
     */
    private String openid;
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
}
