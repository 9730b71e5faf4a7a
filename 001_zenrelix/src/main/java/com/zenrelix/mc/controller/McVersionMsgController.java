/*
 * Serves REST endpoints for system version-upgrade notice records: paged listing, create, update,
 * delete, send, two kinds of single-record lookup, a template download link and Excel export.
 * Nearly all data work is handed to McVersionMsgService. Both listing and export pass entities
 * through appendListVo, which adds the sender's display name and the status label. Export turns
 * the chosen field keys into columns, writes an .xlsx file under the temporary file path, uploads
 * it and returns a DownloadVO. An empty URL in that VO is how the endpoint detects that export
 * failed. Update, delete and send load the record by id first, and the write endpoints run under
 * @DSTransactional.
 */
package com.zenrelix.mc.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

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
import com.zenrelix.mc.entity.McVersionMsgEntity;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgCrForm;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgInfoVO;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgListVO;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgPagination;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgPaginationExportModel;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgUpForm;
import com.zenrelix.mc.service.McVersionMsgService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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
 * 系统版本升级通知控制器
 */
@RestController
@Api(tags = "系统版本升级通知", value = "mc")
@RequestMapping("/api/mc/McVersionMsg")
public class McVersionMsgController {

    /**
     * Records failures from the template download and the Excel export.
     */
    private static final Logger log = LoggerFactory.getLogger(McVersionMsgController.class);

