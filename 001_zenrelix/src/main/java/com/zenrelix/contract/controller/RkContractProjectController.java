/*
 * Serves the REST endpoints for contract-linked projects: paged and maintenance lists, detail
 * views, tab counts, Excel exports, and write actions such as create, update, soft delete,
 * acceptance, archiving, assignment and start/stop. Read paths load entities through
 * RkContractProjectService, convert them to view objects with JsonUtil, then enrich each row with
 * dictionary labels, user and organization names, customer data, contract or no-contract data,
 * cost totals and workflow task states. The export endpoints reuse that enrichment, flatten rows
 * into maps, build an XLSX holding only the columns named in selectKey, write it to the temporary
 * directory, upload it and return a download URL. Most write handlers run inside a synchronized
 * block on one shared lock object and hand persistence to the project service.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.DesensitizedUtil;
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
import com.zenrelix.common.util.ConvertUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractCollectionRecordEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProductEntity;
import com.zenrelix.contract.entity.RkContractProjectCostEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractProjectMarkTrendsEntity;
import com.zenrelix.contract.entity.RkProjectPlanEntity;
import com.zenrelix.contract.entity.RkProjectProductEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.mapper.RkContractProjectCostMapper;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractInfoVO;
import com.zenrelix.contract.model.rkcontractproject.OaAcceptModel;
import com.zenrelix.contract.model.rkcontractproject.RkAcceptProjectArchivedCrForm;
import com.zenrelix.contract.model.rkcontractproject.RkAcceptProjectCrForm;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectCrForm;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectInfoVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectPagination;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectPaginationExportModel;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectUpForm;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectUserAllUpForm;
import com.zenrelix.contract.model.rkcontractproject.RkProjectAssignedForm;
import com.zenrelix.contract.model.rkcontractproject.RkProjectTotalVo;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.OaAcceptService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractCollectionRecordService;
import com.zenrelix.contract.service.RkContractProductService;
import com.zenrelix.contract.service.RkContractProjectCostService;
import com.zenrelix.contract.service.RkContractProjectMarkTrendsService;
import com.zenrelix.contract.service.RkContractProjectMemberService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectAcceptService;
import com.zenrelix.contract.service.RkProjectAuthorizationBussService;
import com.zenrelix.contract.service.RkProjectPlanDetailService;
import com.zenrelix.contract.service.RkProjectPlanService;
import com.zenrelix.contract.service.RkProjectProductService;
import com.zenrelix.contract.service.RkProjectQuestionService;
import com.zenrelix.contract.service.RkProjectStartService;
import com.zenrelix.contract.service.RkProjectTaskService;
import com.zenrelix.contract.service.RkProjectTransferAftersaleService;
import com.zenrelix.contract.service.RkProjectTrendsService;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.DateUtils;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ProjectStateEnum;
import com.zenrelix.contract.utils.ProjectTypeEnum;
import com.zenrelix.crm.entity.CrmAuthorizationModuleEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmAuthorizationModuleService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanListVO;
import com.zenrelix.purchase.service.OaPurchasePlanService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.DesensitizedUtilCustomer;
import com.zenrelix.utils.ParamAddress;
import com.zenrelix.visit.service.RkMarketLogService;
import com.zenrelix.visit.utils.AfterSalesRoleUtils;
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
import java.util.Date;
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
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 合同项目关联表控制器
 */
@Slf4j
@RestController
@Api(tags = "合同项目关联表", value = "contract")
@RequestMapping(value = "/api/contract/RkContractProject")
public class RkContractProjectController {

    /**
     * Paged project list: the service query returns entities for the filter, appendListVo with
     * isExport false fills in names, costs and workflow states, and the rows are wrapped in a
     * PageListVO together with a pagination block.
     */
    @PostMapping("/getList")
    public ActionResult list(@ParamAddress(field = "customerAddress,signAddress") @RequestBody RkContractProjectPagination rkContractProjectPagination) throws IOException, WorkFlowException {
        userProvider.get();
        List<RkContractProjectEntity> list = rkContractProjectService.getList(rkContractProjectPagination);
        List<RkContractProjectListVO> listVO = appendListVo(list, false);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination block is built from the request object after getList has run, so it
        // reflects that object as it stands once the query is done.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractProjectPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);

    }

