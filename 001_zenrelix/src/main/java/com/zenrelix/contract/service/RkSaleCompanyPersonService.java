package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkSaleCompanyPersonEntity;
import com.zenrelix.contract.model.rksalecompanyperson.RkSaleCompanyPersonCrForm;
import com.zenrelix.contract.model.rksalecompanyperson.RkSaleCompanyPersonPagination;
import com.zenrelix.contract.model.rksalecompanyperson.RkSaleCompanyPersonUpForm;

import java.util.List;

/**
 * 销售负责人业绩目标;
 * 
 */
public interface RkSaleCompanyPersonService extends IService<RkSaleCompanyPersonEntity> {

    /**
     * 销售负责人业绩目标列表
     *
     * @param rkSaleCompanyPersonPagination 请求参数
     * @return
     */
    List<RkSaleCompanyPersonEntity> getList(RkSaleCompanyPersonPagination rkSaleCompanyPersonPagination);

    /**
     * 销售负责人业绩目标列表
     *
     * @param rkSaleCompanyPersonPagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<RkSaleCompanyPersonEntity> getTypeList(RkSaleCompanyPersonPagination rkSaleCompanyPersonPagination,String type);


    /**
     * 销售负责人业绩目标信息
     *
     * @param id 主键值
     * @return
     */
    RkSaleCompanyPersonEntity getInfo(String id);

    /**
     * 删除销售负责人业绩目标
     *
     * @param entity 实体对象
     * @return
     */
    void delete(RkSaleCompanyPersonEntity entity);

    /**
     * 新建销售负责人业绩目标
     *
     * @param rkSaleCompanyPersonCrForm 实体对象
     * @return
     */
    void create(RkSaleCompanyPersonCrForm rkSaleCompanyPersonCrForm);

    /**
     * 更新销售负责人业绩目标
     *
     * @param id 主键值
     * @param rkSaleCompanyPersonUpForm 实体对象
     * @return
     */
    void update(String id, RkSaleCompanyPersonUpForm rkSaleCompanyPersonUpForm);

    /**
     * 根据公司id获取公司销售负责人年度总目标
     * @param companyid 公司id
     * @param saleConfigPersonId 被设定目标的销售负责人id
     * @return
     */
    RkSaleCompanyPersonEntity getSaleCompanyPerson(String companyid,String saleConfigPersonId);

}
