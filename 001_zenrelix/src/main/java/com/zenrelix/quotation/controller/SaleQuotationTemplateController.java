/*
 * REST endpoints for quotation templates and their modules: paged listing, create, detail, update,
 * soft delete, pause/enable and an Excel export of the template list. Listing and export share one
 * path: service entities are converted to list VOs through JSON, and appendVo then fills in
 * display names. Detail views use appendModuleList to split a template's modules into soft and
 * hard lists. Delete, pause and enable first update the template row, then copy the same flag onto
 * every module row with that template id, all inside one @DSTransactional method. Export turns the
 * chosen keys into columns, writes an .xlsx to the temporary path, uploads it and returns its
 * download URL.
 */
package com.zenrelix.quotation.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.quotation.constant.TemplateEnableMarkEnum;
import com.zenrelix.quotation.entity.SaleQuotationTemplateEntity;
import com.zenrelix.quotation.entity.SaleQuotationTemplateModuleEntity;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplateCrForm;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplateInfoVO;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplateListVO;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplatePagination;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplatePaginationExportModel;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplateUpForm;
import com.zenrelix.quotation.model.salequotationtemplatemodule.SaleQuotationTemplateModuleModel;
import com.zenrelix.quotation.model.salequotationtemplatemodule.SaleQuotationTemplateModulePagination;
import com.zenrelix.quotation.service.SaleQuotationTemplateModuleService;
import com.zenrelix.quotation.service.SaleQuotationTemplateService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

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
 *
 * 报价模版
 *
 */
@Slf4j
@RestController
@Api(tags = "报价模板", value = "quotation")
@RequestMapping("/api/quotation/SaleQuotationTemplate")
public class SaleQuotationTemplateController {

    /**
     * Resolves dictionary codes to display names and user ids to user display values for every VO
     * built here.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the file storage type used when writing and
     * uploading export files.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, used for the delete audit fields and for building the export
     * download URL.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private SaleQuotationTemplateService saleQuotationTemplateService;
    @Autowired
    private SaleQuotationTemplateModuleService saleQuotationTemplateModuleService;
    @Autowired
    private CrmProductService crmProductService;
    /**
     * Looked up once per row that has a product category id, to fill productCategoryName.
     */
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    /**
     * Used only in appendVo, to turn a companyId into the organization's short name.
     */
    @Autowired
    private OrganizeService organizeService;

