/*
 * Response wrapper for a trend list: two totals plus the trend items, built on ModelUtil.
 */
package com.zenrelix.crm.model.crmcustomeropportunitytrends;

import com.zenrelix.crm.model.modelutil.ModelUtil;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class CrmCustomerOpportunityTrendsInfoListVO extends ModelUtil {
    /**
     * These are boxed Integers, so they stay null until set.
     */
    @JsonProperty("listTotal")
    private Integer listTotal;
    @JsonProperty("personTotal")
    private Integer personTotal;

    @JsonProperty("outPutList")
    private List<CrmCustomerOpportunityTrendsInfoVO> outPutList;

}
