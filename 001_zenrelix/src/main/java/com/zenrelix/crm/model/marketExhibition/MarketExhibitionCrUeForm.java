package com.zenrelix.crm.model.marketExhibition;

import lombok.Data;

/**
 * 展会
 */
@Data
public class MarketExhibitionCrUeForm {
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
}
