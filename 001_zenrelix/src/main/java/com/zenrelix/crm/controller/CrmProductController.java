/*
 * Serves the CRM product REST API: paged lists, a product picker, create, update, soft delete,
 * enable and disable, Excel export, and a company, category and product tree for selectors. The
 * list endpoints can first extend the requested category ids, then query through
 * CrmProductService, copy entities into view objects by JSON conversion, and fill in versions and
 * display names. Every place that resolves a company treats a category's parentId as an
 * organization id: product creation, name filling, the tree selector and the name-triple lookup.
 * Delete only flags rows, and batch removal runs delete once per id inside a single transaction.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.ActionResultCode;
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
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductRelationEntity;
import com.zenrelix.crm.entity.CrmProductVersionEntity;
import com.zenrelix.crm.model.crmproduct.CrmCompanyCategoryProductModel;
import com.zenrelix.crm.model.crmproduct.CrmCompanyCategoryProductVO;
import com.zenrelix.crm.model.crmproduct.CrmProductCrForm;
import com.zenrelix.crm.model.crmproduct.CrmProductInfoVO;
import com.zenrelix.crm.model.crmproduct.CrmProductListVO;
import com.zenrelix.crm.model.crmproduct.CrmProductPagination;
import com.zenrelix.crm.model.crmproduct.CrmProductPaginationExportModel;
import com.zenrelix.crm.model.crmproduct.CrmProductUpForm;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductRelationService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.CrmProductVersionService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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
 * Crm产品
 *
 */
@RestController
@Api(tags = "产品管理", value = "crm")
@RequestMapping("/api/crm/CrmProduct")
public class CrmProductController {

