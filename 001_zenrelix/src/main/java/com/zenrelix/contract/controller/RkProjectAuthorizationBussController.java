/*
 * REST endpoints for project authorization records: paged and per-project listing, counts grouped
 * by authorization result, create and update with workflow submission, a separate authorize
 * action, Excel export, detail lookup, delete and authorization-code generation. Most endpoints
 * delegate storage to the authorization service and then fill display fields, such as company
 * names, dictionary labels or result labels, before wrapping the result in ActionResult. The
 * create and update paths write the record first and then hand the same record id and the whole
 * form to FlowUtil.saveOrSubmit. The authorize path changes three things in one transaction: the
 * record's attachments, the record itself and its contract project. It then sends a best-effort
 * notification. Export turns the comma-separated column selection into Excel columns, writes a
 * temporary .xlsx, uploads it and returns a download URL.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.map.MapUtil;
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
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectAuthorizationBussEntity;
import com.zenrelix.contract.model.rkProjectAuthorization.RkProjectAuthorizationBussCrForm;
import com.zenrelix.contract.model.rkProjectAuthorization.RkProjectAuthorizationBussListVO;
import com.zenrelix.contract.model.rkProjectAuthorization.RkProjectAuthorizationBussPagination;
import com.zenrelix.contract.model.rkProjectAuthorization.RkProjectAuthorizationBussPaginationExportModel;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectAuthorizationBussService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 *
 * 项目授权业务信息
 */
@Api(tags = "项目授权信息", value = "crm")
@RestController
@RequestMapping("/api/contract/RkProjectAuthorizationBuss")
public class RkProjectAuthorizationBussController {
    /**
     * Used only to log failures that are caught rather than rethrown: notification sending and
     * Excel export.
     */
    private static final Logger log = LoggerFactory.getLogger(RkProjectAuthorizationBussController.class);
    /**
     * Resolves dictionary labels for the export and company names for the detail endpoints.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the storage file type used when the export file is
     * written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, whose id is stamped as modifier and authorizer and is embedded in
     * the export download token.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectAuthorizationBussService rkProjectAuthorizationBussService;
    /**
     * Only updateAuthorization uses this, to copy the actual authorized dates onto the contract
     * project.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private MessageUtils messageUtils;
    /**
     * Supplies the company list used to fill company names in getAuthorizationListByProjectId.
     */
    @Autowired
    private OrganizeService organizeService;
    /**
     * Holds the authorization attachments, which updateAuthorization deletes and re-inserts as a
     * whole set.
     */
    @Autowired
    private RkAttachmentService rkAttachmentService;
    /**
     * 列表
     *
     * @param rkProjectAuthorizationBussPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectAuthorizationBussPagination rkProjectAuthorizationBussPagination) throws IOException {
        // The request object both filters the query and, at the end of the method, becomes the
        // pagination block of the response.
        List<RkProjectAuthorizationBussEntity> list = rkProjectAuthorizationBussService.getList(rkProjectAuthorizationBussPagination);
        List<RkProjectAuthorizationBussListVO> listVO = JsonUtil.getJsonToList(list, RkProjectAuthorizationBussListVO.class);
        // The service returns a list, and that list replaces listVO, so later steps use the
        // service's result rather than the plain JSON copy.
        listVO = rkProjectAuthorizationBussService.setAllNameById(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The paging block is built from the request object after getList has run, so the client
        // gets whatever paging values that object holds at this point.
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectAuthorizationBussPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping("/getListByProjectId/{projectId}")
    public ActionResult getAuthorizationListByProjectId(@PathVariable("projectId") String projectId) throws IOException {
        // Unlike list, this has no paging; every authorization record of the project is returned.
        List<RkProjectAuthorizationBussListVO> listVO = rkProjectAuthorizationBussService.getListByProjectId(projectId);
        // Loads the full company list once, so each task is matched in memory instead of one
        // lookup per record.
        List<OrganizeEntity> allCompanyList = organizeService.getAllCompanyList("");
        for (RkProjectAuthorizationBussListVO task : listVO) {
            for (OrganizeEntity company : allCompanyList) {
                // Tasks with an empty companyId are skipped. The first company whose id matches
                // wins, and break ends the inner scan. A task with no match keeps whatever
                // companyName the service already set.
                if (StringUtils.isNotEmpty(task.getCompanyId()) && company.getId().equals(task.getCompanyId())) {
                    task.setCompanyName(company.getFullName());
                    break;
                }
            }
        }
        return ActionResult.success(listVO);
    }

    /**
     * 按授权结果统计
     *
     * @param rkProjectAuthorizationBussPagination
     * @return
     */
    @PostMapping("countByAuthorizationResult")
    public ActionResult countByAuthorizationResult(@RequestBody RkProjectAuthorizationBussPagination rkProjectAuthorizationBussPagination){
        // The grouped counts come back from the service as key-value maps and are returned
        // unchanged.
        List<Map<String,Object>> maps = rkProjectAuthorizationBussService.countByAuthorizationResult(rkProjectAuthorizationBussPagination);
        return ActionResult.success(maps);
    }


