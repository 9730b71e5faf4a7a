package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.SaleFrameworkAgreementEntity;
import com.zenrelix.contract.model.saleframeworkagreement.SaleFrameworkAgreementCrForm;
import com.zenrelix.contract.model.saleframeworkagreement.SaleFrameworkAgreementPagination;
import com.zenrelix.contract.model.saleframeworkagreement.SaleFrameworkAgreementUpForm;

import java.util.List;
import java.util.Map;

/**
 * 框架协议录入;
 * 
 */
public interface SaleFrameworkAgreementService extends IService<SaleFrameworkAgreementEntity> {

    /**
     * 框架协议录入列表
     *
     * @param saleFrameworkAgreementPagination 请求参数
     * @return
     */
    List<SaleFrameworkAgreementEntity> getList(SaleFrameworkAgreementPagination saleFrameworkAgreementPagination);

    /**
     * 框架协议录入列表
     *
     * @param saleFrameworkAgreementPagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<SaleFrameworkAgreementEntity> getTypeList(SaleFrameworkAgreementPagination saleFrameworkAgreementPagination,String type);


    /**
     * 框架协议录入信息
     *
     * @param id 主键值
     * @return
     */
    SaleFrameworkAgreementEntity getInfo(String id);

    /**
     * 删除框架协议录入
     *
     * @param id 主键值
     * @return
     */
    void delete(String id);


    /**
     * 新建框架协议录入
     *
     * @param saleFrameworkAgreementCrForm 实体对象
     * @return
     */
    void create(SaleFrameworkAgreementCrForm saleFrameworkAgreementCrForm);

    /**
     * 更新框架协议录入
     *
     * @param id 主键值
     * @param saleFrameworkAgreementUpForm 实体对象
     * @return
     */
    void update(String id, SaleFrameworkAgreementUpForm saleFrameworkAgreementUpForm);

    /**
     * 合同报价列表-页面下方选项计数
     *
     * @param frameworkAgreementPagination
     * @return
     */
    Map<String, Integer> countByStatus(SaleFrameworkAgreementPagination frameworkAgreementPagination);
}
