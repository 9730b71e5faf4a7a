/*
 * Maps one row of the visit_follow_evaluate table through MyBatis-Plus: the ID column is the
 * primary key and every other field is bound to the column named in its annotation. A record holds
 * a customer's evaluation tied to a follow-up, and optionally to an inspection and a telephone
 * follow-up record, through their string ids. It carries an overall score and three category
 * scores (service attitude, professional skills, problem handling), all stored as strings. The
 * creation time and enabled flag are marked for MyBatis-Plus insert-time auto-fill, while the
 * other audit fields are left to callers. equals, hashCode and toString all cover every field, so
 * two instances match only when every column value matches.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

/**
 * 回访客户评价记录
 */
@TableName("visit_follow_evaluate")
public class VisitFollowEvaluateEntity {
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
     * 关联质检id
     */
    @TableField("INSPECT_ID")
    private String inspectId;

    /**
     * 电话回访记录id
     */
    @TableField("TELEPHONE_FOLLOW_ID")
    private String telephoneFollowId;

    /**
     * 内容
     */
    @TableField("CONTENT")
    private String content;

    /**
     * 评分
     */
    @TableField("SCORE")
    private String score;

    /**
     * 昵称
     */
    @TableField("NICK_NAME")
    private String nickName;

    /**
     * 评价类型
     */
    @TableField("EVALUATE_TYPE")
    private String evaluateType;

    /**
     * 客户Id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 客户名称
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;

    /**
     * 产品评分
     */
    @TableField("PRODUCT_SCORE")
    private String productScore;

    /**
     * 产品评价
     */
    @TableField("PRODUCT_EVALUATE")
    private String productEvaluate;

    /**
     * 服务态度
     */
    @TableField("SERVICE_ATTITUDE_SCORE")
    private String serviceAttitudeScore;

    /**
     * 专业技能
     */
    @TableField("PROFESSIONAL_SKILLS_SCORE")
    private String professionalSkillsScore;

    /**
     * 问题处理
     */
    @TableField("PROBLEM_HANDLING_SCORE")
    private String problemHandlingScore;

    /**
     * 用户id
     */
    @TableField("USER_ID")
    private String userId;

    /**
     * 评价时间
     */
    @TableField("EVALUATION_TIME")
    private Date evaluationTime;

    /**
     * 修改人
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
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
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * Each getter returns the field itself, so a Date returned here is the entity's own mutable
     * instance. Changing it changes this entity's state and its hashCode.
     */
    public String getId() {
        return this.id;
    }

    public String getFollowUpId() {
        return this.followUpId;
    }

    public String getInspectId() {
        return this.inspectId;
    }

