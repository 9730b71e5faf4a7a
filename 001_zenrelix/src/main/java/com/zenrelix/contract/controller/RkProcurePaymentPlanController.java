/*
 * Exposes REST endpoints under /api/contract/RkProcurePaymentPlan for procurement payment plans:
 * paged listing, single and batch create/update/delete, a per-contract plan schedule and an Excel
 * export. Each endpoint delegates storage to RkProcurePaymentPlanService. Read endpoints then
 * enrich the results with dictionary names, the linked procurement contract from
 * RkProcureManageService, the applicant's display name and the contract's project. The batch-style
 * writes (create, updatePlan, deleteBatch) share one monitor, so they run one at a time in this
 * controller instance. They report failure only through an "error" entry in the map the service
 * returns. Export flattens enriched rows into maps and builds an XLSX whose columns follow the
 * caller's selected keys, then uploads the file and returns a download link.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.util.ObjectUtil;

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
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkProcurePaymentPlanEntity;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureManageInfoVO;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanCrForm;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanInfoVO;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanListVO;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanPagination;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanPaginationExportModel;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanUpForm;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkProcurePaymentPlanService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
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
 * 采购付款计划
 *
 */
@Slf4j
@RestController
@Api(tags = "采购付款计划", value = "contract")
@RequestMapping("/api/contract/RkProcurePaymentPlan")
public class RkProcurePaymentPlanController {

