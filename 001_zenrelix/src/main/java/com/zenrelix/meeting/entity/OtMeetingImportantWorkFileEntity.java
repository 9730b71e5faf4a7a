package com.zenrelix.meeting.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 本周重要工作文件
 *
 */
@Data
@TableName("ot_meeting_important_work_file")
public class OtMeetingImportantWorkFileEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 上传年份
     */
    @TableField("UPLOAD_YEAR")
    private String uploadYear;

    /**
     * 上传周数
     */
    @TableField("UPLOAD_WEEEK")
    private String uploadWeeek;


    /**
     * 上传时间
     */
    @TableField("UPLOAD_TIME")
    private Date uploadTime;


    /**
     * 文件名称
     */
    @TableField("FILE_NAME")
    private String fileName;

    /**
     * 文件类型
     */
    @TableField("FILE_TYPE")
    private String fileType;

    /**
     * 文件大小
     */
    @TableField("FILE_SIZE")
    private Double fileSize;

    /**
     * 文件描述
     */
    @TableField("FILE_REMARK")
    private String fileRemark;

    /**
     * 文件地址
     */
    @TableField("FILE_URL")
    private String fileUrl;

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
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;


    /**
     * 修改时间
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


}
