/*
 * Serves the REST endpoints for visit-feature customers: a paged list, creation through a
 * workflow, lookups, update, delete, and a customer picker. The list endpoint branches on
 * dataRange: 1 runs the cross-source search and fills in CRM-sourced rows from the CRM customer
 * table, while other values filter the visit customer table by the user ids from searchUserId.
 * Create and update hand off to VisitCustomerService, which reports failure through an "error" key
 * in the HashMap it returns. Searches and the picker are scoped to the current user and
 * organization from UserProvider, and the picker also limits rows by the user's "Area" relations.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.base.service.ProvinceService;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.user.vo.UserBaseVO;
import com.zenrelix.system.permission.model.user.vo.UserIdListVo;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.VisitContactEntity;
import com.zenrelix.visit.entity.VisitCustomerEntity;
import com.zenrelix.visit.model.visitcontact.VisitContactModel;
import com.zenrelix.visit.model.visitcustomer.CustomerSearchDTO;
import com.zenrelix.visit.model.visitcustomer.CustomerSearchPagination;
import com.zenrelix.visit.model.visitcustomer.VisitCustomerCrForm;
import com.zenrelix.visit.model.visitcustomer.VisitCustomerInfoVO;
import com.zenrelix.visit.model.visitcustomer.VisitCustomerListVO;
import com.zenrelix.visit.model.visitcustomer.VisitCustomerPagination;
import com.zenrelix.visit.model.visitcustomer.VisitCustomerUpForm;
import com.zenrelix.visit.service.VisitContactService;
import com.zenrelix.visit.service.VisitCustomerService;
import com.zenrelix.visit.utils.CustomerEnableMarkEnum;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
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
 * 拜访功能的客户表
 *
 */
@Slf4j
@RestController
@Api(tags = "拜访功能的客户表", value = "visit")
@RequestMapping("/api/visit/VisitCustomer")
public class VisitCustomerController {


    /**
     * Turns dictionary codes into display names and province code values into readable names for
     * every response built here.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private VisitCustomerService visitCustomerService;
    @Autowired
    private VisitContactService visitContactService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private UserService userService;
    /**
     * Read row by row to enrich results whose customerSource is "crm" and to serve the "crm"
     * detail lookup.
     */
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private RkAgentService rkAgentService;

    /**
     * Queried for the current user's relations of object type "Area", which become the picker's
     * area restriction.
     */
    @Autowired
    private UserRelationService userRelationService;

    /**
     * Looked up only in getAll, to supply the province short name for CRM rows with a multi-level
     * address.
     */
    @Autowired
    private ProvinceService provinceService;


