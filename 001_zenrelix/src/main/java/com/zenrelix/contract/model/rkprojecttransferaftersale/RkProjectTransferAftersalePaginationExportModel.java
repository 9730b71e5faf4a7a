package com.zenrelix.contract.model.rkprojecttransferaftersale;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 项目转售后
 *
 */
@Data
public class RkProjectTransferAftersalePaginationExportModel extends Pagination {
    /**
     * 关键词
     */
    private String selectKey;
    /**
     * 层级Id
     */
    private String json;
    /**
     * 数据类型
     */
    private String dataType;
    /**
     * 项目编号
     */
    private String projectId;
    /**
     * 项目问题
     */
    private String projectProblem;
    /**
     * 合同是否转为售后
     */
    private String isTransferContract;
    /**
     * 会议纪要是否转为售后
     */
    private String isTransferMeeting;
    /**
     * 计划是否转为售后
     */
    private String isTransferPlan;
    /**
     * 点位是否转为售后
     */
    private String isTransferPoint;
    /**
     * 现场图片是否转为售后
     */
    private String isTransferPhoto;
    /**
     * 加密狗照片是否转为售后
     */
    private String isDonglePhoto;
    /**
     * 变更单是否转为售后
     */
    private String isTransferChange;
    /**
     * 低残是否升级完整包
     */
    private String isUpgradePackage;
    /**
     * 审批通过时间
     */
    private List<String> approvedTime;
}
