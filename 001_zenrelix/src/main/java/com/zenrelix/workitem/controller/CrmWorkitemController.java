/*
 * Serves the REST endpoints for work items: paged and tree lists, plain and detail views, create,
 * update, delete, reminder notices and Excel export. Storage and most rules sit in
 * CrmWorkitemService. The controller's own work is mostly turning stored ids and codes into
 * display values through BaseDataUtil, the product service and the project services, then wrapping
 * the result in ActionResult. Create is the one flow with real logic here: it fills fields from
 * the product, its category and its product-user record, applies the jump-queue check, notifies
 * assignees, then writes a creation log and the item. Update hands everything to the service and
 * maps its string result to a response.
 */
package com.zenrelix.workitem.controller;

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
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectQuestionService;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductUserEntity;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.CrmProductUserService;
import com.zenrelix.crm.util.CrmConstants;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workitem.entity.CrmWorkitemEntity;
import com.zenrelix.workitem.entity.CrmWorkitemLogsEntity;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemCrForm;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemInfoVO;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemListVO;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemPagination;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemPaginationExportModel;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemUpForm;
import com.zenrelix.workitem.service.CrmWorkitemLogsService;
import com.zenrelix.workitem.service.CrmWorkitemService;
import com.zenrelix.workitem.utils.WorkItemTypeEnum;
import com.github.pagehelper.PageInfo;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * 工作项
 *
 */
@RestController
@Api(tags = "工作项", value = "crm")
@RequestMapping("/api/crm/CrmWorkitem")
public class CrmWorkitemController {


    private static final Logger log = LoggerFactory.getLogger(CrmWorkitemController.class);
    /**
     * Turns stored user, organization and dictionary codes into display values for the list and
     * detail endpoints.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmWorkitemService crmWorkitemService;
    @Autowired
    private CrmWorkitemLogsService crmWorkitemLogsService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductUserService crmProductUserService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private RkProjectQuestionService rkProjectQuestionService;
    /**
     * Looked up by project id to show project names. detailInfo falls back to
     * afterSalesProjectsService when no contract project matches.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;

    /**
     * 列表
     *
     * @param crmWorkitemPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmWorkitemPagination crmWorkitemPagination) throws IOException {
        // Entities are rewritten in place. personInCharge, creatorUserId and productId are
        // replaced by display values, so productId holds a product name, not an id, once this loop
        // has run. When no product matches, the raw id is left as it is.
        List<CrmWorkitemEntity> list = crmWorkitemService.getList(crmWorkitemPagination);
        for(CrmWorkitemEntity entity:list){
            entity.setPersonInCharge(baseDataUtil.userSelectValues(entity.getPersonInCharge()));
            entity.setCreatorUserId(baseDataUtil.userSelectValues(entity.getCreatorUserId()));
            if (!ObjectUtil.isEmpty(entity.getProductId())) {
                CrmProductEntity info = crmProductService.getInfo(entity.getProductId());
                if (ObjectUtil.isNotEmpty(info)) {
                    entity.setProductId(info.getProductName());
                }
            }
        }
        // Conversion goes through JSON, so the VO takes whatever the loop above left in the entity
        // fields with matching names.
        List<CrmWorkitemListVO> listVO = JsonUtil.getJsonToList(list, CrmWorkitemListVO.class);
        for(CrmWorkitemListVO crmWorkitemVO : listVO){
            // projectName is set only when a contract project matches. After-sales projects are
            // not consulted here, unlike in detailInfo.
            RkContractProjectEntity info = rkContractProjectService.getInfo(crmWorkitemVO.getProjectId());
            if (ObjectUtil.isNotEmpty(info)){
                crmWorkitemVO.setProjectName(info.getProjectName());
            }
            // Each code is copied into its Code field before the same field is overwritten with
            // the dictionary name, so the client gets both. For example, a priority code is kept
            // in priorityCode, and priority then shows its demandPriority label. Swapping the two
            // lines would store the label as the code.
            crmWorkitemVO.setPriorityCode(crmWorkitemVO.getPriority());
            crmWorkitemVO.setPriority(baseDataUtil.getDictName(crmWorkitemVO.getPriority(),"demandPriority"));
            crmWorkitemVO.setEnabledMarkCode(crmWorkitemVO.getEnabledMark());
            // enabledMark passes through String.valueOf before the demandMark lookup, while the
            // other codes are passed as they are.
            crmWorkitemVO.setEnabledMark(baseDataUtil.getDictName(String.valueOf(crmWorkitemVO.getEnabledMark()),"demandMark"));
            crmWorkitemVO.setTypeCode(crmWorkitemVO.getType());
            crmWorkitemVO.setType(baseDataUtil.getDictName(crmWorkitemVO.getType(),"demandType"));
            // Proposer and acceptance users go through the user lookup; the proposer department
            // goes through the organization lookup.
            crmWorkitemVO.setProposeUserId(baseDataUtil.userSelectValues(crmWorkitemVO.getProposeUserId()));
            crmWorkitemVO.setProposeUserDepartment(baseDataUtil.comSelectValues(crmWorkitemVO.getProposeUserDepartment()));
            crmWorkitemVO.setAcceptanceUserId(baseDataUtil.userSelectValues(crmWorkitemVO.getAcceptanceUserId()));
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination fields are copied from the request object as it stands after getList has used
        // it.
        PaginationVO page = JsonUtil.getJsonToBean(crmWorkitemPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 父类工作项列表
     *
     * @param id
     * @return
     * @throws IOException
     */
    @GetMapping("/getWorkItemList/{id}")
    public ActionResult getWorkItemList(@PathVariable("id") String id) throws IOException {
        // Returns the service's list as stored, without resolving any user names.
        List<CrmWorkitemEntity> workItemList = crmWorkitemService.getWorkItemList();

        return ActionResult.success(workItemList);
    }