    /**
     * 分页
     */
    @ApiOperation("客户列表")
    @PostMapping("/getList")
    public ActionResult list(@RequestBody VisitCustomerPagination visitCustomerPagination) throws IOException {
        UserInfo userInfo = userProvider.get();
        PageListVO vo = new PageListVO();
        // Maps enabled-mark values to their enum so each row can show a description; a mark with
        // no entry gets an empty description.
        Map<String, CustomerEnableMarkEnum> allToMap = CustomerEnableMarkEnum.getAllToMap();

        // A dataRange of 1 (all, per searchUserId's legend) takes the combined search path, scoped
        // to the caller's organization and user id; any other value, including null, goes to the
        // visit-table path.
        if (ObjectUtil.isNotEmpty(visitCustomerPagination.getDataRange()) && visitCustomerPagination.getDataRange() == 1) {
            CustomerSearchPagination customerSearchPagination = new CustomerSearchPagination();
            customerSearchPagination.setPageSize(visitCustomerPagination.getPageSize());
            customerSearchPagination.setCurrentPage(visitCustomerPagination.getCurrentPage());
            customerSearchPagination.setKeyword(visitCustomerPagination.getKeyword());
            customerSearchPagination.setCompanyId(userInfo.getOrganizeId());
            customerSearchPagination.setUserId(userInfo.getUserId());
            // The picker in getAll sends "1" for this flag, so list and picker ask the service for
            // different orderings.
            customerSearchPagination.setOrderByVisit("0");
            List<CustomerSearchDTO> list = visitCustomerService.selectAll(customerSearchPagination);
            list.stream().forEach(d->{
                //设置客户状态
                d.setEnabledMarkDesc(ObjectUtil.isNull(allToMap.get(d.getEnabledMark())) ? "" : allToMap.get(d.getEnabledMark()).getDesc());
                if(StrUtil.equals(d.getCustomerSource(),"crm")){
                    CrmCustomerEntity byId = crmCustomerService.getById(d.getId());
                    // Returning inside the forEach lambda skips only this row, so a CRM id with no
                    // CRM record keeps its search values.
                    if (Objects.isNull(byId)) return;
                    d.setAddressName( baseDataUtil.provinceData(byId.getAddress()));
                    d.setConduct(baseDataUtil.getDictName(byId.getConduct(),"EnterpriseNature"));
                    d.setGrade(baseDataUtil.getDictName(byId.getGrade(),"CustomerGrade"));
                    d.setCrmType(baseDataUtil.getDictName(byId.getType(),""));
                }
            });
            System.out.println("ddd");
            vo.setList(list);
            // Paging is copied from the search object after the query, so values the service set
            // on it during the query reach the response.
            PaginationVO page = JsonUtil.getJsonToBean(customerSearchPagination, PaginationVO.class);
            vo.setPagination(page);
        } else {
            //查询客户的附属信息
            List<String> userIdList = searchUserId(visitCustomerPagination);
            visitCustomerPagination.setUserIdList(userIdList);
            List<VisitCustomerEntity> list = visitCustomerService.getList(visitCustomerPagination);
            for (VisitCustomerEntity visitCustomerEntity : list) {
                // The type code is replaced in place by its dictionary name before conversion, so
                // the list view gets the name, not the code.
                visitCustomerEntity.setType(baseDataUtil.getDictName(visitCustomerEntity.getType(),""));
            }
            List<VisitCustomerListVO> listVO = JsonUtil.getJsonToList(list, VisitCustomerListVO.class);
            for (VisitCustomerListVO listVO1 : listVO) {
                // Every row from this path comes from the visit table, so it is tagged "visit" to
                // match the source key used by detail/{id}/{customerSource}.
                listVO1.setCustomerSource("visit");
                listVO1.setEnabledMarkDesc(ObjectUtil.isNull(allToMap.get(listVO1.getEnabledMark())) ? "" : allToMap.get(listVO1.getEnabledMark()).getDesc());
            }
            vo.setList(listVO);
            PaginationVO page = JsonUtil.getJsonToBean(visitCustomerPagination, PaginationVO.class);
            vo.setPagination(page);
        }
        return ActionResult.success(vo);
    }

    //查询用户id，拜访功能可通过这个筛选
    private List<String> searchUserId(VisitCustomerPagination visitCustomerPagination) {
        // Mutable list, because the dataRange 3 or null case appends to it.
        List<String> userIdList = CollectionUtil.list(false);
        UserInfo userInfo = userProvider.get();
        //1-->全部  2-->下属 3-->自己
        if (!ObjectUtil.isEmpty(visitCustomerPagination.getDataRange()) && visitCustomerPagination.getDataRange() == 2) {
            // dataRange 2 lists users whose manager is the caller; with no subordinates it falls
            // back to the caller alone.
            List<UserIdListVo> listByManagerId = userService.getListByManagerId(userInfo.getUserId(), "");
            if (CollectionUtil.isEmpty(listByManagerId)) {
                userIdList.add(userInfo.getUserId());
            } else {
                // The subordinate ids replace the list outright, so the caller is not included
                // unless the service returns them.
                userIdList = listByManagerId.stream().map(UserBaseVO::getId).collect(Collectors.toList());
            }
        }
        // A null or 3 adds only the caller. Examples: null gives [caller]; 2 with no subordinates
        // gives [caller]; 1 or 4 return an empty list.
        if (ObjectUtil.isNull(visitCustomerPagination.getDataRange()) || (!ObjectUtil.isEmpty(visitCustomerPagination.getDataRange()) && visitCustomerPagination.getDataRange() == 3)) {
            userIdList.add(userInfo.getUserId());
        }
        return userIdList;
    }


