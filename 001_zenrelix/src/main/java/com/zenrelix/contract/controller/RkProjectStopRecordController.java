/*
 * Exposes REST endpoints for project pause records. Creating or editing a record stores it and
 * links it to its contract project by writing the remark onto the project. It also replaces the
 * record's attachment rows and passes the form to the workflow engine through
 * FlowUtil.saveOrSubmit. Create and update are annotated @DSTransactional, so their record,
 * project and attachment writes run in a dynamic-datasource transaction. The read endpoints return
 * either the raw record or a project view enriched with dictionary labels, user names and contract
 * or no-contract sales data.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProductEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectStopRecordEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.model.RkProjectStopRecordForm;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectInfoVO;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProductService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectStopRecordService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.ProjectStateEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
* 暂停记录
*
*/
@RestController
@Api(tags = "rk_project_stop_record", value = "contract")
@RequestMapping("/api/contract/RkProjectStopRecord")
public class RkProjectStopRecordController {
    private static final Logger log = LoggerFactory.getLogger(RkProjectStopRecordController.class);

    /**
     * Reads and writes pause records; create, update and getInfo are the calls used here.
     */
    @Autowired
    private RkProjectStopRecordService rkProjectStopRecordService;
    @Autowired
    private UserProvider userProvider;

