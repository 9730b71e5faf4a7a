package com.zenrelix.crm.model.marketExhibition;

import lombok.Data;

import java.util.Date;

/**
 * 展会
 */
@Data
public class MarketExhibitionInfoVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 展会名称
     */
    private String title;
    /**
     * 状态
     */
    private String state;
    /**
     * 是否有奖品
     */
    private String hasPrize;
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
