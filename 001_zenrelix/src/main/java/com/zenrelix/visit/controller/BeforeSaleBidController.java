/*
 * Serves the REST endpoints for bid support requests under /api/visit/BeforeSaleBid: paged
 * listing, create, read, update, delete, review decisions, win/lose/review registration and Excel
 * export. Each write goes to two tables with the same id, the main bid record and a business
 * record, and then hands the record to the workflow engine through FlowUtil.saveOrSubmit. All are
 * under @DSTransactional, so the saves can be rolled back together. The read endpoints load
 * entities and convert them to VOs with JsonUtil. They then swap stored ids and dictionary codes
 * for display names through BaseDataUtil and the CRM and organization services. Export runs the
 * same kind of name lookup, turns the rows into maps and passes them to creatModelExcel.
 */
package com.zenrelix.visit.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.utils.ProjectQuestionStateEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.BeforeSaleBidBusinessEntity;
import com.zenrelix.visit.entity.BeforeSaleBidEntity;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidCrForm;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidInfoVO;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidListVO;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidPagination;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidPaginationExportModel;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidPaginationVO;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidUpForm;
import com.zenrelix.visit.service.BeforeSaleBidBusinessService;
import com.zenrelix.visit.service.BeforeSaleBidReviewService;
import com.zenrelix.visit.service.BeforeSaleBidService;
import com.zenrelix.visit.utils.AfterSalesRoleUtils;
import com.zenrelix.visit.utils.BeforeSupportEnableEnableEnum;
import com.zenrelix.visit.utils.Constants;
import com.zenrelix.visit.utils.UserRelationUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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

/**
 * 招投标信息管理
 */
@RestController
@Api(tags = "招投标管理", value = "visit")
@RequestMapping("/api/visit/BeforeSaleBid")
public class BeforeSaleBidController {

    /**
     * Used only by creatModelExcel to record export failures.
     */
    private static final Logger log = LoggerFactory.getLogger(BeforeSaleBidController.class);
    /**
     * Gives the users who hold a given role id; create uses it to find who gets the in-site
     * message.
     */
    @Autowired
    private UserRelationUtil userRelationUtil;

    /**
     * Supplies the logged-in user's session (user id, organization, department, real name) for the
     * request.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BeforeSaleBidService beforeSaleBidService;

    /**
     * Stores the business row that create and update write next to each main bid record, keyed by
     * the same id.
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
     * Turns dictionary codes, user ids and organization ids into display text for the list, detail
     * and export views.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserService userService;

    @Autowired
    private UserRelationService userRelationService;

    @Autowired
    private OrganizeService organizeService;

    /**
     * Gives the temporary file directory and storage file type used when writing and uploading
     * export workbooks.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * Gives the short company name shown as the seller company in the list view.
     */
    @Autowired
    private AfterSalesRoleUtils afterSalesRoleUtils;

    /**
     * Gives the review entries that detailInfo attaches to a bid as a JSON array.
     */
    @Autowired
    private BeforeSaleBidReviewService beforeSaleBidReviewService;

