package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.RkContractVerifyEntity;
import com.zenrelix.contract.model.rkContractVerify.RkContractVerifyPagination;
import com.zenrelix.contract.model.rkContractVerify.RkContractVerifyUpForm;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponseUpForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.List;
import java.util.Map;

/**
 * 合同核验
 *
 */
public interface RkContractVerifyService extends IService<RkContractVerifyEntity> {
    /**
     * 列表
     *
     * @param rkContractVerifyPagination
     * @return
     */
    List<RkContractVerifyEntity> getList(RkContractVerifyPagination rkContractVerifyPagination);

    /**
     * 列表
     *
     * @param rkContractVerifyPagination
     * @param dataType
     * @return
     */
    List<RkContractVerifyEntity> getTypeList(RkContractVerifyPagination rkContractVerifyPagination, String dataType);

    /**
     * 查询合同核验信息
     *
     * @param pagination {@link RkContractCollectionRecordPagination}
     * @return 合同核验信息{@link RkContractVerifyEntity}
     */
    List<RkContractVerifyEntity> getListBy(RkContractCollectionRecordPagination pagination);

    /**
     * 获取核验结果文件
     *
     * @param id
     * @return
     */
    RkContractVerifyEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(RkContractVerifyEntity entity);

    /**
     * 创建
     *
     * @param rkContractVerifyEntity
     */
    void create(RkContractVerifyEntity rkContractVerifyEntity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param rkContractVerifyEntity
     */
    boolean update(String id, RkContractVerifyEntity rkContractVerifyEntity);

    /**
     * 更新
     * @param id 主键值
     * @param rkContractVerifyEntity
     * @param attachmentList attachmentList
     */
    boolean update(String id, RkContractVerifyEntity rkContractVerifyEntity, List<RkAttachmentUpForm> attachmentList) throws DataException;


    /**
     * Form-based update of a verification record, unlike the entity-based update overloads above.
     * The boolean result reports whether the update went through.
     */
    boolean updateForm(String id, RkContractVerifyUpForm rkContractVerifyUpForm);

    /**
     * 通过合同编号查询合同核验信息
     *
     * @param code 合同编号
     * @return 合同核验集合
     */
    List<RkContractVerifyEntity> getListByCode(String code);

    /**
     * Verification records of one agent. The parameter is named id, but it is the agent id, as the
     * method name says.
     */
    List<RkContractVerifyEntity> getListByAgentId(String id);

    /**
     * 通过合同编号和公司查询合同核验信息
     *
     * @param code 合同编号
     * @param companyId 公司id
     * @return 合同核验集合
     */
    List<RkContractVerifyEntity> getListByCode(String code, String companyId);

    /**
     * 根据id更新enableMark
     *
     * @param id 合同核查id
     * @param enableMark 状态
     * @param rkFlowEngineDTO 流程id
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel rkFlowEngineDTO) throws JsonProcessingException;

    /**
     * 合同回款计划统计
     *
     * @param pagination pagination
     * @return Map<String, Object>
     */
    Map<String, Object> countAmountByPlan(RkContractVerifyPagination pagination);

    /**
     * 调用合同文件解析接口获取返回数据
     *
     * @param rkAttachmentCrForms 附件列表
     * @param contractId 合同id
     * @return RkContractVerifyFileResponseUpForm
     */
    RkContractVerifyFileResponseUpForm getContractFileContent(List<RkAttachmentCrForm> rkAttachmentCrForms, String contractId);
}
