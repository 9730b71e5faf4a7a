package com.zenrelix.contract.model.rkprojectstart;

import com.zenrelix.contract.model.rkprojectstartproduct.RkProjectStartProductRelationModel;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 项目开工申请 修改
 */
@Data
public class RkProjectStartUpForm {
    /**
     * 主键
     */
    private String id;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 合同id
     */
    private String contractId;

    /**
     * 无合同id
     */
    private String noContractId;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 施工地点
     */
    private String constructionLocation;

    /**
     * 开工日期
     */
    private Date startDate;

    /**
     * 预计完工日期
     */
    private Date expectedCompletionDate;

    /**
     * 硬件条件
     */
    private String hardwareCondition;

    /**
     * 电气条件
     */
    private String electricalCondition;

    /**
     * 接口条件
     */
    private String interfaceCondition;

    /**
     * 到货状态
     */
    private String arrivalStatus;

    /**
     * 描述
     */
    private String description;

    /**
     * 流程id
     */
    private String flowId;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 模板id
     */
    private String templateId;

    /**
     * 流程状态
     */
    private Integer status;

    /**
     * 开工产品
     */
    private List<RkProjectStartProductRelationModel> rkProjectStartProductRelationModels;
}