    /**
     * 报价系统-报价模板列表(分页)
     *
     * @param saleQuotationTemplatePagination 模型
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SaleQuotationTemplatePagination saleQuotationTemplatePagination) throws IOException {
        // 控制器获取list 报价模板实体列表
        List<SaleQuotationTemplateEntity> list = saleQuotationTemplateService.getList(saleQuotationTemplatePagination);
        //数据类型转换
        List<SaleQuotationTemplateListVO> listVO = JsonUtil.getJsonToList(list, SaleQuotationTemplateListVO.class);

        // Enrichment runs after conversion because the name fields exist only on the VO; each row
        // can cost one category query and one organization query.
        appendVo(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Paging data is copied from the same request object that was passed to getList, so it is
        // built after that call has run.
        PaginationVO page = JsonUtil.getJsonToBean(saleQuotationTemplatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 报价系统-新增报价模版
     *
     * @param saleQuotationTemplateCrForm 新增表单
     * @return
     * @throws DataException
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid SaleQuotationTemplateCrForm saleQuotationTemplateCrForm) throws DataException {
        // @Valid rejects a malformed form before this line runs; the service call sits inside the
        // @DSTransactional boundary, so an exception from it rolls back its writes.
        saleQuotationTemplateService.create(saleQuotationTemplateCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 报价系统-报价模版详情
     *
     * @param id 模版id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<SaleQuotationTemplateInfoVO> info(@PathVariable("id") String id) {
        SaleQuotationTemplateEntity entity = saleQuotationTemplateService.getInfo(id);
        // An unknown id returns a failure right away, so none of the lookups below run.
        if (entity == null) {
            return ActionResult.fail("模板不存在");
        }
        SaleQuotationTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, SaleQuotationTemplateInfoVO.class);
        // A blank category id skips the query; if the category no longer exists,
        // productCategoryName stays null rather than failing the request.
        if (StringUtils.isNotBlank(vo.getProductCategoryId())) {
            CrmProductCategoryEntity productCategory = crmProductCategoryService.getInfo(vo.getProductCategoryId());
            if (null != productCategory) {
                vo.setProductCategoryName(productCategory.getName());
            }
        }

        // The hospital level code is translated through the "CustomerGrade" dictionary, the same
        // one used by the list and module endpoints.
        vo.setHospitalLevelName(baseDataUtil.getDictName(vo.getHospitalLevel(), "CustomerGrade"));

        // Modules are added last, after the template's own fields are filled in.
        appendModuleList(vo);

        return ActionResult.success(vo);
    }

    /**
     * 报价系统-报价模版详情
     *
     * @param id 模版id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<SaleQuotationTemplateInfoVO> detailInfo(@PathVariable("id") String id) {
        // Runs the same steps as info, under the /detail/{id} path.
        SaleQuotationTemplateEntity entity = saleQuotationTemplateService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("模板不存在");
        }
        SaleQuotationTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, SaleQuotationTemplateInfoVO.class);
        if (StringUtils.isNotBlank(vo.getProductCategoryId())) {
            CrmProductCategoryEntity productCategory = crmProductCategoryService.getInfo(vo.getProductCategoryId());
            if (null != productCategory) {
                vo.setProductCategoryName(productCategory.getName());
            }
        }

        vo.setHospitalLevelName(baseDataUtil.getDictName(vo.getHospitalLevel(), "CustomerGrade"));

        appendModuleList(vo);

        return ActionResult.success(vo);
    }

    /**
     * Loads all modules of the template, converts each to a model with unit and type names from
     * the "quotationModuleUnit" and "quotationModuleType" dictionaries, and sorts it by
     * moduleCategory. Only the exact values "soft" and "hard" are kept; any other value, including
     * null, puts the module in neither list. For example, modules with categories soft, hard and
     * null give one soft entry, one hard entry and drop the third. Both lists are always set, and
     * they are empty when the template has no modules.
     */
    private void appendModuleList(SaleQuotationTemplateInfoVO vo) {
        //加载模块信息
        List<SaleQuotationTemplateModuleEntity> SaleQuotationTemplateModuleList = this.saleQuotationTemplateService.getSaleQuotationTemplateModuleList(vo.getId());
        List<SaleQuotationTemplateModuleModel> softModuleList = new ArrayList<>();
        List<SaleQuotationTemplateModuleModel> hardModuleList = new ArrayList<>();
        SaleQuotationTemplateModuleModel templateModuleModel = null;
        for (SaleQuotationTemplateModuleEntity salequotationtemplatemoduleEntity : SaleQuotationTemplateModuleList) {
            templateModuleModel = JsonUtil.getJsonToBean(salequotationtemplatemoduleEntity, SaleQuotationTemplateModuleModel.class);
            templateModuleModel.setUnitName(baseDataUtil.getDictName(templateModuleModel.getUnit(), "quotationModuleUnit"));
            templateModuleModel.setTypeName(baseDataUtil.getDictName(templateModuleModel.getType(), "quotationModuleType"));
            // The literal comes first in equals, so a null moduleCategory is simply not matched
            // and does not throw.
            if ("soft".equals(salequotationtemplatemoduleEntity.getModuleCategory())) {
                softModuleList.add(templateModuleModel);
            } else if ("hard".equals(salequotationtemplatemoduleEntity.getModuleCategory())) {
                hardModuleList.add(templateModuleModel);
            }
        }
        vo.setSoftModuleList(softModuleList);
        vo.setHardModuleList(hardModuleList);
    }

