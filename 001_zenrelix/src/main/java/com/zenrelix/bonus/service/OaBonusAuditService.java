package com.zenrelix.bonus.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.bonus.entity.OaBonusAuditEntity;
import com.zenrelix.bonus.model.oabonusaudit.OaBonusAuditCrForm;
import com.zenrelix.bonus.model.oabonusaudit.OaBonusAuditInfoVO;
import com.zenrelix.bonus.model.oabonusaudit.OaBonusAuditUpForm;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

/**
 * Service for the OA bonus audit record, which groups sale bonus audits under one approval flow.
 * Each bonus it holds is linked to it by flowId. updateEnableMarkById is the flow's status
 * callback: it maps the flow status onto every linked bonus and its recipient items.
 */
public interface OaBonusAuditService extends IService<OaBonusAuditEntity> {

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    OaBonusAuditEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OaBonusAuditEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OaBonusAuditEntity entity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OaBonusAuditEntity entity);

    /**
     * 新建
     * @param oaBonusAuditCrForm
     */
    void insertInfo(OaBonusAuditCrForm oaBonusAuditCrForm);

    /**
     * 编辑
     * @param oaBonusAuditUpForm
     */
    void editInfo(OaBonusAuditUpForm oaBonusAuditUpForm);

    /**
     * 初始化数据
     * @param oaBonusAuditCrForm
     * @return
     */
    OaBonusAuditInfoVO initInfo(OaBonusAuditCrForm oaBonusAuditCrForm);

    /**
     * 详情
     * @param id
     * @return
     */
    OaBonusAuditInfoVO queryInfo(String id);

    /**
     * 审核结果
     * @param id
     * @param enableMark
     * @return
     * @throws DataException
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) throws DataException;
}
