/*
 * Serves REST endpoints for sales, delivery and related work logs: paged lists, Excel export,
 * create and update with checks for some organizations, three detail views, deletion, copy-to
 * notifications and confirm or reject state changes. Most read endpoints follow one path: load
 * entities through RkMarketLogService, convert them to view objects with JsonUtil, then fill
 * display fields by looking up users, organizations, dictionary labels, customers, contract
 * projects, products and visit follow-ups. Several stored fields hold comma-separated id lists;
 * these are split and each id is looked up on its own, and ids that are not found are skipped.
 * Export reuses the list enrichment, flattens the rows to maps and hands them to creatModelExcel,
 * which writes an .xlsx file, uploads it and returns a download link. The controller keeps no
 * mutable state of its own beyond the injected services.
 */
package com.zenrelix.visit.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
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
import com.zenrelix.constant.CompanyIdEnum;
import com.zenrelix.constant.MarketLogStateEnum;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkReturnPlanFollowEntity;
import com.zenrelix.contract.mapper.RkContractProjectMapper;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkReturnPlanFollowService;
import com.zenrelix.crm.entity.CrmClueInfoEntity;
import com.zenrelix.crm.entity.CrmClueTrendsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductRelationEntity;
import com.zenrelix.crm.mapper.CrmProductMapper;
import com.zenrelix.crm.mapper.CrmProductRelationMapper;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoInfoVO;
import com.zenrelix.crm.service.CrmClueInfoService;
import com.zenrelix.crm.service.CrmClueTrendsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.util.CrmConstants;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.RkMarketLogEntity;
import com.zenrelix.visit.entity.RkMrketLogDetailEntity;
import com.zenrelix.visit.entity.RkMrketLogRelevanceEntity;
import com.zenrelix.visit.entity.RkProjectReportingStageTrendsEntity;
import com.zenrelix.visit.entity.VisitFollowUpEntity;
import com.zenrelix.visit.mapper.VisitFollowUpMapper;
import com.zenrelix.visit.model.RkMrketLogRelevanceListInfo;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogCopyTo;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogCopytoCrForm;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogCrForm;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogInfoVO;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogListVO;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogPagination;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogUpForm;
import com.zenrelix.visit.model.rkMarketLog.RkMrketLogRelevanceListVO;
import com.zenrelix.visit.model.rkMarketLog.VisitFollowUpForm;
import com.zenrelix.visit.service.RkMarketLogCopytoService;
import com.zenrelix.visit.service.RkMarketLogProjectDataService;
import com.zenrelix.visit.service.RkMarketLogService;
import com.zenrelix.visit.service.RkMrketLogDetailService;
import com.zenrelix.visit.service.RkMrketLogRelevanceService;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.service.RkProjectReportingStageTrendsService;
import com.zenrelix.visit.utils.AfterSalesRoleUtils;
import com.zenrelix.visit.utils.SalesRoleUtils;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.zenrelix.workitem.service.CrmWorkitemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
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
 * 销售和交付日志
 */
@RestController
@Api(tags = "销售和交付日志", value = "contract")
@RequestMapping("/api/visit/RkMarketLog")
public class RkMarketLogController {

    /**
     * Used only by creatModelExcel, to record export failures that it catches instead of
     * rethrowing.
     */
    private static final Logger log = LoggerFactory.getLogger(RkMarketLogController.class);

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkMarketLogService rkMarketLogService;
    @Autowired
    private CrmWorkitemService crmWorkitemService;
    @Autowired
    private RkMarketLogCopytoService rkMarketLogCopytoService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Turns stored ids and codes into display text: user names, dictionary labels, company names
     * and file names held in JSON.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private VisitFollowUpMapper visitFollowUpMapper;
    @Autowired
    private RkContractProjectMapper rkContractProjectMapper;
    @Autowired
    private SalesRoleUtils salesRoleUtils;
    @Autowired
    private AfterSalesRoleUtils afterSalesRoleUtils;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private CrmProductMapper crmProductMapper;
    @Autowired
    private CrmProductRelationMapper crmProductRelationMapper;
    @Autowired
    private CrmClueInfoService crmClueInfoService;
    @Autowired
    private CrmClueTrendsService crmClueTrendsService;
    @Autowired
    private RkProjectReportingStageTrendsService rkProjectReportingStageTrendsService;
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    @Autowired
    private RkMrketLogRelevanceService rkMrketLogRelevanceService;
    @Autowired
    private RkMrketLogDetailService rkMrketLogDetailService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private RkMarketLogProjectDataService rkMarketLogProjectDataService;
    /**
     * Supplies the temporary file directory and the file storage type that the Excel export writes
     * to and uploads through.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private RkReturnPlanFollowService rkReturnPlanFollowService;
    /**
     * Used by list to load each row's creator and then that creator's organization.
     */
    @Autowired
    private ServiceAllUtil serviceAllUtil;