    /**
     * Projects that a record pauses; written with the stop remark and read for the detail view.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkAttachmentService attachmentService;
    /**
     * Turns stored user, dictionary and organization codes into display text for the detail view.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private RkContractProductService rkContractProductService;
    @Autowired
    private SaleNoContractService saleNoContractService;

    /**
     * 新建暂停记录
     *
     * @param rkProjectStopRecordForm 项目操作
     * @return ignore
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProjectStopRecordForm rkProjectStopRecordForm) throws Exception {
        // 获取流程id
        String flowEngineId = "592699512984774341";

        // 保存暂停记录
        RkProjectStopRecordEntity entity = JsonUtil.getJsonToBean(rkProjectStopRecordForm, RkProjectStopRecordEntity.class);
        // The entity keeps the form's full attachment payload from getAttachmentListAll, while
        // getAttachmentList below feeds the separate attachment table.
        entity.setAttachmentList(rkProjectStopRecordForm.getAttachmentListAll());
        // This one generated id is reused as the record id, the project's stopApplyId, each
        // attachment's objId and the business id given to the workflow.
        String mainId = RandomUtil.uuId();
        entity.setId(mainId);
        entity.setProjectId(rkProjectStopRecordForm.getProjectId());
        // The project is looked up before the record is created, so an unknown project id returns
        // a failure without saving anything.
        RkContractProjectEntity byId = rkContractProjectService.getById(entity.getProjectId());
        if (ObjectUtils.isEmpty(byId)) {
            return ActionResult.fail("项目不存在");
        }
        rkProjectStopRecordService.create(entity);
        if (ObjectUtils.isNotEmpty(byId)){
            // The project carries the latest pause remark and points at this record through
            // stopApplyId. Its header and regional head are copied onto the form so the workflow
            // call below receives them with the form data.
            byId.setStopRemark(entity.getRemark());
            byId.setStopApplyId(mainId);
            rkContractProjectService.updateById(byId);
            rkProjectStopRecordForm.setProjectHeader(byId.getProjectHeader());
            rkProjectStopRecordForm.setRegionalHead(byId.getRegionalHead());
        }
        // 保存附件
        if(CollectionUtil.isNotEmpty(rkProjectStopRecordForm.getAttachmentList())){
            // Each attachment gets a fresh id and is tagged with this record, its project and the
            // fixed type project_stop; the rows are later found again by objId.
            List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(rkProjectStopRecordForm.getAttachmentList(), RkAttachmentEntity.class);
            jsonToList.stream().forEach(att -> {
                att.setId(RandomUtil.uuId());
                att.setObjId(mainId);
                att.setProjectId(rkProjectStopRecordForm.getProjectId());
                att.setFileType("project_stop");

            });
            attachmentService.saveBatch(jsonToList);
        }
        // byId cannot be null here because of the early return above, so its project name is
        // always available for the last argument.
        FlowUtil.saveOrSubmit(rkProjectStopRecordForm.getTaskId(), flowEngineId,
                rkProjectStopRecordForm.getTemplateId(),mainId, rkProjectStopRecordForm,
                rkProjectStopRecordForm.getStatus(),byId.getProjectName());

        // Status 0 returns the TS reminder type and any other status returns SUCCEED; for example,
        // status 1 yields CrmReminderEnum.SUCCEED.getType().
        if(rkProjectStopRecordForm.getStatus()==0){
            return ActionResult.success(CrmReminderEnum.TS.getType());
        } else {
            return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
        }
    }


    /**
     * 更新暂停记录
     * @param oaProjectAuthorizationCrForm ignore
     * @return ignore
     * @throws DataException
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectStopRecordForm oaProjectAuthorizationCrForm) throws DataException, WorkFlowException {

        // The project lookup and attachment ownership below use the stored record's id and project
        // id, not values taken from the request body.
        RkProjectStopRecordEntity entity = rkProjectStopRecordService.getInfo(id);
        if (entity != null) {
            RkProjectStopRecordEntity subentity = JsonUtil.getJsonToBean(oaProjectAuthorizationCrForm, RkProjectStopRecordEntity.class);
            subentity.setAttachmentList(oaProjectAuthorizationCrForm.getAttachmentListAll());
            UserInfo userInfo = userProvider.get();
            // Modification time and user come from the current login and are set after mapping, so
            // they override anything mapped from the body.
            subentity.setLastModifyTime(new Date());
            subentity.setLastModifyUserId(userInfo.getUserId());
            rkProjectStopRecordService.update(id, subentity);
            RkContractProjectEntity info = rkContractProjectService.getById(entity.getProjectId());
            if (ObjectUtils.isEmpty(info)) {
                return ActionResult.fail("项目不存在");
            }
            if (ObjectUtils.isNotEmpty(info)) {
                // Only the remark is copied to the project on update; stopApplyId keeps the value
                // set at creation.
                info.setStopRemark(subentity.getRemark());
            }
            if (ObjectUtils.isNotEmpty(info)) {
                rkContractProjectService.updateById(info);
                oaProjectAuthorizationCrForm.setProjectHeader(info.getProjectHeader());
                oaProjectAuthorizationCrForm.setRegionalHead(info.getRegionalHead());
            }
            // The fixed default flow engine id is replaced by the form's flowId only when that is
            // not blank; null, empty or whitespace keep the default.
            String flowEngineId="592699512984774341";
            if(StrUtil.isNotBlank(oaProjectAuthorizationCrForm.getFlowId())){
                flowEngineId=oaProjectAuthorizationCrForm.getFlowId();
            }

            // Attachments are replaced, not merged: every row for this record is deleted first, so
            // an empty or absent list leaves the record with no attachments.
            attachmentService.deleteByObjId(entity.getId());
            if (CollectionUtil.isNotEmpty(oaProjectAuthorizationCrForm.getAttachmentList())) {
                List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(oaProjectAuthorizationCrForm.getAttachmentList(), RkAttachmentEntity.class);
                jsonToList.stream().forEach(att -> {
                    att.setId(RandomUtil.uuId());
                    att.setObjId(entity.getId());
                    att.setProjectId(entity.getProjectId());
                    att.setFileType("project_stop");

                });
                attachmentService.saveBatch(jsonToList);

            }
            // The stored record id is passed as the business id, the same id that was used when
            // the record was created.
            FlowUtil.saveOrSubmit(oaProjectAuthorizationCrForm.getTaskId(), flowEngineId,
                    oaProjectAuthorizationCrForm.getTemplateId(), entity.getId(),
                    oaProjectAuthorizationCrForm,
                    oaProjectAuthorizationCrForm.getStatus(),info.getProjectName());

            if(oaProjectAuthorizationCrForm.getStatus()==0){
                return ActionResult.success(CrmReminderEnum.TS.getType());
            } else {
                return ActionResult.success(CrmReminderEnum.SUCCEED.getType());

            }

        }
        // Reached only when no record exists for the path id.
        return ActionResult.fail("更新失败，数据不存在");
    }


    @GetMapping("/{id}")
    public ActionResult<RkProjectStopRecordEntity> info(@PathVariable("id") String id){
        // Returns the record as stored; an unknown id still yields a success result wrapping null.
        RkProjectStopRecordEntity entity = rkProjectStopRecordService.getInfo(id);
        return ActionResult.success(entity);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<RkContractProjectInfoVO> detail(@PathVariable("id") String id) {
        RkProjectStopRecordEntity entity = rkProjectStopRecordService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        RkContractProjectEntity projectEntity = rkContractProjectService.getInfo(entity.getProjectId());
        // 获取项目信息
        RkContractProjectInfoVO vo = JsonUtil.getJsonToBean(projectEntity, RkContractProjectInfoVO.class);
        // Every field starts as a copy of the project, then the id is overwritten with the pause
        // record id; attachments are likewise read by the record id.
        vo.setId(entity.getId());
        vo.setAttachmentList(attachmentService.getListByObjId(id));
        if (StringUtils.isNotEmpty(vo.getAuthorizedUser())) {
            vo.setAuthorizedUserName(baseDataUtil.userSelectValues(vo.getAuthorizedUser()));
        }

        // Raw codes are kept in stateCode, regionalHeadId and executeUserCode before those fields
        // are overwritten with display text. A state code in ProjectStateEnum becomes that entry's
        // description, and an empty state becomes an empty string.
        vo.setStateCode(vo.getState());
        Map<String, ProjectStateEnum> allToMap = ProjectStateEnum.getAllToMap();
        vo.setState(StringUtils.isEmpty(vo.getState()) ? "" : allToMap.get(vo.getState()).getDesc());
        // Dictionary fields are resolved against the named dictionaries projectNature, incomeType
        // and projectTaxRate, replacing stored codes with labels.
        vo.setProjectNature(baseDataUtil.getDictName(vo.getProjectNature(), "projectNature"));
        vo.setRegionalHeadId(vo.getRegionalHead());
        vo.setRegionalHead(baseDataUtil.userSelectValueNoAccount(vo.getRegionalHead()));
        vo.setProjectHeader(baseDataUtil.userSelectValueNoAccount(vo.getProjectHeader()));
        vo.setExecuteUserCode(vo.getExecuteUser());
        vo.setExecuteUser(baseDataUtil.userSelectValues(vo.getExecuteUser()));
        if (StrUtil.isNotEmpty(vo.getExecuteAssistantsUser())) {
            vo.setExecuteAssistantsUser(baseDataUtil.userSelectValues(vo.getExecuteAssistantsUser()));
        }
        if (StrUtil.isNotEmpty(vo.getAssistantsUser())) {
            vo.setAssistantsUser(baseDataUtil.userSelectValues(vo.getAssistantsUser()));
        }
        vo.setIncomeType(baseDataUtil.getDictName(vo.getIncomeType(), "incomeType"));
        vo.setTaxRate(baseDataUtil.getDictName(vo.getTaxRate(), "projectTaxRate"));
        vo.setDepartmentOne(baseDataUtil.comSelectValue(vo.getDepartmentOne(), ""));
        // A contract id takes precedence: sales person, department and customer name come from the
        // contract, and the no-contract id is used only when the contract id is blank. The two are
        // the same value because the view was copied from projectEntity.
        if(!StrUtil.isBlank(vo.getContractId())){
            RkContractEntity byId = contractService.getById(projectEntity.getContractId());
            vo.setSaler(byId.getSalerName());
            vo.setSaleDepartment(byId.getDepartmentName());
            vo.setCustomerName(crmCustomerService.getById(byId.getCustomerId()).getName());
        }else if (!StrUtil.isBlank(vo.getNoContractId())){
            // Products are listed using the no-contract id as their contract id and their names
            // are joined with commas; for example, products A and B give "A,B", and no products
            // give an empty string.
            List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(vo.getNoContractId());
            String collect = listByContractId.stream().map(RkContractProductEntity::getProductName).collect(Collectors.joining(","));
            vo.setProductName(collect);

            SaleNoContractEntity noContract = saleNoContractService.getById(vo.getNoContractId());
            // When the no-contract sale exists, its code, name, expected amount and customer fill
            // the contract fields. isAgent is set to 0 and the agent name repeats the customer
            // name.
            if(ObjectUtil.isNotEmpty(noContract)){
                vo.setContractCode(noContract.getContractCode());
                vo.setCustomerName(crmCustomerService.getById(noContract.getCustomerId()).getName());
                vo.setIsAgent(0);
                vo.setAgentName(vo.getCustomerName());
                vo.setContractName(noContract.getContractName());
                vo.setContractAmount(noContract.getExpectedContractAmount());
            }
        }
        // The pause record's remark replaces whatever remark the project copy carried.
        vo.setRemark(entity.getRemark());
        return ActionResult.success(vo);
    }

}
