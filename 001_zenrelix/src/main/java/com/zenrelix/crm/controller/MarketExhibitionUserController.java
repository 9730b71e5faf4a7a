/*
 * Serves REST endpoints under /api/crm/MarketExhibitionUser for exhibition attendee records. Paged
 * list, create, read, update and delete all delegate to MarketExhibitionUserService. Two endpoints
 * return download links instead of data: TemplateDownload builds a link for a fixed template file
 * name, and Export queries rows, flattens them into maps and hands them to creatModelExcel.
 * creatModelExcel turns the requested keys into columns, writes and uploads an XLSX file, and sets
 * the DownloadVO URL only when every step succeeds. Export reads a null URL as failure, so both
 * methods depend on that convention.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.crm.entity.MarketExhibitionUserEntity;
import com.zenrelix.crm.model.marketexhibitionuser.MarketExhibitionUserCrForm;
import com.zenrelix.crm.model.marketexhibitionuser.MarketExhibitionUserInfoVO;
import com.zenrelix.crm.model.marketexhibitionuser.MarketExhibitionUserListVO;
import com.zenrelix.crm.model.marketexhibitionuser.MarketExhibitionUserPagination;
import com.zenrelix.crm.model.marketexhibitionuser.MarketExhibitionUserPaginationExportModel;
import com.zenrelix.crm.model.marketexhibitionuser.MarketExhibitionUserUpForm;
import com.zenrelix.crm.service.MarketExhibitionService;
import com.zenrelix.crm.service.MarketExhibitionUserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.utils.DateUtil;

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
 * 市场展会人员信息表
 */
@Api(tags = "展会用户人员", value = "crm")
@RestController
@RequestMapping("/api/crm/MarketExhibitionUser")
public class MarketExhibitionUserController {

