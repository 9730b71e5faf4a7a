/*
 * Serves the REST endpoints for contract approval records: paged listing with totals, three detail
 * views, create, update, single and batch delete, Excel export and reading uploaded contract
 * files. Writes build an RkContractVerifyEntity from the form and turn codes into display names.
 * They store child rows (taxes, payment plans, products, attachments, customer links, purchase
 * plans) under the record id, then pass the enriched form to FlowUtil.saveOrSubmit so the workflow
 * engine drafts or submits it. Reads load the entity, copy it to a view object through JSON and
 * add names, overdue arrears and linked quotation, opportunity and purchase data. Create and
 * update hold one shared monitor, so they run one at a time within this controller instance.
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
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProductEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkContractTaxEntity;
import com.zenrelix.contract.entity.RkContractVerifyEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.model.rkContractVerify.RkContractVerifyCrForm;
import com.zenrelix.contract.model.rkContractVerify.RkContractVerifyInfoVO;
import com.zenrelix.contract.model.rkContractVerify.RkContractVerifyListVO;
import com.zenrelix.contract.model.rkContractVerify.RkContractVerifyPagination;
import com.zenrelix.contract.model.rkContractVerify.RkContractVerifyPaginationExportModel;
import com.zenrelix.contract.model.rkContractVerify.RkContractVerifyUpForm;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponseUpForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractprocure.OaContractInternalTransactionInfo;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductCrForm;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.contract.service.OaContractCustomerService;
import com.zenrelix.contract.service.OaContractInternalCrmService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractCollectionRecordService;
import com.zenrelix.contract.service.RkContractInvoiceService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProductService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.RkContractVerifyService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ReturnPlanEnum;
import com.zenrelix.contract.utils.RoleUtils;
import com.zenrelix.crm.controller.CrmFileController;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.purchase.entity.OaContractPurchasePlanEntity;
import com.zenrelix.purchase.entity.OaPurchasePlanEntity;
import com.zenrelix.purchase.service.OaContractPurchasePlanService;
import com.zenrelix.purchase.service.OaPurchasePlanService;
import com.zenrelix.quotation.entity.SaleQuotationEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitEntity;
import com.zenrelix.quotation.service.SaleQuotationProfitService;
import com.zenrelix.quotation.service.SaleQuotationService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.BillCustomizeUtils;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.entity.FlowTaskNodeEntity;
import com.zenrelix.workflow.engine.entity.FlowTaskOperatorEntity;
import com.zenrelix.workflow.engine.service.FlowTaskNodeService;
import com.zenrelix.workflow.engine.service.FlowTaskOperatorService;
import com.zenrelix.workflow.engine.service.FlowTaskService;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 合同审批管理
 */

@Api(tags = "合同审批", value = "contractApproval")
@RestController
@RequestMapping("/api/contract/RkContractVerify")
public class RkContractVerifyController {
    /**
     * Written to by the template download and the Excel builder when they catch an exception and
     * carry on instead of rethrowing it.
     */
    private static final Logger log = LoggerFactory.getLogger(RkContractVerifyController.class);

    /**
     * Returns one page of approval records. Each selected customer region path is first cut down
     * to its first level, so [["a","b"],["c"]] becomes ["a","c"] in searchCustomerRegion. The rows
     * then go through appendListVo with isExport false, so draft handlers and flow state are
     * filled in. The pagination object, as getList leaves it, is copied into a PaginationVO
     * through JSON for the reply.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractVerifyPagination rkContractVerifyPagination) throws IOException, WorkFlowException {
        UserInfo userInfo = userProvider.get();
        userInfo.getOrganizeId();
        //取客户区域的第一级作为查询条件
        List<List<String>> region = rkContractVerifyPagination.getCustomerRegion();
        if(CollectionUtil.isNotEmpty(region)){
            // CollectionUtil.list(false) gives a growable ArrayList that collects the first
            // element of every region path in input order.
            List<String> searchRegion = CollectionUtil.list(false);
            region.stream().forEach(l->{
                searchRegion.add(l.get(0));
            });
            rkContractVerifyPagination.setSearchCustomerRegion(searchRegion);
        }
        // The same getList call is reused by countAmountByPlan, so the list and its totals see the
        // same filter.
        List<RkContractVerifyEntity> list = rkContractVerifyService.getList(rkContractVerifyPagination);
        List<RkContractVerifyListVO> listVO =appendListVo(list,false);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkContractVerifyPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Returns the service's aggregate map plus totalAuditAmount, the sum of contract amounts over
     * rows whose flow state is 2. The list is queried again and enriched with appendListVo using
     * isExport false, because flowState is only filled there, from the submitted workflow task.
     * With no rows the key keeps the string "0". Otherwise it becomes a BigDecimal, which may
     * itself be zero when no row is in state 2.
     */
    @PostMapping("countAmountByPlan")
    public ActionResult countAmountByPlan(@RequestBody RkContractVerifyPagination rkContractVerifyPagination) throws WorkFlowException {
        Map<String, Object> stringObjectMap = rkContractVerifyService.countAmountByPlan(rkContractVerifyPagination);
        Map<String, Object> map = MapUtil.newHashMap();
        map.put("totalAuditAmount","0");
        //查询列表，appendListVo处理,合计审批金额，筛选出已完成的数据
        List<RkContractVerifyEntity> list = rkContractVerifyService.getList(rkContractVerifyPagination);
        List<RkContractVerifyListVO> listVO =appendListVo(list,false);
        if (CollectionUtil.isNotEmpty(listVO)){
            // Example: rows in flow state 2 with amounts 100.50, 200 and an empty amount give
            // 300.50. Empty amounts are filtered out before the new BigDecimal conversion, and
            // rows in any other state never reach the sum.
            BigDecimal totalAuditAmount = listVO.stream()
                    .filter(x -> ObjectUtil.equals(x.getFlowState(),2))
                    .filter(x -> ObjectUtil.isNotEmpty(x.getContractAmount()))
                    .map(RkContractVerifyListVO::getContractAmount)
                    .map(BigDecimal::new)
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            map.put("totalAuditAmount",totalAuditAmount);
        }
        // putAll overwrites any totalAuditAmount key the service map already holds, so the figure
        // computed here always wins.
        stringObjectMap.putAll(map);
        return ActionResult.success(stringObjectMap);
    }

