/*
 * Maps one row of the visit_follow_read table through MyBatis-Plus: each row records that a
 * follow-up, identified by followUpId, was read. The creator, creation time and enabled flag are
 * marked for insert-time auto-fill, so a caller normally sets only the id and followUpId before
 * inserting. equals, hashCode and toString cover all five fields.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

/**
 * 客户回访已读记录
 */
@TableName("visit_follow_read")
public class VisitFollowReadEntity {

    /**
     * id
     */
    @TableId("ID")
    private String id;

    /**
     * 回访id
     */
    @TableField("FOLLOW_UP_ID")
    private String followUpId;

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
     * 有效标志
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * Plain accessors. getCreatorTime returns the entity's own mutable Date, so changing it
     * changes this record and its hash.
     */
    public String getId() {
        return this.id;
    }

    public String getFollowUpId() {
        return this.followUpId;
    }

    /**
     * The creator user id is null on a new instance until the insert-time fill or setCreatorUserId
     * supplies it.
     */
    public String getCreatorUserId() {
        return this.creatorUserId;
    }

    public Date getCreatorTime() {
        return this.creatorTime;
    }

    /**
     * Null before insert unless it was set explicitly. Null and zero count as different values in
     * equals.
     */
    public Integer getEnabledMark() {
        return this.enabledMark;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * No check is made that the follow-up exists. Any string, or null, is stored as given.
     */
    public void setFollowUpId(String followUpId) {
        this.followUpId = followUpId;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public void setCreatorTime(Date creatorTime) {
        this.creatorTime = creatorTime;
    }

    public void setEnabledMark(Integer enabledMark) {
        this.enabledMark = enabledMark;
    }

    /**
     * Compares all five fields, starting with enabledMark. Two read records for the same follow-up
     * and creator are still unequal when their ids or creation times differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VisitFollowReadEntity)) return false;
        final VisitFollowReadEntity other = (VisitFollowReadEntity) o;
        // The reversed canEqual call keeps the result symmetric if a subclass narrows what it
        // matches.
        if (!other.canEqual((Object) this)) return false;
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$followUpId = this.getFollowUpId();
        final Object other$followUpId = other.getFollowUpId();
        if (this$followUpId == null ? other$followUpId != null : !this$followUpId.equals(other$followUpId))
            return false;
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId))
            return false;
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof VisitFollowReadEntity;
    }

    /**
     * Uses the same multiply-by-59 scheme as the evaluation entity, adding 43 for each null field.
     * It covers exactly the fields that equals compares.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $followUpId = this.getFollowUpId();
        result = result * PRIME + ($followUpId == null ? 43 : $followUpId.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        // Overflow wraps silently, and negative results are normal.
        return result;
    }

    /**
     * Prints all five fields, with null fields shown as "null".
     */
    @Override
    public String toString() {
        return "VisitFollowReadEntity(id=" + this.getId() + ", followUpId=" + this.getFollowUpId() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ", enabledMark=" + this.getEnabledMark() + ")";
    }
}
