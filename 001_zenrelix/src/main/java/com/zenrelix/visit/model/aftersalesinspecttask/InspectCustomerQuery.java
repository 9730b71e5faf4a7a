package com.zenrelix.visit.model.aftersalesinspecttask;

import lombok.Data;

/**
 * 巡检专员列表查询实体类
 *
 */
@Data
public class InspectCustomerQuery extends InspectCustomerExportModel {
}
