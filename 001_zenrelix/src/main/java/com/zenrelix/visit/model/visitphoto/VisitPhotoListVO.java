/*
 * Lombok @Data row for photo lists, with the same fields and types as VisitPhotoInfoVO, one photo
 * per instance.
 */
package com.zenrelix.visit.model.visitphoto;

import lombok.Data;

import java.util.Date;

/**
 * 拜访照片列表
 */
@Data
public class VisitPhotoListVO {
    private String id;

    private String followUpId;

    private String fileId;

    private String name;

    private String url;

    private Double fileSize;

    private Long sortCode;

    private String deleteUserId;

    private Date deleteTime;

    private Integer deleteMark;

    private String lastModifyUserId;

    private Date lastModifyTime;

    private String creatorUserId;

    private Date creatorTime;

    private String enabledMark;
}
