/*
 * Holds one product price entry as it arrives in a JSON request body, and Jackson binds each
 * property by the same name on both the field and the setter. Eleven String fields carry ids,
 * types, flags and free text. Two Long fields carry the active start and end times, and four
 * BigDecimal fields carry the prices. No setter validates, converts or derives anything: each
 * stores its argument as given, null included. The equals, hashCode and toString methods all cover
 * the same seventeen fields, so two forms match only when every field matches.
 */
package com.zenrelix.crm.model.crmproductprice;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

/**
 * No field is checked against another here. The order of the two active times and the relation
 * between the four prices are not enforced by this class and must be checked wherever the form is
 * consumed.
 */
public class CrmProductPriceCrForm{
    /**
     * 产品id
     */
    @JsonProperty("productId")
    private String productId;
    /**
     * 医院层级
     */
    @JsonProperty("hospitalLevel")
    private String hospitalLevel;
    /**
     * 渠道类型
     */
    @JsonProperty("channelType")
    private String channelType;
    /**
     * 建议分销价范围
     */
    @JsonProperty("suggestPriceScope")
    private String suggestPriceScope;
    /**
     * 一级代理同价
     */
    @JsonProperty("oneAgentPrice")
    private String oneAgentPrice;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 类别id
     */
    @JsonProperty("categoryId")
    private String categoryId;
    /**
     * 附件
     */
    @JsonProperty("filePath")
    private String filePath;
    /**
     * 所属模块
     */
    @JsonProperty("module")
    private String module;
    /**
     * 是否无限期使用
     */
    @JsonProperty("isUnLimitUse")
    private String isUnLimitUse;
    /**
     * 开始时间
     */
    @JsonProperty("activeStartTime")
    private Long activeStartTime;
    /**
     * 结束时间
     */
    @JsonProperty("activeEndTime")
    private Long activeEndTime;
    /**
     * 标准价格
     */
    @JsonProperty("standardPrice")
    private BigDecimal standardPrice;
    /**
     * 代理价格
     */
    @JsonProperty("agentPrice")
    private BigDecimal agentPrice;
    /**
     * 建议零售价(天花板价格)
     */
    @JsonProperty("ceilingPrice")
    private BigDecimal ceilingPrice;
    /**
     * 建议分销价(地板价格)
     */
    @JsonProperty("floorPrice")
    private BigDecimal floorPrice;


