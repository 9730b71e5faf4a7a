/*
 * Serves the REST endpoints for material records: paged listing, create, read, update, delete,
 * next-code lookup, Excel import and Excel export. Read paths fetch entities from
 * RkMaterialService and overwrite creator and dictionary fields with display names through
 * BaseDataUtil. JsonUtil then copies the entities into view objects, which are returned inside
 * ActionResult. Import takes three calls in order: Uploader saves the file under the temporary
 * folder and returns a generated name, ImportPreview parses that name, and ImportData saves the
 * rows the client sends back. Export picks columns from the requested keys, writes a workbook to
 * the temporary folder and returns a download link.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ExcelUtil;
import com.zenrelix.common.util.FileUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UpUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkMaterialEntity;
import com.zenrelix.contract.model.rkmaterial.RkMaterialCrForm;
import com.zenrelix.contract.model.rkmaterial.RkMaterialExcelModel;
import com.zenrelix.contract.model.rkmaterial.RkMaterialImportVO;
import com.zenrelix.contract.model.rkmaterial.RkMaterialInfoVO;
import com.zenrelix.contract.model.rkmaterial.RkMaterialListVO;
import com.zenrelix.contract.model.rkmaterial.RkMaterialPagination;
import com.zenrelix.contract.model.rkmaterial.RkMaterialPaginationExportModel;
import com.zenrelix.contract.model.rkmaterial.RkMaterialUpForm;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkpurchaseapplydetaillistPagination;
import com.zenrelix.contract.service.RkMaterialService;
import com.zenrelix.contract.service.RkpurchaseapplydetaillistService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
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
import org.springframework.web.multipart.MultipartFile;

@RestController
@Api(tags = "物料档案", value = "contract")
@RequestMapping("/api/contract/Rkmaterial")
public class RkMaterialController {
    private static final Logger log = LoggerFactory.getLogger(RkMaterialController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkMaterialService rkmaterialService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Used by update and delete to find purchase-apply detail rows that refer to a material; any
     * such row blocks the change.
     */
    @Autowired
    private RkpurchaseapplydetaillistService rkpurchaseapplydetaillistService;
    /**
     * 列表
     *
     * @param rkmaterialPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkMaterialPagination rkmaterialPagination) throws IOException {
        // The request object is later copied into the response paging data, so any values the
        // service sets on it while querying are returned to the client.
        List<RkMaterialEntity> list = rkmaterialService.getList(rkmaterialPagination);
        //处理id字段转名称
        for(RkMaterialEntity entity : list) {
                    // These setters replace the stored ids and codes with display names on the
                    // entities in place, so the list must not be saved after this loop. The
                    // conversion happens before the JSON copy so the view objects carry names. The
                    // properties dictionary key is lower-case, unlike the other three.
                    entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
        entity.setMaterialType(baseDataUtil.getDictName(entity.getMaterialType(),"MaterialType"));
        entity.setMaterialBrand(baseDataUtil.getDictName(entity.getMaterialBrand(),"MaterialBrand"));
        entity.setMaterialUnit(baseDataUtil.getDictName(entity.getMaterialUnit(),"MaterialUnit"));
        entity.setMaterialProperties(baseDataUtil.getDictName(entity.getMaterialProperties(),"materialProperties"));
        }
        List<RkMaterialListVO> listVO = JsonUtil.getJsonToList(list, RkMaterialListVO.class);
        for (RkMaterialListVO vo : listVO){

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkmaterialPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param rkmaterialCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkMaterialCrForm rkmaterialCrForm) throws DataException {
        // The primary key is always generated here; an id in the form is replaced on the entity
        // below.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Creator and time are set on the form before the copy so they reach the entity through
        // the same JSON conversion.
        rkmaterialCrForm.setCreatorUserId(userInfo.getUserId());
        rkmaterialCrForm.setCreatorTime(DateUtil.getNow());
        RkMaterialEntity entity = JsonUtil.getJsonToBean(rkmaterialCrForm, RkMaterialEntity.class);
        entity.setId(mainId);
        // The owning company comes from the caller's organisation, not from the request body.
        entity.setCompanyId(userInfo.getOrganizeId());
        rkmaterialService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkMaterialInfoVO> info(@PathVariable("id") String id) {
        RkMaterialEntity entity = rkmaterialService.getInfo(id);
        RkMaterialInfoVO vo = JsonUtil.getJsonToBean(entity, RkMaterialInfoVO.class);
        // Only the creator is turned into a display name; the dictionary fields keep their stored
        // codes, unlike the detail endpoint.
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkMaterialInfoVO> detailInfo(@PathVariable("id") String id) {
        RkMaterialEntity entity = rkmaterialService.getInfo(id);
        RkMaterialInfoVO vo = JsonUtil.getJsonToBean(entity, RkMaterialInfoVO.class);
        // Converts the creator and each dictionary field to display names, so the result is for
        // display and not for sending back to update.
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setMaterialType(baseDataUtil.getDictName(vo.getMaterialType(),"MaterialType"));
        vo.setMaterialBrand(baseDataUtil.getDictName(vo.getMaterialBrand(),"MaterialBrand"));
        vo.setMaterialUnit(baseDataUtil.getDictName(vo.getMaterialUnit(),"MaterialUnit"));
        vo.setMaterialUnit(baseDataUtil.getDictName(vo.getMaterialUnit(),"MaterialUnit"));
        vo.setMaterialProperties(baseDataUtil.getDictName(vo.getMaterialProperties(), "materialProperties"));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param rkmaterialUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkMaterialUpForm rkmaterialUpForm) throws DataException {
        userProvider.get();
        RkMaterialEntity entity = rkmaterialService.getInfo(id);
        if (entity != null) {
            // The lookup uses the material code from the submitted form, and any returned row
            // stops the update before anything is written.
            List list = rkpurchaseapplydetaillistService.getListNoPage(rkmaterialUpForm.getMaterialCode());
            if(list.size() > 0){
                return ActionResult.fail("更新失败，数据已被使用，不能更新");
            }
            RkMaterialEntity subentity = JsonUtil.getJsonToBean(rkmaterialUpForm, RkMaterialEntity.class);
            // The form carries no creator data, so the stored creator and creation time are copied
            // in to keep them on the updated record.
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            rkmaterialService.update(id, subentity);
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
        RkMaterialEntity entity = rkmaterialService.getInfo(id);
        if (entity != null) {
            // The query uses a fixed menu id, the material's primary key and a close-flow status
            // of "1"; any row it returns means the material is in use.
            RkpurchaseapplydetaillistPagination rkpurchaseapplydetaillistPagination = new RkpurchaseapplydetaillistPagination();
            rkpurchaseapplydetaillistPagination.setMenuId("500221328691823749");
            rkpurchaseapplydetaillistPagination.setMaterialId(entity.getId());
            rkpurchaseapplydetaillistPagination.setCloseFlowStatus("1");
            List list = rkpurchaseapplydetaillistService.getList(rkpurchaseapplydetaillistPagination);
            if (list.size() > 0) {
                return ActionResult.fail("删除失败，物料已被使用，不能删除");
            } else {
                rkmaterialService.delete(entity);
            }
            // Reached only after the delete has run; the in-use case returns earlier.
            return ActionResult.success("删除成功");
        }
        return ActionResult.fail("数据不存在");
    }

    /**
     * 获取最大编码
     *
     * @return
     */
    @PostMapping("/getMaxCode")
    public ActionResult getMaxCode() throws IOException {
        RkMaterialPagination rkMaterialPagination = new RkMaterialPagination();
        // A fixed menu id is passed in the pagination so the service can scope its max-code query;
        // the next code is computed there, not here.
        rkMaterialPagination.setMenuId("495256432287943813");
        String maxCode = rkmaterialService.getMaxCode(rkMaterialPagination);
        return ActionResult.success(maxCode);
    }
