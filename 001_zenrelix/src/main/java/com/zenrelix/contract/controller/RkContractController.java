package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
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
import com.zenrelix.common.util.FileUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UpUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.constant.CompanyIdEnum;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractCollectionRecordEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProcureRelationEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkContractSettlementEntity;
import com.zenrelix.contract.entity.RkContractSettlementRecordEntity;
import com.zenrelix.contract.entity.RkContractTaxEntity;
import com.zenrelix.contract.entity.RkReturnPlanTrackingEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.model.countAmount.CountAmountVO;
import com.zenrelix.contract.model.rkarchived.RkArachivedUpForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.ContractImportReturnVO;
import com.zenrelix.contract.model.rkcontract.ContractImportVO;
import com.zenrelix.contract.model.rkcontract.RkCompanyContractStatisticsLedger;
import com.zenrelix.contract.model.rkcontract.RkContractCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractInfoVO;
import com.zenrelix.contract.model.rkcontract.RkContractListVO;
import com.zenrelix.contract.model.rkcontract.RkContractPagination;
import com.zenrelix.contract.model.rkcontract.RkContractPaginationExportModel;
import com.zenrelix.contract.model.rkcontract.RkContractPaginationVO;
import com.zenrelix.contract.model.rkcontract.RkContractUpForm;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractprocure.OaContractInternalTransactionInfo;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanOverdueListVO;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanPagination;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.contract.service.OaContractInternalCrmService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractCollectionRecordService;
import com.zenrelix.contract.service.RkContractInvoiceDetailService;
import com.zenrelix.contract.service.RkContractInvoiceService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureRelationService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractSettlementRecordService;
import com.zenrelix.contract.service.RkContractSettlementService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.RkReturnPlanTrackingService;
import com.zenrelix.contract.service.RkcontrActassetsLedgerService;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.ContractEnableMarkEnum;
import com.zenrelix.contract.utils.ContractReturnPlanUilts;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ProjectStateEnum;
import com.zenrelix.contract.utils.ReturnPlanEnum;
import com.zenrelix.contract.utils.RoleUtils;
import com.zenrelix.contract.utils.SaleNoContractStatusEnum;
import com.zenrelix.contract.utils.SettlementRate;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerCompanyRelationService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.quotation.entity.SaleQuotationEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitEntity;
import com.zenrelix.quotation.service.SaleQuotationProfitService;
import com.zenrelix.quotation.service.SaleQuotationService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.ParamAddress;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.utils.DeleteMarkEnum;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 合同
 *
 */
@RestController
@Api(tags = "合同", value = "contract")
@RequestMapping("/api/contract/RkContract")
public class RkContractController {

    private static final Logger log = LoggerFactory.getLogger(RkContractController.class);
    /**
     * Shared monitor taken by every write endpoint in this class, so create, update, delete, void,
     * draft, archive, file update and payment update run one at a time on this controller
     * instance. create and createPayment are also synchronized methods, so they lock the
     * controller itself first and then this object. batchRemove holds it while calling delete,
     * which takes it again; Java monitors are reentrant, so the nested acquisition does not block.
     */
    private final Object $lock = new Object[0];
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    /**
     * Same service type as rkAgentService further down; the code uses this field for single agent
     * lookups by id and the other for the bulk id-and-name load used by exports.
     */
    @Autowired
    private RkAgentService agentService;
    @Autowired
    private RkContractReturnPlanService contractReturnPlanService;

    /**
     * Same service type as rkContractProjectService; this field serves the accepted-project, count
     * and with-deleted queries, the other serves the plain project lists.
     */
    @Autowired
    private RkContractProjectService contractProjectService;

    @Autowired
    private RkContractPaymentService contractPaymentService;

    /**
     * Same service type as rkContractCollectionRecordService; this field provides the amount and
     * count statistics, the other the per-contract record list used to fill the "has collection
     * record" flag.
     */
    @Autowired
    private RkContractCollectionRecordService contractCollectionRecordService;

    @Autowired
    private RkContractInvoiceDetailService contractInvoiceDetailService;

    @Autowired
    private RoleService roleService;
    @Autowired
    private UserRelationService userRelationService;

    @Autowired
    private UserService userService;

    @Autowired
    private RkContractInvoiceService contractInvoiceService;

    @Autowired
    private RoleUtils roleUtils;

    @Autowired
    private RkContractTaxService contractTaxService;

    @Autowired
    private DictionaryDataService dictionaryDataService;

    @Autowired
    private CrmCustomerCompanyRelationService crmCustomerCompanyRelationService;

    @Autowired
    private RkReturnPlanTrackingService rkReturnPlanTrackingService;

    @Autowired
    private RkAttachmentService attachmentService;

    @Autowired
    private OrganizeService organizeService;


    @Autowired
    private RkContractProjectService rkContractProjectService;

    @Autowired
    private RkcontrActassetsLedgerService rkcontrActassetsLedgerService;

    @Autowired
    private RkContractProcureRelationService rkContractProcureRelationService;

    @Autowired
    private RkAgentService rkAgentService;

    @Autowired
    private RkProjectReportingService rkProjectReportingService;

    @Autowired
    private SaleQuotationService saleQuotationService;

    @Autowired
    private SaleQuotationProfitService saleQuotationProfitService;

    @Autowired
    private SaleNoContractService saleNoContractService;

    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    @Autowired
    private SaleContractCustomerService saleContractCustomerService;

    @Autowired
    private OaContractInternalCrmService oaContractInternalCrmService;

    @Autowired
    private ServiceAllUtil serviceAllUtil;

    @Autowired
    private RkContractCollectionRecordService rkContractCollectionRecordService;

    /**
     * Fills default service-fee values on a list row when the contract has no settlement entity
     * (see appendListVo), so the base fee rate can still be present for the fee calculation that
     * follows.
     */
    @Autowired
    private SettlementRate settlementRate;

    /**
     * Provides the saved settlement entity per contract, whose rate and settled amounts take
     * priority over the defaults from settlementRate.
     */
    @Autowired
    private RkContractSettlementService rkContractSettlementService;

    /**
     * Settlement adjustment records; any record for a contract marks its list row with isAdjust
     * "1".
     */
    @Autowired
    private RkContractSettlementRecordService rkContractSettlementRecordService;

