package com.zenrelix.assets.model.ofFixedAssetsOrderItem;

import lombok.Data;

import java.util.List;

/**
 * 离线盘点结果上传
 */
@Data
public class AssetsOrderItemData {
    /**
     * 盘点计划id
     */
    private String orderId;
    /**
     * 盘点资产明细
     */
    private List<OfFixedAssetsOrderItemUpForm> list;
}