    /**
     * 提交、保存
     *
     * @param rkProjectAuthorizationBussCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProjectAuthorizationBussCrForm rkProjectAuthorizationBussCrForm) throws DataException, WorkFlowException {
        // 默认流程引擎主键，表单传入flowId时覆盖
        String flowEngineId = "581480104639611141";
        // 存插入到DB的entity
        String mainId = RandomUtil.uuId();
        // The creation time is set on the form before conversion, so it reaches the entity through
        // the same copy as the other fields.
        rkProjectAuthorizationBussCrForm.setCreatorTime(DateUtil.getNow());
        RkProjectAuthorizationBussEntity entity = JsonUtil.getJsonToBean(rkProjectAuthorizationBussCrForm, RkProjectAuthorizationBussEntity.class);
        // The service returns the entity to keep, so the reassignment is needed. Setting the id
        // afterwards ensures the generated mainId is the stored key whatever the service did.
        entity = rkProjectAuthorizationBussService.getRkProjectAuthorizationBussEntityInfo(entity);
        // One generated key serves both the database row and the workflow instance, which is how
        // saveOrSubmit below links the two.
        entity.setId(mainId);
        rkProjectAuthorizationBussService.save(entity);
        // A null, empty or whitespace-only flowId keeps the default engine key; any other value
        // replaces it.
        if (StrUtil.isNotBlank(rkProjectAuthorizationBussCrForm.getFlowId())) {
            flowEngineId = rkProjectAuthorizationBussCrForm.getFlowId();
        }
        // The record is already saved at this point. An exception thrown here propagates out of
        // the @DSTransactional method, so the insert is rolled back along with it.
        FlowUtil.saveOrSubmit(rkProjectAuthorizationBussCrForm.getTaskId(), flowEngineId, rkProjectAuthorizationBussCrForm.getTemplateId(), mainId, rkProjectAuthorizationBussCrForm, rkProjectAuthorizationBussCrForm.getStatus(), rkProjectAuthorizationBussCrForm.getProjectName());
        return ActionResult.success("保存成功");
    }

    /**
     * 更新
     *
     * @param rkProjectAuthorizationBussCrForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectAuthorizationBussCrForm rkProjectAuthorizationBussCrForm) throws DataException, WorkFlowException {
        // 这里根据主键判断原entity是否存在
        RkProjectAuthorizationBussEntity entity = rkProjectAuthorizationBussService.getInfo(id);
        // A missing record is reported as a failure result rather than an exception, and nothing
        // is written.
        if (entity != null) {
            // The entity written is built from the form alone, not merged with the stored one.
            // Only the modify time and modifier are added on top.
            RkProjectAuthorizationBussEntity subentity = JsonUtil.getJsonToBean(rkProjectAuthorizationBussCrForm, RkProjectAuthorizationBussEntity.class);
            subentity.setLastModifyTime(new Date());
            subentity.setLastModifyUserId(userProvider.get().getUserId());
            rkProjectAuthorizationBussService.update(id,subentity);
            // 默认流程引擎主键，表单传入flowId时覆盖
            String flowEngineId = "581480104639611141";
            if (StrUtil.isNotBlank(rkProjectAuthorizationBussCrForm.getFlowId())) {
                flowEngineId = rkProjectAuthorizationBussCrForm.getFlowId();
            }
            // entity.getId() is the stored key and equals the path id, so the workflow stays tied
            // to the same record.
            FlowUtil.saveOrSubmit(rkProjectAuthorizationBussCrForm.getTaskId(), flowEngineId, rkProjectAuthorizationBussCrForm.getTemplateId(), entity.getId(), rkProjectAuthorizationBussCrForm, rkProjectAuthorizationBussCrForm.getStatus(), rkProjectAuthorizationBussCrForm.getProjectName());
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * Authorizes a record: it replaces the attachments, marks the record authorized, copies the
     * actual period onto the project and notifies the applicant.
     */
    @PutMapping("authorization/{id}")
    @DSTransactional
    public ActionResult updateAuthorization(@PathVariable("id") String id, @RequestBody @Valid RkProjectAuthorizationBussCrForm rkProjectAuthorizationBussCrForm) throws DataException {
        // 这里根据主键判断原entity是否存在
        RkProjectAuthorizationBussEntity entity = rkProjectAuthorizationBussService.getInfo(id);
        // As with update, an unknown id returns a failure result before anything is deleted or
        // written.
        if (entity != null) {
            // 先删除附件
            rkAttachmentService.deleteByObjId(id);
            List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(rkProjectAuthorizationBussCrForm.getAttachmentList(), RkAttachmentEntity.class);
            for (RkAttachmentEntity rkAttachmentEntity : jsonToList) {
                // Each incoming attachment is bound to the record's own project, this record's id
                // and the project-authorization file type, whatever values the client sent.
                rkAttachmentEntity.setProjectId(entity.getProjectId());
                rkAttachmentEntity.setObjId(id);
                rkAttachmentEntity.setFileType(AttachmentTypeEnum.PROJECT_AUTHORIZATION_TYPE.getType());
            }
            rkAttachmentService.saveBatch(jsonToList);
            RkProjectAuthorizationBussEntity subentity = JsonUtil.getJsonToBean(rkProjectAuthorizationBussCrForm, RkProjectAuthorizationBussEntity.class);
            // The value 1 is the one the export labels as authorized (已授权); any other value is
            // shown as unauthorized.
            subentity.setAuthorizedResult(1);
            UserInfo userInfo = userProvider.get();
            subentity.setLastModifyTime(new Date());
            subentity.setLastModifyUserId(userInfo.getUserId());
            subentity.setAuthorizedUser(userInfo.getUserId());
            subentity.setAuthorizedTime(new Date());
            rkProjectAuthorizationBussService.update(id,subentity);
            // A new project object carrying only the actual dates, day count and authorizer is
            // passed to update, so only these values are meant to change on the project.
            RkContractProjectEntity project=new RkContractProjectEntity();
            project.setActualStartDate(rkProjectAuthorizationBussCrForm.getActualStartDate());
            project.setActualEndDate(rkProjectAuthorizationBussCrForm.getActualEndDate());
            project.setActualDays(rkProjectAuthorizationBussCrForm.getActualDays());
            project.setId(entity.getProjectId());
            project.setAuthorizedUser(userInfo.getUserId());
            project.setAuthorizedTime(new Date());
            rkContractProjectService.update(entity.getProjectId(),project);
            // Remaining days are recalculated only after the record and the project have been
            // updated with the new actual dates.
            rkProjectAuthorizationBussService.setAuthorizationRemainingDays();
            String messageTime = DateUtil.dateFormat(new Date());
            // Sending the notification is best effort. Any exception here is caught and logged, so
            // the authorization above is neither failed nor rolled back. That includes a null date
            // reaching sdf.format.
            try{
                String userId = subentity.getCreatorUserId();
                String taskCode = MessageTypeEnum.PROJECT_AUTHORIZATION_TEMPLATE.getMessage();
                String sendCode = MessageTypeEnum.PROJECT_AUTHORIZATION_TEMPLATE.getTemplateCode();
                // SimpleDateFormat is not thread-safe, so a new instance is created on each call
                // instead of being shared.
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                HashMap<String, String> keys = MapUtil.newHashMap();
                keys.put("title", subentity.getProjectName() + "项目授权通过");
                // The body lists the project name, the actual start and end dates as yyyy-MM-dd,
                // the day count and the send time, one per line.
                keys.put("content",
                        "项目名称："+subentity.getProjectName() +
                                "\n授权开始时间："+ sdf.format(subentity.getActualStartDate())+
                                "\n授权结束时间："+ sdf.format(subentity.getActualEndDate())+
                                "\n授权天数："+ subentity.getActualDays() +
                                "\n创建时间："+ messageTime
                );
                String pcUrl = "/#/contract/project/authorizationBuss" ;
                String termType = TermTypeEnum.TERM_PC.getCode();
                String termTypeDesc = "请用pc端打开链接，进行信息确认";
                // The recipient is the creatorUserId carried on subentity, which was copied from
                // the submitted form.
                messageUtils.sendMessageNew(taskCode, sendCode, keys, null, null, pcUrl, userId  , termType, termTypeDesc);
            }catch (Exception e){
                log.error("消息发送失败:{}",e.getMessage());
                e.printStackTrace();
            }
            return ActionResult.success("授权成功");
        } else {
            return ActionResult.fail("授权失败，数据不存在");
        }
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export( RkProjectAuthorizationBussPaginationExportModel rkProjectAuthorizationBussPaginationExportModel) throws IOException {
        // At least one column key is required. Without it the method returns before any query is
        // made.
        if (StringUtil.isEmpty(rkProjectAuthorizationBussPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkProjectAuthorizationBussPagination RkProjectAuthorizationBussPagination = JsonUtil.getJsonToBean(rkProjectAuthorizationBussPaginationExportModel, RkProjectAuthorizationBussPagination.class);
        // Unlike list, the export query also takes the export model's dataType.
        List<RkProjectAuthorizationBussEntity> list = rkProjectAuthorizationBussService.getTypeList(RkProjectAuthorizationBussPagination, rkProjectAuthorizationBussPaginationExportModel.getDataType());
        List<RkProjectAuthorizationBussListVO> listVO = JsonUtil.getJsonToList(list, RkProjectAuthorizationBussListVO.class);
        listVO = rkProjectAuthorizationBussService.setAllNameById(listVO);
        for (RkProjectAuthorizationBussListVO vo:listVO) {
            // The authorizedState code is turned into its label from the projectAuthorization
            // dictionary.
            vo.setAuthorizedStateName(baseDataUtil.getDictName(vo.getAuthorizedState(),"projectAuthorization"));
            // The comparison is with the string "1". For example, a record saved by
            // updateAuthorization (result 1) exports as 已授权, and every other value exports as 未授权.
            vo.setAuthorizedResultName(vo.getAuthorizedResult().equals("1") ? "已授权" : "未授权");
        }
        // The round trip through JSON with the date pattern turns date fields into "yyyy-MM-dd
        // HH:mm:ss" strings, so the Excel cells show formatted text.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtil.isEmpty(rkProjectAuthorizationBussPaginationExportModel.getSelectKey()) ? rkProjectAuthorizationBussPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // An empty url in the returned DownloadVO is how creatModelExcel signals failure, which
        // the check below turns into a failure result.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StringUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建表单excel
     *
     * @param downloadPath
     * @param userInfo
     * @return
     */
    public DownloadVO creatModelExcel(String downloadPath, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // The result starts empty and gets a name and url only after the file has been written and
        // uploaded.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys)
            {
                // Each selected key adds one column, with a Chinese header and the map key it
                // reads. Several ID keys read display-name fields instead, for example projectId
                // reads projectName. Columns follow the order of the keys. Unknown keys add
                // nothing, and a repeated key adds the column twice. For example,
                // "projectId,foo,creatorTime" gives two columns: 项目名称 and 创建时间.
                switch (key){
                    case "customerId":
                        entitys.add(new ExcelExportEntity("最终客户", "customerName"));
                        break;
                    case "agentId":
                        entitys.add(new ExcelExportEntity("签订对象", "agentName"));
                        break;
                    case "projectId":
                        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编码", "projectCode"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    case "authorizedTypeName":
                        entitys.add(new ExcelExportEntity("授权类型", "authorizedTypeName"));
                        break;
                    case "startDate":
                        entitys.add(new ExcelExportEntity("申请开始日期", "startDate"));
                        break;
                    case "endDate":
                        entitys.add(new ExcelExportEntity("申请结束日期", "endDate"));
                        break;
                    case "authorizedDays":
                        entitys.add(new ExcelExportEntity("授权天数", "authorizedDays"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("申请人", "creatorUserId"));
                        break;
                    case "remainingDays":
                        entitys.add(new ExcelExportEntity("授权剩余天数", "remainingDays"));
                        break;
                    case "deptId":
                        entitys.add(new ExcelExportEntity("部门", "deptId"));
                        break;
                    case "productId":
                        entitys.add(new ExcelExportEntity("产品", "productName"));
                        break;
                    case "productCategoryName":
                        entitys.add(new ExcelExportEntity("产品大类", "productCategoryName"));
                        break;
                    case "authorizedResult":
                        entitys.add(new ExcelExportEntity("授权状态", "authorizedResultName"));
                        break;
                    case "authorizedState":
                        entitys.add(new ExcelExportEntity("项目剩余等级", "authorizedStateName"));
                        break;
                    case "authorizedFile":
                        entitys.add(new ExcelExportEntity("授权文件", "authorizedFile"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("备注", "description"));
                        break;
                    case "actualStartDate":
                        entitys.add(new ExcelExportEntity("实际开始时间", "actualStartDate"));
                        break;
                    case "actualEndDate":
                        entitys.add(new ExcelExportEntity("实际结束日期", "actualEndDate"));
                        break;
                    default:
                        break;
                }
            }
        }
        // The sheet has no title row, and the sheet name is 表单信息.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        // XSSF produces the .xlsx format that the file name below uses.
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognised keys the exporter is not called, and the workbook created
                // above is what gets written, with one blank sheet.
                if (entitys.size() > 0) {
                    // The exporter returns its own workbook, which replaces the variable, so the
                    // finally block closes the workbook that was actually written.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The date and a random UUID in the name keep repeated or concurrent exports from
                // overwriting each other in the temporary directory.
                String name = "项目授权信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The try-with-resources closes the stream even if the write or upload throws. In
                // that case name and url stay unset.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // The local file is uploaded to the temporary area under the same name that is
                    // later put in the download token.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary",  name);
                    vo.setName(name);
                    // The download token joins the user id, the file name and "Temporary" with '#'
                    // before passing it to UploaderUtil.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // Closing in finally releases the workbook whether or not writing succeeded.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any failure during export is only logged. The DownloadVO created at the start is
            // still returned, without a name or url, and Export reports that as a failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectAuthorizationBussListVO> info(@PathVariable("id") String id){
        // The company name is filled only when a companyId is present; otherwise it is left as the
        // service returned it.
        RkProjectAuthorizationBussListVO vo = rkProjectAuthorizationBussService.getRkProjectAuthorizationBussListVOInfoById(id);
        if (StrUtil.isNotEmpty(vo.getCompanyId())) {
            vo.setCompanyName(baseDataUtil.comSelectValues(vo.getCompanyId()));
        }
        return ActionResult.success(vo);
    }

    /**
     * 根据项目主键获取授权信息
     *
     * @param projectId 项目主键
     * @return
     */
    @GetMapping("projectInfo/{projectId}")
    public ActionResult<RkProjectAuthorizationBussListVO> infoProject(@PathVariable("projectId") String projectId){
        // The lookup is by project key instead of record key, but the response is filled the same
        // way as in info.
        RkProjectAuthorizationBussListVO vo = rkProjectAuthorizationBussService.getRkProjectAuthorizationBussListVOInfoByProjectId(projectId);
        if (StrUtil.isNotEmpty(vo.getCompanyId())) {
            vo.setCompanyName(baseDataUtil.comSelectValues(vo.getCompanyId()));
        }
        return ActionResult.success(vo);
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // The record is loaded first so the service's delete receives the entity rather than just
        // the id.
        RkProjectAuthorizationBussEntity entity = rkProjectAuthorizationBussService.getInfo(id);
        rkProjectAuthorizationBussService.delete(entity);
        return ActionResult.success("删除成功");
    }

    /**
     * 生成授权码
     * @param rkProjectAuthorizationBussCrForm
     * @return
     * @throws DataException
     */
    @PostMapping("generateAuthorizeCode")
    public ActionResult generateAuthorizeCode(@RequestBody @Valid RkProjectAuthorizationBussCrForm rkProjectAuthorizationBussCrForm) throws DataException {
        // The service builds the code from the submitted form, and it is returned as the data of
        // the success result with the message 发放成功.
        String authorizeCode = rkProjectAuthorizationBussService.generateAuthorizeCode(rkProjectAuthorizationBussCrForm);
        return ActionResult.success("发放成功",authorizeCode );
    }
}
