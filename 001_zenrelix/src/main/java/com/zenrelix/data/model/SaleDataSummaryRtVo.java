package com.zenrelix.data.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 销售数据汇总卡片
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SaleDataSummaryRtVo {

    /**
     * 图标
     */
    private String icon;

    /**
     * 标题
     */
    private String title;

    /**
     * 数值
     */
    private String value;

    /**
     * 单位
     */
    private String unit;
}
