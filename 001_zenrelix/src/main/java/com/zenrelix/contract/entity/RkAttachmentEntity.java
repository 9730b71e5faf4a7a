package com.zenrelix.contract.entity;

import java.util.Date;
import com.zenrelix.contract.model.rkattachment.RkAttachmentInfoVO;
import java.util.List;
import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 附件表
 *
 */
@Data
@TableName("RK_ATTACHMENT")
public class RkAttachmentEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 项目id
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 计划id
     */
    @TableField("PLAN_ID")
    private String planId;

    /**
     * 发票id
     */
    @TableField("INVOICE_ID")
    private String invoiceId;

    /**
     * 业务对象id
     */
    @TableField("OBJ_ID")
    private String objId;

    /**
     * 附件类型
     */
    @TableField("FILE_TYPE")
    private String fileType;

    /**
     * 文件id
     */
    @TableField("FILE_ID")
    private String fileId;

    /**
     * 文件名称
     */
    @TableField("NAME")
    private String name;

    /**
     * 文件地址
     */
    @TableField("URL")
    private String url;

    /**
     * 文件大小
     */
    @TableField("FILE_SIZE")
    private Double fileSize;

    /**
     * 二级目录
     */
    @TableField("SECOND_FILE_PATH")
    private String secondFilePath;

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
     * 附件信息
     */
    @TableField(exist = false)
    private List<RkAttachmentInfoVO> attachmentEntityList;
}
