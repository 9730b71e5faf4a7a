/*
 * Holds the customer, product, company, menu and time-range values of the inherited pagination
 * type plus three export strings. Each overridden accessor reads or writes a private field
 * declared here under the same name. Lombok's @Data adds the getters for the export strings and an
 * equals, hashCode and toString that by default cover only this class's own fields.
 */
package com.zenrelix.visit.model.before_sale_support_list;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

@Getter
@Setter
@ToString
@Data
public class BeforeSaleSupportListPaginationExportModel extends BeforeSaleSupportListPagination {

    /**
     * Lombok generates only getters for these three, because the hand-written setters below take
     * precedence over generated ones.
     */
    private String selectKey;
    private String json;
    private String dataType;

    @Override
    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getCustomerCatagory() {
        return customerCatagory;
    }

    @Override
    public String getCustomerType() {
        return customerType;
    }

    @Override
    public List<String> getStartTime() {
        return startTime;
    }

    @Override
    public List<String> getEndTime() {
        return endTime;
    }

    @Override
    public String getSupportProductId() {
        return supportProductId;
    }

    @Override
    public String getCompanyId() {
        return companyId;
    }

    @Override
    public String getMenuId() {
        return menuId;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    @Override
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public void setCustomerCatagory(String customerCatagory) {
        this.customerCatagory = customerCatagory;
    }

    @Override
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * The list is stored by reference, not copied, so later changes by the caller show through;
     * null is kept as given.
     */
    @Override
    public void setStartTime(List<String> startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setEndTime(List<String> endTime) {
        this.endTime = endTime;
    }

    @Override
    public void setSupportProductId(String supportProductId) {
        this.supportProductId = supportProductId;
    }

    @Override
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * These fields back every override above, since this.customerId and its siblings resolve to
     * these private fields and not to any inherited ones.
     */
    private String customerId;

    private String customerCatagory;

    private String customerType;

    private List<String> startTime;

    private List<String> endTime;

    private String supportProductId;

    private String companyId;

    private String menuId;

}
