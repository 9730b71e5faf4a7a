/*
 * Serves the REST endpoints for fixed-asset categories, a tree where each category may name a
 * parent category, and delegates storage and tree queries to the category service. Read endpoints
 * turn the entity into a view object through a JSON round trip, then replace stored ids with
 * display text: organisation and company names from BaseDataUtil, user names, switch labels, and
 * the parent category's name. Export follows the same path, flattens the rows into maps and hands
 * them to creatModelExcel, which builds an XLSX, uploads it and returns its download link. Delete
 * checks the asset service before removing a category and its descendants.
 */
package com.zenrelix.assets.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.assets.entity.OfFixedAssetsEntity;
import com.zenrelix.assets.entity.OfFixedAssetsTypeEntity;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeCrForm;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeInfoVO;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeListQuery;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeListVO;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeModel;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypePagination;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypePaginationExportModel;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeSelector;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeUpForm;
import com.zenrelix.assets.service.OfFixedAssetsService;
import com.zenrelix.assets.service.OfFixedAssetsTypeService;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.ListVO;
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
import com.zenrelix.common.util.treeutil.SumTree;
import com.zenrelix.common.util.treeutil.newtreeutil.TreeDotUtils;
import com.zenrelix.system.permission.util.BaseDataUtil;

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

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 固定资产类型
 */
@RestController
@Api(tags = "固定资产类型", value = "OfFixedAssetsType")
@RequestMapping("/api/assets/OfFixedAssetsType")
public class OfFixedAssetsTypeController {

    /**
     * Only the two Excel paths log, and they log just the exception message.
     */
    private static final Logger log = LoggerFactory.getLogger(OfFixedAssetsTypeController.class);

    /**
     * Resolves the stored organisation, company and user ids and the 0/1 style switch values into
     * text for the list, export and detail views.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private OfFixedAssetsTypeService ofFixedAssetsTypeService;

    /**
     * Read only by delete, to find assets that still reference a category or any of its
     * descendants.
     */
    @Autowired
    private OfFixedAssetsService ofFixedAssetsService;