//　导入部分------------------------------------------------------------------------------------------

    /**
     * 上传Excel
     */
    @ApiOperation("上传文件")
    @PostMapping("/Uploader")
    public ActionResult Uploader() {
        // Only the first uploaded file is handled; any other files in the request are ignored.
        List<MultipartFile> list = UpUtil.getFileAll();
        MultipartFile file = list.get(0);
        // The extension check is case-sensitive and uses the client's file name, so "data.XLSX" is
        // rejected while "data.xlsx" passes.
        if (file.getOriginalFilename().endsWith(".xlsx") || file.getOriginalFilename().endsWith(".xls")) {
            String filePath = configValueUtil.getTemporaryFilePath();
            // The client's file name is discarded; the saved name is a random id plus the type
            // reported by UpUtil. The returned name is the value ImportPreview expects.
            String fileName = RandomUtil.uuId() + "." + UpUtil.getFileType(file);
            fileName = XSSEscape.escape(fileName);
            FileUtil.upFile(file, filePath, fileName);
            DownloadVO vo = DownloadVO.builder().build();
            vo.setName(fileName);
            return ActionResult.success(vo);
        } else {
            return ActionResult.fail("选择文件不符合导入");
        }
    }

    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult ImportPreview(String fileName) {
        String filePath = configValueUtil.getTemporaryFilePath();
        // The name comes straight from the query string, so the joined path is checked with
        // isInsideFolder before any file is read.
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        if (!isInsideFolder(filePath, temporary)) {
            return ActionResult.fail("选择文件不符合导入");
        }
        List<RkMaterialExcelModel> pList = ExcelUtil.importExcel(temporary, 0, 1, RkMaterialExcelModel.class);
        // Parsed rows go to the service, which builds the preview map; nothing is saved at this
        // step.
        Map<String, Object> map = rkmaterialService.importPreview(pList);
        return ActionResult.success(map);
    }

    /**
     * Resolves both paths to canonical form, which removes ".." parts and follows links, and then
     * compares prefixes. The separator is added to the prefix so a base of "/data/tmp" does not
     * match "/data/tmpx/a.xlsx". For example, "/data/tmp/../etc/x" becomes "/data/etc/x" and is
     * refused. A null or empty folder means the working directory, and any IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(String folder, File file) {
        try {
            String base = new File(folder == null || folder.isEmpty() ? "." : XSSEscape.escapePath(folder)).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult ImportData(@RequestBody RkMaterialExcelModel data) {
        UserInfo userInfo = userProvider.get();
        // Import is refused when no user information can be found for the caller.
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取信息为空，导入失败");
        }
        // The rows sent back from the preview are converted again through JSON into typed models
        // before the service stores them.
        List<RkMaterialExcelModel> dataList = JsonUtil.getJsonToList(data.getList(), RkMaterialExcelModel.class);
        RkMaterialImportVO result = rkmaterialService.importData(dataList);
        return ActionResult.success(result);
    }

    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            String name = "物料档案.xlsx";
            vo.setName(name);
            // The link payload joins the user id, the template name and "Temporary" with "#",
            // which is the same layout creatModelExcel uses.
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#" + name + "#Temporary"));
        } catch (Exception e) {
            // A failure is only logged; the response is still a success and carries a view object
            // with no URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

// 导出部分------------------------------------------------------------------------------------------

    /**
     * 导出Excel
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkMaterialPaginationExportModel rkMaterialPaginationExportModel) throws IOException {
        // The column keys are required; without them the request fails before any query runs.
        if (StringUtil.isEmpty(rkMaterialPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkMaterialPagination rkMaterialPagination = JsonUtil.getJsonToBean(rkMaterialPaginationExportModel, RkMaterialPagination.class);
        // The data type from the export request is passed to the service, which chooses which
        // records to export.
        List<RkMaterialEntity> list = rkmaterialService.getTypeList(rkMaterialPagination, rkMaterialPaginationExportModel.getDataType());
        //处理id字段转名称
        for (RkMaterialEntity entity : list) {
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
        entity.setMaterialType(baseDataUtil.getDictName(entity.getMaterialType(),"MaterialType"));
        entity.setMaterialBrand(baseDataUtil.getDictName(entity.getMaterialBrand(),"MaterialBrand"));
        entity.setMaterialUnit(baseDataUtil.getDictName(entity.getMaterialUnit(),"MaterialUnit"));
        entity.setMaterialProperties(baseDataUtil.getDictName(entity.getMaterialProperties(), "materialProperties"));
        }
        List<RkMaterialListVO> listVO = JsonUtil.getJsonToList(list, RkMaterialListVO.class);
        for (RkMaterialListVO vo : listVO){

        }
        // The view objects go to a JSON string and back so every value becomes a plain map entry,
        // with dates formatted as "yyyy-MM-dd HH:mm:ss" text.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys;
        if (!StringUtil.isEmpty(rkMaterialPaginationExportModel.getSelectKey())) {
            keys = rkMaterialPaginationExportModel.getSelectKey().split(",");
        } else {
            keys = new String[]{};
        }
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own errors and leaves the URL unset, so an empty URL is the
        // only failure signal here.
        if (StringUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds one column per recognised key, in the order the keys arrive, then writes and uploads
     * the workbook and returns its name and link. Unknown keys are skipped and repeated keys give
     * repeated columns. For example, "materialName,foo,materialCode" gives two columns, 名称 then
     * 编码. The map rows must use the same field names as the keys.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    case "materialCode":
                        entitys.add(new ExcelExportEntity("编码", "materialCode"));
                        break;
                    case "materialProperties":
                        entitys.add(new ExcelExportEntity("属性", "materialProperties"));
                        break;
                    case "materialType":
                        entitys.add(new ExcelExportEntity("分类", "materialType"));
                        break;
                    case "materialBrand":
                        entitys.add(new ExcelExportEntity("品牌", "materialBrand"));
                        break;
                    case "materialName":
                        entitys.add(new ExcelExportEntity("名称", "materialName"));
                        break;
                    case "materialModel":
                        entitys.add(new ExcelExportEntity("型号", "materialModel"));
                        break;
                    case "materialUnit":
                        entitys.add(new ExcelExportEntity("计量单位", "materialUnit"));
                        break;
                    default:
                        break;
                }
            }
        }
        // A null title means no title row above the headers; the second argument is the sheet
        // name.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This workbook, given one blank sheet, is what gets written when none of the keys matched a column.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    // The exporter returns its own workbook, which replaces the blank one, so the
                    // blank one is used only when there are no columns.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The date plus a random id keeps file names apart when several exports run on the
                // same day.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The workbook is first written to the local temporary folder, and that local file
                // is then handed to UploadUtil with the configured storage type under "temporary".
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The link is built from the user id, the file name and "Temporary", so the
                    // download is tied to the exporting user.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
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
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }
}
