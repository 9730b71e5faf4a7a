package com.zenrelix.workflow.engine.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 流程模板：流程在某公司使用的版本，及提交、审批后回调的服务
 */
@Data
@TableName("flow_engine_template")
public class FlowEngineTemplateEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 流程主键
     */
    @TableField("FLOW_ID")
    private String flowId;

    /**
     * 名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 所属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 回调服务（有 updateEnableMarkById(String, Integer, FlowModel) 的 Bean 名）
     */
    @TableField("CALL_BACK")
    private String callBack;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
}