    /**
     * 列表
     *
     * @param beforeSaleBidPagination 请求参数
     * @return ignore
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BeforeSaleBidPagination beforeSaleBidPagination) throws IOException {
        // 获取登录用户信息
        UserInfo userInfo = userProvider.get();
        // Reads the user's role links so the role check below can widen the query scope.
        List<UserRelationEntity> role = userRelationService.getListByObjectType(userInfo.getUserId(), "Role");
        List<String> roleIds = role.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
        // Users who hold this role id get showScope "all" before the query. It is the same role id
        // that create uses to pick message recipients.
        if (roleIds.contains("497777648534223557")) {
            beforeSaleBidPagination.setShowScope("all");
        }
        // The pagination object is passed in and later copied into the response. Anything the
        // service sets on it during the query goes back to the caller.
        List<BeforeSaleBidEntity> list = beforeSaleBidService.getList(beforeSaleBidPagination);
        List<BeforeSaleBidListVO> listVO = JsonUtil.getJsonToList(list, BeforeSaleBidListVO.class);
        for (BeforeSaleBidListVO entity : listVO) {
            // Keeps the raw applicant id and department before the setters below overwrite them
            // with display text. The final name lookups need the original ids.
            String applyUserId = entity.getApplyUserid();
            String applyUserDepartment = entity.getApplyUserDepartment();
            // 获取公司
            if (StrUtil.isNotEmpty(entity.getCompanyId())) {
                // The company name is set only when the company id is non-empty and the
                // organization exists; otherwise it stays as converted.
                OrganizeEntity organize = organizeService.getInfo(entity.getCompanyId());
                if (organize != null) {
                    entity.setCompanyName(organize.getShortName());
                }
            }
            // Each dictionary field is replaced in place by its display name, so the list returns
            // names, not codes.
            entity.setApplicationType(baseDataUtil.getDictName(entity.getApplicationType(), "applicationType"));
            entity.setBidCatagory(baseDataUtil.getDictName(entity.getBidCatagory(), "bidCatagory"));
            entity.setBidType(baseDataUtil.getDictName(entity.getBidType(), "bidType"));
            entity.setBidDelivery(baseDataUtil.getDictName(entity.getBidDelivery(), "bidDelivery"));
            entity.setApplyUserid(baseDataUtil.userSelectValues(entity.getApplyUserid()));
            entity.setApplyUserDepartment(baseDataUtil.comSelectValues(entity.getApplyUserDepartment()));
            // The support user field may be stored as a JSON-style array. Stripping quotes and
            // brackets turns ["a","b"] into a,b before the user lookup.
            if (StrUtil.isNotEmpty(entity.getSupportUserid())) {
                entity.setSupportUserid(entity.getSupportUserid().replaceAll("\"", "").replace("[", "").replace("]", ""));
            }
            entity.setSupportUserid(baseDataUtil.userSelectValues(entity.getSupportUserid()));
            entity.setCollaborativePerson(baseDataUtil.userSelectValues(entity.getCollaborativePerson()));
            // enabledMark is turned into a string first, so a null mark is looked up as the text
            // "null".
            entity.setEnabledMarkName(baseDataUtil.getDictName(String.valueOf(entity.getEnabledMark()), "bidEnabledMark"));
            // associationProduct is resolved to product records and their names joined with
            // commas. For example, two products give "P1,P2".
            entity.setAssociationProductName(crmProductService.getInfoByListId(entity.getAssociationProduct()).stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(",")));
            // The customer is fetched twice, once for the empty check and once for the name. The
            // stored customerName field holds the customer id.
            if (ObjectUtil.isNotEmpty(crmCustomerService.getInfo(entity.getCustomerName()))) {
                entity.setCustomerTitle(crmCustomerService.getInfo(entity.getCustomerName()).getName());
            }
            // Overwrites the name set a few lines above. It uses the saved raw id and the
            // no-account form of the user name.
            entity.setApplyUserid(baseDataUtil.userSelectValueNoAccount(applyUserId));
            entity.setApplyUserDepartment(baseDataUtil.comSelectValues(applyUserDepartment));
            entity.setSalerCompanyName(afterSalesRoleUtils.getCompanyShortName(entity.getCreatorCompanyId()));
        }
        // Second pass: for each row, reads the status of the submitted flow task, if there is one,
        // and leaves flowState null when no task exists.
        for (BeforeSaleBidListVO vo : listVO) {
            // The array of serializable getters tells FlowUtil which task columns to load; here
            // only the status is needed.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(
                    vo.getId(),
                    new SFunction[]{(SFunction<FlowTaskEntity, ?> & Serializable) flowTask -> flowTask.getStatus()}
            );
            if (flowTaskEntity != null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }
        // 输出参数处理
        PageListVO vo = new PageListVO();
        // The response wraps the VO list together with the pagination converted to its VO type.
        vo.setList(listVO);
        BeforeSaleBidPaginationVO page = JsonUtil.getJsonToBean(beforeSaleBidPagination, BeforeSaleBidPaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 新建
     *
     * @param beforeSaleBidCrForm 实体类
     * @return result
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid BeforeSaleBidCrForm beforeSaleBidCrForm) throws Exception {
        // One generated id is shared by the main record, the business record, the message link and
        // the workflow task, which ties the four together.
        String mainId = RandomUtil.uuId();

        // 获取用户session
        UserInfo userInfo = userProvider.get();
        // 表单转换为实体存入数据库
        BeforeSaleBidEntity entity = JsonUtil.getJsonToBean(beforeSaleBidCrForm, BeforeSaleBidEntity.class);
        // 创建人/修改人所属公司id
        entity.setCreatorCompanyId(userInfo.getOrganizeId());
        // The id is set before the entity is saved, so the same id can be reused by the business
        // row and the flow call below.
        entity.setId(mainId);
        // 审核状态初始化为待审核状态
        entity.setEnabledMark(Constants.BEFORE_SALE_ENABLEDMARK_VERIFY);
        // The applicant and department always come from the session, not from the form, so a
        // client cannot submit on someone else's behalf.
        entity.setApplyUserid(userInfo.getUserId());
        entity.setApplyUserDepartment(userInfo.getDepartmentId());
        // A new bid starts with winBid "1". Export later turns this code into a name through the
        // beforeSaleBidStatus dictionary.
        entity.setWinBid("1");


        // 给角色为售前支持的用户发送一条站内信消息，提示有新的售前支持申请等待审核
        // 1.获取所有售前支持的账号
        List<UserEntity> listByRoleId = userRelationUtil.getListByRoleIds("497777648534223557");
        // Sends a message only when at least one user holds the role. With no such users, creation
        // goes on with no message.
        if (!listByRoleId.isEmpty()) {
            String title = "您有售前支持申请待审核!";
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("客户名称：" + beforeSaleBidCrForm.getCustomerTitle());
            stringBuffer.append("\n申请人：" + userInfo.getRealName());
            stringBuffer.append("\n申请部门：" + baseDataUtil.comSelectValues(userInfo.getDepartmentId()));
            String content = stringBuffer.toString();
            // The message carries no link URL; the record id passed after it lets the service
            // relate the message to this bid.
            String url = "";
            beforeSaleBidService.sendMessage(listByRoleId.stream().map(UserEntity::getId).collect(Collectors.toList()),
                    title,
                    content,
                    url,
                    mainId);
        }


        // Workflow engine id passed to FlowUtil.saveOrSubmit; update uses the same value.
        String flowEngineId = "514065616181921861";

        // New records start in the to-be-assigned business state, separate from the review state
        // held in enabledMark.
        entity.setEnabledBusiness(BeforeSupportEnableEnableEnum.TO_ASSIGEND.getType());

        // 进入主表，保存售前申请表的内容
        beforeSaleBidService.save(entity);

        // Sets the company on the form too, because the business row is built from the form, not
        // from the entity.
        beforeSaleBidCrForm.setCreatorCompanyId(userInfo.getOrganizeId());
        // status must be non-null, because unboxing a null Integer here throws
        // NullPointerException. 0 saves a draft; any other value marks the business row as
        // awaiting approval.
        if (beforeSaleBidCrForm.getStatus() == 0) {
            // 草稿保存
            insertIntoServiceTable(mainId, beforeSaleBidCrForm, ProjectQuestionStateEnum.STATE_DRAFT.getState(), beforeSaleBidCrForm.getStatus());
        } else {
            // 待审核处理
            insertIntoServiceTable(mainId, beforeSaleBidCrForm, ProjectQuestionStateEnum.STATE_APPROVAL.getState(), beforeSaleBidCrForm.getStatus());
        }

        // Runs last, after both rows exist. The taskId, template and status in the form decide
        // whether the flow is only saved or also submitted; tenderName is passed along as its
        // title.
        FlowUtil.saveOrSubmit(
                beforeSaleBidCrForm.getTaskId(),
                flowEngineId,
                beforeSaleBidCrForm.getTemplateId(),
                mainId,
                entity,
                beforeSaleBidCrForm.getStatus(),
                beforeSaleBidCrForm.getTenderName()
        );

        // Any exception thrown above, including from FlowUtil, leaves this line unreached; the
        // transaction annotation covers the saves.
        return ActionResult.success("保存成功");
    }

    /**
     * Copies the form into a business entity by JSON mapping, then forces the shared id, the
     * business state and the flow status. Create calls it with the draft state when status is 0
     * and with the approval state otherwise.
     */
    void insertIntoServiceTable(String mainId, BeforeSaleBidCrForm entity, String state, Integer flowState) {
        userProvider.get();

        BeforeSaleBidBusinessEntity businessEntity = JsonUtil.getJsonToBean(entity, BeforeSaleBidBusinessEntity.class);

        // Uses the main record id as its own key, so the business row can be found again with the
        // bid id, as update does.
        businessEntity.setId(mainId);
        businessEntity.setEnabledBusiness(state);
        businessEntity.setFlowState(flowState);
        beforeSaleBidBusinessService.save(businessEntity);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return result
     */
    @GetMapping("/{id}")
    public ActionResult<BeforeSaleBidInfoVO> info(@PathVariable("id") String id) {
        // 获取单条数据库记录
        BeforeSaleBidEntity entity = beforeSaleBidService.getInfo(id);
        // A missing id returns a failure result, not an exception.
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        // 变量转换类型
        BeforeSaleBidInfoVO vo = JsonUtil.getJsonToBean(entity, BeforeSaleBidInfoVO.class);
        // Unlike list and detailInfo, this view keeps the raw codes and ids and adds separate name
        // fields, so an edit form can bind to the codes.
        vo.setEnabledMarkName(baseDataUtil.getDictName(String.valueOf(vo.getEnabledMark()), "bidEnabledMark"));
        vo.setAssociationProductName(crmProductService.getInfoByListId(vo.getAssociationProduct()).stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(",")));
        // The customer lookup is skipped when no customer id is stored, and the title is left
        // unset when the customer does not exist.
        if (StrUtil.isNotEmpty(vo.getCustomerName())) {
            CrmCustomerEntity cust = crmCustomerService.getInfo(vo.getCustomerName());
            if (ObjectUtil.isNotEmpty(cust)) {
                vo.setCustomerTitle(cust.getName());
            }
        }
        vo.setApplyUseridName(baseDataUtil.userSelectValueNoAccount(vo.getApplyUserid()));
        vo.setApplyUserDepartmentName(baseDataUtil.comSelectValues(vo.getApplyUserDepartment()));
        // The sale opportunity text is its description, read only when an opportunity id is stored
        // and the record is found.
        if (StrUtil.isNotEmpty(entity.getAssociationSaleChance())) {
            CrmCustomerOpportunityEntity opportunity = crmCustomerOpportunityService.getInfo(entity.getAssociationSaleChance());
            if (opportunity != null) {
                vo.setAssociationSaleChanceName(opportunity.getDescription());
            }
        }
        return ActionResult.success(vo);
    }