    private static final Logger log = LoggerFactory.getLogger(CrmProductController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductRelationService crmProductRelationService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private CrmProductVersionService crmProductVersionService;

    /**
     * 列表
     *
     * @param crmProductPagination 分页参数
     * @return
     */
    @NotCheckLogin
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmProductPagination crmProductPagination)
            throws IOException {
        //从分类中顺带带出子分类的数据
        if (!ObjectUtil.isEmpty(crmProductPagination.getCategoryIdList())) {
            // The ids of the categories the service returns for the requested ids are appended to
            // the request's own list with addAll, so the later query sees both sets. For example,
            // ["A"] plus returned B and C becomes ["A","B","C"]. An id that comes back twice is
            // added twice.
            List<CrmProductCategoryEntity> infoByParentId = this.crmProductCategoryService.getInfoByParentId(crmProductPagination.getCategoryIdList());
            if (!ObjectUtil.isEmpty(infoByParentId)) {
                List<String> collect = infoByParentId.stream().map(item -> item.getId()).collect(Collectors.toList());
                crmProductPagination.getCategoryIdList().addAll(collect);
            }
        }
        // The pagination object is only turned into the response's PaginationVO after this query
        // runs, so any paging values the service writes back into it are included in what the
        // caller receives.
        List<CrmProductEntity> list = crmProductService.getList(crmProductPagination);
        List<CrmProductInfoVO> listVO = JsonUtil.getJsonToList(list, CrmProductInfoVO.class);
        for (CrmProductInfoVO vo : listVO) {
            vo.setProductId(vo.getId());
            // Each product row costs one version query. versionNumber is just the size of the
            // returned list, so a product with no versions shows 0 and an empty versionList.
            List<CrmProductVersionEntity> listByProductId = crmProductVersionService.getListByProductId(vo.getId());
            List<CrmProductVersionListVO> jsonToList = JsonUtil.getJsonToList(listByProductId, CrmProductVersionListVO.class);
            vo.setVersionList(jsonToList);
            vo.setVersionNumber(jsonToList.size());
            // Only the exact string "1" gives "是". Null, "0" or any other value gives "否".
            vo.setEnabledMarkName(("1".equals(vo.getEnabledMark())) ? "是" : "否");
        }
        // Adds category and company names to every row. The creator and modifier names and
        // formatted times that detailInfo fills are not set here.
        selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmProductPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 产品弹窗
     *
     * @param crmProductPagination 分页参数
     * @return
     */
    @PostMapping("/getCusProductList")
    public ActionResult productList(@RequestBody CrmProductPagination crmProductPagination)
            throws IOException {
        //从分类中顺带带出子分类的数据
        if (!ObjectUtil.isEmpty(crmProductPagination.getCategoryIdList())) {
            // Extends the category filter in the same way as list, appending the returned category
            // ids to the request's list before the picker query runs.
            List<CrmProductCategoryEntity> infoByParentId = this.crmProductCategoryService.getInfoByParentId(crmProductPagination.getCategoryIdList());
            if (!ObjectUtil.isEmpty(infoByParentId)) {
                List<String> collect = infoByParentId.stream().map(item -> item.getId()).collect(Collectors.toList());
                crmProductPagination.getCategoryIdList().addAll(collect);
            }
        }
        // Unlike list, the picker rows get no versions and no category or company names. They are
        // plain copies of the entities returned by getCusProductList.
        List<CrmProductEntity> list = crmProductService.getCusProductList(crmProductPagination);
        List<CrmProductListVO> listVO = JsonUtil.getJsonToList(list, CrmProductListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmProductPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param crmProductCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmProductCrForm crmProductCrForm) throws DataException {
        //自动生成产品编码
        String companyId = userProvider.get().getOrganizeId();
        if (!ObjectUtil.isEmpty(crmProductCrForm.getCategoryId())) {
            CrmProductCategoryEntity info = this.crmProductCategoryService.getInfo(crmProductCrForm.getCategoryId());
            companyId = info.getParentId();
            OrganizeEntity byId = this.organizeService.getById(info.getParentId());
            crmProductCrForm.setProductCode(baseDataUtil.getBillNumber(byId.getEnCode(), false));
        } else {
            crmProductCrForm.setProductCode(baseDataUtil.getBillNumber("Other", false));
        }

        // A fresh uuid always becomes the primary key, replacing any id the JSON copy of the form
        // might carry. The creator fields are set from the current user just before the entity is
        // saved.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        CrmProductEntity entity = JsonUtil.getJsonToBean(crmProductCrForm, CrmProductEntity.class);
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(new Date());
        entity.setId(mainId);
        entity.setCompanyId(companyId);
        crmProductService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 导出模板下载
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // No file is generated here. The URL is built from a '#'-joined token of user id, fixed
        // file name and "Temporary", for example "u1#职员信息.xlsx#Temporary", and is appended to the
        // DownloadModel endpoint path.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption="
                    , userInfo.getId() + "#" + vo.getName() + "#" + "Temporary"));
        } catch (Exception e) {
            // On failure a fail result is returned.
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     *
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmProductPaginationExportModel crmProductPaginationExportModel) throws IOException {
        // A missing or empty selectKey stops the export before any query runs, because the column
        // list is built only from these keys.
        if (StringUtils.isEmpty(crmProductPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        CrmProductPagination crmProductPagination = JsonUtil.getJsonToBean(crmProductPaginationExportModel, CrmProductPagination.class);
        // The export model is first converted into the normal pagination type, and dataType is
        // passed separately so getTypeList can choose which rows to export.
        List<CrmProductEntity> list = crmProductService.getTypeList(crmProductPagination, crmProductPaginationExportModel.getDataType());
        List<CrmProductListVO> listVO = JsonUtil.getJsonToList(list, CrmProductListVO.class);
        // The rows are serialized with the pattern "yyyy-MM-dd HH:mm:ss" and parsed back into
        // maps, so date fields reach the sheet as formatted strings rather than Date objects.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // A comma-separated selection such as "productName,productCode" becomes
        // ["productName","productCode"]. Those keys must match the map keys produced by the JSON
        // conversion.
        String[] keys = !StringUtils.isEmpty(crmProductPaginationExportModel.getSelectKey()) ? crmProductPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel only sets the URL after the file has been written and uploaded, so a
        // null URL here means it caught an exception along the way.
        if (vo.getUrl() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }


    /**
     * 创建文件
     *
     * @param path
     * @param list
     * @param keys
     * @param userInfo
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Builds one column per recognized key, in the order the keys were given. Unknown keys are
        // silently skipped and repeated keys produce repeated columns. For example,
        // "productName,foo,productCode" yields two columns: 产品名称 then 产品编码.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "categoryId": {
                        entitys.add(new ExcelExportEntity("分类id", "categoryId"));
                        break;
                    }
                    case "productCode": {
                        entitys.add(new ExcelExportEntity("产品编码", "productCode"));
                        break;
                    }
                    case "productName": {
                        entitys.add(new ExcelExportEntity("产品名称", "productName"));
                        break;
                    }
                    case "description": {
                        entitys.add(new ExcelExportEntity("功能介绍", "description"));
                        break;
                    }
                    case "enabledMark": {
                        entitys.add(new ExcelExportEntity("状态", "enabledMark"));
                        break;
                    }
                    case "creatorTime": {
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    }
                    case "creatorUserId": {
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;
                    }
                    case "lastModifyUserId": {
                        entitys.add(new ExcelExportEntity("修改用户", "lastModifyUserId"));
                        break;
                    }
                    case "lastModifyTime": {
                        entitys.add(new ExcelExportEntity("修改时间", "lastModifyTime"));
                        break;
                    }
                }
            }
        }
        // The title is null, so no title row is written, and the sheet is named "表单信息". The XSSF
        // type makes the export produce the .xlsx format.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // If no selected key matched, this workbook is still written with one blank sheet, so
            // a file and link are produced either way.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    // When columns exist, the workbook returned by the export utility replaces the
                    // one created above. The finally block then closes whichever workbook the
                    // variable holds.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name combines a fixed prefix, today's date as yyyyMMdd and a uuid, for
                // example "表单信息20240101_<uuid>.xlsx", so concurrent exports do not overwrite each
                // other's files.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The file is written locally first and then handed to UploadUtil under the
                // "temporary" folder. The name and URL are set last, so a failure in either step
                // leaves both null.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + vo.getName() + "#" + "Temporary"));
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Failures are only logged. The returned download name and url are then null.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 批量删除
     *
     * @param ids 主键
     * @return
     */
    @DeleteMapping("/batchRemove/{ids}")
    @DSTransactional
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        // Ids arrive as one comma-separated path segment, for example "a,b,c", and are not
        // trimmed.
        String[] idList = ids.split(",");
        int i = 0;
        for (String allId : idList) {
            // This calls delete directly on this instance, so delete's own transactional
            // annotation is not applied through the proxy. The single transaction opened for
            // batchRemove covers every id instead.
            // Only ids whose delete succeeded are counted.
            if (ActionResultCode.Success.getCode() == this.delete(allId).getCode()) {
                i++;
            }
        }
        // The batch fails only when no id was deleted. If "a,b,c" is sent and b still has relation
        // rows, i ends at 2 and the response still says 删除成功.
        if (i == 0) {
            return ActionResult.fail("删除失败");
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmProductInfoVO> info(@PathVariable("id") String id) {
        // The product is returned as stored, without the category, company or user names that
        // detailInfo adds.
        CrmProductEntity entity = crmProductService.getInfo(id);
        CrmProductInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmProductInfoVO> detailInfo(@PathVariable("id") String id) throws DataException {
        // Same lookup as info, but selectValues is then run on the single object to add category
        // and company names, creator and modifier names, and dates formatted as year-month-day.
        CrmProductEntity entity = crmProductService.getInfo(id);
        CrmProductInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductInfoVO.class);
        //自动关联的数据
        selectValues(vo);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id               主键
     * @param crmProductUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmProductUpForm crmProductUpForm) throws DataException {
        // The existing row is read only to check that it exists. The update itself is built fresh
        // from the form, stamped with the modify time and current user, and written under the path
        // id.
        UserInfo userInfo = userProvider.get();
        CrmProductEntity entity = crmProductService.getInfo(id);
        if (entity != null) {
            CrmProductEntity subentity = JsonUtil.getJsonToBean(crmProductUpForm, CrmProductEntity.class);
            subentity.setLastModifyTime(new Date());
            subentity.setLastModifyUserId(userInfo.getUserId());
            crmProductService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // The product is loaded before the relation check so that both conditions can be tested
        // together: no relation rows reference it, and it exists.
        CrmProductEntity entity = crmProductService.getInfo(id);
        // A product is only soft-deleted when no relation row references it and the product
        // exists. Otherwise the call returns a fail result.
        List<CrmProductRelationEntity> info = this.crmProductRelationService.list(Wrappers.<CrmProductRelationEntity>lambdaQuery().eq(CrmProductRelationEntity::getProductId, id));
        if (ObjectUtil.isEmpty(info) && !ObjectUtil.isEmpty(entity)) {
            // The row is kept and only flagged with deleteFlag 1, together with who deleted it and
            // when. Queries that filter on deleteFlag 0, such as the tree selector's, then skip
            // it.
            entity.setDeleteFlag(1);
            entity.setDeleteUserId(userProvider.get().getUserId());
            entity.setDeleteTime(DateUtil.getNowDate());
            crmProductService.updateById(entity);
            return ActionResult.success("删除成功");
        }
        return ActionResult.fail("删除失败");
    }

    private void selectValues(List<CrmProductInfoVO> outputVo) {
        // Null or empty input returns at once, so the category and organization services are never
        // called for an empty page.
        if (ObjectUtil.isEmpty(outputVo)) {
            return;
        }
        outputVo.stream().forEach(item -> {
            // One category lookup and one organization lookup happen per row. Rows whose category
            // is not found keep empty category and company names, and rows whose category's parent
            // is no organization (a sub-category) keep an empty company name.
            CrmProductCategoryEntity entity = this.crmProductCategoryService.getInfo(item.getCategoryId());
            if (Objects.nonNull(entity)) {
                item.setCategoryName(entity.getName());
                String parentId = entity.getParentId();
                OrganizeEntity info = this.organizeService.getInfo(parentId);
                if (Objects.nonNull(info)) {
                    // The company label combines full name and code, for example full name "Sales"
                    // with code "S01" gives "Sales(S01)".
                    item.setCompanyName(info.getFullName() + "(" + info.getEnCode() + ")");
                }
            }
        });
    }

    private void selectValues(CrmProductInfoVO outputVo) {
        // A null view object, for example from a lookup of an id that does not exist, returns
        // without any lookups.
        if (ObjectUtil.isEmpty(outputVo)) {
            return;
        }
        // A missing category leaves category and company names empty. Its parent id is read as an
        // organization id, as in create; a parent that is no organization leaves the company name empty.
        CrmProductCategoryEntity category = this.crmProductCategoryService.getInfo(outputVo.getCategoryId());
        if (Objects.nonNull(category)) {
            outputVo.setCategoryName(category.getName());
            String parentId = category.getParentId();
            OrganizeEntity info = this.organizeService.getInfo(parentId);
            if (Objects.nonNull(info)) {
                outputVo.setCompanyName(info.getFullName() +"(" + info.getEnCode() + ")");
            }
        }
        // Each of these four fields stays null when its source value is empty. The user names come
        // from baseDataUtil and the times are formatted as year-month-day.
        outputVo.setCreatorUserName(ObjectUtil.isEmpty(outputVo.getCreatorUserId()) ? null : baseDataUtil.userSelectValue(outputVo.getCreatorUserId()));
        outputVo.setCreatorTimeFormat(ObjectUtil.isEmpty(outputVo.getCreatorTime()) ? null : DateUtil.daFormatYmd(outputVo.getCreatorTime()));
        outputVo.setLastModifyUserName(ObjectUtil.isEmpty(outputVo.getLastModifyUserId()) ? null : baseDataUtil.userSelectValue(outputVo.getLastModifyUserId()));
        outputVo.setLastModifyTimeFormat(ObjectUtil.isEmpty(outputVo.getLastModifyTime()) ? null : DateUtil.daFormatYmd(outputVo.getLastModifyTime()));
    }

    /**
     * 获取分类产品树
     *
     * @param id    id或leave为0时获取公司列表
     * @param leave 传1获取公司下第一级分类,传2获取分类下产品
     * @return
     */
    @GetMapping("/getByCompanyAndCategory/{id}/Selector/{leave}")
    public ActionResult getByCompanyAndCategory(@PathVariable("id") String id, @PathVariable("leave") String leave, CrmProductPagination crmProductPagination) {
        // Guards the optional query-string filter object so that the steps below can always read
        // from it.
        if (null == crmProductPagination) {
            crmProductPagination = new CrmProductPagination();
        }
        // A comma-separated categoryIdListStr such as "c1,c2" replaces any categoryIdList with the
        // fixed-size list ["c1","c2"].
        if (StrUtil.isNotBlank(crmProductPagination.getCategoryIdListStr())) {
            crmProductPagination.setCategoryIdList(Arrays.asList(crmProductPagination.getCategoryIdListStr().split(",")));
        }
        //表示根目录
        if (StrUtil.equals(id, "0") || StrUtil.equals(leave, "0")) {
            List<OrganizeEntity> allCompanyList = this.organizeService.getAllCompanyList("");
            List<CrmCompanyCategoryProductVO> collect = allCompanyList.stream().map(org -> {
                // A company's display name comes from shortName in its propertyJson and falls back
                // to the entity's own shortName when that is blank.
                OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(org.getPropertyJson(), OrganizeCrModel.class);
                return new CrmCompanyCategoryProductVO(StrUtil.isBlank(jsonToBean.getShortName()) ? org.getShortName() : jsonToBean.getShortName(), org.getId(), org.getParentId(), false, "company", org.getDescription());
            }).collect(Collectors.toList());
            return ActionResult.success(collect);
        }
        //获取公司下第一层级分类
        else if (StrUtil.equals(leave, "1")) {
            QueryWrapper<CrmProductCategoryEntity> queryWrapper = new QueryWrapper<>();
            // Returns categories whose parent is this id, that are not deleted and are enabled,
            // and, when categoryIdList is given, whose own id is in that list.
            queryWrapper.lambda().in(CrmProductCategoryEntity::getParentId, CollectionUtil.list(false, id));
            queryWrapper.lambda().eq(CrmProductCategoryEntity::getDeleteFlag, 0);
            queryWrapper.lambda().eq(CrmProductCategoryEntity::getEnabledMark, 1);
            if (CollectionUtil.isNotEmpty(crmProductPagination.getCategoryIdList())) {
                queryWrapper.lambda().in(CrmProductCategoryEntity::getId, crmProductPagination.getCategoryIdList());
            }
            List<CrmProductCategoryEntity> infoByParentId = this.crmProductCategoryService.list(queryWrapper);
            List<CrmCompanyCategoryProductVO> collect = infoByParentId.stream()
                    .map(categoryEntity -> new CrmCompanyCategoryProductVO(categoryEntity.getName(), categoryEntity.getId(), categoryEntity.getParentId(), false, "category", categoryEntity.getDescription()))
                    .collect(Collectors.toList());
            return ActionResult.success(collect);
        }
        //获取分类下产品列表
        else if (StrUtil.equals(leave, "2")) {
            QueryWrapper<CrmProductEntity> queryWrapper = new QueryWrapper<>();
            // Both category conditions are ANDed together. With id "c1" and categoryIdList ["c2"],
            // no product can match, so the result is empty.
            queryWrapper.lambda().eq(CrmProductEntity::getCategoryId, id);
            queryWrapper.lambda().eq(CrmProductEntity::getDeleteFlag, 0);
            queryWrapper.lambda().eq(CrmProductEntity::getEnabledMark, 1);
            //传入分类时,只取这些分类下的产品
            if (CollectionUtil.isNotEmpty(crmProductPagination.getCategoryIdList())) {
                queryWrapper.lambda().in(CrmProductEntity::getCategoryId, crmProductPagination.getCategoryIdList());
            }
            List<CrmProductEntity> listByCategoryId = this.crmProductService.list(queryWrapper);
            List<CrmCompanyCategoryProductVO> collect = listByCategoryId.stream()
                    .map(productEntity -> new CrmCompanyCategoryProductVO(productEntity.getProductName(), productEntity.getId(), productEntity.getCategoryId(), true, "product", productEntity.getDescription()))
                    .collect(Collectors.toList());
            return ActionResult.success(collect);
        }
        //其他情况直接返回一个空列表
        else {
            // Any leave value other than "0", "1" or "2" gets a successful empty list rather than
            // an error.
            return ActionResult.success(CollectionUtil.list(false));
        }
    }

    /**
     * Resolves each product id to a triple [companyName, categoryName, productName], in the same
     * order as the input ids. Any level that cannot be resolved stays an empty string, and an
     * empty or missing id list produces an empty result.
     */
    @PostMapping("/getCompanyAndCategoryInfo")
    public ActionResult getCompanyAndCategoryInfo(@RequestBody CrmCompanyCategoryProductModel model) {

        List<List<String>> returnList = new LinkedList<>();
        List<CrmProductEntity> productList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(model.getIdsList())) {
            //根据产品id 找分类,根据分类,找上级组织 组成三级关系
            List<String> ids = model.getIdsList();
            if (CollectionUtil.isEmpty(ids)) {
                returnList.add(CollectionUtil.list(false));
                return ActionResult.success(returnList);
            }
            ids.stream().forEach(s -> {
                String companyId = "";
                String companyName = "";
                String categoryId = "";
                String categoryName = "";
                String productId = s;
                String productName = "";
                // Each id costs up to three lookups: product, category and organization. Each
                // lookup runs only if the previous one yielded a non-empty id.
                CrmProductEntity productEntity = this.crmProductService.getById(productId);
                if (ObjectUtil.isNotNull(productEntity)) {
                    productName = productEntity.getProductName();
                    categoryId = productEntity.getCategoryId();
                }
                if (StrUtil.isNotEmpty(categoryId)) {
                    CrmProductCategoryEntity categoryEntity = this.crmProductCategoryService.getById(categoryId);
                    if (ObjectUtil.isNotNull(categoryEntity)) {
                        categoryName = categoryEntity.getName();
                        companyId = categoryEntity.getParentId();
                    }
                }
                if (StrUtil.isNotEmpty(companyId)) {
                    OrganizeEntity organizeEntity = this.organizeService.getById(companyId);
                    if (ObjectUtil.isNotNull(organizeEntity)) {
                        OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(organizeEntity.getPropertyJson(), OrganizeCrModel.class);
                        // The same short-name rule as the tree selector applies: shortName from
                        // propertyJson first, otherwise the organization's shortName.
                        companyName = StrUtil.isNotEmpty(jsonToBean.getShortName()) ? jsonToBean.getShortName() : organizeEntity.getShortName();
                    }
                }
                List<String> list = CollectionUtil.list(false, companyName, categoryName, productName);
                returnList.add(list);
                if ("1".equals(model.getGetProductInfo())) {
                    // An empty placeholder entity keeps productList aligned index by index with
                    // returnList when a product id is not found.
                    productList.add(productEntity != null ? productEntity : new CrmProductEntity());
                }
            });
        }

        // 默认只获取显示值 ,可以获取详细的model
        if ("1".equals(model.getGetProductInfo())) {
            // With getProductInfo "1", the caller gets a map holding the triples under "list" and
            // the matching entities under "productList". Any other value returns only the triples.
            HashMap<String, List> returnMap = new HashMap<>();
            returnMap.put("list", returnList);
            returnMap.put("productList", productList);
            return ActionResult.success(returnMap);
        }
        return ActionResult.success(returnList);
    }

    /**
     * 启用
     *
     * @param id 主键
     * @return
     */
    @PutMapping("/enable/{id}")
    @DSTransactional
    public ActionResult enable(@PathVariable("id") String id) throws DataException {
        // Sets enabledMark to 1 on the loaded row and writes it back with updateById. An unknown
        // id returns 产品不存在 instead.
        CrmProductEntity entity = crmProductService.getInfo(id);
        if (null != entity) {
            entity.setEnabledMark(1);
            crmProductService.updateById(entity);
            return ActionResult.success("启用成功");
        }
        return ActionResult.fail("产品不存在");
    }

    /**
     * 禁用
     *
     * @param id 主键
     * @return
     */
    @PutMapping("/disabled/{id}")
    @DSTransactional
    public ActionResult disabled(@PathVariable("id") String id) throws DataException {
        // Setting enabledMark to 0 removes the product from the tree selector's product level,
        // because that query requires enabledMark 1.
        CrmProductEntity entity = crmProductService.getInfo(id);
        if (null != entity) {
            entity.setEnabledMark(0);
            crmProductService.updateById(entity);
            return ActionResult.success("禁用成功");
        }
        return ActionResult.fail("产品不存在");
    }

}