    /**
     * Returns one page of categories, with the pagination object echoed back so the caller sees
     * the paging state the service left in it.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OfFixedAssetsTypePagination ofFixedAssetsTypePagination) throws IOException {
        // The service applies the filters and paging held in the pagination object.
        List<OfFixedAssetsTypeEntity> list = ofFixedAssetsTypeService.getList(ofFixedAssetsTypePagination);
        //处理id字段转名称
        List<OfFixedAssetsTypeListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsTypeListVO.class);
        // Each row costs several lookups, plus up to two service reads for the parent, so wide
        // pages multiply calls.
        for (OfFixedAssetsTypeListVO vo:listVO) {
            vo.setOrganizeTdsTree(baseDataUtil.comSelectValues(vo.getOrganizeTdsTree()));
            vo.setCompanyId(baseDataUtil.comSelectValues(vo.getCompanyId()));
            // The parent is looked up by id and its name shown only when the record exists; a
            // missing parent leaves the raw id in place, and an empty parentId is left as it is.
            if(StringUtils.isNotEmpty(vo.getParentId()) && ObjectUtil.isNotEmpty(ofFixedAssetsTypeService.getInfo(vo.getParentId()))){
                vo.setParentId(ofFixedAssetsTypeService.getInfo(vo.getParentId()).getName());
            }
            vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
            vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
            vo.setDeleteUserId(baseDataUtil.userSelectValue(vo.getDeleteUserId()));
            // The delete flag is shown as 正常 or 删除, following the switchSelectValue argument order
            // of "on" label then "off" label used throughout this class.
            vo.setDeleteMark(baseDataUtil.switchSelectValue(vo.getDeleteMark(),"正常","删除"));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Copies the page fields from the request object after getList has run.
        PaginationVO page = JsonUtil.getJsonToBean(ofFixedAssetsTypePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Runs in a dynamic-datasource transaction, so a failure inside the service rolls back
     * whatever the create wrote.
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OfFixedAssetsTypeCrForm ofFixedAssetsTypeCrForm) throws DataException {
        UserInfo userInfo = userProvider.get();

        // The form is copied field by field into an entity through JSON, so only properties whose
        // names match on both classes carry over.
        OfFixedAssetsTypeEntity entity = JsonUtil.getJsonToBean(ofFixedAssetsTypeCrForm, OfFixedAssetsTypeEntity.class);
        ofFixedAssetsTypeService.create(entity);


        return ActionResult.success("创建成功");
    }


    /**
     * 模板下载
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The template link is built from the current user's id, the file name and the Temporary
        // marker joined with '#', then passed to UploaderUtil together with the download endpoint
        // prefix.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId()+ "#"+"职员信息.xlsx"+ "#"+ "Temporary"));
        } catch (Exception e) {
            // On failure the error is logged and the response still reports success, carrying the
            // name set so far and no URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }


    /**
     * 导出Excel
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OfFixedAssetsTypePaginationExportModel ofFixedAssetsTypePaginationExportModel) throws IOException{
        // Without selected fields there would be no columns, so the request is refused before any
        // query runs.
        if(StringUtils.isEmpty(ofFixedAssetsTypePaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }

        OfFixedAssetsTypePagination ofFixedAssetsTypePagination = JsonUtil.getJsonToBean(ofFixedAssetsTypePaginationExportModel, OfFixedAssetsTypePagination.class);
        // getTypeList receives the export's dataType alongside the filters, so the service decides
        // which rows the export covers.
        List<OfFixedAssetsTypeEntity> list=ofFixedAssetsTypeService.getTypeList(ofFixedAssetsTypePagination, ofFixedAssetsTypePaginationExportModel.getDataType());
        List<OfFixedAssetsTypeListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsTypeListVO.class);
        for (OfFixedAssetsTypeListVO vo:listVO) {
            if(StringUtils.isNotEmpty(vo.getParentId()) && ObjectUtil.isNotEmpty(ofFixedAssetsTypeService.getInfo(vo.getParentId()))){
                vo.setParentId(ofFixedAssetsTypeService.getInfo(vo.getParentId()).getName());
            }
            // Only the value "2" becomes 组织; any other value, including an empty one, is shown as
            // 全局.
            vo.setGlobalMark(StringUtils.isNotEmpty(vo.getGlobalMark()) && "2".equals(vo.getGlobalMark()) ? "组织" : "全局");
            // Unlike the list endpoint, export also turns enabledMark into 启用 or 禁用 text.
            vo.setEnabledMark(baseDataUtil.switchSelectValue(vo.getEnabledMark(), "启用", "禁用"));
            vo.setOrganizeTdsTree(baseDataUtil.comSelectValues(vo.getOrganizeTdsTree()));
            vo.setCompanyId(baseDataUtil.comSelectValues(vo.getCompanyId()));
            vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
            vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
            vo.setDeleteUserId(baseDataUtil.userSelectValue(vo.getDeleteUserId()));
            vo.setDeleteMark(baseDataUtil.switchSelectValue(vo.getDeleteMark(),"正常","删除"));
        }
        // Serialising with a fixed date pattern and reading back as maps turns dates into strings
        // such as "2023-05-01 08:30:00" before they reach the sheet.
        List<Map<String, Object>> mapList=JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // The comma-separated keys set both which columns appear and their order, for example
        // "name,code" puts 分类名称 before 分类编码.
        String[] keys = !StringUtils.isEmpty(ofFixedAssetsTypePaginationExportModel.getSelectKey()) ? ofFixedAssetsTypePaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        //生成并返回下载路径
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel swallows its own errors and leaves the URL empty, so an empty URL is the
        // only sign that generation or upload failed.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * @Description: 生成表格
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> dataModels, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Unrecognised keys fall through to default and add no column; parentId and treeNames both
        // carry the header 上级.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "code":
                        entitys.add(new ExcelExportEntity("分类编码", "code"));
                        break;
                    case "name":
                        entitys.add(new ExcelExportEntity("分类名称", "name"));
                        break;
                    case "parentId":
                        entitys.add(new ExcelExportEntity("上级", "parentId"));
                        break;
                    case "sortCode":
                        entitys.add(new ExcelExportEntity("排序", "sortCode"));
                        break;
                    case "treeNames":
                        entitys.add(new ExcelExportEntity("上级", "treeNames"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("描述", "description"));
                        break;
                    case "enabledMark":
                        entitys.add(new ExcelExportEntity("有效标志", "enabledMark"));
                        break;
                    case "globalMark":
                        entitys.add(new ExcelExportEntity("全局标识", "globalMark"));
                        break;
                    case "organizeTdsTree":
                        entitys.add(new ExcelExportEntity("所属组织", "organizeTdsTree"));
                        break;
                    case "companyId":
                        entitys.add(new ExcelExportEntity("所属公司", "companyId"));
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
                    default:
                        break;
                }
            }
        }
        // The sheet gets the title 资产分类管理信息 and, with XSSF, is written in the .xlsx format.
        ExportParams exportParams = new ExportParams(null, "资产分类管理信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // If no key matched, this workbook, with one blank sheet, is what gets written and
            // uploaded.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    // ExcelExportUtil reads each map by the key given to each column, so map
                    // entries without a column are left out of the sheet.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, dataModels);
                } else {
                    workbook.createSheet("表单信息");
                }
                // A name such as 资产分类管理信息20240115_<uuid>.xlsx; the random id keeps two exports on
                // the same day from overwriting each other.
                String name = "资产分类管理信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                // The file is written under the configured temporary path, not the path argument.
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path goes through XSSEscape.escapePath before the file is opened.
                FileOutputStream out = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    // The workbook must be fully written before uploadFile reads the file from
                    // disk, which is why the upload follows the write inside the same block.
                    workbook.write(out);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The link encodes user id, file name and the Temporary marker joined by '#';
                    // vo gets name and URL only after both write and upload succeed.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    // The inner finally closes the stream and the outer one closes the workbook,
                    // so both are closed even when writing or uploading throws.
                    if (Collections.singletonList(out).get(0) != null) {
                        out.close();
                    }
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any failure, in building, writing or uploading, ends here, and the caller receives
            // vo with whatever fields were set before the failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }



    @GetMapping("/{id}")
    public ActionResult<OfFixedAssetsTypeInfoVO> info(@PathVariable("id") String id){
        // Returns the stored values without name resolution, for use by edit forms; no existence
        // check is made here.
        OfFixedAssetsTypeEntity entity = ofFixedAssetsTypeService.getInfo(id);
        OfFixedAssetsTypeInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsTypeInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<OfFixedAssetsTypeInfoVO> detailInfo(@PathVariable("id") String id){
        OfFixedAssetsTypeEntity entity = ofFixedAssetsTypeService.getInfo(id);
        // Unlike info, a missing record yields an explicit failure rather than an empty view.
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OfFixedAssetsTypeInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsTypeInfoVO.class);
        //处理id字段转名称
        vo.setEnabledMark(baseDataUtil.switchSelectValue(vo.getEnabledMark(),"启用","禁用"));
        vo.setOrganizeTdsTree(baseDataUtil.comSelectValues(vo.getOrganizeTdsTree()));
        vo.setCompanyId(baseDataUtil.comSelectValues(vo.getCompanyId()));
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        vo.setDeleteUserId(baseDataUtil.userSelectValue(vo.getDeleteUserId()));
        vo.setDeleteMark(baseDataUtil.switchSelectValue(vo.getDeleteMark(),"正常","删除"));
        // Same parent lookup as the list: the parent's name replaces its id only when that record
        // exists.
        if(StringUtils.isNotEmpty(vo.getParentId()) && ObjectUtil.isNotEmpty(ofFixedAssetsTypeService.getInfo(vo.getParentId()))){
            vo.setParentId(ofFixedAssetsTypeService.getInfo(vo.getParentId()).getName());
        }
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OfFixedAssetsTypeUpForm ofFixedAssetsTypeUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The user check comes before the record lookup, so a request with no user never reads the
        // record.
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空");
        }
        OfFixedAssetsTypeEntity entity  = ofFixedAssetsTypeService.getInfo(id);
        if (entity != null) {
            // The update form is copied into a fresh entity and passed with the path id; the
            // service receives the id separately rather than relying on the form.
            OfFixedAssetsTypeEntity subentity = JsonUtil.getJsonToBean(ofFixedAssetsTypeUpForm, OfFixedAssetsTypeEntity.class);
            ofFixedAssetsTypeService.update(id, subentity);

            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // An unknown id skips every check and still answers 删除成功, with nothing removed.
        OfFixedAssetsTypeEntity entity = ofFixedAssetsTypeService.getInfo(id);
        List<String> needDelIdList = new ArrayList<>();
        if (entity != null) {
            // 判断当前分类下面的资产是否存在
            List<OfFixedAssetsEntity> byAssetsTypeId = ofFixedAssetsService.getByAssetsTypeId(id);
            // Assets directly on this category block the delete before any child is inspected.
            if(!byAssetsTypeId.isEmpty()){
                return ActionResult.fail("该分类下面有资产，不能删除");
            }
            needDelIdList.add(id);
            // 查询当前分类下面的子分类
            List<OfFixedAssetsTypeEntity> listByParentId = ofFixedAssetsTypeService.getListByParentId(id);
            if(!listByParentId.isEmpty()){
                // 提取出所有的子孙分类id
                List<String> collect = ofFixedAssetsTypeService.getListTreeId(id);
                // 判断是否有资产
                List<OfFixedAssetsEntity> byAssetsTypeIdIn = ofFixedAssetsService.getByAssetsTypeIdIn(collect);
                if(!byAssetsTypeIdIn.isEmpty()){
                    return ActionResult.fail("子分类关联有资产，不能删除");
                }
                needDelIdList.addAll(collect);
            };
            // The type itself and all its descendant types from getListTreeId are removed, and
            // only after both asset checks pass, so a refusal removes nothing.
            ofFixedAssetsTypeService.removeBatchByIds(needDelIdList);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 获取树状结构
     */
    @GetMapping("/getListTree")
    public ActionResult getListTree(@RequestParam String parentId,@RequestParam String menuId) {
        if(StringUtils.isEmpty(menuId)){
            // An empty menuId returns an empty list without calling the service.
            return ActionResult.success(new ArrayList<>());
        }
        List<OfFixedAssetsTypeInfoVO>  listVO = ofFixedAssetsTypeService.getListTree(parentId,menuId);
        return ActionResult.success(listVO);
    }

