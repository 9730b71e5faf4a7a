package com.zenrelix.visit.model.aftersalesinspecttask;

import lombok.Data;

/**
 * 巡检统计，巡检任数详情-统计列表
 *
 */
@Data
public class InspectStatisticsSummaryVO {
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 公司
     */
    private String companyName;
    /**
     * 部门
     */
    private String departmentName;
     /**
     * 巡检人员id
     */
    private String inspectUserId;
     /**
     * 巡检人员
     */
    private String inspectUserName;

     /**
     * 任务总数
     */
    private Integer taskNum;
    /**
     * 状态
     */
    private String enabledMark;
    /**
     * 待认领数量
     */
    private Integer publishedNum = 0;
    /**
     * 待执行数量
     */
    private Integer claimedNum = 0;
    /**
     * 待加派数量
     */
    private Integer assignedNum = 0;
    /**
     * 待评价数量
     */
    private Integer toBeEvaluatedNum = 0;
    /**
     * 已评价数量
     */
    private Integer evaluatedNum = 0;
    /**
     * 完成数量,包括未评价、已评价、默认好评
     */
    private Integer completeNum = 0;
    /**
     * 未完成数量
     */
    private Integer notCompleteNum = 0;


}