    /**
     * 报价系统-编辑报价模版
     *
     * @param id                          主键
     * @param saleQuotationTemplateUpForm 编辑表单
     * @return
     * @throws DataException
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid SaleQuotationTemplateUpForm saleQuotationTemplateUpForm) throws DataException {
        // All update logic, including any handling of modules, lives in the service; this method
        // only adds the transaction and the success message.
        saleQuotationTemplateService.update(id, saleQuotationTemplateUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 报价系统-删除报价模版
     *
     * @param id 模版id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    @RepeatSubmit
    public ActionResult delete(@PathVariable("id") String id) {
        SaleQuotationTemplateEntity entity = saleQuotationTemplateService.getInfo(id);
        // When no template matches, nothing is written and the call still reports success.
        if (entity != null) {
            //修改报价模板状态为已删除
            entity.setDeleteFlag(1);
            entity.setDeleteUserId(userProvider.get().getUserId());
            entity.setDeleteTime(DateUtil.getNowDate());
            saleQuotationTemplateService.updateById(entity);

            //修改报价模块信息
            UpdateWrapper<SaleQuotationTemplateModuleEntity> updateWrapper = new UpdateWrapper<>();
            updateWrapper.lambda().eq(SaleQuotationTemplateModuleEntity::getTemplateId, id);
            // The value is read back from the entity, so modules always get what was just set on
            // the template (1 here).
            updateWrapper.lambda().set(SaleQuotationTemplateModuleEntity::getDeleteFlag, entity.getDeleteFlag());
            saleQuotationTemplateModuleService.update(updateWrapper);
        }

        return ActionResult.success("删除成功");
    }

    /**
     * 报价系统-暂停报价模版
     *
     * @param id 模版id
     * @return
     * @throws DataException
     */
    @PutMapping("/pause/{id}")
    @DSTransactional
    public ActionResult pause(@PathVariable("id") String id) throws DataException {
        SaleQuotationTemplateEntity entity = saleQuotationTemplateService.getInfo(id);
        if (null != entity) {
            // The template's enabledMark becomes the PAUSE value from TemplateEnableMarkEnum; the
            // modules below are given that same value, so they mirror the template's state.
            entity.setEnabledMark(TemplateEnableMarkEnum.PAUSE.getEnableMark());
            saleQuotationTemplateService.updateById(entity);
            //修改报价模块信息
            UpdateWrapper<SaleQuotationTemplateModuleEntity> updateWrapper = new UpdateWrapper<>();
            // The filter matches by templateId only, so modules are updated whatever their current
            // state.
            updateWrapper.lambda().eq(SaleQuotationTemplateModuleEntity::getTemplateId, id);
            updateWrapper.lambda().set(SaleQuotationTemplateModuleEntity::getEnabledMark, entity.getEnabledMark());
            saleQuotationTemplateModuleService.update(updateWrapper);
            return ActionResult.success("暂停成功");
        } else {
            // Unlike delete, a missing template is reported as a failure here.
            return ActionResult.fail("模板不存在");
        }
    }

    /**
     * 报价系统-启用报价模版
     *
     * @param id 模板id
     * @return
     * @throws DataException
     */
    @PutMapping("/enable/{id}")
    @DSTransactional
    public ActionResult enable(@PathVariable("id") String id) throws DataException {
        SaleQuotationTemplateEntity entity = saleQuotationTemplateService.getInfo(id);
        if (null != entity) {
            // Mirror of pause: sets the ENABLE value on the template, then pushes it to all of its
            // modules in the same transaction.
            entity.setEnabledMark(TemplateEnableMarkEnum.ENABLE.getEnableMark());
            saleQuotationTemplateService.updateById(entity);

            //修改报价模块信息
            UpdateWrapper<SaleQuotationTemplateModuleEntity> updateWrapper = new UpdateWrapper<>();
            updateWrapper.lambda().eq(SaleQuotationTemplateModuleEntity::getTemplateId, id);
            updateWrapper.lambda().set(SaleQuotationTemplateModuleEntity::getEnabledMark, entity.getEnabledMark());
            saleQuotationTemplateModuleService.update(updateWrapper);
            return ActionResult.success("启用成功");
        } else {
            return ActionResult.fail("模板不存在");
        }
    }

