/*
 * Notice detail view with title, body text, attached files, related product and creator;
 * creatorTime is held as a Long.
 */
package com.zenrelix.system.message.model.message;

import lombok.Data;

/**
 * 公告详情
 */
@Data
public class NoticeInfoVO {

    private String id;

    private String title;

    private String bodyText;

    private String files;

    private String productId;

    private String productName;

    private Long creatorTime;

    private String creatorUser;
}