    /**
     * Converts entities to list rows through JSON, then fills display fields row by row:
     * dictionary names, user names, company names, customer and agent names, overdue arrears and
     * unpaid amount. With isExport false it also looks up the draft task's current handlers and
     * the submitted task's status; export skips both. Each row triggers several service calls, so
     * run time grows with the number of rows.
     */
    private List<RkContractVerifyListVO> appendListVo(List<RkContractVerifyEntity> list,boolean isExport) throws WorkFlowException {
        List<RkContractVerifyListVO> listVO = JsonUtil.getJsonToList(list, RkContractVerifyListVO.class);
        // agent is declared outside the loop and reassigned per row, but it is only read right
        // after being set, so one row never shows another row's agent.
        RkAgentEntity agent = null;
        for (RkContractVerifyListVO vo : listVO) {
            // Many fields are overwritten in place: tax rate, contract type and industry type
            // codes become dictionary names, and user id fields become user names. The returned
            // row therefore no longer holds those raw ids.
            vo.setContractTaxRate(baseDataUtil.getDictName(vo.getContractTaxRate(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            vo.setSalerId(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
            vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            vo.setFinancialAcceptanceUser(baseDataUtil.userSelectValues(vo.getFinancialAcceptanceUser()));
            vo.setSalesSupportUser(baseDataUtil.userSelectValues(vo.getSalesSupportUser()));
            vo.setOpportunityAssistanceUser(baseDataUtil.userSelectValues(vo.getOpportunityAssistanceUser()));
            vo.setProposalProducer(baseDataUtil.userSelectValues(vo.getProposalProducer()));
            vo.setAssistingUser(baseDataUtil.userSelectValues(vo.getAssistingUser()));
            vo.setRegion(vo.getRegionName());
            vo.setIsNeedPayAdvance(vo.getIsNeedPayAdvance());
            vo.setIsStamp(vo.getIsStamp());
            // customerRegion and department take the names stored on the entity at save time, not
            // a fresh lookup.
            vo.setCustomerRegion(vo.getCustomerRegionName());
            vo.setDepartment(vo.getDepartmentTreeName());
            // incomeType may hold several category ids; getNameByIds replaces them with the
            // category names.
            vo.setIncomeType(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
            vo.setIndustryType(baseDataUtil.getDictName(vo.getIndustryType(), "industryType"));
            // masterId is reused to carry the master contract's name; an empty id gives an empty
            // string instead of a lookup.
            vo.setMasterId(ObjectUtil.isEmpty(vo.getMasterId())?"":rkContractService.getById(vo.getMasterId()).getContractName());
            if(StringUtils.isNotEmpty(vo.getCompanyId())){
                // The contracting company is shown by the organization's short name from
                // OrganizeService.getInfo.
                vo.setCompanyName(organizeService.getInfo(vo.getCompanyId()).getShortName());
            }
            // The seller company name is looked up only when it differs from the contracting
            // company. It is read from the organization's propertyJson, parsed as OrganizeCrModel,
            // rather than from the entity's own fields.
            if(StrUtil.isNotEmpty(vo.getSalerCompanyId())&&!StrUtil.equals(vo.getSalerCompanyId(),vo.getCompanyId())){
                OrganizeEntity byId = organizeService.getInfo(vo.getSalerCompanyId());
                if(ObjectUtil.isNotNull(byId)){
                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(byId.getPropertyJson(), OrganizeCrModel.class);
                    vo.setSalerCompanyName(jsonToBean.getShortName());
                }
            }
            // The customer id list only decides whether to look anything up. The names come from
            // the contract-customer link table by record id, and the first comma-separated name
            // becomes the single customerName.
            if(StringUtils.isNotEmpty(vo.getCustomerIds())){
                vo.setCustomerNames(oaContractCustomerService.getCustomerNamesByContractId(vo.getId()));
                vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            }
            // isAgent is compared with the string "1". Agent rows show the agent's name and its
            // agentType dictionary name. Every other row falls back to the customer names in
            // agentName.
            if("1".equals(vo.getIsAgent())){
                if(StringUtils.isNotEmpty(vo.getAgentId())){
                    agent = agentService.getInfo(vo.getAgentId());
                    if(null!=agent){
                        vo.setAgentName(agent.getName());
                        vo.setAgentType(baseDataUtil.getDictName(agent.getType(),"agentType"));
                    }
                }
            }else{
                vo.setAgentName(vo.getCustomerNames());
            }
            // enableMark and specialType keep their codes; their dictionary names go into the
            // separate Desc and Name fields.
            vo.setEnableMarkDesc(baseDataUtil.getDictName(vo.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
            vo.setSpecialTypeName(baseDataUtil.getDictName(vo.getSpecialType(), Constants.SPECIAL_TYPE_DICT));
            // A plan counts as overdue when it has a due date, its return state is not
            // ReturnPlanEnum.END, and today formatted as yyyy-MM-dd sorts after the due date in
            // the same format. Fixed-width formatting makes this string order match calendar
            // order. A plan due today is not yet overdue.
            List<RkContractReturnPlanEntity> planList = contractReturnPlanService.getPlanByContractId(vo.getId());
            List<RkContractReturnPlanEntity> collect = planList.stream().filter(x -> {
                //到期日期早于当前日期且回款未结束
                if(!ObjectUtil.isEmpty(x.getDueDate())&&x.getReturnState()!= ReturnPlanEnum.END.getState()
                        && DateUtil.dateToString(DateUtil.getNowDate(),"yyyy-MM-dd").compareTo(DateUtil.dateToString(x.getDueDate(),"yyyy-MM-dd"))>0){
                    return true;
                }
                return false;
            }).collect(Collectors.toList());
            // Arrears add receivable minus returned for each overdue plan, with an empty returned
            // amount counted as zero. Example: plans of 1000 with 300 returned and 500 with
            // nothing returned give 700 + 500 = 1200. isOverdue becomes 1 as soon as one plan
            // qualifies.
            BigDecimal arrearsAmount = collect.stream()
                    .reduce(BigDecimal.ZERO, (x, y) ->x.add(y.getReceivableAmount().subtract(ObjectUtil.isEmpty(y.getReturnAmount())? BigDecimal.ZERO :y.getReturnAmount()))
                            , BigDecimal::add);
            vo.setArrearsAmount(arrearsAmount);
            vo.setIsOverdue(CollectionUtil.isNotEmpty(collect)?1:0);
            // notReturnAmount is the contract amount minus the returned amount, computed by
            // MathUtils on the row values regardless of due dates.
            vo.setNotReturnAmount(MathUtils.substract(vo.getContractAmount(),vo.getReturnAmount()));

            // The liaison name is only set when the id resolves to a non-empty name, so an unknown
            // id leaves the field as it came from the entity copy.
            if(StrUtil.isNotEmpty(vo.getSalesLiaison())){
                String s = baseDataUtil.userSelectValues(vo.getSalesLiaison());
                if(StrUtil.isNotEmpty(s)){
                    vo.setSalesLiaisonName(s);
                }
            }
            //非导出场景，继续处理
            if(!isExport){
                //查询草稿数据,如果存在草稿加草稿人员
                FlowTaskEntity taskEntity = flowTaskService.getDraftTaskByProcessId(vo.getId());
                //合同数据有草稿，继续查询
                if(ObjectUtil.isNotEmpty(taskEntity)){
                    // Reached only outside export and only when the record has a draft task. The
                    // handlers of the draft's current step are joined as comma-separated ids and
                    // shown as user names in thisStepPerson.
                    FlowTaskNodeEntity flowTaskNodeEntity = flowTaskNodeService.getById(taskEntity.getThisStepId());
                    if(ObjectUtil.isNotEmpty(flowTaskNodeEntity)){
                        //获取该节点的处理人员
                        List<FlowTaskOperatorEntity> operatorList = flowTaskOperatorService.getListByNode(taskEntity.getId(), flowTaskNodeEntity.getId());
                        String result = operatorList.stream().map(FlowTaskOperatorEntity::getHandleId).collect(Collectors.joining(","));
                        String userName = baseDataUtil.userSelectValues(result);
                        vo.setThisStepPerson(userName);
                    }
                }

                //已提交的流程数据
                FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
                // flowState is the submitted task's status, or null when the record has no
                // submitted task. countAmountByPlan counts a row only when this value is 2.
                if (flowTaskEntity != null) {
                    vo.setFlowState(flowTaskEntity.getStatus());
                } else {
                    vo.setFlowState(null);
                }
            }
            // isCrossRegion is turned into a name from the "whether" dictionary for both list and
            // export rows.
            vo.setIsCrossRegion(baseDataUtil.getDictName(vo.getIsCrossRegion(), "whether"));
        }
        return listVO;
    }

    /**
     * Builds the view of one record, keeping most ids in their fields and adding names beside
     * them. Adds payment rows, tax rows, return plan total, plan count and arrears, opportunity
     * names, quotation and profit sheet names, non-standard and internal contract data and
     * purchase plans. Unlike the list, codes such as contract type stay as codes here, with their
     * names in the Desc fields.
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractVerifyInfoVO> info(@PathVariable("id") String id) {
        RkContractVerifyEntity entity = rkContractVerifyService.getInfo(id);
        // The stored department tree is a bracketed, quoted string. Stripping quotes and brackets
        // and splitting on commas turns ["a","b"] into a and b, which become the view's
        // departmentTree list further down.
        String[] split = entity.getDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
        RkContractVerifyInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractVerifyInfoVO.class);
        if(StringUtils.isNotEmpty(vo.getCustomerIds())){
            vo.setCustomerNames(oaContractCustomerService.getCustomerNamesByContractId(vo.getId()));
            vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            vo.setCustomerList(oaContractCustomerService.getListByContractId(vo.getId()));
        }
        // Unlike the list and detail views, a non-agent record leaves agentName unset here.
        if("1".equals(vo.getIsAgent()) && StringUtils.isNotEmpty(vo.getAgentId())){
                RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                if(null != agent){
                    vo.setAgentName(agent.getName());
                }
        }
        vo.setDepartmentTree(Arrays.asList(split));
        //ID转文字
        vo.setSalerName(entity.getSalerName());
        vo.setContractLevel(entity.getContractLevel());
        vo.setContractTypeDesc(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
        // Industry type is resolved with an empty dictionary id here, while the list view uses
        // "industryType".
        vo.setIndustryTypeDesc(baseDataUtil.getDictName(vo.getIndustryType(), ""));
        vo.setIncomeTypeDesc(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
        vo.setIncomeTypeName(vo.getIncomeTypeDesc());
        vo.setRegionName(entity.getRegionName());
        vo.setDepartmentName(entity.getDepartmentTreeName());
        vo.setIsNeedPayAdvance(entity.getIsNeedPayAdvance());
        vo.setIsStamp(entity.getIsStamp());
        vo.setIsSubcontract(entity.getIsSubcontract());
        vo.setProfitAmount(entity.getProfitAmount());
        //归档情况
        if(!ObjectUtil.isEmpty(vo.getIsArchived())&&StrUtil.equals(vo.getIsArchived(),"1")){
            vo.setArchivedLocation(baseDataUtil.getDictName(vo.getArchivedLocation(), Constants.ARCHIVELOCATION_DICT_ID));
            vo.setArchivedBy(baseDataUtil.userSelectValueNoAccount(vo.getArchivedBy()));
        }
        // creatorUserId is overwritten with the creator's name.
        vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));

        //回款
        List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
        // Payment and tax rows are copied to their view types through JSON with no further
        // translation.
        List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
        vo.setPaymentList(jsonToList);
        //税率
        List<RkContractTaxEntity> rkContractTaxEntities = contractTaxService.listByContractId(id);
        List<RkContractTaxInfoVO> jsonToList1 = JsonUtil.getJsonToList(rkContractTaxEntities, RkContractTaxInfoVO.class);
        vo.setTaxList(jsonToList1);
        //查询回款计划，赋值
        List<RkContractReturnPlanEntity> planList = contractReturnPlanService.getPlanByContractId(vo.getId());
        // planTotalAmount sums the receivable amounts of all plans. It is only set when plans
        // exist, so a contract without plans leaves it unset rather than zero, while planNum is
        // set either way.
        if(CollectionUtil.isNotEmpty(planList)){
            BigDecimal bigDecimal = planList.stream().map(RkContractReturnPlanEntity::getReceivableAmount).reduce(BigDecimal::add).get();
            vo.setPlanTotalAmount(bigDecimal);
        }
        vo.setPlanNum(planList.size());
        // Same overdue rule as appendListVo: a due date is present, the plan has not ended, and
        // the due date is strictly before today by yyyy-MM-dd comparison.
        List<RkContractReturnPlanEntity> collect = planList.stream().filter(x -> {
            //到期日期早于当前日期且回款未结束
            if(!ObjectUtil.isEmpty(x.getDueDate())&&x.getReturnState()!= ReturnPlanEnum.END.getState()
                    && DateUtil.dateToString(DateUtil.getNowDate(),"yyyy-MM-dd").compareTo(DateUtil.dateToString(x.getDueDate(),"yyyy-MM-dd"))>0){
                return true;
            }
            return false;
        }).collect(Collectors.toList());
        BigDecimal arrearsAmount = collect.stream()
                .reduce(BigDecimal.ZERO, (x, y) ->x.add(y.getReceivableAmount().subtract(ObjectUtil.isEmpty(y.getReturnAmount())? BigDecimal.ZERO :y.getReturnAmount()))
                        , BigDecimal::add);
        vo.setArrearsAmount(arrearsAmount);
        vo.setIsOverdue(CollectionUtil.isNotEmpty(collect)?1:0);

        //查询商机名
        if(StringUtils.isNotEmpty(entity.getOpportunityId())){
            List<String> idList = Arrays.asList(entity.getOpportunityId().split(","));
            QueryWrapper<RkProjectReportingEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(RkProjectReportingEntity::getId,idList);
            List<RkProjectReportingEntity> reportingList = rkProjectReportingService.list(queryWrapper);
            if(CollectionUtil.isNotEmpty(reportingList)){
                String opportunityName = reportingList.stream().map(RkProjectReportingEntity::getReportingProject).collect(Collectors.joining(","));
                vo.setOpportunityName(opportunityName);
            }
        }
        // The quotation display name is prefix-user. The prefix is the quotation's serial number,
        // or else the name of the customer on the quotation's opportunity; the user part is the
        // quotation user's name. Example: serial "Q1" with user name "U" gives "Q1-U".
        String quotationPrefix = "";
        if(StringUtils.isNotEmpty(entity.getQuotationId())){
            SaleQuotationEntity quotation = saleQuotationService.getInfo(entity.getQuotationId());
            if(null != quotation){
                if(StringUtils.isNotEmpty(quotation.getSerialNumber())){
                    quotationPrefix = quotation.getSerialNumber();
                }else{
                    RkProjectReportingEntity reporting = rkProjectReportingService.getInfo(quotation.getOpportunityId());
                    if(StringUtils.isNotEmpty(reporting.getCustomerId())){
                    CrmCustomerEntity customer = crmCustomerService.getInfo(reporting.getCustomerId());
                        if(null != customer){
                            quotationPrefix = customer.getName();
                        }
                    }
                }
                String userSelectValue = baseDataUtil.userSelectValue(quotation.getQuotationUser());
                String quotationName = quotationPrefix+"-"+userSelectValue;
                vo.setQuotationName(quotationName);
            }
        }
        //查询利润测算表
        if(StringUtils.isNotEmpty(entity.getQuotationProfitId())){
            SaleQuotationProfitEntity profit = saleQuotationProfitService.getInfo(entity.getQuotationProfitId());
            if(null != profit){
                String userSelectValue = baseDataUtil.userSelectValue(profit.getSaleId());
                vo.setQuotationProfitName(quotationPrefix+"-"+userSelectValue);
            }
        }
        //非标合同
        if(StringUtils.isNotEmpty(vo.getNoContractId())){
            SaleNoContractEntity noContract = saleNoContractService.getInfo(vo.getNoContractId());
            if(null != noContract){
                vo.setNoContractName(noContract.getContractName());
                vo.setNoContractAssociationId(noContract.getContractId());
            }
        }
        //内部合同
        if(StringUtils.isNotEmpty(vo.getInternalContractId())){
            //查询内部合同信息
            Map<String, Object> temp = oaContractInternalCrmService.getInfoById(vo.getInternalContractId());
            // The internal contract map is converted to OaContractInternalTransactionInfo to fill
            // the service department manager and the applying user; an empty map leaves both
            // unset.
            if(ObjectUtil.isNotEmpty(temp)){
                OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp, OaContractInternalTransactionInfo.class);
                vo.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());
                vo.setInternalContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());
            }
        }
        // partyB is resolved against the ContractInternalTransactionSignSubject dictionary whether
        // or not an internal contract is linked.
        vo.setPartyBName(baseDataUtil.getDictName(vo.getPartyB(),"ContractInternalTransactionSignSubject"));
        //采购计划
        List<OaContractPurchasePlanEntity> purchasePlanList = oaContractPurchasePlanService.getPlanListByContractId(id);
        //非标合同查采购计划
        if(StrUtil.isNotEmpty(vo.getNoContractId())){
            // Purchase plans stored under this record are returned together with those of the
            // linked non-standard contract, which are converted to the same entity type and
            // appended to the list the service returned.
            List<OaPurchasePlanEntity> detailList = oaPurchasePlanService.getByNoContractId(vo.getNoContractId());
            if(CollectionUtil.isNotEmpty(detailList)){
                purchasePlanList.addAll(JsonUtil.getJsonToList(detailList,OaContractPurchasePlanEntity.class));
            }
        }
        vo.setPurchasePlanList(purchasePlanList);
        return ActionResult.success(vo);
    }

    /**
     * Shared monitor for create and update. Holding it while a record is checked and saved stops
     * two requests on this controller instance from interleaving the contract code uniqueness
     * check and the write. The empty array serves only as the lock object.
     */
    private final Object lock = new Object[0];

    /**
     * Turns stored codes into display text through getDictName, userSelectValue, userSelectValues,
     * userSelectValueNoAccount, comSelectValues and provinceData.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Supplies the temporary file folder and the file storage type used by the Excel export.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * Gives the current user's info: the organization id used as the default company and the user
     * id embedded in download links.
     */
    @Autowired
    private UserProvider userProvider ;

    @Autowired
    private RkContractVerifyService rkContractVerifyService;
    @Autowired
    private UserService userService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private RkContractCollectionRecordService contractCollectionRecordService;
    @Autowired
    private RkContractInvoiceService contractInvoiceService;
    /**
     * Return plans per contract, the source of every overdue flag and arrears figure in this
     * controller.
     */
    @Autowired
    private RkContractReturnPlanService contractReturnPlanService;
    @Autowired
    private RoleUtils roleUtils;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private RkAgentService agentService;
    @Autowired
    private RkContractPaymentService contractPaymentService;
    @Autowired
    private RkContractTaxService contractTaxService;
    @Autowired
    private RkContractProductService contractProductService;
    @Autowired
    private RkAttachmentService attachmentService;
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    @Autowired
    private SaleQuotationService saleQuotationService;
    @Autowired
    private SaleQuotationProfitService saleQuotationProfitService;
    @Autowired
    private SaleNoContractService saleNoContractService;
    /**
     * Finds draft tasks for list rows; submitted tasks are looked up through FlowUtil instead.
     */
    @Autowired
    private FlowTaskService flowTaskService;
    @Autowired
    private FlowTaskNodeService flowTaskNodeService;
    @Autowired
    private FlowTaskOperatorService flowTaskOperatorService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private OaContractCustomerService oaContractCustomerService;
    @Autowired
    private OaContractInternalCrmService oaContractInternalCrmService;
    private CrmFileController crmFileController;
    @Autowired
    private OaContractPurchasePlanService oaContractPurchasePlanService;
    @Autowired
    private OaPurchasePlanService oaPurchasePlanService;


    @PostMapping
    @RepeatSubmit(interval = 10000)
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkContractVerifyCrForm rkContractVerifyCrForm)  throws DataException, WorkFlowException {
        synchronized (lock){
            // Default workflow engine id, replaced by the form's flowId when one is given.
            String flowEngineId = "471650562752905285";
            if(StrUtil.isNotBlank(rkContractVerifyCrForm.getFlowId())){
                flowEngineId = rkContractVerifyCrForm.getFlowId();
            }
            // mainId is generated up front so the main record and every child row (taxes,
            // payments, products, attachments, purchase plans, customer links) share it before
            // anything is saved.
            String mainId = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            String organizeId = userInfo.getOrganizeId();
            // The contracting company defaults to the caller's organization and is written back to
            // the form, so the entity and the workflow data both carry it.
            if(StrUtil.isNotBlank(rkContractVerifyCrForm.getCompanyId())){
                organizeId = rkContractVerifyCrForm.getCompanyId();
            }
            rkContractVerifyCrForm.setCompanyId(organizeId);
            //负责联系人
            if(StrUtil.isNotBlank(rkContractVerifyCrForm.getSalesLiaison())){
                rkContractVerifyCrForm.setSalesLiaisonName(baseDataUtil.userSelectValues(rkContractVerifyCrForm.getSalesLiaison()));
                UserEntity byId = userService.getById(rkContractVerifyCrForm.getSalesLiaison());
                rkContractVerifyCrForm.setLiaisonDepartment(byId.getOrganizeId());
                rkContractVerifyCrForm.setLiaisonCompany(userService.getUserCompany(rkContractVerifyCrForm.getSalesLiaison()));
            }
            // The seller company's directly-under company is looked up and its parent id stored as
            // the platform company. isDepartLeader is "1" when any user has the seller as manager,
            // else "2".
            OrganizeEntity directlyUnderCompanyById = organizeService.getDirectlyUnderCompanyById(rkContractVerifyCrForm.getSalerCompanyId());
            rkContractVerifyCrForm.setSalerPlatFormCompanyId(directlyUnderCompanyById.getParentId());
            rkContractVerifyCrForm.setIsDepartLeader(isLeader(rkContractVerifyCrForm.getSalerId()));
            RkContractVerifyEntity entity = JsonUtil.getJsonToBean(rkContractVerifyCrForm, RkContractVerifyEntity.class);
            entity.setId(mainId);
            // After quotes and brackets are stripped, the first id of the department tree becomes
            // departmentOne and the last becomes department, each with its name. Example:
            // ["a","b","c"] gives departmentOne a and department c; a single id fills both.
            if(!ObjectUtil.isEmpty(entity.getDepartmentTree())){
                String[] split = entity.getDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
                if(split.length > 0){
                    entity.setDepartmentTreeName(baseDataUtil.comSelectValues(entity.getDepartmentTree()));
                    entity.setDepartmentOne(split[0]);
                    entity.setDepartmentOneName(baseDataUtil.comSelectValues(entity.getDepartmentOne()));
                    entity.setDepartment(split[split.length-1]);
                    entity.setDepartmentName(baseDataUtil.comSelectValues(entity.getDepartment()));
                }
            }
            // enableMark and contractLevel are replaced by their dictionary names before saving,
            // so those columns store names. stampTypeName is added beside the stamp type code,
            // which is kept.
            entity.setEnableMark(baseDataUtil.getDictName(entity.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
            if(ObjectUtil.isNotEmpty(entity.getIsStampType())){
                entity.setStampTypeName(baseDataUtil.getDictName(entity.getIsStampType(), Constants.STAMP_TYPE_DICT_ID));
            }
            //合同级别
            entity.setContractLevel(baseDataUtil.getDictName(entity.getContractLevel(), Constants.CONTRACT_LEVEL_DICT_ID));
            //存储客户地址
            if(StringUtils.isNotEmpty(rkContractVerifyCrForm.getCustomerAddress())){
                // The customer address path is split the same way. Its first three parts fill
                // region, province and city with their names, and customerAddressName is resolved
                // from the whole raw string, so any further parts show up only there.
                String[] split = rkContractVerifyCrForm.getCustomerAddress().replace("\"", "").replace("[", "")
                        .replace("]", "").split(",");
                for (int i = 0; i < split.length; i++) {
                    if(i == 0){
                        entity.setCustomerRegion(split[0]);
                        entity.setCustomerRegionName(baseDataUtil.provinceData(entity.getCustomerRegion()));
                    } else if(i== 1){
                        entity.setCustomerProv(split[1]);
                        entity.setCustomerProvName(baseDataUtil.provinceData(entity.getCustomerProv()));
                    } else if(i== 2){
                        entity.setCustomerCity(split[2]);
                        entity.setCustomerCityName(baseDataUtil.provinceData(entity.getCustomerCity()));
                    }
                }
                entity.setCustomerAddressName(baseDataUtil.provinceData(rkContractVerifyCrForm.getCustomerAddress()));
            }
            // A contract code is generated only when none was given, the request submits rather
            // than drafts, autoContractCode is true, and the company id is the literal "9". A null
            // autoContractCode skips generation instead of failing.
            if(StringUtils.isEmpty(rkContractVerifyCrForm.getContractCode())
                    && rkContractVerifyCrForm.getStatus()!=0 && null!= rkContractVerifyCrForm.getAutoContractCode()
                    &&rkContractVerifyCrForm.getAutoContractCode() && "9".equals(entity.getCompanyId())){
                entity.setContractCode(BillCustomizeUtils.getMJContractBill());
            }
            //合同编号校验
            if(ObjectUtil.isNotEmpty(rkContractVerifyCrForm.getContractCode())){
                //校验合同编号唯一性
                List<RkContractVerifyEntity> listByCode = rkContractVerifyService.getListByCode(rkContractVerifyCrForm.getContractCode());
                // Any existing record with the requested code rejects the create. This check and
                // its early return come before any write, so there is nothing to undo. A generated
                // code is not checked here, because the form's code is empty in that case.
                if(CollectionUtil.isNotEmpty(listByCode)){
                    return ActionResult.fail("合同编号已存在");
                }
            }

            // Customer links are written at once, before the existence check below, which is why
            // that check has to run inside the transaction.
            if(StringUtils.isNotEmpty(entity.getCustomerIds())){
                oaContractCustomerService.insertListByCustomerIds(entity.getId(),entity.getCustomerIds());
            }
            // With isAgent equal to 1, agentIds takes agentId. Otherwise the single and multiple
            // customer ids are copied into the agent id fields.
            if(ObjectUtil.equals(entity.getIsAgent(),1)){
                entity.setAgentIds(entity.getAgentId());
            } else{
                entity.setAgentId(entity.getCustomerId());
                entity.setAgentIds(entity.getCustomerIds());
            }
            // 提交时判断合同是否存在
            if(rkContractVerifyCrForm.getStatus()!=0){
                //判断数据库中是否有此合同
                RkContractEntity contractEntity = new RkContractEntity();
                // On submit, the entity's matching properties are copied into an RkContractEntity,
                // and rkContractService.checkContractIsExist decides whether an equal contract
                // already exists; if so, the DataException aborts the request.
                BeanUtils.copyProperties(entity, contractEntity);
                if(rkContractService.checkContractIsExist(contractEntity)){
                    throw new DataException("合同已存在！");
                }
            }
            // The main record is saved here. The form then receives derived values such as
            // department names, stamp type name and contract level, because saveOrSubmit passes
            // the form, not the entity, to the workflow.
            rkContractVerifyService.save(entity);
            //赋值属性返回流程
            rkContractVerifyCrForm.setDepartmentName(entity.getDepartmentName());
            rkContractVerifyCrForm.setSalerId(entity.getSalerId());
            rkContractVerifyCrForm.setDepartmentOneName(entity.getDepartmentOneName());
            rkContractVerifyCrForm.setStampTypeName(entity.getStampTypeName());
            rkContractVerifyCrForm.setIsStampType(entity.getIsStampType());
            rkContractVerifyCrForm.setIsStamp(entity.getIsStamp());
            rkContractVerifyCrForm.setContractLevel(entity.getContractLevel());
            rkContractVerifyCrForm.setContractAmount(entity.getContractAmount());
            //保存税率
            if(CollectionUtil.isNotEmpty(rkContractVerifyCrForm.getTaxList())){
                List<RkContractTaxEntity> jsonToList = JsonUtil.getJsonToList(rkContractVerifyCrForm.getTaxList(), RkContractTaxEntity.class);
                jsonToList.stream().forEach(tax->{
                    tax.setContractId(mainId);
                    tax.setId(RandomUtil.uuId());
                });
                // Tax rows get fresh ids and the new record id, and are saved only when the form
                // lists any.
                contractTaxService.saveBatch(jsonToList);
            }
            //保存回款计划
            List<RkContractPaymentVO> paymentList = rkContractVerifyCrForm.getPaymentList();
            // Receivable amount per payment row is contract amount times payment ratio divided by
            // 100, to two decimals, through MathUtils string arithmetic. Example: 10000 with ratio
            // 30 gives 3000.00. Rows missing either value keep whatever receivable amount they
            // arrived with.
            List<RkContractPaymentEntity> jsonToList = JsonUtil.getJsonToList(paymentList, RkContractPaymentEntity.class);
            jsonToList.stream().forEach(payment->{
                payment.setContractId(entity.getId());
                payment.setId(RandomUtil.uuId());
                //保存回款计划时计算预计回款金额
                if(!ObjectUtil.isEmpty(entity.getContractAmount()) && !ObjectUtil.isEmpty(payment.getPaymentRatio())){
                    String multiply = MathUtils.multiply(entity.getContractAmount()+"", payment.getPaymentRatio()+"");
                    String divide = MathUtils.divide(multiply, "100", 2);
                    payment.setReceivableAmount(MathUtils.toBigDecimal(divide));
                }
            });
            contractPaymentService.saveBatch(jsonToList);

            //保存产品信息
            List<RkContractProductCrForm> productList = rkContractVerifyCrForm.getProductList();
            // Products and attachments are stamped with the record id on the form objects before
            // JSON conversion, so the copied entities carry it; attachments are also marked with
            // AttachmentTypeEnum.CONTRACT_TYPE.
            productList.stream().forEach(product->{
                product.setContractId(mainId);
            });
            List<RkContractProductEntity> productEntityList = JsonUtil.getJsonToList(productList, RkContractProductEntity.class);
            contractProductService.saveBatch(productEntityList);

            //保存附件信息
            List<RkAttachmentCrForm> attachmentList = rkContractVerifyCrForm.getAttachmentList();
            attachmentList.stream().forEach(attach->{
                attach.setContractId(mainId);
                attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
            });
            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
            attachmentService.saveBatch(attachmentEntityList);
            //内部合同
            if(StringUtils.isNotEmpty(rkContractVerifyCrForm.getInternalContractId())){
                //查询内部合同信息
                Map<String, Object> temp = oaContractInternalCrmService.getInfoById(rkContractVerifyCrForm.getInternalContractId());
                // Internal contract details are copied onto the form only, so they reach the
                // workflow data; the entity was already saved without them.
                if(ObjectUtil.isNotEmpty(temp)){
                    OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp, OaContractInternalTransactionInfo.class);
                    rkContractVerifyCrForm.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());
                    rkContractVerifyCrForm.setInternalContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());
                }
            }
            //保存采购计划
            List<OaContractPurchasePlanEntity> purchasePlanList = rkContractVerifyCrForm.getPurchasePlanList();
            // Every purchase plan gets the record id, but only plans without a noContractId are
            // saved, with a new id and the contract's company, code, name, customer and seller.
            // Plans that carry a noContractId are not saved here.
            if(ObjectUtil.isNotEmpty(purchasePlanList)){
                for(OaContractPurchasePlanEntity p:  purchasePlanList){
                    p.setContractId(mainId);
                    if(StrUtil.isEmpty(p.getNoContractId())){
                        p.setId(RandomUtil.uuId());
                        p.setCompanyId(rkContractVerifyCrForm.getSalerCompanyId());
                        p.setContractCode(rkContractVerifyCrForm.getContractCode());
                        p.setContractName(rkContractVerifyCrForm.getContractName());
                        p.setCustomerId(rkContractVerifyCrForm.getCustomerId());
                        p.setSalerId(rkContractVerifyCrForm.getSalerId());
                        oaContractPurchasePlanService.save(p);
                    }
                }
            }

            // The workflow title is the agent name and contract name joined by "-" for an agent
            // contract whose agent is found, else just the contract name. Example: agent "A" and
            // contract "C" give "A-C".
            String flowTitle = "";
            if(ObjectUtil.equals(rkContractVerifyCrForm.getIsAgent(),1) && StringUtils.isNotEmpty(rkContractVerifyCrForm.getAgentId())){
                RkAgentEntity agent = agentService.getInfo(rkContractVerifyCrForm.getAgentId());
                if(null != agent){
                    flowTitle = agent.getName();
                }
            }

            if(StringUtils.isNotEmpty(flowTitle)){
                flowTitle = flowTitle + "-";
            }
            flowTitle = flowTitle + rkContractVerifyCrForm.getContractName();
            // Hands task id, engine id, template id, record id, the enriched form and the status
            // to the workflow; status 0 drafts and other values submit.
            FlowUtil.saveOrSubmit(rkContractVerifyCrForm.getTaskId(),flowEngineId,rkContractVerifyCrForm.getTemplateId(),mainId, rkContractVerifyCrForm,rkContractVerifyCrForm.getStatus(),flowTitle);
            if (rkContractVerifyCrForm.getStatus() == 0) {
                return ActionResult.success(CrmReminderEnum.TS.getType());
            } else {
                return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
            }
        }
    }

    /**
     * 模板下载
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // Returns a download link for a fixed template file name; the encrypted part is the user
        // id, file name and "Temporary" joined with "#". If building the link throws, the error is
        // logged and a view without a url is still returned as success.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" +  "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出合同列表
     * @param rkContractVerifyPaginationExportModel
     * @return
     * @throws WorkFlowException
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkContractVerifyPaginationExportModel rkContractVerifyPaginationExportModel)
            throws IOException, WorkFlowException {
        // selectKey lists column keys separated by commas; an empty value rejects the export
        // before any query runs.
        if(StringUtil.isEmpty(rkContractVerifyPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        //获取导出的数据
        RkContractVerifyPagination rkContractVerifyPagination = JsonUtil.getJsonToBean(rkContractVerifyPaginationExportModel, RkContractVerifyPagination.class);
        // The export model is copied into a pagination object, rows come from getTypeList filtered
        // by dataType, and they are enriched with isExport true, which skips the draft handler and
        // flow state lookups.
        List<RkContractVerifyEntity> list = rkContractVerifyService.getTypeList(rkContractVerifyPagination, rkContractVerifyPaginationExportModel.getDataType());
        List<RkContractVerifyListVO> listVO =appendListVo(list,true);
        //组装字段
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Rows are serialized with dates formatted as yyyy-MM-dd HH:mm:ss and read back as maps,
        // so each cell holds the text form of the field.
        String[] keys = !StringUtil
                .isEmpty(rkContractVerifyPaginationExportModel.getSelectKey()) ? rkContractVerifyPaginationExportModel.getSelectKey().split(",") : new String[] {};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own failures and leaves the url empty; that empty url is
        // turned into the failure reply here.
        if(StrUtil.isEmpty(vo.getUrl())){
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 定义导出字段并生成Excel文件
     * @param path
     * @param list
     * @param keys
     * @param userInfo
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Builds Excel columns from the requested keys, writes the workbook to the configured
        // temporary folder, uploads it and returns its name and link. Eight keys map to columns,
        // any other key is ignored, and column order follows the order of the keys. Any exception
        // is logged and a DownloadVO without name or url is returned.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<ExcelExportEntity>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key){
                    case "contractName" :
                        entitys.add(new ExcelExportEntity("合同名称","contractName"));
                        break;
                    case "masterId" :
                        entitys.add(new ExcelExportEntity("合同编号","masterId"));
                        break;
                    case "contractTypeName" :
                        entitys.add(new ExcelExportEntity("合同类型","contractTypeName"));
                        break;
                    case "specialTypeName" :
                        entitys.add(new ExcelExportEntity("特殊合同","specialTypeName"));
                        break;
                    case "contractAmount" :
                        entitys.add(new ExcelExportEntity("合同总金额","contractAmount"));
                        break;
                    case "isNeedPayAdvance" :
                        entitys.add(new ExcelExportEntity("是否需要垫资","isNeedPayAdvance"));
                        break;
                    case "departmentName" :
                        entitys.add(new ExcelExportEntity("部门名称","departmentName"));
                        break;
                    case "isCrossRegion" :
                        entitys.add(new ExcelExportEntity("是否跨区域","isCrossRegion"));
                        break;
                    default:
                        break;
                }
            }
        }
        // The sheet is named "表单信息" and the XSSF type produces an .xlsx workbook, matching the
        // file extension below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // Without any recognized column, the blank workbook gets one empty sheet so a
                // readable file is still written.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name is a fixed prefix, today's date as yyyyMMdd, "_" and a uuid, so
                // two exports on the same day get different files.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_"  + RandomUtil.uuId() + ".xlsx";
                String fileName =  configValueUtil.getTemporaryFilePath()+name;
                // The workbook is written to the local file, then uploaded under "temporary" with
                // the configured storage type; name and url are set only after both succeed, so a
                // failure in either leaves them empty.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                // Closing in finally releases the workbook whether or not writing and uploading
                // succeeded.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * Deletes records given as comma-separated ids. A record with no submitted workflow task is
     * deleted; one whose task is a draft (status 0) has its workflow data removed first; any other
     * status is skipped without notice, as is an id whose draft removal throws. The reply fails
     * only when no id was eligible, so a partly skipped batch still reports success.
     */
    @DeleteMapping("/batchRemove/{ids}")
    @DSTransactional
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        String[] idList = ids.split(",");
        List<String> allIdList = Arrays.asList(idList);
        // Collects the ids to delete; the initial capacity of 20 only sizes the list and does not
        // cap it.
        List<String> columnIdList = new ArrayList<>(20);
        int i = 0;
        for (String allId : allIdList) {
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(allId, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            if (taskEntity == null) {
                columnIdList.add(allId);
                continue;
            }
            // Status 0 marks a draft, the only submitted state that may still be deleted.
            if (taskEntity.getStatus().equals(0)) {  //草稿
                try {
                    FlowUtil.deleteByProcessId(allId);
                    columnIdList.add(allId);
                    i++;
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                }
            }
        }
        // removeByIds runs before the reply is chosen, with whatever ids were collected.
        rkContractVerifyService.removeByIds(columnIdList);
        if (i == 0 && columnIdList.size() == 0) {
            return ActionResult.fail("流程已发起，无法删除");
        } else {
            return ActionResult.success("删除成功");
        }
    }

    /**
     * Full read-only detail view. Most code fields are replaced by names, and when several tax
     * rates apply, the rate fields list tax names from the tax rows. It also adds customer, agent,
     * archive, promotion, signer and invoice type names, arrears, payment and tax rows,
     * opportunity, quotation, bidding and signing status, non-standard and internal contract data
     * and purchase plans.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkContractVerifyInfoVO> detailInfo(@PathVariable("id") String id) {
        //获取保存的合同信息
        RkContractVerifyEntity entity = rkContractVerifyService.getInfo(id);
        RkContractVerifyInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractVerifyInfoVO.class);
        vo.setSalerName(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
        vo.setContractTaxRate(baseDataUtil.getDictName(vo.getContractTaxRate(), Constants.CONTRACT_TAX_RATE_DICT_ID));
        vo.setCostTaxRate(baseDataUtil.getDictName(vo.getCostTaxRate(), Constants.CONTRACT_TAX_RATE_DICT_ID));
        vo.setContractType(baseDataUtil.getDictName(vo.getContractType(),Constants.CONTRACT_TYPE_DICT_ID));
        vo.setIsStampType( baseDataUtil.getDictName(vo.getIsStampType(), Constants.STAMP_TYPE_DICT_ID));
        vo.setPaymentMethodType(baseDataUtil.getDictName(vo.getPaymentMethodType(), Constants.PAYMENT_METHOD_TYPE));
        vo.setIndustryType(baseDataUtil.getDictName(vo.getIndustryType(), Constants.INDUSTRY_TYPE));
        vo.setIncomeTypeName(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
        vo.setContractTypeDesc(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
        vo.setContractLevelName(baseDataUtil.getDictName(vo.getContractLevel(), Constants.CONTRACT_LEVEL_DICT_ID));
        vo.setFinancialAcceptanceUser(baseDataUtil.userSelectValues(vo.getFinancialAcceptanceUser()));
        vo.setSalesSupportUser(baseDataUtil.userSelectValues(vo.getSalesSupportUser()));
        vo.setOpportunityAssistanceUser(baseDataUtil.userSelectValues(vo.getOpportunityAssistanceUser()));
        vo.setProposalProducer(baseDataUtil.userSelectValues(vo.getProposalProducer()));
        vo.setAssistingUser( baseDataUtil.userSelectValues(vo.getAssistingUser()));
        // The stored address name is preferred and is resolved from the raw address only when
        // empty. region is resolved here through provinceData, whereas info uses the stored
        // regionName.
        if(StringUtils.isEmpty(vo.getCustomerAddressName())){
            vo.setCustomerAddressName(baseDataUtil.provinceData(vo.getCustomerAddress()));
        }
        vo.setRegion(baseDataUtil.provinceData(vo.getRegion()));
        vo.setDepartment(entity.getDepartmentTreeName());
        if(StringUtils.isNotEmpty(vo.getCustomerIds())){
            vo.setCustomerNames(oaContractCustomerService.getCustomerNamesByContractId(vo.getId()));
            vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            vo.setCustomerList(oaContractCustomerService.getListByContractId(vo.getId()));
        }
        if("1".equals(vo.getIsAgent())){
                if(StringUtils.isNotEmpty(vo.getAgentId())){
                    RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                    if(null != agent){
                        vo.setAgentName(agent.getName());
                        vo.setAgentType(baseDataUtil.getDictName(agent.getType(),"agentType"));
                    }
                }
        }else{
            vo.setAgentName(vo.getCustomerNames());
        }
        // As in the list, masterId carries the master contract's name, or an empty string when
        // there is none.
        vo.setMasterId(ObjectUtil.isEmpty(vo.getMasterId())?"":rkContractService.getById(vo.getMasterId()).getContractName());
        vo.setEnableMarkDesc(baseDataUtil.getDictName(vo.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
        vo.setCustomerRegion(entity.getCustomerRegionName());
        //归档
        vo.setArchivedByDesc(baseDataUtil.userSelectValueNoAccount(vo.getArchivedBy()));
        vo.setArchivedLocationDesc(baseDataUtil.getDictName(vo.getArchivedLocation(),""));
        vo.setPromotionTypeName(baseDataUtil.getDictName(vo.getPromotionType(), "promotionType"));
        vo.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        vo.setSignUserName(baseDataUtil.userSelectValues(vo.getSignUserId()));
        vo.setInvoiceTypeName(baseDataUtil.getDictName(vo.getInvoiceType(),"contractInvoiceType"));
        //查询回款计划，赋值
        List<RkContractReturnPlanEntity> planList = contractReturnPlanService.getPlanByContractId(vo.getId());
        // planNum counts all plans and arrears follow the same overdue rule as the list, but this
        // view does not set isOverdue.
        vo.setPlanNum(planList.size());
        List<RkContractReturnPlanEntity> collect = planList.stream().filter(x -> {
            //到期日期早于当前日期且回款未结束
            if(!ObjectUtil.isEmpty(x.getDueDate())&&x.getReturnState()!= ReturnPlanEnum.END.getState()
                    && DateUtil.dateToString(DateUtil.getNowDate(),"yyyy-MM-dd").compareTo(DateUtil.dateToString(x.getDueDate(),"yyyy-MM-dd"))>0){
                return true;
            }
            return false;
        }).collect(Collectors.toList());
        BigDecimal arrearsAmount = collect.stream()
                .reduce(BigDecimal.ZERO, (x, y) ->x.add(y.getReceivableAmount().subtract(ObjectUtil.isEmpty(y.getReturnAmount())? BigDecimal.ZERO :y.getReturnAmount()))
                        , BigDecimal::add);
        vo.setArrearsAmount(arrearsAmount);

        //回款
        List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
        List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
        vo.setPaymentList(jsonToList);
        //税率
        List<RkContractTaxEntity> rkContractTaxEntities = contractTaxService.listByContractId(id);
        List<RkContractTaxInfoVO> jsonToList1 = JsonUtil.getJsonToList(rkContractTaxEntities, RkContractTaxInfoVO.class);
        vo.setTaxList(jsonToList1);
        // With isMoreTax 1, contractTaxRate becomes the joined names of tax rows whose type is not
        // "cost"; with costIsMoreTax 1, costTaxRate becomes the joined names of the "cost" rows.
        // Example: rows (sale, T1), (cost, T2), (sale, T3) give contractTaxRate "T1,T3" and
        // costTaxRate "T2".
        if(vo.getIsMoreTax()!=null && vo.getIsMoreTax() == 1 && CollectionUtil.isNotEmpty(jsonToList1)){
            String collect1 = jsonToList1.stream().filter(i-> !i.getTaxType().equals("cost")).map(RkContractTaxInfoVO::getTaxName).collect(Collectors.joining(","));
            vo.setContractTaxRate(collect1);
        }
        if(vo.getCostIsMoreTax()!=null && vo.getCostIsMoreTax() == 1 && CollectionUtil.isNotEmpty(jsonToList1)){
            String collect1 = jsonToList1.stream().filter(i-> i.getTaxType().equals("cost")).map(RkContractTaxInfoVO::getTaxName).collect(Collectors.joining(","));
            vo.setCostTaxRate(collect1);
        }
        //查询商机名
        if(StringUtils.isNotEmpty(entity.getOpportunityId())){
            List<String> idList = Arrays.asList(entity.getOpportunityId().split(","));
            QueryWrapper<RkProjectReportingEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(RkProjectReportingEntity::getId,idList);
            List<RkProjectReportingEntity> reportingList = rkProjectReportingService.list(queryWrapper);
            if(CollectionUtil.isNotEmpty(reportingList)){
                String opportunityName = reportingList.stream().map(RkProjectReportingEntity::getReportingProject).collect(Collectors.joining(","));
                vo.setOpportunityName(opportunityName);
            }
        }
        String quotationPrefix = "";
        if(StringUtils.isNotEmpty(entity.getQuotationId())){
            SaleQuotationEntity quotation = saleQuotationService.getInfo(entity.getQuotationId());
            if(null != quotation){
                if(StringUtils.isNotEmpty(quotation.getSerialNumber())){
                    quotationPrefix = quotation.getSerialNumber();
                }else{
                    RkProjectReportingEntity reporting = rkProjectReportingService.getInfo(quotation.getOpportunityId());
                    if(StringUtils.isNotEmpty(reporting.getCustomerId())){
                    CrmCustomerEntity customer = crmCustomerService.getInfo(reporting.getCustomerId());
                        if(null != customer){
                            quotationPrefix = customer.getName();
                        }
                    }
                }
                String userSelectValue = baseDataUtil.userSelectValue(quotation.getQuotationUser());
                String quotationName = quotationPrefix+"-"+userSelectValue;
                vo.setQuotationName(quotationName);
            }
        }
        //查询利润测算表
        if(StringUtils.isNotEmpty(entity.getQuotationProfitId())){
            SaleQuotationProfitEntity profit = saleQuotationProfitService.getInfo(entity.getQuotationProfitId());
            if(null != profit){
                String userSelectValue = baseDataUtil.userSelectValue(profit.getSaleId());
                vo.setQuotationProfitName(quotationPrefix+"-"+userSelectValue);
            }
        }
        // Bidding status and signing status are shown by their dictionary names; the codes stay in
        // their own fields.
        vo.setBiddingStatusName(baseDataUtil.getDictName(entity.getBiddingStatus(), "biddingStatus"));
        vo.setContractSigningStatusName(baseDataUtil.getDictName(entity.getContractSigningStatus(), "contractSigningStatus"));
        //非标合同
        if(StringUtils.isNotEmpty(vo.getNoContractId())){
            SaleNoContractEntity noContract = saleNoContractService.getInfo(vo.getNoContractId());
            if(null != noContract){
                vo.setNoContractName(noContract.getContractName());
                vo.setNoContractAssociationId(noContract.getContractId());
            }
        }
        //内部合同
        if(StringUtils.isNotEmpty(vo.getInternalContractId())){
            //查询内部合同信息
            Map<String, Object> temp = oaContractInternalCrmService.getInfoById(vo.getInternalContractId());
            if(ObjectUtil.isNotEmpty(temp)){
                OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp, OaContractInternalTransactionInfo.class);
                vo.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());
                vo.setInternalContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());
            }
        }
        vo.setPartyBName(baseDataUtil.getDictName(vo.getPartyB(),"ContractInternalTransactionSignSubject"));
        //采购计划
        List<OaContractPurchasePlanEntity> purchasePlanList = oaContractPurchasePlanService.getPlanListByContractId(id);
        //非标合同查采购计划
        if(StrUtil.isNotEmpty(vo.getNoContractId())){
            List<OaPurchasePlanEntity> detailList = oaPurchasePlanService.getByNoContractId(vo.getNoContractId());
            if(CollectionUtil.isNotEmpty(detailList)){
                purchasePlanList.addAll(JsonUtil.getJsonToList(detailList,OaContractPurchasePlanEntity.class));
            }
        }
        vo.setPurchasePlanList(purchasePlanList);
        return ActionResult.success(vo);
    }

    /**
     * Lighter detail for a form view. Ids are replaced by names in place, including salerId,
     * contractType and incomeType, and a multi-rate contract lists its non-cost tax names. It
     * skips the opportunity, quotation, purchase plan and internal contract lookups that
     * detailInfo performs, and sets no region from provinceData.
     */
    @GetMapping("/detailForm/{id}")
    public ActionResult<RkContractVerifyInfoVO> detailForm(@PathVariable("id") String id) {
        RkContractVerifyEntity entity = rkContractVerifyService.getInfo(id);
        RkContractVerifyInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractVerifyInfoVO.class);
        vo.setIsNeedPayAdvance(vo.getIsNeedPayAdvance());
        vo.setIsStamp(vo.getIsStamp());
        vo.setIsSubcontract(vo.getIsSubcontract());
        vo.setProfitAmount(vo.getProfitAmount());
        //合同签订时间
        vo.setStartContractTime(vo.getStartContractTime());
        vo.setEndContractTime(vo.getEndContractTime());
        vo.setContractTaxRate(baseDataUtil.getDictName(vo.getContractTaxRate(), Constants.CONTRACT_TAX_RATE_DICT_ID));
        vo.setSalerId(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
        vo.setContractType(baseDataUtil.getDictName(vo.getContractType(),Constants.CONTRACT_TYPE_DICT_ID));
        vo.setIsStampType( baseDataUtil.getDictName(vo.getIsStampType(), Constants.STAMP_TYPE_DICT_ID));
        vo.setPaymentMethodType(baseDataUtil.getDictName(vo.getPaymentMethodType(), ""));
        vo.setContractTypeDesc(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
        vo.setIndustryType(baseDataUtil.getDictName(vo.getIndustryType(), ""));
        vo.setIncomeType(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
        vo.setFinancialAcceptanceUser(baseDataUtil.userSelectValues(vo.getFinancialAcceptanceUser()));
        vo.setSalesSupportUser(baseDataUtil.userSelectValues(vo.getSalesSupportUser()));
        vo.setOpportunityAssistanceUser(baseDataUtil.userSelectValues(vo.getOpportunityAssistanceUser()));
        vo.setProposalProducer(baseDataUtil.userSelectValues(vo.getProposalProducer()));
        vo.setAssistingUser( baseDataUtil.userSelectValues(vo.getAssistingUser()));
        vo.setRegion(entity.getRegionName());
        vo.setDepartment(entity.getDepartmentTreeName());
        if(StringUtils.isNotEmpty(vo.getCustomerIds())){
            vo.setCustomerNames(oaContractCustomerService.getCustomerNamesByContractId(vo.getId()));
            vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            vo.setCustomerList(oaContractCustomerService.getListByContractId(vo.getId()));
        }
        if("1".equals(vo.getIsAgent())){
                if(StringUtils.isNotEmpty(vo.getAgentId())){
                    RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                    if(null != agent){
                        vo.setAgentName(agent.getName());
                        vo.setAgentType(baseDataUtil.getDictName(agent.getType(),"agentType"));
                    }
                }
        }else{
            vo.setAgentName(vo.getCustomerNames());
        }
        vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        vo.setMasterId(ObjectUtil.isEmpty(vo.getMasterId())?"":rkContractService.getById(vo.getMasterId()).getContractName());
        vo.setEnableMarkDesc(baseDataUtil.getDictName(vo.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
        vo.setCustomerRegion(entity.getCustomerRegionName());
        vo.setArchivedByDesc(baseDataUtil.userSelectValueNoAccount(vo.getArchivedBy()));
        vo.setArchivedLocationDesc(baseDataUtil.getDictName(vo.getArchivedLocation(),""));

        //查询回款计划，赋值
        List<RkContractReturnPlanEntity> planList = contractReturnPlanService.getPlanByContractId(vo.getId());
        // Plan count and arrears are computed exactly as in detailInfo; isOverdue is not set.
        vo.setPlanNum(planList.size());
        List<RkContractReturnPlanEntity> collect = planList.stream().filter(x -> {
            //到期日期早于当前日期且回款未结束
            if(!ObjectUtil.isEmpty(x.getDueDate())&&x.getReturnState()!= ReturnPlanEnum.END.getState()
                    && DateUtil.dateToString(DateUtil.getNowDate(),"yyyy-MM-dd").compareTo(DateUtil.dateToString(x.getDueDate(),"yyyy-MM-dd"))>0){
                return true;
            }
            return false;
        }).collect(Collectors.toList());
        BigDecimal arrearsAmount = collect.stream()
                .reduce(BigDecimal.ZERO, (x, y) ->x.add(y.getReceivableAmount().subtract(ObjectUtil.isEmpty(y.getReturnAmount())? BigDecimal.ZERO :y.getReturnAmount()))
                        , BigDecimal::add);
        vo.setArrearsAmount(arrearsAmount);
        //回款
        List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
        List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
        vo.setPaymentList(jsonToList);
        //税率
        List<RkContractTaxEntity> rkContractTaxEntities = contractTaxService.listByContractId(id);
        List<RkContractTaxInfoVO> jsonToList1 = JsonUtil.getJsonToList(rkContractTaxEntities, RkContractTaxInfoVO.class);
        vo.setTaxList(jsonToList1);
        // Same non-cost filter as detailInfo, with the comparison written from the "cost" side, so
        // a row without a tax type counts as non-cost.
        if(vo.getIsMoreTax()!=null && vo.getIsMoreTax() == 1 && CollectionUtil.isNotEmpty(jsonToList1)){
            String collect1 = jsonToList1.stream().filter(i-> !"cost".equals(i.getTaxType())).map(RkContractTaxInfoVO::getTaxName).collect(Collectors.joining(","));
            vo.setContractTaxRate(collect1);
        }
        return ActionResult.success(vo);
    }

    /**
     * Updates an existing record and saves or submits its workflow, under the same lock and
     * repeat-submit setting as create. Child data is replaced, not merged: tax rows, customer
     * links and purchase plans for the id are deleted and rewritten from the form, and attachments
     * are passed to rkContractVerifyService.update. A missing record gets a failure reply before
     * any of these writes.
     */
    @RepeatSubmit(interval = 10000)
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractVerifyUpForm rkContractVerifyUpForm) throws DataException, WorkFlowException {
        synchronized (lock){
            String flowEngineId = "471650562752905285";
            if(StrUtil.isNotBlank(rkContractVerifyUpForm.getFlowId())){
                flowEngineId = rkContractVerifyUpForm.getFlowId();
            }
            userProvider.get();
            // The platform company comes from the seller company's directly-under company, as in
            // create, before the record is even loaded.
            OrganizeEntity directlyUnderCompanyById = organizeService.getDirectlyUnderCompanyById(rkContractVerifyUpForm.getSalerCompanyId());
            rkContractVerifyUpForm.setSalerPlatFormCompanyId(directlyUnderCompanyById.getParentId());
            RkContractVerifyEntity entity = rkContractVerifyService.getInfo(id);
            //合同编号校验
            if(ObjectUtil.isNotEmpty(rkContractVerifyUpForm.getContractCode())){
                //校验合同编号唯一性
                List<RkContractVerifyEntity> listByCode = rkContractVerifyService.getListByCode(rkContractVerifyUpForm.getContractCode());
                // One match is allowed because the record being edited may already hold this code;
                // only two or more records with the code reject the update.
                if(CollectionUtil.isNotEmpty(listByCode)&&listByCode.size()>1){
                    return ActionResult.fail("合同编号已存在");
                }
            }
            // Everything that writes is inside this branch, so an unknown id falls through to the
            // failure reply with no change made.
            if(entity != null){
                if(StrUtil.isNotBlank(rkContractVerifyUpForm.getSalesLiaison())){
                    rkContractVerifyUpForm.setSalesLiaisonName(baseDataUtil.userSelectValues(rkContractVerifyUpForm.getSalesLiaison()));
                    UserEntity byId = userService.getById(rkContractVerifyUpForm.getSalesLiaison());
                    rkContractVerifyUpForm.setLiaisonDepartment(byId.getOrganizeId());
                    rkContractVerifyUpForm.setLiaisonCompany(userService.getUserCompany(rkContractVerifyUpForm.getSalesLiaison()));
                }
                rkContractVerifyUpForm.setIsDepartLeader(isLeader(rkContractVerifyUpForm.getSalerId()));
                // subentity is built only from the form; the loaded entity is used for its id and
                // company id.
                RkContractVerifyEntity subentity = JsonUtil.getJsonToBean(rkContractVerifyUpForm, RkContractVerifyEntity.class);
                if(!ObjectUtil.isEmpty(subentity.getDepartmentTree())){
                    String[] split = subentity.getDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
                    if(split.length > 0){
                        subentity.setDepartmentTreeName(baseDataUtil.comSelectValues(subentity.getDepartmentTree()));
                        subentity.setDepartmentOne(split[0]);
                        subentity.setDepartmentOneName(baseDataUtil.comSelectValues(subentity.getDepartmentOne()));
                        subentity.setDepartment(split[split.length-1]);
                        subentity.setDepartmentName(baseDataUtil.comSelectValues(subentity.getDepartment()));
                    }
                }
                if(ObjectUtil.isNotEmpty(subentity.getIsStampType())){
                    subentity.setIsStampType(subentity.getIsStampType());
                    subentity.setStampTypeName(baseDataUtil.getDictName(subentity.getIsStampType(), Constants.STAMP_TYPE_DICT_ID));
                }
                subentity.setContractLevel(baseDataUtil.getDictName(subentity.getContractLevel(), Constants.CONTRACT_LEVEL_DICT_ID));
                //保存税率
                //先删除
                contractTaxService.deleteByContractId(entity.getId());
                // The old tax rows were deleted just before, so an empty tax list leaves the
                // record with none.
                if(CollectionUtil.isNotEmpty(rkContractVerifyUpForm.getTaxList())){
                    List<RkContractTaxEntity> jsonToList = JsonUtil.getJsonToList(rkContractVerifyUpForm.getTaxList(), RkContractTaxEntity.class);
                    jsonToList.stream().forEach(tax->{
                        tax.setContractId(entity.getId());
                        tax.setId(RandomUtil.uuId());
                    });
                    //再新增
                    contractTaxService.saveBatch(jsonToList);
                }
                //存储客户地址
                if(StringUtils.isNotEmpty(rkContractVerifyUpForm.getCustomerAddress())){
                    String[] split = rkContractVerifyUpForm.getCustomerAddress().replace("\"", "").replace("[", "")
                            .replace("]", "").split(",");
                    for (int i = 0; i < split.length; i++) {
                        if(i == 0){
                            subentity.setCustomerRegion(split[0]);
                            subentity.setCustomerRegionName(baseDataUtil.provinceData(subentity.getCustomerRegion()));
                        } else if(i== 1){
                            subentity.setCustomerProv(split[1]);
                            subentity.setCustomerProvName(baseDataUtil.provinceData(subentity.getCustomerProv()));
                        } else if(i== 2){
                            subentity.setCustomerCity(split[2]);
                            subentity.setCustomerCityName(baseDataUtil.provinceData(subentity.getCustomerCity()));
                        }
                    }
                    subentity.setCustomerAddressName(baseDataUtil.provinceData(rkContractVerifyUpForm.getCustomerAddress()));
                } else{
                    // An empty address sets every customer region, province and city field and the
                    // address name to empty strings rather than leaving them unset.
                    subentity.setCustomerRegion("");
                    subentity.setCustomerRegionName("");
                    subentity.setCustomerProv("");
                    subentity.setCustomerProvName("");
                    subentity.setCustomerCity("");
                    subentity.setCustomerCityName("");
                    subentity.setCustomerAddressName("");
                }
                //自动生成合同编号
                if(StringUtils.isEmpty(rkContractVerifyUpForm.getContractCode())
                        && rkContractVerifyUpForm.getStatus()!=0 && null!= rkContractVerifyUpForm.getAutoContractCode()
                        &&rkContractVerifyUpForm.getAutoContractCode() && "9".equals(entity.getCompanyId())){
                    subentity.setContractCode(BillCustomizeUtils.getMJContractBill());
                }
                // Customer links for the id are always removed, then rebuilt only when the form
                // lists customers.
                oaContractCustomerService.removeByContractId(id);
                if(StringUtils.isNotEmpty(subentity.getCustomerIds())){
                    oaContractCustomerService.insertListByCustomerIds(id,subentity.getCustomerIds());
                }
                if(ObjectUtil.equals(subentity.getIsAgent(),1)){
                    subentity.setAgentIds(subentity.getAgentId());
                } else{
                    subentity.setAgentId(subentity.getCustomerId());
                    subentity.setAgentIds(subentity.getCustomerIds());
                }
                // The record is written before the existence check on submit, so a DataException
                // there relies on @DSTransactional to undo the record, tax and customer changes.
                rkContractVerifyService.update(id, subentity, rkContractVerifyUpForm.getAttachmentList());
                // 提交时判断合同是否存在
                if(rkContractVerifyUpForm.getStatus()!=0){
                    //判断数据库中是否有此合同
                    RkContractEntity contractEntity = new RkContractEntity();
                    BeanUtils.copyProperties(subentity, contractEntity);
                    if(rkContractService.checkContractIsExist(contractEntity)){
                       throw new DataException("合同已存在！");
                    }
                }
                //赋值属性返回流程
                rkContractVerifyUpForm.setDepartmentName(subentity.getDepartmentName());
                // The derived values are copied back onto the form because the form is what
                // saveOrSubmit hands to the workflow.
                rkContractVerifyUpForm.setDepartmentOneName(subentity.getDepartmentOneName());
                rkContractVerifyUpForm.setStampTypeName(subentity.getStampTypeName());
                rkContractVerifyUpForm.setIsStamp(subentity.getIsStamp());
                rkContractVerifyUpForm.setIsStampType(subentity.getIsStampType());
                rkContractVerifyUpForm.setContractLevel(subentity.getContractLevel());
                rkContractVerifyUpForm.setSalerId(subentity.getSalerId());
                rkContractVerifyUpForm.setContractAmount(subentity.getContractAmount());
                //内部合同
                if(StringUtils.isNotEmpty(rkContractVerifyUpForm.getInternalContractId())){
                    //查询内部合同信息
                    Map<String, Object> temp = oaContractInternalCrmService.getInfoById(rkContractVerifyUpForm.getInternalContractId());
                    if(ObjectUtil.isNotEmpty(temp)){
                        OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp, OaContractInternalTransactionInfo.class);
                        rkContractVerifyUpForm.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());
                        rkContractVerifyUpForm.setInternalContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());
                    }
                }
                //更新采购计划
                oaContractPurchasePlanService.deleteByContractId(id);
                // Purchase plans of the record are deleted, then plans without a noContractId are
                // saved again with new ids; plans that carry a noContractId are not stored under
                // this record.
                List<OaContractPurchasePlanEntity> purchasePlanList = rkContractVerifyUpForm.getPurchasePlanList();
                if(ObjectUtil.isNotEmpty(purchasePlanList)){
                    for(OaContractPurchasePlanEntity p: purchasePlanList){
                        p.setContractId(id);
                        if(StrUtil.isEmpty(p.getNoContractId())){
                            p.setId(RandomUtil.uuId());
                            p.setCompanyId(rkContractVerifyUpForm.getSalerCompanyId());
                            p.setContractCode(rkContractVerifyUpForm.getContractCode());
                            p.setContractName(rkContractVerifyUpForm.getContractName());
                            p.setCustomerId(rkContractVerifyUpForm.getCustomerId());
                            p.setSalerId(rkContractVerifyUpForm.getSalerId());
                            oaContractPurchasePlanService.save(p);
                        }
                    }
                }

                // Title rule as in create (agent name, "-", contract name), read from subentity.
                String flowTitle = "";
                if(ObjectUtil.equals(subentity.getIsAgent(),1) && StringUtils.isNotEmpty(subentity.getAgentId())){
                    RkAgentEntity agent = agentService.getInfo(subentity.getAgentId());
                    if(null != agent){
                        flowTitle = agent.getName();
                    }
                }
                if(StringUtils.isNotEmpty(flowTitle)){
                    flowTitle = flowTitle + "-";
                }
                flowTitle = flowTitle + subentity.getContractName();
                FlowUtil.saveOrSubmit(rkContractVerifyUpForm.getTaskId(),flowEngineId,rkContractVerifyUpForm.getTemplateId(),id, rkContractVerifyUpForm,rkContractVerifyUpForm.getStatus(),flowTitle);
                if (rkContractVerifyUpForm.getStatus() == 0) {
                    return ActionResult.success(CrmReminderEnum.TS.getType());
                } else {
                    return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
                }
            }
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * Deletes one record if its workflow has not been submitted past draft. A draft task is
     * deleted first and any other status rejects the request. A failure while deleting the draft
     * returns before the record is touched. An unknown id still returns success.
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        RkContractVerifyEntity entity = rkContractVerifyService.getInfo(id);
        if (entity != null) {
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            if (taskEntity != null) {
                if (!taskEntity.getStatus().equals(0)) {
                    return ActionResult.fail("流程已发起，无法删除");
                }
                try {
                    FlowUtil.deleteByProcessId(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                    return ActionResult.fail("删除失败");
                }
            }
            rkContractVerifyService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 用户是否是领导
     * @param userId
     * @return
     */
    private String isLeader(String userId){
        // Returns "1" when at least one user names userId as manager and "2" otherwise; create and
        // update store the result in isDepartLeader.
        QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(UserEntity::getManagerId,userId);
        List<UserEntity> userList = userService.list(queryWrapper);
        if(CollectionUtil.isNotEmpty(userList)){
            return "1";
        }
        return "2";
    }

    /**
     * Reads content from uploaded contract files through the service and returns it as an update
     * form. When the path value is empty, the company falls back to the caller's organization.
     */
    @PostMapping("/getContractFileContent/{companyId}")
    @DSTransactional
    public ActionResult getContractFileContent(@RequestBody @Valid List<RkAttachmentCrForm> fileList, @PathVariable("companyId")String companyId)  {
        if(StringUtils.isEmpty(companyId)){
            companyId = userProvider.get().getOrganizeId();
        }
        RkContractVerifyFileResponseUpForm upForm = rkContractVerifyService.getContractFileContent(fileList,companyId);
        return ActionResult.success(upForm);
    }
}
