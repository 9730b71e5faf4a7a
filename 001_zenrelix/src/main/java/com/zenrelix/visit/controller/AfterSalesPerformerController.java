/*
 * REST endpoints for praise letters about after-sales staff: paged listing, create, read, update,
 * delete, an Excel template link and an Excel export. Each letter has a main record and child
 * detail rows, one per praised person with their department, fetched by the letter's id. List and
 * export first replace the attachment JSON and creator id on each entity with display values
 * through BaseDataUtil. They then convert the entities to VOs by JSON copy and join the detail
 * rows' names into comma-separated strings. Export then writes the selected columns to a temporary
 * .xlsx, uploads it and returns a download URL.
 */
package com.zenrelix.visit.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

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
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesPerformerDetailEntity;
import com.zenrelix.visit.entity.AfterSalesPerformerEntity;
import com.zenrelix.visit.model.aftersalesperformer.AfterSalesPerformerCrForm;
import com.zenrelix.visit.model.aftersalesperformer.AfterSalesPerformerInfoVO;
import com.zenrelix.visit.model.aftersalesperformer.AfterSalesPerformerListVO;
import com.zenrelix.visit.model.aftersalesperformer.AfterSalesPerformerPagination;
import com.zenrelix.visit.model.aftersalesperformer.AfterSalesPerformerPaginationExportModel;
import com.zenrelix.visit.model.aftersalesperformer.AfterSalesPerformerUpForm;
import com.zenrelix.visit.service.AfterSalesPerformerDetailService;
import com.zenrelix.visit.service.AfterSalesPerformerService;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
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
 * 售后表扬信
 *
 */
@RestController
@Api(tags = "售后表扬信", value = "visit")
@RequestMapping("/api/visit/AfterSalesPerformer")
public class AfterSalesPerformerController {
    /**
     * Used only to log failures of the template link and the Excel export.
     */
    private static final Logger log = LoggerFactory.getLogger(AfterSalesPerformerController.class);

    /**
     * Turns stored attachment JSON into file names and creator ids into display values for list,
     * export and detailInfo.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Gives the temporary directory the export file is written to and the file type passed to
     * UploadUtil when it is uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private UserProvider userProvider;

    /**
     * Used only by list, to look up each letter's company and show its short name.
     */
    @Autowired
    private ServiceAllUtil serviceAllUtil;

    @Autowired
    private AfterSalesPerformerService afterSalesPerformerService;

    /**
     * Holds the child rows of a letter, one per praised person; they are read and deleted by the
     * parent letter's id.
     */
    @Autowired
    private AfterSalesPerformerDetailService afterSalesPerformerDetailService;


    //region Get