    /**
     * Shared monitor for create, updatePlan and deleteBatch; holding it serialises those three
     * within this controller instance, while update and delete do not take it.
     */
    private final Object lock = new Object[0];

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProcurePaymentPlanService rkProcurePaymentPlanService;
    @Autowired
    private RkProcureManageService rkProcureManageService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * 列表
     *
     * @param rkProcurePaymentPlanPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcurePaymentPlanPagination rkProcurePaymentPlanPagination) throws IOException {
        // Entities come back already filtered and paged by the service from the pagination object;
        // the same object is echoed back as the page info below.
        List<RkProcurePaymentPlanEntity> list = rkProcurePaymentPlanService.getList(rkProcurePaymentPlanPagination);
        // Overwrites the stored payment-type code with its dictionary display name on the entity
        // itself, before conversion, so the VO's paymentType already holds the name.
        for (RkProcurePaymentPlanEntity entity : list) {
            //款项类型
            entity.setPaymentType(baseDataUtil.getDictName(entity.getPaymentType(), Constants.RETURN_PLAN_PAYMENT_TYPE_DICT_ID));
        }

        // Conversion goes through JSON, so the VOs carry only fields whose names match the
        // entity's.
        List<RkProcurePaymentPlanListVO> listVO = JsonUtil.getJsonToList(list, RkProcurePaymentPlanListVO.class);
        // Each row costs one contract lookup, plus a project lookup when the contract has a
        // project id, so a page of N rows makes up to 2N extra service calls.
        for (RkProcurePaymentPlanListVO vo : listVO) {
            RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(vo.getProcureId());
            // Rows whose contract id resolves to nothing keep procureInfo and projectList unset,
            // but still get company and payment-type names below.
            if (ObjectUtil.isNotEmpty(procureInfo)) {
                RkProcureManageInfoVO procureManageInfoVO = JsonUtil.getJsonToBean(procureInfo, RkProcureManageInfoVO.class);
                // The contract's applyId is resolved to a user display name for the nested
                // contract view.
                procureManageInfoVO.setApplyName(baseDataUtil.userSelectValue(procureManageInfoVO.getApplyId()));
                vo.setProcureInfo(procureManageInfoVO);
                if (ObjectUtil.isNotEmpty(procureInfo) && ObjectUtil.isNotEmpty(procureInfo.getProjectId())) {
                    // Attaches the project record found by the contract's projectId.
                    vo.setProjectList(rkContractProjectService.getInfo(procureInfo.getProjectId()));
                }
            }

            //公司名称
            vo.setCompanyName(baseDataUtil.getDictName(vo.getCompanyId(), "companyName"));
            //款项类型
            vo.setPaymentTypeName(vo.getPaymentType());

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // PaginationVO is copied field by field from the request pagination through JSON, so it
        // reflects whatever paging values that object holds after getList ran.
        PaginationVO page = JsonUtil.getJsonToBean(rkProcurePaymentPlanPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param rkProcurePaymentPlanCrForm
     * @return
     */
    @PostMapping
    @Transactional
    @RepeatSubmit
    public ActionResult create(@RequestBody @Valid RkProcurePaymentPlanCrForm rkProcurePaymentPlanCrForm) throws DataException {
        // The whole create runs under the shared lock, so it cannot interleave with updatePlan or
        // deleteBatch in this instance.
        synchronized (lock) {
            String id = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            // The company is always taken from the current user's organisation, replacing any
            // companyId the client sent, before the form reaches the service.
            rkProcurePaymentPlanCrForm.setCompanyId(userInfo.getOrganizeId());
            RkProcurePaymentPlanEntity entity = JsonUtil.getJsonToBean(rkProcurePaymentPlanCrForm, RkProcurePaymentPlanEntity.class);
            // The service receives the form, not the converted entity; it signals a rejected plan
            // by putting a message under "error" in the returned map.
            Map<String, Object> map = rkProcurePaymentPlanService.createPlan(rkProcurePaymentPlanCrForm);
            // A missing or empty "error" entry counts as success; any non-empty value is turned
            // into a failure response with its text.
            if (ObjectUtil.isEmpty(map.get("error"))) {
                return ActionResult.success("创建成功");
            }
            return ActionResult.fail(map.get("error").toString());
        }
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcurePaymentPlanInfoVO> info(@PathVariable("id") String id) {
        // The VO is built from whatever getInfo returns for this id.
        RkProcurePaymentPlanEntity entity = rkProcurePaymentPlanService.getInfo(id);
        RkProcurePaymentPlanInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcurePaymentPlanInfoVO.class);
        //款项类型
        vo.setPaymentType(baseDataUtil.getDictName(vo.getPaymentType(), Constants.RETURN_PLAN_PAYMENT_TYPE_DICT_ID));
        return ActionResult.success(vo);
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProcurePaymentPlanInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same lookup and conversion as info, served on the /detail path.
        RkProcurePaymentPlanEntity entity = rkProcurePaymentPlanService.getInfo(id);
        RkProcurePaymentPlanInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcurePaymentPlanInfoVO.class);

        //款项类型
        vo.setPaymentType(baseDataUtil.getDictName(vo.getPaymentType(), Constants.RETURN_PLAN_PAYMENT_TYPE_DICT_ID));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param rkProcurePaymentPlanUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProcurePaymentPlanUpForm rkProcurePaymentPlanUpForm) throws DataException {
        // Uses the current user from userProvider.
        UserInfo userInfo = userProvider.get();
        // Loads the record only to confirm it exists; the update itself is built from the form
        // alone.
        RkProcurePaymentPlanEntity entity = rkProcurePaymentPlanService.getInfo(id);
        if (entity != null) {
            // The form is converted through JSON, so only fields present on both form and entity
            // reach the service.
            RkProcurePaymentPlanEntity subentity = JsonUtil.getJsonToBean(rkProcurePaymentPlanUpForm, RkProcurePaymentPlanEntity.class);
            // The service receives the path id separately, so any id inside the form body is not
            // used to pick the record.
            rkProcurePaymentPlanService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            // Unknown ids produce a failure response instead of creating a new record.
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 修改
     *
     * @param list
     * @return
     */
    @RepeatSubmit
    @PutMapping("/updatePlan")
    public ActionResult updatePlan(@RequestBody @Valid List<RkProcurePaymentPlanUpForm> list) {
        // Takes the shared lock so a batch of plan edits cannot interleave with create or
        // deleteBatch in this instance.
        synchronized (lock) {
            // A null or empty list returns success with a "no payment plan" message, and the
            // service is not called.
            if (CollectionUtil.isEmpty(list)) {
                return ActionResult.success("无付款计划");
            }
            // The service validates and applies the whole list, and reports a rejection under
            // "error" in the returned map.
            Map<String, Object> map = rkProcurePaymentPlanService.updatePlan(list);
            if (ObjectUtil.isEmpty(map.get("error"))) {
                return ActionResult.success("更新成功");
            }
            return ActionResult.fail(map.get("error").toString());
        }
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Deletion goes through the loaded entity rather than the raw id.
        RkProcurePaymentPlanEntity entity = rkProcurePaymentPlanService.getInfo(id);
        if (entity != null) {

            // Only called when the record exists.
            rkProcurePaymentPlanService.delete(entity);
        }
        // The response is success whether or not a record with this id existed, so repeated
        // deletes of one id also succeed.
        return ActionResult.success("删除成功");
    }

    /**
     * 删除
     *
     * @param idList
     * @return
     */
    @RepeatSubmit
    @DeleteMapping("/deleteBatch")
    public ActionResult deleteBatch(@RequestBody List<String> idList) {
        // Under the shared lock; the service decides per batch and reports any refusal as an
        // "error" message.
        synchronized (lock) {
            Map<String, Object> map = rkProcurePaymentPlanService.deleteBatch(idList);
            if (ObjectUtil.isEmpty(map.get("error"))) {
                return ActionResult.success("删除成功");
            }
            return ActionResult.fail(map.get("error").toString());
        }
    }

    /**
     * 通过采购合同id获取采购付款清单信息
     *
     * @param id
     * @return
     */
    @GetMapping("/getPlanByProcureId/{procureId}")
    public ActionResult getPlanByProcureId(@PathVariable("procureId") String id) {
        // The path id is used both to list that contract's plans and to load the contract itself.
        List<RkProcurePaymentPlanEntity> listByProcureId = rkProcurePaymentPlanService.getListByProcureId(id);

        RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(id);

        List<RkProcurePaymentPlanCrForm> jsonToList = JsonUtil.getJsonToList(listByProcureId, RkProcurePaymentPlanCrForm.class);

        // Index-based loop because the position i feeds the period label.
        for (int  i = 0; i < jsonToList.size(); i++){
            RkProcurePaymentPlanCrForm plan = jsonToList.get(i);
            // The display name comes from the "paymentType" dictionary.
            plan.setPaymentTypeName(baseDataUtil.getDictName(plan.getPaymentType(), "paymentType"));

            // paymentType is also used as a dictionary-data row id to fetch its enCode; when no
            // row matches, enCode stays unset.
            DictionaryDataEntity dataEntity = dictionaryDataService.getById(plan.getPaymentType());
            if(ObjectUtil.isNotNull(dataEntity)){
                plan.setPaymentTypeEnCode(dataEntity.getEnCode());
            }

            // A null or empty paid ratio is reported as zero, so clients always receive a number.
            if(ObjectUtil.isEmpty(plan.getPaidRatio())){
                plan.setPaidRatio(BigDecimal.ZERO);
            }
            // Every plan carries the same contract name and amount, taken from the single contract
            // looked up by the path id, when that contract exists.
            if (ObjectUtil.isNotNull(procureInfo)) {
                // Both values are read from the one contract loaded before the loop.
                plan.setProcureName(procureInfo.getProcureName());
                plan.setProcureAmount(procureInfo.getProcureAmount());
            }
            // Labels follow the order the service returned, e.g. the second of three plans becomes
            // "第2期(共3期)"; the payDate sort below reorders plans without relabelling them.
            plan.setPlanNum("第" + (i + 1) + "期" + "(共" + jsonToList.size() + "期)");
        }

//        根据payDate升序
        List<RkProcurePaymentPlanCrForm> sortedList = jsonToList.stream()
                .sorted(Comparator.comparing(RkProcurePaymentPlanCrForm::getPayDate))
                .collect(Collectors.toList());

        // Comparator.comparing needs a non-null payDate on every plan, since a null key throws
        // NullPointerException during the sort.
        return ActionResult.success(sortedList);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkProcurePaymentPlanPaginationExportModel rkProcurePaymentPlanPaginationExportModel) throws IOException {
        // At least one export column key is required; an empty selectKey fails before any query
        // runs.
        if (StringUtil.isEmpty(rkProcurePaymentPlanPaginationExportModel.getSelectKey())) return ActionResult.fail("请选择导出字段");
        // The export model is copied into a normal pagination object through JSON so the same
        // service filters apply.
        RkProcurePaymentPlanPagination procurePagination = JsonUtil.getJsonToBean(rkProcurePaymentPlanPaginationExportModel, RkProcurePaymentPlanPagination.class);

        // getTypeList receives the selected keys as well as the filters.
        List<RkProcurePaymentPlanEntity> list = rkProcurePaymentPlanService.getTypeList(procurePagination, rkProcurePaymentPlanPaginationExportModel.getSelectKey());
        List<RkProcurePaymentPlanListVO> listVO = JsonUtil.getJsonToList(list, RkProcurePaymentPlanListVO.class);
        // Each row is enriched with contract fields so they can appear as flat columns in the
        // sheet.
        for (RkProcurePaymentPlanListVO vo : listVO) {
            RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(vo.getProcureId());
            if (ObjectUtil.isNotEmpty(procureInfo)) {
                RkProcureManageInfoVO procureManageInfoVO = JsonUtil.getJsonToBean(procureInfo, RkProcureManageInfoVO.class);
                procureManageInfoVO.setApplyName(baseDataUtil.userSelectValue(procureManageInfoVO.getApplyId()));
                // Only an empty contract status maps to the draft label; a non-empty status that
                // matches none of the listed codes leaves procureStatus unset.
                if (ObjectUtil.isNotEmpty(procureManageInfoVO.getProcureStatus())) {
                    if (procureManageInfoVO.getProcureStatus().equals("execute")) {
                        vo.setProcureStatus("执行中");
                    } else if (procureManageInfoVO.getProcureStatus().equals("cancel")) {
                        vo.setProcureStatus("已作废");
                    } else if (procureManageInfoVO.getProcureStatus().equals("canceling")) {
                        vo.setProcureStatus("正在作废");
                    } else if (procureManageInfoVO.getProcureStatus().equals("termination")) {
                        vo.setProcureStatus("已终止");
                    } else if (procureManageInfoVO.getProcureStatus().equals("terminating")) {
                        vo.setProcureStatus("正在终止");
                    } else if (procureManageInfoVO.getProcureStatus().equals("break")) {
                        vo.setProcureStatus("已中止");
                    } else if (procureManageInfoVO.getProcureStatus().equals("breaking")) {
                        vo.setProcureStatus("正在中止");
                    } else if (procureManageInfoVO.getProcureStatus().equals("changing")) {
                        vo.setProcureStatus("正在变更");
                    } else if (procureManageInfoVO.getProcureStatus().equals("change")) {
                        vo.setProcureStatus("已变更");
                    }
                } else {
                    vo.setProcureStatus("草稿");
                }
                vo.setProcureInfo(procureManageInfoVO);
                vo.setProcureCode(procureManageInfoVO.getProcureCode());
                vo.setProcureName(procureManageInfoVO.getProcureName());
                vo.setSupplierName(procureManageInfoVO.getSupplierName());
                vo.setProcureAmount(procureManageInfoVO.getProcureAmount());
                // The contract apply date is turned into a year-month-day string through
                // DateUtil.daFormatYmd.
                vo.setApplyDate(DateUtil.daFormatYmd(procureManageInfoVO.getApplyDate()));
                // applyId is overwritten with the user's display name, so the "applyId" column
                // shows a name, not an id.
                vo.setApplyId(baseDataUtil.userSelectValue(procureManageInfoVO.getApplyId()));
                // projectCode is filled only when the contract has a project id and that project
                // can be loaded.
                if (ObjectUtil.isNotEmpty(procureInfo) && ObjectUtil.isNotEmpty(procureInfo.getProjectId())) {
                    RkContractProjectEntity project = rkContractProjectService.getInfo(procureInfo.getProjectId());
                    if (ObjectUtil.isNotEmpty(project)) {
                        vo.setProjectCode(project.getProjectCode());
                    }
                }
            }

            //公司名称
            vo.setCompanyName(baseDataUtil.getDictName(vo.getCompanyId(), "companyName"));
            //款项类型
            vo.setPaymentTypeName(baseDataUtil.getDictName(vo.getPaymentType(), "paymentType"));
        }
        // VOs are serialised with a yyyy-MM-dd date format and parsed back into plain maps, which
        // is the row shape the exporter takes.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO,"yyyy-MM-dd"));
        if(CollectionUtil.isNotEmpty(mapList)){
            //            时间格式转换
            mapList.stream().forEach(m -> {
                // payDate in each map is read as epoch milliseconds through Long.valueOf and
                // rewritten as a yyyy-MM-dd string with Hutool's formatDate; a non-numeric value
                // would throw NumberFormatException here.
                if (ObjectUtil.isNotNull(m.get("payDate"))) {
                    DateTime expectedSigningDate = cn.hutool.core.date.DateUtil.date(Long.valueOf(m.get("payDate").toString()));
                    String s = cn.hutool.core.date.DateUtil.formatDate(expectedSigningDate);
                    m.put("payDate", s);
                }
            });
        }
        // Keys are split on commas in the order the caller gave them, and that order becomes the
        // column order.
        String[] keys = !StringUtil.isEmpty(rkProcurePaymentPlanPaginationExportModel.getSelectKey()) ? rkProcurePaymentPlanPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();

        // Files are written under the temporary file path from configuration.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel leaves the URL empty when writing or uploading failed, and that is
        // reported here as an export failure.
        if (StringUtil.isEmpty(vo.getUrl())) return ActionResult.fail("导出失败");
        return ActionResult.success(vo);
    }

    /**
     * Maps each selected key to a header and field name, writes the rows to an XLSX file in the
     * temporary directory and uploads it. On success it returns a DownloadVO with the file name
     * and URL; on any exception it logs the error and returns a DownloadVO with no URL.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Keys with no case below are skipped silently, and a key given twice adds the column
        // twice.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "procureName":
                        entitys.add(new ExcelExportEntity("采购合同名称","procureName"));
                        break;
                    case "procureCode":
                        entitys.add(new ExcelExportEntity("采购合同编号","procureCode"));
                        break;
                    case "supplierName":
                        entitys.add(new ExcelExportEntity("供应商名称","supplierName"));
                        break;
                    case "payDate":
                        entitys.add(new ExcelExportEntity("应付款日期","payDate"));
                        break;
                    case "paymentAmount":
                        entitys.add(new ExcelExportEntity("应付款金额(元)","paymentAmount"));
                        break;
                    case "paymentRatio":
                        entitys.add(new ExcelExportEntity("应付款比例(%)","paymentRatio"));
                        break;
                    case "paymentTypeName":
                        entitys.add(new ExcelExportEntity("款项类型","paymentTypeName"));
                        break;
                    case "paidAmount":
                        entitys.add(new ExcelExportEntity("已付款金额(元)","paidAmount"));
                        break;
                    case "paidRatio":
                        entitys.add(new ExcelExportEntity("已付款比例(%)","paidRatio"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编号","projectCode"));
                        break;
                    case "procureAmount":
                        entitys.add(new ExcelExportEntity("采购合同金额(元)","procureAmount"));
                        break;
                    case "applyId":
                        entitys.add(new ExcelExportEntity("采购员","applyId"));
                        break;
                    case "applyDate":
                        entitys.add(new ExcelExportEntity("采购日期","applyDate"));
                        break;
                }
            }
        }
        // ExportParams takes a null title and "采购合同信息" as the sheet name; XSSF selects the .xlsx
        // format.
        ExportParams exportParams = new ExportParams(null, "采购合同信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This workbook, given one blank sheet, is what gets written when no selected key matched a column.
            Workbook workbook = new XSSFWorkbook();
            try {
                // With at least one recognised column, easypoi builds a new workbook from the
                // column definitions and the map rows, and it replaces the blank one.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // Names take the form "表单信息" + yyyyMMdd + "_" + a UUID + ".xlsx", so repeated
                // exports on the same day do not collide.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path goes through XSSEscape.escapePath before the file is opened.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // The local file is uploaded into the "temporary" area using the configured
                    // storage type before the URL is built.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download token joins the user id, file name and "Temporary" with "#"
                    // separators.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // The workbook is closed whether or not writing or uploading succeeded.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Errors are swallowed after logging, so the caller learns of failure only through the
            // missing URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }
}
