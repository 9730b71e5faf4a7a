/*
 * Maps one row of the RK_SALE_COMPANY_PERSON table, linking a company and a sale company to a
 * contract contact person by ID and name, with status, remark and audit columns. MyBatis-Plus
 * reads the annotations to bind each field to its upper-case column, with ID as primary key.
 * Creator fields are flagged for fill on insert and the last-modify ID and time on update, while
 * the last-modify user name, the delete fields and the enabled mark carry no fill flag and must be
 * set by the caller.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("RK_SALE_COMPANY_PERSON")
public class RkSaleCompanyPersonEntity {

    /**
     * 主键ID
     */
    @TableId("ID")
    private String id;

    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;
    
    /**
     * 销售公司ID
     */
    @TableField("SALE_COMPANY_ID")
    private String saleCompanyId;
    
    /**
     * 合同联系人id
     */
    @TableField("CONTRACT_PERSON_ID")
    private String contractPersonId;
    
    /**
     * 合同联系人名称
     */
    @TableField("CONTRACT_PERSON_NAME")
    private String contractPersonName;
    
    /**
     * 状态
     */
    @TableField("STATUS")
    private String status;
    
    /**
     * 备注
     */
    @TableField("REMARK")
    private String remark;

    /**
     * 最后修改人员名称
     */
    @TableField("LAST_MODIFY_USER_NAME")
    private String lastModifyUserName;

    /**
     * 创建人员
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 最后修改人员
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 删除人员
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 有效标识
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
}
