/*
 * Serves project data records drawn from delivery logs over HTTP: a paged list, a bulk create and
 * an Excel export. The list and the export both force the query to logs in the SUBMIT or CONFIRM
 * state. Each converts the returned entities to InfoVOs through JSON, then passes them through
 * getListVo, which fills in display names from the user, organization, dictionary and
 * contract-project lookups. The export then flattens the enriched VOs into maps and hands them,
 * with the caller's chosen column keys, to creatModelExcel. That method writes an .xlsx file,
 * uploads it and returns a DownloadVO whose URL stays empty if any step failed.
 */
package com.zenrelix.visit.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.constant.MarketLogStateEnum;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.mapper.RkContractProjectMapper;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.RkMarketLogProjectDataEntity;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogPagination;
import com.zenrelix.visit.model.rkmarketlogprojectdata.RkMarketLogProjectDataInfoVO;
import com.zenrelix.visit.model.rkmarketlogprojectdata.RkMarketLogProjectDataPaginationExportModel;
import com.zenrelix.visit.service.RkMarketLogProjectDataService;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "交付日志，合同和项目基本信息", value = "contract")
@RequestMapping("/api/visit/RkMarketLogProjectData")
public class RkMarketLogProjectDataController  {

    private static final Logger log = LoggerFactory.getLogger(RkMarketLogProjectDataController.class);

    @Autowired
    private RkMarketLogProjectDataService rkMarketLogProjectDataService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Used directly by getListVo to look up contract projects by project code.
     */
    @Autowired
    private RkContractProjectMapper rkContractProjectMapper;

