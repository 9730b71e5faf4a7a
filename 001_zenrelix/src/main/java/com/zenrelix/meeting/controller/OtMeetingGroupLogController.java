/*
 * REST endpoints under /api/meeting/OtMeetingGroupLog for work-progress log rows: paged listing,
 * create, read, update, delete, plus an Excel export and a template download link. Each call hands
 * off to OtMeetingGroupLogService, then copies entities into view objects through JsonUtil's JSON
 * round trip. The listing, the export and the detail read first replace the stored department
 * value and status code with display text from BaseDataUtil; the plain read does not. The export
 * path runs Export, then creatModelExcel, which writes an .xlsx under the configured temporary
 * folder, uploads it and returns a download link tied to the current user.
 */
package com.zenrelix.meeting.controller;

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
import com.zenrelix.meeting.entity.OtMeetingGroupLogEntity;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogCrForm;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogInfoVO;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogListVO;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogPagination;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogPaginationExportModel;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogUpForm;
import com.zenrelix.meeting.service.OtMeetingGroupLogService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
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
 * 新版集团例会管理 工作进度日志表
 *
 */
@RestController
@Api(tags = "新版集团例会管理 工作进度日志表", value = "meeting")
@RequestMapping("/api/meeting/OtMeetingGroupLog")
public class OtMeetingGroupLogController {

    /**
     * Used only by the two download paths to record failures that are caught there and not
     * rethrown.
     */
    private static final Logger log = LoggerFactory.getLogger(OtMeetingGroupLogController.class);

