/*
 * Serves the pre-sales support request list over REST: paged listing, single-record detail,
 * assigning pre-sales staff, executing a request, and exporting chosen columns to an Excel file.
 * Assign and execute share one monitor, `lock`, and run their service call inside
 * `transactionTemplate`. The service reports a business failure through an "error" entry in the
 * returned map rather than by throwing. Export turns the export model into a pagination query and
 * fetches rows. It then rewrites display fields, turns each row into a map and builds columns from
 * the selected keys. Last, it writes an .xlsx file to the temporary path, uploads it and returns a
 * download URL.
 */
package com.zenrelix.visit.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.model.before_sale_support_list.BeforeSaleSupportListCrForm;
import com.zenrelix.visit.model.before_sale_support_list.BeforeSaleSupportListListVO;
import com.zenrelix.visit.model.before_sale_support_list.BeforeSaleSupportListPagination;
import com.zenrelix.visit.model.before_sale_support_list.BeforeSaleSupportListPaginationExportModel;
import com.zenrelix.visit.service.BeforeSaleSupportListService;
import com.zenrelix.visit.utils.AfterSalesRoleUtils;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 售前支持申列表
 */
@Slf4j
@RestController
@Api(tags = "售前支持申列表", value = "beforeSaleSupportList")
@RequestMapping("/api/visit/Beforesalesupportlist")
public class BeforeSaleSupportListController {

    @Autowired
    private BeforeSaleSupportListService beforesalesupportlistService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private AfterSalesRoleUtils afterSalesRoleUtils;
    /**
     * Wraps the assign and execute service calls in a programmatic transaction, so each call's
     * writes commit or roll back together while `lock` is held.
     */
    @Autowired
    private TransactionTemplate transactionTemplate;

    /**
     * 列表
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BeforeSaleSupportListPagination beforesalesupportlistPagination) throws IOException {
        // The pagination object is copied into the response only after this call, so any values
        // the service sets on it, such as totals, reach the client.
        List<BeforeSaleSupportListListVO> listVO = beforesalesupportlistService.getBeforeSaleSupportList(beforesalesupportlistPagination);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Copies the fields that `PaginationVO` shares with the request through a JSON round trip;
        // fields it lacks are dropped.
        PaginationVO page = JsonUtil.getJsonToBean(beforesalesupportlistPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BeforeSaleSupportListListVO> detailInfo(@PathVariable("id") String id) {
        // Whatever the service returns, null included, is wrapped as a success; this method does
        // no not-found check.
        BeforeSaleSupportListListVO vo = beforesalesupportlistService.getBeforeSaleSupportListInfoVO(id);
        return ActionResult.success(vo);
    }
    /**
     * One monitor is shared by assign and execute, so only one of them runs at a time in this
     * controller instance; with Spring's default singleton scope that means one per JVM, not
     * across several servers. Any object works as a monitor, and the array here is used only for
     * that.
     */
    private final Object lock = new Object[]{};


    /**
     * 指定售前人员
     */
    @PostMapping("assign")
    public ActionResult assign(@RequestBody BeforeSaleSupportListCrForm beforeSaleSupportListCrForm){
        // Holding the lock around the whole transaction keeps a second assign or execute from
        // reading rows that an uncommitted one is still changing.
        synchronized (lock) {
            // The transaction commits before the lock is released
            return transactionTemplate.execute(status -> {
                HashMap assign = beforesalesupportlistService.assign(beforeSaleSupportListCrForm);
                // Success when the map has no "error" key or maps it to null. Returning a fail
                // result is a normal return, so TransactionTemplate still commits whatever the
                // service wrote; only an exception thrown from the service rolls it back.
                if (Objects.isNull(assign.get("error")))
                    return ActionResult.success("操作成功");
                return ActionResult.fail(assign.get("error").toString());
            });
        }
    }
    /**
     * 执行
     */
    @PostMapping("execute")
    public ActionResult execute(@RequestBody BeforeSaleSupportListCrForm beforeSaleSupportListCrForm){
        // Same locking and transaction pattern as assign, so an execute and an assign never
        // overlap.
        synchronized (lock) {
            // The transaction commits before the lock is released
            return transactionTemplate.execute(status -> {
                // The local name is reused from assign, but it holds the result of `execute`; the
                // "error" key has the same meaning.
                HashMap assign = beforesalesupportlistService.execute(beforeSaleSupportListCrForm);
                if (Objects.isNull(assign.get("error")))
                    return ActionResult.success("操作成功");
                return ActionResult.fail(assign.get("error").toString());
            });
        }
    }

