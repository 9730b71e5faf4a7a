/*
 * Stores and queries contract payment rows through MyBatis-Plus ServiceImpl, and imports them from
 * spreadsheet rows. Lookups filter by contract id; purchase orders use the same column. The
 * general listing can return one page or all rows. importData checks each row against contracts
 * found by code and name and against the payment-type dictionary. It saves the valid rows in a
 * single batch insert and returns the counts together with the failed rows and their messages.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.mapper.RkContractPaymentMapper;
import com.zenrelix.contract.model.rkcontractpayment.ContractPaymentImportReturnVO;
import com.zenrelix.contract.model.rkcontractpayment.ContractPaymentImportVO;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentPagination;
import com.zenrelix.contract.service.OaFileService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.utils.DictEncodeEnum;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 应付账款信息表 服务实现类
 */
@Service
public class RkContractPaymentServiceImpl extends ServiceImpl<RkContractPaymentMapper, RkContractPaymentEntity> implements RkContractPaymentService {

    @Autowired
    private RkContractService contractService;
    @Autowired
    private OaFileService oaFileService;
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;

    @Override
    public List<RkContractPaymentEntity> getList(RkContractPaymentPagination contractPaymentPagination) {
        // Passing "0" makes this listing always paged.
        return getTypeList(contractPaymentPagination, "0");
    }

