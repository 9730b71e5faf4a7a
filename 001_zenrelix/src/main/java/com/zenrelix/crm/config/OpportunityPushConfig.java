/*
 * Holds opportunity-push settings that Spring binds from properties under the
 * opportunitypushconfig prefix. These are a first push date kept as a raw string, an interval in
 * days, target and test target accounts, a test switch and a salesperson id to query. As a
 * @Configuration bean it is created once by Spring and shared by every injection point. Equality
 * and hashing cover all six fields, compared null-safely, so two configs holding the same values
 * are equal.
 */
package com.zenrelix.crm.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 机会推送相关配置
 */
@Configuration
@ConfigurationProperties(prefix = "opportunitypushconfig")
@Data
public class OpportunityPushConfig {

    /**
     * 第一次推送时间
     */
    private String firstPushDate;
    /**
     * 推送间隔周期（距下次推送的天数，单位：天）
     */
    private Integer intervalDay;
    /**
     * 推送目标用户账号
     */
    private String toUserAccount;
    /**
     * Integer test switch, which may be null when the property is absent. Relaxed binding lets
     * keys such as isTest or is-test fill it.
     */
    private Integer isTest;
    /**
     * 测试推送目标用户账号
     */
    private String toTestUserAccount;
    /**
     * 查询的业务员id
     */
    private String searchSalerId;

    /**
     * Plain getters that return the bound values as they are, with no defaults or parsing.
     */
    public String getFirstPushDate() {
        return firstPushDate;
    }

    public Integer getIntervalDay() {
        return intervalDay;
    }

    public String getToUserAccount() {
        return toUserAccount;
    }

    public Integer getIsTest() {
        return isTest;
    }

    public String getToTestUserAccount() {
        return toTestUserAccount;
    }

    public String getSearchSalerId() {
        return searchSalerId;
    }

    /**
     * Spring's property binding calls these JavaBean setters to fill each field. firstPushDate is
     * stored as given, with no date validation.
     */
    public void setFirstPushDate(String firstPushDate) {
        this.firstPushDate = firstPushDate;
    }

    public void setIntervalDay(Integer intervalDay) {
        this.intervalDay = intervalDay;
    }

    public void setToUserAccount(String toUserAccount) {
        this.toUserAccount = toUserAccount;
    }

    public void setIsTest(Integer isTest) {
        this.isTest = isTest;
    }

    public void setToTestUserAccount(String toTestUserAccount) {
        this.toTestUserAccount = toTestUserAccount;
    }

    public void setSearchSalerId(String searchSalerId) {
        this.searchSalerId = searchSalerId;
    }

    /**
     * Rejects objects of other types, then calls the other object's canEqual so that a subclass
     * can refuse equality with this type. After that, fields are compared pairwise, and two nulls
     * count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OpportunityPushConfig)) return false;
        OpportunityPushConfig other = (OpportunityPushConfig) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$intervalDay = this.getIntervalDay();
        Object other$intervalDay = other.getIntervalDay();
        if (this$intervalDay == null ? other$intervalDay != null : !this$intervalDay.equals(other$intervalDay))
            return false;
        Object this$isTest = this.getIsTest();
        Object other$isTest = other.getIsTest();
        if (this$isTest == null ? other$isTest != null : !this$isTest.equals(other$isTest)) return false;
        Object this$firstPushDate = this.getFirstPushDate();
        Object other$firstPushDate = other.getFirstPushDate();
        if (this$firstPushDate == null ? other$firstPushDate != null : !this$firstPushDate.equals(other$firstPushDate))
            return false;
        Object this$toUserAccount = this.getToUserAccount();
        Object other$toUserAccount = other.getToUserAccount();
        if (this$toUserAccount == null ? other$toUserAccount != null : !this$toUserAccount.equals(other$toUserAccount))
            return false;
        Object this$toTestUserAccount = this.getToTestUserAccount();
        Object other$toTestUserAccount = other.getToTestUserAccount();
        if (this$toTestUserAccount == null ? other$toTestUserAccount != null : !this$toTestUserAccount.equals(other$toTestUserAccount))
            return false;
        Object this$searchSalerId = this.getSearchSalerId();
        Object other$searchSalerId = other.getSearchSalerId();
        if (this$searchSalerId == null ? other$searchSalerId != null : !this$searchSalerId.equals(other$searchSalerId))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this to accept only its own type, which keeps
     * equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OpportunityPushConfig;
    }

    /**
     * Starts at 1 and, for each field in turn, multiplies by 59 and adds the field's hash, or 43
     * when the field is null. For example, with intervalDay = 7, the first step gives 1*59+7 = 66,
     * and a null isTest then gives 66*59+43 = 3937. Int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $intervalDay = this.getIntervalDay();
        result = result * PRIME + ($intervalDay == null ? 43 : $intervalDay.hashCode());
        Object $isTest = this.getIsTest();
        result = result * PRIME + ($isTest == null ? 43 : $isTest.hashCode());
        Object $firstPushDate = this.getFirstPushDate();
        result = result * PRIME + ($firstPushDate == null ? 43 : $firstPushDate.hashCode());
        Object $toUserAccount = this.getToUserAccount();
        result = result * PRIME + ($toUserAccount == null ? 43 : $toUserAccount.hashCode());
        Object $toTestUserAccount = this.getToTestUserAccount();
        result = result * PRIME + ($toTestUserAccount == null ? 43 : $toTestUserAccount.hashCode());
        Object $searchSalerId = this.getSearchSalerId();
        result = result * PRIME + ($searchSalerId == null ? 43 : $searchSalerId.hashCode());
        return result;
    }

    /**
     * Prints every field, including the account values, and shows null fields as "null".
     */
    public String toString() {
        return "OpportunityPushConfig(firstPushDate=" + this.getFirstPushDate() + ", intervalDay=" + this.getIntervalDay() + ", toUserAccount=" + this.getToUserAccount() + ", isTest=" + this.getIsTest() + ", toTestUserAccount=" + this.getToTestUserAccount() + ", searchSalerId=" + this.getSearchSalerId() + ")";
    }
}
