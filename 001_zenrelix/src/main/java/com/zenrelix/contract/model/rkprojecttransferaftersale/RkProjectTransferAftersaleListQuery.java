package com.zenrelix.contract.model.rkprojecttransferaftersale;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 交付转售后
 */
@Data
public class RkProjectTransferAftersaleListQuery extends Pagination {

    /** 项目ID */
    private String projectId;
    /** 前期问题 */
    private String projectProblem;
    /** 转接合同 */
    private String isTransferContract;
    /** 转接会议纪要 */
    private String isTransferMeeting;
    /** 转接服务计划书 */
    private String isTransferPlan;
    /** 打点报告 */
    private String isTransferPoint;
    /** 转接现场拍照 */
    private String isTransferPhoto;
    /** 交付现场拍照 */
    private String isDonglePhoto;
    /** 项目变更 */
    private String isTransferChange;
    /** 系统升级包 */
    private String isUpgradePackage;
    /** 提审日期 */
    private List<String> approvedTime;
    /** 模块编号 */
    private String menuId;

}
