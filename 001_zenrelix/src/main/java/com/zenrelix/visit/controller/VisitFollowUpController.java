/*
 * Serves the REST endpoints for visit follow-up records: paged listing, map and trace views,
 * detail views that mark a record as read, create, update and soft delete, statistics, region
 * pickers and Excel export. Most list endpoints follow one path: work out which creator ids may be
 * queried (getListByDataRange plus the role map from roleVisitUtils.canSeeUserId), fill start and
 * end dates from explicit dates or from the dayType and monthType shortcuts, call the service,
 * copy entities into VOs through JSON, then add dictionary names, user data and a canLookDetail
 * flag to each VO. The export paths also turn the VOs into maps and pass them to creatModelExcel,
 * which writes an xlsx file to the temporary path and uploads it. The caller's user context is
 * read from userProvider on each request, and the controller holds no state beyond its injected
 * services.
 */
package com.zenrelix.visit.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.qrcode.QrCodeUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.ListVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.FilePathUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.constant.CompanyIdEnum;
import com.zenrelix.crm.entity.CrmClueInfoEntity;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityRelationEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoInfoVO;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityInfoVO;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsInfoVO;
import com.zenrelix.crm.service.CrmClueInfoService;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerOpportunityRelationService;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerOpportunityTrendsService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.util.SelectValues;
import com.zenrelix.system.base.entity.ProvinceEntity;
import com.zenrelix.system.base.model.province.AreaModel;
import com.zenrelix.system.base.model.province.ProvinceSelectListVO;
import com.zenrelix.system.base.service.ProvinceService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.user.vo.UserIdListVo;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.address.AdInfo;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.entity.VisitContactEntity;
import com.zenrelix.visit.entity.VisitFollowReadEntity;
import com.zenrelix.visit.entity.VisitFollowUpContactsEntity;
import com.zenrelix.visit.entity.VisitFollowUpEntity;
import com.zenrelix.visit.entity.VisitPhotoEntity;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionTrendsPagination;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpCrForm;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpInfoVO;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpListVO;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpPagination;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpUpForm;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpUserInfoDTO;
import com.zenrelix.visit.model.visitphoto.VisitPhotoListVO;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.service.VisitContactService;
import com.zenrelix.visit.service.VisitFollowReadService;
import com.zenrelix.visit.service.VisitFollowUpContactsService;
import com.zenrelix.visit.service.VisitFollowUpService;
import com.zenrelix.visit.service.VisitPhotoService;
import com.zenrelix.visit.utils.Constants;
import com.zenrelix.visit.utils.DeleteMarkEnum;
import com.zenrelix.visit.utils.EnableMarkEnum;
import com.zenrelix.visit.utils.FollowUpEnableMarkEnum;
import com.zenrelix.visit.utils.JingWeiUtil;
import com.zenrelix.visit.utils.RoleVisitUtils;
import com.zenrelix.visit.utils.UserRelationUtil;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.stream.Collectors;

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
 * 拜访功能的拜访跟进记录表
 *
 */
@Slf4j
@RestController
@Api(tags = "拜访功能的拜访跟进记录表", value = "visit")
@RequestMapping("/api/visit/VisitFollowUp")
public class VisitFollowUpController {

    /**
     * Resolves display text: dictionary names from a code and a dictionary key, user display
     * names, company names and province names from region codes.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the logged-in UserInfo. Handlers call get() at their start and use the user id for
     * ownership checks and read marking.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Does the queries, counts and saves for follow-up records. Create and update report failures
     * through an "error" entry in a returned map rather than by throwing.
     */
    @Autowired
    private VisitFollowUpService visitFollowUpService;
    /**
     * Visit contacts, used to turn a stored contact id into a name or phone number in
     * listByCustomerId and detailInfo.
     */
    @Autowired
    private VisitContactService visitContactService;
    /**
     * Photos attached to a follow-up, loaded by follow-up id for the detail view.
     */
    @Autowired
    private VisitPhotoService visitPhotoService;
    /**
     * Stores a row for each view of a record by someone other than its creator.
     */
    @Autowired
    private VisitFollowReadService visitFollowReadService;
    /**
     * canSeeUserId returns a raw map that this class reads as a boolean under "isAll" and a String
     * list under "idList". The casts depend on those keys and types.
     */
    @Autowired
    private RoleVisitUtils roleVisitUtils;
    /**
     * User lookups for head icon, gender, organize and real name, and for the users a manager is
     * in charge of.
     */
    @Autowired
    private UserService userService;
    /**
     * Contact data stored for each follow-up, looked up by follow id for the contact name and
     * department.
     */
    @Autowired
    private VisitFollowUpContactsService visitFollowUpContactsService;
    /**
     * Opportunity records, loaded in detailInfo and decorated by selectValues.
     */
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;
    /**
     * CRM contacts that the export paths use to turn contactId into a name and department.
     * listByCustomerId uses visitContactService for this instead.
     */
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;

    /**
     * Gives the customer display name for an opportunity in selectValues.
     */
    @Autowired
    private SelectValues selectValues;
    /**
     * Opportunity trend entries. The entry of type "create" supplies the grade.
     */
    @Autowired
    private CrmCustomerOpportunityTrendsService crmCustomerOpportunityTrendsService;
    /**
     * Links between opportunities and product categories, read to build the product name list.
     */
    @Autowired
    private CrmCustomerOpportunityRelationService crmCustomerOpportunityRelationService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    /**
     * Supplies the temporary file path and the file storage type used by the export and its
     * upload.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Injected, but none of the methods shown here call it.
     */
    @Autowired
    private UserRelationUtil userRelationUtil;
    /**
     * Clue lookup for the clue block in detailInfo.
     */
    @Autowired
    private CrmClueInfoService crmClueInfoService;

    /**
     * Project reporting lookup that supplies the report name in detailInfo.
     */
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    /**
     * Organize lookup whose full name prefixes the department label in list.
     */
    @Autowired
    private ServiceAllUtil serviceAllUtil;
    /**
     * Region tree used by the selector and id-to-name endpoints.
     */
    @Autowired
    private ProvinceService provinceService;

