/*
 * Serves REST endpoints under /api/contract/RkContractCollectionRecord that list, total, create,
 * edit, delete, import and export contract collection records, and passes storage work to
 * RkContractCollectionRecordService. Read paths load record entities and convert them to VOs
 * through JSON. Each row is then filled with lookups of its contract, customer, agent,
 * organization and dictionary labels. appendListVo is shared by the plain list and the two
 * settlement endpoints. When getShiHanGPM hands it a margin value, it also classifies the payment
 * type and works out settlement status and the amount due this time. The write endpoints share one
 * lock object, and the two Excel writers build columns from a comma-separated key list, write a
 * temporary .xlsx file and return its download URL.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ExcelUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.constant.CompanyIdEnum;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkContractCollectionRecordEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkContractSettlementEntity;
import com.zenrelix.contract.entity.RkContractSettlementRecordEntity;
import com.zenrelix.contract.model.rkcontract.RkContractPagination;
import com.zenrelix.contract.model.rkcontractcollectionrecord.ContractCollectionImportReturnVO;
import com.zenrelix.contract.model.rkcontractcollectionrecord.ContractCollectionImportVO;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordCrForm;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordInfoVO;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordListVO;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPagination;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPaginationExportModel;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordUpForm;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractCollectionRecordService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractSettlementRecordService;
import com.zenrelix.contract.service.RkContractSettlementService;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.SettlementRate;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@Api(tags = "合同到款记录", value = "contract")
@RestController
@RequestMapping("/api/contract/RkContractCollectionRecord")
public class RkContractCollectionRecordController {

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private RkContractCollectionRecordService rkContractCollectionRecordService;

    @Autowired
    private RkContractService contractService;

    @Autowired
    private CrmCustomerService crmCustomerService;

    @Autowired
    private RkAgentService agentService;

    @Autowired
    private RkContractProjectService contractProjectService;

    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private RkContractPaymentService contractPaymentService;

    @Autowired
    private SaleContractCustomerService saleContractCustomerService;

    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;


    @Autowired
    private ServiceAllUtil serviceAllUtil;

    /**
     * Supplies the commission rate for a row whose settlement entity is missing or carries no
     * rate; appendListVo reads the rate back from the VO after calling it.
     */
    @Autowired
    private SettlementRate settlementRate;

    @Autowired
    private RkContractSettlementService rkContractSettlementService;
    @Autowired
    private UserService userService;

    /**
     * Settlement records per contract; appendListVo only checks whether any exist, to mark a row
     * as adjusted.
     */
    @Autowired
    private RkContractSettlementRecordService rkContractSettlementRecordService;


    /**
     * Returns one page of records with display fields only, because appendListVo gets a null
     * margin and skips the whole settlement block. The pagination object goes to the service first
     * and is converted to PaginationVO afterwards, so the response carries whatever paging values
     * it holds once the query has run.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractCollectionRecordPagination rkContractCollectionRecordPagination) throws IOException {
        userProvider.get().getOrganizeId();
        PageListVO vo = new PageListVO();
        List<RkContractCollectionRecordEntity> list = rkContractCollectionRecordService.getList(rkContractCollectionRecordPagination);
        List<RkContractCollectionRecordListVO> listVO = appendListVo(list, null);
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkContractCollectionRecordPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Converts the entities to list VOs in the same order and fills each one from its contract,
     * customer, agent, organization and dictionaries, which costs several lookups per row. A null
     * shiHanGPM stops after the display fields. Any non-null value, zero included, also runs the
     * settlement block, which sets the payment type, the cumulative return figures, the settlement
     * status, the commission rate and the amount due this time.
     */
    public List<RkContractCollectionRecordListVO> appendListVo(List<RkContractCollectionRecordEntity> list, BigDecimal shiHanGPM) {
        List<RkContractCollectionRecordListVO> listVO = JsonUtil.getJsonToList(list, RkContractCollectionRecordListVO.class);
        for (RkContractCollectionRecordListVO rkContractCollectionRecordVO : listVO) {
            // 该类型合同的到款金额与匹配金额不一致时，isCollection设置为否
            if (ObjectUtil.isNotEmpty(rkContractCollectionRecordVO.getReturnAmount()) && "636567520685427789".equals(rkContractCollectionRecordVO.getContractType())) {
                // The raw contract type id is compared here, before the contractType field is
                // overwritten with its dictionary label further down, so this check has to stay
                // ahead of that replacement.
                if (!rkContractCollectionRecordVO.getReturnAmount().equals(rkContractCollectionRecordVO.getMatchAmount())) {
                    rkContractCollectionRecordVO.setIsCollection("0");
                }
            }

            // One contract lookup per row. The contract supplies code, amounts, ratio, dates,
            // saler and company, and the settlement block below also changes salesPerson,
            // salerCompanyId and returnAmount on this object in memory; nothing here saves it.
            RkContractEntity byId = contractService.getById(rkContractCollectionRecordVO.getContractId());
            // Replaces the creator id with the display value from BaseDataUtil, so after this line
            // the field no longer holds an id.
            rkContractCollectionRecordVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(rkContractCollectionRecordVO.getCreatorUserId()));
            rkContractCollectionRecordVO.setContractCode(byId.getContractCode());
            rkContractCollectionRecordVO.setContractAmount(byId.getContractAmount());
            rkContractCollectionRecordVO.setReturnRatio(byId.getReturnRatio());
            rkContractCollectionRecordVO.setContractName(byId.getContractName());
            rkContractCollectionRecordVO.setSignDate(byId.getSignDate());
            rkContractCollectionRecordVO.setArchivedTime(byId.getArchivedTime());
            rkContractCollectionRecordVO.setValidContractAmount(byId.getValidContractAmount());
            // 获取利润
            rkContractCollectionRecordVO.setProfit(byId.getProfit());
            // 销售人员
            rkContractCollectionRecordVO.setSalerId(byId.getSalerId());
            rkContractCollectionRecordVO.setSalerName(byId.getSalerName());
            rkContractCollectionRecordVO.setArchivedTime(byId.getArchivedTime());
            // The company short name comes straight from the organization entity of the contract's
            // companyId.
            rkContractCollectionRecordVO.setCompanyName(organizeService.getInfo(byId.getCompanyId()).getShortName());
            // The customer is taken from the record's own customerId; an empty id or a customer
            // that is not found both give an empty name.
            CrmCustomerEntity customer = ObjectUtil.isEmpty(rkContractCollectionRecordVO.getCustomerId()) ? null : crmCustomerService.getById(rkContractCollectionRecordVO.getCustomerId());
            rkContractCollectionRecordVO.setCustomerName(ObjectUtil.isNull(customer) ? "" : customer.getName());
            // 合同签约对象
            if (!ObjectUtil.isEmpty(byId.getIsAgent()) && byId.getIsAgent() == 1) {
                // Agent contracts (isAgent equal to 1) show the agent's name, and an empty agentId
                // gives "". Every other contract shows the customer names that
                // SaleContractCustomerService joins for the contract.
                rkContractCollectionRecordVO.setAgentName(ObjectUtil.isEmpty(byId.getAgentId()) ? "" : agentService.getById(byId.getAgentId()).getName());
            } else {
                rkContractCollectionRecordVO.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(byId.getId()));
            }
            // 客户名称拼接
            if (StringUtils.isNotEmpty(byId.getCustomerIds())) {
                rkContractCollectionRecordVO.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(byId.getId()));
            }

            // The collection way is looked up with an empty dictionary type, the contract type
            // with Constants.CONTRACT_TYPE_DICT_ID, and incomeType is resolved through the product
            // category service instead of a dictionary.
            rkContractCollectionRecordVO.setCollectionWayDesc(baseDataUtil.getDictName(rkContractCollectionRecordVO.getCollectionWay(), ""));
            rkContractCollectionRecordVO.setIncomeType(crmProductCategoryService.getNameByIds(byId.getIncomeType()));
            rkContractCollectionRecordVO.setContractType(baseDataUtil.getDictName(byId.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));

            // 获取签订公司名称
            if (StrUtil.isNotEmpty(rkContractCollectionRecordVO.getSalerCompanyId()) && !StrUtil.equals(rkContractCollectionRecordVO.getSalerCompanyId(), rkContractCollectionRecordVO.getCompanyId())){
                // Only a saler company that differs from the record's company gets a name, and
                // that short name is read from the organization's propertyJson, not from the
                // entity field used for companyName.
                OrganizeEntity salerCompany = organizeService.getInfo(rkContractCollectionRecordVO.getSalerCompanyId());
                if (ObjectUtil.isNotNull(salerCompany)){
                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(salerCompany.getPropertyJson(), OrganizeCrModel.class);
                    rkContractCollectionRecordVO.setSalerCompanyName(jsonToBean.getShortName());
                }
            }
            // Copies the contract's salerId into salesPerson on the in-memory contract; every
            // later saler lookup and comparison in the settlement block reads salesPerson.
            byId.setSalesPerson(byId.getSalerId());
            // The settlement block runs only when a margin was passed, which
            // getReturnAmountForSettlement and ExportReturnAmountForSettlement do.
            if (ObjectUtil.isNotEmpty(shiHanGPM)){
                // The saler's user record drives the classification; when it is missing, the else
                // branch further down makes the row non-leading with type "history".
                UserEntity userInfo = serviceAllUtil.getUserInfo(byId.getSalesPerson());
                if (ObjectUtil.isNotEmpty(userInfo)){
                    // When the organization is found, its organizeId replaces the contract's
                    // salerCompanyId in memory; otherwise the stored salerCompanyId is kept and
                    // used for the checks below.
                    OrganizeEntity organizeInfo = serviceAllUtil.getOrganizeInfo(userInfo.getOrganizeId());
                    if (ObjectUtil.isNotEmpty(organizeInfo)){
                        byId.setSalerCompanyId(organizeInfo.getOrganizeId());
                    }
                    if (ObjectUtil.isNotEmpty(byId.getSalerCompanyId())){
                        // A saler company whose CompanyIdEnum type is "ZY" marks the row as
                        // leading and as "newSigned". Other rows are "history" unless the first
                        // return plan names a different saler in a different company of type "ZY",
                        // which gives "transferHistory". A different saler in a different company
                        // of another type leaves the payment type unset.
                        CompanyIdEnum companyIdEnum = CompanyIdEnum.getCompanyIdEnum(byId.getSalerCompanyId());
                        if (companyIdEnum.getType().equals("ZY")){
                            rkContractCollectionRecordVO.setIsSealerLeader("是");
                            rkContractCollectionRecordVO.setReturnPaymentType("newSigned");
                            rkContractCollectionRecordVO.setReturnPaymentTypeDesc("新签");
                        }else {
                            rkContractCollectionRecordVO.setIsSealerLeader("否");
                            // Only the first plan the service returns is examined; its saler's
                            // user and organization are loaded to compare against the contract's
                            // saler and saler company.
                            List<RkContractReturnPlanEntity> planByContractId = rkContractReturnPlanService.getPlanByContractId(rkContractCollectionRecordVO.getContractId());
                            if (CollectionUtil.isNotEmpty(planByContractId)){
                                RkContractReturnPlanEntity returnPlanEntity = planByContractId.get(0);
                                UserEntity returnPlanUser = userService.getInfo(returnPlanEntity.getSalerId());
                                OrganizeEntity organizeEntity = serviceAllUtil.getOrganizeInfo(returnPlanUser.getOrganizeId());
                                // Example: contract saler A in company X and plan saler B in
                                // company Y of type "ZY" gives "transferHistory". B also in X
                                // gives "history". A plan saler equal to A gives "history". B in a
                                // company Y of another type sets nothing, so the 60% reduction at
                                // the end does not apply.
                                if (!byId.getSalesPerson().equals(returnPlanEntity.getSalerId())){
                                    if (!byId.getSalerCompanyId().equals(organizeEntity.getOrganizeId())){
                                        CompanyIdEnum returnPlanCompanyIdEnum = CompanyIdEnum.getCompanyIdEnum(organizeEntity.getOrganizeId());
                                        if (returnPlanCompanyIdEnum.getType().equals("ZY")){
                                            rkContractCollectionRecordVO.setReturnPaymentType("transferHistory");
                                            rkContractCollectionRecordVO.setReturnPaymentTypeDesc("移交历史");
                                        }
                                    }else {
                                        rkContractCollectionRecordVO.setReturnPaymentType("history");
                                        rkContractCollectionRecordVO.setReturnPaymentTypeDesc("历史");

                                    }

                                }else {
                                    rkContractCollectionRecordVO.setReturnPaymentType("history");
                                    rkContractCollectionRecordVO.setReturnPaymentTypeDesc("历史");
                                }

                            }else {
                                rkContractCollectionRecordVO.setReturnPaymentType("history");
                                rkContractCollectionRecordVO.setReturnPaymentTypeDesc("历史");
                            }
                        }
                    }
                }else {

                    // Reached only when the saler's user record is missing.
                    rkContractCollectionRecordVO.setIsSealerLeader("否");
                    rkContractCollectionRecordVO.setReturnPaymentType("history");
                    rkContractCollectionRecordVO.setReturnPaymentTypeDesc("历史");
                }


                // The cumulative return amount prefers the contract's total and falls back to this
                // record's own amount, converted with new BigDecimal.
                rkContractCollectionRecordVO.setSumReturnAmount(byId.getReturnAmount());
                if (ObjectUtil.isEmpty(rkContractCollectionRecordVO.getSumReturnAmount())){
                    rkContractCollectionRecordVO.setSumReturnAmount(new BigDecimal(rkContractCollectionRecordVO.getReturnAmount()));
                }
                // The cumulative rate likewise prefers the contract's returnRatio over the
                // record's returnRate; it is compared below against 90 and 100.
                if (ObjectUtil.isNotEmpty(byId.getReturnRatio())){
                    rkContractCollectionRecordVO.setSumReturnRate(byId.getReturnRatio());
                }else {
                    rkContractCollectionRecordVO.setSumReturnRate(new BigDecimal(rkContractCollectionRecordVO.getReturnRate()));
                }
                // The contract's settlement entity, which may be null, feeds the status labels,
                // the commission rate and the settlement count that separates a first payout from
                // the remaining one.
                RkContractSettlementEntity settlementEntity = rkContractSettlementService.getInfoByContractId(rkContractCollectionRecordVO.getContractId());
                // A missing contract return amount becomes zero in memory so the outstanding
                // amount can be subtracted further down. This happens after sumReturnAmount has
                // already taken its fallback, so that fallback is unaffected.
                if (ObjectUtil.isEmpty(byId.getReturnAmount())){
                    byId.setReturnAmount(BigDecimal.ZERO);

                }
                // compareTo ignores scale, so 90, 90.0 and 90.00 all set isReturnSettlement to
                // "1", while 89.99 gives "0". Without a cumulative rate the flag stays unset.
                if (ObjectUtil.isNotEmpty(rkContractCollectionRecordVO.getSumReturnRate())){
                    if (rkContractCollectionRecordVO.getSumReturnRate().compareTo(BigDecimal.valueOf(90L)) >= 0){
                        rkContractCollectionRecordVO.setIsReturnSettlement("1");
                    }else {
                        rkContractCollectionRecordVO.setIsReturnSettlement("0");
                    }
                }
                // Labels for "inSettlement", "settled" and "partSettled" are applied only when a
                // settlement entity with a settlementCount exists. "notSettled" is labelled
                // separately below, with or without an entity. The newest settlement date is
                // copied whenever the entity exists.
                if (ObjectUtil.isNotEmpty(settlementEntity)){
                    rkContractCollectionRecordVO.setSumSettlementAmount(settlementEntity.getSumSettlementAmount());
                    if (ObjectUtil.isNotEmpty(settlementEntity.getSettlementCount())){
                        if ("inSettlement".equals(byId.getReturnSettlementStatus())){
                            rkContractCollectionRecordVO.setSettlementStatusDesc("结算中");
                            rkContractCollectionRecordVO.setSettlementStatus("inSettlement");
                        }
                        if ("settled".equals(byId.getReturnSettlementStatus())){
                            rkContractCollectionRecordVO.setSettlementStatusDesc("全部结算");
                            rkContractCollectionRecordVO.setSettlementStatus("settled");
                        }else if ("partSettled".equals(byId.getReturnSettlementStatus())){
                            rkContractCollectionRecordVO.setSettlementStatusDesc("部分结算");
                            rkContractCollectionRecordVO.setSettlementStatus("partSettled");
                        }
                    }
                    rkContractCollectionRecordVO.setNewSettlementDate(settlementEntity.getNewSettlementDate());
                }
                if ("notSettled".equals(byId.getReturnSettlementStatus())){
                    rkContractCollectionRecordVO.setSettlementStatusDesc("未发起结算");
                    rkContractCollectionRecordVO.setSettlementStatus("notSettled");
                }
                // When the settlement entity carries a commission rate, that rate is used, and the
                // row gets isAdjust "1" if the contract has any settlement records. Otherwise
                // SettlementRate is called with the VO and the margin, and the code below reads
                // whatever commission rate the VO then holds.
                if (ObjectUtil.isNotEmpty(settlementEntity) && ObjectUtil.isNotEmpty(settlementEntity.getCommissionRate())){
                    rkContractCollectionRecordVO.setCommissionRate(settlementEntity.getCommissionRate());
                    List<RkContractSettlementRecordEntity> settlementRecordList = rkContractSettlementRecordService.getListByContractId(rkContractCollectionRecordVO.getContractId());
                    if (CollectionUtil.isNotEmpty(settlementRecordList)){
                        rkContractCollectionRecordVO.setIsAdjust("1");
                    }

                }else {
                    settlementRate.getCommissionRate(rkContractCollectionRecordVO,shiHanGPM);
                }

                // Outstanding amount is contract amount minus the return amount, which may have
                // been zero-filled above, e.g. 100000 - 60000 = 40000.
                rkContractCollectionRecordVO.setNotReturnAmount(byId.getContractAmount().subtract(byId.getReturnAmount()));
                if (ObjectUtil.isNotEmpty(rkContractCollectionRecordVO.getSumReturnRate())){
                    // An amount due is computed only when a cumulative rate, a status other than
                    // "settled" and a commission rate are all present. A null status, for example
                    // when no label was set above, skips the computation entirely.
                    if (ObjectUtil.isNotEmpty(rkContractCollectionRecordVO.getSettlementStatus()) && !rkContractCollectionRecordVO.getSettlementStatus().equals("settled")){
                        if (ObjectUtil.isNotEmpty(rkContractCollectionRecordVO.getCommissionRate())){
                            // From 90 inclusive up to 100 exclusive, with status "notSettled", the
                            // first payout is 90% of the base, e.g. a valid amount of 100000 at
                            // commission 0.05 gives 100000 × 0.9 × 0.05 = 4500. Without a valid
                            // amount, profit is used as the base only when the contract's
                            // companyId is "14".
                            if (rkContractCollectionRecordVO.getSumReturnRate().compareTo(BigDecimal.valueOf(90L)) >= 0 && rkContractCollectionRecordVO.getSumReturnRate().compareTo(BigDecimal.valueOf(100L)) < 0 && rkContractCollectionRecordVO.getSettlementStatus().equals("notSettled")){
                                // 本次应结算金额=有效合同金额*0.9*提成比例
                                if (ObjectUtil.isNotEmpty(byId.getValidContractAmount())){
                                    BigDecimal returnSettlementAmount = byId.getValidContractAmount().multiply(BigDecimal.valueOf(0.9)).multiply(rkContractCollectionRecordVO.getCommissionRate());
                                    rkContractCollectionRecordVO.setReturnSettlementAmount(returnSettlementAmount);
                                }else if (ObjectUtil.isNotEmpty(byId.getProfit()) && byId.getCompanyId().equals("14")){
                                    BigDecimal returnSettlementAmount = byId.getProfit().multiply(BigDecimal.valueOf(0.9)).multiply(rkContractCollectionRecordVO.getCommissionRate());
                                    rkContractCollectionRecordVO.setReturnSettlementAmount(returnSettlementAmount);
                                }

                            }
                            // At exactly 100 (100.00 included) the payout depends on what was paid
                            // before. No settlement count with status "notSettled" pays the whole
                            // base, 100000 × 0.05 = 5000. A count equal to 1 pays the remaining
                            // tenth, 100000 × 0.1 × 0.05 = 500. With no settlement entity,
                            // "notSettled" pays the whole base.
                            if (rkContractCollectionRecordVO.getSumReturnRate().compareTo(BigDecimal.valueOf(100L)) == 0){
                                if (ObjectUtil.isNotEmpty(byId.getValidContractAmount())){
                                    // 本次应结算金额=有效合同金额*提成比例
                                    if (ObjectUtil.isNotEmpty(settlementEntity)){
                                        if (ObjectUtil.isEmpty(settlementEntity.getSettlementCount()) && byId.getReturnSettlementStatus().equals("notSettled")){
                                            BigDecimal returnSettlementAmount = byId.getValidContractAmount().multiply(rkContractCollectionRecordVO.getCommissionRate());
                                            rkContractCollectionRecordVO.setReturnSettlementAmount(returnSettlementAmount);
                                        }
                                        if (ObjectUtil.isNotEmpty(settlementEntity.getSettlementCount()) && settlementEntity.getSettlementCount().equals(1)){
                                            // 本次应结算金额=有效合同金额*0.1*提成比例
                                            BigDecimal returnSettlementAmount = byId.getValidContractAmount().multiply(BigDecimal.valueOf(0.1)).multiply(rkContractCollectionRecordVO.getCommissionRate());
                                            rkContractCollectionRecordVO.setReturnSettlementAmount(returnSettlementAmount);
                                        }
                                    }else {
                                        if (byId.getReturnSettlementStatus().equals("notSettled")){
                                            BigDecimal returnSettlementAmount = byId.getValidContractAmount().multiply(rkContractCollectionRecordVO.getCommissionRate());
                                            rkContractCollectionRecordVO.setReturnSettlementAmount(returnSettlementAmount);
                                        }

                                    }

                                }else if (byId.getCompanyId().equals("14") && ObjectUtil.isNotEmpty(rkContractCollectionRecordVO.getProfit())){
                                    if (ObjectUtil.isNotEmpty(settlementEntity)){
                                        if (ObjectUtil.isEmpty(settlementEntity.getSettlementCount())){
                                            // 本次应结算金额=利润*提成比例
                                            BigDecimal returnSettlementAmount = byId.getProfit().multiply(rkContractCollectionRecordVO.getCommissionRate());
                                            rkContractCollectionRecordVO.setReturnSettlementAmount(returnSettlementAmount);
                                        }
                                        if (ObjectUtil.isNotEmpty(settlementEntity.getSettlementCount()) && settlementEntity.getSettlementCount().equals(1) ){
                                            // 本次应结算金额=利润*0.1*提成比例
                                            BigDecimal returnSettlementAmount = byId.getProfit().multiply(BigDecimal.valueOf(0.1)).multiply(rkContractCollectionRecordVO.getCommissionRate());
                                            rkContractCollectionRecordVO.setReturnSettlementAmount(returnSettlementAmount);
                                        }
                                    }
                                    if (ObjectUtil.isEmpty(settlementEntity)){
                                        // 本次应结算金额=利润*提成比例
                                        BigDecimal returnSettlementAmount = byId.getProfit().multiply(rkContractCollectionRecordVO.getCommissionRate());
                                        rkContractCollectionRecordVO.setReturnSettlementAmount(returnSettlementAmount);
                                    }

                                }
                            }
                        }
                    }

                }
                // Runs after every computation, so a fully settled contract always ends with
                // isReturnSettlement "0" and an amount due of zero, overriding the 90% flag set
                // earlier.
                if ("settled".equals(rkContractCollectionRecordVO.getSettlementStatus())){
                    rkContractCollectionRecordVO.setIsReturnSettlement("0");
                    rkContractCollectionRecordVO.setReturnSettlementAmount(BigDecimal.ZERO);
                }

                // Transfer-history rows receive 60% of the computed amount, e.g. 4500 × 0.6 =
                // 2700; a row without an amount is left as it is.
                if (ObjectUtil.isNotEmpty(rkContractCollectionRecordVO.getReturnPaymentType()) && rkContractCollectionRecordVO.getReturnPaymentType().equals("transferHistory")){
                    if (ObjectUtil.isNotEmpty(rkContractCollectionRecordVO.getReturnSettlementAmount())){

                        rkContractCollectionRecordVO.setReturnSettlementAmount(rkContractCollectionRecordVO.getReturnSettlementAmount().multiply(BigDecimal.valueOf(0.6)));
                    }
                }
            }
        }
        return listVO;
    }

    /**
     * When the request has no returnDate range, the range defaults to the first and last day of
     * the current month before the service totals the amounts. The service's map is returned
     * unchanged.
     */
    @PostMapping("countAmount")
    public ActionResult countAmount(@RequestBody RkContractCollectionRecordPagination rkContractCollectionRecordPagination) {
        if (CollectionUtil.isEmpty(rkContractCollectionRecordPagination.getReturnDate())) {
            rkContractCollectionRecordPagination.setReturnDate(CollectionUtil.list(false, DateUtil.getBeginDayOfMonth(), DateUtil.getEndDayOfMonth()));
        }
        Map<String, Object> stringObjectMap = rkContractCollectionRecordService.countAmount(rkContractCollectionRecordPagination);
        return ActionResult.success(stringObjectMap);

    }

    @ApiOperation("导出Excel")
    @PostMapping("/Actions/Export")
    public ActionResult Export(@RequestBody RkContractCollectionRecordPaginationExportModel rkContractCollectionRecordPaginationExportModel) throws IOException {
        // Fails fast when no column keys are chosen. The rows are then loaded through getTypeList
        // with the model's dataType and filled in a lighter loop of this method's own, not through
        // appendListVo, so no settlement figures are exported.
        if (StringUtil.isEmpty(rkContractCollectionRecordPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model becomes a pagination object through a JSON round trip, so only fields
        // with matching names carry over.
        RkContractCollectionRecordPagination rkContractCollectionRecordPagination = JsonUtil.getJsonToBean(rkContractCollectionRecordPaginationExportModel, RkContractCollectionRecordPagination.class);
        List<RkContractCollectionRecordEntity> list = rkContractCollectionRecordService.getTypeList(rkContractCollectionRecordPagination, rkContractCollectionRecordPaginationExportModel.getDataType());
        // 数据转换
        List<RkContractCollectionRecordListVO> listVO = JsonUtil.getJsonToList(list, RkContractCollectionRecordListVO.class);
        RkAgentEntity agent = null;
        for (RkContractCollectionRecordListVO rkContractCollectionRecordVO : listVO) {
            // The numeric return date is divided by 1000 before DateUtil.longToDate formats it. A
            // ParseException only leaves returnDateDesc empty, and the export continues.
            try {
                if (ObjectUtil.isNotNull(rkContractCollectionRecordVO.getReturnDate())) {
                    rkContractCollectionRecordVO.setReturnDateDesc(DateUtil.longToDate(rkContractCollectionRecordVO.getReturnDate() / 1000));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            RkContractEntity byId = contractService.getById(rkContractCollectionRecordVO.getContractId());
            rkContractCollectionRecordVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(rkContractCollectionRecordVO.getCreatorUserId()));
            rkContractCollectionRecordVO.setContractCode(byId.getContractCode());
            rkContractCollectionRecordVO.setContractName(byId.getContractName());
            rkContractCollectionRecordVO.setContractAmount(byId.getContractAmount());
            rkContractCollectionRecordVO.setReturnRatio(byId.getReturnRatio());
            rkContractCollectionRecordVO.setSignDate(byId.getSignDate());
            rkContractCollectionRecordVO.setArchivedTime(byId.getArchivedTime());
            // Unlike appendListVo, the customer here comes from the contract's customerId, and a
            // customer that is not found yields "" through the Optional.
            rkContractCollectionRecordVO.setCustomerName(ObjectUtil.isEmpty(byId.getCustomerId()) ? "" : Optional.ofNullable(crmCustomerService.getById(byId.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
            // 合同签约对象:代理商或最终用户
            if (!ObjectUtil.isEmpty(byId.getIsAgent()) && byId.getIsAgent() == 1) {
                // For agent contracts a missing agent gives an empty name. End-user contracts
                // reuse the customer name set just above.
                agent = agentService.getById(byId.getAgentId());
                if (null != agent) {
                    rkContractCollectionRecordVO.setAgentName(agent.getName());
                } else {
                    rkContractCollectionRecordVO.setAgentName("");
                }
            } else {
                // 最终用户
                rkContractCollectionRecordVO.setAgentName(rkContractCollectionRecordVO.getCustomerName());
            }
            //字典翻译
            rkContractCollectionRecordVO.setIncomeType(crmProductCategoryService.getNameByIds(byId.getIncomeType()));
            rkContractCollectionRecordVO.setContractType(baseDataUtil.getDictName(byId.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            // The original companyId is kept before the field is overwritten with the company
            // short name, so the saler-company comparison below still compares ids. As a result
            // the "companyId" column exports a name.
            String companyId = rkContractCollectionRecordVO.getCompanyId();
            if (StrUtil.isNotEmpty(rkContractCollectionRecordVO.getCompanyId())) {
                OrganizeEntity company = organizeService.getInfo(rkContractCollectionRecordVO.getCompanyId());
                if (ObjectUtil.isNotNull(company)) {
                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(company.getPropertyJson(), OrganizeCrModel.class);
                    rkContractCollectionRecordVO.setCompanyId(jsonToBean.getShortName());
                }
            }
            // 获取签订公司名称
            if (StrUtil.isNotEmpty(rkContractCollectionRecordVO.getSalerCompanyId()) && !StrUtil.equals(rkContractCollectionRecordVO.getSalerCompanyId(), companyId)){
                OrganizeEntity salerCompany = organizeService.getInfo(rkContractCollectionRecordVO.getSalerCompanyId());
                if (ObjectUtil.isNotNull(salerCompany)){
                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(salerCompany.getPropertyJson(), OrganizeCrModel.class);
                    rkContractCollectionRecordVO.setSalerCompanyName(jsonToBean.getShortName());
                }
            }
        }

        // Serialising with "yyyy-MM-dd" and reading the result back as maps turns date fields into
        // formatted strings, which are what the Excel writer receives.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd"));
        // The keys decide both which columns appear and their order; keys the writer does not
        // recognise are dropped without notice.
        String[] keys = !StringUtil.isEmpty(rkContractCollectionRecordPaginationExportModel.getSelectKey()) ? rkContractCollectionRecordPaginationExportModel.getSelectKey().split(",") : new String[0];

        UserInfo userInfo = userProvider.get();


        //生成Excel并返回下载对象
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty URL means creatModelExcel caught an exception, so it is reported as a failed
        // export.
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }

        return ActionResult.success(vo);
    }


    /**
     * Maps each recognised key to a column with a Chinese header, in the order given, and exports
     * the rows into an XSSF workbook; if no key matched, an empty sheet is written instead. The
     * file is saved under the configured temporary path as a prefix plus yyyyMMdd, "_", a random
     * id and ".xlsx", then uploaded to "temporary" storage. The URL is built from
     * "userId#name#Temporary", and any exception is logged, leaving the returned DownloadVO
     * without a URL.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        //创建表头
        List<ExcelExportEntity> entitys = new ArrayList<>();

        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "returnDateDesc":
                        entitys.add(new ExcelExportEntity("到款日期", "returnDateDesc"));
                        break;
                    case "returnAmount":
                        ExcelExportEntity excelExportEntity = new ExcelExportEntity("到款金额(元)", "returnAmount");
                        // Only the two amount columns here are given type 10; every other column
                        // keeps the default type.
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                    case "returnRate":
                        entitys.add(new ExcelExportEntity("到款比例(%)", "returnRate"));
                        break;
                    case "returnRatio":
                        entitys.add(new ExcelExportEntity("已回款比例(%)", "returnRatio"));
                        break;
                    case "companyId":
                        entitys.add(new ExcelExportEntity("公司", "companyId"));
                        break;
                    case "salerCompanyName":
                        entitys.add(new ExcelExportEntity("营销平台", "salerCompanyName"));
                        break;

                    case "contractAmount":
                        ExcelExportEntity excelExportEntity1 = new ExcelExportEntity("合同金额(元)", "contractAmount");
                        excelExportEntity1.setType(10);
                        entitys.add(excelExportEntity1);
                        break;
                    case "signDate":
                        entitys.add(new ExcelExportEntity("合同签订日期", "signDate"));
                        break;
                    case "contractName":
                        entitys.add(new ExcelExportEntity("合同名称", "contractName"));
                        break;
                    case "archivedTime":
                        entitys.add(new ExcelExportEntity("合同归档日期", "archivedTime"));
                        break;
                    case "customerProvName":
                        entitys.add(new ExcelExportEntity("省份", "customerProvName"));
                        break;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("合同编号", "contractCode"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("合同签订对象", "agentName"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("最终用户", "customerName"));
                        break;
                    case "contractType":
                        entitys.add(new ExcelExportEntity("合同类型", "contractType"));
                        break;
                    case "incomeType":
                        entitys.add(new ExcelExportEntity("产品大类", "incomeType"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("录入人", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("录入时间", "creatorTime"));
                        break;
                }
            }
        }

        // No title row is given; the second argument names the sheet that holds the header row and
        // data.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                //生成对应的Excel 传入标题，表格列表，数据列表
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The random id keeps the names of several exports made on the same day apart.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path passes through XSSEscape.escapePath before the stream opens. Upload and
                // URL happen only after a successful write, inside the same try, so a failed write
                // leaves the URL empty.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // Closes whichever workbook the variable holds at this point, which is the
                // exported one when columns exist.
                workbook.close();
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;


    }


    /**
     * A single lock object per controller instance. create, digitalCollectionRecord, update and
     * delete all synchronise on it, so within this object these writes run one at a time.
     */
    private final Object $lock = new Object[0];

    /**
     * The company id sent by the client is overwritten with the current user's organization before
     * saving. The service reports failure through an "error" entry in the map it returns; an empty
     * entry means success, and the entry's text becomes the failure message.
     */
    @RepeatSubmit
    @PostMapping
    public ActionResult create(@RequestBody @Valid RkContractCollectionRecordCrForm rkContractCollectionRecordCrForm) throws DataException {
        // The service's own transaction commits before the lock is released.
        synchronized ($lock) {
            UserInfo userInfo = userProvider.get();
            rkContractCollectionRecordCrForm.setCompanyId(userInfo.getOrganizeId());
            HashMap map = rkContractCollectionRecordService.saveCollectionRecord(rkContractCollectionRecordCrForm);
            if (ObjectUtil.isEmpty(map.get("error"))) {
                return ActionResult.success("收款成功");
            }
            return ActionResult.fail(map.get("error").toString());
        }
    }

    /**
     * Same flow as create, under the same lock, but the service call is updateDigitalRecord; the
     * success message is the same as well.
     */
    @RepeatSubmit
    @PostMapping("/updateDigitalRecord")
    public ActionResult digitalCollectionRecord(@RequestBody @Valid RkContractCollectionRecordCrForm rkContractCollectionRecordCrForm) throws DataException {
        synchronized ($lock) {
            UserInfo userInfo = userProvider.get();
            rkContractCollectionRecordCrForm.setCompanyId(userInfo.getOrganizeId());
            HashMap map = rkContractCollectionRecordService.updateDigitalRecord(rkContractCollectionRecordCrForm);
            if (ObjectUtil.isEmpty(map.get("error"))) {
                return ActionResult.success("收款成功");
            }
            return ActionResult.fail(map.get("error").toString());
        }
    }

    /**
     * Returns "数据不存在" when the record is missing. Otherwise the contract fields come from the
     * record's contractId, and industry type, collection way and payment type use the dictionary
     * types "industryType", "collectionWay" and "paymentType".
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractCollectionRecordInfoVO> info(@PathVariable("id") String id) {
        RkContractCollectionRecordEntity entity = rkContractCollectionRecordService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        RkContractCollectionRecordInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractCollectionRecordInfoVO.class);
        //回显获取合同
        RkContractEntity byId = contractService.getById(entity.getContractId());
        vo.setContractCode(byId.getContractCode());
        vo.setContractName(byId.getContractName());
        vo.setContractReturnRatio(byId.getReturnRatio());
        vo.setContractReturnAmount(byId.getReturnAmount());
        vo.setContractReturnState(byId.getReturnState());
        vo.setContractAmount(byId.getContractAmount() + "");
        vo.setContractType(baseDataUtil.getDictName(byId.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
        vo.setIncomeType(crmProductCategoryService.getNameByIds(byId.getIncomeType()));
        vo.setIndustryType(baseDataUtil.getDictName(byId.getIndustryType(), "industryType"));
        // An empty project id or a project that is not found gives an empty projectName. Received
        // amount, ratio, code and project amount are added below only for a non-blank projectId
        // whose project exists.
        RkContractProjectEntity project = ObjectUtil.isEmpty(entity.getProjectId()) ? null : contractProjectService.getById(entity.getProjectId());
        vo.setProjectName(ObjectUtil.isNull(project) ? "" : project.getProjectName());
        vo.setCollectionWayDesc(baseDataUtil.getDictName(entity.getCollectionWay(), "collectionWay"));
        vo.setPaymentType(baseDataUtil.getDictName(entity.getPaymentType(), "paymentType"));
        vo.setCustomerName(ObjectUtil.isEmpty(byId.getCustomerId()) ? "" : Optional.ofNullable(crmCustomerService.getById(byId.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
        // 加入项目金额和项目比例
        if (StrUtil.isNotBlank(entity.getProjectId())) {
            RkContractProjectEntity projectEntity = contractProjectService.getById(entity.getProjectId());
            if (ObjectUtil.isNotNull(projectEntity)) {
                vo.setReceivedAmount(projectEntity.getReceivedAmount());
                vo.setReceivedRatio(projectEntity.getReceivedRatio());
                vo.setProjectCode(projectEntity.getProjectCode());
                vo.setProjectAmount(projectEntity.getProjectAmount());
            }
        }
        return ActionResult.success(vo);
    }

    /**
     * Returns the record converted as it is, without any contract, dictionary or project lookups.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkContractCollectionRecordInfoVO> detailInfo(@PathVariable("id") String id) {
        RkContractCollectionRecordEntity entity = rkContractCollectionRecordService.getInfo(id);
        RkContractCollectionRecordInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractCollectionRecordInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Runs under the shared lock and inside a dynamic-datasource transaction. A missing id returns
     * a failure without touching data; otherwise the form is converted to an entity through JSON
     * and handed to the service with the path id.
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractCollectionRecordUpForm rkContractCollectionRecordUpForm) throws DataException {
        synchronized ($lock) {
            UserInfo userInfo = userProvider.get();

            RkContractCollectionRecordEntity entity = rkContractCollectionRecordService.getInfo(id);
            if (entity != null) {
                RkContractCollectionRecordEntity subentity = JsonUtil.getJsonToBean(rkContractCollectionRecordUpForm, RkContractCollectionRecordEntity.class);
                rkContractCollectionRecordService.update(id, subentity);
                return ActionResult.success("更新成功");
            }
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * Deletion is done by the service, which reports problems in the "error" entry of its result
     * map, the same way create does.
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized ($lock) {
            HashMap map = rkContractCollectionRecordService.deleteCollectionRecord(id);
            if (ObjectUtil.isEmpty(map.get("error"))) {
                return ActionResult.success("删除成功");
            }
            return ActionResult.fail(map.get("error").toString());
        }
    }

    /**
     * Lists every record of one contract with a light fill per row; each row still looks the
     * contract up again by its own contractId.
     */
    @GetMapping("/getListByContractId/{contractId}")
    public ActionResult getListByContractId(@PathVariable("contractId") String contractId) {

        List<RkContractCollectionRecordEntity> listByContractId = rkContractCollectionRecordService.getListByContractId(contractId);
        List<RkContractCollectionRecordListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractCollectionRecordListVO.class);

        for (RkContractCollectionRecordListVO rkContractCollectionRecordVO : jsonToList) {
            RkContractEntity byId = contractService.getById(rkContractCollectionRecordVO.getContractId());
            rkContractCollectionRecordVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(rkContractCollectionRecordVO.getCreatorUserId()));
            rkContractCollectionRecordVO.setContractCode(byId.getContractCode());
            rkContractCollectionRecordVO.setContractName(byId.getContractName());
            rkContractCollectionRecordVO.setSignDate(byId.getSignDate());
            rkContractCollectionRecordVO.setArchivedTime(byId.getArchivedTime());
            rkContractCollectionRecordVO.setCustomerName(ObjectUtil.isEmpty(byId.getCustomerId()) ? "" : Optional.ofNullable(crmCustomerService.getById(byId.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
            if (!ObjectUtil.isEmpty(byId.getIsAgent()) && byId.getIsAgent() == 1) {
                // For agent contracts the agent's name is written into agentId, so in this
                // response that field carries a name; rows of other contracts keep their stored
                // agentId.
                rkContractCollectionRecordVO.setAgentId(ObjectUtil.isEmpty(byId.getAgentId()) ? "" : agentService.getById(byId.getAgentId()).getName());
            }
            rkContractCollectionRecordVO.setIncomeType(crmProductCategoryService.getNameByIds(byId.getIncomeType()));
            rkContractCollectionRecordVO.setContractType(baseDataUtil.getDictName(byId.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
        }

        return ActionResult.success(jsonToList);
    }


    /**
     * 下载导入数据模板
     */
    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The URL joins the fixed DownloadModel prefix with "userId#到款记录.xlsx#Temporary". A
        // failure is only logged, and the response is still a success carrying whatever the VO
        // holds.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("到款记录.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#" + "到款记录.xlsx" + "#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:" + e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导入预览
     *
     * @param fileName 文件名
     * @return 预览数据
     */
    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String, Object>> ImportPreview(String fileName) {
        //下载到临时目录
        String filePath = configValueUtil.getTemporaryFilePath();
        // The file name has to resolve inside the temporary folder before anything is downloaded;
        // names such as "../x.xlsx" are rejected here.
        if (!isInsideFolder(filePath, fileName)) {
            return ActionResult.fail("文件名不合法");
        }
        // The stored file is copied to the local temporary folder and parsed from there into
        // ContractCollectionImportVO rows. The rows are turned into plain objects and handed to
        // the payment service's importPreview together with an empty ContractCollectionImportVO.
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));

        // 解析数据
        List<ContractCollectionImportVO> collectionImportVOS = ExcelUtil.importExcel(temporary, 0, 1,
                ContractCollectionImportVO.class);
        List<Object> list = JsonUtil.getJsonToList(collectionImportVOS, Object.class);

        Map<String, Object> map = contractPaymentService.importPreview(list, new ContractCollectionImportVO());

        return ActionResult.success(map);
    }

    /**
     * Resolves the folder (or "." when it is empty) and folder + fileName to canonical files, and
     * accepts the name only when the target lies under the folder and is not the folder itself.
     * Because the two are joined as strings, the folder needs its trailing separator. With
     * "/data/tmp/", "a.xlsx" passes, "../a.xlsx" resolves to "/data/a.xlsx" and fails, and ""
     * resolves to the folder itself and fails. Any IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String fileName) {
        try {
            File base = new File(StrUtil.isEmpty(folder) ? "." : folder).getCanonicalFile();
            File target = new File((folder == null ? "" : folder) + fileName).getCanonicalFile();
            return target.toPath().startsWith(base.toPath()) && !target.equals(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 导入数据
     *
     * @param data 导入数据
     */
    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<ContractCollectionImportReturnVO> ImportData(@RequestBody ContractCollectionImportVO data) {
        // The posted list is converted to import VOs, and the service performs the import and
        // returns its summary unchanged.
        List<ContractCollectionImportVO> dataList = JsonUtil.getJsonToList(data.getList(), ContractCollectionImportVO.class);

        ContractCollectionImportReturnVO result = rkContractCollectionRecordService.importData(dataList);
        return ActionResult.success(result);
    }

    /**
     * 导出异常报告
     */
    @ApiOperation("导出错误报告")
    @PostMapping("/ExportExceptionData")
    public ActionResult<DownloadVO> exportExceptionData(@RequestBody ContractCollectionImportVO data) {

        // The rows come back from the client as plain objects. The contract service writes them
        // out with an empty ContractCollectionImportVO, and an empty URL is reported as failure.
        List<Object> dataList = JsonUtil.getJsonToList(data.getList(), Object.class);
        DownloadVO vo = contractService.exportExceptionData(dataList, new ContractCollectionImportVO());
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * The settlement view defaults the region list to four fixed region ids when the request has
     * none, and forces commissionType to "commission" before querying. The margin from
     * getShiHanGPM is passed to appendListVo, so even a zero margin turns on the settlement
     * fields.
     */
    @PostMapping("/getReturnAmountForSettlement")
    public ActionResult getReturnAmountForSettlement(@RequestBody RkContractCollectionRecordPagination rkContractCollectionRecordPagination) throws IOException {
        // 默认查询这四个事业部合同的回款信息
        List<String> regionList = Arrays.asList("41", "42", "31", "45");
        if (CollectionUtil.isEmpty(rkContractCollectionRecordPagination.getRegionIdList())) {
            rkContractCollectionRecordPagination.setRegionIdList(regionList);
        }
        rkContractCollectionRecordPagination.setCommissionType("commission");
        List<RkContractCollectionRecordEntity> list = rkContractCollectionRecordService.getList(rkContractCollectionRecordPagination);
        // The margin comes from a separate unpaged contract query, so it does not depend on which
        // page of records is shown.
        BigDecimal shiHanGPM = getShiHanGPM(rkContractCollectionRecordPagination);
        List<RkContractCollectionRecordListVO> listVO = appendListVo(list,shiHanGPM);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkContractCollectionRecordPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Divides total profit by total contract amount over contracts of company "14" in the four
     * default regions, queried without paging, with creatorTime set to the request's returnDate
     * value and isAuth 0. The request's own region list is not used here. The result has scale 2,
     * rounded half-up, e.g. 250 / 1000 = 0.25 and 1 / 3 = 0.33.
     */
    private BigDecimal getShiHanGPM(RkContractCollectionRecordPagination rkContractCollectionRecordPagination) {
        // 获取指定公司的合同
        List<String> companyIdList = Arrays.asList("14");
        // 默认查询这四个事业部的合同
        List<String> regionList = Arrays.asList("41", "42", "31", "45");
        RkContractPagination rkContractPagination = new RkContractPagination();
        rkContractPagination.setRegionIdList(regionList);
        rkContractPagination.setCompanyIdList(companyIdList);
        rkContractPagination.setMenuId("436126727484251909");
        rkContractPagination.setCreatorTime(rkContractCollectionRecordPagination.getReturnDate());
        rkContractPagination.setIsAuth(0);
        rkContractPagination.setSort("desc");
        List<RkContractEntity> contractList = contractService.getListByNoPage(rkContractPagination);
        // 计算合同总金额
        BigDecimal totalContractAmount = contractList.stream().map(t -> t.getContractAmount()).reduce(BigDecimal.ZERO, BigDecimal::add);
        // 计算利润总和
        BigDecimal totalProfit = contractList.stream().filter(t -> ObjectUtil.isNotEmpty(t.getProfit())).map(t -> t.getProfit()).reduce(BigDecimal.ZERO, BigDecimal::add);
        // 计算毛利率
        BigDecimal shiHanGPM = BigDecimal.ZERO;
        // Contracts without a profit add nothing to the numerator but still count in the total
        // amount. With no contracts, or a total of zero or less, the margin stays zero.
        if (ObjectUtil.isNotEmpty(totalContractAmount) && totalContractAmount.compareTo(BigDecimal.ZERO) > 0){
            shiHanGPM = totalProfit.divide(totalContractAmount, 2,BigDecimal.ROUND_HALF_UP);
        }
        return shiHanGPM;
    }

    @PostMapping("/countBySettlementStage")
    public ActionResult countBySettlementStage(@RequestBody RkContractCollectionRecordPagination rkContractCollectionRecordPagination) {
        List<RkContractCollectionRecordEntity> list = rkContractCollectionRecordService.getListByNoPage(rkContractCollectionRecordPagination);
        // 获取合同ID
        List<String> idList = list.stream().map(RkContractCollectionRecordEntity::getContractId).collect(Collectors.toList());
        Map<Object, Object> map = MapUtil.newHashMap();
        if (CollectionUtil.isNotEmpty(idList)){
            List<RkContractEntity> contractList = contractService.listByIds(idList);
            // notSettled未发起结算数量
            long notSettled = contractList.stream().filter(t -> ObjectUtil.isNotEmpty(t.getReturnSettlementStatus())).filter(t -> t.getReturnSettlementStatus().equals("notSettled")).count();
            // inSettlement结算中数量
            long inSettlement = contractList.stream().filter(t -> ObjectUtil.isNotEmpty(t.getReturnSettlementStatus())).filter(t -> t.getReturnSettlementStatus().equals("inSettlement")).count();
            // settled全部结算数量
            long settled = contractList.stream().filter(t -> ObjectUtil.isNotEmpty(t.getReturnSettlementStatus())).filter(t -> t.getReturnSettlementStatus().equals("settled")).count();

            // partSettled部分结算数量
            long partSettled = contractList.stream().filter(t -> ObjectUtil.isNotEmpty(t.getReturnSettlementStatus())).filter(t -> t.getReturnSettlementStatus().equals("partSettled")).count();
            map.put("notSettled", notSettled);
            map.put("inSettlement", inSettlement);
            map.put("settled", settled);
            map.put("partSettled", partSettled);
        }
        return ActionResult.success(map);
    }

    @ApiOperation("导出Excel")
    @PostMapping("/Actions/ExportReturnAmountForSettlement")
    public ActionResult ExportReturnAmountForSettlement(@RequestBody RkContractCollectionRecordPaginationExportModel rkContractCollectionRecordPaginationExportModel) throws IOException {
        if (StringUtil.isEmpty(rkContractCollectionRecordPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkContractCollectionRecordPagination rkContractCollectionRecordPagination = JsonUtil.getJsonToBean(rkContractCollectionRecordPaginationExportModel, RkContractCollectionRecordPagination.class);
        List<String> regionList = Arrays.asList("41", "42", "31", "45");
        if (CollectionUtil.isEmpty(rkContractCollectionRecordPagination.getRegionIdList())) {
            rkContractCollectionRecordPagination.setRegionIdList(regionList);
        }
        rkContractCollectionRecordPagination.setCommissionType("commission");
        List<RkContractCollectionRecordEntity> list = rkContractCollectionRecordService.getTypeList(rkContractCollectionRecordPagination, rkContractCollectionRecordPaginationExportModel.getDataType());
        BigDecimal shiHanGPM = getShiHanGPM(rkContractCollectionRecordPagination);

        List<RkContractCollectionRecordListVO> listVO = appendListVo(list,shiHanGPM);
        // isReturnSettlement "1" becomes "是" and any other non-empty value "否". Four amount fields
        // default to zero, so the sheet shows 0 instead of blank cells.
        listVO.stream().forEach(t->{
            if (ObjectUtil.isNotEmpty(t.getIsReturnSettlement())){
                if (t.getIsReturnSettlement().equals("1")){
                    t.setIsReturnSettlement("是");
                }else {
                    t.setIsReturnSettlement("否");
                }
            }
            // 特定字段空值填充0
            if (ObjectUtil.isEmpty(t.getSumSettlementAmount())){
                t.setSumSettlementAmount(BigDecimal.ZERO);
            }
            if (ObjectUtil.isEmpty(t.getReturnSettlementAmount())){
                t.setReturnSettlementAmount(BigDecimal.ZERO);
            }
            if (ObjectUtil.isEmpty(t.getValidContractAmount())){
                t.setValidContractAmount(BigDecimal.ZERO);
            }
            if (ObjectUtil.isEmpty(t.getCommissionRate())){
                t.setCommissionRate(BigDecimal.ZERO);
            }
        });
        // Dates here are formatted with the time of day, unlike the plain export, which uses the
        // date alone.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtil.isEmpty(rkContractCollectionRecordPaginationExportModel.getSelectKey()) ? rkContractCollectionRecordPaginationExportModel.getSelectKey().split(",") : new String[0];

        UserInfo userInfo = userProvider.get();


        //生成Excel并返回下载对象
        DownloadVO vo = createSettlementExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }

        return ActionResult.success(vo);
    }

    /**
     * Works like creatModelExcel but with the settlement column set, its own file and sheet names,
     * and no numeric column type. A key set that matches no column yields a blank sheet named
     * "表单信息" rather than the settlement sheet name.
     */
    private DownloadVO createSettlementExcel(String temporaryFilePath, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        //创建表头
        List<ExcelExportEntity> entitys = new ArrayList<>();

        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "companyName":
                        entitys.add(new ExcelExportEntity("合同所属公司", "companyName"));
                        break;
                    case "returnPaymentTypeDesc":
                        entitys.add(new ExcelExportEntity("回款类型", "returnPaymentTypeDesc"));
                        break;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("合同编号", "contractCode"));
                        break;
                    case "salerName":
                        entitys.add(new ExcelExportEntity("销售人员", "salerName"));
                        break;
                    case "archivedTime":
                        entitys.add(new ExcelExportEntity("合同归档日期", "archivedTime"));
                        break;
                    case "contractName":
                        entitys.add(new ExcelExportEntity("合同名称", "contractName"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("合同签订对象", "agentName"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("最终用户", "customerName"));
                        break;
                    case "contractType":
                        entitys.add(new ExcelExportEntity("合同类型", "contractType"));
                        break;
                    case "isSealerLeader":
                        entitys.add(new ExcelExportEntity("是否智医主导", "isSealerLeader"));
                        break;
                    case "incomeType":
                        entitys.add(new ExcelExportEntity("产品大类", "incomeType"));
                        break;
                    case "contractAmount":
                        entitys.add(new ExcelExportEntity("合同金额（元）", "contractAmount"));
                        break;
                    case "validContractAmount":
                        entitys.add(new ExcelExportEntity("有效合同金额（元）", "validContractAmount"));
                        break;
                    case "settlementStatusDesc":
                        entitys.add(new ExcelExportEntity("结算状态", "settlementStatusDesc"));
                        break;
                    case "returnAmount":
                        entitys.add(new ExcelExportEntity("回款金额（元）", "returnAmount"));
                        break;
                    case "sumReturnAmount":
                        entitys.add(new ExcelExportEntity("累计回款金额（元）", "sumReturnAmount"));
                        break;
                    case "returnRate":
                        entitys.add(new ExcelExportEntity("回款比例", "returnRate"));
                        break;
                    case "sumReturnRate":
                        entitys.add(new ExcelExportEntity("累计回款比例", "sumReturnRate"));
                        break;
                    case "notReturnAmount":
                        entitys.add(new ExcelExportEntity("未回款金额（元）", "notReturnAmount"));
                        break;
                    case "returnSettlementAmount":
                        entitys.add(new ExcelExportEntity("本次应结算金额", "returnSettlementAmount"));
                        break;
                    case "sumSettlementAmount":
                        entitys.add(new ExcelExportEntity("累计已结算金额", "sumSettlementAmount"));
                        break;
                    case "commissionRate":
                        entitys.add(new ExcelExportEntity("提成比例", "commissionRate"));
                        break;
                    case "isReturnSettlement":
                        entitys.add(new ExcelExportEntity("是否可结算", "isReturnSettlement"));
                        break;
                    case "newSettlementDate":
                        entitys.add(new ExcelExportEntity("最新结算日期", "newSettlementDate"));
                        break;
                }
            }
        }

        ExportParams exportParams = new ExportParams(null, "智医回款结算表单");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                //生成对应的Excel 传入标题，表格列表，数据列表
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name starts with the settlement form title, followed by the date and a
                // random id, and the file is uploaded to "temporary" storage like the plain
                // export.
                String name = "智医回款结算表单" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                workbook.close();
            }
        } catch (Exception e) {
            // A failure is only logged; the empty URL in the returned VO is what makes the caller
            // answer "导出失败".
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }
}
