package com.zenrelix.crm.model.crmproduct;

import lombok.Data;

import java.util.List;

/**
 * 查询模型
 */
@Data
public class CrmCompanyCategoryProductModel {
    /**
     * 指定id集合
     */
    private List<String> idsList;
    /**
     * 判断获取产品列表数据条件
     */
    private String getProductInfo = "0";
}