    /**
     * Read-only detail view: like info, but the dictionary and user fields are replaced by their
     * display names, and the bid's review entries are attached.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BeforeSaleBidInfoVO> detailInfo(@PathVariable("id") String id) {
        // 获取单条数据库记录
        BeforeSaleBidEntity entity = beforeSaleBidService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        // 变量转换类型
        BeforeSaleBidInfoVO vo = JsonUtil.getJsonToBean(entity, BeforeSaleBidInfoVO.class);


        //可见的字典项
        vo.setApplicationType(baseDataUtil.getDictName(vo.getApplicationType(), "applicationType"));
        // Each dictionary field is replaced in place by its name; the raw codes are not kept in
        // this view.
        vo.setBidCatagory(baseDataUtil.getDictName(vo.getBidCatagory(), "bidCatagory"));
        vo.setBidType(baseDataUtil.getDictName(vo.getBidType(), "bidType"));
        vo.setBidDelivery(baseDataUtil.getDictName(vo.getBidDelivery(), "bidDelivery"));
        //可见的用户
        vo.setApplyUserid(baseDataUtil.userSelectValues(vo.getApplyUserid()));
        vo.setApplyUserDepartment(baseDataUtil.comSelectValues(vo.getApplyUserDepartment()));
        vo.setSupportUserid(baseDataUtil.userSelectValues(vo.getSupportUserid()));
        vo.setCollaborativePerson(baseDataUtil.userSelectValues(vo.getCollaborativePerson()));
        // enabledMark is passed as it is, with no String.valueOf conversion as in list and info.
        vo.setEnabledMarkName(baseDataUtil.getDictName(vo.getEnabledMark(), "bidEnabledMark"));
        vo.setAssociationProductName(crmProductService.getInfoByListId(vo.getAssociationProduct()).stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(",")));
        if (StrUtil.isNotEmpty(vo.getCustomerName())) {
            CrmCustomerEntity cust = crmCustomerService.getInfo(vo.getCustomerName());
            if (ObjectUtil.isNotEmpty(cust)) {
                vo.setCustomerTitle(cust.getName());
            }
        }
        // Reads from entity, not vo, because vo's applicant fields were overwritten with display
        // names a few lines above.
        vo.setApplyUseridName(baseDataUtil.userSelectValueNoAccount(entity.getApplyUserid()));
        vo.setApplyUserDepartmentName(baseDataUtil.comSelectValues(entity.getApplyUserDepartment()));

        // Review entries are fetched by bid id and attached only when the array is non-empty, so a
        // bid with no reviews has reviewList unset.
        JSONArray jsonArray = beforeSaleBidReviewService.getByBeforeBidId(id);
        // ObjectUtil.isNotEmpty treats both null and an empty JSONArray as empty.
        if (ObjectUtil.isNotEmpty(jsonArray)) {
            vo.setReviewList(JsonUtil.getJsonToList(jsonArray));
        }

        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                  主键值
     * @param beforeSaleBidUpForm 实体对象
     * @return result
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BeforeSaleBidUpForm beforeSaleBidUpForm)
            throws DataException, WorkFlowException {
        // 获取用户Session信息
        UserInfo userInfo = userProvider.get();
        // The record must exist; otherwise nothing is written and the failure result at the end is
        // returned.
        BeforeSaleBidEntity entity = beforeSaleBidService.getInfo(id);
        // The same workflow engine id as in create.
        String flowEngineId = "514065616181921861";
        if (entity != null) {
            // The form is mapped to a fresh entity and the service is given the path id. The
            // record's own id, applicant and enabledMark are not set from the session here as they
            // are in create.
            BeforeSaleBidEntity subentity = JsonUtil.getJsonToBean(beforeSaleBidUpForm, BeforeSaleBidEntity.class);
            // 创建人/修改人所属公司id
            subentity.setCreatorCompanyId(userInfo.getOrganizeId());
            beforeSaleBidService.update(id, subentity);

            BeforeSaleBidBusinessEntity bidBusinessEntity = JsonUtil.getJsonToBean(beforeSaleBidUpForm, BeforeSaleBidBusinessEntity.class);
            // Same state rule as create: status 0 keeps the business row as a draft, and any other
            // value moves it to awaiting approval. A null status throws on unboxing.
            if (beforeSaleBidUpForm.getStatus() == 0) {
                bidBusinessEntity.setEnabledBusiness(ProjectQuestionStateEnum.STATE_DRAFT.getState());
                bidBusinessEntity.setFlowState(beforeSaleBidUpForm.getStatus());
            } else {
                bidBusinessEntity.setFlowState(beforeSaleBidUpForm.getStatus());
                bidBusinessEntity.setEnabledBusiness(ProjectQuestionStateEnum.STATE_APPROVAL.getState());
            }
            // The business row is updated by the same id as the main record, relying on both
            // sharing the key from create.
            beforeSaleBidBusinessService.update(id, bidBusinessEntity);
            // Passes the company id on to the form that goes to the workflow, matching what create
            // does.
            beforeSaleBidUpForm.setCreatorCompanyId(subentity.getCreatorCompanyId());
            // Saves or submits the workflow task for this existing id with the form's status,
            // taskId and template.
            FlowUtil.saveOrSubmit(beforeSaleBidUpForm.getTaskId(),
                    flowEngineId,
                    beforeSaleBidUpForm.getTemplateId(),
                    id,
                    subentity,
                    beforeSaleBidUpForm.getStatus(),
                    beforeSaleBidUpForm.getTenderName());
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     * 删除
     *
     * @param id 主键值
     * @return result
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        //通过主键查询id在数据表中是否存在
        BeforeSaleBidEntity entity = beforeSaleBidService.getInfo(id);
        // A missing record still returns "删除成功": the method reports success whether or not
        // anything was deleted.
        if (entity != null) {
            // Loads only the id and status of a submitted flow task. The flow data is removed only
            // when such a task exists.
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(
                    id,
                    new SFunction[]{(SFunction<FlowTaskEntity, ?> & Serializable) flowTask -> flowTask.getId(),
                            (SFunction<FlowTaskEntity, ?> & Serializable) flowTask -> flowTask.getStatus()}
            );
            // The flow is deleted before the bid record. If that fails, the method returns early
            // and the record is kept.
            if (taskEntity != null) {
                try {
                    FlowUtil.delete(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                    return ActionResult.fail("删除失败");
                }
            }
            // The service receives the loaded entity and decides which related rows go with it.
            beforeSaleBidService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 审核驳回
     */
    @PutMapping("/verify/{id}")
    @DSTransactional
    public ActionResult agreeAndReject(@PathVariable("id") String id, @RequestBody @Valid BeforeSaleBidUpForm beforeSaleBidUpForm) throws Exception {
        // The service works from the form alone; the path id is not passed on.
        userProvider.get();
        if (beforeSaleBidUpForm != null) {
            // true returns "审核成功". false, or a null body, returns "已驳回" as a success result, so a
            // false flag means rejection, not an error.
            boolean b = beforeSaleBidService.agreeAndReject(beforeSaleBidUpForm);
            if (b) {
                return ActionResult.success("审核成功");
            }
        }
        return ActionResult.success("已驳回");
    }

