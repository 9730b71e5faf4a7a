/*
 * Serves the project-reporting (opportunity) REST endpoints under /api/visit/RkProjectReporting:
 * paged lists, counts, detail views, Excel exports and the write actions (create, update, audit,
 * reconsider, judgment, cancel, transfer, delete). List and export requests fetch entities through
 * RkProjectReportingService and then pass them through appendListVo, which swaps ids and
 * dictionary codes for display names and adds computed flags. Exports flatten the enriched rows
 * into maps and build workbooks in creatModelExcel or creatTransformModelExcel. Those methods
 * write a temporary .xlsx, upload it and return a DownloadVO whose empty name tells the caller the
 * export failed. The controller keeps no request state of its own; most write endpoints copy the
 * path id into the form and delegate to the service.
 */
package com.zenrelix.visit.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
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
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentInfoVO;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.crm.entity.CrmClueInfoEntity;
import com.zenrelix.crm.entity.CrmCompetitorEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductPriceEntity;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoInfoVO;
import com.zenrelix.crm.service.CrmClueInfoService;
import com.zenrelix.crm.service.CrmCompetitorService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductPriceService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.quotation.entity.SaleQuotationEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitEntity;
import com.zenrelix.quotation.service.SaleQuotationProfitService;
import com.zenrelix.quotation.service.SaleQuotationService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.constant.LastFollowStatusEnum;
import com.zenrelix.visit.entity.AfterSalesAttachmentEntity;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.entity.RkProjectReportingStageTrendsEntity;
import com.zenrelix.visit.entity.RkReportingProductPriceEntity;
import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.zenrelix.visit.model.attendanceCalendar.AttendanceCalendarModel;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingAuditForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingCancleForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingCrForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingInfoVO;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingListVO;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingPagination;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingPaginationExportModel;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingReconsiderForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingStopForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingTransformModel;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingUpForm;
import com.zenrelix.visit.model.rkprojectreporting.RkReportingTransformPagination;
import com.zenrelix.visit.model.rkprojectreporting.RkReportingTransformPaginationExportModel;
import com.zenrelix.visit.model.rkprojectreportingstagetrends.RkProjectReportingStageTrendsPagination;
import com.zenrelix.visit.model.rkprojectreportingtrends.RkProjectReportingTrendsTransferForm;
import com.zenrelix.visit.service.AfterSalesAttachmentService;
import com.zenrelix.visit.service.AttendanceCalendarService;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.service.RkProjectReportingStageTrendsService;
import com.zenrelix.visit.service.RkReportingProductPriceService;
import com.zenrelix.visit.utils.ProjectReportStageTrendsTypeEnum;
import com.zenrelix.visit.utils.ProjectReportingEnum;
import com.zenrelix.visit.utils.SalesRoleUtils;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 项目报备
 *
 */
@RestController
@Api(tags = "项目报备", value = "visit")
@RequestMapping("/api/visit/RkProjectReporting")
public class RkProjectReportingController {

    /**
     * Used only to record failures from the Excel export and template-download paths, which catch
     * their exceptions rather than rethrow them.
     */
    private static final Logger log = LoggerFactory.getLogger(RkProjectReportingController.class);
    /**
     * Turns stored codes into text: province data for addresses, dictionary names for grade, stage
     * and status codes, and user display names for user ids.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the storage file type used when export workbooks
     * are written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    /**
     * Provides the visibility map (keys isAll, idList, authAddress) that narrows list and count
     * queries when searchType is 1.
     */
    @Autowired
    private SalesRoleUtils salesRoleUtils;
    /**
     * Resolves company ids to short names, both directly and through the shortName held in an
     * organization's propertyJson.
     */
    @Autowired
    private OrganizeService organizeService;
    /**
     * Loads attachments linked to a business object id, which is either a reporting id or a
     * stage-trend id.
     */
    @Autowired
    private AfterSalesAttachmentService afterSalesAttachmentService;
    /**
     * Reads stage-trend (follow-up) rows. It feeds the export progress columns and the attachment
     * listing, and receives the trend row written on cancel.
     */
    @Autowired
    private RkProjectReportingStageTrendsService rkProjectReportingStageTrendsService;
    @Autowired
    private CrmClueInfoService crmClueInfoService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private RkAgentService rkAgentService;
    @Autowired
    private UserService userService;
    @Autowired
    private CrmProductPriceService crmProductPriceService;
    @Autowired
    private CrmCompetitorService crmCompetitorService;
    /**
     * Together with saleQuotationProfitService, used only when resourceType is departConnect to
     * flag whether an opportunity has quotations and profit sheets.
     */
    @Autowired
    private SaleQuotationService saleQuotationService;
    @Autowired
    private SaleQuotationProfitService saleQuotationProfitService;
    /**
     * Resolves the creator's organization in appendListVo; the full name feeds departmentName for
     * one company.
     */
    @Autowired
    private ServiceAllUtil serviceAllUtil;
    /**
     * Counted per row to set isHavePriceRecord in non-export list output.
     */
    @Autowired
    private RkReportingProductPriceService rkReportingProductPriceService;
    /**
     * Supplies per-day work hours between the last follow-up and now. Days under eight hours
     * extend the overdue threshold in appendListVo.
     */
    @Autowired
    private AttendanceCalendarService attendanceCalendarService;