    /**
     * Turns user ids and dictionary codes into display names in appendListVo.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the storage file type used by export.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, whose id is embedded in each download token.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private McVersionMsgService mcVersionMsgService;

    @PostMapping("/getList")
    public ActionResult list(@RequestBody McVersionMsgPagination mcVersionMsgPagination) throws IOException {
        // The same pagination object is copied into a PaginationVO after getList runs, so the
        // response carries it in the state getList left it.
        List<McVersionMsgEntity> list = mcVersionMsgService.getList(mcVersionMsgPagination);
        List<McVersionMsgListVO> listVO = appendListVo(list);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(mcVersionMsgPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    private List<McVersionMsgListVO> appendListVo(List<McVersionMsgEntity> list) {
        // Entities become VOs through a JSON round trip that matches properties by name. Each row
        // then costs one user lookup and one dictionary lookup.
        List<McVersionMsgListVO> listVO = JsonUtil.getJsonToList(list, McVersionMsgListVO.class);
        for (McVersionMsgListVO vo : listVO) {
            vo.setSendUserName(baseDataUtil.userSelectValue(vo.getSendUserId()));
            // The dictionary type "versionMsgEnabledMark" maps the stored enabled-mark code to its
            // label.
            vo.setEnabledMarkName(baseDataUtil.getDictName(vo.getEnabledMark(),"versionMsgEnabledMark"));
        }
        return listVO;
    }

    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid McVersionMsgCrForm mcVersionMsgCrForm) throws DataException {
        // @DSTransactional lets the insert roll back as one unit across the dynamic data sources.
        mcVersionMsgService.insertInfo(mcVersionMsgCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 模板下载
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The token joins user id, file name and "Temporary" with '#'. For user "u1" it is
            // "u1#职员信息.xlsx#Temporary", prefixed with the download-model path. Any exception
            // becomes a failure result.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#Temporary"));
        } catch (Exception e) {
            // Errors are logged and answered as a failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(McVersionMsgPaginationExportModel mcVersionMsgPaginationExportModel) throws IOException {
        // With no selected keys no column could be built, so the request is rejected before any
        // query runs.
        if(StringUtils.isEmpty(mcVersionMsgPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        McVersionMsgPagination mcVersionMsgPagination = JsonUtil.getJsonToBean(mcVersionMsgPaginationExportModel, McVersionMsgPagination.class);
        // dataType is passed to the service to choose which rows are exported.
        List<McVersionMsgEntity> list = mcVersionMsgService.getTypeList(mcVersionMsgPagination,mcVersionMsgPaginationExportModel.getDataType());
        List<McVersionMsgListVO> listVO = appendListVo(list);
        // The VOs are serialized with dates formatted as yyyy-MM-dd HH:mm:ss and parsed back into
        // maps. EasyPOI then reads each cell by the column key, for example "creatorTime".
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Splits the comma-separated keys, so "version,content" gives two columns in that order.
        String[] keys = !StringUtils.isEmpty(mcVersionMsgPaginationExportModel.getSelectKey()) ? mcVersionMsgPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList,keys,userInfo);
        // creatModelExcel catches its own exceptions and returns a VO without a URL, so this check
        // is the only sign of a failed export.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys,UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Each known key adds one column with a Chinese header. Unknown keys reach default and are
        // dropped, and a repeated key adds its column again. Content gets width 50, the time
        // columns 20, and the rest keep the library default.
        if (keys.length > 0) {
            ExcelExportEntity entity = null;
            for (String key : keys) {
                switch (key) {
                    case "version":
                        entity = new ExcelExportEntity("版本", "version");
                        entitys.add(entity);
                        break;
                    case "content":
                        entity = new ExcelExportEntity("更新内容", "content");
                        entity.setWidth(50);
                        entitys.add(entity);
                        break;
                    case "creatorTime":
                        entity = new ExcelExportEntity("创建时间", "creatorTime");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "sendUserName":
                        entity = new ExcelExportEntity("发送人", "sendUserName");
                        entitys.add(entity);
                        break;
                    case "sendTime":
                        entity = new ExcelExportEntity("发送时间", "sendTime");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "enabledMarkName":
                        entity = new ExcelExportEntity("状态", "enabledMarkName");
                        entitys.add(entity);
                        break;
                    default:
                        break;
                }
            }
        }
        // No title, sheet name "表单信息"; XSSF selects the .xlsx format to match the file extension.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // When no key matched, a workbook with one blank sheet is still written, so the
                // file can be opened.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name has the form 表单信息<yyyyMMdd>_<uuid>.xlsx, and the random part keeps
                // concurrent exports from overwriting each other.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path goes through XSSEscape.escapePath before the file is opened. The file
                // is then uploaded to the "temporary" folder with the configured file type, and
                // its token follows the same user#name#Temporary form as the template download.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                // Closes whichever workbook the variable holds once writing is done.
                workbook.close();
            }
        } catch (Exception e) {
            // Errors are logged and printed, and vo is returned with whatever name and URL were
            // set before the failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    @GetMapping("/{id}")
    public ActionResult<McVersionMsgInfoVO> info(@PathVariable("id") String id) {
        // The service result is wrapped as success even when it is null.
        McVersionMsgInfoVO vo =  mcVersionMsgService.queryInfo(id);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<McVersionMsgInfoVO> detailInfo(@PathVariable("id") String id) {
        McVersionMsgInfoVO vo = mcVersionMsgService.detailInfo(id);
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid McVersionMsgUpForm mcVersionMsgUpForm) throws DataException {
        // Only an existing record is edited. An unknown id gets a failure message and editInfo is
        // not called.
        McVersionMsgEntity entity = mcVersionMsgService.getInfo(id);
        if (null != entity) {
            mcVersionMsgService.editInfo(mcVersionMsgUpForm);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Success is reported whether or not the record existed, so deleting the same id again
        // still succeeds.
        McVersionMsgEntity entity = mcVersionMsgService.getInfo(id);
        if(entity!=null){
            mcVersionMsgService.removeInfo(entity);
        }
        return ActionResult.success("删除成功");
    }

    @PostMapping("/send/{id}")
    @DSTransactional
    public ActionResult send(@PathVariable("id") String id) {
        // The loaded entity, not just the id, is handed to the service's send. A missing record
        // gets a failure result.
        McVersionMsgEntity entity = mcVersionMsgService.getInfo(id);
        if (entity != null) {
            mcVersionMsgService.send(entity);
            return ActionResult.success("发送成功");
        }
        return ActionResult.fail("发送失败，数据不存在");
    }

}
