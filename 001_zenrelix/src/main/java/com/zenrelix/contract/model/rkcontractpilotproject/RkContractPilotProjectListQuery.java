/*
 * Holds the list filters for a pilot project search, with paging settings inherited from
 * Pagination; @Data supplies the accessors.
 */
package com.zenrelix.contract.model.rkcontractpilotproject;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkContractPilotProjectListQuery extends Pagination {
   /**
    * Typed as a list of strings rather than Date, so no date parsing happens in this class.
    */
   private List<String> creatorTime;
    // 备注
    private String description;
    // 创建用户
    private String creatorUserId;
    // 客户名称
    private String customerName;
    // 项目名称
    private String projectName;
    // 试点区域
    private String pilotArea;

    private String pilotType;

    private String pilotCycle;

    private String pilotReason;

    private String enabledMark;

    private String menuId;
}
