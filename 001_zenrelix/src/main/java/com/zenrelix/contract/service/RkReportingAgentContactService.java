package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkReportingAgentContactEntity;
import com.zenrelix.contract.model.rkreportingagentcontact.RkReportingAgentContactCrForm;
import com.zenrelix.contract.model.rkreportingagentcontact.RkReportingAgentContactPagination;
import com.zenrelix.contract.model.rkreportingagentcontact.RkReportingAgentContactUpForm;

import java.util.List;

/**
 * 合同报备客户-合作伙伴-联系人信息
 *
 */
public interface RkReportingAgentContactService extends IService<RkReportingAgentContactEntity>{

    /**
     * 列表
     *
     * @param rkReportingAgentContactPagination
     * @return
     */
    List<RkReportingAgentContactEntity> getList(RkReportingAgentContactPagination rkReportingAgentContactPagination);

    /**
     * 列表
     *
     * @param rkReportingAgentContactPagination
     * @return
     */
    List<RkReportingAgentContactEntity> getTypeList(RkReportingAgentContactPagination rkReportingAgentContactPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkReportingAgentContactEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkReportingAgentContactEntity entity);

    /**
     * 新建
     * @param form
     * @return
     */
    void create(RkReportingAgentContactCrForm form);

    /**
     * 更新
     * @param upForm
     * @return
     */
    void update(String id,RkReportingAgentContactUpForm upForm);

    /**
     * 根据报备id获取数据
     * @param reportingId
     * @return
     */
    List<RkReportingAgentContactEntity> getListByReportingId(String reportingId);

    /**
     * 根据报备id删除数据
     * @param reportingId
     */
    void removeByReportingId(String reportingId);
}
