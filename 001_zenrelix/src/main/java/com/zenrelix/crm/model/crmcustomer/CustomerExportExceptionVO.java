package com.zenrelix.crm.model.crmcustomer;

import lombok.Data;

/**
 * One customer row for export, every column held as plain text.
 */
@Data
public class CustomerExportExceptionVO {
    private String code;//客户编号
    private String name;//客户名称
    private String alias;//客户别名
    private String conduct;//跟进状态
    private String grade;//客户等级
    private String type;//客户类型
    private String address;//详细地址
}
