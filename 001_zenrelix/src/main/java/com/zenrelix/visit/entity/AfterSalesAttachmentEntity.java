/*
 * Maps after_sales_attachment rows: an OBJ_ID, a FILE_TYPE and optional reference ids for an
 * inspect task, target, evaluation or question.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.contract.model.rkattachment.RkAttachmentInfoVO;
import lombok.Data;

import java.util.List;

/**
 * 附件表
 */
@Data
@TableName("after_sales_attachment")
public class AfterSalesAttachmentEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("OBJ_ID")
    private String objId;

    @TableField("FILE_TYPE")
    private String fileType;

    @TableField("INSPECT_TASK_ID")
    private String inspectTaskId;

    @TableField("INSPECT_TARGET_ID")
    private String inspectTargetId;

    @TableField("EVALUATE_ID")
    private String evaluateId;

    @TableField("QUESTION_ID")
    private String questionId;

    /**
     * Not a column, so selects leave it null and writes ignore it; any RkAttachmentInfoVO items
     * have to be loaded separately.
     */
    @TableField(exist = false)
    private List<RkAttachmentInfoVO> attachmentEntityList;
}
