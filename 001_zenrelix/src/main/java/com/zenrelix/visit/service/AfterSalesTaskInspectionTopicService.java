package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesTaskInspectionTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTemplateEntity;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskForm;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 售后回访任务问题表
 *
 */
public interface AfterSalesTaskInspectionTopicService extends IService<AfterSalesTaskInspectionTopicEntity> {
    /**
     * 创建回访任务
     *
     * @param inspectTaskForm
     */
    void create(AfterInspectTaskForm inspectTaskForm);

    /**
     * 批量删除
     *
     * @param inspectionId
     */
    void delete(List<String> inspectionId);

    /**
     * 获取问题
     *
     * @param inspectionId
     * @return
     */
    LinkedHashMap<String, List<AfterSalesTaskInspectionTopicEntity>> getByInspectionId(String inspectionId);

    /**
     * 电话外呼更新问答
     *
     * @param inspectionId
     * @param inspectTaskForm
     * @return
     */
    Boolean telephoneUpdate(String inspectionId, AfterInspectTaskForm inspectTaskForm);

    /**
     * 获取外呼模板id
     *
     * @param inspectionId
     * @return
     */
    AfterSalesTelephoneTemplateEntity getTemplateId(String inspectionId);
}
