package com.zenrelix.bonus.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.bonus.entity.SaleBonusBatchEntity;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditSummaryDTO;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchCrForm;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchInfoVO;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchPagination;
import com.zenrelix.bonus.model.salebonusbatch.SaleBonusBatchUpForm;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

/**
 * Service
 *
 */
public interface SaleBonusBatchService extends IService<SaleBonusBatchEntity> {

    /**
     * 获取列表
     *
     * @param pagination
     * @return
     */
    List<SaleBonusBatchEntity> getList(SaleBonusBatchPagination pagination);

    /**
     * 获取列表
     *
     * @param pagination
     * @return
     */
    List<SaleBonusBatchEntity> getTypeList(SaleBonusBatchPagination pagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    SaleBonusBatchEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(SaleBonusBatchEntity entity);

    /**
     * 新建
     * @param saleBonusBatchCrForm
     */
    void insertInfo(SaleBonusBatchCrForm saleBonusBatchCrForm);

    /**
     * 更新
     * @param saleBonusBatchUpForm
     */
    void editInfo(SaleBonusBatchUpForm saleBonusBatchUpForm);

    /**
     * 奖金发放
     * @param id
     */
    void releaseBonus(String id);

    /**
     * 批次详情
     * @param id
     * @return
     */
    SaleBonusBatchInfoVO queryInfo(String id);

    /**
     * 审核结果
     * @param id
     * @param enableMark
     * @return
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model);

    /**
     * 统计总数
     * @param pagination
     * @return
     */
    SaleBonusAuditSummaryDTO countData(SaleBonusBatchPagination pagination);

    /**
     * 统计正在审核的
     * @param id
     * @return
     */
    long countAuditNum(String id);
}