    /**
     * 列表
     *
     * @param afterSalesPerformerPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesPerformerPagination afterSalesPerformerPagination) throws IOException {
        // The pagination object is converted to PaginationVO only after this call, so the returned
        // page info reflects whatever values it holds once the query has run.
        List<AfterSalesPerformerEntity> list = afterSalesPerformerService.getList(afterSalesPerformerPagination);
        //处理id字段转名称，若无需转或者为空可删除
        for (AfterSalesPerformerEntity entity : list) {
            // The entity is changed in place before the JSON copy below, so the VOs receive the
            // display values and not the raw JSON or id.
            entity.setAttachment(baseDataUtil.getFileNameInJson(entity.getAttachment()));    //附件多选
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));    //创建人员
        }
        List<AfterSalesPerformerListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesPerformerListVO.class);
        for (AfterSalesPerformerListVO listVo : listVO) {
            // One detail query per row. Both joins read the same list in the same order, so the
            // names line up by position: rows (A, Sales) and (B, Service) give "A,B" and
            // "Sales,Service". No rows give empty strings.
            List<AfterSalesPerformerDetailEntity> listByPerformerId = afterSalesPerformerDetailService.getListByPerformerId(listVo.getId());
            String performerName = listByPerformerId.stream().map(AfterSalesPerformerDetailEntity::getPerformerName).collect(Collectors.joining(","));
            String departmentName = listByPerformerId.stream().map(AfterSalesPerformerDetailEntity::getPerformerDepartmentName).collect(Collectors.joining(","));
            listVo.setPerformerUserName(performerName);
            listVo.setPerformerDepartmentName(departmentName);
            // Company short name is filled only here, not in export.
            listVo.setCompanyName(serviceAllUtil.getOrganizeInfo(listVo.getCompanyId()).getShortName());
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // PaginationVO is built by copying same-named fields from the request's pagination object.
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesPerformerPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param afterSalesPerformerCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid AfterSalesPerformerCrForm afterSalesPerformerCrForm) throws DataException {
        // @Valid checks the form before this runs. A DataException from the service propagates to
        // the caller.
        afterSalesPerformerService.create(afterSalesPerformerCrForm);
        return ActionResult.success("创建成功");
    }


    /**
     * 模板下载
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The link is built from the user id, the file name and "Temporary", joined with '#'. The
        // DownloadModel path is passed as the first argument.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#职员信息.xlsx#Temporary"));
        } catch (Exception e) {
            // The error is only logged, and success is still returned, possibly with no URL set.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     *
     * @param afterSalesPerformerPaginationExportModel
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(AfterSalesPerformerPaginationExportModel afterSalesPerformerPaginationExportModel) throws IOException {
        // selectKey is a comma-separated list of field names and sets which columns are exported
        // and in what order.
        if (StringUtils.isEmpty(afterSalesPerformerPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // Fields with matching names are copied into a pagination object. dataType is passed
        // separately to getTypeList.
        AfterSalesPerformerPagination afterSalesPerformerPagination = JsonUtil.getJsonToBean(afterSalesPerformerPaginationExportModel, AfterSalesPerformerPagination.class);
        List<AfterSalesPerformerEntity> list = afterSalesPerformerService.getTypeList(afterSalesPerformerPagination, afterSalesPerformerPaginationExportModel.getDataType());
        //处理id字段转名称，若无需转或者为空可删除
        for (AfterSalesPerformerEntity entity : list) {
            entity.setAttachment(baseDataUtil.getFileNameInJson(entity.getAttachment()));    //附件多选
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));    //创建人员
        }
        List<AfterSalesPerformerListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesPerformerListVO.class);
        // Same joining of praised names and departments as in list, but without the company
        // lookup.
        for (AfterSalesPerformerListVO afterSalesPerformerVO : listVO) {
            List<AfterSalesPerformerDetailEntity> listByPerformerId = afterSalesPerformerDetailService.getListByPerformerId(afterSalesPerformerVO.getId());
            String performerName = listByPerformerId.stream().map(AfterSalesPerformerDetailEntity::getPerformerName).collect(Collectors.joining(","));
            String departmentName = listByPerformerId.stream().map(AfterSalesPerformerDetailEntity::getPerformerDepartmentName).collect(Collectors.joining(","));
            afterSalesPerformerVO.setPerformerUserName(performerName);
            afterSalesPerformerVO.setPerformerDepartmentName(departmentName);
        }
        // The date format applies during serialization, so date fields such as creatorTime reach
        // the sheet as strings in the form yyyy-MM-dd HH:mm:ss.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // For example "customerName,description" gives two keys and so two columns in that order.
        String[] keys = !StringUtils.isEmpty(afterSalesPerformerPaginationExportModel.getSelectKey()) ? afterSalesPerformerPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty URL means creatModelExcel caught an exception before it set one.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }


    /**
     * 创建execl
     *
     * @param path     路径
     * @param list     数据
     * @param keys     表头
     * @param userInfo
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        // Columns are added in the order of keys, and unknown keys are skipped. A repeated key
        // adds its column twice.
        List<ExcelExportEntity> entitys = new ArrayList<>();

        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "customerName":
                        entitys.add(new ExcelExportEntity("最终客户", "customerName"));
                        break;
                    case "performerUserName":
                        entitys.add(new ExcelExportEntity("被表扬人", "performerUserName"));
                        break;
                    case "performerDepartmentName":
                        entitys.add(new ExcelExportEntity("部门", "performerDepartmentName"));
                        break;
                    case "performerDate":
                        entitys.add(new ExcelExportEntity("表扬日期", "performerDate"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("描述", "description"));
                        break;
                    case "attachment":
                        entitys.add(new ExcelExportEntity("附件", "attachment"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建人", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    default:
                        break;
                }
            }
        }
        // The sheet has no title and is named 表单信息, and XSSF gives the .xlsx format.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    // With no recognised key, the XSSFWorkbook created above, with one empty sheet,
                    // is what gets written.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // A yyyyMMdd stamp plus a random id keeps names from repeated exports apart within
                // the shared temporary directory.
                String fileName = "表扬信信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String exportFilePath = configValueUtil.getTemporaryFilePath() + fileName;
                // The path is escaped only for the local write. The upload below uses the
                // unescaped path.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(exportFilePath));
                try {
                    workbook.write(output);
                    // The file is written locally, then uploaded under "temporary". Name and URL
                    // are set only after both succeed, so the caller sees a URL only for a
                    // completed upload.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), exportFilePath, "temporary", fileName);
                    vo.setName(fileName);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + fileName + "#Temporary"));
                } finally {
                    // The stream is closed in finally, so it is released even when the write or
                    // the upload throws.
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    // The workbook is closed in the outer finally, after the stream, on both
                    // success and failure.
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any failure is logged; the caller sees a VO without a name or URL and reports 导出失败.
            log.error("信息导出Excel错误:{}", e.getMessage());
            // Prints the full stack trace in addition to the log line.
            e.printStackTrace();
        }

        return vo;
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesPerformerInfoVO> info(@PathVariable("id") String id) {
        // getInfo followed by a JSON copy. A null result ends in a 数据不存在 failure before any detail
        // query runs.
        AfterSalesPerformerEntity entity = afterSalesPerformerService.getInfo(id);
        AfterSalesPerformerInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesPerformerInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        List<AfterSalesPerformerDetailEntity> listByPerformerId = afterSalesPerformerDetailService.getListByPerformerId(id);
        // Attaches the raw detail entities for editing, unlike list, which joins names into
        // strings.
        vo.setPerformerList(listByPerformerId);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesPerformerInfoVO> detailInfo(@PathVariable("id") String id) {
        // Display variant: attachment and creator are converted for reading, and no detail rows
        // are attached.
        AfterSalesPerformerEntity entity = afterSalesPerformerService.getInfo(id);
        AfterSalesPerformerInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesPerformerInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        //处理id字段转名称，若无需转或者为空可删除
        vo.setAttachment(baseDataUtil.getFileNameInJson(vo.getAttachment()));    //附件多选
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));    //创建人员
        return ActionResult.success(vo);
    }


    //endregion

    //region Put

    /**
     * 更新
     *
     * @param id
     * @param afterSalesPerformerUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesPerformerUpForm afterSalesPerformerUpForm) throws DataException {
        // Validated form and path id are handed to the service. A DataException propagates.
        afterSalesPerformerService.update(id, afterSalesPerformerUpForm);
        return ActionResult.success("更新成功");
    }

    //endregion

    //region Delete

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // The parent is removed first, then its detail rows by the same id. An unknown id also
        // returns success, so a repeated delete looks the same to the caller.
        AfterSalesPerformerEntity entity = afterSalesPerformerService.getInfo(id);
        if (entity != null) {
            afterSalesPerformerService.delete(entity);
            afterSalesPerformerDetailService.deleteByPerformerId(entity.getId());
        } else {
            return ActionResult.success("删除成功");
        }
        return ActionResult.success("删除成功");
    }

    //endregion

}
