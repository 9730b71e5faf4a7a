/*
 * Maps one row of OA_BEFORE_SALE_BID_REVIEW for MyBatis-Plus: a bid review tied to a before-sale
 * record through BEFORE_SALE_ID, holding several text descriptions. Its creator fields carry no
 * fill strategy, unlike the support-list entity, so they are stored only as set on the object.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 售前投标评审表
 */
@Data
@TableName("OA_BEFORE_SALE_BID_REVIEW")
public class OaBeforeSaleBidReviewEntity {

    @TableId("ID")
    private String id;

    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    @TableField("CREATOR_TIME")
    private Date creatorTime;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("BEFORE_SALE_ID")
    private String beforeSaleId;

    @TableField("BEFORE_SALE_CREATOR_USER_ID")
    private String beforeSaleCreatorUserId;

    @TableField("LOSE_DESCRIPTION")
    private String loseDescription;

    @TableField("PRE_LOSE_DESCRIPTION")
    private String preLoseDescription;

    @TableField("PRE_REVIEW_DESCRIPTION")
    private String preReviewDescription;

}
