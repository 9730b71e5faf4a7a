/*
 * Serves the REST endpoints for supplier records: a filtered page list, create, read, update,
 * single and batch delete, plus an import-template link and an Excel export. Each read path takes
 * entities from BeforeSaleBiddingSuppliersService and replaces their creator and modifier user ids
 * with what baseDataUtil.userSelectValue returns. It then maps them into view objects through a
 * JSON round trip, so fields match by name. Export runs the same conversion, flattens the rows
 * into maps, and hands them to creatModelExcel. That method writes the workbook to the temporary
 * file path, uploads it and returns a download link. The controller holds no state of its own
 * beyond the injected beans.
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
import com.zenrelix.visit.entity.BeforeSaleBiddingSuppliersEntity;
import com.zenrelix.visit.model.beforesalebiddingsuppliers.BeforeSaleBiddingSuppliersCrForm;
import com.zenrelix.visit.model.beforesalebiddingsuppliers.BeforeSaleBiddingSuppliersInfoVO;
import com.zenrelix.visit.model.beforesalebiddingsuppliers.BeforeSaleBiddingSuppliersListVO;
import com.zenrelix.visit.model.beforesalebiddingsuppliers.BeforeSaleBiddingSuppliersPagination;
import com.zenrelix.visit.model.beforesalebiddingsuppliers.BeforeSaleBiddingSuppliersPaginationExportModel;
import com.zenrelix.visit.model.beforesalebiddingsuppliers.BeforeSaleBiddingSuppliersUpForm;
import com.zenrelix.visit.service.BeforeSaleBiddingSuppliersService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
 * 收款单位管理
 *
 */
@Slf4j
@RestController
@Api(tags = "收款单位管理", value = "visit")
@RequestMapping("/api/visit/BeforeSaleBiddingSuppliers")
public class BeforeSaleBiddingSuppliersController{

    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Supplies the temporary file directory and the storage file type that creatModelExcel uses
     * when it writes and uploads the export.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, whose id is embedded in every download link this controller builds.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private BeforeSaleBiddingSuppliersService beforeSaleBiddingSuppliersService;
	
