package com.zenrelix.crm.model.crmcopyright;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * 软著信息
 *
 */
public class CrmCopyrightInfoVO {
    /**
     * Record key, kept as text; equals compares it like any other field, so two objects with the
     * same id but any other differing value are unequal.
     */
    @JsonProperty("id")
    private String id;
    /**
     * Plural ids held in a single String; no separator is defined or enforced in this class, so
     * callers must agree on the format.
     */
    @JsonProperty("productIds")
    private String productIds;
    @JsonProperty("productName")
    private String productName;
    @JsonProperty("softwareName")
    private String softwareName;
    @JsonProperty("copyrightOwner")
    private String copyrightOwner;
    @JsonProperty("issueNumber")
    private String issueNumber;
    @JsonProperty("issueDate")
    private Long issueDate;
    /**
     * Kept as a String although it reads like a count, so equals compares it as text: "1" and "01"
     * are different values.
     */
    @JsonProperty("copyrightCount")
    private String copyrightCount;
    @JsonProperty("storageNumber")
    private String storageNumber;
    @JsonProperty("rightsGetMethodId")
    private String rightsGetMethodId;
    /**
     * Like productIds, several ids share one String, and this class neither parses nor validates
     * them.
     */
    @JsonProperty("rightsRangeIds")
    private String rightsRangeIds;
    @JsonProperty("developmentManagerId")
    private String developmentManagerId;
    /**
     * Plain Long like issueDate, so it has no time-zone handling; any conversion to a calendar
     * date happens outside this class.
     */
    @JsonProperty("developmentCompletionDate")
    private Long developmentCompletionDate;
    @JsonProperty("publicationDate")
    private Long publicationDate;
    @JsonProperty("registrationNo")
    private String registrationNo;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Output always uses UTC+8 wall-clock time regardless of the server's default zone, so an
     * instant at 16:00:00 UTC is written as 00:00:00 on the following day. The pattern has no
     * milliseconds, so they are dropped on output and set to zero on input.
     */
    @JsonFormat(
            pattern = "yyyy-MM-dd HH:mm:ss",
            timezone = "GMT+8"
    )
    @JsonProperty("creatorTime")
    private Date creatorTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * Same pattern and zone as creatorTime, so both audit times render consistently and lose
     * sub-second precision the same way.
     */
    @JsonFormat(
            pattern = "yyyy-MM-dd HH:mm:ss",
            timezone = "GMT+8"
    )
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    public String getId() {
        return id;
    }

    public String getProductIds() {
        return productIds;
    }

    public String getProductName() {
        return productName;
    }

    public String getSoftwareName() {
        return softwareName;
    }

