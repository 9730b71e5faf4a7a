/*
 * Stores and queries contract product rows through MyBatis-Plus, and imports them from rows that
 * name a contract, a product and an optional product version. During import, each lookup result is
 * written onto a new entity as soon as it is found. The entity only gets an id and is saved if its
 * row collected no errors. Products are searched by name within the current user's organize id, so
 * the same name can resolve to different products for users of different organizations.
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
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProductEntity;
import com.zenrelix.contract.mapper.RkContractProductMapper;
import com.zenrelix.contract.model.rkcontractproduct.ContractProductImportReturnVO;
import com.zenrelix.contract.model.rkcontractproduct.ContractProductImportVO;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductPagination;
import com.zenrelix.contract.service.RkContractProductService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductVersionEntity;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.CrmProductVersionService;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 合同产品表 服务实现类
 */
@Service
public class RkContractProductServiceImpl extends ServiceImpl<RkContractProductMapper, RkContractProductEntity> implements RkContractProductService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductVersionService crmProductVersionService;

    @Override
    public List<RkContractProductEntity> getList(RkContractProductPagination contractProductPagination) {
        // Passing "0" makes this listing always paged.
        return getTypeList(contractProductPagination, "0");
    }

    @Override
    public List<RkContractProductEntity> getTypeList(RkContractProductPagination contractProductPagination, String dataType) {
        QueryWrapper<RkContractProductEntity> queryWrapper = new QueryWrapper<>();
        // Ordered by id descending, not by creation time as in the payment listing.
        queryWrapper.lambda().orderByDesc(RkContractProductEntity::getId);
        // dataType 为 "0" 时分页，其他返回全部
        if ("0".equals(dataType)) {
            Page<RkContractProductEntity> page = new Page<>(contractProductPagination.getCurrentPage(), contractProductPagination.getPageSize());
            IPage<RkContractProductEntity> userIPage = this.page(page, queryWrapper);
            // setData stores the page's records and total on the pagination object, and its return
            // value is what the caller receives.
            return contractProductPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractProductEntity> getListByContractId(String contractId) {
        QueryWrapper<RkContractProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProductEntity::getContractId, contractId);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractProductEntity> getListByProductId(String productId) {
        QueryWrapper<RkContractProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProductEntity::getProductId, productId);
        return this.list(queryWrapper);
    }

    @Override
    public RkContractProductEntity getInfo(String id) {
        QueryWrapper<RkContractProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProductEntity::getId, id);
        // Returns null when no row has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void delete(RkContractProductEntity entity) {
        // A null entity is ignored rather than raising an error.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public void create(RkContractProductEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkContractProductEntity entity) {
        // The given id overrides any id already on the entity, and the result reports whether a
        // row was updated.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void deleteByContractId(String contractId) {
        QueryWrapper<RkContractProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProductEntity::getContractId, contractId);
        // Removes every product row of the contract in one statement; a contract with none is left
        // unchanged.
        this.remove(queryWrapper);
    }

    /**
     * 导入：按合同编号+名称找合同，按产品名称找产品，按版本名称找版本；校验通过的行保存，失败行带原因返回
     */
    @Override
    public ContractProductImportReturnVO importData(List<ContractProductImportVO> contractProductImportVOList) {
        // The organize id is read once from the logged-in user and used as the company filter for
        // every product lookup in this import.
        String organizeId = userProvider.get().getOrganizeId();
        List<RkContractProductEntity> successList = CollectionUtil.list(false);
        List<ContractProductImportVO> errorList = CollectionUtil.list(false);
        for (ContractProductImportVO importVO : contractProductImportVOList) {
            List<String> errorMsgList = CollectionUtil.list(false);
            // The entity is filled in as checks pass. A row that fails is discarded together with
            // whatever had already been set on it.
            RkContractProductEntity entity = new RkContractProductEntity();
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
                    entity.setContractId(contractList.get(0).getId());
                }
            }
            if (StrUtil.isEmpty(importVO.getProductName())) {
                errorMsgList.add("请填写产品名称");
            } else {
                // When several products in the organization share the name, the first one returned
                // is used without any message.
                List<CrmProductEntity> productList = crmProductService.getListByNameAndCompanyId(importVO.getProductName(), organizeId);
                if (CollectionUtil.isEmpty(productList)) {
                    errorMsgList.add("产品不存在");
                } else {
                    CrmProductEntity product = productList.get(0);
                    entity.setProductId(product.getId());
                    entity.setProductName(product.getProductName());
                    entity.setProductCode(product.getProductCode());
                    // The version is optional. When it is given, it must exactly match one of this
                    // product's version names, and that version's id is stored as productVersion.
                    if (StrUtil.isNotEmpty(importVO.getProductVersionName())) {
                        // Versions are loaded for the chosen product and filtered in memory.
                        List<CrmProductVersionEntity> versionList = crmProductVersionService.getListByProductId(product.getId()).stream()
                                .filter(version -> importVO.getProductVersionName().equals(version.getProductVersion())).collect(Collectors.toList());
                        if (CollectionUtil.isEmpty(versionList)) {
                            errorMsgList.add("产品版本不存在");
                        } else {
                            entity.setProductVersion(versionList.get(0).getId());
                            entity.setProductVersionName(versionList.get(0).getProductVersion());
                        }
                    }
                }
            }
            // The amount is optional. A non-numeric value is an error, and an empty one leaves the
            // amount null.
            if (StrUtil.isNotEmpty(importVO.getProductAmount())) {
                if (NumberUtil.isNumber(importVO.getProductAmount())) {
                    entity.setProductAmount(new BigDecimal(importVO.getProductAmount()));
                } else {
                    errorMsgList.add("产品金额格式不正确");
                }
            }
            // Any error sends the row to the failed list, while the other rows are still saved.
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                importVO.setErrMsg(CollectionUtil.join(errorMsgList, ";"));
                importVO.setErrMsgList(errorMsgList);
                errorList.add(importVO);
            } else {
                entity.setId(RandomUtil.uuId());
                // num and allocationRatio are copied without checks, unlike the amount.
                entity.setNum(importVO.getNum());
                entity.setAllocationRatio(importVO.getAllocationRatio());
                successList.add(entity);
            }
        }
        // All valid rows go into one saveBatch after the loop.
        if (CollectionUtil.isNotEmpty(successList)) {
            this.saveBatch(successList);
        }
        ContractProductImportReturnVO vo = new ContractProductImportReturnVO();
        // For example, 5 rows where one product is missing give snum 4, fnum 1 and resultType 1.
        vo.setSnum(successList.size());
        vo.setFnum(errorList.size());
        // 0-成功，1-失败
        vo.setResultType(errorList.isEmpty() ? 0 : 1);
        if (!errorList.isEmpty()) {
            // Failed rows are copied through JSON into a new list of the same type.
            vo.setFailResult(JsonUtil.getJsonToList(errorList, ContractProductImportVO.class));
        }
        return vo;
    }
}
