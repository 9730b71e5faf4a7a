/*
 * Serves REST endpoints for bid business records: a paged list, two detail views, an update that
 * also hands the record to the workflow engine, and a delete that clears a submitted workflow task
 * first. Read endpoints load entities through BeforeSaleBidBusinessService, copy them into view
 * objects by JSON conversion, and turn stored codes and ids into display text from dictionaries,
 * organizations, users, products, customers and sales opportunities. Update and delete run under
 * @DSTransactional, so the record change and the workflow change commit or roll back together
 * across data sources. Only the list endpoint reads the current user's roles.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.BeforeSaleBidBusinessEntity;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidInfoVO;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidListVO;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidPagination;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidPaginationVO;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidUpForm;
import com.zenrelix.visit.service.BeforeSaleBidBusinessService;
import com.zenrelix.visit.service.BeforeSaleBidService;
import com.zenrelix.visit.utils.UserRelationUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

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

/**
 * 投标管理业务数据
 *
 */
@RestController
@Api(tags = "招投标管理业务数据", value = "visit")
@RequestMapping("/api/visit/BeforeSaleBidBusiness")
public class BeforeSaleBidBusinessController {

    /**
     * Written to only by delete, when the workflow task cannot be removed.
     */
    private static final Logger log = LoggerFactory.getLogger(BeforeSaleBidBusinessController.class);

    @Autowired
    private UserRelationUtil relationUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private BeforeSaleBidService beforeSaleBidService;

    /**
     * Reads, updates and deletes the bid business records; every endpoint goes through it.
     */
    @Autowired
    private BeforeSaleBidBusinessService beforeSaleBidBusinessService;

    @Autowired
    private RkAttachmentService rkAttachmentService;

    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;

    @Autowired
    private CrmProductService crmProductService;

    @Autowired
    private CrmCustomerService crmCustomerService;

    /**
     * Turns dictionary codes and user or organization ids into display text for the list and both
     * detail views.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserService userService;
    /**
     * Supplies the current user's role relations that decide the list scope.
     */
    @Autowired
    private UserRelationService userRelationService;
    /**
     * Looked up per list row to show company short names.
     */
    @Autowired
    private OrganizeService organizeService;