    /**
     * Getters return the stored reference unchanged, so a property missing from the JSON reaches
     * callers as null. Because equals, hashCode and toString read fields through these getters,
     * overriding a getter in a subclass also changes those results.
     */
    public String getProductId() {
        return productId;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getSuggestPriceScope() {
        return suggestPriceScope;
    }

    public String getOneAgentPrice() {
        return oneAgentPrice;
    }

    public String getEnabledMark() {
        return enabledMark;
    }

    public String getDescription() {
        return description;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getModule() {
        return module;
    }

    /**
     * Returned as text exactly as it was sent; this class never turns it into a boolean, so
     * callers must decide which string values mean yes.
     */
    public String getIsUnLimitUse() {
        return isUnLimitUse;
    }

    /**
     * Long is a wrapper type, so an absent time stays null rather than zero, and unboxing it into
     * a long without a null check throws NullPointerException.
     */
    public Long getActiveStartTime() {
        return activeStartTime;
    }

    public Long getActiveEndTime() {
        return activeEndTime;
    }

    /**
     * BigDecimal keeps the scale it was parsed with, so 10 and 10.00 are kept as distinct values,
     * and equals below treats them as different.
     */
    public BigDecimal getStandardPrice() {
        return standardPrice;
    }

    public BigDecimal getAgentPrice() {
        return agentPrice;
    }

    public BigDecimal getCeilingPrice() {
        return ceilingPrice;
    }

    public BigDecimal getFloorPrice() {
        return floorPrice;
    }





    /**
     * Each setter repeats the JSON name used on its field, so the property binds under one name
     * whether Jackson goes through the field or the setter. When renaming, keep both annotations
     * in step.
     */
    @JsonProperty("productId")
    public void setProductId(String productId) {
        this.productId = productId;
    }

    @JsonProperty("hospitalLevel")
    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    @JsonProperty("channelType")
    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    @JsonProperty("suggestPriceScope")
    public void setSuggestPriceScope(String suggestPriceScope) {
        this.suggestPriceScope = suggestPriceScope;
    }

    @JsonProperty("oneAgentPrice")
    public void setOneAgentPrice(String oneAgentPrice) {
        this.oneAgentPrice = oneAgentPrice;
    }

    @JsonProperty("enabledMark")
    public void setEnabledMark(String enabledMark) {
        this.enabledMark = enabledMark;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("categoryId")
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @JsonProperty("filePath")
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @JsonProperty("module")
    public void setModule(String module) {
        this.module = module;
    }

    @JsonProperty("isUnLimitUse")
    public void setIsUnLimitUse(String isUnLimitUse) {
        this.isUnLimitUse = isUnLimitUse;
    }

    /**
     * Stores the number as sent, with no unit conversion or range check; a start later than the
     * end is accepted.
     */
    @JsonProperty("activeStartTime")
    public void setActiveStartTime(Long activeStartTime) {
        this.activeStartTime = activeStartTime;
    }

    @JsonProperty("activeEndTime")
    public void setActiveEndTime(Long activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    /**
     * Prices are kept at full precision with no rounding or sign check, so negative or zero values
     * pass through unchanged.
     */
    @JsonProperty("standardPrice")
    public void setStandardPrice(BigDecimal standardPrice) {
        this.standardPrice = standardPrice;
    }

    @JsonProperty("agentPrice")
    public void setAgentPrice(BigDecimal agentPrice) {
        this.agentPrice = agentPrice;
    }

    @JsonProperty("ceilingPrice")
    public void setCeilingPrice(BigDecimal ceilingPrice) {
        this.ceilingPrice = ceilingPrice;
    }

    @JsonProperty("floorPrice")
    public void setFloorPrice(BigDecimal floorPrice) {
        this.floorPrice = floorPrice;
    }

    /**
     * Jackson needs this public no-argument constructor to create an empty instance before it
     * calls the setters; every field starts as null.
     */
    public CrmProductPriceCrForm() {

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false before any field is read.
        if (!(o instanceof CrmProductPriceCrForm)) return false;
        final CrmProductPriceCrForm other = (CrmProductPriceCrForm) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with a plain instance. This keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) return false;
        // The two times are compared first, then the remaining fields in declaration order, and
        // the first mismatch returns false. The order only affects how soon a mismatch is found,
        // never the result.
        final Object this$activeStartTime = this.getActiveStartTime();
        final Object other$activeStartTime = other.getActiveStartTime();
        // Null-safe comparison: two nulls count as equal, while a null against a value counts as a
        // mismatch.
        if (this$activeStartTime == null ? other$activeStartTime != null : !this$activeStartTime.equals(other$activeStartTime)) return false;
        final Object this$activeEndTime = this.getActiveEndTime();
        final Object other$activeEndTime = other.getActiveEndTime();
        if (this$activeEndTime == null ? other$activeEndTime != null : !this$activeEndTime.equals(other$activeEndTime)) return false;
        final Object this$productId = this.getProductId();
        final Object other$productId = other.getProductId();
        if (this$productId == null ? other$productId != null : !this$productId.equals(other$productId)) return false;
        final Object this$hospitalLevel = this.getHospitalLevel();
        final Object other$hospitalLevel = other.getHospitalLevel();
        if (this$hospitalLevel == null ? other$hospitalLevel != null : !this$hospitalLevel.equals(other$hospitalLevel)) return false;
        final Object this$channelType = this.getChannelType();
        final Object other$channelType = other.getChannelType();
        if (this$channelType == null ? other$channelType != null : !this$channelType.equals(other$channelType)) return false;
        final Object this$suggestPriceScope = this.getSuggestPriceScope();
        final Object other$suggestPriceScope = other.getSuggestPriceScope();
        if (this$suggestPriceScope == null ? other$suggestPriceScope != null : !this$suggestPriceScope.equals(other$suggestPriceScope)) return false;
        final Object this$oneAgentPrice = this.getOneAgentPrice();
        final Object other$oneAgentPrice = other.getOneAgentPrice();
        if (this$oneAgentPrice == null ? other$oneAgentPrice != null : !this$oneAgentPrice.equals(other$oneAgentPrice)) return false;
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark)) return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description)) return false;
        final Object this$categoryId = this.getCategoryId();
        final Object other$categoryId = other.getCategoryId();
        if (this$categoryId == null ? other$categoryId != null : !this$categoryId.equals(other$categoryId)) return false;
        final Object this$filePath = this.getFilePath();
        final Object other$filePath = other.getFilePath();
        if (this$filePath == null ? other$filePath != null : !this$filePath.equals(other$filePath)) return false;
        final Object this$module = this.getModule();
        final Object other$module = other.getModule();
        if (this$module == null ? other$module != null : !this$module.equals(other$module)) return false;
        final Object this$isUnLimitUse = this.getIsUnLimitUse();
        final Object other$isUnLimitUse = other.getIsUnLimitUse();
        if (this$isUnLimitUse == null ? other$isUnLimitUse != null : !this$isUnLimitUse.equals(other$isUnLimitUse)) return false;
        final Object this$standardPrice = this.getStandardPrice();
        final Object other$standardPrice = other.getStandardPrice();
        // BigDecimal.equals also compares scale. Two forms whose standardPrice values are 1.0 and
        // 1.00 are therefore unequal even though compareTo would report the numbers as the same.
        if (this$standardPrice == null ? other$standardPrice != null : !this$standardPrice.equals(other$standardPrice)) return false;
        final Object this$agentPrice = this.getAgentPrice();
        final Object other$agentPrice = other.getAgentPrice();
        if (this$agentPrice == null ? other$agentPrice != null : !this$agentPrice.equals(other$agentPrice)) return false;
        final Object this$ceilingPrice = this.getCeilingPrice();
        final Object other$ceilingPrice = other.getCeilingPrice();
        if (this$ceilingPrice == null ? other$ceilingPrice != null : !this$ceilingPrice.equals(other$ceilingPrice)) return false;
        final Object this$floorPrice = this.getFloorPrice();
        final Object other$floorPrice = other.getFloorPrice();
        if (this$floorPrice == null ? other$floorPrice != null : !this$floorPrice.equals(other$floorPrice)) return false;
        // Reached only when all seventeen fields matched.
        return true;
    }
    /**
     * A subclass that adds fields should override this to test for its own type. Otherwise an
     * instance of the subclass can still be equal to an instance of the base class.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CrmProductPriceCrForm;
    }

    @Override
    public int hashCode() {
        // The hash uses the same fields in the same order as equals, so two equal forms always
        // produce equal hash codes.
        final int PRIME = 59;
        // Each step multiplies by 59 and adds the field's hash, or 43 when the field is null. For
        // an empty form the first step gives 1*59+43=102 and the second 102*59+43=6061, and int
        // overflow on later steps simply wraps around.
        int result = 1;
        final Object $activeStartTime = this.getActiveStartTime();
        result = result * PRIME + ($activeStartTime == null ? 43 : $activeStartTime.hashCode());
        final Object $activeEndTime = this.getActiveEndTime();
        result = result * PRIME + ($activeEndTime == null ? 43 : $activeEndTime.hashCode());
        final Object $productId = this.getProductId();
        result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
        final Object $hospitalLevel = this.getHospitalLevel();
        result = result * PRIME + ($hospitalLevel == null ? 43 : $hospitalLevel.hashCode());
        final Object $channelType = this.getChannelType();
        result = result * PRIME + ($channelType == null ? 43 : $channelType.hashCode());
        final Object $suggestPriceScope = this.getSuggestPriceScope();
        result = result * PRIME + ($suggestPriceScope == null ? 43 : $suggestPriceScope.hashCode());
        final Object $oneAgentPrice = this.getOneAgentPrice();
        result = result * PRIME + ($oneAgentPrice == null ? 43 : $oneAgentPrice.hashCode());
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $categoryId = this.getCategoryId();
        result = result * PRIME + ($categoryId == null ? 43 : $categoryId.hashCode());
        final Object $filePath = this.getFilePath();
        result = result * PRIME + ($filePath == null ? 43 : $filePath.hashCode());
        final Object $module = this.getModule();
        result = result * PRIME + ($module == null ? 43 : $module.hashCode());
        final Object $isUnLimitUse = this.getIsUnLimitUse();
        result = result * PRIME + ($isUnLimitUse == null ? 43 : $isUnLimitUse.hashCode());
        // BigDecimal.hashCode also depends on scale, which keeps it consistent with the
        // scale-sensitive equals above.
        final Object $standardPrice = this.getStandardPrice();
        result = result * PRIME + ($standardPrice == null ? 43 : $standardPrice.hashCode());
        final Object $agentPrice = this.getAgentPrice();
        result = result * PRIME + ($agentPrice == null ? 43 : $agentPrice.hashCode());
        final Object $ceilingPrice = this.getCeilingPrice();
        result = result * PRIME + ($ceilingPrice == null ? 43 : $ceilingPrice.hashCode());
        final Object $floorPrice = this.getFloorPrice();
        result = result * PRIME + ($floorPrice == null ? 43 : $floorPrice.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every field through its getter in declaration order, and a null prints as
        // the word null. For example, an empty form begins "CrmProductPriceCrForm(productId=null,
        // hospitalLevel=null". Description and file path appear verbatim, so the text can grow
        // long.
        return "CrmProductPriceCrForm(productId=" + this.getProductId() + ", hospitalLevel=" + this.getHospitalLevel() + ", channelType=" + this.getChannelType() + ", suggestPriceScope=" + this.getSuggestPriceScope() + ", oneAgentPrice=" + this.getOneAgentPrice() + ", enabledMark=" + this.getEnabledMark() + ", description=" + this.getDescription() + ", categoryId=" + this.getCategoryId() + ", filePath=" + this.getFilePath() + ", module=" + this.getModule() + ", isUnLimitUse=" + this.getIsUnLimitUse() + ", activeStartTime=" + this.getActiveStartTime() + ", activeEndTime=" + this.getActiveEndTime() + ", standardPrice=" + this.getStandardPrice() + ", agentPrice=" + this.getAgentPrice() + ", ceilingPrice=" + this.getCeilingPrice() + ", floorPrice=" + this.getFloorPrice() + ")";
    }
}
