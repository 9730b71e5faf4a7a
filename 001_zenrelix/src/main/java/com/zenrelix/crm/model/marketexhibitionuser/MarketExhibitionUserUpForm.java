package com.zenrelix.crm.model.marketexhibitionuser;

import lombok.Data;

/**
 * 展会登记人员
 */
@Data
public class MarketExhibitionUserUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * 展会id
     */
    private String exhibitionId;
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
     * 微信openid
     */
    private String openid;
    /**
     * 公司id
     */
    private String companyId;
}
