/*
 * Serves REST endpoints for product price records: paged listing, creation, plain and enriched
 * single-record lookup, update, delete, a template link and Excel export. The /getList endpoint
 * and the export both pass entities through appendVoList. It copies each entity into a list view
 * object through JSON and fills in readable names for company, hospital level, channel type,
 * product, category and the unlimited-use flag. Export runs a filter check, a query through
 * getTypeList, enrichment and conversion to date-formatted maps, then hands off to
 * creatModelExcel. That method builds the workbook from the chosen keys, writes it under the
 * temporary path, uploads it and returns a download link. Create, update and delete are annotated
 * @DSTransactional.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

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
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductPriceEntity;
import com.zenrelix.crm.model.crmproductprice.CrmProductPriceCrForm;
import com.zenrelix.crm.model.crmproductprice.CrmProductPriceInfoVO;
import com.zenrelix.crm.model.crmproductprice.CrmProductPriceListVO;
import com.zenrelix.crm.model.crmproductprice.CrmProductPricePagination;
import com.zenrelix.crm.model.crmproductprice.CrmProductPricePaginationExportModel;
import com.zenrelix.crm.model.crmproductprice.CrmProductPriceUpForm;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductPriceService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.service.OrganizeService;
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
 * @描述: 中间商产品价格库
 */

@Slf4j
@RestController
@RequestMapping("/api/product/CrmProductPrice")
@Api(tags = "公司产品价格库", value = "product")
public class CrmProductPriceController {

    /**
     * Turns dictionary codes into display names; this class uses it with the
     * "CustomerGradeProduct" dictionary for hospital level and the "channelType" dictionary for
     * channel type.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the storage type that the export uses to write and
     * upload the workbook.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Supplies the current user: create uses the user's organize id as the default company, and
     * download links embed the user id.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmProductPriceService crmProductPriceService;
    /**
     * Used only to look up a product by id and show its productName.
     */
    @Autowired
    private CrmProductService crmProductService;

    /**
     * Used to show category names, and in create to take the company from the category's parentId.
     */
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    /**
     * Gives the company short name shown in list rows.
     */
    @Autowired
    private OrganizeService organizeService;

    /**
     * 获取列表
     *
     * @return
     * @throws IOException
     */
    @PostMapping("/getListByProductPrice")
    public ActionResult getListByProductPrice(@RequestBody CrmProductPricePagination crmProductPricePagination) throws IOException {
        // The rows are returned exactly as the service builds them, with none of the name
        // enrichment that /getList applies.
        List listVO = crmProductPriceService.getListByProductPrice(crmProductPricePagination);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The same pagination object was passed to the service before this conversion, so any
        // values the service wrote into it are echoed back in the response.
        PaginationVO page = JsonUtil.getJsonToBean(crmProductPricePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 获取列表
     *
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmProductPricePagination crmProductPricePagination) throws IOException {
        List<CrmProductPriceEntity> list = crmProductPriceService.getList(crmProductPricePagination);
        // Fills in display names for each row; the false flag marks a screen listing rather than
        // an export.
        List<CrmProductPriceListVO> listVO = appendVoList(list, false);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmProductPricePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Runs per-row lookups, so a page of N rows can issue up to N company, N product and N
     * category single-record queries, plus two dictionary lookups per row. The dictionary lookups
     * run even when the code is null.
     */
    private List<CrmProductPriceListVO> appendVoList(List<CrmProductPriceEntity> list, boolean isExport) {
        List<CrmProductPriceListVO> listVO = JsonUtil.getJsonToList(list, CrmProductPriceListVO.class);
        for (CrmProductPriceListVO crmProductPriceVO : listVO) {
            // The company is looked up only when an id is present, and its short name, not its
            // full name, is what is shown.
            if (StringUtils.isNotEmpty(crmProductPriceVO.getCompanyId())) {
                crmProductPriceVO.setCompanyName(organizeService.getInfo(crmProductPriceVO.getCompanyId()).getShortName());
            }
            crmProductPriceVO.setHospitalLevelName(baseDataUtil.getDictName(crmProductPriceVO.getHospitalLevel(), "CustomerGradeProduct"));
            crmProductPriceVO.setChannelTypeName(baseDataUtil.getDictName(crmProductPriceVO.getChannelType(), "channelType"));
            if (!StrUtil.isBlank(crmProductPriceVO.getProductId())) {
                CrmProductEntity crmProductEntity = crmProductService.getInfo(crmProductPriceVO.getProductId());
                // A product id with no matching product yields an empty name rather than leaving
                // the field null.
                crmProductPriceVO.setProductName(ObjectUtil.isEmpty(crmProductEntity) ? "" : crmProductEntity.getProductName());
            }
            if (!StrUtil.isBlank(crmProductPriceVO.getCategoryId())) {
                CrmProductCategoryEntity categoryEntity = crmProductCategoryService.getInfo(crmProductPriceVO.getCategoryId());
                // The category name follows the same rule: an unmatched category id yields an
                // empty string.
                crmProductPriceVO.setCategoryName(ObjectUtil.isEmpty(categoryEntity) ? "" : categoryEntity.getName());
            }
            // Only the exact string "1" gives 是; null, "0" or any other value gives 否.
            crmProductPriceVO.setIsUnLimitUseName("1".equals(crmProductPriceVO.getIsUnLimitUse()) ? "是" : "否");
        }
        return listVO;
    }


    /**
     * 添加公司产品价格库
     *
     * @param crmProductPriceCrForm 实体对象
     * @return
     */
    @PostMapping()
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmProductPriceCrForm crmProductPriceCrForm) throws DataException {
        // The key is always generated here, and setId runs after the form is copied, so any id
        // sent in the form is overwritten.
        String mainId = RandomUtil.uuId();//本表主键
        CrmProductPriceEntity entity = JsonUtil.getJsonToBean(crmProductPriceCrForm, CrmProductPriceEntity.class);
        entity.setId(mainId);
        // New records always start with enabledMark 0, whatever the form sends.
        entity.setEnabledMark(0);

        //如果录入了产品分类
        if (StringUtils.isNotEmpty(entity.getCategoryId())) {
            CrmProductCategoryEntity categoryEntity = crmProductCategoryService.getInfo(entity.getCategoryId());
            //如果分类存在,产品价格库填充公司为分类的公司
            if (null != categoryEntity) {
                entity.setCompanyId(categoryEntity.getParentId());
            }
        }
        //如果未录入所属公司
        if (StringUtils.isEmpty(entity.getCompanyId())) {
            //则根据用户信息填充录入当前登录用户的所属公司
            entity.setCompanyId(userProvider.get().getOrganizeId());
        }

        crmProductPriceService.save(entity);
        return ActionResult.success("创建成功");
    }

    @ApiOperation(value = "模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The link is built from the user id, a fixed file name and "Temporary", joined by '#'. If
        // building it throws, the error is logged and success is still returned with whatever
        // fields were already set.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();

        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }

        return ActionResult.success(vo);

    }

