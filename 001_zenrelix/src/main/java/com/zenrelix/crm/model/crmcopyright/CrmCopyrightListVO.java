package com.zenrelix.crm.model.crmcopyright;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * A subclass that overrides a getter changes what equals, hashCode and toString see, since all
 * three read fields through the getters and not directly.
 */
public class CrmCopyrightListVO {
    /**
     * id
     */
    private String id;

    /**
     * 产品名称
     */
    @JsonProperty("productIds")
    private String productIds;

    /**
     * 软件名称
     */
    @JsonProperty("softwareName")
    private String softwareName;

    /**
     * 版权拥有者
     */
    @JsonProperty("copyrightOwner")
    private String copyrightOwner;

    /**
     * 证书号
     */
    @JsonProperty("issueNumber")
    private String issueNumber;

    /**
     * 发证日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("issueDate")
    private Date issueDate;

    /**
     * 著作权数量
     */
    @JsonProperty("copyrightCount")
    private String copyrightCount;

    /**
     * 入库编号
     */
    @JsonProperty("storageNumber")
    private String storageNumber;

    /**
     * 取得方式
     */
    @JsonProperty("rightsGetMethodId")
    private String rightsGetMethodId;

    /**
     * 权力范围
     */
    @JsonProperty("rightsRangeIds")
    private String rightsRangeIds;

    /**
     * 开发部门经理id
     */
    @JsonProperty("developmentManagerId")
    private String developmentManagerId;

    /**
     * 开发完成日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("developmentCompletionDate")
    private Date developmentCompletionDate;

    /**
     * 发表日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("publicationDate")
    private Date publicationDate;

    /**
     * 登记号
     */
    @JsonProperty("registrationNo")
    private String registrationNo;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 创建用户关联Id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 最后修改用户关联Id
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 单位id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 单位名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * Kept as one opaque string under the JSON key "attachments"; nothing in this class splits or
     * checks its content.
     */
    @JsonProperty("attachments")
    private String attachments;

    /**
     * Free text kept beside attachments; this class sets no allowed values for it, and it takes
     * part in equals and hashCode like every other field.
     */
    @JsonProperty("attachmentsStatus")
    private String attachmentsStatus;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    public String getId() {
        return this.id;
    }

    public String getProductIds() {
        return this.productIds;
    }

    public String getSoftwareName() {
        return this.softwareName;
    }

    public String getCopyrightOwner() {
        return this.copyrightOwner;
    }

