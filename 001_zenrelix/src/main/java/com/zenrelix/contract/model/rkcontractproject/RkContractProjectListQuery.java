package com.zenrelix.contract.model.rkcontractproject;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 合同管理
 */
@Data
public class RkContractProjectListQuery extends Pagination {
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
     * 验收结束
     */
    private String isAcceptance;
    /**
     * 菜单id
     */
    private String menuId;
}