    /**
     * The request's own state list is replaced, so callers can never widen the filter beyond
     * submitted and confirmed logs. The pagination block sent back is copied from the request
     * object after getList has used it, so any paging fields the service writes onto it reach the
     * client.
     */
    @PostMapping("/getList")
    public ActionResult byManHourList(@RequestBody RkMarketLogPagination rkMarketLogPagination) throws IOException {
        UserInfo userInfo = userProvider.get();
        ArrayList<String> stateList = new ArrayList<>();
        stateList.add(MarketLogStateEnum.SUBMIT.getEnableMark());
        stateList.add(MarketLogStateEnum.CONFIRM.getEnableMark());
        rkMarketLogPagination.setStateList(stateList);

        List<RkMarketLogProjectDataEntity> list = rkMarketLogProjectDataService.getList(rkMarketLogPagination);
        List<RkMarketLogProjectDataInfoVO> listVO = JsonUtil.getJsonToList(list, RkMarketLogProjectDataInfoVO.class);

        listVO = getListVo(listVO);

        PageListVO vo = new PageListVO();
        vo.setList(listVO);

        PaginationVO page = JsonUtil.getJsonToBean(rkMarketLogPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Mutates each VO in place and returns the same list. Every row costs one user lookup, one or
     * two dictionary lookups, an optional organization lookup and an optional project query, so
     * the work grows linearly with the row count.
     */
    private List<RkMarketLogProjectDataInfoVO> getListVo(List<RkMarketLogProjectDataInfoVO> listVO) {
        for (RkMarketLogProjectDataInfoVO vo : listVO) {
            UserEntity info = userService.getInfo(vo.getCreatorUserId());
            // The type code is resolved against the "projectState" dictionary first, and
            // "afterSalesProjectWarrantyState" is tried only when that gives an empty name. A code
            // present in both dictionaries therefore shows the project-state name.
            if (StringUtils.isNotEmpty(baseDataUtil.getDictName(vo.getType(), "projectState"))) {
                vo.setTypeName(baseDataUtil.getDictName(vo.getType(), "projectState"));
            }else {
                vo.setTypeName(baseDataUtil.getDictName(vo.getType(), "afterSalesProjectWarrantyState"));
            }
            // Names are filled only when the creator user exists and has an organization. The
            // department name comes from the user's own organizeId, and the company name from the
            // organizeId stored on that organization's record.
            if (ObjectUtil.isNotEmpty(info) && StringUtil.isNotEmpty(info.getOrganizeId())) {
                vo.setDepartmentName(baseDataUtil.comSelectValue(info.getOrganizeId(), ""));
                OrganizeEntity byId = organizeService.getById(info.getOrganizeId());
                if(ObjectUtil.isNotNull(byId)){
                    vo.setOrganizeName(baseDataUtil.comSelectValue(byId.getOrganizeId(), ""));
                }
            }

            vo.setCreatorUserName(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
            // A row keeps the fallback label "内部项目" when it has no project code or no contract
            // project matches it. When several projects share the code, the first row the query
            // returns supplies the name.
            if (StringUtils.isNotEmpty(vo.getProjectCode())) {
                QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().eq(RkContractProjectEntity::getProjectCode,vo.getProjectCode());
                List<RkContractProjectEntity> rkContractProjectEntities = rkContractProjectMapper.selectList(queryWrapper);
                if(CollectionUtil.isNotEmpty(rkContractProjectEntities)){
                    RkContractProjectEntity projectEntity = rkContractProjectEntities.get(0);
                    if(ObjectUtil.isNotEmpty(projectEntity)){
                        vo.setProjectNameAll(projectEntity.getProjectName());
                        vo.setProjectCode(projectEntity.getProjectCode());
                    }else{
                        vo.setProjectNameAll("内部项目");
                    }
                }else{
                    vo.setProjectNameAll("内部项目");
                }
            }else{
                vo.setProjectNameAll("内部项目");
            }

        }
        return listVO;
    }

    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create() throws Exception {
        rkMarketLogProjectDataService.createAll();
        return ActionResult.success("创建成功");
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkMarketLogProjectDataPaginationExportModel rkMarketLogPaginationExportModel) throws IOException {
        if (StringUtils.isEmpty(rkMarketLogPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkMarketLogPagination rkMarketLogPagination = JsonUtil.getJsonToBean(rkMarketLogPaginationExportModel, RkMarketLogPagination.class);
        ArrayList<String> stateList = new ArrayList<>();
        stateList.add(MarketLogStateEnum.SUBMIT.getEnableMark());
        stateList.add(MarketLogStateEnum.CONFIRM.getEnableMark());
        rkMarketLogPagination.setStateList(stateList);

        // Uses the same forced state filter as the list endpoint, but calls getTypeList with the
        // model's dataType instead of getList.
        List<RkMarketLogProjectDataEntity> list = rkMarketLogProjectDataService.getTypeList(rkMarketLogPagination, rkMarketLogPaginationExportModel.getDataType());
        List<RkMarketLogProjectDataInfoVO> listVO = JsonUtil.getJsonToList(list, RkMarketLogProjectDataInfoVO.class);

        listVO = getListVo(listVO);

        // A JSON round trip turns dates into "yyyy-MM-dd HH:mm:ss" strings and keys each map by VO
        // property name. Those property names must match the keys handled in creatModelExcel.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // 导出文件字段
        String[] keys = !StringUtils.isEmpty(rkMarketLogPaginationExportModel.getSelectKey()) ? rkMarketLogPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own exceptions, so an empty URL is the only failure signal
        // that reaches this method.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return  ActionResult.success(vo);
    }

    /**
     * Column order follows the order of the keys. Unrecognised keys are skipped without error, and
     * a repeated key produces a repeated column.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> mapList, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编码", "projectCode"));
                        break;
                    case "projectNameAll":
                        entitys.add(new ExcelExportEntity("项目名称", "projectNameAll"));
                        break;
                    case "typeName":
                        entitys.add(new ExcelExportEntity("项目类型", "typeName"));
                        break;
                    case "creatorUserName":
                        entitys.add(new ExcelExportEntity("姓名", "creatorUserName"));
                        break;
                    case "organizeName":
                        entitys.add(new ExcelExportEntity("公司", "organizeName"));
                        break;
                    case "departmentName":
                        entitys.add(new ExcelExportEntity("部门", "departmentName"));
                        break;
                    case "manHour":
                        entitys.add(new ExcelExportEntity("工时（小时）", "manHour"));
                        break;
                    default:
                        break;
                }
            }
        }
        // Passing a null title means no title row is written above the headers. XSSF makes the
        // output .xlsx rather than the older .xls format.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // When no key is recognised, the blank workbook gets one empty sheet, so a file is
                // still produced. For example, selectKey "foo" gives zero columns and a single
                // blank sheet.
                workbook = entitys.size() > 0 ? ExcelExportUtil.exportExcel(exportParams, entitys, mapList) : workbook;
                if (entitys.size() == 0) {
                    workbook.createSheet("表单信息");
                }
                // The date and the UUID make each export's file name unique, so concurrent exports
                // do not overwrite each other in the temporary directory.
                String name = "表单信息"+DateUtil.dateNow("yyyyMMdd")+"_"+RandomUtil.uuId()+".xlsx";
                String fileName =  configValueUtil.getTemporaryFilePath()+name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The file is uploaded only after the workbook has been written to disk. The
                    // download URL is then built from a "userId#name#Temporary" token.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName,"temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // Closing in the inner finally releases the file handle even if the write or
                    // the upload throws. The outer finally does the same for the workbook.
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        }catch (Exception e){
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return  vo;
    }
}
