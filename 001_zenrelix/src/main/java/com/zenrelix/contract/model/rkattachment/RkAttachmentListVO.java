package com.zenrelix.contract.model.rkattachment;

import lombok.Data;

import java.util.Date;

/**
 * 附件 列表
 */
@Data
public class RkAttachmentListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 合同id
     */
    private String contractId;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 发票id
     */
    private String invoiceId;

    /**
     * 计划id
     */
    private String planId;

    /**
     * 关联业务id
     */
    private String objId;

    /**
     * 文件id
     */
    private String fileId;

    /**
     * 文件名称
     */
    private String name;

    /**
     * 文件地址
     */
    private String url;

    /**
     * 文件类型
     */
    private String fileType;

    /**
     * 二级文件路径
     */
    private String secondFilePath;

    /**
     * 文件大小
     */
    private Double fileSize;

    /**
     * 文件类型名称
     */
    private String fileTypeName;

    /**
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 有效标志
     */
    private Integer enabledMark;
}
