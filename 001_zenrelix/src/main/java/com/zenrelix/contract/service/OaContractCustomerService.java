package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.OaContractCustomerEntity;
import com.zenrelix.contract.model.oacontractcustomer.OaContractCustomerCrForm;
import com.zenrelix.contract.model.oacontractcustomer.OaContractCustomerPagination;
import com.zenrelix.contract.model.oacontractcustomer.OaContractCustomerUpForm;

import java.util.List;

/**
 * Links between a contract and its customers. insertListByCustomerIds takes all customer ids in
 * one String, not a list, and returns the entities it built. removeByContractId works on every
 * link of one contract, so call it first if the new ids should replace the old set rather than add
 * to it. Only update and create take forms; delete takes the entity.
 */
public interface OaContractCustomerService extends IService<OaContractCustomerEntity> {
    /**
     * 列表（带分页）
     *
     * @param pagination 分页参数
     * @return
     */
    List<OaContractCustomerEntity> getList(OaContractCustomerPagination pagination);

    /**
     * 列表
     *
     * @param pagination 分页参数
     * @return
     */
    List<OaContractCustomerEntity> getTypeList(OaContractCustomerPagination pagination, String type);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OaContractCustomerEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(OaContractCustomerEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OaContractCustomerCrForm entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     */
    void update(String id, OaContractCustomerUpForm entity);

    /**
     * 通过合同Id查询关联客户数据
     *
     * @param contractId
     * @return
     */
    List<OaContractCustomerEntity> getListByContractId(String contractId);

    /**
     * 通过合同Id查询关联客户名称
     *
     * @param contractId
     * @return
     */
    String getCustomerNamesByContractId(String contractId);

    /**
     * 通过合同Id删除关联客户数据
     *
     * @param contractId
     */
    void removeByContractId(String contractId);
    /**
     * 通过客户Id集合新增合同关联客户数据
     *
     * @param contractId
     * @return
     */
    List<OaContractCustomerEntity> insertListByCustomerIds(String contractId, String customerIds);
}
