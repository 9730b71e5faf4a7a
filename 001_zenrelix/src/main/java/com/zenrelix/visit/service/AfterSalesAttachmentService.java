/*
 * Declares lookups for attachment records over IService, each returning a list keyed by one string
 * id or, in one case, by a list of business object ids.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesAttachmentEntity;

import java.util.List;

/**
 * 附件表
 *
 */
public interface AfterSalesAttachmentService extends IService<AfterSalesAttachmentEntity> {

    /**
     * Shares its parameter type with listByInspectTaskIdSingle below; since these are separate
     * methods, a caller must pick one explicitly.
     */
    List<AfterSalesAttachmentEntity> listByInspectTaskId(String inspectTaskId);

    List<AfterSalesAttachmentEntity> listByInspectTaskIdSingle(String inspectTaskId);

    List<AfterSalesAttachmentEntity> listByInspectTargetId(String inspectTargetId);

    /**
     * 根据问题评价ID查询评价类型的附件表数据
     *
     * @param questionEvaluateId
     * @return
     */
    List<AfterSalesAttachmentEntity> listByEvaluateId(String questionEvaluateId);

    /**
     * 根据业务id查询附件
     * @param bussinessObjId
     * @return
     */
    List<AfterSalesAttachmentEntity> listByBussinessObjId(String bussinessObjId);

    /**
     * 根据业务id列表查询附件
     * @param bussinessObjIdList
     * @return
     */
    List<AfterSalesAttachmentEntity> listByBussinessObjIdList(List<String> bussinessObjIdList);

    /**
     * 根据问题id查询
     * @param questionId
     * @return
     */
    List<AfterSalesAttachmentEntity> questionById(String questionId);
}
