/*
 * Serves the REST endpoints for after-sales work orders: paged and tab-count listing, create and
 * update, the state steps of audit, assign, deal, receive, close, return and soft delete,
 * reminders, trend history, and Excel export. Most storage and business rules sit in
 * AfterSalesQuestionService. The controller prepares the forms, picks the target state, and then
 * turns stored codes and ids into display names through BaseDataUtil. Most list endpoints share
 * appendVo for that enrichment. Export instead preloads users, dictionaries, customers and
 * organizations to resolve names in memory, then creatModelExcel writes and uploads the workbook.
 * Besides the injected services the controller keeps no state of its own.
 */
package com.zenrelix.visit.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.FilePathUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.utils.DateUtils;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmCustomerUserPointsEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductRelationEntity;
import com.zenrelix.crm.model.crmproduct.CrmProductInfoVO;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmCustomerUserPointsService;
import com.zenrelix.crm.service.CrmProductRelationService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.PermissionEntityBase;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesAttachmentEntity;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.entity.AfterSalesQuestionTrendsEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskDetailEntity;
import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuesitonStatisticsSummaryExportModel;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuesitonStatisticsSummaryQuery;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionAssignCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionAuditCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionBackCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionDealCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionInfoVO;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionListVO;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionPagination;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionPaginationExportModel;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionTrendsPagination;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionUpForm;
import com.zenrelix.visit.model.aftersalesquestion.QuestionSstatisticsSummaryVO;
import com.zenrelix.visit.model.aftersalesquestionmessagecount.AfterSalesQuestionMessageCountCrForm;
import com.zenrelix.visit.service.AfterSalesAttachmentService;
import com.zenrelix.visit.service.AfterSalesQuestionMessageCountService;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.AfterSalesQuestionTrendsService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskDetailService;
import com.zenrelix.visit.service.RkMarketLogService;
import com.zenrelix.visit.utils.AfterSalesAttachmentTypeEnum;
import com.zenrelix.visit.utils.AfterSalesRoleUtils;
import com.zenrelix.visit.utils.QuestionEnableMarkEnum;
import com.zenrelix.visit.utils.QuestionTrendsTypeEnum;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.zenrelix.workitem.entity.CrmWorkitemEntity;
import com.zenrelix.workitem.service.CrmWorkitemService;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 售后问题
 */

@Slf4j
@RestController
@Api(tags = "售后问题", value = "visit")
@RequestMapping("/api/visit/AfterSalesQuestion")
public class AfterSalesQuestionController {

    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private RoleService roleService;
    /**
     * Translates stored codes and ids for display: getDictName(code, dictType) looks a code up in
     * a named dictionary, the userSelectValue family turns user ids into names, and
     * comSelectValues does the same for organization ids. Nearly every read endpoint here passes
     * its results through it, so a dictionary rename changes what every list and detail view
     * shows.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Gives the UserInfo of the calling user. Its user id becomes processedBy, dealUser or the
     * owner part of an export download key, depending on the endpoint.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkMarketLogService rkMarketLogService;
    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;
    @Autowired
    private AfterSalesAttachmentService afterSalesAttachmentService;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    /**
     * Holds the per-question history. The state-changing endpoints append records to it. appendVo
     * and Export read the "assign" and "audit" records back to show when a question was assigned
     * or audited.
     */
    @Autowired
    private AfterSalesQuestionTrendsService afterSalesQuestionTrendsService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private AfterSalesRoleUtils afterSalesRoleUtils;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private UserService userService;
    @Autowired
    private CrmCustomerUserPointsService crmCustomerUserPointsService;
    @Autowired
    private AfterSalesTelephoneTaskDetailService afterSalesTelephoneTaskDetailService;
    @Autowired
    private CrmProductRelationService crmProductRelationService;
    /**
     * Counts the reminders recorded for a question. notice refuses a fourth reminder once this
     * count reaches 3, and appendVo copies the count into each list row.
     */
    @Autowired
    private AfterSalesQuestionMessageCountService afterSalesQuestionMessageCountService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;

    @Autowired
    private CrmWorkitemService crmWorkitemService;

