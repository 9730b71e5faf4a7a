/*
 * Maps one row of the visit_photo table to a MyBatis-Plus entity, with each field bound to its
 * upper-case column by annotation and Lombok @Data generating getters, setters, equals, hashCode
 * and toString.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("visit_photo")
public class VisitPhotoEntity {

    /**
     * No IdType is given, so the id follows the globally configured id strategy.
     */
    @TableId("ID")
    private String id;
    @TableField("FOLLOW_UP_ID")
    private String followUpId;
    @TableField("FILE_ID")
    private String fileId;
    @TableField("NAME")
    private String name;
    @TableField("URL")
    private String url;
    @TableField("FILE_SIZE")
    private Double fileSize;
    @TableField("SORT_CODE")
    private Long sortCode;
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    @TableField("DELETE_TIME")
    private Date deleteTime;
    @TableField("DELETE_MARK")
    private Integer deleteMark;
    /**
     * Both LAST_MODIFY fields are marked for automatic fill on update only.
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * Both CREATOR fields are marked for automatic fill on insert only.
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    @TableField("ENABLED_MARK")
    private String enabledMark;
}
