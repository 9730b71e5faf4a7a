package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmResearchDemonstrationEntity;
import com.zenrelix.crm.model.crmresearchdemonstration.CrmResearchDemonstrationPagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

/**
 * Research demonstration records. Besides the usual CRUD, the enable mark has its own update
 * method tied to the workflow engine. Do not change that mark through the plain update if the
 * workflow data must stay in step.
 */
public interface CrmResearchDemonstrationService extends IService<CrmResearchDemonstrationEntity> {
    /**
     * 列表
     *
     * @param crmResearchDemonstrationPagination 请求参数
     * @return
     */
    List<CrmResearchDemonstrationEntity> getList(CrmResearchDemonstrationPagination crmResearchDemonstrationPagination);

    /**
     * 列表
     *
     * @param crmResearchDemonstrationPagination 请求参数
     * @param type                               1-列表加查询数量 2-不查询数量
     * @return
     */
    List<CrmResearchDemonstrationEntity> getTypeList(CrmResearchDemonstrationPagination crmResearchDemonstrationPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmResearchDemonstrationEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmResearchDemonstrationEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(CrmResearchDemonstrationEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, CrmResearchDemonstrationEntity entity);

    /**
     * Takes the new enable mark together with a workflow FlowModel and returns a boolean outcome.
     * Because enableMark is a boxed Integer, a null value compiles.
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel flowModel);
}
