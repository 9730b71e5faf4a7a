/*
 * Maps one row of the purchase_apply table to a Java object through MyBatis-Plus annotations, with
 * each field bound to the upper-case column named in its annotation. It holds a contract link
 * (HT_ID, HT_CODE), a detail id (MX_ID), a material id, the applied quantity, price and tax rate,
 * plus creator and enabled-flag audit columns. The class has no logic beyond plain accessors. Its
 * value-based equals, hashCode and toString read every field through the getters, so all three
 * change whenever any setter is called.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

/**
 * 采购申请实体
 */
@TableName("purchase_apply")
public class RkPurchaseApplyRelationEntity {

    /**
     * ID
     */
    @TableId("ID")
    private String id;

    /**
     * 合同主表id
     */
    @TableField("HT_ID")
    private String ht_id;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建用户
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 明细id
     */
    @TableField("MX_ID")
    private String mx_id;

    /**
     * 申请数量
     */
    @TableField("APPLY_COUNT")
    private String applyCount;

    /**
     * 申请价格
     */
    @TableField("APPLY_PRICE")
    private String applyPrice;

    /**
     * 申请税率
     */
    @TableField("APPLY_TAX_RATE")
    private String applyTaxRate;

    /**
     * 合同编号
     */
    @TableField("HT_CODE")
    private String htCode;

    /**
     * 物料id
     */
    @TableField("MATERIAL_ID")
    private String materialId;

    /**
     * 创建部门
     */
    @TableField("CREATOR_DEPT_ID")
    private String creatorDeptId;

    /**
     * Each getter returns the stored reference directly, and a null field comes back as null.
     */
    public String getId() {
        return id;
    }

    public String getHt_id() {
        return ht_id;
    }

