package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同审批
 */
@Data
@TableName("wform_contractapproval_verify")
public class Wform_contractapproval_verifyEntity {

	/**
     * 主键
     */
	@TableId("F_ID")
	private String id;
	/**
     * 流程编码
     */
	@TableField("F_FLOWED")
	private String flowid;
	/**
     * 流程标题
     */
	@TableField("F_FLOTILLA")
	private String flowtitle;
	/**
     * 紧急程度
     */
	@TableField("F_FLOWERING")
	private Integer flowurgent;
	/**
     * 编号
     */
	@TableField("F_BILLNO")
	private String billno;
	/**
     * 甲方单位
     */
	@TableField("F_FIRSTPARTYUNIT")
	private String firstpartyunit;
	/**
     * 乙方单位
     */
	@TableField("F_SECONDPARTYUNIT")
	private String secondpartyunit;
	/**
     * 甲方经办人
     */
	@TableField("F_FIRSTPARTYPERSON")
	private String firstpartyperson;
	/**
     * 乙方经办人
     */
	@TableField("F_SECONDPARTYPERSON")
	private String secondpartyperson;
	/**
     * 甲方联系方式
     */
	@TableField("F_FIRSTPARTYCONTACT")
	private String firstpartycontact;
	/**
     * 乙方联系方式
     */
	@TableField("F_SECONDPARTYCONTACT")
	private String secondpartycontact;
	/**
     * 合同名称
     */
	@TableField("F_CONTRACTNAME")
	private String contractname;
	/**
     * 合同类别
     */
	@TableField("F_CONTRACTCLASS")
	private String contractclass;
	/**
     * 合同种类
     */
	@TableField("F_CONTRACTTYPE")
	private String contracttype;
	/**
     * 合同序号
     */
	@TableField("F_CONTRACTID")
	private String contractid;
	/**
     * 业务员
     */
	@TableField("F_BUSINESSPERSON")
	private String businessperson;
	/**
     * 合同额
     */
	@TableField("F_INCOMEAMOUNT")
	private BigDecimal incomeamount;
	/**
     * 录入人
     */
	@TableField("F_INPUTPERSON")
	private String inputperson;
	/**
     * 合同附件
     */
	@TableField("F_FILEJSON")
	private String filejson;
	/**
     * 首要涵盖主体
     */
	@TableField("F_PRIMARYCOVERAGE")
	private String primarycoverage;
	/**
     * 合同描述
     */
	@TableField("F_DESCRIPTION")
	private String description;
	/**
     * 签订日期
     */
	@TableField("F_SIGNINGDATE")
	private Date signingdate;
	/**
     * 有效期限（开始日期）
     */
	@TableField("F_STARTDATE")
	private Date startdate;
	/**
     * 有效期限（结束日期）
     */
	@TableField("F_ENDDATE")
	private Date enddate;
	/**
     * 合同总金额
     */
	@TableField("F_CONTRACT_AMOUNT")
	private BigDecimal contractAmount;
	/**
     * 是否需要支付预付款
     */
	@TableField("F_NEED_PAY_ADVANCE")
	private Integer needPayAdvance;

}
