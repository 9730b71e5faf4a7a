package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.model.salenocontract.SaleNoContractCrForm;
import com.zenrelix.contract.model.salenocontract.SaleNoContractInfoVO;
import com.zenrelix.contract.model.salenocontract.SaleNoContractPagination;
import com.zenrelix.contract.model.salenocontract.SaleNoContractUpForm;

import java.util.List;
import java.util.Map;

/**
 * 合同台账;
 * 
 */
public interface SaleNoContractService extends IService<SaleNoContractEntity> {

    /**
     * 合同台账列表
     *
     * @param saleNoContractPagination 请求参数
     * @return
     */
    List<SaleNoContractEntity> getList(SaleNoContractPagination saleNoContractPagination);

    /**
     * 合同台账列表
     *
     * @param saleNoContractPagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<SaleNoContractEntity> getTypeList(SaleNoContractPagination saleNoContractPagination,String type);


    /**
     * 合同台账信息
     *
     * @param id 主键值
     * @return
     */
    SaleNoContractEntity getInfo(String id);

    /**
     * 删除合同台账
     *
     * @param entity 实体对象
     * @return
     */
    void delete(SaleNoContractEntity entity);

    /**
     * 新建合同台账
     *
     * @param saleNoContractCrForm 实体对象
     * @return
     */
    void create(SaleNoContractCrForm saleNoContractCrForm);

    /**
     * 更新合同台账
     *
     * @param id 主键值
     * @param saleNoContractUpForm 实体对象
     * @return
     */
    void update(String id, SaleNoContractUpForm saleNoContractUpForm);

    /**
     * 非合同页面下方选项计数
     *
     * @param saleNoContractPagination
     * @return
     */
    Map<String, Integer> countByStatus(SaleNoContractPagination saleNoContractPagination);

    /**
     * 合同页面下方选项计数
     * @param id 主表id
     * @return
     */
    SaleNoContractInfoVO getSimpleAndProjectCount(String id);

    /**
     * 核销
     * @param id 主表id
     * @param writeOffRemark 核销原因
     */
    void writeOff(String id, String writeOffRemark) throws DataException;

    /**
     * 删除草稿
     * @param id 主表id
     */
    void removeInfo(String id);

    /**
     * 新建非合同台账登记
     */
    void insertInfo(SaleNoContractCrForm entity);

    /**
     * 修改非合同台账登记
     */
    void editInfo(SaleNoContractUpForm upForm);

    /**
     * 获取用户公司id
     * @param loginUserId
     */
    String getUserCompanyId(String loginUserId);

    /**
     * 合同查看非合同台账登记相关数据
     * @param contractId
     */
    SaleNoContractInfoVO getNoContractForContract(String contractId);
}