    /**
     * 列表
     *
     * @param beforeSaleBidPagination 查询参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BeforeSaleBidPagination beforeSaleBidPagination) throws IOException {
        // 获取当前用户信息
        UserInfo userInfo = userProvider.get();

        // Relations of object type "Role" are the user's roles, and their object ids are role ids.
        List<UserRelationEntity> role = userRelationService.getListByObjectType(userInfo.getUserId(), "Role");
        List<String> roleIds = role.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
        // Holding this fixed role id forces showScope to "all" whatever the client sent; otherwise
        // the client's value reaches the query unchanged.
        if(roleIds.contains("497777648534223557")){
            beforeSaleBidPagination.setShowScope("all");
        }



        // The same pagination object is copied into the response after this call, so anything the
        // service sets on it reaches the client.
        List<BeforeSaleBidBusinessEntity> list = beforeSaleBidBusinessService.getList(beforeSaleBidPagination);

        // 处理id字段转名称
        List<BeforeSaleBidListVO> listVO = JsonUtil.getJsonToList(list, BeforeSaleBidListVO.class);

        // Each row triggers its own organization, dictionary, user, product and customer lookups,
        // so the work grows with page size.
        for (BeforeSaleBidListVO entity : listVO) {
            if(StrUtil.isNotEmpty(entity.getCompanyId())){
                // The name is the shortName parsed from the organization's propertyJson; if the
                // organization is not found, companyName stays unset.
                OrganizeEntity info = organizeService.getInfo(entity.getCompanyId());
                if(info != null){
                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(info.getPropertyJson(), OrganizeCrModel.class) ;
                    entity.setCompanyName(jsonToBean.getShortName());
                }
            }
            // Same lookup for the creator's company, stored as salerCompanyName.
            if(StrUtil.isNotEmpty(entity.getCreatorCompanyId())){
                OrganizeEntity info = organizeService.getInfo(entity.getCreatorCompanyId());
                if(info != null){
                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(info.getPropertyJson(), OrganizeCrModel.class) ;
                    entity.setSalerCompanyName(jsonToBean.getShortName());
                }
            }

            // These codes are overwritten in place with dictionary names, so the response carries
            // names, not codes.
            entity.setApplicationType(baseDataUtil.getDictName(entity.getApplicationType(), "applicationType"));
            entity.setBidCatagory(baseDataUtil.getDictName(entity.getBidCatagory(), "bidCatagory"));
            entity.setBidType(baseDataUtil.getDictName(entity.getBidType(), "bidType"));
            entity.setBidDelivery(baseDataUtil.getDictName(entity.getBidDelivery(), "bidDelivery"));
            // The raw applicant and department ids are kept because the next lines overwrite the
            // fields and the final values below must be built from the ids, not from already
            // converted text.
            String applyUserid = entity.getApplyUserid();
            String applyUserDepartment = entity.getApplyUserDepartment();
            // These two values are provisional; both fields are set again further down from the
            // saved ids.
            entity.setApplyUserid(baseDataUtil.userSelectValues(entity.getApplyUserid()));
            entity.setApplyUserDepartment(baseDataUtil.comSelectValues(entity.getApplyUserDepartment()));
            entity.setSupportUserid(baseDataUtil.userSelectValues(entity.getSupportUserid()));
            entity.setCollaborativePerson(baseDataUtil.userSelectValues(entity.getCollaborativePerson()));
            // The enabled mark is turned into a string for the dictionary lookup and written to a
            // separate name field, leaving the mark itself as stored.
            entity.setEnabledMarkName(baseDataUtil.getDictName(String.valueOf(entity.getEnabledMark()),  "bidEnabledMark"));
            // associationProduct holds product ids; their names are joined with commas, so two
            // products "A" and "B" give "A,B", and no matches give an empty string.
            entity.setAssociationProductName(crmProductService.getInfoByListId(entity.getAssociationProduct()).stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(",")));
            // customerName holds a customer id; customerTitle is set only when that customer
            // exists.
            if(ObjectUtil.isNotEmpty(crmCustomerService.getInfo(entity.getCustomerName()))){
                entity.setCustomerTitle(crmCustomerService.getInfo(entity.getCustomerName()).getName());
            }
            // Final applicant text is the user without the account, built from the saved raw id.
            entity.setApplyUserid(baseDataUtil.userSelectValueNoAccount(applyUserid));
            entity.setApplyUserDepartment(baseDataUtil.comSelectValues(applyUserDepartment));
            // enabledBusiness is named through the "projectQuestionState" dictionary.
            entity.setEnabledBusinessName(baseDataUtil.getDictName(entity.getEnabledBusiness(),  "projectQuestionState"));
        }
        // The converted rows and a PaginationVO copy of the request pagination form the page
        // result.
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        BeforeSaleBidPaginationVO page = JsonUtil.getJsonToBean(beforeSaleBidPagination, BeforeSaleBidPaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 获取详细
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<BeforeSaleBidInfoVO> info(@PathVariable("id") String id) {
        BeforeSaleBidBusinessEntity entity = beforeSaleBidBusinessService.getInfo(id);
        if(entity == null){
            return ActionResult.fail("数据不存在");
        }
        // Unlike the detail endpoint, this view leaves stored codes and ids in their own fields
        // and puts names in separate *Name fields.
        BeforeSaleBidInfoVO vo = JsonUtil.getJsonToBean(entity, BeforeSaleBidInfoVO.class);
        vo.setEnabledMarkName(baseDataUtil.getDictName(String.valueOf(vo.getEnabledMark()),  "bidEnabledMark"));
        vo.setAssociationProductName(crmProductService.getInfoByListId(vo.getAssociationProduct()).stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(",")));
        // The customer lookup is skipped when no customer id is stored.
        if(StrUtil.isNotEmpty(vo.getCustomerName())){
            CrmCustomerEntity cust = crmCustomerService.getInfo(vo.getCustomerName());
            if(ObjectUtil.isNotEmpty(cust)){
                vo.setCustomerTitle(cust.getName());
            }
        }

        vo.setApplyUseridName(baseDataUtil.userSelectValueNoAccount(vo.getApplyUserid()));
        vo.setApplyUserDepartmentName(baseDataUtil.comSelectValues(vo.getApplyUserDepartment()));
        // The sales opportunity's description becomes its name, only when an id is stored and the
        // opportunity exists.
        if(StrUtil.isNotEmpty(entity.getAssociationSaleChance())){
            if(crmCustomerOpportunityService.getInfo(entity.getAssociationSaleChance()) != null){
                vo.setAssociationSaleChanceName(crmCustomerOpportunityService.getInfo(entity.getAssociationSaleChance()).getDescription());
            }
        }
        return ActionResult.success(vo);
    }

    /**
     * 获取详细
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BeforeSaleBidInfoVO> detailInfo(@PathVariable("id") String id) {
        // Builds a read-only view: codes and ids are replaced by names in place, as each list row
        // is.
        BeforeSaleBidBusinessEntity entity = beforeSaleBidBusinessService.getInfo(id);
        if(entity == null){
            return ActionResult.fail("数据不存在");
        }
        BeforeSaleBidInfoVO vo = JsonUtil.getJsonToBean(entity, BeforeSaleBidInfoVO.class);
        vo.setApplicationType(baseDataUtil.getDictName(vo.getApplicationType(), "applicationType"));
        vo.setBidCatagory(baseDataUtil.getDictName(vo.getBidCatagory(), "bidCatagory"));
        vo.setBidType(baseDataUtil.getDictName(vo.getBidType(), "bidType"));
        vo.setBidDelivery(baseDataUtil.getDictName(vo.getBidDelivery(), "bidDelivery"));
        // Raw ids are kept before the fields below are overwritten, for the separate name fields
        // at the end.
        String applyUserid = vo.getApplyUserid();
        String applyUserDepartment = vo.getApplyUserDepartment();
        vo.setApplyUserid(baseDataUtil.userSelectValues(vo.getApplyUserid()));
        vo.setApplyUserDepartment(baseDataUtil.comSelectValues(vo.getApplyUserDepartment()));
        vo.setSupportUserid(baseDataUtil.userSelectValues(vo.getSupportUserid()));
        vo.setCollaborativePerson(baseDataUtil.userSelectValues(vo.getCollaborativePerson()));
        // Here the mark goes to the dictionary lookup without String.valueOf.
        vo.setEnabledMarkName(baseDataUtil.getDictName(vo.getEnabledMark(),  "bidEnabledMark"));
        vo.setAssociationProductName(crmProductService.getInfoByListId(vo.getAssociationProduct()).stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(",")));
        // No emptiness check on the customer id here; the title is set only when a customer is
        // returned.
        CrmCustomerEntity cust = crmCustomerService.getInfo(vo.getCustomerName());
        if(ObjectUtil.isNotEmpty(cust)){
            vo.setCustomerTitle(cust.getName());
        }
        // Name fields are built from the saved raw ids, not from the text already written into
        // applyUserid and applyUserDepartment.
        vo.setApplyUseridName(baseDataUtil.userSelectValueNoAccount(applyUserid));
        vo.setApplyUserDepartmentName(baseDataUtil.comSelectValues(applyUserDepartment));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param beforeSaleBidUpForm 实体参数
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BeforeSaleBidUpForm beforeSaleBidUpForm) throws DataException, WorkFlowException {
        userProvider.get();
        BeforeSaleBidBusinessEntity entity = beforeSaleBidBusinessService.getInfo(id);
        // Fixed workflow engine id passed to the workflow call below.
        String flowEngineId = "514065616181921861";


        // For a missing record the method fails without touching the workflow.
        if(entity != null) {
            // The form is converted to an entity by JSON and written under the path id.
            BeforeSaleBidBusinessEntity subentity = JsonUtil.getJsonToBean(beforeSaleBidUpForm, BeforeSaleBidBusinessEntity.class);
            beforeSaleBidBusinessService.update(id, subentity);
            // Runs after the update inside the same transaction, so a WorkFlowException thrown
            // here leaves the method and @DSTransactional rolls the update back.
            FlowUtil.saveOrSubmit(beforeSaleBidUpForm.getTaskId(), flowEngineId, beforeSaleBidUpForm.getTemplateId(), id, subentity, beforeSaleBidUpForm.getStatus(), beforeSaleBidUpForm.getTenderName());
            return ActionResult.success("更新成功");
        }else{
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {

        BeforeSaleBidBusinessEntity entity = beforeSaleBidBusinessService.getInfo(id);
        if (entity != null) {
            // Finds the submitted workflow task for this record, selecting only its id and status
            // columns.
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id,
                    new SFunction[]{(SFunction<FlowTaskEntity, ?> & Serializable) FlowTaskEntity::getId,
                    (SFunction<FlowTaskEntity, ?> & Serializable) FlowTaskEntity::getStatus});
            // The workflow task is removed only when one exists; on failure the error is logged
            // and the method returns before the record is deleted, so the record stays.
            if(ObjectUtil.isNotEmpty(taskEntity)){
                try {
                    FlowUtil.delete(id);
                } catch (WorkFlowException e) {
                    log.error("删除流程任务失败", e);
                    return ActionResult.fail("删除失败");
                }
            }
            // The record is deleted only after any workflow task is gone.
            beforeSaleBidBusinessService.delete(entity);
        }
        // Success is returned also when no record has this id.
        return ActionResult.success("删除成功");
    }

}
