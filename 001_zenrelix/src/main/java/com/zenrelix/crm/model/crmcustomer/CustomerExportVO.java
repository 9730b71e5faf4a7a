package com.zenrelix.crm.model.crmcustomer;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.List;

/**
 * 客户导入行
 */
@Data
public class CustomerExportVO {
    /**
     * 客户编号
     */
    @Excel(name = "客户编号")
    private String code;
    /**
     * 客户名称
     */
    @Excel(name = "客户名称")
    private String name;
    /**
     * 客户别名
     */
    @Excel(name = "客户别名")
    private String alias;
    /**
     * 跟进状态
     */
    @Excel(name = "跟进状态")
    private String conduct;
    /**
     * 客户等级
     */
    @Excel(name = "客户等级")
    private String grade;
    /**
     * 客户类型
     */
    @Excel(name = "客户类型")
    private String type;
    /**
     * 详细地址
     */
    @Excel(name = "详细地址")
    private String address;
    /**
     * 导入的数据行
     */
    private List<CustomerExportVO> list;
}