    @ApiOperation("获取资产分类下拉框列表")
    @GetMapping("/Selector")
    public ActionResult<ListVO<OfFixedAssetsTypeSelector>> getSelector(OfFixedAssetsTypeListQuery query) {
        // Filtering happens here in memory after the service returns all matching rows, so the
        // keyword and enabled checks do not narrow the query itself.
        List<OfFixedAssetsTypeEntity> allList = ofFixedAssetsTypeService.getListAll(query);
        // Only categories whose enabledMark equals the ENABLE code stay selectable.
        List<OfFixedAssetsTypeEntity> data = allList.stream().filter(t -> EnabledMarkEnum.ENABLE.getCode() == t.getEnabledMark()).collect(Collectors.toList());
        String keyword = query.getKeyword();
        if (!StringUtils.isEmpty(keyword)) {
            // A keyword matches on either name or code by substring, so "01" keeps every category
            // whose code contains 01.
            data = data.stream().filter(t -> t.getName().contains(keyword) || t.getCode().contains(keyword)).collect(Collectors.toList());
        }
        List<OfFixedAssetsTypeModel> models = JsonUtil.getJsonToList(data, OfFixedAssetsTypeModel.class);
        // The flat model list is nested into a tree by TreeDotUtils; when the keyword drops a
        // parent, what happens to its matching children is decided by convertListToTreeDotFilter.
        List<SumTree<OfFixedAssetsTypeModel>> trees = TreeDotUtils.convertListToTreeDotFilter(models);
        // The tree nodes are converted to selector objects through JSON, so children are carried
        // over by matching property names.
        List<OfFixedAssetsTypeSelector> listVO = JsonUtil.getJsonToList(trees, OfFixedAssetsTypeSelector.class);
        ListVO vo = new ListVO();
        vo.setList(listVO);
        return ActionResult.success(vo);
    }

}
