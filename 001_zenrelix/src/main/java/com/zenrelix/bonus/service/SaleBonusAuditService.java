package com.zenrelix.bonus.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.bonus.entity.SaleBonusAuditEntity;
import com.zenrelix.bonus.entity.SaleBonusSummaryEntity;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditCrForm;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditInfoVO;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditPagination;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditSummaryDTO;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditUpForm;
import com.zenrelix.bonus.model.salebonusaudit.UserDepartmentDTO;

import java.util.List;

/**
 * Service
 *
 */
public interface SaleBonusAuditService extends IService<SaleBonusAuditEntity> {

    /**
     * 获取列表
     *
     * @param pagination
     * @return
     */
    List<SaleBonusAuditEntity> getList(SaleBonusAuditPagination pagination);

    /**
     * 获取列表
     *
     * @param pagination
     * @return
     */
    List<SaleBonusAuditEntity> getTypeList(SaleBonusAuditPagination pagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    SaleBonusAuditEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(SaleBonusAuditEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(SaleBonusAuditEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, SaleBonusAuditEntity entity);

    /**
     * 核算奖金
     *
     * @param saleBonusAuditCrForm
     */
    void accountBonus(SaleBonusAuditCrForm saleBonusAuditCrForm);

    /**
     * 查看该业务员所在部门
     *
     * @param userId
     * @return
     */
    UserDepartmentDTO getUserDepartment(String userId);

    /**
     * 详情
     * @param id
     * @return
     */
    SaleBonusAuditInfoVO queryInfo(String id);

    /**
     * 编辑
     * @param saleBonusAuditUpForm
     */
    void editInfo(SaleBonusAuditUpForm saleBonusAuditUpForm);

    /**
     * 统计总数
     *
     * @param pagination
     * @return
     */
    SaleBonusAuditSummaryDTO countData(SaleBonusAuditPagination pagination);

    /**
     * 查询列表
     * @param ids
     * @return
     */
    List<SaleBonusAuditEntity> queryListByIds(List<String> ids);

    /**
     * 根据流程id查询列表
     * @param id
     */
    List<SaleBonusAuditEntity> queryListByFlowId(String id);

    /**
     * 根据批次id查询列表
     * @param batchId
     */
    List<SaleBonusAuditEntity> queryListByBatchId(String batchId);

    /**
     * 删除
     * @param id
     */
    void removeByFlowId(String id);

    /**
     * 合同、项目 统计
     * @param entity
     * @return
     */
    SaleBonusSummaryEntity summaryData(SaleBonusAuditEntity entity);
}