    /**
     * 中标
     */
    @PutMapping("/winBid/{id}")
    @DSTransactional
    public ActionResult winBid(@PathVariable("id") String id, @RequestBody @Valid BeforeSaleBidUpForm beforeSaleBidUpForm) throws DataException, WorkFlowException {
        // Registers a won bid through the service. A false result or a null body gives a failure
        // result.
        userProvider.get();
        if (beforeSaleBidUpForm != null) {
            boolean b = beforeSaleBidService.winBid(beforeSaleBidUpForm);
            if (b) {
                return ActionResult.success("登记成功");
            }
        }
        return ActionResult.fail("失败");
    }

    /**
     * 丢标
     */
    @PutMapping("/loseBid/{id}")
    @DSTransactional
    public ActionResult loseBid(@PathVariable("id") String id, @RequestBody @Valid BeforeSaleBidUpForm beforeSaleBidUpForm) throws DataException, WorkFlowException {
        // Registers a lost bid. Like winBid, it passes only the form and maps false to failure.
        if (beforeSaleBidUpForm != null) {
            boolean b = beforeSaleBidService.loseBid(beforeSaleBidUpForm);
            if (b) {
                return ActionResult.success("登记成功");
            }
        }
        return ActionResult.fail("失败");
    }

    /**
     * 复盘
     */
    @PutMapping("/reviewBid/{id}")
    @DSTransactional
    public ActionResult reviewBid(@PathVariable("id") String id, @RequestBody @Valid BeforeSaleBidUpForm beforeSaleBidUpForm) throws DataException {
        // Registers the bid review (复盘). Unlike winBid and loseBid, it declares no
        // WorkFlowException, so the service call throws only DataException.
        if (beforeSaleBidUpForm != null) {
            boolean b = beforeSaleBidService.reviewBid(beforeSaleBidUpForm);
            if (b) {
                return ActionResult.success("登记成功");
            }
        }
        return ActionResult.fail("失败");
    }