    @ApiOperation(value = "导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmProductPricePaginationExportModel crmProductPricePaginationExportModel) throws IOException {
        // An empty selectKey is rejected before any query runs, so every export names at least one
        // requested field.
        if (StringUtils.isEmpty(crmProductPricePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        CrmProductPricePagination crmProductPricePagination = JsonUtil.getJsonToBean(crmProductPricePaginationExportModel, CrmProductPricePagination.class);
        // dataType is passed to getTypeList to choose which rows are exported, and the export
        // model's filter fields are carried over into the pagination object.
        List<CrmProductPriceEntity> list = crmProductPriceService.getTypeList(crmProductPricePagination, crmProductPricePaginationExportModel.getDataType());
        // The rows receive the same name enrichment as /getList, so the export can use the *Name
        // columns.
        List<CrmProductPriceListVO> listVO = appendVoList(list, true);

        // Serialising with this pattern turns date fields into "yyyy-MM-dd HH:mm:ss" strings, and
        // reparsing yields maps keyed by field name, the same keys the export columns read.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // For example, "productName,agentPrice" becomes two keys and therefore two columns, in
        // that order.
        String[] keys = !StringUtils.isEmpty(crmProductPricePaginationExportModel.getSelectKey()) ? crmProductPricePaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own exceptions and returns a view with no url, so an empty
        // url is the only sign that writing or uploading failed.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }

        return ActionResult.success(vo);
    }

    /**
     * Each key adds one column in the order given; unrecognised keys are skipped and repeated keys
     * add repeated columns. For example, "agentPrice,foo,productName" gives the columns 渠道价格(元)
     * and 产品名称.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();

        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "productName"://产品名称
                        entitys.add(new ExcelExportEntity("产品名称", "productName"));
                        break;
                    case "categoryName"://产品分类
                        entitys.add(new ExcelExportEntity("产品分类", "categoryName"));
                        break;
                    case "hospitalLevelName"://医院等级
                        entitys.add(new ExcelExportEntity("医院等级", "hospitalLevelName"));
                        break;
                    case "channelTypeName"://渠道类型
                        entitys.add(new ExcelExportEntity("渠道类型", "channelTypeName"));
                        break;
                    case "suggestPriceScope"://建议价格范围
                        entitys.add(new ExcelExportEntity("建议价格范围", "suggestPriceScope"));
                        break;
                    case "oneAgentPrice"://一级代理价
                        entitys.add(new ExcelExportEntity("一级代理价(元)", "oneAgentPrice"));
                        break;
                    case "agentPrice"://渠道价格
                        entitys.add(new ExcelExportEntity("渠道价格(元)", "agentPrice"));
                        break;
                    case "ceilingPrice"://最高价格
                        entitys.add(new ExcelExportEntity("最高价格(元)", "ceilingPrice"));
                        break;
                    case "floorPrice"://最低价格
                        entitys.add(new ExcelExportEntity("最低价格(元)", "floorPrice"));
                        break;
                    case "standardPrice"://标准价格
                        entitys.add(new ExcelExportEntity("标准价格(元)", "standardPrice"));
                        break;
                    case "enabledMark"://状态
                        entitys.add(new ExcelExportEntity("状态", "enabledMark"));
                        break;
                    case "description"://备注
                        entitys.add(new ExcelExportEntity("备注", "description"));
                        break;
                    case "isUnLimitUseName"://是否无期限生效
                        entitys.add(new ExcelExportEntity("是否无期限生效", "isUnLimitUseName"));
                        break;
                    case "activeStartTime"://生效开始日期
                        entitys.add(new ExcelExportEntity("生效开始日期", "activeStartTime"));
                        break;
                    case "activeEndTime"://生效结束日期
                        entitys.add(new ExcelExportEntity("生效结束日期", "activeEndTime"));
                        break;
                }
            }
        }

        // The title is empty and the sheet is named 中间商价格库; the XSSF type produces the .xlsx
        // format that the file name uses.
        ExportParams exportParams = new ExportParams("", "中间商价格库");
        exportParams.setType(ExcelType.XSSF);

        try {
            // If no key matched any column, this workbook with one blank sheet is what gets written
            // and uploaded.
            Workbook wb = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    // The library builds the sheet from the column definitions and the map rows,
                    // and each column reads the map value under its key.
                    wb = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    wb.createSheet("中间商价格库");
                }

                // The name joins the prefix, today's date as yyyyMMdd, an underscore, a random
                // uuid and ".xlsx", so repeated exports on the same day do not share a name.
                String name = "中间商价格库" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is escaped before the file is opened, and the upload runs only after
                // wb.write returns, inside the stream's scope.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    wb.write(output);
                    UploadUtil.uploadFile(this.configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The link uses the same user-id#name#Temporary form as the template download,
                    // so it points at the uploaded temporary file.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // The workbook is closed whether writing or uploading succeeded or threw.
                wb.close();
            }
        } catch (Exception e) {
            // Any failure here is logged and the view comes back with no name or url, which Export
            // turns into 导出失败.
            log.error("信息导出Excel错误:{}", e);
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmProductPriceInfoVO> info(@PathVariable("id") String id) {
        // Returns the stored fields only; none of the display names are filled here, unlike
        // /detail.
        CrmProductPriceEntity entity = crmProductPriceService.getInfo(id);
        CrmProductPriceInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductPriceInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<CrmProductPriceInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmProductPriceEntity entity = crmProductPriceService.getInfo(id);
        CrmProductPriceInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductPriceInfoVO.class);
        // Applies the same enrichment as appendVoList except for the company name, which this view
        // does not fill.
        vo.setHospitalLevelName(baseDataUtil.getDictName(vo.getHospitalLevel(), "CustomerGradeProduct"));
        vo.setChannelTypeName(baseDataUtil.getDictName(vo.getChannelType(), "channelType"));
        if (!StrUtil.isBlank(vo.getProductId())) {
            CrmProductEntity crmProductEntity = crmProductService.getInfo(vo.getProductId());
            vo.setProductName(ObjectUtil.isEmpty(crmProductEntity) ? "" : crmProductEntity.getProductName());
        }
        if (!StrUtil.isBlank(vo.getCategoryId())) {
            CrmProductCategoryEntity categoryEntity = crmProductCategoryService.getInfo(vo.getCategoryId());
            vo.setCategoryName(ObjectUtil.isEmpty(categoryEntity) ? "" : categoryEntity.getName());
        }
        // As in the list view, only the string "1" maps to 是.
        vo.setIsUnLimitUseName("1".equals(vo.getIsUnLimitUse()) ? "是" : "否");
        return ActionResult.success(vo);
    }

    /**
     * 更新公司产品价格库
     *
     * @param id                    主键
     * @param crmProductPriceUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmProductPriceUpForm crmProductPriceUpForm) throws DataException {
        userProvider.get();
        // The record must exist before any write, otherwise the caller gets 更新失败 and nothing
        // changes.
        CrmProductPriceEntity entity = crmProductPriceService.getInfo(id);
        if (entity != null) {
            CrmProductPriceEntity subentity = JsonUtil.getJsonToBean(crmProductPriceUpForm, CrmProductPriceEntity.class);
            // The path id, not any id carried in the form, is what is passed to the service as the
            // target.
            crmProductPriceService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除公司产品价格库
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing record is not an error: the delete is skipped and 删除成功 is still returned, so
        // repeating a delete gives the same answer.
        CrmProductPriceEntity entity = crmProductPriceService.getInfo(id);
        if (entity != null) {
            crmProductPriceService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


}
