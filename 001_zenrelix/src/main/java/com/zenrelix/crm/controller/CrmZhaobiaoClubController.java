/*
 * Serves tender-lead records over REST: a paged list, two identical read routes, a
 * template-download link and an Excel export. Export takes the selected column keys and filters
 * from query parameters, loads rows through CrmZhaobiaoClubService.getTypeList, and turns them
 * into maps with formatted dates. creatModelExcel then maps each known key to a titled column and
 * writes an .xlsx file under the configured temporary path. It uploads that file and returns a
 * download URL built from the user id and file name. Failure inside creatModelExcel leaves the URL
 * null, which Export turns into a failure response.
 */
package com.zenrelix.crm.controller;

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
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.crm.entity.CrmZhaobiaoClubEntity;
import com.zenrelix.crm.model.crmzhaobiaoclub.CrmZhaobiaoClubInfoVO;
import com.zenrelix.crm.model.crmzhaobiaoclub.CrmZhaobiaoClubListVO;
import com.zenrelix.crm.model.crmzhaobiaoclub.CrmZhaobiaoClubPagination;
import com.zenrelix.crm.model.crmzhaobiaoclub.CrmZhaobiaoClubPaginationExportModel;
import com.zenrelix.crm.service.CrmZhaobiaoClubService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 招标线索
 */
@RestController
@Api(tags = "招标线索", value = "CrmZhaobiaoClub")
@RequestMapping("/api/crm/CrmZhaobiaoClub")
public class CrmZhaobiaoClubController {

    private static final Logger log = LoggerFactory.getLogger(CrmZhaobiaoClubController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Supplies the temporary file path and the storage file type used when writing and uploading
     * exports.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private CrmZhaobiaoClubService crmZhaobiaoClubService;

    /**
     * 列表
     *
     * @param crmZhaobiaoClubPagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmZhaobiaoClubPagination crmZhaobiaoClubPagination) throws IOException {
        List<CrmZhaobiaoClubEntity> list = crmZhaobiaoClubService.getList(crmZhaobiaoClubPagination);
        List<CrmZhaobiaoClubListVO> listVO = JsonUtil.getJsonToList(list, CrmZhaobiaoClubListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmZhaobiaoClubPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmZhaobiaoClubInfoVO> info(@PathVariable("id") String id) {
        CrmZhaobiaoClubEntity entity = crmZhaobiaoClubService.getInfo(id);
        // 模型转换
        CrmZhaobiaoClubInfoVO vo = JsonUtil.getJsonToBean(entity, CrmZhaobiaoClubInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmZhaobiaoClubInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmZhaobiaoClubEntity entity = crmZhaobiaoClubService.getInfo(id);
        // 模型转换
        CrmZhaobiaoClubInfoVO vo = JsonUtil.getJsonToBean(entity, CrmZhaobiaoClubInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 模板下载
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The current user's id is embedded in the download token built below.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The token joins user id, file name and "Temporary" with '#'; if building the URL
            // throws, the error is logged and success is still returned with only the name set.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=",userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmZhaobiaoClubPaginationExportModel crmZhaobiaoClubPaginationExportModel) throws IOException {
        // Exports with no selected columns are rejected before any data is loaded.
        if (StringUtils.isEmpty(crmZhaobiaoClubPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is converted to the list pagination type, so only fields the two share
        // become query filters.
        CrmZhaobiaoClubPagination crmZhaobiaoClubPagination = JsonUtil.getJsonToBean(crmZhaobiaoClubPaginationExportModel, CrmZhaobiaoClubPagination.class);
        // The request's dataType goes to the service with the filters; how it narrows the rows is
        // decided there.
        List<CrmZhaobiaoClubEntity> list = crmZhaobiaoClubService.getTypeList(crmZhaobiaoClubPagination,crmZhaobiaoClubPaginationExportModel.getDataType());
        list.forEach(entity -> {
        });
        List<CrmZhaobiaoClubListVO> listVO = JsonUtil.getJsonToList(list, CrmZhaobiaoClubListVO.class);
        listVO.forEach(entity -> {
        });
        // The VOs are serialized with the "yyyy-MM-dd HH:mm:ss" date pattern and parsed back, so
        // date fields reach the sheet as formatted strings keyed by VO field name, the same names
        // the column keys use.
        List<Map<String, Object>> mapList =JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is comma-separated and not trimmed, so "title,time" gives two keys but "title,
        // time" gives " time", which matches no column.
        String[] keys = !StringUtils.isEmpty(crmZhaobiaoClubPaginationExportModel.getSelectKey()) ? crmZhaobiaoClubPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys,userInfo);
        // A null URL is how creatModelExcel reports any failure.
        if (vo.getUrl() == null) {
            return ActionResult.fail("信息导出Excel错误");
        }
        return ActionResult.success(vo);
    }

    /**
     * 列表导出Excel
     * @param path 路径
     * @param list 数据
     * @param keys 字段
     * @param userInfo 当前用户
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list,String[] keys,UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        // Columns follow the order of keys; unknown keys are skipped and a repeated key adds a
        // repeated column, so ["title","foo","time"] yields the columns 标题 and 时间.
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0){
            for (String key : keys){
                switch (key){
                    case "hospitalName":
                        entitys.add(new ExcelExportEntity("医院名称","hospitalName"));
                        break;
                    case "type":
                        entitys.add(new ExcelExportEntity("类型","type"));
                        break;
                    case "title":
                        entitys.add(new ExcelExportEntity("标题","title"));
                        break;
                    case "location":
                        entitys.add(new ExcelExportEntity("地址","location"));
                        break;
                    case "time":
                        entitys.add(new ExcelExportEntity("时间","time"));
                        break;
                    case "content":
                        entitys.add(new ExcelExportEntity("内容","content"));
                        break;
                    case "searchKey":
                        entitys.add(new ExcelExportEntity("关键字","searchKey"));
                        break;
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称","projectName"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编码","projectCode"));
                        break;
                    case "source":
                        entitys.add(new ExcelExportEntity("信息来源","source"));
                        break;
                    case "sourceUrl":
                        entitys.add(new ExcelExportEntity("来源地址","sourceUrl"));
                        break;
                }
            }
        }
        // The export has no title row, and its sheet is named 表单信息; XSSF produces the .xlsx format
        // that the file name uses.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This starting workbook, with one blank sheet, is written as is when no key matched a
            // column.
            Workbook workbook = new XSSFWorkbook();
            workbook.createSheet("表单信息");
            try {
                if (entitys.size() > 0) {
                    // When at least one column matched, the blank starting workbook is replaced by
                    // one filled from the column definitions and the row maps.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // The UUID keeps names unique when several exports run on the same day.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                // The configured path and the name are joined with no separator, so the path must
                // end with its own separator.
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try(FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // The written file is uploaded to the configured storage type under the
                    // "temporary" folder, using the generated name.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The token has the same userId#name#Temporary shape as the template download,
                    // and it is only set after both the write and the upload have succeeded.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                // Whichever workbook is current at this point is closed, even when writing or
                // uploading throws.
                workbook.close();
            }
        }catch (Exception e){
            // Errors are swallowed, so the caller gets a DownloadVO with its name and url left
            // unset.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

}