    public Integer getEnabledMark() {
        return enabledMark;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    /**
     * The same Date instance the entity holds is returned, so a caller that mutates it also
     * changes this entity's creatorTime, and therefore its hashCode.
     */
    public Date getCreatorTime() {
        return creatorTime;
    }

    public String getMx_id() {
        return mx_id;
    }

    /**
     * The quantity is kept as text, like price and tax rate, so callers must parse it before any
     * arithmetic and handle null or non-numeric values themselves.
     */
    public String getApplyCount() {
        return applyCount;
    }

    public String getApplyPrice() {
        return applyPrice;
    }

    public String getApplyTaxRate() {
        return applyTaxRate;
    }

    public String getHtCode() {
        return htCode;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getCreatorDeptId() {
        return creatorDeptId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHt_id(String ht_id) {
        this.ht_id = ht_id;
    }

    public void setEnabledMark(Integer enabledMark) {
        this.enabledMark = enabledMark;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    /**
     * The Date reference is stored as passed, so later changes to the caller's object show up here
     * too.
     */
    public void setCreatorTime(Date creatorTime) {
        this.creatorTime = creatorTime;
    }

    public void setMx_id(String mx_id) {
        this.mx_id = mx_id;
    }

    public void setApplyCount(String applyCount) {
        this.applyCount = applyCount;
    }

    public void setApplyPrice(String applyPrice) {
        this.applyPrice = applyPrice;
    }

    public void setApplyTaxRate(String applyTaxRate) {
        this.applyTaxRate = applyTaxRate;
    }

    public void setHtCode(String htCode) {
        this.htCode = htCode;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setCreatorDeptId(String creatorDeptId) {
        this.creatorDeptId = creatorDeptId;
    }

    /**
     * Two entities are equal only when all twelve fields match, with null matching only null, so
     * rows that share an id but differ in any other column are not equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RkPurchaseApplyRelationEntity)) return false;
        final RkPurchaseApplyRelationEntity other = (RkPurchaseApplyRelationEntity) o;
        // The canEqual call runs in the reverse direction, so a subclass that narrows canEqual can
        // refuse equality with a plain instance and keep the relation symmetric.
        if (!other.canEqual((Object) this)) return false;

        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        // The checks run in a fixed order starting with enabledMark, and the first field that
        // differs ends the method with false.
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark))
            return false;

        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;

        final Object this$ht_id = this.getHt_id();
        final Object other$ht_id = other.getHt_id();
        if (this$ht_id == null ? other$ht_id != null : !this$ht_id.equals(other$ht_id)) return false;

        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId))
            return false;

        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        // Date equality compares the millisecond instant, so two creation times that differ only
        // by milliseconds make the entities unequal.
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;

        final Object this$mx_id = this.getMx_id();
        final Object other$mx_id = other.getMx_id();
        if (this$mx_id == null ? other$mx_id != null : !this$mx_id.equals(other$mx_id)) return false;

        final Object this$applyCount = this.getApplyCount();
        final Object other$applyCount = other.getApplyCount();
        // Text fields compare by exact characters, so a quantity of "1" and one of "1.0" count as
        // different even if both mean the same number.
        if (this$applyCount == null ? other$applyCount != null : !this$applyCount.equals(other$applyCount))
            return false;

        final Object this$applyPrice = this.getApplyPrice();
        final Object other$applyPrice = other.getApplyPrice();
        if (this$applyPrice == null ? other$applyPrice != null : !this$applyPrice.equals(other$applyPrice))
            return false;

        final Object this$applyTaxRate = this.getApplyTaxRate();
        final Object other$applyTaxRate = other.getApplyTaxRate();
        if (this$applyTaxRate == null ? other$applyTaxRate != null : !this$applyTaxRate.equals(other$applyTaxRate))
            return false;

        final Object this$htCode = this.getHtCode();
        final Object other$htCode = other.getHtCode();
        if (this$htCode == null ? other$htCode != null : !this$htCode.equals(other$htCode)) return false;

        final Object this$materialId = this.getMaterialId();
        final Object other$materialId = other.getMaterialId();
        if (this$materialId == null ? other$materialId != null : !this$materialId.equals(other$materialId))
            return false;

        final Object this$creatorDeptId = this.getCreatorDeptId();
        final Object other$creatorDeptId = other.getCreatorDeptId();
        if (this$creatorDeptId == null ? other$creatorDeptId != null : !this$creatorDeptId.equals(other$creatorDeptId))
            return false;

        return true;
    }

    /**
     * The check accepts this class or any subclass of it, and it is what equals calls on the other
     * object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RkPurchaseApplyRelationEntity;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same twelve fields in the same order as equals, so equal
        // entities get equal hashes. Changing a field after the entity is placed in a hash-based
        // collection leaves it stored under its old hash.
        final int PRIME = 59;
        int result = 1;
        final Object $enabledMark = this.getEnabledMark();
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null.
        // With enabledMark and id both null, the value goes from 1 to 1*59+43 = 102, then to
        // 102*59+43 = 6061. Integer overflow simply wraps around.
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $ht_id = this.getHt_id();
        result = result * PRIME + ($ht_id == null ? 43 : $ht_id.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $mx_id = this.getMx_id();
        result = result * PRIME + ($mx_id == null ? 43 : $mx_id.hashCode());
        final Object $applyCount = this.getApplyCount();
        result = result * PRIME + ($applyCount == null ? 43 : $applyCount.hashCode());
        final Object $applyPrice = this.getApplyPrice();
        result = result * PRIME + ($applyPrice == null ? 43 : $applyPrice.hashCode());
        final Object $applyTaxRate = this.getApplyTaxRate();
        result = result * PRIME + ($applyTaxRate == null ? 43 : $applyTaxRate.hashCode());
        final Object $htCode = this.getHtCode();
        result = result * PRIME + ($htCode == null ? 43 : $htCode.hashCode());
        final Object $materialId = this.getMaterialId();
        result = result * PRIME + ($materialId == null ? 43 : $materialId.hashCode());
        final Object $creatorDeptId = this.getCreatorDeptId();
        result = result * PRIME + ($creatorDeptId == null ? 43 : $creatorDeptId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Fields are listed in declaration order, and a null field prints as the word null.
        // creatorTime prints in Date's default toString format.
        return "RkPurchaseApplyRelationEntity(id=" + this.getId() + ", ht_id=" + this.getHt_id() + ", enabledMark=" + this.getEnabledMark() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ", mx_id=" + this.getMx_id() + ", applyCount=" + this.getApplyCount() + ", applyPrice=" + this.getApplyPrice() + ", applyTaxRate=" + this.getApplyTaxRate() + ", htCode=" + this.getHtCode() + ", materialId=" + this.getMaterialId() + ", creatorDeptId=" + this.getCreatorDeptId() + ")";
    }
}
