package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkReportingCustomerContactEntity;
import com.zenrelix.contract.model.rkreportingcustomercontact.RkReportingCustomerContactCrForm;
import com.zenrelix.contract.model.rkreportingcustomercontact.RkReportingCustomerContactPagination;
import com.zenrelix.contract.model.rkreportingcustomercontact.RkReportingCustomerContactUpForm;

import java.util.List;

/**
 * 合同报备客户-联系人信息
 *
 */
public interface RkReportingCustomerContactService extends IService<RkReportingCustomerContactEntity>{

    /**
     * 列表
     *
     * @param rkReportingCustomerContactPagination
     * @return
     */
    List<RkReportingCustomerContactEntity> getList(RkReportingCustomerContactPagination rkReportingCustomerContactPagination);

    /**
     * 列表
     *
     * @param rkReportingCustomerContactPagination
     * @return
     */
    List<RkReportingCustomerContactEntity> getTypeList(RkReportingCustomerContactPagination rkReportingCustomerContactPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkReportingCustomerContactEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkReportingCustomerContactEntity entity);

    /**
     * 新建
     * @param form
     * @return
     */
    void create(RkReportingCustomerContactCrForm form);

    /**
     * 更新
     * @param upForm
     * @return
     */
    void update(String id,RkReportingCustomerContactUpForm upForm);

    /**
     * 根据报备id获取数据
     * @param reportingId
     * @return
     */
    List<RkReportingCustomerContactEntity> getListByReportingId(String reportingId);

    /**
     * 根据报备id删除数据
     * @param reportingId
     */
    void removeByReportingId(String reportingId);
}