    /**
     * 列表
     *
     * @param rkProjectReportingPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectReportingPagination rkProjectReportingPagination) throws IOException {
        // Only searchType 1 applies role-based narrowing; any other value, including null, leaves
        // the pagination's visibility fields as the client sent them. The same block is repeated
        // in countByEnabledMark and countBySaleStage, so a change to visibility rules must be made
        // in all three places.
        if (rkProjectReportingPagination.getSearchType() != null && rkProjectReportingPagination.getSearchType().intValue() == 1) {
            //商机查询、校验权限
            UserInfo userInfo = userProvider.get();
            // The map comes back untyped, so each entry is cast to the type the code expects:
            // Boolean for isAll, a list of user ids for idList and a list of address paths for
            // authAddress.
            HashMap iCanWho = salesRoleUtils.getICanWho(userInfo);
            List<String> userIdList = CollectionUtil.list(false);
            // When isAll is true neither canSeeUserIdList nor authAddress is set, and the service
            // query gets no user or address restriction from this method.
            boolean isAll = (boolean)iCanWho.get("isAll");
            if (!isAll) {
                List<String> list = (List<String>)iCanWho.get("idList");
                List<List<String>> authAddress = (List<List<String>>)iCanWho.get("authAddress");
                // The current user's own id is removed before the list is set. For idList [u1, me,
                // u2] the pagination gets canSeeUserIdList [u1, u2].
                List<String> collect = list.stream().filter(s -> !StrUtil.equals(s, userInfo.getUserId())).collect(Collectors.toList());
                userIdList.addAll(collect);
                rkProjectReportingPagination.setAuthAddress(authAddress);
                rkProjectReportingPagination.setCanSeeUserIdList(userIdList);
            }

        }
        // The pagination object is converted to PaginationVO only after this call. Any paging
        // values set on it during the query are therefore what the response carries.
        List<RkProjectReportingEntity> list = rkProjectReportingService.getList(rkProjectReportingPagination);

        //处理id字段转名称
        List<RkProjectReportingListVO> listVO = appendListVo(list, false, rkProjectReportingPagination);

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectReportingPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Converts reporting entities to list VOs and enriches each row through several per-row
     * lookups. With isExport true it fills export-only fields, which requires
     * pagination.getSelectKey() to be non-null. With isExport false it computes isHavePriceRecord
     * and lastFollowStatus instead. The departConnect quotation and profit flags are added in both
     * modes.
     */
    private List<RkProjectReportingListVO> appendListVo(List<RkProjectReportingEntity> list, boolean isExport, RkProjectReportingPagination pagination) {
        // The JSON round trip copies entity fields onto the VO by matching property names; VO
        // fields with no entity counterpart start empty and are filled below.
        List<RkProjectReportingListVO> listVO = JsonUtil.getJsonToList(list, RkProjectReportingListVO.class);
        // Declared outside the loop and reassigned only for rows that have a competitor id. Each
        // row reads it right after its own lookup, so an earlier row's value never reaches a later
        // row.
        CrmCompetitorEntity competitor = null;
        for (RkProjectReportingListVO rkProjectReportingVO : listVO) {
            rkProjectReportingVO.setAddress(baseDataUtil.provinceData(rkProjectReportingVO.getAddress()));
            rkProjectReportingVO.setGardeName(baseDataUtil.getDictName(rkProjectReportingVO.getGarde(), "CustomerGrade"));
            // The raw company id is copied into companyCode before companyId is replaced with the
            // short name. The HNZY comparison below reads companyCode, so reversing these two
            // steps would break it.
            if (StringUtils.isNotEmpty(rkProjectReportingVO.getCompanyId())) {
                rkProjectReportingVO.setCompanyCode(rkProjectReportingVO.getCompanyId());
                rkProjectReportingVO.setCompanyId(organizeService.getInfo(rkProjectReportingVO.getCompanyId()).getShortName());
            }
            //获取用户的组织结构
            UserEntity userEntity = userService.getById(rkProjectReportingVO.getCreatorUserId());
            OrganizeEntity organizeInfo = serviceAllUtil.getOrganizeInfo(userEntity.getOrganizeId());

            // For the HNZY company, departmentName is the creator organization's full name. When a
            // city is present, "-" and the city name without the character 市 are appended. A full
            // name "销售一部" with city "长沙市" gives "销售一部-长沙".
            if (StrUtil.equals(rkProjectReportingVO.getCompanyCode(), CompanyIdEnum.HNZY.getId())) {
                rkProjectReportingVO.setDepartmentName(organizeInfo.getFullName());
                if (StrUtil.isNotEmpty(rkProjectReportingVO.getCityName())) {
                    rkProjectReportingVO.setDepartmentName(organizeInfo.getFullName() + "-" + rkProjectReportingVO.getCityName().replace("市", ""));
                }
            }
            // The raw creator id is kept in creatorUser before creatorUserId is replaced with a
            // display name. enabledMarkCode is saved the same way before enabledMark becomes text,
            // so callers keep both the code and the label.
            rkProjectReportingVO.setCreatorUser(rkProjectReportingVO.getCreatorUserId());
            rkProjectReportingVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(rkProjectReportingVO.getCreatorUserId()));
            rkProjectReportingVO.setOldCreatorUserName(baseDataUtil.userSelectValueNoAccount(rkProjectReportingVO.getOldCreatorUser()));
            rkProjectReportingVO.setEnabledMarkCode(rkProjectReportingVO.getEnabledMark());
            rkProjectReportingVO.setEnabledMark(baseDataUtil.getDictName(rkProjectReportingVO.getEnabledMark(), "projectReportingEnabledMark"));
            rkProjectReportingVO.setSaleStageName(baseDataUtil.getDictName(rkProjectReportingVO.getSaleStage(), "ReportingSaleStage"));
            rkProjectReportingVO.setInitSaleStageName(baseDataUtil.getDictName(rkProjectReportingVO.getInitSaleStage(), "ReportingSaleStage"));
            rkProjectReportingVO.setProjectStageName(baseDataUtil.getDictName(rkProjectReportingVO.getProjectStage(), "ReportingProjectStage"));
            // Blank becomes an empty string and "directSales" becomes 直销. Every other non-blank
            // value becomes 分销.
            rkProjectReportingVO.setSalesType(StringUtils.isBlank(rkProjectReportingVO.getSalesType()) ? "" :
                    StrUtil.equals(rkProjectReportingVO.getSalesType(), "directSales") ? "直销" :
                            "分销");
            // "1" maps to 是 and any other non-blank value to 否; blank stays empty. The same rule
            // applies to isNeedInternalApplication below with 需要 and 不需要.
            rkProjectReportingVO.setIsSecondarySales(StringUtils.isBlank(rkProjectReportingVO.getIsSecondarySales()) ? "" :
                    StrUtil.equals(rkProjectReportingVO.getIsSecondarySales(), "1") ? "是" :
                            "否");
            rkProjectReportingVO.setIsNeedInternalApplication(StringUtils.isBlank(rkProjectReportingVO.getIsNeedInternalApplication()) ? "" :
                    StrUtil.equals(rkProjectReportingVO.getIsNeedInternalApplication(), "1") ? "需要" :
                            "不需要");
            // productCompany holds comma-separated organization ids, which are turned into short
            // names read from each organization's propertyJson. The HashSet drops duplicate names
            // and does not keep the original order. If no organization is found, the field keeps
            // the raw ids.
            Set<String> productCompanySet = new HashSet<>();
            if (StrUtil.isNotBlank(rkProjectReportingVO.getProductCompany())) {
                List<String> productCompanyList = Arrays.asList(rkProjectReportingVO.getProductCompany().split(","));
                List<OrganizeEntity> organizeEntityList = organizeService.listByIds(productCompanyList);
                if (CollectionUtil.isNotEmpty(organizeEntityList)) {
                    for (OrganizeEntity byId : organizeEntityList) {
                        OrganizeCrModel crModel = JsonUtil.getJsonToBean(byId.getPropertyJson(), OrganizeCrModel.class);
                        productCompanySet.add(crModel.getShortName());
                    }
                }
            }
            if (CollectionUtil.isNotEmpty(productCompanySet)) {
                rkProjectReportingVO.setProductCompany(StrUtil.join(",", productCompanySet));
            }
            //设置中间商信息
            rkProjectReportingService.appendBrokerInfo(rkProjectReportingVO);
            //设置竞争对手名称
            if (StrUtil.isNotBlank(rkProjectReportingVO.getCompetitorId())) {
                competitor = crmCompetitorService.getById(rkProjectReportingVO.getCompetitorId());
                rkProjectReportingVO.setCompetitorId(ObjectUtil.isNull(competitor) ? "" : competitor.getCompetitorName());
            } else {
                rkProjectReportingVO.setCompetitorId("");
            }

            // Only the codes "2" and "1" get a name. Any other value leaves opportunityTypeName
            // unset.
            if ("2".equals(rkProjectReportingVO.getOpportunityType())) {
                rkProjectReportingVO.setOpportunityTypeName("直签商机");
            } else if ("1".equals(rkProjectReportingVO.getOpportunityType())) {
                rkProjectReportingVO.setOpportunityTypeName("渠道商机");
            }

            // Anything other than "1", including null, is labelled 准客户报备.
            if (isExport) {
                //报备类型：1为长期报备，其他为准客户报备
                rkProjectReportingVO.setReportingType(StrUtil.equals(rkProjectReportingVO.getReportingType(), "1") ? "长期报备" : "准客户报备");
                //获取产品名称
                if (pagination.getSelectKey().contains("productType") && StrUtil.isNotBlank(rkProjectReportingVO.getProductType())) {
                    rkProjectReportingVO.setProductTypeName(crmProductCategoryService.getNameByIds(rkProjectReportingVO.getProductType()));
                }
                // Attaches every stage trend of the row. Export later turns each trend date into
                // its own column.
                if (pagination.getSelectKey().contains("projectProgress")) {
                    RkProjectReportingStageTrendsPagination trendsPagination = new RkProjectReportingStageTrendsPagination();
                    trendsPagination.setReportingId(rkProjectReportingVO.getId());
                    List<RkProjectReportingStageTrendsEntity> listByReporting = rkProjectReportingStageTrendsService.getListByReporting(trendsPagination);
                    rkProjectReportingVO.setReportingList(listByReporting);
                }

                // Formats the expected bid-open month with Hutool's month pattern (year-month) for
                // the expectedBidOpenMonthStr export column.
                if (ObjectUtil.isNotNull(rkProjectReportingVO.getExpectedBidOpenMonth())) {
                    String s = DateUtil.format(rkProjectReportingVO.getExpectedBidOpenMonth(), DatePattern.NORM_MONTH_FORMATTER);
                    rkProjectReportingVO.setExpectedBidOpenMonthStr(s);
                }
            } else {
                //是否有商机报价历史,1是0否
                QueryWrapper<RkReportingProductPriceEntity> priceQueryWrapper = new QueryWrapper<>();
                priceQueryWrapper.lambda().eq(RkReportingProductPriceEntity::getReportingId, rkProjectReportingVO.getId());
                if (rkReportingProductPriceService.count(priceQueryWrapper) > 0) {
                    rkProjectReportingVO.setIsHavePriceRecord(1);
                } else {
                    rkProjectReportingVO.setIsHavePriceRecord(0);
                }
                //最新跟进距今不超过24小时为warning，超过(7+请假天数)天为error
                if (ObjectUtil.equal(rkProjectReportingVO.getWinOrLose(),-1)) {
                    //用于判断当天最新跟进状态
                    //最新跟进时间
                    Date lastFollowTime = rkProjectReportingVO.getLastFollowTime();
                    //考勤（最新跟进时间到当前时间的考勤信息）
                    List<AttendanceCalendarModel> listByWdate = attendanceCalendarService.getListByWdate(lastFollowTime, DateUtil.getNowDate());
                    //最新跟进时间到当前时间内工作时间小于8小时（请假）的天数
                    long count = listByWdate.stream().filter(x -> x.getWorktime() < 8).count();
                    // A null or future lastFollowTime leaves the status unset. Otherwise the
                    // elapsed whole hours are compared with (7 + leave days) × 24.
                    if (null != lastFollowTime) {
                        Date nowDate = DateUtil.getNowDate();
                        if (!lastFollowTime.after(nowDate)) {
                            long between = DateUtil.between(lastFollowTime, nowDate, DateUnit.HOUR);
                            // With two leave days the limit is 216 hours, so a follow-up 240 hours
                            // ago is ERROR. One 20 hours ago is WARNING, and one 100 hours ago
                            // gets no status.
                            if (between > (7 + count) * 24) {
                                rkProjectReportingVO.setLastFollowStatus(LastFollowStatusEnum.ERROR.getEnCode());
                            } else if (between <= 24) {
                                rkProjectReportingVO.setLastFollowStatus(LastFollowStatusEnum.WARNING.getEnCode());
                            }
                        }
                    }
                }
            }
            // Both flags start at 0 so departConnect rows always carry a value. The profit query
            // runs only after quotations are found, which keeps its in() list non-empty.
            if ("departConnect".equals(pagination.getResourceType())) {
                //部门联动数据
                //是否有报价，是否有利润
                rkProjectReportingVO.setIsHaveQuotation(0);
                rkProjectReportingVO.setIsHaveProfit(0);
                //是否有商机报价单
                QueryWrapper<SaleQuotationEntity> quotationQueryWrapper = new QueryWrapper<>();
                // Quotations link to the opportunity through opportunityId, which holds the
                // reporting id.
                quotationQueryWrapper.lambda().eq(SaleQuotationEntity::getOpportunityId, rkProjectReportingVO.getId());
                List<SaleQuotationEntity> quotationList = saleQuotationService.list(quotationQueryWrapper);
                if(CollectionUtil.isNotEmpty(quotationList)){
                    rkProjectReportingVO.setIsHaveQuotation(1);
                    //是否有利润单
                    List<String> quotationIds = quotationList.stream().map(SaleQuotationEntity::getId).collect(Collectors.toList());
                    QueryWrapper<SaleQuotationProfitEntity> profitQueryWrapper = new QueryWrapper<>();
                    // One query counts profit sheets across all quotation ids of this opportunity;
                    // any match sets isHaveProfit to 1.
                    profitQueryWrapper.lambda().in(SaleQuotationProfitEntity::getQuotationId, quotationIds);
                    if (saleQuotationProfitService.count(profitQueryWrapper) > 0) {
                        rkProjectReportingVO.setIsHaveProfit(1);
                    }
                }
            }


        }
        // The same VO list is returned with every row enriched in place.
        return listVO;
    }

    /**
     * 个人列表
     *
     * @param rkProjectReportingPagination
     * @return
     */
    @PostMapping("/getListSelf")
    public ActionResult getListSelf(@RequestBody RkProjectReportingPagination rkProjectReportingPagination) throws IOException {
        // The creator filter is forced to the current user, overriding any creatorUserId sent by
        // the client, so this endpoint only lists the caller's own records.
        rkProjectReportingPagination.setCreatorUserId(userProvider.get().getUserId());
        // Unlike list, enrichment here runs partly on the entities before conversion. garde itself
        // is replaced by its dictionary name, and companyId becomes the short name from
        // propertyJson.
        List<RkProjectReportingEntity> list = rkProjectReportingService.getListSelf(rkProjectReportingPagination);

        for (RkProjectReportingEntity entity : list) {
            entity.setAddress(baseDataUtil.provinceData(entity.getAddress()));
            entity.setGarde(baseDataUtil.getDictName(entity.getGarde(), "CustomerGrade"));
            OrganizeEntity info = organizeService.getById(entity.getCompanyId());
            // When the organization is not found, companyId keeps the raw id.
            if (info != null) {
                OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(info.getPropertyJson(), OrganizeCrModel.class);
                entity.setCompanyId(jsonToBean.getShortName());
            }
        }
        List<RkProjectReportingListVO> listVO = JsonUtil.getJsonToList(list, RkProjectReportingListVO.class);
        for (RkProjectReportingListVO rkProjectReportingVO : listVO) {
            // Same ordering rule as appendListVo: keep the raw creator id and status code before
            // their fields are overwritten with display text.
            rkProjectReportingVO.setCreatorUser(rkProjectReportingVO.getCreatorUserId());
            rkProjectReportingVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(rkProjectReportingVO.getCreatorUserId()));
            rkProjectReportingVO.setEnabledMarkCode(rkProjectReportingVO.getEnabledMark());
            rkProjectReportingVO.setEnabledMark(baseDataUtil.getDictName(rkProjectReportingVO.getEnabledMark(), "projectReportingEnabledMark"));
            rkProjectReportingVO.setSaleStageName(baseDataUtil.getDictName(rkProjectReportingVO.getSaleStage(), "ReportingSaleStage"));
            rkProjectReportingVO.setProjectStageName(baseDataUtil.getDictName(rkProjectReportingVO.getProjectStage(), "ReportingProjectStage"));

            // competitorId may hold several comma-separated ids. The names found are joined with
            // commas in the order the list query returns them, and ids without a match are
            // skipped.
            if (StrUtil.isNotEmpty(rkProjectReportingVO.getCompetitorId())) {
                List<String> idList = Arrays.asList(rkProjectReportingVO.getCompetitorId().split(","));
                QueryWrapper<CrmCompetitorEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().in(CrmCompetitorEntity::getId, idList);
                List<CrmCompetitorEntity> competitorList = crmCompetitorService.list(queryWrapper);
                if (CollectionUtil.isNotEmpty(competitorList)) {
                    String competitorName = competitorList.stream().map(CrmCompetitorEntity::getCompetitorName).collect(Collectors.joining(","));
                    rkProjectReportingVO.setCompetitorName(competitorName);
                }
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectReportingPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 中间商进入商机：商机转化率
     * @param pagination 入参
     * @return ReportingTransform
     */
    @PostMapping("getListBySealer")
    public ActionResult getListBySealer(@RequestBody @Valid RkReportingTransformPagination pagination) throws IOException {
        // Each transform row gets a company name and percentage-scaled rates.
        // exportReportingTransform repeats this enrichment, so both must change together.
        List<RkProjectReportingTransformModel> reportingTransform = rkProjectReportingService.getReportingTransform(pagination);
        for (RkProjectReportingTransformModel vo : reportingTransform) {
            //中间商对应厂商查询
            if (ObjectUtil.isNotEmpty(vo.getCompanyId())) {
                OrganizeEntity info = organizeService.getById(vo.getCompanyId());
                vo.setCompanyName(info.getShortName());
            }
            //商机转化率
            if (ObjectUtil.isNotEmpty(vo.getConversionRate())) {
                // Stored as a fraction and shown as a percentage. 0.12345 × 100 = 12.345, which
                // rounds half-up at two places to 12.35.
                vo.setConversionRate(vo.getConversionRate().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            //赢单率
            if (ObjectUtil.isNotEmpty(vo.getWinRate())) {
                vo.setWinRate(vo.getWinRate().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP));
            }

        }

        // The request pagination is converted after the service call, so the response reflects any
        // paging values the query set on it.
        PageListVO vo = new PageListVO();
        vo.setList(reportingTransform);
        PaginationVO page = JsonUtil.getJsonToBean(pagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 中间商进入商机：商机转化率 导出
     * @param exportModel 导出项
     * @return ReportingTransform
     */
    @PostMapping("ReportingTransform/export")
    public ActionResult exportReportingTransform(@RequestBody @Valid RkReportingTransformPaginationExportModel exportModel){
        //查询
        RkReportingTransformPagination pagination = JsonUtil.getJsonToBean(exportModel, RkReportingTransformPagination.class);
        // The export model is mapped to the query pagination by JSON property names, so only the
        // fields the two classes share carry over.
        List<RkProjectReportingTransformModel> reportingTransform = rkProjectReportingService.getReportingTransform(pagination);
        // Row enrichment matches getListBySealer, plus the quarter-amount default below.
        for (RkProjectReportingTransformModel vo : reportingTransform) {
            //中间商对应厂商查询
            if (ObjectUtil.isNotEmpty(vo.getCompanyId())) {
                OrganizeEntity info = organizeService.getById(vo.getCompanyId());
                vo.setCompanyName(info.getShortName());
            }
            //商机转化率
            if (ObjectUtil.isNotEmpty(vo.getConversionRate())) {
                vo.setConversionRate(vo.getConversionRate().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            //赢单率
            if (ObjectUtil.isNotEmpty(vo.getWinRate())) {
                vo.setWinRate(vo.getWinRate().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            //本季度预计成单金额(元) isEmpty -> 0
            if (ObjectUtil.isEmpty(vo.getCurrentQuarterEstimatedSigningAmount())) {
                // An empty quarter amount becomes zero with scale 6 so the column shows 0.000000
                // instead of a blank cell.
                vo.setCurrentQuarterEstimatedSigningAmount(BigDecimal.ZERO.setScale(6));
            }
        }

        // Serialising with a date pattern and parsing back gives maps whose keys are the model's
        // property names. These keys are what the ExcelExportEntity keys bind to, and dates arrive
        // as formatted strings.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(reportingTransform, "yyyy-MM-dd HH:mm:ss"));
        // An empty selectKey yields no keys, and creatTransformModelExcel then writes a workbook
        // with one blank sheet.
        String[] keys = !StrUtil.isEmpty(exportModel.getSelectKey()) ? exportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatTransformModelExcel(configValueUtil.getTemporaryFilePath(),mapList,keys,userInfo);
        // The VO's name is set only after the file is written and uploaded. An empty name
        // therefore means the export threw inside creatTransformModelExcel.
        if (StrUtil.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds columns from the requested keys in the order given; unknown keys are skipped and a
     * repeated key adds a repeated column. It then writes the workbook to the configured temp
     * directory, uploads it and returns a VO with name and url. Exceptions are logged, not thrown,
     * and leave the name unset.
     */
    public DownloadVO creatTransformModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo){
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList();
        if (keys.length > 0) {
            for (String key : keys) {
                //根据选择导出字段
                switch (key) {
                    case "companyName":
                        entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                        break;
                    case "reallyName":
                        entitys.add(new ExcelExportEntity("姓名", "reallyName"));
                        break;
                    case "orgName":
                        entitys.add(new ExcelExportEntity("部门", "orgName"));
                        break;
                    case "estimatedSigningAmount":
                        entitys.add(new ExcelExportEntity("商机金额（元）", "estimatedSigningAmount"));
                        break;
                    case "contractAmount":
                        entitys.add(new ExcelExportEntity("已签合同金额（元）", "contractAmount"));
                        break;
                    case "conversionRate":
                        entitys.add(new ExcelExportEntity("商机转化率(%)", "conversionRate"));
                        break;
                    case "stockReportingAmount":
                        entitys.add(new ExcelExportEntity("存量商机金额（元）", "stockReportingAmount"));
                        break;
                      case "winRate":
                          entitys.add(new ExcelExportEntity("赢单率（%）", "winRate"));
                          break;
                      case "expectedOrderAmount":
                          entitys.add(new ExcelExportEntity("预计成单金额（元）", "expectedOrderAmount"));
                          break;
                      case "currentYearEstimatedSigningAmount":
                          entitys.add(new ExcelExportEntity("本年预计成单金额（元）", "currentYearEstimatedSigningAmount"));
                          break;
                    case "currentQuarterEstimatedSigningAmount":
                        entitys.add(new ExcelExportEntity("季度预计成单金额（元）", "currentQuarterEstimatedSigningAmount"));
                        break;
                    default:
                        break;
                }
            }
        }
        // The null title means no title row, and the sheet is named 商机转化统计. XSSF gives .xlsx
        // output, matching the file extension used below.
        ExportParams exportParams = new ExportParams(null, "商机转化统计");
        exportParams.setType(ExcelType.XSSF);
        try {
            // The empty workbook is replaced by the one easypoi builds when columns exist;
            // otherwise a blank sheet is added so the file still has a valid sheet.
            Workbook workbook = new XSSFWorkbook();
            try {
                //导出
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The date stamp plus a random uuid keeps names from different exports apart on
                // the same day.
                String name = "商机转化统计" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // Upload comes before the VO fields are set, so a failed upload leaves the
                    // name empty and the endpoint reports failure.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download token joins the user id, file name and a Temporary marker with
                    // "#", the same format used in TemplateDownload and creatModelExcel.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    // Runs in finally so the file stream is closed even if writing or uploading
                    // throws.
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                // The workbook is closed in an outer finally, after the stream's own finally has
                // run.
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

    @PostMapping("/countReporting")
    public ActionResult countReporting(@RequestBody RkProjectReportingPagination rkProjectReportingPagination) {
        // The count, the total amount and the per-stage amounts are each read with the same
        // pagination. No role-based narrowing is applied here; the filters are used as received.
        long reportingNum = rkProjectReportingService.countReporting(rkProjectReportingPagination);
        BigDecimal reportingAmount = rkProjectReportingService.countReportingAmount(rkProjectReportingPagination);
        //商机阶段销售金额统计
        Map<String, Object> mapState = rkProjectReportingService.countBySaleStageAmount(rkProjectReportingPagination);
        HashMap<String, Object> map = MapUtil.newHashMap();
        map.put("reportingNum", reportingNum);
        map.put("reportingAmount", reportingAmount);
        // Stage entries are added last, so a stage key equal to reportingNum or reportingAmount
        // would replace that value.
        map.putAll(mapState);
        return ActionResult.success(map);
    }

    @ApiOperation("获取远帆商机报备单据流水号,只展示，不更新流水号")
    @GetMapping("/BillNumber/{enCode}")
    public ActionResult getBillNumber(@PathVariable("enCode") String enCode) throws DataException {
        UserInfo userInfo = userProvider.get();
        // Passes false as the flag. The operation's description states the serial number is only
        // shown, not advanced.
        String data = rkProjectReportingService.getBillNumber(enCode, false);
        return ActionResult.success("获取成功", data);
    }

    /**
     * 根据商机状态，统计不同状态下的商机数量
     * @param rkProjectReportingPagination
     * @return
     */
    @PostMapping("countByEnabledMark")
    public ActionResult countByEnabledMark(@RequestBody RkProjectReportingPagination rkProjectReportingPagination) {
        // Identical visibility narrowing to list; see the notes there about searchType 1 and
        // removing the current user's id.
        if (rkProjectReportingPagination.getSearchType() != null && rkProjectReportingPagination.getSearchType().intValue() == 1) {
            //商机查询、校验权限
            UserInfo userInfo = userProvider.get();
            HashMap iCanWho = salesRoleUtils.getICanWho(userInfo);
            List<String> userIdList = CollectionUtil.list(false);
            boolean isAll = (boolean)iCanWho.get("isAll");
            if (!isAll) {
                List<String> list = (List<String>)iCanWho.get("idList");
                List<List<String>> authAddress = (List<List<String>>)iCanWho.get("authAddress");
                List<String> collect = list.stream().filter(s -> !StrUtil.equals(s, userInfo.getUserId())).collect(Collectors.toList());
                userIdList.addAll(collect);
                rkProjectReportingPagination.setAuthAddress(authAddress);
                rkProjectReportingPagination.setCanSeeUserIdList(userIdList);
            }
        }
        // Returns the service's per-status rows unchanged.
        List<Map<String, Object>> maps = rkProjectReportingService.countByEnabledMark(rkProjectReportingPagination);
        return ActionResult.success(maps);
    }
    /**
     * 根据商机阶段，统计不同阶段下的商机数量
     * @param rkProjectReportingPagination
     * @return
     */
    @PostMapping("countBySaleStage")
    public ActionResult countBySaleStage(@RequestBody RkProjectReportingPagination rkProjectReportingPagination) {
        // Identical visibility narrowing to list and countByEnabledMark.
        if (rkProjectReportingPagination.getSearchType() != null && rkProjectReportingPagination.getSearchType().intValue() == 1) {
            //商机查询、校验权限
            UserInfo userInfo = userProvider.get();
            HashMap iCanWho = salesRoleUtils.getICanWho(userInfo);
            List<String> userIdList = CollectionUtil.list(false);
            boolean isAll = (boolean)iCanWho.get("isAll");
            if (!isAll) {
                List<String> list = (List<String>)iCanWho.get("idList");
                List<List<String>> authAddress = (List<List<String>>)iCanWho.get("authAddress");
                List<String> collect = list.stream().filter(s -> !StrUtil.equals(s, userInfo.getUserId())).collect(Collectors.toList());
                userIdList.addAll(collect);
                rkProjectReportingPagination.setAuthAddress(authAddress);
                rkProjectReportingPagination.setCanSeeUserIdList(userIdList);
            }
        }
        // Returns the service's per-stage rows unchanged.
        List<Map<String, Object>> maps = rkProjectReportingService.countBySaleStage(rkProjectReportingPagination);
        return ActionResult.success(maps);
    }

    /**
     * 新建
     *
     * @param crData
     * @return
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid Map<String, Object> crData) throws DataException {
        // The request map is converted to the form by property names, and a fresh uuid is set as
        // mainId before saving so the service receives the new record's id.
        RkProjectReportingCrForm rkProjectReportingCrForm = JsonUtil.getJsonToBean(crData, RkProjectReportingCrForm.class);
        String visualId = "503829668818848773";
        String mainId = RandomUtil.uuId();
        rkProjectReportingCrForm.setMainId(mainId);
        UserInfo userInfo = userProvider.get();
        // Runs inside @DSTransactional, so the save's writes share one transaction across the
        // dynamic data sources.
        rkProjectReportingService.saveProjectReporting(rkProjectReportingCrForm);
        // Only the reply text depends on status: the Handle code is treated as a submission (提交成功)
        // and anything else as a save (保存成功).
        if (FlowTaskStatusEnum.Handle.getCode().equals(rkProjectReportingCrForm.getStatus())) {
            return ActionResult.success("提交成功，请耐心等待");
        }
        return ActionResult.success("保存成功");
    }

    /**
     * 模板下载
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // Builds a download url for the fixed template name, using the same userId#name#Temporary
        // token format as the exports. The name is set before the url, so a failure while building
        // the url still returns success with a name and no url.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=",
                    userInfo.getId() + "#" + "职员信息" + ".xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出
     *
     * @param rkProjectReportingPaginationExportModel
     * @return
     */
    @ApiOperation("导出Excel")
    @PostMapping("/Actions/Export")
    public ActionResult Export(@RequestBody RkProjectReportingPaginationExportModel rkProjectReportingPaginationExportModel) throws IOException {
        // selectKey is required both for the column list and because appendListVo calls contains
        // on it for export rows.
        if (StrUtil.isEmpty(rkProjectReportingPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        RkProjectReportingPagination rkProjectReportingPagination = JsonUtil.getJsonToBean(rkProjectReportingPaginationExportModel, RkProjectReportingPagination.class);
        // dataType selects which set of reportings the service returns for export.
        List<RkProjectReportingEntity> list = rkProjectReportingService.getTypeList(rkProjectReportingPagination, rkProjectReportingPaginationExportModel.getDataType());
        //处理id字段转名称
        List<RkProjectReportingListVO> listVO = appendListVo(list, true, rkProjectReportingPaginationExportModel);
        // Date fields are serialised as yyyy-MM-dd strings before the rows become maps.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd"));
        // set collects the dynamic progress column keys, and keyMap maps each key to its header
        // text. creatModelExcel checks keyMap before the fixed column switch.
        Set<String> set = CollectionUtil.set(false);
        HashMap<Object, Object> keyMap = MapUtil.newHashMap();
        if (CollectionUtil.isNotEmpty(mapList)) {
            mapList.stream().forEach(m -> {
                Object o = m.get("reportingList");
                //处理预计签单日期
                if (ObjectUtil.isNotNull(m.get("expectedSigningDate"))) {
                    // The map value must parse as a Long and is treated as epoch milliseconds
                    // before being rewritten as a yyyy-MM-dd string.
                    DateTime expectedSigningDate = cn.hutool.core.date.DateUtil.date(Long.valueOf(m.get("expectedSigningDate").toString()));
                    String s = cn.hutool.core.date.DateUtil.formatDate(expectedSigningDate);
                    m.put("expectedSigningDate", s);

                }
                if (ObjectUtil.isNotNull(o)) {
                    // Each follow-up trend becomes a column keyed "follow" plus its yyyy-MM-dd
                    // date. Rows share keys by date, so the sheet has one column per distinct
                    // follow-up day, and two trends on the same day in one row leave only the
                    // later one.
                    List<RkProjectReportingStageTrendsEntity> ll = JsonUtil.getJsonToList(o, RkProjectReportingStageTrendsEntity.class);
                    if (CollectionUtil.isNotEmpty(ll)) {
                        ll.stream().forEach(trend -> {
                            //"跟进" + "时间"
                            String key = "follow" + cn.hutool.core.date.DateUtil.formatDate(trend.getFollowTime());
                            // The cell text is the follow method's dictionary name, "-" and the
                            // description, or the description alone when no method is set.
                            m.put(key, StrUtil.isNotBlank(trend.getFollowMethod()) ?
                                    baseDataUtil.getDictName(trend.getFollowMethod(), "followMethod") + "-" + trend.getDescription() :
                                    trend.getDescription());
                            set.add(key);
                            // The header shows the date in brackets after 项目进度, so each dynamic
                            // column is labelled by its follow-up day.
                            keyMap.put(key, "项目进度(" + cn.hutool.core.date.DateUtil.formatDate(trend.getFollowTime()) + ")");
                        });
                    }

                }
            });
        }
        // Runs as a second pass because keyMap is complete only after every row has been scanned.
        // Each row then gets "" for dates it lacks, so all rows share the same keys.
        if (CollectionUtil.isNotEmpty(mapList)) {
            mapList.stream().forEach(m -> {
                Iterator<?> it = keyMap.keySet().iterator();
                while (it.hasNext()) {
                    Object key = it.next();
                    Set<String> strings = m.keySet();
                    if (!strings.contains(key)) {
                        m.put(key.toString(), "");
                    }
                }

            });
        }
        // yyyy-MM-dd strings sort in date order, so the reverse sort puts the newest follow-up
        // column first.
        List<String> collect = set.stream().collect(Collectors.toList());
        Collections.sort(collect, Collections.reverseOrder());
        // The dynamic keys are appended after the user's chosen keys. With no trends the value
        // ends in a trailing comma, which String.split drops, so no empty key is produced.
        rkProjectReportingPaginationExportModel.setSelectKey(rkProjectReportingPaginationExportModel.getSelectKey() + "," + CollectionUtil.join(collect, ","));
        String[] keys = StrUtil.isNotBlank(rkProjectReportingPaginationExportModel.getSelectKey()) ? rkProjectReportingPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        // keyMap goes along so the dynamic columns get their dated headers.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo, keyMap);
        if (StrUtil.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建Excel数据
     *
     * @param path
     * @param list
     * @param keys
     * @param userInfo
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo, HashMap keyMap) {
        // A header from keyMap takes priority over the fixed switch, which is how dynamic progress
        // columns get their names. Keys in neither place are skipped and repeated keys add
        // repeated columns. Writing, upload and error handling follow creatTransformModelExcel.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList();
        if (keys.length > 0) {
            for (String key : keys) {
                if (ObjectUtil.isNotNull(keyMap) && ObjectUtil.isNotNull(keyMap.get(key)) && StrUtil.isNotBlank(keyMap.get(key).toString())) {
                    entitys.add(new ExcelExportEntity(keyMap.get(key).toString(), key));
                } else {
                    //根据选择导出字段
                    switch (key) {
                        case "id":
                            entitys.add(new ExcelExportEntity("商机编号", "id"));
                            break;
                        case "companyId":
                            entitys.add(new ExcelExportEntity("所属公司", "companyId"));
                            break;
                        case "productCompany":
                            entitys.add(new ExcelExportEntity("产品所属公司", "productCompany"));
                            break;
                        case "departmentName":
                            entitys.add(new ExcelExportEntity("所属部门", "departmentName"));
                            break;
                        case "reportingType":
                            entitys.add(new ExcelExportEntity("报备类型", "reportingType"));
                            break;
                        case "customerName":
                            entitys.add(new ExcelExportEntity("客户", "customerName"));
                            break;
                        case "saleStageName":
                            entitys.add(new ExcelExportEntity("销售阶段", "saleStageName"));
                            break;
                        case "projectStageName":
                            entitys.add(new ExcelExportEntity("项目阶段", "projectStageName"));
                            break;
                        case "reportingProject":
                            entitys.add(new ExcelExportEntity("商机名称", "reportingProject"));
                            break;
                        case "garde":
                            // The garde key exports gardeName, the dictionary text set in
                            // appendListVo, not the stored code.
                            entitys.add(new ExcelExportEntity("客户等级", "gardeName"));
                            break;
                        case "address":
                            entitys.add(new ExcelExportEntity("地址", "address"));
                            break;
                        case "addressDetail":
                            entitys.add(new ExcelExportEntity("详细地址", "addressDetail"));
                            break;
                        case "contactName":
                            entitys.add(new ExcelExportEntity("项目联系人", "contactName"));
                            break;
                        case "contactPost":
                            entitys.add(new ExcelExportEntity("联系人职务", "contactPost"));
                            break;
                        case "contactPhone":
                            entitys.add(new ExcelExportEntity("联系方式", "contactPhone"));
                            break;
                        case "projectScale":
                            entitys.add(new ExcelExportEntity("项目情况介绍", "projectScale"));
                            break;
                        case "hisManufacturer":
                            entitys.add(new ExcelExportEntity("HIS厂家", "hisManufacturer"));
                            break;
                        case "projectScore":
                            entitys.add(new ExcelExportEntity("项目得分", "projectScore"));
                            break;
                        case "integratorName":
                            entitys.add(new ExcelExportEntity("集成商名称", "integratorName"));
                            break;
                        case "integratorProjectManager":
                            entitys.add(new ExcelExportEntity("联系人", "integratorProjectManager"));
                            break;
                        case "integratorContactPhone":
                            entitys.add(new ExcelExportEntity("集成商联系方式", "integratorContactPhone"));
                            break;
                        case "customerContactName":
                            entitys.add(new ExcelExportEntity("联系人姓名", "customerContactName"));
                            break;
                        case "customerEepartment":
                            entitys.add(new ExcelExportEntity("科室", "customerEepartment"));
                            break;
                        case "customerPhone":
                            entitys.add(new ExcelExportEntity("联系方式", "customerPhone"));
                            break;
                        case "productClearness":
                            entitys.add(new ExcelExportEntity("已明确需求", "productClearness"));
                            break;
                        case "productType":
                            // The productType key exports productTypeName, filled in appendListVo
                            // only when productType was among the selected keys and the row had a
                            // value.
                            entitys.add(new ExcelExportEntity("产品分类", "productTypeName"));
                            break;
                        case "isSolution":
                            entitys.add(new ExcelExportEntity("已提供方案", "isSolution"));
                            break;
                        case "solutionType":
                            entitys.add(new ExcelExportEntity("方案类型", "solutionType"));
                            break;
                        case "isQuotation":
                            entitys.add(new ExcelExportEntity("已提供正式报价单", "isQuotation"));
                            break;
                        case "productScore":
                            entitys.add(new ExcelExportEntity("产品需求得分", "productScore"));
                            break;
                        case "competitiveName":
                            entitys.add(new ExcelExportEntity("竞品", "competitiveName"));
                            break;
                        case "internalLines":
                            entitys.add(new ExcelExportEntity("内线设立", "internalLines"));
                            break;
                        case "competitiveScore":
                            entitys.add(new ExcelExportEntity("竞县/内线得分", "competitiveScore"));
                            break;
                        case "isDemonstration":
                            entitys.add(new ExcelExportEntity("进行产品演示", "isDemonstration"));
                            break;
                        case "demonstrationDesc":
                            entitys.add(new ExcelExportEntity("演示说明", "demonstrationDesc"));
                            break;
                        case "isVisitingExamples":
                            entitys.add(new ExcelExportEntity("已参观示例", "isVisitingExamples"));
                            break;
                        case "visitingDesc":
                            entitys.add(new ExcelExportEntity("参观说明", "visitingDesc"));
                            break;
                        case "isDemonstrate":
                            entitys.add(new ExcelExportEntity("院内论证会", "isDemonstrate"));
                            break;
                        case "demonstrateDesc":
                            entitys.add(new ExcelExportEntity("论证说明", "demonstrateDesc"));
                            break;
                        case "demonstrateScore":
                            entitys.add(new ExcelExportEntity("论证得分", "demonstrateScore"));
                            break;
                        case "isBiddingTime":
                            entitys.add(new ExcelExportEntity("明确招标时间", "isBiddingTime"));
                            break;
                        case "biddingDesc":
                            entitys.add(new ExcelExportEntity("招投标说明", "biddingDesc"));
                            break;
                        case "isProjectApproval":
                            entitys.add(new ExcelExportEntity("是否立项通过", "isProjectApproval"));
                            break;
                        case "projectApprovalDesc":
                            entitys.add(new ExcelExportEntity("立项说明", "projectApprovalDesc"));
                            break;
                        case "isClearBudget":
                            entitys.add(new ExcelExportEntity("明确预算", "isClearBudget"));
                            break;
                        case "budgetDesc":
                            entitys.add(new ExcelExportEntity("明确预算说明", "budgetDesc"));
                            break;
                        case "projectApprovalScore":
                            entitys.add(new ExcelExportEntity("立项得分", "projectApprovalScore"));
                            break;
                        case "isBrandRecommendation":
                            entitys.add(new ExcelExportEntity("品牌推荐", "isBrandRecommendation"));
                            break;
                        case "brandRecommendationDesc":
                            entitys.add(new ExcelExportEntity("推荐说明", "brandRecommendationDesc"));
                            break;
                        case "isTenderRequirements":
                            entitys.add(new ExcelExportEntity("招标要求撰写", "isTenderRequirements"));
                            break;
                        case "tenderRequirementsDesc":
                            entitys.add(new ExcelExportEntity("技术要求撰写说明", "tenderRequirementsDesc"));
                            break;
                        case "isScoringMethod":
                            entitys.add(new ExcelExportEntity("评分办法撰写 ", "isScoringMethod"));
                            break;
                        case "scoringMethodDesc":
                            entitys.add(new ExcelExportEntity("评分办法撰写说明", "scoringMethodDesc"));
                            break;
                        case "biddingScore":
                            entitys.add(new ExcelExportEntity("招标设计得分", "biddingScore"));
                            break;
                        case "cooperativeCompaniesName":
                            entitys.add(new ExcelExportEntity("合作公司", "cooperativeCompaniesName"));
                            break;
                        case "companyProjectManager":
                            entitys.add(new ExcelExportEntity("项目经理", "companyProjectManager"));
                            break;
                        case "companyContactPhone":
                            entitys.add(new ExcelExportEntity("联系方式", "companyContactPhone"));
                            break;
                        case "cooperativeCompaniesScore":
                            entitys.add(new ExcelExportEntity("合作公司得分", "cooperativeCompaniesScore"));
                            break;
                        case "competentDepartmentManager":
                            entitys.add(new ExcelExportEntity("主管部门负责人", "competentDepartmentManager"));
                            break;
                        case "competentDepartmentPost":
                            entitys.add(new ExcelExportEntity("职位", "competentDepartmentPost"));
                            break;
                        case "competentDepartmentPhone":
                            entitys.add(new ExcelExportEntity("联系方式", "competentDepartmentPhone"));
                            break;
                        case "competentDepartmentScore":
                            entitys.add(new ExcelExportEntity("主管部门得分", "competentDepartmentScore"));
                            break;
                        case "useDepartmentManager":
                            entitys.add(new ExcelExportEntity("使用部门负责人", "useDepartmentManager"));
                            break;
                        case "useDepartmentPost":
                            entitys.add(new ExcelExportEntity("职位", "useDepartmentPost"));
                            break;
                        case "useDepartmentPhone":
                            entitys.add(new ExcelExportEntity("联系方式", "useDepartmentPhone"));
                            break;
                        case "useDepartmentScore":
                            entitys.add(new ExcelExportEntity("使用部门得分", "useDepartmentScore"));
                            break;
                        case "instituteLeader":
                            entitys.add(new ExcelExportEntity("院领导", "instituteLeader"));
                            break;
                        case "instituteLeaderPost":
                            entitys.add(new ExcelExportEntity("职位", "instituteLeaderPost"));
                            break;
                        case "instituteLeaderPhone":
                            entitys.add(new ExcelExportEntity("联系方式", "instituteLeaderPhone"));
                            break;
                        case "instituteLeaderScore":
                            entitys.add(new ExcelExportEntity("院领导得分", "instituteLeaderScore"));
                            break;
                        case "isProductPromotion":
                            entitys.add(new ExcelExportEntity("跟客户产品宣讲", "isProductPromotion"));
                            break;
                        case "productPromotionDesc":
                            entitys.add(new ExcelExportEntity("产品宣讲说明", "productPromotionDesc"));
                            break;
                        case "productPromotionScore":
                            entitys.add(new ExcelExportEntity("产品宣讲得分", "productPromotionScore"));
                            break;
                        case "isTargetedSolutions":
                            entitys.add(new ExcelExportEntity("是否提供针对性方案 ", "isTargetedSolutions"));
                            break;
                        case "targetedSolutionsDesc":
                            entitys.add(new ExcelExportEntity("方案说明", "targetedSolutionsDesc"));
                            break;
                        case "targetedSolutionsScore":
                            entitys.add(new ExcelExportEntity("方案得分", "targetedSolutionsScore"));
                            break;
                        case "isLongQuotation":
                            entitys.add(new ExcelExportEntity("是否报价", "isLongQuotation"));
                            break;
                        case "quotationDesc":
                            entitys.add(new ExcelExportEntity("报价说明", "quotationDesc"));
                            break;
                        case "quotationScore":
                            entitys.add(new ExcelExportEntity("报价得分", "quotationScore"));
                            break;
                        case "totalScore":
                            entitys.add(new ExcelExportEntity("总分", "totalScore"));
                            break;
                        case "enabledMark":
                            entitys.add(new ExcelExportEntity("状态", "enabledMark"));
                            break;
                        case "creatorUserId":
                            entitys.add(new ExcelExportEntity("报备人", "creatorUserId"));
                            break;
                        case "lastFollowTime":
                            entitys.add(new ExcelExportEntity("最新跟进日期", "lastFollowTime"));
                            break;
                        case "creatorTime":
                            entitys.add(new ExcelExportEntity("报备时间", "creatorTime"));
                            break;
                        case "expectedSigningDate":
                            entitys.add(new ExcelExportEntity("预计签单日期", "expectedSigningDate"));
                            break;
                        case "estimatedSigningAmount":
                            // This local is declared in the first money case and reused by the
                            // later cases, which is legal because all cases of a switch share one
                            // scope. Each money column sets type 10 on its entity.
                            ExcelExportEntity estimatedSigningAmount = new ExcelExportEntity("预计销售金额(元)", "estimatedSigningAmount");
                            estimatedSigningAmount.setType(10);
                            entitys.add(estimatedSigningAmount);
                            break;
                        case "estimatedGrossProfit":
                             estimatedSigningAmount = new ExcelExportEntity("未税预估毛利润(元)", "estimatedGrossProfit");
                            estimatedSigningAmount.setType(10);
                            entitys.add(estimatedSigningAmount);
                            break;
                        case "expectedBidOpenMonthStr":
                            entitys.add(new ExcelExportEntity("预计开标月份", "expectedBidOpenMonthStr"));
                            break;
                        case "salesType":
                            entitys.add(new ExcelExportEntity("销售方式", "salesType"));
                            break;
                        case "opportunityTypeName":
                            entitys.add(new ExcelExportEntity("商机类型", "opportunityTypeName"));
                            break;
                        case "brokerId":
                            // The brokerId key exports brokerName, which appendBrokerInfo is
                            // relied on to fill.
                            entitys.add(new ExcelExportEntity("中间商", "brokerName"));
                            break;
                        case "brokerContactName":
                            entitys.add(new ExcelExportEntity("中间商联系人", "brokerContactName"));
                            break;
                        case "brokerPhone":
                            entitys.add(new ExcelExportEntity("中间商联系方式", "brokerPhone"));
                            break;
                        case "competitorId":
                            entitys.add(new ExcelExportEntity("竞争对手", "competitorId"));
                            break;
                        case "winRate":
                            entitys.add(new ExcelExportEntity("赢单率(%)", "winRate"));
                            break;
                        case "hospitalBudget":
                             estimatedSigningAmount = new ExcelExportEntity("医院预算(元)", "hospitalBudget");
                            estimatedSigningAmount.setType(10);
                            entitys.add(estimatedSigningAmount);
                            break;
                        case "isSecondarySales":
                            entitys.add(new ExcelExportEntity("是否二次销售", "isSecondarySales"));
                            break;
                        case "isNeedInternalApplication":
                            entitys.add(new ExcelExportEntity("是否需要投标申请", "isNeedInternalApplication"));
                            break;
                        case "bidDescription":
                            entitys.add(new ExcelExportEntity("无需投标情况说明", "bidDescription"));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // The sheet name matches the fallback blank sheet name used when no columns were selected.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                //导出
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name uses the 报备信息 prefix with the same date-and-uuid scheme as the
                // transform export.
                String name = "报备信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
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
            // As in the transform export, the failure is logged and the VO's name stays empty so
            // Export replies 导出失败.
            log.error("信息导出Excel错误:{}", e.getMessage());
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
    public ActionResult<RkProjectReportingInfoVO> info(@PathVariable("id") String id) {
        // Builds the editing view of one reporting: codes get companion name fields while the raw
        // codes are kept, unlike detailInfo, which overwrites some raw fields.
        RkProjectReportingEntity entity = rkProjectReportingService.getInfo(id);
        RkProjectReportingInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectReportingInfoVO.class);

        //字典值转换为对应的文本
        vo.setGardeName(baseDataUtil.getDictName(vo.getGarde(), "CustomerGrade"));
        // The raw creator id is kept in creatorUser before creatorUserId becomes a display name.
        vo.setCreatorUser(vo.getCreatorUserId());
        vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));

        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }

        //附件
        List<AfterSalesAttachmentEntity> afterSalesAttachmentList = afterSalesAttachmentService.listByBussinessObjId(id);
        List<AfterSalesAttachmentModel> afterSalesAttachmentModelList = JsonUtil.getJsonToList(afterSalesAttachmentList, AfterSalesAttachmentModel.class);

        vo.setSaleStageName(baseDataUtil.getDictName(vo.getSaleStage(), "ReportingSaleStage"));
        vo.setProjectStageName(baseDataUtil.getDictName(vo.getProjectStage(), "ReportingProjectStage"));
        vo.setSolutionTypeName(baseDataUtil.getDictName(vo.getSolutionType(), "504261540023859397"));
//      调整查询商机分类
        vo.setProductTypeName(vo.getProductType());
        if (StrUtil.isNotBlank(vo.getProductType())) {
            List<String> list = Arrays.asList(vo.getProductType().split(","));
            List<CrmProductCategoryEntity> categoryEntityList = crmProductCategoryService.listByIds(list);
            if (CollectionUtil.isNotEmpty(categoryEntityList)) {
                String join = categoryEntityList.stream().map(CrmProductCategoryEntity::getName).collect(Collectors.joining(","));
                vo.setProductTypeName(join);
            }
        }
//      调整关联商品
        if (StrUtil.isNotEmpty(vo.getAssociationProduct())) {
            if (vo.getAssociationProduct().contains(",")) {
                StringBuffer stringBuffer = new StringBuffer();
                List<String> asList = Arrays.asList(vo.getAssociationProduct().split(","));
                for (String s : asList) {
                    CrmProductPriceEntity priceEntity = crmProductPriceService.getInfo(s);
                    if (ObjectUtil.isNotEmpty(priceEntity)) {
                        CrmProductEntity productEntity = crmProductService.getInfo(priceEntity.getProductId());
                        if (ObjectUtil.isNotEmpty(productEntity)) {
                            stringBuffer.append(productEntity.getProductName() + ",");
                        }
                    }
                }
                // Every appended name ends with ",", so the last comma is the trailing one. For
                // "a,b" with b missing the result is "NameA", and when nothing resolves it is "".
                String productStr = stringBuffer.length() > 0 ? stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(",")).toString() : "";
                vo.setAssociationProductName(productStr);
            } else {
                // A single id sets the name only when both the price row and the product exist;
                // otherwise the name stays unset.
                CrmProductPriceEntity priceEntity = crmProductPriceService.getInfo(vo.getAssociationProduct());
                if (ObjectUtil.isNotEmpty(priceEntity)) {
                    CrmProductEntity productEntity = crmProductService.getInfo(priceEntity.getProductId());
                    if (ObjectUtil.isNotEmpty(productEntity)) {
                        vo.setAssociationProductName(productEntity.getProductName());
                    }
                }
            }
        }
        vo.setAttachmentList(afterSalesAttachmentModelList);

        // Same comma-split competitor lookup as getListSelf.
        if (StrUtil.isNotEmpty(vo.getCompetitorId())) {
            List<String> idList = Arrays.asList(vo.getCompetitorId().split(","));
            QueryWrapper<CrmCompetitorEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(CrmCompetitorEntity::getId, idList);
            List<CrmCompetitorEntity> competitorList = crmCompetitorService.list(queryWrapper);
            if (CollectionUtil.isNotEmpty(competitorList)) {
                String competitorName = competitorList.stream().map(CrmCompetitorEntity::getCompetitorName).collect(Collectors.joining(","));
                vo.setCompetitorName(competitorName);
            }
        }
        if (StringUtils.isNotEmpty(vo.getBrokerId())) {
            RkAgentEntity agentEntity = rkAgentService.getInfo(vo.getBrokerId());
            if (null != agentEntity) {
                vo.setBrokerName(agentEntity.getName());
            }
        }
        // hasOtherCategory is true when an other-product text is filled in, or else when any
        // selected category is named 其他. The category query runs only when otherProduct is empty.
        vo.setHasOtherCategory(false);
        if (StringUtils.isNotEmpty(vo.getOtherProduct())) {
            vo.setHasOtherCategory(true);
        } else if (StringUtils.isNotEmpty(vo.getProductType())) {
            List<String> idList = Arrays.asList(vo.getProductType().split(","));
            QueryWrapper<CrmProductCategoryEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(CrmProductCategoryEntity::getId, idList);
            queryWrapper.lambda().eq(CrmProductCategoryEntity::getName, "其他");
            if (null != crmProductCategoryService.getOne(queryWrapper)) {
                vo.setHasOtherCategory(true);
            }
        }

        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id       主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectReportingInfoVO> detailInfo(@PathVariable("id") String id) {
        // Builds the read-only detail view, which overwrites some raw fields (garde, productType,
        // enabledMark, creatorUserId) with display text. It also adds clue, channel, manager and
        // sale-type data that info does not.
        RkProjectReportingEntity entity = rkProjectReportingService.getInfo(id);
        RkProjectReportingInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectReportingInfoVO.class);
        vo.setCreatorUser(vo.getCreatorUserId());
        vo.setGarde(baseDataUtil.getDictName(vo.getGarde(), "CustomerGrade"));
        //获取商机分类
        if (StrUtil.isNotEmpty(vo.getProductType())) {
            // CollectionUtil.list(false, …) copies the split ids into a new ArrayList for the
            // query.
            List<String> list = CollectionUtil.list(false, Arrays.asList(vo.getProductType().split(",")));
            List<CrmProductCategoryEntity> ll = crmProductCategoryService.listByIds(list);
            if (CollectionUtil.isNotEmpty(ll)) {
                String collect = ll.stream().map(CrmProductCategoryEntity::getName).collect(Collectors.joining(","));
                // productType itself now holds the category names when any were found.
                vo.setProductType(collect);
            }
        }
        vo.setSaleStageName(baseDataUtil.getDictName(vo.getSaleStage(), "ReportingSaleStage"));
        vo.setProjectStageName(baseDataUtil.getDictName(vo.getProjectStage(), "ReportingProjectStage"));
        vo.setAddress(baseDataUtil.provinceData(vo.getAddress()));
        // The status code is kept in enabledMarkCode before enabledMark becomes dictionary text.
        vo.setEnabledMarkCode(vo.getEnabledMark());
        vo.setEnabledMark(baseDataUtil.getDictName(vo.getEnabledMark(), "projectReportingEnabledMark"));
        vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        vo.setSolutionTypeName(baseDataUtil.getDictName(vo.getSolutionType(), "solutionType"));
        // productTypeName copies productType, which by this point holds names if the categories
        // resolved above.
        vo.setProductTypeName(vo.getProductType());
        vo.setCollaboratorUser(baseDataUtil.userSelectValueNoAccount(vo.getCollaboratorUser()));
        vo.setBidOpenDateStatusName(baseDataUtil.getDictName(vo.getBidOpenDateStatus(),"bidOpenDateStatus"));
        vo.setSalesTypeName(baseDataUtil.getDictName(vo.getSalesType(),"salesType"));
        //      调整查询商机分类
        if (StrUtil.isNotBlank(vo.getProductType())) {
            List<String> list = Arrays.asList(vo.getProductType().split(","));
            List<CrmProductCategoryEntity> categoryEntityList = crmProductCategoryService.listByIds(list);
            if (CollectionUtil.isNotEmpty(categoryEntityList)) {
                String join = categoryEntityList.stream().map(CrmProductCategoryEntity::getName).collect(Collectors.joining(","));
                vo.setProductTypeName(join);
            }
        }

        //附件
        List<AfterSalesAttachmentEntity> afterSalesAttachmentList = afterSalesAttachmentService.listByBussinessObjId(id);
        List<AfterSalesAttachmentModel> afterSalesAttachmentModelList = JsonUtil.getJsonToList(afterSalesAttachmentList, AfterSalesAttachmentModel.class);
        vo.setAttachmentList(afterSalesAttachmentModelList);

        // The linked clue is attached as a VO for display alongside the reporting.
        if (StrUtil.isNotEmpty(vo.getClueId())) {
            CrmClueInfoEntity byId = crmClueInfoService.getById(vo.getClueId());
            vo.setCrmClueInfoInfoVO(JsonUtil.getJsonToBean(byId, CrmClueInfoInfoVO.class));
        }
        //      调整关联商品
        if (StrUtil.isNotEmpty(vo.getAssociationProduct())) {
            if (vo.getAssociationProduct().contains(",")) {
                StringBuffer stringBuffer = new StringBuffer();
                List<String> asList = Arrays.asList(vo.getAssociationProduct().split(","));
                for (String s : asList) {
                    CrmProductPriceEntity priceEntity = crmProductPriceService.getInfo(s);
                    if (ObjectUtil.isNotEmpty(priceEntity)) {
                        CrmProductEntity productEntity = crmProductService.getInfo(priceEntity.getProductId());
                        if (ObjectUtil.isNotEmpty(productEntity)) {
                            stringBuffer.append(productEntity.getProductName() + ",");
                        }
                    }
                }
                // Unlike info, the name is left unset rather than "" when no product resolves.
                if (stringBuffer.length() > 0) {
                    String productStr = stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(",")).toString();
                    vo.setAssociationProductName(productStr);
                }
            } else {
                CrmProductPriceEntity priceEntity = crmProductPriceService.getInfo(vo.getAssociationProduct());
                if (ObjectUtil.isNotEmpty(priceEntity)) {
                    CrmProductEntity productEntity = crmProductService.getInfo(priceEntity.getProductId());
                    if (ObjectUtil.isNotEmpty(productEntity)) {
                        vo.setAssociationProductName(productEntity.getProductName());
                    }
                }
            }
        }
        //渠道商
        if (StrUtil.isNotEmpty(vo.getChannelId())) {
            RkAgentEntity rkAgentEntity = rkAgentService.getInfo(vo.getChannelId());
            vo.setChannelId(ObjectUtil.isNotEmpty(rkAgentEntity) ? rkAgentEntity.getName() : "");
        }
        //直属上司
        UserEntity info = userService.getInfo(entity.getCreatorUserId());
        vo.setManagerId(ObjectUtil.isNotEmpty(info) ? info.getManagerId() : "");
        if (StrUtil.isNotEmpty(vo.getCompetitorId())) {
            List<String> idList = Arrays.asList(vo.getCompetitorId().split(","));
            QueryWrapper<CrmCompetitorEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(CrmCompetitorEntity::getId, idList);
            List<CrmCompetitorEntity> competitorList = crmCompetitorService.list(queryWrapper);
            if (CollectionUtil.isNotEmpty(competitorList)) {
                String competitorName = competitorList.stream().map(CrmCompetitorEntity::getCompetitorName).collect(Collectors.joining(","));
                vo.setCompetitorName(competitorName);
            }
        }
        if (StringUtils.isNotEmpty(vo.getBrokerId())) {
            RkAgentEntity agentEntity = rkAgentService.getInfo(vo.getBrokerId());
            if (null != agentEntity) {
                vo.setBrokerName(agentEntity.getName());
            }
        }
        // The sale-type code is turned into text from the reportingSalesType dictionary.
        vo.setReportingSaleTypeName(baseDataUtil.getDictName(vo.getReportingSaleType(), "reportingSalesType"));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id       主键
     * @param upData
     * @return
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid Map<String, Object> upData) throws DataException {
        // The request map is converted to the update form by property names; the path id is set
        // onto the form below, overriding any id in the body.
        final RkProjectReportingUpForm rkProjectReportingUpForm = JsonUtil.getJsonToBean(upData, RkProjectReportingUpForm.class);
        String visualId= "503829668818848773";
        UserInfo userInfo = userProvider.get();
        RkProjectReportingEntity entity = rkProjectReportingService.getInfo(id);
        // A missing reporting returns a failure without touching the form or calling the service.
        if (entity != null) {
            rkProjectReportingUpForm.setId(id);
           // A submission (Handle status) moves the record to the reconsider node before the
           // update is saved; a plain save leaves enabledMark as sent.
           if (FlowTaskStatusEnum.Handle.getCode().equals(rkProjectReportingUpForm.getStatus())){
               rkProjectReportingUpForm.setEnabledMark(ProjectReportingEnum.RECONSIDER_NODE.getType());
            }
            // Runs inside @DSTransactional, so the update's writes share one transaction.
            rkProjectReportingService.updateProjectReporting(rkProjectReportingUpForm);
            RkProjectReportingEntity subentity = rkProjectReportingService.getInfo(id);
            subentity.setEnabledMark(entity.getEnabledMark());
            // Only the reply text depends on whether the form was a submission or a save.
            if (FlowTaskStatusEnum.Handle.getCode().equals(rkProjectReportingUpForm.getStatus())) {
                return ActionResult.success("提交成功，请耐心等待");
            }
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 暂停、取消暂停
     * 
     * @param stopForm
     * @return
     */
    @PostMapping("/stopOrStart")
    public ActionResult stopOrStart(@RequestBody @Valid RkProjectReportingStopForm stopForm){
        // The service performs the pause or resume. Type 1 gets the pause message and any other
        // type the resume message.
        rkProjectReportingService.stopOrStart(stopForm);
        String msg = ObjectUtil.equals(stopForm.getType(), 1) ? "暂停成功" : "取消暂停成功";
        return ActionResult.success(msg);
    }

    /**
     * 审批
     *
     * @param id       主键
     * @param rkProjectReportingAuditForm 审批结果
     * @return
     */
    @RepeatSubmit
    @PutMapping("audit/{id}")
    public ActionResult audit(@PathVariable("id") String id, @RequestBody @Valid RkProjectReportingAuditForm rkProjectReportingAuditForm){
        // The path id overrides any id in the body. reconsider, inputReconsider, toJudgment and
        // judgment follow the same pattern before delegating to their service method.
        rkProjectReportingAuditForm.setId(id);
        rkProjectReportingService.auditProjectReporting(rkProjectReportingAuditForm);
        return ActionResult.success("审批成功");
    }

    /**
     * 提交复议
     *
     * @param id       主键
     * @param rkProjectReportingUpForm
     * @return
     */
    @RepeatSubmit
    @PutMapping("reconsider/{id}")
    public ActionResult reconsider(@PathVariable("id") String id, @RequestBody @Valid RkProjectReportingUpForm rkProjectReportingUpForm){
        rkProjectReportingUpForm.setId(id);
        // Submitting reconsideration reuses the update form type; the service decides which fields
        // it applies.
        rkProjectReportingService.updateFyProjectReporting(rkProjectReportingUpForm);
        return ActionResult.success("提交复议成功");
    }

    /**
     * 填写复议意见
     *
     * @param id       主键
     * @param reconsiderForm
     * @return
     */
    @RepeatSubmit
    @PostMapping("inputReconsider/{id}")
    public ActionResult inputReconsider(@PathVariable("id") String id, @RequestBody RkProjectReportingReconsiderForm reconsiderForm){
        reconsiderForm.setId(id);
        // Records the reconsideration opinion for the reporting named by the path id.
        rkProjectReportingService.saveProjectReconsiderInfo(reconsiderForm);
        return ActionResult.success("填写复议意见成功");
    }
    /**
     * 提交裁决
     *
     * @param id       主键
     * @param rkProjectReportingUpForm
     * @return
     */
    @RepeatSubmit
    @PutMapping("toJudgment/{id}")
    public ActionResult toJudgment(@PathVariable("id") String id, @RequestBody @Valid RkProjectReportingUpForm rkProjectReportingUpForm){
        rkProjectReportingUpForm.setId(id);
        // Hands the reporting to judgment; the next step is the judgment endpoint below.
        rkProjectReportingService.saveToJudgment(rkProjectReportingUpForm);
        return ActionResult.success("提交裁决成功");
    }
    /**
     * 裁决
     *
     * @param id       主键
     * @param rkProjectReportingUpForm
     * @return
     */
    @RepeatSubmit
    @PutMapping("judgment/{id}")
    public ActionResult judgment(@PathVariable("id") String id, @RequestBody @Valid RkProjectReportingUpForm rkProjectReportingUpForm){
        rkProjectReportingUpForm.setId(id);
        // Records the judgment result through the service.
        rkProjectReportingService.savejudgment(rkProjectReportingUpForm);
        return ActionResult.success("裁决成功");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Runs inside @DSTransactional, so the removal's writes share one transaction.
        rkProjectReportingService.removeInfo(id);
        return ActionResult.success("删除成功");
    }


    /**
     * 商机取消
     *
     * @param cancleForm
     * @return
     */
    @RepeatSubmit
    @PutMapping("/cancle")
    @Transactional
    public ActionResult cancle(@RequestBody RkProjectReportingCancleForm cancleForm){
        // Cancellation is done here rather than in the service: set the status to the cancel node,
        // save, then log a CANCLE stage trend carrying the description, the opportunity id and the
        // current time. Both writes happen inside this method's @Transactional boundary.
        RkProjectReportingEntity entity = rkProjectReportingService.getInfo(cancleForm.getId());
        if (entity!=null){
            entity.setEnabledMark(ProjectReportingEnum.CANCEL_NODE.getType());
            rkProjectReportingService.update(cancleForm.getId(),entity);

            // The trend row needs its own uuid because the id is set explicitly before save.
            RkProjectReportingStageTrendsEntity trendsEntity = new RkProjectReportingStageTrendsEntity();
            trendsEntity.setId(RandomUtil.uuId());
            trendsEntity.setReportingId(cancleForm.getId());
            trendsEntity.setDescription(cancleForm.getDescription());
            trendsEntity.setTrendsType(ProjectReportStageTrendsTypeEnum.CANCLE.getType());
            trendsEntity.setOppId(entity.getOppId());
            trendsEntity.setStageChangeDesc("取消备案");
            trendsEntity.setFollowTime(DateUtil.getNowDate());
            rkProjectReportingStageTrendsService.save(trendsEntity);
            return ActionResult.success("取消备案成功");
        }
        // An unknown id returns a failure and writes nothing.
        return ActionResult.fail("取消备案失败，数据不存在");
    }

    /**
     * 转移商机
     */
    @RepeatSubmit
    @ApiOperation("转移商机")
    @PostMapping("transfer")
    public ActionResult transfer(@RequestBody @Valid RkProjectReportingTrendsTransferForm trendsTransferForm){
        // The service reports failure through an "error" entry in the returned map; a null or
        // missing entry means success, and otherwise its text becomes the failure message.
        HashMap transfer = rkProjectReportingService.transfer(trendsTransferForm);
        if (ObjectUtil.isNull(transfer.get("error"))) {
            return ActionResult.success("转移成功");
        }
        return ActionResult.fail(transfer.get("error").toString());
    }


    @GetMapping("fileList/{reportingId}")
    public ActionResult fileList(@PathVariable("reportingId") String reportingId){
        // Collects attachments for the reporting and for every one of its stage trends, since
        // trend attachments are stored under the trend's id.
        RkProjectReportingStageTrendsPagination trendsPagination = new RkProjectReportingStageTrendsPagination();
        trendsPagination.setReportingId(reportingId);
        // The list starts with the reporting id, so the attachment query never receives an empty
        // id list.
        List<String> idList = CollectionUtil.list(false, reportingId);
        List<RkProjectReportingStageTrendsEntity> listByReporting = rkProjectReportingStageTrendsService.getListByReporting(trendsPagination);
        if (CollectionUtil.isNotEmpty(listByReporting)) {
            List<String> collect = listByReporting.stream().map(RkProjectReportingStageTrendsEntity::getId).collect(Collectors.toList());
            idList.addAll(collect);
        }
        List<AfterSalesAttachmentEntity> attachmentEntities = afterSalesAttachmentService.listByBussinessObjIdList(idList);
        // Each attachment gets a one-element list holding itself mapped to RkAttachmentInfoVO,
        // matching the list shape the response uses for attachments.
        attachmentEntities.stream().forEach(entity -> {
            RkAttachmentInfoVO jsonToBean = JsonUtil.getJsonToBean(entity, RkAttachmentInfoVO.class);
            entity.setAttachmentEntityList(CollectionUtil.list(false,jsonToBean));
        });
        return ActionResult.success(attachmentEntities);
    }

    /**
     * 根据商机id查询报备信息回显合同管理
     * @param reportingId
     * @return
     */
    @GetMapping("/getReportingForContract/{reportingId}")
    public ActionResult getReportingForContract(@PathVariable("reportingId") String reportingId){
        // The service builds the contract-facing view; the controller returns it unchanged.
        RkProjectReportingInfoVO vo = rkProjectReportingService.getReportingForContract(reportingId);
        return ActionResult.success(vo);
    }

}