    /**
     * Turns stored department selections and dictionary codes into display text for list, export
     * and detail responses.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary folder that exported files are written to and the file-storage type
     * used when uploading them.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, whose id is embedded in every download link this controller builds.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private OtMeetingGroupLogService otMeetingGroupLogService;
    /**
     * 列表
     *
     * @param otMeetingGroupLogPagination
     * @return
     */
    @PostMapping("/getList")
        public ActionResult list(@RequestBody OtMeetingGroupLogPagination otMeetingGroupLogPagination) throws IOException {
                                                // The service gets the whole pagination object, so
                                                // the same object can carry paging state that is
                                                // copied into the response below.
                                                List<OtMeetingGroupLogEntity> list = otMeetingGroupLogService.getList(otMeetingGroupLogPagination);
                                                    for (OtMeetingGroupLogEntity entity : list) {
                // Display values overwrite the entity fields in place, so the list shows names
                // rather than the stored values; the entities are not saved again afterwards.
                entity.setResponsibleDepartment(baseDataUtil.comSelectValues(entity.getResponsibleDepartment()));
                // The status code is resolved against the dictionary identified by the fixed key
                // passed here; the same key is used in the export and detail paths, so all three
                // show matching labels.
                entity.setEnabledMark(baseDataUtil.getDictName(entity.getEnabledMark(),"502508957907246725"));
}
                                        // The JSON round trip copies only the properties the list
                                        // VO declares, and it carries the converted display
                                        // values.
                                        List<OtMeetingGroupLogListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingGroupLogListVO.class);
                for (OtMeetingGroupLogListVO vo : listVO) {
                    }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Built from the request object after getList has run, so the response shows whatever
        // paging fields that object holds at that point.
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingGroupLogPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param otMeetingGroupLogCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid OtMeetingGroupLogCrForm otMeetingGroupLogCrForm) throws DataException {
        // Validation of the form happens through @Valid before this runs, and a DataException from
        // the service goes to the caller.
        otMeetingGroupLogService.create(otMeetingGroupLogCrForm);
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
        // The user id goes into the encrypted link so that the download is tied to whoever asked
        // for it.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The link payload is "userId#fileName#Temporary", sent to the common model-download
            // endpoint; if building it throws, the error is only logged and a success result with
            // no URL is returned.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=",
                    userInfo.getId() + "#" + "职员信息.xlsx" + "#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     *
     * @param otMeetingGroupLogPaginationExportModel
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OtMeetingGroupLogPaginationExportModel otMeetingGroupLogPaginationExportModel) throws IOException {

        // A request without selected columns is refused before any data is loaded, because an
        // export with no columns would produce only an empty sheet.
        if(StringUtils.isEmpty(otMeetingGroupLogPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        OtMeetingGroupLogPagination otMeetingGroupLogPagination = JsonUtil.getJsonToBean(otMeetingGroupLogPaginationExportModel, OtMeetingGroupLogPagination.class);
        // dataType is passed to the service along with the filter, which uses it to choose the set
        // of rows returned for export.
        List<OtMeetingGroupLogEntity> list = otMeetingGroupLogService.getTypeList(otMeetingGroupLogPagination, otMeetingGroupLogPaginationExportModel.getDataType());
                                                    for (OtMeetingGroupLogEntity entity : list) {
                // Same display conversion as the listing, so exported cells hold department names
                // and status labels rather than stored codes.
                entity.setResponsibleDepartment(baseDataUtil.comSelectValues(entity.getResponsibleDepartment()));
                entity.setEnabledMark(baseDataUtil.getDictName(entity.getEnabledMark(),"502508957907246725"));
}
                                        List<OtMeetingGroupLogListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingGroupLogListVO.class);
                for (OtMeetingGroupLogListVO vo : listVO) {
                    }
                    // Serialising with the "yyyy-MM-dd HH:mm:ss" pattern turns date fields into
                    // text before the rows become maps, so the sheet shows readable dates rather
                    // than raw values.
                    List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is a comma-separated list of field names; for example "workItem,planMonth"
        // yields two keys and therefore two columns, in that order.
        String[] keys = !StringUtils.isEmpty(otMeetingGroupLogPaginationExportModel.getSelectKey()) ? otMeetingGroupLogPaginationExportModel.getSelectKey().split(",") : new String[0];

        // 导出Excel
        UserInfo userInfo = userProvider.get();
        // creatModelExcel only logs a failure, so a result without a URL is answered as a failure.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty URL is the only sign that writing or uploading failed, so the request is
        // answered as a failure here.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds one column per recognised key, writes the rows to a new .xlsx file, uploads it and
     * returns its name and download link. Any exception is logged, and the returned VO then has no
     * URL.
     */
    public DownloadVO creatModelExcel( String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Keys are matched exactly and case-sensitively; a key with no case below, or one with
        // stray spaces after the comma split, adds no column.
        if(keys.length > 0) {
            for(String key : keys) {
                String fieldName = key;
                switch (fieldName) {
                                                                case "parentId":
                                                {
                                                            // Each ExcelExportEntity pairs a Chinese column
                                                            // header with the map key it reads, so the case
                                                            // label, the second argument and the map keys must
                                                            // all match.
                                                            entitys.add(new ExcelExportEntity("父级id", "parentId"));
                                                    break;
                        }
                                        case "dubanId":
                                                {
                                                            entitys.add(new ExcelExportEntity("关联领导督办", "dubanId"));
                                                    break;
                        }
                                        case "responsibleDepartment":
                                                {
                                                            entitys.add(new ExcelExportEntity("责任部门", "responsibleDepartment"));
                                                    break;
                        }
                                        case "workItem":
                                                {
                                                            entitys.add(new ExcelExportEntity("工作事项", "workItem"));
                                                    break;
                        }
                                        case "planContent":
                                                {
                                                            entitys.add(new ExcelExportEntity("计划内容", "planContent"));
                                                    break;
                        }
                                        case "workProgress":
                                                {
                                                            entitys.add(new ExcelExportEntity("工作进展", "workProgress"));
                                                    break;
                        }
                                        case "isImportant":
                                                {
                                                            entitys.add(new ExcelExportEntity("是否重点工作", "isImportant"));
                                                    break;
                        }
                                        case "planMonth":
                                                {
                                                            entitys.add(new ExcelExportEntity("计划开始时间", "planMonth"));
                                                    break;
                        }
                                        case "planEndtime":
                                                {
                                                            entitys.add(new ExcelExportEntity("计划完成时间", "planEndtime"));
                                                    break;
                        }
                                        case "enabledMark":
                                                {
                                                            entitys.add(new ExcelExportEntity("状态", "enabledMark"));
                                                    break;
                        }
                                        case "endTime":
                                                {
                                                            entitys.add(new ExcelExportEntity("结束日期", "endTime"));
                                                    break;
                        }
                                        case "startTime":
                                                {
                                                            entitys.add(new ExcelExportEntity("开始日期", "startTime"));
                                                    break;
                        }
                                    default:
                        break;
                }
            }
        }
        // The null title leaves no title row, and "表单信息" names the sheet; the XSSF type makes the
        // output .xlsx.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        Workbook workbook = null;
        exportParams.setType(ExcelType.XSSF);
        try {
            // A blank workbook with one sheet is created first so a file can still be written when
            // no selected key matched any column.
            workbook = new XSSFWorkbook();
            workbook.createSheet("表单信息");
            try {
                if(entitys.size() > 0) {
                    // When columns exist, the library builds a fresh workbook from the columns and
                    // row maps and replaces the blank one.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // A name such as "表单信息20240115_<uuid>.xlsx" combines the day and a random id, so
                // exports made on the same day get different names.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is passed through XSSEscape.escapePath before the stream is opened on
                // it.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The upload uses the configured file type and the "temporary" folder; the
                    // name and URL are set only after it returns, so a failed upload leaves the VO
                    // without a URL.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() +  "#" + name + "#Temporary"));
                } finally {
                                        // The stream is closed in finally, before the workbook,
                                        // whether or not the write or upload throws.
                                        if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // The error is only logged and printed here, and the caller learns of it from the
            // missing URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
                e.printStackTrace();}
        return vo;
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OtMeetingGroupLogInfoVO> info(@PathVariable("id") String id){
        // Returns stored values without display conversion; the result is whatever JsonUtil
        // produces from the service's result for this id.
        OtMeetingGroupLogEntity entity = otMeetingGroupLogService.getInfo(id);
        OtMeetingGroupLogInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingGroupLogInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 工作进度日志表信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OtMeetingGroupLogInfoVO> detailInfo(@PathVariable("id") String id) {
        OtMeetingGroupLogEntity entity = otMeetingGroupLogService.getInfo(id);
        OtMeetingGroupLogInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingGroupLogInfoVO.class);
        if (vo != null) {
                // Unlike info, detail replaces the department and status with display text so the
                // record can be shown directly.
                vo.setResponsibleDepartment(baseDataUtil.comSelectValues(vo.getResponsibleDepartment()));
                vo.setEnabledMark(baseDataUtil.getDictName(vo.getEnabledMark(),"502508957907246725"));
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OtMeetingGroupLogUpForm otMeetingGroupLogUpForm) throws DataException {
        // The path id selects the record and the validated form gives the new values; the service
        // does the actual change.
        otMeetingGroupLogService.update(id, otMeetingGroupLogUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // Looking the record up first means a missing id skips the delete, and the call still
        // reports success.
        OtMeetingGroupLogEntity entity = otMeetingGroupLogService.getInfo(id);
        if (entity != null) {
            otMeetingGroupLogService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
