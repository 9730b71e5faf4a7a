/*
 * REST controller for opportunity trend records, which are rows tied to one customer opportunity
 * and carry a type such as "assistance", "apply" or "create". The two list endpoints check how the
 * caller relates to the opportunity; a caller with no such link sees only their own rows of
 * certain types, and selectValues then adds display fields. followList, Export and exportApp run
 * one pipeline: gather user ids under an organization, query follow rows as maps, then add derived
 * fields to each map. The exports pass the rows to creatModelExcel, which builds, saves and
 * uploads an .xlsx file. update retires the current trend row, adds a new "apply" row and notifies
 * users picked by the requested scope.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.FilePathUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsCrForm;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsFollowListVO;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsInfoListVO;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsInfoVO;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsPagination;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsUpForm;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerOpportunityTrendsService;
import com.zenrelix.crm.service.CrmLeadSettingsService;
import com.zenrelix.crm.service.impl.CrmCustomerOpportunityServiceImpl;
import com.zenrelix.crm.util.CrmConstants;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import io.swagger.annotations.Api;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
 * 商机动态
 *
 */
@RestController
@Api(tags = "商机动态", value = "crm")
@RequestMapping("/api/crm/CrmCustomerOpportunityTrends")
public class CrmCustomerOpportunityTrendsController {
    /**
     * Used only by creatModelExcel to log export failures it catches.
     */
    private static final Logger log = LoggerFactory.getLogger(CrmCustomerOpportunityTrendsController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmCustomerOpportunityTrendsService crmCustomerOpportunityTrendsService;
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;
    @Autowired
    private UserService userService;
    @Autowired
    private CrmLeadSettingsService crmleadsettingsService;
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private ServiceAllUtil serviceUtil;

    /**
     * Injected as the implementation type; update calls getUserListByRoleCompany,
     * findDuplicateString and sendMessage on it.
     */
    @Autowired
    private CrmCustomerOpportunityServiceImpl crmCustomerOpportunityServiceImpl;


    /**
     * 列表
     *
     * @param crmCustomerOpportunityTrendsPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerOpportunityTrendsPagination crmCustomerOpportunityTrendsPagination) throws IOException {
        // The caller's identity decides below whether the list is narrowed to their own rows.
        UserInfo userInfo = userProvider.get();
        // The "confirm" lead setting holds a comma-separated list of object ids; for "a,b" this
        // gives ["a","b"], and all users related to any of those objects count as confirmers.
        List<String> stringsList = Arrays.asList(crmleadsettingsService.getInfoByCode("confirm").getDicValue().split(","));
        List<UserRelationEntity> roles = userRelationService.getListByObjectIdAll(stringsList);
        List<String> collectUsers = roles.stream().map(item -> item.getUserId()).collect(Collectors.toList());
        // The opportunity may be absent; the check below then skips narrowing entirely.
        CrmCustomerOpportunityEntity info = crmCustomerOpportunityService.getInfo(crmCustomerOpportunityTrendsPagination.getCustomerOpportunityId());
        // The caller sees every row if they are the opportunity's affiliated user, its creator or
        // a confirmer. Otherwise they see every row only if they hold the SALES_MANAGER relation,
        // and if not, the query is tied to their own creator id.
        if (ObjectUtil.isNotEmpty(info) && !userInfo.getUserId().equals(info.getAffiliatedUserId()) && !userInfo.getUserId().equals(info.getCreatorUserId()) && !collectUsers.contains(userInfo.getUserId())) {
            List<String> listByObjectId = userRelationService.getListByObjectId(CrmConstants.SALES_MANAGER).stream().map(item -> item.getUserId()).collect(Collectors.toList());
            if (!listByObjectId.contains(userInfo.getUserId())) {
                crmCustomerOpportunityTrendsPagination.setCreatorUserId(userInfo.getUserId());
                crmCustomerOpportunityTrendsPagination.setWhichConfirm("confirm");
            }
        }
        // This also fires when the client itself sends whichConfirm "confirm", not only when the
        // block above sets it; either way only "assistance" and "apply" rows are returned.
        if ("confirm".equals(crmCustomerOpportunityTrendsPagination.getWhichConfirm())) {
            List<String> typeList = new ArrayList<>();
            typeList.add("assistance");
            typeList.add("apply");
            crmCustomerOpportunityTrendsPagination.setTypeList(typeList);
        }
        List<CrmCustomerOpportunityTrendsEntity> list = crmCustomerOpportunityTrendsService.getList(crmCustomerOpportunityTrendsPagination);
        // The entities are copied into view objects by a JSON round trip, so only fields whose
        // names match carry over.
        List<CrmCustomerOpportunityTrendsInfoVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerOpportunityTrendsInfoVO.class);
        for (CrmCustomerOpportunityTrendsInfoVO crmCustomerOpportunityTrendsEntity : listVO) {
            // One user lookup and one company lookup per row; a creator id with no user, or a
            // company with no propertyJson, makes the chained calls below fail.
            UserEntity userEntity = userService.getInfo(crmCustomerOpportunityTrendsEntity.getCreatorUserId());
            OrganizeEntity directlyUnderCompany = organizeService.getDirectlyUnderCompanyById(userEntity.getOrganizeId());
            // The company's short name is not a column; it is read from the JSON kept in
            // propertyJson.
            OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(directlyUnderCompany.getPropertyJson(), OrganizeCrModel.class);
            crmCustomerOpportunityTrendsEntity.setCompanyShortName(jsonToBean.getShortName());
        }
        // Fills creator name, avatar, organization path, formatted times and scope label on the
        // same objects.
        selectValues(listVO);
        return ActionResult.success(listVO);
    }

    /**
     * 跟进管理列表
     */
    @PostMapping("followList")
    public ActionResult followList(@RequestBody CrmCustomerOpportunityTrendsFollowListVO followListVO) {
        //交货部门：BI部的所有用户
        List<String> underOrganizations = organizeService.getUnderOrganizations("337");
        // Stays empty unless an advanced search on the follow-up person's name is given, and is
        // passed as the user name filter.
        String keyword = "";
        //跟进人员高级搜索
        if (StringUtils.isNotEmpty(followListVO.getAffiliatedName())) {
            // Matches on the name narrow the users first; the follow rows are then limited to
            // those user ids.
            keyword = followListVO.getAffiliatedName();
        }
        // affiliatedDate is read as a [start, end] pair, so it must hold at least two elements or
        // get(1) throws.
        if(CollectionUtil.isNotEmpty(followListVO.getAffiliatedDate())){
            followListVO.setStartDate(followListVO.getAffiliatedDate().get(0));
            followListVO.setEndDate(followListVO.getAffiliatedDate().get(1));
        }
        // Users are taken from the organizations returned for the fixed id above, then filtered by
        // keyword.
        List<UserEntity> userEntityList = userService.getList(underOrganizations, keyword);
        // With no matching users the method returns an empty page at once, without querying follow
        // rows.
        if (CollectionUtil.isEmpty(userEntityList)) {
            PageListVO vo = new PageListVO();
            vo.setList(CollectionUtil.list(false));
            // The pagination in the response is copied from the request object by matching field
            // names.
            PaginationVO page = JsonUtil.getJsonToBean(followListVO, PaginationVO.class);
            vo.setPagination(page);
            return ActionResult.success(vo);
        }
        List<String> userIdList = CollectionUtil.list(false);
        if (CollectionUtil.isNotEmpty(userEntityList)) {
            // These ids are the scope handed to the follow query.
            userIdList = userEntityList.stream().map(UserEntity::getId).collect(Collectors.toList());
        }
        followListVO.setUserIdList(userIdList);
        // Rows come back as raw maps keyed by column alias, so each field below is read by name.
        List<HashMap> list = crmCustomerOpportunityTrendsService.followList(followListVO);
        //省市取值，商机状态，是否跨公司，是否项目里程碑
        for (HashMap map : list) {
            // Both flags default to "0" so every row has them; the checks below may raise them to
            // "1".
            map.put("isCrossCompany", "0");
            map.put("isMilestone", "0");
            // Address is stored as a bracketed comma list. With at most three parts the whole
            // string is resolved; with more, only the second and third parts are kept, so
            // "[a,b,c,d]" becomes "[b,c]".
            if (!ObjectUtil.isEmpty(map.get("address"))) {
                String address = map.get("address").toString();
                String replace = address.replace("[", "").replace("]", "");
                String[] split = replace.split(",");
                if (split.length <= 3) {
                    map.put("addressName", baseDataUtil.provinceData(map.get("address").toString()));
                } else {
                    String s = "[" + split[1] + "," + split[2] + "]";
                    map.put("addressName", baseDataUtil.provinceData(s));
                }
            }
            // The raw enabled_mark value is shown through the OpportunityStatus dictionary as
            // oppStatus.
            if (!ObjectUtil.isEmpty(map.get("enabled_mark"))) {
                map.put("oppStatus", baseDataUtil.getDictName(map.get("enabled_mark").toString(), "OpportunityStatus"));
            }
            // A row is cross-company only when both company ids are present and differ; if either
            // is missing the flag stays "0".
            if (!ObjectUtil.isEmpty(map.get("creatorCompanyId")) && !ObjectUtil.isEmpty(map.get("productCompanyId"))
                    && !StringUtils.equals(map.get("creatorCompanyId").toString(), map.get("productCompanyId").toString())) {
                map.put("isCrossCompany", "1");
            }
            // Any non-empty milestone description marks the row as a milestone.
            if (!ObjectUtil.isEmpty(map.get("milestoneDesc"))) {
                map.put("isMilestone", "1");
            }
            // The map value must be a LocalDateTime for this cast; it is turned into a Date first
            // because daFormat takes a Date.
            if (!ObjectUtil.isEmpty(map.get("affiliatedTime"))) {
                map.put("affiliatedTimeStr", DateUtil.daFormat(DateUtil.localDateTimeToDate((LocalDateTime) map.get("affiliatedTime"))));
            }
            if (!ObjectUtil.isEmpty(map.get("oppCreatorTime"))) {
                map.put("oppCreatorTimeStr", DateUtil.daFormat(DateUtil.localDateTimeToDate((LocalDateTime) map.get("oppCreatorTime"))));
            }
        }
        // The page wraps the enriched maps and echoes the paging fields from the request object as
        // they stand after the query.
        PageListVO vo = new PageListVO();
        vo.setList(list);
        PaginationVO page = JsonUtil.getJsonToBean(followListVO, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 列表
     *
     * @param crmCustomerOpportunityTrendsPagination
     * @return
     */
    @PostMapping("/confirmGetList")
    public ActionResult confirmGetList(@RequestBody CrmCustomerOpportunityTrendsPagination crmCustomerOpportunityTrendsPagination) throws IOException {

        // Same caller check as list, with two differences: the fallback relation lookup and the
        // type set used below.
        UserInfo userInfo = userProvider.get();
        List<String> stringsList = Arrays.asList(crmleadsettingsService.getInfoByCode("confirm").getDicValue().split(","));
        List<UserRelationEntity> roles = userRelationService.getListByObjectIdAll(stringsList);
        List<String> collectUsers = roles.stream().map(item -> item.getUserId()).collect(Collectors.toList());
        // The opportunity must exist here, because info is used without the emptiness check that
        // list performs.
        CrmCustomerOpportunityEntity info = crmCustomerOpportunityService.getInfo(crmCustomerOpportunityTrendsPagination.getCustomerOpportunityId());
        if (!userInfo.getUserId().equals(info.getAffiliatedUserId()) && !userInfo.getUserId().equals(info.getCreatorUserId()) && !collectUsers.contains(userInfo.getUserId())) {
            List<String> listByObjectId = userRelationService.getListByObjectId("").stream().map(item -> item.getUserId()).collect(Collectors.toList());
            if (!listByObjectId.contains(userInfo.getUserId())) {
                crmCustomerOpportunityTrendsPagination.setCreatorUserId(userInfo.getUserId());
                crmCustomerOpportunityTrendsPagination.setWhichConfirm("confirm");
            }
        }
        // For narrowed callers this endpoint shows "assistance" and "create" rows, where list
        // shows "assistance" and "apply".
        if ("confirm".equals(crmCustomerOpportunityTrendsPagination.getWhichConfirm())) {
            List<String> typeList = new ArrayList<>();
            typeList.add("assistance");
            typeList.add("create");
            crmCustomerOpportunityTrendsPagination.setTypeList(typeList);
        }
        // Only rows with enabledMark "1" are listed, so rows that update has retired with
        // enabledMark 0 drop out.
        crmCustomerOpportunityTrendsPagination.setEnabledMark("1");
        List<CrmCustomerOpportunityTrendsEntity> list = crmCustomerOpportunityTrendsService.getList(crmCustomerOpportunityTrendsPagination);
        CrmCustomerOpportunityTrendsInfoListVO outPutVo = new CrmCustomerOpportunityTrendsInfoListVO();
        outPutVo.setOutPutList(JsonUtil.getJsonToList(list, CrmCustomerOpportunityTrendsInfoVO.class));
        // Totals are set only for a non-empty result, so an empty result leaves listTotal and
        // personTotal unset.
        if (!ObjectUtil.isEmpty(outPutVo.getOutPutList())) {
            List<CrmCustomerOpportunityTrendsInfoVO> outPutList = outPutVo.getOutPutList();
            outPutVo.setListTotal(outPutList.size());
            // personTotal counts distinct creators among the "assistance" rows only; rows
            // [assistance by u1, assistance by u1, create by u2] give listTotal 3 and personTotal
            // 1.
            outPutVo.setPersonTotal(outPutList.stream().filter(item -> "assistance".equals(item.getType())).map(item -> item.getCreatorUserId()).distinct().collect(Collectors.toList()).size());
        }
        // Runs after the totals because it changes only display fields, not the rows counted.
        selectValues(outPutVo.getOutPutList());
        return ActionResult.success(outPutVo);
    }

    /**
     * 填充列表的显示字段
     *
     * @param outputVo 数据
     */
    private void selectValues(List<CrmCustomerOpportunityTrendsInfoVO> outputVo) {
        // Null or empty input is allowed and leaves nothing to do.
        if (ObjectUtil.isEmpty(outputVo)) {
            return;
        }
        outputVo.stream().forEach(item -> {
            // A row with no creator, or whose creator is not found, keeps creator name, avatar and
            // organization unset.
            if (!ObjectUtil.isEmpty(item.getCreatorUserId())) {
                UserEntity info = userService.getInfo(item.getCreatorUserId());
                if (!ObjectUtil.isEmpty(info)) {
                    // The creator label joins the display value and the mobile phone with a colon,
                    // as "name:phone".
                    item.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(item.getCreatorUserId()) + ":" + info.getMobilePhone());
                    item.setAvatar(info.getHeadIcon());
                    List<UserRelationEntity> orgRelationByUserId = userRelationService.getAllOrgRelationByUserId(item.getCreatorUserId());
                    // All of the creator's organization links are resolved into one path string,
                    // which is null if none resolves.
                    item.setCreatorUserOrginze(getOrginze(orgRelationByUserId));
                }
            }
            // Each formatted field is null when its source is empty; the last-modify time alone
            // uses the year-month-day format.
            item.setCreatorTimeFormat(ObjectUtil.isEmpty(item.getCreatorTime()) ? null : DateUtil.daFormat(item.getCreatorTime()));
            item.setMilestoneTimeFormat(ObjectUtil.isEmpty(item.getMilestoneTime()) ? null : DateUtil.daFormat(item.getMilestoneTime()));
            item.setLastModifyUserName(ObjectUtil.isEmpty(item.getLastModifyUserId()) ? null : baseDataUtil.userSelectValue(item.getLastModifyUserId()));
            item.setLastModifyTimeFormat(ObjectUtil.isEmpty(item.getLastModifyTime()) ? null : DateUtil.daFormatYmd(item.getLastModifyTime()));
            // scopeName is the dictionary label of scope; scope keeps its raw code here, unlike in
            // detailInfo.
            item.setScopeName(baseDataUtil.getDictName(item.getScope(),"401304498200409285"));
        });
    }

    /**
     * 拼接用户所属组织的完整路径
     *
     * @param orgRelationByUserId 用户关系
     */
    private String getOrginze(List<UserRelationEntity> orgRelationByUserId) {
        // Each relation's organization id tree is a comma list of ids whose names are joined with
        // "/", and the paths are joined with ";". Relations whose organization is missing or has
        // no tree are skipped, so names A,B and C give "A/B;C".
        StringBuilder organize = new StringBuilder();
        for (UserRelationEntity userRelationEntity : orgRelationByUserId) {
            OrganizeEntity entity = organizeService.getInfo(userRelationEntity.getObjectId());
            if (entity != null) {
                String organizeIdTree = entity.getOrganizeIdTree();
                if (StringUtils.isNotEmpty(organizeIdTree)) {
                    String[] orgId = organizeIdTree.split(",");
                    // The names are fetched in the order getOrganizeNameSort returns them, not the
                    // order of ids in the tree.
                    List<OrganizeEntity> organizeName = organizeService.getOrganizeNameSort(Arrays.asList(orgId));
                    StringBuilder orgName = new StringBuilder();
                    for (OrganizeEntity organizeEntity : organizeName) {
                        orgName.append("/" + organizeEntity.getFullName());
                    }
                    if (orgName.length() > 0) {
                        // Each name was added with a leading "/", so the first "/" removed is that
                        // leading one.
                        organize.append(";" + orgName.toString().replaceFirst("/", ""));
                    }
                }
            }
        }
        if (organize.length() > 0) {
            // Drops the leading ";" from the first path; when nothing resolved the method returns
            // null, not an empty string.
            return organize.toString().replaceFirst(";", "");
        }
        return null;
    }

    /**
     * 新建
     *
     * @param crmCustomerOpportunityTrendsCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmCustomerOpportunityTrendsCrForm crmCustomerOpportunityTrendsCrForm) throws DataException {
        // A fresh uuid is used as the row id.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        CrmCustomerOpportunityTrendsEntity entity = JsonUtil.getJsonToBean(crmCustomerOpportunityTrendsCrForm, CrmCustomerOpportunityTrendsEntity.class);
        entity.setId(mainId);
        // Creator and creation time are set after the form copy, so values sent in the form for
        // them are overwritten.
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(new Date());
        crmCustomerOpportunityTrendsService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param inputVo
     * @return
     */
    @PostMapping("/info")
    @DSTransactional
    public ActionResult info(@RequestBody CrmCustomerOpportunityTrendsInfoVO inputVo) {
        // Returns every trend row matching the criteria in the body, copied to view objects
        // without extra display fields.
        List<CrmCustomerOpportunityTrendsEntity> info = crmCustomerOpportunityTrendsService.getInfo(inputVo);
        List<CrmCustomerOpportunityTrendsInfoVO> listVO = JsonUtil.getJsonToList(info, CrmCustomerOpportunityTrendsInfoVO.class);
        return ActionResult.success(listVO);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerOpportunityTrendsInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmCustomerOpportunityTrendsEntity entity = crmCustomerOpportunityTrendsService.getById(id);
        CrmCustomerOpportunityTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerOpportunityTrendsInfoVO.class);
        // Unlike selectValues, this replaces scope itself with its dictionary label, so the
        // response carries the label rather than the code.
        vo.setScope(baseDataUtil.getDictName(vo.getScope(),"401304498200409285"));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCustomerOpportunityTrendsUpForm crmCustomerOpportunityTrendsUpForm) throws Exception {
        UserInfo userInfo = userProvider.get();
        CrmCustomerOpportunityTrendsEntity entity = crmCustomerOpportunityTrendsService.getById(id);
        // Nothing is written when the trend id is unknown; the failure message is returned
        // instead.
        if (entity != null) {
            // 主表更新可见范围
            CrmCustomerOpportunityEntity inputEntity = new CrmCustomerOpportunityEntity();
            // The opportunity is updated from a new partial entity holding only the id, help scope
            // and modifier fields, not from a loaded copy.
            inputEntity.setId(crmCustomerOpportunityTrendsUpForm.getCustomerOpportunityId());
            inputEntity.setHelpScopt(crmCustomerOpportunityTrendsUpForm.getScope());
            inputEntity.setLastModifyUserId(userInfo.getUserId());
            inputEntity.setLastModifyTime(new Date());
            crmCustomerOpportunityService.updateById(inputEntity);
            // 编辑动态表的当条数据
            CrmCustomerOpportunityTrendsEntity subentityEdit = new CrmCustomerOpportunityTrendsEntity();
            // The current trend row is retired with enabledMark 0, which hides it from
            // confirmGetList; the row replacing it is added below.
            subentityEdit.setEnabledMark(0);
            subentityEdit.setLastModifyUserId(userInfo.getUserId());
            subentityEdit.setLastModifyTime(new Date());
            crmCustomerOpportunityTrendsService.update(id, subentityEdit);
            // 新增一次动态协助
            CrmCustomerOpportunityTrendsEntity subentityAdd = JsonUtil.getJsonToBean(crmCustomerOpportunityTrendsUpForm, CrmCustomerOpportunityTrendsEntity.class);
            subentityAdd.setId(RandomUtil.uuId());
            subentityAdd.setType("apply");
            subentityAdd.setCreatorUserId(userInfo.getUserId());
            subentityAdd.setCreatorTime(new Date());
            subentityAdd.setEnabledMark(1);
            // objectId records who the help request targets on the new row; it stays empty for
            // group scopes.
            String objectId = "";
            // Collects the users who will be notified; the scope branches below fill it.
            List<String> listByOrganizeId  = new ArrayList<>();
            //销售人员角色
            List<String> salesManRoles = new ArrayList<>();
            // Both sales roles are used by the "...Salesman" variants of every scope.
            salesManRoles.add(CrmConstants.SALES_MANAGER);
            salesManRoles.add(CrmConstants.SALES_MAN);

            List<String> roleCompanyIds = new ArrayList<>();
            // Scope is matched by substring in the order "company", "area", "group", so
            // "companySalesman" takes this branch and an exact match then picks the role-limited
            // variant.
            if (crmCustomerOpportunityTrendsUpForm.getScope().contains("company")){
                // The caller's organization id tree is a comma list; with at least two ids the
                // second is used, so "r,c,d" gives "c", while a single id "r" is used as a whole.
                String linkInfoByOrgId = organizeService.getInfo(userInfo.getOrganizeId()).getOrganizeIdTree();
                if (!ObjectUtil.isEmpty(linkInfoByOrgId)) {
                    String[] split = linkInfoByOrgId.split(",");
                    if (split.length>=2){
                        objectId = split[1];
                    }else{
                        objectId = linkInfoByOrgId;
                    }
                    Pagination pagination = new Pagination();
                    // A page size of 10000 is meant to fetch the company's users in one page.
                    pagination.setPageSize(10000L);
                    //协助范围：公司的销售人员
                    if ("companySalesman".equals(crmCustomerOpportunityTrendsUpForm.getScope())){
                        // Only users holding a sales role within that company are notified.
                        roleCompanyIds.add(objectId);
                        listByOrganizeId = crmCustomerOpportunityServiceImpl.getUserListByRoleCompany(salesManRoles,roleCompanyIds);
                    }else {
                        // Otherwise the users listed for that organization are notified.
                        List<UserEntity> list = userService.getList(pagination, objectId, false);
                        if (!ObjectUtil.isEmpty(list)) {
                            listByOrganizeId = list.stream().map(item -> item.getId()).collect(Collectors.toList());
                        }
                    }
                }
            }else if(crmCustomerOpportunityTrendsUpForm.getScope().contains("area")){
                // The caller's "Area" relations give the area ids, and all relations pointing at
                // those areas give the users in them.
                List<UserRelationEntity> area = userRelationService.getListByUserIdAndObjType(userInfo.getUserId(),"Area");
                List<String> collect = area.stream().map(item -> item.getObjectId()).collect(Collectors.toList());
                List<UserRelationEntity> listByObjectIdAll = userRelationService.getListByObjectIdAll(collect);
                /**
                 * 区域：协助销售员角色
                 * 部门：协助整个区域的所有用户
                 */
                if ("areaSalesman".equals(crmCustomerOpportunityTrendsUpForm.getScope())){
                    // For areaSalesman the area users are matched against the users holding either
                    // sales role.
                    if (!ObjectUtil.isEmpty(listByObjectIdAll)) {
                        listByOrganizeId = listByObjectIdAll.stream().map(item -> item.getUserId()).collect(Collectors.toList());
                        //为了得到交集
                        List<String> list = new ArrayList<>();
                        for (String salesManRole : salesManRoles) {
                            // Role members are gathered for both sales roles before the match.
                            list.addAll(userService.getListByRoleId(salesManRole).stream().map(item -> item.getId()).collect(Collectors.toList()));
                        }
                        listByOrganizeId = crmCustomerOpportunityServiceImpl.findDuplicateString(list, listByOrganizeId);
                    }
                }else {
                    // Any other area scope notifies every user related to the caller's areas.
                    if (!ObjectUtil.isEmpty(listByObjectIdAll)) {
                        listByOrganizeId = listByObjectIdAll.stream().map(item -> item.getUserId()).collect(Collectors.toList());
                    }
                }
                // objectId records every area id, each followed by "/", so areas x and y give
                // "x/y/".
                if (!ObjectUtil.isEmpty(area)){
                    List<String> stringStream = area.stream().map(item -> item.getObjectId()).collect(Collectors.toList());
                    for (String s : stringStream) {
                        objectId = objectId + s + "/";
                    }
                }
            }else if (crmCustomerOpportunityTrendsUpForm.getScope().contains("group")){
                //全员只会有销售员角色或者BI部的人
                List<UserEntity> list;
                // groupSalesman notifies holders of either sales role; any other group scope
                // notifies every user returned by userService.getList().
                if ("groupSalesman".equals(crmCustomerOpportunityTrendsUpForm.getScope())){
                    for (String salesManRole : salesManRoles) {
                        listByOrganizeId.addAll(userService.getListByRoleId(salesManRole).stream().map(item -> item.getId()).collect(Collectors.toList()));
                    }
                }else {
                    list = userService.getList();
                    listByOrganizeId = list.stream().map(item -> item.getId()).collect(Collectors.toList());
                }
            }
            // objectId is set only here, after the branch above has computed it.
            subentityAdd.setObjectId(objectId);
            crmCustomerOpportunityTrendsService.create(subentityAdd);
            if (!ObjectUtil.isEmpty(listByOrganizeId)){
                // Duplicates from overlapping roles or areas are removed, then the caller is taken
                // out so they are not notified of their own request.
                listByOrganizeId = listByOrganizeId.stream().distinct().collect(Collectors.toList());
                listByOrganizeId.remove(userInfo.getUserId());
                // The message carries the opportunity id, a fixed title and the form's
                // description.
                crmCustomerOpportunityServiceImpl.sendMessage(listByOrganizeId,crmCustomerOpportunityTrendsUpForm.getCustomerOpportunityId(),"有商机需要协助",crmCustomerOpportunityTrendsUpForm.getDescription());
            }
            return ActionResult.success("更新成功");
        }
        // Reached only when no trend row has the given id.
        return ActionResult.fail("更新失败，数据不存在");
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
        CrmCustomerOpportunityTrendsEntity entity = crmCustomerOpportunityTrendsService.getById(id);
        if (entity != null) {
            // The response is a success even when the id matches no row.
            crmCustomerOpportunityTrendsService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 导出App
     */
    @NotCheckLogin
    @GetMapping("Actions/Export/app")
    public void exportApp(CrmCustomerOpportunityTrendsFollowListVO followListVO)  {
        // The fixed selectKey sets the export columns and their order.
        followListVO.setApiType("export");
        followListVO.setSelectKey("name,oppDescription,addressName,affiliatedName,productName,affiliatedTimeStr,followDescription,oppStatus,isMilestone,milestoneDesc,oppCreatorTimeStr,creatorName,isCrossCompany");
        //交货部门：BI部的所有用户
        List<String> underOrganizations = organizeService.getUnderOrganizations("337");
        // No name filter is applied here, and there is no early return when no users are found, so
        // an empty id list goes to the query.
        String keyword = "";
        // This GET endpoint takes the date range as strings and parses them, rather than reading
        // the affiliatedDate list.
        followListVO.setStartDate(DateUtil.strToDate(followListVO.getStartDateStr()));
        followListVO.setEndDate(DateUtil.strToDate(followListVO.getEndDateStr()));
        List<UserEntity> userEntityList = userService.getList(underOrganizations, keyword);
        List<String> userIdList = CollectionUtil.list(false);
        if (CollectionUtil.isNotEmpty(userEntityList)) {
            userIdList = userEntityList.stream().map(UserEntity::getId).collect(Collectors.toList());
        }
        followListVO.setUserIdList(userIdList);
        List<HashMap> list = crmCustomerOpportunityTrendsService.followList(followListVO);
        //省市取值，商机状态，是否跨公司，是否项目里程碑
        for (HashMap map : list) {
            // Flags use yes/no text instead of "1"/"0" because they go straight into spreadsheet
            // cells.
            map.put("isCrossCompany", "否");
            map.put("isMilestone", "否");
            if (!ObjectUtil.isEmpty(map.get("address"))) {
                String address = map.get("address").toString();
                String replace = address.replace("[", "").replace("]", "");
                String[] split = replace.split(",");
                if (split.length <= 3) {
                    map.put("addressName", baseDataUtil.provinceData(map.get("address").toString()));
                } else {
                    String s = "[" + split[1] + "," + split[2] + "]";
                    map.put("addressName", baseDataUtil.provinceData(s));
                }
            }
            if (!ObjectUtil.isEmpty(map.get("enabled_mark"))) {
                map.put("oppStatus", baseDataUtil.getDictName(map.get("enabled_mark").toString(), "OpportunityStatus"));
            }
            if (!ObjectUtil.isEmpty(map.get("creatorCompanyId")) && !ObjectUtil.isEmpty(map.get("productCompanyId"))
                    && !StringUtils.equals(map.get("creatorCompanyId").toString(), map.get("productCompanyId").toString())) {
                map.put("isCrossCompany", "是");
            }
            if (!ObjectUtil.isEmpty(map.get("milestoneDesc"))) {
                map.put("isMilestone", "是");
            }
            if (!ObjectUtil.isEmpty(map.get("affiliatedTime"))) {
                map.put("affiliatedTimeStr", DateUtil.daFormat(DateUtil.localDateTimeToDate((LocalDateTime) map.get("affiliatedTime"))));
            }
            if (!ObjectUtil.isEmpty(map.get("oppCreatorTime"))) {
                map.put("oppCreatorTimeStr", DateUtil.daFormat(DateUtil.localDateTimeToDate((LocalDateTime) map.get("oppCreatorTime"))));
            }
        }
        // The JSON round trip turns the HashMaps into generic maps and writes date values as
        // yyyy-MM-dd strings before export.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(list, "yyyy-MM-dd"));
        // An empty selectKey gives no columns, and creatModelExcel then writes a file with one
        // empty sheet.
        String[] keys = !StringUtils.isEmpty(followListVO.getSelectKey()) ? followListVO.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // The workbook is written to the temporary path and uploaded; vo holds its generated name
        // and download URL.
        DownloadVO vo = this.creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        String filePath = FilePathUtil.getFilePath("Temporary".toLowerCase());
        // The generated file is sent back in this response by name from the "Temporary" folder, so
        // the method returns nothing.
        UploadUtil.downFile(configValueUtil.getFileType(), vo.getName(), "Temporary", filePath, null);
    }

    /**
     * 导出
     */
    @PostMapping("/Actions/Export")
    public ActionResult Export(@RequestBody CrmCustomerOpportunityTrendsFollowListVO followListVO) {
        // Marks the query as an export; the columns come from the client's selectKey.
        followListVO.setApiType("export");
        //交货部门：BI部的所有用户
        List<String> underOrganizations = organizeService.getUnderOrganizations("337");
        String keyword = "";
        //跟进人员高级搜索
        if (StringUtils.isNotEmpty(followListVO.getAffiliatedName())) {
            keyword = followListVO.getAffiliatedName();
        }
        if(CollectionUtil.isNotEmpty(followListVO.getAffiliatedDate())){
            followListVO.setStartDate(followListVO.getAffiliatedDate().get(0));
            followListVO.setEndDate(followListVO.getAffiliatedDate().get(1));
        }
        List<UserEntity> userEntityList = userService.getList(underOrganizations, keyword);
        // When no users match, this export returns an empty page object instead of a file.
        if (CollectionUtil.isEmpty(userEntityList)) {
            PageListVO vo = new PageListVO();
            vo.setList(CollectionUtil.list(false));
            PaginationVO page = JsonUtil.getJsonToBean(followListVO, PaginationVO.class);
            vo.setPagination(page);
            return ActionResult.success(vo);
        }
        List<String> userIdList = CollectionUtil.list(false);
        if (CollectionUtil.isNotEmpty(userEntityList)) {
            userIdList = userEntityList.stream().map(UserEntity::getId).collect(Collectors.toList());
        }
        followListVO.setUserIdList(userIdList);
        List<HashMap> list = crmCustomerOpportunityTrendsService.followList(followListVO);
        //省市取值，商机状态，是否跨公司，是否项目里程碑
        for (HashMap map : list) {
            // Same row enrichment as followList, but with yes/no text for the spreadsheet.
            map.put("isCrossCompany", "否");
            map.put("isMilestone", "否");
            if (!ObjectUtil.isEmpty(map.get("address"))) {
                String address = map.get("address").toString();
                String replace = address.replace("[", "").replace("]", "");
                String[] split = replace.split(",");
                if (split.length <= 3) {
                    map.put("addressName", baseDataUtil.provinceData(map.get("address").toString()));
                } else {
                    String s = "[" + split[1] + "," + split[2] + "]";
                    map.put("addressName", baseDataUtil.provinceData(s));
                }
            }
            if (!ObjectUtil.isEmpty(map.get("enabled_mark"))) {
                map.put("oppStatus", baseDataUtil.getDictName(map.get("enabled_mark").toString(), "OpportunityStatus"));
            }
            if (!ObjectUtil.isEmpty(map.get("creatorCompanyId")) && !ObjectUtil.isEmpty(map.get("productCompanyId"))
                    && !StringUtils.equals(map.get("creatorCompanyId").toString(), map.get("productCompanyId").toString())) {
                map.put("isCrossCompany", "是");
            }
            if (!ObjectUtil.isEmpty(map.get("milestoneDesc"))) {
                map.put("isMilestone", "是");
            }
            if (!ObjectUtil.isEmpty(map.get("affiliatedTime"))) {
                map.put("affiliatedTimeStr", DateUtil.daFormat(DateUtil.localDateTimeToDate((LocalDateTime) map.get("affiliatedTime"))));
            }
            if (!ObjectUtil.isEmpty(map.get("oppCreatorTime"))) {
                map.put("oppCreatorTimeStr", DateUtil.daFormat(DateUtil.localDateTimeToDate((LocalDateTime) map.get("oppCreatorTime"))));
            }
        }
        // Same conversion and column selection as exportApp.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(list, "yyyy-MM-dd"));
        String[] keys = !StringUtils.isEmpty(followListVO.getSelectKey()) ? followListVO.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = this.creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty URL means creatModelExcel caught an error, since the URL is set only after the
        // file is written.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 生成导出的Excel文件
     *
     * @param path 路径
     * @param list 数据列表
     * @param keys key
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Name and URL stay unset unless the workbook is written and uploaded, and callers test
        // the URL for that.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Each known key adds one column with a fixed header; unknown keys are skipped, and the
        // columns follow the order of keys.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "name":
                        entitys.add(new ExcelExportEntity("客户名称", "name"));
                        break;
                    case "oppDescription":
                        entitys.add(new ExcelExportEntity("商机描述", "oppDescription"));
                        break;
                    case "addressName":
                        entitys.add(new ExcelExportEntity("省/市", "addressName"));
                        break;
                    case "affiliatedName":
                        entitys.add(new ExcelExportEntity("跟进人员", "affiliatedName"));
                        break;
                    case "productName":
                        entitys.add(new ExcelExportEntity("产品", "productName"));
                        break;
                    case "affiliatedTimeStr":
                        ExcelExportEntity contractAmount = new ExcelExportEntity("跟进时间", "affiliatedTimeStr");
                        entitys.add(contractAmount);
                        break;
                    case "followDescription":
                        entitys.add(new ExcelExportEntity("跟进内容", "followDescription"));
                        break;
                    case "oppStatus":
                        entitys.add(new ExcelExportEntity("商机状态", "oppStatus"));
                        break;
                    case "isMilestone":
                        entitys.add(new ExcelExportEntity("是否项目里程碑", "isMilestone"));
                        break;
                    case "milestoneDesc":
                        entitys.add(new ExcelExportEntity("里程碑内容", "milestoneDesc"));
                        break;
                    case "oppCreatorTimeStr":
                        entitys.add(new ExcelExportEntity("商机创建时间", "oppCreatorTimeStr"));
                        break;
                    case "creatorName":
                        entitys.add(new ExcelExportEntity("创建人", "creatorName"));
                        break;
                    case "isCrossCompany":
                        entitys.add(new ExcelExportEntity("是否协同商机", "isCrossCompany"));
                        break;
                    case "customerRegion":
                        entitys.add(new ExcelExportEntity("项目区域(最终用户所在区域)", "customerRegion"));
                        break;
                    case "incomeType":
                        entitys.add(new ExcelExportEntity("产品大类", "incomeType"));
                        break;
                    case "industryType":
                        entitys.add(new ExcelExportEntity("行业类型", "industryType"));
                        break;
                    case "profit":
                        ExcelExportEntity profit = new ExcelExportEntity("毛利润(元)", "profit");
                        // setType(10) is applied only to the three amount columns: profit,
                        // returned amount and overdue amount.
                        profit.setType(10);
                        entitys.add(profit);
                        break;
                    case "isAgent":
                        entitys.add(new ExcelExportEntity("是否代理合同", "isAgent"));
                        break;
                    case "agentType":
                        entitys.add(new ExcelExportEntity("合同对象类型", "agentType"));
                        break;
                    case "returnAmount":
                        ExcelExportEntity returnAmount = new ExcelExportEntity("已回款金额(元)", "returnAmount");
                        returnAmount.setType(10);
                        entitys.add(returnAmount);
                        break;
                    case "returnRatio":
                        entitys.add(new ExcelExportEntity("已回款比例(%)", "returnRatio"));
                        break;
                    case "warranty":
                        entitys.add(new ExcelExportEntity("质保期限(月)", "warranty"));
                        break;
                    case "arrearsAmount":
                        ExcelExportEntity arrearsAmount = new ExcelExportEntity("收款逾期回款(元)", "arrearsAmount");
                        arrearsAmount.setType(10);
                        entitys.add(arrearsAmount);
                        break;
                    case "paymentMethod":
                        entitys.add(new ExcelExportEntity("付款方式", "paymentMethod"));
                        break;
                    case "isHaveAttachment":
                        entitys.add(new ExcelExportEntity("是否已上传附件", "isHaveAttachment"));
                        break;
                    case "expectedReturnTime":
                        entitys.add(new ExcelExportEntity("预计返回日期", "expectedReturnTime"));
                        break;
                }
            }
        }
        // One sheet titled "表单信息" in .xlsx format.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // A blank workbook is the fallback; it is replaced when columns exist, and otherwise
            // gets one empty sheet so a valid file is still written.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name joins a fixed prefix, today's yyyyMMdd date, "_" and a uuid with
                // ".xlsx", so same-day exports get different names.
                String name = "商机跟进" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The workbook is written locally first, then uploaded to the temporary area under
                // the same name.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download URL is derived from the user id, file name and "Temporary"
                    // joined by "#".
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // The workbook is closed even when writing or uploading fails.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any error is logged and swallowed, so the caller gets a vo with no name or URL
            // instead of an exception.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }
}
