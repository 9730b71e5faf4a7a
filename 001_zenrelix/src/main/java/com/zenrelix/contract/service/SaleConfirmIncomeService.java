package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.SaleConfirmIncomeEntity;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeCrForm;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeInfoVO;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeListQuery;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomePagination;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeUpForm;
import com.zenrelix.ecs.exception.VoucherPushException;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

/**
 * 销售确认收益表
 *
 */
public interface SaleConfirmIncomeService extends IService<SaleConfirmIncomeEntity> {

    /**
     * 销售确认收益表列表
     *
     * @param saleConfirmIncomePagination 请求参数
     * @return
     */
    List<SaleConfirmIncomeEntity> getList(SaleConfirmIncomePagination saleConfirmIncomePagination);

    /**
     * 销售确认收益表列表
     *
     * @param saleConfirmIncomePagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<SaleConfirmIncomeEntity> getTypeList(SaleConfirmIncomePagination saleConfirmIncomePagination,String type);


    /**
     * 销售确认收益表信息
     *
     * @param id 主键值
     * @return
     */
    SaleConfirmIncomeEntity getInfo(String id);

    /**
     * 删除销售确认收益表
     *
     * @param entity 实体对象
     * @return
     */
    void delete(SaleConfirmIncomeEntity entity);

    /**
     * 初始化界面数据
     * @param contractId 合同id
     * @return SaleConfirmIncomeInfoVO
     */
    SaleConfirmIncomeInfoVO initData(String contractId);

    /**
     * 新建销售确认收益表
     * @param saleConfirmIncomeCrForm 实体对象
     */
    void insertInfo(SaleConfirmIncomeCrForm saleConfirmIncomeCrForm);

    /**
     * 更新销售确认收益表
     * @param upForm
     */
    void editInfo(SaleConfirmIncomeUpForm upForm);

    /**
     * 删除草稿销售确认收益表
     * @param id 主表id
     */
    void removeInfo(String id);

    /**
     * 查看销售确认收益表页面数据
     * @param id 主表id
     * @return
     */
    SaleConfirmIncomeInfoVO detailInfo(String id);

    /**
     * 修改销售确认收益表页面数据
     * @param id 主表id
     * @return
     */
    SaleConfirmIncomeInfoVO queryInfo(String id);

    /**
     * 合同列表
     * @param saleConfirmIncomePagination
     * @return RkContractProjectEntity
     */
    List<RkContractProjectEntity> getProjectList(SaleConfirmIncomePagination saleConfirmIncomePagination);

    /**
     * 合同列表状态统计
     * @param saleConfirmIncomePagination
     * @return
     */
    Map<String, Integer> countProjectByStatus(SaleConfirmIncomePagination saleConfirmIncomePagination);

    /**
     * 收益确认台账列表
     * @param saleConfirmIncomePagination
     * @return RkContractEntity
     */
    List<RkContractEntity> getContractList(SaleConfirmIncomePagination saleConfirmIncomePagination);

    /**
     * 合同批量确收
     * @param saleConfirmIncomeListQuery
     */
    void contractBatchConfirm(SaleConfirmIncomeListQuery saleConfirmIncomeListQuery) throws DataException;

    /**
     * 合同批量推送凭证
     * @param saleConfirmIncomeListQuery
     */
    void batchPushVoucher(SaleConfirmIncomeListQuery saleConfirmIncomeListQuery) throws VoucherPushException;

    /**
     * 凭证列表状态统计
     * @param saleConfirmIncomePagination
     */
    Map<String, Integer> countVoucherByStatus(SaleConfirmIncomePagination saleConfirmIncomePagination);

    /**
     * 合同确收单查看
     * @param id
     * @return
     */
    SaleConfirmIncomeInfoVO contractIncomeInfo(String id);

    /**
     * 合同确收单创建
     * @param ids
     */
    void createContractIncome(List<String> ids) throws DataException;

    /**
     * 合同确收
     * @param upForm
     */
    void contractIncomeUpdate(@Valid SaleConfirmIncomeUpForm upForm);
}