    /**
     * 获取合同列表
     *
     * @param rkContractPagination PaginationVo
     * @return ActionResult<RkContractPaginationVO>
     */
    @PostMapping("/getList")
    public ActionResult list(@ParamAddress(field = "customerAddress") @RequestBody RkContractPagination rkContractPagination) throws IOException {
        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId();

        // customerRegion arrives as a list of lists, and only the first element of each inner list
        // is kept as a search key, so [["a","b"],["c"]] becomes ["a","c"]. An empty inner list
        // would make get(0) throw. countAmount, countAmountByPlan, export and Export flatten the
        // region the same way.
        List<List<String>> region = rkContractPagination.getCustomerRegion();
        if (CollectionUtil.isNotEmpty(region)) {
            List<String> searchRegion = CollectionUtil.list(false);
            region.stream().forEach(l -> {
                searchRegion.add(l.get(0));
            });
            rkContractPagination.setSearchCustomerRegion(searchRegion);
        }

        // The query runs with the same pagination object that is converted into
        // RkContractPaginationVO afterwards, so whatever getList sets on that object is what the
        // response's pagination carries.
        List<RkContractEntity> list = rkContractService.getList(rkContractPagination);
        List<RkContractListVO> listVO = appendListVo(list, false);

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        RkContractPaginationVO page = JsonUtil.getJsonToBean(rkContractPagination, RkContractPaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Converts contract entities into list rows, resolving codes and ids to display text and
     * computing plan, overdue, collection, project and service-fee figures row by row. With
     * isExport true, all company customers and all agents are loaded once into maps that the row
     * loop checks before querying a service. With false those maps stay empty, so every row
     * queries the services, and the workflow states of pending change and void tasks are looked
     * up. The export mode also rewrites the attachment and agent flags as 是/否 text. Each row
     * issues many service calls, so cost grows with the number of rows.
     */
    private List<RkContractListVO> appendListVo(List<RkContractEntity> list, boolean isExport) {
        List<RkContractListVO> listVO = JsonUtil.getJsonToList(list, RkContractListVO.class);
        CrmCustomerEntity customer = null;
        RkAgentEntity agent = null;
        HashMap<String, CrmCustomerEntity> customerMap = MapUtil.newHashMap();
        HashMap<String, RkAgentEntity> agentMap = MapUtil.newHashMap();
        if (isExport) {
            List<CrmCustomerEntity> companyCustomer = crmCustomerService.getCompanyCustomer();
            companyCustomer.stream().forEach(x -> {
                customerMap.put(x.getId(), x);
            });

            rkAgentService.listSimpleIdAndName().stream().forEach(x -> agentMap.put(x.getId(), x));
        }
        for (RkContractListVO vo : listVO) {
            //通过字典翻译返回名称
            vo.setContractTaxRate(baseDataUtil.getDictName(vo.getContractTaxRate(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            // The next two assignments swap meanings: salesPerson receives the saler's user id,
            // and salerId is overwritten with the saler's display name. Later code that needs the
            // id, such as the user lookup that decides the saler-company flag, reads salesPerson.
            vo.setSalesPerson(vo.getSalerId());
            vo.setSalerId(vo.getSalerName());
            vo.setOriginalSalerName(baseDataUtil.userSelectValueNoAccount(vo.getOriginalSalerId()));
            //合同类型名称
            vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            //用户名称
            vo.setFinancialAcceptanceUser(baseDataUtil.userSelectValues(vo.getFinancialAcceptanceUser()));
            vo.setSalesSupportUser(baseDataUtil.userSelectValues(vo.getSalesSupportUser()));
            vo.setOpportunityAssistanceUser(baseDataUtil.userSelectValues(vo.getOpportunityAssistanceUser()));
            vo.setProposalProducer(baseDataUtil.userSelectValues(vo.getProposalProducer()));
            vo.setAssistingUser(baseDataUtil.userSelectValues(vo.getAssistingUser()));
            vo.setRegion(vo.getRegionName());
            vo.setCustomerRegion(vo.getCustomerRegionName());
            // region, customerRegion and department are overwritten with the stored display names,
            // so these fields carry text rather than codes in the response.
            vo.setDepartment(vo.getDepartmentTreeName());

            vo.setIncomeTypeName(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
            //行业类型
            vo.setIndustryType(baseDataUtil.getDictName(vo.getIndustryType(), "industryType"));
            //变更合同为空，置空
            vo.setMasterId(ObjectUtil.isEmpty(vo.getMasterId()) ? "" : rkContractService.getById(vo.getMasterId()).getContractName());
            //查询归属公司
            if(StringUtils.isNotEmpty(vo.getCompanyId())){
                // Only the short name of the owning company is shown; the row keeps companyId as
                // it came from the entity.
                vo.setCompanyName(organizeService.getInfo(vo.getCompanyId()).getShortName());
            }
            //查询营销所属公司
            if(StrUtil.isNotEmpty(vo.getSalerCompanyId())&&!StrUtil.equals(vo.getSalerCompanyId(),vo.getCompanyId())){
                OrganizeEntity byId = organizeService.getInfo(vo.getSalerCompanyId());
                if(ObjectUtil.isNotNull(byId)){
                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(byId.getPropertyJson(), OrganizeCrModel.class);
                    vo.setSalerCompanyName(jsonToBean.getShortName());
                }
            }

            //查询关联客户
            if (StringUtils.isNotEmpty(vo.getCustomerIds())) {
                String customerNames = "";
                List<String> customerNameList = CollectionUtil.list(false);
                // In export mode, names come from the preloaded customer map, keeping the order of
                // the comma-separated ids and skipping ids not in the map. For example, ids
                // "c1,c9,c2" with only c1 and c2 loaded give "NameOne,NameTwo".
                if (isExport) {
                    //导出时从预先加载的客户中取名称
                    if (StrUtil.isNotBlank(vo.getCustomerIds())) {
                        String[] split = vo.getCustomerIds().split(",");
                        for (String id : split) {
                            if (customerMap.containsKey(id)) {
                                CrmCustomerEntity customer1 = customerMap.get(id);
                                customerNameList.add(customer1.getName());
                            }
                        }
                    }
                    if (CollectionUtil.isNotEmpty(customerNameList)) {
                        customerNames = StrUtil.join(",", customerNameList);
                    }
                }

                // When export mode found no names, or when listing a page, names come from the
                // contract-customer relation service keyed by contract id.
                if (StrUtil.isBlank(customerNames)) {
                    customerNames = saleContractCustomerService.getCustomerNamesByContractId(vo.getId());
                }
                vo.setCustomerNames(customerNames);
                // customerName is the first comma-separated entry, so "Alpha,Beta" yields "Alpha";
                // a contract with a single customer gets that name in both fields.
                vo.setCustomerName(vo.getCustomerNames().split(",")[0]);


            }

            //查询合同签订对象
            if ("1".equals(vo.getIsAgent())) {
                if (StringUtils.isNotEmpty(vo.getAgentId())) {

                    if (agentMap.containsKey(vo.getAgentId())) {
                        agent = agentMap.get(vo.getAgentId());
                    } else {
                        agent = agentService.getInfo(vo.getAgentId());
                    }
                    if (null != agent) {
                        vo.setAgentName(agent.getName());
                        vo.setAgentType(baseDataUtil.getDictName(agent.getType(), "agentType"));
                    }
                }
            } else {
                vo.setAgentName(vo.getCustomerNames());
            }

            //状态描述
            vo.setEnableMarkDesc(baseDataUtil.getDictName(vo.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
            //特殊类型描述
            vo.setSpecialTypeName(baseDataUtil.getDictName(vo.getSpecialType(), Constants.SPECIAL_TYPE_DICT));

            //推广类型
            vo.setPromotionType(baseDataUtil.getDictName(vo.getPromotionType(), "promotionType"));


            //合同下付款计划数量和总回款计划金额
            List<RkContractReturnPlanEntity> planList = contractReturnPlanService.getPlanByContractId(vo.getId());
            vo.setPlanNum(planList.size());
            //计划总回款金额
            if (CollectionUtil.isNotEmpty(planList)) {
                // Plans with a null returnAmount are skipped in the sum; a contract with no plans
                // leaves planTotalReturnAmount unset rather than zero.
                vo.setPlanTotalReturnAmount(planList.stream().map(RkContractReturnPlanEntity::getReturnAmount).filter(ObjectUtil::isNotNull).reduce(BigDecimal.ZERO, BigDecimal::add));
            }
            //collect 获取逾期列表
            List<RkContractReturnPlanEntity> collect = planList.stream().filter(x -> ContractReturnPlanUilts.checkIsOverdue(x)).collect(Collectors.toList());
            //判断是否有到账流水
            List<RkContractReturnPlanEntity> collect1 = planList.stream().filter(x -> !ObjectUtil.isEmpty(x.getSendAmount())).collect(Collectors.toList());
            //到账流水
            vo.setHavePaymentArrival(!CollectionUtil.isEmpty(collect1));
            // A completed contract always reports zero arrears and not overdue. Otherwise arrears
            // are the sum, over overdue plans, of receivable minus returned, with a null returned
            // amount counted as zero. For example, overdue plans of 100 receivable/40 returned and
            // 50 receivable/null returned give 60 + 50 = 110, and isOverdue becomes 1.
            if (!StrUtil.equals(vo.getEnableMark(), ContractEnableMarkEnum.ENABLE_COMPLETED.getEnableMark())) {
                //逾期金额
                BigDecimal arrearsAmount = collect.stream().reduce(BigDecimal.ZERO, (x, y) -> {
                    return x.add(y.getReceivableAmount().subtract(ObjectUtil.isEmpty(y.getReturnAmount()) ? BigDecimal.ZERO : y.getReturnAmount()));
                }, BigDecimal::add);
                vo.setArrearsAmount(arrearsAmount);
                vo.setIsOverdue(CollectionUtil.isNotEmpty(collect) ? 1 : 0);
            } else {
                vo.setArrearsAmount(BigDecimal.ZERO);
                //是否已逾期
                vo.setIsOverdue(0);
            }
            //未回款金额=合同金额-合同已回款金额
            vo.setNotReturnAmount(MathUtils.substract(vo.getContractAmount(), vo.getReturnAmount()));
            //下一笔应回款金额
            List<RkContractReturnPlanEntity> haveDueDateList = planList.stream().filter(s -> ObjectUtil.isNotNull(s.getDueDate())).collect(Collectors.toList());
            BigDecimal totalReceiveAmount = haveDueDateList.stream().reduce(BigDecimal.ZERO, (x, y) -> {
                return x.add(y.getReceivableAmount());
            }, BigDecimal::add);
            String nextReceiveAmount = MathUtils.substract(totalReceiveAmount + "", vo.getReturnAmount());
            if (new BigDecimal(nextReceiveAmount).compareTo(BigDecimal.ZERO) > 0) {
                vo.setNextReceiveAmount(nextReceiveAmount);
            } else {
                vo.setNextReceiveAmount("0");
            }

            //付款信息
            List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(vo.getId());
            List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
            vo.setPaymentList(jsonToList);


            //根据ID查询用户信息
            if (StrUtil.isNotEmpty(vo.getSalesLiaison())) {
                String s = baseDataUtil.userSelectValues(vo.getSalesLiaison());
                if (StrUtil.isNotEmpty(s)) {
                    vo.setSalesLiaisonName(s);
                }
            }

            //是否代理合同
            if (ObjectUtil.isNotEmpty(vo.getIsAgent())) {
                if (StrUtil.equals(vo.getIsAgent(), "1")) {
                    vo.setIsAgentDesc("渠道");
                } else {
                    vo.setIsAgentDesc("直签");
                }
            }
            // 销售人员所属公司是否为主导公司
            UserEntity userInfo = serviceAllUtil.getUserInfo(vo.getSalesPerson());

            OrganizeEntity organizeInfo;
            if (ObjectUtil.isNotEmpty(userInfo)) {

                organizeInfo = serviceAllUtil.getOrganizeInfo(userInfo.getOrganizeId());
                if (ObjectUtil.isNotEmpty(organizeInfo)) {
                    vo.setSalerCompanyId(organizeInfo.getOrganizeId());
                }

                if (ObjectUtil.isNotEmpty(vo.getSalerCompanyId())) {
                    CompanyIdEnum companyIdEnum = CompanyIdEnum.getCompanyIdEnum(vo.getSalerCompanyId());
                    if (companyIdEnum.getType().equals("ZY")) {
                        vo.setIsSealerLeader("是");
                    } else {
                        vo.setIsSealerLeader("否");
                    }
                } else {
                    vo.setIsSealerLeader("否");
                }
            } else {
                vo.setIsSealerLeader("否");


            }
            // 是否有回款记录
            List<RkContractCollectionRecordEntity> collectionRecordList = rkContractCollectionRecordService.getListByContractId(vo.getId());
            if (CollectionUtil.isNotEmpty(collectionRecordList)) {
                vo.setIsReturnAmountRecord("是");
            } else {
                vo.setIsReturnAmountRecord("否");
            }

            //是否进场
            List<RkContractProjectEntity> projectListByContractId = rkContractProjectService.getListByContractId(vo.getId());
            if (CollectionUtil.isNotEmpty(projectListByContractId)) {
                vo.setIsHaveProject("已进场");
            } else {
                vo.setIsHaveProject("未进场");
            }
            //服务费结算信息取出
            RkContractSettlementEntity settlementEntity = rkContractSettlementService.getInfoByContractId(vo.getId());
            if (ObjectUtil.isNotEmpty(settlementEntity)) {
                vo.setBaseFeeRate(settlementEntity.getBaseFeeRate());

                List<RkContractSettlementRecordEntity> settlementRecordList = rkContractSettlementRecordService.getListByContractId(settlementEntity.getContractId());
                if (CollectionUtil.isNotEmpty(settlementRecordList)) {
                    vo.setIsAdjust("1");
                }
            } else {
                settlementRate.getServiceFee(vo);
            }
            // 基础服务费结算
            if (ObjectUtil.isNotEmpty(vo.getBaseFeeRate()) && ObjectUtil.isNotEmpty(vo.getValidContractAmount())) {
                vo.setBaseFeeAmount(vo.getValidContractAmount().multiply(vo.getBaseFeeRate()).setScale(2, 4));
            }
            // 本次结算金额
            if (vo.getIsHaveProject().equals("已进场") || vo.getIsReturnAmountRecord().equals("是")) {
                vo.setThisBaseAmount(vo.getBaseFeeAmount());
            }
            // 已结算信息
            if (ObjectUtil.isNotEmpty(settlementEntity) && ObjectUtil.isNotEmpty(settlementEntity.getSettlementAmount())) {
                vo.setSettlementAmount(settlementEntity.getSettlementAmount());
                vo.setNotSettlementAmount(settlementEntity.getNotSettlementAmount());
            }
            // 未结算金额
            if (ObjectUtil.isEmpty(vo.getNotSettlementAmount()) || vo.getNotSettlementAmount().compareTo(BigDecimal.ZERO) == 0) {
                vo.setNotSettlementAmount(vo.getThisBaseAmount());
            }

            // 服务费状态转换
            if (ObjectUtil.isNotEmpty(vo.getSettlementStatus())) {
                if (vo.getSettlementStatus().equals("notSettled")) {
                    vo.setSettlementStatusDesc("未发起结算");
                } else if (vo.getSettlementStatus().equals("settled")) {
                    vo.setSettlementStatusDesc("已结算");
                    vo.setSettlementAmount(settlementEntity.getSettlementAmount());
                    vo.setNotSettlementAmount(settlementEntity.getNotSettlementAmount());
                    vo.setThisBaseAmount(settlementEntity.getThisBaseAmount());
                    vo.setBaseFeeRate(settlementEntity.getBaseFeeRate());
                    vo.setBaseFeeAmount(settlementEntity.getBaseFeeAmount());
                } else {
                    vo.setSettlementStatusDesc("结算中");
                }
            }

            //是否跨区域
            vo.setIsCrossRegion(baseDataUtil.getDictName(vo.getIsCrossRegion(), "whether"));

            //变更相关信息
            if (!isExport) {
                //判断当前变更流程是否通过,
                if (StrUtil.isNotEmpty(vo.getChangeTaskId())) {
                    FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getChangeTaskId(), FlowTaskEntity::getStatus);
                    if (flowTaskEntity != null) {
                        vo.setChangeFlowState(flowTaskEntity.getStatus());
                    } else {
                        vo.setChangeFlowState(null);
                    }
                }
                //判断当前作废流程是否通过
                if (StrUtil.isNotEmpty(vo.getVoidedTaskId())) {
                    FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getVoidedTaskId(), FlowTaskEntity::getStatus);
                    if (flowTaskEntity != null) {
                        vo.setVoidedFlowState(flowTaskEntity.getStatus());
                    } else {
                        vo.setVoidedFlowState(null);
                    }
                }
            }

            // Exports turn the flags into 是/否 text, while page listings keep the raw "1"/other
            // values; isAgent is rewritten only after every use of its raw value above.
            if (isExport) {
                //是否上传附件,导出为是，页面为1
                if (!ObjectUtil.isEmpty(vo.getIsHaveAttachment()) && StrUtil.equals(vo.getIsHaveAttachment(), "1")) {
                    vo.setIsHaveAttachment("是");
                } else {
                    vo.setIsHaveAttachment("否");
                }

                //是否属于渠道
                if (!ObjectUtil.isEmpty(vo.getIsAgent()) && StrUtil.equals(vo.getIsAgent(), "1")) {
                    vo.setIsAgent("是");
                } else {
                    vo.setIsAgent("否");
                }
            }
        }
        return listVO;
    }

    /**
     * 通过公司Id，获取合同下拉信息
     *
     * @param rkContractPagination 分页信息
     * @return
     */
    @PostMapping("/getByCompanyId/{companyId}")
    public ActionResult getByCompanyId(@PathVariable("companyId") String companyId, @RequestBody RkContractPagination rkContractPagination) {
        // A lighter enrichment than appendListVo: contractType itself is replaced by its
        // dictionary name, and only customers and the signing party are resolved.
        List<RkContractEntity> result = rkContractService.listByCompanyId(companyId, rkContractPagination);
        List<RkContractListVO> listVO = JsonUtil.getJsonToList(result, RkContractListVO.class);
        RkAgentEntity agent = null;
        for (RkContractListVO vo : listVO) {
            vo.setContractType(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            //查询关联客户
            if (StringUtils.isNotEmpty(vo.getCustomerIds())) {
                vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
                vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            }

            //查询合同签订对象
            if ("1".equals(vo.getIsAgent())) {
                if (StringUtils.isNotEmpty(vo.getAgentId())) {
                    agent = agentService.getInfo(vo.getAgentId());
                    if (null != agent) {
                        vo.setAgentName(agent.getName());
                        vo.setAgentType(baseDataUtil.getDictName(agent.getType(), "agentType"));
                    }
                }
            } else {
                vo.setAgentName(vo.getCustomerNames());
            }
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        RkContractPaginationVO page = JsonUtil.getJsonToBean(rkContractPagination, RkContractPaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping("countAmount")
    public ActionResult countAmount(@RequestBody RkContractPagination rkContractPagination) {
        String organizeId = userProvider.get().getOrganizeId();
        UserInfo info = userProvider.get();
        List<List<String>> region = rkContractPagination.getCustomerRegion();
        if (CollectionUtil.isNotEmpty(region)) {
            List<String> searchRegion = CollectionUtil.list(false);
            region.stream().forEach(l -> {
                searchRegion.add(l.get(0));
            });
            rkContractPagination.setSearchCustomerRegion(searchRegion);
        }
        Map<String, Object> stringObjectMap = rkContractService.countAmount(rkContractPagination);

        CountAmountVO countAmountVO = new CountAmountVO(rkContractPagination.getSignDate(), rkContractPagination.getCompanyId());
        Map<String, Object> map = contractCollectionRecordService.countAmount(countAmountVO);

        stringObjectMap.putAll(map);
        return ActionResult.success(stringObjectMap);
    }

    @GetMapping("/middleman/{id}")
    public ActionResult<RkAgentEntity> middleman(@PathVariable("id") String id) {
        RkContractEntity info = rkContractService.getInfo(id);
        if (DeleteMarkEnum.DELETE.getDeleteMark().compareTo(info.getIsAgent()) == 0) {
            RkAgentEntity agentEntity = rkAgentService.getInfo(info.getAgentId());
            return ActionResult.success(agentEntity);
        } else {
            RkAgentEntity agentEntity = new RkAgentEntity();
            agentEntity.setName("无");
            return ActionResult.success(agentEntity);
        }
    }

    @PostMapping("countAmountByPlan")
    public ActionResult countAmountByPlan(@RequestBody RkContractPagination rkContractPagination) {
        String organizeId = userProvider.get().getOrganizeId();
        UserInfo info = userProvider.get();
        List<List<String>> region = rkContractPagination.getCustomerRegion();
        if (CollectionUtil.isNotEmpty(region)) {
            List<String> searchRegion = CollectionUtil.list(false);
            region.stream().forEach(l -> {
                searchRegion.add(l.get(0));
            });
            rkContractPagination.setSearchCustomerRegion(searchRegion);
        }
        Map<String, Object> stringObjectMap = rkContractService.countAmountByPlan(rkContractPagination);

        List<String> contractIdList = CollectionUtil.list(false);
        // Without contractIdList in the result, an empty list is passed on and the other services
        // receive no contract ids.
        if (ObjectUtil.isNotNull(stringObjectMap) && ObjectUtil.isNotNull(stringObjectMap.get("contractIdList"))) {
            contractIdList = JsonUtil.getJsonToList(stringObjectMap.get("contractIdList"), String.class);
        }

        CountAmountVO countAmountVO = new CountAmountVO(rkContractPagination.getSignDate(), rkContractPagination.getCompanyId(), contractIdList, "contract");
        countAmountVO.setMenuId(rkContractPagination.getMenuId());
        Map<String, Object> collectionMap = contractCollectionRecordService.countAmountByContractIdList(countAmountVO);

        // The plan-based totals take the company, the contract ids and whatever search type
        // CountAmountVO holds after being built with "contract".
        RkContractReturnPlanPagination returnPlanPagination = new RkContractReturnPlanPagination();
        returnPlanPagination.setCompanyId(rkContractPagination.getCompanyId());
        returnPlanPagination.setContractIdList(contractIdList);
        returnPlanPagination.setSearchType(countAmountVO.getSearchType());

        Map<String, Object> invoiceMap = contractInvoiceService.countAmountByContractIdList(countAmountVO);

        Map<String, Object> sendMap = contractReturnPlanService.countSendAmountByContractIdList(countAmountVO);


        Map<String, Object> overdueMap = contractReturnPlanService.countOverdueAmountByContractIdListOrPlan(returnPlanPagination);


        Map<String, Object> receivableAmount = contractReturnPlanService.countReceivableAmountByContractIdListOrPlan(returnPlanPagination);

        Map<String, Object> amountOfDueReceivables = contractReturnPlanService.countAmountOfDueReceivablesByContractIdListOrPlan(returnPlanPagination);

        stringObjectMap.putAll(collectionMap);
        stringObjectMap.putAll(invoiceMap);
        stringObjectMap.putAll(sendMap);
        stringObjectMap.putAll(overdueMap);
        stringObjectMap.putAll(receivableAmount);
        stringObjectMap.putAll(amountOfDueReceivables);
        return ActionResult.success(stringObjectMap);
    }

    /**
     * 根据客户获取合同及非标合同下拉列表
     *
     * @param customerId 客户主键
     * @return
     */
    @GetMapping("/listSimple/{customerId}")
    public ActionResult listSimple(@PathVariable("customerId") String customerId) {
        List<String> enableMarkList = CollectionUtil.list(false);
        enableMarkList.add(ContractEnableMarkEnum.ENABLE_EXECUTE.getEnableMark());
        enableMarkList.add(ContractEnableMarkEnum.ENABLE_COMPLETED.getEnableMark());
        enableMarkList.add(ContractEnableMarkEnum.ENABLE_IMPROVED.getEnableMark());
        List<RkContractEntity> list = rkContractService.listSimpleByCustomerIdAndEnableMarkIn(customerId, enableMarkList);
        List<RkContractListVO> listVO = JsonUtil.getJsonToList(list, RkContractListVO.class);
        for (RkContractListVO vo : listVO) {
            vo.setSalerId(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
            vo.setContractTypeDesc(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            vo.setRegion(baseDataUtil.provinceData(vo.getRegion()));
            vo.setDepartment(baseDataUtil.comSelectValues(vo.getDepartmentTree()));
            vo.setIncomeType(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
            vo.setIndustryType(baseDataUtil.getDictName(vo.getIndustryType(), "industryType"));
            //查询关联客户
            if (StringUtils.isNotEmpty(vo.getCustomerIds())) {
                vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
                vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            }
            //查询合同签订对象
            if ("1".equals(vo.getIsAgent())) {
                if (StringUtils.isNotEmpty(vo.getAgentId())) {
                    RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                    if (null != agent) {
                        vo.setAgentName(agent.getName());
                    }
                }
            } else {
                vo.setAgentId(vo.getCustomerIds());
                vo.setAgentName(vo.getCustomerNames());
            }
        }
        // The response list is serialized from the entities, with dates rendered as yyyy-MM-dd
        // HH:mm:ss, and the non-standard rows are appended after it.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(list, "yyyy-MM-dd HH:mm:ss"));

        //非标合同
        QueryWrapper<SaleNoContractEntity> queryWrapper = new QueryWrapper<>();
        // The customer id is matched with LIKE against the comma-joined customerIds column. Rows
        // are limited to the caller's organization, to rows that are not deleted, and to the two
        // statuses listed below.
        queryWrapper.lambda().like(SaleNoContractEntity::getCustomerIds, customerId);
        queryWrapper.lambda().eq(SaleNoContractEntity::getCompanyId, userProvider.get().getOrganizeId());
        queryWrapper.lambda().eq(SaleNoContractEntity::getDeleteFlag, DeleteMarkEnum.NOT_DELETE.getDeleteMark());
        List<String> statusList = new ArrayList<>();
        statusList.add(SaleNoContractStatusEnum.UNRECOGNIZED_STATUS.getStatus());
        statusList.add(SaleNoContractStatusEnum.VERIFICATION_IN_PROGRESS_STATUS.getStatus());
        queryWrapper.lambda().in(SaleNoContractEntity::getStatus, statusList);
        List<Map<String, Object>> maps = saleNoContractService.listMaps(queryWrapper);
        if (CollectionUtil.isNotEmpty(maps)) {
            String id = "";
            String customerIds = "";
            String agentId = "";
            for (Map<String, Object> map : maps) {
                // listMaps returns rows keyed by column name, so the id is read under "ID" and
                // copied to both id and noContractId. The expected amount and expected sign date
                // are copied under contractAmount and signDate so both kinds of rows share keys.
                // Customer names are looked up with the non-standard contract's id.
                id = String.valueOf(map.get("ID"));
                customerIds = String.valueOf(map.get("customerIds"));
                agentId = String.valueOf(map.get("agentId"));
                map.put("contractAmount", map.get("expectedContractAmount"));
                map.put("signDate", map.get("expectedSignDate"));
                map.put("isAgent", map.get("isAgent"));
                map.put("id", id);
                map.put("noContractId", id);
                if (StringUtils.isNotEmpty(customerIds)) {
                    map.put("customerNames", saleContractCustomerService.getCustomerNamesByContractId(id));
                    map.put("customerName", String.valueOf(map.get("customerNames")).split(",")[0]);
                }
                // As for real contracts, isAgent "1" keeps the agent as the signing party;
                // otherwise the customer ids and names fill agentId and agentName.
                if ("1".equals(String.valueOf(map.get("isAgent")))) {
                    map.put("agentId", agentId);
                    if (StringUtils.isNotEmpty(agentId)) {
                        RkAgentEntity agent = agentService.getInfo(agentId);
                        if (null != agent) {
                            map.put("agentName", agent.getName());
                        }
                    }
                } else {
                    map.put("agentId", String.valueOf(map.get("customerIds")));
                    map.put("agentName", String.valueOf(map.get("customerNames")));
                }
            }
            mapList.addAll(maps);
        }
        return ActionResult.success(mapList);
    }

    /**
     * 根据合同签订对象获取合同下拉列表
     *
     * @param agentId 合同签订对象主键
     * @return
     */
    @GetMapping("/listSimpleByAgent/{agentId}")
    public ActionResult listSimpleByAgentId(@PathVariable("agentId") String agentId, String source, String enableMark) {
        // A comma-separated enableMark parameter replaces the defaults completely, so "a,b"
        // filters on exactly a and b. Without it, executing and completed contracts are listed,
        // and source "notDraft" also adds improved and voided ones.
        List<String> enableMarkList = CollectionUtil.list(false);
        if (StrUtil.isNotEmpty(enableMark)) {
            String[] split = enableMark.split(",");
            List<String> list = CollectionUtil.list(false, split);
            enableMarkList.addAll(list);
        } else {
            enableMarkList.add(ContractEnableMarkEnum.ENABLE_EXECUTE.getEnableMark());
            enableMarkList.add(ContractEnableMarkEnum.ENABLE_COMPLETED.getEnableMark());
            if (StrUtil.isNotEmpty(source) && StrUtil.equals(source, "notDraft")) {
                enableMarkList.add(ContractEnableMarkEnum.ENABLE_IMPROVED.getEnableMark());
                enableMarkList.add(ContractEnableMarkEnum.ENABLE_VOIDED.getEnableMark());
            }
        }
        List<RkContractEntity> list = rkContractService.listSimpleByAgentIdAndEnableMarkIn(agentId, enableMarkList);
        List<RkContractListVO> listVO = JsonUtil.getJsonToList(list, RkContractListVO.class);
        for (RkContractListVO vo : listVO) {
            vo.setSalerId(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
            vo.setContractTypeDesc(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            vo.setRegion(baseDataUtil.provinceData(vo.getRegion()));
            vo.setDepartment(baseDataUtil.comSelectValues(vo.getDepartmentTree()));
            vo.setIncomeType(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
            vo.setIndustryType(baseDataUtil.getDictName(vo.getIndustryType(), "industryType"));
            //查询关联客户
            if (StringUtils.isNotEmpty(vo.getCustomerIds())) {
                vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
                vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            }
            //查询合同签订对象
            if ("1".equals(vo.getIsAgent())) {
                if (StringUtils.isNotEmpty(vo.getAgentId())) {
                    RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                    if (null != agent) {
                        vo.setAgentName(agent.getName());
                    }
                }
            } else {
                // For direct contracts, agentId is set to the customer ids, so the dropdown's
                // signing-party id is the customer side.
                vo.setAgentId(vo.getCustomerIds());
                vo.setAgentName(vo.getCustomerNames());
            }
        }
        return ActionResult.success(listVO);
    }

    /**
     * 根据合同签订对象和客户获取合同下拉列表
     *
     * @param agentId    合同签订对象主键
     * @param customerId 客户主键
     * @return
     */
    @GetMapping("/listSimpleByAgentAndCustomer/{agentId}/{customerId}")
    public ActionResult listSimpleByAgentIdAndCustomerId(@PathVariable("agentId") String agentId, @PathVariable("customerId") String customerId, String enableMark) {
        // Same state rules as the agent-only dropdown, except that without enableMark only
        // executing and completed contracts are included; there is no source parameter.
        List<String> enableMarkList = CollectionUtil.list(false);
        if (StrUtil.isNotEmpty(enableMark)) {
            String[] split = enableMark.split(",");
            List<String> list = CollectionUtil.list(false, split);
            enableMarkList.addAll(list);
        } else {
            enableMarkList.add(ContractEnableMarkEnum.ENABLE_EXECUTE.getEnableMark());
            enableMarkList.add(ContractEnableMarkEnum.ENABLE_COMPLETED.getEnableMark());
        }
        List<RkContractEntity> list = rkContractService.listSimpleByAgentIdAndCustomerIdAndEnableMarkIn(agentId, customerId, enableMarkList);
        List<RkContractListVO> listVO = JsonUtil.getJsonToList(list, RkContractListVO.class);
        for (RkContractListVO vo : listVO) {
            vo.setSalerId(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
            vo.setContractTypeDesc(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            vo.setRegion(baseDataUtil.provinceData(vo.getRegion()));
            vo.setDepartment(baseDataUtil.comSelectValues(vo.getDepartmentTree()));
            vo.setIncomeType(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
            vo.setIndustryType(baseDataUtil.getDictName(vo.getIndustryType(), "industryType"));
            //查询关联客户
            if (StringUtils.isNotEmpty(vo.getCustomerIds())) {
                vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
                vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            }
            //查询合同签订对象
            if ("1".equals(vo.getIsAgent())) {
                if (StringUtils.isNotEmpty(vo.getAgentId())) {
                    RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                    if (null != agent) {
                        vo.setAgentName(agent.getName());
                    }
                }
            } else {
                vo.setAgentId(vo.getCustomerIds());
                vo.setAgentName(vo.getCustomerNames());
            }
        }
        return ActionResult.success(listVO);
    }

    /**
     * Prints the first letter of each character's pinyin for a fixed string through hutool's
     * PinyinUtil, with an empty separator between letters.
     */
    public static void main(String[] args) {
        String letter = PinyinUtil.getFirstLetter("郑州大学第一附属医院", "");
        System.out.println("你好的首字母：" + letter);
    }

    @RepeatSubmit
    @PostMapping("/createPayment")
    public synchronized ActionResult createPayment(@RequestBody @Valid RkContractUpForm rkContractUpForm) {
        synchronized ($lock) {
            //修改支付方式
            UserInfo userInfo = userProvider.get();
            // The payment description and method are saved on the contract first; updatePayment
            // then receives the whole form. Like the other write endpoints, it reports a business
            // failure as an "error" entry in the returned map, and an empty entry means success.
            RkContractEntity entity = rkContractService.getInfo(rkContractUpForm.getId());
            if (entity != null) {
                // 收款方式修改
                entity.setPaymentDescription(rkContractUpForm.getPaymentDescription());
                entity.setPaymentMethod(rkContractUpForm.getPaymentMethod());
                rkContractService.update(entity.getId(), entity);
                HashMap map = rkContractService.updatePayment(rkContractUpForm);
                if (ObjectUtil.isEmpty(map.get("error"))) {
                    return ActionResult.success("更新成功");
                } else {
                    return ActionResult.fail(map.get("error").toString());
                }
            }
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 获取执行中合同的财务列表
     *
     * @param rkContractPagination PaginationVo
     * @return ActionResult<RkContractPaginationVO>
     */
    @PostMapping("/financial")
    public ActionResult financial(@ParamAddress(field = "customerAddress") @RequestBody RkContractPagination rkContractPagination) {
        UserInfo userInfo = userProvider.get();
        // This list is fixed to executing contracts: any enableMark filter sent by the client is
        // replaced before the query runs.
        rkContractPagination.setEnableMark(CollectionUtil.list(false, ContractEnableMarkEnum.ENABLE_EXECUTE.getEnableMark()));
        List<RkContractEntity> contractEntityList = rkContractService.getList(rkContractPagination);

        PageListVO vo = new PageListVO();
        vo.setList(handContractFinancial(contractEntityList, false));
        RkContractPaginationVO page = JsonUtil.getJsonToBean(rkContractPagination, RkContractPaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 执行中合同的财务列表导出
     *
     * @param rkContractPaginationExportModel rkContractPaginationExportModel
     * @return ActionResult<RkContractPaginationVO>
     */
    @PostMapping("/financial/Export")
    public ActionResult export(@RequestBody RkContractPaginationExportModel rkContractPaginationExportModel) {
        if (StringUtil.isEmpty(rkContractPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkContractPagination rkContractPagination = JsonUtil.getJsonToBean(rkContractPaginationExportModel, RkContractPagination.class);
        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId();
        rkContractPagination.setEnableMark(CollectionUtil.list(false, ContractEnableMarkEnum.ENABLE_EXECUTE.getEnableMark()));
        List<List<String>> region = rkContractPagination.getCustomerRegion();
        if (CollectionUtil.isNotEmpty(region)) {
            List<String> searchRegion = CollectionUtil.list(false);
            region.stream().forEach(l -> {
                searchRegion.add(l.get(0));
            });
            rkContractPagination.setSearchCustomerRegion(searchRegion);
        }

        List<RkContractEntity> list = rkContractService.getTypeList(rkContractPagination, rkContractPaginationExportModel.getDataType());
        List<RkContractReturnPlanOverdueListVO> listVO = handContractFinancial(list, true);
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd"));
        String[] keys = !StringUtil.isEmpty(rkContractPaginationExportModel.getSelectKey()) ? rkContractPaginationExportModel.getSelectKey().split(",") : new String[]{};

        // The type "financial" selects the financial column labels where creatModelExcel has two
        // labels for one key. An empty file name means the workbook step failed, because that
        // method logs the error and returns an empty result.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo, "financial");
        if (StrUtil.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }

        return ActionResult.success(vo);
    }

    /**
     * Builds the financial or overdue row for each contract: customer and agent names, company,
     * contract type, saler, acceptance date, this month's collections, the latest tracking notes
     * and the outstanding amount per payment category. Four maps act as caches for one call:
     * customers and agents (preloaded when exporting), dictionary entries by payment type id and
     * contract type names. Misses are fetched and stored, so repeated ids in one call reuse the
     * earlier lookup.
     */
    private List<RkContractReturnPlanOverdueListVO> handContractFinancial(List<RkContractEntity> contractEntityList, boolean isExport) {
        HashMap<String, DictionaryDataEntity> map = MapUtil.newHashMap();
        HashMap<String, CrmCustomerEntity> customerMap = MapUtil.newHashMap();
        HashMap<String, RkAgentEntity> agentMap = MapUtil.newHashMap();
        HashMap<String, String> contractTypeMap = MapUtil.newHashMap();
        if (isExport) {
            List<CrmCustomerEntity> companyCustomer = crmCustomerService.getCompanyCustomer();
            companyCustomer.stream().forEach(x -> {
                customerMap.put(x.getId(), x);
            });

            rkAgentService.listSimpleIdAndName().stream().forEach(x -> {
                agentMap.put(x.getId(), x);
            });
        }

        UserInfo userInfo = userProvider.get();
        List<RkContractReturnPlanOverdueListVO> returnList = CollectionUtil.list(false);
        for (RkContractEntity entity : contractEntityList) {

            //查询客户
            CrmCustomerEntity byId = customerMap.get(entity.getCustomerId());
            if (ObjectUtil.isEmpty(byId)) {
                byId = crmCustomerService.getById(entity.getCustomerId());
                customerMap.put(entity.getCustomerId(), byId);
            }
            if (!ObjectUtil.isEmpty(byId)) {
                entity.setCustomerName(byId.getName());
            }
            //查询渠道对象
            if (!ObjectUtil.isEmpty(entity.getIsAgent()) && entity.getIsAgent() == 1) {
                RkAgentEntity agentEntity = agentMap.get(entity.getAgentId());
                if (ObjectUtil.isEmpty(agentEntity)) {
                    agentEntity = agentService.getById(entity.getAgentId());
                    agentMap.put(entity.getAgentId(), agentEntity);
                }
                entity.setAgentId(ObjectUtil.isEmpty(entity.getAgentId()) ? "" : agentEntity.getName());
            }

            if (!ObjectUtil.isEmpty(entity.getIsAgent()) && entity.getIsAgent() == 0) {
                entity.setAgentId(entity.getCustomerName());
            }


            // The row object is copied from the entity after the name substitutions above, so it
            // inherits the display names rather than the ids.
            RkContractReturnPlanOverdueListVO overdueListVO = JsonUtil.getJsonToBean(entity, RkContractReturnPlanOverdueListVO.class);
            if (StrUtil.isNotEmpty(overdueListVO.getCompanyId())) {
                OrganizeEntity byId2 = organizeService.getInfo(overdueListVO.getCompanyId());
                if (ObjectUtil.isNotNull(byId2)) {
                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(byId2.getPropertyJson(), OrganizeCrModel.class);
                    overdueListVO.setCompanyName(jsonToBean.getShortName());

                }
            }

            //合同类型
            String s = contractTypeMap.get(overdueListVO.getContractType());
            if (ObjectUtil.isEmpty(s)) {
                s = baseDataUtil.getDictName(overdueListVO.getContractType(), "contractType");
                contractTypeMap.put(overdueListVO.getContractType(), s);
            }
            overdueListVO.setContractType(s);
            //销售人员
            if (StrUtil.isNotEmpty(entity.getSalerName())) {
                overdueListVO.setSalerId(entity.getSalerName());
            } else if (StrUtil.isNotEmpty(entity.getSalerId())) {
                overdueListVO.setSalerId(baseDataUtil.userSelectValueNoAccount(entity.getSalerId()));
            }

            //验收日期
            List<RkContractProjectEntity> acceptListByContractId = contractProjectService.getAcceptListByContractId(entity.getId());
            if (CollectionUtil.isNotEmpty(acceptListByContractId)) {
                overdueListVO.setAcceptanceTime(acceptListByContractId.get(0).getAcceptanceTime());
            }

            //本月回款金额
            List<Date> nowMonth = CollectionUtil.list(false, DateUtil.getBeginDayOfMonth(), DateUtil.getEndDayOfMonth());
            CountAmountVO countAmountVO = new CountAmountVO(nowMonth, userInfo.getOrganizeId(), entity.getId());
            Map<String, Object> collectionMap = contractCollectionRecordService.countAmount(countAmountVO);
            if (CollectionUtil.isNotEmpty(collectionMap)) {
                Object totalReturnAmount = collectionMap.get("totalReturnAmount");
                overdueListVO.setNowMonthReturnAmount(new BigDecimal(totalReturnAmount.toString()));
            } else {
                overdueListVO.setNowMonthReturnAmount(BigDecimal.ZERO);
            }

            //逾期的收款计划
            List<RkContractReturnPlanEntity> listOverdueTypeByContractId = contractReturnPlanService.getListOverdueTypeByContractIdAndCompanyId(entity.getId(), userInfo.getOrganizeId(), entity);

            if (CollectionUtil.isNotEmpty(listOverdueTypeByContractId)) {
                List<String> collect = listOverdueTypeByContractId.stream().map(RkContractReturnPlanEntity::getId).collect(Collectors.toList());
                List<RkReturnPlanTrackingEntity> trackingEntityList = rkReturnPlanTrackingService.getListByContactIdAndPlanIdIn(entity.getId(), collect);
                if (CollectionUtil.isNotEmpty(trackingEntityList)) {
                    RkReturnPlanTrackingEntity trackingEntity = trackingEntityList.get(0);
                    //沟通进度
                    if (StrUtil.isNotEmpty(trackingEntity.getCommunicationProgress())) {
                        String[] split = trackingEntity.getCommunicationProgress().split(",");
                        // The whole comma-separated code string is passed to getDictName, which
                        // resolves it to the display text stored on the row.
                        String dicNameList = baseDataUtil.getDictName(trackingEntity.getCommunicationProgress(), "communicationProgress");
                        overdueListVO.setCommunicationProgress(dicNameList);

                    }
                    // 未回款原因分类
                    if (StrUtil.isNotEmpty(trackingEntity.getNotReturnType())) {
                        String[] split = trackingEntity.getNotReturnType().split(",");
                        String dicNameList = baseDataUtil.getDictName(trackingEntity.getNotReturnType(), "notReturnType");
                        overdueListVO.setNotReturnType(dicNameList);
                    }
                    overdueListVO.setNotReturnReason(trackingEntity.getNotReturnReason());
                }

            }


            // dueDate starts at the current time and keeps the earliest due date among the plans,
            // so the row shows the oldest missed date. A contract with no overdue plans leaves
            // dueDate and arrearsAmount unset.
            BigDecimal totalOverdueAmount = BigDecimal.ZERO;
            Date dueDate = DateUtil.getNowDate();
            for (RkContractReturnPlanEntity plan : listOverdueTypeByContractId) {
                long overdueDays = 0l;
                //逾期天数
                if (!ObjectUtil.isEmpty(plan.getDueDate())) {
                    //任务超期天数
                    long l = DateUtil.getDiffDays(DateUtil.getDayBegin(), plan.getDueDate());
                    if (l < 0) {
                        overdueDays = l * -1;
                    }
                    //最小的应收日期
                    if (plan.getDueDate().before(dueDate)) {
                        dueDate = plan.getDueDate();
                    }
                    overdueListVO.setDueDate(dueDate);
                }

                //根据付款规则，拆分逾期金额和天数
                if (StrUtil.isNotEmpty(plan.getPaymentType())) {
                    //查询对应的字典，已查过的从缓存取
                    DictionaryDataEntity info1 = map.get(plan.getPaymentType());
                    if (ObjectUtil.isEmpty(info1)){
                        info1 = dictionaryDataService.getInfo(plan.getPaymentType());
                        map.put(plan.getPaymentType(),info1);
                    }
                    if (ObjectUtil.isNotNull(info1)) {
                        if (StrUtil.equals(info1.getEnCode(), "advanceCharge")) {
                            overdueListVO.setAdvanceChargeAmount(MathUtils.substract(plan.getReceivableAmount(), plan.getReturnAmount()));
                            overdueListVO.setAdvanceChargeOverdue(overdueDays);
                            totalOverdueAmount = MathUtils.add(totalOverdueAmount, overdueListVO.getAdvanceChargeAmount());
                        }
                        if (StrUtil.equals(info1.getEnCode(), "paymentArrival")) {
                            overdueListVO.setPaymentArrivalAmount(MathUtils.substract(plan.getReceivableAmount(), plan.getReturnAmount()));
                            overdueListVO.setPaymentArrivalOverdue(overdueDays);
                            totalOverdueAmount = MathUtils.add(totalOverdueAmount, overdueListVO.getPaymentArrivalAmount());

                        }
                        if (StrUtil.equals(info1.getEnCode(), "retentionMoney")) {
                            overdueListVO.setRetentionMoneyAmount(MathUtils.substract(plan.getReceivableAmount(), plan.getReturnAmount()));
                            overdueListVO.setRetentionMoneyOverdue(overdueDays);
                            totalOverdueAmount = MathUtils.add(totalOverdueAmount, overdueListVO.getRetentionMoneyAmount());

                        }
                        if (StrUtil.equals(info1.getEnCode(), "acceptancePayment")) {
                            overdueListVO.setAcceptancePaymentAmount(MathUtils.substract(plan.getReceivableAmount(), plan.getReturnAmount()));
                            overdueListVO.setAcceptancePaymentOverdue(overdueDays);
                            totalOverdueAmount = MathUtils.add(totalOverdueAmount, overdueListVO.getAcceptancePaymentAmount());
                        }
                    }

                }

                //已超期总金额
                overdueListVO.setArrearsAmount(totalOverdueAmount);
            }

            returnList.add(overdueListVO);
        }
        return returnList;
    }


    /**
     * 添加合同
     *
     * @param rkContractCrForm 实体对象
     * @return ActionResult
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public synchronized ActionResult create(@RequestBody @Valid RkContractCrForm rkContractCrForm) throws DataException {
        synchronized ($lock) {
            String id = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            // The owning company is always the caller's organization, whatever the client sent in
            // the form.
            rkContractCrForm.setCompanyId(userInfo.getOrganizeId());
            // 根据ID查询用户信息
            if (StrUtil.isNotBlank(rkContractCrForm.getSalesLiaison())) {
                rkContractCrForm.setSalesLiaisonName(baseDataUtil.userSelectValues(rkContractCrForm.getSalesLiaison()));
                UserEntity byId = userService.getById(rkContractCrForm.getSalesLiaison());
                rkContractCrForm.setLiaisonDepartment(byId.getOrganizeId());
                rkContractCrForm.setLiaisonCompany(userService.getUserCompany(rkContractCrForm.getSalesLiaison()));
            }
            // The name of the jc contract type is stored with the form so that it does not have to
            // be resolved when the contract is read.
            rkContractCrForm.setJcContractTypeName(baseDataUtil.getDictName(rkContractCrForm.getJcContractType(), "jcContractType"));

            HashMap contract = rkContractService.createContract(rkContractCrForm);
            if (ObjectUtil.isEmpty(contract.get("error"))) {
                return ActionResult.success("创建成功");
            } else {
                return ActionResult.fail(contract.get("error").toString());
            }
        }
    }

    @ApiOperation("导出Excel")
    @PostMapping("/Actions/Export")
    public ActionResult Export(@RequestBody RkContractPaginationExportModel rkContractPaginationExportModel) throws IOException {
        if (StringUtil.isEmpty(rkContractPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkContractPagination rkContractPagination = JsonUtil.getJsonToBean(rkContractPaginationExportModel, RkContractPagination.class);
        String organizeId = userProvider.get().getOrganizeId();
        List<List<String>> region = rkContractPagination.getCustomerRegion();
        if (CollectionUtil.isNotEmpty(region)) {
            List<String> searchRegion = CollectionUtil.list(false);
            region.stream().forEach(l -> {
                searchRegion.add(l.get(0));
            });
            rkContractPagination.setSearchCustomerRegion(searchRegion);
        }
        List<RkContractEntity> list = rkContractService.getTypeList(rkContractPagination, rkContractPaginationExportModel.getDataType());
        List<RkContractListVO> listVO = appendListVo(list, true);

        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd"));
        String[] keys = !StringUtil.isEmpty(rkContractPaginationExportModel.getSelectKey()) ? rkContractPaginationExportModel.getSelectKey().split(",") : new String[]{};

        UserInfo userInfo = userProvider.get();

        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo, "contract");
        if (StrUtil.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }

        return ActionResult.success(vo);
    }

    /**
     * Builds one easypoi column per recognized key, keeping the order of keys; unknown keys are
     * skipped. type picks the label for contractType and arrearsAmount and the file name. Amount
     * and overdue-day columns get setType(10). The workbook is written to the temporary directory,
     * uploaded to storage under "temporary", and the returned DownloadVO carries the name and a
     * URL built from "userId#fileName#Temporary". The path parameter is not read; the temporary
     * path is fetched again from configValueUtil.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo, String type) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "companyName":
                        entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                        break;
                    case "customerProvName":
                        entitys.add(new ExcelExportEntity("省份", "customerProvName"));
                        break;
                    case "salerCompanyName":
                        entitys.add(new ExcelExportEntity("营销平台", "salerCompanyName"));
                        break;
                    case "yongYou":
                        entitys.add(new ExcelExportEntity("用友U8账号", "yongYou"));
                        break;
                    case "promotionType":
                        entitys.add(new ExcelExportEntity("推广类型", "promotionType"));
                        break;
                    // agentId and agentName share the label 合同签订对象; in the financial rows agentId
                    // already holds the display name.
                    case "agentId":
                        entitys.add(new ExcelExportEntity("合同签订对象", "agentId"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("合同签订对象", "agentName"));
                        break;
                    case "customerId":
                        entitys.add(new ExcelExportEntity("最终用户", "customerId"));
                        break;
                    case "customerNames":
                        entitys.add(new ExcelExportEntity("最终用户", "customerNames"));
                        break;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("合同编号", "contractCode"));
                        break;
                    case "contractName":
                        entitys.add(new ExcelExportEntity("合同名称", "contractName"));
                        break;
                    case "contractAmount":
                        ExcelExportEntity contractAmount = new ExcelExportEntity("合同金额（元）", "contractAmount");
                        contractAmount.setType(10);
                        entitys.add(contractAmount);
                        break;
                    case "signDate":
                        entitys.add(new ExcelExportEntity("签订日期", "signDate"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("录入日期", "creatorTime"));
                        break;
                    case "passTime":
                        entitys.add(new ExcelExportEntity("通过日期", "passTime"));
                        break;
                    case "enableMark":
                        entitys.add(new ExcelExportEntity("合同状态", "enableMark"));
                        break;
                    case "enableMarkDesc":
                        entitys.add(new ExcelExportEntity("合同状态", "enableMarkDesc"));
                        break;
                    case "contractType":
                        if (StrUtil.equals(type, "contract")) {
                            entitys.add(new ExcelExportEntity("合同类型", "contractType"));

                        } else {
                            entitys.add(new ExcelExportEntity("业务属性", "contractType"));

                        }
                        break;
                    case "contractTypeName":
                        entitys.add(new ExcelExportEntity("合同类型", "contractTypeName"));
                        break;
                    case "salerId":
                        entitys.add(new ExcelExportEntity("销售人员", "salerId"));
                        break;

                    case "salesLiaisonName":
                        entitys.add(new ExcelExportEntity("销售对接人", "salesLiaisonName"));
                        break;
                    case "department":
                        entitys.add(new ExcelExportEntity("部门", "department"));
                        break;
                    case "region":
                        entitys.add(new ExcelExportEntity("大区", "region"));
                        break;
                    case "customerRegion":
                        entitys.add(new ExcelExportEntity("项目区域(最终用户所在区域)", "customerRegion"));
                        break;
                    // The incomeType key exports the incomeTypeName field, which holds the product
                    // category names resolved in appendListVo.
                    case "incomeType":
                        entitys.add(new ExcelExportEntity("产品大类", "incomeTypeName"));
                        break;
                    case "industryType":
                        entitys.add(new ExcelExportEntity("行业类型", "industryType"));
                        break;
                    case "profit":
                        ExcelExportEntity profit = new ExcelExportEntity("毛利润（元）", "profit");
                        profit.setType(10);
                        entitys.add(profit);
                        break;
                    case "isAgent":
                        entitys.add(new ExcelExportEntity("是否代理合同", "isAgent"));
                        break;
                    case "agentType":
                        entitys.add(new ExcelExportEntity("合同对象类型", "agentType"));
                        break;
                    case "returnAmount":
                        ExcelExportEntity returnAmount = new ExcelExportEntity("已回款金额（元）", "returnAmount");
                        returnAmount.setType(10);
                        entitys.add(returnAmount);
                        break;
                    case "returnRatio":
                        entitys.add(new ExcelExportEntity("已回款比例(%)", "returnRatio"));
                        break;
                    case "warranty":
                        entitys.add(new ExcelExportEntity("质保期限(月)", "warranty"));
                        break;
                    // The contract export labels arrears as overdue collections, while the
                    // financial export labels the same field as the total overdue amount.
                    case "arrearsAmount":
                        if (StrUtil.equals(type, "contract")) {
                            ExcelExportEntity arrearsAmount = new ExcelExportEntity("收款逾期回款（元）", "arrearsAmount");
                            arrearsAmount.setType(10);
                            entitys.add(arrearsAmount);
                        } else {
                            ExcelExportEntity arrearsAmount = new ExcelExportEntity("已超期金额合计（元）", "arrearsAmount");
                            arrearsAmount.setType(10);
                            entitys.add(arrearsAmount);
                        }
                        break;
                    case "paymentMethod":
                        entitys.add(new ExcelExportEntity("付款方式", "paymentMethod"));
                        break;
                    case "isHaveAttachment":
                        entitys.add(new ExcelExportEntity("是否已上传附件", "isHaveAttachment"));
                        break;
                    case "expectedReturnTime":
                        entitys.add(new ExcelExportEntity("预计返回日期", "expectedReturnTime"));
                        break;
                    case "departmentTreeName":
                        entitys.add(new ExcelExportEntity("区域", "departmentTreeName"));
                        break;
                    case "paymentDescription":
                        entitys.add(new ExcelExportEntity("付款方式", "paymentDescription"));
                        break;
                    case "nowMonthReturnAmount":
                        ExcelExportEntity profit1 = new ExcelExportEntity("当月回款金额（元）", "nowMonthReturnAmount");
                        profit1.setType(10);
                        entitys.add(profit1);
                        break;
                    case "advanceChargeAmount":
                        ExcelExportEntity profit2 = new ExcelExportEntity("预付款（元）", "advanceChargeAmount");
                        profit2.setType(10);
                        entitys.add(profit2);
                        break;
                    case "advanceChargeOverdue":
                        ExcelExportEntity excelExportEntity = new ExcelExportEntity("超期天数", "advanceChargeOverdue");
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                    case "paymentArrivalAmount":
                        ExcelExportEntity profit4 = new ExcelExportEntity("到货款（元）", "paymentArrivalAmount");
                        profit4.setType(10);
                        entitys.add(profit4);
                        break;
                    case "paymentArrivalOverdue":
                        ExcelExportEntity profit6 = new ExcelExportEntity("超期天数", "paymentArrivalOverdue");
                        profit6.setType(10);
                        entitys.add(profit6);
                        break;
                    case "retentionMoneyAmount":
                        ExcelExportEntity profit5 = new ExcelExportEntity("质保款（元）", "retentionMoneyAmount");
                        profit5.setType(10);
                        entitys.add(profit5);
                        break;
                    case "retentionMoneyOverdue":
                        ExcelExportEntity profit7 = new ExcelExportEntity("超期天数", "retentionMoneyOverdue");
                        profit7.setType(10);
                        entitys.add(profit7);
                        break;
                    case "acceptancePaymentAmount":
                        ExcelExportEntity profit8 = new ExcelExportEntity("验收款（元）", "acceptancePaymentAmount");
                        profit8.setType(10);
                        entitys.add(profit8);
                        break;
                    case "acceptancePaymentOverdue":
                        ExcelExportEntity profit9 = new ExcelExportEntity("超期天数", "acceptancePaymentOverdue");
                        profit9.setType(10);
                        entitys.add(profit9);
                        break;
                    case "dueDate":
                        entitys.add(new ExcelExportEntity("应回款日期", "dueDate"));
                        break;
                    case "actSendAmount":
                        ExcelExportEntity profit10 = new ExcelExportEntity("发货金额（元）", "actSendAmount");
                        profit10.setType(10);
                        entitys.add(profit10);
                        break;
                    case "lastSendTime":
                        entitys.add(new ExcelExportEntity("最后一笔发货日期", "lastSendTime"));
                        break;
                    case "acceptanceTime":
                        entitys.add(new ExcelExportEntity("验收日期", "acceptanceTime"));
                        break;
                    case "invoiceAmount":
                        ExcelExportEntity profit11 = new ExcelExportEntity("开票金额（元）", "invoiceAmount");
                        profit11.setType(10);
                        entitys.add(profit11);
                        break;
                    case "communicationProgress":
                        entitys.add(new ExcelExportEntity("沟通进度", "communicationProgress"));
                        break;
                    case "notReturnReason":
                        entitys.add(new ExcelExportEntity("未回款原因", "notReturnReason"));
                        break;
                    case "notReturnType":
                        entitys.add(new ExcelExportEntity("未回款原因分类", "notReturnType"));
                        break;
                    case "remark":
                        entitys.add(new ExcelExportEntity("备注", "remark"));
                        break;
                    case "contractAmountDesc":
                        entitys.add(new ExcelExportEntity("合同金额（元）", "contractAmountDesc"));
                        break;
                    case "validContractAmount":
                        ExcelExportEntity validContractAmount = new ExcelExportEntity("有效合同金额（元）", "validContractAmount");
                        validContractAmount.setType(10);
                        entitys.add(validContractAmount);
                        break;
                    case "managerType":
                        entitys.add(new ExcelExportEntity("管理分类", "managerType"));
                        break;
                    case "amountExcludingTax":
                        ExcelExportEntity amountExcludingTax = new ExcelExportEntity("不含税金额（元）", "amountExcludingTax");
                        amountExcludingTax.setType(10);
                        entitys.add(amountExcludingTax);
                        break;
                    case "archivedTime":
                        entitys.add(new ExcelExportEntity("归档日期", "archivedTime"));
                        break;
                    case "contractArchiveType":
                        entitys.add(new ExcelExportEntity("合同档案分类", "contractArchiveType"));
                        break;
                    case "contractTaxRate":
                        entitys.add(new ExcelExportEntity("税率", "contractTaxRate"));
                        break;
                    case "contractContent":
                        entitys.add(new ExcelExportEntity("合同内容", "contractContent"));
                        break;
                    case "shallMentionAmount":
                        ExcelExportEntity shallMentionAmount = new ExcelExportEntity("应提金额（元）", "shallMentionAmount");
                        shallMentionAmount.setType(10);
                        entitys.add(shallMentionAmount);
                        break;
                    case "businessAmount":
                        ExcelExportEntity businessAmount = new ExcelExportEntity("业务金额（元）", "businessAmount");
                        businessAmount.setType(10);
                        entitys.add(businessAmount);
                        break;
                    case "jcContractTypeName":
                        entitys.add(new ExcelExportEntity("合同类型", "jcContractTypeName"));
                        break;
                    case "isCrossRegion":
                        entitys.add(new ExcelExportEntity("是否跨区域", "isCrossRegion"));
                        break;
                }
            }
        }

        // No title row (title null) and a sheet named 表单信息; XSSF makes easypoi build an .xlsx
        // workbook.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognised keys nothing is exported into it, and the initial workbook is
                // written instead, with one blank sheet.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name joins a prefix chosen by type, today's date as yyyyMMdd, and a
                // random uuid, so two exports on the same day never write to the same file.
                String name = "";
                if (StrUtil.equals(type, "contract")) {
                    name = "合同报表" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                } else {
                    name = "财务统计" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                }
                String filePath = configValueUtil.getTemporaryFilePath() + name;
                // XSSEscape.escapePath cleans the path before the stream opens. The nested
                // try/finally blocks close the stream first and then the workbook, even when
                // writing or uploading fails.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(filePath));
                try {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), filePath, "temporary", name);

                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    @ApiOperation("导出Excel")
    @PostMapping("/Actions/Export/getCompanyContractStatisticsLedger")
    public ActionResult exportCompanyContract(@RequestBody RkContractPaginationExportModel rkContractPaginationExportModel) throws IOException {

        // The service builds and uploads the ledger file itself; an empty URL is the failure
        // signal.
        DownloadVO downloadVO = rkContractService.exportCompanyContract(rkContractPaginationExportModel);
        if (StrUtil.isEmpty(downloadVO.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(downloadVO);

    }

    @RepeatSubmit
    @DeleteMapping("/batchRemove/{ids}")
    @DSTransactional
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        synchronized ($lock) {
            String[] idList = ids.split(",");
            int i = 0;
            for (String allId : idList) {
                this.delete(allId);
                i++;
            }
            if (i == 0) {
                return ActionResult.fail("删除失败");
            }
            return ActionResult.success("删除成功");
        }
    }

    /**
     * 获取合同明细
     *
     * @param id 合同主键
     * @return ActionResult
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractInfoVO> info(@PathVariable("id") String id) {
        RkContractEntity entity = rkContractService.getInfo(id);
        RkContractInfoVO vo = null;
        if (null != entity) {
            vo = JsonUtil.getJsonToBean(entity, RkContractInfoVO.class);
            //查询关联客户
            if (StringUtils.isNotEmpty(vo.getCustomerIds())) {
                vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
                vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
                // The structured customer list is added next to the joined names for the form to
                // edit.
                vo.setCustomerList(saleContractCustomerService.getListByContractId(vo.getId()));
            }
            //查询合同签订对象
            if ("1".equals(vo.getIsAgent()) && StringUtils.isNotEmpty(vo.getAgentId())) {
                RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                if (null != agent) {
                    vo.setAgentName(agent.getName());
                    vo.setAgentNames(agent.getName());
                }
            } else {
                vo.setAgentName(vo.getCustomerName());
                vo.setAgentNames(vo.getCustomerNames());
            }

            if(StrUtil.isNotEmpty(entity.getDepartmentTree())) {
                // departmentTree is stored as a JSON-like array string; quotes and brackets are
                // stripped before splitting, so "[\"d1\",\"d2\"]" becomes [d1, d2].
                String[] split = entity.getDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
                vo.setDepartmentTree(Arrays.asList(split));
            }
            if(StrUtil.isNotEmpty(entity.getDepartmentTree())) {
                String[] split = entity.getDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
                vo.setDepartmentTree(Arrays.asList(split));
            }

            //未开票自动计算
            vo.setNotSaleInvoiceAmount(MathUtils.substract(vo.getContractAmount(), vo.getSaleInvoiceAmount()));


            // 查询销售人员汉字
            vo.setSalerName(entity.getSalerName());
            // 查询合同类型汉字
            vo.setContractTypeDesc(baseDataUtil.getDictName(entity.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            // 查询行业类型汉字
            vo.setIndustryTypeDesc(baseDataUtil.getDictName(entity.getIndustryType(), "industryType"));
            //  查询产品大类汉字
            vo.setIncomeTypeDesc(crmProductCategoryService.getNameByIds(entity.getIncomeType()));
            // 所在区域
            vo.setRegionName(entity.getRegionName());
            // 是否需要预付款
            vo.setIsNeedPayAdvance(entity.getIsNeedPayAdvance());
            // 是否盖章件
            vo.setIsStamp(entity.getIsStamp());
            // 是否需要分包
            vo.setIsSubcontract(entity.getIsSubcontract());
            // 项目毛利润
            vo.setProfitAmount(entity.getProfitAmount());


            //分管销售经理回显
            if (StrUtil.isNotEmpty(vo.getSalerId())) {
                UserEntity byId = userService.getInfo(vo.getSalerId());
                if (ObjectUtil.isNotNull(byId)) {
                    vo.setSalerManager(baseDataUtil.userSelectValues(byId.getManagerId()));
                }
            }

            // An empty invoice amount is shown as zero together with a zero invoice proportion;
            // otherwise the entity's amount is copied.
            if (ObjectUtil.isEmpty(vo.getInvoiceAmount())) {
                vo.setInvoiceAmount(BigDecimal.ZERO);
                vo.setInvoiceProportion(BigDecimal.ZERO);
            } else {
                vo.setInvoiceAmount(entity.getInvoiceAmount());
            }
            vo.setDepartmentName(entity.getDepartmentTreeName());

            // Archive location and archiver are turned into display text only when isArchived is
            // "1".
            if (!ObjectUtil.isEmpty(vo.getIsArchived()) && StrUtil.equals(vo.getIsArchived(), "1")) {
                vo.setArchivedLocation(baseDataUtil.getDictName(vo.getArchivedLocation(), Constants.ARCHIVELOCATION_DICT_ID));
                vo.setArchivedBy(baseDataUtil.userSelectValueNoAccount(vo.getArchivedBy()));
            }

            vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));

            //付款信息
            List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
            List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
            vo.setPaymentList(jsonToList);

            //根据合同id查找税率信息
            List<RkContractTaxEntity> rkContractTaxEntities = contractTaxService.listByContractId(id);
            List<RkContractTaxInfoVO> jsonToList1 = JsonUtil.getJsonToList(rkContractTaxEntities, RkContractTaxInfoVO.class);
            vo.setTaxList(jsonToList1);

            //查询付款计划汇总信息
            List<RkContractReturnPlanEntity> planList = contractReturnPlanService.getPlanByContractId(vo.getId());
            if (CollectionUtil.isNotEmpty(planList)) {
                BigDecimal bigDecimal = planList.stream().map(RkContractReturnPlanEntity::getReceivableAmount).reduce(BigDecimal::add).get();
                vo.setPlanTotalAmount(bigDecimal);
                BigDecimal bigDecimal1 = planList.stream().map(RkContractReturnPlanEntity::getReturnAmount).filter(ObjectUtil::isNotNull).reduce(BigDecimal.ZERO, BigDecimal::add);
                vo.setPlanTotalReturnAmount(bigDecimal1);
            }

            // Contract attachments and double-signed attachments are fetched by file type, and an
            // empty result becomes an empty list rather than null.
            List<RkAttachmentEntity> attachmentEntityList = attachmentService.getListByContractIdAndFileType(id, AttachmentTypeEnum.CONTRACT_TYPE.getType());
            List<RkAttachmentCrForm> attachmentList = JsonUtil.getJsonToList(attachmentEntityList, RkAttachmentCrForm.class);
            if (CollectionUtil.isNotEmpty(attachmentList)) {
                vo.setAttachmentList(attachmentList);
            }else{
                vo.setAttachmentList(new ArrayList<>());
            }

            attachmentEntityList = attachmentService.getListByContractIdAndFileType(id, AttachmentTypeEnum.DOUBLE_SIGNED_CONTRACT_TYPE.getType());
            attachmentList = JsonUtil.getJsonToList(attachmentEntityList, RkAttachmentCrForm.class);
            if (CollectionUtil.isNotEmpty(attachmentList)) {
                vo.setDoubleSignedAttachmentList(attachmentList);
            }else{
                vo.setDoubleSignedAttachmentList(new ArrayList<>());
            }



            vo.setPlanNum(planList.size());
            // A plan counts as overdue here when it has a due date, is not in the END state, and
            // today's yyyy-MM-dd string sorts after the due date string. The fixed-width format
            // makes string order match date order, and a plan due today is not yet overdue. This
            // rule differs from ContractReturnPlanUilts used by the list.
            List<RkContractReturnPlanEntity> collect = planList.stream().filter(x -> {
                if (ObjectUtil.isEmpty(x.getDueDate()) || x.getReturnState() == ReturnPlanEnum.END.getState()) {
                    return false;
                } else {
                    String nowTime = DateUtil.dateToString(DateUtil.getNowDate(), "yyyy-MM-dd");
                    String contractTime = DateUtil.dateToString(x.getDueDate(), "yyyy-MM-dd");
                    if (nowTime.compareTo(contractTime) > 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }).collect(Collectors.toList());
            BigDecimal arrearsAmount = collect.stream().reduce(BigDecimal.ZERO, (x, y) -> {
                return x.add(y.getReceivableAmount().subtract(ObjectUtil.isEmpty(y.getReturnAmount()) ? BigDecimal.ZERO : y.getReturnAmount()));
            }, BigDecimal::add);
            vo.setArrearsAmount(arrearsAmount);
            vo.setIsOverdue(CollectionUtil.isNotEmpty(collect) ? 1 : 0);

            // opportunityId may hold several comma-separated ids, and the names of the matching
            // reports are joined with commas.
            if (StringUtils.isNotEmpty(entity.getOpportunityId())) {
                List<String> idList = Arrays.asList(entity.getOpportunityId().split(","));
                QueryWrapper<RkProjectReportingEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().in(RkProjectReportingEntity::getId, idList);
                List<RkProjectReportingEntity> reportingList = rkProjectReportingService.list(queryWrapper);
                if (CollectionUtil.isNotEmpty(reportingList)) {
                    String opportunityName = reportingList.stream().map(RkProjectReportingEntity::getReportingProject).collect(Collectors.joining(","));
                    vo.setOpportunityName(opportunityName);
                }
            }

            // The quotation label is "prefix-quoter". The prefix is the quotation's serial number,
            // or, when that is empty, the name of the customer on the quotation's opportunity
            // report; for example serial Q001 and quoter userName give "Q001-userName". The profit
            // label reuses the same prefix, which stays "" without a quotation.
            String quotationPrefix = "";
            if (StringUtils.isNotEmpty(entity.getQuotationId())) {
                SaleQuotationEntity quotation = saleQuotationService.getInfo(entity.getQuotationId());
                if (null != quotation) {
                    if (StringUtils.isNotEmpty(quotation.getSerialNumber())) {
                        quotationPrefix = quotation.getSerialNumber();
                    } else {
                        RkProjectReportingEntity reporting = rkProjectReportingService.getInfo(quotation.getOpportunityId());
                        if (ObjectUtil.isNotEmpty(reporting) && StringUtils.isNotEmpty(reporting.getCustomerId())) {
                            CrmCustomerEntity customer = crmCustomerService.getInfo(reporting.getCustomerId());
                            if (null != customer) {
                                quotationPrefix = customer.getName();
                            }
                        }
                    }

                    String userSelectValue = baseDataUtil.userSelectValue(quotation.getQuotationUser());
                    String quotationName = quotationPrefix + "-" + userSelectValue;
                    vo.setQuotationName(quotationName);
                }
            }

            if (StringUtils.isNotEmpty(entity.getQuotationProfitId())) {
                SaleQuotationProfitEntity profit = saleQuotationProfitService.getInfo(entity.getQuotationProfitId());
                if (null != profit) {
                    String userSelectValue = baseDataUtil.userSelectValue(profit.getSaleId());
                    vo.setQuotationProfitName(quotationPrefix + "-" + userSelectValue);
                }
            }

            // 非标合同
            if (StringUtils.isNotEmpty(vo.getNoContractId())) {
                SaleNoContractEntity noContract = saleNoContractService.getInfo(vo.getNoContractId());
                if (null != noContract) {
                    vo.setNoContractName(noContract.getContractName());
                    vo.setNoContractAssociationId(noContract.getContractId());
                }
            }

            // 内部合同
            if (StringUtils.isNotEmpty(vo.getInternalContractId())) {
                // The internal contract comes back as a map and is converted to
                // OaContractInternalTransactionInfo to read its service user id.
                Map<String, Object> temp = oaContractInternalCrmService.getInfoById(vo.getInternalContractId());
                if (ObjectUtil.isNotEmpty(temp)) {
                    OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp, OaContractInternalTransactionInfo.class);
                    vo.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());
                }
            }

            vo.setPartyBName(baseDataUtil.getDictName(vo.getPartyB(), "ContractInternalTransactionSignSubject"));

            List<RkContractProjectEntity> projectList = rkContractProjectService.getListByContractId(vo.getId());
            List<RkContractProjectListVO> projectListVO = JsonUtil.getJsonToList(projectList, RkContractProjectListVO.class);
            // Each project gets its customer's name; a customer that cannot be found gives "".
            for (RkContractProjectListVO project : projectListVO) {
                if (StringUtils.isNotEmpty(project.getCustomerId())) {
                    project.setCustomerName(Optional.ofNullable(crmCustomerService.getInfo(project.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
                }
            }
            vo.setProjectList(projectListVO);

        }
        return ActionResult.success(vo);
    }


    /**
     * 获取合同明细
     *
     * @param id 合同主键
     * @return ActionResult
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkContractInfoVO> detailInfo(@PathVariable("id") String id) {
        RkContractEntity entity = rkContractService.getInfo(id);
        RkContractInfoVO vo = null;
        if (null != entity) {
            vo = JsonUtil.getJsonToBean(entity, RkContractInfoVO.class);

            //是否需要预付款
            vo.setIsNeedPayAdvance(vo.getIsNeedPayAdvance());
            //成本税率字典转名字
            vo.setCostTaxRate(baseDataUtil.getDictName(vo.getCostTaxRate(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            //字典转名字
            vo.setPromotionType(baseDataUtil.getDictName(vo.getPromotionType(), "promotionType"));
            //是否盖章件
            vo.setIsStamp(vo.getIsStamp());
            //是否需要分包
            vo.setIsSubcontract(vo.getIsSubcontract());
            //项目毛利润
            vo.setProfitAmount(vo.getProfitAmount());
            //合同签订日期
            vo.setStartContractTime(vo.getStartContractTime());
            //合同结束日期
            vo.setEndContractTime(vo.getEndContractTime());


            //通过字典翻译返回名称
            vo.setContractTaxRate(baseDataUtil.getDictName(vo.getContractTaxRate(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            //销售人员名称
            vo.setSalerId(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
            //合同类型
            vo.setContractType(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            // contractType above was already replaced by its name, so the description is resolved
            // from the entity's original code.
            vo.setContractTypeDesc(baseDataUtil.getDictName(entity.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            //印花税类型
            vo.setIsStampType(baseDataUtil.getDictName(vo.getIsStampType(), Constants.STAMP_TYPE_DICT_ID));

            //付款方式类型
            vo.setPaymentMethodType(baseDataUtil.getDictName(vo.getPaymentMethodType(), ""));
            //行业类型
            vo.setIndustryType(baseDataUtil.getDictName(vo.getIndustryType(), "industryType"));
            //产品大类
            vo.setIncomeType(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
            //查询财务验收人中文名称
            vo.setFinancialAcceptanceUser(baseDataUtil.userSelectValues(vo.getFinancialAcceptanceUser()));
            //查询销售支持人中文名称
            vo.setSalesSupportUser(baseDataUtil.userSelectValues(vo.getSalesSupportUser()));
            //查询商机协助人中文名称
            vo.setOpportunityAssistanceUser(baseDataUtil.userSelectValues(vo.getOpportunityAssistanceUser()));
            //查询方案制作人中文名称
            vo.setProposalProducer(baseDataUtil.userSelectValues(vo.getProposalProducer()));
            //查询协助参与人中文名称
            vo.setAssistingUser(baseDataUtil.userSelectValues(vo.getAssistingUser()));
            //所在大区
            vo.setRegion(entity.getRegionName());
            vo.setDepartment(entity.getDepartmentTreeName());
            //查询客户信息
            if (StringUtils.isNotEmpty(vo.getCustomerIds())) {
                vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
                vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            }

            //查询合同签订对象
            if ("1".equals(vo.getIsAgent())) {
                if (StringUtils.isNotEmpty(vo.getAgentId())) {
                    RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                    if (null != agent) {
                        vo.setAgentName(agent.getName());
                    }
                }
            } else {
                vo.setAgentName(vo.getCustomerNames());
            }

            //合同创建人
            vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
            //变更合同为空，置空
            vo.setMasterId(ObjectUtil.isEmpty(vo.getMasterId()) ? "" : rkContractService.getById(vo.getMasterId()).getContractName());
            //状态描述
            vo.setEnableMarkDesc(baseDataUtil.getDictName(vo.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
            //特殊类型
            vo.setSpecialTypeName(baseDataUtil.getDictName(vo.getSpecialType(), Constants.SPECIAL_TYPE_DICT));
            //回显项目区域
            vo.setCustomerRegion(entity.getCustomerRegionName());
            vo.setArchivedByDesc(baseDataUtil.userSelectValueNoAccount(vo.getArchivedBy()));
            vo.setArchivedLocationDesc(baseDataUtil.getDictName(vo.getArchivedLocation(), "archiveLocation"));


            //合同下付款计划数量
            List<RkContractReturnPlanEntity> planList = contractReturnPlanService.getPlanByContractId(vo.getId());
            vo.setPlanNum(planList.size());
            List<RkContractReturnPlanEntity> collect = planList.stream().filter(x -> {
                if (ObjectUtil.isEmpty(x.getDueDate()) || x.getReturnState() == ReturnPlanEnum.END.getState()) {
                    return false;
                } else {
                    String nowTime = DateUtil.dateToString(DateUtil.getNowDate(), "yyyy-MM-dd");
                    String contractTime = DateUtil.dateToString(x.getDueDate(), "yyyy-MM-dd");
                    if (nowTime.compareTo(contractTime) > 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }).collect(Collectors.toList());
            BigDecimal arrearsAmount = collect.stream().reduce(BigDecimal.ZERO, (x, y) -> {
                return x.add(y.getReceivableAmount().subtract(ObjectUtil.isEmpty(y.getReturnAmount()) ? BigDecimal.ZERO : y.getReturnAmount()));
            }, BigDecimal::add);
            vo.setArrearsAmount(arrearsAmount);

            //付款信息
            List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
            List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
            vo.setPaymentList(jsonToList);

            List<RkContractTaxEntity> rkContractTaxEntities = contractTaxService.listByContractId(id);
            List<RkContractTaxInfoVO> jsonToList1 = JsonUtil.getJsonToList(rkContractTaxEntities, RkContractTaxInfoVO.class);
            vo.setTaxList(jsonToList1);

            //按税率类型区分合同税率和成本税率
            if (!ObjectUtil.isEmpty(vo.getIsMoreTax()) && vo.getIsMoreTax() == 1 && CollectionUtil.isNotEmpty(jsonToList1)) {
                StringBuffer stringBuffer = new StringBuffer();
                for (RkContractTaxInfoVO rkContractTaxInfoVO : jsonToList1) {
                    if (rkContractTaxInfoVO.getTaxType() == null || !rkContractTaxInfoVO.getTaxType().equals("cost")) {
                        stringBuffer.append(("，" + rkContractTaxInfoVO.getTaxName()));
                    }
                }
                vo.setContractTaxRate(stringBuffer.toString().replaceFirst("，", ""));
            }
            if (!ObjectUtil.isEmpty(vo.getCostIsMoreTax()) && vo.getCostIsMoreTax() == 1 && CollectionUtil.isNotEmpty(jsonToList1)) {
                StringBuffer stringBuffer = new StringBuffer();
                for (RkContractTaxInfoVO rkContractTaxInfoVO : jsonToList1) {
                    if (rkContractTaxInfoVO.getTaxType() != null && rkContractTaxInfoVO.getTaxType().equals("cost")) {
                        stringBuffer.append(("，" + rkContractTaxInfoVO.getTaxName()));
                    }
                }
                vo.setCostTaxRate(stringBuffer.toString().replaceFirst("，", ""));
            }

            List<RkAttachmentEntity> attachmentEntityList = attachmentService.getListByContractIdAndFileType(id, AttachmentTypeEnum.CONTRACT_TYPE.getType());
            List<RkAttachmentCrForm> attachmentList = JsonUtil.getJsonToList(attachmentEntityList, RkAttachmentCrForm.class);
            if (CollectionUtil.isNotEmpty(attachmentList)) {
                vo.setAttachmentList(attachmentList);
            }else{
                vo.setAttachmentList(new ArrayList<>());
            }

            attachmentEntityList = attachmentService.getListByContractIdAndFileType(id, AttachmentTypeEnum.DOUBLE_SIGNED_CONTRACT_TYPE.getType());
            attachmentList = JsonUtil.getJsonToList(attachmentEntityList, RkAttachmentCrForm.class);
            if (CollectionUtil.isNotEmpty(attachmentList)) {
                vo.setDoubleSignedAttachmentList(attachmentList);
            }else{
                vo.setDoubleSignedAttachmentList(new ArrayList<>());
            }


            // A stored customer address name is kept; otherwise it is derived from the address
            // code through provinceData.
            if (StringUtils.isEmpty(vo.getCustomerAddressName())) {
                vo.setCustomerAddressName(baseDataUtil.provinceData(vo.getCustomerAddress()));
            }

            if (StringUtils.isNotEmpty(entity.getOpportunityId())) {
                List<String> idList = Arrays.asList(entity.getOpportunityId().split(","));
                QueryWrapper<RkProjectReportingEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().in(RkProjectReportingEntity::getId, idList);
                List<RkProjectReportingEntity> reportingList = rkProjectReportingService.list(queryWrapper);
                if (CollectionUtil.isNotEmpty(reportingList)) {
                    String opportunityName = reportingList.stream().map(RkProjectReportingEntity::getReportingProject).collect(Collectors.joining(","));
                    vo.setOpportunityName(opportunityName);
                }
            }

            String quotationPrefix = "";
            if (StringUtils.isNotEmpty(entity.getQuotationId())) {
                SaleQuotationEntity quotation = saleQuotationService.getInfo(entity.getQuotationId());
                if (null != quotation) {
                    if (StringUtils.isNotEmpty(quotation.getSerialNumber())) {
                        quotationPrefix = quotation.getSerialNumber();
                    } else {
                        RkProjectReportingEntity reporting = rkProjectReportingService.getInfo(quotation.getOpportunityId());
                        if (ObjectUtil.isNotEmpty(reporting) && StringUtils.isNotEmpty(reporting.getCustomerId())) {
                            CrmCustomerEntity customer = crmCustomerService.getInfo(reporting.getCustomerId());
                            if (null != customer) {

                                quotationPrefix = customer.getName();
                            }
                        }
                    }

                    String userSelectValue = baseDataUtil.userSelectValue(quotation.getQuotationUser());
                    String quotationName = quotationPrefix + "-" + userSelectValue;
                    vo.setQuotationName(quotationName);
                }
            }

            if (StringUtils.isNotEmpty(entity.getQuotationProfitId())) {
                SaleQuotationProfitEntity profit = saleQuotationProfitService.getInfo(entity.getQuotationProfitId());
                if (null != profit) {
                    String userSelectValue = baseDataUtil.userSelectValue(profit.getSaleId());
                    vo.setQuotationProfitName(quotationPrefix + "-" + userSelectValue);
                }
            }

            //招投标状态
            vo.setBiddingStatusName(baseDataUtil.getDictName(entity.getBiddingStatus(), "biddingStatus"));
            //合同签署状态
            vo.setContractSigningStatusName(baseDataUtil.getDictName(entity.getContractSigningStatus(), "contractSigningStatus"));
            //非标合同
            if (StringUtils.isNotEmpty(vo.getNoContractId())) {
                SaleNoContractEntity noContract = saleNoContractService.getInfo(vo.getNoContractId());
                if (null != noContract) {
                    vo.setNoContractName(noContract.getContractName());
                    vo.setNoContractAssociationId(noContract.getContractId());
                }
            }

            // 内部合同
            if (StringUtils.isNotEmpty(vo.getInternalContractId())) {
                Map<String, Object> temp = oaContractInternalCrmService.getInfoById(vo.getInternalContractId());
                if (ObjectUtil.isNotEmpty(temp)) {
                    OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp, OaContractInternalTransactionInfo.class);
                    vo.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());
                    vo.setServiceDepartmentManagerName(baseDataUtil.userSelectValues(oaContractInternalTransactionInfo.getServiceUser()));
                }
            }
            vo.setPartyBName(baseDataUtil.getDictName(vo.getPartyB(), "ContractInternalTransactionSignSubject"));
            //是否跨区域
            vo.setIsCrossRegion(baseDataUtil.getDictName(vo.getIsCrossRegion(),"whether"));
        }
        return ActionResult.success(vo);
    }


    /**
     * 更新合同附件
     *
     * @param id                    实体主键
     * @param rkContractUpForm 实体对象
     * @return ActionResult
     */
    @RepeatSubmit
    @PutMapping("/updateFile/{id}")
    @DSTransactional
    public ActionResult updateFile(@PathVariable("id") String id, @RequestBody @Valid RkContractUpForm rkContractUpForm) {
        synchronized ($lock) {
            RkContractEntity entity = rkContractService.getInfo(id);
            if (entity != null) {
                HashMap map = rkContractService.updateContractFile(id, rkContractUpForm);
                if (ObjectUtil.isEmpty(map.get("error"))) {
                    return ActionResult.success("上传附件成功");
                } else {
                    return ActionResult.fail(map.get("error").toString());
                }
            }
            return ActionResult.fail("上传附件失败，合同不存在");
        }
    }


    /**
     * 更新合同
     *
     * @param id                    实体主键
     * @param rkContractUpForm 实体对象
     * @return ActionResult
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractUpForm rkContractUpForm) throws DataException {
        synchronized ($lock) {
            UserInfo userInfo = userProvider.get();

            // Only an existing contract is updated; the liaison and jc contract type are resolved
            // the same way as in create before the service applies the form.
            RkContractEntity entity = rkContractService.getInfo(id);
            if (entity != null) {


                // 根据ID查询用户信息
                if (StrUtil.isNotBlank(rkContractUpForm.getSalesLiaison())) {
                    rkContractUpForm.setSalesLiaisonName(baseDataUtil.userSelectValues(rkContractUpForm.getSalesLiaison()));
                    UserEntity byId = userService.getById(rkContractUpForm.getSalesLiaison());
                    rkContractUpForm.setLiaisonDepartment(byId.getOrganizeId());
                    rkContractUpForm.setLiaisonCompany(userService.getUserCompany(rkContractUpForm.getSalesLiaison()));
                }
                rkContractUpForm.setJcContractTypeName(baseDataUtil.getDictName(rkContractUpForm.getJcContractType(), "jcContractType"));
                HashMap map = rkContractService.updateContract(id, rkContractUpForm);
                if (ObjectUtil.isEmpty(map.get("error"))) {
                    return ActionResult.success("更新成功");
                } else {
                    return ActionResult.fail(map.get("error").toString());
                }
            }
            return ActionResult.fail("更新失败，数据不存在");
        }
    }


    /**
     * 删除合同
     *
     * @param id 实体主键
     * @return ActionResult
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized ($lock) {
            RkContractEntity entity = rkContractService.getInfo(id);
            if (entity != null) {
                //验证合同是否可以删除
                if (!StrUtil.equals(entity.getEnableMark(), ContractEnableMarkEnum.ENABLE_DRAFT.getEnableMark())) {
                    return ActionResult.fail("合同不是草稿状态，不能删除!");
                }

                //查询合同关联的项目
                List<RkContractProjectEntity> listByContractId = rkContractProjectService.getListByContractId(id);
                //项目已不是未开始申请状态的，不能删除
                List<RkContractProjectEntity> collect = listByContractId.stream().filter(project -> StrUtil.isNotBlank(project.getState()) && !StrUtil.equals(project.getState(), ProjectStateEnum.notStartApply_state.getState())).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(collect)) {
                    return ActionResult.fail("合同关联的项目已经开工，不能删除!");
                }

                //验证是否关联台账
                long l = rkcontrActassetsLedgerService.countByContractId(id);
                if (l > 0) {
                    return ActionResult.fail("合同关联的有台账，不能删除!");
                }

                List<RkContractProcureRelationEntity> procureRelationEntityList = rkContractProcureRelationService.listByContractId(id);
                if (CollectionUtil.isNotEmpty(procureRelationEntityList)) {
                    return ActionResult.fail("销售合同关联的有采购合同，不能删除!");
                }

                rkContractService.deleteContract(entity);
                return ActionResult.success("删除成功");
            } else {
                return ActionResult.fail("合同不存在");
            }

        }
    }


    /**
     * 修改作废状态
     *
     * @param id 实体主键
     * @return ActionResult
     */
    @RepeatSubmit
    @PutMapping("/handleVoided/{id}")
    public ActionResult voided(@PathVariable("id") String id, String reason) {
        synchronized ($lock) {
            UserInfo userInfo = userProvider.get();
            RkContractEntity entity = rkContractService.getInfo(id);
            if (entity != null) {
                //验证合同是否可以作废
                if (StrUtil.equals(entity.getEnableMark(), ContractEnableMarkEnum.ENABLE_COMPLETED.getEnableMark()) || StrUtil.equals(entity.getEnableMark(), ContractEnableMarkEnum.ENABLE_EXECUTE.getEnableMark())) {
                } else {
                    return ActionResult.fail("合同不是执行中或者已完成状态，不能作废!");
                }

                //合同作废，验证是否还有回款记录
                if (!ObjectUtil.isEmpty(entity.getReturnAmount()) && entity.getReturnAmount().compareTo(BigDecimal.ZERO) == 1) {
                    return ActionResult.fail("合同已有收款，不能作废!");
                }

                //合同作废，验证是否开发票
                if (!ObjectUtil.isEmpty(entity.getInvoiceAmount()) && entity.getInvoiceAmount().compareTo(BigDecimal.ZERO) == 1) {
                    return ActionResult.fail("合同已开发票，不能作废!");
                }
                rkContractService.voidedContract(id, reason, userInfo.getUserId());
                return ActionResult.success("作废成功");
            }
            return ActionResult.fail("合同不存在");
        }
    }


    /**
     * 修改退回草稿状态
     *
     * @param id 实体主键
     * @return ActionResult
     */
    @RepeatSubmit
    @PutMapping("/handleDraft/{id}")
    public ActionResult draft(@PathVariable("id") String id) {
        synchronized ($lock) {
            //退回草稿
            UserInfo userInfo = userProvider.get();
            RkContractEntity entity = rkContractService.getInfo(id);
            if (entity != null) {
                //验证合同是否可以退回草稿
                if (StrUtil.equals(entity.getEnableMark(), ContractEnableMarkEnum.ENABLE_DRAFT.getEnableMark())) {
                    return ActionResult.fail("合同已经是草稿，不能再次退回草稿!");
                }

                if (!ObjectUtil.isEmpty(entity.getReturnAmount()) && entity.getReturnAmount().compareTo(BigDecimal.ZERO) == 1) {
                    return ActionResult.fail("合同已有收款，不能退回草稿!");
                }

                if (!ObjectUtil.isEmpty(entity.getInvoiceAmount()) && entity.getInvoiceAmount().compareTo(BigDecimal.ZERO) == 1) {
                    return ActionResult.fail("合同已开发票，不能退回草稿!");
                }

                List<RkContractReturnPlanEntity> planList = contractReturnPlanService.getPlanByContractId(id);
                int i = CollectionUtil.size(planList);
                if (i > 0) {
                    return ActionResult.fail("合同已经有付款计划，不能退回草稿!");
                }

                //合同已关联台账不能退回草稿状态
                long l = rkcontrActassetsLedgerService.countByContractId(id);
                if (l > 0) {
                    return ActionResult.fail("合同关联的有台账，不能退到草稿状态!");
                }

                // Setting isChangeNow to 0 together with the draft state clears the contract's
                // in-change flag.
                entity.setEnableMark(ContractEnableMarkEnum.ENABLE_DRAFT.getEnableMark());
                //修改完成隐藏变更按钮
                entity.setIsChangeNow(0);
                rkContractService.update(id, entity);
                return ActionResult.success("退回草稿成功");
            }
            return ActionResult.fail("合同不存在");
        }
    }

    /**
     * 归档
     *
     * @param rkArachivedUpForm 获取创建表单数据
     * @return ActionResult
     */
    @RepeatSubmit
    @PutMapping("/archived")
    public ActionResult archived(@RequestBody RkArachivedUpForm rkArachivedUpForm) {
        synchronized ($lock) {
            // The contract must exist before the archive form is passed to the service.
            RkContractEntity byId = rkContractService.getById(rkArachivedUpForm.getContractId());
            if (ObjectUtil.isEmpty(byId)) {
                return ActionResult.fail("合同不存在");
            }
            RkContractEntity jsonToBean = JsonUtil.getJsonToBean(rkArachivedUpForm, RkContractEntity.class);
            jsonToBean.setIsArchived(1);


            rkContractService.contractArachived(rkArachivedUpForm);
            return ActionResult.success("归档成功");
        }
    }


    @GetMapping("/code/{code}")
    public ActionResult checkInvoiceNumber(@PathVariable("code") String code) {
        if (StrUtil.isNotEmpty(code)) {
            code = code.trim();
        }
        List<RkContractEntity> list = rkContractService.getListByCode(code);
        return ActionResult.success(list);
    }

    /**
     * 获取合同下合同和项目金额汇总信息
     *
     * @param contractId
     * @return
     */
    @GetMapping("/getSimpleAndProjectCount/{contractId}")
    public ActionResult getSimpleAndProjectCount(@PathVariable("contractId") String contractId) {
        RkContractEntity byId = rkContractService.getById(contractId);
        RkContractInfoVO jsonToBean = JsonUtil.getJsonToBean(byId, RkContractInfoVO.class);
        jsonToBean.setIncomeTypeDesc(crmProductCategoryService.getNameByIds(jsonToBean.getIncomeType()));
        jsonToBean.setContractTypeDesc(baseDataUtil.getDictName(jsonToBean.getContractType(), "contractType"));
        jsonToBean.setIndustryTypeDesc(baseDataUtil.getDictName(jsonToBean.getIndustryType(), "industryType"));
        jsonToBean.setSalerName(baseDataUtil.userSelectValueNoAccount(jsonToBean.getSalerId()));

        //根据合同id查找税率信息
        List<RkContractTaxEntity> rkContractTaxEntities = contractTaxService.listByContractId(contractId);
        List<RkContractTaxInfoVO> jsonToList1 = JsonUtil.getJsonToList(rkContractTaxEntities, RkContractTaxInfoVO.class);
        jsonToBean.setTaxList(jsonToList1);
        // With several tax rates, their names are joined with ",". Otherwise a one-entry tax list
        // is built from contractTaxRate, holding its code as taxId and its dictionary name as
        // taxName.
        if (jsonToBean.getIsMoreTax() != null && jsonToBean.getIsMoreTax() == 1) {
            if (CollectionUtil.isNotEmpty(jsonToList1)) {
                String collect1 = jsonToList1.stream().map(RkContractTaxInfoVO::getTaxName).collect(Collectors.joining(","));
                jsonToBean.setContractTaxRate(collect1);
            }
        } else {
            RkContractTaxInfoVO infoVO = new RkContractTaxInfoVO();
            infoVO.setTaxId(jsonToBean.getContractTaxRate());
            infoVO.setTaxName(baseDataUtil.getDictName(jsonToBean.getContractTaxRate(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            List<RkContractTaxInfoVO> list = CollectionUtil.list(false, infoVO);
            jsonToBean.setTaxList(list);
            jsonToBean.setContractTaxRate(infoVO.getTaxName());
        }

        //查询客户信息
        if (StringUtils.isNotEmpty(jsonToBean.getCustomerIds())) {
            jsonToBean.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(jsonToBean.getId()));
            jsonToBean.setCustomerName(jsonToBean.getCustomerNames().split(",")[0]);
            jsonToBean.setCustomerList(saleContractCustomerService.getListByContractId(jsonToBean.getId()));
        }
        if ("1".equals(jsonToBean.getIsAgent())) {
            if (StringUtils.isNotEmpty(jsonToBean.getAgentId())) {
                RkAgentEntity agent = agentService.getInfo(jsonToBean.getAgentId());
                if (null != agent) {
                    jsonToBean.setAgentName(agent.getName());
                }
            }
        } else {
            jsonToBean.setAgentName(jsonToBean.getCustomerNames());
        }

        // Amounts come from active projects only, while projectCountHaveDel also counts deleted
        // ones.
        List<RkContractProjectEntity> list = contractProjectService.getListByContractId(contractId);
        //包括已删除的项目
        List<RkContractProjectEntity> projectEntityList = contractProjectService.getListByContractIdHaveDel(contractId);
        BigDecimal reduce = list.stream().filter(project -> {
            return !ObjectUtil.isEmpty(project.getProjectAmount());
        }).map(RkContractProjectEntity::getProjectAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        //所有项目数量
        jsonToBean.setProjectCount(list.size());
        //包括删除的项目
        jsonToBean.setProjectCountHaveDel(projectEntityList.size());
        //合同金额中未分配到项目的金额
        jsonToBean.setProjectAmount(MathUtils.substract(byId.getContractAmount(), reduce));
        //合同关联项目占比
        BigDecimal divide = MathUtils.divide(MathUtils.multiply(jsonToBean.getProjectAmount(), new BigDecimal(100)), byId.getContractAmount(), 2);
        jsonToBean.setProjectRatio(divide);
        return ActionResult.success(jsonToBean);
    }


    @ApiOperation("上传文件")
    @PostMapping("/Uploader")
    public ActionResult<Object> Uploader() {
        //文件对象
        List<MultipartFile> list = UpUtil.getFileAll();
        MultipartFile file = list.get(0);
        //判断文件类型是否正确
        if (file.getOriginalFilename().endsWith(".xlsx") || file.getOriginalFilename().endsWith(".xls")) {
            //接收文件的路径
            String filePath = XSSEscape.escape(configValueUtil.getTemporaryFilePath());
            //获取文件类型
            String fileName = XSSEscape.escape(RandomUtil.uuId() + "." + UpUtil.getFileType(file));
            //上传文件
            FileUtil.upFile(file, filePath, fileName);
            try {
                UploadUtil.uploadFile(configValueUtil.getFileType(), filePath + fileName, "temporary", fileName);
            } catch (IOException e) {
                log.error("上传文件失败：" + e.getMessage());
            }
            DownloadVO vo = DownloadVO.builder().build();
            vo.setName(fileName);

            return ActionResult.success(vo);
        } else {
            return ActionResult.fail("选择文件不符合导入");
        }
    }

    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("合同信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#" + "合同信息.xlsx" + "#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:" + e.getMessage());
        }
        return ActionResult.success(vo);
    }


    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String, Object>> ImportPreview(String fileName) {
        // 下载到本地
        if (!isPlainFileName(fileName)) {
            return ActionResult.fail("文件名称不正确");
        }
        String filePath = configValueUtil.getTemporaryFilePath();
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        // 合同
        List<ContractImportVO> contractList = ExcelUtil.importExcel(temporary, 0, 1, ContractImportVO.class);

        if (CollectionUtil.isEmpty(contractList)) {
            return ActionResult.fail("导入数据不能为空");
        }
        if (contractList.size() > 500) {
            return ActionResult.fail("最多导入数据500条");
        }
        List<Object> list = JsonUtil.getJsonToList(contractList, Object.class);
        Map<String, Object> map = contractPaymentService.importPreview(list, new ContractImportVO());
        return ActionResult.success(map);
    }


    /**
     * Accepts only a bare file name: it must not be empty, "." or "..", and must contain no "/" or
     * "\". For example, "a.xlsx" passes and "../a.xlsx" fails, which keeps the path built from it
     * inside the temporary directory.
     */
    private static boolean isPlainFileName(String fileName) {
        return StrUtil.isNotEmpty(fileName)
                && !".".equals(fileName)
                && !"..".equals(fileName)
                && fileName.indexOf('/') < 0
                && fileName.indexOf('\\') < 0;
    }


    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<ContractImportReturnVO> ImportData(@RequestBody ContractImportVO data) {
        // The previewed rows sent back by the client are converted again to ContractImportVO; the
        // service imports them and reports the outcome in ContractImportReturnVO.
        List<ContractImportVO> dataList = JsonUtil.getJsonToList(data.getList(), ContractImportVO.class);

        ContractImportReturnVO result = rkContractService.importData(dataList);
        return ActionResult.success(result);
    }

    @ApiOperation("导出错误报告")
    @PostMapping("/ExportExceptionData")
    public ActionResult<DownloadVO> exportExceptionData(@RequestBody ContractImportVO data) {
        // The service builds and uploads a report of the rejected import rows; an empty URL is the
        // failure signal.
        List<Object> dataList = JsonUtil.getJsonToList(data.getList(), Object.class);
        DownloadVO vo = rkContractService.exportExceptionData(dataList, new ContractImportVO());
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 升级客户公司参数
     *
     * @return
     */
    @GetMapping("toCustomerCompany")
    public ActionResult toCustomerCompany() {
        // The service receives null as its argument; what it updates is decided inside the
        // service.
        rkContractService.toCustomerCompany(null);
        return ActionResult.success();
    }

    /**
     * 合同全景图
     *
     * @return
     */
    @GetMapping("countPanorama/{id}")
    public ActionResult countPanorama(@PathVariable("id") String id) {
        // Counts of repayment plans, collection records, projects, invoices and attachments for
        // one contract, returned as a map under fixed keys.
        HashMap<Object, Object> map = MapUtil.newHashMap();
        long planCount = contractReturnPlanService.countByContractId(id);
        long collectionCount = contractCollectionRecordService.countByContractId(id);
        long projectCount = contractProjectService.countByContractId(id);
        long invoiceCount = contractInvoiceService.countByContractId(id);
        long attachmentCount = attachmentService.countByContractId(id);
        map.put("planCount", planCount);
        map.put("collectionCount", collectionCount);
        map.put("projectCount", projectCount);
        map.put("invoiceCount", invoiceCount);
        map.put("attachmentCount", attachmentCount);
        return ActionResult.success(map);
    }

    /**
     * 合同综合信息报表
     *
     * @param rkContractPagination
     * @return
     */
    @PostMapping("getContractComprehensiveInfo")
    public ActionResult getContractComprehensiveInfo(@RequestBody RkContractPaginationExportModel rkContractPagination) {
        List contractComprehensiveInfo = rkContractService.getContractComprehensiveInfo(rkContractPagination);

        PageListVO vo = new PageListVO();
        vo.setList(contractComprehensiveInfo);
        PaginationVO page = JsonUtil.getJsonToBean(rkContractPagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

    /**
     * 产品渠道分析表
     *
     * @param rkContractPagination
     * @return
     */
    @PostMapping("getProductChannelInfo")
    public ActionResult getProductChannelInfo(@RequestBody RkContractPaginationExportModel rkContractPagination) {
        List contractComprehensiveInfo = rkContractService.getProductChannelInfo(rkContractPagination);

        PageListVO vo = new PageListVO();
        vo.setList(contractComprehensiveInfo);
        PaginationVO page = JsonUtil.getJsonToBean(rkContractPagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

    /**
     * 各公司合同统计台账表
     *
     * @param rkContractPagination
     * @return
     */
    @PostMapping("getCompanyContractStatisticsLedger")
    public ActionResult getCompanyContractStatisticsLedger(@RequestBody RkContractPagination rkContractPagination) {

        // The statistics service is called with the flag "0", and the request's paging fields are
        // copied into the response's pagination.
        List<RkCompanyContractStatisticsLedger> companyContractStatisticsLedger = rkContractService.getCompanyContractStatisticsLedger(rkContractPagination, "0");

        PageListVO vo = new PageListVO();
        vo.setList(companyContractStatisticsLedger);
        PaginationVO page = JsonUtil.getJsonToBean(rkContractPagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @PostMapping("/Actions/ExportContractComprehensiveInfo")
    public ActionResult ExportContractComprehensiveInfo(@RequestBody RkContractPaginationExportModel rkContractPagination) throws IOException {
        if (StringUtil.isEmpty(rkContractPagination.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }

        // The service builds the whole comprehensive-info export; this endpoint only checks that
        // columns were selected and that a URL came back.
        DownloadVO vo = rkContractService.exportData(rkContractPagination);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }

        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @PostMapping("/Actions/ExportProductChannelInfo")
    public ActionResult ExportProductChannelInfo(@RequestBody RkContractPaginationExportModel rkContractPagination) throws IOException {
        if (StringUtil.isEmpty(rkContractPagination.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }

        DownloadVO vo = rkContractService.exportProductChannelData(rkContractPagination);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }

        return ActionResult.success(vo);
    }


    @ApiOperation("获取合同列表用于核销")
    @PostMapping("/getContractsForWriteOff")
    public ActionResult getContractsForWriteOff(@RequestBody RkContractPagination rkContractPagination) throws IOException {
        // The service returns rows that are already enriched, so only the paging object is added
        // here.
        List<RkContractListVO> listVO = rkContractService.getContractsForWriteOff(rkContractPagination);

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkContractPagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

    @ApiOperation("智医基础服务费")
    @PostMapping("/getContractsForServiceFree")
    public ActionResult getContractsForServiceFree(@RequestBody RkContractPagination rkContractPagination) throws IOException {
        //未指定区域时使用默认区域
        List<String> regionList = Arrays.asList("41", "42", "31", "45");
        if (CollectionUtil.isEmpty(rkContractPagination.getRegionIdList())) {
            rkContractPagination.setRegionIdList(regionList);
        }
        rkContractPagination.setServiceFeeType("serviceFee");
        List<RkContractEntity> list = rkContractService.getList(rkContractPagination);
        for (RkContractEntity contractEntity : list) {
            if (ObjectUtil.isEmpty(contractEntity.getSettlementStatus())) {
                contractEntity.setSettlementStatus("notSettled");
                rkContractService.updateById(contractEntity);
            }
        }
        List<RkContractListVO> listVO = appendListVo(list, false);

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        RkContractPaginationVO page = JsonUtil.getJsonToBean(rkContractPagination, RkContractPaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping("/countBySettlementStage")
    public ActionResult countBySettlementStage(@RequestBody RkContractPagination rkContractPagination) {
        rkContractPagination.setServiceFeeType("serviceCount");
        List<String> regionList = Arrays.asList("41", "42", "31", "45");
        if (CollectionUtil.isEmpty(rkContractPagination.getRegionIdList())) {
            rkContractPagination.setRegionIdList(regionList);
        }
        List<RkContractEntity> list = rkContractService.getListByNoPage(rkContractPagination);
        long notSettled = list.stream().filter(t -> ObjectUtil.isNotEmpty(t.getSettlementStatus())).filter(t -> t.getSettlementStatus().equals("notSettled")).count();
        long settlement = list.stream().filter(t -> ObjectUtil.isNotEmpty(t.getSettlementStatus())).filter(t -> t.getSettlementStatus().equals("settlement")).count();
        long settled = list.stream().filter(t -> ObjectUtil.isNotEmpty(t.getSettlementStatus())).filter(t -> t.getSettlementStatus().equals("settled")).count();
        HashMap<Object, Object> map = MapUtil.newHashMap();
        map.put("notSettled", notSettled);
        map.put("settlement", settlement);
        map.put("settled", settled);
        return ActionResult.success(map);
    }

    @ApiOperation("导出Excel")
    @PostMapping("/Actions/ExportContractsForServiceFree")
    public ActionResult ExportContractsForServiceFree(@RequestBody RkContractPaginationExportModel rkContractPaginationExportModel) throws IOException {
        if (StringUtil.isEmpty(rkContractPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkContractPagination rkContractPagination = JsonUtil.getJsonToBean(rkContractPaginationExportModel, RkContractPagination.class);
        //未指定区域时使用默认区域
        List<String> regionList = Arrays.asList("41", "42", "31", "45");
        if (CollectionUtil.isEmpty(rkContractPagination.getRegionIdList())) {
            rkContractPagination.setRegionIdList(regionList);
        }
        rkContractPagination.setServiceFeeType("serviceFee");
        List<RkContractEntity> list = rkContractService.getTypeList(rkContractPagination, rkContractPaginationExportModel.getDataType());
        List<RkContractListVO> listVO = appendListVo(list, true);
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtil.isEmpty(rkContractPaginationExportModel.getSelectKey()) ? rkContractPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();

        DownloadVO vo = creatServiceFeeExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StrUtil.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Service-fee counterpart of creatModelExcel: the column set and labels differ, no column gets
     * a numeric type, and the file name prefix is fixed. It uses the same write, upload and close
     * pattern, logs and swallows failures, and returns a DownloadVO without a name when something
     * fails.
     */
    public DownloadVO creatServiceFeeExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "companyName":
                        entitys.add(new ExcelExportEntity("合同所属公司", "companyName"));
                        break;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("合同编号", "contractCode"));
                        break;
                    case "salerName":
                        entitys.add(new ExcelExportEntity("销售人员", "salerName"));
                        break;
                    case "archivedTime":
                        entitys.add(new ExcelExportEntity("归档日期", "archivedTime"));
                        break;
                    case "enableMarkDesc":
                        entitys.add(new ExcelExportEntity("合同状态", "enableMarkDesc"));
                        break;
                    case "contractName":
                        entitys.add(new ExcelExportEntity("合同名称", "contractName"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("合同签订对象", "agentName"));
                        break;
                    case "customerNames":
                        entitys.add(new ExcelExportEntity("最终用户", "customerNames"));
                        break;
                    case "isAgentDesc":
                        entitys.add(new ExcelExportEntity("代理合同", "isAgentDesc"));
                        break;
                    case "isSealerLeader":
                        entitys.add(new ExcelExportEntity("是否智医主导", "isSealerLeader"));
                        break;
                    case "isReturnAmountRecord":
                        entitys.add(new ExcelExportEntity("是否收到收付款", "isReturnAmountRecord"));
                        break;
                    case "isHaveProject":
                        entitys.add(new ExcelExportEntity("是否已进场", "isHaveProject"));
                        break;
                    case "incomeTypeName":
                        entitys.add(new ExcelExportEntity("产品大类", "incomeTypeName"));
                        break;
                    case "contractAmount":
                        entitys.add(new ExcelExportEntity("合同总额(元)", "contractAmount"));
                        break;
                    case "validContractAmount":
                        entitys.add(new ExcelExportEntity("有效合同金额(元)", "validContractAmount"));
                        break;
                    case "settlementStatusDesc":
                        entitys.add(new ExcelExportEntity("结算状态", "settlementStatusDesc"));
                        break;
                    case "baseFeeRate":
                        entitys.add(new ExcelExportEntity("基础费用结算比例", "baseFeeRate"));
                        break;
                    case "baseFeeAmount":
                        entitys.add(new ExcelExportEntity("基础费用结算金额(元)", "baseFeeAmount"));
                        break;
                    case "thisBaseAmount":
                        entitys.add(new ExcelExportEntity("本次基础费用结算金额(元)", "thisBaseAmount"));
                        break;
                    case "settlementAmount":
                        entitys.add(new ExcelExportEntity("已结算金额(元)", "settlementAmount"));
                        break;
                    case "notSettlementAmount":
                        entitys.add(new ExcelExportEntity("未结算金额(元)", "notSettlementAmount"));
                        break;
                }
            }
        }

        ExportParams exportParams = new ExportParams(null, "智医基础服务费表单");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                String name = "";
                name = "智医基础服务费表单" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";

                String filePath = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(filePath));
                try {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), filePath, "temporary", name);

                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }
}