    /**
     * 列表
     *
     * @param visitFollowUpPagination 请求参数
     * @throws IOException ignore
     */
    @ApiOperation("拜访列表")
    @PostMapping("/getList")
    public ActionResult list(@RequestBody VisitFollowUpPagination visitFollowUpPagination) throws IOException {
        // Builds the creator filter in three cases. An explicit userId wins. Otherwise a dataRange
        // expands to the users from getListByDataRange and falls back to the caller alone if that
        // set is empty. With neither, the list stays empty. The list is set on the pagination in
        // every case.
        UserInfo userInfo = userProvider.get();

        // Hutool's list(false) gives a mutable empty ArrayList, so ids can be added below.
        List<String> userIdList = CollectionUtil.list(false);
        if (StrUtil.isBlank(visitFollowUpPagination.getUserId())) {
            if (Objects.isNull(visitFollowUpPagination.getDataRange())) {
                // This branch body is empty, so with no userId and no dataRange the userIdList
                // reaches the service empty whatever enabledMark holds.
                if (StrUtil.isNotEmpty(visitFollowUpPagination.getEnabledMark()) && StrUtil.equals(visitFollowUpPagination.getEnabledMark(), FollowUpEnableMarkEnum.ENABLE_IMPROVED.getEnableMark())) {
                }

            } else {
                List<UserEntity> listByDataRange = this.getListByDataRange(visitFollowUpPagination.getDataRange());
                if (CollectionUtil.isNotEmpty(listByDataRange)) {
                    // Replaces the list with the resolved user ids. The caller is included only if
                    // the range produced them.
                    userIdList = listByDataRange.stream().map(UserEntity::getId).collect(Collectors.toList());
                } else {
                    userIdList.add(userInfo.getUserId());
                }
            }
        } else {
            userIdList.add(visitFollowUpPagination.getUserId());
        }
        visitFollowUpPagination.setUserIdList(userIdList);

        // visitDate is read as [start, end]. Once the list is non-empty, index 1 must exist or
        // get(1) throws IndexOutOfBoundsException.
        if (CollectionUtil.isNotEmpty(visitFollowUpPagination.getVisitDate())) {
            visitFollowUpPagination.setStartDate(visitFollowUpPagination.getVisitDate().get(0));
            visitFollowUpPagination.setEndDate(visitFollowUpPagination.getVisitDate().get(1));
        }

        //本周
        if (visitFollowUpPagination.getDayType() != null
                && visitFollowUpPagination.getDayType() == 1) {
            // The shortcuts run after visitDate and after each other, so the last match wins:
            // dayType 1 is this week, 2 this month, 3 this season. For example, visitDate plus
            // dayType 2 ends with this month's bounds, and explicit dates are discarded.
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfWeek());
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfWeek());
        }
        //本月
        if (visitFollowUpPagination.getDayType() != null
                && visitFollowUpPagination.getDayType() == 2) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfMonth());
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfMonth());
        }
        //本季度
        if (visitFollowUpPagination.getDayType() != null
                && visitFollowUpPagination.getDayType() == 3) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfSeason(DateUtil.getNowDate()));
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfSeason(DateUtil.getNowDate()));

        }
        // monthType is checked after dayType, so monthType 2 (this month) or 3 (last month)
        // replaces any dayType range. For example, dayType 1 with monthType 3 queries last month.
        if (visitFollowUpPagination.getMonthType() != null
                && visitFollowUpPagination.getMonthType() == 2) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfMonth());
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfMonth());
        }
        if (visitFollowUpPagination.getMonthType() != null
                && visitFollowUpPagination.getMonthType() == 3) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfLastMonth());
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfLastMonth());
        }

        // The service reads userIdList and the dates set above. The page returned at 308 is copied
        // from this same pagination object after the query, so any paging totals come from what
        // the service leaves on it.
        List<VisitFollowUpEntity> list = visitFollowUpService.getList(visitFollowUpPagination);
        // The JSON round trip copies fields with matching names from each entity into a list VO.
        List<VisitFollowUpListVO> listVO = JsonUtil.getJsonToList(list, VisitFollowUpListVO.class);

        for (VisitFollowUpListVO visitFollowUpVO : listVO) {
            // One user lookup per row, used for the head icon and to find the creator's organize.
            UserEntity byId = userService.getById(visitFollowUpVO.getCreatorUserId());

            if (!Objects.isNull(byId)) {
                visitFollowUpVO.setHeadIcon(byId.getHeadIcon());
            }
            // The organize is looked up only when the creator exists. It feeds the department
            // label built below.
            OrganizeEntity organizeInfo = Objects.isNull(byId) ? null : serviceAllUtil.getOrganizeInfo(byId.getOrganizeId());
            // Only records whose companyId equals the HNZY company id get a department label with
            // a city suffix.
            if (StrUtil.equals(visitFollowUpVO.getCompanyId(),CompanyIdEnum.HNZY.getId())) {
                String cityName ="";
                if (StrUtil.isNotBlank(visitFollowUpVO.getCustomerAddress())) {
                    // customerAddress holds a bracketed, quoted, comma-separated list of region
                    // codes. Removing quotes and brackets leaves bare codes. For example
                    // ["a","b","c"] becomes a,b,c, and split[2] is c.
                    String[] split = visitFollowUpVO.getCustomerAddress().replace("\"", "").replace("[", "").replace("]", "").split(",");

                    // Picks the third code only when at least three codes exist. Fewer codes leave
                    // cityName empty, and it falls back below.
                    for (int i = 0; i < split.length; i++) {
                        if (i==2) {
                             cityName = baseDataUtil.provinceData(split[2]);
                        }
                    }
                }
                // Falls back to the cityName already stored on the record when the address gives
                // no city.
                if (StrUtil.isEmpty(cityName)) {
                    cityName = visitFollowUpVO.getCityName();
                }

                if (StrUtil.isNotEmpty(cityName) && ObjectUtil.isNotNull(organizeInfo)) {
                    // Label is the organize full name, a dash, and the city with 市 removed. For
                    // example, an organize named Sales and city 南京市 give Sales-南京. It is skipped
                    // when either part is missing.
                    visitFollowUpVO.setDepartmentName(organizeInfo.getFullName()+"-"+cityName.replace("市",""));
                }

            }
            // The raw visit type code is saved in visitTypeCode before visitType is overwritten
            // with its dictionary name. Swapping these two lines would store the name as the code.
            visitFollowUpVO.setVisitTypeCode(visitFollowUpVO.getVisitType());
            visitFollowUpVO.setVisitType(baseDataUtil.getDictName(visitFollowUpVO.getVisitType(), "visitType"));
            visitFollowUpVO.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(visitFollowUpVO.getCreatorUserId()));
            visitFollowUpVO.setCompanyName(baseDataUtil.comSelectValues(visitFollowUpVO.getCompanyId()));
            visitFollowUpVO.setVisitSaleTypeDesc(baseDataUtil.getDictName(visitFollowUpVO.getVisitSaleType(), "visitSaleType"));
            //场景使用
            visitFollowUpVO.setEnabledMarkCode(visitFollowUpVO.getEnabledMark());
            // The raw enabledMark code was copied into enabledMarkCode just above, before this
            // line replaces it with its dictionary name.
            visitFollowUpVO.setEnabledMark(baseDataUtil.getDictName(visitFollowUpVO.getEnabledMark(), Constants.FOLLOW_UP_ENABLED_MARK_DICT_ID));
            // When a contact entry exists for the record, contactId is overwritten with the
            // contact's name and the department is filled. Without one, contactId keeps the raw
            // id.
            VisitFollowUpContactsEntity byFollowId = visitFollowUpContactsService.getByFollowId(visitFollowUpVO.getId());
            if (ObjectUtil.isNotNull(byFollowId)) {
                visitFollowUpVO.setContactId(byFollowId.getName());
                visitFollowUpVO.setContactDepartment(byFollowId.getDepartment());
            }
            // goal is replaced by its display name from the visitgoal dictionary.
            visitFollowUpVO.setGoal(baseDataUtil.getDictName(visitFollowUpVO.getGoal(), "visitgoal"));
            // canLookDetail is "2" for the caller's own record, "1" when the role map lets the
            // caller see the creator, and "0" otherwise. Own records skip the role lookup through
            // continue.
            visitFollowUpVO.setCanLookDetail("0");
            if (StrUtil.equals(visitFollowUpVO.getCreatorUserId(), userInfo.getUserId())) {
                visitFollowUpVO.setCanLookDetail("2");
                continue;
            }

            // The role map is fetched again for each row not created by the caller.
            HashMap hashMap = roleVisitUtils.canSeeUserId(userInfo);
            boolean isAll = (boolean) hashMap.get("isAll");
            if (isAll) {
                visitFollowUpVO.setCanLookDetail("1");
            } else {
                // idList is read only when isAll is false. An empty or missing list leaves the
                // flag at "0".
                List<String> canSeeUserIdList = (List<String>) hashMap.get("idList");
                if (CollectionUtil.isNotEmpty(canSeeUserIdList)) {
                    if (canSeeUserIdList.contains(visitFollowUpVO.getCreatorUserId())) {
                        visitFollowUpVO.setCanLookDetail("1");
                    }
                }
            }
        }
        // Wraps the enriched VOs and the pagination copied from the request object after the
        // query.
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(visitFollowUpPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Returns at most one map marker per visitor. Records from getVisitMapData are optionally
     * limited to a radius, reduced to one per creator, sorted by the distance field juli, then
     * given user and address data.
     */
    @ApiOperation("售后和销售拜访人员，地图统计分析")
    @PostMapping("/getUserMapData")
    public ActionResult getMapData(@RequestBody AfterSalesQuestionTrendsPagination afterSalesQuestionTrendsPagination) {
        // Query criteria come straight from the request. No user range is resolved here, unlike in
        // list.
        List<VisitFollowUpEntity> visitList = visitFollowUpService.getVisitMapData(afterSalesQuestionTrendsPagination);
        List<VisitFollowUpListVO> listVO = JsonUtil.getJsonToList(visitList, VisitFollowUpListVO.class);
        // An empty result returns the empty list before filtering or enrichment.
        if (CollectionUtil.isEmpty(listVO)) {
            return ActionResult.success(listVO);
        }
        //距离筛选
        if (ObjectUtil.isNotNull(afterSalesQuestionTrendsPagination.getRadius())) {
            // Rows without juli are dropped, and a row exactly at the radius stays. With radius 5,
            // juli 4.9 and 5 are kept, while 5.1 and null are removed.
            listVO = listVO.stream().filter(t -> ObjectUtil.isNotNull(t.getJuli()) && (t.getJuli() <= afterSalesQuestionTrendsPagination.getRadius())).collect(Collectors.toList());
        }
        //根据人员去重
        listVO = listVO.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(()->new TreeSet<>(Comparator.comparing(f->f.getCreatorUserId() + ";" + f.getCreatorUserId()))),ArrayList::new));
        //根据距离排序 距离为空自动排在后面
        listVO.sort(Comparator.comparing(VisitFollowUpListVO::getJuli,Comparator.nullsLast(Comparator.naturalOrder())));
        // Before this loop the list was reduced through a TreeSet keyed on a string built from the
        // creator id, which keeps the first record per creator in list order. It was then sorted
        // by juli ascending with missing distances last, so enrichment runs once per visitor.
        for (VisitFollowUpListVO visitFollowUpVO : listVO) {
            UserEntity byId = userService.getById(visitFollowUpVO.getCreatorUserId());
            if (!Objects.isNull(byId)) {
                visitFollowUpVO.setHeadIcon(byId.getHeadIcon());
                // Gender code 1 maps to 男, 2 to 女, and any other value to 保密.
                visitFollowUpVO.setGender(byId.getGender() == 1 ? "男": byId.getGender() == 2? "女" : "保密");
            }
            visitFollowUpVO.setVisitTypeName(baseDataUtil.getDictName(visitFollowUpVO.getVisitType(), "visitType"));
            visitFollowUpVO.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(visitFollowUpVO.getCreatorUserId()));
            visitFollowUpVO.setCompanyName(baseDataUtil.comSelectValues(visitFollowUpVO.getCompanyId()));
            visitFollowUpVO.setVisitSaleTypeDesc(baseDataUtil.getDictName(visitFollowUpVO.getVisitSaleType(), "visitSaleType"));
            // Turns the stored coordinates into an address. The address is replaced only when a
            // result comes back, so otherwise the stored value stays.
            AdInfo addressBak = JingWeiUtil.getAddress_bak(visitFollowUpVO.getAddressLat(), visitFollowUpVO.getAddressLng());
            if (ObjectUtil.isNotNull(addressBak)) {
                visitFollowUpVO.setAddress(addressBak.getAddress());
            }
        }
        return ActionResult.success(listVO);
    }

    /**
     * Same enrichment as getMapData over the getTraceData results, with no radius filter, no
     * per-user reduction and no re-sorting. Every point the service returns is kept in its order,
     * so a user's path can be drawn.
     */
    @ApiOperation("销售和售后人员，地图轨迹分析展示")
    @PostMapping("/getTraceData")
    public ActionResult getTraceData(@RequestBody AfterSalesQuestionTrendsPagination afterSalesQuestionTrendsPagination) {
        List<VisitFollowUpEntity> visitList = visitFollowUpService.getTraceData(afterSalesQuestionTrendsPagination);
        List<VisitFollowUpListVO> listVO = JsonUtil.getJsonToList(visitList, VisitFollowUpListVO.class);
        if (CollectionUtil.isEmpty(listVO)) {
            return ActionResult.success(listVO);
        }
        for (VisitFollowUpListVO visitFollowUpVO : listVO) {
            UserEntity byId = userService.getById(visitFollowUpVO.getCreatorUserId());
            if (!Objects.isNull(byId)) {
                visitFollowUpVO.setHeadIcon(byId.getHeadIcon());
                visitFollowUpVO.setGender(byId.getGender() == 1 ? "男": byId.getGender() == 2? "女" : "保密");
            }
            visitFollowUpVO.setVisitTypeName(baseDataUtil.getDictName(visitFollowUpVO.getVisitType(), "visitType"));
            visitFollowUpVO.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(visitFollowUpVO.getCreatorUserId()));
            visitFollowUpVO.setCompanyName(baseDataUtil.comSelectValues(visitFollowUpVO.getCompanyId()));
            visitFollowUpVO.setVisitSaleTypeDesc(baseDataUtil.getDictName(visitFollowUpVO.getVisitSaleType(), "visitSaleType"));
            AdInfo addressBak = JingWeiUtil.getAddress_bak(visitFollowUpVO.getAddressLat(), visitFollowUpVO.getAddressLng());
            if (ObjectUtil.isNotNull(addressBak)) {
                visitFollowUpVO.setAddress(addressBak.getAddress());
            }
        }
        return ActionResult.success(listVO);
    }

    /**
     * Lists the child regions of parentId for a picker. ignoreIds "0" turns filtering off. Any
     * other value is used whole as a single id, with no comma splitting, and filterData removes
     * that region's descendants from the result.
     */
    @ApiOperation("获取行政区划下拉框数据")
    @GetMapping("/{parentId}/Selector/{ignoreIds}")
    @NotCheckLogin
    public ActionResult<ListVO<ProvinceSelectListVO>> selectList(@PathVariable("parentId") String parentId,
                                                                 @PathVariable("ignoreIds") String ignoreIds) {
        // filterData removes entries from this list in place, so the list returned by the service
        // must allow removal.
        List<ProvinceEntity> data = provinceService.getListByParentId(parentId);
        if (!"0".equals(ignoreIds)) {
            filterData(data, new ArrayList<>(Arrays.asList(ignoreIds)));
        }
        List<ProvinceSelectListVO> treeList = JsonUtil.getJsonToList(data, ProvinceSelectListVO.class);
        // Each entry is replaced by a JSON copy at the same index, then isLeaf is set to false on
        // every returned node.
        int i = 0;
        for (ProvinceSelectListVO entity : treeList) {
            ProvinceSelectListVO provinceListVO = JsonUtil.getJsonToBean(entity, ProvinceSelectListVO.class);
            provinceListVO.setIsLeaf(false);
            treeList.set(i, provinceListVO);
            i++;
        }
        ListVO<ProvinceSelectListVO> vo = new ListVO<>();
        vo.setList(treeList);
        return ActionResult.success(vo);
    }

    /**
     * Turns each id path in idsList into the matching full names, giving a list of lists that
     * lines up with the input. Name order inside each list follows what getProList returns.
     */
    @ApiOperation("行政区划id转名称")
    @PostMapping("/GetAreaByIds")
    @NotCheckLogin
    public ActionResult getAreaByIds(@RequestBody AreaModel model) {
        List<List<String>> list = new LinkedList<>();
        for (List<String> idList : model.getIdsList()) {
            List<ProvinceEntity> proList = provinceService.getProList(idList);
            List<String> collect = proList.stream().map(ProvinceEntity::getFullName).collect(Collectors.toList());
            list.add(collect);
        }
        return ActionResult.success(list);
    }


    /**
     * Removes from data every entry whose parentId is one of the given ids, then recurses on the
     * ids of the entries removed for the last id processed. Descendants are pruned one level at a
     * time. For example, ignoring X removes its children C1 and C2, then their children. Recursion
     * stops when a pass removes nothing or the id list is empty.
     */
    private void filterData(List<ProvinceEntity> data, List<String> id) {
        List<ProvinceEntity> collect = null;
        for (String ids : id) {
            collect = data.stream().filter(t -> ids.equals(t.getParentId())).collect(Collectors.toList());
            data.removeAll(collect);
        }
        if (collect != null && collect.size() > 0) {
            filterData(data, collect.stream().map(t -> t.getId()).collect(Collectors.toList()));
        }
    }

    /**
     * 列表
     *
     * @param visitFollowUpPagination 请求参数
     */
    @ApiOperation("查询用户的所有拜访记录")
    @PostMapping("/listByCustomerId")
    public ActionResult listByCustomerId(@RequestBody VisitFollowUpPagination visitFollowUpPagination) {
        // Forces enabledMark to the NORMAL value, overriding the client's value. Other criteria go
        // to the service as sent, with no user range resolved.
        UserInfo userInfo = userProvider.get();
        visitFollowUpPagination.setEnabledMark(EnableMarkEnum.NORMAL.getEnableMark());
        List<VisitFollowUpEntity> list = visitFollowUpService.getList(visitFollowUpPagination);
        List<VisitFollowUpListVO> listVO = JsonUtil.getJsonToList(list, VisitFollowUpListVO.class);
        for (VisitFollowUpListVO visitFollowUpVO : listVO) {
            UserEntity byId = userService.getById(visitFollowUpVO.getCreatorUserId());
            if (!Objects.isNull(byId)) {
                visitFollowUpVO.setHeadIcon(byId.getHeadIcon());
            }
            visitFollowUpVO.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(visitFollowUpVO.getCreatorUserId()));
            //场景使用
            visitFollowUpVO.setEnabledMark(baseDataUtil.getDictName(visitFollowUpVO.getEnabledMark(), Constants.FOLLOW_UP_ENABLED_MARK_DICT_ID));
            // The contact comes from visitContactService. contactId is replaced by the contact's
            // name, or by an empty string when the contact is not found.
            VisitContactEntity byId1 = visitContactService.getById(visitFollowUpVO.getContactId());
            String name = ObjectUtil.isNull(byId1) ? "" : byId1.getName();
            visitFollowUpVO.setGoal(baseDataUtil.getDictName(visitFollowUpVO.getGoal(), "visitgoal"));
            visitFollowUpVO.setContactId(name);

            // Same canLookDetail rules as list: "2" own record, "1" allowed by role, "0"
            // otherwise.
            visitFollowUpVO.setCanLookDetail("0");
            if (StrUtil.equals(visitFollowUpVO.getCreatorUserId(), userInfo.getUserId())) {
                visitFollowUpVO.setCanLookDetail("2");
                continue;
            }

            HashMap hashMap = roleVisitUtils.canSeeUserId(userInfo);
            boolean isAll = (boolean) hashMap.get("isAll");
            if (isAll) {
                visitFollowUpVO.setCanLookDetail("1");
            } else {
                List<String> canSeeUserIdList = (List<String>) hashMap.get("idList");
                if (CollectionUtil.isNotEmpty(canSeeUserIdList)) {
                    if (canSeeUserIdList.contains(visitFollowUpVO.getCreatorUserId())) {
                        visitFollowUpVO.setCanLookDetail("1");
                    }
                }
            }
        }
        // The pagination in the response is copied from the request object after the query.
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(visitFollowUpPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param visitFollowUpCrForm 请求参数
     * @return 响应
     * @throws DataException ignore
     */
    @RepeatSubmit
    @ApiOperation("新增拜访")
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid VisitFollowUpCrForm visitFollowUpCrForm) throws DataException {
        // saveFollowUp reports a failure through an "error" entry in its map. A missing entry
        // means success, and any entry is turned into a failure message with toString.
        HashMap map = visitFollowUpService.saveFollowUp(visitFollowUpCrForm);
        if (Objects.isNull(map.get("error"))) {
            return ActionResult.success("创建成功");
        } else {
            return ActionResult.fail(map.get("error").toString());
        }
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return 响应
     */
    @GetMapping("/{id}")
    public ActionResult<VisitFollowUpInfoVO> info(@PathVariable("id") String id) {
        // Returns a raw record. When the viewer is not the creator, each view stores a new read
        // row with a fresh uuid, and isRead is set to 1 the first time it is null or 0.
        UserInfo userInfo = userProvider.get();
        VisitFollowUpEntity entity = visitFollowUpService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        // vo is copied here, before isRead is updated below, so the response shows the isRead
        // value from before this view.
        VisitFollowUpInfoVO vo = JsonUtil.getJsonToBean(entity, VisitFollowUpInfoVO.class);
        if (!StrUtil.equals(userInfo.getUserId(), entity.getCreatorUserId())) {
            VisitFollowReadEntity readEntity = new VisitFollowReadEntity();
            readEntity.setId(RandomUtil.uuId());
            readEntity.setFollowUpId(id);
            visitFollowReadService.save(readEntity);
            // A null isRead counts as unread. Once isRead is 1, later views add read rows but skip
            // the update.
            if (Objects.isNull(entity.getIsRead()) || entity.getIsRead() == 0) {
                entity.setIsRead(1);
                visitFollowUpService.update(id, entity);
            }
        }
        // Only the sale type description is filled. Other display names are left as stored codes.
        vo.setVisitSaleTypeDesc(baseDataUtil.getDictName(vo.getVisitSaleType(), "visitSaleType"));
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return 响应
     */
    @ApiOperation("详情")
    @GetMapping("/detail/{id}")
    public ActionResult<VisitFollowUpInfoVO> detailInfo(@PathVariable("id") String id) {
        // Detail view with the same read marking as info. It also adds formatted time, goal name,
        // contact data, photos, contact phone, linked opportunity, report name and clue.
        UserInfo userInfo = userProvider.get();
        VisitFollowUpEntity entity = visitFollowUpService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        // As in info, vo is copied before isRead changes, so it reports the earlier value.
        VisitFollowUpInfoVO vo = JsonUtil.getJsonToBean(entity, VisitFollowUpInfoVO.class);
        vo.setCreatorTimeStr(DateUtil.dateFormat(entity.getCreatorTime()));
        vo.setGoalName(baseDataUtil.getDictName(vo.getGoal(), "visitgoal"));
        // Contact name and department come from the contact data stored for this follow-up. The
        // phone comes from the visit contact stored on the entity.
        VisitFollowUpContactsEntity byFollowId = visitFollowUpContactsService.getByFollowId(vo.getId());
        if (ObjectUtil.isNotNull(byFollowId)) {
            vo.setContactName(byFollowId.getName());
            vo.setContactDepartment(byFollowId.getDepartment());
        }
        List<VisitPhotoEntity> visitPhotoEntities = visitPhotoService.listByFollowUpId(id);
        List<VisitPhotoListVO> jsonToList = JsonUtil.getJsonToList(visitPhotoEntities, VisitPhotoListVO.class);
        vo.setPhotoListVOList(jsonToList);
        if (!StrUtil.equals(userInfo.getUserId(), entity.getCreatorUserId())) {
            VisitFollowReadEntity readEntity = new VisitFollowReadEntity();
            readEntity.setId(RandomUtil.uuId());
            readEntity.setFollowUpId(id);
            visitFollowReadService.save(readEntity);
            if (Objects.isNull(entity.getIsRead()) || entity.getIsRead() == 0) {
                entity.setIsRead(1);
                visitFollowUpService.update(id, entity);
            }
        }
        // Phone defaults to an empty string. It is replaced only when contactId resolves to a
        // visit contact.
        vo.setPhone("");
        //联系人电话
        String contactId = entity.getContactId();
        if (StrUtil.isNotEmpty(contactId)) {
            VisitContactEntity byId = visitContactService.getById(contactId);
            if (!ObjectUtil.isEmpty(byId)) {
                vo.setPhone(byId.getPhone());
            }
        }
        //增加商机
        if (StringUtil.isNotEmpty(vo.getOppId())) {
            // The opportunity is loaded by id and converted, and selectValues fills its labels.
            // selectValues returns at once when the converted object is null.
            CrmCustomerOpportunityEntity byId = crmCustomerOpportunityService.getById(vo.getOppId());
            CrmCustomerOpportunityInfoVO jsonToBean = JsonUtil.getJsonToBean(byId, CrmCustomerOpportunityInfoVO.class);
            selectValues(jsonToBean);
            vo.setOpportunity(jsonToBean);
        }
        //项目报备
        if (!ObjectUtil.isEmpty(vo.getReportId())) {
            // The report name is taken from the reporting project field when the report exists.
            RkProjectReportingEntity infoReport = rkProjectReportingService.getInfo(vo.getReportId());
            if (!ObjectUtil.isEmpty(infoReport)) {
                vo.setReportName(infoReport.getReportingProject());
            }
        }
        //线索
        if (StrUtil.isNotEmpty(vo.getClueId())) {
            // The clue is copied into its VO as loaded, with no label lookups.
            CrmClueInfoEntity byId = crmClueInfoService.getById(vo.getClueId());
            vo.setCrmClueInfoInfoVO(JsonUtil.getJsonToBean(byId, CrmClueInfoInfoVO.class));
        }
        vo.setVisitSaleTypeDesc(baseDataUtil.getDictName(vo.getVisitSaleType(), "visitSaleType"));
        return ActionResult.success(vo);
    }

    /**
     * 补充商机展示所需的数据。
     *
     * @param item 商机
     */
    private void selectValues(CrmCustomerOpportunityInfoVO item) {
        // Fills the opportunity's display fields in place, and a null item is left as it is. Grade
        // comes from the first "create" trend entry. Creator and owner names are set only when
        // those users exist. The other labels are set to null when their source field is null.
        if (Objects.isNull(item)) {
            return;
        }

        //客户等级
        CrmCustomerOpportunityTrendsInfoVO inputVo = new CrmCustomerOpportunityTrendsInfoVO();
        // Asks for the trend entries of this opportunity with type "create". When several come
        // back, the first one's grade is used.
        inputVo.setCustomerOpportunityId(item.getId());
        inputVo.setType("create");
        //查询商机创建动态信息，拿到客户等级
        List<CrmCustomerOpportunityTrendsEntity> info = crmCustomerOpportunityTrendsService.getInfo(inputVo);
        if (CollectionUtil.isNotEmpty(info)) {
            item.setGrade(info.get(0).getGrade());
        }

        //客户名称
        item.setCustomerName(selectValues.cusSelectValues(item.getCustomerId()));
        // Uses real name for the creator, while the owner below uses userSelectValueNoAccount.
        UserEntity info2 = userService.getInfo(item.getCreatorUserId());

        //创建人名称
        if (!Objects.isNull(info2)) {
            item.setCreatorUserName(info2.getRealName());
        }
        UserEntity info1 = userService.getInfo(item.getAffiliatedUserId());
        //负责人组件值
        if (!Objects.isNull(info1)) {
            // The owner name is set only when getInfo finds the user, so an unknown owner id
            // leaves the name unchanged.
            item.setAffiliatedUserName(Objects.isNull(item.getAffiliatedUserId()) ? null : baseDataUtil.userSelectValueNoAccount(item.getAffiliatedUserId()));
        }

        //创建时间格式
        item.setCreatorTimeFormat(Objects.isNull(item.getCreatorTime()) ? null : DateUtil.daFormat(item.getCreatorTime()));
        //变更人名称
        item.setLastModifyUserName(Objects.isNull(item.getLastModifyUserId()) ? null : baseDataUtil.userSelectValueNoAccount(item.getLastModifyUserId()));
        //变更时间格式
        item.setLastModifyTimeFormat(Objects.isNull(item.getLastModifyTime()) ? null : DateUtil.daFormat(item.getLastModifyTime()));
        //是否需要
        item.setHelpName(Objects.isNull(item.getHelp()) ? null : baseDataUtil.getDictName(item.getHelp(), "whether"));
        //协助宣传范围
        item.setHelpScoptName(Objects.isNull(item.getHelpScopt()) ? null : baseDataUtil.getDictName(item.getHelpScopt(), "AssistPublicity"));
        //商机状态
        item.setEnabledMarkName(Objects.isNull(item.getEnabledMark()) ? null : baseDataUtil.getDictName(item.getEnabledMark(), "OpportunityStatus"));


        //获取中间表商机产品
        List<CrmCustomerOpportunityRelationEntity> listByOppoId = crmCustomerOpportunityRelationService.getListByOppoId(item.getId());
        // For each linked category that exists, the name plus a full-width comma is added to
        // productName and the id is collected. After each item the name field is set from the
        // whole string minus its last character. Categories A and B give "A，B，" trimmed to "A，B".
        // An empty link list sets neither field.
        if (!Objects.isNull(listByOppoId)) {
            String productName = "";
            List<String> productId = new ArrayList<>();
            for (CrmCustomerOpportunityRelationEntity listByOppoIdItem : listByOppoId) {

                CrmProductCategoryEntity productCategoryInfo = crmProductCategoryService.getInfo(listByOppoIdItem.getProductCategoryId());
                if (!Objects.isNull(productCategoryInfo)) {
                    productName += productCategoryInfo.getName() + "，";
                    productId.add(productCategoryInfo.getId());
                }
                if (StrUtil.isNotEmpty(productName)) {
                    item.setProductCategoryName(productName.substring(0, productName.length() - 1));
                }
                item.setProductCategoryId(productId);
            }
        }
    }

    /**
     * 更新
     *
     * @param id                  主键
     * @param visitFollowUpUpForm 请求参数
     * @return 响应
     * @throws DataException ignore
     */
    @RepeatSubmit
    @ApiOperation("更新拜访记录")
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id,
                               @RequestBody @Valid VisitFollowUpUpForm visitFollowUpUpForm) throws DataException {
        // Same error-map convention as create: a missing "error" entry means the update succeeded.
        HashMap<String, String> map = visitFollowUpService.updateFollowUp(id, visitFollowUpUpForm);
        if (Objects.isNull(map.get("error"))) {
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail(map.get("error"));
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return 响应
     */
    @ApiOperation("删除拜访记录")
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Soft delete that sets the delete mark, time and user. Only the creator may delete, and a
        // record with no creator is refused. An unknown id does nothing and still reports success.
        UserInfo userInfo = userProvider.get();
        VisitFollowUpEntity entity = visitFollowUpService.getInfo(id);
        if (entity != null) {
            if (StrUtil.isEmpty(entity.getCreatorUserId()) || !StrUtil.equals(userInfo.getUserId(), entity.getCreatorUserId())) {
                return ActionResult.fail("只能删除自己新增的拜访记录");
            }
            entity.setDeleteMark(DeleteMarkEnum.DELETE.getDeleteMark());
            entity.setDeleteTime(DateUtil.getNowDate());
            entity.setDeleteUserId(userInfo.getUserId());
            // The record is updated rather than removed, so queries must skip it by its delete
            // mark.
            visitFollowUpService.update(id, entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 统计
     *
     * @param type 类型
     * @return 结果
     */
    @ApiOperation("统计")
    @GetMapping("/count/{type}")
    public ActionResult countFollowUp(@PathVariable("type") String type) {
        // Passes the type path value to the service unchanged and returns its count.
        long l = visitFollowUpService.countByType(type);
        return ActionResult.success(l);
    }

    @ApiOperation("最近6个月访问量统计")
    @GetMapping("lastSixMonth")
    public ActionResult lastSixMonth() {
        // Returns the service's six-month list unchanged.
        List list = visitFollowUpService.lastSixMonth();
        return ActionResult.success(list);
    }

    @ApiOperation("根据经纬度获取地址")
    @GetMapping("getAddressByLatLng")
    public ActionResult getAddressByLatLng(String lat, String lng) {
        // lat and lng are bound by name from query parameters. The result is returned as it is and
        // may be null.
        AdInfo address = JingWeiUtil.getAddress(lat, lng);
        return ActionResult.success(address);
    }


    @ApiOperation("查看负责人")
    @GetMapping("/getUserInfoByDataRange/{dataRange}")
    public ActionResult getUserInfoByDataRange(@PathVariable("dataRange") Integer dataRange) {
        // dataRange -1 merges ranges 1 and 2. Duplicates are removed once on the entities and
        // again on the id and name DTOs, each by its class's equals. An empty result returns an
        // empty list.
        UserInfo userInfo = userProvider.get();
        List<UserEntity> userEntities = CollectionUtil.list(false);
        if (dataRange == -1) {
            List<UserEntity> userEntities1 = this.getListByDataRange(1);
            List<UserEntity> userEntities2 = this.getListByDataRange(2);
            userEntities.addAll(userEntities1);
            userEntities.addAll(userEntities2);
        } else {
            userEntities = this.getListByDataRange(dataRange);
        }
        if (CollectionUtil.isEmpty(userEntities)) {
            return ActionResult.success(CollectionUtil.list(false));
        }
        userEntities = userEntities.stream().distinct().collect(Collectors.toList());
        // Keeps only id and real name for each user.
        List<VisitFollowUpUserInfoDTO> collect = userEntities.stream().map(user -> new VisitFollowUpUserInfoDTO(user.getId(), user.getRealName())).collect(Collectors.toList());
        collect = collect.stream().distinct().collect(Collectors.toList());
        return ActionResult.success(collect);
    }

    private List<UserEntity> getListByDataRange(Integer dataRange) {
        // Finds the users of a data range for the session user, limited to the user ids of the
        // caller's organize, except for range 3. Range 1 gives role-visible users, or every
        // company user when isAll is true. Range 2 gives the users the caller manages plus the
        // caller. Range 3 gives the caller alone. Any other value, or an empty result, returns an
        // empty list without a user query.
        UserInfo userInfo = userProvider.get();
        List<String> userIdList = CollectionUtil.list(false);
        // Company membership list used to filter ranges 1 and 2.
        List<String> strings = visitFollowUpService.listUserIdByCompany(userInfo.getOrganizeId());
        if (dataRange == 1) {
            HashMap hashMap = roleVisitUtils.canSeeUserId(userInfo);
            boolean isList = (boolean) hashMap.get("isAll");
            if (!isList) {
                // Keeps only role-visible ids that also appear in the company list. For example,
                // idList [u1,u2] with company [u2,u3] gives [u2].
                List<String> list = ((List<String>) hashMap.get("idList")).stream().filter(strings::contains).collect(Collectors.toList());
                userIdList.addAll(list);
            } else {
                userIdList.addAll(strings);
            }

        }
        if (dataRange == 2) {
            // Managed users of the caller. The empty second argument is passed as it is.
            List<UserIdListVo> listByManagerId = userService.getListByManagerId(userInfo.getUserId(), "");
            UserIdListVo userIdListVo = new UserIdListVo();
            userIdListVo.setId(userInfo.getUserId());
            // The caller is added before the company filter, so the caller stays only when their
            // own id is in the company list.
            listByManagerId.add(userIdListVo);
            if (CollectionUtil.isNotEmpty(listByManagerId)) {
                List<UserIdListVo> collect = listByManagerId.stream().filter(x -> strings.contains(x.getId())).collect(Collectors.toList());
                List<String> collect1 = collect.stream().map(UserIdListVo::getId).collect(Collectors.toList());
                userIdList.addAll(collect1);
            } else {
                userIdList.add(userInfo.getUserId());
            }
        }
        if (dataRange == 3) {
            // Range 3 skips the company filter.
            userIdList.add(userInfo.getUserId());
        }
        if (CollectionUtil.isEmpty(userIdList)) {
            return CollectionUtil.list(false);
        }

        // Loads full user entities for the collected ids. Order follows the service.
        List<UserEntity> userEntities = userService.listByIds(userIdList);
        return userEntities;
    }


    /**
     * Calls the week, month and season date helpers, prints a marker line, and writes a 300 by 300
     * QR code image to a local file.
     */
    public static void main(String[] args) {

        DateUtil.getBeginDayOfWeek();
        DateUtil.getEndDayOfWeek();

        DateUtil.getBeginDayOfMonth();
        DateUtil.getEndDayOfMonth();

        DateUtil.getBeginDayOfSeason(DateUtil.getNowDate());
        DateUtil.getEndDayOfSeason(DateUtil.getNowDate());
        System.out.println("ddd");
        QrCodeUtil.generate("https://hutool.cn/", 300, 300, FileUtil.file("d:/qrcode.jpg"));


    }


    /**
     * 导出跟进记录
     */
    @PostMapping("/Actions/Export")
    public ActionResult Export(@RequestBody VisitFollowUpPagination visitFollowUpPagination) {
        // Same user and date handling as list, with one difference: when there is neither userId
        // nor dataRange, the caller's own id is added unless enabledMark equals ENABLE_IMPROVED,
        // in which case the list stays empty.
        UserInfo userInfo = userProvider.get();
        List<String> userIdList = CollectionUtil.list(false);
        if (StrUtil.isBlank(visitFollowUpPagination.getUserId())) {
            if (Objects.isNull(visitFollowUpPagination.getDataRange())) {
                // This is true unless enabledMark is non-empty and equal to ENABLE_IMPROVED. For
                // example, a null enabledMark adds the caller.
                if (!StrUtil.isNotEmpty(visitFollowUpPagination.getEnabledMark()) || !StrUtil.equals(visitFollowUpPagination.getEnabledMark(), FollowUpEnableMarkEnum.ENABLE_IMPROVED.getEnableMark())) {
                    userIdList.add(userInfo.getUserId());
                }
            } else {
                List<UserEntity> listByDataRange = this.getListByDataRange(visitFollowUpPagination.getDataRange());
                if (CollectionUtil.isNotEmpty(listByDataRange)) {
                    userIdList = listByDataRange.stream().map(UserEntity::getId).collect(Collectors.toList());
                } else {
                    userIdList.add(userInfo.getUserId());
                }
            }
        } else {
            userIdList.add(visitFollowUpPagination.getUserId());
        }
        visitFollowUpPagination.setUserIdList(userIdList);

        // Same [start, end] rule for visitDate as in list, followed by the same override order of
        // the shortcuts.
        if (CollectionUtil.isNotEmpty(visitFollowUpPagination.getVisitDate())) {
            visitFollowUpPagination.setStartDate(visitFollowUpPagination.getVisitDate().get(0));
            visitFollowUpPagination.setEndDate(visitFollowUpPagination.getVisitDate().get(1));
        }

        //本周
        if (visitFollowUpPagination.getDayType() != null
                && visitFollowUpPagination.getDayType() == 1) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfWeek());
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfWeek());
        }
        //本月
        if (visitFollowUpPagination.getDayType() != null
                && visitFollowUpPagination.getDayType() == 2) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfMonth());
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfMonth());
        }
        //本季度
        if (visitFollowUpPagination.getDayType() != null
                && visitFollowUpPagination.getDayType() == 3) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfSeason(DateUtil.getNowDate()));
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfSeason(DateUtil.getNowDate()));

        }
        if (visitFollowUpPagination.getMonthType() != null
                && visitFollowUpPagination.getMonthType() == 2) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfMonth());
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfMonth());
        }
        if (visitFollowUpPagination.getMonthType() != null
                && visitFollowUpPagination.getMonthType() == 3) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfLastMonth());
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfLastMonth());
        }


        // getTypeList also uses dataType to pick which records are exported.
        List<VisitFollowUpEntity> list = visitFollowUpService.getTypeList(visitFollowUpPagination, visitFollowUpPagination.getDataType());
        List<VisitFollowUpListVO> listVO = JsonUtil.getJsonToList(list, VisitFollowUpListVO.class);
        for (VisitFollowUpListVO visitFollowUpVO : listVO) {
            UserEntity byId = userService.getById(visitFollowUpVO.getCreatorUserId());
            if (!Objects.isNull(byId)) {
                visitFollowUpVO.setHeadIcon(byId.getHeadIcon());
            }
            visitFollowUpVO.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(visitFollowUpVO.getCreatorUserId()));
            // The contact comes from CRM contacts. When it is missing, contactId keeps the raw id
            // and the department stays unset.
            CrmCustomerContactsEntity byId1 = crmCustomerContactsService.getById(visitFollowUpVO.getContactId());
            if (ObjectUtil.isNotEmpty(byId1)) {
                visitFollowUpVO.setContactDepartment(byId1.getDepartment());
                String name = ObjectUtil.isNull(byId1) ? "" : byId1.getName();
                visitFollowUpVO.setContactId(name);
            }
            // Only the goal is turned into a dictionary name here. Other code fields are exported
            // as stored.
            visitFollowUpVO.setGoal(baseDataUtil.getDictName(visitFollowUpVO.getGoal(), "visitgoal"));
        }

        // VOs are serialized with the yyyy-MM-dd HH:mm:ss date format and read back as maps keyed
        // by field name. creatorTime reaches the cells as formatted text, and the map keys must
        // match the keys used in creatModelExcel.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is a comma-separated list of column keys in display order. An empty value
        // gives no columns, and the sheet is written blank.
        String[] keys = !StringUtil.isEmpty(visitFollowUpPagination.getSelectKey()) ? visitFollowUpPagination.getSelectKey().split(",") : new String[]{};
        DownloadVO vo = this.creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel leaves the name empty when writing or uploading fails, and that is
        // reported as 导出失败.
        if (StrUtil.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }


    @GetMapping("/Actions/Export/app")
    public void ExportApp(VisitFollowUpPagination visitFollowUpPagination) {
        // GET download variant with query parameters. It builds a UserInfo from a fixed user id
        // and organize id "2", overrides dataType, enabledMark and selectKey with fixed values,
        // then writes the file and passes it to UploadUtil.downFile.
        UserInfo userInfo=new UserInfo();
        UserEntity byId2 = userService.getById("410818926520309637");
        visitFollowUpPagination.setDataType("1");
        visitFollowUpPagination.setEnabledMark("valid");
        visitFollowUpPagination.setSelectKey("customerName,contactId,creatorUserName,creatorTime,goal,followUp,locationAddress");
        userInfo.setUserId(byId2.getId());
        userInfo.setOrganizeId("2");
        List<String> userIdList = CollectionUtil.list(false);

        // Uses a null check rather than the blank check used elsewhere, so an empty userId string
        // takes the explicit-user branch.
        if (Objects.isNull(visitFollowUpPagination.getUserId())) {
            if (Objects.isNull(visitFollowUpPagination.getDataRange())) {
                // enabledMark was just fixed to "valid", so whether this branch runs depends on
                // the value of ENABLE_IMPROVED. When it runs and isAll is false, the fixed user
                // plus the role-visible ids are used. When isAll is true the list stays empty.
                if (StrUtil.isNotEmpty(visitFollowUpPagination.getEnabledMark()) && StrUtil.equals(visitFollowUpPagination.getEnabledMark(), FollowUpEnableMarkEnum.ENABLE_IMPROVED.getEnableMark())) {
                    HashMap hashMap = roleVisitUtils.canSeeUserId(userInfo);
                    boolean isList = (boolean) hashMap.get("isAll");
                    if (!isList) {
                        userIdList.add(userInfo.getUserId());
                        List<String> userIdList1 = (List<String>) hashMap.get("idList");
                        userIdList.addAll(userIdList1);
                    }
                } else {
                    userIdList.add(userInfo.getUserId());
                }
            } else {
                // getListByDataRange reads the session user from userProvider, not the UserInfo
                // built above.
                List<UserEntity> listByDataRange = this.getListByDataRange(visitFollowUpPagination.getDataRange());
                if (CollectionUtil.isNotEmpty(listByDataRange)) {
                    userIdList = listByDataRange.stream().map(UserEntity::getId).collect(Collectors.toList());
                } else {
                    userIdList.add(userInfo.getUserId());
                }
            }
        } else {
            userIdList.add(visitFollowUpPagination.getUserId());
        }
        visitFollowUpPagination.setUserIdList(userIdList);
        // The company filter comes from the fixed organize id set above.
        visitFollowUpPagination.setCompanyId(userInfo.getOrganizeId());
        if (CollectionUtil.isNotEmpty(visitFollowUpPagination.getVisitDate())) {
            visitFollowUpPagination.setStartDate(visitFollowUpPagination.getVisitDate().get(0));
            visitFollowUpPagination.setEndDate(visitFollowUpPagination.getVisitDate().get(1));
        }

        //本周
        if (visitFollowUpPagination.getDayType() != null
                && visitFollowUpPagination.getDayType() == 1) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfWeek());
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfWeek());
        }
        //本月
        if (visitFollowUpPagination.getDayType() != null
                && visitFollowUpPagination.getDayType() == 2) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfMonth());
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfMonth());
        }
        //本季度
        if (visitFollowUpPagination.getDayType() != null
                && visitFollowUpPagination.getDayType() == 3) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfSeason(DateUtil.getNowDate()));
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfSeason(DateUtil.getNowDate()));

        }

        if (visitFollowUpPagination.getMonthType() != null
                && visitFollowUpPagination.getMonthType() == 2) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfMonth());
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfMonth());
        }
        if (visitFollowUpPagination.getMonthType() != null
                && visitFollowUpPagination.getMonthType() == 3) {
            visitFollowUpPagination.setStartDate(DateUtil.getBeginDayOfLastMonth());
            visitFollowUpPagination.setEndDate(DateUtil.getEndDayOfLastMonth());
        }
        List<VisitFollowUpEntity> list = visitFollowUpService.getTypeList(visitFollowUpPagination, visitFollowUpPagination.getDataType());
        List<VisitFollowUpListVO> listVO = JsonUtil.getJsonToList(list, VisitFollowUpListVO.class);
        for (VisitFollowUpListVO visitFollowUpVO : listVO) {
            UserEntity byId = userService.getById(visitFollowUpVO.getCreatorUserId());
            if (!Objects.isNull(byId)) {
                visitFollowUpVO.setHeadIcon(byId.getHeadIcon());
            }
            visitFollowUpVO.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(visitFollowUpVO.getCreatorUserId()));
            //场景使用
            visitFollowUpVO.setEnabledMark(baseDataUtil.getDictName(visitFollowUpVO.getEnabledMark(), Constants.FOLLOW_UP_ENABLED_MARK_DICT_ID));
            CrmCustomerContactsEntity byId1 = crmCustomerContactsService.getById(visitFollowUpVO.getContactId());
            if (ObjectUtil.isNotEmpty(byId1)) {
                visitFollowUpVO.setContactDepartment(byId1.getDepartment());
                String name = ObjectUtil.isNull(byId1) ? "" : byId1.getName();
                visitFollowUpVO.setContactId(name);
            }
            visitFollowUpVO.setGoal(baseDataUtil.getDictName(visitFollowUpVO.getGoal(), "visitgoal"));
            // The flags are computed against the fixed user. The fixed selectKey does not list
            // canLookDetail, and creatModelExcel has no column for it, so these values do not
            // reach the sheet.
            visitFollowUpVO.setCanLookDetail("0");
            if (StrUtil.equals(visitFollowUpVO.getCreatorUserId(), userInfo.getUserId())) {
                visitFollowUpVO.setCanLookDetail("2");
                continue;
            }

            HashMap hashMap = roleVisitUtils.canSeeUserId(userInfo);
            boolean isAll = (boolean) hashMap.get("isAll");
            if (isAll) {
                visitFollowUpVO.setCanLookDetail("1");
            } else {
                List<String> canSeeUserIdList = (List<String>) hashMap.get("idList");
                if (CollectionUtil.isNotEmpty(canSeeUserIdList)) {
                    if (canSeeUserIdList.contains(visitFollowUpVO.getCreatorUserId())) {
                        visitFollowUpVO.setCanLookDetail("1");
                    }
                }
            }
        }
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtil.isEmpty(visitFollowUpPagination.getSelectKey()) ? visitFollowUpPagination.getSelectKey().split(",") : new String[]{};
        DownloadVO vo = this.creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty name means writing failed. The method then returns without writing anything to
        // the response.
        if (StrUtil.isEmpty(vo.getName())) {
            return;
        }
        // The local folder key is the lowercase "temporary", while the storage folder passed to
        // downFile is "Temporary".
        String filePath = FilePathUtil.getFilePath("Temporary".toLowerCase());
        //下载导出文件
        UploadUtil.downFile(configValueUtil.getFileType(), vo.getName(), "Temporary", filePath, null);
    }

    /**
     * Builds column definitions from keys in their given order, mapping each known key to a
     * Chinese header and the same map key. Unknown keys are ignored, and a repeated key adds its
     * column twice. With no known keys it writes a workbook with one empty sheet. The file is
     * written under the temporary path, uploaded, and its name and url are set on the returned
     * DownloadVO. Any exception is logged and leaves the DownloadVO without name and url.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        // 导出列定义
        List<ExcelExportEntity> entity = new ArrayList<>();
        // 将要导出的字段写入entity中
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "customerName":
                        entity.add(new ExcelExportEntity("客户名称", "customerName"));
                        break;
                    case "contactId":
                        entity.add(new ExcelExportEntity("联系人", "contactId"));
                        break;
                    case "contactDepartment":
                        entity.add(new ExcelExportEntity("联系人科室", "contactDepartment"));
                        break;
                    case "creatorUserName":
                        entity.add(new ExcelExportEntity("拜访人", "creatorUserName"));
                        break;
                    case "departmentName":
                        entity.add(new ExcelExportEntity("部门名称", "departmentName"));
                        break;
                    case "creatorTime":
                        entity.add(new ExcelExportEntity("拜访时间", "creatorTime"));
                        break;
                    case "goal":
                        entity.add(new ExcelExportEntity("拜访目的", "goal"));
                        break;
                    case "followUp":
                        // The header is 拜访跟进 and the values come from the followUp map key.
                        ExcelExportEntity contractAmount = new ExcelExportEntity("拜访跟进", "followUp");
                        entity.add(contractAmount);
                        break;
                    case "locationAddress":
                        entity.add(new ExcelExportEntity("客户地址", "locationAddress"));
                        break;
                    case "oppStatus":
                        entity.add(new ExcelExportEntity("商机状态", "oppStatus"));
                        break;
                    case "isMilestone":
                        entity.add(new ExcelExportEntity("是否项目里程碑", "isMilestone"));
                        break;
                    case "milestoneDesc":
                        entity.add(new ExcelExportEntity("里程碑内容", "milestoneDesc"));
                        break;
                    case "oppCreatorTimeStr":
                        entity.add(new ExcelExportEntity("商机创建时间", "oppCreatorTimeStr"));
                        break;
                    case "creatorName":
                        entity.add(new ExcelExportEntity("创建人", "creatorName"));
                        break;
                    case "isCrossCompany":
                        entity.add(new ExcelExportEntity("是否协同商机", "isCrossCompany"));
                        break;
                    case "customerRegion":
                        entity.add(new ExcelExportEntity("项目区域(最终用户所在区域)", "customerRegion"));
                        break;
                    case "incomeType":
                        entity.add(new ExcelExportEntity("产品大类", "incomeType"));
                        break;
                    case "industryType":
                        entity.add(new ExcelExportEntity("行业类型", "industryType"));
                        break;
                    case "profit":
                        ExcelExportEntity profit = new ExcelExportEntity("毛利润(元)", "profit");
                        // Type 10 is easypoi's numeric column type, used for money columns so
                        // amounts are written as numbers.
                        profit.setType(10);
                        entity.add(profit);
                        break;
                    case "isAgent":
                        entity.add(new ExcelExportEntity("是否代理合同", "isAgent"));
                        break;
                    case "agentType":
                        entity.add(new ExcelExportEntity("合同对象类型", "agentType"));
                        break;
                    case "returnAmount":
                        ExcelExportEntity returnAmount = new ExcelExportEntity("已回款金额(元)", "returnAmount");
                        returnAmount.setType(10);
                        entity.add(returnAmount);
                        break;
                    case "returnRatio":
                        entity.add(new ExcelExportEntity("已回款比例(%)", "returnRatio"));
                        break;
                    case "warranty":
                        entity.add(new ExcelExportEntity("质保期限(月)", "warranty"));
                        break;
                    case "arrearsAmount":
                        ExcelExportEntity arrearsAmount = new ExcelExportEntity("收款逾期回款(元)", "arrearsAmount");
                        arrearsAmount.setType(10);
                        entity.add(arrearsAmount);
                        break;
                    case "paymentMethod":
                        entity.add(new ExcelExportEntity("付款方式", "paymentMethod"));
                        break;
                    case "isHaveAttachment":
                        entity.add(new ExcelExportEntity("是否已上传附件", "isHaveAttachment"));
                        break;
                    case "expectedReturnTime":
                        entity.add(new ExcelExportEntity("预计返回日期", "expectedReturnTime"));
                        break;
                    default:
                        break;
                }
            }
        }
        // 无标题，sheet页名为表单信息
        ExportParams exportParams = new ExportParams(null, "表单信息");
        // XSSF matches the .xlsx extension given to the file name below.
        exportParams.setType(ExcelType.XSSF);
        try {
            // The blank workbook is used only when there are no columns. Otherwise it is replaced
            // by the workbook exportExcel returns.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entity.size() > 0) {
                    // Rows are taken from the maps by each column's key. A key missing from a map
                    // leaves that cell empty.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entity, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // Name is 拜访记录, today's date as yyyyMMdd, an underscore, a uuid, then .xlsx. The
                // uuid keeps two exports on the same day from sharing a name.
                String name = "拜访记录" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + "." + "xlsx";
                // The local file is the configured temporary path joined directly to the name, so
                // that path must end with a separator.
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is escaped before the stream opens. The same unescaped fileName is
                // handed to uploadFile below.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The upload runs only after the workbook is fully written. The url is built
                    // from user id, name and Temporary joined by #.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // Nested finally blocks close the stream first, then the workbook, even when
                    // writing or uploading throws.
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
            // Only the message is logged, and the stack trace goes to standard error. The caller
            // sees an empty name and treats it as failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

}
