package com.zenrelix.contract.model.rkcontractproject;

import lombok.Data;

/**
 * 合同管理
 */
@Data
public class RkContractProjectPaginationExportModel extends RkContractProjectPagination {
    /**
     * 导出对象
     */
    private String selectKey;
    /**
     * 需要导出的数据
     */
    private String json;
    /**
     * 导出数据类型
     */
    private String dataType;
    /**
     * 项目来源
     */
    private String source;
    /**
     * 项目编号
     */
    private String projectCode;
    /**
     * 合同名称
     */
    private String projectName;
    /**
     * 单据状态
     */
    private String state;
    /**
     * 责任人
     */
    private String projectHeader;
    /**
     * 合同性质
     */
    private String projectNature;
    /**
     * 是否验收
     */
    private String isAcceptance;
}
