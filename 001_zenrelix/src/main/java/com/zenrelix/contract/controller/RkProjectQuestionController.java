/*
 * Serves project question records over REST: paged listing, create, assign, deal, info and detail
 * views, trend history, update, delete and Excel export. Each read path loads entities through the
 * question service and copies them into a view object with a JSON round trip. It then turns stored
 * codes and ids into display text through dictionary lookups, user lookups and the project,
 * customer and product services. Export runs the same enrichment but writes the names over the raw
 * fields, because the spreadsheet columns read those keys. The sheet is written to the temporary
 * file path, uploaded, and returned as a download link; the controller keeps no state besides its
 * injected services.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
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
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectQuestionEntity;
import com.zenrelix.contract.entity.RkProjectQuestionTrendsEntity;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionAssignCrForm;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionCrForm;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionDealCrForm;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionInfoVO;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionListVO;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionPagination;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionPaginationExportModel;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionUpForm;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectQuestionService;
import com.zenrelix.contract.service.RkProjectQuestionTrendsService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmRichTextEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.CrmRichTextService;
import com.zenrelix.system.permission.exception.PermissionException;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.utils.DateUtil;
import com.zenrelix.workitem.entity.CrmWorkitemEntity;
import com.zenrelix.workitem.service.CrmWorkitemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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

/**
 * 项目问题提报
 *
 */
@Slf4j
@RestController
@Api(tags = "项目问题提报记录", value = "contract")
@RequestMapping("/api/contract/RkProjectQuestion")
public class RkProjectQuestionController {

    /**
     * Resolves dictionary codes, user ids and company ids to display text for the list, detail,
     * trend and export paths.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Used only by detailInfo, to find the work item linked to a question.
     */
    @Autowired
    private CrmWorkitemService crmWorkitemService;
    /**
     * Holds the long description text, keyed by the question id, read in detailInfo.
     */
    @Autowired
    private CrmRichTextService crmRichTextService;
    @Autowired
    private CrmProductService crmProductService;

    /**
     * Turns product category ids into names for the list and detail views.
     */
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    /**
     * Supplies the current user; export puts that user's id into the download URL token.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private RkProjectQuestionService rkProjectQuestionService;

    /**
     * Provides the temporary file path and the file storage type used when writing and uploading
     * the export.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private CrmCustomerService crmCustomerService;

    @Autowired
    private  UserService userService;

    @Autowired
    private RkContractProjectService rkContractProjectService;

    /**
     * Reads the trend history rows shown by the trends endpoint.
     */
    @Autowired
    private RkProjectQuestionTrendsService rkProjectQuestionTrendsService;

    /**
     * Loads attachments whose owner id is the question id.
     */
    @Autowired
    private RkAttachmentService rkAttachmentService;