    /**
     * 父类工作项列表查询
     * @param id
     * @return
     * @throws IOException
     */
    @GetMapping("/getRelationWorkItemList/{id}")
    public ActionResult getRelationWorkItemList(@PathVariable("id") String id) throws IOException {
        // Only the person in charge and the coordinating user are resolved to display values.
        // Other fields stay as stored.
        List<CrmWorkitemEntity> workItemList = crmWorkitemService.getRelationWorkItemList(id);

        for (CrmWorkitemEntity crmWorkitemEntity:workItemList) {
            crmWorkitemEntity.setPersonInCharge(baseDataUtil.userSelectValues(crmWorkitemEntity.getPersonInCharge()));
            crmWorkitemEntity.setCoordinateUserId(baseDataUtil.userSelectValues(crmWorkitemEntity.getCoordinateUserId()));
        }

        return ActionResult.success(workItemList);
    }

    /**
     * 获取产品信息
     * @return
     * @throws IOException
     */
    @GetMapping("/getListByAllWorkItem")
    public ActionResult getListByAllWorkItem() throws IOException {
        // Returns product entities from the service, not work items.
        List<CrmProductEntity> listByAllWorkItem = crmWorkitemService.getListByAllWorkItem();

        return ActionResult.success(listByAllWorkItem);
    }

    /**
     * 催办
     *
     * @param id 主键
     * @return
     * @throws DataException
     */
    @GetMapping("/urging/{id}")
    public ActionResult urging(@PathVariable("id") String id) throws DataException {
        // Re-sends a reminder for an existing item. The recipient list holds only the person in
        // charge, and on success the unchanged entity is returned.
        CrmWorkitemEntity entity = crmWorkitemService.getInfo(id);
        if (ObjectUtil.isEmpty(entity)) {
            return ActionResult.fail("工作项不存在");
        }
        List<String> list = new ArrayList<>();
        list.add(entity.getPersonInCharge());
        String title = entity.getName() + "请尽快完成！";
        String content = "标题：" + entity.getName();
        // The PC link is the detail-page prefix plus the item id. The app side gets the fixed
        // APP_DEMAND_DETAIL value without the id.
        String pcUrl = CrmConstants.PC_DEMAND_DETAIL + entity.getId();
        String type = TermTypeEnum.TERM_PC.getCode();
        String typeDesc = "请用pc端打开链接，进行信息确认";
        crmWorkitemService.newSendMessage("需求管理",CrmConstants.DEMAND_SENDMESSAGE, title, content, CrmConstants.APP_DEMAND_DETAIL, pcUrl, list,type,typeDesc);
        return ActionResult.success(entity);
    }

