package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectCrForm;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectPagination;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectUpForm;
import com.zenrelix.contract.model.rkcontractproject.RkProjectAssignedForm;
import com.zenrelix.contract.model.rkcontractproject.RkProjectTotalVo;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;

import java.util.List;
import java.util.Map;

/**
 * 项目信息
 *
 */
public interface RkContractProjectService extends IService<RkContractProjectEntity> {
    /**
     * 列表
     *
     * @param rkContractProjectPagination
     * @return
     */
    List<RkContractProjectEntity> getList(RkContractProjectPagination rkContractProjectPagination);

    /**
     * 列表
     *
     * @param rkContractProjectPagination
     * @param dataType
     * @return
     */
    List<RkContractProjectEntity> getTypeList(RkContractProjectPagination rkContractProjectPagination, String dataType);

    /**
     * 更新是否上传验收文件
     *
     * @param id 项目id
     * @param isUploadAcceptFile 是否上传验收文件
     */
    void updateIsUploadAcceptFile(String id, Integer isUploadAcceptFile);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkContractProjectEntity getInfo(String id);

    /**
     * 项目信息
     *
     * @param code 项目编号
     */
    RkContractProjectEntity getInfoByCode(String code);

    /**
     * 项目信息
     *
     * @param code 项目编号
     * @param companyId 公司id
     */
    RkContractProjectEntity getInfoByCode(String code, String companyId);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(RkContractProjectEntity entity);

    /**
     * 创建
     *
     * @param rkContractProjectEntity
     */
    void create(RkContractProjectEntity rkContractProjectEntity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param rkContractProjectEntity
     */
    boolean update(String id, RkContractProjectEntity rkContractProjectEntity);

    /**
     * 通过合同id查询项目信息
     *
     * @param contractId 合同id
     * @return 返回项目信息
     */
    List<RkContractProjectEntity> getListByContractId(String contractId);

    /**
     * 通过合同id和客户id查询项目信息
     *
     * @param contractId 合同id
     * @param customerId 客户id
     * @return 返回项目信息
     */
    List<RkContractProjectEntity> getListByContractIdAndCustomerId(String contractId, String customerId);

    /**
     * 通过合同id查询项目信息(含删除)
     *
     * @param contractId 合同id
     * @return 返回项目信息
     */
    List<RkContractProjectEntity> getListByContractIdHaveDel(String contractId);

    /**
     * 通过公司id查询项目信息
     *
     * @param companyId 公司id
     * @return 返回项目信息
     */
    List<RkContractProjectEntity> getListByCompanyId(String companyId);

    /**
     * 通过合同id查询可以开工的项目
     *
     * @param contractId 合同id
     * @return 返回项目信息
     */
    List<RkContractProjectEntity> getCanStartByContractId(String contractId);

    /**
     * 通过合同id查询可以验收的项目
     *
     * @param contractId 合同id
     * @return 返回项目信息
     */
    List<RkContractProjectEntity> getAcceptListByContractId(String contractId);

    /**
     * 通过code查询项目信息
     *
     * @param code 项目编号
     * @return 返回项目信息
     */
    List<RkContractProjectEntity> getListByCode(String code);

    /**
     * 查询项目数量
     *
     * @param contractId
     * @return
     */
    long countByContractId(String contractId);

    /**
     * 新建项目
     *
     * @param rkContractProjectCrForm 新建form体
     */
    void saveProject(RkContractProjectCrForm rkContractProjectCrForm);

    /**
     * 修改项目
     *
     * @param rkContractProjectUpForm 修改form体
     */
    void updateProject(RkContractProjectUpForm rkContractProjectUpForm);

    /**
     * 删除项目
     *
     * @param contractId 合同id
     */
    void deleteByContractId(String contractId);

    /**
     * 停工/开工项目
     *
     * @param rkProjectAssignedForm 新建form体
     */
    void startOrStopProject(RkProjectAssignedForm rkProjectAssignedForm);

    /**
     * 项目指派时间
     *
     * @param rkProjectAssignedForm 新建form体
     */
    void assignedProject(RkProjectAssignedForm rkProjectAssignedForm) throws Exception;

    /**
     * 按状态统计项目数量
     */
    List<Map<String, Object>> countByState(RkContractProjectPagination pagination);

    /**
     * 通过计划结束时间小于当前时间,更新项目状态为结束
     */
    void updateStateEnd();

    /**
     * 通过项目名称like查询项目信息
     *
     * @param name 项目名称
     * @return 返回项目信息
     */
    List<RkContractProjectEntity> getListByNameLike(String name);

    /**
     * 通过项目名称like查询项目信息
     *
     * @param name 项目名称
     * @param companyId 公司id
     * @return 返回项目信息
     */
    List<RkContractProjectEntity> getListByNameLike(String name, String companyId);

    /**
     * 根据客户id查询项目信息
     *
     * @param customerId 客户id
     * @return 返回项目列表信息
     */
    List<RkContractProjectEntity> getProjectInfoByCustomerI(String customerId);

    /**
     * 根据项目code查询所有项目信息
     *
     * @param code 项目编号
     */
    List<RkContractProjectEntity> getListByProjectCode(String code);

    /**
     * 根据客户id和所在公司id查询所有项目信息
     * @param customerId 客户信息
     * @param companyId 公司信息
     * @return 返回列表数据
     */
    List<RkContractProjectEntity> getListByCustomerIdAndCompanyId(String customerId, String companyId);

    /**
     * 根据状态查询项目总结合计
     * @param pagination
     * @return
     */
    RkProjectTotalVo projectTotalByState(RkContractProjectPagination pagination);

    /**
     * 根据公司查询没有关联合同的项目
     * @param companyId 公司id
     * @return
     */
    List<RkContractProjectEntity> getListByNoContractId(String companyId);

    /**
     * 根据公司查询没有关联合同的项目(含删除)
     * @param companyId 公司id
     * @return
     */
    List<RkContractProjectEntity> getListByNoContractIdHaveDel(String companyId);

    /**
     * 修改所有项目经理
     * @param entity 旧人员和新人员的entity
     */
    void updateUserAll(RkContractProjectEntity entity);

    /**
     * 通过客户id查询项目数量
     * @param crmCustomerId 客户id
     * @param companyId 公司id
     * @return long
     */
    long countByCustomerId(String crmCustomerId, String companyId);

    /**
     * 项目转出/转入
     * @param connect
     * @return
     */
    List<RkContractProjectEntity> rkContractProjectResource(CrmDepartConnectEntity connect);

}