    /**
     * 获取售后工单列表
     *
     * @param afterSalesQuestionPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesQuestionPagination afterSalesQuestionPagination) throws IOException {
        // The paged list endpoint. The query object goes to the service first and is copied into
        // the PaginationVO only afterwards, so any paging fields the service fills in while
        // querying reach the response.
        userProvider.get();


        // getList applies the filters carried in the pagination body. appendVo then replaces codes
        // and ids with names, so the list holds display values and not raw codes.
        List<AfterSalesQuestionEntity> list = afterSalesQuestionService.getList(afterSalesQuestionPagination);

        PageListVO vo = new PageListVO();
        vo.setList(appendVo(list));
        // The JSON round trip copies every property whose name also exists on PaginationVO. Filter
        // fields with no counterpart on PaginationVO are dropped from the response.
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesQuestionPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Returns an unpaged list enriched with map and display data: priority and status names, the
     * customer's longitude, latitude, detail address and classification, and joined product names.
     * Unlike appendVo, the priority and enabledMark code fields keep their codes, and the names go
     * into separate *Name fields.
     */
    @PostMapping("/getQuestionTrendsList")
    public ActionResult getQuestionTrendsList(@RequestBody AfterSalesQuestionTrendsPagination afterSalesQuestionPagination) {
        userProvider.get();

        List<AfterSalesQuestionEntity> list = afterSalesQuestionService.getQuestionTrendsList(afterSalesQuestionPagination);
        List<AfterSalesQuestionListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesQuestionListVO.class);
        // An empty result goes back as is, and none of the per-row lookups below run.
        if (CollectionUtil.isEmpty(listVO)){
            return ActionResult.success(listVO);
        }
        for (AfterSalesQuestionListVO vo : listVO) {
            // Both names come from BaseDataUtil dictionaries: "problemPriority" for priority and
            // "problemStatus" for enabledMark. A code missing from its dictionary yields whatever
            // getDictName returns for unknown codes.
            vo.setPriorityName(baseDataUtil.getDictName(vo.getPriority(), "problemPriority"));
            vo.setEnabledMarkName(baseDataUtil.getDictName(vo.getEnabledMark(), "problemStatus"));
            CrmCustomerEntity customer = crmCustomerService.getById(vo.getCustomerId());
            if (ObjectUtil.isNotEmpty(customer)) {
                vo.setAddressLng(customer.getAddressLongitude());
                vo.setAddressLat(customer.getAddressLatitude());
                vo.setCustomerAddress(customer.getDetailAddress());
                vo.setClassificationCode(customer.getClassificationCode());
            }
            // productId holds a comma-separated list of ids. For example "p1,p2" gives two ids,
            // one product query, and names joined as "NameA,NameB" in the order the service
            // returns them.
            if (StrUtil.isNotEmpty(vo.getProductId())) {
                List<String> productIdList = Arrays.asList(vo.getProductId().split(","));
                List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(productIdList);
                String collect = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
                vo.setProductName(collect);
            }

        }
        return ActionResult.success(listVO);
    }

    /**
     * 获取项目售后问题列表
     *
     * @return
     */
    @GetMapping("/getByAfterProjectId/{projectId}")
    public ActionResult list(@PathVariable("projectId") String projectId) throws IOException {

        // A project-scoped list that builds its own query instead of reading a body. Only
        // projectId and isAudit are set, paging fields keep their defaults, and the result is a
        // bare list with no pagination wrapper.
        AfterSalesQuestionPagination afterSalesQuestionPagination = new AfterSalesQuestionPagination();
        afterSalesQuestionPagination.setProjectId(projectId);
        // isAudit 0 is the value create and customerCreate assign to questions from feedback
        // sources 1 and 3, the ones routed to the audit state. This filter selects exactly that
        // group.
        afterSalesQuestionPagination.setIsAudit(0);
        List<AfterSalesQuestionEntity> list = afterSalesQuestionService.getList(afterSalesQuestionPagination);


        List<AfterSalesQuestionListVO> afterSalesQuestionListVOS = appendVo(list);
        return ActionResult.success(afterSalesQuestionListVOS);
    }

    /**
     * 我能看见的
     *
     * @return
     */
    private HashMap canSee() {
        HashMap map = new HashMap();
        // 是否管理员, true 我能看见所有
        map.put("isManage", false);
        // 我能看到的所属公司
        List<String> companyIdList = CollectionUtil.list(false);
        //用户数据
        UserInfo userInfo = userProvider.get();
        if (!StrUtil.equals(userInfo.getOrganizeId(), "2")) {
            companyIdList.add(userInfo.getOrganizeId());
        }
        //是否管理员
        if (userInfo.getUserId().equals("admin")) {
            map.put("isManage", true);
        }
        //角色数据
        List<UserRelationEntity> role = userRelationService.getListByObjectType(userInfo.getUserId(), "Role");
        List<String> roleIds = role.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
        //角色数据为空时重新查询
        if (CollectionUtil.isEmpty(roleIds)) {
            List<UserRelationEntity> listByObjectId = userRelationService.getListByUserId(userInfo.getUserId(), "Role");
            roleIds = listByObjectId.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
            log.info("重新查询roleId：{}", JsonUtil.getObjectToString(roleIds));
        }
        List<RoleEntity> listByIds = roleService.getListByIds(roleIds);
        List<String> collect = listByIds.stream().map(PermissionEntityBase::getEnCode).collect(Collectors.toList());
        for (String str : collect) {
            if (str.endsWith("AfterSalesManage")) {
                map.put("isManage", true);
                break;
            }
        }
        map.put("companyIdList", companyIdList);
        return map;
    }


    /**
     * 获取tab列表
     *
     * @return
     */
    @PostMapping("countTabs")
    public ActionResult countTabs(@RequestBody AfterSalesQuestionPagination afterSalesQuestionPagination) {

        // Passes the filters straight to the service. Each returned row is a map with an
        // "enabledMark" state code and a "count", the shape countTabs400 also consumes and
        // reproduces.
        List<Map<String, Object>> maps = afterSalesQuestionService.countTabs(afterSalesQuestionPagination);
        return ActionResult.success(maps);
    }

    /**
     * 获取tab列表
     *
     * @return
     */
    @PostMapping("countTabs400")
    public ActionResult countTabs400(@RequestBody AfterSalesQuestionPagination afterSalesQuestionPagination) {

        // Clears both status filters, single and list forms for enabledMark and fourState. The
        // counts then span every state and are not narrowed to the tab currently selected.
        afterSalesQuestionPagination.setEnabledMark("");
        afterSalesQuestionPagination.setEnabledMarkList(CollectionUtil.list(false));
        afterSalesQuestionPagination.setFourState("");
        afterSalesQuestionPagination.setFourStateList(CollectionUtil.list(false));

        List<Map<String, Object>> maps = afterSalesQuestionService.countTabs(afterSalesQuestionPagination);
        // Accumulator keyed by tab name, with "-1" holding the grand total. Each key is seeded
        // with the string "0" so the first Integer.valueOf(...toString()) read below works before
        // any row has been added.
        HashMap<Object, Object> map = MapUtil.newHashMap();
        map.put("-1", "0");
        map.put("pendingOrders", "0");
        map.put("receivedOrder", "0");
        map.put("resolved", "0");

        // Folds the per-state rows into four tabs. For rows pendingOrders=4, receivedOrder=2,
        // pending=1, resolved=3, close=5 and draft=2 the result is "-1"=17, pendingOrders=4,
        // receivedOrder=3 and resolved=8. States outside those five, such as draft here, add only
        // to the total.
        maps.stream().forEach(m -> {
            Object enabledMark = m.get("enabledMark");

            // The count is parsed from its string form, so whichever numeric type the mapper
            // returns for it gives the same integer.
            Integer newCout = Integer.valueOf(m.get("count").toString());
            // 等于待接单
            if (ObjectUtil.equals(enabledMark, "pendingOrders")) {
                Integer receivedOrder = Integer.valueOf(map.get("pendingOrders").toString());
                map.put("pendingOrders", newCout + receivedOrder);
            }
            //已接入和挂起为一类
            if (ObjectUtil.equals(enabledMark, "receivedOrder") || ObjectUtil.equals(enabledMark, "pending")) {
                Integer receivedOrder = Integer.valueOf(map.get("receivedOrder").toString());
                map.put("receivedOrder", newCout + receivedOrder);
            }
            //已解决和已关闭为一类
            if (ObjectUtil.equals(enabledMark, "close") || ObjectUtil.equals(enabledMark, "resolved")) {
                Integer receivedOrder = Integer.valueOf(map.get("resolved").toString());
                map.put("resolved", newCout + receivedOrder);
            }
            //变化总工单数
            Integer total = Integer.valueOf(map.get("-1").toString());
            map.put("-1", total + newCout);

        });
        // Rebuilds the totals into the same row shape countTabs returns, in a fixed order: total,
        // pending orders, received, resolved.
        HashMap<String, Object> map0 = MapUtil.newHashMap();
        map0.put("enabledMark", "-1");
        map0.put("count", map.get("-1"));

        HashMap<String, Object> map1 = MapUtil.newHashMap();
        map1.put("enabledMark", "pendingOrders");
        map1.put("count", map.get("pendingOrders"));

        HashMap<String, Object> map2 = MapUtil.newHashMap();
        map2.put("enabledMark", "receivedOrder");
        map2.put("count", map.get("receivedOrder"));

        HashMap<String, Object> map3 = MapUtil.newHashMap();
        map3.put("enabledMark", "resolved");
        map3.put("count", map.get("resolved"));

        List<HashMap<String, Object>> list = CollectionUtil.list(false, map0, map1, map2, map3);
        return ActionResult.success(list);
    }

    /**
     * 新建
     *
     * @param afterSalesQuestionCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    @RepeatSubmit
    public ActionResult create(@RequestBody @Valid AfterSalesQuestionCrForm afterSalesQuestionCrForm) throws Exception {
        // Handles staff-side creation. The form is adjusted in place before saveQuestion, so the
        // state and audit flag stored are the ones chosen here, not the ones the client sent,
        // except for drafts.
        userProvider.get();
        //默认反馈来源
        if (ObjectUtil.isNull(afterSalesQuestionCrForm.getFeedbackSource())) {
            // A missing feedbackSource becomes 1, which the branch below routes to audit like any
            // source-1 question.
            afterSalesQuestionCrForm.setFeedbackSource(1);
        }
        //草稿箱不自动提交
        if (StrUtil.equals(afterSalesQuestionCrForm.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_DRAFT.getEnableMark())) {
        }
        //其它提交
        else {
            // Routes a non-draft question by source. Sources 1 and 3 get isAudit 0 and the audit
            // state and wait for audit. Any other source skips audit, gets isAudit 1 and goes to
            // pending orders. For example, source 2 with isAssign 0 is stored as pending orders
            // with the current user as processedBy. A draft keeps its draft state and whatever
            // isAudit the form sent.
            if (ObjectUtil.equals(afterSalesQuestionCrForm.getFeedbackSource(), 1) || ObjectUtil.equals(afterSalesQuestionCrForm.getFeedbackSource(), 3)) {
                afterSalesQuestionCrForm.setIsAudit(0);
                afterSalesQuestionCrForm.setEnabledMark(QuestionEnableMarkEnum.ENABLE_AUDIT.getEnableMark());
            } else {
                afterSalesQuestionCrForm.setIsAudit(1);
                //提交. 待接单
                afterSalesQuestionCrForm.setEnabledMark(QuestionEnableMarkEnum.ENABLE_PENDING_ORDERS.getEnableMark());
                // When isAssign is 0, the current user's id is written to processedBy before
                // saving.
                if (ObjectUtil.equals(afterSalesQuestionCrForm.getIsAssign(), 0)) {
                    afterSalesQuestionCrForm.setProcessedBy(userProvider.get().getUserId());
                }
            }
        }

        // saveQuestion reports through map keys: "error" carries a failure message and "success"
        // carries the new question id. Error is checked first, so a map holding both still fails.
        // A null map falls through to the plain success message.
        HashMap map = afterSalesQuestionService.saveQuestion(afterSalesQuestionCrForm);
        if (!Objects.isNull(map) && !Objects.isNull(map.get("error"))) {
            return ActionResult.fail(map.get("error").toString());
        }
        // The new id is returned only when the service supplied it under "success"; otherwise the
        // client gets the message without an id.
        if (!Objects.isNull(map) && !Objects.isNull(map.get("success"))) {
            String questionId = map.get("success").toString();
            HashMap<Object, Object> returnMap = MapUtil.newHashMap();
            returnMap.put("questionId", questionId);
            return ActionResult.success("创建成功", returnMap);
        } else {
            return ActionResult.success("创建成功");
        }
    }

    /**
     * 新建
     *
     * @param afterSalesQuestionCrForm
     * @return
     */
    @NotCheckLogin
    @PostMapping("customer")
    @RepeatSubmit
    public ActionResult customerCreate(@RequestBody @Valid AfterSalesQuestionCrForm afterSalesQuestionCrForm) throws Exception {
        // Customer submission, reachable without login. Source, audit flag, state and type are
        // forced to 3, 0, audit and "problemOther" whatever the body says, so every customer
        // submission waits for audit.
        afterSalesQuestionCrForm.setFeedbackSource(3);
        afterSalesQuestionCrForm.setIsAudit(0);
        afterSalesQuestionCrForm.setEnabledMark(QuestionEnableMarkEnum.ENABLE_AUDIT.getEnableMark());
        afterSalesQuestionCrForm.setType("problemOther");

        // When the openid matches a points record, that record's customer name and id replace the
        // ones in the form. An unknown openid leaves the submitted customer fields as they are.
        CrmCustomerUserPointsEntity infoByOpenid = crmCustomerUserPointsService.getInfoByOpenid(afterSalesQuestionCrForm.getOpenid());
        if (ObjectUtil.isNotNull(infoByOpenid)) {
            afterSalesQuestionCrForm.setCustomerName(infoByOpenid.getCustomerName());
            afterSalesQuestionCrForm.setCustomerId(infoByOpenid.getCustomerId());
        }
        // The phone is taken from the points record only when an openid was sent, the form phone
        // is empty and the record exists. A phone the customer typed therefore wins.
        if (StrUtil.isNotEmpty(afterSalesQuestionCrForm.getOpenid())
                && StrUtil.isEmpty(afterSalesQuestionCrForm.getContactsPhone()) && ObjectUtil.isNotNull(infoByOpenid)) {
            afterSalesQuestionCrForm.setContactsPhone(infoByOpenid.getPhone());
        }

        // Errors from saveQuestion are reported the same way as in create, but the new question id
        // is not returned here.
        HashMap map = afterSalesQuestionService.saveQuestion(afterSalesQuestionCrForm);
        if (!Objects.isNull(map) && !Objects.isNull(map.get("error"))) {
            return ActionResult.fail(map.get("error").toString());
        }
        return ActionResult.success("提交成功");
    }

    /**
     * 获取电话任务关联的问题列表
     *
     * @return
     */
    @PostMapping("getTelephoneQuestion")
    public ActionResult getTelephoneQuestion(@RequestBody AfterSalesQuestionPagination afterSalesQuestionPagination) {
        // Collects the question ids linked to matching telephone task details and drops blank
        // ones. When no detail matches, setIds is not called and any ids already in the body stay
        // in effect.
        List<AfterSalesTelephoneTaskDetailEntity> questionIdList = afterSalesTelephoneTaskDetailService.getQuestionIdList(afterSalesQuestionPagination);
        if (CollectionUtil.isNotEmpty(questionIdList)) {
            afterSalesQuestionPagination.setIds(questionIdList.stream().filter(x -> StringUtils.isNotEmpty(x.getQuestionId())).map(AfterSalesTelephoneTaskDetailEntity::getQuestionId).collect(Collectors.toList()));
        }
        // The paging and enrichment then follow the same steps as the main list endpoint.
        List<AfterSalesQuestionEntity> list = afterSalesQuestionService.getTelephoneQuestionList(afterSalesQuestionPagination);
        PageListVO vo = new PageListVO();
        vo.setList(appendVo(list));
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesQuestionPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 客户的工单列表
     *
     * @return
     */
    @PostMapping("my")
    @NotCheckLogin
    public ActionResult customerMy(@RequestBody AfterSalesQuestionPagination pagination) {
        // Customer-side list reachable without login. The filtering is entirely up to the
        // service's customerMy and the body it receives. The rows get the same appendVo enrichment
        // as the staff list.
        List<AfterSalesQuestionEntity> list = afterSalesQuestionService.customerMy(pagination);
        PageListVO vo = new PageListVO();
        vo.setList(appendVo(list));
        PaginationVO page = JsonUtil.getJsonToBean(pagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesQuestionInfoVO> info(@PathVariable("id") String id) {
        // A basic detail view used before deeper views. A null from getInfo ends the request with
        // "work order does not exist".
        AfterSalesQuestionEntity entity = afterSalesQuestionService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("工单不存在");
        }
        // After the JSON copy, productCategoryId receives the product ids split from the comma
        // string. For example "a,b" becomes ["a","b"].
        AfterSalesQuestionInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesQuestionInfoVO.class);
        if (StringUtils.isNotEmpty(entity.getProductId())) {
            vo.setProductCategoryId(Arrays.asList(entity.getProductId().split(",")));
        }
        // The raw processedBy id is saved into processedById before processedBy is overwritten
        // with a name. Reversing these two lines would lose the id.
        vo.setProcessedById(vo.getProcessedBy());
        vo.setProcessedBy(baseDataUtil.userSelectValueNoAccount(entity.getProcessedBy()));
        vo.setDealUserName(baseDataUtil.userSelectValueNoAccount(vo.getDealUser()));
        vo.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        List<AfterSalesAttachmentEntity> AfterSalesAttachmentList = afterSalesQuestionService.GetAfterSalesAttachmentList(id);
        for (AfterSalesAttachmentEntity entity1 : AfterSalesAttachmentList) {
        }
        // The contact name is copied explicitly from the entity onto the view object.
        vo.setContactsName(entity.getContactsName());
        // The customer record's current name replaces the copied customerName. An unknown or blank
        // customer id leaves the copied value.
        if (StrUtil.isNotEmpty(vo.getCustomerId())) {
            CrmCustomerEntity byId = crmCustomerService.getById(vo.getCustomerId());
            if (ObjectUtil.isNotNull(byId)) {
                vo.setCustomerName(byId.getName());
            }
        }
        if (StringUtils.isNotEmpty(vo.getProductId())) {
            List<String> productIdList = Arrays.asList(vo.getProductId().split(","));
            List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(productIdList);
            String collect = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
            vo.setProductName(collect);
        }
        // The attachments read earlier are converted to AfterSalesAttachmentModel for the
        // response.
        vo.setAttachmentList(JsonUtil.getJsonToList(AfterSalesAttachmentList, AfterSalesAttachmentModel.class));
        return ActionResult.success(vo);
    }

    /**
     * 信息查客户问题
     *
     * @param customerId
     * @return
     */
    @GetMapping("/getListByCustomerId/{customerId}")
    public ActionResult getListByCustomerId(@PathVariable("customerId") String customerId) {
        // Lists a customer's questions with the same appendVo enrichment as the main list, without
        // paging.
        List<AfterSalesQuestionEntity> listByCustomerId = afterSalesQuestionService.getListByCustomerId(customerId);
        List<AfterSalesQuestionListVO> list = appendVo(listByCustomerId);
        return ActionResult.success(list);
    }

    /**
     * The shared enrichment step. A first pass rewrites type and dealUser on the passed-in
     * entities themselves, then a JSON copy feeds a second pass over the view objects. Each row
     * costs several service calls: dictionary lookups, two trend queries, the reminder count,
     * products, customer, organizations and users. Cost therefore grows with page size.
     */
    private List<AfterSalesQuestionListVO> appendVo(List<AfterSalesQuestionEntity> list) {
        for (AfterSalesQuestionEntity entity : list) {
            // The type is first looked up in "problemType". If that yields nothing, it is looked
            // up in "400ProblemType". The name is written onto the entity before the copy, so the
            // view object receives the name and the code is not kept.
            String problemType = baseDataUtil.getDictName(entity.getType(), "problemType");
            entity.setType(StringUtil.isNotEmpty(problemType) ? problemType : baseDataUtil.getDictName(entity.getType(), "400ProblemType"));
            entity.setDealUser(baseDataUtil.userSelectValueNoAccount(entity.getDealUser()));
        }
        // Converts the enriched entities to list view objects by JSON copy.
        List<AfterSalesQuestionListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesQuestionListVO.class);

        for (AfterSalesQuestionListVO afterSalesQuestionVO : listVO) {
            // The priority code is kept in priorityId before priority is replaced by its
            // "problemPriority" name, so the order of these two lines matters.
            afterSalesQuestionVO.setPriorityId(afterSalesQuestionVO.getPriority());
            afterSalesQuestionVO.setPriority(baseDataUtil.getDictName(afterSalesQuestionVO.getPriority(), "problemPriority"));

            //流程状态
            if (StrUtil.isNotEmpty(afterSalesQuestionVO.getQuestionApplyId())) {
                // Only questions with a questionApplyId look up their submitted flow task. If none
                // is found the flow state is cleared to null; without an apply id the copied value
                // stays.
                FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(afterSalesQuestionVO.getQuestionApplyId(), FlowTaskEntity::getStatus);
                if (flowTaskEntity != null) {
                    afterSalesQuestionVO.setQuestionFlowState(flowTaskEntity.getStatus());
                } else {
                    afterSalesQuestionVO.setQuestionFlowState(null);
                }
            }
            //分派时间
            List<AfterSalesQuestionTrendsEntity> trendsEntity = afterSalesQuestionTrendsService.getListByQuestionIdOrState(afterSalesQuestionVO.getId(), "assign");
            // The assign date is the creator time of the first "assign" trend. With several
            // assignments, which one counts depends on the order the trends service returns them.
            // The audit date below is taken the same way.
            if (CollectionUtil.isNotEmpty(trendsEntity)) {
                afterSalesQuestionVO.setAssignDate(trendsEntity.get(0).getCreatorTime());
            }
            //审核时间
            List<AfterSalesQuestionTrendsEntity> trendsEntity1 = afterSalesQuestionTrendsService.getListByQuestionIdOrState(afterSalesQuestionVO.getId(), "audit");
            if (CollectionUtil.isNotEmpty(trendsEntity1)) {
                afterSalesQuestionVO.setAuditDate(trendsEntity1.get(0).getCreatorTime());
            }
            //处理人所属公司
            if (StringUtil.isNotEmpty(afterSalesQuestionVO.getProcessedCompanyId())) {
                afterSalesQuestionVO.setProcessedCompanyIdName(baseDataUtil.comSelectValues(afterSalesQuestionVO.getProcessedCompanyId()));
            }
            if (StringUtil.isNotEmpty(afterSalesQuestionVO.getProductCompanyId())) {
                afterSalesQuestionVO.setProductCompanyIdName(baseDataUtil.comSelectValues(afterSalesQuestionVO.getProductCompanyId()));
            }


            //获取今天发送的提醒次数
            long count = afterSalesQuestionMessageCountService.getQuestionId(afterSalesQuestionVO.getId());
            // Shows the stored reminder count for the question, narrowed to int.
            afterSalesQuestionVO.setCount((int) count);


            // userId keeps the raw creator id before the creator name is filled in.
            afterSalesQuestionVO.setUserId(afterSalesQuestionVO.getCreatorUserId());
            // Source 3 questions come from customerCreate, which sets no staff creator, so the
            // contact name is shown as creator. Other sources resolve the creator id to a name.
            if (afterSalesQuestionVO.getFeedbackSource() == 3) {
                afterSalesQuestionVO.setCreatorUserName(afterSalesQuestionVO.getContactsName());
            } else {
                afterSalesQuestionVO.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(afterSalesQuestionVO.getCreatorUserId()));
            }


            // processedById keeps the raw id before processedBy is replaced by a name, as in info.
            afterSalesQuestionVO.setProcessedById(afterSalesQuestionVO.getProcessedBy());
            afterSalesQuestionVO.setProcessedBy(baseDataUtil.userSelectValueNoAccount(afterSalesQuestionVO.getProcessedBy()));

            // The region manager is resolved with userSelectValue. For sources other than 3 the
            // creator name is set again with userSelectValue, and this later value replaces the
            // one set above.
            afterSalesQuestionVO.setRegionManager(baseDataUtil.userSelectValue(afterSalesQuestionVO.getRegionManager()));
            if (afterSalesQuestionVO.getFeedbackSource() != 3) {
                afterSalesQuestionVO.setCreatorUserName(baseDataUtil.userSelectValue(afterSalesQuestionVO.getCreatorUserId()));
            }

            afterSalesQuestionVO.setCreatorTimel(afterSalesQuestionVO.getCreatorTime());
            // The development state is shown through the "demandMark" dictionary, the same one
            // detailInfo uses for the linked work item state.
            afterSalesQuestionVO.setDevelopStateName(baseDataUtil.getDictName(afterSalesQuestionVO.getDevelopState(), "demandMark"));

            // Codes are kept in enabledMarkCode and fourStateCode before both fields are
            // translated. Both translate through the "problemStatus" dictionary.
            afterSalesQuestionVO.setEnabledMarkCode(afterSalesQuestionVO.getEnabledMark());
            afterSalesQuestionVO.setEnabledMark(baseDataUtil.getDictName(afterSalesQuestionVO.getEnabledMark(), "problemStatus"));
            afterSalesQuestionVO.setSupportTypeName(baseDataUtil.getDictName(afterSalesQuestionVO.getSupportType(), "questionSupportMethods"));

            afterSalesQuestionVO.setFourStateCode(afterSalesQuestionVO.getFourState());
            afterSalesQuestionVO.setFourState(baseDataUtil.getDictName(afterSalesQuestionVO.getFourState(), "problemStatus"));
            // The numeric source is turned into a string by concatenation for the dictionary
            // lookup. For example 2 becomes "2" and is looked up in "questionFeedbackSource".
            afterSalesQuestionVO.setFeedbackSourceDec(baseDataUtil.getDictName(afterSalesQuestionVO.getFeedbackSource() + "", "questionFeedbackSource"));

            // The elapsed time since creation is stored twice: as a formatted string from the
            // contract DateUtils and as a value from the common DateUtil.
            String s = DateUtils.dateDiffStr(afterSalesQuestionVO.getCreatorTime(), new Date());
            afterSalesQuestionVO.setOverTimeStr(s);

            afterSalesQuestionVO.setOverTime(DateUtil.dateDiff(afterSalesQuestionVO.getCreatorTime(), new Date()));
            // Product names are resolved the same way as in getQuestionTrendsList: the
            // comma-separated ids go to one query and the names are joined with commas.
            if (StrUtil.isNotEmpty(afterSalesQuestionVO.getProductId())) {
                List<String> productIdList = Arrays.asList(afterSalesQuestionVO.getProductId().split(","));
                List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(productIdList);
                String collect = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
                afterSalesQuestionVO.setProductName(collect);
            }
            // The customer's current name from the CRM customer record replaces the copied
            // customer name when the record exists.
            if (StrUtil.isNotEmpty(afterSalesQuestionVO.getCustomerId())) {
                CrmCustomerEntity byId = crmCustomerService.getById(afterSalesQuestionVO.getCustomerId());
                if (ObjectUtil.isNotNull(byId)) {
                    afterSalesQuestionVO.setCustomerName(byId.getName());
                }

            }
            // The company name is the full name of the organization whose id is in companyId.
            if (StringUtil.isNotEmpty(afterSalesQuestionVO.getCompanyId())) {
                OrganizeEntity byId = organizeService.getById(afterSalesQuestionVO.getCompanyId());
                if (!ObjectUtil.isNull(byId)) {
                    afterSalesQuestionVO.setCompanyName(byId.getFullName());
                }

            }
            if (StringUtils.isNotEmpty(afterSalesQuestionVO.getCreatorUserId())) {
                UserEntity info = userService.getByRealName(afterSalesQuestionVO.getCreatorUserId());
                if (ObjectUtil.isNotEmpty(info)) {
                    UserEntity info2 = userService.getInfo(info.getId());
                    if (ObjectUtil.isNotEmpty(info2)) {
                        OrganizeEntity info1 = organizeService.getInfo(info2.getOrganizeId());
                        if (ObjectUtil.isNotEmpty(info1)) {
                            afterSalesQuestionVO.setDepartmentName(info1.getFullName());
                        }
                    }
                }
            }


            String companyId = afterSalesQuestionVO.getCompanyId();
            if (StrUtil.isNotEmpty(companyId)) {
                OrganizeEntity byId = organizeService.getById(companyId);
                if (!ObjectUtil.isNull(byId)) {
                    afterSalesQuestionVO.setCompanyName(byId.getFullName());
                }
            }
        }

        return listVO;
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesQuestionInfoVO> detailInfo(@PathVariable("id") String id) {
        // The full detail view. Compared with info, it also translates the company names, status,
        // type, priority and support type, formats the address through provinceData, and attaches
        // the linked work item when applyState is "1".
        AfterSalesQuestionEntity entity = afterSalesQuestionService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("工单不存在");
        }
        AfterSalesQuestionInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesQuestionInfoVO.class);
        List<AfterSalesAttachmentEntity> afterSalesAttachmentList = afterSalesQuestionService.GetAfterSalesAttachmentList(id);
        List<AfterSalesAttachmentModel> afterSalesAttachmentModelList = JsonUtil.getJsonToList(afterSalesAttachmentList, AfterSalesAttachmentModel.class);
        // Each of the three company ids — processed company, creator company and product company —
        // goes through comSelectValues to get its name.
        vo.setProcessedCompanyIdName(baseDataUtil.comSelectValues(vo.getProcessedCompanyId()));
        vo.setCompanyName(baseDataUtil.comSelectValues(vo.getCompanyId()));

        vo.setProductCompanyName(baseDataUtil.comSelectValues(vo.getProductCompanyId()));
        vo.setAttachmentList(afterSalesAttachmentModelList);
        // The status code is saved to enabledMarkCode before enabledMark is translated on a later
        // line. The priority keeps priorityId in the same way.
        vo.setEnabledMarkCode(vo.getEnabledMark());
        vo.setFeedbackSourceDesc(baseDataUtil.getDictName(vo.getFeedbackSource() + "", "questionFeedbackSource"));
        vo.setEnabledMark(baseDataUtil.getDictName(vo.getEnabledMark(), "problemStatus"));
        // The type uses the same fallback as appendVo: "problemType" first, then "400ProblemType"
        // when the first lookup yields nothing.
        String typeName = baseDataUtil.getDictName(entity.getType(), "problemType");
        vo.setType(StringUtil.isNotEmpty(typeName) ? typeName : baseDataUtil.getDictName(entity.getType(), "400ProblemType"));
        vo.setPriorityId(vo.getPriority());
        vo.setPriority(baseDataUtil.getDictName(entity.getPriority(), "problemPriority"));
        vo.setSupportType(baseDataUtil.getDictName(entity.getSupportType(), "questionSupportMethods"));
        vo.setDealUserName(baseDataUtil.userSelectValueNoAccount(entity.getDealUser()));
        vo.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(entity.getCreatorUserId()));

        // The raw processor id is kept in processedById before processedBy and regionManager are
        // replaced by names.
        vo.setProcessedById(vo.getProcessedBy());
        vo.setProcessedBy(baseDataUtil.userSelectValueNoAccount(entity.getProcessedBy()));
        vo.setRegionManager(baseDataUtil.userSelectValueNoAccount(vo.getRegionManager()));
        vo.setCustomerAddress(baseDataUtil.provinceData(vo.getCustomerAddress()));
        if (StringUtils.isNotEmpty(entity.getProductId())) {
            List<String> productIdList = Arrays.asList(entity.getProductId().split(","));
            List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(productIdList);
            String collect = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
            vo.setProductName(collect);
        }

        // Unlike info, the customer lookup runs without first checking the id for emptiness. Only
        // a found record changes customerName.
        CrmCustomerEntity byId = crmCustomerService.getById(entity.getCustomerId());
        if (ObjectUtil.isNotEmpty(byId)) {
            vo.setCustomerName(byId.getName());
        }


        // When applyState is "1", the linked work item's fields are copied in. Its state, type and
        // priority go through the "demandMark", "demandType" and "demandPriority" dictionaries,
        // and the person in charge goes through userSelectValues, which takes the multi-user form.
        if (entity.getApplyState().equals("1")) {
            CrmWorkitemEntity workitemEntity = crmWorkitemService.getAfterSalesQuestionId(entity.getId());
            if (ObjectUtil.isNotEmpty(workitemEntity)) {
                vo.setWorkitemId(workitemEntity.getId());
                vo.setWorkitemState(baseDataUtil.getDictName(workitemEntity.getEnabledMark(), "demandMark"));
                vo.setWorkitemName(workitemEntity.getName());
                vo.setPersonInCharge(baseDataUtil.userSelectValues(workitemEntity.getPersonInCharge()));
                vo.setWorkType(baseDataUtil.getDictName(workitemEntity.getType(), "demandType"));
                vo.setWorkPriority(baseDataUtil.getDictName(workitemEntity.getPriority(), "demandPriority"));
                vo.setStartDate(workitemEntity.getStartDate());
                vo.setEndDate(workitemEntity.getEndDate());
                vo.setActualStartDate(workitemEntity.getActualStartDate());
                vo.setActualEndDate(workitemEntity.getActualEndDate());
            }
        }

        return ActionResult.success(vo);
    }

    /**
     * oa 更新
     *
     * @param id
     * @param afterSalesQuestionUpForm
     * @return
     */
    @PutMapping("/oa/{id}")
    @DSTransactional
    @RepeatSubmit
    public ActionResult oaUpdate(@PathVariable("id") String id, @RequestBody @Valid AfterSalesQuestionUpForm afterSalesQuestionUpForm) throws Exception {
        // Updates a question and then saves or submits its workflow task. It fails with "update
        // failed, data does not exist" when the id is unknown.
        userProvider.get();
        AfterSalesQuestionEntity entity = afterSalesQuestionService.getInfo(id);
        // The default flow engine id, used unless the form carries a non-blank flowId.
        String flowEngineId = "686207578077660357";
        if (entity != null) {
            if (StrUtil.isNotBlank(afterSalesQuestionUpForm.getFlowId())) {
                flowEngineId = afterSalesQuestionUpForm.getFlowId();
            }
            // The form is copied into a fresh entity, and update(id, subentity) writes that copy
            // onto the stored question.
            AfterSalesQuestionEntity subentity = JsonUtil.getJsonToBean(afterSalesQuestionUpForm, AfterSalesQuestionEntity.class);

            // With a contact id, the contact's current name and phone from the CRM record replace
            // those sent in the form.
            if (StrUtil.isNotBlank(subentity.getContactsId())) {
                CrmCustomerContactsEntity byId = crmCustomerContactsService.getById(subentity.getContactsId());
                if (ObjectUtil.isNotNull(byId)) {
                    subentity.setContactsName(byId.getName());
                    subentity.setContactsPhone(byId.getPhone());
                }
            }
            // questionApplyId is set to the question's own id. appendVo later uses this field to
            // look up the submitted flow task state.
            subentity.setQuestionApplyId(entity.getId());
            // Attachments sent here are added alongside the existing ones, not used to replace
            // them, and are tagged with the QUESTION_TYPE file type.
            List<AfterSalesAttachmentEntity> AfterSalesAttachmentList = JsonUtil.getJsonToList(afterSalesQuestionUpForm.getAttachmentList(), AfterSalesAttachmentEntity.class);//获取附件列表
            for (AfterSalesAttachmentEntity entitys : AfterSalesAttachmentList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setQuestionId(entity.getId());
                entitys.setFileType(AfterSalesAttachmentTypeEnum.QUESTION_TYPE.getType());
                afterSalesAttachmentService.save(entitys);
            }
            afterSalesQuestionService.update(id, subentity);
            if (StrUtil.equals(entity.getApplyState(), "0")) {
                FlowUtil.saveOrSubmit(afterSalesQuestionUpForm.getTaskId(), flowEngineId, afterSalesQuestionUpForm.getTemplateId(), entity.getId(), afterSalesQuestionUpForm, afterSalesQuestionUpForm.getStatus(), entity.getProjectName());
            } else {
                FlowUtil.saveOrSubmit(afterSalesQuestionUpForm.getTaskId(), flowEngineId, afterSalesQuestionUpForm.getTemplateId(), id, afterSalesQuestionUpForm, afterSalesQuestionUpForm.getStatus(), entity.getProjectName());
            }
            // The response message depends on the form status: 0 returns the CrmReminderEnum.TS
            // text, any other value returns the SUCCEED text.
            if (afterSalesQuestionUpForm.getStatus() == 0) {
                return ActionResult.success(CrmReminderEnum.TS.getType());
            } else {
                return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
            }
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 更新售后基本信息 (保留原状态)
     *
     * @param id
     * @param afterSalesQuestionUpForm
     * @return
     */
    @PutMapping("updateInfo/{id}")
    @DSTransactional
    @RepeatSubmit
    public ActionResult updateInfo(@PathVariable("id") String id, @RequestBody @Valid AfterSalesQuestionUpForm afterSalesQuestionUpForm) throws Exception {
        // Edits the basic information only; the stored state is kept. Unlike update, no audit
        // routing or automatic receive happens here.
        userProvider.get();
        AfterSalesQuestionEntity entity = afterSalesQuestionService.getInfo(id);
        if (entity != null) {
            AfterSalesQuestionEntity subentity = JsonUtil.getJsonToBean(afterSalesQuestionUpForm, AfterSalesQuestionEntity.class);
            // enabledMark is overwritten with the stored value, so a state sent in the form cannot
            // change the question's state through this endpoint.
            subentity.setEnabledMark(entity.getEnabledMark());
            afterSalesQuestionService.update(id, subentity);
            // Replaces the attachments wholesale. Existing rows are removed first, then the form
            // list is inserted with new UUIDs and no file type. An empty form list leaves the
            // question with no attachments.
            List<AfterSalesAttachmentEntity> afterSalesAttachmentEntities = afterSalesAttachmentService.questionById(id);

            if (ObjectUtil.isNotEmpty(afterSalesAttachmentEntities)) {
                afterSalesAttachmentService.removeBatchByIds(afterSalesAttachmentEntities);
            }
            List<AfterSalesAttachmentEntity> AfterSalesAttachmentList = JsonUtil.getJsonToList(afterSalesQuestionUpForm.getAttachmentList(), AfterSalesAttachmentEntity.class);//获取附件列表
            for (AfterSalesAttachmentEntity entitys : AfterSalesAttachmentList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setQuestionId(entity.getId());
                afterSalesAttachmentService.save(entitys);
            }
            // The UPDATE_TYPE trend is keyed by the id inside the form, not the path id, and
            // carries the stored estimated completion time.
            afterSalesQuestionTrendsService.createTrends(afterSalesQuestionUpForm.getId(), QuestionTrendsTypeEnum.UPDATE_TYPE.getType(), QuestionTrendsTypeEnum.UPDATE_TYPE.getDesc(), null, entity.getEstimatedCompletionTime());
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 更新
     *
     * @param id
     * @param afterSalesQuestionUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    @RepeatSubmit
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesQuestionUpForm afterSalesQuestionUpForm) throws Exception {
        // The general update. The form's state is re-derived the same way as in create before
        // saving, and an automatic receive may then override the stored state.
        UserInfo userInfo = userProvider.get();
        AfterSalesQuestionEntity entity = afterSalesQuestionService.getInfo(id);
        if (entity != null) {
            //草稿或已拒绝不自动提交
            if (StrUtil.equals(afterSalesQuestionUpForm.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_DRAFT.getEnableMark()) || StrUtil.equals(afterSalesQuestionUpForm.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_REJECTED.getEnableMark())) {
            }
            //其它提交
            else {
                // feedbackSource is a string on this form, so it is compared with "1" and "3". The
                // routing matches create: those two go to audit, and other sources go to pending
                // orders. Draft and rejected forms keep their state.
                if (StrUtil.equals(afterSalesQuestionUpForm.getFeedbackSource(), "1") || StrUtil.equals(afterSalesQuestionUpForm.getFeedbackSource(), "3")) {
                    afterSalesQuestionUpForm.setIsAudit(0);
                    afterSalesQuestionUpForm.setEnabledMark(QuestionEnableMarkEnum.ENABLE_AUDIT.getEnableMark());
                } else {
                    afterSalesQuestionUpForm.setIsAudit(1);
                    //提交. 待接单
                    afterSalesQuestionUpForm.setEnabledMark(QuestionEnableMarkEnum.ENABLE_PENDING_ORDERS.getEnableMark());
                    if (ObjectUtil.equals(afterSalesQuestionUpForm.getIsAssign(), 0)) {
                        afterSalesQuestionUpForm.setProcessedBy(userProvider.get().getUserId());
                    }
                }
            }


            // The adjusted form is copied into a new entity, so the derived state and audit flag
            // are what get stored.
            AfterSalesQuestionEntity subentity = JsonUtil.getJsonToBean(afterSalesQuestionUpForm, AfterSalesQuestionEntity.class);

            // With a contact id, the contact's current name and phone replace the form values, as
            // in oaUpdate.
            if (StrUtil.isNotBlank(subentity.getContactsId())) {
                CrmCustomerContactsEntity byId = crmCustomerContactsService.getById(subentity.getContactsId());
                if (ObjectUtil.isNotNull(byId)) {
                    subentity.setContactsName(byId.getName());
                    subentity.setContactsPhone(byId.getPhone());
                }
            }

            //set接单
            if (ObjectUtil.equals(afterSalesQuestionUpForm.getIsAssign(), 0) && StrUtil.equals(afterSalesQuestionUpForm.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_PENDING_ORDERS.getEnableMark())) {
                //自动接单
                subentity.setEnabledMark(QuestionEnableMarkEnum.ENABLE_RECEIVED_ORDER.getEnableMark());
                // With isAssign 0 and a pending-orders state, the entity is stored as received
                // with the current user as processor, and a "自动接单" (automatic receive) trend is
                // written. The form itself still says pending orders. For example, a source-2 form
                // with isAssign 0 leaves stored as received.
                subentity.setProcessedBy(userInfo.getUserId());
                afterSalesQuestionTrendsService.createTrends(id, QuestionTrendsTypeEnum.RECEIVED_ORDER_TYPE.getType(), "自动接单", subentity.getProcessedBy(), null);
            }


            // Writes the adjusted entity over the stored question.
            afterSalesQuestionService.update(id, subentity);

            // Attachments are replaced. Every row for the question is removed, then the form list
            // is inserted with fresh UUIDs.
            QueryWrapper<AfterSalesAttachmentEntity> AfterSalesAttachmentqueryWrapper = new QueryWrapper<>();
            AfterSalesAttachmentqueryWrapper.lambda().eq(AfterSalesAttachmentEntity::getQuestionId, entity.getId());
            afterSalesAttachmentService.remove(AfterSalesAttachmentqueryWrapper);
            List<AfterSalesAttachmentEntity> AfterSalesAttachmentList = JsonUtil.getJsonToList(afterSalesQuestionUpForm.getAttachmentList(), AfterSalesAttachmentEntity.class);//获取附件列表
            for (AfterSalesAttachmentEntity entitys : AfterSalesAttachmentList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setQuestionId(entity.getId());
                afterSalesAttachmentService.save(entitys);
            }

            //待审核或草稿时创建更新动态
            if (StrUtil.equals(afterSalesQuestionUpForm.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_AUDIT.getEnableMark()) || StrUtil.equals(afterSalesQuestionUpForm.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_DRAFT.getEnableMark())) {
                // An update trend is written only when the form state is audit or draft. A
                // question that was a draft gets ENABLE_UPDATE_TYPE; any other gets UPDATE_TYPE.
                // Forms routed to pending orders get no update trend here.
                if (StrUtil.equals(entity.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_DRAFT.getEnableMark())) {
                    afterSalesQuestionTrendsService.createTrends(afterSalesQuestionUpForm.getId(), QuestionTrendsTypeEnum.ENABLE_UPDATE_TYPE.getType(), QuestionTrendsTypeEnum.ENABLE_UPDATE_TYPE.getDesc(), null, entity.getEstimatedCompletionTime());
                } else {
                    afterSalesQuestionTrendsService.createTrends(afterSalesQuestionUpForm.getId(), QuestionTrendsTypeEnum.UPDATE_TYPE.getType(), QuestionTrendsTypeEnum.CREATE_TYPE.getDesc(), null, entity.getEstimatedCompletionTime());
                }
            }
            return ActionResult.success("更新成功");
        }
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
    @RepeatSubmit
    public ActionResult delete(@PathVariable("id") String id) {
        // A soft delete that marks the question and records who deleted it and when. An unknown id
        // still returns the success message.
        UserInfo userInfo = userProvider.get();
        AfterSalesQuestionEntity entity = afterSalesQuestionService.getInfo(id);
        if (entity != null) {
            entity.setDealTime(DateUtil.getNowDate());
            entity.setDealUser(userInfo.getUserId());
            // With deleteFlag 1, notice, receivedOrder, close and back treat the question as not
            // existing. The attachment rows below are removed outright.
            entity.setDeleteFlag(1);
            afterSalesQuestionService.update(id, entity);
            QueryWrapper<AfterSalesAttachmentEntity> queryWrapperAfterSalesAttachment = new QueryWrapper<>();
            queryWrapperAfterSalesAttachment.lambda().eq(AfterSalesAttachmentEntity::getQuestionId, entity.getId());
            afterSalesAttachmentService.remove(queryWrapperAfterSalesAttachment);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 审核
     *
     * @param auditCrForm
     * @return
     */
    @PostMapping("audit")
    @RepeatSubmit
    public ActionResult audit(@RequestBody AfterSalesQuestionAuditCrForm auditCrForm) throws Exception {
        // An id is required. The service then performs the audit and reports back through its
        // returned map.
        if (StrUtil.isEmpty(auditCrForm.getId())) {
            return ActionResult.fail("请选择需要审核的问题");
        }
        // The service's map must not be null. With no "error" entry, the message depends on the
        // requested state: "accepted" gives the approval text and anything else the rejection
        // text.
        HashMap map = afterSalesQuestionService.auditQuestion(auditCrForm);
        if (ObjectUtil.isNull(map.get("error"))) {
            return ActionResult.success(StrUtil.equals(auditCrForm.getEnabledMark(), "accepted") ? "审核成功" : "拒绝成功");
        }
        return ActionResult.fail(map.get("error").toString());
    }

    /**
     * 分配工单
     *
     * @param assignCrForm
     * @return
     */
    @PostMapping("assign")
    @RepeatSubmit
    public ActionResult assign(@RequestBody AfterSalesQuestionAssignCrForm assignCrForm) {
        // Requires an id, then delegates assignment to the service. A null "error" entry means
        // success; otherwise that entry's message is returned.
        if (StrUtil.isEmpty(assignCrForm.getId())) {
            return ActionResult.fail("请选择需要审核的问题");
        }
        HashMap map = afterSalesQuestionService.assginQuestion(assignCrForm);
        if (ObjectUtil.isNull(map.get("error"))) {
            return ActionResult.success("分派成功");
        }
        return ActionResult.fail(map.get("error").toString());
    }

    /**
     * 工单处理
     *
     * @param dealCrForm
     * @return
     */
    @PostMapping("deal")
    @RepeatSubmit
    public ActionResult deal(@RequestBody AfterSalesQuestionDealCrForm dealCrForm) {
        // Requires an id and delegates processing to dealQuestion. The result is read the same way
        // as for audit and assign.
        if (StrUtil.isEmpty(dealCrForm.getId())) {
            return ActionResult.fail("请选择需要处理的问题");
        }
        HashMap map = afterSalesQuestionService.dealQuestion(dealCrForm);
        if (ObjectUtil.isNull(map.get("error"))) {
            return ActionResult.success("处理成功");
        }
        return ActionResult.fail(map.get("error").toString());
    }

    /**
     * 通知
     *
     * @return
     */
    @GetMapping("/notice/{id}")
    @RepeatSubmit
    public ActionResult notice(@PathVariable("id") String id) throws Exception {
        // Sends a reminder to the processor. The question is loaded with getById, and a
        // soft-deleted one counts as missing.
        AfterSalesQuestionEntity byId = afterSalesQuestionService.getById(id);
        if (ObjectUtil.isNull(byId) || ObjectUtil.equals(byId.getDeleteFlag(), 1)) {
            return ActionResult.fail("工单不存在");
        }

        //今日已提醒次数
        long count = afterSalesQuestionMessageCountService.getQuestionId(byId.getId());

        // The two branches differ only in the title text: source 2 uses the "400" wording and
        // other sources the after-sales wording. Both refuse at a count of 3 or when the state is
        // not pending orders, then push to processedBy and record the reminder.
        if (byId.getFeedbackSource() == 2) {
            if (count == 3) {
                return ActionResult.fail("今日已提醒3次，不能再次提醒");
            }
            if (!StrUtil.equals(byId.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_PENDING_ORDERS.getEnableMark())) {
                return ActionResult.fail("工单状态不是再待接单");
            }
            String title = "有给您分派的400工单需要处理！";
            String content = title;
            // The placeholder customer name is kept when the question has no customer id or the
            // customer record is not found.
            String name = "无客户名称";
            if (StringUtils.isNotEmpty(byId.getCustomerId())) {
                CrmCustomerEntity customer = crmCustomerService.getById(byId.getCustomerId());
                name = ObjectUtil.isNotNull(customer) ? customer.getName() : name;
            }
            String createrName = baseDataUtil.userSelectValueNoAccount(byId.getCreatorUserId());
            String feedbackSourceName = baseDataUtil.getDictName(byId.getFeedbackSource() + "", "questionFeedbackSource");
            // Arguments, in order: title, content, recipient, prompt text, question id, customer
            // name, creator name and source name.
            afterSalesQuestionService.pushToAssgin(title, content, byId.getProcessedBy(), "请及时处理", id, name, createrName, feedbackSourceName);
            //写入记录
            AfterSalesQuestionMessageCountCrForm countCrForm = new AfterSalesQuestionMessageCountCrForm();
            // One row with count "1" is recorded per reminder. The next getQuestionId call
            // includes it, which is what moves the count toward the limit of 3.
            countCrForm.setQuestionId(byId.getId());
            countCrForm.setCount("1");
            afterSalesQuestionMessageCountService.create(countCrForm);
        } else {
            // The same limit and state checks as the source-2 branch, with the general after-sales
            // title.
            if (count == 3) {
                return ActionResult.fail("今日已提醒3次，不能再次提醒");
            }
            if (!StrUtil.equals(byId.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_PENDING_ORDERS.getEnableMark())) {
                return ActionResult.fail("工单状态不是再待接单");
            }
            String title = "有给您分派的售后工单需要处理！";
            String content = title;
            String name = "无客户名称";
            if (StringUtils.isNotEmpty(byId.getCustomerId())) {
                CrmCustomerEntity customer = crmCustomerService.getById(byId.getCustomerId());
                name = ObjectUtil.isNotNull(customer) ? customer.getName() : name;
            }
            String createrName = baseDataUtil.userSelectValueNoAccount(byId.getCreatorUserId());
            String feedbackSourceName = baseDataUtil.getDictName(byId.getFeedbackSource() + "", "questionFeedbackSource");
            afterSalesQuestionService.pushToAssgin(title, content, byId.getProcessedBy(), "请及时处理", id, name, createrName, feedbackSourceName);
            //写入记录
            AfterSalesQuestionMessageCountCrForm countCrForm = new AfterSalesQuestionMessageCountCrForm();
            countCrForm.setQuestionId(byId.getId());
            countCrForm.setCount("1");
            afterSalesQuestionMessageCountService.create(countCrForm);
        }


        return ActionResult.success("再次提醒成功");
    }

    /**
     * 接单
     *
     * @param dealCrForm
     * @return
     */
    @RepeatSubmit
    @DSTransactional
    @PostMapping("/receivedOrder")
    public ActionResult receivedOrder(@RequestBody AfterSalesQuestionDealCrForm dealCrForm) {

        // Receives an order. Missing or soft-deleted questions are refused.
        AfterSalesQuestionEntity byId = afterSalesQuestionService.getById(dealCrForm.getId());

        if (ObjectUtil.isNull(byId) || ObjectUtil.equals(byId.getDeleteFlag(), 1)) {
            return ActionResult.fail("工单不存在");
        }

        // Only a question already in the received state is refused. Any other state, pending,
        // resolved or closed alike, moves to received below.
        if (StrUtil.equals(byId.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_RECEIVED_ORDER.getEnableMark())) {
            return ActionResult.fail("已经接单，无需再次接单");
        }
        // Sets the state to received, stamps the received date with the current time, and copies
        // the estimated time and the remark from the form as the received reason.
        byId.setEnabledMark(QuestionEnableMarkEnum.ENABLE_RECEIVED_ORDER.getEnableMark());
        byId.setReceivedDate(new Date());
        // For source-2 questions, fourState is set to received as well.
        if (ObjectUtil.equals(byId.getFeedbackSource(), 2)) {
            byId.setFourState(QuestionEnableMarkEnum.ENABLE_RECEIVED_ORDER.getEnableMark());
        }
        byId.setEstimatedTime(dealCrForm.getEstimatedTime());
        byId.setReceivedReason(dealCrForm.getAuditRemark());
        if (ObjectUtil.isNotNull(dealCrForm.getProductCompanyId())) {
            byId.setProductCompanyId(dealCrForm.getProductCompanyId());
        }
        // Writes the whole modified entity back; a product company is changed only when the form
        // supplied one.
        afterSalesQuestionService.updateById(byId);
        // The trend records the remark and estimated time. Attachments sent with this call are
        // added with the file type "receivedOrder", next to the existing ones.
        afterSalesQuestionTrendsService.createTrends(dealCrForm.getId(), QuestionTrendsTypeEnum.RECEIVED_ORDER_TYPE.getType(), dealCrForm.getAuditRemark(), null, dealCrForm.getEstimatedTime());
        if (CollectionUtil.isNotEmpty(dealCrForm.getAttachmentList())) {
            List<AfterSalesAttachmentEntity> AfterSalesAttachmentList = JsonUtil.getJsonToList(dealCrForm.getAttachmentList(), AfterSalesAttachmentEntity.class);//获取附件列表
            for (AfterSalesAttachmentEntity entitys : AfterSalesAttachmentList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setQuestionId(byId.getId());
                entitys.setFileType("receivedOrder");
                afterSalesAttachmentService.save(entitys);
            }
        }

        return ActionResult.success("接单成功");
    }

    /**
     * 关闭工单
     *
     * @param backCrForm
     * @return
     */
    @RepeatSubmit
    @DSTransactional
    @PostMapping("close")
    public ActionResult close(@RequestBody @Valid AfterSalesQuestionBackCrForm backCrForm) {
        // Closes a question. Missing, soft-deleted or already closed questions are refused.
        AfterSalesQuestionEntity byId = afterSalesQuestionService.getById(backCrForm.getId());
        if (ObjectUtil.isNull(byId) || ObjectUtil.equals(byId.getDeleteFlag(), 1)) {
            return ActionResult.fail("工单不存在");
        }
        if (StrUtil.equals(byId.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_CLOSE.getEnableMark())) {
            return ActionResult.fail("工单已经关闭");
        }
        // Marks the question closed with closeType 1 and the close time, and keeps an existing
        // received date or fills in the current time if there is none.
        byId.setEnabledMark(QuestionEnableMarkEnum.ENABLE_CLOSE.getEnableMark());
        byId.setCloseType(1);
        byId.setReceivedDate(ObjectUtil.defaultIfNull(byId.getReceivedDate(), new Date()));
        byId.setCloseTime(new Date());
        byId.setCloseReason(backCrForm.getAuditRemark());

        // Attachments sent with the close are added with the file type "close". The entity update
        // and the trend follow inside the same transaction.
        if (CollectionUtil.isNotEmpty(backCrForm.getAttachmentList())) {
            List<AfterSalesAttachmentEntity> AfterSalesAttachmentList = JsonUtil.getJsonToList(backCrForm.getAttachmentList(), AfterSalesAttachmentEntity.class);//获取附件列表
            for (AfterSalesAttachmentEntity entitys : AfterSalesAttachmentList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setQuestionId(byId.getId());
                entitys.setFileType("close");
                afterSalesAttachmentService.save(entitys);
            }
        }
        afterSalesQuestionService.updateById(byId);
        afterSalesQuestionTrendsService.createTrends(backCrForm.getId(), QuestionTrendsTypeEnum.CLOSE_ORDER_TYPE.getType(), backCrForm.getAuditRemark(), null, null);

        return ActionResult.success("关闭成功");
    }

    /**
     * 工单退回
     *
     * @param backCrForm
     * @return
     */
    @RepeatSubmit
    @DSTransactional
    @PostMapping("back")
    public ActionResult back(@RequestBody @Valid AfterSalesQuestionBackCrForm backCrForm) {
        // Returns a resolved question. Only the resolved state is accepted; the service's back
        // method does the actual change.
        String id = backCrForm.getId();
        AfterSalesQuestionEntity byId = afterSalesQuestionService.getById(id);
        if (ObjectUtil.isNull(byId) || ObjectUtil.equals(byId.getDeleteFlag(), 1)) {
            return ActionResult.fail("工单不存在");
        }

        if (!StrUtil.equals(byId.getEnabledMark(), QuestionEnableMarkEnum.ENABLE_RESOLVED.getEnableMark())) {
            return ActionResult.fail("工单不是已解决状态");
        }

        afterSalesQuestionService.back(backCrForm);
        return ActionResult.success("退回成功");
    }

    /**
     * 工单动态
     *
     * @return
     */
    @GetMapping("trends/{questionId}")
    public ActionResult trends(@PathVariable("questionId") String questionId) {
        // Returns the trend history with names in place of ids; an unknown question id gives an
        // empty list.
        return ActionResult.success(dealTrends(questionId));
    }

    /**
     * Shared by the staff and customer trend endpoints. Names are written onto the loaded trend
     * objects for the response only, and nothing here saves them.
     */
    private List dealTrends(String questionId) {
        AfterSalesQuestionEntity byId = afterSalesQuestionService.getById(questionId);
        if (ObjectUtil.isNotNull(byId)) {
            List<AfterSalesQuestionTrendsEntity> list = afterSalesQuestionTrendsService.getListByQuestionId(questionId);
            list.stream().forEach(entity -> {
                // For customer submissions (source 3), a record whose creator name resolves blank
                // shows the question's contact name instead.
                entity.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(entity.getCreatorUserId()));
                if (byId.getFeedbackSource() == 3 && StrUtil.isBlank(entity.getCreatorUserId())) {
                    entity.setCreatorUserId(byId.getContactsName());
                }
                entity.setNextProcessedUser(baseDataUtil.userSelectValueNoAccount(entity.getNextProcessedUser()));
                // The trend type code is kept in typeCode before type is replaced by its
                // "problemTrendsType" name.
                entity.setTypeCode(entity.getType());
                entity.setType(baseDataUtil.getDictName(entity.getType(), "problemTrendsType"));
            });
            return list;
        }
        return CollectionUtil.list(false);
    }

    /**
     * 工单动态
     *
     * @return
     */
    @NotCheckLogin
    @GetMapping("trends/customer/{questionId}")
    public ActionResult trendsCustomer(@PathVariable("questionId") String questionId) {
        // The same trend history as above, reachable without login.
        return ActionResult.success(dealTrends(questionId));
    }

    /**
     * 获取工单附件列表
     *
     * @return
     */
    @GetMapping("/attachmentById/{id}")
    public ActionResult attachmentById(@PathVariable("id") String id) {

        // Lists the attachment rows for the question id as stored, with no conversion to models.
        List<AfterSalesAttachmentEntity> list = afterSalesAttachmentService.questionById(id);
        return ActionResult.success(list);
    }

    /**
     * The detail view for customers, reachable without login. Processor and solver are resolved on
     * the entity before the copy, so the view object carries names and no separate id fields, and
     * productCategoryId is not filled.
     */
    @NotCheckLogin
    @GetMapping("/customer/{id}")
    public ActionResult<AfterSalesQuestionInfoVO> customerInfo(@PathVariable("id") String id) {
        AfterSalesQuestionEntity entity = afterSalesQuestionService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("工单不存在");
        }
        // Both names are written onto the entity first so the JSON copy carries them into the view
        // object.
        entity.setProcessedBy(baseDataUtil.userSelectValueNoAccount(entity.getProcessedBy()));
        entity.setDealUser(baseDataUtil.userSelectValueNoAccount(entity.getDealUser()));
        AfterSalesQuestionInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesQuestionInfoVO.class);
        List<AfterSalesAttachmentEntity> AfterSalesAttachmentList = afterSalesQuestionService.GetAfterSalesAttachmentList(id);
        for (AfterSalesAttachmentEntity entity1 : AfterSalesAttachmentList) {
        }
        vo.setContactsName(entity.getContactsName());

        if (StrUtil.isNotEmpty(vo.getCustomerId())) {
            CrmCustomerEntity byId = crmCustomerService.getById(vo.getCustomerId());
            if (ObjectUtil.isNotNull(byId)) {
                vo.setCustomerName(byId.getName());
            }
        }

        if (StringUtils.isNotEmpty(vo.getProductId())) {
            List<String> productIdList = Arrays.asList(vo.getProductId().split(","));
            List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(productIdList);
            String collect = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
            vo.setProductName(collect);
        }
        vo.setAttachmentList(JsonUtil.getJsonToList(AfterSalesAttachmentList, AfterSalesAttachmentModel.class));
        return ActionResult.success(vo);
    }

    /**
     * Exports questions to Excel. A missing selectKey is refused, because the keys decide which
     * columns the sheet has.
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(AfterSalesQuestionPaginationExportModel afterSalesQuestionPaginationExportModel) throws IOException {
        if (StringUtil.isEmpty(afterSalesQuestionPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is converted into the regular pagination query. getTypeList then
        // receives it together with the dataType.
        AfterSalesQuestionPagination afterSalesQuestionPagination = JsonUtil.getJsonToBean(afterSalesQuestionPaginationExportModel, AfterSalesQuestionPagination.class);

        UserInfo userInfo = userProvider.get();

        List<AfterSalesQuestionEntity> list = afterSalesQuestionService.getTypeList(afterSalesQuestionPagination, afterSalesQuestionPaginationExportModel.getDataType());
        List<AfterSalesQuestionListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesQuestionListVO.class);

        //导出列表
        if (ObjectUtil.isNotEmpty(listVO)) {
            //全部数据
            List<OrganizeEntity> organizeList = organizeService.list();
            // These lists are loaded in full once per export so names can be matched in memory
            // instead of one query per row. Product names and product company names are still
            // looked up per row.
            List<CrmCustomerEntity> custList = crmCustomerService.list();
            List<DictionaryTypeEntity> dictTypeList = dictionaryTypeService.list();
            List<DictionaryDataEntity> dictDataList = dictionaryDataService.list();
            List<UserEntity> userList = userService.list();
            for (AfterSalesQuestionListVO afterSalesQuestionVO : listVO) {
                afterSalesQuestionVO.setProductCompanyIdName(baseDataUtil.comSelectValues(afterSalesQuestionVO.getProductCompanyId()));
                //分派时间
                List<AfterSalesQuestionTrendsEntity> trendsEntity = afterSalesQuestionTrendsService.getListByQuestionIdOrState(afterSalesQuestionVO.getId(), "assign");
                if (CollectionUtil.isNotEmpty(trendsEntity)) {
                    afterSalesQuestionVO.setAssignDate(trendsEntity.get(0).getCreatorTime());
                }
                // afterSalesType must be set before getDictionaryName, because that method reads
                // it to choose between the "problemType" and "400ProblemType" dictionaries.
                afterSalesQuestionVO.setAfterSalesType(afterSalesQuestionPaginationExportModel.getAfterSalesType());
                //字典转换
                afterSalesQuestionVO = getDictionaryName(afterSalesQuestionVO, userList, dictTypeList, dictDataList);

                if (StrUtil.isNotEmpty(afterSalesQuestionVO.getProductId())) {
                    List<String> productIdList = Arrays.asList(afterSalesQuestionVO.getProductId().split(","));
                    List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(productIdList);
                    String collect = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
                    afterSalesQuestionVO.setProductName(collect);
                }
                // Customer names are matched by a linear scan over all customers; the last record
                // with a matching id wins.
                if (StrUtil.isNotEmpty(afterSalesQuestionVO.getCustomerId())) {
                    for (CrmCustomerEntity cust : custList) {
                        if (cust.getId().equals(afterSalesQuestionVO.getCustomerId())) {
                            afterSalesQuestionVO.setCustomerName(cust.getName());
                        }
                    }
                }
                // The creator company and the processing company are both matched against the
                // preloaded organization list by id.
                if (StrUtil.isNotEmpty(afterSalesQuestionVO.getCompanyId())) {
                    for (OrganizeEntity byId1 : organizeList) {
                        if (!ObjectUtil.isNull(byId1)) {
                            if (byId1.getId().equals(afterSalesQuestionVO.getCompanyId())) {
                                afterSalesQuestionVO.setCompanyName(byId1.getFullName());
                            }
                        }
                    }

                }
                if (StrUtil.isNotEmpty(afterSalesQuestionVO.getProcessedCompanyId())) {
                    for (OrganizeEntity byId1 : organizeList) {
                        if (!ObjectUtil.isNull(byId1)) {
                            if (byId1.getId().equals(afterSalesQuestionVO.getProcessedCompanyId())) {
                                afterSalesQuestionVO.setProcessedCompanyIdName(byId1.getFullName());
                            }
                        }
                    }

                }
            }
        }

        // Serializing with the "yyyy-MM-dd" format and parsing back turns each row into a map with
        // date strings. The map keys are the field names that the ExcelExportEntity keys refer to.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd"));
        // The comma-separated selectKey sets the columns and their order. For example
        // "type,title,creatorTime" produces three columns in that order.
        String[] keys = !StringUtil.isEmpty(afterSalesQuestionPaginationExportModel.getSelectKey()) ? afterSalesQuestionPaginationExportModel.getSelectKey().split(",") : new String[]{};
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo, "问题列表");
        // An empty url means creatModelExcel caught an error and returned a DownloadVO without a
        // url.
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Translates one export row using the preloaded lists. Raw ids and codes are kept in
     * processedById and enabledMarkCode first, then user ids are replaced by real names and codes
     * by dictionary names.
     */
    AfterSalesQuestionListVO getDictionaryName(AfterSalesQuestionListVO entity, List<UserEntity> userList, List<DictionaryTypeEntity> dictTypeList, List<DictionaryDataEntity> dictDataList) {
        entity.setProcessedById(entity.getProcessedBy());
        entity.setEnabledMarkCode(entity.getEnabledMark());
        // Each user is compared with four fields: dealUser, creatorUserId, processedBy and
        // regionManager. A match replaces the id with that user's real name.
        if (ObjectUtil.isNotEmpty(userList)) {
            for (UserEntity user : userList) {
                if (user.getId().equals(entity.getDealUser())) {
                    entity.setDealUser(user.getRealName());
                }
                if (user.getId().equals(entity.getCreatorUserId())) {
                    entity.setCreatorUserId(user.getRealName());
                }
                if (user.getId().equals(entity.getProcessedBy())) {
                    entity.setProcessedBy(user.getRealName());
                }
                if (user.getId().equals(entity.getRegionManager())) {
                    entity.setRegionManager(user.getRealName());
                }
            }
        }
        // Checks every dictionary type against every data entry for each row. An entry matches a
        // field when its enCode or id equals the field value and it belongs to the type. After a
        // match, continue skips the remaining checks for that pair.
        if (ObjectUtil.isNotEmpty(dictDataList)) {
            for (DictionaryTypeEntity type : dictTypeList) {
                for (DictionaryDataEntity data : dictDataList) {
                    // afterSalesType 0 selects the "problemType" dictionary for the type; any
                    // other value selects "400ProblemType".
                    if (entity.getAfterSalesType() == 0) {
                        if ("problemType".equals(type.getEnCode()) && (data.getEnCode().equals(entity.getType()) || data.getId().equals(entity.getType())) && data.getDictionaryTypeId().equals(type.getId())) {
                            entity.setType(data.getFullName());
                            continue;
                        }
                    } else {
                        if ("400ProblemType".equals(type.getEnCode()) && (data.getEnCode().equals(entity.getType()) || data.getId().equals(entity.getType())) && data.getDictionaryTypeId().equals(type.getId())) {
                            entity.setType(data.getFullName());
                            continue;
                        }
                    }

                    if ("problemPriority".equals(type.getEnCode()) && (data.getEnCode().equals(entity.getPriority()) || data.getId().equals(entity.getPriority())) && data.getDictionaryTypeId().equals(type.getId())) {
                        entity.setPriority(data.getFullName());
                        continue;
                    }
                    if ("problemStatus".equals(type.getEnCode()) && (data.getEnCode().equals(entity.getEnabledMark()) || data.getId().equals(entity.getEnabledMark())) && data.getDictionaryTypeId().equals(type.getId())) {
                        entity.setEnabledMark(data.getFullName());
                    }
                }
            }
        }

        return entity;
    }

    /**
     * 创建Excel数据文档
     *
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo, String appendStr) {
        // Builds the column list from the keys, in the order given. Keys without a case here are
        // ignored, so they add no column.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // With no keys, no columns are defined, and the workbook below is given one empty sheet.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "type":
                        entitys.add(new ExcelExportEntity("工单类型", "type"));
                        break;
                    case "questionNumber":
                        entitys.add(new ExcelExportEntity("工单编号", "questionNumber"));
                        break;
                    case "title":
                        entitys.add(new ExcelExportEntity("标题", "title"));
                        break;
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目", "projectName"));
                        break;
                    case "regionManager":
                        entitys.add(new ExcelExportEntity("区域负责人", "regionManager"));
                        break;
                    case "productCompanyIdName":
                        entitys.add(new ExcelExportEntity("所属公司", "productCompanyIdName"));
                        break;
                    case "companyName":
                        entitys.add(new ExcelExportEntity("创建用户所属公司", "companyName"));
                        break;
                    case "startTime":
                        entitys.add(new ExcelExportEntity("开始时间", "startTime"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("最终用户", "customerName"));
                        break;
                    case "productName":
                        entitys.add(new ExcelExportEntity("产品", "productName"));
                        break;
                    case "contactsName":
                        entitys.add(new ExcelExportEntity("联系人", "contactsName"));
                        break;
                    case "enabledMark":
                        entitys.add(new ExcelExportEntity("状态", "enabledMark"));
                        break;
                    case "priority":
                        entitys.add(new ExcelExportEntity("严重程度", "priority"));
                        break;
                    case "processedBy":
                        entitys.add(new ExcelExportEntity("受理人", "processedBy"));
                        break;
                    case "dealUser":
                        entitys.add(new ExcelExportEntity("解决人", "dealUser"));
                        break;
                    case "dealTime":
                        entitys.add(new ExcelExportEntity("解决时间", "dealTime"));
                        break;
                    case "solution":
                        entitys.add(new ExcelExportEntity("解决方案", "solution"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("提出人", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("提出时间", "creatorTime"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("工单描述", "description"));
                        break;

                    case "auditRemark":
                        entitys.add(new ExcelExportEntity("审核意见", "auditRemark"));
                        break;
                    case "auditTime":
                        entitys.add(new ExcelExportEntity("审核时间", "auditTime"));
                        break;
                    case "backReason":
                        entitys.add(new ExcelExportEntity("退回原因", "backReason"));
                        break;
                    case "pendingReason":
                        entitys.add(new ExcelExportEntity("挂起原因", "pendingReason"));
                        break;
                    case "receivedReason":
                        entitys.add(new ExcelExportEntity("接单说明", "receivedReason"));
                        break;
                    case "receivedDate":
                        entitys.add(new ExcelExportEntity("接单日期", "receivedDate"));
                        break;
                    case "assignReason":
                        entitys.add(new ExcelExportEntity("分派原因", "assignReason"));
                        break;
                    case "assignDate":
                        entitys.add(new ExcelExportEntity("分派日期", "assignDate"));
                        break;
                    case "closeReason":
                        entitys.add(new ExcelExportEntity("关闭原因", "closeReason"));
                        break;
                    case "questionNum":
                        // The count columns used by the summary exports are given type 10,
                        // EasyPOI's numeric cell type, so they are written as numbers and not
                        // text.
                        ExcelExportEntity excelExportEntity = new ExcelExportEntity("问题总数", "questionNum");
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                    case "draftNum":
                        excelExportEntity = new ExcelExportEntity("草稿", "draftNum");
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                    case "auditNum":
                        excelExportEntity = new ExcelExportEntity("待审核", "auditNum");
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                    case "pendingOrdersNum":
                        excelExportEntity = new ExcelExportEntity("待接单", "pendingOrdersNum");
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                    case "receivedOrderNum":
                        excelExportEntity = new ExcelExportEntity("已接单", "receivedOrderNum");
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                    case "pendingNum":
                        excelExportEntity = new ExcelExportEntity("挂起", "pendingNum");
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                    case "resolvedNum":
                        excelExportEntity = new ExcelExportEntity("已解决", "resolvedNum");
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                    case "rejectedNum":
                        excelExportEntity = new ExcelExportEntity("已拒绝", "rejectedNum");
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                    case "closeNum":
                        excelExportEntity = new ExcelExportEntity("已关闭", "closeNum");
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                }
            }
        }

        // No title, a sheet named "表单信息", and XSSF, which produces a .xlsx workbook.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // The workbook exists before exportExcel runs, so the finally block always has a
            // workbook to close. When columns exist it is replaced by the one exportExcel builds.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name is appendStr, then today's date as yyyyMMdd, an underscore, a UUID
                // and ".xlsx". The UUID keeps concurrent exports from colliding.
                String name = appendStr + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is passed through XSSEscape.escapePath before opening. The workbook is
                // written locally first, and the file is uploaded while the stream is still open.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));) {
                    workbook.write(output);
                    // The upload uses the configured file type, the local file, the "temporary"
                    // folder and the generated name.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download url is built from the user id, the file name and "Temporary",
                    // joined with '#'.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, and the DownloadVO goes back without a url,
            // which the export endpoints report as a failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 统计汇总
     *
     * @param afterSalesQuesitonStatisticsSummaryQuery
     * @return
     */
    @PostMapping("/statistics/summary")
    public ActionResult statisticsSummary(@RequestBody AfterSalesQuesitonStatisticsSummaryQuery afterSalesQuesitonStatisticsSummaryQuery) {

        // When dates are given, the list needs at least two entries: the first is the start and
        // the second the end. Both are formatted with daFormat into startTime and endTime, and
        // extra entries are ignored.
        if (CollectionUtil.isNotEmpty(afterSalesQuesitonStatisticsSummaryQuery.getFeedBackDateList())) {
            afterSalesQuesitonStatisticsSummaryQuery.setStartTime(DateUtil.daFormat(afterSalesQuesitonStatisticsSummaryQuery.getFeedBackDateList().get(0)));
            afterSalesQuesitonStatisticsSummaryQuery.setEndTime(DateUtil.daFormat(afterSalesQuesitonStatisticsSummaryQuery.getFeedBackDateList().get(1)));
        }

        // The service's summary rows are wrapped with pagination copied from the query, as in the
        // main list.
        List<QuestionSstatisticsSummaryVO> list = afterSalesQuestionService.statisticsSummary(afterSalesQuesitonStatisticsSummaryQuery);

        PageListVO vo = new PageListVO();
        vo.setList(list);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesQuesitonStatisticsSummaryQuery, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 统计汇总 问题类型汇总
     *
     * @param afterSalesQuesitonStatisticsSummaryQuery
     * @return
     */
    @PostMapping("/statistics/type/summary")
    public ActionResult statisticsTypeSummary(@RequestBody AfterSalesQuesitonStatisticsSummaryQuery afterSalesQuesitonStatisticsSummaryQuery) {
        // The same date handling as statisticsSummary, feeding the per-type summary.
        if (CollectionUtil.isNotEmpty(afterSalesQuesitonStatisticsSummaryQuery.getFeedBackDateList())) {
            afterSalesQuesitonStatisticsSummaryQuery.setStartTime(DateUtil.daFormat(afterSalesQuesitonStatisticsSummaryQuery.getFeedBackDateList().get(0)));
            afterSalesQuesitonStatisticsSummaryQuery.setEndTime(DateUtil.daFormat(afterSalesQuesitonStatisticsSummaryQuery.getFeedBackDateList().get(1)));
        }

        List<QuestionSstatisticsSummaryVO> list = afterSalesQuestionService.statisticsTypeSummary(afterSalesQuesitonStatisticsSummaryQuery);

        PageListVO vo = new PageListVO();
        vo.setList(list);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesQuesitonStatisticsSummaryQuery, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/statistics/summary/Export")
    public ActionResult exportStatisticsSummary(AfterSalesQuesitonStatisticsSummaryExportModel exportModel) {

        // Exports the summary. The query is built here from the GET parameters instead of being
        // bound from a body.
        AfterSalesQuesitonStatisticsSummaryQuery afterSalesQuesitonStatisticsSummaryQuery = new AfterSalesQuesitonStatisticsSummaryQuery();
        //将筛选时间戳转换为日期
        if (StringUtils.isNotEmpty(exportModel.getFeedBackDateList())) {
            List<Date> creatorTime = new ArrayList<>();
            // The two incoming values are millisecond timestamps, turned into Dates; the first is
            // the start, the second the end.
            creatorTime.add(new Date(exportModel.getFeedBackDateList().get(0)));//将时间戳转化成时间
            creatorTime.add(new Date(exportModel.getFeedBackDateList().get(1)));
            afterSalesQuesitonStatisticsSummaryQuery.setFeedBackDateList(creatorTime);
        }
        // The file name prefix gets the formatted start and end appended when a date range is
        // given.
        String str = "问题汇总";
        if (CollectionUtil.isNotEmpty(exportModel.getFeedBackDateList())) {
            afterSalesQuesitonStatisticsSummaryQuery.setStartTime(DateUtil.daFormat(afterSalesQuesitonStatisticsSummaryQuery.getFeedBackDateList().get(0)));
            afterSalesQuesitonStatisticsSummaryQuery.setEndTime(DateUtil.daFormat(afterSalesQuesitonStatisticsSummaryQuery.getFeedBackDateList().get(1)));
            str = str + afterSalesQuesitonStatisticsSummaryQuery.getStartTime() + "-" + afterSalesQuesitonStatisticsSummaryQuery.getEndTime();
        }
        // export is set to true before calling the same statisticsSummary service method the
        // screen uses.
        afterSalesQuesitonStatisticsSummaryQuery.setDataType(exportModel.getDataType());
        afterSalesQuesitonStatisticsSummaryQuery.setExport(true);
        List<QuestionSstatisticsSummaryVO> list = afterSalesQuestionService.statisticsSummary(afterSalesQuesitonStatisticsSummaryQuery);

        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(list, "yyyy-MM-dd"));
        // Here selectKey may be empty. The keys array is then empty, and the exported workbook
        // contains one empty sheet.
        String[] keys = !StringUtil.isEmpty(exportModel.getSelectKey()) ? exportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo, str);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/statistics/type/summary/Export")
    public ActionResult exportStatisticsTypeSummary(AfterSalesQuesitonStatisticsSummaryExportModel exportModel) {

        // Mirrors exportStatisticsSummary, but uses the per-type summary and the "问题类型汇总" file
        // prefix.
        AfterSalesQuesitonStatisticsSummaryQuery afterSalesQuesitonStatisticsSummaryQuery = new AfterSalesQuesitonStatisticsSummaryQuery();
        //将筛选时间戳转换为日期
        if (StringUtils.isNotEmpty(exportModel.getFeedBackDateList())) {
            List<Date> creatorTime = new ArrayList<>();
            creatorTime.add(new Date(exportModel.getFeedBackDateList().get(0)));//将时间戳转化成时间
            creatorTime.add(new Date(exportModel.getFeedBackDateList().get(1)));
            afterSalesQuesitonStatisticsSummaryQuery.setFeedBackDateList(creatorTime);
        }
        String str = "问题类型汇总";
        if (CollectionUtil.isNotEmpty(exportModel.getFeedBackDateList())) {
            afterSalesQuesitonStatisticsSummaryQuery.setStartTime(DateUtil.daFormat(afterSalesQuesitonStatisticsSummaryQuery.getFeedBackDateList().get(0)));
            afterSalesQuesitonStatisticsSummaryQuery.setEndTime(DateUtil.daFormat(afterSalesQuesitonStatisticsSummaryQuery.getFeedBackDateList().get(1)));
            str = str + afterSalesQuesitonStatisticsSummaryQuery.getStartTime() + "-" + afterSalesQuesitonStatisticsSummaryQuery.getEndTime();
        }
        afterSalesQuesitonStatisticsSummaryQuery.setDataType(exportModel.getDataType());
        afterSalesQuesitonStatisticsSummaryQuery.setExport(true);
        List<QuestionSstatisticsSummaryVO> list = afterSalesQuestionService.statisticsTypeSummary(afterSalesQuesitonStatisticsSummaryQuery);

        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(list, "yyyy-MM-dd"));
        String[] keys = !StringUtil.isEmpty(exportModel.getSelectKey()) ? exportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo, str);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 产品列表
     *
     * @param id
     * @return
     */
    @NotCheckLogin
    @GetMapping("/productList/{id}")
    public ActionResult<List<CrmProductInfoVO>> productInfo(@PathVariable("id") String id) {

        // Returns the products getProductInfo gives for the id, without login.
        List<CrmProductInfoVO> entity = afterSalesQuestionService.getProductInfo(id);

        List<CrmProductRelationEntity> listByCustomerId = crmProductRelationService.getListByCustomerId(id);
        if (CollectionUtil.isNotEmpty(listByCustomerId)) {
            List<String> collect = listByCustomerId.stream().map(CrmProductRelationEntity::getProductId).collect(Collectors.toList());
            crmProductService.getListByProductIds(collect);

        }

        return ActionResult.success(entity);
    }


    /**
     * 处理ios视频没法播放的问题
     *
     * @return
     */
    @NotCheckLogin
    @GetMapping("/ios/video/range")
    public void iosVideoRange(@RequestParam("url") String url, HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Keeps the part of the url from the last "/annex/" onward. For example
        // ".../files/annex/2/a.mp4" gives "/annex/2/a.mp4", which the next step turns into
        // "/2/a.mp4". A url without "/annex/" leaves an empty string.
        int lastIndex = url.lastIndexOf("/annex/");
        String result = "";
        if (lastIndex != -1) {
            result = url.substring(lastIndex);
        }
        result = result.replace("/annex/", "/");
        // 拒绝跳出附件目录的路径
        if (result.contains("..")) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        // The relative path is appended to the configured annex directory. An empty result
        // therefore points at the annex directory itself.
        String filePath = FilePathUtil.getFilePath("annex".toLowerCase());
        File file = new File(filePath + result);
        // The service writes the file to the response; the request is passed along so its headers
        // can be read.
        afterSalesQuestionService.rangeVideo(request, response, file);
    }
}