    /**
     * 创建
     *
     * @param crmWorkitemCrForm 实体对象
     * @return
     */
    @PostMapping
    @Transactional
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmWorkitemCrForm crmWorkitemCrForm) throws DataException  {
        // The same generated id is used for the work item and for its creation log record.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        CrmWorkitemEntity entity = JsonUtil.getJsonToBean(crmWorkitemCrForm, CrmWorkitemEntity.class);
        entity.setId(mainId);
        // A blank parent id becomes "-1", which marks a top-level item. info and detailInfo later
        // look "-1" up as a parent, find nothing and show an empty parent name.
        entity.setParentId(StrUtil.isBlank(entity.getParentId())?"-1":entity.getParentId());
        entity.setUserCompanyId(userInfo.getOrganizeId());
        // Fields taken from the product: productCompanyId is the category's parentId, and the
        // exploit, test and product heads come from the product's user record. Each is set only
        // when its lookup finds a row, so a missing category or product-user record leaves those
        // fields as mapped from the form.
        CrmProductEntity info = crmProductService.getInfo(entity.getProductId());
        if (ObjectUtil.isNotEmpty(info)) {
            CrmProductCategoryEntity categoryEntity = crmProductCategoryService.getInfo(info.getCategoryId());
            if (ObjectUtil.isNotEmpty(categoryEntity)) {
                entity.setProductCompanyId(categoryEntity.getParentId());
            }
            CrmProductUserEntity productUserEntity = crmProductUserService.getByProductId(info.getId());
            if (ObjectUtil.isNotEmpty(productUserEntity)) {
                entity.setExploitHead(productUserEntity.getExploitHead());
                entity.setTestHead(productUserEntity.getTestHead());
                entity.setProductHead(productUserEntity.getProductManager());
            }
        }
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(DateUtil.getNowDate());
        // The actual start date is stamped only when the item is created already in the inprogress
        // state.
        if ("inprogress".equals(entity.getEnabledMark())){
            entity.setActualStartDate(DateUtil.getNowDate());
        }
        // Jump-queue handling applies only when the flag is exactly "1". The check, and
        // executeJumpQueue if it passes, run before the item is saved.
        if (!StrUtil.isBlank(entity.getJumpQueue()) && entity.getJumpQueue().equals("1")) {
            //查询列表中该用户是否存在正在处理中的紧急任务，如果存在，则不能再添加插队操作
            List<CrmWorkitemEntity> jumpList = crmWorkitemService.getJumpList(entity.getPersonInCharge());
            if (jumpList.size() > 0) {
                // A person in charge who already has an in-progress jump-queue item stops here
                // with "duplication". This happens before save, the log batch and any
                // notification below.
                return ActionResult.success("duplication");
            }
            //添加插队操作
            crmWorkitemService.executeJumpQueue(entity);
        }
        // Notices go only when a person in charge is set. Both the person in charge and the
        // coordinating user are added as recipients. When the form's autoSave is the string
        // "true", the notice is skipped, but the log and the item are still saved.
        if (!ObjectUtil.isEmpty(entity.getPersonInCharge())) {
            List<String> list = new ArrayList<>();
            list.add(entity.getPersonInCharge());
            list.add(entity.getCoordinateUserId());
            if (!"true".equals(crmWorkitemCrForm.getAutoSave())){
                String title = "有" + entity.getName() + "待您完成";
                String content = "标题：" + entity.getName();
                String pcUrl = CrmConstants.PC_DEMAND_DETAIL + entity.getId();
                String type = TermTypeEnum.TERM_PC.getCode();
                String typeDesc = "请用pc端打开链接，进行信息确认";
                crmWorkitemService.newSendMessage("需求管理",CrmConstants.DEMAND_SENDMESSAGE, title, content, CrmConstants.APP_DEMAND_DETAIL, pcUrl, list,type,typeDesc);
            }
        }

        // The log batch is written before the item itself. Both writes run inside the transactions
        // declared on this method.
        List<CrmWorkitemLogsEntity> crmWorkitemLogsEntities=new ArrayList<>();
        CrmWorkitemLogsEntity crmWorkitemLogsEntity=new CrmWorkitemLogsEntity();
        crmWorkitemLogsEntity.setId(mainId);
        crmWorkitemLogsEntity.setDescription(userInfo.getUserName()+"创建任务");
        crmWorkitemLogsEntity.setOpraterType(WorkItemTypeEnum.RECORD_LOG_TYPE.getType());
        crmWorkitemLogsEntity.setWorkitemId(entity.getId());
        crmWorkitemLogsEntity.setDeleteMark(0);
        crmWorkitemLogsEntities.add(crmWorkitemLogsEntity);
        crmWorkitemLogsService.saveBatch(crmWorkitemLogsEntities);

        crmWorkitemService.save(entity); // 提交数据
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmWorkitemInfoVO> info(@PathVariable("id") String id) {
        // Plain view: only productName and parentName are filled in. Codes and user ids come back
        // raw, unlike in detailInfo.
        CrmWorkitemEntity entity = crmWorkitemService.getInfo(id);
        // A missing item gives a success result with no data, not a failure.
        if (ObjectUtil.isEmpty(entity)){
            return ActionResult.success();
        }
        CrmWorkitemInfoVO vo = JsonUtil.getJsonToBean(entity, CrmWorkitemInfoVO.class);
        if (!ObjectUtil.isEmpty(entity.getProductId())) {
            CrmProductEntity info = crmProductService.getInfo(entity.getProductId());
            if (ObjectUtil.isNotEmpty(info)) {
                vo.setProductName(info.getProductName());
            }
        }
        if (!ObjectUtil.isEmpty(entity.getParentId())) {
            // A top-level item has parentId "-1" from create. When no item has that id, the lookup
            // finds nothing and the parent name is set to "".
            CrmWorkitemEntity serviceInfo = crmWorkitemService.getInfo(vo.getParentId());
            vo.setParentName(ObjectUtil.isEmpty(serviceInfo) ? "" : serviceInfo.getName());
        }
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmWorkitemInfoVO> detailInfo(@PathVariable("id") String id) {
        // Display view: besides the product and parent names, it replaces the priority, user,
        // department and project fields with readable values. Clients must not read ids back from
        // it.
        CrmWorkitemEntity entity = crmWorkitemService.getInfo(id);
        if (ObjectUtil.isEmpty(entity)){
            return ActionResult.success();
        }
        CrmWorkitemInfoVO vo = JsonUtil.getJsonToBean(entity, CrmWorkitemInfoVO.class);
        if (!ObjectUtil.isEmpty(entity.getProductId())) {
            CrmProductEntity info = crmProductService.getInfo(entity.getProductId());
            if (ObjectUtil.isNotEmpty(info)) {
                vo.setProductName(info.getProductName());
            }
        }
        if (!ObjectUtil.isEmpty(entity.getParentId())) {
            CrmWorkitemEntity info = crmWorkitemService.getInfo(vo.getParentId());
            vo.setParentName(ObjectUtil.isEmpty(info) ? "" : info.getName());
        }
        vo.setPriority(baseDataUtil.getDictName(vo.getPriority(),"demandPriority"));
        vo.setCreatorUserId(baseDataUtil.userSelectValues(vo.getCreatorUserId()));
        // projectId is overwritten with a project name, looked up first among contract projects
        // and then among after-sales projects. If neither matches, the raw id stays.
        if (!ObjectUtil.isEmpty(entity.getProjectId())) {
            RkContractProjectEntity projectServiceInfo = rkContractProjectService.getInfo(entity.getProjectId());
            if (ObjectUtil.isNotEmpty(projectServiceInfo)) {
                vo.setProjectId(projectServiceInfo.getProjectName());
            } else {
                AfterSalesProjectsEntity info = afterSalesProjectsService.getInfo(entity.getProjectId());
                if (ObjectUtil.isNotEmpty(info)) {
                    vo.setProjectId(info.getProjectName());
                }
            }
        }
        // These three fields are resolved only when they are non-empty. The acceptance user and
        // the person in charge below are passed to userSelectValues in every case.
        if(StringUtils.isNotEmpty(vo.getCoordinateUserId())){
            vo.setCoordinateUserId(baseDataUtil.userSelectValues(vo.getCoordinateUserId()));
        }
        if(StringUtils.isNotEmpty(vo.getProposeUserId())){
            vo.setProposeUserId(baseDataUtil.userSelectValues(vo.getProposeUserId()));
        }
        if(StringUtils.isNotEmpty(vo.getProposeUserDepartment())){
            vo.setProposeUserDepartment(baseDataUtil.comSelectValues(vo.getProposeUserDepartment()));
        }
        vo.setAcceptanceUserId(baseDataUtil.userSelectValues(vo.getAcceptanceUserId()));
        vo.setPersonInCharge(baseDataUtil.userSelectValues(vo.getPersonInCharge()));
        return ActionResult.success(vo);
    }
    /**
     * 比较新旧值，返回比较结果标识
     */
    public String equalsStr(String oldStr, String newStr) {
        // 空值
        if (StringUtils.isNull(oldStr) && StringUtils.isNull(newStr)) {
            return "1";
        }
        // 旧值有，新值无
        if (StringUtils.isNotEmpty(oldStr) && StringUtils.isNull(newStr)) {
            return "2";
        }
        // 新值有，旧值无
        if (StringUtils.isNull(oldStr) && StringUtils.isNotEmpty(newStr)) {
            return "3";
        }
        if (oldStr.equals(newStr)) {
            return "1";
        }
        return "1";
    }

    /**
     * 更新
     *
     * @param id 主键值
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmWorkitemUpForm crmWorkitemUpForm) throws Exception {
        // All update rules live in updateHandle. Only "true" counts as success, and "duplication"
        // is passed on as a success body, matching the jump-queue response from create. Clients
        // must check the body text as well as the status.
        String res = crmWorkitemService.updateHandle(id, crmWorkitemUpForm);
        if ("true".equals(res)) {
            return ActionResult.success("更新成功");
        } else if ("duplication".equals(res)) {
            return ActionResult.success("duplication");
        } else {
            return ActionResult.fail("更新失败");
        }
    }

    /**
     * 删除
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting an unknown id still reports success, so repeated deletes get the same answer.
        CrmWorkitemEntity entity = crmWorkitemService.getInfo(id);
        if (entity != null) {
            crmWorkitemService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmWorkitemPaginationExportModel crmWorkitemPaginationExportModel) throws IOException {
        // selectKey carries the chosen export fields. An empty selection is rejected before the
        // service is called.
        if (StringUtil.isEmpty(crmWorkitemPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        DownloadVO vo = crmWorkitemService.exportData(crmWorkitemPaginationExportModel);
        // A missing download url from the service is treated as a failed export.
        if (vo.getUrl() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 获取我的所有需求项
     * @return
     * @throws IOException
     */
    @GetMapping("/getWorkItemUserList/{id}")
    public ActionResult getWorkItemUserList(@PathVariable("id") String id) throws IOException {
        // The path id is passed straight to the service, and the result comes back as an untyped
        // list.
        List<Object> workItemUserList = crmWorkitemService.getWorkItemUserList(id);
        return ActionResult.success(workItemUserList);
    }

    /**
     * 主列表
     *
     * @param crmWorkitemPagination
     * @return
     */
    @PostMapping("/getParentChildList")
    public ActionResult getParentChildList(@RequestBody CrmWorkitemPagination crmWorkitemPagination) {
        List<CrmWorkitemListVO> listVO = crmWorkitemService.getParentChildList(crmWorkitemPagination);
        // PageInfo is built from the list the service returns. Its list, together with the total
        // already on the pagination object, is written back before the pagination is copied into
        // the response.
        PageInfo<CrmWorkitemListVO> pageInfo = new PageInfo<>(listVO);
        crmWorkitemPagination.setData(pageInfo.getList(), crmWorkitemPagination.getTotal());
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmWorkitemPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 主列表
     *
     * @return
     */
    @GetMapping("/getParentChildList/{parentId}")
    public ActionResult getParentChildList(@PathVariable("parentId") String parentId) {
        // Returns the children of one parent without paging; the second argument is passed as the
        // fixed value 1.
        List<CrmWorkitemListVO> listVO = crmWorkitemService.getPlanListByParentId(parentId,1);
        return ActionResult.success(listVO);
    }
}
