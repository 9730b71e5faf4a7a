/*
 * Lombok data holder grouping attachment info objects under one owner id and file type, with links
 * to an inspect task, target, evaluation or question.
 */
package com.zenrelix.visit.model.aftersalesattachment;

import com.zenrelix.contract.model.rkattachment.RkAttachmentInfoVO;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesAttachmentModel {
    private String id;

    private String objId;

    private String fileType;

    private String inspectTaskId;

    private String inspectTargetId;

    private String evaluateId;

    private String questionId;

    private List<RkAttachmentInfoVO> attachmentEntityList;
}
