package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 计划外采购申请明细（与采购申请明细同表同字段）
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("purchase_apply_list")
public class RkUnPurchaseApplyListEntity extends RkPurchaseApplyListEntity {
}