    public String getIssueNumber() {
        return this.issueNumber;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it changes this object,
     * including its equals and hashCode results.
     */
    public Date getIssueDate() {
        return this.issueDate;
    }

    /**
     * The count is held as text, so no numeric range check or arithmetic happens in this class.
     */
    public String getCopyrightCount() {
        return this.copyrightCount;
    }

    public String getStorageNumber() {
        return this.storageNumber;
    }

    public String getRightsGetMethodId() {
        return this.rightsGetMethodId;
    }

    /**
     * Returned exactly as stored; the class never splits the string into separate ids, despite the
     * plural name.
     */
    public String getRightsRangeIds() {
        return this.rightsRangeIds;
    }

    public String getDevelopmentManagerId() {
        return this.developmentManagerId;
    }

    public Date getDevelopmentCompletionDate() {
        return this.developmentCompletionDate;
    }

    public Date getPublicationDate() {
        return this.publicationDate;
    }

    public String getRegistrationNo() {
        return this.registrationNo;
    }

    public String getEnabledMark() {
        return this.enabledMark;
    }

    public String getCreatorUserId() {
        return this.creatorUserId;
    }

    public Date getCreatorTime() {
        return this.creatorTime;
    }

    public String getLastModifyUserId() {
        return this.lastModifyUserId;
    }

    public Date getLastModifyTime() {
        return this.lastModifyTime;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getAttachments() {
        return this.attachments;
    }

    public String getAttachmentsStatus() {
        return this.attachmentsStatus;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Unannotated, unlike the other setters; deserialisation still binds "id" by the setter name.
     */
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("productIds")
    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    @JsonProperty("softwareName")
    public void setSoftwareName(String softwareName) {
        this.softwareName = softwareName;
    }

    @JsonProperty("copyrightOwner")
    public void setCopyrightOwner(String copyrightOwner) {
        this.copyrightOwner = copyrightOwner;
    }

    @JsonProperty("issueNumber")
    public void setIssueNumber(String issueNumber) {
        this.issueNumber = issueNumber;
    }

    /**
     * The pattern on the setter applies when JSON is read: an incoming string is parsed as
     * year-month-day in GMT+8, so the stored Date is midnight of that day in GMT+8, not in the
     * server's zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("issueDate")
    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    @JsonProperty("copyrightCount")
    public void setCopyrightCount(String copyrightCount) {
        this.copyrightCount = copyrightCount;
    }

    @JsonProperty("storageNumber")
    public void setStorageNumber(String storageNumber) {
        this.storageNumber = storageNumber;
    }

    @JsonProperty("rightsGetMethodId")
    public void setRightsGetMethodId(String rightsGetMethodId) {
        this.rightsGetMethodId = rightsGetMethodId;
    }

    @JsonProperty("rightsRangeIds")
    public void setRightsRangeIds(String rightsRangeIds) {
        this.rightsRangeIds = rightsRangeIds;
    }

    @JsonProperty("developmentManagerId")
    public void setDevelopmentManagerId(String developmentManagerId) {
        this.developmentManagerId = developmentManagerId;
    }

    /**
     * Same date-only reading as issueDate: any time of day is not kept once the value comes from
     * JSON.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("developmentCompletionDate")
    public void setDevelopmentCompletionDate(Date developmentCompletionDate) {
        this.developmentCompletionDate = developmentCompletionDate;
    }

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("publicationDate")
    public void setPublicationDate(Date publicationDate) {
        this.publicationDate = publicationDate;
    }

    @JsonProperty("registrationNo")
    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    @JsonProperty("enabledMark")
    public void setEnabledMark(String enabledMark) {
        this.enabledMark = enabledMark;
    }

    @JsonProperty("creatorUserId")
    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    /**
     * creatorTime also uses the date-only pattern, so when it is written out to JSON the hour,
     * minute and second are dropped and only the GMT+8 calendar day remains.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    public void setCreatorTime(Date creatorTime) {
        this.creatorTime = creatorTime;
    }

    @JsonProperty("lastModifyUserId")
    public void setLastModifyUserId(String lastModifyUserId) {
        this.lastModifyUserId = lastModifyUserId;
    }

    /**
     * Like creatorTime, the last modification time loses its time of day in JSON, so two changes
     * on the same GMT+8 day serialise to the same string.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    @JsonProperty("companyId")
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @JsonProperty("companyName")
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @JsonProperty("attachments")
    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    @JsonProperty("attachmentsStatus")
    public void setAttachmentsStatus(String attachmentsStatus) {
        this.attachmentsStatus = attachmentsStatus;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns true only when every one of the 24 fields matches; a null field matches only another
     * null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof CrmCopyrightListVO)) return false;
        final CrmCopyrightListVO other = (CrmCopyrightListVO) o;
        // Asking the other object's canEqual keeps the result symmetric when a subclass overrides
        // canEqual to reject plain instances of this class.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each field uses the same null-safe test: if this side is null, the other must be null
        // too; otherwise String or Date equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$productIds = this.getProductIds();
        final Object other$productIds = other.getProductIds();
        if (this$productIds == null ? other$productIds != null : !this$productIds.equals(other$productIds))
            return false;
        final Object this$softwareName = this.getSoftwareName();
        final Object other$softwareName = other.getSoftwareName();
        if (this$softwareName == null ? other$softwareName != null : !this$softwareName.equals(other$softwareName))
            return false;
        final Object this$copyrightOwner = this.getCopyrightOwner();
        final Object other$copyrightOwner = other.getCopyrightOwner();
        if (this$copyrightOwner == null ? other$copyrightOwner != null : !this$copyrightOwner.equals(other$copyrightOwner))
            return false;
        final Object this$issueNumber = this.getIssueNumber();
        final Object other$issueNumber = other.getIssueNumber();
        if (this$issueNumber == null ? other$issueNumber != null : !this$issueNumber.equals(other$issueNumber))
            return false;
        final Object this$issueDate = this.getIssueDate();
        final Object other$issueDate = other.getIssueDate();
        // Date equality compares milliseconds, so two dates that print the same yyyy-MM-dd can
        // still differ here and make the objects unequal.
        if (this$issueDate == null ? other$issueDate != null : !this$issueDate.equals(other$issueDate)) return false;
        final Object this$copyrightCount = this.getCopyrightCount();
        final Object other$copyrightCount = other.getCopyrightCount();
        if (this$copyrightCount == null ? other$copyrightCount != null : !this$copyrightCount.equals(other$copyrightCount))
            return false;
        final Object this$storageNumber = this.getStorageNumber();
        final Object other$storageNumber = other.getStorageNumber();
        if (this$storageNumber == null ? other$storageNumber != null : !this$storageNumber.equals(other$storageNumber))
            return false;
        final Object this$rightsGetMethodId = this.getRightsGetMethodId();
        final Object other$rightsGetMethodId = other.getRightsGetMethodId();
        if (this$rightsGetMethodId == null ? other$rightsGetMethodId != null : !this$rightsGetMethodId.equals(other$rightsGetMethodId))
            return false;
        final Object this$rightsRangeIds = this.getRightsRangeIds();
        final Object other$rightsRangeIds = other.getRightsRangeIds();
        if (this$rightsRangeIds == null ? other$rightsRangeIds != null : !this$rightsRangeIds.equals(other$rightsRangeIds))
            return false;
        final Object this$developmentManagerId = this.getDevelopmentManagerId();
        final Object other$developmentManagerId = other.getDevelopmentManagerId();
        if (this$developmentManagerId == null ? other$developmentManagerId != null : !this$developmentManagerId.equals(other$developmentManagerId))
            return false;
        final Object this$developmentCompletionDate = this.getDevelopmentCompletionDate();
        final Object other$developmentCompletionDate = other.getDevelopmentCompletionDate();
        if (this$developmentCompletionDate == null ? other$developmentCompletionDate != null : !this$developmentCompletionDate.equals(other$developmentCompletionDate))
            return false;
        final Object this$publicationDate = this.getPublicationDate();
        final Object other$publicationDate = other.getPublicationDate();
        if (this$publicationDate == null ? other$publicationDate != null : !this$publicationDate.equals(other$publicationDate))
            return false;
        final Object this$registrationNo = this.getRegistrationNo();
        final Object other$registrationNo = other.getRegistrationNo();
        if (this$registrationNo == null ? other$registrationNo != null : !this$registrationNo.equals(other$registrationNo))
            return false;
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark))
            return false;
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId))
            return false;
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        final Object this$lastModifyUserId = this.getLastModifyUserId();
        final Object other$lastModifyUserId = other.getLastModifyUserId();
        if (this$lastModifyUserId == null ? other$lastModifyUserId != null : !this$lastModifyUserId.equals(other$lastModifyUserId))
            return false;
        final Object this$lastModifyTime = this.getLastModifyTime();
        final Object other$lastModifyTime = other.getLastModifyTime();
        if (this$lastModifyTime == null ? other$lastModifyTime != null : !this$lastModifyTime.equals(other$lastModifyTime))
            return false;
        final Object this$companyId = this.getCompanyId();
        final Object other$companyId = other.getCompanyId();
        if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId)) return false;
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
            return false;
        final Object this$attachments = this.getAttachments();
        final Object other$attachments = other.getAttachments();
        if (this$attachments == null ? other$attachments != null : !this$attachments.equals(other$attachments))
            return false;
        final Object this$attachmentsStatus = this.getAttachmentsStatus();
        final Object other$attachmentsStatus = other.getAttachmentsStatus();
        if (this$attachmentsStatus == null ? other$attachmentsStatus != null : !this$attachmentsStatus.equals(other$attachmentsStatus))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        // Reached only after all 24 comparisons pass, in declaration order, with the first
        // mismatch returning false early.
        return true;
    }

    /**
     * Lets subclasses narrow which objects they accept as equal; equals calls it on the other
     * object, not on this one.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CrmCopyrightListVO;
    }

    /**
     * Folds the same 24 fields equals compares, so equal objects always get equal hashes; adding a
     * field to one method but not the other breaks that.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Worked example with id and productIds both null: 1 * 59 + 43 = 102, then 102 * 59 + 43 =
        // 6061 before softwareName is folded in.
        int result = 1;
        final Object $id = this.getId();
        // A null field adds the fixed 43 instead of calling hashCode, so null fields never throw
        // here.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $productIds = this.getProductIds();
        result = result * PRIME + ($productIds == null ? 43 : $productIds.hashCode());
        final Object $softwareName = this.getSoftwareName();
        result = result * PRIME + ($softwareName == null ? 43 : $softwareName.hashCode());
        final Object $copyrightOwner = this.getCopyrightOwner();
        result = result * PRIME + ($copyrightOwner == null ? 43 : $copyrightOwner.hashCode());
        final Object $issueNumber = this.getIssueNumber();
        result = result * PRIME + ($issueNumber == null ? 43 : $issueNumber.hashCode());
        final Object $issueDate = this.getIssueDate();
        result = result * PRIME + ($issueDate == null ? 43 : $issueDate.hashCode());
        final Object $copyrightCount = this.getCopyrightCount();
        result = result * PRIME + ($copyrightCount == null ? 43 : $copyrightCount.hashCode());
        final Object $storageNumber = this.getStorageNumber();
        result = result * PRIME + ($storageNumber == null ? 43 : $storageNumber.hashCode());
        final Object $rightsGetMethodId = this.getRightsGetMethodId();
        result = result * PRIME + ($rightsGetMethodId == null ? 43 : $rightsGetMethodId.hashCode());
        final Object $rightsRangeIds = this.getRightsRangeIds();
        result = result * PRIME + ($rightsRangeIds == null ? 43 : $rightsRangeIds.hashCode());
        final Object $developmentManagerId = this.getDevelopmentManagerId();
        result = result * PRIME + ($developmentManagerId == null ? 43 : $developmentManagerId.hashCode());
        final Object $developmentCompletionDate = this.getDevelopmentCompletionDate();
        result = result * PRIME + ($developmentCompletionDate == null ? 43 : $developmentCompletionDate.hashCode());
        final Object $publicationDate = this.getPublicationDate();
        result = result * PRIME + ($publicationDate == null ? 43 : $publicationDate.hashCode());
        final Object $registrationNo = this.getRegistrationNo();
        result = result * PRIME + ($registrationNo == null ? 43 : $registrationNo.hashCode());
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $lastModifyUserId = this.getLastModifyUserId();
        result = result * PRIME + ($lastModifyUserId == null ? 43 : $lastModifyUserId.hashCode());
        final Object $lastModifyTime = this.getLastModifyTime();
        result = result * PRIME + ($lastModifyTime == null ? 43 : $lastModifyTime.hashCode());
        final Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        final Object $attachments = this.getAttachments();
        result = result * PRIME + ($attachments == null ? 43 : $attachments.hashCode());
        final Object $attachmentsStatus = this.getAttachmentsStatus();
        result = result * PRIME + ($attachmentsStatus == null ? 43 : $attachmentsStatus.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        // The repeated multiply by 59 overflows int for most inputs and wraps silently; the
        // wrapped value is still deterministic, which is all a hash needs.
        return result;
    }

    @Override
    public String toString() {
        // Dates appear through Date.toString in the JVM default time zone with full time, not
        // through the GMT+8 yyyy-MM-dd JSON pattern, and null fields print as "null".
        return "CrmCopyrightListVO(id=" + this.getId() + ", productIds=" + this.getProductIds() + ", softwareName=" + this.getSoftwareName() + ", copyrightOwner=" + this.getCopyrightOwner() + ", issueNumber=" + this.getIssueNumber() + ", issueDate=" + this.getIssueDate() + ", copyrightCount=" + this.getCopyrightCount() + ", storageNumber=" + this.getStorageNumber() + ", rightsGetMethodId=" + this.getRightsGetMethodId() + ", rightsRangeIds=" + this.getRightsRangeIds() + ", developmentManagerId=" + this.getDevelopmentManagerId() + ", developmentCompletionDate=" + this.getDevelopmentCompletionDate() + ", publicationDate=" + this.getPublicationDate() + ", registrationNo=" + this.getRegistrationNo() + ", enabledMark=" + this.getEnabledMark() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ", lastModifyUserId=" + this.getLastModifyUserId() + ", lastModifyTime=" + this.getLastModifyTime() + ", companyId=" + this.getCompanyId() + ", companyName=" + this.getCompanyName() + ", attachments=" + this.getAttachments() + ", attachmentsStatus=" + this.getAttachmentsStatus() + ", description=" + this.getDescription() + ")";
    }
}