    /**
     * 列表
     *
     * @param rkMarketLogPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkMarketLogPagination rkMarketLogPagination) throws IOException {
        userProvider.get();
        // The service returns one page of entities for the filter. The loop below overwrites ids
        // and codes with display text in place, so these entity objects must not be saved back
        // after this point.
        List<RkMarketLogEntity> list = rkMarketLogService.getList(rkMarketLogPagination);
        for (RkMarketLogEntity entity : list
        ) {
            // After this line, lastModifyUserId carries the user's display value rather than the
            // id, and that value is carried into the view object.
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
            entity.setImages(baseDataUtil.getFileNameInJson(entity.getImages()));
            // The dictionary is chosen by marketType. Only "sale" uses marketLogType; every other
            // type, such as afterSale, newAfterSale or mjWorkerLog, is resolved against
            // deliveryLogType.
            if (entity.getMarketType().equals("sale")) {
                entity.setLogType(baseDataUtil.getDictName(entity.getLogType(), "marketLogType"));
            } else {
                entity.setLogType(baseDataUtil.getDictName(entity.getLogType(), "deliveryLogType"));
            }
        }
        //数据转化
        List<RkMarketLogListVO> listVO = JsonUtil.getJsonToList(list, RkMarketLogListVO.class);
        // A second pass over the view objects is needed because the name fields set below exist
        // only on the view class, not on the entity.
        for (RkMarketLogListVO vo : listVO) {
            if (StrUtil.isNotEmpty(vo.getOrganizeId())) {
                OrganizeEntity byId = organizeService.getById(vo.getOrganizeId());
                if (ObjectUtil.isNotNull(byId)) {
                    // The organization's propertyJson is parsed into OrganizeCrModel, and its
                    // shortName goes into both organizeName and companyName. When no organization
                    // is found, both fields keep their mapped values.
                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(byId.getPropertyJson(), OrganizeCrModel.class);
                    vo.setOrganizeName(jsonToBean.getShortName());
                    vo.setCompanyName(jsonToBean.getShortName());
                }
            }
            // The creator and the creator's organization are loaded for every row. The
            // organization is read only in the HNZY branch below.
            UserEntity userEntity=serviceAllUtil.getUserInfo(vo.getCreatorUserId());
            OrganizeEntity organizeInfo = serviceAllUtil.getOrganizeInfo(userEntity.getOrganizeId());
            if (ObjectUtil.isNotEmpty(vo.getDepartmentId())) {
                // For rows whose organizeId equals the HNZY id, the department name is the full
                // name of the creator's own organization, and the stored departmentId is ignored.
                // Any other company resolves departmentId through comSelectValues.
                if(StrUtil.equals(vo.getOrganizeId(), CompanyIdEnum.HNZY.getId())){
                    vo.setDepartmentName(organizeInfo.getFullName());
                }else{
                    vo.setDepartmentName(baseDataUtil.comSelectValues(vo.getDepartmentId()));
                }
            }
            vo.setCreatorUserName(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
            List<String> names = new ArrayList<>();
            // visitFollowUpId holds an array-like string. Each id is looked up on its own and ids
            // with no match are skipped, so visitFollowUpName can be shorter than
            // visitFollowUpIdList.
            vo.setVisitFollowUpIdList(strToList(vo.getVisitFollowUpId()));
            for (String str : vo.getVisitFollowUpIdList()
            ) {
                VisitFollowUpEntity visitFollowUpEntity = visitFollowUpMapper.selectOne(new LambdaQueryWrapper<VisitFollowUpEntity>().eq(VisitFollowUpEntity::getId, str));
                if (Objects.nonNull(visitFollowUpEntity)) {
                    names.add(visitFollowUpEntity.getCustomerName());
                }
            }
            vo.setVisitFollowUpName(names);

            // newProductId refers to a product relation row, not a product. The name takes two
            // lookups: first the relation, then the product through its productId. A missing
            // product sets the name to null; a missing relation leaves the name untouched.
            if (StringUtils.isNotEmpty(vo.getNewProductId())) {
                CrmProductRelationEntity rkContractProjectEntity = crmProductRelationMapper.selectOne(new LambdaQueryWrapper<CrmProductRelationEntity>().eq(CrmProductRelationEntity::getId, vo.getNewProductId()));
                if (Objects.nonNull(rkContractProjectEntity)) {
                    CrmProductEntity byId = crmProductMapper.selectOne(new LambdaQueryWrapper<CrmProductEntity>().eq(CrmProductEntity::getId, rkContractProjectEntity.getProductId()));
                    vo.setNewProductName(Objects.nonNull(byId) ? byId.getProductName() : null);
                }
            }

            // Project and customer names are filled only for afterSale and newAfterSale rows. Sale
            // and all other types keep just the raw ids.
            if (vo.getMarketType().equals("afterSale") || vo.getMarketType().equals("newAfterSale")) {
                if (StringUtils.isNotEmpty(vo.getRkContractProjectId())) {
                    // Two literals mark an internal project. The longer one counts only for
                    // afterSale, while "内部项目" counts for both types. Either one sets a fixed name
                    // and skips every lookup, so projectCode and projectState stay unset.
                    if ((vo.getMarketType().equals("afterSale") && vo.getRkContractProjectId().equals("荣科科技内部项目")) || vo.getRkContractProjectId().equals("内部项目")) {
                        vo.setRkContractProjectName("内部项目");
                    } else {
                        // A comma-separated id list fills the name list and the joined codes and
                        // sets projectState to "0"; rkContractProjectName itself is not set.
                        // Example: ids "p1,p2", both found as A/C1 and B/C2, give names ["A,",
                        // "B,"] and projectCode "C1, C2".
                        if (vo.getRkContractProjectId().contains(",")) {
                            List<String> projectName = new ArrayList<>();
                            List<String> projectCodeList = new ArrayList<>();
                            String[] split6 = vo.getRkContractProjectId().split(",");
                            vo.setRkContractProjectIdList(Arrays.asList(split6));
                            for (String str : split6
                            ) {
                                RkContractProjectEntity rkContractProjectEntity = rkContractProjectMapper.selectOne(new LambdaQueryWrapper<RkContractProjectEntity>().eq(RkContractProjectEntity::getId, str));
                                if (Objects.nonNull(rkContractProjectEntity)) {
                                    projectName.add(rkContractProjectEntity.getProjectName() + ",");
                                    projectCodeList.add(rkContractProjectEntity.getProjectCode());
                                }
                            }
                            vo.setRkContractProjectNameList(projectName);
                            vo.setProjectState("0");
                            vo.setProjectCode(projectCodeList.stream().map(Object::toString).collect(Collectors.joining(", ")));
                        } else {
                            RkContractProjectEntity rkContractProjectEntity = rkContractProjectMapper.selectOne(new LambdaQueryWrapper<RkContractProjectEntity>().eq(RkContractProjectEntity::getId, vo.getRkContractProjectId()));
                            if (Objects.nonNull(rkContractProjectEntity)) {
                                vo.setRkContractProjectName(rkContractProjectEntity.getProjectName());
                                vo.setProjectCode(rkContractProjectEntity.getProjectCode());
                            }
                            // A single id always sets projectState to "1", even when no project
                            // matches and the name and code stay empty.
                            vo.setProjectState("1");
                        }
                    }
                }
                if (StringUtils.isNotEmpty(vo.getCustomerId())) {
                    // With several customer ids, only the customers that are found contribute;
                    // their names are joined with ", ". Example: "c1,c2" where only c2 exists
                    // gives just c2's name. A single id sets the name only when found.
                    if (vo.getCustomerId().contains(",")) {
                        List<String> customerNames = new ArrayList<>();
                        String[] split6 = vo.getCustomerId().split(",");
                        for (String customerId : split6
                        ) {
                            CrmCustomerEntity info = crmCustomerService.getInfo(customerId);
                            if (ObjectUtil.isNotEmpty(info)) {
                                customerNames.add(info.getName());
                            }
                        }
                        vo.setCustomerName(customerNames.stream().map(Object::toString).collect(Collectors.joining(", ")));
                    } else {
                        CrmCustomerEntity info = crmCustomerService.getInfo(vo.getCustomerId());
                        if (ObjectUtil.isNotEmpty(info)) {
                            vo.setCustomerName(info.getName());
                        }
                    }
                }
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request pagination object is converted after getList has run, so whatever values
        // getList wrote into it are returned with the page.
        PaginationVO page = JsonUtil.getJsonToBean(rkMarketLogPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Removes every double quote and square bracket, then splits on commas. Spaces are not
     * trimmed: ["a", "b"] becomes the pieces "a" and " b". Null or empty input gives a new empty
     * list.
     */
    public List<String> strToList(String str) {
        if (StringUtils.isNotEmpty(str)) {
            str = str.replaceAll("\"", "").replace("[", "").replace("]", "");
            String[] split = str.split(",");

            // 转换为列表
            List<String> strings = JsonUtil.getJsonToList(split, String.class);
            return strings;
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * 导出Excel
     *
     * @param rkMarketLogPagination
     * @return
     * @throws IOException
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkMarketLogPagination rkMarketLogPagination) throws IOException {
        // selectKey is the comma-separated list of columns to export. An empty value fails before
        // any query runs.
        if (StringUtils.isEmpty(rkMarketLogPagination.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // Unlike list, this uses getTypeList with the request's dataType, so the rows come from
        // that method's own filter.
        List<RkMarketLogEntity> list = rkMarketLogService.getTypeList(rkMarketLogPagination, rkMarketLogPagination.getDataType());
        //数据转化
        List<RkMarketLogListVO> listVO = JsonUtil.getJsonToList(list, RkMarketLogListVO.class);
        for (RkMarketLogListVO vo : listVO) {
            if (StrUtil.isNotEmpty(vo.getOrganizeId())) {
                // Here companyName comes from comSelectValues on organizeId, not from the
                // organization's shortName as in list.
                vo.setCompanyName(baseDataUtil.comSelectValues(vo.getOrganizeId()));
            }
            vo.setCreatorUserName(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
            // Only the stored value "0" shows as draft (草稿). Any other value, including null,
            // shows as submitted (已提交); for example, state "2" exports as 已提交.
            vo.setState(StringUtils.equals(vo.getState(), "0") ? "草稿" : "已提交");
            // Same dictionary choice as list: "sale" uses marketLogType and every other type uses
            // deliveryLogType.
            vo.setLogType(baseDataUtil.getDictName(vo.getLogType(), vo.getMarketType().equals("sale") ? "marketLogType" : "deliveryLogType"));
            // This repeats list's project and customer enrichment for afterSale and newAfterSale
            // rows, including the internal-project literals.
            if (vo.getMarketType().equals("afterSale") || vo.getMarketType().equals("newAfterSale")) {
                if (StringUtils.isNotEmpty(vo.getRkContractProjectId())) {
                    if ((vo.getMarketType().equals("afterSale") && vo.getRkContractProjectId().equals("荣科科技内部项目")) || vo.getRkContractProjectId().equals("内部项目")) {
                        vo.setRkContractProjectName("内部项目");
                    } else {
                        // With several project ids only the name list and projectCode are filled.
                        // rkContractProjectName, which the 关联项目 column reads, stays unset for
                        // these rows.
                        if (vo.getRkContractProjectId().contains(",")) {
                            List<String> projectName = new ArrayList<>();
                            List<String> projectCodeList = new ArrayList<>();
                            String[] split6 = vo.getRkContractProjectId().split(",");
                            vo.setRkContractProjectIdList(Arrays.asList(split6));
                            for (String str : split6
                            ) {
                                RkContractProjectEntity rkContractProjectEntity = rkContractProjectMapper.selectOne(new LambdaQueryWrapper<RkContractProjectEntity>().eq(RkContractProjectEntity::getId, str));
                                if (Objects.nonNull(rkContractProjectEntity)) {
                                    projectName.add(rkContractProjectEntity.getProjectName() + ",");
                                    projectCodeList.add(rkContractProjectEntity.getProjectCode());
                                }
                            }
                            vo.setRkContractProjectNameList(projectName);
                            vo.setProjectState("0");
                            vo.setProjectCode(projectCodeList.stream().map(Object::toString).collect(Collectors.joining(", ")));
                        } else {
                            RkContractProjectEntity rkContractProjectEntity = rkContractProjectMapper.selectOne(new LambdaQueryWrapper<RkContractProjectEntity>().eq(RkContractProjectEntity::getId, vo.getRkContractProjectId()));
                            if (Objects.nonNull(rkContractProjectEntity)) {
                                vo.setRkContractProjectName(rkContractProjectEntity.getProjectName());
                                vo.setProjectCode(rkContractProjectEntity.getProjectCode());
                            }
                            vo.setProjectState("1");
                        }
                    }
                }
                if (StringUtils.isNotEmpty(vo.getCustomerId())) {
                    if (vo.getCustomerId().contains(",")) {
                        List<String> customerNames = new ArrayList<>();
                        String[] split6 = vo.getCustomerId().split(",");
                        for (String customerId : split6
                        ) {
                            CrmCustomerEntity info = crmCustomerService.getInfo(customerId);
                            if (ObjectUtil.isNotEmpty(info)) {
                                customerNames.add(info.getName());
                            }
                        }
                        vo.setCustomerName(customerNames.stream().map(Object::toString).collect(Collectors.joining(", ")));
                    } else {
                        CrmCustomerEntity info = crmCustomerService.getInfo(vo.getCustomerId());
                        if (ObjectUtil.isNotEmpty(info)) {
                            vo.setCustomerName(info.getName());
                        }
                    }
                }
            }
        }
        // The view objects go through JSON with dates formatted as yyyy-MM-dd HH:mm:ss and then
        // back into maps. Each export column then reads a map entry by its field name, and date
        // values are already text.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        //得到选中字段
        String[] keys = !StringUtils.isEmpty(rkMarketLogPagination.getSelectKey()) ? rkMarketLogPagination.getSelectKey().split(",") : new String[0];
        // The current user is needed only to build the download link in creatModelExcel.
        UserInfo userInfo = userProvider.get();
        //构建下载实体
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own exceptions and then returns a result without a url. An
        // empty url is the only failure signal, and it becomes the 导出失败 response.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 构建Excel文件
     *
     * @param mapList
     * @return
     */
    public DownloadVO creatModelExcel(String temporaryFilePath, List<Map<String, Object>> mapList, String[] keys, UserInfo userInfo) {
        // Starts empty. name and url are set only after the file has been written and uploaded.
        DownloadVO vo = DownloadVO.builder().build();
        // 表格标题
        List<ExcelExportEntity> entitys = new ArrayList<>();
        //构建头部字段
        if (keys.length > 0) {
            // Each known key adds one column with a fixed header, in the order the keys were
            // given. Unknown keys are skipped silently, and a repeated key adds a second identical
            // column. Example: "title,foo,state" gives two columns, 标题 then 日志状态.
            for (String key : keys) {
                switch (key) {
                    case "companyName":
                        entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                        break;
                    case "optionDate":
                        entitys.add(new ExcelExportEntity("日报日期", "optionDate"));
                        break;
                    case "creatorUserName":
                        entitys.add(new ExcelExportEntity("提交人", "creatorUserName"));
                        break;
                    case "title":
                        entitys.add(new ExcelExportEntity("标题", "title"));
                        break;
                    case "content":
                        entitys.add(new ExcelExportEntity("内容", "content"));
                        break;
                    case "manHour":
                        entitys.add(new ExcelExportEntity("工时", "manHour"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("关联客户", "customerName"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编号", "projectCode"));
                        break;
                    case "rkContractProjectName":
                        entitys.add(new ExcelExportEntity("关联项目", "rkContractProjectName"));
                        break;
                    case "state":
                        entitys.add(new ExcelExportEntity("日志状态", "state"));
                        break;
                    case "logType":
                        entitys.add(new ExcelExportEntity("日志类型", "logType"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                }
            }
        }
        Workbook workbook = null;
        // No title row is set, and "表单信息" is used as the sheet name.
        ExportParams exportParams = new ExportParams(null,
                "表单信息");
        // XSSF produces the .xlsx format, which matches the extension used in the file name below.
        exportParams.setType(ExcelType.XSSF);
        try {
            // This empty workbook is kept only when no key matched a column. In that case the file
            // holds a single empty sheet instead of failing.
            workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    //导出相关配置
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, mapList);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name is a fixed prefix, the date as yyyyMMdd, an underscore, a uuid and
                // ".xlsx". The uuid keeps exports made on the same day from overwriting each
                // other.
                String name = "日志表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                // The directory and the name are joined with no separator, so the configured
                // temporary path must already end with one.
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    // The workbook is written to local disk first. Only then is the file uploaded
                    // through the configured storage type into the "temporary" area under the same
                    // name.
                    workbook.write(output);
                    //文件上传
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);

                    //生成返回下载路径
                    vo.setName(name);
                    // The download link is built from the user id, the file name and "Temporary",
                    // joined with "#".
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }finally {
                    // 关闭流
                    if(Collections.singletonList(output).get(0) != null) {
                        // Closing in finally releases the file handle even when the write or the
                        // upload throws.
                        output.close();
                    }
                }
            }finally {
                // 关闭Workbook
                if(Collections.singletonList(workbook).get(0) != null) {
                    // The outer finally closes whichever workbook is current, either the empty
                    // starting one or the one from ExcelExportUtil.
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any failure while building, writing or uploading ends here and is not rethrown. The
            // caller then gets a result with no url.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * 新建
     *
     * @param rkMarketLogCrForm
     * @return
     */
    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkMarketLogCrForm rkMarketLogCrForm) throws Exception {
        // A missing user stops creation before any check or write.
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空，新增失败");
        }
        // For organization id "9" and afterSale logs, everydayTotal reports whether the option
        // date already has a submission; if so, the new log is refused.
        if (StrUtil.equals(userInfo.getOrganizeId(), "9") && StrUtil.equals(rkMarketLogCrForm.getMarketType(), "afterSale")) {
            if (rkMarketLogService.everydayTotal(rkMarketLogCrForm.getOptionDate())) {
                return ActionResult.fail("当前日期已提交，请勿重复提交");
            }
        }
        // For organization id "3" and afterSale logs, the service decides whether the hours are
        // too many; the 14-hour message assumes the limit that the service applies.
        if (StrUtil.equals(userInfo.getOrganizeId(), "3") && StrUtil.equals(rkMarketLogCrForm.getMarketType(), "afterSale")) {
            if (rkMarketLogService.getExceedManHour(rkMarketLogCrForm)) {
                return ActionResult.fail("工时不能超过14个小时");
            }
        }
        // @DSTransactional spans the dynamic data sources, so an exception inside insert rolls
        // back all of its writes. A false result only produces a failure message.
        Boolean is = rkMarketLogService.insert(rkMarketLogCrForm);
        if (is) {
            return ActionResult.success("创建成功");
        } else {
            return ActionResult.fail("创建失败");
        }
    }

    /**
     * 获取所有销售日志信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("marketDataAll/{id}")
    public ActionResult<RkMarketLogInfoVO> marketDataAll(@PathVariable("id") String id) {
        // Unlike info, this always attaches the detail rows and relevance data, whatever the
        // market type.
        RkMarketLogEntity entity = rkMarketLogService.getInfo(id);
        RkMarketLogInfoVO vo = JsonUtil.getJsonToBean(entity, RkMarketLogInfoVO.class);
        List<RkMrketLogDetailEntity> list = rkMrketLogDetailService.getMarketById(vo.getId());
        vo.setMrketLogDetailList(list);
        vo.setRelevanceListInfo(getRelevanceListInfo(vo.getId()));
        return ActionResult.success(vo);

    }

    /**
     * 关联数据信息
     *
     * @param id
     * @return
     */
    private RkMrketLogRelevanceListInfo getRelevanceListInfo(String id) {
        // Relevance rows are split by mainType: forVisit goes to visits, FollowLeads to clues,
        // business to trends and returnPlan to return plans. Rows with any other mainType are
        // dropped. Counts are set only for non-empty lists; for example, visit rows with nextType
        // client, client, everyday give clientCount 2 and everydayCount 1.
        RkMrketLogRelevanceListInfo info = new RkMrketLogRelevanceListInfo();
        List<RkMrketLogRelevanceEntity> marketId = rkMrketLogRelevanceService.getMarketId(id);
        info.setVisitFollowList(JsonUtil.getJsonToList(marketId.stream().filter(s -> s.getMainType().equals("forVisit")).collect(Collectors.toList()), RkMrketLogRelevanceListVO.class));
        info.setCrmClueList(JsonUtil.getJsonToList(marketId.stream().filter(s -> s.getMainType().equals("FollowLeads")).collect(Collectors.toList()), RkMrketLogRelevanceListVO.class));
        info.setTrendsList(JsonUtil.getJsonToList(marketId.stream().filter(s -> s.getMainType().equals("business")).collect(Collectors.toList()), RkMrketLogRelevanceListVO.class));
        info.setReturnPlanList(JsonUtil.getJsonToList(marketId.stream().filter(s -> s.getMainType().equals("returnPlan")).collect(Collectors.toList()), RkMrketLogRelevanceListVO.class));
        if (CollectionUtil.isNotEmpty(info.getVisitFollowList())) {
            info.setClientCount(info.getVisitFollowList().stream().filter(s -> s.getNextType().equals("client")).count());
            info.setEverydayCount(info.getVisitFollowList().stream().filter(s -> s.getNextType().equals("everyday")).count());
        }
        if (CollectionUtil.isNotEmpty(info.getCrmClueList())) {
            info.setAddFollowLeadsCount(info.getCrmClueList().stream().filter(s -> s.getNextType().equals("addFollowLeads")).count());
            info.setCiFollowLeadsCount(info.getCrmClueList().stream().filter(s -> s.getNextType().equals("ciFollowLeads")).count());
        }
        if (CollectionUtil.isNotEmpty(info.getTrendsList())) {
            info.setFollowBusinessCount(info.getTrendsList().stream().filter(s -> s.getNextType().equals("followBusiness")).count());
            info.setAddBusinessCount(info.getTrendsList().stream().filter(s -> s.getNextType().equals("addBusiness")).count());
        }
        if (CollectionUtil.isNotEmpty(info.getReturnPlanList())) {
            info.setFollowReturnPlanCount(info.getReturnPlanList().stream().filter(s -> s.getNextType().equals("followReturnPlan")).count());
        }
        return info;
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkMarketLogInfoVO> info(@PathVariable("id") String id) {
        RkMarketLogEntity entity = rkMarketLogService.getInfo(id);
        RkMarketLogInfoVO vo = JsonUtil.getJsonToBean(entity, RkMarketLogInfoVO.class);
        // Collects the follow-up customer names, each followed by a full-width comma. The trailing
        // comma is cut off after the loop.
        String zhi = "";
        // When visitFollowUpId is empty, the loop below iterates whatever visitFollowUpIdList was
        // mapped from the entity.
        if (StringUtils.isNotEmpty(vo.getVisitFollowUpId())) {
            vo.setVisitFollowUpIdList(strToList(vo.getVisitFollowUpId()));
        }
        for (String val : vo.getVisitFollowUpIdList()
        ) {
            VisitFollowUpEntity visitFollowUp = visitFollowUpMapper.selectOne(new LambdaQueryWrapper<VisitFollowUpEntity>().eq(VisitFollowUpEntity::getId, val));
            if (Objects.nonNull(visitFollowUp)) {
                // visitFollowUpId is overwritten with each customer name in turn. After the loop
                // it holds the last name found, not the ids.
                vo.setVisitFollowUpId(visitFollowUp.getCustomerName());
                zhi += vo.getVisitFollowUpId() + '，';
            }
        }
        if (!ObjectUtil.isEmpty(zhi)) {
            // Removes the final full-width comma. Example: names A and B give "A，B，", which
            // becomes "A，B".
            String substring = zhi.substring(0, zhi.length() - 1);
            vo.setVisitFollowUpName(substring);
        }
        // Customer names are resolved here only for afterSale, not for newAfterSale. Found names
        // are joined with ", ".
        if (entity.getMarketType().equals("afterSale") && Objects.nonNull(vo.getCustomerId())) {
            if(!vo.getCustomerId().isEmpty()) {
                List<String> customerNames = new ArrayList<>();
                for (String customerId : vo.getCustomerId().split(",")) {
                    CrmCustomerEntity customer = crmCustomerService.getInfo(customerId);
                    if (ObjectUtil.isNotEmpty(customer)) {
                        customerNames.add(customer.getName());
                    }
                }
                vo.setCustomerName(String.join(", ", customerNames));
            }
        }
        // Only sale logs get detail rows, relevance data and times. startAllTime holds epoch
        // milliseconds and has 0, 1 or 2 entries, depending on which of the start and end times
        // are set.
        if (vo.getMarketType().equals("sale")) {
            List<RkMrketLogDetailEntity> list = rkMrketLogDetailService.getMarketById(vo.getId());
            vo.setMrketLogDetailList(list);
            vo.setRelevanceListInfo(getRelevanceListInfo(vo.getId()));
            List<Long> allTime = new ArrayList<>();
            if (ObjectUtil.isNotEmpty(entity.getStartTime())) {
                allTime.add(entity.getStartTime().getTime()); // 将开始时间转换为时间戳并添加到列表
            }
            if (ObjectUtil.isNotEmpty(entity.getEndTime())) {
                allTime.add(entity.getEndTime().getTime()); // 将结束时间转换为时间戳并添加到列表
            }
            vo.setStartAllTime(allTime);
        }
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkMarketLogListVO> detailInfo(@PathVariable("id") String id) {
        RkMarketLogEntity entity = rkMarketLogService.getInfo(id);
        //数据转化
        RkMarketLogListVO vo = rkMarketLogService.detailInfo(entity);
        // Exposes the raw comma-separated list of users the log was already copied to.
        vo.setUserIdCopyAll(entity.getUserIdCopy());

        // logTypeYuan receives the label; logType keeps the stored code.
        if (vo.getMarketType().equals("sale")) {
            vo.setLogTypeYuan(baseDataUtil.getDictName(vo.getLogType(), "marketLogType"));
        } else {
            vo.setLogTypeYuan(baseDataUtil.getDictName(vo.getLogType(), "deliveryLogType"));
        }
        vo.setCreatorUserName(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        // The last modifier is resolved with userSelectValueNoAccount, while the creator uses
        // userSelectValue.
        vo.setLastModifyUserName(baseDataUtil.userSelectValueNoAccount(vo.getLastModifyUserId()));
        VisitFollowUpEntity visitFollowUpEntity = visitFollowUpMapper.selectOne(new LambdaQueryWrapper<VisitFollowUpEntity>().eq(VisitFollowUpEntity::getId, vo.getVisitFollowUpId()));

        String zhi = "";
        // Same name collection as info, except that visitFollowUpId ends up as the joined names,
        // or "" when none were found.
        vo.setVisitFollowUpIdList(strToList(vo.getVisitFollowUpId()));
        for (String val : vo.getVisitFollowUpIdList()
        ) {
            VisitFollowUpEntity visitFollowUp = visitFollowUpMapper.selectOne(new LambdaQueryWrapper<VisitFollowUpEntity>().eq(VisitFollowUpEntity::getId, val));
            if (Objects.nonNull(visitFollowUp)) {
                vo.setVisitFollowUpId(visitFollowUp.getCustomerName());
                zhi += vo.getVisitFollowUpId() + '，';
            }
        }
        if (!ObjectUtil.isEmpty(zhi)) {
            String substring = zhi.substring(0, zhi.length() - 1);
            vo.setVisitFollowUpId(substring);
        } else {
            vo.setVisitFollowUpId("");
        }

        // A single project lookup. Comma-separated project ids are not split in this view.
        if (StringUtils.isNotEmpty(vo.getRkContractProjectId())) {
            if ((vo.getMarketType().equals("afterSale") && vo.getRkContractProjectId().equals("荣科科技内部项目")) || vo.getRkContractProjectId().equals("内部项目")) {
                vo.setRkContractProjectName("内部项目");
            } else {
                RkContractProjectEntity rkContractProjectEntity = rkContractProjectMapper.selectOne(new LambdaQueryWrapper<RkContractProjectEntity>().eq(RkContractProjectEntity::getId, vo.getRkContractProjectId()));
                if (Objects.nonNull(rkContractProjectEntity)) {
                    vo.setRkContractProjectName(rkContractProjectEntity.getProjectName());
                }
            }

        }
        // Two-step product lookup, as in list: first the relation row, then the product through
        // its productId.
        if (StringUtils.isNotEmpty(vo.getNewProductId())) {
            CrmProductRelationEntity rkContractProjectEntity = crmProductRelationMapper.selectOne(new LambdaQueryWrapper<CrmProductRelationEntity>().eq(CrmProductRelationEntity::getId, vo.getNewProductId()));
            if (Objects.nonNull(rkContractProjectEntity)) {
                CrmProductEntity aby = crmProductMapper.selectOne(new LambdaQueryWrapper<CrmProductEntity>().eq(CrmProductEntity::getId, rkContractProjectEntity.getProductId()));
                vo.setNewProductName(aby.getProductName());
            }
        }
        vo.setImages(baseDataUtil.getFileNameInJson(vo.getImages()));
        // When a clue id is present, the clue is loaded and converted into its info view.
        if (StrUtil.isNotEmpty(vo.getClueId())) {
            CrmClueInfoEntity byId = crmClueInfoService.getById(vo.getClueId());
            vo.setCrmClueInfoInfoVO(JsonUtil.getJsonToBean(byId, CrmClueInfoInfoVO.class));
        }
        // Detail rows, relevance data and times are attached for both sale and mjWorkerLog logs
        // here, while info does this for sale only.
        if (vo.getMarketType().equals("sale") || vo.getMarketType().equals("mjWorkerLog")) {
            List<RkMrketLogDetailEntity> list = rkMrketLogDetailService.getMarketById(vo.getId());
            vo.setMrketLogDetailList(list);
            vo.setRelevanceListInfo(getRelevanceListInfo(vo.getId()));
            List<Long> allTime = new ArrayList<>();
            if (ObjectUtil.isNotEmpty(entity.getStartTime())) {
                allTime.add(entity.getStartTime().getTime()); // 将开始时间转换为时间戳并添加到列表
            }
            if (ObjectUtil.isNotEmpty(entity.getEndTime())) {
                allTime.add(entity.getEndTime().getTime()); // 将结束时间转换为时间戳并添加到列表
            }
            vo.setStartAllTime(allTime);
        }


        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                主键值
     * @param rkMarketLogUpForm
     * @return
     */
    @PutMapping("/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkMarketLogUpForm rkMarketLogUpForm) throws DataException {
        // Runs the same organization checks as create before writing anything.
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空，新增失败");
        }
        if (StrUtil.equals(userInfo.getOrganizeId(), "9") && StrUtil.equals(rkMarketLogUpForm.getMarketType(), "afterSale")) {
            if (rkMarketLogService.everydayTotal(rkMarketLogUpForm.getOptionDate())) {
                return ActionResult.fail("当前日期已提交，请勿重复提交");
            }
        }
        if (StrUtil.equals(userInfo.getOrganizeId(), "3") && StrUtil.equals(rkMarketLogUpForm.getMarketType(), "afterSale")) {
            // The update form is copied into a create form through JSON, so getExceedManHour can
            // check it; only fields with matching names carry over.
            if (rkMarketLogService.getExceedManHour(JsonUtil.getJsonToBean(rkMarketLogUpForm, RkMarketLogCrForm.class))) {
                return ActionResult.fail("工时不能超过14个小时");
            }
        }
        Boolean is = rkMarketLogService.updateMarket(id, rkMarketLogUpForm);
        // Boolean.TRUE.equals treats both null and false as failure.
        if (Boolean.TRUE.equals(is)) {
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        RkMarketLogEntity entity = rkMarketLogService.getInfo(id);
        // Logs in the CONFIRM or SUBMIT state cannot be deleted. Logs in any other state are
        // deleted.
        if (null != entity && (MarketLogStateEnum.CONFIRM.getEnableMark().equals(entity.getState()) || MarketLogStateEnum.SUBMIT.getEnableMark().equals(entity.getState()))) {
            //已提交的不能删除
            return ActionResult.fail("已提交数据不能删除");
        }
        // A missing log still returns success, so repeating a delete gives the same answer.
        if (entity != null) {
            // The log, its detail rows, its relevance rows and its project data are all removed by
            // this id inside one @DSTransactional transaction.
            rkMarketLogService.delete(entity);
            rkMrketLogDetailService.deleteBatchIds(id);
            rkMrketLogRelevanceService.deleteBatchIds(id);
            rkMarketLogProjectDataService.deleteBatchIds(id);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 拜访跟进
     *
     * @param visitFollowUpForm
     * @return
     */
    @PostMapping("/visit")
    public ActionResult visitInfo(@RequestBody @Valid VisitFollowUpForm visitFollowUpForm) {
        List<VisitFollowUpEntity> entity = rkMarketLogService.getVisitInfo(visitFollowUpForm);
        for (VisitFollowUpEntity en : entity
        ) {
            // Each visit's goal code is replaced with its visitgoal dictionary label before the
            // page is returned.
            en.setGoal(baseDataUtil.getDictName(en.getGoal(), "visitgoal"));
        }
        PageListVO vo = new PageListVO();
        vo.setList(entity);
        // Pagination is copied from the request form after the service call, so values the service
        // set on the form are included.
        PaginationVO page = JsonUtil.getJsonToBean(visitFollowUpForm, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 查询所有完成时间
     *
     * @param visitFollowUpForm
     * @return
     */
    @PostMapping("/dateAll")
    public ActionResult dateAll(@RequestBody @Valid VisitFollowUpForm visitFollowUpForm) {
        // Loads visits, clue trends, project stage trends and return plan follow-ups for the user
        // and date filter in the form; the service merges the four lists into one relevance
        // summary.
        List<VisitFollowUpEntity> entity = rkMarketLogService.getVisitDateInfo(visitFollowUpForm);
        List<CrmClueTrendsEntity> crmClue = crmClueTrendsService.getUserIdDate(visitFollowUpForm);
        List<RkProjectReportingStageTrendsEntity> stageTrendsList = rkProjectReportingStageTrendsService.getUserIdDate(visitFollowUpForm);
        List<RkReturnPlanFollowEntity> returnPlanList=rkReturnPlanFollowService.getUserIdDate(visitFollowUpForm);
        RkMrketLogRelevanceListInfo visitFollowVo=rkMarketLogService.getRelevanceData(entity,crmClue,stageTrendsList,returnPlanList);
        return ActionResult.success(visitFollowVo);
    }

    /**
     * 根据销售日志的客户主键获取关联项目信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/project/{id}")
    public ActionResult<List<RkContractProjectEntity>> projectInfo(@PathVariable("id") String id) {
        // The path id is a customer id. It is combined with the current user's organization to
        // choose the projects.
        UserInfo userInfo = userProvider.get();
        List<RkContractProjectEntity> list = rkContractProjectService.getListByCustomerIdAndCompanyId(id, userInfo.getOrganizeId());
        return ActionResult.success(list);
    }

    /**
     * 销售或交付日志抄送
     *
     * @param rkMarketLogCopyTo
     * @return
     */
    @PostMapping("/copyToUserIdLog")
    public ActionResult copyToUserIdLog(@RequestBody @Valid RkMarketLogCopyTo rkMarketLogCopyTo) {
        RkMarketLogEntity info = rkMarketLogService.getInfo(rkMarketLogCopyTo.getId());
        if (ObjectUtil.isNull(info)) {
            return ActionResult.fail("抄送失败，数据不存在");
        }
        // The message title repeats the log title. The content adds the time of copying, not the
        // log's own creation time.
        String title = info.getTitle() + "的工作日志，请查看！";
        String content = "标题：" + info.getTitle() + "\n创建时间：" + com.zenrelix.visit.utils.DateUtil.dateFormat(new Date());
        // PC link by type: sale goes to marketLog, mjWorkerLog to professionalLog, newAfterSale to
        // afterSalesLog, and every other type to projectLog.
        String pcUrl = info.getMarketType().equals("sale") ? "/#/visit/marketLog" : info.getMarketType().equals("mjWorkerLog") ? "/#/visit/professionalLog" : info.getMarketType().equals("newAfterSale")?"/#/visit/afterSalesLog":"/#/visit/projectLog";
        String url = info.getMarketType().equals("sale") ? "/#/pages/market/sales-log/index" : info.getMarketType().equals("mjWorkerLog") ? "/#/pages/market/workLog/index" : "/#/pages/market/delivery-log";
        // The app link chosen above for newAfterSale is replaced here with
        // CrmConstants.APP_DEMAND_DETAIL.
        if (StrUtil.equals(info.getMarketType(), "newAfterSale")) {
            url = CrmConstants.APP_DEMAND_DETAIL;
        }
        String type = TermTypeEnum.TERM_APP_PC.getCode();
        List<String> oldUserIds = new ArrayList<>();
        // Users the log was copied to before, read from its stored comma-separated list.
        if (StringUtils.isNotEmpty(info.getUserIdCopy())) {
            oldUserIds = Arrays.asList(info.getUserIdCopy().split(","));
        }
        List<String> userIds = Arrays.asList(rkMarketLogCopyTo.getUserIdCopyAll().split(","));
        List<String> finalOldUserIds = oldUserIds;
        // Only users not copied before are notified. Example: stored "u1,u2" and a request of
        // "u1,u2,u3" give [u3]; a request of "u1" gives an empty list, and the call fails with
        // 不可重复抄送.
        List<String> userIdAll = userIds.stream().filter(s -> !finalOldUserIds.contains(s)).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(userIdAll)) {
            //发送消息
            crmWorkitemService.newSendMessage("日报功能","dailyCredit",title, content, url, pcUrl, userIdAll, type,"");
            // userIdCopys is stored as List.toString, such as "[u3]", which is bracketed and
            // unlike the plain comma list kept in userIdCopy.
            RkMarketLogCopytoCrForm build = RkMarketLogCopytoCrForm.builder()
                    .marketLogId(info.getId())
                    .logType(info.getMarketType())
                    .userIdCopys(userIdAll.toString())
                    .build();
            rkMarketLogCopytoService.create(build);
            // The stored list becomes the full requested list. Ids left out of the request are
            // dropped from it, and no message is sent to them.
            info.setUserIdCopy(rkMarketLogCopyTo.getUserIdCopyAll());
            rkMarketLogService.update(info.getId(), info);
            return ActionResult.success("抄送成功");
        } else {
            return ActionResult.fail("不可重复抄送!");
        }
    }

    /**
     * 计算日志填写的天数
     *
     * @return
     */

    @GetMapping("/dateSum")
    public ActionResult<Integer> getDateCount() throws ParseException {
        // The service does the counting, and the ParseException it may throw propagates out of the
        // endpoint.
        int  dateCount = rkMarketLogService.getDateCount();
        return ActionResult.success(dateCount);
    }

    /**
     * 确认日志
     *
     * @param id 主键值
     * @return
     */
    @PutMapping("/confirm/{id}")
    @DSTransactional
    public ActionResult confirm(@PathVariable("id") String id) throws DataException {
        RkMarketLogEntity entity = rkMarketLogService.getInfo(id);
        if (null != entity) {
            // Sets the CONFIRM mark, which delete then refuses to remove.
            entity.setState(MarketLogStateEnum.CONFIRM.getEnableMark());
            rkMarketLogService.updateById(entity);
            return ActionResult.success("确认成功");
        } else {
            return ActionResult.fail("日志不存在");
        }
    }

    /**
     * 驳回日志
     *
     * @param id 主键值
     * @return
     */
    @PutMapping("/reject/{id}")
    @DSTransactional
    public ActionResult reject(@PathVariable("id") String id) throws DataException {
        RkMarketLogEntity entity = rkMarketLogService.getInfo(id);
        if (null != entity) {
            // Sets the REJECT mark. delete checks only for CONFIRM and SUBMIT, not for REJECT.
            entity.setState(MarketLogStateEnum.REJECT.getEnableMark());
            rkMarketLogService.updateById(entity);
            return ActionResult.success("驳回成功");
        } else {
            return ActionResult.fail("日志不存在");
        }
    }

}
