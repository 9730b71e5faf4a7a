/*
 * Paged query for the same task details, repeating every filter of the list query and adding
 * acceptor, dispatch flag, execution date list, nested address lists, company, service state and
 * satisfaction filters.
 */
package com.zenrelix.visit.model.aftersalestelephonetaskdetail;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class AfterSalesTelephoneTaskDetailPagination extends Pagination {
    //受理人
    private String acceptorId;
    //是否派单
    private String isDispatch;
    //执行时间范围
    private List<Date> executionDateRange;
    //状态
    private String enabledMark;
    //详细地址
    private List<List<String>> addressArray;
    //企业
    private String companyId;
    //服务状态
    private String followState;
    //执行时间
    private List<Long> startTime;

    /**
     * String fields kept beside the numeric startTime list; they are independent fields and
     * nothing here keeps them in step.
     */
    private String startTimes;
    private String endTime;
    //服务满意度
    private String followSatisfaction;
    //任务名称
    private String taskName;
    //客户名称
    private String customerName;
    //跟进时间
    private List<String> followTime;
    //跟进人
    private String followUser;
    //是否有问题
    private String isQuestion;
    //类型
    private String type;
    //模板类型
    private String templateType;

    private String customerId;
    /**
     * 执行结束时间
     */
    private List<String> executionEndTime;
    /**
     * 菜单
     */
    private String menuId;
    /**
     * Starts at 1, so it stays 1 whenever a caller or deserializer leaves it unset.
     */
    private Integer isAuth = 1;
}
