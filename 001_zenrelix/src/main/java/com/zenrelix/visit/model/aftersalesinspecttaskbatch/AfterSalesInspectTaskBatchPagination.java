/*
 * Holds filter values on top of the inherited Pagination state and has no logic of its own. Lombok
 * @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.visit.model.aftersalesinspecttaskbatch;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesInspectTaskBatchPagination extends Pagination {
    private String source;
    private String name;
    private String type;

    private String inspectTemplateId;
    private List<String> executionStartTime;
    private List<String> executionEndTime;
    private List<String> executionTime;
    private List<String> creatorTime;
    private List<String> executionStartorEndTime;
    /**
     * address nests one list inside another, while addressList is a flat list of strings.
     */
    private List<List<String>> address;
    private List<String> addressList;
    private String enabledMark;
    private List<String> enabledMarkList;
    private String menuId;
    private String customerId;
    /**
     * isMay and isComplete start at 0 rather than null, so a request that leaves them out still
     * carries a value.
     */
    private Integer isMay = 0;
    private Integer isComplete = 0;
    private Integer isTelephoneFollow;
    private List<String> grade;
    private String actInspectUser;
    private List<String> userIdList;
    private String companyId;
    /**
     * dataType defaults to the string "0" rather than null.
     */
    private String dataType = "0";
}