    public String getCopyrightOwner() {
        return copyrightOwner;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public Long getIssueDate() {
        return issueDate;
    }

    public String getCopyrightCount() {
        return copyrightCount;
    }

    public String getStorageNumber() {
        return storageNumber;
    }

    public String getRightsGetMethodId() {
        return rightsGetMethodId;
    }

    public String getRightsRangeIds() {
        return rightsRangeIds;
    }

    public String getDevelopmentManagerId() {
        return developmentManagerId;
    }

    public Long getDevelopmentCompletionDate() {
        return developmentCompletionDate;
    }

    public Long getPublicationDate() {
        return publicationDate;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public String getEnabledMark() {
        return enabledMark;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * object's equals and hashCode results.
     */
    public Date getCreatorTime() {
        return creatorTime;
    }

    public String getLastModifyUserId() {
        return lastModifyUserId;
    }

    /**
     * Same as getCreatorTime: the returned Date is the live field, not a copy.
     */
    public Date getLastModifyTime() {
        return lastModifyTime;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getAttachments() {
        return attachments;
    }

    public String getDescription() {
        return description;
    }

    /**
     * These three fields are declared after the getters, which Java allows. They still bind to
     * JSON through their annotations, and equals, hashCode and toString process them last.
     */
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("attachments")
    private String attachments;
    @JsonProperty("description")
    private String description;

    /**
     * Each setter repeats the field's JSON name, so when renaming a property both annotations must
     * change together to keep one JSON key per field.
     */
    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("productIds")
    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    @JsonProperty("productName")
    public void setProductName(String productName) {
        this.productName = productName;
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

    @JsonProperty("issueDate")
    public void setIssueDate(Long issueDate) {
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

    @JsonProperty("developmentCompletionDate")
    public void setDevelopmentCompletionDate(Long developmentCompletionDate) {
        this.developmentCompletionDate = developmentCompletionDate;
    }

    @JsonProperty("publicationDate")
    public void setPublicationDate(Long publicationDate) {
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
     * Repeats the field's format so that text parsed through the setter uses the same pattern and
     * GMT+8 zone; input such as a value with a "T" separator or milliseconds does not match this
     * pattern.
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setCreatorTime(Date creatorTime) {
        this.creatorTime = creatorTime;
    }

    @JsonProperty("lastModifyUserId")
    public void setLastModifyUserId(String lastModifyUserId) {
        this.lastModifyUserId = lastModifyUserId;
    }

    /**
     * Same parsing rules as setCreatorTime; input without the seconds part does not match the
     * pattern.
     */
    @JsonProperty("lastModifyTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    @JsonProperty("companyId")
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @JsonProperty("attachments")
    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Value equality over all 23 fields, returning false at the first mismatch. Fields are read
     * through getters, so a subclass overriding a getter changes what is compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Rejects null and unrelated types before the cast below, since instanceof is false for
        // null.
        if (!(o instanceof CrmCopyrightInfoVO)) {
            return false;
        }
        final CrmCopyrightInfoVO other = (CrmCopyrightInfoVO) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // is never equal to a plain instance from either side, which keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        // The Long dates are compared with equals, not ==, so two separately boxed values of 1000
        // still match.
        final Object this$issueDate = this.getIssueDate();
        final Object other$issueDate = other.getIssueDate();
        // Null-safe rule used for every field: both null counts as equal, and exactly one null
        // counts as unequal.
        if (this$issueDate == null ? other$issueDate != null : !this$issueDate.equals(other$issueDate)) {
            return false;
        }
        final Object this$developmentCompletionDate = this.getDevelopmentCompletionDate();
        final Object other$developmentCompletionDate = other.getDevelopmentCompletionDate();
        if (this$developmentCompletionDate == null ? other$developmentCompletionDate != null : !this$developmentCompletionDate.equals(other$developmentCompletionDate)) {
            return false;
        }
        final Object this$publicationDate = this.getPublicationDate();
        final Object other$publicationDate = other.getPublicationDate();
        if (this$publicationDate == null ? other$publicationDate != null : !this$publicationDate.equals(other$publicationDate)) {
            return false;
        }
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        final Object this$productIds = this.getProductIds();
        final Object other$productIds = other.getProductIds();
        if (this$productIds == null ? other$productIds != null : !this$productIds.equals(other$productIds)) {
            return false;
        }
        final Object this$productName = this.getProductName();
        final Object other$productName = other.getProductName();
        if (this$productName == null ? other$productName != null : !this$productName.equals(other$productName)) {
            return false;
        }
        final Object this$softwareName = this.getSoftwareName();
        final Object other$softwareName = other.getSoftwareName();
        if (this$softwareName == null ? other$softwareName != null : !this$softwareName.equals(other$softwareName)) {
            return false;
        }
        final Object this$copyrightOwner = this.getCopyrightOwner();
        final Object other$copyrightOwner = other.getCopyrightOwner();
        if (this$copyrightOwner == null ? other$copyrightOwner != null : !this$copyrightOwner.equals(other$copyrightOwner)) {
            return false;
        }
        final Object this$issueNumber = this.getIssueNumber();
        final Object other$issueNumber = other.getIssueNumber();
        if (this$issueNumber == null ? other$issueNumber != null : !this$issueNumber.equals(other$issueNumber)) {
            return false;
        }
        final Object this$copyrightCount = this.getCopyrightCount();
        final Object other$copyrightCount = other.getCopyrightCount();
        if (this$copyrightCount == null ? other$copyrightCount != null : !this$copyrightCount.equals(other$copyrightCount)) {
            return false;
        }
        final Object this$storageNumber = this.getStorageNumber();
        final Object other$storageNumber = other.getStorageNumber();
        if (this$storageNumber == null ? other$storageNumber != null : !this$storageNumber.equals(other$storageNumber)) {
            return false;
        }
        final Object this$rightsGetMethodId = this.getRightsGetMethodId();
        final Object other$rightsGetMethodId = other.getRightsGetMethodId();
        if (this$rightsGetMethodId == null ? other$rightsGetMethodId != null : !this$rightsGetMethodId.equals(other$rightsGetMethodId)) {
            return false;
        }
        final Object this$rightsRangeIds = this.getRightsRangeIds();
        final Object other$rightsRangeIds = other.getRightsRangeIds();
        if (this$rightsRangeIds == null ? other$rightsRangeIds != null : !this$rightsRangeIds.equals(other$rightsRangeIds)) {
            return false;
        }
        final Object this$developmentManagerId = this.getDevelopmentManagerId();
        final Object other$developmentManagerId = other.getDevelopmentManagerId();
        if (this$developmentManagerId == null ? other$developmentManagerId != null : !this$developmentManagerId.equals(other$developmentManagerId)) {
            return false;
        }
        final Object this$registrationNo = this.getRegistrationNo();
        final Object other$registrationNo = other.getRegistrationNo();
        if (this$registrationNo == null ? other$registrationNo != null : !this$registrationNo.equals(other$registrationNo)) {
            return false;
        }
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark)) {
            return false;
        }
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId)) {
            return false;
        }
        // Date.equals compares exact milliseconds, so two times that print identically under the
        // second-level JSON pattern can still make the objects unequal.
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime)) {
            return false;
        }
        final Object this$lastModifyUserId = this.getLastModifyUserId();
        final Object other$lastModifyUserId = other.getLastModifyUserId();
        if (this$lastModifyUserId == null ? other$lastModifyUserId != null : !this$lastModifyUserId.equals(other$lastModifyUserId)) {
            return false;
        }
        final Object this$lastModifyTime = this.getLastModifyTime();
        final Object other$lastModifyTime = other.getLastModifyTime();
        if (this$lastModifyTime == null ? other$lastModifyTime != null : !this$lastModifyTime.equals(other$lastModifyTime)) {
            return false;
        }
        final Object this$companyId = this.getCompanyId();
        final Object other$companyId = other.getCompanyId();
        if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId)) {
            return false;
        }
        final Object this$attachments = this.getAttachments();
        final Object other$attachments = other.getAttachments();
        if (this$attachments == null ? other$attachments != null : !this$attachments.equals(other$attachments)) {
            return false;
        }
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description)) {
            return false;
        }
        // Reached only when all 23 fields matched.
        return true;
    }

    /**
     * Hook used by equals. A subclass that adds its own fields can override it to accept only its
     * own type, so that it never equals a base instance.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CrmCopyrightInfoVO;
    }

    /**
     * Folds the same 23 fields into one int in a fixed order, each step being result * 59 plus the
     * field's hash, with 43 standing in for null. For example, an issueDate of 1000 (Long hash
     * 1000) turns the starting 1 into 1 * 59 + 1000 = 1059. Overflow simply wraps around. Any
     * field compared in equals must also be included here, or equal objects could hash
     * differently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $issueDate = this.getIssueDate();
        result = result * PRIME + ($issueDate == null ? 43 : $issueDate.hashCode());
        final Object $developmentCompletionDate = this.getDevelopmentCompletionDate();
        result = result * PRIME + ($developmentCompletionDate == null ? 43 : $developmentCompletionDate.hashCode());
        final Object $publicationDate = this.getPublicationDate();
        result = result * PRIME + ($publicationDate == null ? 43 : $publicationDate.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $productIds = this.getProductIds();
        result = result * PRIME + ($productIds == null ? 43 : $productIds.hashCode());
        final Object $productName = this.getProductName();
        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());
        final Object $softwareName = this.getSoftwareName();
        result = result * PRIME + ($softwareName == null ? 43 : $softwareName.hashCode());
        final Object $copyrightOwner = this.getCopyrightOwner();
        result = result * PRIME + ($copyrightOwner == null ? 43 : $copyrightOwner.hashCode());
        final Object $issueNumber = this.getIssueNumber();
        result = result * PRIME + ($issueNumber == null ? 43 : $issueNumber.hashCode());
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
        final Object $registrationNo = this.getRegistrationNo();
        result = result * PRIME + ($registrationNo == null ? 43 : $registrationNo.hashCode());
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        // Date.hashCode depends on the full millisecond value, matching the precision equals uses.
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $lastModifyUserId = this.getLastModifyUserId();
        result = result * PRIME + ($lastModifyUserId == null ? 43 : $lastModifyUserId.hashCode());
        final Object $lastModifyTime = this.getLastModifyTime();
        result = result * PRIME + ($lastModifyTime == null ? 43 : $lastModifyTime.hashCode());
        final Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        final Object $attachments = this.getAttachments();
        result = result * PRIME + ($attachments == null ? 43 : $attachments.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        return result;
    }

    /**
     * Lists every field in declaration order. Nulls print as "null", and the Date fields print
     * with Date.toString rather than the JSON pattern, so this output differs from the serialized
     * form.
     */
    @Override
    public String toString() {
        return "CrmCopyrightInfoVO(id=" + this.getId() + ", productIds=" + this.getProductIds() + ", productName=" + this.getProductName() + ", softwareName=" + this.getSoftwareName() + ", copyrightOwner=" + this.getCopyrightOwner() + ", issueNumber=" + this.getIssueNumber() + ", issueDate=" + this.getIssueDate() + ", copyrightCount=" + this.getCopyrightCount() + ", storageNumber=" + this.getStorageNumber() + ", rightsGetMethodId=" + this.getRightsGetMethodId() + ", rightsRangeIds=" + this.getRightsRangeIds() + ", developmentManagerId=" + this.getDevelopmentManagerId() + ", developmentCompletionDate=" + this.getDevelopmentCompletionDate() + ", publicationDate=" + this.getPublicationDate() + ", registrationNo=" + this.getRegistrationNo() + ", enabledMark=" + this.getEnabledMark() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ", lastModifyUserId=" + this.getLastModifyUserId() + ", lastModifyTime=" + this.getLastModifyTime() + ", companyId=" + this.getCompanyId() + ", attachments=" + this.getAttachments() + ", description=" + this.getDescription() + ")";
    }
}
