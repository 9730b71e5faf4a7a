/*
 * Holds one row of a supplier spreadsheet for import, with each @Excel field bound to the column
 * whose header text matches its name attribute. The dates and yes/no answers are mostly kept as
 * raw strings; only the incorporation date is read as a Date. Besides the supplier columns, it
 * carries a failure-reason column and two in-memory lists that have no column of their own.
 */
package com.zenrelix.supplier.model.supplier;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString over every field, including
 * the two lists, so the mapping library reaches each field through these accessors.
 */
@Data
public class SupplierImportVO {

    /**
     * The header means "failure reason", so this column can carry a per-row error message
     * alongside the supplier data.
     */
    @Excel(name = "失败原因")
    private String errMsg;
    /**
     * 供应商编码
     */
    @Excel(name = "供应商编码")
    private String code;
    /**
     * 供应商名称
     */
    @Excel(name = "供应商名称")
    private String supplierName;
    /**
     * 统一社会信用代码
     */
    @Excel(name = "统一社会信用代码")
    private String unifiedSocialCreditCode;
    /**
     * 法人代表
     */
    @Excel(name = "法人代表")
    private String corporate;
    /**
     * 注册资本
     */
    @Excel(name = "注册资本")
    private String registeredCapital;
    /**
     * 成立日期
     */
    @Excel(name = "成立日期")
    private Date dateOincorporation;
    /**
     * 经营状态
     */
    @Excel(name = "经营状态")
    private String supplierState;
    /**
     * 有无参保
     */
    @Excel(name = "有无参保")
    private String haveNumberOfInsured;
    /**
     * 参保人数
     */
    @Excel(name = "参保人数")
    private String numberOfInsured;
    /**
     * 有无实缴资本
     */
    @Excel(name = "有无实缴资本")
    private String havePaidInCapital;
    /**
     * 实缴资本
     */
    @Excel(name = "实缴资本")
    private String paidInCapital;
    /**
     * 营业范围
     */
    @Excel(name = "营业范围")
    private String businessScope;

    /**
     * 是否为一般纳税人
     */
    @Excel(name = "是否为一般纳税人")
    private String supplierTaxpayer;
    /**
     * 发票种类
     */
    @Excel(name = "发票种类")
    private String supplierInvoice;

    /**
     * 开户网点
     */
    @Excel(name = "基本户开户网点")
    private String supplierBank;
    /**
     * 银行卡号
     */
    @Excel(name = "银行卡号")
    private String supplierAccount;

    /**
     * 风险
     */
    @Excel(name = "企查查是否显示有失信风险")
    private String riskOfDishonesty;

    /**
     * 发票内容
     */
    @Excel(name = "发票内容")
    private String invoiceContent;


    /**
     * 供应商级别
     */
    @Excel(name = "供应商级别")
    private String supplierLevel;
    /**
     * 联系人
     */
    @Excel(name = "联系人")
    private String supplierContacts;
    /**
     * 联系人职位
     */
    @Excel(name = "联系人职位")
    private String supplierJob;
    /**
     * 联系人电话
     */
    @Excel(name = "联系人电话")
    private String telephone;
    /**
     * 是否为关联公司
     */
    @Excel(name = "是否为示例关联公司")
    private String isAffiliatedCompany;
    /**
     * 是否为客户指定供应商
     */
    @Excel(name = "是否为客户指定供应商")
    private String isSpecified;
    /**
     * 是否拥有代理资质
     */
    @Excel(name = "是否拥有代理资质")
    private String haveAgencyQualification;
    /**
     * 是否拥有环保证书
     */
    @Excel(name = "是否拥有环保证书")
    private String haveEnvironmentalCertification;
    /**
     * 其它说明
     */
    @Excel(name = "其它说明")
    private String supplierNote;
    /**
     * 创建时间
     */
    @Excel(name = "创建时间")
    private String creatorTime;

    /**
     * The header reads "supplier category", so this field holds the category column whatever its
     * name suggests.
     */
    @Excel(name = "供应商类别")
    private String supplierUseState;

    private List<String> errMsgList;

    /**
     * This field is also unannotated, so it is not a column; it can carry several rows of this
     * same type.
     */
    private List<SupplierImportVO> list;

}
