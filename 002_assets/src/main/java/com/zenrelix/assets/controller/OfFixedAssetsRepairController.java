/*
 * Serves REST endpoints for fixed-asset repair records: paged listing, create, single-record
 * views, update, single and batch delete, and export to Excel. Each read pulls entities from
 * OfFixedAssetsRepairService, converts them to view objects through a JSON round-trip in JsonUtil,
 * then has BaseDataUtil replace stored user, company and picture values with display text. Export
 * turns the requested field keys into spreadsheet columns, writes the workbook to the temporary
 * file path, uploads it, and returns a download link. Create and update stop early when
 * UserProvider yields no current user.
 */
package com.zenrelix.assets.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.assets.entity.OfFixedAssetsRepairEntity;
import com.zenrelix.assets.model.offixedassetsrepair.OfFixedAssetsRepairCrForm;
import com.zenrelix.assets.model.offixedassetsrepair.OfFixedAssetsRepairInfoVO;
import com.zenrelix.assets.model.offixedassetsrepair.OfFixedAssetsRepairListVO;
import com.zenrelix.assets.model.offixedassetsrepair.OfFixedAssetsRepairPagination;
import com.zenrelix.assets.model.offixedassetsrepair.OfFixedAssetsRepairPaginationExportModel;
import com.zenrelix.assets.model.offixedassetsrepair.OfFixedAssetsRepairUpForm;
import com.zenrelix.assets.service.OfFixedAssetsRepairService;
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

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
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
 * Every endpoint lives under /api/assets/OfFixedAssetsRepair; the controller keeps no state of its
 * own beyond the injected beans.
 */
@Slf4j
@RestController
@Api(tags = "固定资产报修业务", value = "assets")
@RequestMapping("/api/assets/OfFixedAssetsRepair")
public class OfFixedAssetsRepairController {

    /**
     * Supplies the temporary file directory and the file type used when the export file is
     * uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * Gives the current user, which guards create and update and is used to build download links.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OfFixedAssetsRepairService ofFixedAssetsRepairService;
    /**
     * Turns stored user ids, company ids and picture JSON into display values for list, detail and
     * export output.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Returns one page of records wrapped with pagination data for the grid.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OfFixedAssetsRepairPagination ofFixedAssetsRepairPagination) throws IOException {
        List<OfFixedAssetsRepairEntity> list = ofFixedAssetsRepairService.getList(ofFixedAssetsRepairPagination);
        List<OfFixedAssetsRepairListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsRepairListVO.class);

        for (OfFixedAssetsRepairListVO vo : listVO) {
            // Only the report user's name is guarded against a blank id; creator, modifier and
            // company lookups run for every row whatever their value.
            if (StrUtil.isNotBlank(vo.getReportUserId())){
                vo.setReportUserName(baseDataUtil.userSelectValueNoAccount(vo.getReportUserId()));
            }
            // Pictures are replaced in place by the file names read from the stored JSON, so the
            // list shows names rather than the raw value.
            vo.setPictures(baseDataUtil.getFileNameInJson(vo.getPictures()));
            vo.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
            vo.setLastModifyUserName(baseDataUtil.userSelectValueNoAccount(vo.getLastModifyUserId()));
            vo.setCompanyName(baseDataUtil.comSelectValue(vo.getCompanyId(),"last"));
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination block is copied from the request object after getList has run, so it
        // carries whatever paging fields that object holds at that point.
        PaginationVO page = JsonUtil.getJsonToBean(ofFixedAssetsRepairPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Creates a record from the validated form, converting it field by field into an entity
     * through JSON.
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid OfFixedAssetsRepairCrForm ofFixedAssetsRepairCrForm) throws DataException {
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，创建失败");
        }
        OfFixedAssetsRepairEntity entity = JsonUtil.getJsonToBean(ofFixedAssetsRepairCrForm, OfFixedAssetsRepairEntity.class);
        ofFixedAssetsRepairService.create(entity);
        return ActionResult.success("创建成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        // If building the URL throws, the error is logged and a success response still goes out
        // with only the name set.
        try {
            //临时文件地址
            vo.setName("职员信息.xlsx");
            // The token passed for encoding joins the user id, the file name and "Temporary" with
            // "#" separators.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=",
                    userInfo.getId() + "#" + "职员信息.xlsx#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OfFixedAssetsRepairPaginationExportModel paginationExportModel) throws IOException {
        // An empty selectKey fails at once, so the ternary below always takes the split branch.
        if (StringUtils.isEmpty(paginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        OfFixedAssetsRepairPagination pagination = JsonUtil.getJsonToBean(paginationExportModel, OfFixedAssetsRepairPagination.class);
        // getTypeList receives the dataType from the request together with the paging filters
        // copied over by the JSON conversion.
        List<OfFixedAssetsRepairEntity> list = ofFixedAssetsRepairService.getTypeList(pagination, paginationExportModel.getDataType());
        List<OfFixedAssetsRepairListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsRepairListVO.class);

        // Unlike the list endpoint, the id fields are overwritten with display values, so columns
        // keyed by reportUserId, creatorUserId, lastModifyUserId and companyId show names;
        // reportUserId goes through userSelectValues, the others through userSelectValue.
        for (OfFixedAssetsRepairListVO VO :listVO){
            VO.setReportUserId(baseDataUtil.userSelectValues(VO.getReportUserId()));
            VO.setPictures(baseDataUtil.getFileNameInJson(VO.getPictures()));
            VO.setCreatorUserId(baseDataUtil.userSelectValue(VO.getCreatorUserId()));
            VO.setLastModifyUserId(baseDataUtil.userSelectValue(VO.getLastModifyUserId()));
            VO.setCompanyId(baseDataUtil.comSelectValue(VO.getCompanyId(),"last"));
        }

        // Serializing with the given date format and parsing back into maps turns date fields into
        // "yyyy-MM-dd HH:mm:ss" strings that the exporter writes as text.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // For example selectKey "name,status,foo" gives keys name, status and foo; only the first
        // two become columns.
        String keys[] = !StringUtils.isEmpty(paginationExportModel.getSelectKey()) ? paginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds the workbook from the chosen keys, saves it, uploads it, and returns a DownloadVO
     * whose url stays empty on any failure.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            // Columns follow the order of the keys; an unknown key matches no case and is skipped,
            // and a repeated key adds the column again.
            for (String key : keys) {
                switch (key) {
                    case "assetsId":
                        entitys.add(new ExcelExportEntity("资产台账", "assetsId"));
                        break;
                    case "businessCode":
                        entitys.add(new ExcelExportEntity("业务编号", "businessCode"));
                        break;
                    case "name":
                        entitys.add(new ExcelExportEntity("业务名称", "name"));
                        break;
                    case "status":
                        entitys.add(new ExcelExportEntity("办理状态", "status"));
                        break;
                    case "repairStatus":
                        entitys.add(new ExcelExportEntity("维修状态", "repairStatus"));
                        break;
                    case "type":
                        entitys.add(new ExcelExportEntity("报修类型", "type"));
                        break;
                    case "planFinishDate":
                        entitys.add(new ExcelExportEntity("计划完成日期", "planFinishDate"));
                        break;
                    case "actualFinishDate":
                        entitys.add(new ExcelExportEntity("实际完成日期", "actualFinishDate"));
                        break;
                    case "content":
                        entitys.add(new ExcelExportEntity("报修内容", "content"));
                        break;
                    case "reportUserId":
                        entitys.add(new ExcelExportEntity("报修人", "reportUserId"));
                        break;
                    case "pictures":
                        entitys.add(new ExcelExportEntity("物品图片", "pictures"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("备注", "description"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    case "lastModifyUserId":
                        entitys.add(new ExcelExportEntity("修改用户", "lastModifyUserId"));
                        break;
                    case "lastModifyTime":
                        entitys.add(new ExcelExportEntity("修改时间", "lastModifyTime"));
                        break;
                    case "companyId":
                        entitys.add(new ExcelExportEntity("所属公司", "companyId"));
                        break;
                    case "version":
                        entitys.add(new ExcelExportEntity("版本号", "version"));
                        break;
                }
            }
        }
        // The ExportParams sheet name matches the blank sheet created when no column is chosen, so
        // either way the file has a sheet named 表单信息.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognized key the exporter is not called and the file holds just one
                // empty sheet.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // File name pattern is 表单信息, the current date as yyyyMMdd, an underscore, a random
                // id and .xlsx, which keeps concurrent exports from sharing a file.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try(FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    // The workbook is written to disk before the upload so the uploaded file has
                    // its content.
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName,"temporary",name);
                    vo.setName(name);
                    // The link token repeats the user id # name # Temporary layout used by the
                    // template endpoint, here without a URL prefix.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        }
        catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * Returns one record for editing, with creator, modifier and company turned into display
     * values.
     */
    @GetMapping("/{id}")
    public ActionResult<OfFixedAssetsRepairInfoVO> info(@PathVariable("id") String id){
        OfFixedAssetsRepairEntity entity = ofFixedAssetsRepairService.getInfo(id);
        // A missing id yields a failure response rather than an empty body.
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OfFixedAssetsRepairInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsRepairInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if (vo.getLastModifyTime() != null) {
            vo.setLastModifyTime(vo.getLastModifyTime());
        }
        vo.setCompanyId(baseDataUtil.comSelectValue(vo.getCompanyId(),"last"));
        return ActionResult.success(vo);
    }

