/*
 * Maps one row of the RK_SALE_PLAN table through MyBatis-Plus: a yearly sales plan for one
 * salesperson, tied to a template, their department and company, with target figures for revenue,
 * signed contracts, collections, margin and converted opportunities. Only the template, year and
 * salesperson fields carry @CompareField, each under its own field name. Creator fields are filled
 * by MyBatis-Plus only on insert and last-modifier fields only on update; the delete fields and
 * the enabled flag have no fill rule, so callers must set them.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.meeting.model.modifylog.CompareField;
import lombok.Data;

import java.util.Date;

@Data
@TableName("RK_SALE_PLAN")
public class RkSalePlanEntity{

    /**
     * 主键Id
    */
    @TableId("ID")
    private String id;

    /**
     * 模板ID
    */
    @TableField("TEMPLATE_ID")
    @CompareField("templateId")
    private String templateId;

    /**
     * 年份
    */
    @TableField("PLAN_YEAR")
    @CompareField("planYear")
    private Date planYear;

    /**
     * 销售员工ID
    */
    @TableField("SALE_USER_ID")
    @CompareField("saleUserId")
    private String saleUserId;

    /**
     * 销售人员部门ID
    */
    @TableField("USER_DEPARTMENT_ID")
    private String userDepartmentId;

    /**
     * 销售人员公司ID
    */
    @TableField("USER_COMPANY_ID")
    private String userCompanyId;

    /**
     * 销售收入
    */
    @TableField("SALES_AMOUNT")
    private String salesAmount;

    /**
     * 协议签订金额
    */
    @TableField("CONTRACT_AMOUNT")
    private String contractAmount;

    /**
     * 回款金额
    */
    @TableField("RETURNED_AMOUNT")
    private String returnedAmount;

    /**
     * 目标毛利额(元)
    */
    @TableField("TARGET_MARGIN")
    private String targetMargin;

    /**
     * 转化的商机金额
    */
    @TableField("SUCCESS_OPPORTUNITY_MONEY")
    private String successOpportunityMoney;

    /**
     * 转化的商机数量
    */
    @TableField("SUCCESS_OPPORTUNITY_AMOUNT")
    private String successOpportunityAmount;

    /**
     * 有效标志
    */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建人
    */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
    */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 最后修改人
    */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
    */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 删除人
    */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
    */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 公司ID
    */
    @TableField("COMPANY_ID")
    private String companyId;

}