    /**
     * 获取列表数据
     *
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectQuestionPagination rkProjectQuestionPagination) throws IOException {
        // The same pagination object is later copied into the response, so any paging values it
        // holds after this call are returned to the client.
        List<RkProjectQuestionEntity> list = rkProjectQuestionService.getList(rkProjectQuestionPagination);
        // Copies fields with matching names from each entity into a list view object through JSON
        // serialization.
        List<RkProjectQuestionListVO> listVO = JsonUtil.getJsonToList(list, RkProjectQuestionListVO.class);
        // Each row makes several service calls (project, optional customer, product, categories,
        // users), so the cost grows with the page size.
        for (RkProjectQuestionListVO rkProjectQuestionVO : listVO) {
            // Names go into separate *Name fields, so the raw codes stay in the response alongside
            // their display text.
            rkProjectQuestionVO.setDevelopStateName(baseDataUtil.getDictName(rkProjectQuestionVO.getDevelopState(), "demandMark"));
            rkProjectQuestionVO.setTypeName(baseDataUtil.getDictName(rkProjectQuestionVO.getType(), "projectQuestionType"));
            rkProjectQuestionVO.setPriorityName(baseDataUtil.getDictName(rkProjectQuestionVO.getPriority(), "projectPriority"));
            rkProjectQuestionVO.setStateName(baseDataUtil.getDictName(rkProjectQuestionVO.getState(), "projectQuestionState"));
            RkContractProjectEntity projectEntity = rkContractProjectService.getById(rkProjectQuestionVO.getProjectId());
            // A missing project gives an empty string rather than null.
            rkProjectQuestionVO.setProjectName(ObjectUtil.isNotEmpty(projectEntity) ? projectEntity.getProjectName() : "");
            // The customer lookup runs only when the row already carries a customer name; that
            // name is then replaced by the name of the record found by customerId, or by an empty
            // string if no record is found.
            if (StrUtil.isNotEmpty(rkProjectQuestionVO.getCustomerName())) {
                CrmCustomerEntity byId = crmCustomerService.getById(rkProjectQuestionVO.getCustomerId());
                rkProjectQuestionVO.setCustomerName(ObjectUtil.isNotNull(byId) ? byId.getName() : "");
            }
            // Each user id field gets a matching display-name field; the id fields themselves are
            // left as stored.
            rkProjectQuestionVO.setProjectHeaderName(baseDataUtil.userSelectValue(rkProjectQuestionVO.getProjectHeader()));
            rkProjectQuestionVO.setDealUserName(baseDataUtil.userSelectValue(rkProjectQuestionVO.getDealUser()));
            rkProjectQuestionVO.setProcessedUserName(baseDataUtil.userSelectValue(rkProjectQuestionVO.getProcessedUser()));
            rkProjectQuestionVO.setCreatorUserName(baseDataUtil.userSelectValue(rkProjectQuestionVO.getCreatorUserId()));
            rkProjectQuestionVO.setProductCatagoryName(crmProductCategoryService.getNameByIds(rkProjectQuestionVO.getProductCatagory()));
            CrmProductEntity info = crmProductService.getInfo(rkProjectQuestionVO.getProductId());
            // If the product is not found, productName keeps whatever value the JSON copy gave it.
            if (ObjectUtil.isNotEmpty(info)) {
                rkProjectQuestionVO.setProductName(info.getProductName());
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Converted after getList so the pagination values at that point are sent back with the
        // rows.
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectQuestionPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkProjectQuestionCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProjectQuestionCrForm rkProjectQuestionCrForm) throws DataException {
        // The id is generated on the server and set after the copy, so any id sent in the form is
        // overwritten.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        RkProjectQuestionEntity entity = JsonUtil.getJsonToBean(rkProjectQuestionCrForm, RkProjectQuestionEntity.class);
        entity.setId(mainId);
        // Runs inside @DSTransactional, so a failure while saving rolls back the work done in this
        // call.
        rkProjectQuestionService.save(entity);
        return ActionResult.success("创建成功");
    }

    @PostMapping("assign")
    public ActionResult assign(@RequestBody RkProjectQuestionAssignCrForm assignCrForm) throws PermissionException {
        // A null or empty id returns a failure without calling the service.
        if (StrUtil.isEmpty(assignCrForm.getId())) {
            return ActionResult.fail("请选择需要分派的问题");
        }
        // Assignment is carried out by the service; a PermissionException it throws goes back to
        // the caller.
        rkProjectQuestionService.assginQuestion(assignCrForm);
        return ActionResult.success("分派成功");
    }

    @PostMapping("deal")
    public ActionResult deal(@RequestBody RkProjectQuestionDealCrForm dealCrForm) throws PermissionException {
        // Same guard as assign: no id means no service call.
        if (StrUtil.isEmpty(dealCrForm.getId())) {
            return ActionResult.fail("请选择需要审核的问题");
        }
        rkProjectQuestionService.dealQuestion(dealCrForm);
        return ActionResult.success("处理成功");
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectQuestionInfoVO> info(@PathVariable("id") String id) {
        // The lighter view: only the project name, the attachments and the develop state name are
        // added.
        RkProjectQuestionEntity entity = rkProjectQuestionService.getInfo(id);
        RkProjectQuestionInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectQuestionInfoVO.class);
        // Reads vo.getProjectId(), so vo must be non-null before this point.
        RkContractProjectEntity projectEntity = rkContractProjectService.getById(vo.getProjectId());
        vo.setProjectName(ObjectUtil.isNotEmpty(projectEntity) ? projectEntity.getProjectName() : "");

        // Attachments are matched by the question id passed in the path.
        List<RkAttachmentEntity> attachmentEntityList = rkAttachmentService.getListByObjId(id);
        vo.setAttachmentList(attachmentEntityList);
        vo.setDevelopStateName(baseDataUtil.getDictName(vo.getDevelopState(), "demandMark"));
        return ActionResult.success(vo);
    }


    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectQuestionInfoVO> detailInfo(@PathVariable("id") String id) {
        // The full view, used for display: several code fields are overwritten with their display
        // text.
        RkProjectQuestionEntity entity = rkProjectQuestionService.getInfo(id);
        RkProjectQuestionInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectQuestionInfoVO.class);

        // The rich text record is looked up by the question's own id.
        CrmRichTextEntity textEntity = crmRichTextService.getInfo(entity.getId());
        if (ObjectUtil.isNotEmpty(textEntity)) {
            vo.setDescriptionText(textEntity.getDescriptionText());
        }
        // Unlike the list, type and priority are replaced in place by their names, so this
        // response carries no raw codes for them; state keeps its code and gets stateName.
        vo.setType(baseDataUtil.getDictName(vo.getType(), "projectQuestionType"));
        vo.setPriority(baseDataUtil.getDictName(vo.getPriority(), "projectPriority"));
        vo.setStateName(baseDataUtil.getDictName(vo.getState(), "projectQuestionState"));
        RkContractProjectEntity projectEntity = rkContractProjectService.getById(vo.getProjectId());
        vo.setProjectName(ObjectUtil.isNotEmpty(projectEntity) ? projectEntity.getProjectName() : "");
        vo.setProjectHeaderName(baseDataUtil.userSelectValue(vo.getProjectHeader()));
        vo.setDealUserName(baseDataUtil.userSelectValue(vo.getDealUser()));
        vo.setProcessedUserName(baseDataUtil.userSelectValue(vo.getProcessedUser()));
        vo.setCreatorUserName(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        // salerId is overwritten with the user's display value, not kept as an id.
        vo.setSalerId(baseDataUtil.userSelectValue(vo.getSalerId()));
        vo.setProductCatagoryName(crmProductCategoryService.getNameByIds(vo.getProductCatagory()));
        CrmProductEntity info = crmProductService.getInfo(vo.getProductId());
        if (ObjectUtil.isNotEmpty(info)) {
            vo.setProductName(info.getProductName());
        }
        List<RkAttachmentEntity> attachmentEntityList = rkAttachmentService.getListByObjId(id);
        vo.setAttachmentList(attachmentEntityList);

        // Develop state and work item state are both resolved against the "demandMark" dictionary.
        vo.setDevelopStateName(baseDataUtil.getDictName(vo.getDevelopState(), "demandMark"));

        // Work item fields are filled only when isGenerate equals "0" and a work item linked to
        // this question exists; otherwise they stay unset.
        if (entity.getIsGenerate().equals("0")) {
            CrmWorkitemEntity workitemEntity = crmWorkitemService.getProjectQuestionId(entity.getId());
            if (ObjectUtil.isNotEmpty(workitemEntity)) {
                vo.setWorkitemId(workitemEntity.getId());
                vo.setWorkitemState(baseDataUtil.getDictName(workitemEntity.getEnabledMark(), "demandMark"));
                vo.setWorkitemName(workitemEntity.getName());
                // Uses the plural lookup, so several persons in charge are resolved at once.
                vo.setPersonInCharge(baseDataUtil.userSelectValues(workitemEntity.getPersonInCharge()));
                vo.setWorkType(baseDataUtil.getDictName(workitemEntity.getType(), "demandType"));
                vo.setWorkPriority(baseDataUtil.getDictName(workitemEntity.getPriority(), "demandPriority"));
                vo.setStartDateWorkitem(workitemEntity.getStartDate());
                vo.setEndDate(workitemEntity.getEndDate());
                vo.setActualStartDate(workitemEntity.getActualStartDate());
                vo.setActualEndDate(workitemEntity.getActualEndDate());
            }

        }
        return ActionResult.success(vo);
    }

    @GetMapping("trends/{questionId}")
    public ActionResult trends(@PathVariable("questionId") String questionId) {
        // Delegates to dealTrends, which returns an empty list for an unknown question instead of
        // failing.
        return ActionResult.success(dealTrends(questionId));
    }



    /**
     * Returns trend rows with user ids and type codes replaced by display text; the entities are
     * changed in memory only and are never saved here.
     */
    private List dealTrends(String questionId) {
        RkProjectQuestionEntity byId = rkProjectQuestionService.getById(questionId);
        if (ObjectUtil.isNotNull(byId)) {
            List<RkProjectQuestionTrendsEntity> list = rkProjectQuestionTrendsService.getListByQuestionId(questionId);
            // Each trend row is changed in place, so the list returned is the same list the
            // service handed back.
            list.stream().forEach((entity) -> {
                entity.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(entity.getCreatorUserId()));
                entity.setNextProcessedUser(baseDataUtil.userSelectValueNoAccount(entity.getNextProcessedUser()));
                // The type code is resolved against the "problemTrendsType" dictionary.
                entity.setType(baseDataUtil.getDictName(entity.getType(), "problemTrendsType"));
            });
            return list;
        }
        // CollectionUtil.list(false) gives an empty ArrayList, so the client receives [] for an
        // unknown question id.
        return CollectionUtil.list(false);
    }


    /**
     * 更新
     *
     * @param id
     * @param rkProjectQuestionUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectQuestionUpForm rkProjectQuestionUpForm) throws DataException {
        userProvider.get();
        // The update goes ahead only if the record exists; otherwise a failure message is returned
        // and nothing is written.
        RkProjectQuestionEntity entity = rkProjectQuestionService.getInfo(id);
        if (entity != null) {
            // The form is copied into a fresh entity; the service applies it to the given id.
            RkProjectQuestionEntity subentity = JsonUtil.getJsonToBean(rkProjectQuestionUpForm, RkProjectQuestionEntity.class);
            rkProjectQuestionService.update(id, subentity);

            return ActionResult.success("更新成功");
        } else {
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
        // Deleting an id that does not exist still reports success, so repeating a delete gives
        // the same result.
        RkProjectQuestionEntity entity = rkProjectQuestionService.getInfo(id);
        if (entity != null) {
            rkProjectQuestionService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 导出Excel
     *
     * @param rkProjectQuestionPaginationExportModel
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkProjectQuestionPaginationExportModel rkProjectQuestionPaginationExportModel) throws IOException {
        // At least one column key is required; an empty selection fails before any query runs.
        if (StringUtils.isEmpty(rkProjectQuestionPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model's filter fields are copied into a pagination object so the same service
        // query can be reused.
        RkProjectQuestionPagination rkProjectQuestionPagination = JsonUtil.getJsonToBean(rkProjectQuestionPaginationExportModel, RkProjectQuestionPagination.class);
        // dataType is passed to the service along with the filters to choose which rows to load.
        List<RkProjectQuestionEntity> list = rkProjectQuestionService.getTypeList(rkProjectQuestionPagination, rkProjectQuestionPaginationExportModel.getDataType());
        List<RkProjectQuestionListVO> listVO = JsonUtil.getJsonToList(list, RkProjectQuestionListVO.class);
        for (RkProjectQuestionListVO rkProjectQuestionVO : listVO) {
            // Unlike the list endpoint, the raw fields are overwritten with names, because the
            // spreadsheet columns read these same keys.
            rkProjectQuestionVO.setDevelopStateName(baseDataUtil.getDictName(rkProjectQuestionVO.getDevelopState(), "demandMark"));
            rkProjectQuestionVO.setType(baseDataUtil.getDictName(rkProjectQuestionVO.getType(), "projectQuestionType"));
            rkProjectQuestionVO.setPriority(baseDataUtil.getDictName(rkProjectQuestionVO.getPriority(), "projectPriority"));
            rkProjectQuestionVO.setState(baseDataUtil.getDictName(rkProjectQuestionVO.getState(), "projectQuestionState"));
            RkContractProjectEntity projectEntity = rkContractProjectService.getById(rkProjectQuestionVO.getProjectId());
            // The projectId field now holds the project name, which is what the "projectId" column
            // prints.
            rkProjectQuestionVO.setProjectId(ObjectUtil.isNotEmpty(projectEntity) ? projectEntity.getProjectName() : "");
            // Company ids are resolved with comSelectValues, which is used only in export.
            rkProjectQuestionVO.setCompanyId(baseDataUtil.comSelectValues(rkProjectQuestionVO.getCompanyId()));
            rkProjectQuestionVO.setProjectHeader(baseDataUtil.userSelectValue(rkProjectQuestionVO.getProjectHeader()));
            rkProjectQuestionVO.setDealUser(baseDataUtil.userSelectValue(rkProjectQuestionVO.getDealUser()));
            if (StrUtil.isNotEmpty(rkProjectQuestionVO.getCustomerName())) {
                CrmCustomerEntity byId = crmCustomerService.getById(rkProjectQuestionVO.getCustomerId());
                rkProjectQuestionVO.setCustomerName(ObjectUtil.isNotNull(byId) ? byId.getName() : "");
            }
            rkProjectQuestionVO.setProcessedUser(baseDataUtil.userSelectValue(rkProjectQuestionVO.getProcessedUser()));
            rkProjectQuestionVO.setCreatorUserName(baseDataUtil.userSelectValue(rkProjectQuestionVO.getCreatorUserId()));
        }
        // Serializing with a date format and parsing back into maps turns dates into "yyyy-MM-dd
        // HH:mm:ss" strings and gives map keys equal to field names, which the column keys look
        // up.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));

        //下载
        String[] keys = !StringUtils.isEmpty(rkProjectQuestionPaginationExportModel.getSelectKey()) ? rkProjectQuestionPaginationExportModel.getSelectKey().split(",") : new String[0];
        // The current user's id becomes part of the download URL token built in creatModelExcel.
        UserInfo userInfo = userProvider.get();
        // The temporary path is passed in, but the file name is built inside creatModelExcel from
        // configValueUtil.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own errors and sets the name only after the write and the
        // upload succeed, so an empty name is the only failure signal.
        if (StringUtils.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }


    /**
     * Builds one column per recognised key, in the order the keys are given; unknown keys are
     * skipped and a repeated key gives a repeated column. For example, ["state","foo","dealTime"]
     * gives two columns: 状态 then 解决时间.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "companyId":
                        entitys.add(new ExcelExportEntity("所属公司", "companyId"));
                        break;
                    case "questionCode":
                        entitys.add(new ExcelExportEntity("问题编号", "questionCode"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("客户名称", "customerName"));
                        break;
                    case "projectId":
                        entitys.add(new ExcelExportEntity("项目名称", "projectId"));
                        break;
                    case "type":
                        entitys.add(new ExcelExportEntity("问题类型", "type"));
                        break;
                    case "startDate":
                        entitys.add(new ExcelExportEntity("开始时间", "startDate"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("问题描述", "description"));
                        break;
                    case "state":
                        entitys.add(new ExcelExportEntity("状态", "state"));
                        break;
                    // The developState key reads the developStateName field, which holds the
                    // resolved name, not the raw code.
                    case "developState":
                        entitys.add(new ExcelExportEntity("研发状态", "developStateName"));
                        break;
                    case "priority":
                        entitys.add(new ExcelExportEntity("优先级", "priority"));
                        break;
                    case "projectHeader":
                        entitys.add(new ExcelExportEntity("项目经理", "projectHeader"));
                        break;
                    case "creatorUserName":
                        entitys.add(new ExcelExportEntity("提报人", "creatorUserName"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("提报时间", "creatorTime"));
                        break;
                    case "processedUser":
                        entitys.add(new ExcelExportEntity("处理人", "processedUser"));
                        break;
                    case "dealUser":
                        entitys.add(new ExcelExportEntity("解决人", "dealUser"));
                        break;
                    case "dealTime":
                        entitys.add(new ExcelExportEntity("解决时间", "dealTime"));
                        break;
                    default:
                        break;
                }
            }
        }
        // No title, and the sheet is named 表单信息; the XSSF type matches the .xlsx extension used
        // below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This empty workbook is replaced when columns exist; with no columns a single empty
            // sheet is written instead.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name is the prefix, today's date as yyyyMMdd and a UUID, so exports made on
                // the same day do not overwrite each other.
                String fileName = "项目问题" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String name = fileName;
                // The bare name is kept for the upload and the URL, while the full path is used to
                // write the file.
                fileName = configValueUtil.getTemporaryFilePath() + fileName;
                // The path goes through XSSEscape.escapePath before the file is opened.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The written file is uploaded under the "temporary" category, using the
                    // configured storage type.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download token joins the user id, the file name and "Temporary" with '#'
                    // separators.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    // Closed in finally, so the stream is released even when the write or the
                    // upload throws.
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                // The workbook is closed after the stream, in an outer finally.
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