    public String getTelephoneFollowId() {
        return this.telephoneFollowId;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * The overall score is kept as text. Nothing in this class checks its format or range, so
     * callers that sort or average scores must parse the value and handle null or non-numeric
     * strings themselves.
     */
    public String getScore() {
        return this.score;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getEvaluateType() {
        return this.evaluateType;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    /**
     * The product score is text like the other scores, and it sits beside the free-text product
     * evaluation returned by getProductEvaluate.
     */
    public String getProductScore() {
        return this.productScore;
    }

    public String getProductEvaluate() {
        return this.productEvaluate;
    }

    public String getServiceAttitudeScore() {
        return this.serviceAttitudeScore;
    }

    public String getProfessionalSkillsScore() {
        return this.professionalSkillsScore;
    }

    public String getProblemHandlingScore() {
        return this.problemHandlingScore;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * The evaluation time is separate from creatorTime. It carries no fill annotation, so it stays
     * null unless a caller sets it.
     */
    public Date getEvaluationTime() {
        return this.evaluationTime;
    }

    public String getLastModifyUserId() {
        return this.lastModifyUserId;
    }

    public Date getLastModifyTime() {
        return this.lastModifyTime;
    }

    public String getCreatorUserId() {
        return this.creatorUserId;
    }

    /**
     * The creation time is null on a new instance until setCreatorTime is called or the
     * insert-time fill supplies a value.
     */
    public Date getCreatorTime() {
        return this.creatorTime;
    }

    /**
     * The flag is an Integer rather than an int, so it can be null before insert. A null and a
     * zero flag are different values for equals and hashCode.
     */
    public Integer getEnabledMark() {
        return this.enabledMark;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * The setters do no validation and accept null. Changing any field while the instance is a key
     * in a HashMap or an element of a HashSet changes its hash and strands it in the wrong bucket.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setFollowUpId(String followUpId) {
        this.followUpId = followUpId;
    }

    public void setInspectId(String inspectId) {
        this.inspectId = inspectId;
    }

    public void setTelephoneFollowId(String telephoneFollowId) {
        this.telephoneFollowId = telephoneFollowId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Any string is accepted here, including an empty string or a non-numeric one. Validation has
     * to happen before this call.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setEvaluateType(String evaluateType) {
        this.evaluateType = evaluateType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setProductScore(String productScore) {
        this.productScore = productScore;
    }

    public void setProductEvaluate(String productEvaluate) {
        this.productEvaluate = productEvaluate;
    }

    public void setServiceAttitudeScore(String serviceAttitudeScore) {
        this.serviceAttitudeScore = serviceAttitudeScore;
    }

    public void setProfessionalSkillsScore(String professionalSkillsScore) {
        this.professionalSkillsScore = professionalSkillsScore;
    }

    public void setProblemHandlingScore(String problemHandlingScore) {
        this.problemHandlingScore = problemHandlingScore;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEvaluationTime(Date evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public void setLastModifyUserId(String lastModifyUserId) {
        this.lastModifyUserId = lastModifyUserId;
    }

    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    /**
     * Setting a value here before insert gives the creation time explicitly, instead of leaving it
     * to the insert-time fill.
     */
    public void setCreatorTime(Date creatorTime) {
        this.creatorTime = creatorTime;
    }

    /**
     * The enabled flag is one of the two insert-filled columns, and this setter lets a caller give
     * it a value directly.
     */
    public void setEnabledMark(Integer enabledMark) {
        this.enabledMark = enabledMark;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Two instances are equal only when all 23 fields match. Two loads of the same row compare
     * unequal once either copy has been edited, for example when lastModifyTime differs.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference: equal at once, with no field comparisons.
        if (o == this) return true;
        // The instanceof test also returns false for a null argument, so no null check is needed
        // before the cast.
        if (!(o instanceof VisitFollowEvaluateEntity)) return false;
        final VisitFollowEvaluateEntity other = (VisitFollowEvaluateEntity) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass overrides
        // canEqual to refuse plain instances.
        if (!other.canEqual((Object) this)) return false;
        // The enabled flag is compared first, in the same order that hashCode folds it in.
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        // This pattern is null-safe: two nulls count as equal, and one null against a value counts
        // as unequal.
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Matching ids are not enough. A record with the same id but a different content or score
        // still compares unequal.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$followUpId = this.getFollowUpId();
        final Object other$followUpId = other.getFollowUpId();
        if (this$followUpId == null ? other$followUpId != null : !this$followUpId.equals(other$followUpId))
            return false;
        final Object this$inspectId = this.getInspectId();
        final Object other$inspectId = other.getInspectId();
        if (this$inspectId == null ? other$inspectId != null : !this$inspectId.equals(other$inspectId)) return false;
        final Object this$telephoneFollowId = this.getTelephoneFollowId();
        final Object other$telephoneFollowId = other.getTelephoneFollowId();
        if (this$telephoneFollowId == null ? other$telephoneFollowId != null : !this$telephoneFollowId.equals(other$telephoneFollowId))
            return false;
        final Object this$content = this.getContent();
        final Object other$content = other.getContent();
        // Scores are compared as strings, so "5" and "5.0" are unequal even though they read as
        // the same number.
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
        final Object this$score = this.getScore();
        final Object other$score = other.getScore();
        if (this$score == null ? other$score != null : !this$score.equals(other$score)) return false;
        final Object this$nickName = this.getNickName();
        final Object other$nickName = other.getNickName();
        if (this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName)) return false;
        final Object this$evaluateType = this.getEvaluateType();
        final Object other$evaluateType = other.getEvaluateType();
        if (this$evaluateType == null ? other$evaluateType != null : !this$evaluateType.equals(other$evaluateType))
            return false;
        final Object this$customerId = this.getCustomerId();
        final Object other$customerId = other.getCustomerId();
        if (this$customerId == null ? other$customerId != null : !this$customerId.equals(other$customerId))
            return false;
        final Object this$customerName = this.getCustomerName();
        final Object other$customerName = other.getCustomerName();
        if (this$customerName == null ? other$customerName != null : !this$customerName.equals(other$customerName))
            return false;
        final Object this$productScore = this.getProductScore();
        final Object other$productScore = other.getProductScore();
        if (this$productScore == null ? other$productScore != null : !this$productScore.equals(other$productScore))
            return false;
        final Object this$productEvaluate = this.getProductEvaluate();
        final Object other$productEvaluate = other.getProductEvaluate();
        if (this$productEvaluate == null ? other$productEvaluate != null : !this$productEvaluate.equals(other$productEvaluate))
            return false;
        final Object this$serviceAttitudeScore = this.getServiceAttitudeScore();
        final Object other$serviceAttitudeScore = other.getServiceAttitudeScore();
        if (this$serviceAttitudeScore == null ? other$serviceAttitudeScore != null : !this$serviceAttitudeScore.equals(other$serviceAttitudeScore))
            return false;
        final Object this$professionalSkillsScore = this.getProfessionalSkillsScore();
        final Object other$professionalSkillsScore = other.getProfessionalSkillsScore();
        if (this$professionalSkillsScore == null ? other$professionalSkillsScore != null : !this$professionalSkillsScore.equals(other$professionalSkillsScore))
            return false;
        final Object this$problemHandlingScore = this.getProblemHandlingScore();
        final Object other$problemHandlingScore = other.getProblemHandlingScore();
        if (this$problemHandlingScore == null ? other$problemHandlingScore != null : !this$problemHandlingScore.equals(other$problemHandlingScore))
            return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$evaluationTime = this.getEvaluationTime();
        final Object other$evaluationTime = other.getEvaluationTime();
        // Date.equals compares millisecond timestamps, so two times that differ only in
        // milliseconds are unequal.
        if (this$evaluationTime == null ? other$evaluationTime != null : !this$evaluationTime.equals(other$evaluationTime))
            return false;
        final Object this$lastModifyUserId = this.getLastModifyUserId();
        final Object other$lastModifyUserId = other.getLastModifyUserId();
        if (this$lastModifyUserId == null ? other$lastModifyUserId != null : !this$lastModifyUserId.equals(other$lastModifyUserId))
            return false;
        final Object this$lastModifyTime = this.getLastModifyTime();
        final Object other$lastModifyTime = other.getLastModifyTime();
        if (this$lastModifyTime == null ? other$lastModifyTime != null : !this$lastModifyTime.equals(other$lastModifyTime))
            return false;
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId))
            return false;
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        // Reached only when every one of the 23 fields has matched.
        return true;
    }

    /**
     * Always true for this class and any subclass. A subclass can override it to stop matching
     * plain instances, which equals checks in reverse above.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof VisitFollowEvaluateEntity;
    }

    /**
     * The hash is built from the same fields that equals compares, so equal instances always get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        // Each step multiplies by 59 and then adds the field's hash. A null field adds 43 so that
        // nulls still shift the result.
        final int PRIME = 59;
        int result = 1;
        final Object $enabledMark = this.getEnabledMark();
        // Worked example: with enabledMark null, the result becomes 1*59+43 = 102. If the id is
        // "a" (hash 97), the next step gives 102*59+97 = 6115.
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $followUpId = this.getFollowUpId();
        result = result * PRIME + ($followUpId == null ? 43 : $followUpId.hashCode());
        final Object $inspectId = this.getInspectId();
        result = result * PRIME + ($inspectId == null ? 43 : $inspectId.hashCode());
        final Object $telephoneFollowId = this.getTelephoneFollowId();
        result = result * PRIME + ($telephoneFollowId == null ? 43 : $telephoneFollowId.hashCode());
        final Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        final Object $score = this.getScore();
        result = result * PRIME + ($score == null ? 43 : $score.hashCode());
        final Object $nickName = this.getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        final Object $evaluateType = this.getEvaluateType();
        result = result * PRIME + ($evaluateType == null ? 43 : $evaluateType.hashCode());
        final Object $customerId = this.getCustomerId();
        result = result * PRIME + ($customerId == null ? 43 : $customerId.hashCode());
        final Object $customerName = this.getCustomerName();
        result = result * PRIME + ($customerName == null ? 43 : $customerName.hashCode());
        final Object $productScore = this.getProductScore();
        result = result * PRIME + ($productScore == null ? 43 : $productScore.hashCode());
        final Object $productEvaluate = this.getProductEvaluate();
        result = result * PRIME + ($productEvaluate == null ? 43 : $productEvaluate.hashCode());
        final Object $serviceAttitudeScore = this.getServiceAttitudeScore();
        result = result * PRIME + ($serviceAttitudeScore == null ? 43 : $serviceAttitudeScore.hashCode());
        final Object $professionalSkillsScore = this.getProfessionalSkillsScore();
        result = result * PRIME + ($professionalSkillsScore == null ? 43 : $professionalSkillsScore.hashCode());
        final Object $problemHandlingScore = this.getProblemHandlingScore();
        result = result * PRIME + ($problemHandlingScore == null ? 43 : $problemHandlingScore.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $evaluationTime = this.getEvaluationTime();
        // A Date's hash comes from its millisecond value, so two times that equals treats as equal
        // hash the same.
        result = result * PRIME + ($evaluationTime == null ? 43 : $evaluationTime.hashCode());
        final Object $lastModifyUserId = this.getLastModifyUserId();
        result = result * PRIME + ($lastModifyUserId == null ? 43 : $lastModifyUserId.hashCode());
        final Object $lastModifyTime = this.getLastModifyTime();
        result = result * PRIME + ($lastModifyTime == null ? 43 : $lastModifyTime.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        // The running int silently overflows and wraps around. Negative results are normal and
        // harmless for hashing.
        return result;
    }

    /**
     * Prints every field in declaration order, with null fields shown as "null".
     */
    @Override
    public String toString() {
        // The output includes customer names, nicknames and free-text content, so any log that
        // prints this entity records that data in full.
        return "VisitFollowEvaluateEntity(id=" + this.getId() + ", followUpId=" + this.getFollowUpId() + ", inspectId=" + this.getInspectId() + ", telephoneFollowId=" + this.getTelephoneFollowId() + ", content=" + this.getContent() + ", score=" + this.getScore() + ", nickName=" + this.getNickName() + ", evaluateType=" + this.getEvaluateType() + ", customerId=" + this.getCustomerId() + ", customerName=" + this.getCustomerName() + ", productScore=" + this.getProductScore() + ", productEvaluate=" + this.getProductEvaluate() + ", serviceAttitudeScore=" + this.getServiceAttitudeScore() + ", professionalSkillsScore=" + this.getProfessionalSkillsScore() + ", problemHandlingScore=" + this.getProblemHandlingScore() + ", userId=" + this.getUserId() + ", evaluationTime=" + this.getEvaluationTime() + ", lastModifyUserId=" + this.getLastModifyUserId() + ", lastModifyTime=" + this.getLastModifyTime() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ", enabledMark=" + this.getEnabledMark() + ", description=" + this.getDescription() + ")";
    }
}