    @Override
    public List<RkContractPaymentEntity> getTypeList(RkContractPaymentPagination contractPaymentPagination, String dataType) {
        QueryWrapper<RkContractPaymentEntity> queryWrapper = new QueryWrapper<>();
        // Newest first by creation time, in both the paged and the unpaged branch.
        queryWrapper.lambda().orderByDesc(RkContractPaymentEntity::getCreatorTime);
        // dataType 为 "0" 时分页，其他返回全部
        if ("0".equals(dataType)) {
            // The page number and size come from the pagination object. setData stores the records
            // and the total on it, and its return value is what the caller receives.
            Page<RkContractPaymentEntity> page = new Page<>(contractPaymentPagination.getCurrentPage(), contractPaymentPagination.getPageSize());
            IPage<RkContractPaymentEntity> userIPage = this.page(page, queryWrapper);
            return contractPaymentPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        return this.list(queryWrapper);
    }

    @Override
    public RkContractPaymentEntity getInfo(String id) {
        QueryWrapper<RkContractPaymentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractPaymentEntity::getId, id);
        // Returns null when no row has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void delete(RkContractPaymentEntity entity) {
        // A null entity is ignored rather than raising an error.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public void create(RkContractPaymentEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkContractPaymentEntity entity) {
        // The given id overrides any id already on the entity, and the result reports whether
        // updateById changed a row.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void deleteByContractId(String contractId) {
        QueryWrapper<RkContractPaymentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractPaymentEntity::getContractId, contractId);
        // Removes every payment of the contract in one statement; a contract with no payments is
        // left unchanged.
        this.remove(queryWrapper);
    }

    @Override
    public List<RkContractPaymentEntity> getListByContractId(String id) {
        QueryWrapper<RkContractPaymentEntity> queryWrapper = new QueryWrapper<>();
        // Oldest first, unlike the newest-first general listing.
        queryWrapper.lambda().eq(RkContractPaymentEntity::getContractId, id).orderByAsc(RkContractPaymentEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * 采购合同的付款以采购单id存于合同id字段
     */
    @Override
    public List<RkContractPaymentEntity> getListByProcureId(String procureId) {
        // Reuses the contract-id query, so the results are also oldest first.
        return getListByContractId(procureId);
    }

    /**
     * 尚未关联回款计划的款项
     */
    @Override
    public List<RkContractPaymentEntity> getListByContractIdNotPlan(String id) {
        QueryWrapper<RkContractPaymentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractPaymentEntity::getContractId, id)
                .and(wrapper -> wrapper.isNull(RkContractPaymentEntity::getPlanId).or().eq(RkContractPaymentEntity::getPlanId, ""))
                .orderByAsc(RkContractPaymentEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * 导入预览与档案导入预览同为按字段转列，交由其处理
     */
    @Override
    public Map<String, Object> importPreview(List<Object> exceptionImportVOList, Object contract) {
        return oaFileService.importPreview(exceptionImportVOList, contract);
    }

    /**
     * 导入：按合同编号+名称找合同，款项类型转字典id；校验通过的行保存，失败行带原因返回
     */
    @Override
    public ContractPaymentImportReturnVO importData(List<ContractPaymentImportVO> contractPaymentImportVO) {
        // The payment-type dictionary is loaded once before the loop. Each row's payment name is
        // then matched against this list in memory.
        DictionaryTypeEntity typeEntity = dictionaryTypeService.getInfoByEnCode(DictEncodeEnum.PAYMENT_TYPE_DICT.getEncode());
        List<DictionaryDataEntity> paymentTypeList = dictionaryDataService.getList(typeEntity.getId(), true);
        List<RkContractPaymentEntity> successList = CollectionUtil.list(false);
        List<ContractPaymentImportVO> errorList = CollectionUtil.list(false);
        for (ContractPaymentImportVO importVO : contractPaymentImportVO) {
            // Messages are collected per row, so one row can report several problems at once.
            List<String> errorMsgList = CollectionUtil.list(false);
            // This stays empty unless exactly one contract matched. It is only read when the row
            // has no errors.
            String contractId = "";
            if (StrUtil.isEmpty(importVO.getContractName()) || StrUtil.isEmpty(importVO.getContractCode())) {
                errorMsgList.add("请填写合同名称与合同编号");
            } else {
                // The code and name must together identify a single contract; no match and several
                // matches are separate errors.
                List<RkContractEntity> contractList = contractService.getListByCodeAndName(importVO.getContractCode(), importVO.getContractName());
                if (CollectionUtil.isEmpty(contractList)) {
                    errorMsgList.add("根据合同名称与合同编码未查询到合同，请确认");
                } else if (contractList.size() > 1) {
                    errorMsgList.add("根据合同名称与合同编码查询到多条数据，请确认");
                } else {
                    contractId = contractList.get(0).getId();
                }
            }
            if (StrUtil.isEmpty(importVO.getPaymentName())) {
                errorMsgList.add("请填写款项类型");
            } else {
                // Matching uses the exact display name, and if several entries share the name the
                // first id is taken. The id is written back onto the import row so the save branch
                // can read it.
                List<String> typeIdList = paymentTypeList.stream().filter(data -> importVO.getPaymentName().equals(data.getFullName()))
                        .map(DictionaryDataEntity::getId).collect(Collectors.toList());
                if (CollectionUtil.isEmpty(typeIdList)) {
                    errorMsgList.add("款项类型不存在，请先在数据字典维护");
                } else {
                    importVO.setPaymentType(typeIdList.get(0));
                }
            }
            if (StrUtil.isEmpty(importVO.getReceivableAmount())) {
                errorMsgList.add("请填写付款金额");
            } else if (!NumberUtil.isNumber(importVO.getReceivableAmount())) {
                errorMsgList.add("付款金额格式不正确");
            }
            // The ratio is optional, and only a non-empty value is checked.
            if (StrUtil.isNotEmpty(importVO.getPaymentRatio()) && !NumberUtil.isNumber(importVO.getPaymentRatio())) {
                errorMsgList.add("付款比例格式不正确");
            }
            // A row with any error is returned as failed and never saved. Rows are independent, so
            // valid rows are still saved when others fail.
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                // Messages are joined with ";" into one text, so a missing contract name and a bad
                // amount give two parts; the list is kept as well.
                importVO.setErrMsg(CollectionUtil.join(errorMsgList, ";"));
                importVO.setErrMsgList(errorMsgList);
                errorList.add(importVO);
            } else {
                RkContractPaymentEntity entity = new RkContractPaymentEntity();
                entity.setId(RandomUtil.uuId());
                entity.setContractId(contractId);
                // Both the name as typed and the resolved dictionary id are stored.
                entity.setPaymentName(importVO.getPaymentName());
                entity.setPaymentType(importVO.getPaymentType());
                entity.setPaymentCondition(importVO.getPaymentCondition());
                entity.setReceivableAmount(new BigDecimal(importVO.getReceivableAmount()));
                if (StrUtil.isNotEmpty(importVO.getPaymentRatio())) {
                    entity.setPaymentRatio(new BigDecimal(importVO.getPaymentRatio()));
                }
                successList.add(entity);
            }
        }
        // All valid rows go into one saveBatch after the loop, so nothing is written while rows
        // are still being checked.
        if (CollectionUtil.isNotEmpty(successList)) {
            this.saveBatch(successList);
        }
        ContractPaymentImportReturnVO vo = new ContractPaymentImportReturnVO();
        // The two counts add up to the input size: 10 rows with 3 errors give snum 7, fnum 3 and
        // resultType 1.
        vo.setSnum(successList.size());
        vo.setFnum(errorList.size());
        // 0-成功，1-失败
        vo.setResultType(errorList.isEmpty() ? 0 : 1);
        if (!errorList.isEmpty()) {
            // Failed rows are copied through JSON into a new list of the same type.
            vo.setFailResult(JsonUtil.getJsonToList(errorList, ContractPaymentImportVO.class));
        }
        return vo;
    }
}