    /**
     * 导出Excel
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(BeforeSaleSupportListPaginationExportModel beforeSaleSupportListPaginationExportModel) throws IOException {
        // At least one column key is required; with none, the method returns at once and never
        // queries the service.
        if (StringUtil.isEmpty(beforeSaleSupportListPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into a plain pagination query through JSON, and fields the
        // pagination class lacks are dropped. `dataType` is passed separately on the next line so
        // the service can pick which rows to export.
        BeforeSaleSupportListPagination beforeSaleSupportListPagination = JsonUtil.getJsonToBean(beforeSaleSupportListPaginationExportModel, BeforeSaleSupportListPagination.class);
        List<BeforeSaleSupportListListVO> listVO = beforesalesupportlistService.getBeforeSaleSupportListExport(beforeSaleSupportListPagination, beforeSaleSupportListPaginationExportModel.getDataType());
        for (BeforeSaleSupportListListVO vo : listVO) {
            // Turns a stored JSON array into a comma list before the name lookup. For example,
            // ["u1","u2"] loses its brackets to become "u1","u2" and then its quotes to become
            // u1,u2. Values without a "[" are passed through unchanged.
            if (ObjectUtil.isNotEmpty(vo.getBeforeSaleManager()) && vo.getBeforeSaleManager().contains("[")) {
                vo.setBeforeSaleManager(vo.getBeforeSaleManager().replace("[", "").replace("]", "").replace("\"", "").replace("\\", ""));
            }
            // The resolved value fills the "beforeSaleManagerName" column; the raw manager field
            // is left as the stripped id string.
            vo.setBeforeSaleManagerName(baseDataUtil.userSelectValues(vo.getBeforeSaleManager()));
            // Dates are formatted into separate *String fields because `creatModelExcel` maps the
            // startTime, endTime and bidding-date keys to those fields, not to the raw dates. A
            // null date leaves its string field unset, so that cell comes out empty.
            if (ObjectUtil.isNotEmpty(vo.getStartTime())) {
                vo.setStartTimeString(DateUtil.format(vo.getStartTime(), "yyyy-MM-dd"));
            }
            if (ObjectUtil.isNotEmpty(vo.getEndTime())) {
                vo.setEndTimeString(DateUtil.format(vo.getEndTime(), "yyyy-MM-dd"));
            }
            if (ObjectUtil.isNotEmpty(vo.getEstimatedBiddingStartdate())) {
                vo.setBiddingStartString(DateUtil.format(vo.getEstimatedBiddingStartdate(), "yyyy-MM-dd"));
            }
            if (ObjectUtil.isNotEmpty(vo.getEstimatedBiddingEnddate())) {
                vo.setBiddingEndString(DateUtil.format(vo.getEstimatedBiddingEnddate(), "yyyy-MM-dd"));
            }
            // Only the exact string "0" means not known; any other value, null included, is shown
            // as 已知晓.
            if ("0".equals(vo.getWetherKnow())) {
                vo.setWetherKnow("不知晓");
            } else {
                vo.setWetherKnow("已知晓");
            }
            // Here "0" maps to 是 and every other value, null included, maps to 不陪同.
            if ("0".equals(vo.getWetherAccompany())) {
                vo.setWetherAccompany("是");
            } else {
                vo.setWetherAccompany("不陪同");
            }
        }
        // Turns each row into a map keyed by field name so columns can be looked up by key. Date
        // fields that were not pre-formatted above, such as actualStartTime, come out as
        // yyyy-MM-dd HH:mm:ss text.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtil.isEmpty(beforeSaleSupportListPaginationExportModel.getSelectKey()) ? beforeSaleSupportListPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // The user is read on the request thread before the export, because the download token
        // built later embeds the user id.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty URL means `creatModelExcel` caught an exception, since the URL is set only
        // after a successful write and upload.
        if (StringUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     *
     * @param list     数据列表
     * @param keys     字段名列表
     * @param userInfo 用户
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Starts with no name and no URL; both stay unset if any step below throws.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Columns follow the order of the selected keys, and a key listed twice gives two columns.
        // Keys not in the switch are skipped without error. Keys whose cell needs formatting point
        // at the pre-built string fields, such as startTime reading startTimeString.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "customerId":
                        entitys.add(new ExcelExportEntity("客户名称", "customerId"));
                        break;
                    case "customerCatagory":
                        entitys.add(new ExcelExportEntity("中间商/集成商", "customerCatagory"));
                        break;
                    case "customerType":
                        entitys.add(new ExcelExportEntity("客户类型", "customerType"));
                        break;
                    case "wetherKnow":
                        entitys.add(new ExcelExportEntity("领导是否知晓", "wetherKnow"));
                        break;
                    case "wetherAccompany":
                        entitys.add(new ExcelExportEntity("销售是否陪同", "wetherAccompany"));
                        break;
                    case "supportProductId":
                        entitys.add(new ExcelExportEntity("支持产品", "supportProductId"));
                        break;
                    case "supportContent":
                        entitys.add(new ExcelExportEntity("支持类型", "supportContent"));
                        break;
                    case "supportprojectStage":
                        entitys.add(new ExcelExportEntity("支持项目阶段", "supportprojectStage"));
                        break;
                    case "supportType":
                        entitys.add(new ExcelExportEntity("支持方式", "supportType"));
                        break;
                    case "demonstrationTime":
                        entitys.add(new ExcelExportEntity("论证会时间", "demonstrationTime"));
                        break;
                    case "participant":
                        entitys.add(new ExcelExportEntity("参与人", "participant"));
                        break;
                    case "competeCompetitors":
                        entitys.add(new ExcelExportEntity("参与竞争对手", "competeCompetitors"));
                        break;
                    case "customerFocusProduct":
                        entitys.add(new ExcelExportEntity("客户关注点", "customerFocusProduct"));
                        break;
                    case "explainPoints":
                        entitys.add(new ExcelExportEntity("讲解演示侧重点", "explainPoints"));
                        break;
                    case "bidOpeningTime":
                        entitys.add(new ExcelExportEntity("开标时间", "bidOpeningTime"));
                        break;
                    case "surroundingManufacturer":
                        entitys.add(new ExcelExportEntity("围标厂家", "surroundingManufacturer"));
                        break;
                    case "startTime":
                        entitys.add(new ExcelExportEntity("支持开始时间", "startTimeString"));
                        break;
                    case "endTime":
                        entitys.add(new ExcelExportEntity("支持结束时间", "endTimeString"));
                        break;
                    case "supportUserid":
                        entitys.add(new ExcelExportEntity("支持人员", "supportUserid"));
                        break;
                    case "beforeSaleManagerName":
                        entitys.add(new ExcelExportEntity("指定支持人员", "beforeSaleManagerName"));
                        break;
                    case "actualProductName":
                        entitys.add(new ExcelExportEntity("实际支持产品", "actualProductName"));
                        break;
                    case "actualStartTime":
                        entitys.add(new ExcelExportEntity("实际支持开始时间", "actualStartTime"));
                        break;
                    case "actualEndTime":
                        entitys.add(new ExcelExportEntity("实际支持结束时间", "actualEndTime"));
                        break;
                    case "applyPerson":
                        entitys.add(new ExcelExportEntity("申请人", "applyPerson"));
                        break;
                    case "applyPersonDepartment":
                        entitys.add(new ExcelExportEntity("申请人部门", "applyPersonDepartment"));
                        break;
                    case "budgetLimit":
                        entitys.add(new ExcelExportEntity("预算额度", "budgetLimit"));
                        break;
                    case "budgetDescription":
                        entitys.add(new ExcelExportEntity("预算描述", "budgetDescription"));
                        break;
                    case "contentToConstructed":
                        entitys.add(new ExcelExportEntity("拟建设内容", "contentToConstructed"));
                        break;
                    case "estimatedBiddingStartdate":
                        entitys.add(new ExcelExportEntity("招标开始时间", "biddingStartString"));
                        break;
                    case "estimatedBiddingEnddate":
                        entitys.add(new ExcelExportEntity("招标结束时间", "biddingEndString"));
                        break;
                    case "technicalRequirement":
                        entitys.add(new ExcelExportEntity("联系人", "technicalRequirement"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("备注", "description"));
                        break;
                }
            }
        }
        // No title row; the data sheet is named 售前申请信息, and the XSSF type asks for the .xlsx
        // format.
        ExportParams exportParams = new ExportParams(null, "售前申请信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // When no selected key matched a known column, this workbook with one empty sheet is
            // the one written out.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    // EasyPOI builds a new workbook from the column definitions and row maps, and
                    // that workbook replaces the empty one created above.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    // With no matching column, the file still gets a single empty sheet named
                    // 表单信息, so the export succeeds with no data.
                    workbook.createSheet("表单信息");
                }
                // The file name is a fixed prefix, today's date as yyyyMMdd, an underscore and a
                // random uuId, so exports on the same day do not overwrite each other.
                String name = "售前申请信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // Try-with-resources closes the stream once the block ends, even if the upload
                // throws.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // Uploads the local file under the "temporary" folder using the configured
                    // file-storage type; the name is set on the result only after the upload
                    // returns.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download token joins the user id, the file name and "Temporary" with
                    // '#', tying the temporary file to the user who exported it.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                // Closes whichever workbook is current at this point, the empty one or the
                // exported one, whether the write succeeded or not.
                workbook.close();
            }
        } catch (Exception e) {
            // Errors are logged and swallowed rather than rethrown, so the caller sees only the
            // DownloadVO without a URL and reports 导出失败.
            log.error("售前申请信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

}