    private static final Logger log = LoggerFactory.getLogger(MarketExhibitionUserController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the current user, whose id is the first part of every download token built here.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Provides the temporary file path and the file-type setting used when exports are written and
     * uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private MarketExhibitionUserService marketExhibitionUserService;
    @Autowired
    private MarketExhibitionService marketExhibitionService;

    /**
     * 获取展会人员列表
     *
     * @param marketExhibitionUserPagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody MarketExhibitionUserPagination marketExhibitionUserPagination) throws IOException {
        // Rows come from getList using the request's filters, and the same pagination object later
        // fills the response's pagination block.
        List<MarketExhibitionUserEntity> list = marketExhibitionUserService.getList(marketExhibitionUserPagination);

        List<MarketExhibitionUserListVO> listVO = JsonUtil.getJsonToList(list, MarketExhibitionUserListVO.class);
        // Fills three names per row from its ids, one BaseDataUtil lookup each.
        for ( MarketExhibitionUserListVO vo : listVO ) {
            vo.setCompanyName(baseDataUtil.comSelectValues(vo.getCompanyId()));
            vo.setCreatorUserName(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
            vo.setLastModifyUserName(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(marketExhibitionUserPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建展会人员
     *
     * @param marketExhibitionUserCrForm
     * @return
     */
    @PostMapping
    @NotCheckLogin
    public ActionResult create(@RequestBody @Valid MarketExhibitionUserCrForm marketExhibitionUserCrForm) throws DataException {
        marketExhibitionUserService.create(marketExhibitionUserCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<MarketExhibitionUserInfoVO> info(@PathVariable("id") String id) {
        // Returns the entity mapped to the info VO; detailInfo below performs the same lookup.
        MarketExhibitionUserEntity entity = marketExhibitionUserService.getInfo(id);
        MarketExhibitionUserInfoVO vo = JsonUtil.getJsonToBean(entity, MarketExhibitionUserInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<MarketExhibitionUserInfoVO> detailInfo(@PathVariable("id") String id) {
        MarketExhibitionUserEntity entity = marketExhibitionUserService.getInfo(id);
        MarketExhibitionUserInfoVO vo = JsonUtil.getJsonToBean(entity, MarketExhibitionUserInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改展会人员
     *
     * @param id 主键值
     * @param marketExhibitionUserUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid MarketExhibitionUserUpForm marketExhibitionUserUpForm) throws DataException {
        marketExhibitionUserService.update(id, marketExhibitionUserUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除展会人员
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // An id that matches nothing skips the service call but still gets the success message.
        MarketExhibitionUserEntity entity = marketExhibitionUserService.getInfo(id);
        if (entity != null) {
            marketExhibitionUserService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The token has the form userId#fileName#Temporary, for example u1#职员信息.xlsx#Temporary
            // for user u1, and is passed with the DownloadModel prefix.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    //导出展会人员信息

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(MarketExhibitionUserPaginationExportModel marketExhibitionUserPaginationExportModel) throws IOException {
        // An export with no selected columns is refused before any query runs.
        if (StringUtils.isEmpty(marketExhibitionUserPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is converted to the list pagination type so that the same filters
        // apply. getTypeList also receives the model's data type.
        MarketExhibitionUserPagination marketExhibitionUserPagination = JsonUtil.getJsonToBean(marketExhibitionUserPaginationExportModel, MarketExhibitionUserPagination.class);
        //获取列表方法
        List<MarketExhibitionUserEntity> list = marketExhibitionUserService.getTypeList(marketExhibitionUserPagination, marketExhibitionUserPaginationExportModel.getDataType());

        for (MarketExhibitionUserEntity entity : list) {
        }

        List<MarketExhibitionUserListVO> listVO = JsonUtil.getJsonToList(list, MarketExhibitionUserListVO.class);
        // Only the company name is filled for exports. A null product name becomes "无", so that
        // cell shows text instead of being empty.
        for ( MarketExhibitionUserListVO vo : listVO ) {
            vo.setCompanyName(baseDataUtil.comSelectValues(vo.getCompanyId()));

            if (ObjectUtil.isNull(vo.getProductName())) {
                vo.setProductName("无");
            }
        }

        // Serializing with the pattern yyyy-MM-dd HH:mm:ss and parsing back into maps turns the
        // date fields into formatted strings before they reach the sheet.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // A selectKey of "name,userPhone" gives the keys [name, userPhone], which become the
        // columns in that order.
        String[] keys = !StringUtils.isEmpty(marketExhibitionUserPaginationExportModel.getSelectKey()) ? marketExhibitionUserPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own errors and reports failure only by leaving the URL null,
        // which is checked here.
        if (vo.getUrl() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds one column per recognised key, in key order, and exports the rows to an XLSX
     * workbook. It saves the workbook under a dated random name, uploads it, and returns the name
     * and link. On any error it logs the exception and returns a DownloadVO with no name or URL
     * set.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<ExcelExportEntity>();
        if (keys.length > 0) {
            for (String key : keys) {
                // The default branch ignores any key outside the nine listed. For example, keys
                // [userPhone, foo, name] give two columns, 联系电话 then 姓名, and a key listed twice
                // adds its column twice.
                switch (key) {
                    case "name":
                        entitys.add(new ExcelExportEntity("姓名", "name"));
                        break;
                    case "province":
                        entitys.add(new ExcelExportEntity("所在省份", "province"));
                        break;
                    case "nosocomium":
                        entitys.add(new ExcelExportEntity("所在医院/单位", "nosocomium"));
                        break;
                    case "administrativeOffice":
                        entitys.add(new ExcelExportEntity("所在科室/部门", "administrativeOffice"));
                        break;
                    case "userPhone":
                        entitys.add(new ExcelExportEntity("联系电话", "userPhone"));
                        break;
                    case "companyName":
                        entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                        break;
                    case "exhibitionName":
                        entitys.add(new ExcelExportEntity("展会标题", "exhibitionName"));
                        break;
                    case "productName":
                        entitys.add(new ExcelExportEntity("产品名称", "productName"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    default:
                        break;
                }
            }
        }

        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognised keys there are no columns, so a blank workbook holding only
                // the 表单信息 sheet is written instead of calling ExcelExportUtil.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }

                // The name is built from the prefix, the current date as yyyyMMdd, an underscore,
                // a random id and .xlsx, so exports made on the same day still get different
                // names.
                String name = "展会人员信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path goes through XSSEscape.escapePath before the file is opened, and
                // try-with-resources closes the stream even if the write or the upload throws.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // The upload runs after the workbook is written, and name and URL are set only
                    // after it returns, so a failed upload leaves the URL null.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // Uses the same userId#fileName#Temporary token layout as TemplateDownload,
                    // but without the prefix argument.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // Closes whichever workbook is current at this point, either the exported one or
                // the blank one.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Exceptions end here, so the caller learns of a failure only through the null URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }



}