    /**
     * Export takes its query from request parameters, not a body. selectKey is a comma-separated
     * list of column keys that creatModelExcel understands.
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(BeforeSaleBidPaginationExportModel beforeSaleBidPaginationExportModel) throws IOException {
        // At least one column key is required; an empty or null selectKey fails before any query
        // runs.
        if (StringUtil.isEmpty(beforeSaleBidPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        BeforeSaleBidPagination beforeSaleBidPagination = JsonUtil.getJsonToBean(beforeSaleBidPaginationExportModel, BeforeSaleBidPagination.class);

        // dataType is passed to the service together with the filters and chooses which set of
        // records getTypeList returns.
        List<BeforeSaleBidEntity> list = beforeSaleBidService.getTypeList(beforeSaleBidPagination, beforeSaleBidPaginationExportModel.getDataType());
        // 接收
        List<BeforeSaleBidListVO> listVO = JsonUtil.getJsonToList(list, BeforeSaleBidListVO.class);
        // Builds the same kind of display names as list, but skips the company, department, seller
        // company and flow state lookups, which have no export column.
        for (BeforeSaleBidListVO entity : listVO) {
            String applyUserId = entity.getApplyUserid();
            entity.setApplicationType(baseDataUtil.getDictName(entity.getApplicationType(), "applicationType"));
            entity.setBidCatagory(baseDataUtil.getDictName(entity.getBidCatagory(), "bidCatagory"));
            entity.setBidType(baseDataUtil.getDictName(entity.getBidType(), "bidType"));
            entity.setBidDelivery(baseDataUtil.getDictName(entity.getBidDelivery(), "bidDelivery"));
            entity.setApplyUserid(baseDataUtil.userSelectValues(entity.getApplyUserid()));
            entity.setSupportUserid(baseDataUtil.userSelectValues(entity.getSupportUserid()));
            entity.setCollaborativePerson(baseDataUtil.userSelectValues(entity.getCollaborativePerson()));
            entity.setEnabledMarkName(baseDataUtil.getDictName(String.valueOf(entity.getEnabledMark()), "bidEnabledMark"));
            entity.setAssociationProductName(crmProductService.getInfoByListId(entity.getAssociationProduct()).stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(",")));
            if (ObjectUtil.isNotEmpty(crmCustomerService.getInfo(entity.getCustomerName()))) {
                entity.setCustomerTitle(crmCustomerService.getInfo(entity.getCustomerName()).getName());
            }
            entity.setApplyUserid(baseDataUtil.userSelectValueNoAccount(applyUserId));
            // Maps review codes to labels. For example, enabledMark "3" becomes "审核驳回", and an
            // unlisted non-empty code such as "0" becomes "等待提交". An empty mark is left as it is.
            Map<String, String> statusMap = new HashMap<>();
            statusMap.put("1", "等待审核");
            statusMap.put("2", "审核通过");
            statusMap.put("3", "审核驳回");
            statusMap.put("4", "流程撤回");
            statusMap.put("5", "审核终止");
            // The map is rebuilt for every row; the check keeps a null mark from being turned into
            // "等待提交".
            if (ObjectUtil.isNotEmpty(entity.getEnabledMark())) {
                String status = statusMap.getOrDefault(entity.getEnabledMark(), "等待提交");
                entity.setEnabledMark(status);
            }
            // The winBid code set at creation, for example "1", is replaced by its
            // beforeSaleBidStatus dictionary name for the sheet.
            entity.setWinBid(baseDataUtil.getDictName(entity.getWinBid(), "beforeSaleBidStatus"));
        }

        // Serializing with a date pattern and parsing back gives plain maps whose date fields are
        // already text like "2024-01-31 09:00:00", ready for the cells.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Always splits here, because the empty case already returned above. For example,
        // "tenderName,bidType" gives two keys.
        String[] keys = !StringUtil.isEmpty(beforeSaleBidPaginationExportModel.getSelectKey()) ? beforeSaleBidPaginationExportModel.getSelectKey().split(",") : new String[0];
        //导出文件
        UserInfo userInfo = userProvider.get();
        // The returned VO carries a download URL only if writing and uploading succeeded;
        // creatModelExcel catches its own errors.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty URL means creatModelExcel failed and logged the cause, so the caller gets a
        // generic failure.
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds the column list from keys in the given order, writes an XLSX to the temporary
     * directory, uploads it and returns its name and download URL. The file is written under the
     * temporary path from ConfigValueUtil.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        //列名
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Unknown keys fall through to default and are skipped. A repeated key adds its column
        // twice, because each key adds its own entry.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "customerTitle":
                        entitys.add(new ExcelExportEntity("客户名称", "customerTitle"));
                        break;
                    case "associationProductName":
                        entitys.add(new ExcelExportEntity("关联产品", "associationProductName"));
                        break;
                    case "tenderName":
                        entitys.add(new ExcelExportEntity("招标项目名称", "tenderName"));
                        break;
                    case "bidType":
                        entitys.add(new ExcelExportEntity("投标类型", "bidType"));
                        break;
                    case "startTime":
                        entitys.add(new ExcelExportEntity("招标开始日期", "startTime"));
                        break;
                    case "endTime":
                        entitys.add(new ExcelExportEntity("标书购买截止日期", "endTime"));
                        break;
                    case "applyUserid":
                        entitys.add(new ExcelExportEntity("申请人", "applyUserid"));
                        break;
                    case "supportUserid":
                        entitys.add(new ExcelExportEntity("支持人员", "supportUserid"));
                        break;
                    case "tenderFee":
                        entitys.add(new ExcelExportEntity("标书费用(元)", "tenderFee"));
                        break;
                    case "projectBudget":
                        entitys.add(new ExcelExportEntity("项目预算(元)", "projectBudget"));
                        break;
                    case "enabledMark":
                        entitys.add(new ExcelExportEntity("状态", "enabledMark"));
                        break;
                    case "winBid":
                        entitys.add(new ExcelExportEntity("中标状态", "winBid"));
                        break;
                    case "winningBidAmount":
                        entitys.add(new ExcelExportEntity("中标金额(元)", "winningBidAmount"));
                        break;
                    case "successfulBidderTime":
                        entitys.add(new ExcelExportEntity("中标时间", "successfulBidderTime"));
                        break;
                    case "lostDescription":
                        entitys.add(new ExcelExportEntity("丢单说明", "lostDescription"));
                        break;
                    case "reviewDescription":
                        entitys.add(new ExcelExportEntity("复盘说明", "reviewDescription"));
                        break;
                    default:
                        break;
                }
            }
        }
        // The null title means the sheet has no title row; only the sheet name "表单信息" is set.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // Starts as an empty workbook so there is something to close. When columns exist it is
            // replaced by the one easypoi builds from the maps.
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no known columns a blank sheet is created, so the file is still valid and
                // the export still returns a URL.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name joins the date and a generated id, such as 招投标支持信息20240131_<id>.xlsx,
                // so exports on the same day do not clash.
                String name = "招投标支持信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId()+ ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path passes through XSSEscape.escapePath before the file is opened.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The local file is uploaded to the "temporary" area first; the URL is built
                    // only after a successful upload.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download token joins the user id, the file name and "Temporary" with
                    // '#', and UploaderUtil turns it into the URL.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                // Closes the workbook in the outer finally, after the stream is closed.
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Every failure is logged and swallowed, so the caller sees only the VO without a URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;

    }
}