    /**
     * Returns one record for display, adding the report user and picture conversions that the edit
     * view leaves out.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OfFixedAssetsRepairInfoVO > detailInfo(@PathVariable("id") String id){
        OfFixedAssetsRepairEntity entity = ofFixedAssetsRepairService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OfFixedAssetsRepairInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsRepairInfoVO.class);
        vo.setReportUserId(baseDataUtil.userSelectValues(vo.getReportUserId()));
        vo.setPictures(baseDataUtil.getFileNameInJson(vo.getPictures()));
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        vo.setCompanyId(baseDataUtil.comSelectValue(vo.getCompanyId(),"last"));
        return ActionResult.success(vo);
    }

    /**
     * Updates an existing record from the validated form after checking that a current user
     * exists.
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OfFixedAssetsRepairUpForm ofFixedAssetsRepairUpForm) throws DataException {
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，更新失败");
        }
        OfFixedAssetsRepairEntity entity = ofFixedAssetsRepairService.getInfo(id);
        if (entity != null) {
            // The company is taken from the stored record and overwrites whatever the form sent,
            // so an update never moves a record to another company.
            ofFixedAssetsRepairUpForm.setCompanyId(entity.getCompanyId());
            OfFixedAssetsRepairEntity subentity = JsonUtil.getJsonToBean(ofFixedAssetsRepairUpForm, OfFixedAssetsRepairEntity.class);
            ofFixedAssetsRepairService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        // Reached only when no record has the given id.
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        OfFixedAssetsRepairEntity entity = ofFixedAssetsRepairService.getInfo(id);
        if (entity != null) {
            ofFixedAssetsRepairService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    @DeleteMapping("/batchRemove/{ids}")
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        if (StringUtils.isNotEmpty(ids)) {
            ofFixedAssetsRepairService.delete(ids);
        }
        return ActionResult.success("删除成功");
    }
}