    /*组装要返回的list*/
    private List<RkContractProjectListVO> appendListVo(List<RkContractProjectEntity> list,Boolean isExport) throws WorkFlowException {
        // Loaded once per call; maps a project state code to its ProjectStateEnum, whose
        // description replaces the code for non-manager projects further down.
        Map<String, ProjectStateEnum> allToMap = ProjectStateEnum.getAllToMap();
        List<RkContractProjectListVO> listVO = JsonUtil.getJsonToList(list, RkContractProjectListVO.class);
        for (RkContractProjectListVO rkContractProjectVO : listVO) {
            // Dictionary codes are overwritten by their labels in the same field, so after this
            // loop markType, projectTypeManage, projectNature and taxRate hold display text rather
            // than codes.
            rkContractProjectVO.setMarkType(baseDataUtil.getDictName(rkContractProjectVO.getMarkType(), "projectMark"));
            rkContractProjectVO.setProjectTypeManage(baseDataUtil.getDictName(rkContractProjectVO.getProjectTypeManage(), "projectTypeManage"));
            rkContractProjectVO.setProjectTeamMember(baseDataUtil.userSelectValues(rkContractProjectVO.getProjectTeamMember()));
            rkContractProjectVO.setProjectTeamDepartment(baseDataUtil.comSelectValues(rkContractProjectVO.getProjectTeamDepartment()));
            rkContractProjectVO.setProjectIncomeTypeName(baseDataUtil.getDictName(rkContractProjectVO.getProjectIncomeType(), "contractType"));
            rkContractProjectVO.setSalerCompanyName(afterSalesRoleUtils.getCompanyShortName(rkContractProjectVO.getSalerCompanyId()));
            rkContractProjectVO.setProjectNature(baseDataUtil.getDictName(rkContractProjectVO.getProjectNature(), "projectNature"));
            rkContractProjectVO.setProjectHeaderDesc(baseDataUtil.userSelectValueNoAccount(rkContractProjectVO.getProjectHeader()));
            rkContractProjectVO.setIncomeTypeDesc(crmProductCategoryService.getNameByIds(rkContractProjectVO.getIncomeType()));
            rkContractProjectVO.setTaxRate(baseDataUtil.getDictName(rkContractProjectVO.getTaxRate(), "projectTaxRate"));
            rkContractProjectVO.setDepartmentOne(baseDataUtil.comSelectValue(rkContractProjectVO.getDepartmentOne(),""));
            rkContractProjectVO.setDepartment(baseDataUtil.comSelectValue(rkContractProjectVO.getDepartment(),""));
            rkContractProjectVO.setKnowByName(baseDataUtil.userSelectValue(rkContractProjectVO.getKnowBy()));
            if (StringUtils.isNotEmpty(rkContractProjectVO.getCustomerId())) {
                CrmCustomerEntity customer = crmCustomerService.getById(rkContractProjectVO.getCustomerId());
                if (null != customer) {
                    rkContractProjectVO.setCustomerName(customer.getName());
                    rkContractProjectVO.setGrade(customer.getGrade());
                    rkContractProjectVO.setGradeName(baseDataUtil.getDictName(customer.getGrade(), "CustomerGrade"));
                    rkContractProjectVO.setAddress(customer.getAddress());
                    rkContractProjectVO.setAddressName(baseDataUtil.provinceData(customer.getAddress()));
                }
            }
            // Short organization name from the project's own companyId; when the project has a
            // contract this is later replaced by the contract company's full name.
            if (StringUtils.isNotEmpty(rkContractProjectVO.getCompanyId())) {
                rkContractProjectVO.setCompanyName(organizeService.getInfo(rkContractProjectVO.getCompanyId()).getShortName());
            }
            // An empty sure-income value is shown as zero instead of null.
            if(ObjectUtil.isEmpty(rkContractProjectVO.getSureIncome())){
                rkContractProjectVO.setSureIncome(BigDecimal.ZERO);
            }
            //项目费用只统计有效数据
            QueryWrapper<RkContractProjectCostEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(RkContractProjectCostEntity::getProjectId, rkContractProjectVO.getId());
            queryWrapper.lambda().eq(RkContractProjectCostEntity::getState, "1");
            List<RkContractProjectCostEntity> rkContractProjectCostEntities = rkContractProjectCostMapper.selectList(queryWrapper);
            if (CollectionUtil.isNotEmpty(rkContractProjectCostEntities)) {

                // Prices are added onto BigDecimal.ZERO, so two valid cost rows of 120.50 and
                // 79.50 give 200.00.
                BigDecimal sum = rkContractProjectCostEntities.stream()
                        .map(RkContractProjectCostEntity::getPrice)
                        .reduce(BigDecimal.ZERO, BigDecimal::add);
                rkContractProjectVO.setProjectCostName(sum);
                //费用占比=项目费用/项目金额
                BigDecimal divide = MathUtils.divide(MathUtils.multiply(sum, new BigDecimal(100)), rkContractProjectVO.getProjectAmount(), 2);
                rkContractProjectVO.setProportionName(divide);//项目费用占比
                //费用占比>2%  项目费用标红预警
                if (divide.compareTo(new BigDecimal(2)) > 0) {
                    rkContractProjectVO.setProjectCostState("1");
                }
            } else {
                // With no valid cost rows both the total and the percentage are shown as zero and
                // no warning flag is set.
                rkContractProjectVO.setProjectCostName(BigDecimal.ZERO);
                rkContractProjectVO.setProportionName(BigDecimal.ZERO);
            }
            // The raw state code is kept in stateCode before state may be overwritten with its
            // description, so later checks such as the toBeAccepted test still see the code.
            rkContractProjectVO.setStateCode(rkContractProjectVO.getState());
            // Manager-type projects get their label from the managerProjectState dictionary into
            // stateDesc and keep the code in state; all other projects have state replaced by the
            // enum description, and an empty state becomes "".
            if(ProjectTypeEnum.MANAGER.getEnCode().equals(rkContractProjectVO.getProjectType())){
                rkContractProjectVO.setStateDesc(baseDataUtil.getDictName(rkContractProjectVO.getState(), "managerProjectState"));
            }else {
                rkContractProjectVO.setState(StringUtils.isEmpty(rkContractProjectVO.getState()) ? "" : allToMap.get(rkContractProjectVO.getState()).getDesc());
            }

            // A linked contract takes priority; the no-contract record is consulted only when
            // contractId is blank.
            if (!StrUtil.isBlank(rkContractProjectVO.getContractId())) {
                List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(rkContractProjectVO.getContractId());
                //产品名称赋值
                String collect = listByContractId.stream().map(RkContractProductEntity::getProductName).collect(Collectors.joining(","));
                rkContractProjectVO.setProductName(collect);
                // Fields taken from the contract overwrite project-level values such as companyId,
                // companyName and customerId, so the row shows the contract's view of them.
                RkContractEntity byId = contractService.getById(rkContractProjectVO.getContractId());
                if (ObjectUtil.isNotEmpty(byId)) {
                    rkContractProjectVO.setSignDate(byId.getSignDate());
                    rkContractProjectVO.setCompanyId(byId.getCompanyId());
                    rkContractProjectVO.setCompanyName(organizeService.getById(byId.getCompanyId()).getFullName());
                    rkContractProjectVO.setContractCode(byId.getContractCode());
                    //合同类型赋值
                    rkContractProjectVO.setContractType(baseDataUtil.getDictName(byId.getContractType(), "contractType"));
                    rkContractProjectVO.setCustomerId(byId.getCustomerId());
                    rkContractProjectVO.setSalesPerson(byId.getSalerId());
                    rkContractProjectVO.setSaler(byId.getSalerName());
                    rkContractProjectVO.setSaleDepartment(byId.getDepartmentName());
                    rkContractProjectVO.setContractLevel(byId.getContractLevel());
                    rkContractProjectVO.setContractName(byId.getContractName());
                    // The archiving user's id is replaced by a display name; a blank id becomes ""
                    // without a user lookup.
                    rkContractProjectVO.setAcceptArchivedBy(StrUtil.isBlank(rkContractProjectVO.getAcceptArchivedBy()) ? "" : baseDataUtil.userSelectValueNoAccount(rkContractProjectVO.getAcceptArchivedBy()));
                    rkContractProjectVO.setContractAmount(byId.getContractAmount());
                    rkContractProjectVO.setReturnAmount(byId.getReturnAmount());
                    rkContractProjectVO.setInvoiceAmount(byId.getInvoiceAmount());
                    rkContractProjectVO.setNotInvoiceAmount(byId.getNotInvoiceAmount());//待开票金额
                    rkContractProjectVO.setStartContractTime(byId.getStartContractTime());
                    rkContractProjectVO.setEndContractTime(byId.getEndContractTime());
                    // singDate holds the sign date as a number; the export handlers read it back
                    // with hutool's DateUtil.date(long), which takes epoch milliseconds, hence the
                    // multiplication by 1000.
                    rkContractProjectVO.setSingDate(DateUtil.getTime(byId.getSignDate()) * 1000L);
                    rkContractProjectVO.setPaymentMethod(byId.getPaymentMethod());
                    // The source marker "XS-HT" is set only on rows backed by a real contract;
                    // no-contract rows keep whatever the entity carried.
                    rkContractProjectVO.setProjectSource("XS-HT");
                    //合同对象
                    rkContractProjectVO.setAgentId(byId.getAgentId());
                    // isAgent is compared with the Integer 1 through ObjectUtil.equals, so null or
                    // any other value takes the customer branch; agentName ends up holding either
                    // the agent's name or the contract's joined customer names.
                    if (ObjectUtil.equals(byId.getIsAgent(), 1)) {
                        if (StringUtils.isNotEmpty(byId.getAgentId())) {
                            RkAgentEntity agent = agentService.getInfo(byId.getAgentId());
                            if (null != agent) {
                                rkContractProjectVO.setAgentName(agent.getName());
                            }
                        }
                    } else {
                        if (StringUtils.isNotEmpty(byId.getCustomerIds())) {
                            rkContractProjectVO.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(byId.getId()));
                        }
                    }
                }
            } else if (!StrUtil.isBlank(rkContractProjectVO.getNoContractId())) {
                //无合同项目
                List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(rkContractProjectVO.getNoContractId());
                //产品名称赋值
                String collect = listByContractId.stream().map(RkContractProductEntity::getProductName).collect(Collectors.joining(","));
                rkContractProjectVO.setProductName(collect);
                SaleNoContractEntity noContract = saleNoContractService.getById(rkContractProjectVO.getNoContractId());
                if (null != noContract) {
                    rkContractProjectVO.setSignDate(noContract.getExpectedSignDate());
                    rkContractProjectVO.setContractCode(noContract.getContractCode());
                    rkContractProjectVO.setContractName(noContract.getContractName());
                    rkContractProjectVO.setContractAmount(noContract.getExpectedContractAmount());
                    // Same millisecond encoding as the contract branch, here built from the
                    // expected sign date.
                    rkContractProjectVO.setSingDate(DateUtil.getTime(noContract.getExpectedSignDate()) * 1000L);
                    //合同对象
                    rkContractProjectVO.setAgentId(noContract.getAgentId());
                    if (ObjectUtil.equals(noContract.getIsAgent(),1)) {
                        if(StringUtils.isNotEmpty(noContract.getAgentId())){
                            RkAgentEntity agent = agentService.getInfo(noContract.getAgentId());
                            if(null != agent){
                                rkContractProjectVO.setAgentName(agent.getName());
                            }
                        }
                    } else {
                        if(StringUtils.isNotEmpty(noContract.getCustomerIds())){
                            rkContractProjectVO.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(noContract.getId()));
                        }
                    }
                }
            }
            //非导出时才查询以下信息
            if (!isExport) {
                //判断是否制定过项目计划
                RkProjectPlanEntity infoByProjectId = rkProjectPlanService.getInfoByProjectId(rkContractProjectVO.getId());
                if (ObjectUtil.isNotEmpty(infoByProjectId)) {
                    rkContractProjectVO.setHavePlan(true);
                }
                //表单流程状态
                if (StrUtil.isNotEmpty(rkContractProjectVO.getAuthorizationApplyId())) {
                    FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(rkContractProjectVO.getAuthorizationApplyId(),
                            FlowTaskEntity::getStatus
                    );
                    if (flowTaskEntity != null) {
                        rkContractProjectVO.setAuthorizationApplyState(flowTaskEntity.getStatus());
                    } else {
                        rkContractProjectVO.setAuthorizationApplyState(null);
                    }
                }

                // Start-work application status goes to startWorkApplyState.
                if (StrUtil.isNotEmpty(rkContractProjectVO.getStartWorkApplyId())) {

                    FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(rkContractProjectVO.getStartWorkApplyId(),
                            FlowTaskEntity::getStatus
                    );
                    if (flowTaskEntity != null) {
                        rkContractProjectVO.setStartWorkApplyState(flowTaskEntity.getStatus());
                    } else {
                        rkContractProjectVO.setStartWorkApplyState(null);
                    }
                }

                // Stop application status goes to stopApplyState.
                if (StrUtil.isNotEmpty(rkContractProjectVO.getStopApplyId())) {

                    FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(rkContractProjectVO.getStopApplyId(),
                            FlowTaskEntity::getStatus
                    );
                    if (flowTaskEntity != null) {
                        rkContractProjectVO.setStopApplyState(flowTaskEntity.getStatus());
                    } else {
                        rkContractProjectVO.setStopApplyState(null);
                    }
                }

                // Start application status goes to flowStartApplyState.
                if (StrUtil.isNotEmpty(rkContractProjectVO.getStartApplyId())) {

                    FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(rkContractProjectVO.getStartApplyId(),
                            FlowTaskEntity::getStatus
                    );
                    if (flowTaskEntity != null) {
                        rkContractProjectVO.setFlowStartApplyState(flowTaskEntity.getStatus());
                    } else {
                        rkContractProjectVO.setFlowStartApplyState(null);
                    }
                }
                // Change-of-header application status goes to flowChangeHeaderApplyState.
                if (StrUtil.isNotEmpty(rkContractProjectVO.getChangeHeaderApplyId())) {

                    FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(rkContractProjectVO.getChangeHeaderApplyId(),
                            FlowTaskEntity::getStatus
                    );
                    if (flowTaskEntity != null) {
                        rkContractProjectVO.setFlowChangeHeaderApplyState(flowTaskEntity.getStatus());
                    } else {
                        rkContractProjectVO.setFlowChangeHeaderApplyState(null);
                    }
                }
                // Acceptance application status goes to flowAcceptApplyState.
                if (StrUtil.isNotEmpty(rkContractProjectVO.getAcceptApplyId())) {

                    FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(rkContractProjectVO.getAcceptApplyId(),
                            FlowTaskEntity::getStatus
                    );
                    if (flowTaskEntity != null) {
                        rkContractProjectVO.setFlowAcceptApplyState(flowTaskEntity.getStatus());
                    } else {
                        rkContractProjectVO.setFlowAcceptApplyState(null);
                    }
                }
                // Transfer application status goes to flowTransferApplyState.
                if (StrUtil.isNotEmpty(rkContractProjectVO.getTransferApplyId())) {

                    FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(rkContractProjectVO.getTransferApplyId(),
                            FlowTaskEntity::getStatus
                    );
                    if (flowTaskEntity != null) {
                        rkContractProjectVO.setFlowTransferApplyState(flowTaskEntity.getStatus());
                    } else {
                        rkContractProjectVO.setFlowTransferApplyState(null);
                    }
                }

                // Change-of-plan application status goes to flowChangePlanApplyState.
                if (StrUtil.isNotEmpty(rkContractProjectVO.getChangePlanApplyId())) {

                    FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(rkContractProjectVO.getChangePlanApplyId(),
                            FlowTaskEntity::getStatus
                    );
                    if (flowTaskEntity != null) {
                        rkContractProjectVO.setFlowChangePlanApplyState(flowTaskEntity.getStatus());
                    } else {
                        rkContractProjectVO.setFlowChangePlanApplyState(null);
                    }
                }
                // Current approvers are found in three steps: the draft task for the acceptance
                // process id, that task's current step node, then the operators of that task and
                // node; their handle ids are joined with commas and turned into user names.
                if (ObjectUtil.isNotEmpty(rkContractProjectVO.getAcceptApplyId())) {
                    // 查询审批流程
                    //通过绑定流程id,获取运行的流程数据
                    FlowTaskEntity flowTaskEntity = flowTaskService.getDraftTaskByProcessId(rkContractProjectVO.getAcceptApplyId());
                    if (ObjectUtil.isNotEmpty(flowTaskEntity)) {
                        // 拿到当前的运行节点获取审批人员
                        FlowTaskNodeEntity flowTaskNodeEntity = flowTaskNodeService.getById(flowTaskEntity.getThisStepId());
                        if (ObjectUtil.isNotEmpty(flowTaskNodeEntity)) {
                            //通过node_id判断
                            List<FlowTaskOperatorEntity> operatorList = flowTaskOperatorService.getListByNode(flowTaskEntity.getId(), flowTaskNodeEntity.getId());
                            // Handler ids u1 and u2 become "u1,u2", which userSelectValues
                            // resolves into a display string; with no operators the joined string
                            // is "".
                            String result = operatorList.stream().map(FlowTaskOperatorEntity::getHandleId).collect(Collectors.joining(","));
                            String userName = baseDataUtil.userSelectValues(result);
                            rkContractProjectVO.setCurrentApprove(userName);
                        }
                    }
                    // A project whose isAcceptance is "0" and whose raw state code is toBeAccepted
                    // gets isAcceptance set to "toBeAccepted", so one field carries the
                    // pending-acceptance mark; this only happens when an acceptance application id
                    // exists.
                    if ("0".equals(rkContractProjectVO.getIsAcceptance()) && rkContractProjectVO.getStateCode().equals("toBeAccepted")) {
                        rkContractProjectVO.setIsAcceptance("toBeAccepted");
                    }
                }
                // isHaveAttachment is 1 when the project has at least one attachment row and 0
                // otherwise, so the field is never left null on the screen list.
                List<RkAttachmentEntity> listByProjectId = rkAttachmentService.getListByProjectId(rkContractProjectVO.getId());
                if (CollectionUtil.isNotEmpty(listByProjectId)) {
                    rkContractProjectVO.setIsHaveAttachment(1);
                } else {
                    rkContractProjectVO.setIsHaveAttachment(0);
                }

            }
        }
        return listVO;
    }

    /**
     * Per-state project totals for the same filter object; the counting is done entirely by the
     * service.
     */
    @PostMapping("projectTotalByState")
    public ActionResult<RkProjectTotalVo> projectTotalByState(@ParamAddress(field = "customerAddress,signAddress") @RequestBody RkContractProjectPagination rkContractProjectPagination) {

        RkProjectTotalVo vo = rkContractProjectService.projectTotalByState(rkContractProjectPagination);

        return ActionResult.success(vo);
    }


    /**
     * Maintenance list: the maintenance and acceptance filter flags are overwritten with 1 and "1"
     * whatever the request carried, then the rows are built by handMaintenance.
     */
    @PostMapping("maintenance")
    public ActionResult maintenance(@ParamAddress(field = "customerAddress,signAddress") @RequestBody RkContractProjectPagination rkContractProjectPagination) {
        rkContractProjectPagination.setIsMaintenance(1);
        rkContractProjectPagination.setIsAcceptance("1");
        List<RkContractProjectEntity> list = rkContractProjectService.getList(rkContractProjectPagination);
        for (RkContractProjectEntity entity : list) {
            // Project header, income type and tax rate are translated on the entities before
            // conversion; incomeType therefore already holds category names when handMaintenance
            // copies it into incomeTypeDesc.
            entity.setProjectHeader(baseDataUtil.userSelectValueNoAccount(entity.getProjectHeader()));
            entity.setIncomeType(crmProductCategoryService.getNameByIds(entity.getIncomeType()));
            entity.setTaxRate(baseDataUtil.getDictName(entity.getTaxRate(), "projectTaxRate"));
        }
        List<RkContractProjectListVO> listVO = handMaintenance(list);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination is taken from the request object after the query, as in the main list.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractProjectPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 列表导出Excel
     *
     * @param rkContractProjectPaginationExportModel
     * @return
     */
    @PostMapping("/maintenance/Export")
    public ActionResult export(@ParamAddress(field = "customerAddress,signAddress") @RequestBody RkContractProjectPaginationExportModel rkContractProjectPaginationExportModel) {
        if (StringUtil.isEmpty(rkContractProjectPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkContractProjectPagination rkContractProjectPagination = JsonUtil.getJsonToBean(rkContractProjectPaginationExportModel, RkContractProjectPagination.class);
        rkContractProjectPagination.setIsMaintenance(1);
        rkContractProjectPagination.setIsAcceptance("1");
        List<RkContractProjectEntity> list = rkContractProjectService.getTypeList(rkContractProjectPagination, rkContractProjectPaginationExportModel.getDataType());
        for (RkContractProjectEntity entity : list) {
            entity.setProjectHeader(baseDataUtil.userSelectValueNoAccount(entity.getProjectHeader()));
            entity.setIncomeType(crmProductCategoryService.getNameByIds(entity.getIncomeType()));
            entity.setTaxRate(baseDataUtil.getDictName(entity.getTaxRate(), "projectTaxRate"));
        }
        List<RkContractProjectListVO> listVO = handMaintenance(list);
        // Rows are serialized with a yyyy-MM-dd date format and parsed back into maps, so Date
        // fields become formatted strings and the Excel builder receives map rows keyed by
        // view-object property names.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd"));
        if (CollectionUtil.isNotEmpty(mapList)) {
            mapList.stream().forEach(m -> {
                // singDate and acceptanceTime that are still numbers after serialization are read
                // as epoch milliseconds and rewritten as yyyy-MM-dd strings; a null value is left
                // as is.
                if (ObjectUtil.isNotNull(m.get("singDate"))) {
                    DateTime expectedSigningDate = cn.hutool.core.date.DateUtil.date(Long.valueOf(m.get("singDate").toString()));
                    String s = cn.hutool.core.date.DateUtil.formatDate(expectedSigningDate);
                    m.put("singDate", s);
                }
                if (ObjectUtil.isNotNull(m.get("acceptanceTime"))) {
                    DateTime expectedSigningDate = cn.hutool.core.date.DateUtil.date(Long.valueOf(m.get("acceptanceTime").toString()));
                    String s = cn.hutool.core.date.DateUtil.formatDate(expectedSigningDate);
                    m.put("acceptanceTime", s);
                }
            });
        }
        // selectKey is split on commas and the keys keep their order, so "projectName,state"
        // yields two columns in that order.
        String[] keys = !StringUtil.isEmpty(rkContractProjectPaginationExportModel.getSelectKey()) ? rkContractProjectPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // The type "maintenance" selects the maintenance file-name prefix in creatModelExcel.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo, "maintenance");
        // An empty URL means creatModelExcel caught an exception while building, writing or
        // uploading the file.
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }


    /**
     * Builds maintenance rows: state label, customer, company and products, then from the linked
     * contract the warranty length, retention amounts, warranty start and end dates, remaining
     * days and contract-object name. Unlike appendListVo it reads only contractId and has no
     * no-contract branch.
     */
    private List<RkContractProjectListVO> handMaintenance(List<RkContractProjectEntity> list) {

        List<RkContractProjectListVO> listVO = JsonUtil.getJsonToList(list, RkContractProjectListVO.class);
        Map<String, ProjectStateEnum> allToMap = ProjectStateEnum.getAllToMap();
        for (RkContractProjectListVO rkContractProjectVO : listVO) {
            rkContractProjectVO.setStateCode(rkContractProjectVO.getState());
            rkContractProjectVO.setState(StringUtils.isEmpty(rkContractProjectVO.getState()) ? "" : allToMap.get(rkContractProjectVO.getState()).getDesc());
            if (StringUtils.isNotEmpty(rkContractProjectVO.getCustomerId())) {
                CrmCustomerEntity customer = crmCustomerService.getById(rkContractProjectVO.getCustomerId());
                if (null != customer) {
                    rkContractProjectVO.setCustomerName(customer.getName());
                    rkContractProjectVO.setGrade(customer.getGrade());

                    rkContractProjectVO.setGradeName(baseDataUtil.getDictName(customer.getGrade(), "CustomerGrade"));
                    rkContractProjectVO.setAddress(customer.getAddress());
                    rkContractProjectVO.setAddressName(baseDataUtil.provinceData(customer.getAddress()));
                }
            }
            if (StringUtils.isNotEmpty(rkContractProjectVO.getCompanyId())) {
                rkContractProjectVO.setCompanyName(organizeService.getInfo(rkContractProjectVO.getCompanyId()).getShortName());
            }
            // Products are looked up by contractId for every row, whether or not the project has a
            // contract.
            List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(rkContractProjectVO.getContractId());
            //产品名称赋值
            String collect = listByContractId.stream().map(RkContractProductEntity::getProductName).collect(Collectors.joining(","));
            rkContractProjectVO.setProductName(collect);
            RkContractEntity byId = contractService.getById(rkContractProjectVO.getContractId());
            if (ObjectUtil.isNotEmpty(byId)) {
                //查询合同的质保期限/质保金/项目质保金额
                rkContractProjectVO.setWarranty(byId.getWarranty());
                rkContractProjectVO.setRetentionMoneyAmount(byId.getRetentionMoneyAmount());
                // A missing contract retention amount is shown as zero.
                if (ObjectUtil.isNull(rkContractProjectVO.getRetentionMoneyAmount())) {
                    rkContractProjectVO.setRetentionMoneyAmount(BigDecimal.ZERO);
                }

                //如果项目占比为空,那么项目质保金额=合同质保金额
                if (ObjectUtil.isNotNull(rkContractProjectVO.getProjectRatio())) {
                    rkContractProjectVO.setProjectRetentionMoneyAmount(MathUtils.divide(MathUtils.multiply(byId.getRetentionMoneyAmount(), rkContractProjectVO.getProjectRatio()), new BigDecimal(100), 2, BigDecimal.ZERO));
                } else {
                    // Without a ratio the project keeps the whole contract retention amount, and a
                    // null result is turned into zero just below.
                    rkContractProjectVO.setProjectRetentionMoneyAmount(byId.getRetentionMoneyAmount());
                }
                if (ObjectUtil.isNull(rkContractProjectVO.getProjectRetentionMoneyAmount())) {
                    rkContractProjectVO.setProjectRetentionMoneyAmount(BigDecimal.ZERO);
                }
                // Warranty dates are computed only once the project has an acceptance time;
                // without it the start, end and remaining-day fields stay empty.
                if (ObjectUtil.isNotNull(rkContractProjectVO.getAcceptanceTime())) {
                    //维保开始日期
                    rkContractProjectVO.setWarrantyStartDate(DateUtil.dateAddDays(DateUtil.daFormatDate(rkContractProjectVO.getAcceptanceTime()), 1));
                    if (ObjectUtil.isNotNull(rkContractProjectVO.getWarranty())) {
                        // The end date is the start date plus the warranty length in months, and
                        // the remaining days are counted from the beginning of today to that end
                        // date; dayConverter turns the count into the text shown in
                        // daysRemainingStr.
                        rkContractProjectVO.setWarrantyEndDate(DateUtil.dateAddMonths(rkContractProjectVO.getWarrantyStartDate(), rkContractProjectVO.getWarranty()));
                        long l = DateUtil.getDiffDays(DateUtil.getDayBegin(), rkContractProjectVO.getWarrantyEndDate());
                        rkContractProjectVO.setDaysRemaining(l);
                        rkContractProjectVO.setDaysRemainingStr(DateUtils.dayConverter(l));
                    }
                }
                // Company id and full name from the contract replace the short name set earlier
                // from the project's own company.
                rkContractProjectVO.setCompanyId(byId.getCompanyId());
                rkContractProjectVO.setCompanyName(organizeService.getById(byId.getCompanyId()).getFullName());
                rkContractProjectVO.setContractCode(byId.getContractCode());
                rkContractProjectVO.setCustomerId(byId.getCustomerId());
                rkContractProjectVO.setSaler(byId.getSalerName());
                rkContractProjectVO.setSaleDepartment(byId.getDepartmentName());
                //产品大类赋值
                if (StrUtil.isEmpty(rkContractProjectVO.getIncomeType())) {
                    rkContractProjectVO.setIncomeType(crmProductCategoryService.getNameByIds(byId.getIncomeType()));
                }
                rkContractProjectVO.setContractName(byId.getContractName());
                rkContractProjectVO.setAcceptArchivedBy(StrUtil.isBlank(rkContractProjectVO.getAcceptArchivedBy()) ? "" : baseDataUtil.userSelectValueNoAccount(rkContractProjectVO.getAcceptArchivedBy()));
                rkContractProjectVO.setContractAmount(byId.getContractAmount());
                rkContractProjectVO.setSingDate(DateUtil.getTime(byId.getSignDate()) * 1000L);
                rkContractProjectVO.setPaymentMethod(byId.getPaymentMethod());
                rkContractProjectVO.setProjectSource("XS-HT");
                //合同对象
                rkContractProjectVO.setAgentId(byId.getAgentId());
                if (ObjectUtil.equals(byId.getIsAgent(), 1)) {
                    if (StringUtils.isNotEmpty(byId.getAgentId())) {
                        RkAgentEntity agent = agentService.getInfo(byId.getAgentId());
                        if (null != agent) {
                            rkContractProjectVO.setAgentName(agent.getName());
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(byId.getCustomerIds())) {
                        rkContractProjectVO.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(byId.getId()));
                    }
                }

            }
            // incomeTypeDesc copies whatever incomeType holds at this point, which for the
            // maintenance endpoints is the category names set by the caller.
            rkContractProjectVO.setIncomeTypeDesc(rkContractProjectVO.getIncomeType());
        }
        return listVO;
    }

    /**
     * 生成文档
     *
     * @param path     临时目录
     * @param list     导出数据
     * @param keys     清单标题
     * @param userInfo 用户
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo, String type) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编号", "projectCode"));
                        break;
                    case "state":
                        entitys.add(new ExcelExportEntity("项目阶段", "state"));
                        break;
                    case "projectHeader":
                        entitys.add(new ExcelExportEntity("项目经理", "projectHeader"));
                        break;
                    case "incomeType":
                        entitys.add(new ExcelExportEntity("产品大类", "incomeTypeDesc"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("合同对象", "agentName"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("最终用户", "customerName"));
                        break;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("合同编号", "contractCode"));
                        break;
                    case "contractName":
                        entitys.add(new ExcelExportEntity("合同名称", "contractName"));
                        break;
                    case "contractAmount":
                        ExcelExportEntity contractAmount = new ExcelExportEntity("合同金额(元)", "contractAmount");
                        // Type 10 is easypoi's numeric cell type, so the amount is written as a
                        // number instead of text; the other money columns below do the same.
                        contractAmount.setType(10);
                        entitys.add(contractAmount);
                        break;
                    // signDate and singDate share the same header: signDate is the Date field
                    // formatted during serialization, singDate the millisecond number turned into
                    // a date string by the export handler.
                    case "signDate":
                        entitys.add(new ExcelExportEntity("合同签订日期", "signDate"));
                        break;
                    case "singDate":
                        entitys.add(new ExcelExportEntity("合同签订日期", "singDate"));
                        break;
                    case "acceptanceTime":
                        entitys.add(new ExcelExportEntity("验收日期", "acceptanceTime"));
                        break;
                    case "warranty":
                        entitys.add(new ExcelExportEntity("质保期限(月)", "warranty"));
                        break;
                    case "warrantyEndDate":
                        entitys.add(new ExcelExportEntity("质保结束日期", "warrantyEndDate"));
                        break;
                    case "warrantyStartDate":
                        entitys.add(new ExcelExportEntity("质保开始日期", "warrantyStartDate"));
                        break;
                    case "projectAmount":
                        ExcelExportEntity profit = new ExcelExportEntity("项目金额(元)", "projectAmount");
                        profit.setType(10);
                        entitys.add(profit);
                        break;
                    case "retentionMoneyAmount":
                        ExcelExportEntity profit1 = new ExcelExportEntity("合同质保金额(元)", "retentionMoneyAmount");
                        profit1.setType(10);
                        entitys.add(profit1);
                        break;
                    case "projectRetentionMoneyAmount":
                        ExcelExportEntity profit2 = new ExcelExportEntity("项目质保金额(元)", "projectRetentionMoneyAmount");
                        profit2.setType(10);
                        entitys.add(profit2);
                        break;
                    case "daysRemaining":
                        entitys.add(new ExcelExportEntity("维保剩余天数", "daysRemaining"));
                        break;
                    // Keys without a matching case add no column and raise no error.
                    default:
                        break;
                }
            }
        }
        // No title row, a sheet named "表单信息" and the XSSF format, which matches the .xlsx
        // extension of the file name.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // When no requested key matched, a workbook with one empty sheet of the same name
                // is still written, so the caller still gets a file.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                String name = "";
                // The name is prefix plus the current date as yyyyMMdd plus "_" plus a random
                // UUID, so two exports on the same day get different files; only the type
                // "project" gets the project prefix, every other type the maintenance prefix.
                if (StrUtil.equals(type, "project")) {
                    name = "项目" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                } else {
                    name = "维保项目" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                }
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The stream is closed by try-with-resources; the upload runs after write returns
                // so the uploaded file is complete.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download token is the user id, file name and "Temporary" joined with
                    // "#".
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                workbook.close();
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    public static void main(String[] args) {
        System.out.println(DesensitizedUtilCustomer.password("sample.user@mail.example"));
        System.out.println(DesensitizedUtilCustomer.desensitized("123213", DesensitizedUtilCustomer.DesensitizedTypeCustomer.All));
        System.out.println(DesensitizedUtilCustomer.desensitized("123213", DesensitizedUtil.DesensitizedType.PASSWORD));
    }

    /*质保项目统计*/
    @PostMapping("countByState")
    public ActionResult countByEnabledMark(@ParamAddress(field = "customerAddress,signAddress") @RequestBody RkContractProjectPagination rkContractProjectPagination) {

        // Per-state counts of warranty projects; the grouping is done by the service.
        List<Map<String, Object>> maps = rkContractProjectService.countByState(rkContractProjectPagination);

        return ActionResult.success(maps);
    }

    /**
     * 根据最终用户查询所有项目
     *
     * @param customerId
     * @return
     */
    @GetMapping("/getByCustomerId/{customerId}")
    public ActionResult getByCustomerId(@PathVariable("customerId") String customerId) {
        // Projects of one customer limited to the current user's organization id.
        UserInfo userInfo = userProvider.get();
        List<RkContractProjectEntity> list = rkContractProjectService.getListByCustomerIdAndCompanyId(customerId, userInfo.getOrganizeId());
        return ActionResult.success(list);
    }

    /**
     * 根据地区查询项目
     *
     * @param rkContractProjectPagination
     * @return
     */
    @PostMapping("/getByCompanyIdAndAddress")
    public ActionResult getByCustomerId(@ParamAddress(field = "customerAddress,signAddress") @RequestBody RkContractProjectPagination rkContractProjectPagination) {
        rkContractProjectPagination.setIsAuth(0);
        List<List<String>> customerAddress = rkContractProjectPagination.getCustomerAddress();
        if (CollectionUtil.isEmpty(customerAddress)) {
            customerAddress = new ArrayList<>();
        }
        // The address is added to the request's own list; when the request had none a new list is
        // created, so the filter then holds just this address.
        customerAddress.add(rkContractProjectPagination.getAddress());
        rkContractProjectPagination.setCustomerAddress(customerAddress);
        List<RkContractProjectEntity> list = rkContractProjectService.getList(rkContractProjectPagination);
        List<RkContractProjectListVO> listVO = JsonUtil.getJsonToList(list, RkContractProjectListVO.class);
        Map<String, ProjectStateEnum> allToMap = ProjectStateEnum.getAllToMap();
        listVO.stream().forEach(entity -> {
            entity.setIncomeTypeDesc(crmProductCategoryService.getNameByIds(entity.getIncomeType()));
            if (StrUtil.isNotEmpty(entity.getCustomerId())) {
                CrmCustomerEntity customer = crmCustomerService.getById(entity.getCustomerId());
                if(ObjectUtil.isNotNull(customer)){
                    entity.setCustomerName(customer.getName());
                    entity.setGrade(customer.getGrade());
                    entity.setClassificationCode(customer.getClassificationCode());
                    entity.setGradeName(baseDataUtil.getDictName(customer.getGrade(), "CustomerGrade"));
                    entity.setAddress(customer.getAddress());
                    entity.setAddressName(baseDataUtil.provinceData(customer.getAddress()));
                    if (StrUtil.isNotEmpty(customer.getAddress())) {
                        // The customer address is stored as a list string; stripping quotes and
                        // brackets and splitting on commas turns ["P","C"] into P and C, and the
                        // first element is taken as the region.
                        String[] split = customer.getAddress().replace("\"", "").replace("[", "").replace("]", "").split(",");
                        entity.setRegion(split[0]);
                        entity.setRegionName(baseDataUtil.provinceData(split[0]));
                    }
                }
            }
            // The state code is replaced by its enum description; an empty state becomes "".
            entity.setState(StringUtils.isEmpty(entity.getState()) ? "" : allToMap.get(entity.getState()).getDesc());
        });
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkContractProjectPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /*写操作互斥锁*/
    private final Object lock = new Object();
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /*项目*/
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Supplies the project's product rows for getByContractId.
     */
    @Autowired
    private RkProjectProductService projectProductService;
    /*附件*/
    @Autowired
    private RkAttachmentService attachmentService;
    /*回款*/
    @Autowired
    private RkContractCollectionRecordService contractCollectionRecordService;
    /*合同*/
    @Autowired
    private RkContractService contractService;
    //合同对象
    @Autowired
    private RkAgentService agentService;
    /*客户*/
    @Autowired
    private CrmCustomerService crmCustomerService;
    /*公司*/
    @Autowired
    private OrganizeService organizeService;
    /*项目动态*/
    @Autowired
    private RkProjectTrendsService rkProjectTrendsService;
    /*用户*/
    @Autowired
    private UserService userService;
    /*开工申请*/
    @Autowired
    private RkProjectStartService rkProjectStartService;
    /*验收登记*/
    @Autowired
    private RkProjectAcceptService rkProjectAcceptService;
    /*转维保登记*/
    @Autowired
    private RkProjectTransferAftersaleService rkProjectTransferAftersaleService;
    /*项目计划*/
    @Autowired
    private RkProjectPlanService rkProjectPlanService;
    /*项目授权申请*/
    @Autowired
    private RkProjectAuthorizationBussService rkProjectAuthorizationBussService;
    /*项目计划详情*/
    @Autowired
    private RkProjectPlanDetailService rkProjectPlanDetailService;
    /*项目任务*/
    @Autowired
    private RkProjectTaskService rkProjectTaskService;
    /*系统工具类*/
    @Autowired
    private ConfigValueUtil configValueUtil;
    /*合同产品*/
    @Autowired
    private RkContractProductService rkContractProductService;
    /*合同*/
    @Autowired
    private RkContractService rkContractService;
    /*项目费用*/
    @Autowired
    private RkContractProjectCostMapper rkContractProjectCostMapper;
    /*项目费用*/
    @Autowired
    private RkContractProjectCostService rkContractProjectCostService;
    /*质量问题登记*/
    @Autowired
    private RkProjectQuestionService rkProjectQuestionService;

    /*市场日志*/
    @Autowired
    private RkMarketLogService rkMarketLogService;
    /*无合同项目*/
    @Autowired
    private SaleNoContractService saleNoContractService;

    /*维保工单*/
    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;

    /*回款*/
    @Autowired
    private RkContractCollectionRecordService rkContractCollectionRecordService;
    /**
     * Rebuilds project membership after staff changes in updateUserAll.
     */
    @Autowired
    private RkContractProjectMemberService rkContractProjectMemberService;

    /*最终用户*/
    @Autowired
    private SaleContractCustomerService saleContractCustomerService;
    /**
     * Finds the draft workflow task for an acceptance process id when current approvers are looked
     * up.
     */
    @Autowired
    private FlowTaskService flowTaskService;
    /**
     * Loads the current step node of a workflow task.
     */
    @Autowired
    private FlowTaskNodeService flowTaskNodeService;
    /**
     * Lists the operators of a task node, whose handle ids are resolved to approver names.
     */
    @Autowired
    private FlowTaskOperatorService flowTaskOperatorService;
    /**
     * Supplies the acceptance initiator and time for the acceptance ledger export.
     */
    @Autowired
    private OaAcceptService oaAcceptService;
    /**
     * Resolves authorization module ids to module names on create and update.
     */
    @Autowired
    private CrmAuthorizationModuleService crmAuthorizationModuleService;

    /*附件*/
    @Autowired
    private RkAttachmentService rkAttachmentService;
    /*产品*/
    @Autowired
    private CrmProductService crmProductService;
    /**
     * Turns comma-separated product category ids into names for income type fields.
     */
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    /**
     * Supplies the seller company short name in appendListVo.
     */
    @Autowired
    private AfterSalesRoleUtils afterSalesRoleUtils;
    /**
     * Supplies the mark remarks shown on the detail page.
     */
    @Autowired
    private RkContractProjectMarkTrendsService rkContractProjectMarkTrendsService;
    /**
     * Supplies the purchase plans attached to the detail view of a contract-backed project.
     */
    @Autowired
    private OaPurchasePlanService oaPurchasePlanService;
    /**
     * 新建
     *
     * @param rkContractProjectCrForm
     * @return
     */
    @PostMapping
    @Transactional
    @RepeatSubmit
    public ActionResult create(@RequestBody @Valid RkContractProjectCrForm rkContractProjectCrForm) throws DataException {
        // The duplicate-code check and the save run inside the shared lock, so other write
        // handlers of this controller instance cannot interleave with them; code outside this
        // controller is not covered by the lock.
        synchronized (lock) {
            UserInfo userInfo = userProvider.get();
            // The company is always the current user's organization, whatever the form carried.
            rkContractProjectCrForm.setCompanyId(userInfo.getOrganizeId());
            //判断项目编号是否已经存在
            RkContractProjectEntity infoByCode = rkContractProjectService.getInfoByCode(rkContractProjectCrForm.getProjectCode());
            if(ObjectUtil.isNotNull(infoByCode)){
                return ActionResult.fail("项目编号已经存在");
            }
            // Module names are de-duplicated and comma-joined: modules named A, A and B give
            // "A,B"; with no modules found the form's authorizationModule is left unchanged.
            List<CrmAuthorizationModuleEntity> moduleList = crmAuthorizationModuleService.getByIds(rkContractProjectCrForm.getAuthorizationModuleIds());
            if(CollectionUtil.isNotEmpty(moduleList)){
                rkContractProjectCrForm.setAuthorizationModule(moduleList.stream().map(CrmAuthorizationModuleEntity::getModuleName).distinct().collect(Collectors.joining(",")));
            }
            // The product name is resolved from the product id; when no product is found the name
            // keeps whatever the form sent.
            if(StrUtil.isNotEmpty(rkContractProjectCrForm.getJcProductId())){
                CrmProductEntity crmProductEntity = crmProductService.getInfo(rkContractProjectCrForm.getJcProductId());
                if(ObjectUtil.isNotEmpty(crmProductEntity)){
                    rkContractProjectCrForm.setJcProductName(crmProductEntity.getProductName());
                }

            }
            rkContractProjectService.saveProject(rkContractProjectCrForm);
            return ActionResult.success("创建成功");
        }
    }

    /**
     * 根据合同ID获取合同关联的项目
     *
     * @param contractId
     * @return
     */
    @GetMapping("/getByContractId/{contractId}")
    public ActionResult getByContractId(@PathVariable("contractId") String contractId, String customerId) {
        List<RkContractProjectEntity> list = CollectionUtil.list(false);
        if (StrUtil.isNotEmpty(customerId)) {
            list = rkContractProjectService.getListByContractIdAndCustomerId(contractId, customerId);
        } else {
            list = rkContractProjectService.getListByContractId(contractId);
        }

        if (CollectionUtil.isEmpty(list)) {
            list = rkContractProjectService.getListByNoContractId(contractId);
        }
        // The contract is looked up first and the no-contract record only when no contract
        // matches; whichever is found supplies the income type labels below.
        RkContractEntity contract = contractService.getById(contractId);
        SaleNoContractEntity noContract = null;
        if (null == contract) {
            noContract = saleNoContractService.getById(contractId);
        }
        // Raw departmentTree strings are kept by project id because the view object stores the
        // tree as a list and its department name is resolved from the raw string.
        Map<String, String> collect = new HashMap<>();
        list.forEach(e -> collect.put(e.getId(), e.getDepartmentTree()));
        List<RkContractProjectListVO> listVO = JsonUtil.getJsonToList(list, RkContractProjectListVO.class);
        for (RkContractProjectListVO entity : listVO) {
            entity.setProjectId(entity.getId());
            entity.setStateDesc(baseDataUtil.getDictName(entity.getState(), "projectState"));
            entity.setProjectNatureDesc(baseDataUtil.getDictName(entity.getProjectNature(), "projectNature"));
            entity.setProjectHeaderDesc(baseDataUtil.userSelectValueNoAccount(entity.getProjectHeader()));
            entity.setTaxRateDesc(baseDataUtil.getDictName(entity.getTaxRate(), "projectTaxRate"));
            // A stored tree such as ["d1","d2"] is stripped of quotes and brackets and split into
            // d1 and d2; an empty value gives an empty array.
            String[] split = StrUtil.isEmpty(collect.get(entity.getId())) ? new String[0] : collect.get(entity.getId()).replace("\"", "").replace("[", "").replace("]", "").split(",");
            if (ObjectUtil.isNotEmpty(contract)) {
                entity.setIncomeTypeDesc(crmProductCategoryService.getNameByIds(contract.getIncomeType()));
                entity.setIndustryTypeDesc(baseDataUtil.getDictName(contract.getIndustryType(),"industryType"));
            } else if (null != noContract) {
                entity.setIncomeTypeDesc(crmProductCategoryService.getNameByIds(noContract.getIncomeType()));
            }
            entity.setProjectIncomeTypeName(baseDataUtil.getDictName(entity.getProjectIncomeType(), "contractType"));
            entity.setDepartmentTree(Arrays.asList(split));
            entity.setRegionName(baseDataUtil.provinceData(entity.getRegion()));
            entity.setDepartmentName(baseDataUtil.comSelectValues(collect.get(entity.getId())));
            //获取项目产品
            List<RkProjectProductEntity> listByProjectId = projectProductService.getListByProjectId(entity.getId(),true);
            entity.setProductEntityList(listByProjectId);
            List<String> idList = listByProjectId.stream().map(RkProjectProductEntity::getProductId).collect(Collectors.toList());
            List<String> nameList = listByProjectId.stream().map(RkProjectProductEntity::getProductName).collect(Collectors.toList());
            entity.setProductNameList(nameList);
            entity.setProductList(idList);
            // The customer name is filled only when the project has a customer id and the customer
            // exists.
            if (StringUtils.isNotEmpty(entity.getCustomerId())) {
                CrmCustomerEntity info = crmCustomerService.getInfo(entity.getCustomerId());
                if (ObjectUtil.isNotNull(info)) {
                    entity.setCustomerName(info.getName());
                }
            }
        }
        return ActionResult.success(listVO);
    }


    /**
     * 获取可以生成项目计划的项目
     *
     * @param contractId
     * @return
     */
    @GetMapping("/getCanStartByContractId/{contractId}")
    public ActionResult getCanStartByContractId(@PathVariable("contractId") String contractId) {
        // Returns the projects of a contract that the service considers ready for a project plan.
        List<RkContractProjectEntity> canStartByContractId = rkContractProjectService.getCanStartByContractId(contractId);
        return ActionResult.success(canStartByContractId);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractProjectInfoVO> info(@PathVariable("id") String id) {
        RkContractProjectEntity entity = rkContractProjectService.getInfo(id);
        if (ObjectUtil.isEmpty(entity)) {
            return ActionResult.fail("项目不存在");
        }
        RkContractProjectInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractProjectInfoVO.class);
        vo.setProjectIncomeTypeName(baseDataUtil.getDictName(vo.getProjectIncomeType(), "contractType"));
        vo.setProjectId(vo.getId());
        if (!StrUtil.isBlank(entity.getCustomerId())) {
            // A customer id with no matching customer gives an empty name rather than null.
            vo.setCustomerName(Optional.ofNullable(crmCustomerService.getById(entity.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
        }
        /*如果有合同关联，赋值合同编号、合同名称、合同金额*/
        if (!StrUtil.isBlank(entity.getContractId())) {
            RkContractEntity byId = contractService.getById(entity.getContractId());
            if (ObjectUtil.isNotEmpty(byId)) {
                vo.setContractCode(byId.getContractCode());
                vo.setContractName(byId.getContractName());
                vo.setContractAmount(byId.getContractAmount());
                vo.setIsAgent(byId.getIsAgent());
                //合同对象
                vo.setAgentId(byId.getAgentId());
                if (ObjectUtil.equals(byId.getIsAgent(), 1)) {
                    if (StringUtils.isNotEmpty(byId.getAgentId())) {
                        RkAgentEntity agent = agentService.getInfo(byId.getAgentId());
                        if (null != agent) {
                            vo.setAgentName(agent.getName());
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(byId.getCustomerIds())) {
                        vo.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(byId.getId()));
                    }
                }
                vo.setSalerId(byId.getSalerId());
                vo.setSalerName(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
            }
        } else if (!StrUtil.isBlank(entity.getNoContractId())) {
            //无合同
            SaleNoContractEntity noContract = saleNoContractService.getById(entity.getNoContractId());
            if (null != noContract) {
                vo.setContractCode(noContract.getContractCode());
                vo.setContractName(noContract.getContractName());
                vo.setContractAmount(noContract.getExpectedContractAmount());
                // The no-contract isAgent value is converted to an int with a default of 0 before
                // being compared with 1.
                vo.setIsAgent(ConvertUtil.toInt(noContract.getIsAgent(), 0));
                //合同对象
                vo.setAgentId(noContract.getAgentId());
                if (ObjectUtil.equals(vo.getIsAgent(), 1)) {
                    if (StringUtils.isNotEmpty(vo.getAgentId())) {
                        RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                        if (null != agent) {
                            vo.setAgentName(agent.getName());
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(noContract.getCustomerIds())) {
                        vo.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(noContract.getId()));
                    }
                }
                vo.setSalerId(noContract.getSalerId());
                vo.setSalerName(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
            }
        }
        //获取项目脱敏合同附件
        List<RkAttachmentEntity> listByProjectTypeId = attachmentService.getListByProjectTypeId(id,AttachmentTypeEnum.PROJECT_DESENSITIZATION_CONTRACT_TYPE.getType());
        vo.setAttachmentList(listByProjectTypeId);
        return ActionResult.success(vo);
    }

    //项目列表:详情页tab页面数量
    @GetMapping("countTab/{id}")
    public ActionResult countPanorama(@PathVariable("id") String id) {
        Map<Object, Object> map = MapUtil.newHashMap();
        //项目计划
        long planCount = rkProjectPlanDetailService.countByProjectId(id);
        //任务
        long taskCount = rkProjectTaskService.countByProjectId(id);
        //附件
        long attachmentCount = attachmentService.countByProjectId(id);
        //费用
        long costCount=rkContractProjectCostService.countByProjectId(id);
        //问题
        long questionCount = rkProjectQuestionService.countByProjectId(id,null);
        //授权
        long authorizationCount = rkProjectAuthorizationBussService.countByProjectId(id);
        //日志
        long logCount = rkMarketLogService.countByProjectId(id);
        map.put("planCount", planCount);
        map.put("taskCount", taskCount);
        map.put("attachmentCount", attachmentCount);
        map.put("costCount", costCount);
        map.put("questionCount", questionCount);
        map.put("authorizationCount",authorizationCount);
        map.put("logCount",logCount);
        return ActionResult.success(map);
    }

    /**
     * 项目详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkContractProjectInfoVO> detailInfo(@PathVariable("id") String id) {

        RkContractProjectEntity entity = rkContractProjectService.getInfo(id);
        if (ObjectUtil.isEmpty(entity)) {
            // A missing project yields a success result with an empty view object.
            return ActionResult.success(new RkContractProjectInfoVO());
        }
        RkContractProjectInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractProjectInfoVO.class);
        vo.setProjectIncomeTypeName(baseDataUtil.getDictName(vo.getProjectIncomeType(), "contractType"));
        // Mark remarks are shown only when a mark-trends record exists for the project.
        RkContractProjectMarkTrendsEntity trendsEntity = rkContractProjectMarkTrendsService.byProjectId(id);
        if(ObjectUtil.isNotEmpty(trendsEntity)){
            vo.setMarkDescription(trendsEntity.getMarkRemarks());
        }
        if (!StrUtil.isBlank(vo.getAuthorizedUser())) {
            vo.setAuthorizedUserName(baseDataUtil.userSelectValues(vo.getAuthorizedUser()));
        }
        if (StringUtils.isNotEmpty(vo.getCustomerId())) {
            vo.setCustomerName(Optional.ofNullable(crmCustomerService.getInfo(vo.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
        }
        vo.setStateCode(vo.getState());
        Map<String, ProjectStateEnum> allToMap = ProjectStateEnum.getAllToMap();
        vo.setState(StringUtils.isEmpty(vo.getState()) ? "" : allToMap.get(vo.getState()).getDesc());
        vo.setProjectNature(baseDataUtil.getDictName(vo.getProjectNature(), "projectNature"));
        vo.setMarkType(baseDataUtil.getDictName(vo.getMarkType(), "projectMark"));
        // Raw user ids are copied into the *Id fields and oldRegionHeader before the name lookups
        // overwrite regionalHead and projectHeader, so the response carries both the ids and the
        // display names.
        vo.setRegionalHeadId(vo.getRegionalHead());
        vo.setOldRegionHeader(vo.getRegionalHead());
        vo.setProjectHeaderId(vo.getProjectHeader());
        vo.setRegionalHead(baseDataUtil.userSelectValueNoAccount(vo.getRegionalHead()));
        vo.setProjectHeader(baseDataUtil.userSelectValueNoAccount(vo.getProjectHeader()));
       //项目负责人,实施人员
        vo.setExecuteUserCode(vo.getExecuteUser());
        vo.setExecuteUser(baseDataUtil.userSelectValues(vo.getExecuteUser()));

        vo.setAssistantsUserId(vo.getAssistantsUser());
        // The executing assistants' ids are read from the entity, since the view object's field is
        // about to be replaced by names.
        vo.setExecuteAssistantsUserId(entity.getExecuteAssistantsUser());
        if(StrUtil.isNotEmpty(vo.getExecuteAssistantsUser())){
            vo.setExecuteAssistantsUser(baseDataUtil.userSelectValues(vo.getExecuteAssistantsUser()));
        }
        if(StrUtil.isNotEmpty(vo.getAssistantsUser())){
            vo.setAssistantsUser(baseDataUtil.userSelectValues(vo.getAssistantsUser()));
        }
        vo.setIncomeType(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
        vo.setTaxRate(baseDataUtil.getDictName(vo.getTaxRate(), "projectTaxRate"));
        vo.setDepartmentOne(baseDataUtil.comSelectValue(vo.getDepartmentOne(),""));
        if (!StrUtil.isBlank(vo.getContractId())) {
            List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(vo.getContractId());
            //产品名称赋值
            String collect = listByContractId.stream().map(RkContractProductEntity::getProductName).collect(Collectors.joining(","));
            vo.setProductName(collect);
            RkContractEntity byId = contractService.getById(entity.getContractId());
            if (ObjectUtil.isNotEmpty(byId)) {
                vo.setContractCode(byId.getContractCode());
                vo.setContractType(baseDataUtil.getDictName(byId.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
                vo.setContractName(byId.getContractName());
                vo.setContractAmount(byId.getContractAmount());
                // The accepter's department is resolved from the user id through the user's
                // organization, which is why it has to run before acceptedBy is replaced by a
                // display name.
                if(StrUtil.isNotEmpty(vo.getAcceptedBy())){
                    UserEntity info = userService.getInfo(vo.getAcceptedBy());
                    OrganizeEntity byId1 = organizeService.getById(info.getOrganizeId());
                    if(ObjectUtil.isNotNull(byId1)){
                        vo.setAcceptedDeparment(byId1.getFullName());
                    }
                }
                vo.setAcceptedBy(baseDataUtil.userSelectValueNoAccount(vo.getAcceptedBy()));
                vo.setSalerId(byId.getSalerId());
                vo.setSaler(byId.getSalerName());
                vo.setSaleDepartment(byId.getDepartmentName());
                vo.setIsAgent(byId.getIsAgent());
                //合同对象
                vo.setAgentId(byId.getAgentId());
                if (ObjectUtil.equals(byId.getIsAgent(), 1)) {
                    if (StringUtils.isNotEmpty(byId.getAgentId())) {
                        RkAgentEntity agent = agentService.getInfo(byId.getAgentId());
                        if (null != agent) {
                            vo.setAgentName(agent.getName());
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(byId.getCustomerIds())) {
                        vo.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(byId.getId()));
                    }
                }
                vo.setReturnAmount(byId.getReturnAmount());
            }
        } else if (!StrUtil.isBlank(vo.getNoContractId())) {
            List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(vo.getNoContractId());
            //产品名称赋值
            String collect = listByContractId.stream().map(RkContractProductEntity::getProductName).collect(Collectors.joining(","));
            vo.setProductName(collect);
            SaleNoContractEntity noContract = saleNoContractService.getById(vo.getNoContractId());
            if (null != noContract) {
                vo.setContractCode(noContract.getContractCode());
                vo.setContractName(noContract.getContractName());
                vo.setContractAmount(noContract.getExpectedContractAmount());
                vo.setIsAgent(ConvertUtil.toInt(noContract.getIsAgent(), 0));
                //合同对象
                vo.setAgentId(noContract.getAgentId());
                if (ObjectUtil.equals(vo.getIsAgent(), 1)) {
                    if (StringUtils.isNotEmpty(vo.getAgentId())) {
                        RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                        if (null != agent) {
                            vo.setAgentName(agent.getName());
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(noContract.getCustomerIds())) {
                        vo.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(noContract.getId()));
                    }
                }
            }
        }
        // Plan flag and workflow states follow the same per-application pattern as the list rows.
        RkProjectPlanEntity infoByProjectId = rkProjectPlanService.getInfoByProjectId(vo.getId());
        if (ObjectUtil.isNotEmpty(infoByProjectId)) {
            vo.setHavePlan(true);
        }
        if (StrUtil.isNotEmpty(vo.getStartApplyId())) {
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getStartApplyId(),
                    FlowTaskEntity::getStatus
            );
            if (flowTaskEntity != null) {
                vo.setFlowStartApplyState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowStartApplyState(null);
            }
        }
        if (StrUtil.isNotEmpty(vo.getStartWorkApplyId())) {

            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getStartWorkApplyId(),
                    FlowTaskEntity::getStatus
            );
            if (flowTaskEntity != null) {
                vo.setStartWorkApplyState(flowTaskEntity.getStatus());
            } else {
                vo.setStartWorkApplyState(null);
            }
        }
        if (StrUtil.isNotEmpty(vo.getChangeHeaderApplyId())) {

            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getChangeHeaderApplyId(),
                    FlowTaskEntity::getStatus
            );
            if (flowTaskEntity != null) {
                vo.setFlowChangeHeaderApplyState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowChangeHeaderApplyState(null);
            }
        }
        if (StrUtil.isNotEmpty(vo.getAcceptApplyId())) {

            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getAcceptApplyId(),
                    FlowTaskEntity::getStatus
            );
            if (flowTaskEntity != null) {
                vo.setFlowAcceptApplyState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowAcceptApplyState(null);
            }
        }
        if (StrUtil.isNotEmpty(vo.getTransferApplyId())) {

            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getTransferApplyId(),
                    FlowTaskEntity::getStatus
            );
            if (flowTaskEntity != null) {
                vo.setFlowTransferApplyState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowTransferApplyState(null);
            }
        }

        if (StrUtil.isNotEmpty(vo.getChangePlanApplyId())) {

            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getChangePlanApplyId(),
                    FlowTaskEntity::getStatus
            );
            if (flowTaskEntity != null) {
                vo.setFlowChangePlanApplyState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowChangePlanApplyState(null);
            }
        }
        if (StrUtil.isNotEmpty(vo.getAuthorizationApplyId())) {
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getAuthorizationApplyId(),
                    FlowTaskEntity::getStatus
            );
            if (flowTaskEntity != null) {

                vo.setAuthorizationApplyState(flowTaskEntity.getStatus());
            } else {
                vo.setAuthorizationApplyState(null);
            }
        }
        if (StrUtil.isNotEmpty(vo.getStopApplyId())) {
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getStopApplyId(),
                    FlowTaskEntity::getStatus
            );
            if (flowTaskEntity != null) {

                vo.setStopApplyState(flowTaskEntity.getStatus());
            } else {
                vo.setStopApplyState(null);
            }
        }
        // The cost total comes from the cost service; the share is computed only when the project
        // amount is present, e.g. costs of 500 on 20000 give 50000 / 20000 = 2.5.
        BigDecimal sum = rkContractProjectCostService.totalityCostByProject(entity.getId());
        vo.setProjectCostName(sum);
        if (ObjectUtil.isNotEmpty(vo.getProjectAmount())) {
            BigDecimal divide = MathUtils.divide(MathUtils.multiply(sum, new BigDecimal(100)), vo.getProjectAmount(), 2);
            vo.setProportionName(divide);
        }
        if(StringUtil.isNotEmpty(vo.getExecuteUserDepartment())){
            vo.setExecuteUserDepartmentName(baseDataUtil.comSelectValues(vo.getExecuteUserDepartment()));
        }
        if(StringUtil.isNotEmpty(vo.getExecuteAssistantsUserDepartment())){
            vo.setExecuteAssistantsUserDepartmentName(baseDataUtil.comSelectValues(vo.getExecuteAssistantsUserDepartment()));
        }
        // After-sales staff id fields are resolved to display names in separate *Name fields,
        // leaving the ids in place.
        vo.setAfterSaleExecuteUserName(baseDataUtil.userSelectValues(vo.getAfterSaleExecuteUser()));
        vo.setAfterSaleExecuteAssistantsUserName(baseDataUtil.userSelectValues(vo.getAfterSaleExecuteAssistantsUser()));
        vo.setAfterSaleHeaderName(baseDataUtil.userSelectValues(vo.getAfterSaleHeader()));
        vo.setAfterSalesManagerName(baseDataUtil.userSelectValues(vo.getAfterSalesManager()));
        vo.setAfterSalesAssistantName(baseDataUtil.userSelectValue(vo.getAfterSalesAssistant()));
        // Purchase plans are attached only for contract-backed projects and only when at least one
        // plan exists.
        if(StrUtil.isNotEmpty(vo.getContractId())){
            List<OaPurchasePlanListVO> purchasePlanList = oaPurchasePlanService.getByContractId(vo.getContractId());
            if(CollectionUtil.isNotEmpty(purchasePlanList)){
                vo.setPurchasePlanList(purchasePlanList);
            }
        }
        return ActionResult.success(vo);
    }

    /**
     * 人员项目经理维护
     *
     * @param id
     * @param upForm
     * @return
     * @throws DataException
     */
    @PutMapping("/userAll/{id}")
    @Transactional
    @RepeatSubmit
    public ActionResult updateUserAll(@PathVariable("id") String id, @RequestBody @Valid RkContractProjectUserAllUpForm upForm) throws DataException {
        synchronized (lock) {
            userProvider.get();
            RkContractProjectEntity entity = rkContractProjectService.getInfo(id);
            if (ObjectUtil.isNotEmpty(entity)) {
                // Every listed field is copied from the form as sent, empty values included.
                entity.setRegionalHead(upForm.getRegionalHead());
                entity.setProjectHeader(upForm.getProjectHeaderId());
                entity.setAssistantsUser(upForm.getAssistantsUserId());
                entity.setExecuteUser(upForm.getExecuteUserCode());
                entity.setExecuteAssistantsUser(upForm.getExecuteAssistantsUserId());
                entity.setExecuteUserDepartment(upForm.getExecuteUserDepartment());
                entity.setExecuteAssistantsUserDepartment(upForm.getExecuteAssistantsUserDepartment());
                entity.setAfterSalesManager(upForm.getAfterSalesManager());
                entity.setAfterSaleExecuteUser(upForm.getAfterSaleExecuteUser());
                entity.setAfterSaleExecuteAssistantsUser(upForm.getAfterSaleExecuteAssistantsUser());
                entity.setAfterSaleHeader(upForm.getAfterSaleHeader());
                entity.setAfterSalesAssistant(upForm.getAfterSalesAssistant());
                entity.setSendType(upForm.getSendType());
                rkContractProjectService.updateUserAll(entity);
                //处理项目成员
                rkContractProjectMemberService.dealProjectMember("",entity);
                AfterSalesProjectsEntity afterSalesProjectsEntity = afterSalesProjectsService.byProjectCode(entity.getProjectCode());
                // Each collection record of the project gets the new manager id and is updated one
                // by one; a blank manager id leaves the records untouched.
                if (StrUtil.isNotEmpty(upForm.getProjectHeaderId())) {
                    List<RkContractCollectionRecordEntity> listByProjectId = rkContractCollectionRecordService.getListByProjectId(entity.getId());
                    if (CollectionUtil.isNotEmpty(listByProjectId)) {
                        listByProjectId.stream().forEach(record -> {
                            record.setProjectManagerId(upForm.getProjectHeaderId());
                            rkContractCollectionRecordService.updateById(record);
                        });
                    }
                }
                // Only non-empty form values are copied onto the after-sales project, so a blank
                // field in the form keeps the value it already has there.
                if (ObjectUtil.isNotEmpty(afterSalesProjectsEntity)) {
                    if (StringUtils.isNotEmpty(upForm.getAfterSaleHeader())) {
                        afterSalesProjectsEntity.setAfterSalesPerson(upForm.getAfterSaleHeader());
                    }
                    if (StringUtils.isNotEmpty(upForm.getAfterSaleExecuteUser())) {
                        afterSalesProjectsEntity.setAfterSaleExecuteUser(upForm.getAfterSaleExecuteUser());
                    }
                    if (StringUtils.isNotEmpty(upForm.getAfterSaleExecuteAssistantsUser())) {
                        afterSalesProjectsEntity.setAssistantsUser(upForm.getAfterSaleExecuteAssistantsUser());
                    }
                    if (StringUtils.isNotEmpty(upForm.getAfterSalesManager())) {
                        afterSalesProjectsEntity.setAfterSalesManager(upForm.getAfterSalesManager());
                    }
                    if (StringUtils.isNotEmpty(upForm.getAfterSalesAssistant())) {
                        afterSalesProjectsEntity.setAfterSalesAssistant(upForm.getAfterSalesAssistant());
                    }
                    afterSalesProjectsService.update(afterSalesProjectsEntity.getId(), afterSalesProjectsEntity);
                }
                return ActionResult.success("更新成功");
            }
            // Reached only when no project matches the id.
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 修改
     *
     * @param id
     * @param rkContractProjectUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    @RepeatSubmit
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractProjectUpForm rkContractProjectUpForm) throws DataException {
        synchronized (lock) {
            userProvider.get();
            RkContractProjectEntity entity = rkContractProjectService.getInfo(id);
            if (entity != null) {
                // Module names and the product name are resolved the same way as on create before
                // the form is saved.
                List<CrmAuthorizationModuleEntity> moduleList = crmAuthorizationModuleService.getByIds(rkContractProjectUpForm.getAuthorizationModuleIds());
                if(CollectionUtil.isNotEmpty(moduleList)){
                    rkContractProjectUpForm.setAuthorizationModule(moduleList.stream().map(CrmAuthorizationModuleEntity::getModuleName).distinct().collect(Collectors.joining(",")));
                }
                if(StrUtil.isNotEmpty(rkContractProjectUpForm.getJcProductId())){
                    CrmProductEntity crmProductEntity = crmProductService.getInfo(rkContractProjectUpForm.getJcProductId());
                    if(ObjectUtil.isNotEmpty(crmProductEntity)){
                        rkContractProjectUpForm.setJcProductName(crmProductEntity.getProductName());
                    }

                }
                rkContractProjectService.updateProject(rkContractProjectUpForm);
                return ActionResult.success("更新成功");
            }
            return ActionResult.fail("更新失败，数据不存在");
        }
    }


    /**
     * 删除
     *
     * @param id
     * @return
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized (lock) {
            UserInfo userInfo = userProvider.get();
            RkContractProjectEntity entity = rkContractProjectService.getInfo(id);
            if (entity != null) {
                //开工后的项目不能被删除
                if(StrUtil.isNotBlank(entity.getState()) && !StrUtil.equals(entity.getState(), ProjectStateEnum.notStartApply_state.getState())){
                    return ActionResult.fail("项目已经开工，不能删除");
                }

                //存在回款记录的项目不能被删除
                List<RkContractCollectionRecordEntity> listByProjectId = contractCollectionRecordService.getListByProjectId(id);
                if (CollectionUtil.isNotEmpty(listByProjectId)) {
                    return ActionResult.fail("该项目已关联到款记录，不能删除");
                }

                //存在附件的项目不能被删除
                List<RkAttachmentEntity> listByProjectId1 = attachmentService.getListByProjectId(id);
                if (CollectionUtil.isNotEmpty(listByProjectId1)) {
                    return ActionResult.fail("该项目已关联回款计划，不能删除");
                }

                // The row is kept and marked disabled with the delete time and the deleting user's
                // id.
                entity.setEnabledMark(0);
                entity.setDeleteTime(DateUtil.getNowDate());
                entity.setDeleteUserId(userInfo.getUserId());
                rkContractProjectService.updateById(entity);
            }
            // When no project matches the id nothing is written and this same success result is
            // returned.
            return ActionResult.success("删除成功");
        }
    }

    /**
     * 验收确认
     *
     * @param
     * @return
     */
    @RepeatSubmit
    @PostMapping("accept")
    public ActionResult accept(@RequestBody RkAcceptProjectCrForm acceptProjectCrForm) {
        synchronized (lock) {
            RkContractProjectEntity byId = rkContractProjectService.getById(acceptProjectCrForm.getProjectId());
            if (ObjectUtil.isNull(byId)) {
                return ActionResult.fail("项目不存在");
            }
            // A disabled project is answered the same way as a missing one.
            if (byId.getEnabledMark() == 0) {
                return ActionResult.fail("项目不存在");
            }
            //修改项目为验收阶段
            byId.setIsAcceptance(1);
            byId.setState("accepted");
            byId.setAcceptedBy(acceptProjectCrForm.getAcceptedBy());
            byId.setAcceptRemark(acceptProjectCrForm.getAcceptRemark());
            byId.setAcceptanceTime(acceptProjectCrForm.getAcceptanceTime());
            rkContractProjectService.updateById(byId);
            return ActionResult.success("验收确认成功");
        }
    }

    /**
     * 确认已知晓
     *
     * @param id
     * @return
     */
    @RepeatSubmit
    @GetMapping("/know/{id}")
    public ActionResult know(@PathVariable("id") String id) {
        synchronized (lock) {
            UserInfo userInfo = userProvider.get();
            RkContractProjectEntity byId = rkContractProjectService.getById(id);
            if (ObjectUtil.isNull(byId)) {
                return ActionResult.fail("项目不存在");
            }
            if (byId.getEnabledMark() == 0) {
                return ActionResult.fail("项目不存在");
            }
            //修改项目为验收阶段
            byId.setIsKnow(0);
            byId.setIsAcceptance(1);
            byId.setState("accepted");
            // Accepter and acceptance time are filled only when no acceptance time exists yet, so
            // an earlier acceptance keeps its accepter and date.
            if (ObjectUtil.isNull(byId.getAcceptanceTime())) {
                byId.setAcceptedBy(userInfo.getUserId());
                byId.setAcceptanceTime(DateUtil.getNowDate());
            }
            byId.setKnowBy(userInfo.getUserId());
            byId.setKnowTime(DateUtil.getNowDate());
            rkContractProjectService.updateById(byId);
            return ActionResult.success("确认已知晓成功");
        }
    }


    /**
     * 上传初验报告/项目验收单/终验报告
     *
     * @param rkAcceptProjectCrForm
     * @return
     */
    @RepeatSubmit
    @DSTransactional
    @PostMapping("/updateAcceptFile")
    public ActionResult updateAcceptFile(@RequestBody RkAcceptProjectCrForm rkAcceptProjectCrForm) {
        synchronized (lock) {
            if (CollectionUtil.isEmpty(rkAcceptProjectCrForm.getAttachmentList())) {
                return ActionResult.fail("请上传附件");
            }
            RkContractProjectEntity byId = rkContractProjectService.getById(rkAcceptProjectCrForm.getProjectId());
            if (ObjectUtil.isNull(byId)) {
                return ActionResult.fail("项目不存在");
            }
            if (byId.getEnabledMark() == 0) {
                return ActionResult.fail("项目不存在");
            }
            List<RkAttachmentCrForm> attachmentList = rkAcceptProjectCrForm.getAttachmentList();
            attachmentList.stream().forEach(attach -> {
                attach.setContractId(byId.getContractId());
                attach.setProjectId(rkAcceptProjectCrForm.getProjectId());
                attach.setFileType(AttachmentTypeEnum.PROJECT_TYPE.getType());
            });
            // @DSTransactional puts the batch save and the project update in one
            // dynamic-datasource transaction, so a failing update also drops the saved
            // attachments.
            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
            attachmentService.saveBatch(attachmentEntityList);
            byId.setIsUploadAcceptFile(1);
            rkContractProjectService.updateById(byId);
            return ActionResult.success("上传成功");
        }

    }

    /**
     * 验收资料归档
     *
     * @param
     * @return
     */
    @RepeatSubmit
    @PostMapping("/archived")
    public ActionResult archived(@RequestBody RkAcceptProjectArchivedCrForm rkAcceptProjectArchivedCrForm) {
        synchronized (lock) {
            RkContractProjectEntity byId = rkContractProjectService.getById(rkAcceptProjectArchivedCrForm.getProjectId());
            if (ObjectUtil.isNull(byId)) {
                return ActionResult.fail("项目不存在");
            }
            if (byId.getEnabledMark() == 0) {
                return ActionResult.fail("项目不存在");
            }
            UserInfo userInfo = userProvider.get();
            byId.setAcceptArchivedBoxNumber(rkAcceptProjectArchivedCrForm.getAcceptArchivedBoxNumber());
            byId.setAcceptArchivedCupboard(rkAcceptProjectArchivedCrForm.getAcceptArchivedCupboard());
            byId.setAcceptArchivedLocation(rkAcceptProjectArchivedCrForm.getAcceptArchivedLocation());
            byId.setAcceptArchivedVolume(rkAcceptProjectArchivedCrForm.getAcceptArchivedVolume());
            byId.setAcceptArchivedBy(userInfo.getUserId());
            byId.setAcceptArchivedTime(new Date());
            byId.setAcceptIsArchived(1);
            byId.setArchivedRemark(rkAcceptProjectArchivedCrForm.getArchivedRemark());
            rkContractProjectService.updateById(byId);
            return ActionResult.success("归档成功");
        }
    }

    /**
     * 项目分派
     *
     * @param assignedForm
     * @param
     * @return
     */
    @RepeatSubmit
    @PostMapping("assigned")
    public ActionResult assigned(@RequestBody @Valid RkProjectAssignedForm assignedForm) throws Exception {

        if (StrUtil.isBlank(assignedForm.getId())) {
            return ActionResult.fail("请选择要分派的项目");
        }
        RkContractProjectEntity byId = rkContractProjectService.getById(assignedForm.getId());
        if (ObjectUtil.isNull(byId)) {
            return ActionResult.fail("项目不存在");
        }
        if (byId.getEnabledMark() == 0) {
            return ActionResult.fail("项目不存在");
        }
        if (StrUtil.isBlank(assignedForm.getType())) {
            return ActionResult.fail("请选择分派类型");
        }
        rkContractProjectService.assignedProject(assignedForm);
        String msg = "分派成功";
        // The reply text depends on the type: execute, changeExecute and changeRegionHeader have
        // their own messages and any other type gets the generic one.
        if (StrUtil.equals(assignedForm.getType(), "execute")) {
            msg = "指定实施人员成功";
        }
        if (StrUtil.equals(assignedForm.getType(), "changeExecute")) {
            msg = "更换实施人员成功";
        }
        if (StrUtil.equals(assignedForm.getType(), "changeRegionHeader")) {
            msg = "变更区域负责人成功";
        }
        return ActionResult.success(msg);

    }

    /**
     * 开工/停工
     *
     * @param assignedForm
     * @return
     */
    @RepeatSubmit
    @PostMapping("startOrStop")
    public ActionResult startOrStop(@RequestBody @Valid RkProjectAssignedForm assignedForm) {
        if (StrUtil.isBlank(assignedForm.getId())) {
            return ActionResult.fail("请选择要操作的项目");
        }
        RkContractProjectEntity byId = rkContractProjectService.getById(assignedForm.getId());
        if (ObjectUtil.isNull(byId)) {
            return ActionResult.fail("项目不存在");
        }
        if (byId.getEnabledMark() == 0) {
            return ActionResult.fail("项目不存在");
        }
        rkContractProjectService.startOrStopProject(assignedForm);

        return ActionResult.success("操作成功");

    }


    /**
     * 验收台账
     *
     * @param rkContractProjectPaginationExportModel
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/acceptExport")
    public ActionResult acceptExport(@ParamAddress(field = "customerAddress,signAddress") RkContractProjectPaginationExportModel rkContractProjectPaginationExportModel) throws IOException, WorkFlowException {

        if (StringUtil.isEmpty(rkContractProjectPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkContractProjectPagination rkContractProjectPagination = JsonUtil.getJsonToBean(rkContractProjectPaginationExportModel, RkContractProjectPagination.class);
        List<RkContractProjectEntity> list = rkContractProjectService.getTypeList(rkContractProjectPagination, rkContractProjectPaginationExportModel.getDataType());
        List<RkContractProjectListVO> listVO = JsonUtil.getJsonToList(list, RkContractProjectListVO.class);
            for (RkContractProjectListVO rkContractProjectListVO : listVO) {
                if (StringUtils.isNotEmpty(rkContractProjectListVO.getCustomerId())) {
                    rkContractProjectListVO.setCustomerName(Optional.ofNullable(crmCustomerService.getInfo(rkContractProjectListVO.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
                }
                if (ObjectUtil.isNotEmpty(rkContractProjectListVO.getAcceptApplyId())) {
                    // 查询审批流程
                    //通过绑定流程id,获取运行的流程数据
                    FlowTaskEntity flowTaskEntity = flowTaskService.getDraftTaskByProcessId(rkContractProjectListVO.getAcceptApplyId());
                    if (ObjectUtil.isNotEmpty(flowTaskEntity)) {
                        // 拿到当前的运行节点获取审批人员
                        FlowTaskNodeEntity flowTaskNodeEntity = flowTaskNodeService.getById(flowTaskEntity.getThisStepId());
                        if (ObjectUtil.isNotEmpty(flowTaskNodeEntity)) {
                            //通过node_id判断
                            List<FlowTaskOperatorEntity> operatorList = flowTaskOperatorService.getListByNode(flowTaskEntity.getId(), flowTaskNodeEntity.getId());
                            String result = operatorList.stream().map(FlowTaskOperatorEntity::getHandleId).collect(Collectors.joining(","));
                            String userName = baseDataUtil.userSelectValues(result);
                            rkContractProjectListVO.setCurrentApprove(userName);
                        }
                    }
                    // state still holds the raw code here because these rows are not passed
                    // through the description mapping.
                    if ("0".equals(rkContractProjectListVO.getIsAcceptance()) && rkContractProjectListVO.getState().equals("toBeAccepted")) {
                        rkContractProjectListVO.setIsAcceptance("toBeAccepted");
                    }

                    // Initiator and time of the acceptance come from the acceptance application
                    // record linked by acceptApplyId.
                    OaAcceptModel oaAcceptModel = oaAcceptService.getInfoById(rkContractProjectListVO.getAcceptApplyId());
                    rkContractProjectListVO.setAcceptedBy(baseDataUtil.userSelectValue(oaAcceptModel.getAcceptedBy()));
                    rkContractProjectListVO.setAcceptedTime(oaAcceptModel.getAcceptedTime());
                }
                // The contract code is filled only when the contract exists.
                RkContractEntity contractInfo = contractService.getById(rkContractProjectListVO.getContractId());
                if (ObjectUtil.isNotEmpty(contractInfo)) {
                    rkContractProjectListVO.setContractCode(contractInfo.getContractCode());
                }
            }
        // Rows are turned into maps with dates as yyyy-MM-dd; no millisecond conversion is done in
        // this export.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd"));
        String[] keys = !StringUtil.isEmpty(rkContractProjectPaginationExportModel.getSelectKey()) ? rkContractProjectPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatAcceptModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }


    /**
     * 生成文档
     *
     * @param path     临时目录
     * @param list     导出数据
     * @param keys     清单标题
     * @param userInfo 用户
     * @return
     */
    private DownloadVO creatAcceptModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
                        break;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("合同编号", "contractCode"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编号", "projectCode"));
                        break;
                    case "acceptedBy":
                        entitys.add(new ExcelExportEntity("验收发起人", "acceptedBy"));
                        break;
                    case "acceptedTime":
                        entitys.add(new ExcelExportEntity("验收发起时间", "acceptedTime"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("最终用户", "customerName"));
                        break;
                    case "currentApprove":
                        entitys.add(new ExcelExportEntity("当前审批人", "currentApprove"));
                        break;
                    default:
                        break;
                }
            }
        }
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The ledger file name is its own prefix plus the date as yyyyMMdd and a random
                // UUID.
                String name = "项目验收台账" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                workbook.close();
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * 列表导出Excel
     *
     * @param rkContractProjectPaginationExportModel
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(@ParamAddress(field = "customerAddress,signAddress") RkContractProjectPaginationExportModel rkContractProjectPaginationExportModel) throws IOException, WorkFlowException {

        if (StringUtil.isEmpty(rkContractProjectPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkContractProjectPagination rkContractProjectPagination = JsonUtil.getJsonToBean(rkContractProjectPaginationExportModel, RkContractProjectPagination.class);
        List<RkContractProjectEntity> list = rkContractProjectService.getTypeList(rkContractProjectPagination, rkContractProjectPaginationExportModel.getDataType());
        List<RkContractProjectListVO> listVO = appendListVo(list,true);
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd"));
        if (CollectionUtil.isNotEmpty(mapList)) {
            mapList.stream().forEach(m -> {
                // Same millisecond-to-date rewrite as in the maintenance export.
                if (ObjectUtil.isNotNull(m.get("singDate"))) {
                    DateTime expectedSigningDate = cn.hutool.core.date.DateUtil.date(Long.valueOf(m.get("singDate").toString()));
                    String s = cn.hutool.core.date.DateUtil.formatDate(expectedSigningDate);
                    m.put("singDate", s);
                }
                if (ObjectUtil.isNotNull(m.get("acceptanceTime"))) {
                    DateTime expectedSigningDate = cn.hutool.core.date.DateUtil.date(Long.valueOf(m.get("acceptanceTime").toString()));
                    String s = cn.hutool.core.date.DateUtil.formatDate(expectedSigningDate);
                    m.put("acceptanceTime", s);
                }
            });
        }
        String[] keys = !StringUtil.isEmpty(rkContractProjectPaginationExportModel.getSelectKey()) ? rkContractProjectPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatListModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }


    /**
     * 生成文档
     *
     * @param path     临时目录
     * @param list     导出数据
     * @param keys     清单标题
     * @param userInfo 用户
     * @return
     */
    private DownloadVO creatListModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编号", "projectCode"));
                        break;
                    case "sureIncome": entitys.add(new ExcelExportEntity("可确认金额", "sureIncome"));
                        break;
                    case "allConfirmIncome": entitys.add(new ExcelExportEntity("已确认金额", "allConfirmIncome"));
                        break;
                    case "confirmIncomeDate":entitys.add(new ExcelExportEntity("最新确收日期", "confirmIncomeDate"));
                        break;
                    case "state":
                        entitys.add(new ExcelExportEntity("项目阶段", "state"));
                        break;
                    case "projectPlanRatio":entitys.add(new ExcelExportEntity("项目完成比例", "projectPlanRatio"));
                        break;
                    case "contractType":entitys.add(new ExcelExportEntity("合同类型", "contractType"));
                        break;
                    case "projectCostName":entitys.add(new ExcelExportEntity("项目费用", "projectCostName"));
                        break;
                    case "proportionName":
                        entitys.add(new ExcelExportEntity("项目费用占比", "proportionName"));
                        break;
                    case "startDate":
                        entitys.add(new ExcelExportEntity("开工日期", "startDate"));
                        break;
                    case "projectHeaderDesc":
                        entitys.add(new ExcelExportEntity("项目经理", "projectHeaderDesc"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("最终用户", "customerName"));
                        break;
                    case "receivedAmount":
                        entitys.add(new ExcelExportEntity("已回款金额", "receivedAmount"));
                        break;
                    case "receivedRatio":
                        entitys.add(new ExcelExportEntity("回款比例", "receivedRatio"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("合同签订对象", "agentName"));
                        break;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("合同编号", "contractCode"));
                        break;
                    case "contractName":
                        entitys.add(new ExcelExportEntity("合同名称", "contractName"));
                        break;
                    case "incomeType":
                        entitys.add(new ExcelExportEntity("产品大类", "incomeType"));
                        break;
                    case "signDate":
                        entitys.add(new ExcelExportEntity("合同签订日期", "signDate"));
                        break;
                    case "acceptanceTime":
                        entitys.add(new ExcelExportEntity("验收日期", "acceptanceTime"));
                        break;
                    case "addressName":
                        entitys.add(new ExcelExportEntity("客户地址", "addressName"));
                        break;
                    case "projectAmount":
                        entitys.add(new ExcelExportEntity("项目金额", "projectAmount"));
                        break;
                    case "jcProductName":
                        entitys.add(new ExcelExportEntity("产品", "jcProductName"));
                        break;
                    case "authorizationModule":
                        entitys.add(new ExcelExportEntity("授权模块", "authorizationModule"));
                        break;
                    case "copyrightName":entitys.add(new ExcelExportEntity("著作权名称", "copyrightName"));
                        break;
                    case "copyrightAmount":entitys.add(new ExcelExportEntity("著作权金额(元)", "copyrightAmount"));
                        break;
                    case "performStatusName":entitys.add(new ExcelExportEntity("履行状态", "performStatusName"));
                        break;
                    case "hardSalePrice":entitys.add(new ExcelExportEntity("硬件售出单价(元)", "hardSalePrice"));
                        break;
                    case "publicKeyA":entitys.add(new ExcelExportEntity("公钥A", "publicKeyA"));
                        break;
                    case "publicKeyB":entitys.add(new ExcelExportEntity("公钥B", "publicKeyB"));
                        break;
                    case "markType":entitys.add(new ExcelExportEntity("标记", "markType"));
                        break;
                    case "projectIncomeTypeName":entitys.add(new ExcelExportEntity("收入类型", "projectIncomeTypeName"));
                        break;
                    default:
                        break;
                }
            }
        }
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The list export file name uses its own prefix with the same date and UUID
                // pattern.
                String name = "项目信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                workbook.close();
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * 根据合同编号/项目编号获取详情
     * @param contractCode
     * @param projectCode
     * @return
     */
    @GetMapping("/getContractCodeAndProjectCode")
    public ActionResult getContractCodeAndProjectCode(String contractCode,String projectCode){
        List<Object> list = CollectionUtil.list(false);
        String type = "";
        RkContractEntity contractEntity = null;
        if(StrUtil.isNotBlank(projectCode)){
            RkContractProjectEntity projectEntity = rkContractProjectService.getInfoByCode(projectCode,userProvider.get().getOrganizeId());
            // The converted project is checked before use, so an unknown project code leaves the
            // list empty and the type "".
            RkContractProjectInfoVO projectInfoVO = JsonUtil.getJsonToBean(projectEntity, RkContractProjectInfoVO.class);
            if(ObjectUtil.isNotEmpty(projectInfoVO)){
                projectInfoVO.setCustomerName(Optional.ofNullable(crmCustomerService.getInfo(projectInfoVO.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
                list.add(projectInfoVO);
                // For a project hit, the contract is the one linked from that project.
                contractEntity = rkContractService.getById(projectInfoVO.getContractId());
                type = "project";
            }
        }else if(StrUtil.isNotBlank(contractCode)){
            contractEntity = rkContractService.getInfoByCode(contractCode,userProvider.get().getOrganizeId());
            if(ObjectUtil.isNotEmpty(contractEntity)){
                type = "contract";
            }
        }
        Map<String,Object> map  = new HashMap<>();
        RkContractInfoVO jsonToBean = JsonUtil.getJsonToBean(contractEntity, RkContractInfoVO.class);
        if(ObjectUtil.isNotNull(jsonToBean)){
            if (StringUtils.isNotEmpty(jsonToBean.getCustomerIds())) {
                jsonToBean.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(jsonToBean.getId()));
                // customerNames holds all contract customers comma-joined and customerName takes
                // the first one: "A,B" gives A.
                jsonToBean.setCustomerName(jsonToBean.getCustomerNames().split(",")[0]);
            }
            // isAgent is compared with the string "1" here; any other value, null included, takes
            // the customer-names branch.
            if("1".equals(jsonToBean.getIsAgent())){
                if(StringUtils.isNotEmpty(jsonToBean.getAgentId())){
                    RkAgentEntity agent = agentService.getInfo(jsonToBean.getAgentId());
                    if(null != agent){
                        jsonToBean.setAgentName(agent.getName());
                    }
                }
            }else {
                // Without an agent, the contract object is the joined customer names, which stays
                // null when the contract has no customer ids.
                jsonToBean.setAgentName(jsonToBean.getCustomerNames());
            }
            jsonToBean.setIncomeTypeDesc(crmProductCategoryService.getNameByIds(jsonToBean.getIncomeType()));
        }

        // The contract entry is null when neither code matched anything.
        map.put("contract",jsonToBean);
        map.put("projectList",list);
        map.put("type",type);

        return ActionResult.success(map);
    }

}