    /**
     * 报价系统-报价模版模块列表-module
     *
     * @param modulePagination 模块分页模型
     * @return
     * @throws IOException
     */
    @PostMapping("/getModuleList")
    public ActionResult getModuleList(@RequestBody SaleQuotationTemplateModulePagination modulePagination) throws IOException {
        // 控制器获取list 模块实体列表
        List<SaleQuotationTemplateModuleEntity> list = saleQuotationTemplateService.getModulelist(modulePagination);
        //数据类型转换
        List<SaleQuotationTemplateModuleModel> listVO = JsonUtil.getJsonToList(list, SaleQuotationTemplateModuleModel.class);
        // Both holders are reused across iterations; each is reassigned only when its id is
        // non-empty, and its result is used in that same iteration.
        CrmProductCategoryEntity productCategory = null;
        SaleQuotationTemplateEntity saleQuotationTemplateEntity = null;
        for (SaleQuotationTemplateModuleModel vo : listVO) {
            // StrUtil.isNotEmpty treats only null and "" as missing, so a whitespace-only id still
            // triggers a lookup.
            if (StrUtil.isNotEmpty(vo.getProductCategoryId())) {
                productCategory = crmProductCategoryService.getInfo(vo.getProductCategoryId());
                if (null != productCategory) {
                    vo.setProductCategoryName(productCategory.getName());
                }
            }
            // Each row costs its own template query, so the parent template name is looked up once
            // for every module on the page.
            if (StrUtil.isNotEmpty(vo.getTemplateId())) {
                saleQuotationTemplateEntity = saleQuotationTemplateService.getInfo(vo.getTemplateId());
                if (null != saleQuotationTemplateEntity) {
                    vo.setTemplateName(saleQuotationTemplateEntity.getTemplateName());
                }
            }
            vo.setUnitName(baseDataUtil.getDictName(vo.getUnit(), "quotationModuleUnit"));
            vo.setTypeName(baseDataUtil.getDictName(vo.getType(), "quotationModuleType"));
            // Modules carry their own hospital level, mapped through the same "CustomerGrade"
            // dictionary as templates.
            vo.setHospitalLevelName(baseDataUtil.getDictName(vo.getHospitalLevel(), "CustomerGrade"));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(modulePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 报价系统-报价模版-导出Excel
     * <p>
     *
     * @param saleQuotationTemplatePaginationExportModel 报价模板列表导出参数
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(SaleQuotationTemplatePaginationExportModel saleQuotationTemplatePaginationExportModel) throws IOException {
        // No selected keys means no columns, so the request is refused before any query runs.
        if (StringUtils.isEmpty(saleQuotationTemplatePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is converted through JSON, so only properties whose names match
        // SaleQuotationTemplatePagination carry over as filters.
        SaleQuotationTemplatePagination saleQuotationTemplatePagination = JsonUtil.getJsonToBean(saleQuotationTemplatePaginationExportModel, SaleQuotationTemplatePagination.class);
        // 控制器获取list 获取实体列表
        List<SaleQuotationTemplateEntity> list = saleQuotationTemplateService.getTypeList(saleQuotationTemplatePagination, saleQuotationTemplatePaginationExportModel.getDataType());
        //数据类型转换
        List<SaleQuotationTemplateListVO> listVO = JsonUtil.getJsonToList(list, SaleQuotationTemplateListVO.class);
        appendVo(listVO);
        // Rows are serialized with the yyyy-MM-dd HH:mm:ss date format and parsed back into maps,
        // so dates reach the sheet as formatted strings and map keys are the VO property names
        // that creatModelExcel expects.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // The keys are split on commas, e.g. "templateName,creatorTime" becomes two keys and two
        // columns in that order.
        String[] keys = !StringUtils.isEmpty(saleQuotationTemplatePaginationExportModel.getSelectKey()) ? saleQuotationTemplatePaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = this.userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own errors and returns a VO without a URL, so a null URL
        // here is the only failure signal.
        if (vo.getUrl() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Fills display fields on each row in place: category name, hospital level name, creator
     * display value, company short name and the state name from the "quotationTemplateState"
     * dictionary.
     */
    private void appendVo(List<SaleQuotationTemplateListVO> listVO) {
        CrmProductCategoryEntity productCategory = null;
        for (SaleQuotationTemplateListVO vo : listVO) {
            if (StringUtils.isNotBlank(vo.getProductCategoryId())) {
                productCategory = crmProductCategoryService.getInfo(vo.getProductCategoryId());
                if (null != productCategory) {
                    vo.setProductCategoryName(productCategory.getName());
                }
            }
            vo.setHospitalLevelName(baseDataUtil.getDictName(vo.getHospitalLevel(), "CustomerGrade"));
            vo.setCreatorUserName(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
            if (StringUtils.isNotEmpty(vo.getCompanyId())) {
                // Optional keeps a missing organization from throwing, so companyName becomes null
                // instead.
                vo.setCompanyName(Optional.ofNullable(organizeService.getInfo(vo.getCompanyId())).map(o -> o.getShortName()).orElse(null));
            }
            vo.setEnabledMarkName(baseDataUtil.getDictName(vo.getEnabledMark(), "quotationTemplateState"));
        }
    }

    /**
     * Each recognized key adds one column with a Chinese header, bound to the map key of the same
     * name; unknown keys are ignored, column order follows the key order, and a repeated key gives
     * a repeated column. Columns with no setWidth call keep the library's default width. The file
     * is written to the temporary directory, uploaded, and its name and URL are set on the
     * returned VO.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        ExcelExportEntity entity = null;
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "templateName":
                        entity = new ExcelExportEntity("模版名称", "templateName");
                        entity.setWidth(30);
                        entitys.add(entity);
                        break;
                    case "productName":
                        entity = new ExcelExportEntity("产品", "productName");
                        entity.setWidth(30);
                        entitys.add(entity);
                        break;
                    case "productCategoryName":
                        entity = new ExcelExportEntity("产品大类", "productCategoryName");
                        entity.setWidth(30);
                        entitys.add(entity);
                        break;
                    case "hospitalLevelName":
                        entity = new ExcelExportEntity("医院等级", "hospitalLevelName");
                        entity.setWidth(30);
                        entitys.add(entity);
                        break;
                    case "usingCompanyName":
                        entity = new ExcelExportEntity("报价使用公司", "usingCompanyName");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "enabledMarkName":
                        entity = new ExcelExportEntity("状态", "enabledMarkName");
                        entitys.add(entity);
                        break;
                    case "creatorTime":
                        entity = new ExcelExportEntity("创建时间", "creatorTime");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "creatorUserName":
                        entity = new ExcelExportEntity("创建人", "creatorUserName");
                        entitys.add(entity);
                        break;
                    case "activeStartTime":
                        entity = new ExcelExportEntity("生效开始时间", "activeStartTime");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "activeEndTime":
                        entity = new ExcelExportEntity("生效结束时间", "activeEndTime");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "totalAmount":
                        entity = new ExcelExportEntity("最低价格总计（元）", "totalAmount");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "channelTotalAmount":
                        entity = new ExcelExportEntity("渠道价格总计（元）", "channelTotalAmount");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                }
            }
        }
        // A null title means the sheet has no title row; XSSF gives the .xlsx format that matches
        // the file extension below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This empty workbook is kept only when no key matched; otherwise it is replaced by
            // the one ExcelExportUtil builds from the columns and rows.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    // With no columns, one empty sheet is added so the written file is still a
                    // valid workbook.
                    workbook.createSheet("表单信息");
                }
                // The file name joins a fixed prefix, the current date as yyyyMMdd and a random
                // id, so exports made at the same time get different names.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // The file is written locally first, then uploaded under the "temporary"
                    // folder using the configured storage type.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The URL is built from the user id, the file name and the Temporary marker
                    // joined with '#'.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // The finally block closes the workbook whether or not writing or uploading
                // failed.
                workbook.close();
            }
        } catch (Exception e) {
            // Any error is only logged; the VO is returned without a URL, which Export turns into
            // a failure response.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }
}