    /**
     * 列表
     *
     * @param beforeSaleBiddingSuppliersPagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BeforeSaleBiddingSuppliersPagination beforeSaleBiddingSuppliersPagination) throws IOException {
        // The service applies the filters and paging held in the pagination object.
        List<BeforeSaleBiddingSuppliersEntity> list = beforeSaleBiddingSuppliersService.getList(beforeSaleBiddingSuppliersPagination);
        for(BeforeSaleBiddingSuppliersEntity entity:list){
            // Runs before the JSON mapping so the list view objects receive the values returned by
            // userSelectValue, not the raw ids.
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }

        List<BeforeSaleBiddingSuppliersListVO> listVO = JsonUtil.getJsonToList(list, BeforeSaleBiddingSuppliersListVO.class);
        for (BeforeSaleBiddingSuppliersListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination object is copied after the service call, so any values the service set on
        // it during getList reach the response.
        PaginationVO page = JsonUtil.getJsonToBean(beforeSaleBiddingSuppliersPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 新建
     *
     * @param beforeSaleBiddingSuppliersCrForm 实体参数
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid BeforeSaleBiddingSuppliersCrForm beforeSaleBiddingSuppliersCrForm) throws DataException {
        // Validation of the form happens through @Valid before this call; any creation rules live
        // in the service.
        beforeSaleBiddingSuppliersService.create(beforeSaleBiddingSuppliersCrForm);
        return ActionResult.success("创建成功");
    }


    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        // The name is set first, so if building the URL throws, the response still succeeds with
        // the name but no URL.
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The link payload is "userId#职员信息.xlsx#Temporary", passed after the encryption query
            // prefix of the common model-download endpoint.
            vo.setUrl(
                    UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=",
                            userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}",e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     *
     * @param beforeSaleBiddingSuppliersPaginationExportModel 导出参数
     * @return
     * @throws IOException
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(BeforeSaleBiddingSuppliersPaginationExportModel beforeSaleBiddingSuppliersPaginationExportModel) throws IOException {
        // The comma-separated list of columns to export is required; without it nothing is
        // queried.
        if (StringUtils.isEmpty(beforeSaleBiddingSuppliersPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // Export parameters are copied into a normal pagination object by matching field names, so
        // the same filters apply as in the list.
        BeforeSaleBiddingSuppliersPagination beforeSaleBiddingSuppliersPagination = JsonUtil.getJsonToBean(beforeSaleBiddingSuppliersPaginationExportModel, BeforeSaleBiddingSuppliersPagination.class);

        // dataType is passed to the service to choose which set of rows is exported.
        List<BeforeSaleBiddingSuppliersEntity> list = beforeSaleBiddingSuppliersService.getTypeList(beforeSaleBiddingSuppliersPagination, beforeSaleBiddingSuppliersPaginationExportModel.getDataType());
        for(BeforeSaleBiddingSuppliersEntity entity:list){
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        List<BeforeSaleBiddingSuppliersListVO> listVO = JsonUtil.getJsonToList(list, BeforeSaleBiddingSuppliersListVO.class);
        for (BeforeSaleBiddingSuppliersListVO vo : listVO) {
        }
        // Serialising with "yyyy-MM-dd HH:mm:ss" and parsing back into maps turns date fields into
        // formatted strings before they reach the sheet.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // For example, "supplierName,ncCode" gives two keys and so two columns, in that order.
        String[] keys = !StringUtils.isEmpty(beforeSaleBiddingSuppliersPaginationExportModel.getSelectKey()) ? beforeSaleBiddingSuppliersPaginationExportModel.getSelectKey().split(",") : new String[]{};

        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel logs and swallows its own errors, so an empty URL is the only sign that
        // the file was not produced.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建Excel文件
     *
     * @param path 路径
     * @param list 数据
     * @param keys
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list,
                                      String[] keys, UserInfo userInfo) {
        // Returned even on failure; the URL is set only after the file is written and uploaded.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            // Columns follow the order of the keys. Unknown keys are silently skipped, and a
            // repeated key adds a repeated column.
            for (String key : keys) {
                switch (key) {
                    case "id":
                        entitys.add(new ExcelExportEntity("主键", "id"));
                        break;
                    case "supplierName":
                        entitys.add(new ExcelExportEntity("名称", "supplierName"));
                        break;
                    case "ncCode":
                        entitys.add(new ExcelExportEntity("NC编码", "ncCode"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("描述", "description"));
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
                }
            }
        }
        // No title row; the sheet is named 表单信息 and written in the .xlsx (XSSF) format.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // The blank workbook is kept only when no key matched, so an export with no known
            // columns still yields a file with one empty sheet.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    // Builds a new workbook from the column definitions and row maps; each map is
                    // read by the key given to each column.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name is 表单信息 + the current yyyyMMdd date + "_" + a random id + ".xlsx", so
                // repeated exports on the same day do not collide.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The file is written under the configured temporary path; escapePath is applied
                // to the path before opening the stream.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try{
                    workbook.write(output);
                    // Uploads the written file into the "temporary" area using the configured file
                    // type, under the generated name.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The link token is "userId#name#Temporary", matching the layout used by the
                    // template download.
                    vo.setUrl(
                            UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }finally {
                    if (Collections.singletonList(output).get(0) != null) output.close();
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) workbook.close();
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}",e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    @DeleteMapping("/batchRemove/{ids}")
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        // For example, "a,b" becomes two ids. No trimming is done, so spaces around commas remain
        // part of an id.
        String[] idList = ids.split(",");
        List<String> allIdList = Arrays.asList(idList);
        boolean i = beforeSaleBiddingSuppliersService.removeBatchByIds(allIdList);
        // Fails only when the service reports false.
        if (!i) {
            return ActionResult.fail("删除失败");
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<BeforeSaleBiddingSuppliersInfoVO> info(@PathVariable("id") String id){
        // The entity is mapped to the info view, and the creator and modifier ids are then passed
        // through userSelectValue.
        BeforeSaleBiddingSuppliersEntity entity = beforeSaleBiddingSuppliersService.getInfo(id);
        BeforeSaleBiddingSuppliersInfoVO vo = JsonUtil.getJsonToBean(entity, BeforeSaleBiddingSuppliersInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime()!=null){
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if (vo.getLastModifyTime()!=null){
            vo.setLastModifyTime(vo.getLastModifyTime());
        }
        return ActionResult.success(vo);
    }

    /**
     * 预览
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BeforeSaleBiddingSuppliersInfoVO> detailInfo(@PathVariable("id") String id){
        // Same lookup as info, but without the time-field handling.
        BeforeSaleBiddingSuppliersEntity entity = beforeSaleBiddingSuppliersService.getInfo(id);
        BeforeSaleBiddingSuppliersInfoVO vo = JsonUtil.getJsonToBean(entity, BeforeSaleBiddingSuppliersInfoVO.class);
         vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                               主键值
     * @param beforeSaleBiddingSuppliersUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BeforeSaleBiddingSuppliersUpForm beforeSaleBiddingSuppliersUpForm) throws DataException {
        // The path id selects the record; the form carries the new values.
        beforeSaleBiddingSuppliersService.update(id, beforeSaleBiddingSuppliersUpForm);
        return ActionResult.success("更新成功");
    }


    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id is not an error: the response is still success and nothing is deleted.
        BeforeSaleBiddingSuppliersEntity entity = beforeSaleBiddingSuppliersService.getInfo(id);
        if (entity != null) {
            beforeSaleBiddingSuppliersService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


}