    /**
     * 新增
     */
    @RepeatSubmit
    @ApiOperation("新增客户")
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid VisitCustomerCrForm visitCustomerCrForm) throws DataException, WorkFlowException {
        // Workflow engine id passed to FlowUtil for every customer created here.
        String flowEngineId = "491521850468364869";
        // One generated id goes on the form, which saveCustomer receives, and is also passed to
        // FlowUtil as the business key, tying the saved record to the flow task.
        String mainId = RandomUtil.uuId();
        visitCustomerCrForm.setMainId(mainId);

        // 将表单对象转换为实体对象
        CrmCustomerEntity entity = JsonUtil.getJsonToBean(visitCustomerCrForm, CrmCustomerEntity.class);
        // The service signals failure by putting a message under "error"; a missing key means the
        // save went through.
        HashMap map = visitCustomerService.saveCustomer(visitCustomerCrForm);
        if (ObjectUtil.isNull(map.get("error"))) {
            // The flow is saved or submitted only after the customer save succeeds, and both run
            // inside the @DSTransactional boundary.
            FlowUtil.saveOrSubmit(visitCustomerCrForm.getTaskId(), flowEngineId, visitCustomerCrForm.getTemplateId(), mainId, entity, visitCustomerCrForm.getStatus());

            // Status 0 returns the TS reminder type; any other status returns SUCCEED.
            if (visitCustomerCrForm.getStatus() == 0) {
                return ActionResult.success(CrmReminderEnum.TS.getType());
            }

            return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
        }
        return ActionResult.fail(map.get("error").toString());

    }


    @ApiOperation("查询客户信息")
    @GetMapping("/{id}")
    public ActionResult<VisitCustomerInfoVO> info(@PathVariable("id") String id) {
        // An unknown id returns a failure result instead of an empty body.
        VisitCustomerEntity entity = visitCustomerService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        VisitCustomerInfoVO vo = JsonUtil.getJsonToBean(entity, VisitCustomerInfoVO.class);
        //查询客户联系
        List<VisitContactEntity> VisitContactList = visitCustomerService.GetVisitContactList(id);
        for (VisitContactEntity visitContactEntity : VisitContactList) {

        }
        vo.setVisitContactList(JsonUtil.getJsonToList(VisitContactList, VisitContactModel.class));

        return ActionResult.success(vo);
    }

    @ApiOperation("详情")
    @GetMapping("/detail/{id}")
    public ActionResult<VisitCustomerInfoVO> detailInfo(@PathVariable("id") String id) {
        VisitCustomerEntity entity = visitCustomerService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        VisitCustomerInfoVO vo = JsonUtil.getJsonToBean(entity, VisitCustomerInfoVO.class);
        //查询客户联系
        List<VisitContactEntity> visitContactList = visitCustomerService.GetVisitContactList(id);
        List<VisitContactModel> visitContactModelList = JsonUtil.getJsonToList(visitContactList, VisitContactModel.class);
        for (VisitContactModel visitContactModel : visitContactModelList) {

        }
        vo.setVisitContactList(visitContactModelList);
        // typeDesc is resolved from the type code with an empty dictionary type argument.
        vo.setTypeDesc(baseDataUtil.getDictName(vo.getType(),""));
        return ActionResult.success(vo);
    }


    @ApiOperation("详情")
    @GetMapping("/detail/{id}/{customerSource}")
    public ActionResult<VisitCustomerInfoVO> detailInfoAndSource(@PathVariable("id") String id, @PathVariable("customerSource") String customerSource) {
        // If customerSource matches none of visit, agent or crm, this empty object is returned
        // with only contacts and typeDesc filled in.
        VisitCustomerInfoVO vo = new VisitCustomerInfoVO();
        if (StrUtil.equals(customerSource, "visit")) {
            VisitCustomerEntity entity = visitCustomerService.getInfo(id);
            if (entity == null) {
                return ActionResult.fail("数据不存在");
            }
            vo = JsonUtil.getJsonToBean(entity, VisitCustomerInfoVO.class);
        }
        if (StrUtil.equals(customerSource, "agent")) {
            RkAgentEntity entity = rkAgentService.getById(id);
            if (entity == null) {
                return ActionResult.fail("数据不存在");
            }
            vo = JsonUtil.getJsonToBean(entity, VisitCustomerInfoVO.class);
            // Agent records are given empty tag and alias values.
            vo.setTag("");
            vo.setAlias("");
            // The agent's region code becomes the province name, and its address becomes the
            // detail line.
            vo.setProvName( baseDataUtil.provinceData(entity.getRegion()));
            vo.setDetail(entity.getAddress());
        }

        if (StrUtil.equals(customerSource, "crm")) {
            CrmCustomerEntity jsonToBean = crmCustomerService.getById(id);
            if (jsonToBean == null) {
                return ActionResult.fail("数据不存在");
            }
            vo = JsonUtil.getJsonToBean(jsonToBean, VisitCustomerInfoVO.class);
            // The CRM aliasQuery becomes the tag, or an empty string when it is empty.
            vo.setTag(StrUtil.isNotEmpty(jsonToBean.getAliasQuery()) ? jsonToBean.getAliasQuery() : "");

            String s = baseDataUtil.provinceData(jsonToBean.getAddress());
            vo.setDetail(jsonToBean.getDetailAddress());
            vo.setProvName(s);
        }
        //查询客户联系
        List<VisitContactEntity> visitContactList = visitCustomerService.GetVisitContactList(id);
        List<VisitContactModel> visitContactModelList = JsonUtil.getJsonToList(visitContactList, VisitContactModel.class);
        for (VisitContactModel visitContactModel : visitContactModelList) {

        }
        vo.setVisitContactList(visitContactModelList);
        vo.setTypeDesc(baseDataUtil.getDictName(vo.getType(),""));
        return ActionResult.success(vo);
    }


    /**
     * 更新
     */
    @RepeatSubmit
    @ApiOperation("更新")
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid VisitCustomerUpForm visitCustomerUpForm) throws DataException {
        // Same contract as create: no "error" entry means success, otherwise its message becomes
        // the failure text.
        HashMap map = visitCustomerService.updateCustomer(id, visitCustomerUpForm);
        if (ObjectUtil.isNull(map.get("error"))) {
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail(map.get("error").toString());
    }


    /**
     * 删除
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // An unknown id deletes nothing and still reports success.
        VisitCustomerEntity entity = visitCustomerService.getInfo(id);
        if (entity != null) {
            visitCustomerService.delete(entity);
            // Contacts whose customerId matches the removed customer are removed too, inside the
            // same transaction as the customer delete.
            QueryWrapper<VisitContactEntity> queryWrapperVisitContact = new QueryWrapper<>();
            queryWrapperVisitContact.lambda().eq(VisitContactEntity::getCustomerId, entity.getId());
            visitContactService.remove(queryWrapperVisitContact);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 选择所有可用的客户集合
     */
    @ApiOperation("选择客户")
    @PostMapping("/selectAll")
    public ActionResult getAll(@RequestBody CustomerSearchPagination customerSearchPagination) {
        UserInfo userInfo = userProvider.get();
        // The picker offers only customers whose enabled mark is ENABLE_IMPROVED, within the
        // caller's organization and user.
        customerSearchPagination.setEnabledMark(CustomerEnableMarkEnum.ENABLE_IMPROVED.getEnableMark());
        customerSearchPagination.setCompanyId(userInfo.getOrganizeId());
        customerSearchPagination.setUserId(userInfo.getUserId());
        // The keyword is upper-cased before the search; an empty keyword is left as is.
        if(StrUtil.isNotEmpty(customerSearchPagination.getKeyword())){
            customerSearchPagination.setKeyword(customerSearchPagination.getKeyword().toUpperCase());
        }
        /** 获取客户片区权限信息 */
        List<UserRelationEntity> arealist = userRelationService.list(new LambdaQueryWrapper<UserRelationEntity>()
                .eq(UserRelationEntity::getObjectType, "Area")
                .eq(UserRelationEntity::getUserId, userInfo.getUserId())
        );
        // Collects cleaned area ids from the user's "Area" relations.
        List <String> orderArea = CollectionUtil.list(false); //处理的片区信息
        if(CollectionUtil.isNotEmpty(arealist)){
            List<String> authAreaIdList = arealist.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
            System.out.println("ddd");
            if(CollectionUtil.isNotEmpty(authAreaIdList)) {
                //处理权限信息  删除一些展示信息与特殊符号
                authAreaIdList.stream().forEach(s -> {
                    // Keeps the text before the first comma and strips brackets and double quotes.
                    // Example: objectId ["a1","b2"] splits to ["a1", loses the bracket to "a1",
                    // and ends as a1.
                    String h = s.split(",")[0];
                    h = h.replace("[", "");h = h.replace("]", "").replaceAll("\"", "");
                    orderArea.add(h);
                });
            }
            // Cleaned ids are joined with commas into authArea; when the user has no Area
            // relations, authArea is left as the request sent it.
            String join = CollectionUtil.join(orderArea, ",");
            customerSearchPagination.setAuthArea(join);
        }

        customerSearchPagination.setOrderByVisit("1");
        List<CustomerSearchDTO> customerSearchDTOS = CollectionUtil.list(false);
        // Source "crm" searches CRM customers only; anything else uses the combined search.
        if(StrUtil.isNotEmpty(customerSearchPagination.getSource()) && StrUtil.equals(customerSearchPagination.getSource(),"crm")){
             customerSearchDTOS = visitCustomerService.selectCrmCustomer(customerSearchPagination);
        }else {
             customerSearchDTOS = visitCustomerService.selectAll(customerSearchPagination);
        }

        List<String> addressList = null;
        for (CustomerSearchDTO customerSearchDTO : customerSearchDTOS) {
            // addressCode keeps the raw address value before address is overwritten with names at
            // the end of the loop.
            customerSearchDTO.setAddressCode(customerSearchDTO.getAddress());
            if(StrUtil.equals(customerSearchDTO.getCustomerSource(),"crm")){
                CrmCustomerEntity byId = crmCustomerService.getById(customerSearchDTO.getId());
                if(!Objects.isNull(byId)) {
                    // For CRM rows with a record, address code, address name, nature, grade and
                    // type come from the CRM entity and its dictionaries.
                    customerSearchDTO.setAddressCode(byId.getAddress());
                    customerSearchDTO.setAddressName( baseDataUtil.provinceData(byId.getAddress()));
                    customerSearchDTO.setConduct(baseDataUtil.getDictName(byId.getConduct(),"EnterpriseNature"));
                    customerSearchDTO.setGrade(baseDataUtil.getDictName(byId.getGrade(),"CustomerGrade"));
                    customerSearchDTO.setCrmType(baseDataUtil.getDictName(byId.getType(),"CustomerType"));

                    if(StringUtils.isNotEmpty(byId.getAddress())){
                        // The CRM address is parsed as a JSON string array. With two or more
                        // entries, the second one (index 1) is looked up for the province short
                        // name; one entry sets nothing.
                        addressList = JSON.parseArray(byId.getAddress(), String.class);
                        if(addressList.size()>1){
                            customerSearchDTO.setProvSimpleName(provinceService.getInfo(addressList.get(1)).getProvSimpleName());
                        }
                    }
                }
            }
            // A null classification code or "medicalUser" forces the type to "医疗"; otherwise the
            // type code becomes its CustomerType dictionary name.
            if(Objects.isNull(customerSearchDTO.getClassificationCode()) || StrUtil.equals(customerSearchDTO.getClassificationCode(),"medicalUser")){
                customerSearchDTO.setType("医疗");
            } else {
                String dicName = baseDataUtil.getDictName(customerSearchDTO.getType(), "CustomerType");
                customerSearchDTO.setType(dicName);
            }
            // The address is replaced by province names last, after addressCode has taken the raw
            // value.
            String s = baseDataUtil.provinceData(customerSearchDTO.getAddress());
            customerSearchDTO.setAddress(s);
        }


        PageListVO vo = new PageListVO();
        vo.setList(customerSearchDTOS);
        // Paging comes from the search object after the query, as in the list endpoint.
        PaginationVO page = JsonUtil.getJsonToBean(customerSearchPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


}
