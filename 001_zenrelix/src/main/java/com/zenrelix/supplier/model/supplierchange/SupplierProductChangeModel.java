/*
 * Holds one supplier product entry for change handling, read from and written to JSON. Apart from
 * the product name, the fields come in two parallel sets (intro, proxy level, sales area, regional
 * leader and leader phone), with the second set suffixed by 2, all as free text. Explicit getters
 * and setters replace Lombok's versions, and each setter repeats its field's JSON key, so both
 * point at the same property.
 */
package com.zenrelix.supplier.model.supplierchange;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 *
 * 产品项目
 *
 */
@Data
public class SupplierProductChangeModel {

    @JsonProperty("productIntro")
    private String productIntro;
    @JsonProperty("proxyLevel")
    private String proxyLevel;
    @JsonProperty("salesArea")
    private String salesArea;
    @JsonProperty("regionalLeader")
    private String regionalLeader;
    /**
     * Kept as a String, so leading zeros, plus signs or separators in a phone number pass through
     * unchanged, and no format check is made here.
     */
    @JsonProperty("regionalLeaderTel")
    private String regionalLeaderTel;
    @JsonProperty("productIntro2")
    private String productIntro2;
    @JsonProperty("proxyLevel2")
    private String proxyLevel2;
    @JsonProperty("salesArea2")
    private String salesArea2;
    @JsonProperty("regionalLeader2")
    private String regionalLeader2;
    /**
     * This is the second-set counterpart of regionalLeaderTel, and the two sets are bound
     * independently, so a JSON body with only one set leaves the other set null.
     */
    @JsonProperty("regionalLeaderTel2")
    private String regionalLeaderTel2;

    @JsonProperty("productName")
    private String productName;


    /**
     * Unannotated getters serialize under names derived from the method name, and these match the
     * annotated keys; for example, getSalesArea2 yields salesArea2.
     */
    public String getProductIntro() {
        return productIntro;
    }

    public String getProxyLevel() {
        return proxyLevel;
    }

    public String getSalesArea() {
        return salesArea;
    }

    public String getRegionalLeader() {
        return regionalLeader;
    }

    public String getRegionalLeaderTel() {
        return regionalLeaderTel;
    }

    public String getProductIntro2() {
        return productIntro2;
    }

    public String getProxyLevel2() {
        return proxyLevel2;
    }

    public String getSalesArea2() {
        return salesArea2;
    }

    public String getRegionalLeader2() {
        return regionalLeader2;
    }

    public String getRegionalLeaderTel2() {
        return regionalLeaderTel2;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * When renaming a key, change the field and setter annotations together, because different
     * names on the two would stop Jackson from treating them as one property.
     */
    @JsonProperty("productIntro")
    public void setProductIntro(String productIntro) {
        this.productIntro = productIntro;
    }

    @JsonProperty("proxyLevel")
    public void setProxyLevel(String proxyLevel) {
        this.proxyLevel = proxyLevel;
    }

    @JsonProperty("salesArea")
    public void setSalesArea(String salesArea) {
        this.salesArea = salesArea;
    }

    @JsonProperty("regionalLeader")
    public void setRegionalLeader(String regionalLeader) {
        this.regionalLeader = regionalLeader;
    }

    @JsonProperty("regionalLeaderTel")
    public void setRegionalLeaderTel(String regionalLeaderTel) {
        this.regionalLeaderTel = regionalLeaderTel;
    }

    @JsonProperty("productIntro2")
    public void setProductIntro2(String productIntro2) {
        this.productIntro2 = productIntro2;
    }

    @JsonProperty("proxyLevel2")
    public void setProxyLevel2(String proxyLevel2) {
        this.proxyLevel2 = proxyLevel2;
    }

    @JsonProperty("salesArea2")
    public void setSalesArea2(String salesArea2) {
        this.salesArea2 = salesArea2;
    }

    @JsonProperty("regionalLeader2")
    public void setRegionalLeader2(String regionalLeader2) {
        this.regionalLeader2 = regionalLeader2;
    }

    @JsonProperty("regionalLeaderTel2")
    public void setRegionalLeaderTel2(String regionalLeaderTel2) {
        this.regionalLeaderTel2 = regionalLeaderTel2;
    }

    @JsonProperty("productName")
    public void setProductName(String productName) {
        this.productName = productName;
    }
}
